/*
 * Holds one inspection record as public fields that callers read and write directly, with no
 * checks. The fields are single Item values in parallel Genzai and Kensin groups, 25-slot String
 * arrays with edit flags, the henatukiData, listTenkenKasyoData, TenkenPictureData and Hatudenki
 * lists, mail Items and report-format strings. The constructor gives each single Item field its
 * own new Item, seeds henatukiData with two named entries and sets a few format defaults; other
 * Strings and array slots stay null. getHenatukiData re-inserts the two entries when the first
 * name is empty, and clone returns a shallow copy.
 */
package jp.obvibex.geppou.Data;

import java.io.Serializable;
import java.util.ArrayList;

import jp.obvibex.flamework.Item;

public class TenkenData implements Serializable, Cloneable {

	/**
	 * Fixed at 1L; a serialized TenkenData written under a different value fails to deserialize
	 * with InvalidClassException. Deserialization runs neither this class's field initializers nor
	 * its constructor, so every field then comes only from the stream.
	 */
	private static final long serialVersionUID = 1L;

	public Item                 itemTenkenNijtijiYMD;			// 点検二次事日付
	public Item                 itemTenkenNijtijiTime;			// 点検二次事時間

	public Item                 itemTenkou;					// 点検時の天候
	public Item                 itemGaiKion;					// 戸外温度
	public Item                 itemSitunaiKion;				// 室内温度
	public Item                 itemSitudo;						// 湿度

	public Item                 itemSeiribangou;				// 整理番号
	public Item                 itemKensinbi;					// 検針日
	public Item                 itemJyouritu;
	public Item                 itemKeiyakuDenryoku;			// 契約電力
	public Item     			itemKeiyakuDenryokuKakuteiYM = new Item();
	public Item                 itemSetubiYouryou;				// 設備容量

	public Item                 itemDenatuRS;					// 電圧 RS
	public Item                 itemDenatuST;					// 電圧 ST
	public Item                 itemDenatuTR;					// 電圧 TR

	public Item                 itemDenryuR;					// 電流 R
	public Item                 itemDenryuS;					// 電流 S
	public Item                 itemDenryuT;					// 電流 T

	public Item                 itemDenryoku;					// 電力
	public Item                 itemRikiritu;					// 力率

	/**
	 * A plain boolean that starts false and is separate from the Item in itemJyudenbanNasi;
	 * nothing in this class keeps the two consistent.
	 */
	public boolean              checkJyudenbanNasi;				// 受電盤なし

	public Item 				itemJyudenbanNasi;

	/**
	 * The Genzai and Kensin groups mirror each other. Each has Kongetu and Sengetu blocks made of
	 * a Hiduke Item, four numbered Items and SaidaiDenryoku, GenzaiDenryoku, Rikiritu,
	 * YukoDenryoku and MukoDenryoku, followed by Denryokuryou1 to 4, an unnumbered one and a
	 * HeikinDenryokuryou. Nothing here derives the unnumbered or Heikin Items from the numbered
	 * ones; each is a separate Item.
	 */
	public Item                 itemGenzaiKongetuHiduke;		// 使用電力量
	public Item                 itemGenzaiKongetu1;
	public Item                 itemGenzaiKongetu2;
	public Item                 itemGenzaiKongetu3;
	public Item                 itemGenzaiKongetu4;

	public Item                 itemGenzaiKongetuSaidaiDenryoku;
	public Item                 itemGenzaiKongetuGenzaiDenryoku;
	public Item                 itemGenzaiKongetuRikiritu;
	public Item                 itemGenzaiKongetuYukoDenryoku;
	public Item                 itemGenzaiKongetuMukoDenryoku;

	public Item                 itemGenzaiSengetuHiduke;
	public Item                 itemGenzaiSengetu1;
	public Item                 itemGenzaiSengetu2;
	public Item                 itemGenzaiSengetu3;
	public Item                 itemGenzaiSengetu4;

