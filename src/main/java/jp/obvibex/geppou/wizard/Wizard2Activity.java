/*
 * Builds the second wizard step, where the power company, branch and contract type are chosen for
 * the entry at systemData.positionJigyousyo, which must already exist in the list. createData
 * fills the company spinner and loads the contract spinner with the chosen company's contract list
 * for this month's meter reading date. Both spinners are then set to the stored names, falling
 * back to position 0 when a name is missing. Changing the company later rebuilds the contract
 * list. setSystemData inserts or overwrites the record and writes the list, and writes the
 * inspection file only when editing is locked.
 */
package jp.obvibex.geppou.wizard;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseWizardActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Tenken0_MenuActivity;
import jp.obvibex.geppou.jigyousyo.JigyousyoListEditActivity;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;
import jp.obvibex.geppou.ryokin.RyokinManager;

/**
 * Wizard2の画面。 電力会社・支部支店・契約種別を編集する
 */
public class Wizard2Activity extends BaseWizardActivity {
    /**
     * findViewById assigns both spinner fields again each time their adapters are rebuilt.
     */
    Spinner spinnerDenryokugaisya;
    TextView denryokugaisya_subusiten;
    Spinner spinnerKeiyakusyubetu;

    /**
     * This is the same object as the list entry, not a copy. The company listener's assignment
     * therefore changes that entry before any save.
     */
    JigyousyoData jigyoujyouData;

    /**
     * Cleared at the end of createData. The company listener skips the first call it receives and
     * then sets this to true, so only later selections rebuild the contract list.
     */
    boolean onCreate = false;

    boolean flgEditLock = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onCreate = true;

        // 注意：このメソッドを先に実行
        setFlagTenken();

