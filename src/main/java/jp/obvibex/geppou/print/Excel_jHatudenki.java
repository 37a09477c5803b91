/*
 * Builds the Excel (.xls) inspection sheets for a site's regular-use generators from the shared
 * SystemData, saves them as one file and hands that file to a print app. setTenkenData must run
 * first, because it stores dataSystem and loads the inspector data that the later steps read.
 * saveTenkenFormat then does the rest in order: it builds one key-to-PrintItem map per generator
 * into mapList, loads the template workbook from a raw resource and records every ${key} tag cell
 * per sheet. It then drops the sheets not named for the site's generators, writes each map into
 * the sheet named by its 発電機名 value and saves the workbook in the app data directory.
 * copyExcelData copies that file to external storage, and print opens it from /sdcard; all three
 * use the one name in ExcelFileName.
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
import jp.obvibex.geppou.Data.HatudenkiJyouyouData;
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

/**
 * 常用発電機の点検書エクセルを出力する
 */
public class Excel_jHatudenki {

	/**
	 * Static, so it is shared by every instance; print sets it to true, and no shown method sets
	 * it back.
	 */
	public static boolean flagPrinting = false;
	public final static int PrinterMode_TM = 1;
	public final static int PrinterMode_YMD = 2;
	public final static int PrinterMode_DECIMAL = 3;
	public final static int PrinterMode_KENSINTI = 4;

	/**
	 * Must be non-null before saveTenkenFormat, which dereferences it straight away;
	 * _excangeTenkenData also writes a default symbol size back into its settings.
	 */
	SystemData dataSystem;

	/** 出力データ */
    ArrayList<HashMap<String, PrintItem>> mapList = new ArrayList<HashMap<String, PrintItem>>();
    /** 中間ファイル名 */
    String ExcelFileName  = "temporary_jhatudenki.xls";
    /**
     * Template workbook resource; saveTenkenFormat replaces it with the other template when the
     * inspection's form setting is "常用2 印刷帳票", and the field keeps that value for later calls on
     * the same instance.
     */
    int sheetID = R.raw.sheets0_kantou_jyouyou;
    /**
     * readTenkenFormat raises colCount to the largest cell count found in any row of any sheet,
     * and overwrites rowCount with each sheet's row count in turn.
     */
    int colCount = 0;
    int rowCount = 0;
	/** コンテキスト */
	Context context;

	/**
	 * コンストラクタ
	 *
	 * @param mActivity
	 *            Activity
	 */
	public Excel_jHatudenki(Activity mActivity) {
		// Only an instance built from an Activity can use setTenkenData, which casts context back
		// to Activity.
		this.context = mActivity;
	}

	/**
	 * コンストラクタ
	 */
	public Excel_jHatudenki(Service mService) {
		// With a Service here, the cast in setTenkenData throws ClassCastException; the other
		// methods use the context only as a Context.
		this.context = mService;
	}

	/**
	 * When true, readTenkenData replaces every value it prepares with "*", so the printed sheet
	 * shows "*" in every tagged cell.
	 */
	boolean boolTest = false;

