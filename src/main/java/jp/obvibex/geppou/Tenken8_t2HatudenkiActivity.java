/*
 * Shows the entry screen for one power-generation equipment inspection record and binds each
 * widget to a field of that record. onCreate takes the record index from the "no" extra of the
 * starting intent. getHenatukiData then picks that entry from
 * systemData.tenkenData.listHatudenkiTaiyoukouData, storing a fresh record in the slot when it is
 * empty. createView finds each view by id and passes it, with its prompt and data item, to the
 * base class helpers createTextView or createSpinner. Text fields hold rated conditions, meter
 * readings, leakage current and eight remark lines, while spinners hold inspection marks chosen
 * from the shared systemData.listTenkenKigou.
 */
package jp.obvibex.geppou;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.HatudenkiTaiyoukouData;

/**
 * Editing screen for a single HatudenkiTaiyoukouData; the widget fields below are assigned once in
 * createView and keep a reference to each bound view.
 */
public class Tenken8_t2HatudenkiActivity extends BaseActivity {

	/**
	 * Rated-condition inputs (voltage, power, frequency, three phase currents, meter value,
	 * equipment capacity), then the sold-power and power-company meter readings; Konkai fields
	 * take current readings ①–④ and Zenkai fields the previous ones, as the prompts in createView
	 * show.
	 */
	TextView textSiyouDenatu;
	TextView textSiyouDenryoku;
	TextView textSiyouSyuhasu;
	TextView textSiyouDenryuR;
	TextView textSiyouDenryuS;
	TextView textSiyouDenryuT;
	TextView textSiyouDenryokuryou;
	TextView textSiyouHatudenkiSetubiYouryou;
	TextView textSiyouBaiKonkai1;
	TextView textSiyouBaiKonkai2;
	TextView textSiyouBaiKonkai3;
	TextView textSiyouBaiKonkai4;
	TextView textSiyouBaiZenkai1;
	TextView textSiyouBaiZenkai2;
	TextView textSiyouBaiZenkai3;
	TextView textSiyouBaiZenkai4;
	TextView textSiyouBaiItiniti;
	TextView textSiyouDenKonkai1;
	TextView textSiyouDenKonkai2;
	TextView textSiyouDenKonkai3;
	TextView textSiyouDenKonkai4;
	TextView textSiyouDenZenkai1;
	TextView textSiyouDenZenkai2;
	TextView textSiyouDenZenkai3;
	TextView textSiyouDenZenkai4;
	TextView textSiyouDenDenryoku;

	/**
	 * Bound to the record's itemTenken5MoreDenryu, the leakage-current input, though createView
	 * sets it up alongside the section ④ selector.
	 */
	TextView textTenkenMoreDenryu;

	/**
	 * Mark selectors for inspection sections ① to ④; each is filled from its own list built by
	 * DataManager.setSpinnerItem from the same systemData, so all offer the same kind of choices.
	 */
	Spinner spinnerTenken1DentiArray;
	Spinner spinnerTenken1Yogore;
	Spinner spinnerTenken1Kadai;
	Spinner spinnerTenken1Haisen;
	Spinner spinnerTenken2Tansi;
	Spinner spinnerTenken2Husyoku;
	Spinner spinnerTenken2Haisen;
	Spinner spinnerTenken3Power;
	Spinner spinnerTenken3Husyoku;
	Spinner spinnerTenken3Haisen;
	Spinner spinnerTenken3Tuuki;
	Spinner spinnerTenken3Isyuu;
	Spinner spinnerTenken3Hyouji;
	Spinner spinnerTenken4HatudenJyoutai;

	TextView textTenkenKiji1;
	TextView textTenkenKiji2;
	TextView textTenkenKiji3;
	TextView textTenkenKiji4;
	TextView textTenkenKiji5;
	TextView textTenkenKiji6;
	TextView textTenkenKiji7;
	TextView textTenkenKiji8;