	public Item                 itemGenzaiSengetuSaidaiDenryoku;
	public Item                 itemGenzaiSengetuGenzaiDenryoku;
	public Item                 itemGenzaiSengetuRikiritu;
	public Item                 itemGenzaiSengetuYukoDenryoku;
	public Item                 itemGenzaiSengetuMukoDenryoku;

	public Item                 itemGenzaiDenryokuryou1;
	public Item                 itemGenzaiDenryokuryou2;
	public Item                 itemGenzaiDenryokuryou3;
	public Item                 itemGenzaiDenryokuryou4;
	public Item                 itemGenzaiDenryokuryou;			// 合計
	public Item                 itemGenzaiHeikinDenryokuryou;

	public Item                 itemKensinKongetuHiduke;
	public Item                 itemKensinKongetu1;
	public Item                 itemKensinKongetu2;
	public Item                 itemKensinKongetu3;
	public Item                 itemKensinKongetu4;

	public Item                 itemKensinKongetuSaidaiDenryoku;
	public Item                 itemKensinKongetuGenzaiDenryoku;
	public Item                 itemKensinKongetuRikiritu;
	public Item                 itemKensinKongetuYukoDenryoku;
	public Item                 itemKensinKongetuMukoDenryoku;

	public Item                 itemKensinSengetuHiduke;
	public Item                 itemKensinSengetu1;
	public Item                 itemKensinSengetu2;
	public Item                 itemKensinSengetu3;
	public Item                 itemKensinSengetu4;

	public Item                 itemKensinSengetuSaidaiDenryoku;
	public Item                 itemKensinSengetuGenzaiDenryoku;
	public Item                 itemKensinSengetuRikiritu;
	public Item                 itemKensinSengetuYukoDenryoku;
	public Item                 itemKensinSengetuMukoDenryoku;

	public Item                 itemCheckboxYusen;

	public Item                 itemKensinDenryokuryou1;
	public Item                 itemKensinDenryokuryou2;
	public Item                 itemKensinDenryokuryou3;
	public Item                 itemKensinDenryokuryou4;
	public Item                 itemKensinDenryokuryou;
	public Item                 itemKensinHeikinDenryokuryou;

	/**
	 * Four numbered Mae and Ato Items for Genzai, then the same eight for Kensin; all sixteen are
	 * separate Items that nothing here links to the readings above.
	 */
	public Item                 itemGenzaiKoukanMae1;
	public Item                 itemGenzaiKoukanMae2;
	public Item                 itemGenzaiKoukanMae3;
	public Item                 itemGenzaiKoukanMae4;
	public Item                 itemGenzaiKoukanAto1;
	public Item                 itemGenzaiKoukanAto2;
	public Item                 itemGenzaiKoukanAto3;
	public Item                 itemGenzaiKoukanAto4;

	public Item                 itemKensinKoukanMae1;
	public Item                 itemKensinKoukanMae2;
	public Item                 itemKensinKoukanMae3;
	public Item                 itemKensinKoukanMae4;
	public Item                 itemKensinKoukanAto1;
	public Item                 itemKensinKoukanAto2;
	public Item                 itemKensinKoukanAto3;
	public Item                 itemKensinKoukanAto4;

	/**
	 * Each array has 25 slots, indices 0 to 24, all null until filled. TenkenSuiiData.convertData
	 * also writes into 25-slot arrays, so a longer array passed there would overflow them.
	 */
	public String []			textKakoSiyouDenryokuData = new String[25];
	public String []			textKakoDemandData = new String[25];
	public String []			textKakoTuki = new String[25];
	/**
	 * These Edit flags and the Zennen ones below start false, and no method in this class sets
	 * them.
	 */
	public boolean 				textKakoSiyouDenryokuDataEdit = false;
	public boolean 				textKakoDemandDataEdit = false;
	public boolean 				textKakoTukiEdit = false;
	public boolean 				ZennenDougetuSiyouDenryokuEdit = false;
	public boolean 				ZennenDougetuDemandEdit = false;
	public boolean 				ZennenDougetuTukiEdit = false;
	/*
	 *
	 * 電気設備一次点検編
	 *
	 */