        // Layout and the neighbouring screens are set before super.onCreate; setFlagTenken must
        // run before any of them.
        setLayout(R.layout.wizard2_jigyousyo_activity_layout);
        setNextActivity(Wizard3Activity.class);
        setPrevActivity(Wizard1Activity.class);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // With the lock on, back navigation goes to the menu instead of the site list.
        flgEditLock = systemData.flgEditLock;
        // 前画面を設定
        if (flgEditLock == false) {
            // 戻るボタンでの遷移先は事業場一覧
            backActivity = JigyousyoListEditActivity.class;
        } else {
            // 編集ロックをしているときは、メニューに戻る
            backActivity = Tenken0_MenuActivity.class;
        }
        createData();
        setFinishFlag();
    }

    /**
     * データを設定する
     */
    @Override
    public void createData() {
        // 前の事業場データを取得する。
        jigyoujyouData = systemData.listJigyousyo.get(systemData.positionJigyousyo);

        // 電力会社の名称をスピナーにセット
        setDenryokugiasyaSpinnerItem();

        // This company index chooses which contract list fills the second spinner and must be a
        // valid index into listDenryokugaisyaData.
        int index = RyokinManager.getDenryokugaisyaIndex(systemData, jigyoujyouData.textDenryokugaisya);
        // 契約種別の名称をスピナーにセット
        setKeiyakusyubetuSpinnerItem(index);

        // 選択された電力会社の名称を取得
        createSpinner(spinnerDenryokugaisya, new Item(jigyoujyouData.textDenryokugaisya), getDenryokugiasyaSpinnerIndex(
                systemData.listDenryokugaisyaData, jigyoujyouData.textDenryokugaisya));

        // 電力会社の支部を取得
        denryokugaisya_subusiten = (TextView) findViewById(R.id.TextView_denryokugaisya_sibusiten);
        // The branch text field is created without the lock flag.
        createTextView(denryokugaisya_subusiten, 0, "電力会社の支部支店を入力してください", 15, new Item(jigyoujyouData.textSibuSiten));

        // 契約種別Spinnerにセット
        createSpinner(spinnerKeiyakusyubetu, new Item(jigyoujyouData.textKeiyakusyubetu), getKeiyakusyubetuSpinnerIndex(
                systemData.listDenryokugaisyaData.get(index).getRyokin(systemData.tenkenData.itemKensinKongetuHiduke.text).getKeiyakusyubetuList(),
                jigyoujyouData.textKeiyakusyubetu));
        // super.createData runs after both spinners have their starting positions, and onCreate is
        // cleared before the listeners are attached.
        super.createData();
        onCreate = false;

        // 電力会社選択時の処理
        spinnerDenryokugaisya.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // 画面生成直後の最初の呼び出しでは契約種別を作り直さない
                if (onCreate) {
                    // 新しくで選択された電力会社をセット
                    jigyoujyouData.textDenryokugaisya = spinnerDenryokugaisya.getSelectedItem().toString();
                    // Example: if a different company is selected, its index is looked up by name
                    // and the contract spinner gets a new adapter holding that company's
                    // contracts.
                    int index = RyokinManager.getDenryokugaisyaIndex(systemData, jigyoujyouData.textDenryokugaisya);
                    // 電力会社に合う契約種別を取得する。
                    setKeiyakusyubetuSpinnerItem(index);
                }
                // Set on every call, so the skip at the top applies only to the first call.
                onCreate = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 契約変更時の処理
        spinnerKeiyakusyubetu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The contract selection is read only when setSystemData builds the record.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /*
     * 入力したデータを保存する
     */
    @Override
    protected boolean setSystemData() {

        // 入力したデータをもとにデータを生成する

        JigyousyoData jigyousyoData = new JigyousyoData(jigyoujyouData.textTitle, jigyoujyouData.textSubTitle,
                jigyoujyouData.textAddress, jigyoujyouData.textTantou, //
                denryokugaisya_subusiten.getText().toString(), //
                spinnerDenryokugaisya.getSelectedItem().toString(), //
                spinnerKeiyakusyubetu.getSelectedItem().toString(), //
                jigyoujyouData.textJyouyouHatudenki, //
                jigyoujyouData.textHiJyouyouHatudenki, //
                jigyoujyouData.textTaiyoukouHatudenki, //
                jigyoujyouData.textOtherData, //
                jigyoujyouData.textOkyakusamaBangou, //
                jigyoujyouData.textMeterBangou, //
                jigyoujyouData.textDencyuBangou, //
                jigyoujyouData.textDaikousyaTitle, //
                jigyoujyouData.textDaikousya, //
                null, //
                null, //
                null, //
                jigyoujyouData.finish, jigyoujyouData.tukitenken, jigyoujyouData.nentenken);

        // The same registered guard as step one, so a record this wizard has already inserted is
        // overwritten and not added again.
        if (systemData.mode == 0 && registered == false) {
            // modeが0のときは、登録モードなので、listDataにレコード追加
            systemData.listJigyousyo.add(systemData.positionJigyousyo, jigyousyoData);
            // listDataに追加したので、フラグをtrueにする
            registered = true;
        } else {
            // modeが編集モードなので、対象の事業場データを上書きする。
            systemData.listJigyousyo.set(systemData.positionJigyousyo, jigyousyoData);
        }
        // 事業場データをファイルに保存
        DataManager.writeJigyousyo(this, systemData.listJigyousyo);
        // Here the inspection file is written only when locked, and there is no rename because the
        // name fields do not change on this screen.
        if (flgEditLock) {
            // 編集ロックしている場合は、診断ファイルも保存する
            DataManager.writeTenken(this, systemData, systemData.tenkenFileName);
        }
        // Always true.
        return true;
    }

    /*
     * 電力会社をスピナーにセットする
     */
    private void setDenryokugiasyaSpinnerItem() {
        // 電力会社の配列に従って、スピナーを作成する
        systemData = RyokinManager.getDenryokugaisyaListData(this, systemData);
        // The adapter is filled in list order, so spinner position i matches
        // listDenryokugaisyaData index i, which getDenryokugiasyaSpinnerIndex relies on.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout);

        adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);
        for (DenryokugaisyaData denryokugaisya : systemData.listDenryokugaisyaData) {
            adapter.add(denryokugaisya.textDenryokugaisyaMei);
        }
        spinnerDenryokugaisya = (Spinner) findViewById(R.id.spinner_denryokugaisya);
        spinnerDenryokugaisya.setAdapter(adapter);
    }

    /*
     * データファイルから読み込んだ電力会社の名称と、スピナーの位置が合うようにIndexを取得する
     */
    private int getDenryokugiasyaSpinnerIndex(ArrayList<DenryokugaisyaData> listDenryokugaisyaData, String textDenryoku) {
        // Linear search by name. Example: with 3 companies and no match, position reaches 3,
        // equals the size, and becomes 0. An empty list also gives 0.
        int position = 0;
        for (DenryokugaisyaData denryokugaisya : listDenryokugaisyaData) {
            if (denryokugaisya.textDenryokugaisyaMei.equals(textDenryoku)) {
                break;
            }
            position++;
        }
        // 見つからなければ0をあててあげる
        if (listDenryokugaisyaData.size() == position) {
            position = 0;
        }
        return position;
    }

    /*
     * 契約種別をスピナーにセットする
     * 
     * @param index 選択した電力会社のインデックス
     */
    private void setKeiyakusyubetuSpinnerItem(int index) {
        ArrayList<DenryokugaisyaData> denryokuGaisyaList = systemData.listDenryokugaisyaData;
        // Contracts come from the company's rate data for the date text of this month's meter
        // reading, so the list can change with that date.
        ArrayList<BaseKeiyaku> listKeiyaku = denryokuGaisyaList.get(index).getRyokin(
                systemData.tenkenData.itemKensinKongetuHiduke.text).getKeiyakusyubetuList();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout);
        adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);

        for (BaseKeiyaku keiyakusyubetu : listKeiyaku) {
            adapter.add(keiyakusyubetu.textKeiyakuSyubetuMei);
        }
        spinnerKeiyakusyubetu = (Spinner) findViewById(R.id.Spinner_keiyakusyubetu);
        spinnerKeiyakusyubetu.setAdapter(adapter);
    }

    /*
     * データファイルから読み込んだ契約種別の名称と、スピナーの位置を合わせるため、Indexを取得する
     */
    private int getKeiyakusyubetuSpinnerIndex(ArrayList<BaseKeiyaku> listKeiyaku, String textKeiyaku) {
        // Same fallback as the company search: a missing name, an empty list or a null name all
        // give position 0.
        int position = 0;
        for (BaseKeiyaku keiyakusyubetu : listKeiyaku) {
            if (keiyakusyubetu.textKeiyakuSyubetuMei.equals(textKeiyaku)) {
                break;
            }
            position++;
        }
        // 見つからなければ0をあててあげる
        if (listKeiyaku.size() == position) {
            position = 0;
        }
        return position;
    }

}
