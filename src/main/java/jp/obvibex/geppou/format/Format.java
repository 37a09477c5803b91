/*
 * Builds the default print and layout behaviour for one report format, which concrete format
 * classes extend and can override. CyouhyouKenshinData is the largest part: it reads the meter and
 * current-value readings held in SystemData.tenkenData. It then fills a caller-owned map of
 * PrintItem values, each keyed by a fixed Japanese label plus the caller's Denryokuryourn suffix.
 * The suffix lets several energy blocks share one map without overwriting each other. A second
 * group of protected and public helpers edits an Apache POI HSSF sheet: they merge cells, shrink
 * text to fit and hide or show rows. The remaining methods toggle Android views for the entry and
 * print-setting screens, and many of them are empty defaults.
 */
package jp.obvibex.geppou.format;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;

import jp.obvibex.flamework.Item;
import jp.obvibex.flamework.PrintItem;
import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.OutputDataCell;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.Data.TenkenData;
import jp.obvibex.geppou.Data.TenkenKasyoData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Tenken5_HenatukiEditActivity;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;

import org.apache.poi.hssf.record.ExtendedFormatRecord;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Abstract and Serializable, so a chosen format can travel with the rest of the inspection data;
 * every method has a body, so a subclass overrides only what its layout needs.
 */
public abstract class Format implements Serializable {

	/**
	 * Starts null and is never assigned in this class, so getListTenkenKasyo returns null unless a
	 * subclass or other code in the package fills it.
	 */
	ArrayList<TenkenKasyoData> listTenkenKasyo = null;

	/**
	 * Base version supplies no inspection-location list and returns null; callers must handle null
	 * when the format is not overridden.
	 */
	public ArrayList<TenkenKasyoData> setTenkenKasyoListData() {
		return null;
	}

	/**
	 * Returns the shared field directly, so changes a caller makes to the list are visible to the
	 * format.
	 */
	public ArrayList<TenkenKasyoData> getListTenkenKasyo() {
		return listTenkenKasyo;
	}

	/**
	 * Needs an activity whose content view contains linearLayout_Denatsu2, because the looked-up
	 * view is used without a null check.
	 */
	public void HenatukiActivity(Tenken5_HenatukiEditActivity activity) {
		LinearLayout linearLayout_Denatsu2 = (LinearLayout) activity
				.findViewById(R.id.linearLayout_Denatsu2);
		// 電圧2の入力欄は既定では非表示
		linearLayout_Denatsu2.setVisibility(View.GONE);
	}

	/**
	 * Appends the display name of the default report to the caller's list and returns the raw
	 * resource holding its sheet template. The caller must therefore pass a mutable list and use
	 * the returned id to open the template.
	 */
	public int setCyouhyou(Context context, SystemData dataSystem, ArrayList<String> textCyouhyou) {
		String cyouhyouName;
		// Default template and name are a fixed pair; a subclass that changes one should change
		// the other so the listed name matches the sheet that is loaded.
		int raw = R.raw.sheets_kantou;
		cyouhyouName = context.getString(R.string.format_kantou);
		textCyouhyou.add(cyouhyouName);
		return raw;
	}

