/*
 * Builds a monthly inspection report as a legacy .xls workbook with Apache POI and hands it on for
 * printing or mailing. readTenkenData fills the shared map mapDataTenken with placeholder-name to
 * PrintItem entries. Current data uses no suffix, the previous record uses "_前回" and the same
 * month last year uses "_前年同月". saveTenkenFormat loads either a bundled template or a
 * user-supplied file, then scans each cell for placeholder text and writes the mapped value and
 * font into that cell. The result is saved to the app data directory. setTenkenData must run
 * before saveTenkenFormat, and copyExcelData must run before print or sendMail, which read the
 * copy on external storage.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.obvibex.flamework.Item;
import jp.obvibex.flamework.PrintItem;
import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.Data.OutputDataCell;
import jp.obvibex.geppou.Data.SendMailData;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;
import jp.obvibex.geppou.ryokin.RyokinManager;
import jp.obvibex.geppou.sendmail.SendMail;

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

/**
 * Holds state across calls. mapDataTenken keeps growing over every readTenkenData call, and
 * colCount and rowCount are overwritten during each template scan.
 */
public class Excel {
	public static final int PrinterMode_TM = 1;
	public static final int PrinterMode_YMD = 2;// 年月日
	public static final int PrinterMode_DECIMAL = 3;// 少数点
	public static final int PrinterMode_KENSINTI = 4;// 検針値
	/**
	 * Either an Activity or a Service, but setTenkenData and readTenkenData cast it to Activity,
	 * so those paths need an instance built with the Activity constructor.
	 */
	Context context;
	/**
	 * Set only by setTenkenData; saveTenkenFormat reads it and passes it to readTenkenData for all
	 * three periods.
	 */
	SystemData systemData;
	/**
	 * Static, so the flag that print sets to true is seen by every instance of this class.
	 */
	public static boolean flagPrinting = false;
	/**
	 * Keys are placeholder texts as they appear in template cells, plus an optional period suffix.
	 * A later put for the same key replaces the earlier value, so the order of puts within
	 * readTenkenData decides which value wins.
	 */
	HashMap<String, PrintItem> mapDataTenken = new HashMap<String, PrintItem>();
	/**
	 * Single working name, used for the private file in the app data directory, its copy on
	 * external storage and the URI that print sends.
	 */
	String ExcelFileName = "temporary.xls";
	/**
	 * Name that sendMail gives the copied workbook so that the attachment carries the report
	 * title.
	 */
	String ExcelFileNameReport = "電気設備月次点検報告書.xls";
	String PDFFileNameReport = "電気設備月次点検報告書.pdf";
	/**
	 * Blank template written to external storage for the user to edit; copySampleFileToSDCard
	 * writes it only when no file of this name exists.
	 */
	String ExcelSampleFileName = "定型フォーマット.xls";
	/**
	 * Widest row (in cells) seen by any template scan so far; it is only ever raised, never reset.
	 */
	int colCount = 0;
	/**
	 * Row count of the most recently scanned sheet, which is its last row index plus one.
	 */
	int rowCount = 0;
	/**
	 * When true, readTenkenData overwrites every map value with "*" so that each filled cell shows
	 * where its placeholder sits.
	 */
	boolean boolTest = false;
	public Excel(Activity activity) {
		this.context = activity;
	}

	public Excel(Service service) {
		this.context = service;
	}

