package jp.obvibex.geppou.Data;

import java.io.Serializable;

import jp.obvibex.flamework.Item;

/**
 * Cover-sheet data held as Items. Every field starts as an empty Item, so none is null after
 * construction. Each 区分 has a main value plus 政令施設 and 備考 Items. An instance restored by Java
 * deserialization skips these initializers, so fields missing from the stored stream come back
 * null.
 */
public class HyousiData implements Serializable {

	/** シリアルバージョンID */
	private static final long	serialVersionUID	= 1L;

	/** 宛名 */
	public Item					itemAtena			= new Item();

	/** 事業場名称 */
	public Item					itemJigyoujyoumei	= new Item();

	/** 区分 引込線 */
	public Item					itemKubunHikikomi	= new Item();

	/** 区分 引込線政令施設 */
	public Item					itemKubunHikikomiKaisyu	= new Item();

	/** 区分 引込線備考 */
	public Item					itemKubunHikikomiBikou	= new Item();

	/** 区分 受配電設備 */
	public Item					itemKubunJyuhaiden	= new Item();

	/** 区分 受配電設備政令施設 */
	public Item					itemKubunJyuhaidenKaisyu	= new Item();

	/** 区分 受配電設備備考 */
	public Item					itemKubunJyuhaidenBikou	= new Item();

	/** 区分 構内電線路 */
	public Item					itemKubunKounai		= new Item();

	/** 区分 構内電線路政令施設 */
	public Item					itemKubunKounaiKaisyu	= new Item();

	/** 区分 構内電線路備考 */
	public Item					itemKubunKounaiBikou	= new Item();

	/** 区分 使用電気設備 */
	public Item					itemKubunSiyou		= new Item();

	/** 区分 使用電気設備政令施設 */
	public Item					itemKubunSiyouKaisyu	= new Item();

	/** 区分 使用電気設備備考 */
	public Item					itemKubunSiyouBikou	= new Item();

	/** 区分 電圧調整装置 */
	public Item					itemKubunDenatu		= new Item();

	/** 区分 電圧調整装置 政令施設 */
	public Item					itemKubunDenatuKaisyu	= new Item();

	/** 区分 電圧調整装置備考 */
	public Item					itemKubunDenatuBikou	= new Item();

	/** 区分 発電機 */
	public Item					itemKubunHatudenki	= new Item();

	/** 区分 発電機 政令施設 */
	public Item					itemKubunHatudenkiKaisyu	= new Item();

	/** 区分 発電機備考 */
	public Item					itemKubunHatudenkiBikou	= new Item();

	/** 特記事項 */
	public Item					itemTokkijikou		= new Item();

	/** 総合連絡 */
	public Item					itemSougorenraku	= new Item();

	/** 電気設備 A */
	public Item					itemDenkiSisetu		= new Item();

	/** 絶縁抵抗 A */
	public Item					itemZetuenTeikou	= new Item();

	/** 接地抵抗 A */
	public Item					itemSettiTeikou		= new Item();

	/** 非常用発電機 A */
	public Item					itemHijyouyouHatudenki	= new Item();

	/** 絶縁耐力 B */
	public Item					itemZetuenTsiryoku	= new Item();

	/** 定期点検 B */
	public Item					itemTeikitenken		= new Item();

	/** 精密点検 B */
	public Item					itemSeimituTenken	= new Item();

	/** 継電器 遮断器 */
	public Item					itemKeidenkiSyadanki	= new Item();

}
