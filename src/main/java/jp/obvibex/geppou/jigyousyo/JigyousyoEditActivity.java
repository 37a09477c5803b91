/*
 * Runs the screen for adding or editing one entry of systemData.listJigyousyo. createData picks
 * the record: a blank one when systemData.mode is 0, otherwise the list element at
 * positionJigyousyo. It then fills three spinners and the text and check-box views from that
 * record and wires the buttons. The set button validates the input, stores a new record in the
 * shared list, writes it through DataManager, rebuilds inspection points for the chosen report
 * format, resizes the generator lists in systemData.tenkenData to the entered counts, and returns
 * to backActivity with systemData as an extra. The company spinner feeds the contract-type
 * spinner, so company data must be loaded before either spinner is built.
 */
package jp.obvibex.geppou.jigyousyo;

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
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Tenken0_MenuActivity;
import jp.obvibex.geppou.format.Format01;
import jp.obvibex.geppou.format.Format02;
import jp.obvibex.geppou.format.Format03;
import jp.obvibex.geppou.format.Format04;
import jp.obvibex.geppou.format.Format05;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;
import jp.obvibex.geppou.keiyaku.Ryokin;
import jp.obvibex.geppou.ryokin.RyokinManager;

/** 変更画面 */
public class JigyousyoEditActivity extends BaseActivity{

	/**
	 * Record shown on screen. In edit mode it is the same object stored in listJigyousyo, so
	 * changes made to it by the company spinner reach the list until the set button replaces that
	 * element.
	 */
	JigyousyoData jigyoujyouData;

	//各文字系テキストの宣言
	TextView jigyousyo1Edit;
	TextView jigyousyo2Edit;

	TextView jigyousyo_jusyoEdit;
	TextView jigyousyo_tantouEdit;
	Spinner spinnerDenryokugaisya;
	TextView denryokugaisya_subusiten;
	Spinner spinnerKeiyakusyubetu;
	TextView jyouyou_hatudenkiEdit;
	TextView hijyouyou_hatudenkiEdit;
	TextView taiyoukou_hatudenkiEdit;
	TextView other_dataEdit;
	Spinner spinnerInsatuCyouhyou;
	CheckBox checkBoxInsatuCyouhyou;
	TextView insatuCyouhyou;

	//各数字系テキストの宣言
	TextView jigyousyo_okyakusamaEdit;
	TextView jigyousyo_meterEdit;
	TextView jigyousyo_dencyuEdit;
	TextView jigyousyo_daikousyaTitleEdit;
	TextView jigyousyo_daikousyaEdit;
	TextView jigyousyo_cyouhyou;
	/**
	 * Twelve boxes in each array. Box i is loaded from getTukitenken(i) or getNentenken(i) and
	 * saved back at the same index, so these arrays must match the two boolean arrays built on
	 * save.
	 */
	CheckBox[] jigyousyoTenkenTuki = new CheckBox[12];
	CheckBox[] jigyousyoTenkenNen = new CheckBox[12];

	//各入力ボタン系の宣言
	Button buttonSettei;
	Button buttonCansel;
	Button buttonCopy;

	//エラー処理
	DialogWorning worningDialog = new DialogWorning(this);

	//編集ロック用
	boolean flgEditLock = false;

	/**
	 * Guard for the company spinner listener. It is true while onCreate runs and false once setup
	 * ends.
	 */
	boolean onCreate = false;

	/**
	 * Report format names. setInsatuCyouhyouSpinnerItem fills it and getInsatuCyouhyouSpinnerIndex
	 * searches it, so spinner positions equal list indices.
	 */
	ArrayList<String> listInsatuCyouhyou = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		//spinner初期化用
		onCreate= true;

		//マスター関係順序以外
		setFlagTenken();

		//レイアウトの設定
		this.setLayout(R.layout.jigyousyo_activity_layout);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The layout is registered before super.onCreate, and systemData is read only after that
		// call.
		super.onCreate(savedInstanceState);

		//フラグのコピー
		flgEditLock = systemData.flgEditLock;
		// With the edit lock on, saving returns to the menu screen; without it, to the list of
		// entries.
		if(!flgEditLock){
			backActivity = JigyousyoListEditActivity.class;

		}else{
			backActivity = Tenken0_MenuActivity.class;
		}

		//リスト一覧はデータの上に成り立ちます
		createData();

