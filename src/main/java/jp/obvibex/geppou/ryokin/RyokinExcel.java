/*
 * Loads electricity rate tables from an .xls workbook kept in the app's private files into one
 * Ryokin object, which is appended to the caller's list. Each sheet whose name parses as a date
 * sets the contract period start. Rows from start_row are then read until the title cell is empty,
 * and each row becomes a contract-type object chosen by its mode column. The cell helpers turn any
 * cell type into a numeric string. They evaluate formulas, take a merged blank cell's value from
 * the region's top-left cell, and replace anything non-numeric with "0". The static ryokin field
 * is shared by every call and replaced at the start of each read.
 */
package jp.obvibex.geppou.ryokin;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.keiyaku.CyouseiTanka;
import jp.obvibex.geppou.keiyaku.KijibetsuKeiyaku;
import jp.obvibex.geppou.keiyaku.KouatsuKeiyaku;
import jp.obvibex.geppou.keiyaku.KyujitsuKeiyaku;
import jp.obvibex.geppou.keiyaku.Ryokin;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellRangeAddress;

public class RyokinExcel implements Serializable {
	/**
	 * Zero-based column indexes on each rate sheet, so title_col is the sheet's first column.
	 */
	static final int title_col = 0;
	static final int mode_col = 1;
	static final int kihon_col = 2;
	static final int denryokuryo_col = 3;
	
	/**
	 * Columns used only by getCyouseiKikan; column 8 is not read.
	 */
	static final int startCyousei_col = 7;
	static final int nenryo1_col =9;
	static final int nenryo2_col =10;
	static final int taiyou_col =11;
	static final int sinene_col =12;
	
	/**
	 * Zero-based, so scanning begins on the seventh row and stops before max_row, giving at most
	 * 94 rows per sheet.
	 */
	static final int start_row = 6;
	static final int kihon_row = 6;
	static final int max_row = 100;
	
	/**
	 * Holds the object being filled by the current readRyoukin call; it receives every dated
	 * sheet's start and every row's contract type.
	 */
	static Ryokin ryokin;
	
	/**
	 * Maps a company name to the workbook file name; only one name is recognised and any other
	 * yields an empty string.
	 */
	public static String getFileName(DenryokugaisyaData DenryokuGaisya){
		String fileName = "";
		if(DenryokuGaisya.getTextDenryokugaisyaMei().equals("東京電力")){
			fileName = "ryokin_tokio.xls";
		}
		return fileName;
	}
	
	public static String getFileName(String DenryokuGaisya){
		String fileName = "";
		if(DenryokuGaisya.equals("東京電力")){
			fileName = "ryokin_tokio.xls";
		}
		return fileName;
	}
	
	/**
	 * Resolves the file name from the company data, then reads it with the overload below.
	 */
	public static boolean readRyoukin(Context context, DenryokugaisyaData DenryokuGaisya, ArrayList<Ryokin> listRyokin){	
		String filename = getFileName(DenryokuGaisya);
		return readRyoukin(context,filename,listRyokin);
	}
	
