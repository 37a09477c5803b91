/*
 * Runs the daily inspection entry screen. It shows date, time, outdoor and room temperature,
 * humidity, a reference number and a weather spinner, all taken from systemData.tenkenData.
 * onCreate fills the weather list, builds the views and derives year, month and day strings from
 * the date. onResume derives them again, and if checkTenkenTuki reports a month mismatch on an
 * edited date, it asks through DialogAlertAction1 whether to create data for the shown month. The
 * dialog handlers set the file key, then either read and write the inspection file or pass the
 * overwrite choice to DialogAlertAction2, and finally open the menu screen.
 */
package jp.obvibex.geppou;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import jp.obvibex.Billing.Common;
import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.BaseDialogAlertAction;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.TenkouData;

public class Tenken1_NitijiActivity extends BaseActivity {
	// 天候
    protected Spinner spinnerTenkou;
	// 点検日の編集フラグ
	protected final IsEdit isTenkenbi = new IsEdit();

	protected TextView textTenkenBi;
	protected TextView textTenkenJikoku;
	protected TextView textTenkenGaikion;
	protected TextView textTenkenSituon;
	protected TextView textTenkenSitudo;
	protected TextView textTenkenSeiribangou;

	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
		// 画面レイアウトファイル
    	setLayout(R.layout.tenken_nitiji_activity_layout);
    	// The layout and the inspection flag are set before super.onCreate, so both are already in
    	// place when the base onCreate runs.
    	setFlagTenken();
    	
        super.onCreate(savedInstanceState);
        backActivity = Tenken0_MenuActivity.class;
        setTitle(systemData);
        // Must run before createView, because it assigns spinnerTenkou and systemData.listTenkou,
        // which createView's spinner setup and getSpinnerIndex read.
        setSpinnerItem();
        createView();

        // First derivation of the year, month and day strings; while they are still null they come
        // from the clock, and onResume calls this again.
        createData();

