/*
 * Fills a bundled XLS template of solar generator inspection sheets with one generator's data per
 * sheet and saves it for printing. setTenkenData must run first: it stores the SystemData and
 * loads the inspector and inspection-place lists, and every later step reads dataSystem.
 * saveTenkenFormat then builds one key-to-PrintItem map per generator into mapList, loads the
 * template, collects its ${key} cells per sheet, keeps only the generator sheets and writes
 * values, number formats, fonts, colours, margins and fit-to-page into them. The workbook is saved
 * in the app data directory, copyExcelData copies it to external storage, and print hands that
 * copy to the print app.
 */
package jp.obvibex.geppou.print;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.obvibex.flamework.Item;
import jp.obvibex.flamework.PrintItem;
import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.Data.HatudenkiTaiyoukouData;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.PrintSetup;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellRangeAddress;

public class Excel_tHatudenki {

	// 1	TM印字
	public final static int PrinterMode_TM = 1;
	// 2	YMD印字
	public final static int PrinterMode_YMD = 2;
	// 3	Decimal(数値)印字
	public final static int PrinterMode_DECIMAL = 3;
	// 4	点検値印字
	public final static int PrinterMode_KENSINTI = 4;
	// 　印字中フラグ
	public static boolean flagPrinting = false;

	/**
	 * エクセル列格納用
	 */
	class OutputDataCell {
		/**
		 * 出力data Key名
		 */
		public String key;
		/**
		 * 出力data 列No
		 */
		public int col;
		/**
		 * 出力data 行No
		 */
		public int row;

		/**
		 * Key名を設定し、正しくKeyを取得できた場合にTrueを返却します。
		 * 
		 * @param text
		 *            : セル内容
		 * @param col_in
		 *            : 列No
		 * @param row_in
		 *            : 行No
		 * @return Boolean
		 */
		public boolean setKey(String text, int col_in, int row_in) {
			boolean result = false;

			final String str_start = "${";
			final String str_end = "}";

			// The key runs from just after the first "${" to the first "}" after it. Example:
			// "${点検結果1}" gives 点検結果1. Only one placeholder per cell is read, and a "${" with
			// no "}" after it is none.
			int pos_start = text.indexOf(str_start, 0);
			if (pos_start != -1 && text.indexOf(str_end, pos_start) != -1) {
				int pos_end = text.indexOf(str_end, pos_start);
				key = text.substring(pos_start + str_start.length(), pos_end);

				col = col_in;
				row = row_in;
				result = true;
			}
			return result;
		}
	}

	/**
	 * One map per generator, added by readTenkenData in generator order. Nothing in this class
	 * clears the list, so each saveTenkenFormat call appends to the maps already held.
	 */
	ArrayList<HashMap<String, PrintItem>> mapList = new ArrayList<HashMap<String, PrintItem>>();

	Context	context;

	// Excel
	String ExcelFileName = "temporary_thatudenki.xls";
	/**
	 * Raw resource holding the template workbook; it is read as HSSF, so it must be an .xls file.
	 */
	int sheetID = R.raw.sheets0_taiyoukou;

	/**
	 * colCount keeps the widest row seen by readTenkenFormat across all sheets; rowCount is
	 * overwritten for each sheet and ends as the last sheet's row count.
	 */
	int colCount = 0;
	int rowCount = 0;

	SystemData dataSystem;

	boolean boolTest = false;

	public Excel_tHatudenki(Activity act) {
		context = act;
	}

	public Excel_tHatudenki(Service serv) {
		context = serv;
	}