	/**
	 * Mark selectors for the load section, built the same way as the inspection selectors.
	 */
	Spinner spinnerTenkenHukaHaisen;
	Spinner spinnerTenkenHukaKaiheiki;
	Spinner spinnerTenkenHukaHaisenOkugai;
	Spinner spinnerTenkenHukaHaisenOkunai;
	Spinner spinnerTenkenHukaSettisen;
	Spinner spinnerTenkenHukaHaisenkigu;
	Spinner spinnerTenkenHukaSyoumeikigu;
	Spinner spinnerTenkenHukaTeiatu;
	Spinner spinnerTenkenHukaAirCon;

	/**
	 * Record being edited; null until getHenatukiData sets it, after which it is the very object
	 * held in the shared list at the requested index, so the screen and the list refer to one
	 * record.
	 */
	HatudenkiTaiyoukouData Taiyoukou = null;

	/**
	 * The layout and the inspection flag are set before super.onCreate, so they are already in
	 * place while the base class's onCreate runs; backActivity and the title are set after it.
	 * Data loading must precede createView because every binding there reads Taiyoukou, and
	 * setFinishFlag runs only after all views are bound.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.tenken_hatudenki_taiyoukou_activity_layout);

		setFlagTenken();

		super.onCreate(savedInstanceState);
		backActivity = Tenken0_MenuActivity.class;
		
		// systemData is an inherited field, so it is used here after super.onCreate has run.
		setTitle(systemData);

		// データの取得
		getHenatukiData();
		//画面描画
		createView();

		// フラグにセット
		setFinishFlag();

	}

	/**
	 * Trace of the index choice: with no intent at all, no keeps its initial 0 and entry 0 is
	 * used; with an intent lacking the extra, getIntExtra returns the -1 default, the lookup is
	 * skipped and Taiyoukou stays null. With no = 3, entry 3 is fetched and, if unusable,
	 * replaced.
	 */
	private void getHenatukiData() {

		int no = 0;
		Intent i = getIntent();
		if (i != null) {
			no = i.getIntExtra("no", -1);
		}

		// ページ遷移時
		if (no != -1) {
			// The index comes straight from the intent, so the caller has to pass a position that
			// exists in the list.
			Taiyoukou = systemData.tenkenData.listHatudenkiTaiyoukouData.get(no);
			// データが取得できなかったとき
			if (Taiyoukou == null || Taiyoukou.itemSiyouDenatu == null) {

				// A slot counts as empty when it is null or when its itemSiyouDenatu is null, so a
				// record lacking that item is discarded rather than reused. The new record goes
				// back in with set, at the same index, so the list size stays the same and later
				// reads of that slot see this object.
				Taiyoukou = new HatudenkiTaiyoukouData();
				systemData.tenkenData.listHatudenkiTaiyoukouData.set(no, Taiyoukou);
			}
		}

	}