	/**
	 * 点検書エクセルフォーマットの出力
	 *
	 */
	public void saveTenkenFormat() {

		// 出力対象シート名
		ArrayList<String> format = new ArrayList<String>();

		// 点検データの取得
		dataSystem = readTenkenData(dataSystem);
		// readTenkenData appends one map per generator to mapList and returns the object it was
		// given.
		if (dataSystem == null) {return;}

		// 事業所属性の常用発電機指定台数を抽出
		int i = Common.getInteger(dataSystem.jigyousyoData.textJyouyouHatudenki);
		// The names of the sheets to keep are the format_jyouyouhatudenki string followed by 1 to
		// i, one per generator the site declares; with i = 3 the names end in 1, 2 and 3, and with
		// i = 0 no sheet name matches.
		for (Integer loop = 1; loop <= i; loop++) {
			format.add(context.getString(R.string.format_jyouyouhatudenki)
					+ loop.toString());
		}

		// The form setting switches to the other raw template before anything is loaded; otherwise
		// the default in sheetID is used.
		if( Common.equals(dataSystem.tenkenData.textJHCyouhyouFormat, "常用2 印刷帳票")){
            sheetID = R.raw.sheets0_jyouyou;
        }


		// 印刷シート取得
        HSSFWorkbook workbook = getPrintSheet(sheetID);
		// 取り出したタグを含むシートを読取
		HashMap<String, ArrayList<OutputDataCell>> map = readTenkenFormat(workbook);


		// シートの選択
		workbook = selectPrintSheet(workbook, sheetID, format);

		// 選択したシートにデータを書き込み
		workbook = excangeTenkenData(workbook, map);
		// Tags are read from all template sheets before selectPrintSheet removes any; entries for
		// removed sheets never match a sheet later, so they are ignored. A lookup failure or an
		// I/O error while saving is reported with the same long toast and a stack trace.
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

	/**
	 * 印刷シートの取得
	 * @param sheetID
	 * @return workbook
	 */
	private HSSFWorkbook getPrintSheet(int sheetID) {
		HSSFWorkbook workbook = null;

    	// フォーマット読み込み
		InputStream inputStream = context.getResources().openRawResource(sheetID);
    	try {
			// The cast assumes the resource is in the older .xls format; on a parse failure the
			// error is only printed and null is returned.
			workbook = (HSSFWorkbook)WorkbookFactory.create(inputStream);
		} catch (InvalidFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed whether or not parsing succeeded.
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return workbook;
	}

	/**
	 * 印刷シートの選択
	 * @param workbook
	 * @param sheetID
	 * @param format
	 * @return workbook
	 */
	private HSSFWorkbook selectPrintSheet(HSSFWorkbook workbook, int sheetID, ArrayList<String> format) {
		boolean hit;
		Sheet ws = null ;
		String name;
    	// 選択シート以外を削除
		int indexSheet = 0;
    	// Removing a sheet shifts the next one down to the same index, so the index advances only
    	// when a sheet is kept. Example: sheets A, B1, C with format [B1]: A is removed and the
    	// index stays 0, B1 is kept and the index becomes 1, C is removed, and then a count of 1
    	// is not above 1, so the loop ends. The body runs once before the test, so the workbook
    	// needs at least one sheet.
    	do {
			ws = workbook.getSheetAt(indexSheet);
			name = ws.getSheetName();
			hit = false;
			// The comparison is an exact, case-sensitive string match against every wanted name.
			for(String s : format){
				if(s.equals(name)){
					hit = true;
				}
			}
			if(hit == false){
				workbook.removeSheetAt(indexSheet);
			}else{
				indexSheet ++;
			}
    	} while (workbook.getNumberOfSheets() > indexSheet);

		return workbook;
	}

    /**
     * エクセルフォーマットの読み取り
     */
    private HashMap<String, ArrayList<OutputDataCell>>  readTenkenFormat(String fileNameFormat) {

        HSSFWorkbook workbook = null;
        InputStream inputStream = null;
        HashMap<String, ArrayList<OutputDataCell>> retMap = null;
		try {
			// Same scan as the resource path, but the template comes from a file; when the file
			// does not exist the error is printed and null is returned.
			inputStream = new FileInputStream(fileNameFormat);
	        // フォーマット読み込み
	    	try {
				workbook = (HSSFWorkbook)WorkbookFactory.create(inputStream);
				inputStream.close();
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
	 * セルの結合
	 * @param wb
	 * @param ws
	 * @param fcolumn
	 * @param frow2
	 * @param tcolumn
	 * @param trow2
	 */
	private void setMergeSheet(HSSFWorkbook wb, Sheet ws, int fcolumn, int frow2, int tcolumn, int trow2) {
		// The arguments reach CellRangeAddress in the order first row, last row, first column,
		// last column, so fcolumn is the first row, frow2 the last row, tcolumn the first column
		// and trow2 the last column, whatever their names say.
		short frow = (short)fcolumn;
		short trow = (short)frow2;
		ws.addMergedRegion(new CellRangeAddress(frow, trow, (short)tcolumn, (short)trow2));

		// Alignment code 2 is horizontal centering in this POI API; the style goes on the region's
		// top-left cell, at row fcolumn and column tcolumn.
		HSSFCellStyle styleC = wb.createCellStyle();
		styleC.setAlignment((short)2);

		// That row and cell must already exist in the sheet, because getRow and getCell return
		// null for undefined ones and the next call would then throw.
		Row _row = ws.getRow(fcolumn);
		Cell _cell = _row.getCell(tcolumn);
		_cell.setCellStyle(styleC);
	}

	/**
	 * セルの非表示
	 * @param ws
	 * @param rownum
	 */
	private void setCellHidden(Sheet ws, int rownum) {
		// A zero height hides the row without deleting it; the row must already exist, because
		// getRow returns null for an undefined row.
		ws.getRow(rownum).setZeroHeight(true);
	}
	/**
	 * セルの表示
	 * @param ws
	 * @param rownum
	 */
	private void setCellShow(Sheet ws, int rownum) {
		 // Restores the row's normal height, undoing setCellHidden for the same row.
		 ws.getRow(rownum).setZeroHeight(false);
	}
	/**
	 * 点検データの書き込み
	 * @param workbook
	 * @param map
	 * @return workbook
	 * @throws Resources.NotFoundException
	 */
	private HSSFWorkbook excangeTenkenData(HSSFWorkbook workbook, HashMap<String, ArrayList<OutputDataCell>> map) throws Resources.NotFoundException {
		// The workbook is already in memory, so no stream is passed and the helper writes into
		// this workbook directly.
		return _excangeTenkenData(null, workbook, map);
	}
	/**
	 * 点検データの書き込み
	 * @param fileNameFormat
	 * @param map
	 * @return workbook
	 * @throws Resources.NotFoundException
	 */
	private HSSFWorkbook excangeTenkenData(String fileNameFormat, HashMap<String, ArrayList<OutputDataCell>> map) throws Resources.NotFoundException {
		InputStream inputStream = null;
		try {
			// When the file opens, the helper reads a new workbook from this stream, which is why
			// the workbook argument is null here.
			inputStream = new FileInputStream(fileNameFormat);
		} catch (IOException e) {
			System.out.println(e.toString());
		}
		return _excangeTenkenData(inputStream, null, map);
	}

	/**
	 * Marks one template cell carrying a ${key} tag: readTenkenFormat creates these, and
	 * _excangeTenkenData writes the value stored under key into the cell at (row, col).
	 */
	class OutputDataCell {
		public String key;
		public int col;
		public int row;
		// セル文字列の${...}からキーを取り出す
		public boolean setKey(String item, int col, int row){
			boolean ret = false;
			String tagStart = "${";
			String tagEnd = "}";
			int pos_start = item.indexOf(tagStart ,0);
			if (pos_start != -1 && item.indexOf(tagEnd ,pos_start) != -1) {
				// The end is the first "}" after the "${", and only the first tag in a cell is
				// read. Example: "${事業場}" gives the key "事業場". A "${" with no "}" after it is
				// no tag.
				int pos_end = item.indexOf(tagEnd ,pos_start);
				this.key = item.substring(pos_start + tagStart.length(), pos_end);
				this.col = col;
				this.row = row;
				ret = true;
			}
			return ret;
		}
	}

    private HashMap<String, ArrayList<OutputDataCell>>  readTenkenFormat(HSSFWorkbook workbook) {

    	OutputDataCell tOutputDataCell;
        // 出力対象データ
        HashMap<String, ArrayList<OutputDataCell>> mapOutput = new HashMap<String, ArrayList<OutputDataCell>>();

        // テンプレートシートのループ
        for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
        	// Each sheet gets a new list, so tags stay under their own sheet name; a sheet without
        	// tags still gets an entry with an empty list.
        	ArrayList<OutputDataCell> listOutputDataCell = new ArrayList<OutputDataCell>();
            // シート取得
            Sheet sheet = workbook.getSheetAt(i);

            // シートIDの名前を取得
            String sheetName = sheet.getSheetName();

            // セルを検索

            //行数設定
            rowCount = sheet.getLastRowNum() + 1;

            // Rows run from 0 through getLastRowNum inclusive; rows that were never created come
            // back null and are skipped.
            for (int r = 0; r < rowCount; r++) {

                // row取得
                Row row = sheet.getRow(r);
                if (row != null) {
                    // 列数設定
                    int cols = row.getLastCellNum();
                    // getLastCellNum is one past the last cell index, and -1 for a row with no
                    // cells, in which case the column loop does not run.
                    if (colCount < cols) {
                        colCount = cols;
                    }

                    for (int c = 0; c < cols; c++) {
                        // セル取得
                        Cell cell = row.getCell(c);
                        if (cell == null) {
							continue;
                        }

                        // セルの文字列情報
						String value = cell.toString();

						if(value == ""){
							continue;
						}

						tOutputDataCell = new OutputDataCell();

						// Only cells whose text holds a complete ${...} tag are recorded; setKey
						// rejects plain text, numbers and formulas.
						if(tOutputDataCell.setKey(value, c, r)){
	                        listOutputDataCell.add(tOutputDataCell);
						}
                    }
                }
            }
            // Sheet names are unique within a workbook, so this put never replaces another sheet's
            // list.
            mapOutput.put(sheetName, listOutputDataCell);
        }
        return mapOutput;
    }

	/**
	 * 点検データの書き込み
	 * @param inputStream
	 * @param workbook
	 * @param map
	 * @return workbook
	 * @throws Resources.NotFoundException
	 */
	private HSSFWorkbook _excangeTenkenData(InputStream inputStream, HSSFWorkbook workbook, HashMap<String, ArrayList<OutputDataCell>> map) throws Resources.NotFoundException {
		try {

			if(inputStream != null){
				// With a stream, the workbook argument is replaced by one read from that stream.
				workbook = (HSSFWorkbook)WorkbookFactory.create(inputStream);
			}
			// 記号の文字サイズが数値でなければ20を指定
			if (!Common.isNumeric(dataSystem.settei.textPrintKigouSize)) {
				// The default is stored back into the shared settings, so it remains after this
				// call.
				dataSystem.settei.textPrintKigouSize = "20";
			}
			int fontsizeKigou;
				// Point size for result cells holding ○, △, × or －; a non-numeric setting such as
				// "abc" gives 20.
				fontsizeKigou = Integer.valueOf(dataSystem.settei.textPrintKigouSize);
			// One pass per generator map, in the order readTenkenData appended them.
			for(int mapNo = 0; mapNo < mapList.size(); mapNo++){
				HashMap<String, PrintItem> mapDataTenken = mapList.get(mapNo);
		        // ワークブックデータの取得
		        for (String key : map.keySet()) {
		        	// 発電機台数分繰り返し
		        	// 該当シートが無い場合、処理をしない
		        	HSSFSheet sheet = workbook.getSheet(mapDataTenken.get("発電機名").item.text);

		        	if(sheet == null){continue;}
		            // データの書き込み
		        	if (!sheet.getSheetName().equals(key)){
		        		continue;
		        	}
		        	// Tag positions are looked up by the same sheet name, which equals key at this
		        	// point.
		        	ArrayList<OutputDataCell> listOutputDataCell = map.get(mapDataTenken.get("発電機名").item.text);

			        for(OutputDataCell outputDataCell : listOutputDataCell){
			        	PrintItem itemPrint = mapDataTenken.get(outputDataCell.key);
			        	// A tag with no entry in this map, for example a template tag no map key
			        	// matches, or an entry without an item or text, is patched so that the
			        	// writes below have an Item to read. The patch is not stored back into the
			        	// map.
			        	if (itemPrint == null){
			        		itemPrint = new PrintItem(new Item(), false);
			        	} else
			        	if (itemPrint.item == null){
			        		itemPrint.item = new Item();
			        	} else
			        	if (itemPrint.item.text == null){
			        		itemPrint.item.text = "";
			        	}

			        	HSSFFont font;

			        	// 印刷項目の値セット
			        	if(Common.isNumeric(itemPrint.item.text)){
	                		// getCellStyle returns the style object the cell shares with the
	                		// template, so the meter reading cells get their own copy before their
	                		// data format is changed.
	                		CellStyle styleDouble = sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).getCellStyle();
	                		// createDataFormat returns the workbook's format table, and getFormat
	                		// registers the pattern if the table lacks it.
	                		DataFormat formatDouble = workbook.createDataFormat();
	                		// Only the eight meter-reading keys get the decimal format; other
	                		// numeric values keep the template cell's style.
	                		if( (outputDataCell.key.equals("今回指示1")) || (outputDataCell.key.equals("今回指示2")) || (outputDataCell.key.equals("今回指示3")) || (outputDataCell.key.equals("今回指示4")) ||
	                			(outputDataCell.key.equals("前回指示1")) || (outputDataCell.key.equals("前回指示2")) || (outputDataCell.key.equals("前回指示3")) || (outputDataCell.key.equals("前回指示4")) ){
	                			// textKensinKeta must be an integer string, or parseInt throws out
	                			// of this method. It sets the number of decimals: 2 gives
	                			// "#,##0.00", and 0 gives "#,##0".
	                			int Syousu = Integer.parseInt(dataSystem.settei.textKensinKeta);
	                			String formatKeta = Syousu > 0 ? "#,##0." : "#,##0";
	                			// Each pass adds one zero; with 3 decimals the pattern grows from
	                			// "#,##0." to "#,##0.000".
	                			for(int i = 0; i < Syousu ; i++){
	                				formatKeta = formatKeta + "0";
	                			}
	                			styleDouble = workbook.createCellStyle();
	                			styleDouble.cloneStyleFrom(sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).getCellStyle());
	                			styleDouble.setDataFormat(formatDouble.getFormat(formatKeta));
	                			sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).setCellStyle(styleDouble);
	                		}
		        			// Numeric text is stored as a number rather than as text, so formulas
		        			// in the sheet can calculate with it.
		        			sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).setCellValue(Double.parseDouble(itemPrint.item.text));
		        		}else
	                	{
	                		// 文字の場合
	                		if (outputDataCell.key != null && outputDataCell.key.contains("点検結果")) {
	                			// Only keys containing 点検結果 are restyled; other text keeps the
	                			// template style.
	                			CellStyle style = workbook.createCellStyle();
	                			style.cloneStyleFrom(sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).getCellStyle());
	                		    // The style and font are copied from the template first, so resizing
	                		    // the font changes only this cell. Cells holding ○, △,
	                		    // × or － use the symbol size, and any other text uses 10 points.
	                		    HSSFFont _font = workbook.getFontAt(sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).getCellStyle().getFontIndex() );
	                		    font = workbook.createFont();
	                		    font.setFontName(_font.getFontName());
	                		    font.setColor(_font.getColor());
	                		    font.setBoldweight(_font.getBoldweight());
	                		    font.setItalic(_font.getItalic());
	                		    font.setUnderline(_font.getUnderline());
	                			// contains is used, so text such as "○ 良" also gets the symbol
	                			// size.
	                			if(itemPrint.item.text.contains("○") || itemPrint.item.text.contains("△") ||itemPrint.item.text.contains("×") ||itemPrint.item.text.contains("－") ){
	                				font.setFontHeightInPoints((short)fontsizeKigou);
	                			}else{
	                				font.setFontHeightInPoints((short)10);
	                			}
		                	    style.setFont(font);
		                	    // Codes 1 and 2 are vertical and horizontal centering in this POI
		                	    // API.
		                	    style.setVerticalAlignment((short)1);// 上下は中央揃え
		                	    style.setAlignment((short)2);
	                			sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).setCellStyle(style);
	                		}
	                		// setCellValue replaces the whole cell, so any template text around
	                		// the ${...} tag is lost; "${点検年}年" becomes just the year.
	                		sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).setCellValue(itemPrint.item.text);
	                	}

		                // This second pass replaces whatever style the cell has at this point with
		                // a new one that keeps only the borders, the alignment and the font height
		                // copied below, and adds a color.
		                if (itemPrint.isPrint()) {
		                    // セルのスタイル取得
		                    HSSFCellStyle _style = sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).getCellStyle();
		                    // ワークブックにコピー
		                    HSSFCellStyle style = workbook.createCellStyle();
		                    style.setBorderBottom(_style.getBorderBottom());
		                    style.setBorderTop(_style.getBorderTop());
		                    style.setBorderLeft(_style.getBorderLeft());
		                    style.setBorderRight(_style.getBorderRight());

		                    style.setVerticalAlignment(_style.getVerticalAlignment());
		                    style.setAlignment(_style.getAlignment());

		                    HSSFFont _font = workbook.getFontAt(sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).getCellStyle().getFontIndex() );
		                    font = workbook.createFont();
		                    // 項目行フォントと同じ
		                    font.setFontHeight((short)_font.getFontHeight());
		                    // The color is picked in steps, and each later match overrides the
		                    // earlier one: a key containing _前回 uses colorZenText, _前年同月 uses
		                    // colorZennenText and anything else uses colorKonText. A key
		                    // containing 履歴_ is then set to black, and a non-empty color on the
		                    // item itself wins over all of these.
		                    if(outputDataCell.key.contains("_前回")){
			                    // 前回
		                		font = Common.selectColor(dataSystem.settei.colorZenText, font);
		                    } else
		                    if(outputDataCell.key.contains("_前年同月")){
			                    // 前年同月
		                		font = Common.selectColor(dataSystem.settei.colorZennenText, font);
		                    } else {
			                    // 今月
		                		font = Common.selectColor(dataSystem.settei.colorKonText, font);
		                    }
		                    if(outputDataCell.key.contains("履歴_")) {
			                    // 履歴
		                		font = Common.selectColor("黒色", font);
		                    }
		                    if(itemPrint.item.color != null && (! itemPrint.item.color.equals("")) ){
			                    // 色指定
		                    	font = Common.selectColor(itemPrint.item.color,font);
		                    }
		                    style.setFont(font);

