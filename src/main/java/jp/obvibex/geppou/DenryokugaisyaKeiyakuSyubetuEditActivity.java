/*
 * Edits one contract type in a power company's fee table. onCreate finds the target from the
 * shared systemData positions and this month's reading date, createView fills one input field per
 * property, and the register button copies the fields back and saves the whole company list. The
 * fee table is looked up by the reading-date text each time, so the same date must be in
 * systemData.tenkenData both when the screen opens and when it saves. systemData.mode decides
 * whether saving inserts a new entry or replaces the one at positionKeiyakuSyubetu.
 */
package jp.obvibex.geppou;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.denryokugaisya.DenryokugaisyaEditActivity;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;

public class DenryokugaisyaKeiyakuSyubetuEditActivity extends BaseActivity {
	DenryokugaisyaData dataDenryokugaisya;
	ListView listView;
	TextView textKeiyakuSyubetumei;
	TextView textTenkenKoumokutitle1;
	TextView textTenkenRyoukin1;
	TextView textTenkenKoumokutitle2;
	TextView textTenkenRyoukin2;
	TextView textTenkenKoumokutitle3;
	TextView textTenkenRyoukin3;
	TextView textTenkenKoumokutitle4;
	TextView textTenkenRyoukin4;
	TextView textTenkenKihonryoukin;
	TextView textKeisansiki;
	ArrayList<BaseKeiyaku> listKeiyakuSyubetu;
	ArrayList<JigyousyoData> list;
	boolean bListViewScrollBusy;
	BaseKeiyaku keiyakusyubetu;
	int mode = 0;
	static int position = 0;
	int posDen = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		// レイアウトを設定する
		setLayout( R.layout.denryokugaisya_keiyakusyubetu_edit_activity_layout );

		// 点検モードに変更するフラグをつける
		setFlagTenken();

		super.onCreate( savedInstanceState );

		backActivity = DenryokugaisyaEditActivity.class;

		// 変更対象を取得する
		posDen = systemData.positionDenryokugaisya;
		int posKei = systemData.positionKeiyakuSyubetu;
		// The lookup goes from the company at posDen, to its fee table for the date text in
		// itemKensinKongetuHiduke, to the contract type at posKei. posDen must be within
		// listDenryokugaisyaData, or get throws before any view is built.
		keiyakusyubetu = systemData.listDenryokugaisyaData.get( posDen )
				.getRyokin( systemData.tenkenData.itemKensinKongetuHiduke.text )
				.getKeiyakusyubetu( posKei );

		// createView reads keiyakusyubetu, so it must run after the lookup above.
		createView();

