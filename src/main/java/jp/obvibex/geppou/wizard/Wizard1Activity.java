/*
 * Builds the first wizard step, where the site's two name lines, address and person in charge are
 * entered. In mode 0 it starts from a blank record; otherwise it loads the entry at
 * systemData.positionJigyousyo. Every exit (the settei button, next and prev) first runs the
 * special character check on the two name fields. setSystemData inserts or overwrites the record
 * in systemData.listJigyousyo and writes that list. The inspection file is renamed from the
 * record's names as they were when the screen was built to the names now typed, and then written.
 */
package jp.obvibex.geppou.wizard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.BaseWizardActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Tenken0_MenuActivity;
import jp.obvibex.geppou.jigyousyo.JigyousyoListEditActivity;
import jp.obvibex.geppou.ryokin.RyokinManager;

/**
 * Wizard1の画面。 事業場名・住所・担当者を編集する
 */
public class Wizard1Activity extends BaseWizardActivity {

    /**
     * The two name fields are the only fields checked by checkTokusyuMoji, and their text becomes
     * the new names when the inspection file is renamed.
     */
    TextView jigyousyo1Edit;
    TextView jigyousyo2Edit;
    TextView jigyousyo_jusyoEdit;
    TextView jigyousyo_tantouEdit;

    /**
     * Record captured in createData. Its title and subtitle serve as the old names for the rename,
     * and every field that is not edited here is copied from it into each saved record.
     */
    JigyousyoData jigyoujyouData;

    /**
     * Copied from systemData in onCreate. When true, the name fields get the lock flag, back
     * navigation goes to the menu, and setSystemData writes the inspection file one extra time.
     */
    boolean flgEditLock = false;

    boolean onCreate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // True only while the screen is being built; createData clears it at its end.
        onCreate = true;