	/**
	 * フォーマットを作成します。<br>
	 */
	@SuppressWarnings("unused")
	public void saveTenkenFormat() {
		// 対象をチェックします。
		ArrayList<String> format = new ArrayList<String>();

		// 点検データに、表示・非表示データを読み込みます
		dataSystem = readTenkenData(dataSystem);

		if (dataSystem != null) {
			// The number of sheets to keep comes from the site's generator count. For example,
			// with a count of 3, the format list holds the resource prefix followed by 1, 2 and 3.
			int hatudenkiTaiyoukou = Common
					.getInteger(dataSystem.jigyousyoData.textTaiyoukouHatudenki);
			for (Integer i = 1; i <= hatudenkiTaiyoukou; i++) {
				format.add(context
						.getString(R.string.format_taiyoukouhatudenki)
						+ i.toString());
			}

			// テンプレートを取得
			HSSFWorkbook wb = getPrintSheet(sheetID);
			// テンプレートの内容を取得・対象シートを設定
			HashMap<String, ArrayList<OutputDataCell>> mapCell = readTenkenFormat(wb);
			// Sheets whose names are not in the format list are dropped, so only as many generator
			// sheets as the site has reach the saved file.
			wb = selectPrintSheet(wb, sheetID, format);
			wb = excangeTenkenData(wb, mapCell);

			// Storage failures during the write are reported to the user in a long toast and their
			// stack trace is printed; other failures are not caught here.
			if (wb != null) {
				try {
					writeTenkenData(wb);
				} catch (Resources.NotFoundException e) {
					Toast.makeText(context,
							"SDカードを交換してください", Toast.LENGTH_LONG)
							.show();

					e.printStackTrace();
				} catch (IOException e) {
					Toast.makeText(context,
							"SDカードを交換してください", Toast.LENGTH_LONG)
							.show();

					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * フォーマットのデータのみ抽出します。
	 * 
	 * @param id
	 * @return
	 */
	private HSSFWorkbook getPrintSheet(int id) {

		// Opens the template from the app's raw resources. If parsing fails, the exception is
		// printed and null is returned.
		InputStream is = context.getResources().openRawResource(id);

		HSSFWorkbook wb = null;

		try {
			// The cast requires an .xls workbook, because WorkbookFactory returns an XSSF workbook
			// for .xlsx input.
			wb = (HSSFWorkbook) WorkbookFactory.create(is);

			is.close();
		} catch (InvalidFormatException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}

		return wb;
	}

	/**
	 * 処理対象のシートを設定、対象以外はシートから削除します。
	 * 
	 * @param wb
	 *            : HSSFWorkbook
	 * @param id
	 *            : 対象sheet ID
	 * @param format
	 *            : フォーマットリスト
	 * @return HSSFWorkbook
	 */
	private HSSFWorkbook selectPrintSheet(HSSFWorkbook wb, int id,
			ArrayList<String> format) {

		// The do-while reads sheet 0 before any check, so the workbook must hold at least one
		// sheet.
		int i = 0;
		do {
			Sheet sheet_0 = wb.getSheetAt(i);
			String name = sheet_0.getSheetName();

			// テンプレートシートに定義があるかチェックする
			boolean flagDefinedSheet = false;
			for (String format_str : format) {
				if (format_str.equals(name))
					flagDefinedSheet = true;
			}

			// Removing sheet i shifts the next sheet into index i, so i only advances when a sheet
			// is kept. For example, with sheets A, B and C and a format list of B, A is removed, B
			// is kept at 0, then C is removed, and the loop ends at one sheet.
			if (!flagDefinedSheet) {
				// 未定義の場合、繰り上がるので index:i を削除する。
				wb.removeSheetAt(i);
			} else {
				// 未定義でない場合、次のシートをさがす
				i++;
			}

			// 最後のシートか？
		} while (wb.getNumberOfSheets() > i);

		return wb;
	}

	/**
	 * テンプレートの内容を取得する
	 * 
	 * @param fileName
	 * @return
	 */
	private HashMap<String, ArrayList<OutputDataCell>> readTenkenFormat(
			String fileName) {
		// File-path variant of the template scan: it loads the workbook from disk and delegates to
		// the HSSFWorkbook overload. A parse or open failure is printed.
		InputStream is = null;

		HashMap<String, ArrayList<OutputDataCell>> mapCell = null;

		try {

			is = new FileInputStream(fileName);

			HSSFWorkbook wb = null;
			try {
				wb = (HSSFWorkbook) WorkbookFactory.create(is);

				is.close();
			} catch (InvalidFormatException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}

			mapCell = readTenkenFormat(wb);

		} catch (FileNotFoundException e) {

			e.printStackTrace();
		}

		return mapCell;

	}

	/**
	 * 指定範囲を結合します
	 * 
	 * @param wb
	 * @param sheet
	 * @param startrow
	 * @param endrow
	 * @param startcul
	 * @param endcul
	 */
	private void setMergeSheet(HSSFWorkbook wb, Sheet sheet, int startrow,
			int endrow, int startcul, int endcul) {
		// The region bounds are narrowed to short, as CellRangeAddress accepted them in this form.
		sheet.addMergedRegion(new CellRangeAddress((short) startrow,
				(short) endrow, (short) startcul, (short) endcul));

		// 　文字列を中央に配置

		HSSFCellStyle cellStyle = wb.createCellStyle();
		cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);

		Row _row = sheet.getRow(startrow);
		Cell _cell = _row.getCell(startcul);

		_cell.setCellStyle(cellStyle);
	}

	/**
	 * 指定Rowを非表示設定
	 * 
	 * @param sheet
	 * @param rowid
	 */
	private void setCellHidden(Sheet sheet, int rowid) {
		// A zero-height row is hidden in Excel and in print; the row must exist, or getRow returns
		// null.
		sheet.getRow(rowid).setZeroHeight(true);
	}

	/**
	 * 指定Rowを表示設定
	 * 
	 * @param sheet
	 * @param rowid
	 */
	private void setCellShow(Sheet sheet, int rowid) {
		sheet.getRow(rowid).setZeroHeight(false);
	}

	/**
	 * 指定Fileをテンプレートとして点検用シートに置き換えます
	 * 
	 * @param wb
	 *            : HSSFWorkbook
	 * @param mapCell
	 *            :
	 * @return HSSFWorkbook
	 * @throws Resources.NotFoundException
	 */
	private HSSFWorkbook excangeTenkenData(HSSFWorkbook wb,
			HashMap<String, ArrayList<OutputDataCell>> mapCell)
			throws Resources.NotFoundException {

		// The workbook is already in memory, so no stream is passed and the implementation uses wb
		// as given.
		return _excangeTenkenData(null, wb, mapCell);

	}

	/**
	 * 指定Fileをテンプレートとして点検用シートに置き換えます
	 * 
	 * @param fileName
	 * @param mapCell
	 * @return
	 * @throws Resources.NotFoundException
	 */
	private HSSFWorkbook excangeTenkenData(String fileName,
			HashMap<String, ArrayList<OutputDataCell>> mapCell)
			throws Resources.NotFoundException {

		InputStream is = null;

		try {
			is = new FileInputStream(fileName);
		} catch (IOException e) {
			System.out.println(e.toString());
		}

		return _excangeTenkenData(is, null, mapCell);

	}

	/**
	 * テンプレートの内容を取得
	 * 
	 * @param wb
	 * @return
	 */
	private HashMap<String, ArrayList<OutputDataCell>> readTenkenFormat(
			HSSFWorkbook wb) {

		// Maps each sheet name to the placeholder cells found on that sheet, in row-then-column
		// order. A sheet with no placeholders still gets an empty list.
		HashMap<String, ArrayList<OutputDataCell>> mapCell = new HashMap<String, ArrayList<OutputDataCell>>();

		for (int shNo = 0; shNo < wb.getNumberOfSheets(); shNo++) {
			ArrayList<OutputDataCell> listOutputDataCell = new ArrayList<OutputDataCell>();

			// 　シート読み込み
			Sheet sheet0 = wb.getSheetAt(shNo);

			String sheetname = sheet0.getSheetName();

			// 　すべての行をループ
			rowCount = sheet0.getLastRowNum() + 1;
			for (int rowNo = 0; rowNo < rowCount; rowNo++) {
				// 　列を読み込み
				Row row = sheet0.getRow(rowNo);
				if (row != null) {
					// 　列をループ
					int cols = row.getLastCellNum();
					if (colCount < cols) {
						colCount = cols;
					}

					for (int colNo = 0; colNo < cols; colNo++) {
						// セルを読み込み
						Cell cell = row.getCell(colNo);
						if (cell != null) {
							// toString gives the text of a string cell, so only text cells written
							// as ${key} in the template become placeholders.
							String text = cell.toString();
							if (text != "") {
								OutputDataCell dataCell = new OutputDataCell();
								if (dataCell.setKey(text, colNo, rowNo)) {
									listOutputDataCell.add(dataCell);
								}
							}
						}
					}
				}
			}
			mapCell.put(sheetname, listOutputDataCell);
		}
		return mapCell;
	}

	/**
	 * 内部実装部 テンプレートのデータをもとにリストにある点検会社用Excelファイルに置き換えます
	 * 
	 * @param is
	 * @param wb
	 * @param mapCell
	 * @return
	 * @throws Resources.NotFoundException
	 */
	private HSSFWorkbook _excangeTenkenData(InputStream is, HSSFWorkbook wb,
			HashMap<String, ArrayList<OutputDataCell>> mapCell)
			throws Resources.NotFoundException {

		try {
			// The workbook is parsed from the stream only when one is given; otherwise the wb
			// argument is used as it is.
			if (is != null) {
				wb = (HSSFWorkbook) WorkbookFactory.create(is);
			}

			// 印字フォントを変更
			HSSFFont font = null;

			// The symbol font size falls back to 20 when the setting is not numeric. The fallback
			// is written back into the shared settings object, so it stays for later calls.
			if (!Common
					.isNumeric(dataSystem.settei.textPrintKigouSize))
				dataSystem.settei.textPrintKigouSize = "20";
			int fontsizeKigou = Integer
					.valueOf(dataSystem.settei.textPrintKigouSize);

			// 　データシートにデータを追加
			for (int mapNo = 0; mapNo < mapList.size(); mapNo++) {
				HashMap<String, PrintItem> mapDataTenken = mapList.get(mapNo);

				// テンプレートでループ
				for (String set : mapCell.keySet()) {
					// The sheet is looked up by the generator name stored in the map. The check
					// below lets each map be written once, when the template loop reaches that
					// sheet's own key set.
					HSSFSheet sheet = wb.getSheet(mapDataTenken.get("発電機名").item.text);

					if (sheet == null || !sheet.getSheetName().equals(set)) {
						continue;
					}

					ArrayList<OutputDataCell> listOutputDataCell = mapCell
							.get(mapDataTenken.get("発電機名").item.text);

					// キー名に従って値を設定
					for (OutputDataCell ocell : listOutputDataCell) {
						// Template keys with no value in the map print as empty, non-coloured
						// items, so an unknown placeholder ends up as an empty cell rather than an
						// error.
						PrintItem itemPrint = mapDataTenken.get(ocell.key);
						if (itemPrint == null) {
							// nullのとき ""
							itemPrint = new PrintItem(new Item(), false);
						} else if (itemPrint.item == null) {
							itemPrint.item = new Item();
						} else if (itemPrint.item.text == null) {
							itemPrint.item.text = "";
						}

						// Numeric text is written as a number so that Excel formats it. All other
						// text is written as a string.
						if (Common
								.isNumeric(itemPrint.item.text)) {
							// getCellStyle returns the style the workbook shares among every cell
							// that uses it, so the meter readings get their own copy before their
							// data format is set.
							CellStyle cellstyle = sheet.getRow(ocell.row)
									.getCell(ocell.col).getCellStyle();
							DataFormat df = wb.createDataFormat();

							// 指示値は設定情報の桁数で書式を設定
							if (ocell.key.endsWith("今回指示1") || ocell.key.endsWith("今回指示2")
									|| ocell.key.endsWith("今回指示3")
									|| ocell.key.endsWith("今回指示4")
									|| ocell.key.endsWith("前回指示1")
									|| ocell.key.endsWith("前回指示2")
									|| ocell.key.endsWith("前回指示3")
									|| ocell.key.endsWith("前回指示4")) {
								// The number of decimal places comes from the reading-digits
								// setting. For example, "2" builds "#,##0.00" and "0" builds
								// "#,##0". Non-numeric text in that setting throws
								// NumberFormatException, which is not caught here.
								int Syousu = Integer
										.parseInt(dataSystem.settei.textKensinKeta);
								String formatKeta = Syousu > 0 ? "#,##0." : "#,##0";
								for (int i = 0; i < Syousu; i++) {
									formatKeta += "0";
								}

								cellstyle = wb.createCellStyle();
								cellstyle.cloneStyleFrom(sheet.getRow(ocell.row)
										.getCell(ocell.col).getCellStyle());
								cellstyle.setDataFormat(df.getFormat(formatKeta));
								sheet.getRow(ocell.row).getCell(ocell.col)
										.setCellStyle(cellstyle);
							}

							sheet.getRow(ocell.row).getCell(ocell.col)
									.setCellValue(Double.parseDouble(itemPrint.item.text));
						} else {
							// 全角記号対応
							if (ocell.key != null && ocell.key.contains("点検結果")) {
								CellStyle cellstyle = sheet.getRow(ocell.row)
										.getCell(ocell.col).getCellStyle();
								// The font and style are the template's own workbook objects and
								// are changed in place, so every cell sharing them gets the same
								// height, decided by the last result cell written.
								font = wb
										.getFontAt(sheet.getRow(ocell.row)
												.getCell(ocell.col).getCellStyle()
												.getFontIndex());

								String mark = itemPrint.item.text;
								if (mark.contains("○") || mark.contains("△") || mark.contains("×") || mark.contains("－"))
									font.setFontHeightInPoints((short) fontsizeKigou);
								else
									font.setFontHeightInPoints((short) 10);

								cellstyle.setFont(font);
								cellstyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
								cellstyle.setAlignment(CellStyle.ALIGN_CENTER);
								sheet.getRow(ocell.row).getCell(ocell.col).setCellStyle(cellstyle);

							}
							sheet.getRow(ocell.row).getCell(ocell.col)
									.setCellValue(itemPrint.item.text);
						}
						// 印字対象の場合、文字色を設定
						if (itemPrint.isPrint()) {

							// The old style is read after any number format was applied above, so
							// the decimal format built for meter readings carries into the new
							// style.
							HSSFCellStyle cellOldStyle = sheet
									.getRow(ocell.row).getCell(ocell.col)
									.getCellStyle();

							HSSFCellStyle cellStyle = wb.createCellStyle();

							// Only the four borders, the two alignments and the data format are
							// taken from the template style. The font is rebuilt below with the old
							// height, and nothing else from the old style is copied.
							cellStyle.setBorderBottom(cellOldStyle
									.getBorderBottom());
							cellStyle.setBorderTop(cellOldStyle
									.getBorderTop());
							cellStyle.setBorderLeft(cellOldStyle
									.getBorderLeft());
							cellStyle.setBorderRight(cellOldStyle
									.getBorderRight());
							cellStyle.setVerticalAlignment(cellOldStyle
									.getVerticalAlignment());
							cellStyle.setAlignment(cellOldStyle.getAlignment());
							cellStyle.setDataFormat(cellOldStyle.getDataFormat());

							HSSFFont font_old = wb
									.getFontAt(sheet.getRow(ocell.row)
											.getCell(ocell.col).getCellStyle()
											.getFontIndex());
							// A new font is created so the colour change does not alter the
							// template font that other cells share; only the old height is copied
							// into it.
							font = wb.createFont();
							font.setFontHeight(font_old.getFontHeight());

							// 内部メモリからシステム設定の印字色を読込
							if (ocell.key.contains("_前回")) {
								// 前回文字色
								font = Common.selectColor(
										dataSystem.settei.colorZenText, font);

							} else if (ocell.key.contains("_前年同月")) {
								// 前年同月文字色
								font = Common.selectColor(
										dataSystem.settei.colorZennenText, font);

							} else {
								// 今回文字色
								font = Common.selectColor(
										dataSystem.settei.colorKonText, font);
							}

							// History keys are forced to black, and a colour set on the item
							// itself then overrides every key-based choice.
							if (ocell.key.contains("履歴_")) {
								// 履歴文字色
								font = Common.selectColor("黒色", font);
							}

							if (itemPrint.item.color != null
									&& !itemPrint.item.color.equals("")) {
								font = Common.selectColor(
										itemPrint.item.color, font);
							}

							cellStyle.setFont(font);
							sheet.getRow(ocell.row).getCell(ocell.col)
									.setCellStyle(cellStyle);
						}
					}

					sheet.setForceFormulaRecalculation(true); // Excelファイル/Sheetに関して各種設定
					// 余白を設定する。
					Double marginLeft = Common.toDouble(dataSystem.settei.textPrintMarginLeft);
					Double marginRight = Common.toDouble(dataSystem.settei.textPrintMarginRight);
					Double marginTop = Common.toDouble(dataSystem.settei.textPrintMarginTop);
					Double marginBottom = Common.toDouble(dataSystem.settei.textPrintMarginBottom);
					marginLeft = marginLeft + 0.7;
					marginRight = marginRight + 0.1;
					marginTop = marginTop + 0.3;
					sheet.setMargin(Sheet.TopMargin, marginTop);
					sheet.setMargin(Sheet.LeftMargin, marginLeft);
					sheet.setMargin(Sheet.RightMargin, marginRight);
					sheet.setMargin(Sheet.BottomMargin, marginBottom);

					sheet.setAutobreaks(true);
					PrintSetup printSetup = sheet.getPrintSetup();
					// Asks for each sheet to print as one page wide and one page tall.
					printSetup.setFitHeight((short) 1);
					printSetup.setFitWidth((short) 1);

				}

			}
		} catch (IOException e) {
			// A parse or I/O failure is only printed. The workbook is returned as it stands,
			// possibly null or only partly filled.
			System.out.println(e.toString());
		} catch (InvalidFormatException e) {
			System.out.println(e.toString());
		}

		return wb;
	}

	/**
	 * 書き込み
	 * 
	 * @param wb
	 * @throws Resources.NotFoundException
	 * @throws IOException
	 */
	private void writeTenkenData(HSSFWorkbook wb) throws Resources.NotFoundException, IOException {
		// The output goes to the app's private data directory under the fixed name that
		// copyExcelData and print also use.
		String fileName = context.getApplicationInfo().dataDir + "/" + ExcelFileName;

		// 　出力用ストリーム
		OutputStream out;

		File f = new File(fileName);
		f.getParentFile().mkdir(); // データフォルダ作成

		// 出力先に同じ名前のファイルが既に存在しているか判定
		if (f.exists()) {
			// An existing file is deleted before the write. If the delete fails, the method
			// returns without writing or throwing, and the earlier file stays in place.
			System.out
					.println("出力先ファイルは既に存在しています.事前削除処理を行います.");
			// 既に存在している場合は、事前に該当ファイルを削除する
			if (!f.delete()) {
				// 削除に失敗した場合、強制終了する。
				return;
			}
		}

		// 　Excelファイルを新規作成
		out = new BufferedOutputStream(new FileOutputStream(f));

		// The stream is closed in finally, so a failed write still releases the file, and the
		// exception reaches the caller.
		try {
			wb.write(out);
			System.out.println("新規作成したExcelブックのファイル保存に成功しました.");
		} finally {
			out.close();
		}

	}

	/**
	 * SDカードにコピー
	 */
	public void copyExcelData() {
		// Copies the saved workbook from the data directory to the root of external storage under
		// the same name. print opens that copy, so this must run after writeTenkenData and before
		// print. Copy failures are only printed.
		String fileName_copy = Environment.getExternalStorageDirectory() + "/" + ExcelFileName;

		String fileName_from = context.getApplicationInfo().dataDir + "/" + ExcelFileName;

		try {
			DataManager.FileCopy(fileName_from, fileName_copy);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Excelファイルを印刷アプリに渡します。
	 */
	public void print() {
		// Intentの設定
		Uri uri = Uri.parse("file:///sdcard/" + ExcelFileName);
		// Sends an ACTION_VIEW intent to the app whose package name is in the PrintApi string
		// resource. The intent carries a file URI under /sdcard, which is where copyExcelData
		// placed the copy.
		Intent nintent = new Intent(Intent.ACTION_VIEW);
		nintent.setPackage((String) context.getText(R.string.PrintApi));
		nintent.setDataAndType(uri, "text/plain");
		context.startActivity(nintent);

		// Set once the print app has been started; nothing in this class sets it back to false.
		flagPrinting = true;
	}

	// 印刷用Intentを作成するのみ
	public void stopPrinterShare() {
		Uri uri = Uri.parse("file:///sdcard/" + ExcelFileName);
		Intent nintent = new Intent(Intent.ACTION_VIEW);
		nintent.setPackage((String) context.getText(R.string.PrintApi));
		nintent.setDataAndType(uri, "text/plain");
	}

	/**
	 * 点検データに、表示・非表示データを読み込みます
	 */
	public void setTenkenData(SystemData data) {
		// The context is cast to Activity for both reads, so this works only for an instance built
		// with the Activity constructor.
		this.dataSystem = data;

		this.dataSystem.tenkensyaData = DataManager.readTenkensya(
				(Activity) context, this.dataSystem);

		this.dataSystem.listTenkenKasyo = DataManager.readTenkenKasyo(
				(Activity) context, this.dataSystem);

	}

	/**
	 * 点検データに、表示・非表示データを読み込みます
	 */
	private SystemData readTenkenData(SystemData data) {
		// 　点検データにデータを追加
		for (int i = 0; i < data.tenkenData.listHatudenkiTaiyoukouData.size(); i++) {
			// Builds one map per solar generator, in list order. Index i is passed along so the
			// generator is numbered i + 1. The data argument must not be null.
			data = readTenkenData(data, i);
		}
		return data;
	}

	/**
	 * 点検データに、表示・非表示データを読み込みます
	 */
	private SystemData readTenkenData(SystemData data, int i) {
		String printName = "";

		// 発電機データを取得する
		HatudenkiTaiyoukouData dataHatudenki = data.tenkenData.listHatudenkiTaiyoukouData
				.get(i);

		// 電力会社
		DenryokugaisyaData denryokugaisya = null;
		// The site's power company is found by name, and the first match is used. A matching entry
		// must exist, because the loop below calls getRyokin on it.
		for (DenryokugaisyaData DenryokugaisyaData : data.listDenryokugaisyaData) {
			if (DenryokugaisyaData.textDenryokugaisyaMei
					.equals(data.listJigyousyo.get(data.positionJigyousyo).textDenryokugaisya)) {
				denryokugaisya = DenryokugaisyaData;
				break;
			}
		}

		// 電力会社・現在の月の契約・料金チェックする
		for (BaseKeiyaku keiyaku : denryokugaisya
				.getRyokin(data.tenkenData.itemKensinKongetuHiduke.text)
				.getKeiyakusyubetuList()) {
			if (keiyaku.textKeiyakuSyubetuMei
					.equals(data.listJigyousyo.get(data.positionJigyousyo).textKeiyakusyubetu)) {
				break;
			}
		}

		// 　発電機番号を算出する
		Integer hatudenkiNo = i + 1;

		HashMap<String, PrintItem> mapDataTenken = new HashMap<String, PrintItem>();
		// The generator name built here must equal a template sheet name, because
		// _excangeTenkenData finds its target sheet by this value. For example, the first
		// generator is 太陽光発電機1.
		mapDataTenken.put("発電機名" + printName,
				new PrintItem("太陽光発電機" + hatudenkiNo.toString(), false));

		// 点検技術者
		mapDataTenken
				.put("電気管理技術者" + printName, new PrintItem(
						data.tenkensyaData.textTenkensyamei, false));

		// 点検者事業所
		mapDataTenken.put("点検者事業所名" + printName, new PrintItem(
				data.tenkensyaData.textTenkensyaJigyousyomei, false));
		mapDataTenken
				.put("点検者所属1" + printName, new PrintItem(
						data.tenkensyaData.textTenkensyaSyozokuDantai1, false));
		mapDataTenken
				.put("点検者所属2" + printName, new PrintItem(
						data.tenkensyaData.textTenkensyaSyozokuDantai2, false));

		// Combined affiliation, with the two group names joined by one space.
		mapDataTenken.put("点検者所属" + printName, new PrintItem(
				data.tenkensyaData.textTenkensyaSyozokuDantai1 + " "
						+ data.tenkensyaData.textTenkensyaSyozokuDantai2, false));

		mapDataTenken.put(
				"点検者登録番号" + printName,
				new PrintItem(data.tenkensyaData.textTenkensyaTouroku,
						false));

		mapDataTenken.put(
				"点検者住所" + printName,
				new PrintItem(data.tenkensyaData.textTenkensyaJyusyo,
						false));
		mapDataTenken.put("点検者電話番号" + printName, new PrintItem(
				data.tenkensyaData.textTenkensyaTel, false));
		mapDataTenken.put(
				"点検者FAX" + printName,
				new PrintItem(data.tenkensyaData.textTenkensyaFax, false));
		mapDataTenken.put(
				"点検者携帯番号" + printName,
				new PrintItem(data.tenkensyaData.textTenkensyaKeitai,
						false));
		mapDataTenken.put(
				"点検者メール" + printName,
				new PrintItem(data.tenkensyaData.textTenkensyaMail,
						false));
		mapDataTenken.put(
				"点検者銀行口座" + printName,
				new PrintItem(data.tenkensyaData.textTenkensyaGinkou,
						false));

		// 点検項目
		// 供給者 会社名+支部店名
		mapDataTenken.put("供給者" + printName, new PrintItem(
				data.jigyousyoData.textDenryokugaisya
						+ data.jigyousyoData.textSibuSiten, false));

		// 契約種別
		mapDataTenken.put("契約種別" + printName, new PrintItem(
				data.jigyousyoData.textKeiyakusyubetu, false));

		// 事業場
		mapDataTenken.put("事業場" + printName, new PrintItem(
				data.jigyousyoData.textTitle, false));

		// 支部名
		mapDataTenken.put("支部名" + printName, new PrintItem(
				data.jigyousyoData.textSubTitle, false));

		// 事業場_支部名
		mapDataTenken.put(
				"事業場_支部名" + printName,
				new PrintItem(data.jigyousyoData.textTitle + " "
						+ data.jigyousyoData.textSubTitle, false));

		// 年月日を変換して表示する
		if (data.tenkenData.itemTenkenNijtijiYMD != null) {
			// The converted date goes under the key with a trailing slash, while the key below
			// holds the raw date item. The converted entry is added only when a date item is
			// present.
			mapDataTenken.put(
					"点検実施年月日/" + printName,
					new PrintItem(Common.ExchangeYMD(data.tenkenData.itemTenkenNijtijiYMD.text),
							false));
		}

		// 年月日
		mapDataTenken.put("点検実施年月日" + printName, new PrintItem(
				data.tenkenData.itemTenkenNijtijiYMD, false));

		// 年
		mapDataTenken.put("点検年"
				+ printName, new PrintItem(
				data.tenkenData.textTenkenNijtijiYear, false));

		// 月
		mapDataTenken.put("点検月"
				+ printName, new PrintItem(
				data.tenkenData.textTenkenNijtijiMonth, false));

		// 日
		mapDataTenken.put("点検日"
				+ printName, new PrintItem(
				data.tenkenData.textTenkenNijtijiDay, false));

		// Hour and minute entries, and the time entry below, are added only when a time item is
		// present. Otherwise their placeholders print empty.
		if (data.tenkenData.itemTenkenNijtijiTime != null) {
			// 時
			mapDataTenken.put("点検時" + printName, new PrintItem(new Item(
					Common.getHour(data.tenkenData.itemTenkenNijtijiTime.text)),
					false));

			// 分
			mapDataTenken.put(
					"点検分" + printName,
					new PrintItem(new Item(Common.getMinute(data.tenkenData.itemTenkenNijtijiTime.text)),
							false));
		}

		// 月/日
		mapDataTenken.put("点検月日" + printName, new PrintItem(
				data.tenkenData.textTenkenNijtijiMonth + "/" + data.tenkenData.textTenkenNijtijiDay, false));

		// 時分
		if (data.tenkenData.itemTenkenNijtijiTime != null) {
			// The time text is converted for printing, and the colour, style and background colour
			// of the original item are kept, so an item colour still overrides the key colour.
			mapDataTenken.put("点検時分" + printName, new PrintItem(new Item(
					Common.ExchangeTM(data.tenkenData.itemTenkenNijtijiTime.text),
					data.tenkenData.itemTenkenNijtijiTime.color,
					data.tenkenData.itemTenkenNijtijiTime.style, data.tenkenData.itemTenkenNijtijiTime.bgcolor), false));
		}

		// Weather, temperatures and humidity are marked printable, so they get the colour styling.
		mapDataTenken.put("天候" + printName, new PrintItem(
				data.tenkenData.itemTenkou, true));
		mapDataTenken.put("外気温" + printName, new PrintItem(
				data.tenkenData.itemGaiKion, true));
		mapDataTenken.put("室温" + printName, new PrintItem(
				data.tenkenData.itemSitunaiKion, true));
		mapDataTenken.put("湿度" + printName, new PrintItem(
				data.tenkenData.itemSitudo, true));

		// 整理番号
		mapDataTenken.put("整理番号"
				+ printName, new PrintItem(
				data.tenkenData.itemSeiribangou, false));

		// 太陽光
		// 仕様
		mapDataTenken.put("太陽光_電圧",
				new PrintItem(dataHatudenki.itemSiyouDenatu, true));
		mapDataTenken.put("太陽光_電力",
				new PrintItem(dataHatudenki.itemSiyouDenryoku, true));
		mapDataTenken.put("太陽光_周波数",
				new PrintItem(dataHatudenki.itemSiyouSyuhasu, true));
		mapDataTenken.put("太陽光_電流R",
				new PrintItem(dataHatudenki.itemSiyouDenryuR, true));
		mapDataTenken.put("太陽光_電流S",
				new PrintItem(dataHatudenki.itemSiyouDenryuS, true));
		mapDataTenken.put("太陽光_電流T",
				new PrintItem(dataHatudenki.itemSiyouDenryuT, true));
		mapDataTenken.put("太陽光_電力量",
				new PrintItem(dataHatudenki.itemSiyouDenryokuryou, true));
		mapDataTenken.put("太陽光_発電設備容量",
				new PrintItem(dataHatudenki.itemSiyouHatudenkiSetubiYouryou,
						true));

		// 売電明細
		mapDataTenken.put("太陽光_売電_今回指示1",
				new PrintItem(dataHatudenki.itemSiyouBaiKonkai1, true));
		mapDataTenken.put("太陽光_売電_今回指示2",
				new PrintItem(dataHatudenki.itemSiyouBaiKonkai2, true));
		mapDataTenken.put("太陽光_売電_今回指示3",
				new PrintItem(dataHatudenki.itemSiyouBaiKonkai3, true));
		mapDataTenken.put("太陽光_売電_今回指示4",
				new PrintItem(dataHatudenki.itemSiyouBaiKonkai4, true));
		mapDataTenken.put("太陽光_売電_前回指示1",
				new PrintItem(dataHatudenki.itemSiyouBaiZenkai1, true));
		mapDataTenken.put("太陽光_売電_前回指示2",
				new PrintItem(dataHatudenki.itemSiyouBaiZenkai2, true));
		mapDataTenken.put("太陽光_売電_前回指示3",
				new PrintItem(dataHatudenki.itemSiyouBaiZenkai3, true));
		mapDataTenken.put("太陽光_売電_前回指示4",
				new PrintItem(dataHatudenki.itemSiyouBaiZenkai4, true));
		mapDataTenken.put("太陽光_売電_日数",
				new PrintItem(dataHatudenki.itemSiyouBaiItiniti, true));

		// 電力会社
		mapDataTenken.put("太陽光_電力会社_今回指示1",
				new PrintItem(dataHatudenki.itemSiyouDenKonkai1, true));
		mapDataTenken.put("太陽光_電力会社_今回指示2",
				new PrintItem(dataHatudenki.itemSiyouDenKonkai2, true));
		mapDataTenken.put("太陽光_電力会社_今回指示3",
				new PrintItem(dataHatudenki.itemSiyouDenKonkai3, true));
		mapDataTenken.put("太陽光_電力会社_今回指示4",
				new PrintItem(dataHatudenki.itemSiyouDenKonkai4, true));
		mapDataTenken.put("太陽光_電力会社_前回指示1",
				new PrintItem(dataHatudenki.itemSiyouDenZenkai1, true));
		mapDataTenken.put("太陽光_電力会社_前回指示2",
				new PrintItem(dataHatudenki.itemSiyouDenZenkai2, true));
		mapDataTenken.put("太陽光_電力会社_前回指示3",
				new PrintItem(dataHatudenki.itemSiyouDenZenkai3, true));
		mapDataTenken.put("太陽光_電力会社_前回指示4",
				new PrintItem(dataHatudenki.itemSiyouDenZenkai4, true));
		mapDataTenken.put("太陽光_電力会社_使用電力",
				new PrintItem(dataHatudenki.itemSiyouDenDenryoku, true));

		// 点検
		mapDataTenken.put("太陽光_点検1_電池アレイ",
				new PrintItem(dataHatudenki.itemTenken1DentiArray, true));
		mapDataTenken.put("太陽光_点検1_汚れ",
				new PrintItem(dataHatudenki.itemTenken1Yogore, true));
		mapDataTenken.put("太陽光_点検1_架台",
				new PrintItem(dataHatudenki.itemTenken1Kadai, true));
		mapDataTenken.put("太陽光_点検1_配線",
				new PrintItem(dataHatudenki.itemTenken1Haisen, true));
		mapDataTenken.put("太陽光_点検2_端子",
				new PrintItem(dataHatudenki.itemTenken2Tansi, true));
		mapDataTenken.put("太陽光_点検2_腐食",
				new PrintItem(dataHatudenki.itemTenken2Husyoku, true));
		mapDataTenken.put("太陽光_点検2_配線",
				new PrintItem(dataHatudenki.itemTenken2Haisen, true));
		mapDataTenken.put("太陽光_点検3_POWER",
				new PrintItem(dataHatudenki.itemTenken3Power, true));
		mapDataTenken.put("太陽光_点検3_腐食",
				new PrintItem(dataHatudenki.itemTenken3Husyoku, true));
		mapDataTenken.put("太陽光_点検3_配線",
				new PrintItem(dataHatudenki.itemTenken3Haisen, true));
		mapDataTenken.put("太陽光_点検3_通気口",
				new PrintItem(dataHatudenki.itemTenken3Tuuki, true));
		mapDataTenken.put("太陽光_点検3_異臭",
				new PrintItem(dataHatudenki.itemTenken3Isyuu, true));
		mapDataTenken.put("太陽光_点検3_表示",
				new PrintItem(dataHatudenki.itemTenken3Hyouji, true));
		mapDataTenken.put("太陽光_点検4_発電状態",
				new PrintItem(dataHatudenki.itemTenken4HatudenJyoutai, true));
		mapDataTenken.put("太陽光_点検5_漏れ電流",
				new PrintItem(dataHatudenki.itemTenken5MoreDenryu, true));

		// 負荷
		mapDataTenken.put("太陽光_負荷_配線",
				new PrintItem(dataHatudenki.itemTenkenHukaHaisen, true));
		mapDataTenken.put("太陽光_負荷_開閉器",
				new PrintItem(dataHatudenki.itemTenkenHukaKaiheiki, true));
		mapDataTenken.put("太陽光_負荷_配線屋外",
				new PrintItem(dataHatudenki.itemTenkenHukaHaisenOkugai, true));
		mapDataTenken.put("太陽光_負荷_配線屋内",
				new PrintItem(dataHatudenki.itemTenkenHukaHaisenOkunai, true));
		mapDataTenken.put("太陽光_負荷_接地線",
				new PrintItem(dataHatudenki.itemTenkenHukaSettisen, true));
		mapDataTenken.put("太陽光_負荷_配線器具",
				new PrintItem(dataHatudenki.itemTenkenHukaHaisenkigu, true));
		mapDataTenken.put("太陽光_負荷_低圧分電盤",
				new PrintItem(dataHatudenki.itemTenkenHukaTeiatu, true));
		mapDataTenken.put("太陽光_負荷_エアコン",
				new PrintItem(dataHatudenki.itemTenkenHukaAirCon, true));

		// 記事
		mapDataTenken.put("太陽光_記事1",
				new PrintItem(dataHatudenki.itemTenkenKiji1, true));
		mapDataTenken.put("太陽光_記事2",
				new PrintItem(dataHatudenki.itemTenkenKiji2, true));
		mapDataTenken.put("太陽光_記事3",
				new PrintItem(dataHatudenki.itemTenkenKiji3, true));
		mapDataTenken.put("太陽光_記事4",
				new PrintItem(dataHatudenki.itemTenkenKiji4, true));
		mapDataTenken.put("太陽光_記事5",
				new PrintItem(dataHatudenki.itemTenkenKiji5, true));
		mapDataTenken.put("太陽光_記事6",
				new PrintItem(dataHatudenki.itemTenkenKiji6, true));
		mapDataTenken.put("太陽光_記事7",
				new PrintItem(dataHatudenki.itemTenkenKiji7, true));
		mapDataTenken.put("太陽光_記事8",
				new PrintItem(dataHatudenki.itemTenkenKiji8, true));

		// ---------------------------------------------------
		// 　テスト用: 全項目を"*"に置き換え
		// ---------------------------------------------------
		if (boolTest) {

			// Test mode: every value is replaced by a non-printed "*". put on an existing key only
			// replaces its value, so walking the entry set at the same time is not disturbed.
			Set<Map.Entry<String, PrintItem>> es = mapDataTenken.entrySet();
			Iterator<Map.Entry<String, PrintItem>> it = es.iterator();
			while (it.hasNext()) {

				Map.Entry<String, PrintItem> entry = it.next();
				String key = entry.getKey();
				mapDataTenken.put(key, new PrintItem("*", false));
			}
		}

		// The map is appended to mapList; the returned data is the same object that was passed in,
		// unchanged apart from what earlier calls set.
		mapList.add(mapDataTenken);

		return data;
	}

}