	/**
	 * The String argument is used as a file name inside the app's files directory. Returns false
	 * if the file is missing or cannot be parsed. Otherwise it returns true and appends exactly
	 * one Ryokin, even when no sheet had a date name.
	 */
	public static boolean readRyoukin(Context context, String DenryokuGaisya, ArrayList<Ryokin> listRyokin){	
		
		ryokin = new Ryokin();
		Workbook wb;
		
		try {
			// ファイル存在確認
			File file = new File(context.getFilesDir().getPath() + "/" + DenryokuGaisya);
			// A missing file returns false before any stream is opened.
			if (file.exists() == false) return false;
			
			// エクセルを読み込み
			InputStream is = context.openFileInput(DenryokuGaisya);
			try {
				wb = WorkbookFactory.create(is);
			} finally {
				// Closing in finally is enough because WorkbookFactory has read the whole stream
				// into memory by this point.
				is.close();
			}
		} catch (InvalidFormatException ex) {
			ex.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		// シート数分の繰り返し
		for (int i = 0; i < wb.getNumberOfSheets(); i++) {
			// The cast requires the workbook to be in the older .xls format.
			HSSFSheet sheet = (HSSFSheet) wb.getSheetAt(i);
			// 契約期間開始（シートタイトル）取得
			Date start = getKikanStart(sheet);

			// Sheets whose names are not dates, such as note sheets, are skipped entirely.
			if (start != null) {
				// 契約期間　設定
				ryokin.setKikanStart(start);

				for (int j = start_row; j < max_row; j++) {
					// 契約種別　取得
					int mode = getMode(sheet,j);
					// 種別　取得
					String title = getTitle(sheet,j);
					
					// The first row without a string title ends this sheet, so rows after a gap
					// are never read.
					if(title.equals("")) break;
					
					// 基本料金　取得
					BigDecimal kihonRyoukin = getKihonRyokin(sheet,j);
					
					// 電力料　取得
					BigDecimal[] denryokuryoRyokin = getDenryokuryoRyokin(sheet,j,mode);
					
					// A mode other than 1, 2 or 3 adds nothing for that row, although its charges
					// were still read.
					switch(mode){
					case 1 :
						ryokin.setKeiyakusyubetu(new KouatsuKeiyaku(title,null,kihonRyoukin,denryokuryoRyokin,"",null,null,null));
						break;
					case 2 :
						ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku(title,null,kihonRyoukin,denryokuryoRyokin,"",null,null,null));
						break;
					case 3 :
						ryokin.setKeiyakusyubetu(new KyujitsuKeiyaku(title,null,kihonRyoukin,denryokuryoRyokin,"",null,null,null));
						break;
					}
				}
			}
		}

		// Added once, after all sheets, so the list grows by one entry per call.
		listRyokin.add(ryokin);
		return true;
	}
	
	/**
	 * Any parse failure is swallowed and gives null, which makes the caller skip the sheet.
	 */
	public static Date getKikanStart(HSSFSheet sheet){
		Date start = null;
		try {
			String sheetname = sheet.getSheetName();
			start =Common.toDate(sheetname);
		} catch (Exception e) {
		}
		return start;
	}
	
	/**
	 * A missing row or cell keeps the default "1", and a value that Common.toInteger turns into 0
	 * is also forced to 1.
	 */
	public static int getMode(HSSFSheet sheet, int cellRow){
		String str = "1";
		try {
			str = getCellData(sheet, mode_col, cellRow);
		} catch (Exception e) {
		}
		if(Common.toInteger(str) == 0) str="1";
		return Common.toInteger(str);
	}
	
	/**
	 * Only a string cell yields a title; a missing row or cell, or a numeric cell, throws inside
	 * the try and leaves "".
	 */
	public static String getTitle(HSSFSheet sheet, int cellRow){
		String title = "";
		try {
			title = sheet.getRow(cellRow).getCell(title_col).getStringCellValue();
		} catch (Exception e) {
		}
		return title;
	}
	
	/**
	 * Any failure reading the base charge gives zero.
	 */
	public static BigDecimal getKihonRyokin(HSSFSheet sheet, int cellRow){
		BigDecimal ryokin;
		try {
			ryokin = getCellDataByBigDecimal(sheet, kihon_col, cellRow);
		} catch (Exception e) {
			ryokin = new BigDecimal(0);
		}
		return ryokin;
	}

