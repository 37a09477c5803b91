/*
 * Holds the app's settings: the screen-off timeout, colour strings, the meter-reading digit text,
 * report and print options stored as strings, and several on/off flags. The constructor sets only
 * the digit text and the power-factor flag. Every other field keeps its Java default of null or
 * false, except textDefaultCyouhyouFormat, which starts as "印刷帳票1".
 */
package jp.obvibex.geppou.Data;

import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;

/**
 * 設定データクラス
 */
public class SetteiData implements Serializable {

	/** シリアルバージョンID */
	private static final long	serialVersionUID	= 1L;

	/** 画面常時点灯 */
	public Integer screenOffTimeout;
	public String colorZenText;
	public String colorZenBack;
	public String colorZennenText;
	public String colorZennenBack;
	public String colorKonText;
	public String colorKonBack;
	public boolean flagJigyousyoSetteiNomal;
	
	public String textKensinKeta;
	
	public Uri uri;
	
	public Intent intentData;

	/** 帳票　フリーフォーマット使用 */
	public String textCyouhyouFreeFormatFlag;
	/** 帳票　西暦使用 */
	public String textCyouhyouUseSeirekiFlag;
	/** 印刷記号サイズ */
	public String textPrintKigouSize;
	/** 余白上 */
	public String textPrintMarginTop;
	/** 余白下 */
	public String textPrintMarginBottom;
	/** 余白左 */
	public String textPrintMarginLeft;
	/** 余白右 */
	public String textPrintMarginRight;
	/** フリーフォーマットで表示する報告書形式 */
	public String textDefaultCyouhyouFormat = "印刷帳票1";
	
	/** カスタム点検表テンプレートファイルファイル名 */
	public String textCyouhyouFreeFormatFileName;

	/** 各月グラフを選択しているか */
	public boolean flagKakugetugraphSettei;

	/** 点検表画面で太陽光メニューを表示するか */
	public boolean flagTaiyoukouSettei;

	/** 力率設定 */
	public boolean flagRikirituSettei;

	/**
	 * SystemData creates its default settings through this constructor with an empty digit text.
	 */
	public SetteiData(String textKensinKeta) {

		this.textKensinKeta = textKensinKeta;
		this.flagRikirituSettei = false;

	}

	public String getKensinKeta() {
		return this.textKensinKeta;
	}

}