        // Layout and the next and previous screens are configured before super.onCreate, and
        // systemData is read only after that call.
        setLayout(R.layout.wizard1_jigyousyo_activity_layout);
        setNextActivity(Wizard2Activity.class);
        setPrevActivity(JigyousyoListEditActivity.class);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        super.onCreate(savedInstanceState);
        // 編集ロック判定をセットする
        flgEditLock = systemData.flgEditLock;
        // 前画面を設定
        if (flgEditLock == false) {
            // 戻るボタンでの遷移先は事業場一覧
            backActivity = JigyousyoListEditActivity.class;
        } else {
            // 編集ロックをしているときは、メニューに戻る
            backActivity = Tenken0_MenuActivity.class;
        }
        // createData depends on systemData.mode and positionJigyousyo, so it must run after
        // super.onCreate.
        createData();
        setFinishFlag();
    }

    /*
     * データを生成・表示する
     */
    @Override
    public void createData() {
        // The power company list is reloaded on every build and replaces the list held in
        // systemData.
        ArrayList<DenryokugaisyaData> denryokuGaisyaList = RyokinManager.readDenryokugaisya(this, systemData);
        systemData.listDenryokugaisyaData = denryokuGaisyaList;
        // Mode 0 shows a blank record made of empty strings, null references and false. Any other
        // mode reads the list entry at positionJigyousyo, which must be a valid index.
        if (systemData.mode != 0) {
            // modeが0以外のときは、編集中なので、編集データを入力する
            jigyoujyouData = systemData.listJigyousyo.get(systemData.positionJigyousyo);
        } else {
            // modeが0のときは、編集中ではないので、空の状態で初期化
            jigyoujyouData = new JigyousyoData("", "", "", "", null, null, null, false);
        }

        // 事業場名称１
        jigyousyo1Edit = (TextView) this.findViewById(R.id.textView_jigyoujyou01);
        // Only the two name fields receive flgEditLock and an IsEdit instance; the address and
        // person fields use the shorter overload.
        createTextView(jigyousyo1Edit, 0, "事業場名１を入力してください", 15, new Item(jigyoujyouData.textTitle), flgEditLock,
                new BaseActivity.IsEdit(), null);

        // 事業場名称2
        jigyousyo2Edit = (TextView) this.findViewById(R.id.textView_jigyoujyou02);
        createTextView(jigyousyo2Edit, 0, "事業場名２を入力してください", 15, new Item(jigyoujyouData.textSubTitle), flgEditLock,
                new BaseActivity.IsEdit(), null);

        // 住所
        jigyousyo_jusyoEdit = (TextView) this.findViewById(R.id.TextView_jyusyo);
        createTextView(jigyousyo_jusyoEdit, 0, "事業場の住所を入力してください", 15, new Item(jigyoujyouData.textAddress));

        // 担当者
        jigyousyo_tantouEdit = (TextView) this.findViewById(R.id.TextView_tantou);
        createTextView(jigyousyo_tantouEdit, 0, "事業場の担当者名を入力してください", 15, new Item(jigyoujyouData.textTantou));

        // 入力完了ボタン
        buttonSettei = (Button) findViewById(R.id.button_settei);
        buttonSettei.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkTokusyuMoji(jigyousyo1Edit, jigyousyo2Edit)) {
                    // setSystemData returns true on every path, so a passed check always saves.
                    // The screen then opens backActivity with systemData as the "data" extra and
                    // finishes.
                    if (setSystemData() == true) {
                        // Wizardが無い場合の編集画面に戻る
                        Intent ret = new Intent(getBaseContext(), backActivity);
                        ret.putExtra("data", systemData);
                        startActivity(ret);
                        finish();
                    }
                }
            }
        });
        onCreate = false;
    }

    /*
     * 前画面への遷移処理
     */
    @Override
    protected void prev() {
        // If the check fails, the screen does not move and nothing is renamed or saved.
        if (checkTokusyuMoji(jigyousyo1Edit, jigyousyo2Edit)) {
            // The rename and the write run after the base transition. Both still read this
            // activity's fields and systemData.tenkenFileName.
            super.prev();

            // 診断ファイルをリネーム
            DataManager.renameFileName(this, systemData, jigyoujyouData.textTitle, jigyoujyouData.textSubTitle,
                    jigyousyo1Edit.getText().toString(), jigyousyo2Edit.getText().toString());
            // ファイル保存
            DataManager.writeTenken(this, systemData, systemData.tenkenFileName);
        }
    }

    /*
     * 次画面への遷移処理
     */
    @Override
    protected void next() {
        if (checkTokusyuMoji(jigyousyo1Edit, jigyousyo2Edit)) {

            // Same sequence as prev: move forward, rename the inspection file from the loaded
            // names to the typed names, then write it.
            super.next();

            // 診断ファイルをリネーム
            DataManager.renameFileName(this, systemData, jigyoujyouData.textTitle, jigyoujyouData.textSubTitle,
                    jigyousyo1Edit.getText().toString(), jigyousyo2Edit.getText().toString());
            // ファイル保存
            DataManager.writeTenken(this, systemData, systemData.tenkenFileName);
        }

    }

    /**
     * Builds a new record from the four text fields, copies the other fields from jigyoujyouData
     * except three that are passed as null, then stores it and saves the files.
     */
    @Override
    protected boolean setSystemData() {
        // 入力したデータをもとにデータを生成する

        JigyousyoData jigyousyoData = new JigyousyoData(jigyousyo1Edit.getText().toString(), //
                jigyousyo2Edit.getText().toString(), //
                jigyousyo_jusyoEdit.getText().toString(), //
                jigyousyo_tantouEdit.getText().toString(), //
                jigyoujyouData.textSibuSiten, //
                jigyoujyouData.textDenryokugaisya, //
                jigyoujyouData.textKeiyakusyubetu, //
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
        // The registered flag stops a new record from being inserted twice. Example: in mode 0
        // with positionJigyousyo 3, the first save inserts at index 3 and shifts the later entries
        // back by one; every later save overwrites index 3.
        if (systemData.mode == 0 && (registered == false)) {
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
        // With the lock on, the inspection file is written here and again after the rename below.
        if (flgEditLock) {
            // 編集ロックしている場合は、診断ファイルも保存する
            DataManager.writeTenken(this, systemData, systemData.tenkenFileName);
        }

        // 診断ファイルをリネーム
        DataManager.renameFileName(this, systemData, jigyoujyouData.textTitle, jigyoujyouData.textSubTitle, jigyousyo1Edit
                .getText().toString(), jigyousyo2Edit.getText().toString());
        // ファイル保存
        DataManager.writeTenken(this, systemData, systemData.tenkenFileName);

        // No path returns false, so callers that test the result always go on.
        return true;
    }
}
