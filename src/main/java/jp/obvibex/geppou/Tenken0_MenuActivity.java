/*
 * Opens the inspection menu for one record named by the FileName extra. onCreate loads that record
 * and the settings into systemData, sets the current office from positionJigyousyo, and wires one
 * button per input screen. The generator and other-data buttons come in rows of five, each passing
 * a slot index. Slots beyond the office's stored counts are hidden, and the cover button shows
 * only when its flag is "1". The list of inspection points is reloaded for a free format or
 * otherwise rebuilt from the format and saved. The record is then handed to DataSendService and a
 * backup is requested.
 */
package jp.obvibex.geppou;

import android.app.backup.BackupManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

import jp.obvibex.Billing.SdLog2;
import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.TenkenData;
import jp.obvibex.geppou.datahensyu.DataHensyuMenuActivity;
import jp.obvibex.geppou.jigyousyo.JigyousyoEditActivity;
import jp.obvibex.geppou.jigyousyo.JigyousyoListActivity;
import jp.obvibex.geppou.ryokin.RyokinManager;
import jp.obvibex.geppou.service.DataSendService;

public class Tenken0_MenuActivity extends BaseActivity {
    private Button buttonPicture;
    private Button buttonHyousi;
    private SharedPreferences prefs;
    private SharedPreferences.Editor edit;
    /**
     * Five buttons per row, indexed by slot, so the visibility loops can hide the slots beyond
     * each stored count.
     */
    private Button[] Jyouyou = new Button[5];
    private Button[] HiJyouyou = new Button[5];
    private Button[] Taiyoukou = new Button[5];
    private Button[] Other = new Button[5];
    private BackupManager backupManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // FileName stays null when there is no intent or no extra, and is passed to readTenken as
        // is.
        String FileName = null;
        Intent intent = getIntent();
        if (intent != null) {
            FileName = intent.getStringExtra("FileName");
        }
        // The layout is set before super.onCreate runs; flgEditLock and mode 1 are set on
        // systemData before anything is read into it.
        setLayout(R.layout.tenken_menu_activity_layout);
        super.onCreate(savedInstanceState);
        backActivity = JigyousyoListActivity.class;
        setTitle(systemData);
        systemData.flgEditLock = true;
        systemData.mode = 1;
        // positionJigyousyo must be a valid index into listJigyousyo, otherwise get throws
        // IndexOutOfBoundsException.
        systemData.jigyousyoData = systemData.listJigyousyo
                .get(systemData.positionJigyousyo);
        // 指定された点検データのファイルからデータ取得
        systemData = DataManager.readTenken(this, systemData, FileName);
        SdLog2.i(systemData.settei.textKensinKeta);
        systemData = DataManager.readSettei(this, systemData);
        SdLog2.i(systemData.settei.textKensinKeta);

        // When tenkenData is still null, an empty TenkenData is put in so the field reads below
        // have an object.
        if (systemData.tenkenData == null) {
            systemData.tenkenData = new TenkenData();
        }

        systemData = DataManager.setFreeFormatFileName(
                Tenken0_MenuActivity.this.getBaseContext(), systemData);

        systemData = RyokinManager.getDenryokugaisyaListData(this, systemData);

        // フォーマットを設定
        setFormat(systemData);

        // ボタンを設定
        createButton((Button) findViewById(R.id.button_tenkou),
                Tenken1_NitijiActivity.class);
        // 電力量ボタン
        createButton((Button) findViewById(R.id.button_denryokuryou),
                Tenken2_DenryokuActivity.class);
        // 受電盤ボタン
        createButton((Button) findViewById(R.id.button_jyudenban),
                Tenken3_JyudenbanActivity.class);

        createButton((Button) findViewById(R.id.Button_kensin),
                Tenken4_KensinActivity.class);
        createButton((Button) findViewById(R.id.Button_henatuki),
                Tenken5_HenatukiListActivity.class);
        createButton((Button) findViewById(R.id.Button_tenken),
                Tenken6_KasyoActivity.class);
        createButton((Button) findViewById(R.id.Button_kiji),
                Tenken7_KijiActivity.class);
        // 撮影画像
        buttonPicture = (Button) findViewById(R.id.Button_syasin);
        createButton(buttonPicture, Tenken10_Picture1Activity.class);

