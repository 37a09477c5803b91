/*
 * Builds a photo report workbook (.xls) from a raw-resource template and passes it on to storage,
 * mail or a print app. setTenkenData must run first, because it loads the inspection data, sets
 * both file paths and fills mapDataTenken with placeholder-key-to-text pairs. saveTenkenFormat
 * then finds each "${key}" cell on every sheet, replaces it with the mapped text or an anchored
 * picture, and writes the workbook into the app data folder. copyExcelData copies that file to
 * external storage, and in mail mode it records the copy's path for sendMail, which must run after
 * it.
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.SendMailData;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.Data.TenkenPictureData;
import jp.obvibex.geppou.MainActivity;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.sendmail.SendMail;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFCreationHelper;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.util.IOUtils;

public class Excel_Photograph {
	public static final int PrinterMode_TM = 1;
	public static final int PrinterMode_YMD = 2;
	public static final int PrinterMode_DECIMAL = 3;
	public static final int PrinterMode_KENSINTI = 4;
	/**
	 * Static, so it is shared by every instance; print sets it, and nothing in this class clears
	 * it.
	 */
	public static boolean flagPrinting = false;
	
    Context	context;
    String filePathSDCard;
    String filePathLocal;
    SystemData systemData;
    /**
     * Maps a placeholder key to its cell text or, for picture keys, to an image file path;
     * readTenkenData fills it and excangeTenkenData reads it.
     */
    HashMap<String, String> mapDataTenken = new HashMap<String, String>();
    String ExcelFileName = "temporary_photograph.xls";
    /**
     * Both counters are only written, by readTenkenFormat; colCount keeps the widest row seen
     * across all sheets and across calls.
     */
    int colCount = 0;
    int rowCount = 0;
    boolean boolTest = false;
    /**
     * Selects which destination copyExcelData uses.
     */
    public enum ExcelFileFilePathMode { PRINT_MODE, SEND_MAIL_MODE };
    
    public ExcelFileFilePathMode excelFileFilePathMode;
    
    /**
     * Either constructor only stores the context; the data and paths stay null until setTenkenData
     * runs.
     */
    public Excel_Photograph(Activity act) {
    	context = act;
    }

    public Excel_Photograph(Service service ) {
    	context = service;

    }
    
    /**
     * One placeholder found in the template: its key, plus the zero-based column and row of the
     * cell that holds it.
     */
    class OutputDataCell {
    	public String key;
    	public int col;
    	public int row;

    	// "${}"を検索してキーを取得
    	public boolean setKey( String inputString, int col, int row ) {
    		// The key is the text between the first "${" and the first "}" after it, e.g.
    		// "Date: ${d1}" gives "d1". A "${" with no "}" after it is no key.
    		boolean boolResult = false;

    		int pos_start = inputString.indexOf("${", 0);
    		if( pos_start != -1 && inputString.indexOf("}", pos_start ) != -1 ) {
    			int pos_end = inputString.indexOf("}", pos_start );
    			String keyStrings = inputString.substring( pos_start + "${".length(), pos_end );
    			
    			this.key = keyStrings;
    			this.col = col;
    			this.row = row;

    			boolResult = true;
    		}
    		return boolResult;
    	}
    }
    
    /**
     * Turns the template into the finished file in three steps; mapDataTenken must already be
     * filled by setTenkenData, or the placeholders get no text.
     */
    public void saveTenkenFormat() {

    	// 作業ブックを作成
    	HSSFWorkbook workBook = getPrintSheet( R.raw.sheets_photograph );
    	
    	// ワークブックのフォーマット読み込み
    	HashMap<String, ArrayList<OutputDataCell>> keyListHashMap = readTenkenFormat( workBook );
    	
        // シートに帳票データ書き込み
    	workBook = excangeTenkenData( workBook, keyListHashMap );
    	
    	// ファイルに出力
    	if( workBook != null ) {
            try {
				// Both failure types show the same long toast and print the stack trace; nothing
				// is rethrown to the caller.
				writeTenkenData( workBook );
			} catch (Resources.NotFoundException e) {
				Toast.makeText(context, "SD\u30ab\u30fc\u30c9\u3092\u4ea4\u63db\u3057\u3066\u304f\u3060\u3055\u3044", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			} catch (IOException e) {
				Toast.makeText(context, "SD\u30ab\u30fc\u30c9\u3092\u4ea4\u63db\u3057\u3066\u304f\u3060\u3055\u3044", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
    	}
    }

    // リソースのテンプレートから作業ブックを作成
    private HSSFWorkbook getPrintSheet( int resId ) {
    	// 作業ブックを作成
    	InputStream inputStream = context.getResources().openRawResource( resId );
    	HSSFWorkbook workBook = null;
    	try {
    		// WorkbookFactory picks the format from the stream, and the cast means the template
    		// must be a binary .xls; on a read error this returns null.
    		workBook = (HSSFWorkbook) WorkbookFactory.create( inputStream );
			inputStream.close();
		} catch (InvalidFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

    	return workBook;
    }
    
    
    private HSSFWorkbook selectPrintSheet( HSSFWorkbook tmpBook, int resId, ArrayList<String> formats ) {
    	int i;
    	String sheetName;
    	HSSFSheet sheetOfTemp;

    	// シート名を書式名一覧と照合
    	i=0;
    	do {
    		sheetOfTemp = tmpBook.getSheetAt(i);
    		sheetName = sheetOfTemp.getSheetName();

    		for( String format : formats ) {
    			if( format.equals( sheetName ) ) {
    			}
    		}
    		
    		i++;
    	}while( tmpBook.getNumberOfSheets() > i );

    	
    	return tmpBook;
    }
    
    // 設定シートの${Param}の内容を取得
    private HashMap<String, ArrayList<OutputDataCell>> readTenkenFormat( HSSFWorkbook tmpBook ) {
    	HashMap<String, ArrayList<OutputDataCell>> keyListHashMap = new HashMap<String, ArrayList<OutputDataCell>>();

    	// 作業ブックのシート分繰り返す
    	int i;
    	// Builds one key list per sheet and stores it under the sheet name even when it is empty,
    	// so excangeTenkenData visits every sheet.
    	for( i=0;i<tmpBook.getNumberOfSheets();i++ ) {
    		ArrayList<OutputDataCell> keyList = new ArrayList<OutputDataCell>();
    		
    		// エクセルのフォーマットを取得
    		HSSFSheet sheetOfTemp = tmpBook.getSheetAt(i);
    		
    		String sheetName = sheetOfTemp.getSheetName();

    		// 全ての行を取得
    		rowCount = sheetOfTemp.getLastRowNum() + 1;
    		int j, k;
    		// Rows run up to the last used index; rows and cells that were never created come back
    		// null and are skipped.
    		for(j=0; j<rowCount; j++) {
    			HSSFRow rowOfTemp = sheetOfTemp.getRow(j);

    			// 行の中にデータが無ければ次の行へ
    			if(rowOfTemp == null) { continue; }

    			int lastCol = rowOfTemp.getLastCellNum();

                // 最大列数を記録
                if(colCount < lastCol){
                    colCount = lastCol;
                }
                for(k=0; k<lastCol; k++) {
                	// 行内の全ての列「k」を取得
                	HSSFCell cellOfTemp = rowOfTemp.getCell(k);

                    if(cellOfTemp == null) { continue; }
                    String cellString = cellOfTemp.toString();
                    if( cellString != "" ) {
						// 内容が「${項目}」の場合は、一覧へ登録
						OutputDataCell outputCell = new OutputDataCell();
						// Only cells whose text holds a "${...}" marker are kept, and the stored
						// column and row are the loop indices k and j.
						if( outputCell.setKey( cellString, k, j ) ) {
							keyList.add( outputCell );
						}
                    }
                }
    		}
    		
    		keyListHashMap.put( sheetName, keyList );    		
    	}
    	return keyListHashMap;
    }
    
    private HSSFWorkbook excangeTenkenData( HSSFWorkbook tmpBookOfTen, HashMap<String, ArrayList<OutputDataCell>> keyListHashMap ) throws Resources.NotFoundException  {	
    	// エクセルのフォーマットを取得
    	HSSFWorkbook tmpBook = tmpBookOfTen;
    	
		Set<String> sheetNameSet = keyListHashMap.keySet();
		for( String keyString:sheetNameSet ) {
			// The sheet names come from readTenkenFormat on this same workbook, so each name
			// resolves to a sheet.
			HSSFSheet sheetOfTemp = tmpBook.getSheet( keyString );
    		
    		ArrayList<OutputDataCell> outputCellList = keyListHashMap.get( keyString );
			for( OutputDataCell outputDataCell:outputCellList ) {
				String printString;
				printString = mapDataTenken.get( outputDataCell.key );

				// A key that contains the last two characters of the picture-key prefix used in
				// readTenkenData gets a picture; any other key gets its mapped text in place of
				// the marker.
				if( !outputDataCell.key.contains("\u753b\u50cf") ) {
					// 帳票ファイルに内容出力
                    sheetOfTemp.getRow( outputDataCell.row ).getCell( outputDataCell.col ).setCellValue( printString );
				} else {
					setPrintImage( tmpBook, sheetOfTemp, printString, outputDataCell.key );
                    // The marker text is blanked so it does not show beneath the picture.
                    sheetOfTemp.getRow( outputDataCell.row ).getCell( outputDataCell.col ).setCellValue( "" );
				}

				// 項目に合わせて表示設定
				if( outputDataCell.key.contains("\u5831\u544a\u5185\u5bb9") ) {
					// 報告内容の表示形式を変更（折り返し、左寄せ、上寄せ）
					HSSFCellStyle headStyle = tmpBook.createCellStyle();
					// A new style is made for each matching cell, so it replaces the template's
					// own style for that cell, borders included.
					headStyle.setWrapText( true );
					headStyle.setAlignment( HSSFCellStyle.ALIGN_LEFT );
					headStyle.setVerticalAlignment( HSSFCellStyle.VERTICAL_TOP );

                    sheetOfTemp.getRow( outputDataCell.row ).getCell( outputDataCell.col ).setCellStyle( headStyle );
				}
			}
		}
    	return tmpBook;
    }
    
    private void writeTenkenData( HSSFWorkbook workBook ) throws Resources.NotFoundException, IOException {
    	// 保存ファイル名の取得
		String filename = context.getApplicationInfo().dataDir + "/" + ExcelFileName;
		File outFilename = new File ( filename );
		outFilename.getParentFile().mkdir();

		if(outFilename.exists()) {
			System.out.println("\u51fa\u529b\u5148\u30d5\u30a1\u30a4\u30eb\u306f\u65e2\u306b\u5b58\u5728\u3057\u3066\u3044\u307e\u3059.\u4e8b\u524d\u524a\u9664\u51e6\u7406\u3092\u884c\u3044\u307e\u3059.");
			// If the old file cannot be deleted, the method returns without writing, leaving the
			// old report in place and raising nothing.
			if(!outFilename.delete()) {
				return;
			}
		}

        // 作成したExcelの書き込み
		OutputStream outStream = new BufferedOutputStream(new FileOutputStream(outFilename));
		try {
			workBook.write( outStream );
			System.out.println("\u65b0\u898f\u4f5c\u6210\u3057\u305fExcel\u30d6\u30c3\u30af\u306e\u30d5\u30a1\u30a4\u30eb\u4fdd\u5b58\u306b\u6210\u529f\u3057\u307e\u3057\u305f.");
		} finally {
			// The stream is closed even when write fails, and the exception still reaches
			// saveTenkenFormat.
			outStream.close();
		}
    }
    
    // ----------------------------------------------------------------------
    // 作成した帳票ファイルのコピー
    // ----------------------------------------------------------------------
    public void copyExcelData( ExcelFileFilePathMode fileMode ) {
    	//
        // 購入確認
        //
        if( !MainActivity.mIsBilling )
        	return;
        
    	// Reached only when MainActivity.mIsBilling is true; otherwise nothing is copied.
    	try {
    		switch( fileMode ) {
    		// Print mode copies the local report to the fixed external-storage path that
    		// setTenkenData built.
    		case PRINT_MODE:
    	    	//--------------------------------------------------
    	    	// SDカードへファイルコピー
    			DataManager.FileCopy( filePathLocal, filePathSDCard );
    			break;
    		case SEND_MAIL_MODE:

    	    	//--------------------------------------------------
    	    	// メール送信用のファイル名でSDカードへコピー
       			String jigyousyoName = systemData.jigyousyoData.getTextTitle() + "_" + systemData.jigyousyoData.getTextSubTitle();
       			String tenkenYM = systemData.tenkenData.textTenkenNijtijiYear + "_" + systemData.tenkenData.textTenkenNijtijiMonth;
    			// The name joins title_subtitle and year_month with no separator between the two
    			// parts: title "T", subtitle "S", year "Y" and month "M" give "T_SY_M.xls" in the
    			// external storage root.
    			String filePathSDCard_J = Environment.getExternalStorageDirectory() + "/" +  jigyousyoName + tenkenYM + ".xls";

    			DataManager.FileCopy( filePathLocal, filePathSDCard_J );
    			// A fresh Item holds this path so that sendMail can attach this copy later.
    			systemData.tenkenData.mailFilePathSDCard = new Item();
    			systemData.tenkenData.mailFilePathSDCard.text = filePathSDCard_J;

    			break;
            default:
                break;
    		}

		} catch (IOException e) {
			// Copy failures, and any other exception from either branch, are only printed.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    // ----------------------------------------------------------------------
    // 印刷関係
    // ----------------------------------------------------------------------
    public void print() {
    	/* Uri でのUri渡しの場合 */
    	final String action="android.intent.action.VIEW";
    	// Points at a fixed file URI under /sdcard with the report's name, sent as text/plain to
    	// the app package named in the PrintApi string resource.
    	Uri printUri = Uri.parse("file:///sdcard/" + ExcelFileName );
    	Intent intent = new Intent( action );
    	intent.setPackage( (String) context.getText( R.string.PrintApi ) );
    	intent.setDataAndType(printUri, "text/plain");
    	
    	context.startActivity( intent );

    	// Set only after the activity starts; startActivity throws if no app in that package
    	// handles the intent, and the flag then stays unchanged.
    	flagPrinting = true;    // 印刷中
    }
    
    public void stopPrinterShare(){
    	/* Uri でのUri渡しの場合 */
    	final String action="android.intent.action.VIEW";
    	Uri printUri = Uri.parse("file:///sdcard/" + ExcelFileName );
    	Intent intent = new Intent( action );
    	intent.setPackage( (String) context.getText(R.string.PrintApi) );
    	intent.setDataAndType(printUri, "text/plain");
    }
    
    public void setTenkenData( SystemData systemData ) {
    	this.systemData = systemData;
    	
    	// Both reads store their results into the passed SystemData, so the caller's object
    	// changes too.
    	this.systemData.tenkensyaData =DataManager.readTenkensya( this.context, this.systemData );
    	this.systemData.listTenkenKasyo = DataManager.readTenkenKasyo( this.context, this.systemData );
    	
    	// Only the side effect on mapDataTenken is kept; the returned copy is discarded.
    	readTenkenData( systemData );
    	filePathSDCard = Environment.getExternalStorageDirectory().toString() + "/" + ExcelFileName;
    	// This local path is the same one writeTenkenData writes to and copyExcelData copies from.
    	filePathLocal = this.context.getApplicationInfo().dataDir + "/" + ExcelFileName;
    }

    // 点検報告書類印刷用
    
    // 点検データのハッシュマップ作成（要素名：内容）
    private SystemData readTenkenData(SystemData systemData) {
    	//点検写真印刷の際に、報告が新しい順(新着）にする
    	systemData = systemData.clone();
    	// Order is judged from the first two pictures only: if the first is older than the second,
    	// the list is reversed, which turns an oldest-first list into newest-first.
    	if(1 < systemData.tenkenData.listTenkenPictureData.size() &&
    		systemData.tenkenData.listTenkenPictureData.get(0).getDate().compareTo( systemData.tenkenData.listTenkenPictureData.get(1).getDate() ) < 0)
    	{
    		Collections.reverse(systemData.tenkenData.listTenkenPictureData);
    	}
		// Numbers only the pictures marked for printing, starting at 1 with no gaps: with print
		// flags true, false, true, the keys end in 1 and 2.
		Integer index = 1;
		
		// 事業場データ
		String titleJigyoujyou = Common.putString( systemData.jigyousyoData.textTitle ) + " " +  Common.putString( systemData.jigyousyoData.textSubTitle );	// タイトル
		// Title and subtitle are each passed through Common.putString and then joined by one
		// space.
		mapDataTenken.put( "\u4e8b\u696d\u5834_\u652f\u90e8\u540d", titleJigyoujyou );
		
		// 点検者情報
		mapDataTenken.put( "\u96fb\u6c17\u7ba1\u7406\u6280\u8853\u8005", systemData.tenkensyaData.textTenkensyamei );
		
		// 報告の画像情報（複数）
		for(TenkenPictureData data : systemData.tenkenData.listTenkenPictureData) {
	    	if( data.getPrint() ) {
				mapDataTenken.put( "\u64ae\u5f71\u65e5" + index.toString(), Common.getDateYYYYMMDDKKMM(data.getDate()) );	// 撮影日
				mapDataTenken.put( "\u5831\u544a\u5185\u5bb9" + index.toString(), data.getComment()  );		// 報告内容
				mapDataTenken.put( "\u5831\u544a\u753b\u50cf" + index.toString(), data.getImage()  );		// 報告画像
				index++;
			}
		}
		return systemData;
	}    
    
	private void setPrintImage( HSSFWorkbook wb, HSSFSheet sheet, String imageFile, String key ) {
		// A null path, such as a key with no entry in the map, adds no picture.
		if( imageFile != null ) {
            try {
            	// Only the single character after the prefix is read: prefix+"3" gives 3, and
            	// prefix+"12" gives 1; a non-digit leaves 0.
            	String strNo = key.substring("\u5831\u544a\u753b\u50cf".length(), "\u5831\u544a\u753b\u50cf".length() + 1);
            	int no = 0;
            	if(Common.isNumeric(strNo)) {
            		no = Integer.valueOf(strNo);
            	}

				// ファイル読み込み
				FileInputStream inputImage = new FileInputStream( imageFile );
				byte[] imageArray;
				try {
					// Reads the whole file into memory, and the stream is closed even if reading
					// throws.
					imageArray = IOUtils.toByteArray( inputImage );
				} finally {
					inputImage.close();
				}
				int imageIndex;
				// Stored with the PNG picture type, whatever the file actually holds.
				imageIndex = wb.addPicture( imageArray, HSSFWorkbook.PICTURE_TYPE_PNG );
					
				// 図形描画用のクラス
				HSSFCreationHelper helper = wb.getCreationHelper();
				HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
				HSSFClientAnchor anchor = helper.createClientAnchor();
				
				anchor.setDx1( 1 );
				anchor.setDy1( 1 );
				anchor.setDx2( -1 );
				anchor.setDy2( -1 );
				
				int col1 = 0, col2 = 0, row1 = 0, row2 = 0;

				// 画像番号ごとの貼り付け位置
				switch( no ) {
					// Four fixed slots: 1 and 2 sit at columns 1 to 5 and 3 and 4 at columns 10 to
					// 14, with odd numbers on rows 5 to 20 and even numbers on rows 22 to 37; any
					// other number keeps all bounds at 0.
					case 1:
						col1 = 1;
						col2 = 5;
						row1 = 5;
						row2 = 20;
						break;
					case 2:
						col1 = 1;
						col2 = 5;
						row1 = 22;
						row2 = 37;
						break;
					case 3:
						col1 = 10;
						col2 = 14;
						row1 = 5;
						row2 = 20;
						break;
					case 4:
						col1 = 10;
						col2 = 14;
						row1 = 22;
						row2 = 37;
						break;
				}
				
				anchor.setCol1( col1 );
				anchor.setRow1( row1 );
				anchor.setCol2( col2  );
				anchor.setRow2( row2 );
				// Type 2 is POI's move-but-don't-resize anchor.
				anchor.setAnchorType( 2 );
				patriarch.createPicture(anchor, imageIndex);

            } catch (IOException e) {
                    // A missing or unreadable file is only printed, and the caller still blanks
                    // the cell.
                    e.printStackTrace();
            }
    }
}

	// 保存ファイル名の設定
	private File getOutputFilename() {
		String filename = context.getApplicationInfo().dataDir + "/" + ExcelFileName;
		File outFilename = new File ( filename );
		outFilename.getParentFile().mkdir();

		if(outFilename.exists()) {
			System.out.println("\u51fa\u529b\u5148\u30d5\u30a1\u30a4\u30eb\u306f\u65e2\u306b\u5b58\u5728\u3057\u3066\u3044\u307e\u3059.\u4e8b\u524d\u524a\u9664\u51e6\u7406\u3092\u884c\u3044\u307e\u3059.");
			if(!outFilename.delete()) {
				outFilename = null;
			}
		}
		return outFilename;
	}
	
	
	
    /**
     * メールを送信
     * @param context
     * @param systemData
     */
    public void sendMail( Context context, SystemData systemData ) {

    	// Subject and body default to empty Items so their text can be read; the address and
    	// attachment path are used as they are, so copyExcelData in mail mode must have run first.
    	if( systemData.tenkenData.mailSubjetPhoto == null ) { systemData.tenkenData.mailSubjetPhoto = new Item(); }
    	if( systemData.tenkenData.mailBodyPhoto == null ) { systemData.tenkenData.mailBodyPhoto = new Item(); }

    	SendMailData sendMailData = new SendMailData();
    	sendMailData.email = systemData.tenkenData.mailAddressPhoto.text;
    	sendMailData.subject = systemData.tenkenData.mailSubjetPhoto.text;
    	sendMailData.body = systemData.tenkenData.mailBodyPhoto.text;
		File sendFile = new File( systemData.tenkenData.mailFilePathSDCard.text );
    	SendMail.sendMail( context, sendMailData, sendFile  );
    }

}