	/**
	 * The call below replaces systemData with the return value of
	 * DataManager.setTenkenKigouListData, which supplies the listTenkenKigou every getSpinnerIndex
	 * call reads; it must stay ahead of the spinner bindings. Each text view then goes to
	 * createTextView with an int flag, a prompt, the number 15 and its data item. Each spinner
	 * goes to createSpinner with an item list, its data item and a start index.
	 */
	private void createView() {

		// 点検区分のリスト取得
		systemData = DataManager.setTenkenKigouListData(this, systemData);

		//使用条件
		textSiyouDenatu = (TextView) findViewById(R.id.textView_siyou_denatu);
		// The flag is 1 for these first seven rated-condition fields and for the remark lines, and
		// 0 for equipment capacity, all meter readings, the day count, usage and leakage current;
		// keep each field's value when adding or moving fields.
		createTextView(textSiyouDenatu, 1, "電圧(V)を入力してください", 15, Taiyoukou.itemSiyouDenatu);
		textSiyouDenryoku = (TextView) findViewById(R.id.textView_siyou_denryoku);
		createTextView(textSiyouDenryoku, 1, "電力(kw)を入力してください", 15, Taiyoukou.itemSiyouDenryoku);
		textSiyouSyuhasu = (TextView) findViewById(R.id.textView_siyou_syuhasu);
		createTextView(textSiyouSyuhasu, 1, "周波数(Hz)を入力してください", 15, Taiyoukou.itemSiyouSyuhasu);
		textSiyouDenryuR = (TextView) findViewById(R.id.textView_siyou_denryu_r);
		createTextView(textSiyouDenryuR, 1, "電流R(A)を入力してください", 15, Taiyoukou.itemSiyouDenryuR);
		textSiyouDenryuS = (TextView) findViewById(R.id.textView_siyou_denryu_s);
		createTextView(textSiyouDenryuS, 1, "電流S(A)を入力してください", 15, Taiyoukou.itemSiyouDenryuS);
		textSiyouDenryuT = (TextView) findViewById(R.id.textView_siyou_denryu_t);
		createTextView(textSiyouDenryuT, 1, "電流T(A)を入力してください", 15, Taiyoukou.itemSiyouDenryuT);
		textSiyouDenryokuryou = (TextView) findViewById(R.id.textView_siyou_denryuryou);
		createTextView(textSiyouDenryokuryou, 1, "電力量計の数値を入力してください", 15, Taiyoukou.itemSiyouDenryokuryou);
		textSiyouHatudenkiSetubiYouryou = (TextView) findViewById(R.id.textView_siyou_hatudensetubiyouryou);
		// Equipment capacity uses flag 0, unlike the seven fields above it.
		createTextView(textSiyouHatudenkiSetubiYouryou, 0, "発電設備容量を入力してください", 15, Taiyoukou.itemSiyouHatudenkiSetubiYouryou);

		//売電明細表
		textSiyouBaiKonkai1 = (TextView) findViewById(R.id.textView_baiden_konkai1);
		// Sold-power block: four current readings here, then four previous readings and the number
		// of days since the last reading.
		createTextView(textSiyouBaiKonkai1, 0, "売電積算 今回指示①を入力してください", 15, Taiyoukou.itemSiyouBaiKonkai1);
		textSiyouBaiKonkai2 = (TextView) findViewById(R.id.textView_baiden_konkai2);
		createTextView(textSiyouBaiKonkai2, 0, "売電積算 今回指示②を入力してください", 15, Taiyoukou.itemSiyouBaiKonkai2);
		textSiyouBaiKonkai3 = (TextView) findViewById(R.id.textView_baiden_konkai3);
		createTextView(textSiyouBaiKonkai3, 0, "売電積算 今回指示③を入力してください", 15, Taiyoukou.itemSiyouBaiKonkai3);
		textSiyouBaiKonkai4 = (TextView) findViewById(R.id.textView_baiden_konkai4);
		createTextView(textSiyouBaiKonkai4, 0, "売電積算 今回指示④を入力してください", 15, Taiyoukou.itemSiyouBaiKonkai4);

		// Previous sold-power readings pair with the current ones above by their ①–④ suffix.
		textSiyouBaiZenkai1 = (TextView) findViewById(R.id.textView_baiden_zenkai1);
		createTextView(textSiyouBaiZenkai1, 0, "売電積算 前回指示①を入力してください", 15, Taiyoukou.itemSiyouBaiZenkai1);
		textSiyouBaiZenkai2 = (TextView) findViewById(R.id.textView_baiden_zenkai2);
		createTextView(textSiyouBaiZenkai2, 0, "売電積算 前回指示②を入力してください", 15, Taiyoukou.itemSiyouBaiZenkai2);
		textSiyouBaiZenkai3 = (TextView) findViewById(R.id.textView_baiden_zenkai3);
		createTextView(textSiyouBaiZenkai3, 0, "売電積算 前回指示③を入力してください", 15, Taiyoukou.itemSiyouBaiZenkai3);
		textSiyouBaiZenkai4 = (TextView) findViewById(R.id.textView_baiden_zenkai4);
		createTextView(textSiyouBaiZenkai4, 0, "売電積算 前回指示④を入力してください", 15, Taiyoukou.itemSiyouBaiZenkai4);
		textSiyouBaiItiniti = (TextView) findViewById(R.id.textView_baiden_nissuu);
		createTextView(textSiyouBaiItiniti, 0, "売電積算 前回からの日数を入力してください", 15, Taiyoukou.itemSiyouBaiItiniti);

		// Power-company block, laid out like the sold-power block but ending with usage instead of
		// a day count.
		textSiyouDenKonkai1 = (TextView) findViewById(R.id.textView_denryoku_konkai1);
		createTextView(textSiyouDenKonkai1, 0, "電力会社 今回指示①を入力してください", 15, Taiyoukou.itemSiyouDenKonkai1);
		textSiyouDenKonkai2 = (TextView) findViewById(R.id.textView_denryoku_konkai2);
		createTextView(textSiyouDenKonkai2, 0, "電力会社 今回指示②を入力してください", 15, Taiyoukou.itemSiyouDenKonkai2);
		textSiyouDenKonkai3 = (TextView) findViewById(R.id.textView_denryoku_konkai3);
		createTextView(textSiyouDenKonkai3, 0, "電力会社 今回指示③を入力してください", 15, Taiyoukou.itemSiyouDenKonkai3);
		textSiyouDenKonkai4 = (TextView) findViewById(R.id.textView_denryoku_konkai4);
		createTextView(textSiyouDenKonkai4, 0, "電力会社 今回指示④を入力してください", 15, Taiyoukou.itemSiyouDenKonkai4);

		textSiyouDenZenkai1 = (TextView) findViewById(R.id.textView_denryoku_zenkai1);
		createTextView(textSiyouDenZenkai1, 0, "電力会社 前回指示①を入力してください", 15, Taiyoukou.itemSiyouDenZenkai1);
		textSiyouDenZenkai2 = (TextView) findViewById(R.id.textView_denryoku_zenkai2);
		createTextView(textSiyouDenZenkai2, 0, "電力会社 前回指示②を入力してください", 15, Taiyoukou.itemSiyouDenZenkai2);
		textSiyouDenZenkai3 = (TextView) findViewById(R.id.textView_denryoku_zenkai3);
		createTextView(textSiyouDenZenkai3, 0, "電力会社 前回指示③を入力してください", 15, Taiyoukou.itemSiyouDenZenkai3);
		textSiyouDenZenkai4 = (TextView) findViewById(R.id.textView_denryoku_zenkai4);
		createTextView(textSiyouDenZenkai4, 0, "電力会社 前回指示④を入力してください", 15, Taiyoukou.itemSiyouDenZenkai4);
		// The usage field is bound to itemSiyouDenDenryoku through the view id
		// textView_denryoku_denryokuryou.
		textSiyouDenDenryoku = (TextView) findViewById(R.id.textView_denryoku_denryokuryou);
		createTextView(textSiyouDenDenryoku, 0, "電力会社 使用電力を入力してください", 15, Taiyoukou.itemSiyouDenDenryoku);

		//点検①
		spinnerTenken1DentiArray = (Spinner) findViewById(R.id.spinner_tenken1_taiyoudentiarray);
		// The start index comes from getSpinnerIndex, which matches the saved text of the item
		// against systemData.listTenkenKigou. Because .text is read on each item, even a freshly
		// created record must have non-null spinner items here. Every spinner calls setSpinnerItem
		// anew, so no two selectors share an item list object.
		createSpinner(spinnerTenken1DentiArray,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenken1DentiArray,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenken1DentiArray.text));
		spinnerTenken1Yogore = (Spinner) findViewById(R.id.spinner_tenken1_yogore);
		createSpinner(spinnerTenken1Yogore,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenken1Yogore,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenken1Yogore.text));
		spinnerTenken1Kadai = (Spinner) findViewById(R.id.spinner_tenken1_husyoku);
		createSpinner(spinnerTenken1Kadai,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenken1Kadai,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenken1Kadai.text));
		spinnerTenken1Haisen = (Spinner) findViewById(R.id.spinner_tenken1_haisen);
		createSpinner(spinnerTenken1Haisen,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenken1Haisen,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenken1Haisen.text));

		//点検②
		spinnerTenken2Tansi = (Spinner) findViewById(R.id.spinner_tenken2_tansi);
		createSpinner(spinnerTenken2Tansi,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenken2Tansi,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenken2Tansi.text));
		spinnerTenken2Husyoku = (Spinner) findViewById(R.id.spinner_tenken2_husyoku);
		createSpinner(spinnerTenken2Husyoku,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenken2Husyoku,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenken2Husyoku.text));
		spinnerTenken2Haisen = (Spinner) findViewById(R.id.spinner_tenken2_haisen);
		createSpinner(spinnerTenken2Haisen,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenken2Haisen,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenken2Haisen.text));

		//点検③
		spinnerTenken3Power = (Spinner) findViewById(R.id.spinner_tenken3_conditioner);
		createSpinner(spinnerTenken3Power,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenken3Power,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenken3Power.text));
		spinnerTenken3Husyoku = (Spinner) findViewById(R.id.spinner_tenken3_husyoku);
		createSpinner(spinnerTenken3Husyoku,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenken3Husyoku,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenken3Husyoku.text));
		spinnerTenken3Haisen = (Spinner) findViewById(R.id.spinner_tenken3_haisen);
		createSpinner(spinnerTenken3Haisen,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenken3Haisen,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenken3Haisen.text));
		spinnerTenken3Tuuki = (Spinner) findViewById(R.id.spinner_tenken3_tuuki);
		createSpinner(spinnerTenken3Tuuki,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenken3Tuuki,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenken3Tuuki.text));
		spinnerTenken3Isyuu = (Spinner) findViewById(R.id.spinner_tenken3_isyuu);
		createSpinner(spinnerTenken3Isyuu,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenken3Isyuu,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenken3Isyuu.text));
		spinnerTenken3Hyouji = (Spinner) findViewById(R.id.spinner_tenken3_hyoujibu);
		createSpinner(spinnerTenken3Hyouji,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenken3Hyouji,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenken3Hyouji.text));

		//点検④
		spinnerTenken4HatudenJyoutai = (Spinner) findViewById(R.id.spinner_tenken3_hatudenjyoutai);
		createSpinner(spinnerTenken4HatudenJyoutai,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenken4HatudenJyoutai,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenken4HatudenJyoutai.text));
		textTenkenMoreDenryu = (TextView) findViewById(R.id.textView_tenken3_moredenryu);
		// The leakage-current input is stored in itemTenken5MoreDenryu, uses flag 0, and is set up
		// right after the section ④ selector.
		createTextView(textTenkenMoreDenryu, 0, "漏れ電流を入力してください", 15, Taiyoukou.itemTenken5MoreDenryu);

		//負荷
		spinnerTenkenHukaHaisen = (Spinner) findViewById(R.id.spinner_huka_haidenban);
		// The load-section selectors use the same item-list and start-index pattern as the
		// inspection selectors, each reading its own record item.
		createSpinner(spinnerTenkenHukaHaisen,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenkenHukaHaisen,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenkenHukaHaisen.text));
		spinnerTenkenHukaKaiheiki = (Spinner) findViewById(R.id.spinner_huka_kaiheiki);
		createSpinner(spinnerTenkenHukaKaiheiki,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenkenHukaKaiheiki,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenkenHukaKaiheiki.text));
		spinnerTenkenHukaHaisenOkugai = (Spinner) findViewById(R.id.spinner_huka_haisenokugai);
		createSpinner(spinnerTenkenHukaHaisenOkugai,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenkenHukaHaisenOkugai,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenkenHukaHaisenOkugai.text));
		spinnerTenkenHukaHaisenOkunai = (Spinner) findViewById(R.id.spinner_huka_haisenokunai);
		createSpinner(spinnerTenkenHukaHaisenOkunai,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenkenHukaHaisenOkunai,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenkenHukaHaisenOkunai.text));
		spinnerTenkenHukaSettisen = (Spinner) findViewById(R.id.spinner_huka_settisen);
		createSpinner(spinnerTenkenHukaSettisen,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenkenHukaSettisen,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenkenHukaSettisen.text));
		spinnerTenkenHukaHaisenkigu = (Spinner) findViewById(R.id.spinner_huka_haisenkigu);
		createSpinner(spinnerTenkenHukaHaisenkigu,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenkenHukaHaisenkigu,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenkenHukaHaisenkigu.text));
		spinnerTenkenHukaSyoumeikigu = (Spinner) findViewById(R.id.spinner_huka_syoumeikigu);
		createSpinner(spinnerTenkenHukaSyoumeikigu,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenkenHukaSyoumeikigu,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenkenHukaSyoumeikigu.text));
		spinnerTenkenHukaTeiatu = (Spinner) findViewById(R.id.spinner_huka_teiatu);
		createSpinner(spinnerTenkenHukaTeiatu,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenkenHukaTeiatu,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenkenHukaTeiatu.text));
		spinnerTenkenHukaAirCon = (Spinner) findViewById(R.id.spinner_huka_aircon);
		createSpinner(spinnerTenkenHukaAirCon,
				DataManager.setSpinnerItem(this, systemData),
				Taiyoukou.itemTenkenHukaAirCon,
				DataManager.getSpinnerIndex(systemData.listTenkenKigou, Taiyoukou.itemTenkenHukaAirCon.text));

		//点検記事
		textTenkenKiji1 = (TextView) findViewById(R.id.TextView_kiji_1);
		createTextView(textTenkenKiji1, 1, "記事１行目を入力してください", 15, Taiyoukou.itemTenkenKiji1);
		textTenkenKiji2 = (TextView) findViewById(R.id.TextView_kiji_2);
		createTextView(textTenkenKiji2, 1, "記事２行目を入力してください", 15, Taiyoukou.itemTenkenKiji2);
		textTenkenKiji3 = (TextView) findViewById(R.id.TextView_kiji_3);
		createTextView(textTenkenKiji3, 1, "記事３行目を入力してください", 15, Taiyoukou.itemTenkenKiji3);
		textTenkenKiji4 = (TextView) findViewById(R.id.TextView_kiji_4);
		createTextView(textTenkenKiji4, 1, "記事４行目を入力してください", 15, Taiyoukou.itemTenkenKiji4);
		textTenkenKiji5 = (TextView) findViewById(R.id.TextView_kiji_5);
		createTextView(textTenkenKiji5, 1, "記事５行目", 15, Taiyoukou.itemTenkenKiji5);
		textTenkenKiji6 = (TextView) findViewById(R.id.TextView_kiji_6);
		createTextView(textTenkenKiji6, 1, "記事６行目", 15, Taiyoukou.itemTenkenKiji6);
		textTenkenKiji7 = (TextView) findViewById(R.id.TextView_kiji_7);
		createTextView(textTenkenKiji7, 1, "記事７行目", 15, Taiyoukou.itemTenkenKiji7);
		textTenkenKiji8 = (TextView) findViewById(R.id.TextView_kiji_8);
		createTextView(textTenkenKiji8, 1, "記事８行目", 15, Taiyoukou.itemTenkenKiji8);

	}

}