		//編集画面の終了処理
		setFinishFlag();
	}

	//データの生成
	public void createData(){
		// Mode 0 is an add, so a blank record is built and later inserted at positionJigyousyo.
		// Any other mode edits the element already at that position.
		if(systemData.mode != 0){
			jigyoujyouData = systemData.listJigyousyo.get(systemData.positionJigyousyo);
		}
		else{
			jigyoujyouData = new JigyousyoData("","","","",null,null,null,false);
		}

		// Order matters here. The company spinner call replaces systemData with what RyokinManager
		// returns, and both the index lookup and the contract-type spinner read that data. index
		// is reused below to pick the selected company's contract list.
		setDenryokugiasyaSpinnerItem();
		int index = RyokinManager.getDenryokugaisyaIndex(systemData, jigyoujyouData.textDenryokugaisya);
		setKeiyakusyubetuSpinnerItem(index);
		setInsatuCyouhyouSpinnerItem();

		//ID紐づけ
		jigyousyo1Edit = (TextView) findViewById(R.id.textView_jigyoujyou01);
		// Only the two name fields receive flgEditLock. The address and later text fields are
		// built without it.
		this.createTextView(jigyousyo1Edit,0,"事業場名１を入力してください",15, new Item(jigyoujyouData.textTitle),
				flgEditLock,new IsEdit(),null);

		jigyousyo2Edit = (TextView) findViewById(R.id.textView_jigyoujyou02);
		this.createTextView(jigyousyo2Edit,0,"事業場名２を入力してください",15, new Item(jigyoujyouData.textSubTitle),
				flgEditLock,new IsEdit(),null);

		jigyousyo_jusyoEdit = (TextView) findViewById(R.id.TextView_jyusyo);
		this.createTextView(jigyousyo_jusyoEdit,0,"事業場の住所を入力してください",15, new Item(jigyoujyouData.textAddress));


		jigyousyo_tantouEdit = (TextView) findViewById(R.id.TextView_tantou);
		this.createTextView(jigyousyo_tantouEdit,0,"事業場の担当者名を入力してください",15, new Item(jigyoujyouData.textTantou));

		// Preselects the saved company. A name missing from the list falls back to position 0
		// through getDenryokugiasyaSpinnerIndex.
		createSpinner(spinnerDenryokugaisya, new Item(jigyoujyouData.textDenryokugaisya),
				getDenryokugiasyaSpinnerIndex(systemData.listDenryokugaisyaData, jigyoujyouData.textDenryokugaisya));

		denryokugaisya_subusiten = (TextView) findViewById(R.id.TextView_denryokugaisya_sibusiten);
		this.createTextView(denryokugaisya_subusiten,0,"電力会社の支部支店を入力してください",15, new Item(jigyoujyouData.textSibuSiten));

		// The contract list comes from the rate data for the company at index and the meter date
		// text, which setKeiyakusyubetuSpinnerItem has already made non-null.
		createSpinner(spinnerKeiyakusyubetu, new Item(jigyoujyouData.textKeiyakusyubetu),
				getKeiyakusyubetuSpinnerIndex(systemData.listDenryokugaisyaData.get(index).getRyokin(systemData.tenkenData.itemKensinKongetuHiduke.text).getKeiyakusyubetuList(), jigyoujyouData.textKeiyakusyubetu));

		// The report spinner shows the format stored in tenkenData, not in the record, so the same
		// selection applies whichever entry is open.
		createSpinner(spinnerInsatuCyouhyou, new Item(systemData.tenkenData.textCyouhyouFormat),
				getInsatuCyouhyouSpinnerIndex(listInsatuCyouhyou, systemData.tenkenData.textCyouhyouFormat));

		jyouyou_hatudenkiEdit = (TextView) findViewById(R.id.TextView_jyouyou_hatudenki);
		this.createTextView(jyouyou_hatudenkiEdit,1,"常用発電機基数を入力してください",15, new Item(jigyoujyouData.textJyouyouHatudenki));

		hijyouyou_hatudenkiEdit = (TextView) findViewById(R.id.TextView_hijyouyou_hatudenki);
		this.createTextView(hijyouyou_hatudenkiEdit,1,"非常用発電機基数を入力してください",15, new Item(jigyoujyouData.textHiJyouyouHatudenki));

		taiyoukou_hatudenkiEdit = (TextView) findViewById(R.id.TextView_taiyoukou_hatudenki);
		this.createTextView(taiyoukou_hatudenkiEdit,1,"太陽光発電機基数を入力してください",15, new Item(jigyoujyouData.textTaiyoukouHatudenki));

		other_dataEdit = (TextView) findViewById(R.id.TextView_other_data);
		this.createTextView(other_dataEdit,1,"その他の入力画面の画面数を入力してください",15, new Item(jigyoujyouData.textOtherData));

		jigyousyo_okyakusamaEdit = (TextView) findViewById(R.id.TextView_okyakusama_bangou);
		this.createTextView(jigyousyo_okyakusamaEdit,0,"お客様番号を入力してください",15, new Item(jigyoujyouData.textOkyakusamaBangou));

		jigyousyo_meterEdit = (TextView) findViewById(R.id.TextView_meter_bangou);
		this.createTextView(jigyousyo_meterEdit,0,"メーター番号を入力してください",15, new Item(jigyoujyouData.textMeterBangou));

		jigyousyo_dencyuEdit = (TextView) findViewById(R.id.TextView_dencyu_bangou);
		this.createTextView(jigyousyo_dencyuEdit,0,"電柱番号を入力してください",15, new Item(jigyoujyouData.textDencyuBangou));

		jigyousyo_daikousyaTitleEdit = (TextView) findViewById(R.id.Text_daikousya_title);
		this.createTextView(jigyousyo_daikousyaTitleEdit,0,"代行者タイトルを入力してください",15,
				new Item(jigyoujyouData.textDaikousyaTitle),new IsEdit());

		jigyousyo_daikousyaEdit = (TextView) findViewById(R.id.Text_daikousya);
		this.createTextView(jigyousyo_daikousyaEdit,0,"代行者名を入力してください",15,
				new Item(jigyoujyouData.textDaikousya),new IsEdit());

		jigyousyo_cyouhyou = (TextView) findViewById(R.id.TextView_cyouhyou_title);
		// Called with mode 2, which setCheckBoxInsatuCyouhyou treats as leave-as-is, so the flag
		// and its views are not changed here.
		if(!flgEditLock){
			setCheckBoxInsatuCyouhyou(2);
		}


		//テンプレ
		jigyousyoTenkenTuki[0] = (CheckBox) findViewById(R.id.checkBox_tenken1gatu);
		jigyousyoTenkenTuki[1] = (CheckBox) findViewById(R.id.checkBox_tenken2gatu);
		jigyousyoTenkenTuki[2] = (CheckBox) findViewById(R.id.checkBox_tenken3gatu);
		jigyousyoTenkenTuki[3] = (CheckBox) findViewById(R.id.checkBox_tenken4gatu);
		jigyousyoTenkenTuki[4] = (CheckBox) findViewById(R.id.checkBox_tenken5gatu);
		jigyousyoTenkenTuki[5] = (CheckBox) findViewById(R.id.checkBox_tenken6gatu);
		jigyousyoTenkenTuki[6] = (CheckBox) findViewById(R.id.checkBox_tenken7gatu);
		jigyousyoTenkenTuki[7] = (CheckBox) findViewById(R.id.checkBox_tenken8gatu);
		jigyousyoTenkenTuki[8] = (CheckBox) findViewById(R.id.checkBox_tenken9gatu);
		jigyousyoTenkenTuki[9] = (CheckBox) findViewById(R.id.checkBox_tenken10gatu);
		jigyousyoTenkenTuki[10] = (CheckBox) findViewById(R.id.checkBox_tenken11gatu);
		jigyousyoTenkenTuki[11] = (CheckBox) findViewById(R.id.checkBox_tenken12gatu);

		jigyousyoTenkenNen[0] = (CheckBox) findViewById(R.id.checkBox_tenken1nen);
		jigyousyoTenkenNen[1] = (CheckBox) findViewById(R.id.checkBox_tenken2nen);
		jigyousyoTenkenNen[2] = (CheckBox) findViewById(R.id.checkBox_tenken3nen);
		jigyousyoTenkenNen[3] = (CheckBox) findViewById(R.id.checkBox_tenken4nen);
		jigyousyoTenkenNen[4] = (CheckBox) findViewById(R.id.checkBox_tenken5nen);
		jigyousyoTenkenNen[5] = (CheckBox) findViewById(R.id.checkBox_tenken6nen);
		jigyousyoTenkenNen[6] = (CheckBox) findViewById(R.id.checkBox_tenken7nen);
		jigyousyoTenkenNen[7] = (CheckBox) findViewById(R.id.checkBox_tenken8nen);
		jigyousyoTenkenNen[8] = (CheckBox) findViewById(R.id.checkBox_tenken9nen);
		jigyousyoTenkenNen[9] = (CheckBox) findViewById(R.id.checkBox_tenken10nen);
		jigyousyoTenkenNen[10] = (CheckBox) findViewById(R.id.checkBox_tenken11nen);
		jigyousyoTenkenNen[11] = (CheckBox) findViewById(R.id.checkBox_tenken12nen);

		// Restores the stored check states. Both loops rely on all 24 boxes having been found
		// above.
		for(int i=0;i < jigyousyoTenkenTuki.length;i++){
			jigyousyoTenkenTuki[i].setChecked(jigyoujyouData.getTukitenken(i));
		}

		for(int i=0;i < jigyousyoTenkenNen.length;i++){
			jigyousyoTenkenNen[i].setChecked(jigyoujyouData.getNentenken(i));
		}

		//各ボタン処理
		buttonSettei = (Button)findViewById(R.id.button_settei);
		buttonSettei.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Checks run in order: checkTokusyuMoji on the two names, then each generator count,
			// then the other-screen count, then file-name characters. A false result from
			// checkTokusyuMoji just stops the save. Each later failure shows its own warning
			// dialog and nothing is saved.
			if(checkTokusyuMoji(jigyousyo1Edit, jigyousyo2Edit)!=false){
				if(5 >= Common.getInteger(jyouyou_hatudenkiEdit.getText().toString()) &&
						5 >= Common.getInteger(hijyouyou_hatudenkiEdit.getText().toString()) &&
							5 >= Common.getInteger(taiyoukou_hatudenkiEdit.getText().toString())){
					// For example, generator counts 2, 0 and 5 pass the test above. A 6 in any of
					// them skips to the generator warning at the end.
					if(5 < Common.getInteger(other_dataEdit.getText().toString())){
						setWorningDialog("その他のデータ入力画面の登録数は５個までです。");
						wornigDialog.ShowDialog().show();
					}else if(Common.checkFileProhibitionWordForWindows(jigyousyo1Edit.getText().toString())!=false||
							Common.checkFileProhibitionWordForWindows(jigyousyo2Edit.getText().toString())!=false){
						setWorningDialog("事業場名に「\\」「/」「:」「*」「?」「'」「\"」「<」「>」は使用できません。");
						wornigDialog.ShowDialog().show();
					}
					else{

						//文字列入力
						boolean finishTenken = false;
						//テンプレ
						boolean[] tenkenTuki = new boolean[12];
						boolean[] tenkenNen = new boolean[12];
						for(int i=0;i < jigyousyoTenkenTuki.length;i++){
							tenkenTuki[i] = jigyousyoTenkenTuki[i].isChecked();
						}

						for(int i=0;i < jigyousyoTenkenNen.length;i++){
							tenkenNen[i] = jigyousyoTenkenNen[i].isChecked();
						}

						// A fresh record is built from the views instead of updating
						// jigyoujyouData. That leaves jigyoujyouData holding the names loaded at
						// start, which RenameOldFileName needs for the old file name.
						JigyousyoData jigyousyoData = new JigyousyoData(jigyousyo1Edit.getText().toString(),
								jigyousyo2Edit.getText().toString(),
								jigyousyo_jusyoEdit.getText().toString(),
								jigyousyo_tantouEdit.getText().toString(),
								denryokugaisya_subusiten.getText().toString(),
								spinnerDenryokugaisya.getSelectedItem().toString(),
								spinnerKeiyakusyubetu.getSelectedItem().toString(),
								jyouyou_hatudenkiEdit.getText().toString(),
								hijyouyou_hatudenkiEdit.getText().toString(),
								taiyoukou_hatudenkiEdit.getText().toString(),
								other_dataEdit.getText().toString(),
								jigyousyo_okyakusamaEdit.getText().toString(),
								jigyousyo_meterEdit.getText().toString(),
								jigyousyo_dencyuEdit.getText().toString(),
								jigyousyo_daikousyaTitleEdit.getText().toString(),
								jigyousyo_daikousyaEdit.getText().toString(),
								null,null,null,
								finishTenken,
								tenkenTuki,tenkenNen);

						//リストに値の挿入
						if(systemData.mode == 0){
							// Add mode inserts at positionJigyousyo, shifting later entries back
							// by one. Edit mode replaces the entry in place.
							systemData.listJigyousyo.add(systemData.positionJigyousyo,jigyousyoData);
						}else{
							systemData.listJigyousyo.set(systemData.positionJigyousyo,jigyousyoData);
						}

						//印刷帳票の値を変更
						systemData.tenkenData.textCyouhyouFormat = spinnerInsatuCyouhyou.getSelectedItem().toString();

						//更新
						DataManager.writeJigyousyo(JigyousyoEditActivity.this, systemData.listJigyousyo);
						//点検中は点検中ファイルの上書きを行う
						if(flgEditLock){
							// With the edit lock on, the inspection file is written here and
							// written again after the generator lists are resized.
							DataManager.writeTenken(JigyousyoEditActivity.this,systemData,systemData.tenkenFileName);
						}

						// Inspection points are rebuilt from the chosen format only when the
						// free-format flag is not "1". When the flag is "1", listTenkenKasyo and
						// its file are left as they are.
						if(systemData.tenkenData.textCyouhyouFreeFormatFlag == null ||
						!systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("1")){
							//帳票種別によって点検箇所を変える
							if(DataManager.contains(systemData.tenkenData.textCyouhyouFormat,"印刷帳票1") ||
									DataManager.contains(systemData.tenkenData.textCyouhyouFormat,"印刷帳票1-季時別")){
								// Branches are tried top to bottom, so a format the first test
								// accepts never reaches a later branch. A name that matches no
								// branch keeps the current listTenkenKasyo, which is still written
								// below.
								Format01  tiku = new Format01();
								systemData.listTenkenKasyo = tiku.setTenkenKasyoListData();
								}else if(DataManager.equals(systemData.tenkenData.textCyouhyouFormat,"印刷帳票1-グラフ付")){
									Format01  tiku = new Format01();
									systemData.listTenkenKasyo = tiku.setTenkenKasyoListData();
								}else if(DataManager.equals(systemData.tenkenData.textCyouhyouFormat,"印刷帳票2")){
									Format02  tiku = new Format02();
									systemData.listTenkenKasyo = tiku.setTenkenKasyoListData();
								}else if(DataManager.equals(systemData.tenkenData.textCyouhyouFormat,"印刷帳票3")){
									Format03  tiku = new Format03();
									systemData.listTenkenKasyo = tiku.setTenkenKasyoListData();
								}else if(DataManager.equals(systemData.tenkenData.textCyouhyouFormat,"印刷帳票4")){
									Format04  tiku = new Format04();
									systemData.listTenkenKasyo = tiku.setTenkenKasyoListData();
								}else if(DataManager.equals(systemData.tenkenData.textCyouhyouFormat,"印刷帳票5") ||
										DataManager.contains(systemData.tenkenData.textCyouhyouFormat,"印刷帳票5-グラフ付" )){
											Format05  tiku = new Format05();
											systemData.listTenkenKasyo = tiku.setTenkenKasyoListData();
								}

							//更新
							DataManager.writeTenkenKasyo(JigyousyoEditActivity.this, systemData);
						}

						//常用発電機のリサイズ
						int count = Common.getInteger(jyouyou_hatudenkiEdit.getText().toString());
						// Grows or trims the list to the entered count. With 2 entries and a count
						// of 4, two empty HatudenkiJyouyouData are appended. With 5 entries and a
						// count of 3, the last element is removed twice, keeping the first three
						// and their data.
						if(systemData.tenkenData.listHatudenkiJyouyouData.size()<count){
							for(int i=systemData.tenkenData.listHatudenkiJyouyouData.size();i<count;i++){
								HatudenkiJyouyouData hatudenkiJyouyouData = new HatudenkiJyouyouData();
								systemData.tenkenData.listHatudenkiJyouyouData.add(hatudenkiJyouyouData);
							}
						}else if(count < systemData.tenkenData.listHatudenkiJyouyouData.size()){
							int sizeTmp = systemData.tenkenData.listHatudenkiJyouyouData.size();
							for(int i=count;i<sizeTmp;i++){
								systemData.tenkenData.listHatudenkiJyouyouData.remove(systemData.tenkenData.listHatudenkiJyouyouData.size()-1);
							}
						}

						//非常用発電機のリサイズ
						count = Common.getInteger(hijyouyou_hatudenkiEdit.getText().toString());
						// Same grow-or-trim rule as above, applied to listHatudenkiHijyouyouData.
						if(systemData.tenkenData.listHatudenkiHijyouyouData.size()<count){
							for(int i=systemData.tenkenData.listHatudenkiHijyouyouData.size();i<count;i++){
								HatudenkiHijyouyouData hatudenkiHijyouyouData = new HatudenkiHijyouyouData();
								systemData.tenkenData.listHatudenkiHijyouyouData.add(hatudenkiHijyouyouData);
							}
						}else if(count < systemData.tenkenData.listHatudenkiHijyouyouData.size()){
							int sizeTmp = systemData.tenkenData.listHatudenkiHijyouyouData.size();
							for(int i=count;i<sizeTmp;i++){
								systemData.tenkenData.listHatudenkiHijyouyouData.remove(systemData.tenkenData.listHatudenkiHijyouyouData.size()-1);
							}
						}

						//ソーラーのリサイズ
						count = Common.getInteger(taiyoukou_hatudenkiEdit.getText().toString());
						// Same grow-or-trim rule, applied to listHatudenkiTaiyoukouData.
						if(systemData.tenkenData.listHatudenkiTaiyoukouData.size()<count){
							for(int i=systemData.tenkenData.listHatudenkiTaiyoukouData.size();i<count;i++){
								HatudenkiTaiyoukouData hatudenkiTaiyoukouData = new HatudenkiTaiyoukouData();
								systemData.tenkenData.listHatudenkiTaiyoukouData.add(hatudenkiTaiyoukouData);
							}
						}else if(count < systemData.tenkenData.listHatudenkiTaiyoukouData.size()){
							int sizeTmp = systemData.tenkenData.listHatudenkiTaiyoukouData.size();
							for(int i=count;i<sizeTmp;i++){
								systemData.tenkenData.listHatudenkiTaiyoukouData.remove(systemData.tenkenData.listHatudenkiTaiyoukouData.size()-1);
							}
						}

						//その他のリサイズ
						count = Common.getInteger(other_dataEdit.getText().toString());
						// This array keeps its length. When the entered count exceeds its first
						// dimension, every existing row has slots 0 to 29 replaced by new
						// OtherData, dropping their contents. Otherwise the array is untouched.
						if(systemData.tenkenData.listOtherData.length < count){
							for(int i=0;i<systemData.tenkenData.listOtherData.length;i++){
								for(int j=0;j<30;j++){
									OtherData otherData = new OtherData();
									systemData.tenkenData.listOtherData[i][j] = otherData;
								}
							}
						}
						//古いファイルの名前を変更
						RenameOldFileName();

						//点検中ファイルの上書き
						DataManager.writeTenken(JigyousyoEditActivity.this,systemData,systemData.tenkenFileName);

						//点検中でもジャンプ先を変える
						Intent intent = new Intent(getBaseContext(), backActivity);
						// systemData travels as the "data" extra. finish removes this form, so
						// going back from the next screen does not return to it.
						intent.putExtra("data", systemData);
						startActivity(intent);
						finish();
					}

				}else{
					setWorningDialog("常用発電機、非常用発電機、太陽光発電機の登録は５基までです。");
					wornigDialog.ShowDialog().show();
				}
			}

			}
		});

		buttonCopy = (Button) findViewById(R.id.button_copy);
		buttonCopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		onCreate= false;

		// Because onCreate was just cleared, the first onItemSelected call only sets the flag to
		// true; Android delivers this call for the initial selection. Later picks store the
		// company name into jigyoujyouData and rebuild the contract-type spinner for that company.
		spinnerDenryokugaisya.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(onCreate){
					//事業場データの値を変更
					jigyoujyouData.textDenryokugaisya = spinnerDenryokugaisya.getSelectedItem().toString();
					//下のスピナーは再設定
					int index = RyokinManager.getDenryokugaisyaIndex(systemData, jigyoujyouData.textDenryokugaisya);
					setKeiyakusyubetuSpinnerItem(index);
				}

				onCreate = true;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spinnerKeiyakusyubetu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	@Override
	public void DataCopy(){
		int mode = systemData.mode;
	}

	/**
	 * Acts only when mode is exactly 1. It copies the file named oldTitle_oldSub to
	 * newTitle_newSub, for example "A_B" to "A_C" after the second name changes. Mode 0 and any
	 * other value do nothing.
	 */
	public void RenameOldFileName(){
		if(systemData.mode == 1){
			String oldFileName = jigyoujyouData.textTitle + "_" + jigyoujyouData.textSubTitle;
			String newFileName = jigyousyo1Edit.getText().toString() + "_" + jigyousyo2Edit.getText().toString();

			DataManager.copyFile(this,oldFileName,newFileName);
		}
	}
	/** spinnerの生成 */
	private void setDenryokugiasyaSpinnerItem(){
		//登録データがなければ生成
		systemData = RyokinManager.getDenryokugaisyaListData(this, systemData);

		// The adapter lists company names in list order, which keeps spinner positions equal to
		// indices in listDenryokugaisyaData.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout);
		adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);
		for(DenryokugaisyaData denryokugaisyaData : systemData.listDenryokugaisyaData){
			adapter.add(denryokugaisyaData.textDenryokugaisyaMei);
		}

		spinnerDenryokugaisya = (Spinner)findViewById(R.id.spinner_denryokugaisya);
		spinnerDenryokugaisya.setAdapter(adapter);


	}

	/**
	 * Linear search returning the position of the first name equal to textDenryoku. For names [A,
	 * B, C], "B" gives 1. "Z" runs cnt up to 3, equal to the size, so it becomes 0; an empty list
	 * also gives 0.
	 */
	private int getDenryokugiasyaSpinnerIndex(ArrayList<DenryokugaisyaData> listDenryokugaisyaData, String textDenryoku){
		int cnt = 0;
		for(DenryokugaisyaData denryokugaisyaData : listDenryokugaisyaData){
			if(denryokugaisyaData.textDenryokugaisyaMei.equals(textDenryoku)){
				break;
			}
			cnt++;
		}

		//一致しなければ０を返す
		if(listDenryokugaisyaData.size() == cnt){
			cnt =0;
		}
		return cnt;
	}
	//契約種別のスピナー

	/** spinnerの生成 */
	private void setKeiyakusyubetuSpinnerItem(int index){

		//帳票種別は事業場の点検情報に相関（編集中の事業場データ。追加時は空データ）

		//電力会社のでデータを取得
		int indexDenryokugaisya = RyokinManager.getDenryokugaisyaIndex(systemData, jigyoujyouData.textDenryokugaisya);
		// The meter date item is created empty when missing, so getRyokin always has a text field
		// to read.
		if(systemData.tenkenData.itemKensinKongetuHiduke == null){
			systemData.tenkenData.itemKensinKongetuHiduke = new Item();
		}
		Ryokin ryokin = systemData.listDenryokugaisyaData.get(indexDenryokugaisya).getRyokin(systemData.tenkenData.itemKensinKongetuHiduke.text);
		int  indexKeiyakusyubetu = RyokinManager.getKeiyakusyubetuIndex(ryokin.listKeiyakusyubetu, jigyoujyouData) ;
		BaseKeiyaku keiyaku = ryokin.getKeiyakusyubetu(indexKeiyakusyubetu);
		keiyaku.getSyubetu();

		ArrayList<DenryokugaisyaData> DenryokuGaisyaList = systemData.listDenryokugaisyaData;
		// The adapter is rebuilt only when index lies inside the company list. Otherwise
		// spinnerKeiyakusyubetu and its items stay as they were.
		if(DenryokuGaisyaList.size()> index ){
			if(systemData.tenkenData.itemKensinKongetuHiduke == null){
				systemData.tenkenData.itemKensinKongetuHiduke = new Item();
			}
			ArrayList<BaseKeiyaku> listKeiyaku = DenryokuGaisyaList.get(index).getRyokin(systemData.tenkenData.itemKensinKongetuHiduke.text).getKeiyakusyubetuList();

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout);
			adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);
			for(BaseKeiyaku keiyakusyubetu : listKeiyaku){
				adapter.add(keiyakusyubetu.textKeiyakuSyubetuMei);
			}
			spinnerKeiyakusyubetu = (Spinner)findViewById(R.id.Spinner_keiyakusyubetu);
			spinnerKeiyakusyubetu.setAdapter(adapter);
		}
	}

	/**
	 * Same rule as the company search: the position of the first contract whose name equals
	 * textKeiyaku, or 0 when none matches or the list is empty.
	 */
	private int getKeiyakusyubetuSpinnerIndex(ArrayList<BaseKeiyaku> listKeiyaku, String textKeiyaku){
		int cnt = 0;
		for(BaseKeiyaku keiyakusyubetu : listKeiyaku ){
			if(keiyakusyubetu.textKeiyakuSyubetuMei.equals(textKeiyaku)){
				break;
			}
			cnt++;
		}

		//一致しなければ０を返す
		if(listKeiyaku.size() == cnt){
			cnt = 0;
		}
		return cnt;
	}

