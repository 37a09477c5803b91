/*
 * Holds one transformer's maintenance entry as a set of Item fields for the voltage, current,
 * capacity, oil temperature, insulation and tap readings, along with its title image and colours.
 * The constructor keeps the given name Item and gives every other Item field a fresh instance. The
 * unit fields get the fixed texts "kVA", "S" and "/". nullCheck can be run on an instance to
 * replace any listed field that DataManager.isNull flags, using the same defaults.
 * getTextHenatukiMei repairs only the name field, and does so on read.
 */
package jp.obvibex.geppou.Data;

import java.io.Serializable;

import jp.obvibex.flamework.Item;

/**
 * 変圧器保守画面のデータクラス
 */
public class HenatukiData implements Serializable {

	/** シリアルバージョンID */
	private static final long	serialVersionUID	= 1L;

	/** 区分 */
	public Item					itemHenatukiMei		= new Item();

	/** 相数 */
	public Item					itemHenatukiSou		= new Item();

	/** 定格容量 */
	public Item					itemHenatukikVA		= new Item();

	/** 定格容量単位 */
	public Item					itemHenatukikVA_Tani	= new Item("kVA");

	/** 定格電圧 */
	public Item					itemHenatukiDenatu1	= new Item();

	/** 定格電圧 定格容量 */
	public Item					itemHenatukiDenatu	= new Item();

	/** RS */
	public Item					itemHenatukiDenatuRS	= new Item();

	/** ST */
	public Item					itemHenatukiDenatuST	= new Item();

	/** TR */
	public Item					itemHenatukiDenatuTR	= new Item();

	/** R */
	public Item					itemHenatukiDenryuR	= new Item();

	/** S */
	public Item					itemHenatukiDenryuS	= new Item();

	/** T */
	public Item					itemHenatukiDenryuT	= new Item();

	/** 定格電流単位 */
	public Item					itemHenatukiDenryuS_Tani	= new Item("S");

	/** 定格電圧定格電流単位 */
	public Item					itemHenatukiDenatu_Tani	= new Item("/");

	/** オイル温度 */
	public Item					itemHenatukiOndo	= new Item();

	/** 絶縁抵抗 現場値 */
	public Item					itemHenatukiIg1		= new Item();

	/** 絶縁抵抗 */
	public Item					itemHenatukiIg		= new Item();

	/** 定格負荷時のバンク電圧に対するタップ電圧 */
	public Item					itemHenatukiTeikaku	= new Item();

	/** 廃止フラグ */
	public boolean				boolIka				= false;

	/** タイトルのイメージ */
	public Integer				image;

	/** タイトルの文字色 */
	public Integer				textColor;

	/** タイトルの背景色 */
	public Integer				bgColor;

	/**
	 * The field initializers have already run by this point, so these assignments swap in a second
	 * set of new Items. The unit defaults "kVA" and "S" appear in the initializers, here and in
	 * nullCheck, so a change to one of them must be made in all three places.
	 */
	public HenatukiData(Item textHenatukiMei, Integer image, Integer textColor, Integer bgColor)
	{
		// The name Item is stored by reference, so the caller and this object share it. A null
		// argument is stored as is and is dealt with later by getTextHenatukiMei.
		this.itemHenatukiMei = textHenatukiMei;
		this.itemHenatukiSou = new Item();
		this.itemHenatukikVA = new Item();
		this.itemHenatukikVA_Tani = new Item("kVA");
		this.itemHenatukiDenatu1 = new Item();
		this.itemHenatukiDenatu = new Item();
		this.itemHenatukiDenatuRS = new Item();
		this.itemHenatukiDenatuST = new Item();
		this.itemHenatukiDenatuTR = new Item();
		this.itemHenatukiDenryuR = new Item();
		this.itemHenatukiDenryuS = new Item();
		this.itemHenatukiDenryuT = new Item();
		this.itemHenatukiDenryuS_Tani = new Item("S");
		this.itemHenatukiDenatu_Tani = new Item("/");
		this.itemHenatukiOndo = new Item();
		this.itemHenatukiIg1 = new Item();
		this.itemHenatukiIg = new Item();
		this.itemHenatukiTeikaku = new Item();
		this.image = image;
		this.textColor = textColor;
		this.bgColor = bgColor;
	}

