/*
 * Edits two user-defined Japanese era entries, numbered 2 and 3, and saves them into
 * systemData.wareki; each entry has a kanji name, a leading alphabet letter and a start date.
 * createView fills the six fields from the stored values. The register button checks them with
 * DataCheck, empties the groups with DataClear when that check fails, and copies them back with
 * DataCopy. It then opens backActivity and writes the era data through DataManager. The nested
 * dialog actions build the file name for the inspection month and open Tenken0_MenuActivity in one
 * of three ways: after a read and write, after an overwrite, or without writing.
 */
package jp.obvibex.geppou;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import jp.obvibex.Billing.Common;
import jp.obvibex.Billing.GeppouBillingCatalog;
import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.BaseDialogAlertAction;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.TenkouData;

public class System_WarekiActivity extends BaseActivity {
    TextView textView_wareki_wamei2, textView_wareki_initial2, textView_wareki_seireki2;
    TextView textView_wareki_wamei3, textView_wareki_initial3, textView_wareki_seireki3;
    ListView listView;
    int mode = 0;
    TenkouData tenkou;

    static int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout and the inspection flag are set before super.onCreate, so both are in place
        // when the base class's onCreate runs; backActivity, the screen the register button opens,
        // is set afterwards.
        setLayout(R.layout.system_settei_wareki_activity_layout);
        setFlagTenken();
        super.onCreate(savedInstanceState);
        backActivity = GeppouBillingCatalog.class;
        createView();
        setFinishFlag();
    }

    private void createView() {
        textView_wareki_wamei2 = (TextView) findViewById(R.id.textView_wareki_wamei2);
        // Each field starts with the saved value from systemData.wareki; the second argument is 0
        // for the name and initial fields and 2 for the start-date fields.
        createTextView(textView_wareki_wamei2, 0, "和暦の名称(漢字)を入力してください。", 10,
                new Item(systemData.wareki.textWareki2));
        textView_wareki_wamei3 = (TextView) findViewById(R.id.textView_wareki_wamei3);
        createTextView(textView_wareki_wamei3, 0, "和暦の名称(漢字)を入力してください。", 10,
                new Item(systemData.wareki.textWareki3));
        // 英字
        textView_wareki_initial2 = (TextView) findViewById(R.id.textView_wareki_initial2);
        createTextView(textView_wareki_initial2, 0, "和暦の先頭アルファベットを入力してください。", 10,
                new Item(systemData.wareki.textWarekiAlphabet2));
        textView_wareki_initial3 = (TextView) findViewById(R.id.textView_wareki_initial3);
        createTextView(textView_wareki_initial3, 0, "和暦の先頭アルファベットを入力してください。", 10,
                new Item(systemData.wareki.textWarekiAlphabet3));
        // 開始年月日
        textView_wareki_seireki2 = (TextView) findViewById(R.id.textView_wareki_seireki2);
        createTextView(textView_wareki_seireki2, 2, "和暦の開始年月日を入力してください。", 10,
                new Item(systemData.wareki.textWarekiStart2));
        // 開始年月日
        textView_wareki_seireki3 = (TextView) findViewById(R.id.textView_wareki_seireki3);
        createTextView(textView_wareki_seireki3, 2, "和暦の開始年月日を入力してください。", 10,
                new Item(systemData.wareki.textWarekiStart3));
    }

    /**
     * Copies the text of all six fields into systemData.wareki without checks, so empty fields are
     * stored as empty strings; it runs after DataClear on register and after the inspection read
     * in DialogAlertAction1.
     */
    @Override
    public void DataCopy() {
        {
            systemData.wareki.textWareki2 = textView_wareki_wamei2.getText().toString();

            systemData.wareki.textWareki3 = textView_wareki_wamei3.getText().toString();

            // 英字
            systemData.wareki.textWarekiAlphabet2 = textView_wareki_initial2.getText()
                    .toString();

            systemData.wareki.textWarekiAlphabet3 = textView_wareki_initial3.getText()
                    .toString();

            // 開始年月日
            systemData.wareki.textWarekiStart2 = textView_wareki_seireki2.getText()
                    .toString();

            systemData.wareki.textWarekiStart3 = textView_wareki_seireki3.getText()
                    .toString();
        }
    }

    /**
     * Returns true when a group with any text has all three fields filled. Group 3 is checked last
     * and overrides group 2's result when both have text: group 2 complete with group 3 empty
     * gives true, but group 2 complete with group 3 lacking its date gives false. Two fully empty
     * groups give false.
     */
    public boolean DataCheck() {
        String wareki_wamei2 = textView_wareki_wamei2.getText().toString();
        String wareki_initial2 = textView_wareki_initial2.getText().toString();
        String wareki_seireki2 = textView_wareki_seireki2.getText().toString();

        String wareki_wamei3 = textView_wareki_wamei3.getText().toString();
        String wareki_initial3 = textView_wareki_initial3.getText().toString();
        String wareki_seireki3 = textView_wareki_seireki3.getText().toString();

        boolean bret = false;
        if (!wareki_wamei2.equals("") || !wareki_initial2.equals("")
                || !wareki_seireki2.equals("")) {
            if (wareki_wamei2.equals("") || wareki_initial2.equals("")
                    || wareki_seireki2.equals("")) {
                bret = false;
            } else {
                bret = true;
            }
        }
        if (!wareki_wamei3.equals("") || !wareki_initial3.equals("")
                || !wareki_seireki3.equals("")) {
            if (wareki_wamei3.equals("") || wareki_initial3.equals("")
                    || wareki_seireki3.equals("")) {
                bret = false;
            } else {
                bret = true;
            }
        }
        return bret;
    }

    /**
     * Empties each group in which at least one field has text, so a partly filled group is wiped
     * whole and a complete group is wiped too; the returned flag is never changed and is always
     * false.
     */
    public boolean DataClear() {
        String wareki_wamei2 = textView_wareki_wamei2.getText().toString();
        String wareki_initial2 = textView_wareki_initial2.getText().toString();
        String wareki_seireki2 = textView_wareki_seireki2.getText().toString();

        String wareki_wamei3 = textView_wareki_wamei3.getText().toString();
        String wareki_initial3 = textView_wareki_initial3.getText().toString();
        String wareki_seireki3 = textView_wareki_seireki3.getText().toString();

        boolean bret = false;
        if (!wareki_wamei2.equals("") || !wareki_initial2.equals("")
                || !wareki_seireki2.equals("")) {
            textView_wareki_wamei2.setText("");
            textView_wareki_initial2.setText("");
            textView_wareki_seireki2.setText("");
        }
        if (!wareki_wamei3.equals("") || !wareki_initial3.equals("")
                || !wareki_seireki3.equals("")) {
            textView_wareki_wamei3.setText("");
            textView_wareki_initial3.setText("");
            textView_wareki_seireki3.setText("");
        }
        return bret;
    }

    @Override
    public void OnClick_TourokuButton() {
        // When DataCheck fails, every non-empty group is cleared before DataCopy, so the saved era
        // data is then entirely blank; otherwise the fields are saved as typed.
        if (!DataCheck()) {
            DataClear();
        }
        super.OnClick_TourokuButton();
        // DataCopy runs before the intent is built and before writeWareki, so the next screen and
        // the saved data both get the edited values.
        DataCopy();
        Intent intent = new Intent(getBaseContext(), backActivity);
        intent.putExtra("data", systemData);
        startActivity(intent);
        DataManager.writeWareki(this, systemData.wareki);
        finish();
    }

    /**
     * Confirms starting the inspection for the month held in tenkenData; the negative button does
     * nothing.
     */
    public class DialogAlertAction1 extends BaseDialogAlertAction {
        @Override
        public void clickPositiveButton() {
            // Builds the month key as a four-digit year and two-digit month, e.g. year "7" and
            // month "3" give "000703"; non-numeric text makes Integer.valueOf throw
            // NumberFormatException.
            systemData.tenkenYM = String.format("%04d%02d",
                    Integer.valueOf(systemData.tenkenData.textTenkenNijtijiYear),
                    Integer.valueOf(systemData.tenkenData.textTenkenNijtijiMonth));
            if (DataManager.existsTenken(System_WarekiActivity.this,
                    systemData) == true) {
                // When a record for that month already exists, the choice goes to
                // DialogAlertAction2 and nothing is read or written here.
                setAlertDialog(System_WarekiActivity.this, systemData.tenkenData.textTenkenNijtijiYear + "年" + systemData.tenkenData.textTenkenNijtijiMonth + "月の点検データが既に存在します。\n上書きしますか？\n「いいえ」を押すと既存データを読み込みます。",
                        new DialogAlertAction2());
                return;

            } else {
                // 年月日を取得
                String ymd = systemData.tenkenData.itemTenkenNijtijiYMD.text
                        .replace("年", "/").replace("月", "/").replace("日", "");
                // The date text has 年 and 月 turned into slashes and 日 removed, e.g. "7年3月5日"
                // becomes "7/3/5", before Common.toCalendar parses it; the year, month and day
                // fields are then rewritten from the parsed calendar.
                Calendar calendar = Common.toCalendar(ymd);

                // 年取得
                Integer year = calendar.get(Calendar.YEAR);
                systemData.tenkenData.textTenkenNijtijiYear = year.toString();

                // 月取得
                Integer month = calendar.get(Calendar.MONTH) + 1;
                // Calendar.MONTH counts from 0, hence the +1.
                systemData.tenkenData.textTenkenNijtijiMonth = month.toString();
                // 日取得
                Integer day = calendar.get(Calendar.DAY_OF_MONTH);
                systemData.tenkenData.textTenkenNijtijiDay = day.toString();

                // The file name is made after the date fields are rewritten, so it follows the
                // parsed date. Previous data in that file is read into systemData and the era
                // fields are copied over it. The result is written back to the same file before
                // the menu opens with that name.
                String fileName = DataManager.makeTenkenFileName(systemData);
                // ファイルから前回の点検データを読み込む
                DataManager.readTenken(System_WarekiActivity.this, systemData,
                        fileName);

                DataCopy();

                DataManager.writeTenken(System_WarekiActivity.this, systemData,
                        fileName);

                Intent intent = new Intent(
                        System_WarekiActivity.this.getBaseContext(),
                        Tenken0_MenuActivity.class);
                intent.putExtra("data", systemData);
                intent.putExtra("FileName", fileName);
                startActivity(intent);

                finish();
            }
        }

        @Override
        public void clickNegativeButton() {
        }
    }

    /**
     * 上書きかデータ読み込みを選択するダイアログ
     */
    public class DialogAlertAction2 extends BaseDialogAlertAction {
        /**
         * Overwrite: the current systemData is written to the month's file, then the menu opens on
         * that file.
         */
        @Override
        public void clickPositiveButton() {
            // 点検データ保存先のファイル名を取得
            String fileName = DataManager.makeTenkenFileName(systemData);
            DataManager.writeTenken(System_WarekiActivity.this, systemData,
                    fileName);

            Intent intent = new Intent(
                    System_WarekiActivity.this.getBaseContext(),
                    Tenken0_MenuActivity.class);
            intent.putExtra("data", systemData);
            intent.putExtra("FileName", fileName);
            startActivity(intent);

            finish();

        }

        /**
         * Load existing: nothing is written here; the menu gets the file name and reads the stored
         * record from it in its own onCreate.
         */
        @Override
        public void clickNegativeButton() {

            final String tenkenDataFileName = DataManager
                    .makeTenkenFileName(systemData);

            Intent intent = new Intent(
                    System_WarekiActivity.this.getBaseContext(),
                    Tenken0_MenuActivity.class);
            intent.putExtra("data", systemData);
            intent.putExtra("FileName", tenkenDataFileName);
            startActivity(intent);

            finish();
        }
    }

}
