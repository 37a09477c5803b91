/*
 * Supplies one Format variant for the report: a fixed list of check-point labels, a transformer
 * edit screen with its second block hidden, the choice of a raw template resource, and sheet and
 * print-map adjustments. setCyouhyou picks the template from
 * systemData.tenkenData.textCyouhyouFormat. The Cyouhyou*Format methods merge cells and hide or
 * show columns on sheet 0 of the HSSFWorkbook. The Print, Title and Data methods fill the shared
 * mapDataTenken map under label names, most with a caller key appended. Nearly every branch reads
 * textCyouhyouFormat, and CyouhyouHenatsukiFormat can replace a null value with "印刷帳票1", so later
 * readers see that text. The only state involved is the inherited listTenkenKasyo field and the
 * SystemData passed in.
 */
package jp.obvibex.geppou.format;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

import jp.obvibex.flamework.Item;
import jp.obvibex.flamework.ItemPrintTM;
import jp.obvibex.flamework.PrintItem;
import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.OutputDataCell;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.Data.TenkenKasyoData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Tenken5_HenatukiEditActivity;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;

import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Sheet;

public class Format01 extends Format {

	/**
	 * Lets the superclass run first, then fills listTenkenKasyo only if it is still null. A list
	 * already set by super or by an earlier call is therefore returned as it is, and repeated
	 * calls never append duplicates. Each entry wraps one label in an Item and passes null for the
	 * other three TenkenKasyoData arguments.
	 */
	@Override
	public ArrayList<TenkenKasyoData> setTenkenKasyoListData() {
		super.setTenkenKasyoListData();
		if (listTenkenKasyo == null) {
			listTenkenKasyo = new ArrayList<TenkenKasyoData>();

			// The 21 labels prefixed 受配電設備 come first, then 15 under 負荷設備, then four under
			// 非常用予備発電機, and finally 蓄電池, 41 entries in all. Any positional use of this list
			// depends on that add order.
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・電線および支持物"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・ケーブル"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・PAS.UGS"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・開閉装置 DS.LBS.OS"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・開閉装置 CB.PF.PCS"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・母線"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・変圧器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・VT・CT・ZCT"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・進相用コンデンサ"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・避雷器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・配電盤"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・表示灯"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・保護継電器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・接地線"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・施錠・受電室"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・施錠・キュービクル"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・施錠・高圧配電函"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・保護柵の状態"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・機器本体の過熱"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・接続部の過熱"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・異音異臭・損傷汚損等"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・分電盤制御盤・KS.MCB.MC"), null, null,
					null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・分電盤制御盤・端子等"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・電動機"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・低圧コンデンサ"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・接地線"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・配線"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・照明"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・溶接装置"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・電熱装置"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・漏電火災警報器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・漏電遮断機"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・機器及び接続部の過熱"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・異音異臭・損傷汚損等"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・絶縁監視装置"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・問診"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用予備発電機・原動機"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用予備発電機・発電機"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用予備発電機・配電盤"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用予備発電機・燃料タンク"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("蓄電池"), null, null, null));
		}
		// The same list object is returned on every call, so a caller that modifies it changes the
		// stored list.
		return listTenkenKasyo;
	}

	/**
	 * Returns the field without building it, so the result is null until setTenkenKasyoListData or
	 * the superclass has assigned it.
	 */
	@Override
	public ArrayList<TenkenKasyoData> getListTenkenKasyo() {
		return listTenkenKasyo;
	}

	/**
	 * 変圧器画面の作成
	 */
	@Override
	public void HenatukiActivity(Tenken5_HenatukiEditActivity act) {
		// 2個目を非表示
		LinearLayout ll2 = (LinearLayout) act.findViewById(R.id.linearLayout_Denatsu2);
		// GONE takes the block out of the layout so it occupies no space, not merely invisible.
		// The view is looked up on the passed activity, so this must run after that activity has
		// set its content view.
		ll2.setVisibility(View.GONE);
	}