/************************帳票********************************************/
	private void setInsatuCyouhyouSpinnerItem(){
		// Hands the field list to DataManager.setInsatuCyouhyouList and then adds each entry to
		// the adapter in order.
		DataManager.setInsatuCyouhyouList(listInsatuCyouhyou);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout);
		adapter.setDropDownViewResource( R.layout.tenken_tenkou_spinner_dropdown_layout );
		for( String insatuCyouhyou : listInsatuCyouhyou ){
			adapter.add( insatuCyouhyou );
		}

		spinnerInsatuCyouhyou = (Spinner)findViewById( R.id.Spinner_insatu_cyouhyou );
		spinnerInsatuCyouhyou.setAdapter( adapter );
	}

	/**
	 * The first exact match wins. A stored format that is null or not in the list selects position
	 * 0, since String.equals returns false for both.
	 */
	private int getInsatuCyouhyouSpinnerIndex(ArrayList<String> listCyouhyou, String textKeiyaku){
		int cnt = 0;
		for(String Cyouhyou : listCyouhyou){
			if(Cyouhyou.equals(textKeiyaku)){
				break;
			}
			cnt++;
		}

		//一致しなければ０を返す
		if(listCyouhyou.size() == cnt){
			cnt =0;
		}
		return cnt;
	}

	//フラグの処理
	private void setCheckBoxInsatuCyouhyou(int mode){
			//固定テキストファイルを表示するかどうかのフラグ
			if( mode != 2 ){
				// Mode 2 skips the whole method. Mode 1 first toggles the flag, treating null, ""
				// and "0" as off, so off becomes "1" and anything else becomes "0". Other modes
				// only apply the current flag to the views.
				if( mode == 1 ){
					if( systemData.tenkenData.textCyouhyouFreeFormatFlag == null ||
						systemData.tenkenData.textCyouhyouFreeFormatFlag.equals( "" ) ||
						systemData.tenkenData.textCyouhyouFreeFormatFlag.equals( "0" ) ){
						systemData.tenkenData.textCyouhyouFreeFormatFlag = "1";
					}else{
						systemData.tenkenData.textCyouhyouFreeFormatFlag = "0";
					}
				}

				// Any non-empty value other than "0" counts as on and is normalized to "1". For
				// example, "2" checks the box, disables the report spinner and shows the stored
				// file name. Off disables the name view and is normalized to "0".
				if(systemData.tenkenData.textCyouhyouFreeFormatFlag != null &&
				   !systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("") &&
				   !systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("0")){
					checkBoxInsatuCyouhyou.setChecked(true);
					spinnerInsatuCyouhyou.setEnabled(false);
					insatuCyouhyou.setEnabled(true);
					insatuCyouhyou.setText(systemData.tenkenData.textCyouhyouFreeFormatFileName);
					systemData.tenkenData.textCyouhyouFreeFormatFlag = "1";
				}else{
					checkBoxInsatuCyouhyou.setChecked(false);
					spinnerInsatuCyouhyou.setEnabled(true);
					insatuCyouhyou.setEnabled(false);
					systemData.tenkenData.textCyouhyouFreeFormatFlag = "0";

				}
			}
	}


	/**
	 * Offers the names of the files in the DataManager.getSDCardPath directory, followed by a
	 * cancel entry. Picking a file stores its name both in the view and in
	 * tenkenData.textCyouhyouFreeFormatFileName.
	 */
	private void showFileList() {
		// 外部ストレージのディレクトリのstring取得
		final String path =  DataManager.getSDCardPath();

		File dir = new File(path);
		final File[] files = dir.listFiles();
		String[] str_items = new String[files.length + 1];
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			str_items[i] = file.getName();
		}
		// Cancel is appended after the files, so its index equals files.length. The click
		// handler's bounds check makes that choice change nothing.
		str_items[files.length] = "キャンセル";
		new AlertDialog.Builder(this)
				.setTitle("ファイルを選択")
				.setItems(str_items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which < files.length){
							File filePath = files[which];
							String fileName = filePath.toString();
							// Strips the directory prefix from the full path, so only the bare
							// file name is shown and saved.
							fileName = fileName.replaceAll(path + "/", "");
							Toast.makeText(JigyousyoEditActivity.this, "ファイルパス：" +
									"「" + fileName + "」" + "を選択しました。", Toast.LENGTH_LONG).show();
							insatuCyouhyou.setText(fileName);
							systemData.tenkenData.textCyouhyouFreeFormatFileName = fileName;
						}
					}
				}).show();
	}

}
