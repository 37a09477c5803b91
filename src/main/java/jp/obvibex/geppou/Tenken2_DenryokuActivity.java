/*
 * Shows five electricity-related inspection items from systemData.tenkenData in TextViews set up
 * through createTextView, then lets systemData.format apply its settings to this screen. Edited
 * values return to systemData at two points. onStop copies the meter-reading date and recomputes
 * the related data through DataManager.setKensinYMDDenryokuryou, but only when editKensinbi
 * reports an edit. DataCopy copies the contract fixed year-month.
 */
package jp.obvibex.geppou;

import android.os.Bundle;
import android.widget.TextView;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.geppou.Data.DataManager;

public class Tenken2_DenryokuActivity extends BaseActivity {

	TextView textTenkenKensinBi;
	TextView textTenkenJyouritu;
	TextView textTenkenKeiyakuDenryoku;
	TextView textTenkenKeiyakuKakuteiYM;
	TextView textTenkenYouryou;

	/**
	 * Only the reading-date field is created with this IsEdit object, so only that field's edits
	 * are tracked for onStop.
	 */
	IsEdit editKensinbi = new IsEdit();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.tenken_denryokuryou_activity_layout);
		setFlagTenken();
		super.onCreate(savedInstanceState);
		backActivity = Tenken0_MenuActivity.class;
	
		setTitle(systemData);
		
		createView();

		setFinishFlag();
	}

	@Override
	public void onStop() {
		super.onStop();

		// テンポラリ⇒本体へ退避 Activity->SystemData
		if(editKensinbi.edit){
			systemData.tenkenData.itemKensinbi.text = textTenkenKensinBi.getText().toString();
			DataManager.setKensinYMDDenryokuryou(systemData);
		}
	}

	private void createView() {
		// 電力会社　確定日
		textTenkenKensinBi = (TextView) findViewById(R.id.textView_kensin_keiyakudenryoku);
		createTextView(textTenkenKensinBi, 1, "電力会社 確定日を入力してください", 15, systemData.tenkenData.itemKensinbi, editKensinbi);

		// 乗率
		textTenkenJyouritu = (TextView) findViewById(R.id.textView_tenken_jyouritu);
		createTextView(textTenkenJyouritu, 1, "乗率を入力してください", 15, systemData.tenkenData.itemJyouritu);

		// 契約電力
		textTenkenKeiyakuDenryoku = (TextView) findViewById(R.id.textView_tenken_keiyakudenryoku);
		createTextView(textTenkenKeiyakuDenryoku, 1, "契約電力を入力してください", 15, systemData.tenkenData.itemKeiyakuDenryoku);

		// 契約確定年月
		textTenkenKeiyakuKakuteiYM = (TextView) findViewById(R.id.textView_tenken_keiyakudenryoku_kakutei);
		createTextView(textTenkenKeiyakuKakuteiYM, 4, "契約確定年月を入力してください", 15, systemData.tenkenData.itemKeiyakuDenryokuKakuteiYM);

		// 設備容量
		textTenkenYouryou = (TextView) findViewById(R.id.textView_tenken_setubiyouryou);
		createTextView(textTenkenYouryou, 1, "設備容量を入力してください", 15, systemData.tenkenData.itemSetubiYouryou);

		// Runs after all five fields exist, so the format object can act on the views just found.
		systemData.format.setTenken2_Denryokuryou(this, systemData);
	}

	@Override
	public void DataCopy(){
		// テンポラリ⇒本体へ退避 Activity->SystemData
		systemData.tenkenData.itemKeiyakuDenryokuKakuteiYM.text = textTenkenKeiyakuKakuteiYM.getText().toString();
	}
	
}
