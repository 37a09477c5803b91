/*
 * Third wizard step: it edits the print-form choice, the proxy title and name, and the cover-page
 * flag for the office at systemData.positionJigyousyo. onCreate sets the layout and the
 * Wizard2/Wizard4 neighbours, picks the back screen from systemData.flgEditLock, and calls
 * createData. createData fills the spinner from DataManager's form list and seeds the fields from
 * the office and tenkenData. setSystemData copies the widgets back into that same office object
 * and tenkenData, rebuilds the inspection-point list from the chosen Format class unless the
 * free-format flag is "1", and writes the results through DataManager.
 */
package jp.obvibex.geppou.wizard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.BaseWizardActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Tenken0_MenuActivity;
import jp.obvibex.geppou.format.Format01;
import jp.obvibex.geppou.format.Format02;
import jp.obvibex.geppou.format.Format03;
import jp.obvibex.geppou.format.Format04;
import jp.obvibex.geppou.format.Format05;
import jp.obvibex.geppou.jigyousyo.JigyousyoListEditActivity;

public class Wizard3Activity extends BaseWizardActivity {
	Button buttonCansel;
	//事業所
	JigyousyoData jigyoujyouData;
	TextView daikousyaTitle;
	TextView daikousya;
	CheckBox checkBoxInsatuCyouhyou;
	TextView insatuCyouhyou;
	Spinner spinnerInsatuCyouhyou;
	TextView jigyousyo_cyouhyou;
	/**
	 * Copied from systemData.flgEditLock in onCreate; it decides the back screen, whether the
	 * free-format selector is touched, and whether setSystemData writes the inspection file an
	 * extra time.
	 */
	boolean flgEditLock = false;
	CheckBox checkBoxHyousi;
	/**
	 * True only while onCreate and createData are running; createData clears it at its end.
	 */
	boolean onCreate = false;
	/**
	 * Filled by DataManager.setInsatuCyouhyouList; it is the backing list for both the spinner
	 * adapter and the index lookup, so the spinner position and the list index refer to the same
	 * entry.
	 */
	ArrayList<String> listInsatuCyouhyou = new ArrayList<String>();
	public void onCreate(Bundle savedInstanceState) {
		onCreate = true;
		this.setLayout(R.layout.wizard3_jigyousyo_activity_layout);
		this.setFlagTenken();

		this.setNextActivity(Wizard4Activity.class);
		this.setPrevActivity(Wizard2Activity.class);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		super.onCreate(savedInstanceState);
		// systemData is read only after super.onCreate, which makes it available to this class.
		flgEditLock = systemData.flgEditLock;
		//戻り先の画面を設定する
		if (!flgEditLock) {
			backActivity = JigyousyoListEditActivity.class;
		} else {
			backActivity = Tenken0_MenuActivity.class;
		}
		createData();
		setFinishFlag();
	}

	public void createData() {
		//登録された事業所のリスト
		List<JigyousyoData> listJigyousyo;
		listJigyousyo = systemData.listJigyousyo;

		//登録された事業所から選択された位置の事業所情報を取得
		int position = systemData.positionJigyousyo;
		// This is the list element itself, not a copy, so setSystemData's writes to its proxy
		// fields change the shared office list directly.
		jigyoujyouData = listJigyousyo.get(position);

		//印刷帳票項目の設定
		setInsatuCyouhyouSpinnerItem();
		//印刷帳票項目の選択状態を設定
		int indexSpinner = getInsatuCyouhyouSpinnerIndex(listInsatuCyouhyou, systemData.tenkenData.textCyouhyouFormat);
		// The spinner starts on the saved form name's position, or on the first entry when the
		// name is not in the list.
		createSpinner(spinnerInsatuCyouhyou, new Item(systemData.tenkenData.textCyouhyouFormat), indexSpinner);
		
		//印刷帳票UIのセット
		jigyousyo_cyouhyou =(TextView)findViewById(R.id.TextView_cyouhyou_title);
		
		//代行者
		daikousyaTitle =(TextView)findViewById(R.id.Text_daikousya_title);
		// Both proxy fields start from the office's stored values and are read back unchanged by
		// setSystemData.
		createTextView(daikousyaTitle, 0, "代行者タイトルを入力してください", 15, new Item(jigyoujyouData.textDaikousyaTitle), new BaseActivity.IsEdit());

		daikousya =(TextView)findViewById(R.id.Text_daikousya);
		createTextView(daikousya, 0, "代行者名を入力してください", 15, new Item(jigyoujyouData.textDaikousya), new BaseActivity.IsEdit());

		//印刷帳票項目の選択部設定
		if (!flgEditLock) {
			// Mode 2 makes setCheckBoxInsatuCyouhyou return without doing anything, so this call
			// leaves the free-format state untouched.
			setCheckBoxInsatuCyouhyou(2);
		}

		//チェックボックス
		checkBoxHyousi = (CheckBox)findViewById(R.id.CheckBoxHyousi);
		// The cover flag is written to tenkenData on every click rather than in setSystemData, so
		// it is kept even if the step is not confirmed.
		checkBoxHyousi.setOnClickListener( new View.OnClickListener( ) {
			//クリックされた時の処理
			public void onClick(View v) {
				getCheckBoxHyousi();
			} });	
		//CheckBoxを設定する
		setCheckBoxHyousi();
		super.createData();
		onCreate = false;
	}