	/**
	 * Runs the whole report build. It collects values for three periods, picks the built-in or the
	 * user template, replaces placeholders, and writes the private temporary workbook. A failed
	 * write shows a toast and is not rethrown.
	 */
	public void saveTenkenFormat() {
		// テンプレートファイルを新規作成。
		ArrayList<String> format = new ArrayList<String>();
		// 今回
		SystemData systemDataKonkai = readTenkenData(systemData, 0);
		// 前回
		SystemData systemDataZenkai = readTenkenData(systemData, 1);
		// 前年同月
		readTenkenData(systemData, 2);
		HSSFWorkbook workbook = null;
		if (systemData != null) {
			// 設定による様式設定
			int sheetID;
			// A null flag or "0" selects the template chosen by the settings; any other value
			// selects the user's own file.
			if (systemData.tenkenData.textCyouhyouFreeFormatFlag == null
					|| systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("0")) {// 設定による様式
				// フォーマットロード
				sheetID = systemData.format.setCyouhyou(context, systemData,
						format);
				// グラフ追加
				if (systemData.tenkenData.textCyouhyouGraph != null
						&& systemData.tenkenData.textCyouhyouGraph.equals("1")) {
					format.add(context.getString(R.string.format_graph));
				}
				// Generator counts come from the business record. Each adds sheet names made from
				// a resource prefix and a 1-based index, so a count of 2 keeps the sheets named
				// prefix+"1" and prefix+"2".
				int hatudenkiJyouyou = Common
						.getInteger(systemData.jigyousyoData.textJyouyouHatudenki);
				int hatudenkiHiJyouyou = Common
						.getInteger(systemData.jigyousyoData.textHiJyouyouHatudenki);
				int hatudenkiTaiyoukou = Common
						.getInteger(systemData.jigyousyoData.textTaiyoukouHatudenki);

				// 発電機追加
				for (Integer i = 1; i <= hatudenkiJyouyou; i++) {
					format.add(context.getString(R.string.format_jyouyouhatudenki) + i.toString());
				}
				for (Integer i = 1; i <= hatudenkiHiJyouyou; i++) {
					format.add(context.getString(R.string.format_hijyouyouhatudenki) + i.toString());
				}
				for (Integer i = 1; i <= hatudenkiTaiyoukou; i++) {
					format.add(context.getString(R.string.format_taiyoukouhatudenki) + i.toString());
				}
				// Loads the template from app resources, so every report starts from an untouched
				// copy.
				workbook = getPrintSheet(sheetID);
				// Writing happens before setExcelFormat and the value replacement, so the sample
				// file on external storage holds the unfilled template with its placeholders
				// intact.
				try {// テンプレートサンプルをSDカードへコピー
					copySampleFileToSDCard(workbook);
				} catch (Resources.NotFoundException e) {
					// A failure here only shows a toast; building the report still goes on.
					Toast.makeText(context, "SDカードを交換してください", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				} catch (IOException e) {
					Toast.makeText(context, "SDカードを交換してください", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
				// Formatting runs before the scan, so placeholders added or moved by the format
				// helpers are picked up by readTenkenFormat.
				workbook = setExcelFormat(workbook, systemDataKonkai, 1);
				workbook = setExcelFormat(workbook, systemDataZenkai, 2);
				// Scans every sheet, hidden ones included, and maps each sheet name to the
				// placeholder cells found on it.
				HashMap<String, ArrayList<OutputDataCell>> map = readTenkenFormat(workbook);
				workbook = excangeTenkenData(workbook, map);
				// Hiding runs last, so the placeholders on every sheet are filled even when that
				// sheet will not show.
				workbook = selectPrintSheet(workbook, sheetID, format);
			} else {// ユーザー様式
				// User template path from the settings, joined from a directory and a file name.
				String filePathName = systemData.tenkenData.textCyouhyouFreeFormatFilePath
						+ "/" + systemData.tenkenData.textCyouhyouFreeFormatFileName;
				File file = new File(filePathName);
				// When the configured file is gone, the same file name is looked up in the app's
				// saved-data directory.
				if (!file.exists()) {// 保存データからコピー
					filePathName = DataManager.getPath(context)
							+ "/" + systemData.tenkenData.textCyouhyouFreeFormatFileName;
					File fileBackup = new File(filePathName);
					if (!fileBackup.exists()) {// 保存データなし
						// With neither file present the method ends quietly and no workbook is
						// written.
						return;
					}
					HashMap<String, ArrayList<OutputDataCell>> listOutputDataCell = readTenkenFormat(filePathName);
					// A null map means the file could not be opened or parsed, so nothing is
					// written.
					if (listOutputDataCell == null) return;
					// The file overload opens the file a second time and fills that fresh
					// workbook, not the one that was scanned.
					workbook = excangeTenkenData(filePathName, listOutputDataCell);
				} else {// ユーザーさんが用意した様式があるので読み込んで処理
					HashMap<String, ArrayList<OutputDataCell>> listOutputDataCell = readTenkenFormat(filePathName);
					if (listOutputDataCell == null) return;
					workbook = excangeTenkenData(filePathName, listOutputDataCell);
				}
			}

			// Null when the template could not be loaded or filling failed before a workbook was
			// made.
			if (workbook != null) {
				try {
					writeTenkenData(workbook);
				} catch (Resources.NotFoundException e) {
					Toast.makeText(context, "SDカードを交換してください", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				} catch (IOException e) {
					Toast.makeText(context, "SDカードを交換してください", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		}
	}

	// 印刷シートのみ取得
	private HSSFWorkbook getPrintSheet(int id) {
		// Returns null when the resource can't be parsed. The cast means the template must be a
		// legacy .xls workbook, because an .xlsx would give a different workbook class.
		HSSFWorkbook workbook = null;
		InputStream inputStream = context.getResources().openRawResource(id);
		try {
			workbook = (HSSFWorkbook) WorkbookFactory.create(inputStream);
			inputStream.close();
		} catch (InvalidFormatException e1) {
			// 読み込む対象のExcelファイルの形式が不適切な場合。
			e1.printStackTrace();
		} catch (IOException e1) {
			// ファイルの入出力時例外。
			e1.printStackTrace();
		}
		return workbook;
	}

	// 印刷シート以外を非表示にする
	private HSSFWorkbook selectPrintSheet(HSSFWorkbook workbook, int id,
			ArrayList<String> format) {
		// Hides each sheet whose name is not in format, using exact string matching. With format
		// {A,B} and sheets A, B, C, only C is hidden. The do-while expects at least one sheet.
		Sheet sheet;
		String name;
		int indexSheet = 0;
		do {
			sheet = workbook.getSheetAt(indexSheet);
			name = sheet.getSheetName();
			boolean hit = false;
			for (String f : format) {
				if (f.equals(name)) hit = true;
			}
			if (!hit) workbook.setSheetHidden(indexSheet, true);
			indexSheet++;
		} while (workbook.getNumberOfSheets() > indexSheet);
		return workbook;
	}

	// テンケン表フォーマット読み込み
	private HashMap<String, ArrayList<OutputDataCell>> readTenkenFormat(String file) {
		// Parses a workbook from a file path and hands it to the workbook overload for scanning.
		HSSFWorkbook workbook = null;
		HashMap<String, ArrayList<OutputDataCell>> retMap = null;
		try {
			InputStream inputStream = new FileInputStream(file);
			try {
				workbook = (HSSFWorkbook) WorkbookFactory.create(inputStream);
				inputStream.close();
			} catch (InvalidFormatException e1) {
				/** 読み込み対象のExcelファイルの形式が不適切な場合 **/
				e1.printStackTrace();
			} catch (IOException e1) {
				/** ファイルの入出力時例外 **/
				e1.printStackTrace();
			} finally {
				try {
					inputStream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			// Scanning happens only when parsing worked; otherwise the method returns null.
			if (workbook != null) retMap = readTenkenFormat(workbook);
		} catch (FileNotFoundException e) {
			// ファイルが存在しない場合
			e.printStackTrace();
		}
		// Null when the file cannot be opened or read as a workbook.
		return retMap;
	}

	/**
	 * Returns the workbook unchanged when the record, its inspection data or its transformer list
	 * is null. This happens for a period with no stored record, because readTenkenData returns
	 * null then.
	 */
	private HSSFWorkbook setExcelFormat(HSSFWorkbook workbook,
			SystemData systemData, int mode) throws Resources.NotFoundException {
		workbook.getSheetAt(0);
		if (systemData == null) return workbook;
		if (systemData.tenkenData == null) return workbook;
		if (systemData.tenkenData.henatukiData == null) return workbook;
		// The three format helpers run in this order for the given mode: 1 for current data and 2
		// for previous data.
		systemData.format.CyouhyouKouatsuFormat(workbook, systemData, mode);
		systemData.format.CyouhyouHenatsukiFormat(workbook, systemData, mode);
		systemData.format.CyouhyouKeisenCyousei(workbook, systemData, mode);
		return workbook;
	}

	// テンプレートのセルに入っている値を置き換え
	private HSSFWorkbook excangeTenkenData(HSSFWorkbook workbook,
			HashMap<String, ArrayList<OutputDataCell>> map) throws Resources.NotFoundException {
		// A null stream tells the shared worker to fill the workbook it is given.
		return _excangeTenkenData(null, workbook, map);
	}

	// テンプレートのセルに入っている値を置き換え
	private HSSFWorkbook excangeTenkenData(String file,
			HashMap<String, ArrayList<OutputDataCell>> map) throws Resources.NotFoundException {
		// When the file can't be opened the stream stays null, and the worker then gets neither a
		// stream nor a workbook.
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
		} catch (IOException e) {
			System.out.println(e.toString());
		}
		// A null workbook argument tells the worker to parse the stream.
		HSSFWorkbook workbook = _excangeTenkenData(inputStream, null, map);
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				System.out.println(e.toString());
			}
		}
		return workbook;
	}

	// テンプレートのセルに入っている文字列を取得
	private HashMap<String, ArrayList<OutputDataCell>> readTenkenFormat(
			HSSFWorkbook workbook) {
		// Walks each sheet, row and cell, and lets OutputDataCell.setKey decide whether the cell
		// text is a placeholder; setKey also records its column and row. Every sheet gets an
		// entry, even an empty list.
		Sheet sheet;
		String name;
		HashMap<String, ArrayList<OutputDataCell>> map = new HashMap<String, ArrayList<OutputDataCell>>();
		/** シートの取得 **/
		for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
			ArrayList<OutputDataCell> listOutputDataCell = new ArrayList<OutputDataCell>();
			sheet = workbook.getSheetAt(i);
			name = sheet.getSheetName();
			// getLastRowNum is zero-based, so a sheet whose last row index is 39 yields 40 rows to
			// scan.
			rowCount = sheet.getLastRowNum() + 1;
			/** 行の取得 **/
			for (int r = 0; r < rowCount; r++) {
				// Rows and cells never written in the file come back null and are skipped.
				Row row = sheet.getRow(r);
				if (row == null) continue;
				/** セルの取得 **/
				int cols = row.getLastCellNum();
				if (colCount < cols) colCount = cols;
				for (int c = 0; c < cols; c++) {
					Cell cell = row.getCell(c);
					if (cell == null) continue;
					// toString gives the displayed text of the cell, so numeric and formula cells
					// are tested as text too.
					String value = cell.toString();
					if (value != "") {// コマンドを検索
						OutputDataCell outputDataCell = new OutputDataCell();
						if (outputDataCell.setKey(value, c, r)) {
							listOutputDataCell.add(outputDataCell);
						}
					}
				}
			}
			// Keyed by sheet name so that the fill step can find each sheet again with getSheet.
			map.put(name, listOutputDataCell);
		}
		return map;
	}

	/**
	 * Fills each recorded placeholder cell from mapDataTenken, sets its number format or font,
	 * then applies line coordinates, margins and fit-to-one-page to each sheet in the map. IO and
	 * format errors are only printed, and whatever workbook exists is returned.
	 */
	private HSSFWorkbook _excangeTenkenData(InputStream inputStream,
			HSSFWorkbook workbook, HashMap<String, ArrayList<OutputDataCell>> map)
			throws Resources.NotFoundException {
		HSSFSheet sheet;
		try {
			if (inputStream != null) workbook = (HSSFWorkbook) WorkbookFactory.create(inputStream);
			// A missing or non-numeric symbol size is replaced by 20 and written back into the
			// settings, so later calls see 20 as well.
			if (!Common.isNumeric(systemData.settei.textPrintKigouSize)) {
				systemData.settei.textPrintKigouSize = "20";
			}
			int fontsizeKigou = Integer.valueOf(systemData.settei.textPrintKigouSize);
			for (String key : map.keySet()) {
				sheet = workbook.getSheet(key);
				ArrayList<OutputDataCell> listOutputDataCell = map.get(key);
				for (OutputDataCell outputDataCell : listOutputDataCell) {
					// A placeholder with no map entry (for example any "_前回" key when no previous
					// record exists) gets a blank item, so the template text is replaced rather
					// than left in the cell.
					PrintItem printItem = mapDataTenken.get(outputDataCell.key);
					// Only one of these repairs runs for a given item, following the first null
					// found in the chain.
					if (printItem == null) {
						printItem = new PrintItem(new Item(), false);
					} else if (printItem.item == null) {
						printItem.item = new Item();
					} else if (printItem.item.text == null) {
						printItem.item.text = "";
					}

					HSSFFont font;

					// Numeric text is written as a double so that the sheet can use it in formulas
					// and number formats.
					if (Common.isNumeric(printItem.item.text)) {
						CellStyle styleDouble = sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).getCellStyle();
						// The format string is registered in the workbook's format table, or its
						// existing index is reused.
						DataFormat formatDouble = workbook.createDataFormat();

						// 検針値の場合
						if (outputDataCell.key.equals("今回指示1") ||
								outputDataCell.key.equals("今回指示2") ||
								outputDataCell.key.equals("今回指示3") ||
								outputDataCell.key.equals("今回指示4") ||
								outputDataCell.key.equals("前回指示1") ||
								outputDataCell.key.equals("前回指示2") ||
								outputDataCell.key.equals("前回指示3") ||
								outputDataCell.key.equals("前回指示4")
								) {
							// textKensinKeta is the number of decimal places. With "2" the format
							// becomes "#,##0.00", with "0" it stays "#,##0.". A non-numeric
							// setting throws NumberFormatException here.
							int Syousu = Integer.parseInt(systemData.settei.textKensinKeta);
							String formatKeta = "#,##0.";
							for (int i = 0; i < Syousu; i++) {
								formatKeta = formatKeta + "0";
							}
							// The style object belongs to the workbook, so any other cell sharing
							// this style picks up the same number format.
							styleDouble.setDataFormat(formatDouble.getFormat(formatKeta));
							sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).setCellStyle(styleDouble);
						}
						sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).setCellValue(Double.parseDouble(printItem.item.text));
					} else {
						// Result cells show symbols in the configured symbol size and any other
						// text in 10pt, both centred in the cell.
						if (outputDataCell.key != null && outputDataCell.key.contains("点検結果")) {
							// 記号の場合のみ記号用のフォントサイズにする
							CellStyle style = sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).getCellStyle();
							// The font is the workbook font that this cell's style points to; the
							// comment above the coloured-font step covers how that shared size is
							// put back.
							HSSFFont font1 = workbook.getFontAt(sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).getCellStyle().getFontIndex());
							// Only the four symbols ○, △, × and － count as symbols; any other text
							// gets 10pt.
							if (printItem.item.text.contains("○") || printItem.item.text.contains("△") || printItem.item.text.contains("×") || printItem.item.text.contains("－")) {
								font1.setFontHeightInPoints((short)fontsizeKigou);
							} else {
								font1.setFontHeightInPoints((short) 10);
							}
							style.setFont(font1);
							style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
							style.setAlignment(CellStyle.ALIGN_CENTER); // 横位置を中央にします。
							sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).setCellStyle(style);
						} else if (outputDataCell.key != null && outputDataCell.key.contains("事業場_支部名")
								&& !printItem.item.text.contains("\n") && context.getResources().getInteger(R.integer.jigyoujyouTitle_MaxLength) < printItem.item.text.length()) {
							// スタイル設定（縮小）
							systemData.format.setShrinkToFit(workbook, sheet, outputDataCell.row, outputDataCell.col);
							font = workbook.getFontAt(sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).getCellStyle().getFontIndex());
							font.setFontHeightInPoints((short) 14);
						}
						sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).setCellValue(printItem.item.text);
					}


					// 電流値フォントサイズ
					systemData.format.CyouhyouHenatsukiDenryuFontSize(workbook,
							sheet, outputDataCell, printItem);

					// 色付きの場合
					if (printItem.isPrint()) {
						HSSFCellStyle _style = sheet.getRow(outputDataCell.row)
								.getCell(outputDataCell.col).getCellStyle();
						// Only borders and alignment are copied from the template style, so other
						// properties such as a number format set above are not carried over.
						HSSFCellStyle style = workbook.createCellStyle();
						style.setBorderBottom(_style.getBorderBottom());
						style.setBorderTop(_style.getBorderTop());
						style.setBorderLeft(_style.getBorderLeft());
						style.setBorderRight(_style.getBorderRight());
						style.setVerticalAlignment(_style.getVerticalAlignment());
						style.setAlignment(_style.getAlignment());

						HSSFFont _font = workbook.getFontAt(sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).getCellStyle().getFontIndex());
						// A new font starts from the template font's height, so the size chosen
						// above for result cells is kept in this copy.
						font = workbook.createFont();
						font.setFontHeight(_font.getFontHeight());
						// A result cell's shared font holds the size set above for this copy only,
						// and goes back to 10pt for the cells that share it.
						if (outputDataCell.key.contains("点検結果")) _font.setFontHeightInPoints((short) 10);
						// 色
						if (outputDataCell.key.contains("_前回")) {
							font = Common.selectColor(systemData.settei.colorZenText, font);
						} else if (outputDataCell.key.contains("_前年同月")) {
							font = Common.selectColor(systemData.settei.colorZennenText, font);
						} else {
							font = Common.selectColor(systemData.settei.colorKonText, font);
						}
						if (outputDataCell.key.contains("履歴_")) {
							font = Common.selectColor("黒色", font);
						}
						if (printItem.item.color != null && !printItem.item.color.equals("")) {
							font = Common.selectColor(printItem.item.color, font);
						}
						// スタイル
						if (printItem.item.style != null && !printItem.item.style.equals("")) {
							font = Common.selectStyle(printItem.item.style, font);
						}
						// フォントを統一する場合はフォント名を固定にする
						if (!systemData.tenkenData.flgPrintFontStyle) {
							font.setFontName("ＭＳ Ｐゴシック");
						}
						style.setFont(font);
						sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).setCellStyle(style);
					}
				}

				// 作図罫線座標再設定
				systemData.format.setCyouhyouLineCoordinate(workbook, sheet);

				// Formulas in the template that read the replaced cells are recalculated when the
				// file is opened.
				sheet.setForceFormulaRecalculation(true);
				// User margins are added to fixed base margins in inches; a top setting of 0.2
				// gives a top margin of 0.5.
				Double marginLeft = Common.toDouble(systemData.settei.textPrintMarginLeft);
				Double marginRight = Common.toDouble(systemData.settei.textPrintMarginRight);
				Double marginTop = Common.toDouble(systemData.settei.textPrintMarginTop);
				Double marginBottom = Common.toDouble(systemData.settei.textPrintMarginBottom);

				sheet.setMargin(HSSFSheet.TopMargin, 0.3 + marginTop);
				sheet.setMargin(HSSFSheet.LeftMargin, 0.7 + marginLeft);
				sheet.setMargin(HSSFSheet.RightMargin, 0.1 + marginRight);
				sheet.setMargin(HSSFSheet.BottomMargin, 0.0 + marginBottom);
				sheet.setAutobreaks(true);
				PrintSetup ps = sheet.getPrintSetup();
				// 1ページに収める
				ps.setFitHeight((short) 1);
				ps.setFitWidth((short) 1);
			}
		} catch (IOException e) {
			System.out.println(e.toString());
		} catch (InvalidFormatException e) {
			System.out.println(e.toString());
		}
		// Null when parsing failed, or when neither a stream nor a workbook was given.
		return workbook;
	}

	/**
	 * 作成したExcelブックのファイルを保存
	 *
	 * @param workbook
	 *            ：ブックのデータ
	 * @throws IOException
	 * @throws Resources.NotFoundException
	 */
	private void writeTenkenData(HSSFWorkbook workbook)
			throws Resources.NotFoundException, IOException {
		// Writes to the app's private data directory under the working name. The existing file is
		// deleted first, and if that delete fails the method returns without writing, leaving the
		// old file in place.
		FileOutputStream fileOutput;
		String writeFilePath = context.getApplicationInfo().dataDir + "/"
				+ ExcelFileName;
		File fileOutput2 = new File(writeFilePath);
		fileOutput2.getParentFile().mkdir();
		if (fileOutput2.exists()) {
			System.out.println("出力先ファイルは既に存在しています.事前削除処理を行います.");
			if (!fileOutput2.delete()) {
				return;
			}
		}
		fileOutput = new FileOutputStream(fileOutput2);
		OutputStream outStream = new BufferedOutputStream(fileOutput);
		try {
			workbook.write(outStream);
			// Excelブックの保存処理。
			System.out.println("新規作成したExcelブックのファイル保存に成功しました.");
		} finally {
			// Closing the buffered stream flushes it, so the file is complete only after this
			// finally block runs.
			outStream.close();
		}
	}

	/** 作成したExcelブックのファイルをSDカードにコピー **/
	public void copyExcelData() {
		// Copies the private working file to the root of external storage, where print and
		// sendMail look for it; a copy failure is only logged.
		String filePathSDCard = Environment.getExternalStorageDirectory() + "/" + ExcelFileName;
		String filePathLocal = context.getApplicationInfo().dataDir + "/" + ExcelFileName;
		try {
			DataManager.FileCopy(filePathLocal, filePathSDCard);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// テンプレート設定用にSDカードにファイル作成
	public void copySampleFileToSDCard(HSSFWorkbook workbook) throws IOException {
		// Writes the given workbook only when no file of that name exists, so a template the user
		// has already edited is never overwritten.
		FileOutputStream fileOutput;
		String filePathName = Environment.getExternalStorageDirectory() + "/" + ExcelSampleFileName;
		File file = new File(filePathName);
		if (!file.exists()) {
			fileOutput = new FileOutputStream(file);
			OutputStream outStream = new BufferedOutputStream(fileOutput);
			try {
				workbook.write(outStream);
				// Excelブックの保存処理。
				System.out.println("新規作成したExcelブックのファイル保存に成功しました.");
			} finally {
				outStream.close();
			}
		}
	}

	/** 自動印刷 **/
	public void print() {
		// Asks the app named by the PrintApi resource to view the file at the /sdcard path.
		// startActivity throws ActivityNotFoundException when that app is not installed, and the
		// flag is then left unset.
		Uri printFileUri = Uri.parse("file:///sdcard/" + ExcelFileName);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setPackage((String) context.getText(R.string.PrintApi));
		intent.setDataAndType(printFileUri, "text/plain");
		context.startActivity(intent);
		this.flagPrinting = true;
	}

	public void stopPrinterShare() {
		Uri printFileUri = Uri.parse("file:///sdcard/" + ExcelFileName);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setPackage((String) context.getText(R.string.PrintApi));
		intent.setDataAndType(printFileUri, "text/plain");
	}

	/**
	 * Stores the record and loads the inspector data and the list of inspection points into it;
	 * both use the context as an Activity. This must run before saveTenkenFormat.
	 */
	public void setTenkenData(SystemData systemData) {
		this.systemData = systemData;
		this.systemData.tenkensyaData = DataManager.readTenkensya((Activity) context, this.systemData);
		this.systemData.listTenkenKasyo = DataManager.readTenkenKasyo((Activity) context, this.systemData);
	}

	/**
	 * Puts every printable value for one period into mapDataTenken, with a key suffix chosen by
	 * mode: 0 current (none), 1 previous, 2 same month last year. It returns the record used, or
	 * null when modes 1 or 2 find no data or fail on IO.
	 */
	private SystemData readTenkenData(SystemData _systemData, int mode) {
		SystemData systemData = null;
		String key = "";
		DenryokugaisyaData denryokugaisyaData = null;
		BaseKeiyaku keiyakuSyubetuData = null;

		if (2 == mode) {// 前年同月
			try {
				// Works on a clone so that lookup code cannot change the caller's current record.
				systemData = DataManager.getSameMonthLastYearData(
						(Activity) context, _systemData.clone());
				if (systemData == null)
					return systemData;
				key = "_前年同月";
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}

		} else if (1 == mode) {// 前回
			try {
				systemData = DataManager.getLastData((Activity) context, _systemData.clone(), mode);
				if (systemData == null)
					return systemData;
				key = "_前回";
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		} else {// 今回
			// Mode 0 uses the caller's object directly, so the defaults and derived values set
			// below are kept in it.
			systemData = _systemData;
		}

		// Finds the power company whose name matches the selected business's company; the first
		// match wins, and with no match the contract lookup below is skipped.
		for (DenryokugaisyaData data : systemData.listDenryokugaisyaData) {
			if (data.textDenryokugaisyaMei.equals(systemData.listJigyousyo
					.get(systemData.positionJigyousyo).textDenryokugaisya)) {
				denryokugaisyaData = data;
				break;
			}
		}

		// 契約種別
		if (denryokugaisyaData != null
				&& denryokugaisyaData.getRyokin(
						_systemData.tenkenData.itemKensinKongetuHiduke.text)
						.getKeiyakusyubetuList() != null) {
			for (BaseKeiyaku data : denryokugaisyaData.getRyokin(
					_systemData.tenkenData.itemKensinKongetuHiduke.text)
					.getKeiyakusyubetuList()) {
				if (data.textKeiyakuSyubetuMei
						.equals(systemData.listJigyousyo
								.get(systemData.positionJigyousyo).textKeiyakusyubetu)) {
					keiyakuSyubetuData = data;
					break;
				}
			}
		}

		// 電気管理技術者
		mapDataTenken.put("電気管理技術者" + key, new PrintItem(
				systemData.tenkensyaData.textTenkensyamei, false));
		mapDataTenken.put("点検者事業所名" + key, new PrintItem(
				systemData.tenkensyaData.textTenkensyaJigyousyomei, false));
		mapDataTenken.put("点検者所属1" + key, new PrintItem(
				systemData.tenkensyaData.textTenkensyaSyozokuDantai1, false));
		mapDataTenken.put("点検者所属2" + key, new PrintItem(
				systemData.tenkensyaData.textTenkensyaSyozokuDantai2, false));
		// Joins both affiliations with a space; Common.putString is applied to each part first.
		mapDataTenken
		.put("点検者所属"
				+ key,
				new PrintItem(
						Common.putString(systemData.tenkensyaData.textTenkensyaSyozokuDantai1)
						+ " "
						+ Common.putString(systemData.tenkensyaData.textTenkensyaSyozokuDantai2),
						false));
		// The helper may replace the record, so the title entry below reads from the returned
		// object.
		systemData = systemData.format.CyouhyouTenkensyaKatagakiPrint(systemData, key);
		mapDataTenken.put("電気管理技術者肩書き" + key, new PrintItem(
				systemData.tenkenData.textTenkensyaKatagaki, false));
		mapDataTenken.put("点検者登録番号" + key, new PrintItem(
				systemData.tenkensyaData.textTenkensyaTouroku, false));
		mapDataTenken.put("点検者住所" + key, new PrintItem(
				systemData.tenkensyaData.textTenkensyaJyusyo, false));
		mapDataTenken.put("点検者電話番号" + key, new PrintItem(
				systemData.tenkensyaData.textTenkensyaTel, false));
		mapDataTenken.put("点検者FAX" + key, new PrintItem(
				systemData.tenkensyaData.textTenkensyaFax, false));
		mapDataTenken.put("点検者携帯番号" + key, new PrintItem(
				systemData.tenkensyaData.textTenkensyaKeitai, false));
		mapDataTenken.put("点検者メール" + key, new PrintItem(
				systemData.tenkensyaData.textTenkensyaMail, false));
		mapDataTenken.put("点検者銀行口座" + key, new PrintItem(
				systemData.tenkensyaData.textTenkensyaGinkou, false));

		// 事業者
		mapDataTenken
		.put("供給者" + key,
				new PrintItem(Common
						.putString(systemData.jigyousyoData.textDenryokugaisya)
						+ Common.putString(systemData.jigyousyoData.textSibuSiten), false));
		mapDataTenken.put("契約種別" + key, new PrintItem(
				systemData.jigyousyoData.textKeiyakusyubetu, false));
		mapDataTenken.put("事業場" + key, new PrintItem(
				systemData.jigyousyoData.textTitle, false));
		mapDataTenken.put("支部名" + key, new PrintItem(
				systemData.jigyousyoData.textSubTitle, false));
		// An empty deputy title is replaced by a default and written back into the record.
		if (Common.isEmpty(systemData.jigyousyoData.textDaikousyaTitle)) {
			systemData.jigyousyoData.textDaikousyaTitle = "(代行者)";
		}
		mapDataTenken.put("代行者_タイトル" + key, new PrintItem(
				systemData.jigyousyoData.textDaikousyaTitle, false));
		mapDataTenken.put("代行者" + key, new PrintItem(
				systemData.jigyousyoData.textDaikousya, false));
		String titleJigyoujyou;
		// Title and subtitle are joined with a space when their combined length is under the
		// resource limit. Otherwise they are joined with a line break and trimmed, so an empty
		// subtitle leaves just the title.
		if (Common.putString(systemData.jigyousyoData.textTitle).length()
				+ Common.putString(systemData.jigyousyoData.textSubTitle).length() < context
				.getResources().getInteger(R.integer.jigyoujyouTitle_MaxLength)) {
			titleJigyoujyou = Common
					.putString(systemData.jigyousyoData.textTitle)
					+ " "
					+ Common.putString(systemData.jigyousyoData.textSubTitle);
		} else {
			titleJigyoujyou = Common
					.putString(systemData.jigyousyoData.textTitle)
					+ "\n"
					+ Common.putString(systemData.jigyousyoData.textSubTitle);
			titleJigyoujyou = titleJigyoujyou.trim();
		}
		mapDataTenken.put("事業場_支部名" + key, new PrintItem(titleJigyoujyou, false));
		if (systemData.tenkenData != null) {
			if (systemData.tenkenData.itemTenkenNijtijiYMD != null) {
				// The key with a trailing slash holds the date converted by ExchangeYMD, while the
				// plain key holds the stored item.
				mapDataTenken.put("点検実施年月日/" + key, new PrintItem(Common.ExchangeYMD(systemData.tenkenData.itemTenkenNijtijiYMD.text), false));
			}
			mapDataTenken.put("点検実施年月日" + key, new PrintItem(
					systemData.tenkenData.itemTenkenNijtijiYMD, false));
			mapDataTenken.put("点検年" + key, new PrintItem(
					systemData.tenkenData.textTenkenNijtijiYear, false));
			mapDataTenken.put("年号" + key, new PrintItem(Common.getNengou(systemData), false));
			mapDataTenken.put("点検年_和暦" + key, new PrintItem(Common.getWareki(systemData, systemData.tenkenData.itemTenkenNijtijiYMD.text), false));
			mapDataTenken.put("点検月" + key, new PrintItem(
					systemData.tenkenData.textTenkenNijtijiMonth, false));
			mapDataTenken.put("点検日" + key, new PrintItem(
					systemData.tenkenData.textTenkenNijtijiDay, false));
			// Hour and minute entries exist only when a time was recorded; otherwise those
			// placeholders print blank.
			if (systemData.tenkenData.itemTenkenNijtijiTime != null) {
				mapDataTenken.put("点検時" + key, new PrintItem(new Item(Common.getHour(
						systemData.tenkenData.itemTenkenNijtijiTime.text)), false));
				mapDataTenken.put("点検分" + key, new PrintItem(new Item(Common.getMinute(
						systemData.tenkenData.itemTenkenNijtijiTime.text)), false));
			}

			mapDataTenken
			.put("点検月日" + key,
					new PrintItem(Common
							.putString(systemData.tenkenData.textTenkenNijtijiMonth)
							+ "/"
							+ Common.putString(systemData.tenkenData.textTenkenNijtijiDay), false));
			if (systemData.tenkenData.itemTenkenNijtijiTime != null) {
				// The helper writes its own "点検時分" entry into the shared map.
				systemData.format.CyouhyouTenkenNitiji("点検時分" + key, mapDataTenken, systemData);
			}

			// 天候
			mapDataTenken.put("天候" + key, new PrintItem(systemData.tenkenData.itemTenkou, true));

			mapDataTenken.put("外気温" + key, new PrintItem(systemData.tenkenData.itemGaiKion, true));
			mapDataTenken.put("室温" + key, new PrintItem(systemData.tenkenData.itemSitunaiKion, true));
			mapDataTenken.put("湿度" + key, new PrintItem(systemData.tenkenData.itemSitudo, true));

			mapDataTenken.put("整理番号" + key, new PrintItem(systemData.tenkenData.itemSeiribangou, false));
			mapDataTenken.put("検針日" + key, new PrintItem(systemData.tenkenData.itemKensinbi, true));
			mapDataTenken.put("乗率" + key, new PrintItem(systemData.tenkenData.itemJyouritu, true));

			mapDataTenken.put("電力" + key, new PrintItem(systemData.tenkenData.itemKeiyakuDenryoku, true));
			mapDataTenken.put("電力確定" + key, new PrintItem(
					DataManager.getYYMMWarekiNengou(systemData, systemData.wareki,
							systemData.tenkenData.itemKeiyakuDenryokuKakuteiYM), true));

			mapDataTenken.put("設備容量" + key, new PrintItem(
					systemData.tenkenData.itemSetubiYouryou, true));

			mapDataTenken.put("受電盤_電圧RS" + key, new PrintItem(
					systemData.tenkenData.itemDenatuRS, true));
			mapDataTenken.put("受電盤_電圧ST" + key, new PrintItem(
					systemData.tenkenData.itemDenatuST, true));
			mapDataTenken.put("受電盤_電圧TR" + key, new PrintItem(
					systemData.tenkenData.itemDenatuTR, true));
			mapDataTenken.put("受電盤_電流R" + key, new PrintItem(
					systemData.tenkenData.itemDenryuR, true));
			mapDataTenken.put("受電盤_電流S" + key, new PrintItem(
					systemData.tenkenData.itemDenryuS, true));
			mapDataTenken.put("受電盤_電流T" + key, new PrintItem(
					systemData.tenkenData.itemDenryuT, true));
			mapDataTenken.put("受電盤_電力" + key, new PrintItem(
					systemData.tenkenData.itemDenryoku, true));
			mapDataTenken.put("受電盤_力率" + key, new PrintItem(
					systemData.tenkenData.itemRikiritu, true));

			systemData.format.CyouhyouKouatsuPrint(mapDataTenken, key, systemData);
			systemData.format.CyouhyouKenshinTitle(mapDataTenken, systemData,
					keiyakuSyubetuData, key);

			mapDataTenken.put("先月検針日" + key, new PrintItem(
					systemData.tenkenData.itemKensinSengetuHiduke, true));

			// 現在日
			mapDataTenken.put("現在日" + key,
					new PrintItem(systemData.tenkenData.itemGenzaiKongetuHiduke,
							true));
			mapDataTenken.put("先月現在日" + key,
					new PrintItem(systemData.tenkenData.itemGenzaiSengetuHiduke,
							true));

			// 日数
			// 今月の日付と、前回の日付の差を計算
			Item genzaiNissuu = new Item(Common.getNissu(systemData.tenkenData.itemGenzaiKongetuHiduke.text, systemData.tenkenData.itemGenzaiSengetuHiduke.text),
					systemData.tenkenData.itemGenzaiKongetuHiduke.color,
					systemData.tenkenData.itemGenzaiKongetuHiduke.style,
					systemData.tenkenData.itemGenzaiKongetuHiduke.bgcolor);

			// Days between meter-reading dates, but with the previous date's colour and style.
			Item kensinNissuu = new Item(Common.getNissu(systemData.tenkenData.itemKensinKongetuHiduke.text, systemData.tenkenData.itemKensinSengetuHiduke.text),
					systemData.tenkenData.itemKensinSengetuHiduke.color,
					systemData.tenkenData.itemKensinSengetuHiduke.style,
					systemData.tenkenData.itemKensinSengetuHiduke.bgcolor);

			mapDataTenken.put("現在値_日数" + key, new PrintItem(genzaiNissuu, true));

			mapDataTenken.put("現在値_今月1" + key, new PrintItem(systemData.tenkenData.itemGenzaiKongetu1, true));
			mapDataTenken.put("現在値_今月2" + key, new PrintItem(systemData.tenkenData.itemGenzaiKongetu2, true));
			mapDataTenken.put("現在値_今月3" + key, new PrintItem(systemData.tenkenData.itemGenzaiKongetu3, true));
			mapDataTenken.put("現在値_今月4" + key, new PrintItem(systemData.tenkenData.itemGenzaiKongetu4, true));
			mapDataTenken.put("現在値_最大電力" + key, new PrintItem(
					systemData.tenkenData.itemGenzaiKongetuSaidaiDenryoku,true));
			mapDataTenken
			.put("現在値_現在電力" + key,
					new PrintItem(
							systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku,
							true));
			mapDataTenken.put("現在値_今月力率" + key, new PrintItem(
					systemData.tenkenData.itemGenzaiKongetuRikiritu,
					true));
			mapDataTenken.put("現在値_先月1" + key, new PrintItem(systemData.tenkenData.itemGenzaiSengetu1, true));
			mapDataTenken.put("現在値_先月2" + key, new PrintItem(systemData.tenkenData.itemGenzaiSengetu2, true));
			mapDataTenken.put("現在値_先月3" + key, new PrintItem(systemData.tenkenData.itemGenzaiSengetu3, true));
			mapDataTenken.put("現在値_先月4" + key, new PrintItem(systemData.tenkenData.itemGenzaiSengetu4, true));
			mapDataTenken.put("現在値_先月最大電力" + key, new PrintItem(
					systemData.tenkenData.itemGenzaiSengetuSaidaiDenryoku,
					true));
			mapDataTenken
			.put("現在値_先月現在電力" + key,
					new PrintItem(
							systemData.tenkenData.itemGenzaiSengetuGenzaiDenryoku,
							true));
			mapDataTenken.put("現在値_先月力率" + key, new PrintItem(
					systemData.tenkenData.itemGenzaiSengetuRikiritu,
					true));

			// Present-value energy totals pass through ExchangeDecimal, unlike the meter-reading
			// totals below, which are copied as they are.
			mapDataTenken.put("現在値_電力量1" + key, new PrintItem(new Item(
					Common.ExchangeDecimal(systemData.tenkenData.itemGenzaiDenryokuryou1.text),
					systemData.tenkenData.itemGenzaiDenryokuryou1.color,
					systemData.tenkenData.itemGenzaiDenryokuryou1.style,
					systemData.tenkenData.itemGenzaiDenryokuryou1.bgcolor), true));
			mapDataTenken.put("現在値_電力量2" + key, new PrintItem(new Item(
					Common.ExchangeDecimal(systemData.tenkenData.itemGenzaiDenryokuryou2.text),
					systemData.tenkenData.itemGenzaiDenryokuryou2.color,
					systemData.tenkenData.itemGenzaiDenryokuryou2.style,
					systemData.tenkenData.itemGenzaiDenryokuryou2.bgcolor), true));
			mapDataTenken.put("現在値_電力量3" + key, new PrintItem(new Item(
					Common.ExchangeDecimal(systemData.tenkenData.itemGenzaiDenryokuryou3.text),
					systemData.tenkenData.itemGenzaiDenryokuryou3.color,
					systemData.tenkenData.itemGenzaiDenryokuryou3.style,
					systemData.tenkenData.itemGenzaiDenryokuryou3.bgcolor),
					true));
			mapDataTenken.put("現在値_電力量4" + key, new PrintItem(new Item(
					Common.ExchangeDecimal(systemData.tenkenData.itemGenzaiDenryokuryou4.text),
					systemData.tenkenData.itemGenzaiDenryokuryou4.color,
					systemData.tenkenData.itemGenzaiDenryokuryou4.style,
					systemData.tenkenData.itemGenzaiDenryokuryou4.bgcolor),
					true));
			mapDataTenken.put("現在値_電力量" + key, new PrintItem(new Item(
					Common.ExchangeDecimal(systemData.tenkenData.itemGenzaiDenryokuryou.text),
					systemData.tenkenData.itemGenzaiDenryokuryou.color,
					systemData.tenkenData.itemGenzaiDenryokuryou.style,
					systemData.tenkenData.itemGenzaiDenryokuryou.bgcolor), true));

			// デマンド検針値
			mapDataTenken.put("検針値_日数" + key, new PrintItem(kensinNissuu, true));

			mapDataTenken.put("検針値_今月1" + key, new PrintItem(
					systemData.tenkenData.itemKensinKongetu1, true));
			mapDataTenken.put("検針値_今月2" + key, new PrintItem(
					systemData.tenkenData.itemKensinKongetu2, true));
			mapDataTenken.put("検針値_今月3" + key, new PrintItem(
					systemData.tenkenData.itemKensinKongetu3, true));
			mapDataTenken.put("検針値_今月4" + key, new PrintItem(
					systemData.tenkenData.itemKensinKongetu4, true));
			mapDataTenken.put("検針値_最大電力" + key, new PrintItem(
					systemData.tenkenData.itemKensinKongetuSaidaiDenryoku,
					true));
			mapDataTenken.put("検針値_現在電力" + key, new PrintItem(
					systemData.tenkenData.itemKensinKongetuGenzaiDenryoku,
					true));
			mapDataTenken.put("検針値_今月力率" + key, new PrintItem(DataManager.getRikiritu(systemData), true));
			mapDataTenken.put("検針値_先月1" + key, new PrintItem(
					systemData.tenkenData.itemKensinSengetu1, true));
			mapDataTenken.put("検針値_先月2" + key, new PrintItem(
					systemData.tenkenData.itemKensinSengetu2, true));
			mapDataTenken.put("検針値_先月3" + key, new PrintItem(
					systemData.tenkenData.itemKensinSengetu3, true));
			mapDataTenken.put("検針値_先月4" + key, new PrintItem(
					systemData.tenkenData.itemKensinSengetu4, true));
			mapDataTenken.put("検針値_先月最大電力" + key, new PrintItem(
					systemData.tenkenData.itemKensinSengetuSaidaiDenryoku,
					true));
			mapDataTenken.put("検針値_先月現在電力" + key, new PrintItem(
					systemData.tenkenData.itemKensinSengetuGenzaiDenryoku,
					true));
			mapDataTenken
			.put("検針値_先月力率" + key,
					new PrintItem(
							systemData.tenkenData.itemKensinSengetuRikiritu,
							true));
			mapDataTenken.put("検針値_電力量1" + key, new PrintItem(new Item(
					systemData.tenkenData.itemKensinDenryokuryou1.text,
					systemData.tenkenData.itemKensinDenryokuryou1.color,
					systemData.tenkenData.itemKensinDenryokuryou1.style,
					systemData.tenkenData.itemKensinDenryokuryou1.bgcolor),
					true));
			mapDataTenken.put("検針値_電力量2" + key, new PrintItem(new Item(
					systemData.tenkenData.itemKensinDenryokuryou2.text,
					systemData.tenkenData.itemKensinDenryokuryou2.color,
					systemData.tenkenData.itemKensinDenryokuryou2.style,
					systemData.tenkenData.itemKensinDenryokuryou2.bgcolor),
					true));
			mapDataTenken.put("検針値_電力量3" + key, new PrintItem(new Item(
					systemData.tenkenData.itemKensinDenryokuryou3.text,
					systemData.tenkenData.itemKensinDenryokuryou3.color,
					systemData.tenkenData.itemKensinDenryokuryou3.style,
					systemData.tenkenData.itemKensinDenryokuryou3.bgcolor),
					true));
			mapDataTenken.put("検針値_電力量4" + key, new PrintItem(new Item(
					systemData.tenkenData.itemKensinDenryokuryou4.text,
					systemData.tenkenData.itemKensinDenryokuryou4.color,
					systemData.tenkenData.itemKensinDenryokuryou4.style,
					systemData.tenkenData.itemKensinDenryokuryou4.bgcolor),
					true));
			mapDataTenken.put("検針値_電力量" + key, new PrintItem(new Item(
					systemData.tenkenData.itemKensinDenryokuryou.text,
					systemData.tenkenData.itemKensinDenryokuryou.color,
					systemData.tenkenData.itemKensinDenryokuryou.style,
					systemData.tenkenData.itemKensinDenryokuryou.bgcolor), true));

			// Readings are formatted with the configured number of decimal places before storing;
			// the branch below may replace some of these entries.
			mapDataTenken.put("力測有効電力量_現在値"+key, new PrintItem(
					Common.formatKensinti(systemData.tenkenData.itemGenzaiKongetuYukoDenryoku.text,systemData.settei.textKensinKeta), true));
			mapDataTenken.put("力測無効電力量_現在値"+key, new PrintItem(
					Common.formatKensinti(systemData.tenkenData.itemGenzaiKongetuMukoDenryoku.text,systemData.settei.textKensinKeta), true));
			mapDataTenken.put("最大需要電力_現在値"+key, new PrintItem(
					Common.formatKensinti(systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.text,systemData.settei.textKensinKeta), true));
			mapDataTenken.put("力測有効電力量_検針値"+key, new PrintItem(
					Common.formatKensinti(systemData.tenkenData.itemKensinKongetuYukoDenryoku.text,systemData.settei.textKensinKeta), true));
			mapDataTenken.put("力測無効電力量_検針値"+key, new PrintItem(
					Common.formatKensinti(systemData.tenkenData.itemKensinKongetuMukoDenryoku.text,systemData.settei.textKensinKeta), true));
			mapDataTenken.put("最大需要電力_検針値"+key, new PrintItem(
					Common.formatKensinti(systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.text,systemData.settei.textKensinKeta), true));

			// The helper can add or replace meter entries using the contract type, so it runs
			// before the branch below.
			systemData.format.CyouhyouKenshinData(mapDataTenken, systemData, keiyakuSyubetuData, key);

			// 無効有効
			if (DataManager.equals(systemData.tenkenData.itemCheckboxYusen, "2")) {
				// 力測有効電力量_前回値
				mapDataTenken.put("力測有効電力量_前回値"+key, new PrintItem(
						Common.formatKensinti(systemData.tenkenData.itemGenzaiSengetuYukoDenryoku.text,systemData.settei.textKensinKeta), true));
				// 力測無効電力量_前回値
				mapDataTenken.put("力測無効電力量_前回値"+key, new PrintItem(
						Common.formatKensinti(systemData.tenkenData.itemGenzaiSengetuMukoDenryoku.text,systemData.settei.textKensinKeta), true));
				// 力測有効電力量_Z
				mapDataTenken.put("力測有効電力量_Z"+key, new PrintItem(
						Common.formatKensinti(systemData.tenkenData.itemGenzaiSengetuYukoDenryoku.text,systemData.settei.textKensinKeta), true));
				// 力測無効電力量_Z
				mapDataTenken.put("力測無効電力量_Z"+key, new PrintItem(
						Common.formatKensinti(systemData.tenkenData.itemGenzaiSengetuMukoDenryoku.text,systemData.settei.textKensinKeta), true));
				// 力測有効電力量
				String Yuko = DataManager.getMinus(systemData.tenkenData.itemGenzaiKongetuYukoDenryoku, systemData.tenkenData.itemGenzaiSengetuYukoDenryoku);
				Yuko = Common.formatDecimal(DataManager.round(DataManager.getMultiply(new Item(Yuko), systemData.tenkenData.itemJyouritu ,2),0));
				mapDataTenken.put("力測有効電力量"+key, new PrintItem(
						Common.formatKensinti(Yuko, systemData.settei.textKensinKeta), true));
				// 力測無効電力量
				String Muko = DataManager.getMinus(systemData.tenkenData.itemGenzaiKongetuMukoDenryoku, systemData.tenkenData.itemGenzaiSengetuMukoDenryoku);
				Muko = Common.formatDecimal(DataManager.round(DataManager.getMultiply(new Item(Muko), systemData.tenkenData.itemJyouritu ,2),0));
				mapDataTenken.put("力測無効電力量"+key, new PrintItem(
						Common.formatKensinti(Muko, systemData.settei.textKensinKeta), true));
				// 最大需要電力_前回値
				String Saidai_z = DataManager.getMultiply(systemData.tenkenData.itemGenzaiSengetuGenzaiDenryoku, new Item("1.0"),2);
				Saidai_z = Common.formatDecimal(DataManager.round(DataManager.getMultiply(new Item(Saidai_z), systemData.tenkenData.itemJyouritu,2),0));
				mapDataTenken.put("最大需要電力_前回値"+key, new PrintItem(Saidai_z, true));
				mapDataTenken.put("最大需要電力_Z"+key, new PrintItem(Saidai_z, true));
				// 最大需要電力
				String Saidai = DataManager.getMultiply(systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku, new Item("1.0"),2);
				Saidai = Common.formatDecimal(DataManager.round(DataManager.getMultiply(new Item(Saidai), systemData.tenkenData.itemJyouritu,2),0));
				// In this branch the plain demand key holds the present value; the else branch
				// gives it the meter reading instead.
				mapDataTenken.put("最大需要電力"+key, new PrintItem(Saidai, true));
				mapDataTenken.put("最大需要電力_現在値"+key, new PrintItem(Saidai, true));
				// 最大需要電力_検針値
				Saidai = DataManager.getMultiply(systemData.tenkenData.itemKensinKongetuSaidaiDenryoku, new Item("1.0"),2);
				Saidai = Common.formatDecimal(DataManager.round(DataManager.getMultiply(new Item(Saidai), systemData.tenkenData.itemJyouritu,2),0));
				mapDataTenken.put("最大需要電力_検針値"+key, new PrintItem(Saidai, true));
				// 無効/有効
				mapDataTenken.put("無効/有効"+key, new PrintItem(Common.getDivide(Muko, Yuko,4), true));
			} else {
				// 力測有効電力量_前回値
				mapDataTenken.put("力測有効電力量_前回値"+key, new PrintItem(
						Common.formatKensinti(systemData.tenkenData.itemKensinSengetuYukoDenryoku.text,systemData.settei.textKensinKeta), true));
				// 力測無効電力量_前回値
				mapDataTenken.put("力測無効電力量_前回値"+key, new PrintItem(
						Common.formatKensinti(systemData.tenkenData.itemKensinSengetuMukoDenryoku.text,systemData.settei.textKensinKeta), true));
				// 力測有効電力量_Z
				mapDataTenken.put("力測有効電力量_Z"+key, new PrintItem(
						Common.formatKensinti(systemData.tenkenData.itemKensinSengetuYukoDenryoku.text,systemData.settei.textKensinKeta), true));
				// 力測無効電力量_Z
				mapDataTenken.put("力測無効電力量_Z"+key, new PrintItem(
						Common.formatKensinti(systemData.tenkenData.itemKensinSengetuMukoDenryoku.text,systemData.settei.textKensinKeta), true));
				// 力測有効電力量
				String Yuko = DataManager.getMinus(systemData.tenkenData.itemKensinKongetuYukoDenryoku, systemData.tenkenData.itemKensinSengetuYukoDenryoku);
				Yuko = Common.formatDecimal(DataManager.round(DataManager.getMultiply(new Item(Yuko), systemData.tenkenData.itemJyouritu ,2),0));
				mapDataTenken.put("力測有効電力量"+key, new PrintItem(
						Common.formatKensinti(Yuko, systemData.settei.textKensinKeta), true));
				// 力測無効電力量
				String Muko = DataManager.getMinus(systemData.tenkenData.itemKensinKongetuMukoDenryoku, systemData.tenkenData.itemKensinSengetuMukoDenryoku);
				Muko = Common.formatDecimal(DataManager.round(DataManager.getMultiply(new Item(Muko), systemData.tenkenData.itemJyouritu ,2),0));
				mapDataTenken.put("力測無効電力量"+key, new PrintItem(
						Common.formatKensinti(Muko, systemData.settei.textKensinKeta), true));
				// 最大需要電力_前回値
				String Saidai_z = DataManager.getMultiply(systemData.tenkenData.itemKensinSengetuSaidaiDenryoku, new Item("1.0"),2);
				Saidai_z = Common.formatDecimal(DataManager.round(DataManager.getMultiply(new Item(Saidai_z), systemData.tenkenData.itemJyouritu,2),0));
				mapDataTenken.put("最大需要電力_前回値"+key, new PrintItem(Saidai_z, true));
				mapDataTenken.put("最大需要電力_Z"+key, new PrintItem(Saidai_z, true));
				// 最大需要電力_現在値
				String Saidai = DataManager.getMultiply(systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku, new Item("1.0"),2);
				Saidai = Common.formatDecimal(DataManager.round(DataManager.getMultiply(new Item(Saidai), systemData.tenkenData.itemJyouritu,2),0));
				mapDataTenken.put("最大需要電力_現在値"+key, new PrintItem(Saidai, true));
				// 最大需要電力_検針値
				Saidai = DataManager.getMultiply(systemData.tenkenData.itemKensinKongetuSaidaiDenryoku, new Item("1.0"),2);
				Saidai = Common.formatDecimal(DataManager.round(DataManager.getMultiply(new Item(Saidai), systemData.tenkenData.itemJyouritu,2),0));
				mapDataTenken.put("最大需要電力"+key, new PrintItem(Saidai, true));
				mapDataTenken.put("最大需要電力_検針値"+key, new PrintItem(Saidai, true));
				// 無効/有効
				mapDataTenken.put("無効/有効"+key, new PrintItem(
						Common.getDivide(Muko, Yuko,4), true));
			}

			// 変圧器
			for (Integer i = 1; i <= systemData.tenkenData.henatukiData.size(); i++) {
				if (!systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiMei.text.equals("")) {
					mapDataTenken.put("変圧器名" + i.toString() + key, new PrintItem(
							new Item(systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiMei.text,
									"黒色",
									"標準",
									"白色"),
									true));
					mapDataTenken.put("変圧器_相" + i.toString() + key, new PrintItem(
							new Item(systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiSou.text,
									"黒色",
									"標準",
									"白色"),
									true));
					mapDataTenken.put("変圧器_VA" + i.toString() + key, new PrintItem(
							new Item(systemData.tenkenData.henatukiData.get(i - 1).itemHenatukikVA.text,
									"黒色",
									"標準",
									"白色"),
									true));
					// A missing capacity unit defaults to kVA, written back into the record.
					if (DataManager.isEmpty(systemData.tenkenData.henatukiData.get(i - 1).itemHenatukikVA_Tani)) {
						// 空の場合はデフォルトを入れ直す
						systemData.tenkenData.henatukiData.get(i - 1).itemHenatukikVA_Tani = new Item("kVA");
					}
					// デフォルトではkVA
					mapDataTenken.put("変圧器_VA単位" + i.toString() + key, new PrintItem(
							new Item(systemData.tenkenData.henatukiData.get(i - 1).itemHenatukikVA_Tani.text,
									"黒色",
							"標準",
							"白色"),
							true));

					if (DataManager.isEmpty(systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenatu_Tani)) {
						// 空の場合はデフォルトを入れ直す
						systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenatu_Tani = new Item("/");
					}
					// All three voltage parts present gives one string: primary, then unit, then
					// secondary, so 6600, "/" and 210 give "6600/210". Otherwise the primary value
					// alone is used, or else the secondary value.
					if (!DataManager.isEmpty(systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenatu1)
							&& !DataManager.isEmpty(systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenatu_Tani)
							&& !DataManager.isEmpty(systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenatu)) {
						// 電圧の値と単位と値が揃っている場合はつなげて表示
						String Henatuki = systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenatu1.text
										+ systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenatu_Tani.text
										+ systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenatu.text;
						mapDataTenken.put("変圧器_電圧" + i.toString() + key, new PrintItem(Henatuki, true));
					} else if (!DataManager.isEmpty(systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenatu1)) {
						mapDataTenken.put("変圧器_電圧" + i.toString() + key, new PrintItem(
							systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenatu1, true));
					} else {
						mapDataTenken.put("変圧器_電圧" + i.toString() + key, new PrintItem(
								systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenatu, true));
					}
					mapDataTenken.put("変圧器_電圧RS" + i.toString() + key, new PrintItem(
							systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenatuRS,
							true));
					mapDataTenken.put("変圧器_電圧ST" + i.toString() + key, new PrintItem(
							systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenatuST,
							true));
					mapDataTenken.put("変圧器_電圧TR" + i.toString() + key, new PrintItem(
							systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenatuTR,
							true));
					// With the "or below" flag set, only phase R gets a value, with the suffix
					// added; S and T get no new entries.
					if (systemData.tenkenData.henatukiData.get(i - 1).boolIka) {
						mapDataTenken.put("変圧器_電流R" + i.toString() + key, new PrintItem(
								new StringBuilder(String.valueOf(
										systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenryuR.text)).append(
												"以下").toString(),
												true));
					} else {
						mapDataTenken.put("変圧器_電流R" + i.toString() + key, new PrintItem(
								systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenryuR,
								true));
						mapDataTenken.put("変圧器_電流S" + i.toString() + key, new PrintItem(
								systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenryuS,
								true));
						mapDataTenken.put("変圧器_電流T" + i.toString() + key, new PrintItem(
								systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenryuT,
								true));
					}
					mapDataTenken.put("変圧器_電流S_単位" + i.toString() + key, new PrintItem(
							new Item(systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenryuS_Tani,
									"黒色",
									"標準",
									"白色"),
									true));
					mapDataTenken.put("変圧器_温度" + i.toString() + key, new PrintItem(
							systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiOndo,
							true));
					// Ground-leakage values are joined as first/second when both are present, with
					// the same fallback order as the voltage.
					if (!DataManager.isEmpty(systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiIg1)
							&& !DataManager.isEmpty(systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiIg)) {
						String Henatuki = systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiIg1.text
								+ "/"
								+ systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiIg.text;

						mapDataTenken.put("変圧器_Ig" + i.toString() + key, new PrintItem(Henatuki, true));
					} else if (!DataManager.isEmpty(systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiIg1)) {
						mapDataTenken.put("変圧器_Ig" + i.toString() + key, new PrintItem(
								systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiIg1,
								true));
					} else {
						mapDataTenken.put("変圧器_Ig" + i.toString() + key, new PrintItem(
								systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiIg,
								true));
					}
					mapDataTenken.put("変圧器_定格電流" + i.toString() + key, new PrintItem(
							systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiTeikaku,
							true));

					Item R = systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenryuR;
					Item S = systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenryuS;
					Item T = systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiDenryuT;
					Item Teikaku = systemData.tenkenData.henatukiData.get(i - 1).itemHenatukiTeikaku;

					// 負荷率算出
					mapDataTenken.put("変圧器_負荷率" + i.toString() + key, new PrintItem(
							DataManager.makeFukaritu(R, S, T, Teikaku), true));
				}
			}

			// 点検対象
			for (Integer i = 0; i < systemData.listTenkenKasyo.size(); i++) {
				mapDataTenken.put("点検対象" + String.valueOf(i) + key, new PrintItem(
						systemData.listTenkenKasyo.get(i).itemTenkenKasyo, true));
			}

			// 点検結果
			Integer count = 1;
			for (Item tenkenKasyo : systemData.tenkenData.listTenkenKasyoData) {
				mapDataTenken.put("点検結果" + count.toString() + key, new PrintItem(tenkenKasyo,true));
				count++;
			}

			// 記事
			for (Integer i = 0; i < systemData.tenkenData.itemKiji.length; i++) {
				mapDataTenken.put("記事" + Integer.valueOf(i + 1).toString() + key,
						new PrintItem(systemData.tenkenData.itemKiji[i], true));
			}

			// 使用電力量グラフ

			String[] textKakoTuki = new String[systemData.tenkenData.textKakoSiyouDenryokuData.length];
			String[] textKakoSiyouDenryokuData = new String[systemData.tenkenData.textKakoSiyouDenryokuData.length];
			String[] textKakoDemandData = new String[systemData.tenkenData.textKakoSiyouDenryokuData.length];
			// With this setting, history slots follow calendar months. Slot 0 is the first stored
			// month, and each later slot goes one month further back. A slot is filled only when
			// the next unused stored month equals it, so stored months M and M−2 fill slots 0 and
			// 2 and leave slot 1 null.
			if (systemData.settei.flagKakugetugraphSettei) {
				int no_cyousei = 0;
				Calendar cal = Calendar.getInstance();
				for (Integer i = 0; i < systemData.tenkenData.textKakoSiyouDenryokuData.length; i++) {
					if (i == 0) {
						String YM = systemData.tenkenData.textKakoTuki[i];
						if (!Common.isEmpty(YM)) {
							// Stored months are read as four digits of year, then two digits of
							// month starting at index 5, matching the "yyyy年MM月" pattern below. An
							// empty first month leaves the calendar at the current time.
							int y = Common.toInteger(YM.substring(0, 4));
							cal.set(y, Common.toInteger(YM.substring(5, 7)) - 1, 1);
						}
					} else {
						cal.add(Calendar.MONTH, -1);
					}
					// 年月
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
					String targetYM = sdf.format(cal.getTime());
					if (!Common.isEmpty(systemData.tenkenData.textKakoTuki[no_cyousei]) &&
							systemData.tenkenData.textKakoTuki[no_cyousei].equals(targetYM)) {
						textKakoTuki[i] = systemData.tenkenData.textKakoTuki[no_cyousei];
						textKakoSiyouDenryokuData[i] = systemData.tenkenData.textKakoSiyouDenryokuData[no_cyousei];
						textKakoDemandData[i] = systemData.tenkenData.textKakoDemandData[no_cyousei];
						no_cyousei++;
					}
				}
			} else {
				// Without calendar alignment the arrays are copied slot for slot.
				for (Integer i = 0; i < systemData.tenkenData.textKakoSiyouDenryokuData.length; i++) {
					textKakoTuki[i] = systemData.tenkenData.textKakoTuki[i];
					textKakoSiyouDenryokuData[i] = systemData.tenkenData.textKakoSiyouDenryokuData[i];
					textKakoDemandData[i] = systemData.tenkenData.textKakoDemandData[i];
				}
			}
			Integer kako = 0;
			for (Integer i = 0; i < textKakoSiyouDenryokuData.length; i++) {
				Integer no = i;
				// Reverses each twelve-slot block: slots 0–11 are read from 11−i and slots from 12
				// on from 35−i, so key 1 takes slot 11 and key 13 takes slot 23.
				if (!systemData.tenkenData.flgGraphOrder) {// 並び順を反転
					// 年月
					int cyousei = 11;
					if (i < 12) {
						no = cyousei - i;
					} else {
						cyousei = 35;
						no = cyousei - i;
					}
				}
				String key年月;
				String keyグラフ年月;
				String key使用電力;
				String keyデマンド;
				// Slots from 12 on go to previous-year keys. Their usage and demand numbers
				// restart at 1 through the kako offset, while their month keys keep numbering from
				// 13.
				if (i < 12) {
					key年月 = "履歴_年月";
					keyグラフ年月 = "履歴g_YM";
					key使用電力 = "履歴_使用電力量";
					keyデマンド = "履歴_デマンド";
				} else {
					key年月 = "履歴_前年年月";
					keyグラフ年月 = "履歴グラフ_前年年月";
					key使用電力 = "履歴_前年使用電力量";
					keyデマンド = "履歴_前年デマンド";
					kako = 12;
				}
				if (textKakoTuki[no] != null && no < textKakoTuki.length) {
					mapDataTenken.put(key年月 + Integer.valueOf(i + 1).toString() + key,
							new PrintItem(DataManager.getYYMM(new Item(textKakoTuki[no])), true));
					// When flgGraphScale is set the graph axis labels show only the month.
					if (!systemData.tenkenData.flgGraphScale) {
						mapDataTenken.put(keyグラフ年月 + Integer.valueOf(i + 1).toString() + key,
								new PrintItem(DataManager.getYYMM(new Item(textKakoTuki[no])),true));
					} else {// 月のみ
						mapDataTenken.put(keyグラフ年月+ Integer.valueOf(i + 1).toString() + key,
								new PrintItem(DataManager.getMM(new Item(textKakoTuki[no])), true));
					}
				}
				if (textKakoSiyouDenryokuData[no] != null && no < textKakoSiyouDenryokuData.length) {
					// Commas are removed so the fill step sees numeric text and writes a number.
					mapDataTenken.put(key使用電力 + Integer.valueOf(i - kako + 1).toString() + key,
							new PrintItem(Common.removeCaracter(textKakoSiyouDenryokuData[no], ","),
									true));
				}
				if (textKakoDemandData[no] != null && no < textKakoDemandData.length) {
					mapDataTenken.put(keyデマンド + Integer.valueOf(i - kako + 1).toString() + key,
							new PrintItem(Common.removeCaracter(textKakoDemandData[no], ","),
									true));
				}
			}
			// 推移表前年同月
			systemData.format.CyouhyouSuiihyouZenenDougetsu(systemData, mapDataTenken, key, mode);

			// 使用電力量を編集した場合
			if (systemData.tenkenData.textKakoSiyouDenryokuDataEdit) {
				if (2 != mode && 1 != mode) {
					mapDataTenken.put("履歴_使用電力量1", new PrintItem(
							systemData.tenkenData.textKakoSiyouDenryokuData[0], true));
				}
			}

			// デマンドを編集した場合
			if (systemData.tenkenData.textKakoDemandDataEdit) {
				if (2 != mode && 1 != mode) {
					mapDataTenken.put("履歴_デマンド1", new PrintItem(
							systemData.tenkenData.textKakoDemandData[0], true));
				}
			}

			// 負荷平均

			Item kensinDenryokuHeikin = new Item();
			if (!genzaiNissuu.equals("") && !DataManager.isEmpty(systemData.tenkenData.itemGenzaiDenryokuryou)) {
				Item genzaiDenryokuHeikin = new Item(Common.formatInteger((Common.getDivide(
						systemData.tenkenData.itemGenzaiDenryokuryou.text,
						genzaiNissuu.text,
						2))),
						systemData.tenkenData.itemGenzaiDenryokuryou.color,
						systemData.tenkenData.itemGenzaiDenryokuryou.style,
						systemData.tenkenData.itemGenzaiDenryokuryou.bgcolor);
			}
			// Daily average is energy divided by days to two places and then formatted as an
			// integer. Priority "2" uses present-value energy and days with the meter-reading
			// colours.
			if (DataManager.equals(systemData.tenkenData.itemCheckboxYusen, "2")) {
				kensinDenryokuHeikin = new Item(Common.formatInteger((Common.getDivide(
						systemData.tenkenData.itemGenzaiDenryokuryou.text,
						genzaiNissuu.text,
						2))),
						systemData.tenkenData.itemKensinDenryokuryou.color,
						systemData.tenkenData.itemKensinDenryokuryou.style,
						systemData.tenkenData.itemKensinDenryokuryou.bgcolor);
			} else {
				kensinDenryokuHeikin = new Item(Common.formatInteger((Common.getDivide(
						systemData.tenkenData.itemKensinDenryokuryou.text,
						kensinNissuu.text,
						2))),systemData.tenkenData.itemKensinDenryokuryou.color,
						systemData.tenkenData.itemKensinDenryokuryou.style,systemData.tenkenData.itemKensinDenryokuryou.bgcolor);
			}

			// Load factor comes from the daily average and the installed capacity; the helper
			// returns the map entry itself.
			mapDataTenken.put("負荷率" + key, DataManager.getHukaritu(kensinDenryokuHeikin, systemData.tenkenData.itemSetubiYouryou));

			// 引込線設備 、受配電設備 、構内電線路 、電気使用場所 、電圧電流測定、発電設備
			// 引込線設備 結果
			mapDataTenken.put("引込線設備_結果", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));
			// 受配電設備 結果
			mapDataTenken.put("受配電設備_結果", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));
			// 構内電線路 結果
			mapDataTenken.put("構内電線路_結果", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));
			// 電気使用場所 結果
			mapDataTenken.put("電気使用場所_結果", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));
			// 電圧電流測定 結果
			mapDataTenken.put("電圧電流測定_結果", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));
			// 発電設備 結果
			mapDataTenken.put("発電設備_結果", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));

			// 引込線設備 改修年月日
			mapDataTenken.put("引込線設備_改修年月日", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));
			// 受配電設備 改修年月日
			mapDataTenken.put("受配電設備_改修年月日", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));
			// 構内電線路 改修年月日
			mapDataTenken.put("構内電線路_改修年月日", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));
			// 電気使用場所 改修年月日
			mapDataTenken.put("電気使用場所_改修年月日", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));
			// 電圧電流測定 改修年月日
			mapDataTenken.put("電圧電流測定_改修年月日", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));
			// 発電設備 改修年月日
			mapDataTenken.put("発電設備_改修年月日", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));

			// 引込線設備 備考
			mapDataTenken.put("引込線設備_備考", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));
			// 受配電設備 備考
			mapDataTenken.put("受配電設備_備考", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));
			// 構内電線路 備考
			mapDataTenken.put("構内電線路_備考", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));
			// 電気使用場所 備考
			mapDataTenken.put("電気使用場所_備考", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));
			// 電圧電流測定 備考
			mapDataTenken.put("電圧電流測定_備考", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));
			// 発電設備 備考
			mapDataTenken.put("発電設備_備考", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));

			mapDataTenken.put("", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));
			mapDataTenken.put("", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));
			mapDataTenken.put("", new PrintItem(systemData.tenkenData.ZennenDougetuDemand, true));

			// 電気料金
			String ryokin = "";
			String ryokintanka = "";
			// The fee is computed only when the report setting is "1", and from the argument
			// record. A zero fee prints blank; otherwise the unit price is fee divided by contract
			// power, both rounded, so 123456 over 50 gives 2469.
			if (systemData.tenkenData.textCyouhyouRyoukin != null
					&& systemData.tenkenData.textCyouhyouRyoukin.equals("1")) {
				ryokin = RyokinManager.getRyokin(context, _systemData);
				if (Common.toLong(ryokin) != 0) {
					ryokintanka = Common.getDivide(ryokin,
							systemData.tenkenData.itemKeiyakuDenryoku.text, 2);
					ryokin = Common.formatDecimal(DataManager.round(ryokin, 0));
					ryokintanka = Common.formatDecimal(DataManager.round(ryokintanka, 0));
				} else {
					ryokin = "";
				}
			}

			mapDataTenken.put("電気料金" + key, new PrintItem(ryokin, true));
			mapDataTenken.put("電気料金単価" + key, new PrintItem(ryokintanka, true));

			BaseKeiyaku keiyaku = RyokinManager.getKeiyakusyubetu(context, _systemData);
			// Contract type 2 prints the night-rate label and type 3 the holiday-rate label; other
			// types add no label.
			if (keiyaku.getSyubetu() == 2) {
				mapDataTenken.put("夜間休日率" + key,
						new PrintItem(new Item("夜間率", "黒色", "標準", "白色"), true));
			}
			else if (keiyaku.getSyubetu() == 3) {
				mapDataTenken.put("夜間休日率" + key,
						new PrintItem(new Item("休日率", "黒色", "標準", "白色"), true));
			}
			// createKensinData may return a new record, so the night rate and the later return
			// value use that object.
			systemData = DataManager.createKensinData(systemData);
			systemData.tenkenData.textYakanritu = DataManager.getYakanritu(systemData, keiyaku);
			mapDataTenken.put("夜間率" + key,
					new PrintItem(new Item(systemData.tenkenData.textYakanritu), false));


			// テスト出力（全項目を「*」にする）
			if (boolTest) {
				// Putting values only for keys that already exist doesn't change the HashMap's
				// structure, so overwriting during this iteration is allowed.
				Iterator<Map.Entry<String, PrintItem>> it = mapDataTenken.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, PrintItem> pairs = it.next();
					String key_test = pairs.getKey();
					mapDataTenken.put(key_test, new PrintItem("*", false));
				}
			}

			// その他欄
			if (mode == 0) {
				for (int i = 0; i < systemData.tenkenData.listOtherData.length; i++) {
					for (int j = 0; j < systemData.tenkenData.listOtherData[i].length; j++) {
						if (systemData.tenkenData.listOtherData[i][j] != null) {
							String _key = systemData.tenkenData.listOtherData[i][j].itemTitle.text;
							String _data = systemData.tenkenData.listOtherData[i][j].itemData.text;
							mapDataTenken.put(_key, new PrintItem(_data, true));
						}
					}
				}
			}

			// 電気料金
			mapDataTenken.put("電気料金" + key, new PrintItem(ryokin, true));
			// The caller receives the record after createKensinData; with no inspection data the
			// argument is returned unchanged.
			_systemData = systemData;
		}

		return _systemData;
	}

	/**
	 * Copies the external working file to the report file name and mails that file. A failed copy
	 * is only logged, and the mail is still sent with whatever file exists under the report name.
	 */
	public void sendMail(Context context, SystemData systemData) {
		String filePathReport;

		String filePathLocal = Environment.getExternalStorageDirectory() + "/"+ ExcelFileName;
		String filePath = Environment.getExternalStorageDirectory() + "/" + ExcelFileNameReport;
		filePathReport = Environment.getExternalStorageDirectory() + "/"+ ExcelFileNameReport;

		try {
			// SDカードのTMPファイルを帳票名付きのファイルにコピーする
			DataManager.FileCopy(filePathLocal, filePathReport);
		} catch (IOException e) {
			// 例外発生時処理
			e.printStackTrace();
		} catch (Exception e) {
			// 例外発生時処理
			e.printStackTrace();
		}

		DataManager.equals(systemData.tenkenData.textExcelToPDF, "1");

		// Null subject and body are replaced with empty items so that reading .text below works;
		// the address item is not replaced.
		if (systemData.tenkenData.mailSubjetReport == null) {
			//タイトルがnullの場合エラーになるため
			systemData.tenkenData.mailSubjetReport = new Item();
		}
		if (systemData.tenkenData.mailBodyReport == null) {
			//本文がnullの場合エラーになるため
			systemData.tenkenData.mailBodyReport = new Item();
		}

		SendMailData sendMailData = new SendMailData();
		sendMailData.email = systemData.tenkenData.mailAddressReport.text;//アドレス
		sendMailData.subject = systemData.tenkenData.mailSubjetReport.text;//タイトル
		sendMailData.body = systemData.tenkenData.mailBodyReport.text;//本文

		File sendFile = new File(filePathReport);
		// The attachment is the report-named copy, so copyExcelData must have placed the working
		// file on external storage first.
		SendMail.sendMail(context, sendMailData, sendFile);
	}
}