	/**
	 * 帳票フォーマット設定
	 * @param context
	 * @param systemData
	 * @param listFormat
	 * @return テンプレートID
	 */
	@Override
	public int setCyouhyou(Context context, SystemData systemData, ArrayList<String> listFormat) {
		// Default template. It is returned unchanged, with listFormat left untouched, when no
		// branch below matches, for example a format text that lacks "印刷帳票1".
		int id = R.raw.sheets_kantou;
		// 帳票フォーマットによるルール分岐
		if (DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "印刷帳票1-グラフ付")) {
			listFormat.add(context.getString(R.string.format_kantou));
			id = R.raw.sheets_kantou_graph;
		} else if (DataManager.contains(systemData.tenkenData.textCyouhyouFormat,
				"印刷帳票1-変圧器12台")) {
			listFormat.add(context.getString(R.string.format_kantou));
			id = R.raw.sheets_kantou_henatsu12;
		} else if (systemData.tenkenData.textCyouhyouFormat == null
				|| systemData.tenkenData.textCyouhyouFormat.contains("印刷帳票1")) {
			listFormat.add(context.getString(R.string.format_kantou));
			id = R.raw.sheets_kantou;
		}
		return id;
	}

	/**
	 * 高圧受電の場合の書式設定
	 * @param wb
	 * @param systemData
	 * @param target
	 */
	@Override
	public void CyouhyouKouatsuFormat(HSSFWorkbook wb, SystemData systemData, int target) {
		// target picks the sheet row and the border. 1 gives row 14 with thin borders, 2 gives row
		// 15 with medium borders, and any other value leaves row 0 with thin borders.
		int line = 0;
		short lineStyle = CellStyle.BORDER_THIN;
		Sheet sheet = wb.getSheetAt(0);

		// Six item cells of SPAN columns start at COL. For example i=0 merges 34..41 and i=5
		// merges 74..81, so the fixed blocks 82..87 and 88..93 follow directly after them.
		final int COL = 34; // 項目開始列
		final int SPAN = 8; // 項目列の長さ

		if (target == 1) {
			line = 14;
			lineStyle = CellStyle.BORDER_THIN;
		} else if (target == 2) {
			line = 15;
			lineStyle = CellStyle.BORDER_MEDIUM;
		}

		// When checkJyudenbanNasi is false the row is split into eight merged blocks; otherwise
		// one merge spans 34 to 94. The same flag makes CyouhyouKouatsuPrint replace the 受電盤_電圧RS
		// entry.
		if (systemData.tenkenData.checkJyudenbanNasi == false) {
			// 項目を６つ描画する
			for (int i = 0; i < 6; i++) {
				setMergeSheet(wb, sheet, line, line, COL + i * SPAN, COL + (i + 1) * SPAN - 1, lineStyle);
			}
			setMergeSheet(wb, sheet, line, line, 82, 87, lineStyle);
			setMergeSheet(wb, sheet, line, line, 88, 93, lineStyle);
		} else {
			// 行全体を1つに結合して描画
			setMergeSheet(wb, sheet, line, line, COL, 94, lineStyle);
		}
	}

	/**
	 * Acts only when DataManager.isEmpty reports itemTenkenNijtijiTime as non-empty. It wraps the
	 * item in ItemPrintTM with false, takes the getTime() text, and copies the source color, style
	 * and bgcolor into a new Item stored under key. When the item is empty, whatever the map held
	 * for key is left as it was.
	 */
	@Override
	public void CyouhyouTenkenNitiji(String key, HashMap<String, PrintItem> mapDataTenken, SystemData systemData) {
		if (DataManager.isEmpty(systemData.tenkenData.itemTenkenNijtijiTime) == false) {
			ItemPrintTM tm = new ItemPrintTM(systemData.tenkenData.itemTenkenNijtijiTime, false);
			Item item1 = new Item(tm.getTime(), systemData.tenkenData.itemTenkenNijtijiTime.color,
					systemData.tenkenData.itemTenkenNijtijiTime.style,
					systemData.tenkenData.itemTenkenNijtijiTime.bgcolor);
			mapDataTenken.put(key, new PrintItem(item1, false));
		}
	}

	/**
	 * Lays out one merged area per henatukiData entry in a four-slot grid. Slots start at columns
	 * 13, 44, 75 and 106, 31 apart. Indexes 0–3 use the base row, 4–7 the row 7 below, and 8–11
	 * the row 14 below; the last band is used only for the exact format "印刷帳票1-変圧器12台". Entries
	 * past index 11 get nothing. When the format is non-null and lacks "印刷帳票1", no entry gets
	 * anything. With an empty list the loop never runs, so the column hiding below is skipped as
	 * well.
	 */
	@Override
	public void CyouhyouHenatsukiFormat(HSSFWorkbook wb, SystemData systemData, int target) {
		Sheet sheet = wb.getSheetAt(0);

		int line = 0;
		// Base row from target: 1 gives 21 with thin borders, 2 gives 22 with medium borders, and
		// other values keep row 0. lineStyle is applied to slot 3's full merge and to every merge
		// in the lower bands. Slots 0–2 and slot 3's three blocks always use thin.
		short lineStyle = CellStyle.BORDER_THIN;
		if (target == 1) {
			line = 21;
			lineStyle = CellStyle.BORDER_THIN;
		} else if (target == 2) {
			line = 22;
			lineStyle = CellStyle.BORDER_MEDIUM;
		}

		// 変圧器ごとに処理する
		int col = 0;
		// i runs over every transformer, but only indexes 0 through 11 match a branch below.
		for (int i = 0; i < systemData.tenkenData.henatukiData.size(); i++) {
			// 印刷帳票1の場合
			if (systemData.tenkenData.textCyouhyouFormat == null
					|| systemData.tenkenData.textCyouhyouFormat.contains("印刷帳票1")) {

				// Sets the same row values as before the loop, so the base row is the same for
				// every transformer.
				if (target == 1) {
					line = 21;
				} else if (target == 2) {
					line = 22;
				}

				// Slot 0 starts at column 13. When boolIka is true, the whole 15-column span
				// 13..27 is one merge. Otherwise there are three 5-wide merges, 13..17, 18..22 and
				// 23..27. setShrinkToFit then gets column 23, the start of the third block,
				// because col has been advanced twice.
				if (i == 0 && systemData.tenkenData.henatukiData.size() > 0) {
					col = 13;
					if (systemData.tenkenData.henatukiData.get(0).boolIka) {

						setMergeSheet(wb, sheet, line, line, col, col + 14,
								CellStyle.BORDER_THIN);

					} else {

						setMergeSheet(wb, sheet, line, line, col,
								col + 4, CellStyle.BORDER_THIN);

						col += 5;
						setMergeSheet(wb, sheet, line, line, col,
								col + 4, CellStyle.BORDER_THIN);

						col += 5;
						setMergeSheet(wb, sheet, line, line, col,
								col + 4, CellStyle.BORDER_THIN);

						setShrinkToFit(wb, sheet, line, col);
					}
				} else if (i == 1 && systemData.tenkenData.henatukiData.size() > 1) {
					col = 44;
					if (systemData.tenkenData.henatukiData.get(1).boolIka) {

						setMergeSheet(wb, sheet, line, line, col, col + 14,
								CellStyle.BORDER_THIN);

					} else {

						setMergeSheet(wb, sheet, line, line, col,
								col + 4, CellStyle.BORDER_THIN);

						col += 5;
						setMergeSheet(wb, sheet, line, line, col,
								col + 4, CellStyle.BORDER_THIN);

						col += 5;
						setMergeSheet(wb, sheet, line, line, col,
								col + 4, CellStyle.BORDER_THIN);

						setShrinkToFit(wb, sheet, line, col);
					}
				} else if (i == 2 && systemData.tenkenData.henatukiData.size() > 2) {
					col = 75;
					if (systemData.tenkenData.henatukiData.get(2).boolIka) {

						setMergeSheet(wb, sheet, line, line, col, col + 14,
								CellStyle.BORDER_THIN);

					} else {

						setMergeSheet(wb, sheet, line, line, col,
								col + 4, CellStyle.BORDER_THIN);

						col += 5;
						setMergeSheet(wb, sheet, line, line, col,
								col + 4, CellStyle.BORDER_THIN);

						col += 5;
						setMergeSheet(wb, sheet, line, line, col,
								col + 4, CellStyle.BORDER_THIN);

						setShrinkToFit(wb, sheet, line, col);
					}
				} else if (i == 3 && systemData.tenkenData.henatukiData.size() > 3) {
					col = 106;
					if (systemData.tenkenData.henatukiData.get(3).boolIka) {

						setMergeSheet(wb, sheet, line, line, col, col + 14,
								lineStyle);

					} else {

						setMergeSheet(wb, sheet, line, line, col,
								col + 4, CellStyle.BORDER_THIN);

						col += 5;
						setMergeSheet(wb, sheet, line, line, col,
								col + 4, CellStyle.BORDER_THIN);

						col += 5;
						setMergeSheet(wb, sheet, line, line, col,
								col + 4, CellStyle.BORDER_THIN);

						setShrinkToFit(wb, sheet, line, col);
					}
				} else if (i == 4 && systemData.tenkenData.henatukiData.size() > 4) {

					col = 13;
					if (systemData.tenkenData.henatukiData.get(4).boolIka) {

						setMergeSheet(wb, sheet, line + 7, line + 7, col, col + 14,
								lineStyle);

					} else {

						setMergeSheet(wb, sheet, line + 7, line + 7, col,
								col + 4, lineStyle);

						col += 5;
						setMergeSheet(wb, sheet, line + 7, line + 7, col,
								col + 4, lineStyle);

						col += 5;
						setMergeSheet(wb, sheet, line + 7, line + 7, col,
								col + 4, lineStyle);

						setShrinkToFit(wb, sheet, line + 7, col);
					}
				} else if (i == 5 && systemData.tenkenData.henatukiData.size() > 5) {
					col = 44;
					if (systemData.tenkenData.henatukiData.get(5).boolIka) {

						setMergeSheet(wb, sheet, line + 7, line + 7, col, col + 14,
								lineStyle);

					} else {

						setMergeSheet(wb, sheet, line + 7, line + 7, col,
								col + 4, lineStyle);

						col += 5;
						setMergeSheet(wb, sheet, line + 7, line + 7, col,
								col + 4, lineStyle);

						col += 5;
						setMergeSheet(wb, sheet, line + 7, line + 7, col,
								col + 4, lineStyle);

						setShrinkToFit(wb, sheet, line + 7, col);
					}
				} else if (i == 6 && systemData.tenkenData.henatukiData.size() > 6) {

					col = 75;
					if (systemData.tenkenData.henatukiData.get(6).boolIka) {

						setMergeSheet(wb, sheet, line + 7, line + 7, col, col + 14,
								lineStyle);

					} else {

						setMergeSheet(wb, sheet, line + 7, line + 7, col,
								col + 4, lineStyle);

						col += 5;
						setMergeSheet(wb, sheet, line + 7, line + 7, col,
								col + 4, lineStyle);

						col += 5;
						setMergeSheet(wb, sheet, line + 7, line + 7, col,
								col + 4, lineStyle);

						setShrinkToFit(wb, sheet, line + 7, col);
					}
				} else if (i == 7 && systemData.tenkenData.henatukiData.size() > 7) {
					col = 106;
					if (systemData.tenkenData.henatukiData.get(7).boolIka) {

						setMergeSheet(wb, sheet, line + 7, line + 7, col, col + 14,
								lineStyle);

					} else {

						setMergeSheet(wb, sheet, line + 7, line + 7, col,
								col + 4, lineStyle);

						col += 5;
						setMergeSheet(wb, sheet, line + 7, line + 7, col,
								col + 4, lineStyle);

						col += 5;
						setMergeSheet(wb, sheet, line + 7, line + 7, col,
								col + 4, lineStyle);

						setShrinkToFit(wb, sheet, line + 7, col);
					}
				} else if (i == 8 && systemData.tenkenData.henatukiData.size() > 8) {
					if ("印刷帳票1-変圧器12台".equals(systemData.tenkenData.textCyouhyouFormat)) {

						col = 13;
						if (systemData.tenkenData.henatukiData.get(8).boolIka) {

							setMergeSheet(wb, sheet, line + 14, line + 14, col,
									col + 14, lineStyle);

						} else {

							setMergeSheet(wb, sheet, line + 14, line + 14, col,
									col + 4, lineStyle);

							col += 5;
							setMergeSheet(wb, sheet, line + 14, line + 14, col,
									col + 4, lineStyle);

							col += 5;
							setMergeSheet(wb, sheet, line + 14, line + 14, col,
									col + 4, lineStyle);

							setShrinkToFit(wb, sheet, line + 14, col);
						}
					}
				} else if (i == 9 && systemData.tenkenData.henatukiData.size() > 9) {
					if ("印刷帳票1-変圧器12台".equals(systemData.tenkenData.textCyouhyouFormat)) {

						col = 44;
						if (systemData.tenkenData.henatukiData.get(9).boolIka) {

							setMergeSheet(wb, sheet, line + 14, line + 14, col,
									col + 14, lineStyle);

						} else {

							setMergeSheet(wb, sheet, line + 14, line + 14, col,
									col + 4, lineStyle);

							col += 5;
							setMergeSheet(wb, sheet, line + 14, line + 14, col,
									col + 4, lineStyle);

							col += 5;
							setMergeSheet(wb, sheet, line + 14, line + 14, col,
									col + 4, lineStyle);

							setShrinkToFit(wb, sheet, line + 14, col);
						}
					}
				} else if (i == 10 && systemData.tenkenData.henatukiData.size() > 10) {
					if ("印刷帳票1-変圧器12台".equals(systemData.tenkenData.textCyouhyouFormat)) {

						col = 75;
						if (systemData.tenkenData.henatukiData.get(10).boolIka) {

							setMergeSheet(wb, sheet, line + 14, line + 14, col,
									col + 14, lineStyle);

						} else {

							setMergeSheet(wb, sheet, line + 14, line + 14, col,
									col + 4, lineStyle);

							col += 5;
							setMergeSheet(wb, sheet, line + 14, line + 14, col,
									col + 4, lineStyle);

							col += 5;
							setMergeSheet(wb, sheet, line + 14, line + 14, col,
									col + 4, lineStyle);

							setShrinkToFit(wb, sheet, line + 14, col);
						}
					}
				} else if (i == 11 && systemData.tenkenData.henatukiData.size() > 11) {
					if ("印刷帳票1-変圧器12台".equals(systemData.tenkenData.textCyouhyouFormat)) {

						col = 106;
						if (systemData.tenkenData.henatukiData.get(11).boolIka) {

							setMergeSheet(wb, sheet, line + 14, line + 14, col,
									col + 14, lineStyle);

						} else {

							setMergeSheet(wb, sheet, line + 14, line + 14, col,
									col + 4, lineStyle);

							col += 5;
							setMergeSheet(wb, sheet, line + 14, line + 14, col,
									col + 4, lineStyle);

							col += 5;
							setMergeSheet(wb, sheet, line + 14, line + 14, col,
									col + 4, lineStyle);

							setShrinkToFit(wb, sheet, line + 14, col);
						}
					}
				}
				// targetによる分岐
				if (target == 1) {
					// Writes back into the shared tenkenData. From here on, any reader of
					// textCyouhyouFormat, including later methods in this class, sees "印刷帳票1"
					// instead of null. It also keeps the equals calls below from being made on
					// null.
					if (systemData.tenkenData.textCyouhyouFormat == null) {
						systemData.tenkenData.textCyouhyouFormat = "印刷帳票1";
					}
					// 季時別の場合

					if (systemData.tenkenData.textCyouhyouFormat.equals("印刷帳票1-季時別")) {
						// 列を非表示にする

						{
							// For the exact format "印刷帳票1-季時別", columns 48 through 57 are passed
							// to setCellHidden and columns 58 through 67 to setCellShow, ten
							// columns each.
							int index = 0;
							index = 48;
							setCellHidden(sheet, index);
							index = 49;
							setCellHidden(sheet, index);

							index = 50;
							setCellHidden(sheet, index);
							index = 51;
							setCellHidden(sheet, index);

							index = 52;
							setCellHidden(sheet, index);
							index = 53;
							setCellHidden(sheet, index);

							index = 54;
							setCellHidden(sheet, index);
							index = 55;
							setCellHidden(sheet, index);

							index = 56;
							setCellHidden(sheet, index);
							index = 57;
							setCellHidden(sheet, index);
						}

						// 列を表示にする
						{
							int index = 0;
							index = 58;
							setCellShow(sheet, index);
							index = 59;
							setCellShow(sheet, index);

							index = 60;
							setCellShow(sheet, index);
							index = 61;
							setCellShow(sheet, index);

							index = 62;
							setCellShow(sheet, index);
							index = 63;
							setCellShow(sheet, index);

							index = 64;
							setCellShow(sheet, index);
							index = 65;
							setCellShow(sheet, index);

							index = 66;
							setCellShow(sheet, index);
							index = 67;
							setCellShow(sheet, index);
						}
					}
					// 推移票の場合
					if (systemData.tenkenData.textCyouhyouSuiihyou != null
							&& systemData.tenkenData.textCyouhyouSuiihyou.equals("1")) {
						// 列を非表示にする
						if (systemData.tenkenData.textCyouhyouFormat.equals("印刷帳票1-変圧器12台")) {

							// Reached when textCyouhyouSuiihyou is "1"; the null check above makes
							// a missing value skip both branches. For the exact 12-transformer
							// format it hides 63, 64, 73 and 74, then shows 75, 76 and 77.
							int index = 0;
							index = 63;
							setCellHidden(sheet, index);
							index = 64;
							setCellHidden(sheet, index);

							index = 73;
							setCellHidden(sheet, index);
							index = 74;
							setCellHidden(sheet, index);
							// 列を表示にする

							index = 75;
							setCellShow(sheet, index);
							index = 76;
							setCellShow(sheet, index);
							index = 77;
							setCellShow(sheet, index);
						} else {

							// Every other format uses the same pattern shifted 7 columns left: it
							// hides 56, 57, 66 and 67, then shows 68, 69 and 70. This runs after
							// the 季時別 block, so for "印刷帳票1-季時別" with the flag set, columns 66 and
							// 67 end hidden even though that block showed them.
							int index = 0;
							index = 56;
							setCellHidden(sheet, index);
							index = 57;
							setCellHidden(sheet, index);

							index = 66;
							setCellHidden(sheet, index);
							index = 67;
							setCellHidden(sheet, index);
							// 列を表示にする

							index = 68;
							setCellShow(sheet, index);
							index = 69;
							setCellShow(sheet, index);
							index = 70;
							setCellShow(sheet, index);
						}
					}

				}
			}
		}
	}

	/**
	 * 帳票へのデータ反映（高圧）
	 */
	@Override
	public void CyouhyouKouatsuPrint(HashMap<String, PrintItem> mapDataTenken, String key, SystemData systemData) {
		// 受電盤が無い場合
		if (systemData.tenkenData.checkJyudenbanNasi) {
			// Runs only when checkJyudenbanNasi is true. Whatever was stored under 受電盤_電圧RS is
			// replaced by itemJyudenbanNasi marked true. The entry name gets no suffix appended.
			mapDataTenken.remove("受電盤_電圧RS");
			mapDataTenken.put("受電盤_電圧RS",
					new PrintItem(systemData.tenkenData.itemJyudenbanNasi, true));
		}
	}

	/**
	 * Writes meter title labels from keiyakuSyubetuData.textMeterTitle under 検針項目名N plus key.
	 * Nothing is written when the contract object is null. With no month set, only title 1 is
	 * written, from index 0.
	 */
	@Override
	public void CyouhyouKenshinTitle(HashMap<String, PrintItem> mapDataTenken, SystemData systemData,
									 BaseKeiyaku keiyakuSyubetuData, String key) {
		if (keiyakuSyubetuData != null) {
			if (systemData.tenkenData.textKensinNijtijiMonth == null) {
				mapDataTenken.put("検針項目名1" + key,
						new PrintItem(keiyakuSyubetuData.textMeterTitle[0], false));
			} else {

				// A format containing "季時別" writes four titles from indexes 0 to 3. On this path
				// textMeterTitle needs at least four entries, or the array access throws.
				if (DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "季時別")) {

					// 季時別の場合１から４の順にタイトルをセットする
					mapDataTenken.put("検針項目名1" + key,
							new PrintItem(keiyakuSyubetuData.textMeterTitle[0], false));
					mapDataTenken.put("検針項目名2" + key,
							new PrintItem(keiyakuSyubetuData.textMeterTitle[1], false));
					mapDataTenken.put("検針項目名3" + key,
							new PrintItem(keiyakuSyubetuData.textMeterTitle[2], false));
					mapDataTenken.put("検針項目名4" + key,
							new PrintItem(keiyakuSyubetuData.textMeterTitle[3], false));

				} else {

					// The month is compared as a two-digit string: "07", "08" or "09" chooses
					// index 0, and anything else chooses index 1. For example, "08" gives
					// textMeterTitle[0], while "12" or an unpadded "8" gives textMeterTitle[1].
					// Only 検針項目名1 is written on this path.
					if (systemData.tenkenData.textKensinNijtijiMonth.equals("07") ||
							systemData.tenkenData.textKensinNijtijiMonth.equals("08") ||
							systemData.tenkenData.textKensinNijtijiMonth.equals("09")) {

						// 7〜9月
						mapDataTenken.put("検針項目名1" + key,
								new PrintItem(keiyakuSyubetuData.textMeterTitle[0], false));
					} else {

						// 7〜9月以外
						mapDataTenken.put("検針項目名1" + key,
								new PrintItem(keiyakuSyubetuData.textMeterTitle[1], false));
					}
				}
			}
		}
	}

	/**
	 * Builds the meter-reading print entries, each key suffixed with key. tenkenData holds two
	 * parallel sets, the Genzai items and the Kensin items. itemCheckboxYusen equal to "2" selects
	 * the Genzai set for the branch below, and any other value selects the Kensin set. Day counts
	 * and daily averages are computed first because both branches reuse them.
	 */
	@Override
	public void CyouhyouKenshinData(HashMap<String, PrintItem> mapDataTenken, SystemData systemData, BaseKeiyaku keiyakuSyubetuData, String key) {
		// Day count between the Genzai current and previous dates via Common.getNissu, carrying
		// the current date item's color, style and bgcolor.
		Item nissuuGA = new Item(Common.getNissu(systemData.tenkenData.itemGenzaiKongetuHiduke.text, systemData.tenkenData.itemGenzaiSengetuHiduke.text),
				systemData.tenkenData.itemGenzaiKongetuHiduke.color,
				systemData.tenkenData.itemGenzaiKongetuHiduke.style,
				systemData.tenkenData.itemGenzaiKongetuHiduke.bgcolor);
		// Day count for the Kensin date pair, computed the same way.
		Item nissuu = new Item(Common.getNissu(systemData.tenkenData.itemKensinKongetuHiduke.text, systemData.tenkenData.itemKensinSengetuHiduke.text),
				systemData.tenkenData.itemKensinSengetuHiduke.color,
				systemData.tenkenData.itemKensinSengetuHiduke.style,
				systemData.tenkenData.itemKensinSengetuHiduke.bgcolor);
		// Stays an empty Item unless the day count text is non-empty and the Genzai usage is
		// non-empty. In those cases missing data prints as this empty item instead of a division
		// result.
		Item denryoryouHeikinGA = new Item();
		if (!"".equals(nissuuGA.text) && DataManager.isEmpty(systemData.tenkenData.itemGenzaiDenryokuryou) == false) {
			// Usage divided by days through Common.getDivide with 2 as its third argument, then
			// passed through Common.formatInteger. The usage item's color, style and bgcolor carry
			// over.
			denryoryouHeikinGA = new Item((Common.formatInteger(Common
                    .getDivide(systemData.tenkenData.itemGenzaiDenryokuryou.text,
                            nissuuGA.text, 2))), systemData.tenkenData.itemGenzaiDenryokuryou.color,
					systemData.tenkenData.itemGenzaiDenryokuryou.style,
					systemData.tenkenData.itemGenzaiDenryokuryou.bgcolor);
		}
		// The Kensin average has no emptiness guard, so its text is whatever getDivide and
		// formatInteger produce for the given inputs, empty ones included.
		Item denryoryouHeikin = new Item((Common.formatInteger(Common
                .getDivide(systemData.tenkenData.itemKensinDenryokuryou.text,
                        nissuu.text, 2))), systemData.tenkenData.itemKensinDenryokuryou.color,
				systemData.tenkenData.itemKensinDenryokuryou.style,
				systemData.tenkenData.itemKensinDenryokuryou.bgcolor);
		// Both averages are always written under their own keys; only 電力量_一日平均 below depends on
		// the selection.
		mapDataTenken.put("検針値_一日平均" + key,
				new PrintItem(new Item(denryoryouHeikin.text, denryoryouHeikin.color, denryoryouHeikin.style,
						denryoryouHeikin.bgcolor), true));
		mapDataTenken.put("現在値_一日平均" + key,
				new PrintItem(denryoryouHeikinGA, true));
		if (DataManager.equals(systemData.tenkenData.itemCheckboxYusen, "2")) {
			mapDataTenken.put("電力量_一日平均" + key,
					new PrintItem(denryoryouHeikinGA, true));
		} else {
			mapDataTenken.put("電力量_一日平均" + key,
					new PrintItem(new Item(denryoryouHeikin.text, denryoryouHeikin.color, denryoryouHeikin.style,
							denryoryouHeikin.bgcolor), true));
		}

		// Genzai branch. Each date entry is written only when its item is non-null; otherwise any
		// earlier value under that key stays in the map.
		if (DataManager.equals(systemData.tenkenData.itemCheckboxYusen, "2")) {

			// 印刷検針日
			if (systemData.tenkenData.itemGenzaiKongetuHiduke != null) {
				mapDataTenken.put("印刷検針日" + key,
						new PrintItem(new Item(Common.ExchangeYMD(systemData.tenkenData.itemGenzaiKongetuHiduke.text),
								systemData.tenkenData.itemGenzaiKongetuHiduke.color,
								systemData.tenkenData.itemGenzaiKongetuHiduke.style,
								systemData.tenkenData.itemGenzaiKongetuHiduke.bgcolor), true));
			}
			// 印刷先月検針日
			if (systemData.tenkenData.itemGenzaiSengetuHiduke != null) {
				mapDataTenken.put("印刷先月検針日" + key,
						new PrintItem(new Item(Common.ExchangeYMD(systemData.tenkenData.itemGenzaiSengetuHiduke.text),
								systemData.tenkenData.itemGenzaiSengetuHiduke.color,
								systemData.tenkenData.itemGenzaiSengetuHiduke.style,
								systemData.tenkenData.itemGenzaiSengetuHiduke.bgcolor), true));
			}
			// 今回指示1_上 shows the fixed text 別記参照 instead of reading 1 when the format contains
			// "印刷帳票1-季時別". The plain 今回指示1 entry below is written in both cases.
			if (DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "印刷帳票1-季時別") == false) {
				mapDataTenken.put("今回指示1_上" + key,
						new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiKongetu1.text, systemData.settei.textKensinKeta),
								systemData.tenkenData.itemGenzaiKongetu1.color,
								systemData.tenkenData.itemGenzaiKongetu1.style,
								systemData.tenkenData.itemGenzaiKongetu1.bgcolor), true));
			} else {
				mapDataTenken.put("今回指示1_上" + key,
						new PrintItem(new Item("別記参照",
								systemData.tenkenData.itemGenzaiKongetu1.color,
								systemData.tenkenData.itemGenzaiKongetu1.style,
								systemData.tenkenData.itemGenzaiKongetu1.bgcolor), true));
			}
			// 今回検針情報
			mapDataTenken.put("今回指示1" + key,
					new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiKongetu1.text, systemData.settei.textKensinKeta),
							systemData.tenkenData.itemGenzaiKongetu1.color,
							systemData.tenkenData.itemGenzaiKongetu1.style,
							systemData.tenkenData.itemGenzaiKongetu1.bgcolor), true));
			mapDataTenken.put("今回指示2" + key,
					new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiKongetu2.text, systemData.settei.textKensinKeta),
							systemData.tenkenData.itemGenzaiKongetu2.color,
							systemData.tenkenData.itemGenzaiKongetu2.style,
							systemData.tenkenData.itemGenzaiKongetu2.bgcolor), true));
			mapDataTenken.put("今回指示3" + key,
					new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiKongetu3.text, systemData.settei.textKensinKeta),
							systemData.tenkenData.itemGenzaiKongetu3.color,
							systemData.tenkenData.itemGenzaiKongetu3.style,
							systemData.tenkenData.itemGenzaiKongetu3.bgcolor), true));
			mapDataTenken.put("今回指示4" + key,
					new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiKongetu4.text, systemData.settei.textKensinKeta),
							systemData.tenkenData.itemGenzaiKongetu4.color,
							systemData.tenkenData.itemGenzaiKongetu4.style,
							systemData.tenkenData.itemGenzaiKongetu4.bgcolor), true));
			// 最大電力 combines the current demand item with itemJyouritu via DataManager.getMultiply,
			// then DataManager.round, both given 0. 今月最大電力 combines the same pair as text through
			// Common.getMultiply.
			mapDataTenken.put("最大電力" + key,
					new PrintItem(new Item(Common.formatDecimal(DataManager.round(DataManager.getMultiply(
							systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku, systemData.tenkenData.itemJyouritu, 0), 0)),
							systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.color,
							systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.style,
							systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.bgcolor), true));
			mapDataTenken.put("今月最大電力" + key,
					new PrintItem(new Item(Common.formatDecimal(Common.getMultiply(
							systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.text, systemData.tenkenData.itemJyouritu.text, 0)),
							systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.color,
							systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.style,
							systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.bgcolor), true));
			mapDataTenken.put("今月力率"+key, new PrintItem(systemData.tenkenData.itemGenzaiKongetuRikiritu, true));
			// 前回指示1_上 switches to 別記参照 only when the format contains "印刷帳票1-季時別1".
			if (DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "印刷帳票1-季時別1") == false) {
				mapDataTenken.put("前回指示1_上"+key,
						new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiSengetu1.text, systemData.settei.textKensinKeta),
								systemData.tenkenData.itemGenzaiSengetu1.color,
								systemData.tenkenData.itemGenzaiSengetu1.style,
								systemData.tenkenData.itemGenzaiSengetu1.bgcolor), true));
			} else {
				mapDataTenken.put("前回指示1_上"+key,
						new PrintItem(new Item("別記参照",
								systemData.tenkenData.itemGenzaiSengetu1.color,
								systemData.tenkenData.itemGenzaiSengetu1.style,
								systemData.tenkenData.itemGenzaiSengetu1.bgcolor), true));
			}
			// 前回検針情報
			mapDataTenken.put("前回指示1"+key , new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiSengetu1.text, systemData.settei.textKensinKeta),
					systemData.tenkenData.itemGenzaiSengetu1.color,
					systemData.tenkenData.itemGenzaiSengetu1.style,
					systemData.tenkenData.itemGenzaiSengetu1.bgcolor), true));
			mapDataTenken.put("前回指示2"+key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiSengetu2.text, systemData.settei.textKensinKeta),
					systemData.tenkenData.itemGenzaiSengetu2.color,
					systemData.tenkenData.itemGenzaiSengetu2.style,
					systemData.tenkenData.itemGenzaiSengetu2.bgcolor), true));
			mapDataTenken.put("前回指示3"+key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiSengetu3.text, systemData.settei.textKensinKeta),
					systemData.tenkenData.itemGenzaiSengetu3.color,
					systemData.tenkenData.itemGenzaiSengetu3.style,
					systemData.tenkenData.itemGenzaiSengetu3.bgcolor), true));
			mapDataTenken.put("前回指示4"+key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiSengetu4.text, systemData.settei.textKensinKeta),
					systemData.tenkenData.itemGenzaiSengetu4.color,
					systemData.tenkenData.itemGenzaiSengetu4.style,
					systemData.tenkenData.itemGenzaiSengetu4.bgcolor), true));
			// In this branch the previous demand goes under 先月現在電力, while the Kensin branch uses
			// 先月最大電力. A template cell bound to one of these keys is filled for only one selection.
			mapDataTenken.put("先月現在電力"+key,
					new PrintItem(new Item(Common.formatDecimal(systemData.tenkenData.itemGenzaiSengetuGenzaiDenryoku.text),
							systemData.tenkenData.itemGenzaiSengetuGenzaiDenryoku.color,
							systemData.tenkenData.itemGenzaiSengetuGenzaiDenryoku.style,
							systemData.tenkenData.itemGenzaiSengetuGenzaiDenryoku.bgcolor), true));
			mapDataTenken.put("先月力率"+key, new PrintItem(systemData.tenkenData.itemGenzaiSengetuRikiritu, true));
			mapDataTenken.put("電力量1"+key,
                    new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemGenzaiDenryokuryou1.text),
                            systemData.tenkenData.itemGenzaiDenryokuryou1.color,
                            systemData.tenkenData.itemGenzaiDenryokuryou1.style,
                            systemData.tenkenData.itemGenzaiDenryokuryou1.bgcolor), true));
			mapDataTenken.put("電力量2"+key,
                    new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemGenzaiDenryokuryou2.text),
                            systemData.tenkenData.itemGenzaiDenryokuryou2.color,
                            systemData.tenkenData.itemGenzaiDenryokuryou2.style,
                            systemData.tenkenData.itemGenzaiDenryokuryou2.bgcolor), true));
			mapDataTenken.put("電力量3"+key,
                    new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemGenzaiDenryokuryou3.text),
                            systemData.tenkenData.itemGenzaiDenryokuryou3.color,
                            systemData.tenkenData.itemGenzaiDenryokuryou3.style,
                            systemData.tenkenData.itemGenzaiDenryokuryou3.bgcolor), true));
			mapDataTenken.put("電力量4"+key,
                    new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemGenzaiDenryokuryou4.text),
                            systemData.tenkenData.itemGenzaiDenryokuryou4.color,
                            systemData.tenkenData.itemGenzaiDenryokuryou4.style,
                            systemData.tenkenData.itemGenzaiDenryokuryou4.bgcolor), true));
			mapDataTenken.put("使用電力量"+key,
					new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemGenzaiDenryokuryou.text),
							systemData.tenkenData.itemGenzaiDenryokuryou.color,
							systemData.tenkenData.itemGenzaiDenryokuryou.style,
							systemData.tenkenData.itemGenzaiDenryokuryou.bgcolor), true));
			// The per-day figure, the usage-over-contract value and the interval entry all use the
			// guarded Genzai average and the Genzai day count.
			mapDataTenken.put("電気量_一日平均"+key, new PrintItem(denryoryouHeikinGA, true));
			// getSiyoudenryokuDivKeiyakuDenryoku receives the daily average and
			// itemKeiyakuDenryoku. Its text takes the color, style and bgcolor of the Genzai usage
			// item.
			mapDataTenken.put("月額使用電力量/契約電力"+key, new PrintItem(new Item(
					DataManager.getSiyoudenryokuDivKeiyakuDenryoku(denryoryouHeikinGA, systemData.tenkenData.itemKeiyakuDenryoku),
					systemData.tenkenData.itemGenzaiDenryokuryou.color,
					systemData.tenkenData.itemGenzaiDenryokuryou.style,
					systemData.tenkenData.itemGenzaiDenryokuryou.bgcolor)
					, true));
			mapDataTenken.put("検針間隔_日"+key, new PrintItem(nissuuGA, true));
		} else {
			// 印刷検針日
			if (systemData.tenkenData.itemKensinKongetuHiduke != null) {
				mapDataTenken.put("印刷検針日"+key,
						new PrintItem(new Item(Common.ExchangeYMD(systemData.tenkenData.itemKensinKongetuHiduke.text),
								systemData.tenkenData.itemKensinKongetuHiduke.color,
								systemData.tenkenData.itemKensinKongetuHiduke.style,
								systemData.tenkenData.itemKensinKongetuHiduke.bgcolor), true));
			}
			// 印刷先月検針日
			if (systemData.tenkenData.itemKensinSengetuHiduke != null) {
				mapDataTenken.put("印刷先月検針日"+key,
						new PrintItem(new Item(Common.ExchangeYMD(systemData.tenkenData.itemKensinSengetuHiduke.text),
								systemData.tenkenData.itemKensinSengetuHiduke.color,
								systemData.tenkenData.itemKensinSengetuHiduke.style,
								systemData.tenkenData.itemKensinSengetuHiduke.bgcolor), true));
			}
			if (DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "印刷帳票1-季時別") == false) {
				mapDataTenken.put("今回指示1_上"+key,
						new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinKongetu1.text, systemData.settei.textKensinKeta),
								systemData.tenkenData.itemKensinKongetu1.color,
								systemData.tenkenData.itemKensinKongetu1.style,
								systemData.tenkenData.itemKensinKongetu1.bgcolor), true));
			} else {
				mapDataTenken.put("今回指示1_上"+key, new PrintItem(new Item("別記参照",
						systemData.tenkenData.itemKensinKongetu1.color,
						systemData.tenkenData.itemKensinKongetu1.style,
						systemData.tenkenData.itemKensinKongetu1.bgcolor), true));
			}
			// 今回検針情報
			mapDataTenken.put("今回指示1"+key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinKongetu1.text, systemData.settei.textKensinKeta),
					systemData.tenkenData.itemKensinKongetu1.color,
					systemData.tenkenData.itemKensinKongetu1.style,
					systemData.tenkenData.itemKensinKongetu1.bgcolor), true));
			mapDataTenken.put("今回指示2"+key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinKongetu2.text, systemData.settei.textKensinKeta),
					systemData.tenkenData.itemKensinKongetu2.color,
					systemData.tenkenData.itemKensinKongetu2.style,
					systemData.tenkenData.itemKensinKongetu2.bgcolor), true));
			mapDataTenken.put("今回指示3"+key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinKongetu3.text, systemData.settei.textKensinKeta),
					systemData.tenkenData.itemKensinKongetu3.color,
					systemData.tenkenData.itemKensinKongetu3.style,
					systemData.tenkenData.itemKensinKongetu3.bgcolor), true));
			mapDataTenken.put("今回指示4" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinKongetu4.text, systemData.settei.textKensinKeta),
					systemData.tenkenData.itemKensinKongetu4.color,
					systemData.tenkenData.itemKensinKongetu4.style,
					systemData.tenkenData.itemKensinKongetu4.bgcolor), true));
			// Here 今月最大電力 is the Kensin reading formatted as it is, and only 最大電力 below is
			// combined with itemJyouritu.
			mapDataTenken.put("今月最大電力" + key,
					new PrintItem(new Item(Common.formatDecimal(systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.text),
							systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.color,
							systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.style,
							systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.bgcolor), true));
			mapDataTenken.put("最大電力" + key,
					new PrintItem(new Item(Common.formatDecimal(DataManager.round(DataManager.getMultiply(
							systemData.tenkenData.itemKensinKongetuSaidaiDenryoku, systemData.tenkenData.itemJyouritu, 0), 0)),
							systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.color,
							systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.style,
							systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.bgcolor), true));
			mapDataTenken.put("今月力率"+key, new PrintItem(systemData.tenkenData.itemKensinKongetuRikiritu, true));
			if (DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "印刷帳票1-季時別1") == false) {
				mapDataTenken.put("前回指示1_上"+key,
						new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinSengetu1.text, systemData.settei.textKensinKeta),
								systemData.tenkenData.itemKensinSengetu1.color,
								systemData.tenkenData.itemKensinSengetu1.style,
								systemData.tenkenData.itemKensinSengetu1.bgcolor), true));
			} else {
				mapDataTenken.put("前回指示1_上"+key,
						new PrintItem(new Item("別記参照", systemData.tenkenData.itemKensinSengetu1.color, systemData.tenkenData.itemKensinSengetu1.style,
								systemData.tenkenData.itemKensinSengetu1.bgcolor), true));
			}
			// 前回検針情報
			mapDataTenken.put("前回指示1"+key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinSengetu1.text, systemData.settei.textKensinKeta),
					systemData.tenkenData.itemKensinSengetu1.color,
					systemData.tenkenData.itemKensinSengetu1.style,
					systemData.tenkenData.itemKensinSengetu1.bgcolor), true));
			mapDataTenken.put("前回指示2"+key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinSengetu2.text, systemData.settei.textKensinKeta),
					systemData.tenkenData.itemKensinSengetu2.color,
					systemData.tenkenData.itemKensinSengetu2.style,
					systemData.tenkenData.itemKensinSengetu2.bgcolor), true));
			mapDataTenken.put("前回指示3"+key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinSengetu3.text, systemData.settei.textKensinKeta),
					systemData.tenkenData.itemKensinSengetu3.color,
					systemData.tenkenData.itemKensinSengetu3.style,
					systemData.tenkenData.itemKensinSengetu3.bgcolor), true));
			mapDataTenken.put("前回指示4"+key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinSengetu4.text, systemData.settei.textKensinKeta),
					systemData.tenkenData.itemKensinSengetu4.color,
					systemData.tenkenData.itemKensinSengetu4.style,
					systemData.tenkenData.itemKensinSengetu4.bgcolor), true));
			// The previous-month maximum goes under 先月最大電力 on this branch.
			mapDataTenken.put("先月最大電力"+key,
					new PrintItem(new Item(Common.formatDecimal(systemData.tenkenData.itemKensinSengetuSaidaiDenryoku.text),
							systemData.tenkenData.itemKensinSengetuSaidaiDenryoku.color,
							systemData.tenkenData.itemKensinSengetuSaidaiDenryoku.style,
							systemData.tenkenData.itemKensinSengetuSaidaiDenryoku.bgcolor), true));
			mapDataTenken.put("先月力率"+key, new PrintItem(systemData.tenkenData.itemKensinSengetuRikiritu, true));
			mapDataTenken.put("電力量1"+key,
					new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemKensinDenryokuryou1.text),
							systemData.tenkenData.itemKensinDenryokuryou1.color,
							systemData.tenkenData.itemKensinDenryokuryou1.style,
							systemData.tenkenData.itemKensinDenryokuryou1.bgcolor), true));
			mapDataTenken.put("電力量2"+key,
					new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemKensinDenryokuryou2.text),
							systemData.tenkenData.itemKensinDenryokuryou2.color,
							systemData.tenkenData.itemKensinDenryokuryou2.style,
							systemData.tenkenData.itemKensinDenryokuryou2.bgcolor), true));
			mapDataTenken.put("電力量3"+key,
					new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemKensinDenryokuryou3.text),
							systemData.tenkenData.itemKensinDenryokuryou3.color,
							systemData.tenkenData.itemKensinDenryokuryou3.style,
							systemData.tenkenData.itemKensinDenryokuryou3.bgcolor), true));
			mapDataTenken.put("電力量4"+key,
					new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemKensinDenryokuryou4.text),
							systemData.tenkenData.itemKensinDenryokuryou4.color,
							systemData.tenkenData.itemKensinDenryokuryou4.style,
							systemData.tenkenData.itemKensinDenryokuryou4.bgcolor), true));
			mapDataTenken.put("使用電力量"+key,
					new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemKensinDenryokuryou.text),
							systemData.tenkenData.itemKensinDenryokuryou.color,
							systemData.tenkenData.itemKensinDenryokuryou.style,
							systemData.tenkenData.itemKensinDenryokuryou.bgcolor), true));
			// The per-day figure, the usage-over-contract input and the interval use the unguarded
			// Kensin average and day count.
			mapDataTenken.put("電気量_一日平均"+key, new PrintItem(denryoryouHeikin, true));
			mapDataTenken.put("月額使用電力量/契約電力"+key, new PrintItem(new Item(
					DataManager.getSiyoudenryokuDivKeiyakuDenryoku(denryoryouHeikin, systemData.tenkenData.itemKeiyakuDenryoku),
					systemData.tenkenData.itemGenzaiDenryokuryou.color,
					systemData.tenkenData.itemGenzaiDenryokuryou.style,
					systemData.tenkenData.itemGenzaiDenryokuryou.bgcolor)
					, true));
			mapDataTenken.put("検針間隔_日"+key, new PrintItem(nissuu, true));
		}

	}

	/**
	 * Runs per output cell. Only cells whose key contains one of the five 変圧器_ markers listed are
	 * changed; every other cell passes through untouched.
	 */
	@Override
	public void CyouhyouHenatsukiDenryuFontSize(HSSFWorkbook wb, HSSFSheet sheet, OutputDataCell cell, PrintItem pi) {


		if (cell.key.contains("変圧器_電流R")
				|| cell.key.contains("変圧器_電流S")
				|| cell.key.contains("変圧器_電流T")
				|| cell.key.contains("変圧器_電圧")
				|| cell.key.contains("変圧器_定格電流")
		) {
			// The CellStyle and the HSSFFont are workbook-level POI objects. Any other cell that
			// references the same style or font index gets the same size and alignment change.
			CellStyle style = sheet.getRow(cell.row).getCell(cell.col).getCellStyle();
			HSSFFont font = wb.getFontAt(sheet
					.getRow(cell.row).getCell(cell.col).getCellStyle()
					.getFontIndex());
			// More than three characters selects 8 points, otherwise 9. For example, "12.5" (four
			// characters) prints at 8 and "100" (three characters) at 9.
			if (3 < pi.item.text.length()) {
				font.setFontHeightInPoints((short) 8);
			} else {
				font.setFontHeightInPoints((short) 9);
			}
			style.setFont(font);

			// Centres the text both vertically and horizontally. setCellStyle then puts the same
			// style object back on the cell.
			style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
			style.setAlignment(CellStyle.ALIGN_CENTER);
			sheet.getRow(cell.row).getCell(cell.col).setCellStyle(style);
		}
	}

}
