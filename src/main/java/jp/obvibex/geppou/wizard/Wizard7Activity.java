/*
 * Edits one site record in a wizard screen and saves it together with the shared inspection data.
 * createData picks the record from systemData.listJigyousyo by mode and position and fills the
 * text fields, the spinners, the cover checkbox and the 24 inspection checkboxes. The
 * power-company spinner's selection rebuilds the contract-type spinner's items. On the settei
 * button, the generator counts are checked, the record is inserted or replaced, the site list and
 * inspection files are written, the inspection point list is rebuilt from the print form, the
 * generator lists are resized, and control moves to backActivity. Every step reads and writes the
 * inherited systemData, so the wizard screens share one state object.
 */
package jp.obvibex.geppou.wizard;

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
import jp.obvibex.flamework.BaseWizardActivity;
import jp.obvibex.flamework.DialogWorning;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.Data.HatudenkiHijyouyouData;
import jp.obvibex.geppou.Data.HatudenkiJyouyouData;
import jp.obvibex.geppou.Data.HatudenkiTaiyoukouData;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Tenken0_MenuActivity;
import jp.obvibex.geppou.format.Format01;
import jp.obvibex.geppou.format.Format02;
import jp.obvibex.geppou.format.Format03;
import jp.obvibex.geppou.format.Format04;
import jp.obvibex.geppou.format.Format05;
import jp.obvibex.geppou.jigyousyo.JigyousyoListEditActivity;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;
import jp.obvibex.geppou.ryokin.RyokinManager;

/**
 * Wizard screen over the inherited systemData; the activity holds only view references, a copy of
 * the edit-lock flag and the record loaded in createData.
 */
public class Wizard7Activity extends BaseWizardActivity {
  /*****************************
   * 
   * 画面のアイテム
   * 
   *****************************/
  // ボタン
  Button buttonSettei, buttonCansel;
  // 事業場データ
  JigyousyoData jigyoujyouData;
  /**
   * Text fields for the site record; each is filled in createData and read back as a string when
   * the settei button is pressed.
   */
  TextView jigyousyo1Edit, jigyousyo2Edit, jigyousyo_jusyoEdit, jigyousyo_tantouEdit;
  TextView jigyousyo_okyakusamaEdit, jigyousyo_meterEdit, jigyousyo_dencyuEdit, jigyousyo_cyouhyou;
  TextView denryokugaisya_subusiten, jyouyou_hatudenkiEdit, hijyouyou_hatudenkiEdit, taiyoukou_hatudenkiEdit;
  /**
   * Referenced by setCheckBoxInsatuCyouhyou and showFileList to show the chosen free-format file
   * name.
   */
  TextView insatuCyouhyou;
  /**
   * checkBoxHyousi mirrors tenkenData.textCyouhyouHyousi, where "1" means checked;
   * checkBoxInsatuCyouhyou mirrors the free-format flag.
   */
  CheckBox checkBoxInsatuCyouhyou, checkBoxHyousi;
  Spinner spinnerDenryokugaisya, spinnerInsatuCyouhyou, spinnerKeiyakusyubetu;
  /**
   * Index i of jigyousyoTenkenTuki is the checkbox for month i+1 (index 0 is
   * checkBox_tenken1gatu). It maps to getTukitenken(i) when loading and to tenkenTuki[i] when
   * saving.
   */
  CheckBox[] jigyousyoTenkenTuki = new CheckBox[12];
  /**
   * Index i of jigyousyoTenkenNen is checkBox_tenken(i+1)nen. It maps to getNentenken(i) and
   * tenkenNen[i], so both arrays must stay at 12 to match the boolean arrays built on save.
   */
  CheckBox[] jigyousyoTenkenNen = new CheckBox[12];

  DialogWorning worningDialog = new DialogWorning(this);

  /**
   * Copied from systemData.flgEditLock in onCreate. When true, the back target is
   * Tenken0_MenuActivity, the flag is passed to the two name fields, and the inspection file is
   * also written right after the site list. When false, the back target is
   * JigyousyoListEditActivity.
   */
  boolean flgEditLock = false;
  /**
   * Gate for the power-company listener. It is cleared at the end of createData, so the first
   * onItemSelected call only sets it back to true. Later selections rebuild the contract-type
   * spinner, leaving the position chosen in createData intact on the initial event.
   */
  boolean onCreate = false;

