/*
 * Loads one entry of systemData.tenkenData.listHatudenkiHijyouyouData, picked by the intent's "no"
 * extra, and binds its fields to the text views and spinners of the tenken_hatudenki_hijyouyou1
 * layout. When the slot is missing or its itemMeisyou is null, a new HatudenkiHijyouyouData is
 * created and stored in that slot. Whenever a record is found or created, the screen edits the
 * same object that the shared list holds. onCreate fixes the order: layout and inspection flag,
 * super.onCreate, title, record lookup, widget building, then the finish-status setup. Every
 * spinner draws on systemData, which createView refreshes with the check-mark list before building
 * any widget.
 */
package jp.obvibex.geppou;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.HatudenkiHijyouyouData;

/**
 * 発電機（非常用）点検画面 1
 */
public class Tenken8_hjHatudenki1Activity extends BaseActivity {

	/**
	 * TextView 各テキストビューを定義
	 */
	TextView textMeisyou, textDenatu, textSyuturyoku, textRuiseki,
			textSidoumaeHatudenDenatu, textUntencyuGendouYuatu,
			textUntencyuGendouSuion, textUntencyuGendouYuon,
			textUntencyuGendouHounetu, textUntencyuGendouKaiten,
			textUntencyuHatudenDenatu, textUntencyuHatudenDenryu,
			textUntencyuHatudenSyuhasu, textNenpi, textKiji1, textKiji2,
			textKiji3, textKiji4, textKiji5, textKiji6, textKiji7, textKiji8,
			textKiji9, textKiji10;

	/**
	 * Spinner 各スピナーを定義
	 */
	Spinner spinnerSidoumaeSeigyoHaisen, spinnerSidoumaeSeigyoKiki,
			spinnerSidoumaeSeigyoHyouji, spinnerSidoumaeGendouReikyaku,
			spinnerSidoumaeGendouJyunkatu, spinnerSidoumaeGendouNenryou,
			spinnerSidoumaeGendouKiki, spinnerSidoumaeHatudenBurasi,
			spinnerSidoumaeHatudenHaisen, spinnerSidoumaeHatudenKiki,
			spinnerSidoumaeHatudenGaikan, spinnerSidoumaeHatudenEkii,
			spinnerSidoumaeHatudenHijyu, spinnerSidoumaeHatudenDenatu,
			spinnerSidoumaeHatudenKintou, spinnerSidoumaeJyudenki,
			spinnerSidoumaeHuka, spinnerSidoujiSyohatu, spinnerSidoujiGendouIdol,
			spinnerSidoujiHatudenDenki, spinnerSidoujiGendouOto,
			spinnerSidoujiHatudenOto, spinnerUntencyuGendouYuatu,
			spinnerUntencyuGendouSuion, spinnerUntencyuGendouYuon,
			spinnerUntencyuGendouHounetu, spinnerUntencyuGendouKaiten,
			spinnerUntencyuHatudenDenatu, spinnerUntencyuHatudenDenryu,
			spinnerUntencyuHatudenSyuhasu, spinnerUntencyuHatudenBurasi,
			spinnerUntencyuHatudenOndoMaki, spinnerUntencyuHatudenOndoJiku,
			spinnerUntencyuHatudenHogo, spinnerUntencyuGendouHogo,
			spinnerUntencyuGendouOto, spinnerTeisiji;

	/**
	 * 発電機（非常用）データ反映
	 */
	HatudenkiHijyouyouData HiJyouyou = null;

