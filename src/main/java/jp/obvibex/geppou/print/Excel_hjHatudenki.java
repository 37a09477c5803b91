/*
 * Fills an .xls inspection form for emergency generators from the loaded inspection data and hands
 * the file to a print app. setTenkenData stores the SystemData and loads inspector and location
 * lists into it. saveTenkenFormat then builds one key-to-PrintItem map per generator in mapList,
 * loads the raw template, scans every sheet for "${key}" placeholders, drops sheets not on the
 * wanted list, writes each generator's values into the sheet named after it, and saves the book in
 * the app data directory. copyExcelData copies that file to external storage, and print sends a
 * view intent for a file of the same name. The dataSystem field must be set before
 * saveTenkenFormat runs, because every filling step reads settings from it.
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
import jp.obvibex.geppou.Data.HatudenkiHijyouyouData;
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
 * 
 * Excel出力クラス　非常用発電機データ
 *
 *
 */
public class Excel_hjHatudenki {


	public static final int PrinterMode_TM = 1;
	public static final int PrinterMode_YMD = 2;
	public static final int PrinterMode_DECIMAL = 3;
	public static final int PrinterMode_KENSINTI = 4;
	/**
	 * Static, so one value is shared by every instance; within this class only print sets it, to
	 * true, and only after startActivity has returned.
	 */
	public static boolean flagPrinting = false;
	
	/**
	 * One map per generator, appended in list order by readTenkenData(SystemData, int); each map
	 * links a placeholder key to the PrintItem to write, and _excangeTenkenData walks the whole
	 * list to fill the matching sheets.
	 */
	ArrayList<HashMap<String, PrintItem>> mapList = new ArrayList<HashMap<String, PrintItem>>();

	/**
	 * The Activity or Service given to a constructor; used for raw resources, strings, the app
	 * data directory and starting the print activity.
	 */
	Context context;
	/**
	 * Shared file name: writeTenkenData saves under the app data directory with it, copyExcelData
	 * copies it to the external storage root under the same name, and print builds its URI from
	 * it.
	 */
	String ExcelFileName = "temporary_hjhatudenki.xls";
	/**
	 * Set by setTenkenData; during filling the digit count, symbol font size, margins and text
	 * colours are all read from its settings.
	 */
	SystemData dataSystem;
	/**
	 * Raw template loaded by saveTenkenFormat; that method switches it to the second template when
	 * the form setting matches, and the field keeps the switched value for any later call.
	 */
	int sheetID = R.raw.sheets0_kantou_hijyouyou;
	
	// 出力行数
	int colCount = 0;
	/**
	 * Both are overwritten while placeholders are scanned: rowCount ends as the row count of the
	 * last sheet scanned, colCount as the widest row seen across all scanned sheets.
	 */
	int rowCount = 0;
	
	// trueではデバッグデータ挿入中
	boolean boolTest = false;
	
	/**
	 * Only this form supports setTenkenData, because that method casts the context to Activity.
	 */
	public Excel_hjHatudenki(Activity activity){
		this.context = activity;
	}
	
