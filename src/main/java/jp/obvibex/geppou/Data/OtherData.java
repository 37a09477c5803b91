package jp.obvibex.geppou.Data;

import java.io.Serializable;

import jp.obvibex.flamework.Item;

/**
 * その他保守画面リストのデータクラス
 */
public class OtherData implements Serializable {

	/** シリアルバージョンID */
	private static final long	serialVersionUID	= 1L;

	/** タイトル */
	public Item					itemTitle			= new Item();

	/** タイトルの下に表示するデータ文字列 */
	public Item					itemData			= new Item();

	/** スタイル 0 が通常使うデフォルトの背景色 */
	public int					itemStyle			= 0;

}
