/*
 * Fills the report cover template (the raw resource sheets0_hyousi, read as an .xls workbook) with
 * inspection data and hands it to an external app for printing. setTenkenData stores the
 * SystemData and loads inspector and location data into it. saveTenkenFormat then calls
 * readTenkenData to fill mapDataTenken, scans the template for ${key} cells, writes each mapped
 * value and style into its cell, and saves the book in the app's data directory. copyExcelData
 * copies that file to external storage, and print sends a view intent for it to the app named by
 * R.string.PrintApi; the instance fields carry state between these calls, so their order matters.
 */
package jp.obvibex.geppou.print;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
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

/**
 * Holds one Context, either an Activity or a Service, used for resources, file paths, toasts and
 * intents. mapDataTenken is not cleared anywhere in this class, so keys from an earlier
 * readTenkenData call stay until they are overwritten.
 */
public class Excel_Hyousi {
	public static final int PrinterMode_DECIMAL = 3;
	public static final int PrinterMode_KENSINTI = 4;
	public static final int PrinterMode_TM = 1;
	public static final int PrinterMode_YMD = 2;
	/**
	 * Static, so all instances share it; print sets it to true after starting the print activity,
	 * and nothing in this class sets it back.
	 */
	public static boolean flagPrinting = false;

	Context context;

	public Excel_Hyousi(Activity activity) {
		this.context = activity;
	}

	public Excel_Hyousi(Service service) {
		this.context = service;
	}

	/**
	 * Maps a placeholder key (the text inside ${...} in the template) to the value written there;
	 * readTenkenData appends a mode suffix such as "_前回" to most keys.
	 */
	HashMap<String, PrintItem> mapDataTenken = new HashMap<String, PrintItem>();
	/**
	 * The same name is used for the internal file written by writeTenkenData, the external copy
	 * made by copyExcelData and the URI opened by print.
	 */
	String ExcelFileName = "temporary_hyousi.xls";
	/**
	 * Widest row seen by readTenkenFormat across all sheets, counted as POI's last cell number
	 * (one past the last used column index); it only grows.
	 */
	int colCount = 0;
	/**
	 * Row count of the sheet scanned last, set again for each sheet.
	 */
	int rowCount = 0;
	/**
	 * When true, readTenkenData replaces every mapped value with "*".
	 */
	boolean boolTest = false;
	/**
	 * Set by setTenkenData; supplies the selected office, the settings (symbol size, decimal
	 * digits, margins, colors) and the inspection data used while filling the sheet.
	 */
	SystemData dataSystem;