	//印刷帳票の設定を記録する
	protected boolean setSystemData() {
		//印刷帳票を記録する
		systemData.tenkenData.textCyouhyouFormat = spinnerInsatuCyouhyou.getSelectedItem().toString();
		//代行者を記録する
		jigyoujyouData.textDaikousyaTitle = daikousyaTitle.getText().toString();
		// After this, the inspection file is written once here when editing is locked, and once
		// more at the end of the method.
		jigyoujyouData.textDaikousya = daikousya.getText().toString();
		if (flgEditLock) {
			//ファイルに記録
			DataManager.writeTenken(this, systemData, systemData.tenkenFileName);
		}
		//取得した帳票ひな形選択にあわせてKasyoDataを作り直す
		if ((systemData.tenkenData.textCyouhyouFreeFormatFlag == null) || (!systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("1"))) {
			// Only when the free-format flag is not "1" is listTenkenKasyo replaced by the chosen
			// Format class's template list and saved. A form name that matches none of the five
			// branches leaves the list unchanged, but it is still written.
			if (DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "印刷帳票1") == true) {
				Format01 tiku = new Format01(); 
				systemData.listTenkenKasyo = tiku.setTenkenKasyoListData();
			//印刷帳票2
			} else if (DataManager.equals(systemData.tenkenData.textCyouhyouFormat, "印刷帳票2") == true) {
				Format02 tiku = new Format02();
				systemData.listTenkenKasyo = tiku.setTenkenKasyoListData();
			//印刷帳票3
			} else if (DataManager.equals(systemData.tenkenData.textCyouhyouFormat, "印刷帳票3") == true) {
				Format03 tiku = new Format03();
				systemData.listTenkenKasyo = tiku.setTenkenKasyoListData();
			//印刷帳票4
			} else if (DataManager.equals(systemData.tenkenData.textCyouhyouFormat, "印刷帳票4") == true) {
				Format04 tiku = new Format04();
				systemData.listTenkenKasyo = tiku.setTenkenKasyoListData();
			//印刷帳票5
			} else if (DataManager.equals(systemData.tenkenData.textCyouhyouFormat, "印刷帳票5") == true) {
				Format05 tiku = new Format05();
				systemData.listTenkenKasyo = tiku.setTenkenKasyoListData();
			}
			//作成された帳票設定ＩＤをファイルに保存
			DataManager.writeTenkenKasyo(this, systemData);
		}
		//ファイルに記録
		DataManager.writeTenken(this, systemData, systemData.tenkenFileName);
		// The method always reports success; no input here can block moving to the next step.
		return true;
	}
	
   	//点検初期設定に印刷帳票を配置する
   	private void setInsatuCyouhyouSpinnerItem() {
	    //印刷帳票の一覧を取得してスピナーに追加します。
        DataManager.setInsatuCyouhyouList(listInsatuCyouhyou);
        // Each name from listInsatuCyouhyou is added to the adapter in order, so spinner position
        // i shows list entry i.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout);
        adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);
        for (String insatuCyouhyou : listInsatuCyouhyou) {
          adapter.add(insatuCyouhyou); 
        }
		spinnerInsatuCyouhyou = (Spinner)findViewById(R.id.Spinner_insatu_cyouhyou);
		spinnerInsatuCyouhyou.setAdapter(adapter);
    }

   	//点検初期設定の印刷帳票を取得
	private int getInsatuCyouhyouSpinnerIndex(ArrayList<String> listCyouhyou, String textKeiyaku) {
		//印刷帳票の位置を取得（見つからなければ先頭）
		int position = 0;
		// The method counts entries until the first exact match. For example, with [A, B, C] and
		// target B it stops at 1.
		for (String Cyouhyou : listCyouhyou) {
			if (Cyouhyou.equals(textKeiyaku)) {
				break;
			}
			position++;
		}
		// With no match the loop runs to the end, so position equals size (3 in the example) and
		// is reset to 0. An empty list also gives 0.
		if (listCyouhyou.size() == position) {
			position = 0;
		}
		return position;
	}
    
	//印刷帳票項目の選択欄をセットする
	private void setCheckBoxInsatuCyouhyou(int mode) {
		// Mode 1 toggles the flag and then updates the widgets, other modes only update the
		// widgets, and mode 2 does nothing.
		if (mode != 2) {
			//チェックをつける・外す
			if (mode == 1) {
				// A null, empty or "0" flag becomes "1", and anything else becomes "0".
				if (systemData.tenkenData.textCyouhyouFreeFormatFlag == null ||
						systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("") ||
						systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("0")) {
					systemData.tenkenData.textCyouhyouFreeFormatFlag = "1";
				} else {
					systemData.tenkenData.textCyouhyouFreeFormatFlag = "0";
				}
			}
			//チェックボックスにチェックを入れる。
			if (systemData.tenkenData.textCyouhyouFreeFormatFlag != null &&
					!systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("") &&
					!systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("0")) {
				// Any value that is non-null, non-empty and not "0" counts as checked and is
				// normalized to "1". While checked, the spinner is disabled and the free-format
				// file name is shown instead.
				insatuCyouhyou.setVisibility(View.VISIBLE);
				checkBoxInsatuCyouhyou.setChecked(true);
				spinnerInsatuCyouhyou.setEnabled(false);
				insatuCyouhyou.setEnabled(true);
				insatuCyouhyou.setText(systemData.tenkenData.textCyouhyouFreeFormatFileName);
				systemData.tenkenData.textCyouhyouFreeFormatFlag = "1";
			//チェックボックスにチェックを入れない。
			} else {
				// While unchecked, the file name view is hidden, the spinner is re-enabled, and
				// the flag is stored as "0".
				insatuCyouhyou.setVisibility(View.GONE);
				checkBoxInsatuCyouhyou.setChecked(false);
				spinnerInsatuCyouhyou.setEnabled(true);
				insatuCyouhyou.setEnabled(false);
				systemData.tenkenData.textCyouhyouFreeFormatFlag = "0";
			}
		}
	}

	//印刷帳票ファイルの一覧を表示して選択させる
	private void showFileList() {
		   // The dialog lists every entry in the DataManager SD-card directory, plus a final
		   // "キャンセル" item at index files.length.
		   final String path = DataManager.getSDCardPath();
		   File dir = new File(path);
		   final File files[] = dir.listFiles();
		   String str_items[] = new String[files.length + 1];
		   for (int i = 0; i < files.length; i++) {
		      File file = files[i];
		      str_items[i] = file.getName();
		   }
		   str_items[files.length] = "キャンセル";
		   new AlertDialog.Builder(this)
		      .setTitle("ファイルを選択")
		      .setItems(str_items
		    , new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface dialog, int which) {
		            // An index equal to files.length is the cancel item, so it closes the dialog
		            // without changing anything.
		            if(which < files.length){
		               File filePath = files[which];
		               String fileName = filePath.toString();
		               // The directory prefix is removed, so only the name relative to that
		               // directory is shown and stored in textCyouhyouFreeFormatFileName.
		               fileName = fileName.replaceAll(path + "/", "");
		               Toast.makeText(Wizard3Activity.this, "ファイルパス：「" + fileName + "」を選択しました。", Toast.LENGTH_LONG).show();
		               insatuCyouhyou.setText(fileName);
		               systemData.tenkenData.textCyouhyouFreeFormatFileName = fileName;
		            }
		         }
		      }).show();
   }

	//チェックボックスを設定する
	private void setCheckBoxHyousi() {
		//ＣｈｅｃｋＢｏｘの表示をＯＮにする。
		if (systemData.tenkenData.textCyouhyouHyousi != null && systemData.tenkenData.textCyouhyouHyousi.equals("1")) {
			// Only the exact value "1" checks the box; null or any other value leaves it
			// unchecked.
			this.checkBoxHyousi.setChecked(true);
		} else {		            				
			this.checkBoxHyousi.setChecked(false);
		}
	}
	
	private void getCheckBoxHyousi() {
		if (this.checkBoxHyousi.isChecked()) {
			// The cover flag is stored as "1" or "0", matching what setCheckBoxHyousi reads back.
			systemData.tenkenData.textCyouhyouHyousi = "1";
		} else {
			systemData.tenkenData.textCyouhyouHyousi = "0";
		}
	}
	
}
