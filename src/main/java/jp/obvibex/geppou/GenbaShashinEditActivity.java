/*
 * Shows a form for adding or editing one site record and saves it into the shared systemData.
 * onCreate chooses the return screen from the edit lock, then createData loads the record at
 * systemData.positionJigyousyo, or a blank one when mode is 0. createData also fills the three
 * spinners and the text fields, sets the month and year checkboxes, and wires the listeners. The
 * save button checks the input and builds a fresh JigyousyoData, which it inserts or replaces in
 * listJigyousyo. It then writes the files, rebuilds the inspection-place list for the print
 * format, resizes the generator lists to the entered counts and returns to backActivity with
 * systemData as the "data" extra.
 */
package jp.obvibex.geppou;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.DialogWorning;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.Data.HatudenkiHijyouyouData;
import jp.obvibex.geppou.Data.HatudenkiJyouyouData;
import jp.obvibex.geppou.Data.HatudenkiTaiyoukouData;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.Data.OtherData;
import jp.obvibex.geppou.format.Format01;
import jp.obvibex.geppou.format.Format02;
import jp.obvibex.geppou.format.Format03;
import jp.obvibex.geppou.format.Format04;
import jp.obvibex.geppou.format.Format05;
import jp.obvibex.geppou.jigyousyo.JigyousyoListEditActivity;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;

public class GenbaShashinEditActivity extends BaseActivity {
	/* スピナー */
	Spinner spinnerDenryokugaisya;
	Spinner spinnerKeiyakusyubetu; 
	Spinner spinnerInsatuCyouhyou; 

	TextView jigyousyo1Edit;
	TextView jigyousyo2Edit;
	TextView jigyousyo_jusyoEdit;
	TextView jigyousyo_tantouEdit;
	TextView denryokugaisya_subusiten;
	TextView jyouyou_hatudenkiEdit;
	TextView hijyouyou_hatudenkiEdit;
	TextView taiyoukou_hatudenkiEdit;
	TextView other_dataEdit;
	TextView jigyousyo_okyakusamaEdit;
	TextView jigyousyo_meterEdit;
	TextView jigyousyo_dencyuEdit;
	TextView jigyousyo_daikousyaTitleEdit;
	TextView jigyousyo_daikousyaEdit;
	TextView jigyousyo_cyouhyou;
	TextView insatuCyouhyou;
	CheckBox checkBoxHyousi;
	/**
	 * Twelve month checkboxes, where index 0 is the 1gatu box and index 11 the 12gatu box; their
	 * states become the staffEdit array on save.
	 */
	CheckBox[] jigyousyoTenkenTuki = new CheckBox[12];
	/**
	 * Twelve year checkboxes, where index 0 is the 1nen box; their states become the statusEdit
	 * array on save.
	 */
	CheckBox[] jigyousyoTenkenNen = new CheckBox[12];
	CheckBox checkBoxInsatuCyouhyou;
    Button buttonSettei;
    Button buttonCansel;

	/**
	 * The record shown on screen. Saving puts a new object into the list instead of changing this
	 * one, so its title and subtitle still give the old file name in RenameOldFileName.
	 */
	JigyousyoData jigyoujyouData;
	DialogWorning worningDialog = new DialogWorning(this);
	/**
	 * Copied from systemData in onCreate. It decides the return screen, whether the inspection
	 * file is also written straight after the site list, and which createTextView overload
	 * receives it.
	 */
	boolean flgEditLock = false;
	/**
	 * Guards the power-company listener. It is set true here, reset to false just before that
	 * listener is registered, and set true again by the listener's first call.
	 */
	boolean onCreate = false;
	
	/**
	 * Print-format names filled by DataManager.setInsatuCyouhyouList. They feed the hidden format
	 * spinner and the lookup of its start position.
	 */
	ArrayList<String> listInsatuCyouhyou = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		onCreate = true;
		setFlagTenken();
		// The layout id and the soft-input mode are set before super.onCreate. systemData is first
		// read only after super.onCreate returns, and createData looks views up by id after that.
		setLayout(R.layout.jigyousyo_activity_layout);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		
		flgEditLock = systemData.flgEditLock;
		if(flgEditLock == false){
			// 編集ロックでない場合は、【戻る】ボタンで事業場リスト画面に戻れるようにする
			backActivity = JigyousyoListEditActivity.class;
		}else{
			// Under the edit lock, the back button returns to the inspection menu instead of the
			// site list.
			backActivity = Tenken0_MenuActivity.class;
		}
		
