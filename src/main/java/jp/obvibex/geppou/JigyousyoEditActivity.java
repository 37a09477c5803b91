/*
 * Edits one JigyousyoData entry of systemData.listJigyousyo, or builds a new one when
 * systemData.mode is 0, at index systemData.positionJigyousyo. onCreate sets the layout, runs the
 * base onCreate, picks backActivity from systemData.flgEditLock and then calls createData, which
 * fills the text views, the three spinners and the two rows of twelve check boxes from the entry
 * and wires the listeners. The spinner setup methods must run before createSpinner because they
 * look up the Spinner fields, and the Denryokugaisya one also reloads systemData. The save button
 * checks the input, replaces or inserts the entry, writes it and systemData.tenkenData, and
 * resizes the three generator lists to the entered counts. It then opens backActivity with
 * systemData attached and finishes this screen.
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
import jp.obvibex.geppou.keiyaku.Ryokin;

/**
 * Screen state lives in the view fields below and in systemData, which the save handler and the
 * helper methods read and change directly.
 */
public class JigyousyoEditActivity extends BaseActivity {
	TextView jigyousyo1Edit;
	TextView jigyousyo2Edit;
	TextView jigyousyo_jusyoEdit;
	TextView jigyousyo_tantouEdit;
	TextView jigyousyo_okyakusamaEdit;
	TextView jigyousyo_meterEdit;
	TextView jigyousyo_dencyuEdit;
	TextView jigyousyo_daikousyaTitleEdit;
	TextView jigyousyo_daikousyaEdit;
	TextView denryokugaisya_subusiten;
	TextView jigyousyo_cyouhyou;
	/**
	 * The three Spinner fields are null until setDenryokugiasyaSpinnerItem,
	 * setKeiyakusyubetuSpinnerItem and setInsatuCyouhyouSpinnerItem look them up, so createSpinner
	 * may only be called on them after those methods.
	 */
	Spinner spinnerDenryokugaisya;
	Spinner spinnerKeiyakusyubetu;
	Spinner spinnerInsatuCyouhyou;
	TextView jyouyou_hatudenkiEdit;
	TextView hijyouyou_hatudenkiEdit;
	TextView taiyoukou_hatudenkiEdit;
	TextView other_dataEdit;

	CheckBox checkBoxHyousi;
	/**
	 * Twelve boxes per array, filled in createData in layout order, so index i maps to
	 * getTukitenken(i) or getNentenken(i) when loading and to slot i of the boolean arrays when
	 * saving.
	 */
	CheckBox[] jigyousyoTenkenTuki = new CheckBox[12];
	CheckBox[] jigyousyoTenkenNen = new CheckBox[12];

	// キャンセルボタン
	Button buttonCansel;
	// 設定ボタン
	Button buttonSettei;
	// 事業場データ
	JigyousyoData jigyoujyouData;
	// 印刷帳票表示
	TextView insatuCyouhyou;
	/**
	 * Only setCheckBoxInsatuCyouhyou reads this box, together with insatuCyouhyou and the
	 * free-format flag in systemData.tenkenData.
	 */
	CheckBox checkBoxInsatuCyouhyou;

	// エラーダイアログ
	DialogWorning worningDialog = new DialogWorning(this);
	// 条件付き入力利用可否フラグ
	boolean flgEditLock = false;
	// OnCreate済フラグ
	boolean onCreate = false;

	// 印刷帳票種類リスト
	ArrayList<String> listInsatuCyouhyou = new ArrayList<String>();