        setFinishFlag();
    }
    
    // Viewの作成
    private void createView() {
    	//--------------------------------------------------------------------
        // 点検日(内部データは　ー年ーー月ーー日)
        createTextView(
        	textTenkenBi = (TextView) findViewById(R.id.textView_tenken_nitiji_hiduke), 
            2,
			"点検日を入力してください",
			15,
			systemData.tenkenData.itemTenkenNijtijiYMD,
			isTenkenbi
        );
        //--------------------------------------------------------------------
		// 点検時刻
        createTextView(
			textTenkenJikoku = (TextView) findViewById(R.id.textView_tenken_nitiji_jikoku), 
			3,
			"点検時刻を入力してください",
			15,
			systemData.tenkenData.itemTenkenNijtijiTime
		);
		//--------------------------------------------------------------------
        // 外気温
		createTextView(
			textTenkenGaikion = (TextView) findViewById(R.id.TextView_tenken_gaikion),
			1,
			"外気温を入力してください",
			15,
			systemData.tenkenData.itemGaiKion
	    );
		//--------------------------------------------------------------------
		// 室内温
		createTextView(
			textTenkenSituon = (TextView) findViewById(R.id.TextView_tenken_situon), 
			1,
			"室温を入力してください",
			15,
			systemData.tenkenData.itemSitunaiKion
	    );
		//--------------------------------------------------------------------
		// 湿度
		createTextView(
			textTenkenSitudo = (TextView) findViewById(R.id.TextView_tenken_situdo), 
		    1,
			"湿度を入力してください",
			15,
			systemData.tenkenData.itemSitudo
		);
		//--------------------------------------------------------------------
		// 整理番号
		createTextView(
			textTenkenSeiribangou = (TextView) findViewById(R.id.TextView_seiribangou),
			5,
			"整理番号を入力してください",
			15,
			systemData.tenkenData.itemSeiribangou
		);
		//--------------------------------------------------------------------
		// 天候
		createSpinner(
			spinnerTenkou,
            systemData.tenkenData.itemTenkou,
            getSpinnerIndex(
            	systemData.listTenkou, 
            	systemData.tenkenData.itemTenkou.text
            )
        );
		//--------------------------------------------------------------------
        Button btn = (Button) findViewById(R.id.button_tenkou);
        // The button opens the weather list screen, which adds, edits, moves or deletes entries of
        // systemData.listTenkou.
        createButton(
			btn,
            Tenken1_TenkouListActivity.class
        );
		//--------------------------------------------------------------------
		}

    @Override
    public void DataCopy() {
    	super.DataCopy();
    }

	// YMD
    public void setYMD() {
    	// Fills the date only when it is null or empty, so a date already loaded or typed is kept;
    	// DataManager.makeYMD supplies the new text.
    	if(systemData.tenkenData.itemTenkenNijtijiYMD.text == null 
    		|| systemData.tenkenData.itemTenkenNijtijiYMD.text.equals("")) {
    		systemData.tenkenData.itemTenkenNijtijiYMD.text 
    			= DataManager.makeYMD();
    	}
    }

	// Dataの作成
    public void createData() {
    	// Date and time are filled first, so the parsing branches below always have a date text to
    	// work on.
    	setYMDTM();
    	
		// 起動時点の日付の各要素を取得して格納する。
		Date d = new Date();
    	// Each part is taken from the clock only while it is still null; %tY gives four digits,
    	// and %tm and %td give two with a leading zero, e.g. month 3 becomes "03".
    	if ( systemData.tenkenData.textTenkenNijtijiYear == null ) {
			systemData.tenkenData.textTenkenNijtijiYear = String.format("%tY", d);
    	} else {
    		// Once a part is set, it is derived from the date text instead: 年 and 月 become slashes
    		// and 日 is dropped, so text shaped like Y年M月D日 becomes Y/M/D before Common.toCalendar
    		// parses it.
    		String wk;
    		wk = systemData.tenkenData.itemTenkenNijtijiYMD.text;
    		wk = wk.replace("年","/");
    		wk = wk.replace("月","/");
    		wk = wk.replace("日","");
			Integer tmp = Common.toCalendar(wk).get(Calendar.YEAR);
    		systemData.tenkenData.textTenkenNijtijiYear = tmp.toString();
    	}
    	if ( systemData.tenkenData.textTenkenNijtijiMonth == null ) {
			systemData.tenkenData.textTenkenNijtijiMonth = String.format("%tm", d);
    	} else {
    		String wk;
    		wk = systemData.tenkenData.itemTenkenNijtijiYMD.text;
    		wk = wk.replace("年","/");
    		wk = wk.replace("月","/");
    		wk = wk.replace("日","");
    		// Calendar.MONTH counts from 0, hence the +1; Integer.toString adds no leading zero,
    		// so month 3 is stored as "3" on this path.
    		Integer tmp = Common.toCalendar(wk).get(Calendar.MONTH) + 1;
    		systemData.tenkenData.textTenkenNijtijiMonth = tmp.toString();
    	}
    	if ( systemData.tenkenData.textTenkenNijtijiDay == null ) {
			systemData.tenkenData.textTenkenNijtijiDay = String.format("%td", d);
    	} else {
    		String wk;
    		wk = systemData.tenkenData.itemTenkenNijtijiYMD.text;
    		wk = wk.replace("年","/");
    		wk = wk.replace("月","/");
    		wk = wk.replace("日","");
    		Integer tmp = Common.toCalendar(wk).get(Calendar.DATE);
    		systemData.tenkenData.textTenkenNijtijiDay = tmp.toString();
    	}
	}

    // サービス実行
    @Override
    public void onResume() {
    	super.onResume();
    	String wk;

    	// 現在月度を取得
		Calendar c = Calendar.getInstance();
		// The current year and month appear only in the dialog text for the no choice.
		Integer year = c.get(Calendar.YEAR);
		Integer month = c.get(Calendar.MONTH) + 1;

    	// Refreshes the derived strings before the check; onCreate has already set them, so this
    	// pass takes them from the date text rather than from the clock.
    	createData();
		// 表示されている点検データが当月以外の場合、
		// 「はい」ボタン押下で当月のデータを作成する。
		if( checkTenkenTuki() == false ){
			wk =
				  systemData.tenkenData.textTenkenNijtijiYear 
				+ "年" 
				+ systemData.tenkenData.textTenkenNijtijiMonth 
				+ "月の点検データを作成しますか？\n\n"

				+ "はいを押すと " 
				+ systemData.tenkenData.textTenkenNijtijiYear 
				+ "年" 
				+ systemData.tenkenData.textTenkenNijtijiMonth 
				+ "月の点検データを作成します。\n"

				+ "いいえを押すと " 
				+ year.toString() 
				+ "年" 
				+ month.toString() 
				+ "月の点検データを " 
				+ systemData.tenkenData.itemTenkenNijtijiYMD.text 
				+ "の点検日で作成します。";
			// Pressing yes runs DialogAlertAction1.clickPositiveButton, which works on the shown
			// year and month.
			setAlertDialog(this, wk, new DialogAlertAction1());
		}
    }

	// checkTenkenTuki()
    // 表示中の点検データが当月度かをチェックする。
    // 当月度データの場合、または点検日が未編集の場合 = true  その他 = false
    public boolean checkTenkenTuki() {
    	// The year and month strings must be non-null here, since equals is called on them;
    	// onResume ensures this by calling createData first.
    	String wk;

    	// 最終データ読込年月チェック : 対象年月が同じか？
    	wk = systemData.tenkenData.textTenkenNijtijiYear;
		// 現在月度を取得
		Calendar c = Calendar.getInstance();
		Integer year = c.get(Calendar.YEAR);
		Integer month = c.get(Calendar.MONTH) + 1;
		Integer day = c.get(Calendar.DATE);
    	// Compares as strings against the current values; on a mismatch the result is true only if
    	// the date field is unedited, e.g. a different year with edit true gives false, and
    	// onResume then shows the dialog.
    	if( wk.equals(year.toString()) == true ){
    	} else {
			return isTenkenbi.edit == false;
    	}

    	wk = systemData.tenkenData.textTenkenNijtijiMonth;
    	if( wk.equals(month.toString()) == true ){
    	} else {
			return isTenkenbi.edit == false;
    	}
		// Reached only when both year and month match; the day is never compared.
		return true;
    }

    private void setSpinnerItem() 
    {
    	// A null or empty stored list falls back to four default weather entries.
    	ArrayList<TenkouData> tenkouList = DataManager.readTenkou(this);
    	if ( (tenkouList == null) || (tenkouList.size() == 0) )
    	{
    		// 初期値設定
    		tenkouList = new ArrayList<TenkouData>();
    		tenkouList.add(new TenkouData("晴れ", null, null, null));
    		tenkouList.add(new TenkouData("曇り", null, null, null));
    		tenkouList.add(new TenkouData("雨",   null, null, null));
    		tenkouList.add(new TenkouData("雪",   null, null, null));
    	}
    	// Stored in systemData so that getSpinnerIndex and the weather list screen work on the
    	// same entries.
    	systemData.listTenkou = tenkouList;
    	
        ArrayAdapter<String> adapter = 
       	new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout);
        adapter.setDropDownViewResource(
        	R.layout.tenken_tenkou_spinner_dropdown_layout
        );
        // Spinner positions equal list indexes, which getSpinnerIndex relies on.
        for ( TenkouData data : tenkouList ) {
        	adapter.add(data.textTenkou);
        }
        
        spinnerTenkou = (Spinner) findViewById(R.id.spinner_tenken_tenkou);
        spinnerTenkou.setAdapter(adapter);
    }
    
    protected int getSpinnerIndex(ArrayList<TenkouData> listTenkou, String textTenkou) 
    {
    	// Linear search in which index stops at the first match; e.g. "雨" in the default list
    	// gives 2.
    	int index = 0;
        for ( TenkouData item : listTenkou )
		{
			if ( item.textTenkou.equals(textTenkou) )
			{
				break;
			}
			index++;
		}
		// An unmatched text, a null text or an empty list all leave index equal to size, so the
		// first entry is chosen.
		if ( listTenkou.size() == index )
		{
			// 一致しない時は、とりあえず最初を選択する
			index = 0;
		}
		return index;
    }

    /**
     * Set YMD, TM
     */
    private void setYMDTM() {
    	// DataManager.isEmpty decides here; only missing values are generated, so a loaded date or
    	// time stays as it is.
    	if ( DataManager.isEmpty(systemData.tenkenData.itemTenkenNijtijiYMD ) )
    	{
    		systemData.tenkenData.itemTenkenNijtijiYMD.text = DataManager.makeYMD();
    	}
    	
    	if ( DataManager.isEmpty(systemData.tenkenData.itemTenkenNijtijiTime) )
    	{
    		// The time comes from jp.obvibex.geppou.Data.Common, not from the Billing Common
    		// imported above.
    		systemData.tenkenData.itemTenkenNijtijiTime.text = jp.obvibex.geppou.Data.Common.makeTime();
    	}
    }
	
    // ALERTDIALOG表示設定用クラス
	public class DialogAlertAction1 extends BaseDialogAlertAction {

	    // サービス実行(はいボタン処理)
	    public void clickPositiveButton() {
	    	// The file key is the shown year padded to four digits plus the month padded to two,
	    	// e.g. month "3" becomes "03"; Integer.valueOf throws if either string is not numeric.
	    	String wk;
	    	
			// 点検ファイル名の変更
			systemData.tenkenYM = 
				  String.format("%04d", 
					Integer.valueOf(
					  systemData.tenkenData.textTenkenNijtijiYear))
				+ String.format("%02d", 
					Integer.valueOf(
					  systemData.tenkenData.textTenkenNijtijiMonth));
			// 存在チェック
	    	if( DataManager.existsTenken( 
					Tenken1_NitijiActivity.this, 
					Tenken1_NitijiActivity.this.systemData) ) {
				// If a file already exists for that key, DialogAlertAction2 chooses between
				// overwriting it and keeping the stored data.
				wk =
					  systemData.tenkenData.textTenkenNijtijiYear 
					+ "年"
					+ systemData.tenkenData.textTenkenNijtijiMonth 
					+ "月の点検データが既に存在します。\n"
					+ "上書きしますか？\n"
					+ "「いいえ」を押すと既存データを読み込みます。";
				setAlertDialog(Tenken1_NitijiActivity.this, wk, new DialogAlertAction2());
			} else {
				{
					// Year, month and day are derived from the date text exactly as in
					// createData's parsing branches. After readTenken, the screen values are
					// copied over date, time, temperatures, humidity and number, so the written
					// file keeps what is displayed rather than what the read loaded.
					String wk2;
					wk2 
					= systemData.tenkenData.itemTenkenNijtijiYMD.text;
					wk2 = wk2.replace("年","/");
					wk2 = wk2.replace("月","/");
					wk2 = wk2.replace("日","");
					Integer tmp = Common.toCalendar(wk2).get(Calendar.YEAR);
					systemData.tenkenData.textTenkenNijtijiYear = tmp.toString();
				}
				{
					String wk2;
					wk2 
					= systemData.tenkenData.itemTenkenNijtijiYMD.text;
					wk2 = wk2.replace("年","/");
					wk2 = wk2.replace("月","/");
					wk2 = wk2.replace("日","");
					Integer tmp = Common.toCalendar(wk2).get(Calendar.MONTH)+1;
					systemData.tenkenData.textTenkenNijtijiMonth = tmp.toString();
				}
				{
					String wk2;
					wk2 
					= systemData.tenkenData.itemTenkenNijtijiYMD.text;
					wk2 = wk2.replace("年","/");
					wk2 = wk2.replace("月","/");
					wk2 = wk2.replace("日","");
					Integer tmp = Common.toCalendar(wk2).get(Calendar.DATE);
					systemData.tenkenData.textTenkenNijtijiDay = tmp.toString();
				}
				// ファイル名の作成
				wk = DataManager.makeTenkenFileName(systemData);
				// ファイル読み込み
				DataManager.readTenken(Tenken1_NitijiActivity.this, systemData, wk);

				// 画面に表示されている点検年月日の値を取得する。
				Tenken1_NitijiActivity.this.systemData.tenkenData.itemTenkenNijtijiYMD.text 
					= Tenken1_NitijiActivity.this.textTenkenBi.getText().toString();
				// 画面に表示されている点検時間の値を取得する。
				Tenken1_NitijiActivity.this.systemData.tenkenData.itemTenkenNijtijiTime.text 
					= textTenkenJikoku.getText().toString();
				// 画面に表示されている外気温の値を取得する。
				systemData.tenkenData.itemGaiKion.text
					= Tenken1_NitijiActivity.this.textTenkenGaikion.getText().toString();
				// 画面に表示されている室内温の値を取得する。
				systemData.tenkenData.itemSitunaiKion.text
					= Tenken1_NitijiActivity.this.textTenkenSituon.getText().toString();
				// 画面に表示されている湿度の値を取得する。
				systemData.tenkenData.itemSitudo.text
					= Tenken1_NitijiActivity.this.textTenkenSitudo.getText().toString();
				// 画面に表示されている整理番号の値を取得する。
				systemData.tenkenData.itemSeiribangou.text
					= Tenken1_NitijiActivity.this.textTenkenSeiribangou.getText().toString();

				// ファイル書き込み
	    		DataManager.writeTenken(Tenken1_NitijiActivity.this, systemData, wk);

	    		// 次画面の起動
	    		{
	    			// The menu screen receives the updated systemData and the file name, and
	    			// finish closes this screen.
	    			Intent intent = new Intent(getBaseContext(), Tenken0_MenuActivity.class);
	    			intent.putExtra("data", systemData);
	    			intent.putExtra("FileName", wk);
	    			startActivity(intent);
	    			finish();
	    		}
			}
	    }

	    // サービス実行(いいえボタン処理)
	    public void clickNegativeButton() {
	    }
	}
	
	
	// ALERTDIALOG表示設定用クラス
	public class DialogAlertAction2 extends BaseDialogAlertAction {

	    // サービス実行(はいボタン処理)
	    public void clickPositiveButton() {
	    	// Yes overwrites the existing file with the current systemData before opening the
	    	// menu.
	    	String wk;
			// ファイル書き込み
			wk = DataManager.makeTenkenFileName(systemData);
    		DataManager.writeTenken(Tenken1_NitijiActivity.this, systemData, wk);

    		// 次画面の起動
    		{
    			Intent intent = new Intent(getBaseContext(), Tenken0_MenuActivity.class);
    			intent.putExtra("data", systemData);
    			intent.putExtra("FileName", wk);
    			startActivity(intent);
    			finish();
    		}
	    }

	    // サービス実行(いいえボタン処理)
	    public void clickNegativeButton() {
	    	// No writes nothing here; it only passes the file name of the existing data on to the
	    	// menu screen.
	    	String wk;
			// ファイル名の作成
			wk = DataManager.makeTenkenFileName(systemData);
    		// 次画面の起動
    		{
    			Intent intent = new Intent(getBaseContext(), Tenken0_MenuActivity.class);
    			intent.putExtra("data", systemData);
    			intent.putExtra("FileName", wk);
    			startActivity(intent);
    			finish();
    		}
	    }
	}

	// ALERTDIALOG表示設定用クラス
	public class DialogAlertAction3 extends BaseDialogAlertAction {

	    // サービス実行(はいボタン処理)
	    public void clickPositiveButton() {
	    	// Both buttons return at once, so this handler adds no action of its own.
	    	return;
	    }

	    // サービス実行(いいえボタン処理)
	    public void clickNegativeButton() {
	    	return;
	    }
	}

}