        // jHatudenki1
        createButton(Jyouyou[0] = (Button) findViewById(R.id.Button_jhatudenki1),
                Tenken8_jHatudenkiActivity.class, 0);
        // jHatudenki2
        createButton(Jyouyou[1] = (Button) findViewById(R.id.Button_jhatudenki2),
                Tenken8_jHatudenkiActivity.class, 1);
        // jHatudenki3
        createButton(Jyouyou[2] = (Button) findViewById(R.id.Button_jhatudenki3),
                Tenken8_jHatudenkiActivity.class, 2);
        // jHatudenki4
        createButton(Jyouyou[3] = (Button) findViewById(R.id.Button_jhatudenki4),
                Tenken8_jHatudenkiActivity.class, 3);
        // jHatudenki5
        createButton(Jyouyou[4] = (Button) findViewById(R.id.Button_jhatudenki5),
                Tenken8_jHatudenkiActivity.class, 4);
        // 帳票フォーマットにより非常用発電機の画面を切り替え
        Class<?> hjHatudenkiClass;
        // One emergency-generator screen is chosen for all five slots by comparing the format text
        // with the literal label; any other value selects the first variant.
        if (Common.equals(systemData.tenkenData.textHJHCyouhyouFormat,
                "非常用2 印刷帳票") == true) {
            hjHatudenkiClass = Tenken8_hjHatudenki2Activity.class;
        } else {
            hjHatudenkiClass = Tenken8_hjHatudenki1Activity.class;
        }

        // hjHatudenki1
        createButton(HiJyouyou[0] = (Button) findViewById(R.id.Button_hjhatudenki1),
                hjHatudenkiClass, 0);
        // hjHatudenki2
        createButton(HiJyouyou[1] = (Button) findViewById(R.id.Button_hjhatudenki2),
                hjHatudenkiClass, 1);
        // hjHatudenki3
        createButton(HiJyouyou[2] = (Button) findViewById(R.id.Button_hjhatudenki3),
                hjHatudenkiClass, 2);
        // hjHatudenki4
        createButton(HiJyouyou[3] = (Button) findViewById(R.id.Button_hjhatudenki4),
                hjHatudenkiClass, 3);
        // hjHatudenki5
        createButton(HiJyouyou[4] = (Button) findViewById(R.id.Button_hjhatudenki5),
                hjHatudenkiClass, 4);

        // t2Hatudenki1
        createButton(Taiyoukou[0] = (Button) findViewById(R.id.Button_thatudenki1),
                Tenken8_t2HatudenkiActivity.class, 0);
        // t2Hatudenki2
        createButton(Taiyoukou[1] = (Button) findViewById(R.id.Button_thatudenki2),
                Tenken8_t2HatudenkiActivity.class, 1);
        // t2Hatudenki3
        createButton(Taiyoukou[2] = (Button) findViewById(R.id.Button_thatudenki3),
                Tenken8_t2HatudenkiActivity.class, 2);
        // t2Hatudenki4
        createButton(Taiyoukou[3] = (Button) findViewById(R.id.Button_thatudenki4),
                Tenken8_t2HatudenkiActivity.class, 3);
        // t2Hatudenki5
        createButton(Taiyoukou[4] = (Button) findViewById(R.id.Button_thatudenki5),
                Tenken8_t2HatudenkiActivity.class, 4);

        createButton(buttonHyousi = (Button) findViewById(R.id.ButtonHyousi),
                Tenken9_PrintHyousiActivity.class);

        createButton(Other[0] = (Button) findViewById(R.id.Button_Other1),
                Tenken11_OtherActivity.class, 0);
        createButton(Other[1] = (Button) findViewById(R.id.Button_Other2),
                Tenken11_OtherActivity.class, 1);
        createButton(Other[2] = (Button) findViewById(R.id.Button_Other3),
                Tenken11_OtherActivity.class, 2);
        createButton(Other[3] = (Button) findViewById(R.id.Button_Other4),
                Tenken11_OtherActivity.class, 3);
        createButton(Other[4] = (Button) findViewById(R.id.Button_Other5),
                Tenken11_OtherActivity.class, 4);

        createButton((Button) findViewById(R.id.Button_print),
                Tenken9_PrintActivity.class);
        createButton((Button) findViewById(R.id.Button_settei),
                JigyousyoEditActivity.class);
        createButton((Button) findViewById(R.id.Button_olddata),
                DataHensyuMenuActivity.class);

