/*
 * Holds one business site's record: its titles, address, contacts, power company, contract type,
 * generator outputs, meter and pole numbers, deputy details, list styling and month-by-month
 * inspection flags. The short constructor fills in defaults, sets every monthly flag true and
 * every yearly flag false. The full constructor takes all values as given, including the two flag
 * arrays. isFinish does not read the finish field. Instead it wraps the given record in a
 * temporary SystemData and reads the finish flag from the inspection data that
 * DataManager.readTenken returns.
 */
package jp.obvibex.geppou.Data;

import android.app.Activity;
import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 事業所データクラス
 */
public class JigyousyoData implements Serializable {

	/** シリアルバージョンID */
	private static final long	serialVersionUID			= 1L;

	/** タイトル */
	public String				textTitle;

	/** サブタイトル */
	public String				textSubTitle;

	/** 住所 */
	public String				textAddress;

	/** 担当者 */
	public String				textTantou;

	/** 支部･支店 */
	public String				textSibuSiten;

	/** 電力会社 */
	public String				textDenryokugaisya;

	/** 契約種別 */
	public String				textKeiyakusyubetu;

	/** 常用発電機出力 */
	public String				textJyouyouHatudenki;

	/* 非常用発電機出力 */
	public String				textHiJyouyouHatudenki;

	/* 太陽光発電機出力 */
	public String				textTaiyoukouHatudenki;

	/* その他 */
	public String				textOtherData;

	/* お客様番号 */
	public String				textOkyakusamaBangou;

	/* メーター番号 */
	public String				textMeterBangou;

	/* 電柱番号 */
	public String				textDencyuBangou;

	/** 代行者タイトル */
	public String				textDaikousyaTitle;

	/** 代行者 */
	public String				textDaikousya;

	/** アイテムの表示用アイコン */
	public Integer				image;

	/** アイテムの文字色 */
	public Integer				textColor;

	/** アイテムの背景色 */
	public Integer				bgColor;

	/** カスタム点検表テンプレートファイル名 */
	public String				textCyouhyouFreeFormatFileName;

	/** 点検完了 */
	public boolean				finish;

	/** 月点検 */
	public boolean				tukitenken[]				= new boolean[12];

	/** 年点検 */
	public boolean				nentenken[]				= new boolean[12];

	/**
	 * コンストラクタ
	 * 
	 * @param title タイトル
	 * @param subTitle サブタイトル
	 * @param finish 点検終了
	 */
	public JigyousyoData(String title, String subTitle, String denrokugaisya, String keiyakusyubetu, Integer image, Integer color, Integer bgColor,
			boolean finish) {
		// The short constructor leaves address, contacts, numbers and the deputy fields null.
		this.textTitle = title;
		this.textSubTitle = subTitle;
		// An empty power-company argument, as judged by Common.isEmpty, is replaced by a fixed
		// default company name.
		if( Common.isEmpty(denrokugaisya) ){
			this.textDenryokugaisya = "東京電力";	//デフォルトで東京電力
		} else {
			this.textDenryokugaisya = denrokugaisya;
		}
		// An empty contract type is replaced by a fixed default type. The full constructor has no
		// such default.
		if( Common.isEmpty(keiyakusyubetu) ){
			this.textKeiyakusyubetu = "業務用電力(契約電力500kW未満)";	//デフォルトの契約種別
		} else {
			this.textKeiyakusyubetu = keiyakusyubetu;
		}
		this.image = image;
		this.textColor = color;
		this.bgColor = bgColor;
		this.finish = finish;
		// A new site is therefore marked for monthly inspection in all 12 months and needs no
		// yearly inspection in any month.
		for(int i = 0 ; i <  this.tukitenken.length ; i++) {
			this.tukitenken[i] = true;
		}
		for(int i = 0 ; i <  this.nentenken.length ; i++) {
			this.nentenken[i] = false;
		}
	}

	/**
	 * コンストラクタ
	 * 
	 * @param title タイトル
	 * @param subTitle サブタイトル
	 * @param address アドレス
	 * @param tantou 担当
	 * @param finish 点検終了
	 */
	public JigyousyoData(String title, String subTitle, String address, String tantou, String sibusiten, String denrokugaisya, String keiyakusyubetu,
			String jyouyou, String hijyouyou, String taiyoukou, String other, String bangou,String meterbangou,String dansyabangou,
			String daikousyatitle, String daikousyaname, Integer image, Integer color, Integer bgColor, boolean finish, boolean[] tukitenken,
			boolean[] nentenken) {
		this.textTitle = title;
		this.textSubTitle = subTitle;
		this.textAddress = address;
		this.textTantou = tantou;
		if( Common.isEmpty(denrokugaisya) ){
			this.textDenryokugaisya = "東京電力";	//デフォルトで東京電力
		} else {
			this.textDenryokugaisya = denrokugaisya;
		}
		this.textKeiyakusyubetu = keiyakusyubetu;
		this.textSibuSiten = sibusiten;
		this.textJyouyouHatudenki = jyouyou;
		this.textHiJyouyouHatudenki = hijyouyou;
		this.textTaiyoukouHatudenki = taiyoukou;
		this.textOtherData = other;	//ローエリアその他
		this.textOkyakusamaBangou = bangou;	//ローエリアお客様番号
		this.textMeterBangou = meterbangou;	//ローエリアメーター番号
		this.textDencyuBangou = dansyabangou; //ローエリア電柱番号
		// An empty deputy title becomes "(代行者)". The deputy name itself is stored unchanged.
		if( Common.isEmpty(daikousyatitle) ){
			this.textDaikousyaTitle = "(代行者)";	//デフォルトは(代行者)
		} else {
			this.textDaikousyaTitle = daikousyatitle;
		}
		this.textDaikousya = daikousyaname; //代行者
		this.image = image;
		this.textColor = color;
		this.bgColor = bgColor;
		this.finish = finish;
		// Both arrays are stored by reference and may be null. The getters return fixed defaults
		// for a null array, but the setters and isTukitenken would throw NullPointerException.
		this.tukitenken = tukitenken;
		this.nentenken = nentenken;
	}