	/**
	 * A Service context is enough for building, saving and printing, but setTenkenData casts the
	 * context to Activity and would throw ClassCastException with it.
	 */
	public Excel_hjHatudenki(Service service){
		this.context = service;
	}
	
	
	/**
	 * Runs the whole build in a fixed order: fill mapList from dataSystem, choose and load the
	 * template, scan placeholders, trim sheets, fill values, write the file. Nothing is written
	 * when filling returns null.
	 */
	public void saveTenkenFormat(){
		// excelの保存
		ArrayList<String> format = new ArrayList<String>();
				// 点検データの読み込み
				dataSystem = readTenkenData(dataSystem);
				if(dataSystem!=null){
		// 非常用発電機数
		int hatudenkiHJyouyou = Common.getInteger(dataSystem.jigyousyoData.textHiJyouyouHatudenki);
		// Builds the names of the sheets to keep: the resource string plus 1 up to the count, so a
		// count of 2 gives that string with suffix 1 and with suffix 2. The count comes from the
		// office data, not from the size of the generator list that readTenkenData walks.
		for(Integer i=1;i<=hatudenkiHJyouyou; i++){
			format.add(context.getString(R.string.format_hijyouyouhatudenki)+i.toString());
		}
			// A form setting of "非常用2 印刷帳票" selects the second template; any other value keeps the
			// current sheetID.
			if(Common.equals(dataSystem.tenkenData.textHJHCyouhyouFormat, "非常用2 印刷帳票")){
				sheetID = R.raw.sheets0_hijyouyou;
			}
		HSSFWorkbook workbook = getPrintSheet(sheetID);
		// Placeholders are scanned before sheets are removed, so the map also holds entries for
		// sheets that selectPrintSheet drops; those entries are never matched during filling
		// because the fill step looks sheets up by name in the trimmed book.
		HashMap<String, ArrayList<OutputDataCell>> map = readTenkenFormat(workbook);
			workbook = selectPrintSheet(workbook, sheetID,format);
			// Filling relies on mapList, which readTenkenData filled at the start of this method.
			workbook = excangeTenkenData(workbook, map);
			if(workbook!=null){
			try {
				// Any IOException or missing resource while writing shows a long toast and prints
				// the stack trace; the method then ends without retrying.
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

	/**
	 * ExcelWorkbookを取得
	 * @param id
	 * @return
	 */
	private HSSFWorkbook getPrintSheet(int id) {
		// Returns null when the resource cannot be parsed; the cast to HSSFWorkbook means the
		// template must be an .xls (HSSF) book.
		InputStream inp = context.getResources().openRawResource(id);
		HSSFWorkbook wb = null;
		try {
			wb = (HSSFWorkbook) WorkbookFactory.create(inp);
			inp.close();
		} catch (InvalidFormatException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return wb;
		
	}

	private HSSFWorkbook selectPrintSheet(HSSFWorkbook workbook, int id, ArrayList<String> listFormat){
		int indexSheet = 0;
		// Removes every sheet whose name is not in listFormat. Example: sheets [A, B, C] with list
		// [B]: index 0 removes A giving [B, C], index 0 keeps B and moves to 1, index 1 removes C
		// giving [B], and the loop stops since 1 is not less than 1.
		do{
			Sheet sheet = workbook.getSheetAt(indexSheet);
			String name = sheet.getSheetName();
			boolean hit = false;
			for(String format : listFormat){
			if(format.equals(name)){
				hit = true;
			}
			}
			// The index advances only when a sheet is kept, because removing a sheet shifts every
			// later sheet down by one position.
			if(!hit){
				workbook.removeSheetAt(indexSheet);
			}else{
				indexSheet++;
			}
		}while(workbook.getNumberOfSheets()>indexSheet);
		
		return workbook;
		
	}

	/**
	 * ExcelデータをHashMapに変換
	 * @param file
	 * @return
	 */
	private HashMap<String, ArrayList<OutputDataCell>> readTenkenFormat(String file) {
		// Loads a workbook from a file path and scans it with the workbook overload; a missing
		// file is printed and null is returned.
		HSSFWorkbook workbook = null;
		HashMap<String, ArrayList<OutputDataCell>> retMap = null;

		//エクセルファイルを読み込む
		try {
			InputStream inp = new FileInputStream(file);
			try {
				workbook = (HSSFWorkbook) WorkbookFactory.create(inp);
				// ファイルを閉じる
				inp.close();
			} catch (InvalidFormatException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// データの読み込み
			retMap = readTenkenFormat(workbook);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return retMap;
	}

	/**
	 * Merges the inclusive rectangle and gives its top-left cell a new centred style that fully
	 * replaces the cell's previous style. The row and cell at (rowFirst, colFirst) must already
	 * exist in the sheet.
	 */
	private void setMergeSheet(HSSFWorkbook wb, Sheet sheet, int rowFirst, int rowEnd, int colFirst, int colEnd) {
		// セル結合
		sheet.addMergedRegion(new CellRangeAddress((short) rowFirst, (short) rowEnd, (short) colFirst, (short) colEnd));
		
		// セルスタイル
		HSSFCellStyle styleC = wb.createCellStyle();
		styleC.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		
		Row _row = sheet.getRow(rowFirst);
		Cell _cell = _row.getCell(colFirst);
		_cell.setCellStyle(styleC);
	}
	
	private void setCellHidden(Sheet sheet, int row) {
		// Hides a row by giving it zero height; the row must already exist in the sheet.
		sheet.getRow(row).setZeroHeight(true);
	}
	
	private void setCellShow(Sheet sheet, int row) {
		// Reverses setCellHidden by clearing the zero-height flag on an existing row.
		sheet.getRow(row).setZeroHeight(false);
	}

	private HSSFWorkbook excangeTenkenData(HSSFWorkbook workbook, 
			HashMap<String, ArrayList<OutputDataCell>> map)
			throws Resources.NotFoundException {
		
		// Passes a null stream so _excangeTenkenData fills the book it is given instead of parsing
		// a new one.
		HSSFWorkbook wb = _excangeTenkenData(null, workbook, map);

		return wb;
	}
	
	private HSSFWorkbook excangeTenkenData(String file, 
			HashMap<String, ArrayList<OutputDataCell>> map)
			throws Resources.NotFoundException {
		
		FileInputStream inputStream = null;
		try {
			// Opens the file so _excangeTenkenData parses the workbook from the stream rather than
			// taking one as an argument.
			inputStream = new FileInputStream(file);
		} catch (IOException e) {
			System.out.println(e.toString());
		}
		
		HSSFWorkbook wb = _excangeTenkenData(inputStream, null, map);
		
		return wb;
	}
	
	private HashMap<String, ArrayList<OutputDataCell>> readTenkenFormat(
			HSSFWorkbook workbook) {

		// Result maps sheet name to the placeholder cells found on that sheet; a sheet with no
		// placeholders maps to an empty list.
		HashMap<String, ArrayList<OutputDataCell>> map = new HashMap<String, ArrayList<OutputDataCell>>();

		for(int i = 0; i < workbook.getNumberOfSheets(); i++) {
			ArrayList<OutputDataCell> listOutputDataCell = new ArrayList<OutputDataCell>();

			Sheet sheet = workbook.getSheetAt(i);
			String name = sheet.getSheetName();

			// Rows run from 0 through getLastRowNum inclusive; rows that were never created come
			// back null and are skipped below.
			rowCount = sheet.getLastRowNum() + 1;
			for(int r = 0; r<rowCount; r++){
				Row row = sheet.getRow(r);

				// 空分を飛ばす
				if (row != null) {
					int cols;
					// getLastCellNum is one past the last cell index, so it serves directly as the
					// loop bound; it is -1 for a row without cells, which makes the loop run zero
					// times.
					cols = row.getLastCellNum();
					if (colCount < cols) colCount = cols;

					for(int c = 0; c < cols; c++){
						Cell cell = row.getCell(c);
						if (cell != null) {
							
							// Every cell type is turned into text here; setKey then keeps only
							// cells whose text holds a "${...}" placeholder, so plain labels and
							// numbers are dropped.
							String value = cell.toString();
							if(value != ""){
								
								// keyを取得
								OutputDataCell outputDataCell = new OutputDataCell();
								if(outputDataCell.setKey(value, c, r)){
									listOutputDataCell.add(outputDataCell);
								}
							}
						}
					}
				}
			}
			map.put(name, listOutputDataCell);
		}
		return map;
	}

	/**
	 * Parses the workbook from the stream when one is given, replacing wb; otherwise fills wb as
	 * passed. For each generator map it finds the sheet named by that map's "発電機名称" value, writes
	 * each placeholder cell's value, restyles it, then sets margins and page fitting. Parse errors
	 * are printed and the current wb is returned.
	 */
	private HSSFWorkbook _excangeTenkenData(InputStream inputStream,
			HSSFWorkbook wb, HashMap<String, ArrayList<OutputDataCell>> map) throws Resources.NotFoundException {
		try {
			// ワークブック取得
			if(inputStream!=null) wb = (HSSFWorkbook) WorkbookFactory.create(inputStream);

			
			 // A non-numeric symbol font size is replaced by "20" in the settings object itself,
			 // so the fallback stays in dataSystem after this call.
			 if (!Common.isNumeric(dataSystem.settei.textPrintKigouSize)) {
				 dataSystem.settei.textPrintKigouSize = "20";
		        }
			int fontsizeKigou = Integer.valueOf(dataSystem.settei.textPrintKigouSize);
			// 発電機分だけループ
			for(int mapNo = 0; mapNo < mapList.size(); mapNo++){
				HashMap<String, PrintItem> mapDataTenken = mapList.get(mapNo);
				
				// Every sheet-name key is visited, but the body runs only for the key equal to
				// this generator's sheet name, so each generator sheet is filled once; a generator
				// whose sheet was removed or never existed is skipped.
				for(Iterator<String> keys = map.keySet().iterator(); keys.hasNext();){
					String key = keys.next();
					HSSFSheet sheet = wb.getSheet(mapDataTenken.get("発電機名称").item.text);
					
					if(sheet!=null) {
						if (sheet.getSheetName().equals(key)) {
							ArrayList<OutputDataCell> listOutputDataCell;
							// The placeholder list is read by the generator name, which at this
							// point equals the matched key.
							listOutputDataCell = map.get(mapDataTenken.get("発電機名称").item.text);
							
							// 取得したkeyを基にデータを挿入する
							for (OutputDataCell outputDataCell : listOutputDataCell) {
								 
								// データを取得する
								

								PrintItem itemPrint = mapDataTenken.get(outputDataCell.key);
								
								// null対策(ホントはここにきてはいけないi)
								if(itemPrint == null){
									itemPrint = new PrintItem(new Item(), false);
								} else if(itemPrint.item == null){
									itemPrint.item = new Item();
								} else if(itemPrint.item.text == null){
									itemPrint.item.text = "";
								}
								
								// outputDataCell.row : Excelの行
								// outputDataCell.col : Excelの列
								
								HSSFFont font;
									// Numeric text is written as a double so the cell is a number
									// in Excel; all other text is written as a string in the else
									// branch.
									if (Common.isNumeric(itemPrint.item.text)) {
										
										CellStyle styleDouble = 
										sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).getCellStyle();
										
										DataFormat formatDouble = wb.createDataFormat();
										
										// For the current and previous reading keys 1-4, the cell
										// style gets a thousands-separated format with
										// textKensinKeta decimal places: a setting of "2" builds
										// "#,##0." plus "00", giving "#,##0.00", so 1234.5 shows
										// as 1,234.50. textKensinKeta must be integer text, or
										// parseInt throws NumberFormatException.
										if(outputDataCell.key.equals("今回指示1")||outputDataCell.key.equals("今回指示2")||outputDataCell.key.equals("今回指示3")||outputDataCell.key.equals("今回指示4")
												||outputDataCell.key.equals("前回指示1")||outputDataCell.key.equals("前回指示2")||outputDataCell.key.equals("前回指示3")||outputDataCell.key.equals("前回指示4")){
											int Syousu=Integer.parseInt(dataSystem.settei.textKensinKeta);
											String formatKeta="#,##0.";
											for(int j=0;j<Syousu;j++){
												formatKeta+="0";
											}
											// The style object is the one the template cell
											// already uses, so the new format applies to every
											// cell that shares that style.
											styleDouble.setDataFormat(
												    formatDouble.getFormat(formatKeta));
											sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).setCellStyle(styleDouble);

										}
										
									
										sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).setCellValue(Double.parseDouble(itemPrint.item.text));
										
									}else{
										// Result cells get their template font resized: text
										// containing ○, △, × or － uses the symbol size
										// (fontsizeKigou, 20 by default), any other text uses 10
										// points, and the cell is centred both ways.
										if(outputDataCell.key != null
												&& outputDataCell.key.contains("点検結果")){
											CellStyle style = 
											sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).getCellStyle();
									    	// getFontAt returns the workbook font by index, so the
									    	// height change affects every style in the book that
									    	// uses that font.
									    	font = wb.getFontAt(sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).getCellStyle().getFontIndex());
									    	
									    	if(itemPrint.item.text.contains("○")||
									    			itemPrint.item.text.contains("△")||
									    			itemPrint.item.text.contains("×")||
									    			itemPrint.item.text.contains("－")){
									    		
									    		font.setFontHeightInPoints((short) fontsizeKigou);
									    	}else{
									    		font.setFontHeightInPoints((short) 10);
									    	}

									    	style.setFont(font);
									    	style.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
											style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
											sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).setCellStyle(style);

									    }
										sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).setCellValue(itemPrint.item.text);
									}
								
								// 罫線と文字色をつける
								if(itemPrint.isPrint()){
									// Items whose isPrint is true get a fresh style copying
									// borders and alignment from the template style, so only those
									// properties and the font height carry over; everything else
									// starts from createCellStyle's defaults.
									HSSFCellStyle _style = sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).getCellStyle();
									HSSFCellStyle style = wb.createCellStyle();

									// 罫線をセットする
									style.setBorderBottom(_style.getBorderBottom());
									style.setBorderTop(_style.getBorderTop());

									style.setBorderLeft(_style.getBorderLeft());
									style.setBorderRight(_style.getBorderRight());

									// 配置をセットする
									style.setVerticalAlignment(_style.getVerticalAlignment());
									style.setAlignment(_style.getAlignment());

							    	HSSFFont _font = wb.getFontAt(sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).getCellStyle().getFontIndex());
							    	font = wb.createFont();
							    	// Only the height is copied from the template font; all other
							    	// font attributes keep createFont's defaults.
							    	font.setFontHeight(_font.getFontHeight());
							    	
							    	//文字色をそれぞれのテキストの色に
									if(outputDataCell.key.contains("_前回")){
										font = Common.selectColor(dataSystem.settei.colorZenText, font);
									}else if (outputDataCell.key.contains("_前年同月")) {
										font = Common.selectColor(dataSystem.settei.colorZennenText, font);
									}else{
										font = Common.selectColor(dataSystem.settei.colorKonText, font);
									}
									if (outputDataCell.key.contains("履歴_")) {
										font = Common.selectColor("黒色", font);
									}
									if(itemPrint.item.color != null
											&& (!itemPrint.item.color.equals(""))){
										font = Common.selectColor(itemPrint.item.color, font);
									}
									style.setFont(font);

									// A new style and font are created for each styled placeholder
									// cell, so every such cell adds to the workbook's style and
									// font tables.
									sheet.getRow(outputDataCell.row).getCell(outputDataCell.col).setCellStyle(style);
								}
							}
							
							// Makes Excel recalculate formulas when the file is opened, so
							// formulas that read the filled cells show current results.
							sheet.setForceFormulaRecalculation(true);
							
							Double marginLeft = Common.toDouble(dataSystem.settei.textPrintMarginLeft);
							Double marginRight = Common.toDouble(dataSystem.settei.textPrintMarginRight);
							Double marginTop = Common.toDouble(dataSystem.settei.textPrintMarginTop);
							Double marginBottom = Common.toDouble(dataSystem.settei.textPrintMarginBottom);
							// Margins are the user settings plus fixed offsets (top +0.3, left
							// +0.7, right +0.1, bottom +0), in inches as POI uses; a left setting
							// of 0.5 gives 1.2.
							sheet.setMargin(HSSFSheet.TopMargin, marginTop + 0.3);// top
							sheet.setMargin(HSSFSheet.LeftMargin, marginLeft + 0.7);// left
							sheet.setMargin(HSSFSheet.RightMargin, marginRight + 0.1);// right
							sheet.setMargin(HSSFSheet.BottomMargin, marginBottom + 0);// bottom
							
					    	sheet.setAutobreaks(true);
					    	
					    	PrintSetup ps = sheet.getPrintSetup();

							// Fit height and width of 1 ask the print setup for one page tall and
							// one page wide.
							ps.setFitHeight((short)1);
							ps.setFitWidth((short)1);
					        
						}
					}
				}
			}
			
			
		} catch (IOException e) {
			// Only the stream parse can raise these; the error is printed and wb is returned
			// unchanged.
			System.out.println(e.toString());
		} catch (InvalidFormatException e) {
			System.out.println(e.toString());
		}
		
		return wb;
	}

	private void writeTenkenData(HSSFWorkbook wb) throws Resources.NotFoundException, IOException{
    	// Saves to dataDir/temporary_hjhatudenki.xls, replacing an earlier file of that name.
    	String filePath = context.getApplicationInfo().dataDir + "/" + ExcelFileName;
		File fileOutput_temp = new File(filePath);

		// ディレクトリが無ければ作成
		fileOutput_temp.getParentFile().mkdir();

		//ファイルを出力(書き込み)
		// すでにデータがあれば削除
        if(fileOutput_temp.exists()){
			  System.out.println("出力先ファイルは既に存在しています.事前削除処理を行います.");
			  // If the old file cannot be deleted the method returns quietly without writing, so
			  // the previous file stays in place and no error reaches the caller.
			  if(!fileOutput_temp.delete()){
				  return;
			  }
        }
		// データを出力ストリームにセット
		OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(fileOutput_temp));
		// The stream is closed in finally, so the file handle is released even when write throws;
		// the IOException still propagates to saveTenkenFormat.
		try {
			wb.write(outputStream);
			System.out.println("新規作成したExcelブックのファイル保存に成功しました.");
		} finally {
			outputStream.close();
		}
	}
	
	/**
	 * アプリケーション用ExcelシートをローカルデータからSDカードに移す
	 */
	public void copyExcelData(){
		// Copies the file that writeTenkenData saved, so it must run after saveTenkenFormat; the
		// copy goes to the external storage root under the same name, and any error is only
		// printed.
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
	
	
	public void print(){
		// The URI is a fixed /sdcard path with the same file name as copyExcelData's target, and
		// the MIME type sent is "text/plain".
		Uri printFileUri = Uri.parse("file:///sdcard/" + ExcelFileName);
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The intent is limited to the package named in R.string.PrintApi; startActivity throws
		// ActivityNotFoundException when no such app can handle it.
		intent.setPackage((String)context.getText(R.string.PrintApi));
		intent.setDataAndType(printFileUri, "text/plain");

	    context.startActivity(intent);
	    flagPrinting = true;
	}

	public void stopPrinterShare(){
		Uri printFileUri = Uri.parse("file:///sdcard/" + ExcelFileName);
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setPackage((String)context.getText(R.string.PrintApiPremium));
		intent.setDataAndType(printFileUri, "text/plain");
	}

	public void setTenkenData(SystemData dataSystem) {
		// The caller's object is stored by reference, so the inspector data and inspection
		// locations loaded next also change the caller's SystemData.
		this.dataSystem = dataSystem;
		this.dataSystem.tenkensyaData = DataManager.readTenkensya((Activity)context, this.dataSystem);
		this.dataSystem.listTenkenKasyo = DataManager.readTenkenKasyo((Activity)context, this.dataSystem);
	}
	
	/**
	 * mapListに点検データを格納する(非常用発電)
	 */
	private SystemData readTenkenData(SystemData dataSystem){
		
		// 非常用発電機の数だけループ
		for(int i=0; i<dataSystem.tenkenData.listHatudenkiHijyouyouData.size(); i++){
			dataSystem = readTenkenData(dataSystem, i);
		}
		return dataSystem;
	}
	
	/**
	 * Builds the placeholder map for the generator at index no and appends it to mapList; general
	 * inspector, office and date values are repeated in every generator's map.
	 */
	private SystemData readTenkenData(SystemData dataSystem, int no){

		// マップに登録する点検データのkeyになる
		String key = "";

		int i = no;
		HatudenkiHijyouyouData dataHatudenki = dataSystem.tenkenData.listHatudenkiHijyouyouData.get(no);
		
		// 電力会社データを取得
		DenryokugaisyaData denryokugaisyaData = null;
		for(DenryokugaisyaData data : dataSystem.listDenryokugaisyaData){
			if(data.textDenryokugaisyaMei.equals(dataSystem.listJigyousyo.get(dataSystem.positionJigyousyo).textDenryokugaisya)){
				denryokugaisyaData = data;
				break;
			}
		}
		
		// 契約種別を検索
		for(BaseKeiyaku data : denryokugaisyaData.getRyokin(dataSystem.tenkenData.itemKensinKongetuHiduke.text).getKeiyakusyubetuList()){
			if(data.textKeiyakuSyubetuMei.equals(dataSystem.listJigyousyo.get(dataSystem.positionJigyousyo).textKeiyakusyubetu)){
				break;
			}
		}

		// 1つの点検データ情報をマップとして登録
		HashMap<String, PrintItem> mapDataTenken = new HashMap<String, PrintItem>();

		Integer sheetNo = i + 1;
		
		// 点検者情報
		mapDataTenken.put("発電機名称" + key, new PrintItem("非常用発電機" + sheetNo.toString(), false));
		mapDataTenken.put("電気管理技術者" + key, new PrintItem(dataSystem.tenkensyaData.textTenkensyamei, false));
		mapDataTenken.put("点検者事業所名" + key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaJigyousyomei, false));
		mapDataTenken.put("点検者所属1" + key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaSyozokuDantai1, false));
		mapDataTenken.put("点検者所属2" + key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaSyozokuDantai2, false));
		// Joins both organisation fields with one space into a single value for templates that
		// print them together.
		mapDataTenken.put("点検者所属" + key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaSyozokuDantai1 + " " + dataSystem.tenkensyaData.textTenkensyaSyozokuDantai2, false));
		mapDataTenken.put("点検者登録番号" + key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaTouroku, false));
		mapDataTenken.put("点検者住所" + key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaJyusyo, false));
		mapDataTenken.put("点検者電話番号" + key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaTel, false));
		mapDataTenken.put("点検者FAX" + key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaFax, false));
		mapDataTenken.put("点検者携帯番号" + key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaKeitai, false));
		mapDataTenken.put("点検者メール" + key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaMail, false));
		mapDataTenken.put("点検者銀行口座" + key, new PrintItem(dataSystem.tenkensyaData.textTenkensyaGinkou, false));
		
		// 事業所情報
		mapDataTenken.put("供給者" + key, new PrintItem(dataSystem.jigyousyoData.textDenryokugaisya + dataSystem.jigyousyoData.textSibuSiten, false));
		mapDataTenken.put("契約種別" + key, new PrintItem(dataSystem.jigyousyoData.textKeiyakusyubetu, false));
		mapDataTenken.put("事業場" + key, new PrintItem(dataSystem.jigyousyoData.textTitle, false));
		mapDataTenken.put("支部名" + key, new PrintItem(dataSystem.jigyousyoData.textSubTitle, false));
		mapDataTenken.put("事業場_支部名" + key, new PrintItem(dataSystem.jigyousyoData.textTitle + " " + dataSystem.jigyousyoData.textSubTitle, false));

		// The slash-formatted date is added only when the date item exists; a template placeholder
		// without an entry later prints as an empty item.
		if (dataSystem.tenkenData.itemTenkenNijtijiYMD != null) {
			mapDataTenken.put("点検実施年月日/" + key, new PrintItem(Common.ExchangeYMD(dataSystem.tenkenData.itemTenkenNijtijiYMD.text), false));
		}
		mapDataTenken.put("点検実施年月日" + key, new PrintItem(dataSystem.tenkenData.itemTenkenNijtijiYMD, false));
		mapDataTenken.put("点検年" + key, new PrintItem(dataSystem.tenkenData.textTenkenNijtijiYear, false));
		mapDataTenken.put("点検月" + key, new PrintItem(dataSystem.tenkenData.textTenkenNijtijiMonth, false));
		mapDataTenken.put("点検日" + key, new PrintItem(dataSystem.tenkenData.textTenkenNijtijiDay, false));
		// Hour and minute keys exist only when a time item was recorded.
		if (dataSystem.tenkenData.itemTenkenNijtijiTime != null) {
			mapDataTenken.put("点検時" + key, new PrintItem(new Item(Common.getHour(dataSystem.tenkenData.itemTenkenNijtijiTime.text)), false));
			mapDataTenken.put("点検分" + key, new PrintItem(new Item(Common.getMinute(dataSystem.tenkenData.itemTenkenNijtijiTime.text)), false));
		}
		// Month and day are joined with "/", so "4" and "15" give "4/15".
		mapDataTenken.put("点検月日" + key, new PrintItem(dataSystem.tenkenData.textTenkenNijtijiMonth + "/" + dataSystem.tenkenData.textTenkenNijtijiDay, false));
		if(dataSystem.tenkenData.itemTenkenNijtijiTime!=null){
			// Keeps the time item's colour, style and background colour; only the text is
			// reformatted by ExchangeTM.
			mapDataTenken.put("点検時分" + key, new PrintItem(new Item(Common.ExchangeTM(dataSystem.tenkenData.itemTenkenNijtijiTime.text), dataSystem.tenkenData.itemTenkenNijtijiTime.color, dataSystem.tenkenData.itemTenkenNijtijiTime.style, dataSystem.tenkenData.itemTenkenNijtijiTime.bgcolor), false));
		}
		
		mapDataTenken.put("天候" + key, new PrintItem(dataSystem.tenkenData.itemTenkou, true));
		mapDataTenken.put("外気温" + key, new PrintItem(dataSystem.tenkenData.itemGaiKion, true));
		mapDataTenken.put("室温" + key, new PrintItem(dataSystem.tenkenData.itemSitunaiKion, true));
		mapDataTenken.put("湿度" + key, new PrintItem(dataSystem.tenkenData.itemSitudo, true));
		mapDataTenken.put("整理番号" + key, new PrintItem(dataSystem.tenkenData.itemSeiribangou, false));
		
		// Generator keys carry no suffix and take their values from this index's
		// HatudenkiHijyouyouData, so each sheet shows its own generator's values.
		mapDataTenken.put("非常用_内燃機関_出力", new PrintItem(dataHatudenki.itemSiyouNainenSyuturyoku, true));
		mapDataTenken.put("非常用_内燃機関_回転数", new PrintItem(dataHatudenki.itemSiyouNainenKaitensu, true));
		mapDataTenken.put("非常用_内燃機関総排気量", new PrintItem(dataHatudenki.itemSiyouNainenSouhaikiryou, true));
		mapDataTenken.put("非常用_発電機_出力", new PrintItem(dataHatudenki.itemSiyouHatudenkiSyuturyoku, true));
		mapDataTenken.put("非常用_発電機_出力2", new PrintItem(dataHatudenki.itemSyuturyoku, true));
		mapDataTenken.put("非常用_発電機_電圧", new PrintItem(dataHatudenki.itemSiyouHatudenkiDenatu, true));
		mapDataTenken.put("非常用_発電機_電圧2", new PrintItem(dataHatudenki.itemDenatu, true));
		mapDataTenken.put("非常用_発電機_周波数", new PrintItem(dataHatudenki.itemSiyouHatudenkiSyuhasu, true));
		mapDataTenken.put("非常用_発電機_力率", new PrintItem(dataHatudenki.itemSiyouHatudenkiRikiritu, true));
		
		mapDataTenken.put("設置場所_水の浸透等良否", new PrintItem(dataHatudenki.itemTenkenSettiMizuSintou, true));
		mapDataTenken.put("設置場所_水の浸透等_記事", new PrintItem(dataHatudenki.itemTenkenSettiMizuSintouBikou, true));
		mapDataTenken.put("設置場所_周囲の状況良否", new PrintItem(dataHatudenki.itemTenkenSettiSyuui, true));
		mapDataTenken.put("設置場所_周囲の状況_記事", new PrintItem(dataHatudenki.itemTenkenSettiSyuuiBikou, true));
		mapDataTenken.put("設置場所_区画等の破損良否", new PrintItem(dataHatudenki.itemTenkenSettiKukakuHason, true));
		mapDataTenken.put("設置場所_区画等の破損_記事", new PrintItem(dataHatudenki.itemTenkenSettiKukakuHasonBikou, true));
		mapDataTenken.put("設置場所_換気良否", new PrintItem(dataHatudenki.itemTenkenSettiKanki, true));
		mapDataTenken.put("設置場所_換気_記事", new PrintItem(dataHatudenki.itemTenkenSettiKankiBikou, true));
		mapDataTenken.put("設置場所_照明良否", new PrintItem(dataHatudenki.itemTenkenSettiSyoumei, true));
		mapDataTenken.put("設置場所_照明_記事", new PrintItem(dataHatudenki.itemTenkenSettiSyoumeiBikou, true));
		
		mapDataTenken.put("排気筒_変形破損_良否", new PrintItem(dataHatudenki.itemTenkenHaikitouHenkei, true));
		mapDataTenken.put("排気筒_変形破損_記事", new PrintItem(dataHatudenki.itemTenkenHaikitouHenkeiBikou, true));
		mapDataTenken.put("排気筒_貫通部良否", new PrintItem(dataHatudenki.itemTenkenHaikitouKantuBu, true));
		mapDataTenken.put("排気筒_貫通部_記事", new PrintItem(dataHatudenki.itemTenkenHaikitouKantuBuBikou, true));
		
		mapDataTenken.put("蓄電池_電解液良否", new PrintItem(dataHatudenki.itemTenkenTikudentiDenkaieki, true));
		mapDataTenken.put("蓄電池_電解液_記事", new PrintItem(dataHatudenki.itemTenkenTikudentiDenkaiekiBikou, true));
		mapDataTenken.put("蓄電池_充電電流良否", new PrintItem(dataHatudenki.itemTenkenTikudentiJyuudenDenryu, true));
		mapDataTenken.put("蓄電池_充電A", new PrintItem(dataHatudenki.itemTenkenTikudentiJyuudenDenryuA, true));
		mapDataTenken.put("蓄電池_蓄電池_充電電流_記事", new PrintItem(dataHatudenki.itemTenkenTikudentiJyuudenDenryuBikou, true));
		mapDataTenken.put("蓄電池_充電電圧良否", new PrintItem(dataHatudenki.itemTenkenTikudentiJyuudenDenatu, true));
		mapDataTenken.put("蓄電池_充電", new PrintItem(dataHatudenki.itemTenkenTikudentiJyuudenDenatuV, true));
		mapDataTenken.put("蓄電池_充電電圧_記事", new PrintItem(dataHatudenki.itemTenkenTikudentiJyuudenDenatuBikou, true));
		mapDataTenken.put("蓄電池_蓄電池電圧良否", new PrintItem(dataHatudenki.itemTenkenTikudentiTikudentiDenatu, true));
		mapDataTenken.put("蓄電池_蓄電池V", new PrintItem(dataHatudenki.itemTenkenTikudentiTikudentiDenatuV, true));
		mapDataTenken.put("蓄電池_蓄電池電圧_記事", new PrintItem(dataHatudenki.itemTenkenTikudentiTikudentiDenatuBikou, true));
	
		mapDataTenken.put("その他_燃料タンク良否", new PrintItem(dataHatudenki.itemTenkenEtcNenryoTanku, true));
		mapDataTenken.put("その他_燃料タンク_記事", new PrintItem(dataHatudenki.itemTenkenEtcNenryoTankuBikou, true));
		mapDataTenken.put("その他_潤滑油タンク良否", new PrintItem(dataHatudenki.itemTenkenEtcJyunkatuyuTanku, true));
		mapDataTenken.put("その他_潤滑油タンク_記事", new PrintItem(dataHatudenki.itemTenkenEtcJyunkatuyuTankuBikou, true));
		mapDataTenken.put("その他_冷却水タンク良否", new PrintItem(dataHatudenki.itemTenkenEtcReikyakusuiTanku, true));
		mapDataTenken.put("その他_冷却水タンク_記事", new PrintItem(dataHatudenki.itemTenkenEtcReikyakusuiTankuBikou, true));
		mapDataTenken.put("その他_表示灯良否", new PrintItem(dataHatudenki.itemTenkenEtcHyoujitou, true));
		mapDataTenken.put("その他_表示灯_記事", new PrintItem(dataHatudenki.itemTenkenEtcHyoujitouBikou, true));
		mapDataTenken.put("その他_予熱ヒーター良否", new PrintItem(dataHatudenki.itemTenkenEtcYonetuHeater, true));
		mapDataTenken.put("その他_予熱ヒーター_記事", new PrintItem(dataHatudenki.itemTenkenEtcYonetuHeaterBikou, true));
		
		mapDataTenken.put("試運転記録_運転の方法", new PrintItem(dataHatudenki.itemSiuntenUntenhouhou, true));
		mapDataTenken.put("試運転記録_内燃機関_回転数", new PrintItem(dataHatudenki.itemSiuntenNainenKaitensu, true));
		mapDataTenken.put("試運転記録_内燃機関_回転数_記事", new PrintItem(dataHatudenki.itemSiuntenNainenKaitensuBikou, true));
		mapDataTenken.put("試運転記録_内燃機関_潤滑油圧力", new PrintItem(dataHatudenki.itemSiuntenNainenJyunkatuyuAturyoku, true));
		mapDataTenken.put("試運転記録_内燃機関_潤滑油圧力_記事", new PrintItem(dataHatudenki.itemSiuntenNainenJyunkatuyuAturyokuBikou, true));
		mapDataTenken.put("試運転記録_内燃機関_潤滑油温度", new PrintItem(dataHatudenki.itemSiuntenNainenJyunkatuyuOndo, true));
		mapDataTenken.put("試運転記録_内燃機関_潤滑油温度_記事", new PrintItem(dataHatudenki.itemSiuntenNainenJyunkatuyuOndoBikou, true));
		mapDataTenken.put("試運転記録_内燃機関_冷却水温度", new PrintItem(dataHatudenki.itemSiuntenNainenReikyakusui, true));
		mapDataTenken.put("試運転記録_内燃機関_冷却水温度_記事", new PrintItem(dataHatudenki.itemSiuntenNainenReikyakusuiBikou, true));
		mapDataTenken.put("試運転記録_発電機_電圧確立までの時間", new PrintItem(dataHatudenki.itemSiuntenNainenTime, true));
		mapDataTenken.put("試運転記録_発電機_電圧確立までの時間_記事", new PrintItem(dataHatudenki.itemSiuntenNainenTimeBikou, true));
		mapDataTenken.put("試運転記録_発電機_電圧", new PrintItem(dataHatudenki.itemSiuntenNainenDenatu, true));
		mapDataTenken.put("試運転記録_発電機_電圧_記事", new PrintItem(dataHatudenki.itemSiuntenNainenDenatuBikou, true));
		mapDataTenken.put("試運転記録_発電機_周波数", new PrintItem(dataHatudenki.itemSiuntenNainenSyuhasu, true));
		mapDataTenken.put("試運転記録_発電機_運転累積時間", new PrintItem(dataHatudenki.itemSiuntenNainenRuisekiTime, true));
		mapDataTenken.put("試運転記録_発電機_運転累積時間2", new PrintItem(dataHatudenki.itemRuiseki, true));
		
		// Keys containing "点検結果" also get the symbol font sizing during filling; some check
		// results have a separate value key, such as "運転中_発電機_電圧", placed by its own placeholder.
		mapDataTenken.put("点検結果1",new PrintItem(dataHatudenki.itemSidoumaeSeigyoHaisen,true));
		mapDataTenken.put("点検結果2",new PrintItem(dataHatudenki.itemSidoumaeSeigyoKiki,true));
		mapDataTenken.put("点検結果3",new PrintItem(dataHatudenki.itemSidoumaeSeigyoHyouji,true));
		mapDataTenken.put("点検結果4",new PrintItem(dataHatudenki.itemSidoumaeGendouReikyaku,true));
		mapDataTenken.put("点検結果5",new PrintItem(dataHatudenki.itemSidoumaeGendouJyunkatu,true));
		mapDataTenken.put("点検結果6",new PrintItem(dataHatudenki.itemSidoumaeGendouNenryou,true));
		mapDataTenken.put("点検結果7",new PrintItem(dataHatudenki.itemSidoumaeGendouKiki,true));
		mapDataTenken.put("点検結果8",new PrintItem(dataHatudenki.itemSidoumaeHatudenBurasi,true));
		mapDataTenken.put("点検結果9",new PrintItem(dataHatudenki.itemSidoumaeHatudenHaisen,true));
		mapDataTenken.put("点検結果10",new PrintItem(dataHatudenki.itemSidoumaeHatudenKiki,true));
		mapDataTenken.put("点検結果11",new PrintItem(dataHatudenki.itemSidoumaeHatudenGaikan,true));
		mapDataTenken.put("点検結果12",new PrintItem(dataHatudenki.itemSidoumaeHatudenEkii,true));
		mapDataTenken.put("点検結果13",new PrintItem(dataHatudenki.itemSidoumaeHatudenHijyu,true));
		mapDataTenken.put("点検結果14",new PrintItem(dataHatudenki.itemSidoumaeHatudenDenatu,true));
		mapDataTenken.put("始動前_蓄電池_電圧",new PrintItem(dataHatudenki.itemTSidoumaeHatudenDenatu,true));
		mapDataTenken.put("点検結果15",new PrintItem(dataHatudenki.itemSidoumaeHatudenKintou,true));
		mapDataTenken.put("点検結果16",new PrintItem(dataHatudenki.itemSidoumaeJyudenki,true));
		mapDataTenken.put("点検結果17",new PrintItem(dataHatudenki.itemSidoumaeHuka,true));
		mapDataTenken.put("点検結果18",new PrintItem(dataHatudenki.itemSidoujiSyohatu,true));
		mapDataTenken.put("点検結果19",new PrintItem(dataHatudenki.itemSidoujiGendouIdol,true));
		mapDataTenken.put("点検結果20",new PrintItem(dataHatudenki.itemSidoujiGendouOto,true));
		mapDataTenken.put("点検結果21",new PrintItem(dataHatudenki.itemSidoujiHatudenDenki,true));
		mapDataTenken.put("点検結果22",new PrintItem(dataHatudenki.itemSidoujiHatudenOto,true));
		mapDataTenken.put("点検結果23",new PrintItem(dataHatudenki.itemUntencyuGendouYuatu,true));
		mapDataTenken.put("運転中_原動機_油圧",new PrintItem(dataHatudenki.itemTUntencyuGendouYuatu,true));
		mapDataTenken.put("点検結果24",new PrintItem(dataHatudenki.itemUntencyuGendouSuion,true));
		mapDataTenken.put("運転中_原動機_水温",new PrintItem(dataHatudenki.itemTUntencyuGendouSuion,true));
		mapDataTenken.put("点検結果25",new PrintItem(dataHatudenki.itemUntencyuGendouYuon,true));
		mapDataTenken.put("運転中_原動機_油温",new PrintItem(dataHatudenki.itemTUntencyuGendouYuon,true));
		mapDataTenken.put("点検結果26",new PrintItem(dataHatudenki.itemUntencyuGendouHounetu,true));
		mapDataTenken.put("運転中_原動機_放熱機",new PrintItem(dataHatudenki.itemTUntencyuGendouHounetu,true));
		mapDataTenken.put("点検結果27",new PrintItem(dataHatudenki.itemUntencyuGendouKaiten,true));
		mapDataTenken.put("運転中_原動機_回転速度",new PrintItem(dataHatudenki.itemTUntencyuGendouKaiten,true));
		mapDataTenken.put("点検結果28",new PrintItem(dataHatudenki.itemUntencyuGendouHogo,true));
		mapDataTenken.put("点検結果29",new PrintItem(dataHatudenki.itemUntencyuGendouOto,true));
		mapDataTenken.put("点検結果30",new PrintItem(dataHatudenki.itemUntencyuHatudenDenatu,true));
		mapDataTenken.put("運転中_発電機_電圧",new PrintItem(dataHatudenki.itemTUntencyuHatudenDenatu,true));
		mapDataTenken.put("点検結果31",new PrintItem(dataHatudenki.itemUntencyuHatudenDenryu,true));
		mapDataTenken.put("運転中_発電機_電流",new PrintItem(dataHatudenki.itemTUntencyuHatudenDenryu,true));
		mapDataTenken.put("点検結果32",new PrintItem(dataHatudenki.itemUntencyuHatudenSyuhasu,true));
		mapDataTenken.put("運転中_発電機_周波数",new PrintItem(dataHatudenki.itemTUntencyuHatudenSyuhasu,true));
		mapDataTenken.put("点検結果33",new PrintItem(dataHatudenki.itemUntencyuHatudenBurasi,true));
		mapDataTenken.put("点検結果34",new PrintItem(dataHatudenki.itemUntencyuHatudenOndoMaki,true));
		mapDataTenken.put("点検結果35",new PrintItem(dataHatudenki.itemUntencyuHatudenOndoJiku,true));
		mapDataTenken.put("点検結果36",new PrintItem(dataHatudenki.itemUntencyuHatudenHogo,true));
		mapDataTenken.put("点検結果37",new PrintItem(dataHatudenki.itemTeisiji,true));
		mapDataTenken.put("点検結果38",new PrintItem(dataHatudenki.itemNenpi,true));
		
		mapDataTenken.put("記事1",new PrintItem(dataHatudenki.itemKiji1,true));
		mapDataTenken.put("記事2",new PrintItem(dataHatudenki.itemKiji2,true));
		mapDataTenken.put("記事3",new PrintItem(dataHatudenki.itemKiji3,true));
		mapDataTenken.put("記事4",new PrintItem(dataHatudenki.itemKiji4,true));
		mapDataTenken.put("記事5",new PrintItem(dataHatudenki.itemKiji5,true));
		mapDataTenken.put("記事6",new PrintItem(dataHatudenki.itemKiji6,true));
		mapDataTenken.put("記事7",new PrintItem(dataHatudenki.itemKiji7,true));
		mapDataTenken.put("記事8",new PrintItem(dataHatudenki.itemKiji8,true));
		mapDataTenken.put("記事9",new PrintItem(dataHatudenki.itemKiji9,true));
		mapDataTenken.put("記事10",new PrintItem(dataHatudenki.itemKiji10,true));
		mapDataTenken.put("試運転記録_発電機_周波数",new PrintItem(dataHatudenki.itemSiuntenNainenSyuhasuBikou,true));
		mapDataTenken.put("試運転記録_発電機_運転累積時間",new PrintItem(dataHatudenki.itemSiuntenNainenRuisekiTimeBikou,true));
		if(boolTest){
			/**
			 * 全項目にテスト用の値を挿入する
			 */
			Set<Map.Entry<String, PrintItem>> entrySet = mapDataTenken.entrySet();
			Iterator<Map.Entry<String, PrintItem>> iterator = entrySet.iterator();
			while(iterator.hasNext()){
				Map.Entry<String, PrintItem> entry = iterator.next();
				// Putting a new value for a key that already exists does not change the map's
				// structure, so the entry iterator keeps running without a concurrent modification
				// error.
				String key_test = entry.getKey();
				mapDataTenken.put(key_test, new PrintItem("*", false));
				
			}
			
			
		}
		// map情報を登録
		mapList.add(mapDataTenken);
		return dataSystem;
	}
	
	/**
	 * データ出力先の位置とキーを格納するクラスです.
	 *
	 */
	class OutputDataCell{

		/**
		 * 列番号
		 */
		public int col;
		/**
		 * 行番号
		 */
		public int row;
		/**
		 * データのキー
		 */
		public String key;
		
		/**
		 * 返し値を格納します.(データのキーを取り出し)
		 * @param str
		 * @return
		 */
		public boolean setKey(String str, int col, int row){
			// Takes the text between the first "${" and the first "}" after it. Example:
			// "${点検結果1}" gives the key "点検結果1". Without "${", or without a "}" after it, it
			// returns false and leaves the fields unchanged.
			boolean rslt = false;

			String startCode = "${";
			String endCode = "}";

			int pos_start = str.indexOf(startCode, 0);
			if(pos_start != -1 && str.indexOf(endCode, pos_start) != -1){
				// The end is searched from the "${". Only the first placeholder in a cell is read.
				int pos_end = str.indexOf(endCode, pos_start);

				// データのキーを取り出し
				key = str.substring(pos_start+startCode.length(), pos_end);

				// Position is stored only when a placeholder is found; readTenkenFormat discards
				// the object when setKey returns false.
				this.col = col;
				this.row = row;

				rslt = true;
			}
			return rslt;
		}
	}
}
