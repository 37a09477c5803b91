/*
 * Holds an inspection record laid out like TenkenData, mostly under identical field names, as
 * public fields that callers read and write directly. It lacks TenkenData's mail Items, picture
 * list, listOtherData, HeikinDenryokuryou Items and several other String and boolean fields. It
 * has itemKeiyakuDenryokuKakutei where TenkenData has itemKeiyakuDenryokuKakuteiYM. The
 * constructor gives each single Item field a new Item, seeds henatukiData with the same two
 * entries and sets the default textCyouhyouFormat; getHenatukiData and clone behave as in
 * TenkenData.
 */
package jp.obvibex.geppou.Data;

import java.io.Serializable;
import java.util.ArrayList;

import jp.obvibex.flamework.Item;

/**
 * 点検データ保存用クラス
 */
public class TenkenTHatsudenData implements Serializable, Cloneable
{

	/**
	 * Fixed at 1L; serialized data written under another value fails to deserialize.
	 * Deserialization restores the fields from the stream without running the initializers or the
	 * constructor.
	 */
	private static final long serialVersionUID = 1L;


	public Item                 itemTenkenNijtijiYMD; // 点検二次事日付
	public Item                 itemTenkenNijtijiTime; // 点検二次事時間
	public Item                 itemTenkou;
	public Item                 itemGaiKion;
	public Item                 itemSitunaiKion;
	public Item                 itemSitudo;

	public Item                 itemSeiribangou;
	public Item                 itemKensinbi;
	public Item                 itemJyouritu;
	public Item                 itemKeiyakuDenryoku;
	/**
	 * Named itemKeiyakuDenryokuKakutei here but itemKeiyakuDenryokuKakuteiYM in TenkenData, so any
	 * mapping between the two classes has to pair these differing names explicitly.
	 */
	public Item                 itemKeiyakuDenryokuKakutei;
	public Item                 itemSetubiYouryou;
	public Item                 itemDenatuRS;
	public Item                 itemDenatuST;
	public Item                 itemDenatuTR;
	public Item                 itemDenryuR;
	public Item                 itemDenryuS;
	public Item                 itemDenryuT;
	public Item                 itemDenryoku;
	public Item                 itemRikiritu;
	public boolean              checkJyudenbanNasi;
	/**
	 * Has an initializer and is assigned again in the constructor, so a new object holds the
	 * constructor's Item; checkJyudenbanNasi beside it is an unrelated boolean that starts false.
	 */
	public Item 				itemJyudenbanNasi = new Item();
	/**
	 * As in TenkenData, the Genzai and Kensin groups mirror each other: Kongetu and Sengetu blocks
	 * of a Hiduke Item, four numbered Items and five further Items each.
	 */
	public Item                 itemGenzaiKongetuHiduke;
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
	/**
	 * The unnumbered Denryokuryou Item has no Heikin companion here, unlike in TenkenData, and
	 * nothing in this class computes it from the four numbered Items.
	 */
	public Item                 itemGenzaiDenryokuryou;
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
	/**
	 * Sixteen Koukan Items, four Mae and four Ato for each of Genzai and Kensin, each a separate
	 * Item.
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
	 * 25 slots each, null until filled; the six Edit flags below start false, and no method here
	 * changes them.
	 */
	public String []			textKakoSiyouDenryokuData = new String[25];
	public String []			textKakoDemandData = new String[25];
	public String []			textKakoTuki = new String[25];
	public boolean 				textKakoSiyouDenryokuDataEdit = false;
	public boolean 				textKakoDemandDataEdit = false;
	public boolean 				textKakoTukiEdit = false;
	public boolean 				ZennenDougetuSiyouDenryokuEdit = false;
	public boolean 				ZennenDougetuDemandEdit = false;
	public boolean 				ZennenDougetuTukiEdit = false;
	public boolean 				flgTenkenFinish = false;
	/**
	 * Assigned in the constructor; getHenatukiData depends on it holding at least one element.
	 */
	public ArrayList<HenatukiData> 					henatukiData;
	public ArrayList<Item>                         	listTenkenKasyoData;
	/**
	 * Ten slots, all null after construction; callers must assign an Item before reading one.
	 */
	public Item[]                 itemKiji = new Item[10];
	/**
	 * Created empty at declaration, so they are non-null on a new object; the constructor leaves
	 * them as they are.
	 */
	public ArrayList<HatudenkiJyouyouData> 			listHatudenkiJyouyouData = new ArrayList<HatudenkiJyouyouData>();
	public ArrayList<HatudenkiHijyouyouData> 		listHatudenkiHijyouyouData = new ArrayList<HatudenkiHijyouyouData>();
	public ArrayList<HatudenkiTaiyoukouData> 		listHatudenkiTaiyoukouData = new ArrayList<HatudenkiTaiyoukouData>();
	/**
	 * These Strings start null except textCyouhyouFormat, which the constructor sets.
	 * textCyouhyouFreeFormatFileName is null here, whereas TenkenData starts it as an empty
	 * string.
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
	public String				textCyouhyouGraph;

	public String				textJigyousyo1;
	public String				textJigyousyo2;
	public String				ZennenDougetuSiyouDenryoku;
	public String				ZennenDougetuDemand;
	public String				ZennenDougetuTuki;
	public String				textCyouhyouFormat;
	public HyousiData			hyousiData;
	public String				textCyouhyouKigouFontSize;
	public boolean				flgSuiihyouKongetuStart;
	public String 				textHJHCyouhyouFormat;
	public String				textJHCyouhyouFormat;
	public String				textCyouhyouFreeFormatFlag;
	public String				textCyouhyouFreeFormatFileName;

	/** コンストラクタ 	  */
	public TenkenTHatsudenData()
	{
		// Seeded as in TenkenData with two entries whose other three HenatukiData arguments are
		// null, giving getHenatukiData an element at index 0.
		henatukiData = new ArrayList<HenatukiData>();
		henatukiData.add(new HenatukiData(new Item("電灯第1バンク"), null, null, null));
		henatukiData.add(new HenatukiData(new Item("動力第1バンク"), null, null, null));

		itemTenkenNijtijiYMD = new Item();         // 点検二次事日付
		itemTenkenNijtijiTime = new Item();        // 点検二次事時間
		// Every remaining single Item field receives its own new Item, so no two fields share an
		// instance on a new object.
		itemTenkou = new Item();
		itemGaiKion = new Item();
		itemSitunaiKion = new Item();
		itemSitudo = new Item();
		itemSeiribangou = new Item();
		itemKensinbi = new Item();
		itemJyouritu = new Item();
		itemKeiyakuDenryoku = new Item();
		itemKeiyakuDenryokuKakutei = new Item();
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

		// Starts empty, like the lists made at declaration.
		listTenkenKasyoData = new ArrayList<Item>();

		hyousiData = new HyousiData();
		// The same default format string that TenkenData uses; hyousiData, set just before it, is
		// also non-null.
		textCyouhyouFormat = "印刷帳票1";
	}