  ArrayList<String> listInsatuCyouhyou = new ArrayList<String>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Set before anything else; createData later resets it to false just before the power-company
    // listener is registered.
    onCreate = true;
    setFlagTenken(); // 点検データ読み込みのためのフラグをセット
    setLayout(R.layout.jigyousyo_activity_layout);

    // キーボードの自動表示を抑止する
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    // super.onCreate runs after setLayout and before systemData.flgEditLock is read, and
    // backActivity is chosen before createData runs.
    super.onCreate(savedInstanceState);
    flgEditLock = systemData.flgEditLock;
    if (!flgEditLock) {
      backActivity = JigyousyoListEditActivity.class;
    } else {
      backActivity = Tenken0_MenuActivity.class;
    }

    createData();

    setFinishFlag();
  }

  /*
   * (非 Javadoc)
   * @see jp.obvibex.flamework.BaseActivity#createData()
   */
  @Override
  public void createData() {
    // EditTextのデータを作成
    if (systemData.mode != 0) {
      // Any non-zero mode edits the existing entry at positionJigyousyo. On save, mode 0 inserts
      // at that position and the other modes replace the entry there.
      jigyoujyouData = systemData.listJigyousyo.get(systemData.positionJigyousyo);
    } else {
      // A blank record for a new site; its textOtherData and agent fields are carried unchanged
      // into the saved record.
      jigyoujyouData = new JigyousyoData("", "", "", "", null, null, null, false);
    }
    // 電力会社スピナー処理
    setDenryokugiasyaSpinnerItem();
    // スピナーの選択処理
    int index = RyokinManager.getDenryokugaisyaIndex(systemData, jigyoujyouData.textDenryokugaisya);
    // 契約種別スピナーセット
    setKeiyakusyubetuSpinnerItem(index);
    // 印刷帳票スピナーセット
    setInsatuCyouhyouSpinnerItem();
    // 事業場1
    jigyousyo1Edit = (TextView) findViewById(R.id.textView_jigyoujyou01);
    // The two site-name fields pass flgEditLock and an IsEdit instance to createTextView; the
    // other text fields use the shorter overload without them.
    createTextView(jigyousyo1Edit, 0, "事業場名１を入力してください", 15, new Item(jigyoujyouData.textTitle), flgEditLock,
        new BaseActivity.IsEdit(), null);
    // 事業場2
    jigyousyo2Edit = (TextView) findViewById(R.id.textView_jigyoujyou02);
    createTextView(jigyousyo2Edit, 0, "事業場名２を入力してください", 15, new Item(jigyoujyouData.textSubTitle), flgEditLock,
        new BaseActivity.IsEdit(), null);
    // 事業場住所
    jigyousyo_jusyoEdit = (TextView) findViewById(R.id.TextView_jyusyo);
    createTextView(jigyousyo_jusyoEdit, 0, "事業場の住所を入力してください", 15, new Item(jigyoujyouData.textAddress));
    // 事業場担当者
    jigyousyo_tantouEdit = (TextView) findViewById(R.id.TextView_tantou);
    createTextView(jigyousyo_tantouEdit, 0, "事業場の担当者名を入力してください", 15, new Item(jigyoujyouData.textTantou));
    // 電力会社
    createSpinner(spinnerDenryokugaisya, new Item(jigyoujyouData.textDenryokugaisya),
        getDenryokugiasyaSpinnerIndex(systemData.listDenryokugaisyaData, jigyoujyouData.textDenryokugaisya));
    // 電力会社支部支店
    denryokugaisya_subusiten = (TextView) findViewById(R.id.TextView_denryokugaisya_sibusiten);
    createTextView(denryokugaisya_subusiten, 0, "電力会社の支部支店を入力してください", 15, new Item(jigyoujyouData.textSibuSiten));
    // 契約種別
    createSpinner(spinnerKeiyakusyubetu, new Item(jigyoujyouData.textKeiyakusyubetu),
        getKeiyakusyubetuSpinnerIndex(systemData.listDenryokugaisyaData.get(index).getRyokin(systemData.tenkenData.itemKensinKongetuHiduke.text)
                .getKeiyakusyubetuList(), jigyoujyouData.textKeiyakusyubetu));
    // 印刷帳票
    createSpinner(spinnerInsatuCyouhyou, new Item(systemData.tenkenData.textCyouhyouFormat),
        getInsatuCyouhyouSpinnerIndex(listInsatuCyouhyou, systemData.tenkenData.textCyouhyouFormat));
    // 常用発電機基数
    jyouyou_hatudenkiEdit = (TextView) findViewById(R.id.TextView_jyouyou_hatudenki);
    // The three generator-count fields pass 1 as the second argument, and their texts are parsed
    // with Common.getInteger on save and limited to 5.
    createTextView(jyouyou_hatudenkiEdit, 1, "常用発電機基数を入力してください", 15, new Item(jigyoujyouData.textJyouyouHatudenki));
    // 非常用発電機基数
    hijyouyou_hatudenkiEdit = (TextView) findViewById(R.id.TextView_hijyouyou_hatudenki);
    createTextView(hijyouyou_hatudenkiEdit, 1, "非常用発電機基数を入力してください", 15, new Item(jigyoujyouData.textHiJyouyouHatudenki));
    // 太陽光発電機基数
    taiyoukou_hatudenkiEdit = (TextView) findViewById(R.id.TextView_taiyoukou_hatudenki);
    createTextView(taiyoukou_hatudenkiEdit, 1, "太陽光発電機基数を入力してください", 15, new Item(jigyoujyouData.textTaiyoukouHatudenki));
    // 事業場（お客様番号）
    jigyousyo_okyakusamaEdit = (TextView) findViewById(R.id.TextView_okyakusama_bangou);
    createTextView(jigyousyo_okyakusamaEdit, 0, "お客様番号を入力してください", 15, new Item(jigyoujyouData.textOkyakusamaBangou));
    // 事業場（メーター番号）
    jigyousyo_meterEdit = (TextView) findViewById(R.id.TextView_meter_bangou);
    createTextView(jigyousyo_meterEdit, 0, "メーター番号を入力してください", 15, new Item(jigyoujyouData.textMeterBangou));
    // 事業場（電柱番号）
    jigyousyo_dencyuEdit = (TextView) findViewById(R.id.TextView_dencyu_bangou);
    createTextView(jigyousyo_dencyuEdit, 0, "電柱番号を入力してください", 15, new Item(jigyoujyouData.textDencyuBangou));
    // 帳票タイトルは非表示
    jigyousyo_cyouhyou = (TextView) findViewById(R.id.TextView_cyouhyou_title);
    // The form-title row stays hidden; the print-form spinner is hidden in
    // setInsatuCyouhyouSpinnerItem as well.
    jigyousyo_cyouhyou.setVisibility(View.GONE);

    if (!flgEditLock) {
      // Mode 2 makes setCheckBoxInsatuCyouhyou skip all of its work, so the free-format flag and
      // widgets are left untouched here.
      setCheckBoxInsatuCyouhyou(2);
    }
    checkBoxHyousi = (CheckBox) findViewById(R.id.CheckBoxHyousi);
    // Each click immediately writes "1" or "0" into tenkenData.textCyouhyouHyousi, even when the
    // screen is later left without pressing settei. setCheckBoxHyousi sets the initial state right
    // after.
    checkBoxHyousi.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getCheckBoxHyousi();
      }
    });

    // 表紙欄設定
    setCheckBoxHyousi();

    // チェックボックス取得処理
    jigyousyoTenkenTuki[0] = (CheckBox) findViewById(R.id.checkBox_tenken1gatu);
    // Lookups follow month order, so the array index matches the month minus one.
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

    // 取得した点検データをセット
    for (int i = 0; i < jigyousyoTenkenTuki.length; i++) {
      // Loads the stored per-month flags; for a new record these come from the blank
      // JigyousyoData.
      jigyousyoTenkenTuki[i].setChecked(jigyoujyouData.getTukitenken(i));
    }
    // 取得した点検データをセット
    for (int i = 0; i < jigyousyoTenkenNen.length; i++) {
      jigyousyoTenkenNen[i].setChecked(jigyoujyouData.getNentenken(i));
    }

    // 設定ボタン
    buttonSettei = (Button) findViewById(R.id.button_settei);
    buttonSettei.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // All three counts must be at most 5. For example, counts 3, 6 and 0 fail on the second
        // field, so the warning is shown and nothing is saved or written.
        if (((Common.getInteger(jyouyou_hatudenkiEdit.getText().toString()) <= 5) && (Common.getInteger(hijyouyou_hatudenkiEdit.getText()
            .toString()) <= 5)) && (Common.getInteger(taiyoukou_hatudenkiEdit.getText().toString()) <= 5)) {

          // Fresh arrays snapshot the checkbox states so the new record does not share arrays with
          // the views.
          boolean[] tenkenTuki = new boolean[12];
          boolean[] tenkenNen = new boolean[12];

          for (int i = 0; i < jigyousyoTenkenTuki.length; i++) {
            tenkenTuki[i] = jigyousyoTenkenTuki[i].isChecked();
          }
          for (int i = 0; i < jigyousyoTenkenNen.length; i++) {
            tenkenNen[i] = jigyousyoTenkenNen[i].isChecked();
          }
          // 変更した点検データをセット
          JigyousyoData jigyousyoData =
              new JigyousyoData(jigyousyo1Edit.getText().toString(), jigyousyo2Edit.getText().toString(), jigyousyo_jusyoEdit.getText()
                  .toString(), jigyousyo_tantouEdit.getText().toString(), denryokugaisya_subusiten.getText().toString(), spinnerDenryokugaisya
                  .getSelectedItem().toString(), spinnerKeiyakusyubetu.getSelectedItem().toString(), jyouyou_hatudenkiEdit.getText().toString(),
                  hijyouyou_hatudenkiEdit.getText().toString(), taiyoukou_hatudenkiEdit.getText().toString(), jigyoujyouData.textOtherData,
                  jigyousyo_okyakusamaEdit.getText().toString(), jigyousyo_meterEdit.getText().toString(), jigyousyo_dencyuEdit.getText()
                      .toString(), jigyoujyouData.textDaikousyaTitle, jigyoujyouData.textDaikousya, null, null, null,
                  false, tenkenTuki, tenkenNen);
          // The new record combines the edited fields and spinner selections with textOtherData
          // and the two agent fields taken from the loaded record. Mode 0 inserts at
          // positionJigyousyo and shifts later entries, while other modes overwrite that slot.
          if (systemData.mode == 0) {
            // 新規データを追加
            systemData.listJigyousyo.add(systemData.positionJigyousyo, jigyousyoData);
          } else {
            // データを更新
            systemData.listJigyousyo.set(systemData.positionJigyousyo, jigyousyoData);
          }
          // 帳票種別をセット
          systemData.tenkenData.textCyouhyouFormat = spinnerInsatuCyouhyou.getSelectedItem().toString();

          // Writes the whole site list, not only the edited entry.
          DataManager.writeJigyousyo(Wizard7Activity.this, systemData.listJigyousyo);

          if (flgEditLock) {
            // Under the edit lock, the inspection data is written here and again at the end, after
            // the generator lists have been resized.
            DataManager.writeTenken(Wizard7Activity.this, systemData, systemData.tenkenFileName);
          }
          // 点検項目リスト作成
          if (!((systemData.tenkenData.textCyouhyouFreeFormatFlag != null)
              && (systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("1")))) {
            // Runs only when the free-format flag is not "1". The form name was just copied from
            // the hidden print-form spinner. Form 1 is matched with DataManager.contains, while
            // forms 2 to 5 use DataManager.equals. If none matches, listTenkenKasyo keeps its
            // previous content but is still written.
            if (DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "印刷帳票1")) {
              Format01 tiku = new Format01();
              systemData.listTenkenKasyo = tiku.setTenkenKasyoListData();
            } else if (DataManager.equals(systemData.tenkenData.textCyouhyouFormat, "印刷帳票2")) {
              Format02 tiku = new Format02();
              systemData.listTenkenKasyo = tiku.setTenkenKasyoListData();
            } else if (DataManager.equals(systemData.tenkenData.textCyouhyouFormat, "印刷帳票3")) {
              Format03 tiku = new Format03();
              systemData.listTenkenKasyo = tiku.setTenkenKasyoListData();
            } else if (DataManager.equals(systemData.tenkenData.textCyouhyouFormat, "印刷帳票4")) {
              Format04 tiku = new Format04();
              systemData.listTenkenKasyo = tiku.setTenkenKasyoListData();
            } else if (DataManager.equals(systemData.tenkenData.textCyouhyouFormat, "印刷帳票5")) {
              Format05 tiku = new Format05();
              systemData.listTenkenKasyo = tiku.setTenkenKasyoListData();
            }

            // 点検項目リスト保存
            DataManager.writeTenkenKasyo(Wizard7Activity.this, systemData);
          }
          // 発電機追加処理
          int hatudenkiJyouyou = Common.getInteger(jyouyou_hatudenkiEdit.getText().toString());
          // Resizes the regular-generator list to the entered count. For example, size 2 and count
          // 4 appends two new HatudenkiJyouyouData. Size 5 and count 3 removes the last element
          // twice, keeping the first three entries and their data.
          if (systemData.tenkenData.listHatudenkiJyouyouData.size() < hatudenkiJyouyou) {
            for (int i = systemData.tenkenData.listHatudenkiJyouyouData.size(); i < hatudenkiJyouyou; i++) {
              HatudenkiJyouyouData hatudenkiJyouyouData = new HatudenkiJyouyouData();
              systemData.tenkenData.listHatudenkiJyouyouData.add(hatudenkiJyouyouData);
            }
          } else if (systemData.tenkenData.listHatudenkiJyouyouData.size() > hatudenkiJyouyou) {
            // The size is captured before the loop because each remove shrinks the list; the loop
            // runs size minus count times, always removing the current last element.
            int size = systemData.tenkenData.listHatudenkiJyouyouData.size();
            for (int i = hatudenkiJyouyou; i < size; i++) {
              systemData.tenkenData.listHatudenkiJyouyouData.remove(systemData.tenkenData.listHatudenkiJyouyouData.size() - 1);
            }
          }

          int hatudenkiHiJyouyou = Common.getInteger(hijyouyou_hatudenkiEdit.getText().toString());
          // Same grow-or-trim rule for the emergency-generator list, using the second count field.
          if (systemData.tenkenData.listHatudenkiHijyouyouData.size() < hatudenkiHiJyouyou) {
            for (int i = systemData.tenkenData.listHatudenkiHijyouyouData.size(); i < hatudenkiHiJyouyou; i++) {
              HatudenkiHijyouyouData hatudenkiHijyouyouData = new HatudenkiHijyouyouData();
              systemData.tenkenData.listHatudenkiHijyouyouData.add(hatudenkiHijyouyouData);
            }
          } else if (systemData.tenkenData.listHatudenkiHijyouyouData.size() > hatudenkiHiJyouyou) {
            int size = systemData.tenkenData.listHatudenkiHijyouyouData.size();
            for (int i = hatudenkiHiJyouyou; i < size; i++) {
              systemData.tenkenData.listHatudenkiHijyouyouData.remove(systemData.tenkenData.listHatudenkiHijyouyouData.size() - 1);
            }
          }

          int hatudenkiTaiyoukou = Common.getInteger(taiyoukou_hatudenkiEdit.getText().toString());
          // Same grow-or-trim rule for the solar-generator list, using the third count field.
          if (systemData.tenkenData.listHatudenkiTaiyoukouData.size() < hatudenkiTaiyoukou) {
            for (int i = systemData.tenkenData.listHatudenkiTaiyoukouData.size(); i < hatudenkiTaiyoukou; i++) {
              HatudenkiTaiyoukouData hatudenkiTaiyoukouData = new HatudenkiTaiyoukouData();
              systemData.tenkenData.listHatudenkiTaiyoukouData.add(hatudenkiTaiyoukouData);
            }
          } else if (systemData.tenkenData.listHatudenkiTaiyoukouData.size() > hatudenkiTaiyoukou) {
            int size = systemData.tenkenData.listHatudenkiTaiyoukouData.size();
            for (int i = hatudenkiTaiyoukou; i < size; i++) {
              systemData.tenkenData.listHatudenkiTaiyoukouData.remove(systemData.tenkenData.listHatudenkiTaiyoukouData.size() - 1);
            }
          }
          // 読込データ名からフォルダ、ファイル名変更
          RenameOldFileName();
          // 変更したデータを保存
          DataManager.writeTenken(Wizard7Activity.this, systemData, systemData.tenkenFileName);
          // 前の画面に戻る
          Intent intent = new Intent(getBaseContext(), backActivity);
          // The next screen receives the updated systemData under the key "data". finish then
          // removes this screen from the back stack.
          intent.putExtra("data", systemData);
          startActivity(intent);
          finish();
        } else {
          // Shown when any generator count exceeds 5; the record and files stay unchanged.
          setWorningDialog("常用発電機、非常用発電機、太陽光発電機の登録は５基までです。");
          wornigDialog.ShowDialog().show();
        }
      }
    });

    // Cleared just before the listener is registered, so the listener's first callback is absorbed
    // as described at the field.
    onCreate = false;
    // 電力会社種別選択後の処理
    spinnerDenryokugaisya.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On a later selection, the chosen power-company name is stored in the loaded record and
        // its index selects the contract list. The new adapter starts the contract-type spinner at
        // its first item.
        if (onCreate) {
          jigyoujyouData.textDenryokugaisya = spinnerDenryokugaisya.getSelectedItem().toString();
          int index = RyokinManager.getDenryokugaisyaIndex(systemData, jigyoujyouData.textDenryokugaisya);
          // 契約種別
          setKeiyakusyubetuSpinnerItem(index);
        }
        onCreate = true;
      }

      @Override
      public void onNothingSelected(AdapterView<?> arg0) {
      }
    });
    // The contract-type selection is only read when settei is pressed.
    spinnerKeiyakusyubetu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
   * Only mode 1 renames. The old name is the loaded title and subtitle joined by "_", and the new
   * name uses the current field texts, for example "A_B" to "A_C". It runs before the final
   * writeTenken call.
   */
  public void RenameOldFileName() {
    if (systemData.mode == 1) {
      String oldFileName = jigyoujyouData.textTitle + "_" + jigyoujyouData.textSubTitle;
      String newFileName = jigyousyo1Edit.getText().toString() + "_" + jigyousyo2Edit.getText().toString();
      DataManager.copyFile(this, oldFileName, newFileName);
    }
  }

  /**
   * 電力会社のスピナーの設定
   */
  private void setDenryokugiasyaSpinnerItem() {
    // 電力会社の一覧を取得
    systemData = RyokinManager.getDenryokugaisyaListData(this, systemData);

    // //////////////////////////////////////
    // 一階層目のスピナーのアイテムのセット
    // //////////////////////////////////////
    ArrayAdapter<String> adapter =
        new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout);

    // Items are added in listDenryokugaisyaData order, so spinner positions equal list indices,
    // which getDenryokugiasyaSpinnerIndex relies on.
    adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);
    for (DenryokugaisyaData denryokugaisya : systemData.listDenryokugaisyaData) {

      adapter.add(denryokugaisya.textDenryokugaisyaMei);
    }

    // The spinner reference is assigned here, so this method must run before createSpinner and
    // before the listener is registered.
    spinnerDenryokugaisya = (Spinner) findViewById(R.id.spinner_denryokugaisya);
    spinnerDenryokugaisya.setAdapter(adapter);
  }

  /**
   * 電力会社スピナーのインデックスを取得
   */
  private int getDenryokugiasyaSpinnerIndex(ArrayList<DenryokugaisyaData> listDenryokugaisyaData, String textDenryoku) {
    // A linear search that returns the index of the first name equal to textDenryoku. For the list
    // [A, B, C], "B" gives 1, while "X" runs off the end to 3 and falls back to 0. An empty list
    // or a null name also gives 0.
    int position = 0;
    for (DenryokugaisyaData denryokugaisya : listDenryokugaisyaData) {
      String denryokuItem = denryokugaisya.textDenryokugaisyaMei;
      if (denryokuItem.equals(textDenryoku)) {
        break;
      }
      position++;
    }

    // 指定電力会社が登録されていない場合はposition=0に戻す
    if (listDenryokugaisyaData.size() == position) {
      position = 0;
    }

    return position;
  }

  /**
   * 契約種別のスピナーの設定
   */
  private void setKeiyakusyubetuSpinnerItem(int index) {
    // 電力会社の一覧を取得
    ArrayList<DenryokugaisyaData> denryokuGaisyaList = systemData.listDenryokugaisyaData;
    // The contract list comes from the company at index, chosen by getRyokin with the text of
    // tenkenData.itemKensinKongetuHiduke. index must be within listDenryokugaisyaData.
    ArrayList<BaseKeiyaku> listKeiyaku =
        denryokuGaisyaList.get(index).getRyokin(systemData.tenkenData.itemKensinKongetuHiduke.text).getKeiyakusyubetuList();

    // //////////////////////////////////////
    // 二階層目のスピナーのアイテムのセット
    // //////////////////////////////////////
    ArrayAdapter<String> adapter =
        new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout);

    adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);
    for (BaseKeiyaku keiyakusyubetu : listKeiyaku) {
      adapter.add(keiyakusyubetu.textKeiyakuSyubetuMei);
    }
    // Each call replaces the adapter, so any earlier contract selection is lost and the spinner
    // starts at position 0.
    spinnerKeiyakusyubetu = (Spinner) findViewById(R.id.Spinner_keiyakusyubetu);
    spinnerKeiyakusyubetu.setAdapter(adapter);
  }

  /**
   * 契約種別スピナーのインデックスを取得
   */
  private int getKeiyakusyubetuSpinnerIndex(ArrayList<BaseKeiyaku> listKeiyaku, String textKeiyaku) {
    // Same first-match search over contract names. A missing name ends with position equal to the
    // size, which is reset to 0.
    int position = 0;
    for (BaseKeiyaku keiyakusyubetu : listKeiyaku) {
      String denryokuItem = keiyakusyubetu.textKeiyakuSyubetuMei;
      if (denryokuItem.equals(textKeiyaku)) {
        break;
      }
      position++;
    }

    // 指定契約種別が登録されていない場合はposition=0に戻す
    if (listKeiyaku.size() == position) {
      position = 0;
    }

    return position;
  }

  /**
   * 印刷帳票のスピナーの設定
   */
  private void setInsatuCyouhyouSpinnerItem() {
    // 帳票の一覧を取得
    DataManager.setInsatuCyouhyouList(listInsatuCyouhyou);

    // //////////////////////////////////////
    // 一階層目のスピナーのアイテムのセット
    // //////////////////////////////////////
    ArrayAdapter<String> adapter =
        new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout);

    // Spinner items follow listInsatuCyouhyou order, so the index from
    // getInsatuCyouhyouSpinnerIndex matches.
    adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);
    for (String insatuCyouhyou : listInsatuCyouhyou) {

      adapter.add(insatuCyouhyou);
    }

    spinnerInsatuCyouhyou = (Spinner) findViewById(R.id.Spinner_insatu_cyouhyou);
    spinnerInsatuCyouhyou.setAdapter(adapter);

    // Hidden, but its selected item still becomes tenkenData.textCyouhyouFormat on save, which
    // picks the Format class.
    spinnerInsatuCyouhyou.setVisibility(View.GONE);
  }

  /**
   * 印刷帳票スピナーのインデックスを取得
   */
  private int getInsatuCyouhyouSpinnerIndex(ArrayList<String> listCyouhyou, String textKeiyaku) {
    // Same first-match search over print-form names, with 0 for a missing or null name.
    int position = 0;
    for (String Cyouhyou : listCyouhyou) {
      String denryokuItem = Cyouhyou;
      if (denryokuItem.equals(textKeiyaku)) {
        break;
      }
      position++;
    }

    // 指定印刷帳票が登録されていない場合はposition=0に戻す
    if (listCyouhyou.size() == position) {
      position = 0;
    }

    return position;
  }

  /**
   * 自由帳票設定処理
   */
  private void setCheckBoxInsatuCyouhyou(int mode) {
    // モード2の場合は何もしない
    if (mode != 2) {
      // Mode 1 toggles the flag: a set flag (non-null, non-empty, not "0") becomes "0", and
      // anything else becomes "1". The display step then treats any set value as free format and
      // normalizes it to "1". For example, "2" in mode 0 is shown checked and becomes "1".
      if (mode == 1) {
        if (!((systemData.tenkenData.textCyouhyouFreeFormatFlag == null)
            || (systemData.tenkenData.textCyouhyouFreeFormatFlag.equals(""))
            || (systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("0")))) {
          systemData.tenkenData.textCyouhyouFreeFormatFlag = "0";
        } else {
          // システムデータを利用フラグを「1」にセット
          systemData.tenkenData.textCyouhyouFreeFormatFlag = "1";
        }
      }
      // 表示処理
      if (!((systemData.tenkenData.textCyouhyouFreeFormatFlag == null)
          || (systemData.tenkenData.textCyouhyouFreeFormatFlag.equals(""))
          || (systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("0")))) {
        // チェックボックス有効化
        checkBoxInsatuCyouhyou.setChecked(true);

        // スピナー無効化
        spinnerInsatuCyouhyou.setEnabled(false);
        // テキスト有効化
        insatuCyouhyou.setEnabled(true);
        // ファイル名のセット
        insatuCyouhyou.setText(systemData.tenkenData.textCyouhyouFreeFormatFileName);
        // 自由帳票選択フラグをセット
        systemData.tenkenData.textCyouhyouFreeFormatFlag = "1";
      } else {
        // チェックボックス無効化
        checkBoxInsatuCyouhyou.setChecked(false);

        // スピナー有効化
        spinnerInsatuCyouhyou.setEnabled(true);
        // テキスト無効化
        insatuCyouhyou.setEnabled(false);
        // 自由帳票選択フラグをリセット
        systemData.tenkenData.textCyouhyouFreeFormatFlag = "0";
      }
    }
  }

  /**
   * SDカードからファイルを選択
   */
  private void showFileList() {

    // Lists the entries of the directory from DataManager.getSDCardPath and adds a cancel entry
    // after the last file.
    String path = DataManager.getSDCardPath();

    File dir = new File(path);
    final File[] files = dir.listFiles();

    String[] str_items = new String[files.length + 1];
    final AlertDialog.Builder alert = new AlertDialog.Builder(this);
    int i = 0;
    for (File file : files) {
      str_items[i++] = file.getName();
    }
    str_items[files.length] = "キャンセル";
    alert.setTitle("ファイルを選択").setItems(str_items, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // The cancel entry has index files.length, so only indices below it select a file.
        if (which < files.length) {
          // 選択されたファイルのパスを文字列として取得。
          File filePath = files[which];
          String fileName = filePath.toString();
          // replaceAll treats path + "/" as a regular expression and removes matches, leaving the
          // name relative to that directory, which is stored as the free-format file name.
          fileName = fileName.replaceAll(path + "/", "");

          Toast.makeText(Wizard7Activity.this, "ファイルパス：「" + fileName + "」を選択しました。", Toast.LENGTH_LONG).show();
          insatuCyouhyou.setText(fileName);
          systemData.tenkenData.textCyouhyouFreeFormatFileName = fileName;
        }
      }
    }).show();
  }

  /**
   * 表紙表示の表示設定を行います。
   */
  private void setCheckBoxHyousi() {
    // Only "1" checks the box; null, "0" or any other text leaves it unchecked.
    if ((systemData.tenkenData.textCyouhyouHyousi != null) && (systemData.tenkenData.textCyouhyouHyousi.equals("1"))) {// 1:表示
      // 設定
      checkBoxHyousi.setChecked(true);
    } else {
      checkBoxHyousi.setChecked(false);
    }
  }

  /**
   * 表紙表示の設定を取得します。
   */
  private void getCheckBoxHyousi() {
    // Writes "1" or "0", the values setCheckBoxHyousi reads back.
    if (checkBoxHyousi.isChecked()) {
      systemData.tenkenData.textCyouhyouHyousi = "1";// 1:表示
    } else {
      systemData.tenkenData.textCyouhyouHyousi = "0";// 0:非表示
    }
  }
}