	/**
	 * Always returns four entries. Mode 1 fills slots from columns 3 and 5 and zeroes the last
	 * two, while modes 2 and 3 read columns 3 to 6. Any other mode leaves all four null. If one
	 * read fails, every slot becomes zero, so a mode 1 row with 12.5 in column 3 and no column 5
	 * gives [0,0,0,0].
	 */
	public static BigDecimal[] getDenryokuryoRyokin(HSSFSheet sheet, int cellRow, int mode){
		BigDecimal ryokin1 = null;
		BigDecimal ryokin2 = null;
		BigDecimal ryokin3 = null;
		BigDecimal ryokin4 = null;
		switch(mode){
			case 1:
				try {
					ryokin1 = getCellDataByBigDecimal(sheet, 3, cellRow);
					ryokin2 = getCellDataByBigDecimal(sheet, 5, cellRow);
					ryokin3 = new BigDecimal(0);
					ryokin4 = new BigDecimal(0);
				} catch (Exception e) {
					ryokin1 = new BigDecimal(0);
					ryokin2 = new BigDecimal(0);
					ryokin3 = new BigDecimal(0);
					ryokin4 = new BigDecimal(0);
				}
				break;
			case 2:
			case 3:
				try {
					ryokin1 = getCellDataByBigDecimal(sheet, 3, cellRow);
					ryokin2 = getCellDataByBigDecimal(sheet, 4, cellRow);
					ryokin3 = getCellDataByBigDecimal(sheet, 5, cellRow);
					ryokin4 = getCellDataByBigDecimal(sheet, 6, cellRow);
				} catch (Exception e) {
					ryokin1 = new BigDecimal(0);
					ryokin2 = new BigDecimal(0);
					ryokin3 = new BigDecimal(0);
					ryokin4 = new BigDecimal(0);
				}
				break;
		}
		BigDecimal[] ryokins = {ryokin1,ryokin2,ryokin3,ryokin4};
		return ryokins;
	}
	
	/**
	 * Reads an adjustment start date and four adjustment rates from the same row. Returns null if
	 * any read throws.
	 */
	public static CyouseiTanka getCyouseiKikan(HSSFSheet sheet, int cellRow){
		CyouseiTanka cyousei = new CyouseiTanka();
		try {
			cyousei.start = getCellDataByDate(sheet, startCyousei_col, cellRow);
			cyousei.nenryohi1 = getCellDataByBigDecimal(sheet, nenryo1_col, cellRow);
			cyousei.nenryohi2 = getCellDataByBigDecimal(sheet, nenryo2_col, cellRow);
			cyousei.taiyoukou = getCellDataByBigDecimal(sheet, taiyou_col, cellRow);
			cyousei.shinEnergy = getCellDataByBigDecimal(sheet, sinene_col, cellRow);
		} catch (Exception e) {
			cyousei = null;
		}
		// A blank date cell gives a null start, which is treated the same as a failed read.
		if(cyousei != null && cyousei.start == null) cyousei =null;

		return cyousei;
	}
	
	/**
	 * Missing rows or cells throw NullPointerException, which the callers catch. Numbers pass
	 * through Double.toString, so a cell holding 3 yields "3.0".
	 */
	public static String getCellData(HSSFSheet sheet, int cellCol, int cellRow) {
		Cell cell = sheet.getRow(cellRow).getCell(cellCol);
		String cellData ;
		switch (cell.getCellType()) {
			case Cell.CELL_TYPE_NUMERIC:
				cellData = Double.toString(cell.getNumericCellValue());
				break;
			case Cell.CELL_TYPE_STRING:
				cellData = cell.getStringCellValue();
				break;
			case Cell.CELL_TYPE_FORMULA:
				cellData = getStringFormulaValue(cell);
				break;
			case Cell.CELL_TYPE_BOOLEAN:
				cellData = Boolean.toString(cell.getBooleanCellValue());
				break;
			// 結合セル
			case Cell.CELL_TYPE_BLANK:
				cellData = getStringRangeValue(cell);
				break;
			default:
				// Error cells and other unlisted types are logged and read as "0".
				System.out.println(cell.getCellType());
				cellData = "0";
		}

		// Forcing non-numeric text to "0" keeps callers' number conversions from failing on
		// labels.
		if (!Common.isNumeric(cellData)) cellData = "0";
		
		return cellData;
	}
	
	public static Date getCellDataByDate(HSSFSheet sheet, int cellCol, int cellRow) {
		Cell cell = sheet.getRow(cellRow).getCell(cellCol);
		Date cellData = cell.getDateCellValue();
		return cellData;
	}
	