		setFinishFlag();
	}
	private void createView() {
		// 契約種別名
		textKeiyakuSyubetumei = (TextView)findViewById( R.id.textView_keiyakusyubetumei );
		// The name, the titles and the formula pass 0 as the second argument, and the five fee
		// fields pass 1. Each field's current value is wrapped in an Item.
		createTextView( textKeiyakuSyubetumei , 0 , "契約種別名を入力してください" , 10 , new Item( keiyakusyubetu.textKeiyakuSyubetuMei ) );

		// 項目①のタイトル
		textTenkenKoumokutitle1 = (TextView)findViewById( R.id.TextView_koumoku1_title );
		// The four titles map to textMeterTitle indexes 0 to 3, in the same order the register
		// button writes them back.
		createTextView( textTenkenKoumokutitle1 , 0 , "項目①のタイトルを入力してください" , 10 , new Item( keiyakusyubetu.textMeterTitle[0] ) );

		// 項目②のタイトル
		textTenkenKoumokutitle2 = (TextView)findViewById( R.id.TextView_koumoku2_title );
		createTextView( textTenkenKoumokutitle2 , 0 , "項目②のタイトルを入力してください" , 10 , new Item( keiyakusyubetu.textMeterTitle[1] ) );

		// 項目③のタイトル
		textTenkenKoumokutitle3 = (TextView)findViewById( R.id.TextView_koumoku3_title );
		createTextView( textTenkenKoumokutitle3 , 0 , "項目③のタイトルを入力してください" , 10 , new Item( keiyakusyubetu.textMeterTitle[2] ) );

		// 項目④のタイトル
		textTenkenKoumokutitle4 = (TextView)findViewById( R.id.TextView_koumoku4_title );
		createTextView( textTenkenKoumokutitle4 , 0 , "項目④のタイトルを入力してください" , 10 , new Item( keiyakusyubetu.textMeterTitle[3] ) );

		// 基本料金
		textTenkenKihonryoukin = (TextView)findViewById( R.id.TextView_kihonryoukin );
		// Fees are read through getters, and the register button hands the entered text back to
		// the setters as a String.
		createTextView( textTenkenKihonryoukin , 1 , "基本料金を入力してください" , 10 , new Item( keiyakusyubetu.getKihonRyoukin() ) );

		// 項目①の料金
		textTenkenRyoukin1 = (TextView)findViewById( R.id.TextView_ryoukin1 );
		createTextView( textTenkenRyoukin1 , 1 , "項目①の料金を入力してください" , 10 , new Item( keiyakusyubetu.getRyoukin1() ) );

		// 項目②の料金
		textTenkenRyoukin2 = (TextView)findViewById( R.id.TextView_ryoukin2 );
		createTextView( textTenkenRyoukin2 , 1 , "項目②の料金を入力してください" , 10 , new Item( keiyakusyubetu.getRyoukin2() ) );

		// 項目③の料金
		textTenkenRyoukin3 = (TextView)findViewById( R.id.TextView_ryoukin3 );
		createTextView( textTenkenRyoukin3 , 1 , "項目③の料金を入力してください" , 10 , new Item( keiyakusyubetu.getRyoukin3() ) );

		// 項目④の料金
		textTenkenRyoukin4 = (TextView)findViewById( R.id.TextView_ryoukin4 );
		createTextView( textTenkenRyoukin4 , 1 , "項目④の料金を入力してください" , 10 , new Item( keiyakusyubetu.getRyoukin4() ) );

		// 計算式
		textKeisansiki = (TextView)findViewById( R.id.Text_Text_keisansiki );
		createTextView( textKeisansiki , 0 , "計算式を入力してください" , 10 , new Item( keiyakusyubetu.textKeisanSiki ) );
	}
	/**
	 * 登録ボタン
	 */
	@Override
	public void OnClick_TourokuButton() {
		// Every field is copied back, changed or not, before the entry is placed in the fee table.
		keiyakusyubetu.textKeiyakuSyubetuMei = textKeiyakuSyubetumei.getText().toString();
		keiyakusyubetu.textMeterTitle[0] = textTenkenKoumokutitle1.getText().toString();
		keiyakusyubetu.textMeterTitle[1] = textTenkenKoumokutitle2.getText().toString();
		keiyakusyubetu.textMeterTitle[2] = textTenkenKoumokutitle3.getText().toString();
		keiyakusyubetu.textMeterTitle[3] = textTenkenKoumokutitle4.getText().toString();
		keiyakusyubetu.setRyoukin1( textTenkenRyoukin1.getText().toString() );
		keiyakusyubetu.setRyoukin2( textTenkenRyoukin2.getText().toString() );
		keiyakusyubetu.setRyoukin3( textTenkenRyoukin3.getText().toString() );
		keiyakusyubetu.setRyoukin4( textTenkenRyoukin4.getText().toString() );
		keiyakusyubetu.setKihonRyoukin( textTenkenKihonryoukin.getText().toString() );
		keiyakusyubetu.textKeisanSiki = textKeisansiki.getText().toString();
		// A nonzero mode replaces the entry: it removes and re-adds at positionKeiyakuSyubetu, so
		// three entries with position 1 stay three, with index 1 replaced. Mode 0 only inserts, so
		// the same three become four, with the new entry at index 1 and the old one shifted to
		// index 2.
		if ( systemData.mode != 0 ) {
			systemData.listDenryokugaisyaData.get( posDen ).getRyokin( systemData.tenkenData.itemKensinKongetuHiduke.text ).removeKeiyakusyubetu( systemData.positionKeiyakuSyubetu );
			systemData.listDenryokugaisyaData.get( posDen ).getRyokin( systemData.tenkenData.itemKensinKongetuHiduke.text ).addKeiyakusyubetu( systemData.positionKeiyakuSyubetu , keiyakusyubetu );
		} else {
			// 追加
			systemData.listDenryokugaisyaData.get( posDen ).getRyokin( systemData.tenkenData.itemKensinKongetuHiduke.text ).addKeiyakusyubetu( systemData.positionKeiyakuSyubetu , keiyakusyubetu );
		}
		// The whole company list is written, not just this entry, and this happens before the base
		// class handles the register button.
		DataManager.writeDenryokugaisya( this , systemData.listDenryokugaisyaData );
		super.OnClick_TourokuButton();
	}
}