		                    // セルのスタイルを設定
		                    sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).setCellStyle(style);
		                }

			        }
			        // Forces the formulas to recalculate when the file is opened, so totals that
			        // refer to the written cells show the new numbers.
			        sheet.setForceFormulaRecalculation(true);

		            // The user's margin settings are added to fixed base offsets below.
		            Double marginLeft = Common.toDouble(dataSystem.settei.textPrintMarginLeft); // 余白左
		            Double marginRight = Common.toDouble(dataSystem.settei.textPrintMarginRight); // 余白右
		            Double marginTop = Common.toDouble(dataSystem.settei.textPrintMarginTop); // 余白上
		            Double marginBottom = Common.toDouble(dataSystem.settei.textPrintMarginBottom); // 余白下
					// Indexes 0 to 3 are left, right, top and bottom in this POI API, in inches; a
					// top setting of 0.2 gives 0.3 + 0.2 = 0.5.
					sheet.setMargin( (short)2,  ( 0.3 + marginTop)); // top margin
					sheet.setMargin( (short)0,  ( 0.7 + marginLeft )); // left margin
					sheet.setMargin( (short)1,  ( 0.1 + marginRight )); // right margin
					sheet.setMargin( (short)3,  ( 0.0 + marginBottom )); // bottom margin
			        sheet.setAutobreaks(true);

			        // 1ページに収める
				    PrintSetup ps = sheet.getPrintSetup();
				    // Width and height of one page each scale the printout down to a single page.
				    ps.setFitHeight((short)1);
				    ps.setFitWidth((short)1);

			    }
		    }
		} catch (IOException e1) {
			// Errors are only printed; the workbook is returned as filled so far, and
			// saveTenkenFormat still saves it.
			System.out.println(e1.toString());
		} catch (InvalidFormatException e) {
			System.out.println(e.toString());
		}
		return workbook;
	}

	/**
	 * 点検データの書き込み
	 */
	private void writeTenkenData(HSSFWorkbook workbook) throws Resources.NotFoundException, IOException {

		OutputStream outStream = null;
		// The file is always in the app's private data directory under the same name, so each save
		// replaces the previous output.
		String filePath = context.getApplicationInfo().dataDir + "/" + ExcelFileName;

		// ワークブック書き込みオブジェクト作成
		File fileOutput = new File(filePath);
		fileOutput.getParentFile().mkdir();
		if (fileOutput.exists()) {
			System.out.println("出力先ファイルは既に存在しています.事前削除処理を行います.");
			boolean rc = fileOutput.delete();
			// If the old file cannot be deleted, the method returns without writing or throwing,
			// so the caller shows no toast and the old file stays in place.
			if (!rc) {
				return;
			}
		}
		// If the file cannot be opened, FileOutputStream throws FileNotFoundException, an
		// IOException, which saveTenkenFormat reports with a toast.
		outStream = new BufferedOutputStream(new FileOutputStream(fileOutput));
		try {
			workbook.write(outStream);
			System.out.println("新規作成したExcelブックのファイル保存に成功しました.");
		} finally {
			// The stream is closed even if write throws, and that exception still reaches the
			// caller.
			outStream.close();
		}
	}

    public void copyExcelData(){
        // The local file must already have been written by saveTenkenFormat; the copy goes to the
        // root of external storage under the same name, and any error is only printed.
        String filePathSDCard = Environment.getExternalStorageDirectory()
                + "/" + ExcelFileName;
        String filePathLocal = context.getApplicationInfo().dataDir + "/"
                + ExcelFileName;
		try {
			DataManager.FileCopy(filePathLocal, filePathSDCard);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }


    public void print(){
        // The file is opened from /sdcard under ExcelFileName, so copyExcelData must have run
        // first.
        Uri printFileUri = Uri.parse("file:///sdcard/" + ExcelFileName);


        Intent intent = new Intent(Intent.ACTION_VIEW) ;
        // The intent goes only to the package named in the PrintApi string resource; if that
        // package cannot handle it, startActivity throws ActivityNotFoundException.
        intent.setPackage((String)context.getText(R.string.PrintApi));
        intent.setDataAndType(printFileUri , "text/plain") ;

        context.startActivity(intent) ;
        // The flag is set only after startActivity returns without throwing.
        flagPrinting = true;
    }

    public void stopPrinterShare(){
        Uri printFileUri = Uri.parse("file:///sdcard/" + ExcelFileName);


        Intent intent = new Intent(Intent.ACTION_VIEW) ;
        intent.setPackage((String)context.getText(R.string.PrintApi));
        intent.setDataAndType(printFileUri , "text/plain") ;
    }

    public void setTenkenData(SystemData dataSystem){
    	// Stores the caller's object itself, so the changes below, and the symbol size default set
    	// later, are visible to the caller.
    	this.dataSystem = dataSystem;

		// Loads the inspector data that readTenkenData copies into each map; the cast needs an
		// instance built from an Activity.
		this.dataSystem.tenkensyaData = DataManager.readTenkensya((Activity)context, this.dataSystem);
		this.dataSystem.listTenkenKasyo = DataManager.readTenkenKasyo((Activity)context, this.dataSystem);

    }

    private SystemData readTenkenData(SystemData dataSystem) {

        // Builds one map per regular-use generator record and appends it to mapList; mapList is
        // not cleared here, so a second save on the same instance adds a second set of maps.
        for (int i = 0; i < dataSystem.tenkenData.listHatudenkiJyouyouData.size(); i++) {
        	readTenkenData(dataSystem, i);
        }
        return dataSystem;
    }

    private SystemData readTenkenData(SystemData dataSystem, int no) {
        // Every key has this empty string appended, so map keys are the bare labels that must
        // equal the template tags, for example ${室温}.
        String key = "";
        // 発電機事業所一時設定データを取得
        HatudenkiJyouyouData dataHatudenki = dataSystem.tenkenData.listHatudenkiJyouyouData.get(no);

		// 取得事業所の電気会社設定を取得
		DenryokugaisyaData denryokugaisyaData = null;
		// A power company whose name matches the current site's must be in the list, because the
		// next loop dereferences the one found here.
		for (DenryokugaisyaData data : dataSystem.listDenryokugaisyaData) {
			if ( data.textDenryokugaisyaMei.equals(dataSystem.
					listJigyousyo.get(dataSystem.positionJigyousyo).textDenryokugaisya) ) {
				denryokugaisyaData = data;
				break;
			}
		}
		// 電気会社の料金設定から事業所の契約種別を検索
		for (BaseKeiyaku baseKeiyaku : denryokugaisyaData.getRyokin(dataSystem.tenkenData.itemKensinKongetuHiduke.text)
				.getKeiyakusyubetuList()) {
            if (baseKeiyaku.textKeiyakuSyubetuMei.equals(
            		dataSystem.listJigyousyo.get(dataSystem.positionJigyousyo).textKeiyakusyubetu)){
                break;
            }
		}

        // Record index 0 becomes sheet number 1.
        Integer sheetNo = no + 1;
        HashMap<String, PrintItem> mapDataTenken = new HashMap<String, PrintItem>();
        // This value, "常用発電機" followed by the number, is the sheet name _excangeTenkenData looks
        // up to place this map.
        mapDataTenken.put("発電機名"+key, new PrintItem("常用発電機" + sheetNo.toString(), false));
		//,電気管理技術者
        mapDataTenken.put("電気管理技術者"+key, new PrintItem(dataSystem.tenkensyaData.textTenkensyamei, false));
		//,点検者所属
        mapDataTenken.put("点検者事業所名"+key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaJigyousyomei, false));
        mapDataTenken.put("点検者所属1"+key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaSyozokuDantai1, false));
        mapDataTenken.put("点検者所属2"+key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaSyozokuDantai2, false));
        // The two affiliations are joined with one space, so "A" and "B" give "A B".
        mapDataTenken.put("点検者所属"+key, new PrintItem(
        		dataSystem.tenkensyaData.textTenkensyaSyozokuDantai1+" "+dataSystem.tenkensyaData.textTenkensyaSyozokuDantai2, false));

        mapDataTenken.put("点検者登録番号"+key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaTouroku, false));
		//,点検者住所
        mapDataTenken.put("点検者住所"+key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaJyusyo, false));
		//,点検者電話番号
        mapDataTenken.put("点検者電話番号"+key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaTel, false));
        mapDataTenken.put("点検者FAX"+key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaFax, false));
        mapDataTenken.put("点検者携帯番号"+key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaKeitai, false));
        mapDataTenken.put("点検者メール"+key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaMail, false));
        mapDataTenken.put("点検者銀行口座"+key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaGinkou, false));
		//,供給者
        mapDataTenken.put("供給者"+key, new PrintItem(dataSystem.jigyousyoData.textDenryokugaisya + dataSystem.jigyousyoData.textSibuSiten, false));
		//,契約種別
        mapDataTenken.put("契約種別"+key, new PrintItem(dataSystem.jigyousyoData.textKeiyakusyubetu, false));
		//,事業場
		mapDataTenken.put("事業場"+key, new PrintItem(dataSystem.jigyousyoData.textTitle, false));
		mapDataTenken.put("支部名"+key, new PrintItem(dataSystem.jigyousyoData.textSubTitle, false));
		// Site title and subtitle joined with one space.
		mapDataTenken.put("事業場_支部名"+key, new PrintItem(dataSystem.jigyousyoData.textTitle+ " " +dataSystem.jigyousyoData.textSubTitle, false));
		//,点検実施年月日
		if(dataSystem.tenkenData.itemTenkenNijtijiYMD != null){
			// The converted date is added only when the date item exists, while the plain key
			// below is added either way.
			mapDataTenken.put("点検実施年月日/"+key, new PrintItem(Common.ExchangeYMD(dataSystem.tenkenData.itemTenkenNijtijiYMD.text), false));
		}
		mapDataTenken.put("点検実施年月日"+key, new PrintItem(dataSystem.tenkenData.itemTenkenNijtijiYMD, false));
		//,点検年,点検月,点検日,点検時,点検分
		mapDataTenken.put("点検年"+key, new PrintItem(dataSystem.tenkenData.textTenkenNijtijiYear, false));
		mapDataTenken.put("点検月"+key, new PrintItem(dataSystem.tenkenData.textTenkenNijtijiMonth, false));
		mapDataTenken.put("点検日"+key, new PrintItem(dataSystem.tenkenData.textTenkenNijtijiDay, false));
		if(dataSystem.tenkenData.itemTenkenNijtijiTime != null){
			// Hour and minute are split out of the same time text and stored under separate keys.
			mapDataTenken.put("点検時"+key, new PrintItem(new Item(Common.getHour(dataSystem.tenkenData.itemTenkenNijtijiTime.text)), false));
			mapDataTenken.put("点検分"+key, new PrintItem(new Item(Common.getMinute(dataSystem.tenkenData.itemTenkenNijtijiTime.text)), false));
		}
		//,月日
        mapDataTenken.put("点検月日"+key, new PrintItem(dataSystem.tenkenData.textTenkenNijtijiMonth+"/"+dataSystem.tenkenData.textTenkenNijtijiDay, false));

		// Unlike the split keys, 点検時分 keeps the time item's color, style and background, so its
		// color reaches the color pass in _excangeTenkenData.
		if(dataSystem.tenkenData.itemTenkenNijtijiTime != null){
			mapDataTenken.put("点検時分"+key, new PrintItem(
			new Item(Common.ExchangeTM(dataSystem.tenkenData.itemTenkenNijtijiTime.text),
			dataSystem.tenkenData.itemTenkenNijtijiTime.color, dataSystem.tenkenData.itemTenkenNijtijiTime.style,
			dataSystem.tenkenData.itemTenkenNijtijiTime.bgcolor), false));
		}

		//天候,外気温度,室温,湿度,整理番号
        mapDataTenken.put("天候"+key, new PrintItem(dataSystem.tenkenData.itemTenkou, true));
        mapDataTenken.put("外気温"+key, new PrintItem(dataSystem.tenkenData.itemGaiKion, true));
        mapDataTenken.put("室温"+key, new PrintItem(dataSystem.tenkenData.itemSitunaiKion, true));
        mapDataTenken.put("湿度"+key, new PrintItem(dataSystem.tenkenData.itemSitudo, true));
        mapDataTenken.put("整理番号"+key, new PrintItem(dataSystem.tenkenData.itemSeiribangou, false));

        // From here on the values come from this generator's own record, so each generator's sheet
        // shows its own data.
        mapDataTenken.put("常用_内燃機関_出力"+key,				new PrintItem(dataHatudenki.itemSiyouNainenSyuturyoku,			true));
        mapDataTenken.put("常用_内燃機関_回転数"+key,			new PrintItem(dataHatudenki.itemSiyouNainenKaitensu,				true));
        mapDataTenken.put("常用_内燃機関総排気量"+key,				new PrintItem(dataHatudenki.itemSiyouNainenSouhaikiryou,			true));
        mapDataTenken.put("常用_発電機_出力"+key,					new PrintItem(dataHatudenki.itemSiyouHatudenkiSyuturyoku,		true));
        mapDataTenken.put("常用_発電機_電圧"+key,					new PrintItem(dataHatudenki.itemSiyouHatudenkiDenatu,			true));
        mapDataTenken.put("常用_発電機_周波数"+key,				new PrintItem(dataHatudenki.itemSiyouHatudenkiSyuhasu,			true));
        mapDataTenken.put("常用_発電機_力率"+key,					new PrintItem(dataHatudenki.itemSiyouHatudenkiRikiritu,			true));

        mapDataTenken.put("設置場所_水の浸透等良否"+key,				new PrintItem(dataHatudenki.itemTenkenSettiMizuSintou,			true));
        mapDataTenken.put("設置場所_水の浸透等_記事"+key,				new PrintItem(dataHatudenki.itemTenkenSettiMizuSintouBikou,		true));
        mapDataTenken.put("設置場所_周囲の状況良否"+key,				new PrintItem(dataHatudenki.itemTenkenSettiSyuui,				true));
        mapDataTenken.put("設置場所_周囲の状況_記事"+key,				new PrintItem(dataHatudenki.itemTenkenSettiSyuuiBikou,			true));
        mapDataTenken.put("設置場所_区画等の破損良否"+key,				new PrintItem(dataHatudenki.itemTenkenSettiKukakuHason, 		true));
        mapDataTenken.put("設置場所_区画等の破損_記事"+key,			new PrintItem(dataHatudenki.itemTenkenSettiKukakuHasonBikou,	true));
        mapDataTenken.put("設置場所_換気良否"+key,					new PrintItem(dataHatudenki.itemTenkenSettiKanki,					true));
        mapDataTenken.put("設置場所_換気_記事"+key,					new PrintItem(dataHatudenki.itemTenkenSettiKankiBikou,				true));
        mapDataTenken.put("設置場所_照明良否"+key,					new PrintItem(dataHatudenki.itemTenkenSettiSyoumei,					true));
        mapDataTenken.put("設置場所_照明_記事"+key,					new PrintItem(dataHatudenki.itemTenkenSettiSyoumeiBikou,			true));
        mapDataTenken.put("設置場所_排気筒_良否"+key,				new PrintItem(dataHatudenki.itemTenkenHaikitouHenkei,				true));
        mapDataTenken.put("設置場所_排気筒_変形破損_記事"+key,		new PrintItem(dataHatudenki.itemTenkenHaikitouHenkeiBikou,			true));
        mapDataTenken.put("設置場所_排気筒_貫通部_良否"+key,		new PrintItem(dataHatudenki.itemTenkenHaikitouKantuBu,				true));
        mapDataTenken.put("設置場所_排気筒_貫通部_記事"+key,		new PrintItem(dataHatudenki.itemTenkenHaikitouKantuBuBikou,			true));

        mapDataTenken.put("設置場所_蓄電池_電解液_良否"+key,			new PrintItem(dataHatudenki.itemTenkenTikudentiDenkaieki,			true));
        mapDataTenken.put("設置場所_蓄電池_電解液_記事"+key,			new PrintItem(dataHatudenki.itemTenkenTikudentiDenkaiekiBikou,		true));
        mapDataTenken.put("設置場所_蓄電池_充電電流_良否"+key,		new PrintItem(dataHatudenki.itemTenkenTikudentiJyuudenDenryu,		true));
        mapDataTenken.put("設置場所_蓄電池_充電電流_記事"+key,		new PrintItem(dataHatudenki.itemTenkenTikudentiJyuudenDenryuBikou,	true));
        mapDataTenken.put("設置場所_蓄電池_充電電圧_良否"+key,		new PrintItem(dataHatudenki.itemTenkenTikudentiJyuudenDenatu,		true));
        mapDataTenken.put("設置場所_蓄電池_充電電圧_記事"+key,		new PrintItem(dataHatudenki.itemTenkenTikudentiJyuudenDenatuBikou,	true));
        mapDataTenken.put("設置場所_蓄電池_蓄電池電圧_良否"+key,		new PrintItem(dataHatudenki.itemTenkenTikudentiTikudentiDenatu,		true));
        mapDataTenken.put("設置場所_蓄電池_蓄電池電圧_記事"+key,		new PrintItem(dataHatudenki.itemTenkenTikudentiTikudentiDenatuBikou,true));

        mapDataTenken.put("設置場所_その他_燃料タンク_良否"+key,		new PrintItem(dataHatudenki.itemTenkenEtcNenryoTanku,				true));
        mapDataTenken.put("設置場所_その他_燃料タンク_記事"+key,		new PrintItem(dataHatudenki.itemTenkenEtcNenryoTankuBikou,			true));
        mapDataTenken.put("設置場所_その他_潤滑油_良否"+key,			new PrintItem(dataHatudenki.itemTenkenEtcJyunkatuyuTanku,			true));
        mapDataTenken.put("設置場所_その他_潤滑油タンク_記事"+key,	new PrintItem(dataHatudenki.itemTenkenEtcJyunkatuyuTankuBikou,		true));
        mapDataTenken.put("設置場所_その他_冷却水_良否"+key,			new PrintItem(dataHatudenki.itemTenkenEtcReikyakusuiTanku,			true));
        mapDataTenken.put("設置場所_その他_冷却水タンク_記事"+key,	new PrintItem(dataHatudenki.itemTenkenEtcReikyakusuiTankuBikou,		true));
        mapDataTenken.put("設置場所_その他_表示灯_良否"+key,			new PrintItem(dataHatudenki.itemTenkenEtcHyoujitou,					true));
        mapDataTenken.put("設置場所_その他_表示灯_記事"+key,			new PrintItem(dataHatudenki.itemTenkenEtcHyoujitouBikou,			true));
        mapDataTenken.put("設置場所_その他_予熱ヒーター_良否"+key,	new PrintItem(dataHatudenki.itemTenkenEtcYonetuHeater,				true));
        mapDataTenken.put("設置場所_その他_予熱ヒーター_記事"+key,	new PrintItem(dataHatudenki.itemTenkenEtcYonetuHeaterBikou,			true));

        mapDataTenken.put("運転の方法"+key,						new PrintItem(dataHatudenki.itemSiuntenUntenhouhou,								true));
        mapDataTenken.put("試運転記録_内燃機関_回転数"+key,		new PrintItem(dataHatudenki.itemSiuntenNainenKaitensu,								true));
        mapDataTenken.put("試運転記録_内燃機関_回転数_記事"+key,	new PrintItem(dataHatudenki.itemSiuntenNainenKaitensuBikou,							true));
        mapDataTenken.put("試運転記録_内燃機関_潤滑油圧力"+key,	new PrintItem(dataHatudenki.itemSiuntenNainenJyunkatuyuAturyoku,					true));
        mapDataTenken.put("試運転記録_内燃機関_潤滑油圧力_記事"+key,new PrintItem(dataHatudenki.itemSiuntenNainenJyunkatuyuAturyokuBikou,					true));
        mapDataTenken.put("試運転記録_内燃機関_潤滑油温度"+key,	new PrintItem(dataHatudenki.itemSiuntenNainenJyunkatuyuOndo,						true));
        mapDataTenken.put("試運転記録_内燃機関_潤滑油温度_記事"+key,new PrintItem(dataHatudenki.itemSiuntenNainenJyunkatuyuOndoBikou,						true));
        mapDataTenken.put("試運転記録_内燃機関_冷却水温度"+key,	new PrintItem(dataHatudenki.itemSiuntenNainenReikyakusui,							true));
        mapDataTenken.put("試運転記録_内燃機関_冷却水温度_記事"+key,new PrintItem(dataHatudenki.itemSiuntenNainenReikyakusuiBikou,						true));

        mapDataTenken.put("試運転記録_発電機_電圧確立までの時間"+key,		new PrintItem(dataHatudenki.itemSiuntenNainenTime,					true));
        mapDataTenken.put("試運転記録_発電機_電圧確立までの時間_記事"+key,	new PrintItem(dataHatudenki.itemSiuntenNainenTimeBikou,				true));
        mapDataTenken.put("試運転記録_発電機_電圧"+key,					new PrintItem(dataHatudenki.itemSiuntenNainenDenatu,						true));
        mapDataTenken.put("試運転記録_発電機_電圧_記事"+key,				new PrintItem(dataHatudenki.itemSiuntenNainenDenatuBikou,					true));
        mapDataTenken.put("試運転記録_発電機_周波数"+key,					new PrintItem(dataHatudenki.itemSiuntenNainenSyuhasu,						true));
        mapDataTenken.put("試運転記録_発電機_運転累積時間"+key,			new PrintItem(dataHatudenki.itemSiuntenNainenRuisekiTime,					true));


        // Putting a value under an existing key does not change the map's structure, so the
        // iteration can continue while it replaces every value.
        if (boolTest) {
        	Set<Map.Entry<String, PrintItem>> entrySet = mapDataTenken.entrySet();
        	Iterator<Map.Entry<String, PrintItem>> it = entrySet.iterator();
            while(it.hasNext()) {
            	Map.Entry<String, PrintItem> entry = it.next();
                String key_test = entry.getKey();


                mapDataTenken.put(key_test, new PrintItem("*", false));
            }
        }

        // Maps are appended in record order, the order _excangeTenkenData writes them in.
        mapList.add(mapDataTenken);
        return dataSystem;
    }

}