	/**
	 * The steps run in a fixed order. createView dereferences HiJyouyou and its item fields, so
	 * getHenatukiData has to run before it. setTitle, getHenatukiData and createView all read
	 * systemData, and each of them is called only after super.onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// setLayout and setFlagTenken are called before super.onCreate, so both values are already
		// set when the base onCreate runs. Moving them below the super call changes what the base
		// class sees during its own setup.
		setLayout(R.layout.tenken_hatudenki_hijyouyou1_activity_layout);
		setFlagTenken();
		super.onCreate(savedInstanceState);

		// 戻り先の設定
		backActivity = Tenken0_MenuActivity.class;
		// setTitle receives only systemData and not HiJyouyou, so it can run before the generator
		// record is looked up.
		setTitle(systemData);

		// Resolves HiJyouyou before createView reads it. If the intent exists but carries no "no"
		// extra, the lookup is skipped and HiJyouyou keeps its initial null.
		getHenatukiData();
		// 発電機(非常用)データを画面に
		createView();

		// 完了ステータスボタンの設定
		setFinishFlag();
	}

	/**
	 * Resolves HiJyouyou from the index in the intent. Example with a list of 3 entries and no =
	 * 1: if entry 1 has a non-null itemMeisyou it is reused as is; if its itemMeisyou is null it
	 * is replaced in the list by a fresh object, and the screen edits that new object.
	 */
	private void getHenatukiData() {
		// インテントを取得
		Intent intent = getIntent();
		// The index starts at 0, not -1. If getIntent() returns null the extra is never read, and
		// entry 0 is loaded. When an intent exists, a missing extra yields the default -1 instead.
		int no = 0;
		if (null != intent) {
			// インテントから値（発電機のNO）を取得
			no = intent.getIntExtra("no", -1);
		}

		// -1 is the only value treated as "no generator chosen". Any other index reaches the
		// lookup, including one past the end of the list.
		if (no != -1) {
			// get(no) throws IndexOutOfBoundsException when no is at or beyond the list size. The
			// catch absorbs it and HiJyouyou stays null, which sends control into the replacement
			// branch below.
			try {
				/* データの取得 */
				this.HiJyouyou = systemData.tenkenData.listHatudenkiHijyouyouData
						.get(no);

			} catch (Exception e) {
				// The exception's string is built and dropped. Nothing is logged or rethrown, so a
				// failed lookup leads straight to the null check below with no other trace.
				e.toString();
			}
			// An entry whose itemMeisyou is null is treated the same as a missing one. Replacing
			// it with a new HatudenkiHijyouyouData discards everything else the old entry held,
			// not just its name.
			if (this.HiJyouyou == null || this.HiJyouyou.itemMeisyou == null) {
				// One object is both assigned to the field and stored in the list. Later edits
				// made through HiJyouyou are therefore seen by any code that reads the list entry
				// at no.
				this.HiJyouyou = new HatudenkiHijyouyouData();
				// Runs when get(no) failed or returned an entry with a null itemMeisyou. An
				// existing slot at no is overwritten with set(no, ...); otherwise add(no, ...)
				// appends. These calls are outside the
				// try, so no must not exceed the list size. With 2 entries, no = 2 appends a third
				// entry, while no = 5 throws IndexOutOfBoundsException.
				if (no < systemData.tenkenData.listHatudenkiHijyouyouData.size()) {
					systemData.tenkenData.listHatudenkiHijyouyouData.set(no,
							this.HiJyouyou);
				} else {
					systemData.tenkenData.listHatudenkiHijyouyouData.add(no,
							this.HiJyouyou);
				}
			}

		}
	}

	/**
	 * 画面を描画する
	 */
	private void createView() {
		// 点検記号リストをセットする。
		this.systemData = DataManager
				.setTenkenKigouListData(this, systemData);

		/** 発電機名称(通称)を入力してください */
		this.textMeisyou = (TextView) findViewById(R.id.textView_hj_hatudenki_meisyou);
		// By this point setTenkenKigouListData has replaced systemData with its return value. That
		// call must stay ahead of the spinners, because they read systemData.listTenkenKigou. The
		// name field passes 0 as the second argument, as do the ten 記事 lines. The other text views
		// in this method pass 1, and every call passes 15.
		createTextView(this.textMeisyou, 0,
				"発電機名称(通称)を入力してください", 15, this.HiJyouyou.itemMeisyou);

		/** 電圧(V)を入力してください */
		this.textDenatu = (TextView) findViewById(R.id.textView_hj_hatudenki_denatu);
		createTextView(this.textDenatu, 1,
				"電圧(V)を入力してください", 15, this.HiJyouyou.itemDenatu);

		/** 発電機 出力を入力してください */
		this.textSyuturyoku = (TextView) findViewById(R.id.textView_hj_hatudenki_syuturyoku);
		createTextView(this.textSyuturyoku, 1,
				"発電機 出力(kVA)を入力してください", 15, this.HiJyouyou.itemSyuturyoku);

		/** 累積時間(h)を入力してください */
		this.textRuiseki = (TextView) findViewById(R.id.textView_hj_hatudenki_ruiseki);
		// Like the three views above it, this one receives a plain item field. The spinners below
		// instead read the .text of their item, so their items must be non-null objects.
		createTextView(this.textRuiseki, 1,
				"累積時間(h)を入力してください", 15, this.HiJyouyou.itemRuiseki);

		/** 始動前 */
		/** スピナーセット（制御盤 配線） */
		this.spinnerSidoumaeSeigyoHaisen = (Spinner) findViewById(R.id.spinner_hj_mae_seigyo_haisen);
		// Each spinner follows the same three steps. setSpinnerItem builds its adapter from
		// systemData. getSpinnerIndex finds the item's stored text within
		// systemData.listTenkenKigou. createSpinner then receives the widget, the adapter, the
		// data item and that index. setSpinnerItem is called again for every spinner, not shared.
		ArrayAdapter<String> adapterMS = DataManager.setSpinnerItem(this,
				systemData);
		// Only the item's text is passed here. The starting position therefore comes from the
		// stored mark string together with the current listTenkenKigou, not from a saved position.
		// Reading .text dereferences itemSidoumaeSeigyoHaisen, which must not be null.
		int idxMS = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoumaeSeigyoHaisen.text);
		// createSpinner receives the data item itself, not only its text, along with the starting
		// index computed just above.
		createSpinner(this.spinnerSidoumaeSeigyoHaisen, adapterMS,
				this.HiJyouyou.itemSidoumaeSeigyoHaisen, idxMS);