        // 固定書式は点検箇所を書式から毎回作り直す。フリーフォーマットは保存済みの点検箇所を使い、
        // 無い時だけ作る
        systemData.listTenkenKasyo = null;
        // The list is cleared first, so a fixed format always reaches the rebuild below; only a
        // flag of "1" reads the saved list.
        if ((systemData.tenkenData.textCyouhyouFreeFormatFlag != null)
                && (systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("1"))) {
            systemData.listTenkenKasyo = DataManager.readTenkenKasyo(this, systemData);
        }

        // The rebuilt list is written at once, so a free-format record finds it on its next
        // opening, while a fixed format is rebuilt and written on every opening.
        if (systemData.listTenkenKasyo == null
                || systemData.listTenkenKasyo.size() == 0) {
            setFormat(systemData);
            systemData.listTenkenKasyo = systemData.format
                    .setTenkenKasyoListData();
            DataManager.writeTenkenKasyo(this, systemData);
        }

        // データの台数を取得
        int JyouyouCount = Common
                .getInteger(systemData.jigyousyoData.textJyouyouHatudenki);
        int HiJyouyouCount = Common
                .getInteger(systemData.jigyousyoData.textHiJyouyouHatudenki);
        int TaiyoukouCount = Common
                .getInteger(systemData.jigyousyoData.textTaiyoukouHatudenki);
        int OtherCount = Common.getInteger(systemData.jigyousyoData.textOtherData);
        // Every button is made visible first, so the loops below only decide which ones to hide.
        for (int lp1 = 0; lp1 < 5; lp1++) {
            Jyouyou[lp1].setVisibility(View.VISIBLE);
        }
        for (int lp1 = 0; lp1 < 5; lp1++) {
            HiJyouyou[lp1].setVisibility(View.VISIBLE);
        }
        for (int lp1 = 0; lp1 < 5; lp1++) {
            Taiyoukou[lp1].setVisibility(View.VISIBLE);
        }
        for (int lp1 = 0; lp1 < 5; lp1++) {
            Other[lp1].setVisibility(View.VISIBLE);
        }

        // 台数を超える分のボタンを後ろから隠す
        for (int lp1 = JyouyouCount, lp2 = 5; lp1 < 5; lp1++) {
            // lp1 counts the surplus slots and lp2 walks back from the last button: a count of 2
            // runs three times and hides indices 4, 3 and 2, leaving 0 and 1; a count of 0 hides
            // all five, and 5 or more hides none.
            Jyouyou[lp2 - 1].setVisibility(View.GONE);
            lp2--;
        }
        // The same hiding rule applies to the emergency, solar and other-data rows.
        for (int lp1 = HiJyouyouCount, lp2 = 5; lp1 < 5; lp1++) {
            HiJyouyou[lp2 - 1].setVisibility(View.GONE);
            lp2--;
        }
        for (int lp1 = TaiyoukouCount, lp2 = 5; lp1 < 5; lp1++) {
            Taiyoukou[lp2 - 1].setVisibility(View.GONE);
            lp2--;
        }
        for (int lp1 = OtherCount, lp2 = 5; lp1 < 5; lp1++) {
            Other[lp2 - 1].setVisibility(View.GONE);
            lp2--;
        }

        // 表紙の使用フラグで表紙ボタンの出す隠すを切り替え
        if ((systemData.tenkenData.textCyouhyouHyousi == null)
                || (systemData.tenkenData.textCyouhyouHyousi.equals("1") == false)) {
            // A null flag hides the cover button as well.
            buttonHyousi.setVisibility(View.GONE);
        }

        // 表示中の点検月ラベル
        String makeMonth = Common.makeYM(systemData.tenkenData.itemTenkenNijtijiYMD.text);

        // The year-month built from the inspection date is compared with the one for the current
        // calendar. In the current month the label is hidden; otherwise it names the shown month
        // followed by 分を表示中.
        if (makeMonth.equals(Common.makeYM(Calendar.getInstance()))) {

            findViewById(R.id.TextView_tenken_tuki).setVisibility(View.GONE);
        } else {

            TextView textView = (TextView) findViewById(R.id.TextView_tenken_tuki);
            textView.setText(Common.makeNenGetsu(systemData.tenkenData.itemTenkenNijtijiYMD.text)
                    + "分を表示中");
        }

        // The record goes into the service's static field before startService, so it is in place
        // when the service starts.
        DataSendService.systemData = systemData;
        startService(new Intent(this, DataSendService.class));

        setFinishFlag();

        // バックアップ作成
        backupManager = new BackupManager(getBaseContext());
        backupManager.dataChanged();
    }

}
