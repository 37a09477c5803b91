/*
 * Runs one step of the office wizard, where the customer number, meter number and pole number of
 * the selected office are edited. onCreate sets the layout, the neighbouring steps and the back
 * target, then createData loads the office at systemData.positionJigyousyo into three text views.
 * setSystemData rebuilds the office record from those views and the stored fields, then puts it
 * into systemData.listJigyousyo and saves it. Unless free format is set, it also rebuilds the
 * inspection-point list from the chosen report format, and it then writes the inspection data.
 */
package jp.obvibex.geppou.wizard;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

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

public class Wizard5Activity extends BaseWizardActivity {

	/**
	 * Record read from the list in createData; setSystemData copies its untouched fields into the
	 * replacement record, so createData must run first.
	 */
	JigyousyoData jigyoujyouData;
	/////////////////////////////// 事業所系
	/** お客様番号 */
	TextView jigyousyo_okyakusamaEdit;
	/** メーター番号 */
	TextView jigyousyo_meterEdit;
	/** 電柱番号 */
	TextView jigyousyo_dencyuEdit;
	/** キャンセルボタン */
	Button buttonCansel;
	
	/** 編集ロックフラグ */
	boolean flgEditLock = false;
	/** 初期化中フラグ */
	boolean onCreate = false;
	
	public void onCreate(Bundle savedInstanceState) {
		// Stays true until createData finishes, marking that the fields are still being filled.
		onCreate = true;
		setFlagTenken();
		setLayout(R.layout.wizard5_jigyousyo_activity_layout);
		setNextActivity(Wizard6Activity.class);
		setPrevActivity(Wizard4Activity.class);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The layout and neighbouring steps are registered before the superclass onCreate runs;
		// systemData is read only after it returns.
		super.onCreate(savedInstanceState);
		flgEditLock = systemData.flgEditLock;
		// Without the edit lock the back target is the office list editor; with it, the inspection
		// menu.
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
		
		// お客様番号
		jigyousyo_okyakusamaEdit = (TextView) findViewById(R.id.TextView_okyakusama_bangou);
		// Each field gets a prompt and the stored value wrapped in an Item, so editing starts from
		// the saved number.
		createTextView(jigyousyo_okyakusamaEdit, 0, "お客様番号を入力してください", 15, new Item(jigyoujyouData.textOkyakusamaBangou));
		
		// メーター番号
		jigyousyo_meterEdit = (TextView) findViewById(R.id.TextView_meter_bangou);
		createTextView(jigyousyo_meterEdit, 0, "メーター番号を入力してください", 15, new Item(jigyoujyouData.textMeterBangou));
		
		// 電柱番号
		jigyousyo_dencyuEdit = (TextView) findViewById(R.id.TextView_dencyu_bangou);
		createTextView(jigyousyo_dencyuEdit, 0, "電柱番号を入力してください", 15, new Item(jigyoujyouData.textDencyuBangou));
		
		super.createData();
		// Cleared only after super.createData returns, so the flag stays true while all three
		// fields are filled.
		onCreate = false;
	}

	protected boolean setSystemData() {
		// The three numbers come from the text views and every other field from the record loaded
		// in createData; three positions are passed as null.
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
				jigyousyo_okyakusamaEdit.getText().toString(),  // お客様番号
				jigyousyo_meterEdit.getText().toString(),       // メーター番号
				jigyousyo_dencyuEdit.getText().toString(),      // 電柱番号
				jigyoujyouData.textDaikousyaTitle,
				jigyoujyouData.textDaikousya,        // 代行者
				null,
				null,
				null,
				jigyoujyouData.finish,
				jigyoujyouData.tukitenken,
				jigyoujyouData.nentenken
		);
		
			// 要素を入れ替え
			if (systemData.mode == 0 && registered == false) {
				// 新規作成の場合
				systemData.listJigyousyo.add(systemData.positionJigyousyo, jigyousyoData);
				// In create mode the first save inserts at positionJigyousyo and sets registered,
				// so later saves replace that entry instead of inserting again. With position 3,
				// the first call shifts the old index 3 to 4, and later calls overwrite index 3.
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

		// 帳票フォーマットが自由帳票の場合は何もしない
		if (systemData.tenkenData.textCyouhyouFreeFormatFlag != null
			&& systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("1")) {
			// 何もしない
		} else {
			// 点検箇所を現在のフォーマットに合わせて更新
			if(DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "印刷帳票1") == true) {
				// The first format is matched with DataManager.contains and the others with
				// DataManager.equals; if no branch matches, listTenkenKasyo keeps its current
				// contents and is still written.
				Format01 format01 = new Format01();
				systemData.listTenkenKasyo = format01.setTenkenKasyoListData();
			} else if(DataManager.equals(systemData.tenkenData.textCyouhyouFormat, "印刷帳票2") == true) {
				Format02 format02 = new Format02();
				systemData.listTenkenKasyo = format02.setTenkenKasyoListData();
			} else if(DataManager.equals(systemData.tenkenData.textCyouhyouFormat, "印刷帳票3") == true) {
				Format03 format03 = new Format03();
				systemData.listTenkenKasyo = format03.setTenkenKasyoListData();
			} else if(DataManager.equals(systemData.tenkenData.textCyouhyouFormat, "印刷帳票4") == true) {
				Format04 format04 = new Format04();
				systemData.listTenkenKasyo = format04.setTenkenKasyoListData();
			} else if(DataManager.equals(systemData.tenkenData.textCyouhyouFormat, "印刷帳票5") == true) {
				Format05 format05 = new Format05();
				systemData.listTenkenKasyo = format05.setTenkenKasyoListData();
			}
		
			// 点検箇所データを書き込む
			DataManager.writeTenkenKasyo(this, systemData);
		}

		// 点検データの書き込み
		DataManager.writeTenken(this, systemData, systemData.tenkenFileName);

		// Always reports success; the inspection data is written at the end whether or not the
		// edit lock is set.
		return true;
	}
	
}