	/**
	 * Layout and soft-input mode are set before super.onCreate(icicle), and systemData is read
	 * only after it returns.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		onCreate = true;

		// 点検フラグ設定
		setFlagTenken();
		// 事業場編集
		setLayout(R.layout.jigyousyo_activity_layout);
		// ソフトキーボードを常に隠す
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		super.onCreate(icicle);

		// ロックフラグ保持
		flgEditLock = systemData.flgEditLock;
		// Activity遷移設定
		if (flgEditLock == false){
			// Unlocked editing returns to the list screen; with the lock flag set, saving returns
			// to Tenken0_MenuActivity instead, and the save handler also writes tenken data early
			// in that case.
			backActivity = JigyousyoListEditActivity.class;
		}else{
			backActivity = Tenken0_MenuActivity.class;
		}
		
		// データの作成とセット
		createData();

		// 終了フラグ設定
		setFinishFlag();
	}

	/**
	 * Any mode other than 0 loads the stored entry, so positionJigyousyo must be a valid index
	 * then; mode 0 starts from an empty JigyousyoData that the save handler later inserts at
	 * positionJigyousyo.
	 */
	public void createData() {
		// ------------------------------------------------------
		// 画面設定
		// ------------------------------------------------------
		// 新規作成なら新規作成モードへ
		if (systemData.mode != 0) {
			// 編集の場合は登録済みデータを取得
			jigyoujyouData = systemData.listJigyousyo
					.get(systemData.positionJigyousyo);
		} else {
			// 新規作成の場合は空データ作成
			jigyoujyouData = new JigyousyoData("", "", "", "", null, null, null,
					false);
		}
		// Must come first: it reloads systemData.listDenryokugaisyaData, which the index lookup
		// and the contract-type spinner setup below both read.
		setDenryokugiasyaSpinnerItem();

		// 現在の電力会社に設定されている契約種別でスピナーを設定
		int DenryokugaisyaIndex = DataManager.getDenryokugaisyaIndex(systemData, // 電力会社の契約種別一覧の設定読込
				jigyoujyouData.textDenryokugaisya);
		// Fills the contract-type spinner for the entry's Denryokugaisya before createSpinner
		// picks its initial row from the same Ryokin list.
		setKeiyakusyubetuSpinnerItem(DenryokugaisyaIndex);
		// Loads listInsatuCyouhyou, which getInsatuCyouhyouSpinnerIndex searches a few lines
		// below.
		setInsatuCyouhyouSpinnerItem();

		// 事業場１
		jigyousyo1Edit = (TextView) findViewById(R.id.textView_jigyoujyou01);
		// Only the two name views also pass flgEditLock and an IsEdit to createTextView; the other
		// text views below use the shorter overloads.
		createTextView(jigyousyo1Edit, 0, "\u4e8b\u696d\u5834\u540d\uff11\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044",
				15, new Item(jigyoujyouData.textTitle), flgEditLock,
				new IsEdit(), null);

		// 事業場２
		jigyousyo2Edit = (TextView) findViewById(R.id.textView_jigyoujyou02);
		createTextView(jigyousyo2Edit, 0, "\u4e8b\u696d\u5834\u540d\uff12\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044",
				15, new Item(jigyoujyouData.textSubTitle), flgEditLock,
				new IsEdit(), null);
		// 事業場住所
		jigyousyo_jusyoEdit = (TextView) findViewById(R.id.TextView_jyusyo);
		createTextView(jigyousyo_jusyoEdit, 0, "\u4e8b\u696d\u5834\u306e\u4f4f\u6240\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044",
				15, new Item(jigyoujyouData.textAddress));

		// 事業場担当者名
		jigyousyo_tantouEdit = (TextView) findViewById(R.id.TextView_tantou);
		createTextView(jigyousyo_tantouEdit, 0,
				"\u4e8b\u696d\u5834\u306e\u62c5\u5f53\u8005\u540d\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044", 15, new Item(jigyoujyouData.textTantou));

		// 電力会社
		createSpinner(spinnerDenryokugaisya, new Item(
				jigyoujyouData.textDenryokugaisya),
				getDenryokugiasyaSpinnerIndex(systemData.listDenryokugaisyaData,
						jigyoujyouData.textDenryokugaisya));

		// 電力会社の支部支店
		denryokugaisya_subusiten = (TextView) findViewById(R.id.TextView_denryokugaisya_sibusiten);
		createTextView(denryokugaisya_subusiten, 0,
				"\u96fb\u529b\u4f1a\u793e\u306e\u652f\u90e8\u652f\u5e97\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044", 15,
				new Item(jigyoujyouData.textSibuSiten));

		// 契約種別選択スピナー
		createSpinner(spinnerKeiyakusyubetu, new Item(
				jigyoujyouData.textKeiyakusyubetu), getKeiyakusyubetuSpinnerIndex(
				systemData.listDenryokugaisyaData.get(DenryokugaisyaIndex)
						.getRyokin(
								systemData.tenkenData.itemKensinKongetuHiduke.text)
						.getKeiyakusyubetuList(),
				jigyoujyouData.textKeiyakusyubetu));

		// 印刷帳票選択スピナー
		createSpinner(spinnerInsatuCyouhyou, new Item(
				systemData.tenkenData.textCyouhyouFormat),
				getInsatuCyouhyouSpinnerIndex(listInsatuCyouhyou,
						systemData.tenkenData.textCyouhyouFormat));

		// 常用発電機基数
		jyouyou_hatudenkiEdit = (TextView) findViewById(R.id.TextView_jyouyou_hatudenki);
		// The three generator counts and the other-data count pass 1 instead of 0 as the second
		// argument, and the save handler parses them with Common.getInteger and rejects values
		// above 5.
		createTextView(jyouyou_hatudenkiEdit, 1,
				"\u5e38\u7528\u767a\u96fb\u6a5f\u57fa\u6570\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044", 15,
				new Item(jigyoujyouData.textJyouyouHatudenki));

		// 非常用発電機基数
		hijyouyou_hatudenkiEdit = (TextView) findViewById(R.id.TextView_hijyouyou_hatudenki);
		createTextView(hijyouyou_hatudenkiEdit, 1,
				"\u975e\u5e38\u7528\u767a\u96fb\u6a5f\u57fa\u6570\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044", 15,
				new Item(jigyoujyouData.textHiJyouyouHatudenki));

		// 太陽光発電機基数
		taiyoukou_hatudenkiEdit = (TextView) findViewById(R.id.TextView_taiyoukou_hatudenki);
		createTextView(taiyoukou_hatudenkiEdit, 1,
				"\u592a\u967d\u5149\u767a\u96fb\u6a5f\u57fa\u6570\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044", 15,
				new Item(jigyoujyouData.textTaiyoukouHatudenki));

		// その他のデータ入力用画面数
		other_dataEdit = (TextView) findViewById(R.id.TextView_other_data);
		createTextView(other_dataEdit, 1,
				"\u305d\u306e\u4ed6\u306e\u5165\u529b\u753b\u9762\u306e\u753b\u9762\u6570\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044", 15, new Item(
						jigyoujyouData.textOtherData));

		// お客様番号
		jigyousyo_okyakusamaEdit = (TextView) findViewById(R.id.TextView_okyakusama_bangou);
		createTextView(jigyousyo_okyakusamaEdit, 0,
				"\u304a\u5ba2\u69d8\u756a\u53f7\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044", 15,
				new Item(jigyoujyouData.textOkyakusamaBangou));

		// メーター番号
		jigyousyo_meterEdit = (TextView) findViewById(R.id.TextView_meter_bangou);
		createTextView(jigyousyo_meterEdit, 0, "\u30e1\u30fc\u30bf\u30fc\u756a\u53f7\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044",
				15, new Item(jigyoujyouData.textMeterBangou));

		// 電柱番号
		jigyousyo_dencyuEdit = (TextView) findViewById(R.id.TextView_dencyu_bangou);
		createTextView(jigyousyo_dencyuEdit, 0, "\u96fb\u67f1\u756a\u53f7\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044",
				15, new Item(jigyoujyouData.textDencyuBangou));

		// 代行者タイトル
		jigyousyo_daikousyaTitleEdit = (TextView) findViewById(R.id.Text_daikousya_title);
		createTextView(jigyousyo_daikousyaTitleEdit, 0,
				"\u4ee3\u884c\u8005\u30bf\u30a4\u30c8\u30eb\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044", 15, new Item(
						jigyoujyouData.textDaikousyaTitle), new IsEdit());
		// 代行者名
		jigyousyo_daikousyaEdit = (TextView) findViewById(R.id.Text_daikousya);
		createTextView(jigyousyo_daikousyaEdit, 0,
				"\u4ee3\u884c\u8005\u540d\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044", 15, new Item(
						jigyoujyouData.textDaikousya), new IsEdit());

		// 印刷帳票
		jigyousyo_cyouhyou = (TextView) findViewById(R.id.TextView_cyouhyou_title);

		// setCheckBoxInsatuCyouhyou is only called when editing is not locked.
		if (flgEditLock == false) {
			setCheckBoxInsatuCyouhyou(2);
		}

		// 表紙チェックボックス
		checkBoxHyousi = (CheckBox) findViewById(R.id.CheckBoxHyousi);
		// Each click copies the box state straight into textCyouhyouHyousi, so the value is kept
		// in systemData even before saving.
		checkBoxHyousi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getCheckBoxHyousi();
			}
		});
		// チェックボックス設定
		setCheckBoxHyousi();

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

		// Loads both check box rows from the entry; for a new entry these come from the empty
		// JigyousyoData built above.
		for (int i = 0; i < jigyousyoTenkenTuki.length; i++) {
			jigyousyoTenkenTuki[i].setChecked(jigyoujyouData.getTukitenken(i));
		}

		for (int i = 0; i < jigyousyoTenkenNen.length; i++) {
			jigyousyoTenkenNen[i].setChecked(jigyoujyouData.getNentenken(i));
		}

		// 設定ボタン
		buttonSettei = (Button) findViewById(R.id.button_settei);
		// Checks run in order and the first failure returns without saving anything: special
		// characters, generator counts, other-data count, then file-name characters.
		buttonSettei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 特殊文字チェック
				boolean retFlg = checkTokusyuMoji(jigyousyo1Edit,
						jigyousyo2Edit);
				if (retFlg == false) {
					return;
				}
				// 発電機基数チェック
				if (5 < Common.getInteger(jyouyou_hatudenkiEdit.getText()
						.toString())
						|| 5 < Common.getInteger(hijyouyou_hatudenkiEdit
								.getText().toString())
						|| 5 < Common.getInteger(taiyoukou_hatudenkiEdit
								.getText().toString())) {
					// Any one count above 5 blocks the save; for example 2, 6 and 0 fails on the
					// second field while 5, 5 and 5 passes.
					setWorningDialog("\u5e38\u7528\u767a\u96fb\u6a5f\u3001\u975e\u5e38\u7528\u767a\u96fb\u6a5f\u3001\u592a\u967d\u5149\u767a\u96fb\u6a5f\u306e\u767b\u9332\u306f\uff15\u57fa\u307e\u3067\u3067\u3059\u3002");
					wornigDialog.ShowDialog().show();
					return;
				}

				// その他の入力画面枚数
				if (5 < Common.getInteger(other_dataEdit.getText().toString())) {
					setWorningDialog("\u305d\u306e\u4ed6\u306e\u30c7\u30fc\u30bf\u5165\u529b\u753b\u9762\u306e\u767b\u9332\u6570\u306f\uff15\u500b\u307e\u3067\u3067\u3059\u3002");
					wornigDialog.ShowDialog().show();
					return;
				}

				// ファイルの禁止文字チェックを行う
				if (Common.checkFileProhibitionWordForWindows(jigyousyo1Edit
						.getText().toString())
						|| Common.checkFileProhibitionWordForWindows(jigyousyo2Edit
								.getText().toString())) {
					// The two names are checked because RenameOldFileName joins them as
					// name1_name2 to form a file name.
					setWorningDialog("\u4e8b\u696d\u5834\u540d\u306b\u300c\\\u300d\u300c/\u300d\u300c:\u300d\u300c*\u300d\u300c?\u300d\u300c'\u300d\u300c\"\u300d\u300c<\u300d\u300c>\u300d\u306f\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002");
					wornigDialog.ShowDialog().show();
					return;
				}

				// Every record built here gets finishTenken false, whatever the stored entry held
				// before.
				boolean finishTenken = false;

				// Snapshot of the check boxes into fresh arrays so the new record does not hold
				// the views themselves.
				boolean[] tukiTenken = new boolean[12];
				boolean[] nenTenken = new boolean[12];

				for (int i = 0; i < jigyousyoTenkenTuki.length; i++) {
					tukiTenken[i] = jigyousyoTenkenTuki[i].isChecked();
				}
				for (int i = 0; i < jigyousyoTenkenNen.length; i++) {
					nenTenken[i] = jigyousyoTenkenNen[i].isChecked();
				}

				// 事業場情報作成
				JigyousyoData jigyoujyouData = new JigyousyoData(jigyousyo1Edit
						.getText().toString(), jigyousyo2Edit.getText()
						.toString(), jigyousyo_jusyoEdit.getText().toString(),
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

						null, null, null,
						finishTenken, tukiTenken, nenTenken);

				// リストセット
				if (systemData.mode == 0) {
					// 新規作成の場合は要素を追加します
					systemData.listJigyousyo.add(systemData.positionJigyousyo,
							jigyoujyouData);

				} else {
					// 編集の場合は要素を変更します
					systemData.listJigyousyo.set(systemData.positionJigyousyo,
							jigyoujyouData);
				}

				// 点検データに印刷帳票フォーマットをセット
				systemData.tenkenData.textCyouhyouFormat = spinnerInsatuCyouhyou
						.getSelectedItem().toString();

				// 事業場書き込み
				DataManager.writeJigyousyo(JigyousyoEditActivity.this,
						systemData.listJigyousyo);

				// 条件付き入力時のみデータメモリの書き込みが必要
				if (flgEditLock == true) {
					// Written here only in locked mode; tenken data is written again
					// unconditionally after the generator lists are resized.
					DataManager.writeTenken(JigyousyoEditActivity.this,
							systemData, systemData.tenkenFileName);
				}

				// 自由入力フォーマットの場合以外は、帳票項目リスト更新時にデータ更新
				if (null == systemData.tenkenData.textCyouhyouFreeFormatFlag
						|| systemData.tenkenData.textCyouhyouFreeFormatFlag
								.equals("1") == false) {
					// The first matching branch wins; if no format name matches, listTenkenKasyo
					// keeps its previous content but is still written below.
					if (DataManager.contains(
							systemData.tenkenData.textCyouhyouFormat, "\u5370\u5237\u5e33\u79681")
							|| DataManager.contains(
									systemData.tenkenData.textCyouhyouFormat,
									"\u5370\u5237\u5e33\u79681-\u5b63\u6642\u5225")) {
						Format01 format01 = new Format01();
						systemData.listTenkenKasyo = format01
								.setTenkenKasyoListData();
					} else if (DataManager.equals(
							systemData.tenkenData.textCyouhyouFormat,
							"\u5370\u5237\u5e33\u79681-\u30b0\u30e9\u30d5\u4ed8")) {
						Format01 format01 = new Format01();
						systemData.listTenkenKasyo = format01
								.setTenkenKasyoListData();
					} else if (DataManager.equals(
							systemData.tenkenData.textCyouhyouFormat, "\u5370\u5237\u5e33\u79682")) {
						Format02 format02 = new Format02();
						systemData.listTenkenKasyo = format02
								.setTenkenKasyoListData();
					} else if (DataManager.equals(
							systemData.tenkenData.textCyouhyouFormat, "\u5370\u5237\u5e33\u79683")) {
						Format03 format03 = new Format03();
						systemData.listTenkenKasyo = format03
								.setTenkenKasyoListData();
					} else if (DataManager.equals(
							systemData.tenkenData.textCyouhyouFormat, "\u5370\u5237\u5e33\u79684")) {
						Format04 format04 = new Format04();
						systemData.listTenkenKasyo = format04
								.setTenkenKasyoListData();
					} else if (DataManager.equals(
							systemData.tenkenData.textCyouhyouFormat, "\u5370\u5237\u5e33\u79685")
							|| DataManager.contains(
									systemData.tenkenData.textCyouhyouFormat,
									"\u5370\u5237\u5e33\u79685-\u30b0\u30e9\u30d5\u4ed8")) {
						Format05 format05 = new Format05();
						systemData.listTenkenKasyo = format05
								.setTenkenKasyoListData();
					}
					// Runs whenever the free-format flag is not "1", whichever branch above
					// matched.
					DataManager.writeTenkenKasyo(JigyousyoEditActivity.this,
							systemData);
				}

				// 常用発電機、非常用発電機の台数が変更された場合は、点検データのListのサイズを変更する

				// 常用発電機
				int jyoyoHatuCount = Common.getInteger(jyouyou_hatudenkiEdit
						.getText().toString()); // 事業場画面での常用発電機の設定数

				// 追加の場合
				if (systemData.tenkenData.listHatudenkiJyouyouData.size() < jyoyoHatuCount) {
					// Grows the list with empty items up to the entered count; for example size 2
					// and count 4 appends two new HatudenkiJyouyouData while keeping the two
					// existing ones.
					for (int i = systemData.tenkenData.listHatudenkiJyouyouData
							.size(); i < jyoyoHatuCount; i++) {
						HatudenkiJyouyouData addJyouyouHatuDesignData = new HatudenkiJyouyouData();
						systemData.tenkenData.listHatudenkiJyouyouData
								.add(addJyouyouHatuDesignData);
					}
				}
				// リストが多い場合（マイナス）
				else if (jyoyoHatuCount < systemData.tenkenData.listHatudenkiJyouyouData
						.size()) {
					// The original size is captured first because each remove shrinks the list;
					// with size 5 and count 3 the loop runs for i = 3 and 4 and drops the last two
					// items.
					int rCount = systemData.tenkenData.listHatudenkiJyouyouData
							.size();
					for (int i = jyoyoHatuCount; i < rCount; i++) {
						systemData.tenkenData.listHatudenkiJyouyouData
								.remove(systemData.tenkenData.listHatudenkiJyouyouData
										.size() - 1);
					}
				}

				// 非常用発電機
				int hijyoyoHatuCount = Common.getInteger(hijyouyou_hatudenkiEdit
						.getText().toString()); // 事業場画面での非常用発電機の設定数

				// 追加の場合
				if (systemData.tenkenData.listHatudenkiHijyouyouData.size() < hijyoyoHatuCount) {
					// Same grow step for the HatudenkiHijyouyouData list, appending empty items at
					// the end only.
					for (int i = systemData.tenkenData.listHatudenkiHijyouyouData
							.size(); i < hijyoyoHatuCount; i++) {
						HatudenkiHijyouyouData addHijyouyouHatuDesignData = new HatudenkiHijyouyouData();
						systemData.tenkenData.listHatudenkiHijyouyouData
								.add(addHijyouyouHatuDesignData);
					}
				}
				// リストが多い場合（マイナス）
				else if (hijyoyoHatuCount < systemData.tenkenData.listHatudenkiHijyouyouData
						.size()) {
					// Same shrink step: existing items at indices below the new count are kept and
					// only items from the end are removed.
					int rCount = systemData.tenkenData.listHatudenkiHijyouyouData
							.size();
					for (int i = hijyoyoHatuCount; i < rCount; i++) {
						systemData.tenkenData.listHatudenkiHijyouyouData
								.remove(systemData.tenkenData.listHatudenkiHijyouyouData
										.size() - 1);
					}
				}

				// 太陽光発電機
				int taiyoukouHatuCount = Common
						.getInteger(taiyoukou_hatudenkiEdit.getText()
								.toString()); // 事業場画面での太陽光発電機の設定数

				// 追加の場合
				if (systemData.tenkenData.listHatudenkiTaiyoukouData.size() < taiyoukouHatuCount) {
					// Same grow step for the HatudenkiTaiyoukouData list.
					for (int i = systemData.tenkenData.listHatudenkiTaiyoukouData
							.size(); i < taiyoukouHatuCount; i++) {
						HatudenkiTaiyoukouData addTaiyoukouHatuDesignData = new HatudenkiTaiyoukouData();
						systemData.tenkenData.listHatudenkiTaiyoukouData
								.add(addTaiyoukouHatuDesignData);
					}
				}
				// リストが多い場合（マイナス）
				else if (taiyoukouHatuCount < systemData.tenkenData.listHatudenkiTaiyoukouData
						.size()) {
					// Same shrink step for the HatudenkiTaiyoukouData list, with rCount fixed
					// before removal.
					int rCount = systemData.tenkenData.listHatudenkiTaiyoukouData
							.size();
					for (int i = taiyoukouHatuCount; i < rCount; i++) {
						systemData.tenkenData.listHatudenkiTaiyoukouData
								.remove(systemData.tenkenData.listHatudenkiTaiyoukouData
										.size() - 1);
					}
				}

				// その他データの数が配列のサイズを超える場合はデータを配列初期化
				// 常用発電機、非常用発電機と異なり、配列のサイズが伸ばせないので中身を初期化します
				int sGyou = Common.getInteger(other_dataEdit.getText()
						.toString()); // 事業場画面でのその他の数
				// listOtherData is a fixed 2D array and cannot grow, so it is refilled with new
				// empty OtherData only when the requested count exceeds its outer length. Counts
				// above 5 were already rejected, so this branch needs an outer length below 5. The
				// loop refills only the outer rows the array already has.
				if (systemData.tenkenData.listOtherData.length < sGyou) {

					for (int j = 0; j < systemData.tenkenData.listOtherData.length; j++) {
						// Each row gets 30 fresh OtherData, so every row must have at least 30
						// slots; all earlier contents of those rows are discarded.
						for (int i = 0; i < 30; i++) {
							OtherData od = new OtherData();
							systemData.tenkenData.listOtherData[j][i] = od;
						}
					}
				}

				// 変更前のファイルを新しいファイル名へコピー
				RenameOldFileName();

				// 点検データを書き込みます
				DataManager.writeTenken(JigyousyoEditActivity.this, systemData,
						systemData.tenkenFileName);

				// 遷移先Activityの指定
				Intent intent = new Intent(getBaseContext(), backActivity);
				// systemData travels to the next screen as the "data" extra; finish removes this
				// screen so the back key does not return to it.
				intent.putExtra("data", systemData);
				startActivity(intent);
				finish();
			}
		});

		// onCreateフラグを解除
		onCreate = false;

		// 電力会社選択イベントリスナー
		spinnerDenryokugaisya
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					// createData ends by clearing onCreate, so the first selection callback after
					// this listener is set only sets the flag; later user choices store the chosen
					// name in the field jigyoujyouData and rebuild the contract-type spinner.
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						// OnCreateがTrueの場合のみ処理実行
						if (onCreate) {
							// 選択された電力会社をセット
							jigyoujyouData.textDenryokugaisya = spinnerDenryokugaisya
									.getSelectedItem().toString();

							int DenryokugaisyaIndex = DataManager
									.getDenryokugaisyaIndex(systemData, // 電力会社の契約種別一覧の設定読込
											jigyoujyouData.textDenryokugaisya);

							// This replaces the contract-type adapter, so the contract-type
							// selection goes back to the first entry of the new list.
							setKeiyakusyubetuSpinnerItem(DenryokugaisyaIndex);
						}

						onCreate = true;
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		// 契約種別選択イベントリスナー
		spinnerKeiyakusyubetu
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					// Contract-type selection needs no immediate action; its value is read only
					// when the save button builds the record.
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	@Override
	public void DataCopy() {
		int mode = systemData.mode;
	}

	/**
	 * Copies the file for the old name to the new name only when systemData.mode is exactly 1;
	 * other edit modes skip the copy.
	 */
	public void RenameOldFileName() {
		if (systemData.mode == 1) { // 編集時のみ

			// The field jigyoujyouData still holds the values loaded in createData, because the
			// save handler built its new record in a local, so this is the name before editing;
			// for names A and B it is "A_B".
			String oldFileName = jigyoujyouData.textTitle + "_"
					+ jigyoujyouData.textSubTitle; // 元ファイル名
			String newFileName = jigyousyo1Edit.getText().toString() + "_"
					+ jigyousyo2Edit.getText().toString(); // 変更後のファイル名

			// 元ファイルを変更後のファイル名へコピー
			DataManager.copyFile(this, oldFileName, newFileName);
		}
	}

	/**
	 * 電力会社Spinner設定メソッド
	 */
	private void setDenryokugiasyaSpinnerItem() {
		// systemData is replaced by the returned object, so every later read of
		// listDenryokugaisyaData in this screen sees the reloaded list.
		systemData = DataManager.getDenryokugaisyaListData(this, systemData);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.tenken_tenkou_spinner_layout);
		// ドロップダウン設定
		adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);

		// データ設定
		for (DenryokugaisyaData denryokugaisya : systemData.listDenryokugaisyaData) {
			adapter.add(denryokugaisya.textDenryokugaisyaMei);
		}

		// 電力会社Spinner設定
		spinnerDenryokugaisya = (Spinner) findViewById(R.id.spinner_denryokugaisya);
		spinnerDenryokugaisya.setAdapter(adapter);
	}

	/**
	 * SpinnerIndex取得メソッド
	 * 
	 * @param list
	 * @param selectName
	 * @return Spinnerから選択されたIndex
	 */
	private int getDenryokugiasyaSpinnerIndex(
			ArrayList<DenryokugaisyaData> list, String selectName) {
		// Linear search by name; for names [X, Y, Z], "Y" gives 1, while a missing name or an
		// empty list leaves retIndex equal to the size and is turned into 0.
		int retIndex = 0;
		for (DenryokugaisyaData denryokugaisya : list) {
			// 同じ要素が見つかったら、その場でループ終了
			if (denryokugaisya.textDenryokugaisyaMei.equals(selectName)) {
				break;
			}
			// ループカウンターの繰り上げ
			retIndex++;
		}

		// リスト外の要素が選択されている場合は０に補正
		if (list.size() == retIndex)
			retIndex = 0;

		return retIndex;
	}

	/**
	 * 契約種別Spinner設定メソッド
	 * 
	 * @param denryokuIndex
	 */
	private void setKeiyakusyubetuSpinnerItem(int denryokuIndex) {
		// 契約種別を検索します
		JigyousyoData jData = jigyoujyouData;
		// getRyokin reads itemKensinKongetuHiduke.text, so a missing Item is created first to keep
		// that read from failing.
		if (systemData.tenkenData.itemKensinKongetuHiduke == null) {
			systemData.tenkenData.itemKensinKongetuHiduke = new Item();
		}
		// This lookup uses the entry's own Denryokugaisya name, not denryokuIndex; both callers
		// set that name first, so the two normally agree.
		int indexDenryokugaisya = DataManager.getDenryokugaisyaIndex(
				systemData, jData.textDenryokugaisya);
		Ryokin ryokin = systemData.listDenryokugaisyaData.get(
				indexDenryokugaisya).getRyokin(
				systemData.tenkenData.itemKensinKongetuHiduke.text);

		int keiyakuIndex = DataManager.getKeiyakusyubetuIndex(
				ryokin.listKeiyakusyubetu, // 設定電力会社の契約種別一覧の設定読込
				jData);
		BaseKeiyaku keiyaku = ryokin.getKeiyakusyubetu(keiyakuIndex);

		// 契約種別を取得します
		keiyaku.getSyubetu();

		ArrayList<DenryokugaisyaData> list = systemData.listDenryokugaisyaData;

		// An index past the end of the list leaves the contract-type spinner and its adapter as
		// they were.
		if (list.size() > denryokuIndex) {
			if (systemData.tenkenData.itemKensinKongetuHiduke == null) {
				systemData.tenkenData.itemKensinKongetuHiduke = new Item();
			}

			// データ設定
			DenryokugaisyaData denryokugaisya = list.get(denryokuIndex);
			// The contract-type list depends on the Ryokin chosen by the itemKensinKongetuHiduke
			// text, so changing that date can change the list shown here.
			ArrayList<BaseKeiyaku> listKeiyaku = denryokugaisya.getRyokin(
					systemData.tenkenData.itemKensinKongetuHiduke.text)
					.getKeiyakusyubetuList();

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.tenken_tenkou_spinner_layout);
			adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);

			for (BaseKeiyaku keiyakusyubetu : listKeiyaku) {
				adapter.add(keiyakusyubetu.textKeiyakuSyubetuMei);
			}

			// 契約種別Spinner設定
			spinnerKeiyakusyubetu = (Spinner) findViewById(R.id.Spinner_keiyakusyubetu);
			spinnerKeiyakusyubetu.setAdapter(adapter);
		}

	}

	/**
	 * SpinnerIndex取得メソッド
	 * 
	 * @param listKeiyaku
	 * @param selectName
	 * @return Spinnerから選択されたIndex
	 */
	private int getKeiyakusyubetuSpinnerIndex(
			ArrayList<BaseKeiyaku> listKeiyaku, String selectName) {
		// Same search as for Denryokugaisya: the first exact name match wins, and no match gives
		// 0, the first contract type.
		int retIndex = 0;
		for (BaseKeiyaku keiyakusyubetu : listKeiyaku) {
			// 同じ要素が見つかったら、その場でループ終了
			if (keiyakusyubetu.textKeiyakuSyubetuMei.equals(selectName)) {
				break;
			}
			// ループカウンターの繰り上げ
			retIndex++;
		}

		// リスト外の要素が選択されている場合は０に補正
		if (listKeiyaku.size() == retIndex)
			retIndex = 0;

		return retIndex;
	}

	/**
	 * 印刷帳票Spinner設定メソッド
	 */
	private void setInsatuCyouhyouSpinnerItem() {
		// 帳票Listをロード
		DataManager.setInsatuCyouhyouList(listInsatuCyouhyou);

		// listInsatuCyouhyou is a field and is loaded by DataManager before the adapter copies it
		// item by item.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.tenken_tenkou_spinner_layout);
		// ドロップダウン設定
		adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);

		// データ設定
		for (String insatuCyouhyou : listInsatuCyouhyou) {
			adapter.add(insatuCyouhyou);
		}

		// 印刷帳票Spinner設定
		spinnerInsatuCyouhyou = (Spinner) findViewById(R.id.Spinner_insatu_cyouhyou);
		spinnerInsatuCyouhyou.setAdapter(adapter);
	}

	/**
	 * 印刷帳票SpinnerIndex取得メソッド
	 * 
	 * @param listCyouhyou
	 * @param selectName
	 * @return Spinnerから選択されたIndex
	 */
	private int getInsatuCyouhyouSpinnerIndex(ArrayList<String> listCyouhyou,
			String selectName) {
		// First exact match wins; an unknown or null format name selects row 0, and saving then
		// stores that row's name in textCyouhyouFormat.
		int retIndex = 0;
		for (String Cyouhyou : listCyouhyou) {
			// 同じ要素が見つかったら、その場でループ終了
			if (Cyouhyou.equals(selectName)) {
				break;
			}
			// ループカウンターの繰り上げ
			retIndex++;
		}

		// リスト外の要素が選択されている場合は０に補正
		if (listCyouhyou.size() == retIndex)
			retIndex = 0;

		return retIndex;
	}

	/**
	 * 印刷帳票選択状態を設定します
	 */
	private void setCheckBoxInsatuCyouhyou(int mode) {
			// Mode 1 toggles the free-format flag (null, "" or "0" become "1", anything else "0"),
			// then any mode other than 2 applies the flag to the views; mode 0 applies it without
			// toggling.
			if (mode != 2) {
				// フラグ変更が発生する場合
				if (mode == 1) {
					// フラグを反転
					if (null == systemData.tenkenData.textCyouhyouFreeFormatFlag
							|| systemData.tenkenData.textCyouhyouFreeFormatFlag
									.equals("") == true
							|| systemData.tenkenData.textCyouhyouFreeFormatFlag
									.equals("0") == true) {

						systemData.tenkenData.textCyouhyouFreeFormatFlag = "1";
					} else {
						systemData.tenkenData.textCyouhyouFreeFormatFlag = "0";
					}
				}

				// 選択を元にチェックボックスの設定を行う
				if (null != systemData.tenkenData.textCyouhyouFreeFormatFlag
						&& systemData.tenkenData.textCyouhyouFreeFormatFlag
								.equals("") == false
						&& systemData.tenkenData.textCyouhyouFreeFormatFlag
								.equals("0") != true) {
					// Free-format on: the format spinner is disabled, the file name view is
					// enabled and shows the stored file name, and the flag is normalised to "1".
					checkBoxInsatuCyouhyou.setChecked(true);
					spinnerInsatuCyouhyou.setEnabled(false);
					insatuCyouhyou.setEnabled(true);

					// ファイル名設定
					insatuCyouhyou
							.setText(systemData.tenkenData.textCyouhyouFreeFormatFileName);

					// データに保存
					systemData.tenkenData.textCyouhyouFreeFormatFlag = "1";

				} else {
					// Free-format off: the format spinner is enabled again and the flag is
					// normalised to "0", so null or "" never stays stored after this call.
					checkBoxInsatuCyouhyou.setChecked(false);
					spinnerInsatuCyouhyou.setEnabled(true);
					insatuCyouhyou.setEnabled(false);

					// データに保存
					systemData.tenkenData.textCyouhyouFreeFormatFlag = "0";

				}
			}
	}

	/**
	 * Lists the entries of DataManager.getSDCardPath() in a dialog and stores the chosen name as
	 * the free-format file name.
	 */
	private void showFileList() {
		final String path = DataManager.getSDCardPath();
		File file = new File(path);
		final File files[] = file.listFiles();
		String[] items = new String[files.length + 1];
		for (int i = 0; i < files.length; i++) {
			file = files[i];
			items[i] = file.getName();
		}
		// One extra item is added after the files; choosing it gives which == files.length, which
		// the click handler skips, so nothing changes.
		items[files.length] = "\u30ad\u30e3\u30f3\u30bb\u30eb";

		new AlertDialog.Builder(this)
				.setTitle("\u30d5\u30a1\u30a4\u30eb\u3092\u9078\u629e")
				.setItems(items,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 選択されたアイテムに応じて処理を行う
								if (which < files.length) {
									File selectedFile = files[which];
									// ファイル名からパス部分を削除
									String fileName = selectedFile.toString();
									// Removes the directory prefix so only the name relative to
									// the listed path is shown and stored.
									String replaceTarget = path + "/";
									fileName = fileName.replaceAll(
											replaceTarget, "");

									Toast.makeText(
											JigyousyoEditActivity.this,
											"\u30d5\u30a1\u30a4\u30eb\u30d1\u30b9\uff1a\u300c" + fileName
													+ "\u300d\u3092\u9078\u629e\u3057\u307e\u3057\u305f\u3002",
											Toast.LENGTH_LONG).show();
									// ファイル名表示
									insatuCyouhyou.setText(fileName);

									// ファイル名設定
									systemData.tenkenData.textCyouhyouFreeFormatFileName = fileName;
								}
							}
						}).show();
	}

	/**
	 * 表紙CheckBoxを設定
	 */
	private void setCheckBoxHyousi() {
		// Only the exact string "1" checks the box; null, "0" or any other value leaves it
		// unchecked.
		if (systemData.tenkenData.textCyouhyouHyousi != null
				&& systemData.tenkenData.textCyouhyouHyousi.equals("1")) {
			checkBoxHyousi.setChecked(true);
		} else {
			// チェックを解除
			checkBoxHyousi.setChecked(false);
		}
	}

	/**
	 * Stores the box state as "1" or "0", the same encoding setCheckBoxHyousi reads back.
	 */
	private void getCheckBoxHyousi() {
		if (checkBoxHyousi.isChecked()) {
			systemData.tenkenData.textCyouhyouHyousi = "1";
		} else {
			systemData.tenkenData.textCyouhyouHyousi = "0";
		}
	}
}