	// 点検終了フラグ
	public boolean 				flgTenkenFinish = false;

	// 変圧器の種類
	public ArrayList<HenatukiData> 					henatukiData;

	// 点検箇所データリスト
	public ArrayList<Item>                         	listTenkenKasyoData;

	// 点検記入データ
	public Item[]                 itemKiji = new Item[10];

	// 送信メール
	public Item 				mailAddressReport;			// アドレス
	public Item                 mailSubjetReport;   		// 件名
	public Item                 mailBodyReport;				// 本文

	/**
	 * The Photo Items mirror the Report ones; the constructor gives all seven mail Items,
	 * mailFilePathSDCard included, a new Item each.
	 */
	public Item 				mailAddressPhoto;			// アドレス
	public Item                 mailSubjetPhoto;    		// 件名
	public Item                 mailBodyPhoto;				// 本文

	public Item 				mailFilePathSDCard;			// SDCardのファイルパス

	/**
	 * Created empty at declaration and left alone by the constructor, so these three lists are
	 * non-null on a new object, though the public fields can be reassigned to anything.
	 */
	public ArrayList<HatudenkiJyouyouData> 			listHatudenkiJyouyouData = new ArrayList<HatudenkiJyouyouData>();
	public ArrayList<HatudenkiHijyouyouData> 		listHatudenkiHijyouyouData = new ArrayList<HatudenkiHijyouyouData>();
	public ArrayList<HatudenkiTaiyoukouData> 		listHatudenkiTaiyoukouData = new ArrayList<HatudenkiTaiyoukouData>();

	/**
	 * The constructor leaves these Strings null, so callers must handle null before comparing or
	 * parsing them.
	 */
	public String				textTenkenNijtijiYear;
	public String				textTenkenNijtijiMonth;
	public String				textTenkenNijtijiDay;
	public String				textKensinNijtijiYear;
	public String				textKensinNijtijiMonth;
	public String				textKensinNijtijiDay;
	public String				textYakanritu;
	public String				textCyouhyouHyousi;
	public String				textCyouhyouSuiihyou;
	public String				textCyouhyouRyoukin;
	public String				textCyouhyouKigouFontSize;
	public String				textCyouhyouGraph;
	public String				textJigyousyo1;
	public String				textJigyousyo2;
	public String				textTenkensyaKatagaki;
	public String				ZennenDougetuSiyouDenryoku;
	public String				ZennenDougetuDemand;
	public String				ZennenDougetuTuki;


	/**
	 * The constructor sets textCyouhyouFormat to "印刷帳票1" and hyousiData to a new HyousiData, so
	 * both are non-null on a new object.
	 */
	public String				textCyouhyouFormat;
	public HyousiData			hyousiData;


	/**
	 * These flags start false; the two format Strings after them start null.
	 */
	public boolean				flgPrintFontStyle;
	public boolean				flgSuiihyouDenryokuryou;
	public boolean				flgSuiihyouKongetuStart;
	public boolean				flgGraphOrder;
	public boolean				flgGraphScale;
	public String 				textHJHCyouhyouFormat;
	public String 				textJHCyouhyouFormat;

	/**
	 * A 5 by 30 grid, indexed [0..4][0..29], whose 150 slots are null until assigned; any index
	 * outside those bounds throws ArrayIndexOutOfBoundsException.
	 */
	public OtherData[][]			listOtherData = new OtherData[5][30];

	/**
	 * textCyouhyouFreeFormatFileName and textCyouhyouFreeFormatFilePath start as empty strings,
	 * while textCyouhyouFreeFormatFlag stays null.
	 */
	public String				textCyouhyouFreeFormatFlag;
	public String				textCyouhyouFreeFormatFileName;
	public String				textCyouhyouFreeFormatFilePath;

	/**
	 * Also left null by the constructor.
	 */
	public String				textSendmail;
	public String 				textUseOriginalCamera;
	public String 				textExcelToPDF;