		createData();
		setFinishFlag();
	}

	public void createData(){
		
		// A nonzero mode edits the existing entry at positionJigyousyo. Mode 0 starts from an
		// empty record, which the save button later inserts at that same position.
		if(systemData.mode != 0){
			jigyoujyouData = systemData.listJigyousyo.get(systemData.positionJigyousyo);
		}else{
			jigyoujyouData = new JigyousyoData("","","","",null,null,null,false);
		}
		
		//電力会社情報を取得
		setDenryokugiasyaSpinnerItem();
		// setDenryokugiasyaSpinnerItem must run first, because it reloads systemData with the
		// power-company list that this index is looked up in.
		int index = DataManager.getDenryokugaisyaIndex(systemData, jigyoujyouData.textDenryokugaisya);
		//契約種別
		setKeiyakusyubetuSpinnerItem(index);
		
		//印刷帳票種類
		setInsatuCyouhyouSpinnerItem();
		
		/* 事業所名１ */
		jigyousyo1Edit = (TextView)findViewById(R.id.textView_jigyoujyou01);
		// Only the two name fields pass flgEditLock and an IsEdit to createTextView; these two
		// values also form the file name handled by RenameOldFileName.
		createTextView(jigyousyo1Edit,0,"事業場名１を入力してください",15,new Item(jigyoujyouData.textTitle),flgEditLock,new IsEdit(),null);
		/* 事業所名２ */
		jigyousyo2Edit = (TextView)findViewById(R.id.textView_jigyoujyou02);
		createTextView(jigyousyo2Edit,0,"事業場名２を入力してください",15,new Item(jigyoujyouData.textSubTitle),flgEditLock,new IsEdit(),null);
		/* 事業所住所 */
		jigyousyo_jusyoEdit = (TextView)findViewById(R.id.TextView_jyusyo);
		createTextView(jigyousyo_jusyoEdit,0,"事業場の住所を入力してください",15,new Item(jigyoujyouData.textAddress));
		/* 事業所担当者 */
		jigyousyo_tantouEdit = (TextView)findViewById(R.id.TextView_tantou);
		createTextView(jigyousyo_tantouEdit,0,"事業場の担当者名を入力してください",15,new Item(jigyoujyouData.textTantou));
		/* 電力会社情報 */
		createSpinner(spinnerDenryokugaisya,new Item(jigyoujyouData.textDenryokugaisya), getDenryokugiasyaSpinnerIndex(systemData.listDenryokugaisyaData,jigyoujyouData.textDenryokugaisya));
		//電力会社の支部支店
		denryokugaisya_subusiten = (TextView)findViewById(R.id.TextView_denryokugaisya_sibusiten);
		createTextView(denryokugaisya_subusiten,0,"電力会社の支部支店を入力してください",15,new Item(jigyoujyouData.textSibuSiten));
		/* 契約種別 */
		createSpinner(spinnerKeiyakusyubetu,new Item(jigyoujyouData.textKeiyakusyubetu),  getKeiyakusyubetuSpinnerIndex(systemData.listDenryokugaisyaData.get(index).getRyokin(systemData.tenkenData.itemKensinKongetuHiduke.text).getKeiyakusyubetuList(),jigyoujyouData.textKeiyakusyubetu));
		//印刷帳票種類
		createSpinner(spinnerInsatuCyouhyou,new Item(systemData.tenkenData.textCyouhyouFormat),getInsatuCyouhyouSpinnerIndex(listInsatuCyouhyou,systemData.tenkenData.textCyouhyouFormat));
		/* 常用基数 */
		jyouyou_hatudenkiEdit = (TextView)findViewById(R.id.TextView_jyouyou_hatudenki);
		// The four count fields use type 1. Their text is later read with Common.getInteger and
		// checked against a limit of 5.
		createTextView(jyouyou_hatudenkiEdit,1,"常用発電機基数を入力してください",15,new Item(jigyoujyouData.textJyouyouHatudenki));
		/* 非常用基数 */
		hijyouyou_hatudenkiEdit = (TextView)findViewById(R.id.TextView_hijyouyou_hatudenki);
		createTextView(hijyouyou_hatudenkiEdit,1,"非常用発電機基数を入力してください",15,new Item(jigyoujyouData.textHiJyouyouHatudenki));
		/* 太陽光基数 */
		taiyoukou_hatudenkiEdit = (TextView)findViewById(R.id.TextView_taiyoukou_hatudenki);
		createTextView(taiyoukou_hatudenkiEdit,1,"太陽光発電機基数を入力してください",15,new Item(jigyoujyouData.textTaiyoukouHatudenki));
		/* その他のデータ入力画面の画面数 */
		other_dataEdit = (TextView)findViewById(R.id.TextView_other_data);
		createTextView(other_dataEdit,1,"その他の入力画面の画面数を入力してください",15,new Item(jigyoujyouData.textOtherData));
		/* お客様番号 */
		jigyousyo_okyakusamaEdit = (TextView)findViewById(R.id.TextView_okyakusama_bangou);
		createTextView(jigyousyo_okyakusamaEdit,0,"お客様番号を入力してください",15,new Item(jigyoujyouData.textOkyakusamaBangou));
		/* メーター番号 */
		jigyousyo_meterEdit = (TextView)findViewById(R.id.TextView_meter_bangou);
		createTextView(jigyousyo_meterEdit,0,"メーター番号を入力してください",15,new Item(jigyoujyouData.textMeterBangou));
		/* 電柱番号 */
		jigyousyo_dencyuEdit = (TextView)findViewById(R.id.TextView_dencyu_bangou);
		createTextView(jigyousyo_dencyuEdit,0,"電柱番号を入力してください",15,new Item(jigyoujyouData.textDencyuBangou));
		/* 代行者タイトル */
		jigyousyo_daikousyaTitleEdit = (TextView)findViewById(R.id.Text_daikousya_title);
		createTextView(jigyousyo_daikousyaTitleEdit,0,"代行者タイトルを入力してください",15,new Item(jigyoujyouData.textDaikousyaTitle));
		/* 代行者 */
		jigyousyo_daikousyaEdit = (TextView)findViewById(R.id.Text_daikousya);
		createTextView(jigyousyo_daikousyaEdit,0,"代行者名を入力してください",15,new Item(jigyoujyouData.textDaikousya));
		/* 個別の事業所印刷帳票 */
		jigyousyo_cyouhyou = (TextView)findViewById(R.id.TextView_cyouhyou_title);
		// The print-format heading is hidden, just as the format spinner is hidden in
		// setInsatuCyouhyouSpinnerItem.
		jigyousyo_cyouhyou.setVisibility(View.GONE);
		// 印刷帳票の設定をする
		if(flgEditLock == false){
			// With argument 2 the method body is skipped, so neither the free-format flag nor its
			// checkbox is changed here.
			setCheckBoxInsatuCyouhyou(2);
		}

		// 表紙の設定
		checkBoxHyousi = (CheckBox)findViewById(R.id.CheckBoxHyousi);
		// Each click writes "1" or "0" into systemData.tenkenData at once, not only when the form
		// is saved.
		checkBoxHyousi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				getCheckBoxHyousi();
			}
		});
		// The checkbox starts checked only when the stored cover value is exactly "1".
		setCheckBoxHyousi();

		/* 点検月 */
		jigyousyoTenkenTuki[0] = (CheckBox)findViewById(R.id.checkBox_tenken1gatu);
		jigyousyoTenkenTuki[1] = (CheckBox)findViewById(R.id.checkBox_tenken2gatu);
		jigyousyoTenkenTuki[2] = (CheckBox)findViewById(R.id.checkBox_tenken3gatu);
		jigyousyoTenkenTuki[3] = (CheckBox)findViewById(R.id.checkBox_tenken4gatu);
		jigyousyoTenkenTuki[4] = (CheckBox)findViewById(R.id.checkBox_tenken5gatu);
		jigyousyoTenkenTuki[5] = (CheckBox)findViewById(R.id.checkBox_tenken6gatu);
		jigyousyoTenkenTuki[6] = (CheckBox)findViewById(R.id.checkBox_tenken7gatu);
		jigyousyoTenkenTuki[7] = (CheckBox)findViewById(R.id.checkBox_tenken8gatu);
		jigyousyoTenkenTuki[8] = (CheckBox)findViewById(R.id.checkBox_tenken9gatu);
		jigyousyoTenkenTuki[9] = (CheckBox)findViewById(R.id.checkBox_tenken10gatu);
		jigyousyoTenkenTuki[10] = (CheckBox)findViewById(R.id.checkBox_tenken11gatu);
		jigyousyoTenkenTuki[11] = (CheckBox)findViewById(R.id.checkBox_tenken12gatu);
		/* 点検年 */
		jigyousyoTenkenNen[0] = (CheckBox)findViewById(R.id.checkBox_tenken1nen);
		jigyousyoTenkenNen[1] = (CheckBox)findViewById(R.id.checkBox_tenken2nen);
		jigyousyoTenkenNen[2] = (CheckBox)findViewById(R.id.checkBox_tenken3nen);
		jigyousyoTenkenNen[3] = (CheckBox)findViewById(R.id.checkBox_tenken4nen);
		jigyousyoTenkenNen[4] = (CheckBox)findViewById(R.id.checkBox_tenken5nen);
		jigyousyoTenkenNen[5] = (CheckBox)findViewById(R.id.checkBox_tenken6nen);
		jigyousyoTenkenNen[6] = (CheckBox)findViewById(R.id.checkBox_tenken7nen);
		jigyousyoTenkenNen[7] = (CheckBox)findViewById(R.id.checkBox_tenken8nen);
		jigyousyoTenkenNen[8] = (CheckBox)findViewById(R.id.checkBox_tenken9nen);
		jigyousyoTenkenNen[9] = (CheckBox)findViewById(R.id.checkBox_tenken10nen);
		jigyousyoTenkenNen[10] = (CheckBox)findViewById(R.id.checkBox_tenken11nen);
		jigyousyoTenkenNen[11] = (CheckBox)findViewById(R.id.checkBox_tenken12nen);
		
		 // The checkbox at index i shows the record's month flag i, and the next loop shows its
		 // year flag i.
		 for(int i=0; i<jigyousyoTenkenTuki.length; i++)jigyousyoTenkenTuki[i].setChecked(jigyoujyouData.getTukitenken(i));
		 for(int i=0; i<jigyousyoTenkenNen.length; i++)jigyousyoTenkenNen[i].setChecked(jigyoujyouData.getNentenken(i));
		 
		 
		/* 設定ボタン */
		buttonSettei = (Button)findViewById(R.id.button_settei);
		buttonSettei.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
            	// Nothing is saved when checkTokusyuMoji rejects either name field.
            	if(!checkTokusyuMoji(jigyousyo1Edit,jigyousyo2Edit))return;
            	
            	// Each generator count may be at most 5. For example, entering "6" for any of the
            	// three shows the warning and returns before anything is written.
            	if(5  < Common.getInteger(jyouyou_hatudenkiEdit.getText().toString()) 
            	|| 5  < Common.getInteger(hijyouyou_hatudenkiEdit.getText().toString()) 
            	|| 5  < Common.getInteger(taiyoukou_hatudenkiEdit.getText().toString()) 
            	){
        			setWorningDialog("常用発電機、非常用発電機、太陽光発電機の登録は５基までです。");
        			wornigDialog.ShowDialog().show();
            		return;
            	}
            	
            	// The other-data screen count has the same upper limit of 5.
            	if(5 < Common.getInteger(other_dataEdit.getText().toString())){
        			setWorningDialog("その他のデータ入力画面の登録数は５個までです。");
        			wornigDialog.ShowDialog().show();
            		return;
            	}
				

				boolean tenken = false;

				// The month boxes fill staffEdit and the year boxes fill statusEdit; the
				// constructor below takes them in that order.
				boolean staffEdit[] = new boolean[12];
				boolean statusEdit[] = new boolean[12];
				for(int i=0; i<jigyousyoTenkenTuki.length; i++){
					staffEdit[i] = jigyousyoTenkenTuki[i].isChecked();
				}
				for(int i=0; i<jigyousyoTenkenNen.length; i++){
					statusEdit[i] = jigyousyoTenkenNen[i].isChecked();
				}
            	// The spinners' selected items are stored as text. The inspection flag is passed
            	// as false, and three arguments are passed as null.
            	JigyousyoData input = new JigyousyoData(jigyousyo1Edit.getText().toString(),jigyousyo2Edit.getText().toString(),jigyousyo_jusyoEdit.getText().toString(),jigyousyo_tantouEdit.getText().toString(),
            			denryokugaisya_subusiten.getText().toString(),spinnerDenryokugaisya.getSelectedItem().toString(), spinnerKeiyakusyubetu.getSelectedItem().toString(),jyouyou_hatudenkiEdit.getText().toString(),hijyouyou_hatudenkiEdit.getText().toString(),
            			taiyoukou_hatudenkiEdit.getText().toString(), other_dataEdit.getText().toString(),jigyousyo_okyakusamaEdit.getText().toString(),jigyousyo_meterEdit.getText().toString(),jigyousyo_dencyuEdit.getText().toString(),
            			jigyousyo_daikousyaTitleEdit.getText().toString(),jigyousyo_daikousyaEdit.getText().toString(),null,null,null, tenken,staffEdit,statusEdit );
            	// Mode 0 inserts, which moves later entries up by one place; any other mode
            	// overwrites the entry at the same position.
            	if(systemData.mode == 0){
            		systemData.listJigyousyo.add(systemData.positionJigyousyo,input);
            	}else{
            		systemData.listJigyousyo.set(systemData.positionJigyousyo,input);
            	}
            	// The format spinner is hidden, so it still shows the start position found by
            	// getInsatuCyouhyouSpinnerIndex. A stored format that is in the list is kept, and
            	// one that is not is replaced by the first list entry.
            	systemData.tenkenData.textCyouhyouFormat = spinnerInsatuCyouhyou.getSelectedItem().toString();
            	
            	
            	DataManager.writeJigyousyo(GenbaShashinEditActivity.this,systemData.listJigyousyo);
            	// Under the lock the inspection file is written here as well as by the
            	// unconditional write near the end of this handler.
            	if(flgEditLock == true) DataManager.writeTenken(GenbaShashinEditActivity.this,systemData,systemData.tenkenFileName);;
            	
            	// 自由フォーマットの帳票では無い場合
            	if(systemData.tenkenData.textCyouhyouFreeFormatFlag == null || 
            		systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("1") == false){

            		// 【印刷帳票種類】が「印刷帳票1-季時別1」の場合
                	if(DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "印刷帳票1") 
                	&& DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "印刷帳票1-季時別1")){
                		// 帳票の点検箇所リストを設定する
                		Format01 temp = new Format01();
                		// The selected format's class builds a new inspection-place list that
                		// replaces the old one. If no format matches, the old list stays, but it
                		// is still written below.
                		systemData.listTenkenKasyo = temp.setTenkenKasyoListData();
                	
                	}else if(DataManager.equals(systemData.tenkenData.textCyouhyouFormat, "印刷帳票2")){
                		Format02 temp = new Format02();
                		systemData.listTenkenKasyo = temp.setTenkenKasyoListData();
                	
                	}else if(DataManager.equals(systemData.tenkenData.textCyouhyouFormat, "印刷帳票3")){
                		Format03 temp = new Format03();
                		systemData.listTenkenKasyo = temp.setTenkenKasyoListData();
                		
                	}else if(DataManager.equals(systemData.tenkenData.textCyouhyouFormat, "印刷帳票4")){
                		Format04 temp = new Format04();
                		systemData.listTenkenKasyo = temp.setTenkenKasyoListData();
                		
                	}else if(DataManager.equals(systemData.tenkenData.textCyouhyouFormat, "印刷帳票5")){
                		Format05 temp = new Format05();
                		systemData.listTenkenKasyo = temp.setTenkenKasyoListData();
                	}
                	
                	DataManager.writeTenkenKasyo(GenbaShashinEditActivity.this, systemData);
            	}
            	
            	
            	// 発電機のデータ数を入力された基数に合わせる
            	int equipment = Common.getInteger(jyouyou_hatudenkiEdit.getText().toString());
            	// The list is grown or shrunk to the entered count. For example, size 2 with count
            	// 4 appends two new entries, and size 5 with count 3 removes the last entry twice.
            	if(systemData.tenkenData.listHatudenkiJyouyouData.size() < equipment){
            		for(int i=systemData.tenkenData.listHatudenkiJyouyouData.size(); i<equipment; i++){
            			HatudenkiJyouyouData hatudenkiJyouyouData = new HatudenkiJyouyouData();
            			systemData.tenkenData.listHatudenkiJyouyouData.add(hatudenkiJyouyouData);
            		}
            	}else if(equipment < systemData.tenkenData.listHatudenkiJyouyouData.size()){
					// The size is saved before the loop because every removal shrinks the list;
					// the loop always removes the current last element.
					int size = systemData.tenkenData.listHatudenkiJyouyouData.size();
					for(int i=equipment; i<size; i++){
	            		systemData.tenkenData.listHatudenkiJyouyouData.remove(systemData.tenkenData.listHatudenkiJyouyouData.size()-1);
					}
            	}

            	// The emergency generator list is resized to its entered count in the same way.
            	int equipment2 = Common.getInteger(hijyouyou_hatudenkiEdit.getText().toString());
            	if(systemData.tenkenData.listHatudenkiHijyouyouData.size() < equipment2){
            		for(int i=systemData.tenkenData.listHatudenkiHijyouyouData.size(); i<equipment2; i++){
            			HatudenkiHijyouyouData hatudenkiHijyouyouData = new HatudenkiHijyouyouData();
	            		systemData.tenkenData.listHatudenkiHijyouyouData.add(hatudenkiHijyouyouData);
            		}
            	}else if(equipment2 < systemData.tenkenData.listHatudenkiHijyouyouData.size()){
					int size = systemData.tenkenData.listHatudenkiHijyouyouData.size();
					for(int i=equipment2; i<size; i++){
	            		systemData.tenkenData.listHatudenkiHijyouyouData.remove(systemData.tenkenData.listHatudenkiHijyouyouData.size()-1);
					}
            	}

            	// The solar generator list is resized to its entered count in the same way.
            	int equipment3 = Common.getInteger(taiyoukou_hatudenkiEdit.getText().toString());
            	if(systemData.tenkenData.listHatudenkiTaiyoukouData.size() < equipment3){
            		for(int i=systemData.tenkenData.listHatudenkiTaiyoukouData.size(); i<equipment3; i++){
            			HatudenkiTaiyoukouData hatudenkiTaiyoukouData = new HatudenkiTaiyoukouData();
            			systemData.tenkenData.listHatudenkiTaiyoukouData.add(hatudenkiTaiyoukouData);
            		}
            	}else if(equipment3 < systemData.tenkenData.listHatudenkiTaiyoukouData.size()){
					int size = systemData.tenkenData.listHatudenkiTaiyoukouData.size();
					for(int i=equipment3; i<size; i++){
	            		systemData.tenkenData.listHatudenkiTaiyoukouData.remove(systemData.tenkenData.listHatudenkiTaiyoukouData.size()-1);
					}
            	}
            	
            	// その他のデータの画面数が配列より多い場合は全画面のデータを初期化する
            	int steps = Common.getInteger(other_dataEdit.getText().toString());
            	// Compares the number of rows in listOtherData with the entered screen count. When
            	// more screens are asked for, every cell of the existing rows is replaced with a
            	// new OtherData, so earlier data on all screens is discarded.
            	if(systemData.tenkenData.listOtherData.length < steps){
            		for(int i=0; i<systemData.tenkenData.listOtherData.length; i++){
           			// Each screen row holds 30 OtherData cells. If the requested count is not
           			// larger than the number of rows, nothing is reset and the array keeps its
           			// size.
           			for(int j=0; j<30; j++){
           				OtherData temp = new OtherData();
               			systemData.tenkenData.listOtherData[i][j] = temp;
                	}
            	}
            	}
            	
            	// 変更モードの場合は旧事業所名のファイルを新しい事業所名でコピーする
            	RenameOldFileName();
            	
            	DataManager.writeTenken(GenbaShashinEditActivity.this,systemData,systemData.tenkenFileName);;
                // The updated systemData travels to the next screen as the "data" extra, and
                // finish removes this screen from the back stack.
                Intent target = new Intent(getBaseContext() , backActivity );
                target.putExtra("data" , systemData);
                startActivity(target);
                finish();
            }
		});
		
		// 初回だけ反応させないようにする
		onCreate = false;
		// 電力会社Spinnerの項目選択に応じて契約種別をスピナーの項目にセットする
		spinnerDenryokugaisya.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// Android calls this once for the initial selection after the spinner is laid out. At
			// that moment onCreate is false, so the stored contract list and selection stay; later
			// choices rebuild the contract spinner from the new company.
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// 初回だけ反応させないようにする
				if(onCreate == true){
					jigyoujyouData.textDenryokugaisya = spinnerDenryokugaisya.getSelectedItem().toString();
					int index = DataManager.getDenryokugaisyaIndex(systemData, jigyoujyouData.textDenryokugaisya);
					// Setting a new adapter resets the contract selection to that company's first
					// contract type.
					setKeiyakusyubetuSpinnerItem(index);;
				}
				onCreate = true;
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spinnerKeiyakusyubetu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	
	@Override
	public void DataCopy(){
		int mode = systemData.mode;
	}
	
	// 変更モードの場合は、旧の事業所名のファイルを新しい事業所名でコピーする
	public void RenameOldFileName(){

		// モードが変更の場合
		if(systemData.mode == 1 ){
			// Only mode 1 copies the file. The names are title + "_" + subtitle; for example,
			// titles "A" and "B" give "A_B". The old name comes from the record as it was loaded.
			String oldFileName = jigyoujyouData.textTitle + "_" + jigyoujyouData.textSubTitle;
			String newFileName  = jigyousyo1Edit.getText().toString()+ "_" +jigyousyo2Edit.getText().toString();

			DataManager.copyFile(this,oldFileName,newFileName);
		}

	}
	
	private void setDenryokugiasyaSpinnerItem(){
		// systemData is replaced by DataManager's result, and the spinner field is assigned here.
		// Both createSpinner and the listener registration depend on this method having run.
		systemData = DataManager.getDenryokugaisyaListData(this,systemData);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout );
		adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);
		for(DenryokugaisyaData denryokugaisya : systemData.listDenryokugaisyaData){
			adapter.add(denryokugaisya.textDenryokugaisyaMei);
		}
		spinnerDenryokugaisya = (Spinner)findViewById(R.id.spinner_denryokugaisya);
		spinnerDenryokugaisya.setAdapter(adapter);		
	}
	
	private int getDenryokugiasyaSpinnerIndex(ArrayList<DenryokugaisyaData> listDenryokugaisyaData,String textDenryoku){
		// A linear search for the first matching company name. For [X, Y, Z], "Y" gives 1, while
		// "W" runs ret up to 3, which equals the size, so 0 is returned; an empty list also gives
		// 0.
		int ret = 0;
		for(DenryokugaisyaData denryokugaisya : listDenryokugaisyaData){
			if(denryokugaisya.textDenryokugaisyaMei.equals(textDenryoku)){
				break;
			}
			ret ++;
		}
		if(listDenryokugaisyaData.size() == ret)ret = 0;
		return ret;
	}
	
	private void setKeiyakusyubetuSpinnerItem(int index){
		// 指定した電力会社の契約種別をスピナーの項目にセットする
		ArrayList<DenryokugaisyaData> denryokuGaisyaList = systemData.listDenryokugaisyaData;
		// When index is not below the list size, nothing changes and the spinner keeps whatever
		// adapter it had.
		if(denryokuGaisyaList.size() > index){
			// The contract types depend on the month date, because getRyokin takes the current
			// reading date text.
			ArrayList<BaseKeiyaku> listKeiyaku = denryokuGaisyaList.get(index).getRyokin(systemData.tenkenData.itemKensinKongetuHiduke.text).getKeiyakusyubetuList();
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout );
			adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);
			for(BaseKeiyaku keiyakusyubetu : listKeiyaku){
				adapter.add(keiyakusyubetu.textKeiyakuSyubetuMei);
			}
			spinnerKeiyakusyubetu = (Spinner)findViewById(R.id.Spinner_keiyakusyubetu);
			spinnerKeiyakusyubetu.setAdapter(adapter);		
		}
	}
	private int getKeiyakusyubetuSpinnerIndex(ArrayList<BaseKeiyaku> listKeiyaku,String textKeiyaku){
		// The same search as for companies: the position of the first contract with this name, or
		// 0 when none matches.
		int ret = 0;
		for(BaseKeiyaku keiyakusyubetu : listKeiyaku){
			if(keiyakusyubetu.textKeiyakuSyubetuMei.equals(textKeiyaku)){
				break;
			}
			ret ++;
		}
		if(listKeiyaku.size() == ret)ret = 0;
		return ret;
	}

	private void setInsatuCyouhyouSpinnerItem(){
		// The names are filled by DataManager into the shared field, and that same field is
		// searched later in createData.
		DataManager.setInsatuCyouhyouList(listInsatuCyouhyou);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout );
		adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);
		for(String insatuCyouhyou : listInsatuCyouhyou){
			adapter.add(insatuCyouhyou);
		}
		spinnerInsatuCyouhyou = (Spinner)findViewById(R.id.Spinner_insatu_cyouhyou);
		spinnerInsatuCyouhyou.setAdapter(adapter);	
		// The spinner stays in use for its selected value even though it is hidden.
		spinnerInsatuCyouhyou.setVisibility(View.GONE);	
	}
	
	private int getInsatuCyouhyouSpinnerIndex(ArrayList<String> listCyouhyou,String textKeiyaku){
		// The position of the first format equal to the stored text, or 0 when none matches.
		int ret = 0;
		for(String Cyouhyou : listCyouhyou){
			if(Cyouhyou.equals(textKeiyaku)){
				break;
			}
			ret ++;
		}
		if(listCyouhyou.size() == ret)ret = 0;
		return ret;
	}

	// 印刷帳票チェックボックスの設定をする（モード2の場合は何もしない）
	private void setCheckBoxInsatuCyouhyou(int mode){
		// Mode 1 flips the flag: null, "" and "0" become "1", and anything else becomes "0". Every
		// mode except 2 then applies the result to the widgets.
		if(mode != 2){
			// チェックボックスをクリックした場合は論理反転させる
			if(mode == 1){
				if(systemData.tenkenData.textCyouhyouFreeFormatFlag == null || 
					systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("") ||
					systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("0")){
					systemData.tenkenData.textCyouhyouFreeFormatFlag = "1";
				}else{
					systemData.tenkenData.textCyouhyouFreeFormatFlag = "0";
				}
			}
			// 結果、判断する
			if(systemData.tenkenData.textCyouhyouFreeFormatFlag != null && 
					systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("")  == false &&
					systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("0") == false ){

				// チェックボックスにチェック
				checkBoxInsatuCyouhyou.setChecked(true);
				spinnerInsatuCyouhyou.setEnabled(false);
				insatuCyouhyou.setEnabled(true);
				insatuCyouhyou.setText(systemData.tenkenData.textCyouhyouFreeFormatFileName);
				systemData.tenkenData.textCyouhyouFreeFormatFlag = "1";
			}else{
				// チェックボックスのチェックを外す
				checkBoxInsatuCyouhyou.setChecked(false);
				// When free format is off, the format spinner is enabled again, the file-name
				// field is disabled and the flag is stored as "0".
				spinnerInsatuCyouhyou.setEnabled(true);
				insatuCyouhyou.setEnabled(false);
				systemData.tenkenData.textCyouhyouFreeFormatFlag = "0";
			}
		}

	}
	
	// ファイル選択で選択されたファイル名を取得する
	private void showFileList() {
		// ディレクトリの取得
		String path = DataManager.getSDCardPath();
		File dir = new File(path);
		File[] files = dir.listFiles();
		// One extra slot holds the cancel entry after all the file names.
		String[] str_items = new String[files.length + 1];
		for(int i=0; i<files.length; i++){
				File file = files[i];
			    str_items[i] = file.getName();
		}
		str_items[files.length] = "キャンセル";
	      
	    new AlertDialog.Builder(this)
        .setTitle("ファイルを選択")
        .setItems(str_items, new DialogInterface.OnClickListener() {
           // which counts from 0 at the top. Any value below files.length selects a file, and the
           // last index, which is cancel, does nothing.
           public void onClick(DialogInterface dialog, int which) {
           // which: ListViewの一番上を0として、選択された要素の番号
              if(which < files.length){
           		File filePath = files[which];
           	    String fileName = filePath.toString();
           	    // Removes the directory prefix, so a file at path/a.xls is stored as "a.xls".
           	    fileName = fileName.replaceAll(path+"/","");
           		// トーストを表示する
           		Toast.makeText(GenbaShashinEditActivity.this, "ファイルパス：「" + fileName + "」を選択しました。", Toast.LENGTH_LONG).show();;
           		// ファイル名の設定をする
           		insatuCyouhyou.setText(fileName);
           		// The chosen name is stored in systemData and also shown in the file-name field.
           		systemData.tenkenData.textCyouhyouFreeFormatFileName = fileName;
              }
           }
        })
        .show();
	} 
	
	// 表紙チェックボックスの設定をする
	private void setCheckBoxHyousi(){
		 // 表紙を印刷するか否かを判断する
		if(systemData.tenkenData.textCyouhyouHyousi != null && systemData.tenkenData.textCyouhyouHyousi.equals("1")){
			// チェックボックスを選択状態にする
			checkBoxHyousi.setChecked(true);
		}else{
			// チェックボックスを未選択状態にする
			checkBoxHyousi.setChecked(false);
		}
	}
	// 表紙チェックボックスの設定を取得する
	private void getCheckBoxHyousi(){
	    // チェックされているか状態を取得する
	    if (checkBoxHyousi.isChecked()) {
	    	// The cover setting is kept as the text "1" or "0", matching what setCheckBoxHyousi
	    	// reads back.
	    	systemData.tenkenData.textCyouhyouHyousi = "1";
	    } else {
	    	systemData.tenkenData.textCyouhyouHyousi = "0";
	    }
	}
}