	/**
	 * Writes meter-column titles under keys 検針項目名1 to 検針項目名4 plus the suffix, taking them from the
	 * contract's textMeterTitle array. Nothing is written when the contract is null.
	 */
	public void CyouhyouKenshinTitle(HashMap<String, PrintItem> mapDataTenken,
			SystemData systemData, BaseKeiyaku keiyakuSyubetuData, String Denryokuryourn) {

		if (keiyakuSyubetuData != null) {
			// Formats without 季時別 in their name get a single title chosen by month. Formats with
			// it get all four titles, so textMeterTitle then needs at least four entries.
			if (!DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "季時別")) {
				// With no reading month, the method asks DataManager to build the reading data
				// instead of writing a title, so the title key stays unset on this call.
				if (Common.isEmpty(systemData.tenkenData.textKensinNijtijiMonth)) {
					DataManager.createKensinData(systemData);
				} else {
					// Month text is compared as an exact two-digit string: "08" selects
					// textMeterTitle[0], while "8" or "10" fall through and select
					// textMeterTitle[1].
					if (systemData.tenkenData.textKensinNijtijiMonth.equals("07")
							|| systemData.tenkenData.textKensinNijtijiMonth.equals("08")
							|| systemData.tenkenData.textKensinNijtijiMonth.equals("09")) {
						mapDataTenken.put("検針項目名1" + Denryokuryourn, new PrintItem(
								keiyakuSyubetuData.textMeterTitle[0], false));
					} else {
						mapDataTenken.put("検針項目名1" + Denryokuryourn, new PrintItem(
								keiyakuSyubetuData.textMeterTitle[1], false));
					}
				}
			} else {
				mapDataTenken.put("検針項目名1" + Denryokuryourn, new PrintItem(
						keiyakuSyubetuData.textMeterTitle[0], false));
				mapDataTenken.put("検針項目名2" + Denryokuryourn, new PrintItem(
						keiyakuSyubetuData.textMeterTitle[1], false));
				mapDataTenken.put("検針項目名3" + Denryokuryourn, new PrintItem(
						keiyakuSyubetuData.textMeterTitle[2], false));
				mapDataTenken.put("検針項目名4" + Denryokuryourn, new PrintItem(
						keiyakuSyubetuData.textMeterTitle[3], false));

			}
		}
	}

	/**
	 * Turns one set of readings into print entries. It first derives day counts and daily averages
	 * for both the current-value and meter-reading sets, then picks one set by the priority flag.
	 * The 電力量_一日平均, dates, indications, demand, energy, average and interval keys all come from
	 * the chosen set. Both 検針値_一日平均 and 現在値_一日平均 are always written so the sheet can show either
	 * average.
	 */
	public void CyouhyouKenshinData(HashMap<String, PrintItem> mapDataTenken,
			SystemData systemData, BaseKeiyaku keiyakuSyubetuData, String Denryokuryourn) {
		// 今月日数(上下合わせる)
		Item iKonnitusu = new Item(Common.getNissu(
				systemData.tenkenData.itemGenzaiKongetuHiduke.text,
				systemData.tenkenData.itemGenzaiSengetuHiduke.text),
				systemData.tenkenData.itemGenzaiKongetuHiduke.color,
				systemData.tenkenData.itemGenzaiKongetuHiduke.style,
				systemData.tenkenData.itemGenzaiKongetuHiduke.bgcolor);
		// 検針日数(上下併せる)
		Item iKensinnitusu = new Item(Common.getNissu(
				systemData.tenkenData.itemKensinKongetuHiduke.text,
				systemData.tenkenData.itemKensinSengetuHiduke.text),
				systemData.tenkenData.itemKensinSengetuHiduke.color,
				systemData.tenkenData.itemKensinSengetuHiduke.style,
				systemData.tenkenData.itemKensinSengetuHiduke.bgcolor);

		// 現在値1日平均
		Item iGenzaiDenryokuryoIppi = new Item();
		// Current-value average is computed only when a day count was produced and the energy is
		// present; otherwise the blank Item created above is printed. The meter-reading average
		// below is computed without such a guard.
		if (!"".equals(iKonnitusu.text) && !DataManager.isEmpty(systemData.tenkenData.itemGenzaiDenryokuryou)) {
			// The 2 passed to getDivide is the division scale; the quotient then goes through
			// formatInteger before printing.
			String genzaiDenryoku = Common.getDivide(
					systemData.tenkenData.itemGenzaiDenryokuryou.text, iKonnitusu.text, 2);
			iGenzaiDenryokuryoIppi = new Item(Common.formatInteger(genzaiDenryoku),
					systemData.tenkenData.itemGenzaiDenryokuryou.color,
					systemData.tenkenData.itemGenzaiDenryokuryou.style,
					systemData.tenkenData.itemGenzaiDenryokuryou.bgcolor);
		}

		// 検針値1日平均
		String kensinDenryoku = Common.getDivide(
				systemData.tenkenData.itemKensinDenryokuryou.text, iKensinnitusu.text, 2);
		// Day-count items keep the colour and style of the newer date for the current-value set.
		// The meter-reading set uses the older date's styling instead, so highlighting follows
		// different source fields.
		Item iKensinDenryokuryoIppi = new Item(Common.formatInteger(kensinDenryoku),
				systemData.tenkenData.itemKensinDenryokuryou.color,
				systemData.tenkenData.itemKensinDenryokuryou.style,
				systemData.tenkenData.itemKensinDenryokuryou.bgcolor);

		// 検針値1日平均
		mapDataTenken.put("検針値_一日平均" + Denryokuryourn, new PrintItem(new Item(
				iKensinDenryokuryoIppi.text, iKensinDenryokuryoIppi.color,
				iKensinDenryokuryoIppi.style, iKensinDenryokuryoIppi.bgcolor), true));
		// 現在値1日平均
		mapDataTenken.put("現在値_一日平均" + Denryokuryourn, new PrintItem(iGenzaiDenryokuryoIppi,
				true));

		// Flag value "2" selects the current-value readings, as the existing comments state; any
		// other value, including an unset one, selects the meter readings.
		if (DataManager.equals(systemData.tenkenData.itemCheckboxYusen, "2")) {
			// 電力量1日平均(優先が現在値の場合は現在値の値を出力)
			mapDataTenken.put("電力量_一日平均" + Denryokuryourn, new PrintItem(iGenzaiDenryokuryoIppi,
					true));
		} else {
			// 電力量1日平均(優先が検針値の場合は検針値の値を出力)
			mapDataTenken.put("電力量_一日平均" + Denryokuryourn, new PrintItem(new Item(
					iKensinDenryokuryoIppi.text, iKensinDenryokuryoIppi.color,
					iKensinDenryokuryoIppi.style, iKensinDenryokuryoIppi.bgcolor), true));
		}

		// Same flag test as above, repeated to choose the source for every remaining key; both
		// tests must stay in step or averages and indications would come from different sets.
		if (DataManager.equals(systemData.tenkenData.itemCheckboxYusen, "2")) {
			// Each date key is written only when its source Item exists, so a template cell bound
			// to it keeps whatever it had when the date is missing.
			if (systemData.tenkenData.itemGenzaiKongetuHiduke != null) {
				// 検針日
				mapDataTenken.put("印刷検針日" + Denryokuryourn, new PrintItem(new Item(Common
						.ExchangeYMD(systemData.tenkenData.itemGenzaiKongetuHiduke.text),
						systemData.tenkenData.itemGenzaiKongetuHiduke.color,
						systemData.tenkenData.itemGenzaiKongetuHiduke.style,
						systemData.tenkenData.itemGenzaiKongetuHiduke.bgcolor), true));
			}

			// 先月検針日
			if (systemData.tenkenData.itemGenzaiSengetuHiduke != null) {
				mapDataTenken.put("印刷先月検針日" + Denryokuryourn, new PrintItem(new Item(Common
						.ExchangeYMD(systemData.tenkenData.itemGenzaiSengetuHiduke.text),
						systemData.tenkenData.itemGenzaiSengetuHiduke.color,
						systemData.tenkenData.itemGenzaiSengetuHiduke.style,
						systemData.tenkenData.itemGenzaiSengetuHiduke.bgcolor), true));
			}

			// Formats whose name contains 印刷帳票1-季時別 print the placeholder 別記参照 in the top
			// indication cell instead of a number, while 今回指示1 below still receives the numeric
			// value.
			if (!DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "印刷帳票1-季時別")) {
				// 指示数_上
				mapDataTenken.put(
						"今回指示1_上" + Denryokuryourn,
						new PrintItem(new Item(Common.formatKensinti(
								systemData.tenkenData.itemGenzaiKongetu1.text,
								systemData.settei.textKensinKeta),
								systemData.tenkenData.itemGenzaiKongetu1.color,
								systemData.tenkenData.itemGenzaiKongetu1.style,
								systemData.tenkenData.itemGenzaiKongetu1.bgcolor), true));
			} else {
				mapDataTenken.put(
						"今回指示1_上" + Denryokuryourn,
						new PrintItem(new Item("別記参照",
								systemData.tenkenData.itemGenzaiKongetu1.color,
								systemData.tenkenData.itemGenzaiKongetu1.style,
								systemData.tenkenData.itemGenzaiKongetu1.bgcolor), true));
			}

			// 今回指示数
			mapDataTenken.put("今回指示1" + Denryokuryourn, new PrintItem(new Item(Common
					.formatKensinti(systemData.tenkenData.itemGenzaiKongetu1.text,
							systemData.settei.textKensinKeta),
					systemData.tenkenData.itemGenzaiKongetu1.color,
					systemData.tenkenData.itemGenzaiKongetu1.style,
					systemData.tenkenData.itemGenzaiKongetu1.bgcolor), true));
			// Indications 2 to 4 are formatted with the same digit setting textKensinKeta as
			// indication 1, so all four columns line up.
			mapDataTenken.put("今回指示2" + Denryokuryourn, new PrintItem(new Item(Common
					.formatKensinti(systemData.tenkenData.itemGenzaiKongetu2.text,
							systemData.settei.textKensinKeta),
					systemData.tenkenData.itemGenzaiKongetu2.color,
					systemData.tenkenData.itemGenzaiKongetu2.style,
					systemData.tenkenData.itemGenzaiKongetu2.bgcolor), true));
			mapDataTenken.put("今回指示3" + Denryokuryourn, new PrintItem(new Item(Common
					.formatKensinti(systemData.tenkenData.itemGenzaiKongetu3.text,
							systemData.settei.textKensinKeta),
					systemData.tenkenData.itemGenzaiKongetu3.color,
					systemData.tenkenData.itemGenzaiKongetu3.style,
					systemData.tenkenData.itemGenzaiKongetu3.bgcolor), true));
			mapDataTenken.put("今回指示4" + Denryokuryourn, new PrintItem(new Item(Common
					.formatKensinti(systemData.tenkenData.itemGenzaiKongetu4.text,
							systemData.settei.textKensinKeta),
					systemData.tenkenData.itemGenzaiKongetu4.color,
					systemData.tenkenData.itemGenzaiKongetu4.style,
					systemData.tenkenData.itemGenzaiKongetu4.bgcolor), true));

			// 最大電力 multiplies the demand by the multiplier through DataManager and rounds to 0
			// places. 今月最大電力 next uses Common.getMultiply on the texts without that extra round
			// call.
			mapDataTenken.put("最大電力" + Denryokuryourn, new PrintItem(new Item(Common
					.formatDecimal(DataManager.round(DataManager.getMultiply(
							systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku,
							systemData.tenkenData.itemJyouritu, 0), 0)),
					systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.color,
					systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.style,
					systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.bgcolor), true));

			mapDataTenken.put("今月最大電力" + Denryokuryourn, new PrintItem(new Item(Common
					.formatDecimal(Common.getMultiply(
							systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.text,
							systemData.tenkenData.itemJyouritu.text, 0)),
					systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.color,
					systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.style,
					systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.bgcolor), true));

			// 今月力率
			mapDataTenken.put("今月力率" + Denryokuryourn, new PrintItem(
					systemData.tenkenData.itemGenzaiKongetuRikiritu, true));

			// The previous-month placeholder tests the narrower name 印刷帳票1-季時別1. A format
			// containing 印刷帳票1-季時別 but not that longer text therefore shows 別記参照 for this month
			// and a number for last month.
			if (!DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "印刷帳票1-季時別1")) {
				// 指示数_上(先月)
				mapDataTenken.put(
						"前回指示1_上" + Denryokuryourn,
						new PrintItem(new Item(Common.formatKensinti(
								systemData.tenkenData.itemGenzaiSengetu1.text,
								systemData.settei.textKensinKeta),
								systemData.tenkenData.itemGenzaiSengetu1.color,
								systemData.tenkenData.itemGenzaiSengetu1.style,
								systemData.tenkenData.itemGenzaiSengetu1.bgcolor), true));
			} else {
				mapDataTenken.put(
						"前回指示1_上" + Denryokuryourn,
						new PrintItem(new Item("別記参照",
								systemData.tenkenData.itemGenzaiSengetu1.color,
								systemData.tenkenData.itemGenzaiSengetu1.style,
								systemData.tenkenData.itemGenzaiSengetu1.bgcolor), true));
			}
			// 指示数
			mapDataTenken.put("前回指示1" + Denryokuryourn, new PrintItem(new Item(Common
					.formatKensinti(systemData.tenkenData.itemGenzaiSengetu1.text,
							systemData.settei.textKensinKeta),
					systemData.tenkenData.itemGenzaiSengetu1.color,
					systemData.tenkenData.itemGenzaiSengetu1.style,
					systemData.tenkenData.itemGenzaiSengetu1.bgcolor), true));
			mapDataTenken.put("前回指示2" + Denryokuryourn, new PrintItem(new Item(Common
					.formatKensinti(systemData.tenkenData.itemGenzaiSengetu2.text,
							systemData.settei.textKensinKeta),
					systemData.tenkenData.itemGenzaiSengetu2.color,
					systemData.tenkenData.itemGenzaiSengetu2.style,
					systemData.tenkenData.itemGenzaiSengetu2.bgcolor), true));
			mapDataTenken.put("前回指示3" + Denryokuryourn, new PrintItem(new Item(Common
					.formatKensinti(systemData.tenkenData.itemGenzaiSengetu3.text,
							systemData.settei.textKensinKeta),
					systemData.tenkenData.itemGenzaiSengetu3.color,
					systemData.tenkenData.itemGenzaiSengetu3.style,
					systemData.tenkenData.itemGenzaiSengetu3.bgcolor), true));
			mapDataTenken.put("前回指示4" + Denryokuryourn, new PrintItem(new Item(Common
					.formatKensinti(systemData.tenkenData.itemGenzaiSengetu4.text,
							systemData.settei.textKensinKeta),
					systemData.tenkenData.itemGenzaiSengetu4.color,
					systemData.tenkenData.itemGenzaiSengetu4.style,
					systemData.tenkenData.itemGenzaiSengetu4.bgcolor), true));
			// In this branch last month's demand is written under 先月現在電力, whereas the
			// meter-reading branch writes 先月最大電力; a template cell bound to one key is left unset
			// when the other branch runs.
			mapDataTenken.put("先月現在電力" + Denryokuryourn, new PrintItem(new Item(Common
					.formatDecimal(systemData.tenkenData.itemGenzaiSengetuGenzaiDenryoku.text),
					systemData.tenkenData.itemGenzaiSengetuGenzaiDenryoku.color,
					systemData.tenkenData.itemGenzaiSengetuGenzaiDenryoku.style,
					systemData.tenkenData.itemGenzaiSengetuGenzaiDenryoku.bgcolor), true));

			// 先月力率
			mapDataTenken.put("先月力率" + Denryokuryourn, new PrintItem(
					systemData.tenkenData.itemGenzaiSengetuRikiritu, true));
			// 電力量
			mapDataTenken.put("電力量1" + Denryokuryourn, new PrintItem(new Item(Common
					.formatInteger(systemData.tenkenData.itemGenzaiDenryokuryou1.text),
					systemData.tenkenData.itemGenzaiDenryokuryou1.color,
					systemData.tenkenData.itemGenzaiDenryokuryou1.style,
					systemData.tenkenData.itemGenzaiDenryokuryou1.bgcolor), true));
			mapDataTenken.put("電力量2" + Denryokuryourn, new PrintItem(new Item(Common
					.formatInteger(systemData.tenkenData.itemGenzaiDenryokuryou2.text),
					systemData.tenkenData.itemGenzaiDenryokuryou2.color,
					systemData.tenkenData.itemGenzaiDenryokuryou2.style,
					systemData.tenkenData.itemGenzaiDenryokuryou2.bgcolor), true));
			mapDataTenken.put("電力量3" + Denryokuryourn, new PrintItem(new Item(Common
					.formatInteger(systemData.tenkenData.itemGenzaiDenryokuryou3.text),
					systemData.tenkenData.itemGenzaiDenryokuryou3.color,
					systemData.tenkenData.itemGenzaiDenryokuryou3.style,
					systemData.tenkenData.itemGenzaiDenryokuryou3.bgcolor), true));
			mapDataTenken.put("電力量4" + Denryokuryourn, new PrintItem(new Item(Common
					.formatInteger(systemData.tenkenData.itemGenzaiDenryokuryou4.text),
					systemData.tenkenData.itemGenzaiDenryokuryou4.color,
					systemData.tenkenData.itemGenzaiDenryokuryou4.style,
					systemData.tenkenData.itemGenzaiDenryokuryou4.bgcolor), true));
			// 使用電力量
			mapDataTenken.put("使用電力量" + Denryokuryourn, new PrintItem(new Item(Common
					.formatInteger(systemData.tenkenData.itemGenzaiDenryokuryou.text),
					systemData.tenkenData.itemGenzaiDenryokuryou.color,
					systemData.tenkenData.itemGenzaiDenryokuryou.style,
					systemData.tenkenData.itemGenzaiDenryokuryou.bgcolor), true));

			// 電気量_一日平均 reuses the average already chosen for this set, so it matches 電力量_一日平均
			// written above.
			mapDataTenken.put("電気量_一日平均" + Denryokuryourn, new PrintItem(iGenzaiDenryokuryoIppi,
					true));
			// 1カ月使用電力量 / 契約電力
			mapDataTenken.put("月額使用電力量/契約電力" + Denryokuryourn, new PrintItem(new Item(DataManager
					.getSiyoudenryokuDivKeiyakuDenryoku(iGenzaiDenryokuryoIppi,
							systemData.tenkenData.itemKeiyakuDenryoku),
					systemData.tenkenData.itemGenzaiDenryokuryou.color,
					systemData.tenkenData.itemGenzaiDenryokuryou.style,
					systemData.tenkenData.itemGenzaiDenryokuryou.bgcolor), true));
			// Interval in days is the day count derived from the two current-value dates.
			mapDataTenken.put("検針間隔_日" + Denryokuryourn, new PrintItem(iKonnitusu, true));

		} else {

			// Meter-reading branch mirrors the current-value branch key for key except for last
			// month's demand key, so templates can bind the same cells regardless of priority.
			if (systemData.tenkenData.itemKensinKongetuHiduke != null) {
				// 検針日
				mapDataTenken.put("印刷検針日" + Denryokuryourn, new PrintItem(new Item(Common
						.ExchangeYMD(systemData.tenkenData.itemKensinKongetuHiduke.text),
						systemData.tenkenData.itemKensinKongetuHiduke.color,
						systemData.tenkenData.itemKensinKongetuHiduke.style,
						systemData.tenkenData.itemKensinKongetuHiduke.bgcolor), true));
			}

			// 先月検針日
			if (systemData.tenkenData.itemKensinSengetuHiduke != null) {
				mapDataTenken.put("印刷先月検針日" + Denryokuryourn, new PrintItem(new Item(Common
						.ExchangeYMD(systemData.tenkenData.itemKensinSengetuHiduke.text),
						systemData.tenkenData.itemKensinSengetuHiduke.color,
						systemData.tenkenData.itemKensinSengetuHiduke.style,
						systemData.tenkenData.itemKensinSengetuHiduke.bgcolor), true));
			}

			// 指示数
			if (!DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "印刷帳票1-季時別")) {
				// Placeholder rule is the same as in the other branch: the broader 印刷帳票1-季時別 match
				// replaces only the top current indication.
				mapDataTenken.put(
						"今回指示1_上" + Denryokuryourn,
						new PrintItem(new Item(Common.formatKensinti(
								systemData.tenkenData.itemKensinKongetu1.text,
								systemData.settei.textKensinKeta),
								systemData.tenkenData.itemKensinKongetu1.color,
								systemData.tenkenData.itemKensinKongetu1.style,
								systemData.tenkenData.itemKensinKongetu1.bgcolor), true));
			} else {
				mapDataTenken.put(
						"今回指示1_上" + Denryokuryourn,
						new PrintItem(new Item("別記参照",
								systemData.tenkenData.itemKensinKongetu1.color,
								systemData.tenkenData.itemKensinKongetu1.style,
								systemData.tenkenData.itemKensinKongetu1.bgcolor), true));
			}
			mapDataTenken.put("今回指示1" + Denryokuryourn, new PrintItem(new Item(Common
					.formatKensinti(systemData.tenkenData.itemKensinKongetu1.text,
							systemData.settei.textKensinKeta),
					systemData.tenkenData.itemKensinKongetu1.color,
					systemData.tenkenData.itemKensinKongetu1.style,
					systemData.tenkenData.itemKensinKongetu1.bgcolor), true));
			mapDataTenken.put("今回指示2" + Denryokuryourn, new PrintItem(new Item(Common
					.formatKensinti(systemData.tenkenData.itemKensinKongetu2.text,
							systemData.settei.textKensinKeta),
					systemData.tenkenData.itemKensinKongetu2.color,
					systemData.tenkenData.itemKensinKongetu2.style,
					systemData.tenkenData.itemKensinKongetu2.bgcolor), true));
			mapDataTenken.put("今回指示3" + Denryokuryourn, new PrintItem(new Item(Common
					.formatKensinti(systemData.tenkenData.itemKensinKongetu3.text,
							systemData.settei.textKensinKeta),
					systemData.tenkenData.itemKensinKongetu3.color,
					systemData.tenkenData.itemKensinKongetu3.style,
					systemData.tenkenData.itemKensinKongetu3.bgcolor), true));
			mapDataTenken.put("今回指示4" + Denryokuryourn, new PrintItem(new Item(Common
					.formatKensinti(systemData.tenkenData.itemKensinKongetu4.text,
							systemData.settei.textKensinKeta),
					systemData.tenkenData.itemKensinKongetu4.color,
					systemData.tenkenData.itemKensinKongetu4.style,
					systemData.tenkenData.itemKensinKongetu4.bgcolor), true));
			// Unlike the other branch, 今月最大電力 here is the recorded maximum demand as entered,
			// without the multiplier. 最大電力 below applies the multiplier and rounds to whole units.
			mapDataTenken.put("今月最大電力" + Denryokuryourn, new PrintItem(new Item(Common
					.formatDecimal(systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.text),
					systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.color,
					systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.style,
					systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.bgcolor), true));
			mapDataTenken.put("最大電力" + Denryokuryourn, new PrintItem(new Item(Common
					.formatDecimal(DataManager.round(DataManager.getMultiply(
							systemData.tenkenData.itemKensinKongetuSaidaiDenryoku,
							systemData.tenkenData.itemJyouritu, 0), 0)),
					systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.color,
					systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.style,
					systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.bgcolor), true));
			mapDataTenken.put("今月力率" + Denryokuryourn, new PrintItem(
					systemData.tenkenData.itemKensinKongetuRikiritu, true));

			// Narrower 印刷帳票1-季時別1 match again governs the previous-month top cell.
			if (!DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "印刷帳票1-季時別1")) {
				// 指示数(先月)
				mapDataTenken.put(
						"前回指示1_上" + Denryokuryourn,
						new PrintItem(new Item(Common.formatKensinti(
								systemData.tenkenData.itemKensinSengetu1.text,
								systemData.settei.textKensinKeta),
								systemData.tenkenData.itemKensinSengetu1.color,
								systemData.tenkenData.itemKensinSengetu1.style,
								systemData.tenkenData.itemKensinSengetu1.bgcolor), true));
			} else {
				mapDataTenken.put(
						"前回指示1_上" + Denryokuryourn,
						new PrintItem(new Item("別記参照",
								systemData.tenkenData.itemKensinSengetu1.color,
								systemData.tenkenData.itemKensinSengetu1.style,
								systemData.tenkenData.itemKensinSengetu1.bgcolor), true));
			}
			// 指示数
			mapDataTenken.put("前回指示1" + Denryokuryourn, new PrintItem(new Item(Common
					.formatKensinti(systemData.tenkenData.itemKensinSengetu1.text,
							systemData.settei.textKensinKeta),
					systemData.tenkenData.itemKensinSengetu1.color,
					systemData.tenkenData.itemKensinSengetu1.style,
					systemData.tenkenData.itemKensinSengetu1.bgcolor), true));
			mapDataTenken.put("前回指示2" + Denryokuryourn, new PrintItem(new Item(Common
					.formatKensinti(systemData.tenkenData.itemKensinSengetu2.text,
							systemData.settei.textKensinKeta),
					systemData.tenkenData.itemKensinSengetu2.color,
					systemData.tenkenData.itemKensinSengetu2.style,
					systemData.tenkenData.itemKensinSengetu2.bgcolor), true));
			mapDataTenken.put("前回指示3" + Denryokuryourn, new PrintItem(new Item(Common
					.formatKensinti(systemData.tenkenData.itemKensinSengetu3.text,
							systemData.settei.textKensinKeta),
					systemData.tenkenData.itemKensinSengetu3.color,
					systemData.tenkenData.itemKensinSengetu3.style,
					systemData.tenkenData.itemKensinSengetu3.bgcolor), true));
			mapDataTenken.put("前回指示4" + Denryokuryourn, new PrintItem(new Item(Common
					.formatKensinti(systemData.tenkenData.itemKensinSengetu4.text,
							systemData.settei.textKensinKeta),
					systemData.tenkenData.itemKensinSengetu4.color,
					systemData.tenkenData.itemKensinSengetu4.style,
					systemData.tenkenData.itemKensinSengetu4.bgcolor), true));
			// Last month's maximum demand is printed as recorded, without the multiplier.
			mapDataTenken.put("先月最大電力" + Denryokuryourn, new PrintItem(new Item(Common
					.formatDecimal(systemData.tenkenData.itemKensinSengetuSaidaiDenryoku.text),
					systemData.tenkenData.itemKensinSengetuSaidaiDenryoku.color,
					systemData.tenkenData.itemKensinSengetuSaidaiDenryoku.style,
					systemData.tenkenData.itemKensinSengetuSaidaiDenryoku.bgcolor), true));
			mapDataTenken.put("先月力率" + Denryokuryourn, new PrintItem(
					systemData.tenkenData.itemKensinSengetuRikiritu, true));
			mapDataTenken.put("電力量1" + Denryokuryourn, new PrintItem(new Item(Common
					.formatInteger(systemData.tenkenData.itemKensinDenryokuryou1.text),
					systemData.tenkenData.itemKensinDenryokuryou1.color,
					systemData.tenkenData.itemKensinDenryokuryou1.style,
					systemData.tenkenData.itemKensinDenryokuryou1.bgcolor), true));
			mapDataTenken.put("電力量2" + Denryokuryourn, new PrintItem(new Item(Common
					.formatInteger(systemData.tenkenData.itemKensinDenryokuryou2.text),
					systemData.tenkenData.itemKensinDenryokuryou2.color,
					systemData.tenkenData.itemKensinDenryokuryou2.style,
					systemData.tenkenData.itemKensinDenryokuryou2.bgcolor), true));
			mapDataTenken.put("電力量3" + Denryokuryourn, new PrintItem(new Item(Common
					.formatInteger(systemData.tenkenData.itemKensinDenryokuryou3.text),
					systemData.tenkenData.itemKensinDenryokuryou3.color,
					systemData.tenkenData.itemKensinDenryokuryou3.style,
					systemData.tenkenData.itemKensinDenryokuryou3.bgcolor), true));
			mapDataTenken.put("電力量4" + Denryokuryourn, new PrintItem(new Item(Common
					.formatInteger(systemData.tenkenData.itemKensinDenryokuryou4.text),
					systemData.tenkenData.itemKensinDenryokuryou4.color,
					systemData.tenkenData.itemKensinDenryokuryou4.style,
					systemData.tenkenData.itemKensinDenryokuryou4.bgcolor), true));
			// Monthly energy for this set comes from itemKensinDenryokuryou, the same field used
			// for the meter-reading daily average.
			mapDataTenken.put("使用電力量" + Denryokuryourn, new PrintItem(new Item(Common
					.formatInteger(systemData.tenkenData.itemKensinDenryokuryou.text),
					systemData.tenkenData.itemKensinDenryokuryou.color,
					systemData.tenkenData.itemKensinDenryokuryou.style,
					systemData.tenkenData.itemKensinDenryokuryou.bgcolor), true));
			// Average written here is the meter-reading average, which was computed even when its
			// inputs are empty.
			mapDataTenken.put("電気量_一日平均" + Denryokuryourn, new PrintItem(iKensinDenryokuryoIppi,
					true));
			// 1カ月使用電力量 / 契約電力
			mapDataTenken.put("月額使用電力量/契約電力" + Denryokuryourn, new PrintItem(new Item(DataManager
					.getSiyoudenryokuDivKeiyakuDenryoku(iKensinDenryokuryoIppi,
							systemData.tenkenData.itemKeiyakuDenryoku),
					systemData.tenkenData.itemGenzaiDenryokuryou.color,
					systemData.tenkenData.itemGenzaiDenryokuryou.style,
					systemData.tenkenData.itemGenzaiDenryokuryou.bgcolor), true));
			// Interval in days is the day count derived from the two meter-reading dates.
			mapDataTenken.put("検針間隔_日" + Denryokuryourn, new PrintItem(iKensinnitusu, true));
		}
	}

	/**
	 * Base version leaves the high-voltage layout of the workbook unchanged; formats needing
	 * adjustments override it.
	 */
	public void CyouhyouKouatsuFormat(HSSFWorkbook workbook, SystemData systemData, int Kiridashi) {

	}

	/**
	 * Transformer-sheet layout hook; the base version changes nothing.
	 */
	public void CyouhyouHenatsukiFormat(HSSFWorkbook workbook, SystemData systemData, int Kiridashi) {

	}

	/**
	 * Hook for extra high-voltage print entries; the base version adds nothing to the map.
	 */
	public void CyouhyouKouatsuPrint(HashMap<String, PrintItem> mapDataTenken, String Denryokuryourn,
			SystemData systemData) {
	}

	/**
	 * Writes the inspection time, converted with Common.TM, under whatever key the caller names,
	 * keeping the source item's colour and style.
	 */
	public void CyouhyouTenkenNitiji(String NisiKreki, HashMap<String, PrintItem> mapDataTenken,
			SystemData systemData) {
		// Uses the false flag, as the title entries do, rather than the true flag given to reading
		// values.
		mapDataTenken.put(NisiKreki, new PrintItem(new Item(
				Common.TM(systemData.tenkenData.itemTenkenNijtijiTime.text),
				systemData.tenkenData.itemTenkenNijtijiTime.color,
				systemData.tenkenData.itemTenkenNijtijiTime.style,
				systemData.tenkenData.itemTenkenNijtijiTime.bgcolor), false));
	}

	/**
	 * Makes sure tenkenData and the inspector-title text exist before printing. It creates an
	 * empty TenkenData or an empty string in place when they are missing, and returns the same
	 * SystemData object it was given.
	 */
	public SystemData CyouhyouTenkensyaKatagakiPrint(SystemData systemData, String Denryokuryourn) {

		// Runs before the inner check, because reading textTenkensyaKatagaki from a null
		// tenkenData would throw.
		if (systemData.tenkenData == null) {
			systemData.tenkenData = new TenkenData();
		}
		if (systemData.tenkenData.textTenkensyaKatagaki == null) {
			systemData.tenkenData.textTenkensyaKatagaki = new String();
		}

		return systemData;
	}

	/**
	 * Merges the rectangle from startRow/startCol to lastRow/lastCol and centres its content with
	 * thin side borders and the given bottom border. Row and column values are cast to short, so
	 * they must stay within 0 to 32767. The starting row and cell must already exist, because the
	 * font lookup dereferences them.
	 */
	protected void setMergeSheet(HSSFWorkbook workbook, Sheet sheet, int startRow, int lastRow,
			int startCol, int lastCol, short boderStyle) {

		// セルを結合する
		sheet.addMergedRegion(new CellRangeAddress((short) startRow, (short) lastRow,
				(short) startCol, (short) lastCol));

		// 結合セルのスタイル
		HSSFCellStyle styleC = workbook.createCellStyle();
		// A new cell style is created on every call, so each merge adds another style to the
		// workbook rather than sharing one.
		styleC.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		styleC.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
		styleC.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		styleC.setBorderRight(HSSFCellStyle.BORDER_THIN);

		// Bottom border comes from the caller so stacked merged blocks can choose thick or thin
		// separators; left and right are always thin.
		styleC.setBorderBottom(boderStyle);

		// 先頭セルのフォントを流用
		HSSFFont font = workbook.getFontAt(sheet.getRow(startRow).getCell(startCol).getCellStyle()
				.getFontIndex());

		// The font object returned by getFontAt is the one the workbook shares. Setting it to 10
		// points therefore also resizes every other cell whose style uses that font, not only this
		// merged area.
		font.setFontHeightInPoints((short) 10);

		styleC.setFont(font);

		// Style is applied only to the top-left cell, which is the cell whose style a merged
		// region displays; other cells in the range keep their own styles.
		Row _row = sheet.getRow(startRow);
		Cell _cell = _row.getCell(startCol);
		if (_cell != null) {
			_cell.setCellStyle(styleC);
		}

	}

	/**
	 * Hook for adjusting line coordinates on a sheet; the base version draws nothing.
	 */
	public void setCyouhyouLineCoordinate(HSSFWorkbook workbook, Sheet sheet) {

	}

	/**
	 * セルに「縮小して全体を表示」を設定する
	 * 
	 * @param workbook
	 * @param sheet
	 * @param startRow
	 * @param celNum
	 */
	public void setShrinkToFit(HSSFWorkbook workbook, Sheet sheet, int startRow, int celNum) {

		// Only the three reflection exceptions are caught; a missing row still throws
		// NullPointerException because getRow's result is used without a check.
		try {

			Row _row = sheet.getRow(startRow);
			Cell _cell = _row.getCell(celNum);
			if (_cell != null) {

				// A fresh style replaces the cell's existing one, so borders, font and alignment
				// set earlier on that cell are lost; call this before any other styling of the
				// cell.
				HSSFCellStyle style = workbook.createCellStyle();

				// 内部の書式レコードをリフレクションで取得する
				Field field = style.getClass().getDeclaredField("_format");
				// HSSFCellStyle does not expose the shrink-to-fit flag here, so its private
				// _format field is opened to reach the underlying ExtendedFormatRecord.
				field.setAccessible(true);
				ExtendedFormatRecord xf = (ExtendedFormatRecord) field.get(style);
				// Sets the shrink flag on the record owned by the newly created style, so only
				// cells given this style shrink their text.
				xf.setShrinkToFit(true);

				_cell.setCellStyle(style);
			}

		} catch (NoSuchFieldException e) {
			// On any reflection failure the stack trace is printed and the cell keeps its previous
			// style, because the style is assigned only after the flag is set.
			e.printStackTrace();
			return;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * 行を非表示にする
	 * 
	 * @param sheet
	 * @param startRow
	 */
	protected void setCellHidden(Sheet sheet, int startRow) {
		// A missing row is ignored. An existing row is hidden by giving it zero height, which
		// keeps its cells and values so setCellShow can restore it.
		Row _row = sheet.getRow(startRow);
		if (_row != null) {
			_row.setZeroHeight(true);
		}
	}

	/**
	 * 行を表示する
	 * 
	 * @param sheet
	 * @param startRow
	 */
	protected void setCellShow(Sheet sheet, int startRow) {
		// Reverses setCellHidden; a row that was never created is skipped.
		Row _row = sheet.getRow(startRow);
		if (_row != null) {
			_row.setZeroHeight(false);
		}
	}

	/**
	 * @param activity
	 * @param systemData
	 */
	public void setKiji(Activity activity, SystemData systemData) {
	}

	/**
	 * @param activity
	 * @param systemData
	 */
	public void setTenken2_Denryokuryou(Activity activity, SystemData systemData) {
	}

	/**
	 * Fills the previous-year same-month history cells for energy and demand. Values the user
	 * edited are used only when Kiridashi is neither 1 nor 2, and computed values only when
	 * Kiridashi is 2. Example: with Kiridashi 3 and no edit, nothing is written for energy; with
	 * Kiridashi 2 and an edit, nothing is written either.
	 */
	public void CyouhyouSuiihyouZenenDougetsu(SystemData systemData,
			HashMap<String, PrintItem> mapDataTenken, String Denryokuryourn, int Kiridashi) {

		// Energy is handled first; the demand block below follows the same pattern with its own
		// edit flag, so one can be edited while the other is computed.
		if (systemData.tenkenData.ZennenDougetuSiyouDenryokuEdit) {
			if (2 != Kiridashi && 1 != Kiridashi) {
				// flgSuiihyouDenryokuryou switches the energy source to the meter-reading average
				// in both the edited and computed paths.
				if (!systemData.tenkenData.flgSuiihyouDenryokuryou) {
					mapDataTenken.put("履歴_使用電力量_前年同月", new PrintItem(
							systemData.tenkenData.ZennenDougetuSiyouDenryoku, true));
				} else {
					mapDataTenken.put("履歴_使用電力量_前年同月", new PrintItem(
							systemData.tenkenData.itemKensinHeikinDenryokuryou, true));
				}
			}
		} else {

			// In the computed path the current meter energy becomes next year's comparison value;
			// when it is null, the key is left unset.
			if (2 == Kiridashi && systemData != null && systemData.tenkenData != null
					&& systemData.tenkenData.itemKensinDenryokuryou != null) {
				if (!systemData.tenkenData.flgSuiihyouDenryokuryou) {
					mapDataTenken.put("履歴_使用電力量_前年同月", new PrintItem(
							systemData.tenkenData.itemKensinDenryokuryou, true));
				} else {
					mapDataTenken.put("履歴_使用電力量_前年同月", new PrintItem(
							systemData.tenkenData.itemKensinHeikinDenryokuryou, true));
				}
			}
		}

		// Edited demand is written as stored, without multiplier or rounding.
		if (systemData.tenkenData.ZennenDougetuDemandEdit) {
			if (2 != Kiridashi && 1 != Kiridashi) {
				mapDataTenken.put("履歴_デマンド_前年同月", new PrintItem(
						systemData.tenkenData.ZennenDougetuDemand, true));
			}
		} else {
			// Computed demand needs both the maximum demand and the multiplier to be non-empty,
			// because both texts are parsed as BigDecimal below.
			if (2 == Kiridashi && systemData != null && systemData.tenkenData != null
					&& systemData.tenkenData.itemKensinDenryokuryou != null
					&& !DataManager.isEmpty(systemData.tenkenData.itemKensinKongetuSaidaiDenryoku)
					&& !DataManager.isEmpty(systemData.tenkenData.itemJyouritu)) {

				// new BigDecimal accepts only plain numeric text, so a value such as "1,234" would
				// throw NumberFormatException here.
				BigDecimal saidaiDenryoku = new BigDecimal(
						systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.text);
				BigDecimal jyouritu = new BigDecimal(systemData.tenkenData.itemJyouritu.text);

				saidaiDenryoku = saidaiDenryoku.multiply(jyouritu);
				// Rounds the product half-up to a whole number. For example, 123.4 × 30 = 3702.0
				// becomes 3702, and 12.35 × 2 = 24.70 becomes 25.
				saidaiDenryoku = saidaiDenryoku.setScale(0, RoundingMode.HALF_UP);

				// Stores the plain string form, so no colour or style from the source items is
				// carried into this cell.
				mapDataTenken.put("履歴_デマンド_前年同月", new PrintItem(saidaiDenryoku.toString(), true));
			}
		}
	}

	/**
	 * @param workbook
	 * @param sheet
	 * @param row
	 * @param item
	 */
	public void CyouhyouHenatsukiDenryuFontSize(HSSFWorkbook workbook, HSSFSheet sheet,
			OutputDataCell row, PrintItem item) {

	}

	/**
	 * @param KakuteiYM
	 * @return 既定では空文字
	 */
	public String setKakuteiYM(String KakuteiYM) {
		// Ignores the argument and always returns the empty string; subclasses that track a
		// settled year-month override this.
		String yyyymm = "";
		return yyyymm;
		
	}

	/**
	 * Hook for a demand-power alert on the given screen; the base version shows nothing.
	 */
	public void setJyuyoudenryokuAlert(Activity activity) {
	}

	/**
	 * Hook for adjusting ruled lines after printing; the base version leaves the workbook
	 * unchanged.
	 */
	public void CyouhyouKeisenCyousei(HSSFWorkbook workbook, SystemData systemData, int Kiridashi) {
	}
	
	/** 帳票フォーマットに応じて点検者方書欄の表示を切り替える */
	public void Tenken9_PrintSetteiActivity_TenkensyaKatagakiVisible(SystemData systemData, LinearLayout linearLayoutKatagaki) {
		// Any format whose name contains 印刷帳票3-関電管, including the ...12 variant, shows the
		// inspector-title field; every other format hides it. textCyouhyouFormat must be non-null
		// here, because String.contains is called on it directly.
		if(systemData.tenkenData.textCyouhyouFormat.contains("印刷帳票3-関電管12")) {
			linearLayoutKatagaki.setVisibility(View.VISIBLE);
		} else if(systemData.tenkenData.textCyouhyouFormat.contains("印刷帳票3-関電管")) {
			linearLayoutKatagaki.setVisibility(View.VISIBLE);
		} else {
			linearLayoutKatagaki.setVisibility(View.GONE);
		}
	}
}