	/**
	 * Same conversion as getCellData, then wrapped in BigDecimal; for example 17.46 becomes
	 * "17.46" and then BigDecimal 17.46. Exponent strings such as "1.0E7" are also accepted by the
	 * constructor.
	 */
	public static BigDecimal getCellDataByBigDecimal(HSSFSheet sheet, int cellCol, int cellRow) {
		Cell cell = sheet.getRow(cellRow).getCell(cellCol);
		String cellData ;
		switch (cell.getCellType()) {
			case Cell.CELL_TYPE_NUMERIC:
				cellData = Double.toString(cell.getNumericCellValue());
				break;
			case Cell.CELL_TYPE_STRING:
				cellData = cell.getStringCellValue();
				break;
			case Cell.CELL_TYPE_FORMULA:
				cellData = getStringFormulaValue(cell);
				break;
			case Cell.CELL_TYPE_BOOLEAN:
				cellData = Boolean.toString(cell.getBooleanCellValue());
				break;
			// 結合セル
			case Cell.CELL_TYPE_BLANK:
				cellData = getStringRangeValue(cell);
				break;
			default:
				System.out.println(cell.getCellType());
				cellData = "0";
		}

		if (!Common.isNumeric(cellData)) cellData = "0";
		
		return new BigDecimal(cellData);
	}
	
	/**
	 * Gives a blank cell inside a merged region the value of that region's top-left cell. Returns
	 * null when the cell is not in any merged region.
	 */
	public static String getStringRangeValue(Cell cell) {
		int rowId    = cell.getRowIndex();
		int colId    = cell.getColumnIndex();
		Sheet sheet  = cell.getSheet();
		int n        = sheet.getNumMergedRegions();

		// 全結合領域を走査
		for (int i = 0; i < n; i++) {
			// 結合領域の設定
			CellRangeAddress address = sheet.getMergedRegion(i);
			// 対象となる結合領域か？
			if (address.isInRange(rowId, colId)) {
				// 結合セル領域から、結合されている値を取得
				Cell c = getCell(sheet, address.getFirstRow(), address.getFirstColumn());
				// The top-left cell lies in its own region, so sending a blank one back to
				// getStringValue would loop between these two methods without end.
				if (c != null && c.getCellType() == Cell.CELL_TYPE_BLANK) return null;
				return getStringValue(c);
			}
		}
		return null;
	}
	
	/**
	 * Returns null for a missing row or missing cell instead of throwing.
	 */
	public static Cell getCell(Sheet sheet, int row, int column) {
		// 指定した行を取得
		Row r = sheet.getRow(row);
		// 行がなければnull
		if (r != null) {
			// セル領域を返す。セルがない場合はnullを返す
			return r.getCell(column);
		}
		return null;
	}
	
	/**
	 * Unlike getCellData, returns null rather than "0" for null cells and unhandled types.
	 */
	public static String getStringValue(Cell cell) {
        if (cell == null)
			return null;

        switch (cell.getCellType()) {
	        case Cell.CELL_TYPE_NUMERIC:
				return Double.toString(cell.getNumericCellValue());
	        case Cell.CELL_TYPE_BOOLEAN:
				return Boolean.toString(cell.getBooleanCellValue());
	        case Cell.CELL_TYPE_STRING:
				return cell.getStringCellValue();
			case Cell.CELL_TYPE_FORMULA:
				return getStringFormulaValue(cell);
			case Cell.CELL_TYPE_BLANK:
				return getStringRangeValue(cell);
			default:
				System.out.println(cell.getCellType());
        }
        return null;
    }
	
	/**
	 * Builds a new evaluator on every call and returns null for error or blank results.
	 */
	public static String getStringFormulaValue(Cell cell) {
        // The check runs only when assertions are enabled.
        assert(cell.getCellType() == Cell.CELL_TYPE_FORMULA);

        Sheet sheet = cell.getSheet();
        Workbook book = sheet.getWorkbook();

        CreationHelper helper = book.getCreationHelper();
        FormulaEvaluator evaluator = helper.createFormulaEvaluator();
        CellValue v = evaluator.evaluate(cell);

        switch (v.getCellType()) {
			case Cell.CELL_TYPE_NUMERIC:
				return Double.toString(v.getNumberValue());
	        case Cell.CELL_TYPE_BOOLEAN:
				return Boolean.toString(v.getBooleanValue());
	        case Cell.CELL_TYPE_STRING:
				return v.getStringValue();
			default:
				System.out.println(v.getCellType());
        }
        return null;
    }

}