	/**
	 * 退避処理。先に処理その後退避
	 */
	public void saveTenkenFormat(){
		ArrayList<HashMap<String, PrintItem>> lastTokuteiData = new ArrayList<HashMap<String, PrintItem>>();


		SystemData v_SystemData = dataSystem;

		//印刷データ取得
		v_SystemData = readTenkenData(v_SystemData,0);
		// With mode 0 the map gets unsuffixed keys for the current data; a null result means
		// nothing is written.
		if (v_SystemData != null) {


			//退避先Excelブック読み取り
			HSSFWorkbook savePrintWorkbook = getPrintSheet(R.raw.sheets0_hyousi);

			//退避先エクセルブックの${}で囲まれたデータ評価
			HashMap<String, ArrayList<OutputDataCell>> saveDataList = readTenkenFormat(savePrintWorkbook);

			// Writes the values into the template book passed in and returns that same book.
			savePrintWorkbook = excangeTenkenData( savePrintWorkbook, saveDataList);

			//ExcelBook保存
			if ( savePrintWorkbook != null) {
				// Write failures, including a missing resource, are shown as a toast asking to
				// change the SD card; the exception itself is only logged.
				try {
					writeTenkenData(savePrintWorkbook);
				} catch (android.content.res.Resources.NotFoundException e) {
					Toast.makeText(context, "SDカードを交換してください",	Toast.LENGTH_LONG).show();
					e.printStackTrace();
				} catch (IOException e) {
					Toast.makeText(context, "SDカードを交換してください",	Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		}


	}

	/**
	 * Opens the raw resource as a stream and parses it; the cast requires an .xls (HSSF) file, and
	 * on a parse or read error the error is logged and null is returned.
	 */
	private HSSFWorkbook getPrintSheet(int fileID) {
		//読み取り先エクセル選択
		InputStream inputStream = context.getResources().openRawResource(fileID);
		HSSFWorkbook workbook = null;
		try {
			workbook =  (HSSFWorkbook)WorkbookFactory.create(inputStream);
			inputStream.close();
		} catch (InvalidFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return workbook;
	}

	private HSSFWorkbook selectPrintSheet(HSSFWorkbook inWorkbook, int index,ArrayList<String> sheetNameList) {
		for (int sheetIdx = 0; ; sheetIdx++) {
			Sheet sheet = inWorkbook.getSheetAt(sheetIdx);
			String sheetName = sheet.getSheetName();
			for (String name : sheetNameList) {
				if (name.equals(sheetName)) {

				}
			}

			if (inWorkbook.getNumberOfSheets() <= sheetIdx + 1) {
				break;
			}
		}
		return inWorkbook;
	}

	/**
	 * One template placeholder: the key between ${ and } plus the zero-based column and row of its
	 * cell.
	 */
	class OutputDataCell {
		public String  key;
		public int col;
		public int row;
		/**
		 * The key is the text between the first "${" and the first "}" after it. For example,
		 * "${点検月}" gives "点検月". Returns false and leaves the fields unset when the cell has no
		 * "${", or no "}" after it.
		 */
		public boolean setKey(String target,int col,int row){
			boolean ret = false;
			int pos_start = target.indexOf("${", 0);
			if (pos_start != -1 && target.indexOf("}", pos_start) != -1) {
				int pos_end = target.indexOf("}", pos_start);
				this.key = target.substring(pos_start +"${".length(), pos_end);//${と}の間の文字列
				this.col = col;
				this.row = row;
				ret = true;

			}
			return ret;
		}
	}

	/**
	 * Loads a workbook from a file path and scans it like the workbook overload; returns null when
	 * the file is not found.
	 */
	private HashMap<String, ArrayList<OutputDataCell>> readTenkenFormat(String readFile) {
		HSSFWorkbook workbook = null;

		HashMap<String, ArrayList<OutputDataCell>> retMap = null;

		try {
			FileInputStream inStream = new FileInputStream(readFile);
			try {
				workbook = (HSSFWorkbook)WorkbookFactory.create(inStream);
				inStream.close();
			} catch (InvalidFormatException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			retMap = readTenkenFormat(workbook);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return retMap;
	}

	/**
	 * Fills a workbook already in memory; the null stream makes _excangeTenkenData use inBook as
	 * it is.
	 */
	private HSSFWorkbook excangeTenkenData(HSSFWorkbook inBook, HashMap<String, ArrayList<OutputDataCell>> input) throws android.content.res.Resources.NotFoundException {
		return _excangeTenkenData(null, inBook, input);
	}
	/**
	 * Opens the workbook from a file path and lets _excangeTenkenData parse it; if the file cannot
	 * be opened the error is only printed and a null stream is passed on.
	 */
	private HSSFWorkbook excangeTenkenData(String excelPath,HashMap<String, ArrayList<OutputDataCell>> rowData) throws android.content.res.Resources.NotFoundException {

		InputStream inStream = null;
		try {
			inStream = new FileInputStream(excelPath);
		} catch (IOException e) {
			System.out.println(e.toString());
		}

		return _excangeTenkenData(inStream,null, rowData);
	}

	/**
	 * Builds, for each sheet name, the list of placeholder cells in that sheet. Rows run from 0 to
	 * getLastRowNum and columns from 0 to one less than getLastCellNum, so with last row 9 and
	 * last cell number 5 the scan covers 10 rows by 5 columns. Missing rows and cells are skipped,
	 * and a sheet with no placeholders still gets an empty list.
	 */
	private HashMap<String, ArrayList<OutputDataCell>> readTenkenFormat(HSSFWorkbook workbook) {
		HashMap<String, ArrayList<OutputDataCell>> retMap = new  HashMap<String, ArrayList<OutputDataCell>>();
		for (int sheetIdx = 0; sheetIdx < workbook.getNumberOfSheets(); sheetIdx++) {
			ArrayList<OutputDataCell> listOutputDataCell = new  ArrayList<OutputDataCell>();
			Sheet sheetAt = workbook.getSheetAt(sheetIdx);

			String sheetName = sheetAt.getSheetName();

			rowCount = sheetAt.getLastRowNum() +1;
			for (int rowIdx = 0; rowIdx < rowCount; rowIdx++) {
				Row row = sheetAt.getRow(rowIdx);
				if (row != null) {
					int countCol = row.getLastCellNum();
					if (colCount < countCol) {
						colCount = countCol;
					}

					for (int colIdx = 0; colIdx < countCol; colIdx++) {

						Cell cell = row.getCell(colIdx);
						if (cell == null) {
							continue;
						}

						String value = cell.toString();
						if (value == "") {
							continue;
						}
						OutputDataCell outputDataCell = new OutputDataCell();
						// Only cells whose text holds ${...} are kept, and each cell yields at
						// most one key, the first one.
						if( outputDataCell.setKey(value, colIdx, rowIdx)){
							listOutputDataCell.add(outputDataCell);
						}

					}
				}
			}
			retMap.put(sheetName, listOutputDataCell);
		}
		return retMap;

	}
	/**
	 * Either parses inStream when it is non-null or uses inBook. Then, for each sheet listed in
	 * rowData, it writes the mapped value into each placeholder cell, restyles the cell as needed,
	 * and sets formula recalculation, margins and page fitting on the sheet. Parse errors are
	 * printed and the workbook is returned as it stands. Cells are reached by getRow/getCell on
	 * the coordinates found by readTenkenFormat, so the template must keep those cells between the
	 * scan and this call.
	 */
	private HSSFWorkbook _excangeTenkenData(InputStream inStream, HSSFWorkbook inBook,HashMap<String, ArrayList<OutputDataCell>> rowData) throws android.content.res.Resources.NotFoundException {
		HSSFWorkbook workbook = inBook;

		try {
			if(inStream != null){
				workbook = (HSSFWorkbook)WorkbookFactory.create(inStream);
			}

			//記号フォントサイズ
			//点検表作成での記号フォントサイズ
			if(!Common.isNumeric(dataSystem.settei.textPrintKigouSize)){
				//数値でなければ20
				dataSystem.settei.textPrintKigouSize = "" + 20;
			}
			// A non-numeric symbol size is replaced by "20" inside dataSystem's settings before
			// this parse, so the replacement stays in those settings after the call.
			int fontsizeKigou = Integer.valueOf(dataSystem.settei.textPrintKigouSize);

			// Each key is a sheet name from readTenkenFormat, looked up again by name in the book
			// being filled.
			for (Iterator<String> iterator = rowData.keySet().iterator(); iterator
					.hasNext();) {
				String categotyname = (String) iterator.next();
				HSSFSheet tentyouSheet = workbook.getSheet(categotyname);
				ArrayList<OutputDataCell> listCategory = rowData.get(categotyname);

				for (OutputDataCell out: listCategory) {
					PrintItem printData = mapDataTenken.get(out.key);

					// A missing entry becomes new PrintItem(new Item(), false) and a missing item
					// becomes a new Item; because the checks form an else-if chain, a null text is
					// set to "" only when both the entry and its item already exist.
					if (printData == null) {
						printData = new PrintItem(new Item(),false);
					} else if( printData.item == null){
						printData.item = new Item();
					} else if(printData.item.text == null){
						printData.item.text = "";
					}

					// Numeric text is stored as a number so Excel can format and calculate with
					// it; for example "1234.5" becomes the double 1234.5.
					if(Common.isNumeric(printData.item.text)){
						//数値で書き込み
						//=============================================
						CellStyle cellStyle = tentyouSheet
								.getRow(out.row)
								.getCell(out.col)
								.getCellStyle();
						DataFormat dataFormat = workbook.createDataFormat();

						// Only the eight meter reading keys, 今回指示1-4 and 前回指示1-4, get a decimal
						// format; other numeric cells keep the template's format.
						if(	out.key.equals("今回指示1")||
								out.key.equals("今回指示2")||
								out.key.equals("今回指示3")||
								out.key.equals("今回指示4")||
								out.key.equals("前回指示1")||
								out.key.equals("前回指示2")||
								out.key.equals("前回指示3")||
								out.key.equals("前回指示4")){
							// textKensinKeta gives the number of decimal places: "2" yields
							// "#,##0.00" and "0" yields "#,##0." with nothing after the point. A
							// value that is not an integer makes parseInt throw
							// NumberFormatException, which this method does not catch.
							int Syousu =	Integer.parseInt(dataSystem.settei.textKensinKeta);
							String formatKeta = "#,##0.";
							for(int keta =0;keta <Syousu;keta++){
								formatKeta += "0";
							}

							// The format is set on the style object the cell already uses, so
							// every cell in the workbook that shares that style gets the same
							// format.
							cellStyle.setDataFormat(dataFormat.getFormat(formatKeta));
							tentyouSheet
							.getRow(out.row)
							.getCell(out.col)
							.setCellStyle(cellStyle);
						}


						tentyouSheet
						.getRow(out.row)
						.getCell(out.col)
						.setCellValue(Double.parseDouble(printData.item.text));


					}else{
						//文字列で書き込み



						if(	out.key != null &&
								out.key.contains("点検結果")){

							// For result cells (keys containing 点検結果) the font of the cell's
							// current style is resized: text with ○, △, × or － uses fontsizeKigou
							// points and any other text 10 points, and the cell is centered both
							// ways. The font and style are workbook objects, so other cells that
							// use them change too.
							CellStyle cellStyle = tentyouSheet
									.getRow(out.row)
									.getCell(out.col)
									.getCellStyle();

							HSSFFont font = workbook
									.getFontAt(tentyouSheet
											.getRow(out.row)
											.getCell(out.col)
											.getCellStyle()
											.getFontIndex());
							if (printData.item.text.contains("○")
									|| printData.item.text.contains("△")
									|| printData.item.text.contains("×")
									|| printData.item.text.contains("－")
									) {
								//記号フォントサイズ
								font.setFontHeightInPoints((short) fontsizeKigou);//文字サイズ
							} else {
								font.setFontHeightInPoints((short) 10);//文字サイズ
							}
							cellStyle.setFont(font);
							cellStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
							cellStyle.setAlignment(CellStyle.ALIGN_CENTER);
							tentyouSheet
							.getRow(out.row)
							.getCell(out.col)
							.setCellStyle(cellStyle);

						}
						//=============================================
						tentyouSheet
						.getRow(out.row)
						.getCell(out.col)
						.setCellValue(printData.item.text);

					}

					// Cells whose PrintItem is marked for print get a new style and a new font of
					// their own, so the color chosen below affects only this cell. Only borders,
					// alignment and font height are copied from the current style into the new
					// one.
					if (printData.isPrint()) {

						HSSFCellStyle oldStyle = tentyouSheet.getRow(out.row)
								.getCell(out.col).getCellStyle();


						HSSFCellStyle newStyle = workbook.createCellStyle();

						newStyle.setBorderBottom(oldStyle.getBorderBottom());
						newStyle.setBorderTop(oldStyle.getBorderTop());
						newStyle.setBorderLeft(oldStyle.getBorderLeft());
						newStyle.setBorderRight(oldStyle.getBorderRight());
						newStyle.setVerticalAlignment(oldStyle
								.getVerticalAlignment());
						newStyle.setAlignment(oldStyle
								.getAlignment());

						HSSFFont oldFont = workbook
								.getFontAt(tentyouSheet
										.getRow(out.row)
										.getCell(out.col)
										.getCellStyle()
										.getFontIndex());
						HSSFFont newFont = workbook.createFont();
						newFont.setFontHeight(oldFont.getFontHeight());

						// The text color follows the key suffix: _前回 uses colorZenText, _前年同月 uses
						// colorZennenText, and anything else uses colorKonText.
						if (out.key.contains("_前回")) {//前回
							newFont = jp.obvibex.geppou.Data.Common
									.selectColor(dataSystem.settei.colorZenText,
											newFont);

						} else if (out.key.contains("_前年同月")) {//前年同月
							newFont = jp.obvibex.geppou.Data.Common
									.selectColor(
											dataSystem.settei.colorZennenText,
											newFont);

						} else {
							newFont = jp.obvibex.geppou.Data.Common
									.selectColor(dataSystem.settei.colorKonText,
											newFont);
						}

						// Later steps override earlier ones: a key containing 履歴_ is forced to 黒色,
						// and a non-empty item color overrides both that and the suffix color.
						if (out.key.contains("履歴_")) {//履歴
							newFont = jp.obvibex.geppou.Data.Common
									.selectColor("黒色", newFont);
						}

						if (printData.item.color != null && !"".equals(printData.item.color)) {
							newFont = jp.obvibex.geppou.Data.Common
							.selectColor(printData.item.color,
									newFont);
						}


						newStyle.setFont(newFont);

						tentyouSheet.getRow(out.row).getCell(out.col)
								.setCellStyle(newStyle);
					}

				}
				// Makes Excel recalculate the template's formulas when the file is opened, because
				// POI does not recompute them after the cells change.
				tentyouSheet.setForceFormulaRecalculation(true);

				//marginの取得
				Double magin_left	= Common.toDouble(dataSystem.settei.textPrintMarginLeft);
				Double magin_right	= Common.toDouble(dataSystem.settei.textPrintMarginRight);
				Double magin_top	= Common.toDouble(dataSystem.settei.textPrintMarginTop);
				Double magin_bottom	= Common.toDouble(dataSystem.settei.textPrintMarginBottom);


				// 上
				tentyouSheet.setMargin(Sheet.TopMargin,           0.3 + magin_top);

				// 左右・下
				tentyouSheet.setMargin(Sheet.LeftMargin,         0.7 + magin_left);
				tentyouSheet.setMargin(Sheet.RightMargin,       0.1 + magin_right);
				tentyouSheet.setMargin(Sheet.BottomMargin,         0.0 + magin_bottom);


				tentyouSheet.setAutobreaks(true);/*表示上改ページを行う*/

				PrintSetup ps = tentyouSheet.getPrintSetup();
				// Requests that the sheet be scaled to one page tall and one page wide.
				ps.setFitHeight((short) 1);//シートを複数ページに渡った場合の縮小倍率のを設定。１ページにすべてを出力するように自動調整。
				ps.setFitWidth((short) 1);

			}


		} catch (IOException e) {
			// Errors are only printed; the workbook is returned in whatever state it reached.
			System.out.println(e.toString());
		} catch (InvalidFormatException e) {
			System.out.println(e.toString());
		}

		return workbook;
	}

	/**
	 * Saves the workbook as ExcelFileName in the app's data directory, replacing any existing
	 * file. If that file cannot be deleted, the method returns without writing and without raising
	 * an error, and the old file stays in place. Errors while opening or writing the stream
	 * propagate to the caller.
	 */
	private void writeTenkenData(HSSFWorkbook workbook) throws android.content.res.Resources.NotFoundException, IOException {

		// 出力先の定義
		String Excelpath  = context.getApplicationInfo().dataDir + "/" + ExcelFileName;

		File outputFile = new File( Excelpath);

		// フォルダが存在しない場合に備え、作成しておきます。
		outputFile.getParentFile().mkdir();

		// ファイルが既に存在した場合は事前に削除しておきます。
		if (outputFile.exists()) {
			System.out.println("出力先ファイルは既に存在しています.事前削除処理を行います.");
			if (!outputFile.delete()) {
				return;
			}
		}

		// 出力処理
		BufferedOutputStream outStream = new BufferedOutputStream(
				new FileOutputStream(outputFile));
		// The stream is closed in finally, so a failed write still releases the file.
		try {
			workbook.write(outStream);
			System.out.println("新規作成したExcelブックのファイル保存に成功しました.");
		} finally {
			outStream.close();
		}

	}

	/**
	 * Copies the saved workbook from the app's data directory to the root of external storage
	 * under the same name; copy errors are only logged, so the user sees no message when the
	 * source file is missing.
	 */
	public void copyExcelData() {

		// SDカード上のコピー先
		String outFileName = Environment.getExternalStorageDirectory() + "/" + ExcelFileName;

		// 内部領域のコピー元
		String lastExcelPath = context.getApplicationInfo().dataDir + "/" + ExcelFileName;


		try {
			// 指定のフォルダパスにあるファイルを指定のファイルへコピーする。
			DataManager.FileCopy(lastExcelPath, outFileName);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * SDカード上のExcelファイルを印刷用アプリで開く
	 */
	public void print(){
		// The file must already exist at /sdcard/ plus ExcelFileName when this intent is sent.
		Uri uri = Uri.parse("file:///sdcard/" + ExcelFileName);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The intent is limited to the package named in R.string.PrintApi; if that app is not
		// installed, startActivity throws ActivityNotFoundException.
		intent.setPackage((String)context.getText(R.string.PrintApi));
		intent.setDataAndType(uri, "text/plain");

		context.startActivity(intent);
		// The flag is set only after startActivity returns without throwing.
		Excel_Hyousi.flagPrinting = true;
	}

	public void stopPrinterShare() {
		Uri uri = Uri.parse("file:///sdcard/" + ExcelFileName);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setPackage((String)context.getText(R.string.PrintApi));
		intent.setDataAndType(uri, "text/plain");
	}

	/**
	 * Must be called before saveTenkenFormat, which reads dataSystem.
	 */
	public void setTenkenData(SystemData systemData) {

		// Stores the reference itself, so the tenkensyaData and listTenkenKasyo loaded below are
		// also written into the caller's SystemData.
		this.dataSystem = systemData;
		
		//点検者を読み込む
		dataSystem.tenkensyaData = DataManager
		.readTenkensya(this.context, systemData);
		//点検箇所を読み込む
		dataSystem.listTenkenKasyo = DataManager
		.readTenkenKasyo(this.context, systemData);
		
	}

	/**
	 * Adds print values from v_SystemData to mapDataTenken and returns the SystemData it used, or
	 * null when the older data is missing or cannot be read. Mode 0 uses the data as given with no
	 * key suffix, mode 1 uses the previous data with suffix _前回, and mode 2 uses the same month
	 * last year with _前年同月. For example, with mode 1 the inspector name is stored under
	 * "電気管理技術者_前回".
	 */
	private SystemData readTenkenData(SystemData v_SystemData,int mode) {

		String modeStr = "";

		if (2 == mode) {
			//前年同月データを返す
			try {
				v_SystemData = DataManager
						.getSameMonthLastYearData(this.context,
								v_SystemData.clone());

				if (v_SystemData == null) {
					return null;
				}
				modeStr ="_前年同月" ;

			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}else	if (1 == mode) {
			//前回データを返す
			try {
				// Mode 1 casts the context to Activity, so it needs an instance built with the
				// Activity constructor; with a Service context the cast throws ClassCastException.
				v_SystemData = DataManager
						.getLastData((Activity) this.context,
								v_SystemData.clone(),0);

				if (v_SystemData == null) {
					return null;
				}
	            modeStr ="_前回" ;

			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		// Looks for the supplier whose name equals the textDenryokugaisya of the office at
		// positionJigyousyo; the first match wins, and denryokugaisya stays null if none matches.
		DenryokugaisyaData denryokugaisya = null;
		//供給者設定
		for (DenryokugaisyaData denryokugaisyaData : v_SystemData.listDenryokugaisyaData) {
			if (denryokugaisyaData.textDenryokugaisyaMei.equals(v_SystemData.listJigyousyo.get(v_SystemData.positionJigyousyo).textDenryokugaisya)) {
				denryokugaisya = denryokugaisyaData;
				break;
			}
		}

		for (BaseKeiyaku dataKeiyaku : denryokugaisya.getRyokin(dataSystem.tenkenData.itemKensinKongetuHiduke.text).getKeiyakusyubetuList()) {
					if (dataKeiyaku.textKeiyakuSyubetuMei.equals(v_SystemData.listJigyousyo.get(v_SystemData.positionJigyousyo).textKeiyakusyubetu)) {
					break;
				}
			}

		// From here on, each put replaces any value an earlier call left under the same key.
		mapDataTenken.put("電気管理技術者"+modeStr,
				new PrintItem(
						v_SystemData.tenkensyaData.textTenkensyamei,
						false));
		mapDataTenken.put("点検者事業所名"+modeStr, new PrintItem(
				v_SystemData.tenkensyaData.textTenkensyaJigyousyomei,
				false));

		mapDataTenken.put("点検者所属1"+modeStr, new PrintItem(
				v_SystemData.tenkensyaData.textTenkensyaSyozokuDantai1,
				false));
		mapDataTenken.put("点検者所属2"+modeStr, new PrintItem(
				v_SystemData.tenkensyaData.textTenkensyaSyozokuDantai2,
				false));
		// Joins both affiliation fields with one space, so "A" and "B" give "A B".
		mapDataTenken
				.put("点検者所属"+modeStr,
						new PrintItem(
								v_SystemData.tenkensyaData.textTenkensyaSyozokuDantai1
										+ " "
										+ v_SystemData.tenkensyaData.textTenkensyaSyozokuDantai2,
										false));
		mapDataTenken.put("点検者登録番号"+modeStr,
				new PrintItem(v_SystemData.tenkensyaData.textTenkensyaTouroku,
						false));
		mapDataTenken.put("点検者住所"+modeStr,
				new PrintItem(v_SystemData.tenkensyaData.textTenkensyaJyusyo,
						false));
		mapDataTenken.put("点検者電話番号"+modeStr,
				new PrintItem(v_SystemData.tenkensyaData.textTenkensyaTel,
						false));
		mapDataTenken.put("点検者FAX"+modeStr,
				new PrintItem(v_SystemData.tenkensyaData.textTenkensyaFax,
						false));
		mapDataTenken.put("点検者携帯番号"+modeStr,
				new PrintItem(v_SystemData.tenkensyaData.textTenkensyaKeitai,
						false));
		mapDataTenken.put("点検者メール"+modeStr,
				new PrintItem(v_SystemData.tenkensyaData.textTenkensyaMail,
						false));
		mapDataTenken.put("点検者銀行口座"+modeStr,
				new PrintItem(v_SystemData.tenkensyaData.textTenkensyaGinkou,
						false));

		// The supplier text is the company name followed directly by the branch, with no
		// separator.
		mapDataTenken.put("供給者"+modeStr,
				new PrintItem(
				v_SystemData.jigyousyoData.textDenryokugaisya
						+ v_SystemData.jigyousyoData.textSibuSiten,
						false));

		mapDataTenken
		.put("契約種別"+modeStr,
				new PrintItem(
						v_SystemData.jigyousyoData.textKeiyakusyubetu,
						false));



		mapDataTenken.put("事業場"+modeStr, new PrintItem(
				v_SystemData.jigyousyoData.textTitle,
				false));

		mapDataTenken.put("支部名"+modeStr, new PrintItem(
				v_SystemData.jigyousyoData.textSubTitle,
				false));

		mapDataTenken.put("事業場_支部名"+modeStr, new PrintItem(
				v_SystemData.jigyousyoData.textTitle + " "
						+ v_SystemData.jigyousyoData.textSubTitle,
						false));

		//表紙出力値設定
		DataManager.setHyuosiJigyoujyouName(v_SystemData);

		// These two entries are read after DataManager.setHyuosiJigyoujyouName has run on
		// v_SystemData, so they pick up whatever that call sets in hyousiData.
		mapDataTenken
		.put("事業場_支部名_表紙1"+modeStr,
				new PrintItem(
						v_SystemData.tenkenData.hyousiData.itemAtena,
						false));
		mapDataTenken
		.put("事業場_支部名_表紙2"+modeStr,
				new PrintItem(
						v_SystemData.tenkenData.hyousiData.itemJigyoujyoumei,
						false));


		// There are two date keys: "点検実施年月日/" holds the date converted by Common.ExchangeYMD and
		// is added only when the date item exists, while "点検実施年月日" holds the item itself. With
		// mode 1 the first key becomes "点検実施年月日/_前回".
		if (v_SystemData.tenkenData.itemTenkenNijtijiYMD != null) {
			mapDataTenken.put("点検実施年月日/"+modeStr,
					new PrintItem(Common
							.ExchangeYMD(v_SystemData.tenkenData.itemTenkenNijtijiYMD.text)
							, false));
		}
		mapDataTenken.put("点検実施年月日"+modeStr,
				new PrintItem(v_SystemData.tenkenData.itemTenkenNijtijiYMD,
						false));
		mapDataTenken.put("点検年"+modeStr, new PrintItem(
				v_SystemData.tenkenData.textTenkenNijtijiYear, false));
		mapDataTenken.put("点検月"+modeStr, new PrintItem(
				v_SystemData.tenkenData.textTenkenNijtijiMonth, false));
		mapDataTenken.put("点検日"+modeStr, new PrintItem(
				v_SystemData.tenkenData.textTenkenNijtijiDay, false));

		// The hour and minute entries exist only when the time item is set; otherwise those keys
		// are absent unless an earlier call left them.
		if (v_SystemData.tenkenData.itemTenkenNijtijiTime != null) {
			mapDataTenken.put("点検時"+modeStr, new PrintItem(new Item(
					Common.getHour(v_SystemData.tenkenData.itemTenkenNijtijiTime.text))
			, false));
			mapDataTenken.put("点検分"+modeStr, new PrintItem(new Item(
					Common.getMinute(v_SystemData.tenkenData.itemTenkenNijtijiTime.text))
			, false));
		}

		// Joins month and day with a slash, so month "4" and day "15" give "4/15".
		mapDataTenken.put("点検月日"+modeStr,
				new PrintItem(v_SystemData.tenkenData.textTenkenNijtijiMonth + "/"
						+ v_SystemData.tenkenData.textTenkenNijtijiDay
						, false));

		if (v_SystemData.tenkenData.itemTenkenNijtijiTime != null) {
			// The converted time keeps the source item's color, style and background color, so a
			// color set on the time item still applies when the cell is restyled.
			mapDataTenken.put("点検時分"+modeStr,
					new PrintItem(new Item(Common
							.ExchangeTM(v_SystemData.tenkenData.itemTenkenNijtijiTime.text),
							v_SystemData.tenkenData.itemTenkenNijtijiTime.color,
							v_SystemData.tenkenData.itemTenkenNijtijiTime.style,
							v_SystemData.tenkenData.itemTenkenNijtijiTime.bgcolor)
					, false));
		}

		// Weather, temperature and humidity are built with true as the PrintItem flag, unlike the
		// inspector and office entries above.
		mapDataTenken.put("天候"+modeStr,
				new PrintItem(v_SystemData.tenkenData.itemTenkou, true));
		mapDataTenken.put("外気温"+modeStr,
				new PrintItem(v_SystemData.tenkenData.itemGaiKion, true));
		mapDataTenken.put("室温"+modeStr,
				new PrintItem(v_SystemData.tenkenData.itemSitunaiKion, true));
		mapDataTenken.put("湿度"+modeStr,
				new PrintItem(v_SystemData.tenkenData.itemSitudo, true));

		mapDataTenken.put("整理番号"+modeStr,
				new PrintItem(v_SystemData.tenkenData.itemSeiribangou, false));
		// The result, repair date, remark, page count and remaining keys from here on have no
		// modeStr suffix, so a call with mode 1 or 2 writes its values under the same keys as mode
		// 0.
		mapDataTenken.put("引込線設備_結果", new PrintItem(
				v_SystemData.tenkenData.hyousiData.itemKubunHikikomi, true));
		mapDataTenken
		.put("受配電設備_結果",
				new PrintItem(
						v_SystemData.tenkenData.hyousiData.itemKubunJyuhaiden, true));
		mapDataTenken.put("構内電線路_結果",
				new PrintItem(v_SystemData.tenkenData.hyousiData.itemKubunKounai, true));
		mapDataTenken.put("電気使用場所_結果",
				new PrintItem(v_SystemData.tenkenData.hyousiData.itemKubunSiyou, true));
		mapDataTenken.put("電圧電流測定_結果",
				new PrintItem(v_SystemData.tenkenData.hyousiData.itemKubunDenatu, true));
		mapDataTenken.put("発電設備_結果", new PrintItem(
				v_SystemData.tenkenData.hyousiData.itemKubunHatudenki, true));
		mapDataTenken.put("引込線設備_改修年月日", new PrintItem(
				v_SystemData.tenkenData.hyousiData.itemKubunHikikomiKaisyu, true));
		mapDataTenken
		.put("受配電設備_改修年月日",
				new PrintItem(
						v_SystemData.tenkenData.hyousiData.itemKubunJyuhaidenKaisyu,
						true));
		mapDataTenken.put("構内電線路_改修年月日",
				new PrintItem(v_SystemData.tenkenData.hyousiData.itemKubunKounaiKaisyu,
						true));
		mapDataTenken.put("電気使用場所_改修年月日",
				new PrintItem(v_SystemData.tenkenData.hyousiData.itemKubunSiyouKaisyu,
						true));
		mapDataTenken.put("電圧電流測定_改修年月日", new PrintItem(
				v_SystemData.tenkenData.hyousiData.itemKubunDenatuKaisyu, true));
		mapDataTenken.put("発電設備_改修年月日", new PrintItem(
				v_SystemData.tenkenData.hyousiData.itemKubunHatudenkiKaisyu, true));
		mapDataTenken.put("引込線設備_備考", new PrintItem(
				v_SystemData.tenkenData.hyousiData.itemKubunHikikomiBikou, true));
		mapDataTenken
		.put("受配電設備_備考",
				new PrintItem(
						v_SystemData.tenkenData.hyousiData.itemKubunJyuhaidenBikou, true));
		mapDataTenken.put("構内電線路_備考",
				new PrintItem(v_SystemData.tenkenData.hyousiData.itemKubunKounaiBikou,
						true));
		mapDataTenken.put("電気使用場所_備考",
				new PrintItem(v_SystemData.tenkenData.hyousiData.itemKubunSiyouBikou,
						true));
		mapDataTenken.put("電圧電流測定_備考", new PrintItem(
				v_SystemData.tenkenData.hyousiData.itemKubunDenatuBikou, true));
		mapDataTenken.put("発電設備_備考", new PrintItem(
				v_SystemData.tenkenData.hyousiData.itemKubunHatudenkiBikou, true));
		mapDataTenken.put("特記事項",
				new PrintItem(v_SystemData.tenkenData.hyousiData.itemTokkijikou, true));


		mapDataTenken.put("お客様との相互連絡", new PrintItem(
				v_SystemData.tenkenData.hyousiData.itemSougorenraku, true));
		mapDataTenken.put("電気施設点検記録_枚",
				new PrintItem(v_SystemData.tenkenData.hyousiData.itemDenkiSisetu, true));
		mapDataTenken
		.put("絶縁抵抗測定記録_枚",
				new PrintItem(v_SystemData.tenkenData.hyousiData.itemZetuenTeikou,
						true));
		mapDataTenken.put("接地抵抗測定記録_枚",
				new PrintItem(v_SystemData.tenkenData.hyousiData.itemSettiTeikou, true));
		mapDataTenken
		.put("非常用予備発電機点検表_枚",
				new PrintItem(
				v_SystemData.tenkenData.hyousiData.itemHijyouyouHatudenki,
				true));
		mapDataTenken
		.put("絶縁耐力試験記録_枚",
				new PrintItem(
				v_SystemData.tenkenData.hyousiData.itemZetuenTsiryoku, true));
		mapDataTenken.put("定期点検記録_枚",
				new PrintItem(v_SystemData.tenkenData.hyousiData.itemTeikitenken, true));
		mapDataTenken.put("精密点検記録_枚",
				new PrintItem(v_SystemData.tenkenData.hyousiData.itemSeimituTenken, true));
		mapDataTenken.put("継電器、遮断器試験記録_枚",
				new PrintItem(v_SystemData.tenkenData.hyousiData.itemKeidenkiSyadanki,
						true));


		// Each existing key keeps its place, but its value becomes "*" with flag false; only
		// values are replaced, so the key set does not change while it is being iterated.
		if (boolTest) {

			Set<Map.Entry<String, PrintItem>> entrySet = mapDataTenken
					.entrySet();
			for (Iterator<Map.Entry<String, PrintItem>> it = entrySet
					.iterator(); it.hasNext();) {
				Map.Entry<String, PrintItem> next = it
						.next();
				String keyPrint = next.getKey();
				mapDataTenken.put(keyPrint, new PrintItem("*", false));
			}
		}
		// Returns the SystemData actually used, which is the previous or last-year data in modes 1
		// and 2; saveTenkenFormat only checks it for null.
		return v_SystemData;

	}




}