	/**
	 * Created empty in the constructor rather than at declaration; like the other lists, clone
	 * shares it rather than copying it.
	 */
	public ArrayList<TenkenPictureData> listTenkenPictureData;		// 画像の情報
																	// (画像名、コメント、日付、印刷有無、削除有無)

	/** コンストラクタ 		  */
	public TenkenData() {

		// Field initializers have already run when this body starts, so the arrays and the three
		// Hatudenki lists already exist; the assignments below add the remaining objects.
		hyousiData = new HyousiData();
		textCyouhyouFormat = "印刷帳票1";

		// Empty strings rather than null, so on a new object these two can be used without a null
		// check.
		textCyouhyouFreeFormatFileName = "";
		textCyouhyouFreeFormatFilePath = "";
		listTenkenPictureData = new ArrayList<TenkenPictureData>();

		// Two entries are seeded, each with null for the other three HenatukiData arguments, so
		// getHenatukiData finds an element at index 0 on a new object.
		henatukiData = new ArrayList<HenatukiData>();
		henatukiData.add(new HenatukiData(new Item("電灯第1バンク"), null, null, null));
		henatukiData.add(new HenatukiData(new Item("動力第1バンク"), null, null, null));

		itemTenkenNijtijiYMD = new Item();
		itemTenkenNijtijiTime = new Item();

		itemTenkou = new Item();
		itemGaiKion = new Item();
		itemSitunaiKion = new Item();
		itemSitudo = new Item();

		itemSeiribangou = new Item();
		itemKensinbi = new Item();
		itemJyouritu = new Item();
		itemKeiyakuDenryoku = new Item();
		itemKeiyakuDenryokuKakuteiYM = new Item();
		itemSetubiYouryou = new Item();

		itemDenatuRS = new Item();
		itemDenatuST = new Item();
		itemDenatuTR = new Item();

		itemDenryuR = new Item();
		itemDenryuS = new Item();
		itemDenryuT = new Item();

		itemDenryoku = new Item();
		itemRikiritu = new Item();

		checkJyudenbanNasi = false;
		itemJyudenbanNasi = new Item();

		itemGenzaiKongetuHiduke = new Item();
		itemGenzaiKongetu1 = new Item();
		itemGenzaiKongetu2 = new Item();
		itemGenzaiKongetu3 = new Item();
		itemGenzaiKongetu4 = new Item();

		itemGenzaiKongetuSaidaiDenryoku = new Item();
		itemGenzaiKongetuGenzaiDenryoku = new Item();
		itemGenzaiKongetuRikiritu = new Item();
		itemGenzaiKongetuYukoDenryoku = new Item();
		itemGenzaiKongetuMukoDenryoku = new Item();

		itemGenzaiSengetuHiduke = new Item();
		itemGenzaiSengetu1 = new Item();
		itemGenzaiSengetu2 = new Item();
		itemGenzaiSengetu3 = new Item();
		itemGenzaiSengetu4 = new Item();

		itemGenzaiSengetuSaidaiDenryoku = new Item();
		itemGenzaiSengetuGenzaiDenryoku = new Item();
		itemGenzaiSengetuRikiritu = new Item();
		itemGenzaiSengetuYukoDenryoku = new Item();
		itemGenzaiSengetuMukoDenryoku = new Item();

		itemGenzaiDenryokuryou1 = new Item();
		itemGenzaiDenryokuryou2 = new Item();
		itemGenzaiDenryokuryou3 = new Item();
		itemGenzaiDenryokuryou4 = new Item();
		itemGenzaiDenryokuryou = new Item();
		itemGenzaiHeikinDenryokuryou = new Item();

		itemKensinKongetuHiduke = new Item();
		itemKensinKongetu1 = new Item();
		itemKensinKongetu2 = new Item();
		itemKensinKongetu3 = new Item();
		itemKensinKongetu4 = new Item();

		itemKensinKongetuSaidaiDenryoku = new Item();
		itemKensinKongetuGenzaiDenryoku = new Item();
		itemKensinKongetuRikiritu = new Item();
		itemKensinKongetuYukoDenryoku = new Item();
		itemKensinKongetuMukoDenryoku = new Item();

		itemKensinSengetuHiduke = new Item();
		itemKensinSengetu1 = new Item();
		itemKensinSengetu2 = new Item();
		itemKensinSengetu3 = new Item();
		itemKensinSengetu4 = new Item();

		itemKensinSengetuSaidaiDenryoku = new Item();
		itemKensinSengetuGenzaiDenryoku = new Item();
		itemKensinSengetuRikiritu = new Item();
		itemKensinSengetuYukoDenryoku = new Item();
		itemKensinSengetuMukoDenryoku = new Item();

		itemCheckboxYusen = new Item();

		itemKensinDenryokuryou1 = new Item();
		itemKensinDenryokuryou2 = new Item();
		itemKensinDenryokuryou3 = new Item();
		itemKensinDenryokuryou4 = new Item();
		itemKensinDenryokuryou = new Item();
		itemKensinHeikinDenryokuryou = new Item();


		itemGenzaiKoukanMae1 = new Item();
		itemGenzaiKoukanMae2 = new Item();
		itemGenzaiKoukanMae3 = new Item();
		itemGenzaiKoukanMae4 = new Item();
		itemGenzaiKoukanAto1 = new Item();
		itemGenzaiKoukanAto2 = new Item();
		itemGenzaiKoukanAto3 = new Item();
		itemGenzaiKoukanAto4 = new Item();

		itemKensinKoukanMae1 = new Item();
		itemKensinKoukanMae2 = new Item();
		itemKensinKoukanMae3 = new Item();
		itemKensinKoukanMae4 = new Item();
		itemKensinKoukanAto1 = new Item();
		itemKensinKoukanAto2 = new Item();
		itemKensinKoukanAto3 = new Item();
		itemKensinKoukanAto4 = new Item();

		// Starts empty.
		listTenkenKasyoData = new ArrayList<Item>();

		mailAddressReport = new Item();
		mailSubjetReport = new Item();
		mailBodyReport = new Item();

		mailAddressPhoto = new Item();
		mailSubjetPhoto = new Item();
		mailBodyPhoto = new Item();

		mailFilePathSDCard = new Item();

	}

