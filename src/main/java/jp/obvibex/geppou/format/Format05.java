/*
 * Defines one paper layout's 30-point inspection list and its spreadsheet handling. setCyouhyou
 * picks the raw template resource and appends a sheet name according to textCyouhyouFormat.
 * CyouhyouKouatsuFormat and CyouhyouHenatsukiFormat then change the first sheet of an HSSF
 * workbook, merging regions or showing and hiding indexes through helpers inherited from Format.
 * CyouhyouKouatsuPrint swaps the 受電盤_電圧RS value in a print map when checkJyudenbanNasi is set. All
 * settings are read from systemData.tenkenData, and the checklist is kept in the inherited
 * listTenkenKasyo field.
 */
package jp.obvibex.geppou.format;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import jp.obvibex.flamework.Item;
import jp.obvibex.flamework.PrintItem;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.Data.TenkenKasyoData;
import jp.obvibex.geppou.R;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;

public class Format05 extends Format {
	/**
	 * @see jp.obvibex.geppou.format.BaseFormat#setTenkenKasyoListData()
	 */
	public ArrayList<TenkenKasyoData> setTenkenKasyoListData() {
		// The list is filled only on the first call, while the inherited field is null; later
		// calls return that same list.
		if (listTenkenKasyo == null) {
			listTenkenKasyo = new ArrayList<TenkenKasyoData>();
			// There are thirty entries. The 15th and 30th have empty labels and 接地線 appears twice,
			// so a label alone does not identify an entry.
			listTenkenKasyo.add(new TenkenKasyoData(new Item("区分開閉器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("電線・ケーブル"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("支持物・碍子類"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受電盤・外柱施錠設備類"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("断路器・電力ヒューズ"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("遮断器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("開閉器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("計器用変圧器・変流器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("避雷器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("地絡継電器、変流器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("高圧カットアウト"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("変圧器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("電力コンデンサ、リアクトル"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("接地線"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item(""), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("配電盤、分電盤"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("開閉器類"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("配線(屋外)"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("配線(屋内)"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("接地線"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("配線器具"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("照明器具"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("低圧コンデンサ"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("電動機"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("溶接機"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("電熱器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("蓄電池設備"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("漏電監視システム"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用発電機"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item(""), null, null, null));
		}
		return listTenkenKasyo;
	}

	/**
	 * 高圧受電の場合のシート作成を行います。
	 * 
	 * @param workbook
	 * @param systemData
	 * @param tenkenMode
	 */
	public void CyouhyouKouatsuFormat(HSSFWorkbook workbook, SystemData systemData,
			int tenkenMode) {
		// Merges start at row 0, or at row 16 when tenkenMode is 1 or 2; any other mode keeps 0.
		int startRow = 0;
		Sheet sheet = workbook.getSheetAt(0);
		// モード1・2の場合は開始行をずらす
		if (tenkenMode == 1
				|| tenkenMode == 2) {
			startRow = 0 + 16;
		}
		// checkJyudenbanNasi が未チェックの場合は4列ごとに結合する
		if (systemData.tenkenData.checkJyudenbanNasi == false) {
			// This makes three blocks of four columns: i=0 gives 0–3, i=1 gives 4–7 and i=2 gives
			// 8–11. Each spans startRow to startRow+10, for example rows 16–26 in mode 1. The call
			// after the loop adds columns 12–17.
			for (int i = 0; i < 3; i++) {
				setMergeSheet(workbook, sheet, startRow, startRow + 10, 0 + (i * 4), (i + 1) * 4 + 0 - 1,
						(short) 1);
			}
			setMergeSheet(workbook, sheet, startRow, startRow + 10, 12, 12 + 5, (short) 1);
		} else {

			// With checkJyudenbanNasi set, one region replaces the four: rows startRow to
			// startRow+9 and columns 0–16. That is one row and one column shorter than the split
			// layout.
			setMergeSheet(workbook, sheet, startRow, startRow + 10 - 1, 0, 12 + 5 - 1, (short) 1);
		}
	}

	/**
	 * 変電所の場合のシート作成を行います。
	 * 
	 * @param workbook
	 * @param systemData
	 * @param tenkenMode
	 */
	public void CyouhyouHenatsukiFormat(HSSFWorkbook workbook, SystemData systemData, int tenkenMode) {
		Sheet sheet = workbook.getSheetAt(0);
				// Indexes 81–83 are shown and 79–80 hidden only when the format is unset or 印刷帳票5
				// and textCyouhyouSuiihyou is exactly "1"; otherwise the sheet stays as the
				// template has it.
				if(
					(systemData.tenkenData.textCyouhyouFormat == null ||
					systemData.tenkenData.textCyouhyouFormat.equals("印刷帳票5") ) &&
					systemData.tenkenData.textCyouhyouSuiihyou != null &&
					systemData.tenkenData.textCyouhyouSuiihyou.equals("1")
					){
            	setCellShow(sheet, 81);
            	setCellShow(sheet, 82);
            	setCellShow(sheet, 83);
				setCellHidden(sheet, 79);
				setCellHidden(sheet, 80);
		}
	}
    /**
     * 印刷帳簿のフォーマットを選択します
     * @param context
     * @param systemData
     * @param format
     * @return
     */
    public int setCyouhyou(Context context, SystemData systemData, ArrayList<String> format) {
    	// This is the default template. A format other than the two checked below still returns it
    	// but appends no name to format.
    	int fileID =  R.raw.sheets_kyusyu;

		// A null textCyouhyouFormat is treated as "印刷帳票5", the same as in
		// CyouhyouHenatsukiFormat.
		if("印刷帳票5-グラフ付".equals(systemData.tenkenData.textCyouhyouFormat)){
			format.add(context.getString(R.string.format_kyusyu));
			// The graph variant appends the same sheet name as the plain one and changes only the
			// template resource.
			fileID =  R.raw.sheets_kyusyu_graph;
		}else if(systemData.tenkenData.textCyouhyouFormat == null ||
				systemData.tenkenData.textCyouhyouFormat.equals("印刷帳票5")){
			format.add(context.getString(R.string.format_kyusyu));
		}
    	return fileID;
    }
    /**
     * checkJyudenbanNasi の場合、受電盤の電圧RS項目を置き換えます
     * @param mapDataTenken 対象のマップ
     * @param key キーの接尾辞
     * @param systemData システム情報
     */
	public void CyouhyouKouatsuPrint(HashMap<String, PrintItem> mapDataTenken, String key,
			SystemData systemData) {
		// When the flag is false the map is left untouched. When it is set, the key built from the
		// suffix (for example "受電盤_電圧RS" + "_1") maps to a new PrintItem holding
		// itemJyudenbanNasi.
		if (systemData.tenkenData.checkJyudenbanNasi) {
			mapDataTenken.remove("受電盤_電圧RS" + key);
			mapDataTenken.put("受電盤_電圧RS" + key, new PrintItem(systemData.tenkenData.itemJyudenbanNasi, true));
		}

	}
}