	/**
	 * 変圧器データリストの取得
	 */
	public ArrayList<HenatukiData> getHenatukiData() {
		// Requires at least one entry, since get(0) throws IndexOutOfBoundsException on an empty
		// list. When the first name is empty, the two defaults are inserted before the existing
		// entries, and the same list is returned.
		if(DataManager.isEmpty(henatukiData.get(0).itemHenatukiMei)) {
			// The same insertion as in TenkenData: [A, B] becomes [電灯第1バンク, 動力第1バンク, A, B], with
			// the empty-named A kept at index 2.
			henatukiData.add(0, new HenatukiData(new Item("電灯第1バンク"), null, null, null));
			henatukiData.add(1, new HenatukiData(new Item("動力第1バンク"), null, null, null));
		}

		return henatukiData;
	}

	/**
	 * Keeps the caller's list reference; null here makes the next getHenatukiData throw
	 * NullPointerException.
	 */
	public void setHenatukiData(ArrayList<HenatukiData> henatukiData) {
		this.henatukiData = henatukiData;
	}


	/**
	 * 自オブジェクトの複製を返す
	 */
	@Override
	public TenkenTHatsudenData clone() {
		// Object.clone copies each field value, so the copy shares all Items, lists, arrays and
		// the HyousiData instance with this object.
		TenkenTHatsudenData cloneSystemData = null;
		try {
			cloneSystemData = (TenkenTHatsudenData)super.clone();

		} catch (CloneNotSupportedException e) {
			/* 通らない */

		}

		// The class implements Cloneable, so super.clone does not throw, and the returned value is
		// never the initial null.
		return cloneSystemData;
	}
}
