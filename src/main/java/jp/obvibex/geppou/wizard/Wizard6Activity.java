/*
 * Runs the wizard step where the inspection months and years of the selected office are chosen
 * with two rows of twelve check boxes. onCreate sets the layout and neighbours, hides the next
 * button, picks the back target from the edit lock and calls createData. createData loads the
 * office at systemData.positionJigyousyo and ticks the boxes from its stored flags. setSystemData
 * reads the boxes back into new arrays and rebuilds the office record with its other fields
 * unchanged. It then stores the record in systemData.listJigyousyo and writes both the office list
 * and the inspection data.
 */
package jp.obvibex.geppou.wizard;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import jp.obvibex.flamework.BaseWizardActivity;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Tenken0_MenuActivity;
import jp.obvibex.geppou.jigyousyo.JigyousyoListEditActivity;
import jp.obvibex.geppou.ryokin.RyokinManager;

public class Wizard6Activity extends BaseWizardActivity {

	/**
	 * Record loaded in createData; setSystemData takes every text field from it, so values saved
	 * by earlier steps carry through.
	 */
	JigyousyoData jigyoujyouData;
	/////////////////////////////// 事業所系
	/** 点検月 */
	CheckBox[] jigyousyoTenkenTuki = new CheckBox[12];
	/** 点検年 */
	CheckBox[] jigyousyoTenkenNen = new CheckBox[12];
	/** キャンセルボタン */
	Button buttonCansel;
	
	/** 編集ロックフラグ */
	boolean flgEditLock = false;
	/** 初期化中フラグ */
	boolean onCreate = false;
	
	public void onCreate(Bundle savedInstanceState) {
		onCreate = true;
		setFlagTenken();
		setLayout(R.layout.wizard6_jigyousyo_activity_layout);
		setNextActivity(JigyousyoListEditActivity.class);
		setPrevActivity(Wizard5Activity.class);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		// The next button is hidden, so this screen offers no forward move through it even though
		// a next activity is registered.
		super.buttonNext.setVisibility(Button.GONE);
		flgEditLock = systemData.flgEditLock;
		// Back leads to the office list editor normally, or to the inspection menu when editing is
		// locked.
		if (flgEditLock == false) {
			backActivity = JigyousyoListEditActivity.class;
		} else {
			backActivity = Tenken0_MenuActivity.class;
		}
		createData();
		setFinishFlag();
	}


	public void createData() {
		// 施設データを取得
		jigyoujyouData = systemData.listJigyousyo.get(systemData.positionJigyousyo);
		// 電力会社のインデックスを取得
		RyokinManager.getDenryokugaisyaIndex(systemData, jigyoujyouData.textDenryokugaisya);

		// 点検データの用意
		jigyousyoTenkenTuki[0] = (CheckBox) findViewById(R.id.checkBox_tenken1gatu);
		// Array index i holds the box whose ID carries the number i+1: index 0 is
		// checkBox_tenken1gatu and index 11 is checkBox_tenken12gatu.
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
		
		// The second row is bound the same way, from index 0 for checkBox_tenken1nen to index 11
		// for checkBox_tenken12nen.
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
		
		// Both loops need all twelve IDs to resolve in the layout, since each slot is
		// dereferenced; getTukitenken and getNentenken are queried by the same zero-based index.
		for (int i = 0; i < jigyousyoTenkenTuki.length; i++) {
			jigyousyoTenkenTuki[i].setChecked(jigyoujyouData.getTukitenken(i));
		}
		for (int i = 0; i < jigyousyoTenkenNen.length; i++) {
			jigyousyoTenkenNen[i].setChecked(jigyoujyouData.getNentenken(i));
		}
		
		super.createData();
		// Reset only after super.createData returns, so it is true while all the check boxes are
		// filled.
		onCreate = false;
	}

	protected boolean setSystemData() {
		// New arrays are filled from the check boxes, so the arrays passed to the new record are
		// not the stored ones; slot i mirrors box i.
		boolean[] tenkenTuki = new boolean[12];
		boolean[] tenkenNen = new boolean[12];
		for (int i = 0; i < jigyousyoTenkenTuki.length; i++) {
			tenkenTuki[i] = jigyousyoTenkenTuki[i].isChecked();
		}
		for (int i = 0; i < jigyousyoTenkenNen.length; i++) {
			tenkenNen[i] = jigyousyoTenkenNen[i].isChecked();
		}
		
		// Only the two flag arrays change here; the customer, meter and pole numbers and the
		// finish value come from the loaded record, and three positions are passed as null.
		JigyousyoData jigyousyoData = new JigyousyoData(
				jigyoujyouData.textTitle,            // 本社支店名
				jigyoujyouData.textSubTitle,         // 事業所名
				jigyoujyouData.textAddress,          // 所在地
				jigyoujyouData.textTantou,           // 担当者印
				jigyoujyouData.textSibuSiten,        // 支部支店印
				jigyoujyouData.textDenryokugaisya,   // 電力会社
				jigyoujyouData.textKeiyakusyubetu,   // 契約種別
				jigyoujyouData.textJyouyouHatudenki, // 常用発電機
				jigyoujyouData.textHiJyouyouHatudenki, // 非常用発電機
				jigyoujyouData.textTaiyoukouHatudenki, // 太陽光発電
				jigyoujyouData.textOtherData,        // その他
				jigyoujyouData.textOkyakusamaBangou,  // お客様番号
				jigyoujyouData.textMeterBangou,       // メーター番号
				jigyoujyouData.textDencyuBangou,      // 電柱番号
				jigyoujyouData.textDaikousyaTitle, 
				jigyoujyouData.textDaikousya,        // 代行者
				null,
				null,
				null,
				jigyoujyouData.finish,
				tenkenTuki,
				tenkenNen
		);
		
		// 要素を入れ替え
		if (systemData.mode == 0 && registered == false) {
			// 新規作成の場合
			systemData.listJigyousyo.add(systemData.positionJigyousyo, jigyousyoData);
			// Same insert-then-replace rule as Wizard5Activity: the first save in create mode
			// inserts at positionJigyousyo and sets registered, and each later save overwrites
			// that index.
			registered = true;
		} else {
			// 編集の場合
			systemData.listJigyousyo.set(systemData.positionJigyousyo, jigyousyoData);
		}
		// 事業所情報を書き込む
		DataManager.writeJigyousyo(this, systemData.listJigyousyo);

		// 編集ロックされている場合
		if (flgEditLock) {
			// 点検データを書き込む
			DataManager.writeTenken(this, systemData, systemData.tenkenFileName);
		}
		
		// 点検データの書き込み
		DataManager.writeTenken(this, systemData, systemData.tenkenFileName);
		
		// Always reports success after writing the office list and the inspection data; this step
		// does not rebuild the inspection-point list.
		return true;
	}
	
}