	/**
	 * タイトルを取得
	 * 
	 * @return タイトル
	 */
	public String getTextTitle() {
		return this.textTitle;
	}

	/**
	 * タイトルをセット
	 * 
	 * @param title タイトル
	 */
	public void setTextTitle(String title) {
		this.textTitle = title;
	}

	/**
	 * サブタイトルを取得
	 * 
	 * @return サブタイトル
	 */
	public String getTextSubTitle() {
		return this.textSubTitle;
	}

	/**
	 * サブタイトルをセット
	 * 
	 * @param subTitle サブタイトル
	 */
	public void setTextSubTitle(String subTitle) {
		this.textSubTitle = subTitle;
	}

	/**
	 * アドレスを取得
	 * 
	 * @return アドレス
	 */
	public String getTextAddress() {
		return this.textAddress;
	}

	/**
	 * アドレスをセット
	 * 
	 * @param address アドレス
	 */
	public void setTextAddress(String address) {
		this.textAddress = address;
	}

	/**
	 * 画像IDを取得
	 * 
	 * @return 画像ID
	 */
	public Integer getImage() {
		return this.image;
	}

	/**
	 * 画像IDをセット
	 * 
	 * @param image 画像ID
	 */
	public void setImage(Integer image) {
		this.image = image;
	}

	/**
	 * 文字色を取得
	 * 
	 * @return 文字色
	 */
	public Integer getTextColor() {
		return this.textColor;
	}

	/**
	 * 文字色をセット
	 * 
	 * @param textColor 文字色
	 */
	public void setTextColor(Integer textColor) {
		this.textColor = textColor;
	}

	/**
	 * 背景色を取得
	 * 
	 * @return 背景色
	 */
	public Integer getBgColor() {
		return this.bgColor;
	}

	/**
	 * 背景色をセット
	 * 
	 * @param bgColor 背景色
	 */
	public void setBgColor(Integer bgColor) {
		this.bgColor = bgColor;
	}

	/**
	 * 点検終了
	 * 
	 * @return 点検終了したらtrue
	 */
	public boolean isFinish(Context context, JigyousyoData jigyousyo) {

		// システムデータオブジェクトを作成して設定
		SystemData systemData = new SystemData();
		// Only the jigyousyo argument is read, not this object. The context must be an Activity,
		// or the cast below throws ClassCastException.
		systemData.listJigyousyo = new ArrayList<JigyousyoData>();
		systemData.listJigyousyo.add(jigyousyo);
		// Index 0 selects the single site placed in the list above.
		systemData.positionJigyousyo = 0;//常に０番目

		// 表計算データを読み込む
		return DataManager.readTenken((Activity)context, systemData, null, false).tenkenData.flgTenkenFinish;
	}

	public void setFinish(boolean finish) {
		this.finish = finish;
	}

	/**
	 * month is a zero-based index from 0 to 11. A value outside that range throws
	 * ArrayIndexOutOfBoundsException. A null array returns true, matching the short constructor's
	 * monthly default.
	 */
	public boolean getTukitenken(int month) { //月点検の実施・未実施
		if(tukitenken == null) {
			return true;
		} else {
			return this.tukitenken[month];
		}
	}
	public void setTukitenken(int month ,boolean inspect ) { 
		this.tukitenken[month] = inspect;
	}
	/**
	 * Zero-based month index as well. A null array returns false, matching the short constructor's
	 * yearly default.
	 */
	public boolean getNentenken(int month) { //年点検の要・不要
		if(nentenken == null) {
			return false;
		} else {
			return this.nentenken[month];
		}
	}
	public void setNentenken(int month ,boolean inspect ) { 
		this.nentenken[month] = inspect;
	}

	/**
	 * Unlike getTukitenken, month here is a one-based string. Common.trimLeftZero strips its
	 * leading zeros, so "03" becomes 3 and reads index 2. A non-numeric string or a value outside
	 * 1 to 12 returns false.
	 */
	public boolean isTukitenken(String month) {
		boolean ret = false;
		if ((Common.isNumeric((month)))) {
			String temp = Common.trimLeftZero(month);
			if ((Integer.valueOf(temp).intValue() >= 1) && (12 >= Integer.valueOf(temp).intValue())) {
				ret = this.tukitenken[Integer.valueOf(temp).intValue() - 1];
			}
		}
		return ret;
	}

}
