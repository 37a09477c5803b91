package jp.obvibex.geppou.Data;

import java.io.Serializable;

import jp.obvibex.flamework.Item;

/**
 * 太陽光発電
 */

public class HatudenkiTaiyoukouData implements Serializable{
	/**
	 * Kept at 1L so stored records still deserialize. Item must be Serializable, or writing this
	 * object throws NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;

	//【仕様】各欄
	public Item itemSiyouDenatu = new Item();//電圧
	public Item itemSiyouDenryoku = new Item();//電力
	public Item itemSiyouSyuhasu = new Item();//周波数
	public Item itemSiyouDenryuR = new Item();//電流R
	public Item itemSiyouDenryuS = new Item();//電流S
	public Item itemSiyouDenryuT = new Item();//電流T
	public Item itemSiyouDenryokuryou = new Item();//電力量
	public Item itemSiyouHatudenkiSetubiYouryou = new Item();//発電機設備容量
//	【仕様】各欄-売電系統
	public Item itemSiyouBaiKonkai1 = new Item();//今回
	public Item itemSiyouBaiKonkai2 = new Item();//今回
	public Item itemSiyouBaiKonkai3 = new Item();//今回
	public Item itemSiyouBaiKonkai4 = new Item();//今回
	public Item itemSiyouBaiZenkai1 = new Item();//前回
	public Item itemSiyouBaiZenkai2 = new Item();//前回
	public Item itemSiyouBaiZenkai3 = new Item();//前回
	public Item itemSiyouBaiZenkai4 = new Item();//前回
	public Item itemSiyouBaiDenryokuryou = new Item();//売電指針-電力量
	public Item itemSiyouBaiItiniti = new Item();//売電一日一時間
//	【仕様】各欄-電力系統
	public Item itemSiyouDenKonkai1 = new Item();//今回
	public Item itemSiyouDenKonkai2 = new Item();//今回
	public Item itemSiyouDenKonkai3 = new Item();//今回
	public Item itemSiyouDenKonkai4 = new Item();//今回
	public Item itemSiyouDenZenkai1 = new Item();//前回
	public Item itemSiyouDenZenkai2 = new Item();//前回
	public Item itemSiyouDenZenkai3 = new Item();//前回
	public Item itemSiyouDenZenkai4 = new Item();//前回
	public Item itemSiyouDenDenryoku = new Item();//電力

	//【点検】>1.
	public Item itemTenken1DentiArray = new Item();//電池Array
	public Item itemTenken1Yogore = new Item();//汚れ
	public Item itemTenken1Kadai = new Item();//架台
	public Item itemTenken1Haisen = new Item();//配線

	//【点検】>2.ﾊﾟﾜｰｺﾝﾃﾞｨｼｮﾅ
	public Item itemTenken2Tansi = new Item();//端子
	public Item itemTenken2Husyoku = new Item();//腐食
	public Item itemTenken2Haisen = new Item();//配線

	//【点検】>3.
	public Item itemTenken3Power = new Item();//POWER
	public Item itemTenken3Husyoku = new Item();//腐食
	public Item itemTenken3Haisen = new Item();//配線
	public Item itemTenken3Tuuki = new Item();//通気口
	public Item itemTenken3Isyuu = new Item();//異臭
	public Item itemTenken3Hyouji = new Item();//表示

	//【点検】>4.発電状態
	public Item itemTenken4HatudenJyoutai = new Item();//発電状態

	//【点検】>5.漏れ電流
	public Item itemTenken5MoreDenryu = new Item();//漏れ電流

	//【点検】>負荷
	public Item itemTenkenHukaHaisen = new Item();//配線
	public Item itemTenkenHukaKaiheiki = new Item();//開閉器
	public Item itemTenkenHukaHaisenOkugai = new Item();//配線(屋外)
	public Item itemTenkenHukaHaisenOkunai = new Item();//配線(屋内)
	public Item itemTenkenHukaSettisen = new Item();//接地線
	public Item itemTenkenHukaHaisenkigu = new Item();//配線器具
	public Item itemTenkenHukaSyoumeikigu = new Item();//照明器具
	public Item itemTenkenHukaTeiatu = new Item();//低圧分電盤
	public Item itemTenkenHukaAirCon = new Item();//AirCon

	//【点検】>記事
	public Item itemTenkenKiji1 = new Item();//記事1
	public Item itemTenkenKiji2 = new Item();//記事2
	public Item itemTenkenKiji3 = new Item();//記事3
	public Item itemTenkenKiji4 = new Item();//記事4
	public Item itemTenkenKiji5 = new Item();//記事5
	public Item itemTenkenKiji6 = new Item();//記事6
	public Item itemTenkenKiji7 = new Item();//記事7
	public Item itemTenkenKiji8 = new Item();//記事8

}