	/**
	 * 変圧器データリストの取得
	 */
	public ArrayList<HenatukiData> getHenatukiData() {
		// Requires at least one entry, since get(0) throws IndexOutOfBoundsException on an empty
		// list. When the first name is empty, the two defaults are inserted before the existing
		// entries. The same list is returned, not a copy.
		if(DataManager.isEmpty(henatukiData.get(0).itemHenatukiMei)) {
			// add(0) followed by add(1) puts the 電灯第1バンク entry first and the 動力第1バンク entry second,
			// moving the earlier entries up by two. For example, [A, B] becomes [電灯第1バンク, 動力第1バンク,
			// A, B], so the empty-named A is kept, now at index 2.
			henatukiData.add(0, new HenatukiData(new Item("電灯第1バンク"), null, null, null));
			henatukiData.add(1, new HenatukiData(new Item("動力第1バンク"), null, null, null));
		}

		return henatukiData;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to that list appear here;
	 * a null list makes the next getHenatukiData throw NullPointerException.
	 */
	public void setHenatukiData(ArrayList<HenatukiData> henatukiData) {
		this.henatukiData = henatukiData;
	}

	/**
	 * 自オブジェクトの複製を返す
	 */
	@Override
	public TenkenData clone() {
		// Object.clone copies each field's value, so the copy shares every Item, list, array and
		// the HyousiData with this object. A change to an Item's content through one object is
		// seen by both, while assigning a new object to a field of one is not.
		TenkenData cloneSystemData = null;
		try {
			cloneSystemData = (TenkenData)super.clone();

		} catch (CloneNotSupportedException e) {
		}

		// Since TenkenData implements Cloneable, Object.clone does not throw here, so the null
		// starting value is always replaced before it is returned.
		return cloneSystemData;
	}


}