	/**
	 * This getter writes to the field: when DataManager.isNull flags the name, it stores a new
	 * Item(""). Every later call then returns that same instance. nullCheck instead uses new
	 * Item() for this field.
	 */
	public Item getTextHenatukiMei() {
		if (DataManager.isNull(this.itemHenatukiMei)) {
			this.itemHenatukiMei = new Item("");
		}
		return this.itemHenatukiMei;
	}

	public Integer getImage() {
		return this.image;
	}

	public Integer getTextColor() {
		return this.textColor;
	}

	public Integer getBgColor() {
		return this.bgColor;
	}

	/**
	 * The item argument is dereferenced at once, so a null argument throws NullPointerException.
	 * Fields that are not flagged keep their existing objects. boolIka, image, textColor and
	 * bgColor are never touched here.
	 */
	public static void nullCheck(HenatukiData item) {
		// 名称Nullチェック
		if (DataManager.isNull(item.itemHenatukiMei)) {
			item.itemHenatukiMei = new Item();
		}
		// 相数Nullチェック
		if (DataManager.isNull(item.itemHenatukiSou)) {
			item.itemHenatukiSou = new Item();
		}
		// 定格容量Nullチェック
		if (DataManager.isNull(item.itemHenatukikVA)) {
			item.itemHenatukikVA = new Item();
		}
		// 定格容量単位Nullチェック
		if (DataManager.isNull(item.itemHenatukikVA_Tani)) {
			item.itemHenatukikVA_Tani = new Item("kVA");
		}
		// 定格電圧Nullチェック
		if (DataManager.isNull(item.itemHenatukiDenatu1)) {
			item.itemHenatukiDenatu1 = new Item();
		}
		// 定格電圧定格容量Nullチェック
		if (DataManager.isNull(item.itemHenatukiDenatu)) {
			item.itemHenatukiDenatu = new Item();
		}
		// RSNullチェック
		if (DataManager.isNull(item.itemHenatukiDenatuRS)) {
			item.itemHenatukiDenatuRS = new Item();
		}
		// STNullチェック
		if (DataManager.isNull(item.itemHenatukiDenatuST)) {
			item.itemHenatukiDenatuST = new Item();
		}
		// TRNullチェック
		if (DataManager.isNull(item.itemHenatukiDenatuTR)) {
			item.itemHenatukiDenatuTR = new Item();
		}
		// RNullチェック
		if (DataManager.isNull(item.itemHenatukiDenryuR)) {
			item.itemHenatukiDenryuR = new Item();
		}
		// SNullチェック
		if (DataManager.isNull(item.itemHenatukiDenryuS)) {
			item.itemHenatukiDenryuS = new Item();
		}
		// TNullチェック
		if (DataManager.isNull(item.itemHenatukiDenryuT)) {
			item.itemHenatukiDenryuT = new Item();
		}
		// 定格電流単位Nullチェック
		if (DataManager.isNull(item.itemHenatukiDenryuS_Tani)) {
			item.itemHenatukiDenryuS_Tani = new Item("S");
		}
		// オイル温度Nullチェック
		if (DataManager.isNull(item.itemHenatukiOndo)) {
			item.itemHenatukiOndo = new Item();
		}
		// 絶縁抵抗 現場値Nullチェック
		if (DataManager.isNull(item.itemHenatukiIg1)) {
			item.itemHenatukiIg1 = new Item();
		}
		// 絶縁抵抗Nullチェック
		if (DataManager.isNull(item.itemHenatukiIg)) {
			item.itemHenatukiIg = new Item();
		}
		// 定格負荷時のバンク電圧に対するタップ電圧Nullチェック
		if (DataManager.isNull(item.itemHenatukiTeikaku)) {
			item.itemHenatukiTeikaku = new Item();
		}
	}
}