		/** スピナーセット（制御盤 機器） */
		this.spinnerSidoumaeSeigyoKiki = (Spinner) findViewById(R.id.spinner_hj_mae_seigyo_kiki);
		ArrayAdapter<String> adapterSK = DataManager.setSpinnerItem(this,
				systemData);
		int idxSK = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoumaeSeigyoKiki.text);
		createSpinner(this.spinnerSidoumaeSeigyoKiki, adapterSK,
				this.HiJyouyou.itemSidoumaeSeigyoKiki, idxSK);

		/** スピナーセット（制御盤 表示灯） */
		this.spinnerSidoumaeSeigyoHyouji = (Spinner) findViewById(R.id.spinner_hj_mae_seigyo_hyoujitou);
		ArrayAdapter<String> adapterHY = DataManager.setSpinnerItem(this,
				systemData);
		int idxHY = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoumaeSeigyoHyouji.text);
		createSpinner(this.spinnerSidoumaeSeigyoHyouji, adapterHY,
				this.HiJyouyou.itemSidoumaeSeigyoHyouji, idxHY);

		/** スピナーセット（原動機 冷却水） */
		this.spinnerSidoumaeGendouReikyaku = (Spinner) findViewById(R.id.spinner_hj_mae_gendou_reikyakusui);
		ArrayAdapter<String> adapterRE = DataManager.setSpinnerItem(this,
				systemData);
		int idxRE = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoumaeGendouReikyaku.text);
		createSpinner(this.spinnerSidoumaeGendouReikyaku, adapterRE,
				this.HiJyouyou.itemSidoumaeGendouReikyaku, idxRE);

		/** スピナーセット（原動機 潤滑） */
		this.spinnerSidoumaeGendouJyunkatu = (Spinner) findViewById(R.id.spinner_hj_mae_gendou_jyunkatu);
		ArrayAdapter<String> adapterJY = DataManager.setSpinnerItem(this,
				systemData);
		int idxJY = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoumaeGendouJyunkatu.text);
		createSpinner(this.spinnerSidoumaeGendouJyunkatu, adapterJY,
				this.HiJyouyou.itemSidoumaeGendouJyunkatu, idxJY);

		/** スピナーセット（原動機 燃料） */
		this.spinnerSidoumaeGendouNenryou = (Spinner) findViewById(R.id.spinner_hj_mae_gendou_nenryou);
		ArrayAdapter<String> adapterNR = DataManager.setSpinnerItem(this,
				systemData);
		int idxNR = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoumaeGendouNenryou.text);
		createSpinner(this.spinnerSidoumaeGendouNenryou, adapterNR,
				this.HiJyouyou.itemSidoumaeGendouNenryou, idxNR);

		/** スピナーセット（原動機 機器） */
		this.spinnerSidoumaeGendouKiki = (Spinner) findViewById(R.id.spinner_hj_mae_gendou_kiki);
		ArrayAdapter<String> adapterMK = DataManager.setSpinnerItem(this,
				systemData);
		int idxMK = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoumaeGendouKiki.text);
		createSpinner(this.spinnerSidoumaeGendouKiki, adapterMK,
				this.HiJyouyou.itemSidoumaeGendouKiki, idxMK);

		/** スピナーセット（発電機 ブラシ） */
		this.spinnerSidoumaeHatudenBurasi = (Spinner) findViewById(R.id.spinner_hj_mae_hatuden_burasi);
		// The 始動前 spinners repeat the pattern of the first one with a different view id and item
		// field. When adding a check, copy all three steps and give the adapter and index locals
		// new, unused names.
		ArrayAdapter<String> adapterBU = DataManager.setSpinnerItem(this,
				systemData);
		int idxBU = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoumaeHatudenBurasi.text);
		createSpinner(this.spinnerSidoumaeHatudenBurasi, adapterBU,
				this.HiJyouyou.itemSidoumaeHatudenBurasi, idxBU);

		/** スピナーセット（発電機 配線） */
		this.spinnerSidoumaeHatudenHaisen = (Spinner) findViewById(R.id.spinner_hj_mae_hatuden_haisen);
		ArrayAdapter<String> adapterHA = DataManager.setSpinnerItem(this,
				systemData);
		int idxHA = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoumaeHatudenHaisen.text);
		createSpinner(this.spinnerSidoumaeHatudenHaisen, adapterHA,
				this.HiJyouyou.itemSidoumaeHatudenHaisen, idxHA);

		/** スピナーセット（発電機 機器） */
		this.spinnerSidoumaeHatudenKiki = (Spinner) findViewById(R.id.spinner_hj_mae_hatuden_kiki);
		ArrayAdapter<String> adapterHK = DataManager.setSpinnerItem(this,
				systemData);
		int idxHK = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoumaeHatudenKiki.text);
		createSpinner(this.spinnerSidoumaeHatudenKiki, adapterHK,
				this.HiJyouyou.itemSidoumaeHatudenKiki, idxHK);

		/** スピナーセット（蓄電池 外観） */
		this.spinnerSidoumaeHatudenGaikan = (Spinner) findViewById(R.id.spinner_hj_mae_tikuden_gaikan);
		// From here through the 均等 spinner, views whose ids contain tikuden are bound to
		// itemSidoumaeHatuden* fields. Pair each id with its field as written here rather than by
		// matching names.
		ArrayAdapter<String> adapterGA = DataManager.setSpinnerItem(this,
				systemData);
		int idxGA = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoumaeHatudenGaikan.text);
		createSpinner(this.spinnerSidoumaeHatudenGaikan, adapterGA,
				this.HiJyouyou.itemSidoumaeHatudenGaikan, idxGA);

		/** スピナーセット（蓄電池 液位） */
		this.spinnerSidoumaeHatudenEkii = (Spinner) findViewById(R.id.spinner_hj_mae_tikuden_ekii);
		ArrayAdapter<String> adapterEK = DataManager.setSpinnerItem(this,
				systemData);
		int idxEK = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoumaeHatudenEkii.text);
		createSpinner(this.spinnerSidoumaeHatudenEkii, adapterEK,
				this.HiJyouyou.itemSidoumaeHatudenEkii, idxEK);

		/** スピナーセット（蓄電池 比重） */
		this.spinnerSidoumaeHatudenHijyu = (Spinner) findViewById(R.id.spinner_hj_mae_tikuden_hijyuu);
		ArrayAdapter<String> adapterHI = DataManager.setSpinnerItem(this,
				systemData);
		int idxHI = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoumaeHatudenHijyu.text);
		createSpinner(this.spinnerSidoumaeHatudenHijyu, adapterHI,
				this.HiJyouyou.itemSidoumaeHatudenHijyu, idxHI);

		/** スピナーセット（蓄電池 電圧） */
		this.spinnerSidoumaeHatudenDenatu = (Spinner) findViewById(R.id.spinner_hj_mae_tikuden_denatu);
		ArrayAdapter<String> adapterDE = DataManager.setSpinnerItem(this,
				systemData);
		int idxDE = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoumaeHatudenDenatu.text);
		createSpinner(this.spinnerSidoumaeHatudenDenatu, adapterDE,
				this.HiJyouyou.itemSidoumaeHatudenDenatu, idxDE);

		/** 蓄電池 電圧(V)を入力してください */
		this.textSidoumaeHatudenDenatu = (TextView) findViewById(R.id.TextView_hj_mae_tikuden_denatu);
		// This view pairs with the spinner just above. The spinner holds the mark in
		// itemSidoumaeHatudenDenatu, and this view holds the typed value in the separate
		// itemTSidoumaeHatudenDenatu field. The same spinner-then-text pairing, each text view
		// backed by an itemT-prefixed field, repeats in the 運転中 group.
		createTextView(this.textSidoumaeHatudenDenatu,
				1, "蓄電池 電圧(V)を入力してください",
				15, this.HiJyouyou.itemTSidoumaeHatudenDenatu);

		/** スピナーセット（蓄電池 均等） */
		this.spinnerSidoumaeHatudenKintou = (Spinner) findViewById(R.id.spinner_hj_mae_tikuden_kintou);
		ArrayAdapter<String> adapterKI = DataManager.setSpinnerItem(this,
				systemData);
		int idxKI = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoumaeHatudenKintou.text);
		createSpinner(this.spinnerSidoumaeHatudenKintou, adapterKI,
				this.HiJyouyou.itemSidoumaeHatudenKintou, idxKI);

		/** スピナーセット（充電器） */
		this.spinnerSidoumaeJyudenki = (Spinner) findViewById(R.id.spinner_hj_mae_jyudenki);
		ArrayAdapter<String> adapterJU = DataManager.setSpinnerItem(this,
				systemData);
		int idxJU = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoumaeJyudenki.text);
		// 充電器 and 負荷 close the 始動前 group. Both take a mark only and have no matching text view.
		createSpinner(this.spinnerSidoumaeJyudenki, adapterJU,
				this.HiJyouyou.itemSidoumaeJyudenki, idxJU);

		/** スピナーセット（負荷） */
		this.spinnerSidoumaeHuka = (Spinner) findViewById(R.id.spinner_hj_mae_huka);
		ArrayAdapter<String> adapterFK = DataManager.setSpinnerItem(this,
				systemData);
		int idxFK = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoumaeHuka.text);
		createSpinner(this.spinnerSidoumaeHuka, adapterFK,
				this.HiJyouyou.itemSidoumaeHuka, idxFK);

		/** 始動時 */
		/** スピナーセット（始動時 初発） */
		this.spinnerSidoujiSyohatu = (Spinner) findViewById(R.id.spinner_hj_sidouji_gendou_syohatu);
		// The 始動時 group holds five spinners (初発, アイドル運転, 原動機 音, 発電機 電気, 発電機 音) and no text view,
		// so none of these checks records a typed value.
		ArrayAdapter<String> adapterSY = DataManager.setSpinnerItem(this,
				systemData);
		int idxSY = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoujiSyohatu.text);
		createSpinner(this.spinnerSidoujiSyohatu, adapterSY,
				this.HiJyouyou.itemSidoujiSyohatu, idxSY);

		/** スピナーセット（原動機 アイドル運転） */
		this.spinnerSidoujiGendouIdol = (Spinner) findViewById(R.id.spinner_hj_sidouji_gendou_idol);
		ArrayAdapter<String> adapterID = DataManager.setSpinnerItem(this,
				systemData);
		int idxID = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoujiGendouIdol.text);
		createSpinner(this.spinnerSidoujiGendouIdol, adapterID,
				this.HiJyouyou.itemSidoujiGendouIdol, idxID);

		/** スピナーセット（原動機 音） */
		this.spinnerSidoujiGendouOto = (Spinner) findViewById(R.id.spinner_hj_sidouji_gendou_oto);
		ArrayAdapter<String> adapterGO = DataManager.setSpinnerItem(this,
				systemData);
		int idxGO = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoujiGendouOto.text);
		createSpinner(this.spinnerSidoujiGendouOto, adapterGO,
				this.HiJyouyou.itemSidoujiGendouOto, idxGO);

		/** スピナーセット（発電機 電気） */
		this.spinnerSidoujiHatudenDenki = (Spinner) findViewById(R.id.spinner_hj_sidouji_hatuden_denki);
		ArrayAdapter<String> adapterDN = DataManager.setSpinnerItem(this,
				systemData);
		int idxDN = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoujiHatudenDenki.text);
		createSpinner(this.spinnerSidoujiHatudenDenki, adapterDN,
				this.HiJyouyou.itemSidoujiHatudenDenki, idxDN);

		/** スピナーセット（発電機 音） */
		this.spinnerSidoujiHatudenOto = (Spinner) findViewById(R.id.spinner_hj_sidouji_hatuden_oto);
		ArrayAdapter<String> adapterHO = DataManager.setSpinnerItem(this,
				systemData);
		int idxHO = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemSidoujiHatudenOto.text);
		createSpinner(this.spinnerSidoujiHatudenOto, adapterHO,
				this.HiJyouyou.itemSidoujiHatudenOto, idxHO);

		/** 運転中 */
		/** スピナーセット（原動機 油圧） */
		this.spinnerUntencyuGendouYuatu = (Spinner) findViewById(R.id.spinner_hj_unten_gendou_yuatu);
		// The 運転中 group alternates for its measured items: a spinner for the mark, then a text
		// view for the value. The text view's field carries an itemT prefix, and both read the
		// same HiJyouyou.
		ArrayAdapter<String> adapterUY = DataManager.setSpinnerItem(this,
				systemData);
		int idxUY = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemUntencyuGendouYuatu.text);
		createSpinner(this.spinnerUntencyuGendouYuatu, adapterUY,
				this.HiJyouyou.itemUntencyuGendouYuatu, idxUY);

		/** 原動機 油圧(MPa)を入力してください */
		this.textUntencyuGendouYuatu = (TextView) findViewById(R.id.TextView_hj_unten_gendou_yuatu);
		createTextView(this.textUntencyuGendouYuatu, 1,
				"原動機 油圧(MPa)を入力してください", 15,
				this.HiJyouyou.itemTUntencyuGendouYuatu);

		/** スピナーセット（原動機 水温） */
		this.spinnerUntencyuGendouSuion = (Spinner) findViewById(R.id.spinner_hj_unten_gendou_suion);
		ArrayAdapter<String> adapterUS = DataManager.setSpinnerItem(this,
				systemData);
		int idxUS = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemUntencyuGendouSuion.text);
		createSpinner(this.spinnerUntencyuGendouSuion, adapterUS,
				this.HiJyouyou.itemUntencyuGendouSuion, idxUS);

		/** 原動機 水温(℃)を入力してください */
		this.textUntencyuGendouSuion = (TextView) findViewById(R.id.TextView_hj_unten_gendou_suion);
		createTextView(this.textUntencyuGendouSuion, 1,
				"原動機 水温(℃)を入力してください", 15,
				this.HiJyouyou.itemTUntencyuGendouSuion);

		/** スピナーセット（原動機 油温） */
		this.spinnerUntencyuGendouYuon = (Spinner) findViewById(R.id.spinner_hj_unten_gendou_yuon);
		ArrayAdapter<String> adapterUO = DataManager.setSpinnerItem(this,
				systemData);
		int idxUO = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemUntencyuGendouYuon.text);
		createSpinner(this.spinnerUntencyuGendouYuon, adapterUO,
				this.HiJyouyou.itemUntencyuGendouYuon, idxUO);

		/** 原動機 油温(℃)を入力してください */
		this.textUntencyuGendouYuon = (TextView) findViewById(R.id.TextView_hj_unten_gendou_yuon);
		createTextView(this.textUntencyuGendouYuon, 1,
				"原動機 油温(℃)を入力してください", 15,
				this.HiJyouyou.itemTUntencyuGendouYuon);

		/** スピナーセット（放熱機 温度） */
		this.spinnerUntencyuGendouHounetu = (Spinner) findViewById(R.id.spinner_hj_unten_gendou_hounetu);
		ArrayAdapter<String> adapterUH = DataManager.setSpinnerItem(this,
				systemData);
		int idxUH = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemUntencyuGendouHounetu.text);
		createSpinner(this.spinnerUntencyuGendouHounetu, adapterUH,
				this.HiJyouyou.itemUntencyuGendouHounetu, idxUH);

		/** 放熱機 温度(℃)を入力してください */
		this.textUntencyuGendouHounetu = (TextView) findViewById(R.id.TextView_hj_unten_gendou_hounetu);
		createTextView(this.textUntencyuGendouHounetu,
				1, "放熱機 温度(℃)を入力してください",
				15, this.HiJyouyou.itemTUntencyuGendouHounetu);

		/** スピナーセット（原動機 回転速度） */
		this.spinnerUntencyuGendouKaiten = (Spinner) findViewById(R.id.spinner_hj_unten_gendou_kaiten);
		ArrayAdapter<String> adapterUK = DataManager.setSpinnerItem(this,
				systemData);
		int idxUK = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemUntencyuGendouKaiten.text);
		createSpinner(this.spinnerUntencyuGendouKaiten, adapterUK,
				this.HiJyouyou.itemUntencyuGendouKaiten, idxUK);

		/** 原動機 回転速度を入力してください */
		this.textUntencyuGendouKaiten = (TextView) findViewById(R.id.TextView_hj_unten_gendou_kaiten);
		createTextView(this.textUntencyuGendouKaiten,
				1, "原動機 回転速度(min-1)を入力してください",
				15, this.HiJyouyou.itemTUntencyuGendouKaiten);

		/** スピナーセット（原動機 保護） */
		this.spinnerUntencyuGendouHogo = (Spinner) findViewById(R.id.spinner_hj_unten_gendou_hogo);
		// itemUntencyuGendouHogo and itemUntencyuGendouOto get a spinner only. No matching itemT
		// field is bound to a text view for them.
		ArrayAdapter<String> adapterUP = DataManager.setSpinnerItem(this,
				systemData);
		int idxUP = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemUntencyuGendouHogo.text);
		createSpinner(this.spinnerUntencyuGendouHogo, adapterUP,
				this.HiJyouyou.itemUntencyuGendouHogo, idxUP);

		/** スピナーセット（原動機 音） */
		this.spinnerUntencyuGendouOto = (Spinner) findViewById(R.id.spinner_hj_unten_gendou_oto);
		// The names adapterUO2 and idxUO2 avoid clashing with adapterUO and idxUO from the 油温
		// spinner above. All these locals share createView's single scope, so each adapter and
		// index pair needs a distinct name.
		ArrayAdapter<String> adapterUO2 = DataManager.setSpinnerItem(this,
				systemData);
		int idxUO2 = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemUntencyuGendouOto.text);
		createSpinner(this.spinnerUntencyuGendouOto, adapterUO2,
				this.HiJyouyou.itemUntencyuGendouOto, idxUO2);

		/** スピナーセット（発電機 電圧） */
		this.spinnerUntencyuHatudenDenatu = (Spinner) findViewById(R.id.spinner_hj_unten_hatudenki_denatu);
		ArrayAdapter<String> adapterUD = DataManager.setSpinnerItem(this,
				systemData);
		int idxUD = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemUntencyuHatudenDenatu.text);
		createSpinner(this.spinnerUntencyuHatudenDenatu, adapterUD,
				this.HiJyouyou.itemUntencyuHatudenDenatu, idxUD);

		/** 発電機 電圧(V)を入力してください */
		this.textUntencyuHatudenDenatu = (TextView) findViewById(R.id.TextView_hj_unten_hatudenki_denatu);
		createTextView(this.textUntencyuHatudenDenatu,
				1, "発電機 電圧(V)を入力してください", 15,
				this.HiJyouyou.itemTUntencyuHatudenDenatu);

		/** スピナーセット（発電機 電流） */
		this.spinnerUntencyuHatudenDenryu = (Spinner) findViewById(R.id.spinner_hj_unten_hatudenki_denryu);
		ArrayAdapter<String> adapterUN = DataManager.setSpinnerItem(this,
				systemData);
		int idxUN = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemUntencyuHatudenDenryu.text);
		createSpinner(this.spinnerUntencyuHatudenDenryu, adapterUN,
				this.HiJyouyou.itemUntencyuHatudenDenryu, idxUN);

		/** 発電機 電流(A)を入力してください */
		this.textUntencyuHatudenDenryu = (TextView) findViewById(R.id.TextView_hj_unten_hatudenki_denryu);
		createTextView(this.textUntencyuHatudenDenryu,
				1, "発電機 電流(A)を入力してください", 15,
				this.HiJyouyou.itemTUntencyuHatudenDenryu);

		/** スピナーセット（発電機 周波数） */
		this.spinnerUntencyuHatudenSyuhasu = (Spinner) findViewById(R.id.spinner_hj_unten_hatudenki_syuhasu);
		ArrayAdapter<String> adapterSH = DataManager.setSpinnerItem(this,
				systemData);
		int idxSH = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemUntencyuHatudenSyuhasu.text);
		createSpinner(this.spinnerUntencyuHatudenSyuhasu, adapterSH,
				this.HiJyouyou.itemUntencyuHatudenSyuhasu, idxSH);

		/** 発電機 周波数(Hz)を入力してください */
		this.textUntencyuHatudenSyuhasu = (TextView) findViewById(R.id.TextView_hj_unten_hatudenki_syuhasu);
		createTextView(this.textUntencyuHatudenSyuhasu,
				1, "発電機 周波数(Hz)を入力してください",
				15, this.HiJyouyou.itemTUntencyuHatudenSyuhasu);

		/** スピナーセット（発電機 ブラシ） */
		this.spinnerUntencyuHatudenBurasi = (Spinner) findViewById(R.id.spinner_hj_unten_hatudenki_burasi);
		// The four spinners from here on (ブラシ, 巻線温度, 軸受温度, 保護) take marks only, with no text view
		// between them.
		ArrayAdapter<String> adapterUB = DataManager.setSpinnerItem(this,
				systemData);
		int idxUB = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemUntencyuHatudenBurasi.text);
		createSpinner(this.spinnerUntencyuHatudenBurasi, adapterUB,
				this.HiJyouyou.itemUntencyuHatudenBurasi, idxUB);

		/** スピナーセット（発電機 巻線温度） */
		this.spinnerUntencyuHatudenOndoMaki = (Spinner) findViewById(R.id.spinner_hj_unten_hatudenki_ondo_maki);
		// The suffix 2 keeps these locals distinct from adapterUN and idxUN, which the 電流 spinner
		// above already uses.
		ArrayAdapter<String> adapterUN2 = DataManager.setSpinnerItem(this,
				systemData);
		int idxUN2 = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemUntencyuHatudenOndoMaki.text);
		createSpinner(this.spinnerUntencyuHatudenOndoMaki, adapterUN2,
				this.HiJyouyou.itemUntencyuHatudenOndoMaki, idxUN2);

		/** スピナーセット（発電機 軸受温度） */
		this.spinnerUntencyuHatudenOndoJiku = (Spinner) findViewById(R.id.spinner_hj_unten_hatudenki_ondo_jiku);
		ArrayAdapter<String> adapterUJ = DataManager.setSpinnerItem(this,
				systemData);
		int idxUJ = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemUntencyuHatudenOndoJiku.text);
		createSpinner(this.spinnerUntencyuHatudenOndoJiku, adapterUJ,
				this.HiJyouyou.itemUntencyuHatudenOndoJiku, idxUJ);

		/** スピナーセット（発電機 保護） */
		this.spinnerUntencyuHatudenHogo = (Spinner) findViewById(R.id.spinner_hj_unten_hatudenki_hogo);
		ArrayAdapter<String> adapterH = DataManager.setSpinnerItem(this,
				systemData);
		int idxH = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemUntencyuHatudenHogo.text);
		createSpinner(this.spinnerUntencyuHatudenHogo, adapterH,
				this.HiJyouyou.itemUntencyuHatudenHogo, idxH);

		/** スピナーセット（停止時） */
		this.spinnerTeisiji = (Spinner) findViewById(R.id.spinner_hj_teisiji);
		// The 停止時 check is a single spinner. Its item itemTeisiji is read through .text exactly
		// like every other spinner item.
		ArrayAdapter<String> adapterT = DataManager.setSpinnerItem(this,
				systemData);
		int idxT = DataManager.getSpinnerIndex(systemData.listTenkenKigou,
				this.HiJyouyou.itemTeisiji.text);
		createSpinner(this.spinnerTeisiji, adapterT,
				this.HiJyouyou.itemTeisiji, idxT);

		/** 発電機 燃費(sec/100cc)を入力してください */
		this.textNenpi = (TextView) findViewById(R.id.TextView_hj_nennpi);
		// The fuel-consumption figure is a text entry only and has no spinner. Like the other
		// measured values, it passes 1 as the second argument.
		createTextView(this.textNenpi, 1,
				"発電機 燃費(sec/100cc)を入力してください", 15, this.HiJyouyou.itemNenpi);

		/** 記事 1行目を入力してください */
		this.textKiji1 = (TextView) findViewById(R.id.TextView_hj_kiji1);
		// The ten 記事 lines are bound one per field, itemKiji1 through itemKiji10, each to its own
		// view id. Each passes 0, like the name field, and uses a prompt that names its line.
		createTextView(this.textKiji1, 0,
				"記事 １行目を入力してください", 15, this.HiJyouyou.itemKiji1);

		/** 記事 2行目を入力してください */
		this.textKiji2 = (TextView) findViewById(R.id.TextView_hj_kiji2);
		createTextView(this.textKiji2, 0,
				"記事 ２行目を入力してください", 15, this.HiJyouyou.itemKiji2);

		/** 記事 3行目を入力してください */
		this.textKiji3 = (TextView) findViewById(R.id.TextView_hj_kiji3);
		createTextView(this.textKiji3, 0,
				"記事 ３行目を入力してください", 15, this.HiJyouyou.itemKiji3);

		/** 記事 4行目を入力してください */
		this.textKiji4 = (TextView) findViewById(R.id.TextView_hj_kiji4);
		createTextView(this.textKiji4, 0,
				"記事 ４行目を入力してください", 15, this.HiJyouyou.itemKiji4);

		/** 記事 5行目を入力してください */
		this.textKiji5 = (TextView) findViewById(R.id.TextView_hj_kiji5);
		createTextView(this.textKiji5, 0,
				"記事 ５行目を入力してください", 15, this.HiJyouyou.itemKiji5);

		/** 記事 6行目を入力してください */
		this.textKiji6 = (TextView) findViewById(R.id.TextView_hj_kiji6);
		createTextView(this.textKiji6, 0,
				"記事 ６行目を入力してください", 15, this.HiJyouyou.itemKiji6);

		/** 記事 7行目を入力してください */
		this.textKiji7 = (TextView) findViewById(R.id.TextView_hj_kiji7);
		createTextView(this.textKiji7, 0,
				"記事 ７行目を入力してください", 15, this.HiJyouyou.itemKiji7);

		/** 記事 8行目を入力してください */
		this.textKiji8 = (TextView) findViewById(R.id.TextView_hj_kiji8);
		createTextView(this.textKiji8, 0,
				"記事 ８行目を入力してください", 15, this.HiJyouyou.itemKiji8);

		/** 記事 9行目を入力してください */
		this.textKiji9 = (TextView) findViewById(R.id.TextView_hj_kiji9);
		createTextView(this.textKiji9, 0,
				"記事 ９行目を入力してください", 15, this.HiJyouyou.itemKiji9);

		/** 記事 10行目を入力してください */
		this.textKiji10 = (TextView) findViewById(R.id.TextView_hj_kiji10);
		// This is the last widget built. Control then returns to onCreate, which calls
		// setFinishFlag only after every view and spinner has been bound.
		createTextView(this.textKiji10, 0,
				"記事 １０行目を入力してください", 15, this.HiJyouyou.itemKiji10);

	}

}
