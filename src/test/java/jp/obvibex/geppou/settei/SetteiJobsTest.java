/*
 * Robolectric tests that start at MainActivity, walk the settings screens by clicking their
 * buttons, and then check both what storage reads back and what a reopened screen shows. Every
 * screen change goes through follow, which takes the intent the previous screen started, checks
 * its target class and builds that activity from it. The steps must therefore open screens in
 * exactly the order the app starts them. Dialog answers go through ok, which also runs pending
 * main-looper work.
 */
package jp.obvibex.geppou.settei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.obvibex.flamework.InputDecimalActivity;
import jp.obvibex.flamework.InputStringActivity;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.MainActivity;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.TenkensyaActivity;
import jp.obvibex.geppou.denryokugaisya.DenryokugaisyaEditActivity;
import jp.obvibex.geppou.denryokugaisya.DenryokugaisyaKeiyakuSyubetuEditActivity;
import jp.obvibex.geppou.denryokugaisya.DenryokugaisyaKyoutuTankaEditActivity;
import jp.obvibex.geppou.denryokugaisya.DenryokugaisyaListActivity;
import jp.obvibex.geppou.denryokugaisya.DenryokugaisyaListEditActivity;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;
import jp.obvibex.geppou.ryokin.RyokinManager;

/** 各種設定の仕事: メイン画面から始めて、画面のボタンと入力画面を通す. */
@RunWith(RobolectricTestRunner.class)
public class SetteiJobsTest {

	private static <T extends Activity> T follow(Activity from, Class<T> cls) {
		// getNextStartedActivity takes the intent off the shadow's queue, so a second follow for
		// one start gets null and fails instead of reusing it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Building from the started intent rather than a blank one passes along whatever extras
		// the app put in it.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static <T extends Activity> T click(Activity from, int id, Class<T> cls) {
		from.findViewById(id).performClick();
		return follow(from, cls);
	}

	private static void clickRow(ListView listView, int position) {
		// The adapter builds the row view so the item click gets a real child view, and position
		// doubles as the row id.
		listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
	}

	/** ダイアログの「実行」 */
	private static void ok() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the positive button posted, so anything that answer
		// starts is queued before the next follow.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 文字入力画面で入力して登録 */
	private static void type(Activity screen, int id, String text) {
		// Each value is typed on its own InputStringActivity, which the test never follows back;
		// later checks on the calling screen show that the registered text reaches it.
		InputStringActivity input = click(screen, id, InputStringActivity.class);
		((EditText) input.findViewById(R.id.editText)).setText(text);
		input.findViewById(R.id.button_settei).performClick();
	}

	/** 数値入力画面のキーで入力して登録 */
	private static void typeDecimal(Activity screen, int id, String number) {
		InputDecimalActivity input = click(screen, id, InputDecimalActivity.class);
		// Clearing first makes the entered value depend only on the keys pressed here.
		input.findViewById(R.id.button_clear).performClick();
		for (char c : number.toCharArray()) {
			// '.' goes to the dot key and every other character goes through digit, so "1650.5"
			// presses 1, 6, 5, 0, dot, 5.
			input.findViewById(c == '.' ? R.id.Button_dot : digit(c)).performClick();
		}
		input.findViewById(R.id.button_settei).performClick();
	}

	private static int digit(char c) {
		int[] ids = { R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
				R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9 };
		// The key comes from the character's offset from '0', so '7' gives ids[7]; any character
		// outside '0' to '9' falls outside the array and throws ArrayIndexOutOfBoundsException.
		return ids[c - '0'];
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static KakusyuSetteiActivity settei() {
		// Each test builds its own MainActivity and reaches the settings screen through its
		// settings button.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return click(main, R.id.button_settei, KakusyuSetteiActivity.class);
	}

	/** 電力会社一覧の「設定」メニューから項目を選ぶ */
	private static DenryokugaisyaListEditActivity menu(DenryokugaisyaListActivity list, int item) {
		list.findViewById(R.id.denryokugaisya_button_settei).performClick();
		// item is the menu position: these tests use 0 to add, 1 to edit, 2 to reorder and 3 to
		// delete.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(item);
		if (item == 2) {
			// 並替えは移動する電力会社を選ぶダイアログを先に出す
			clickRow((ListView) shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getView(), 0);
			// Confirming the choice is what starts the edit screen, so follow only finds an intent
			// after ok.
			ok();
		}
		return follow(list, DenryokugaisyaListEditActivity.class);
	}

	private static ArrayList<String> names(ArrayList<DenryokugaisyaData> list) {
		ArrayList<String> names = new ArrayList<String>();
		for (DenryokugaisyaData data : list) {
			names.add(data.getTextDenryokugaisyaMei());
		}
		return names;
	}

	private static ArrayList<DenryokugaisyaData> saved() {
		// A fresh SystemData makes the assertions read what was stored, not what any screen holds
		// in memory.
		return RyokinManager.readDenryokugaisya(RuntimeEnvironment.getApplication(), new SystemData());
	}

	@Test
	public void inspectorIsSavedAndShownAgain() {
		TenkensyaActivity tenkensya = click(settei(), R.id.Button_tenkensya, TenkensyaActivity.class);
		type(tenkensya, R.id.textView_tenkensya, "電気太郎");
		type(tenkensya, R.id.TextView_tenkensya_tel, "03-1234-5678");
		// Registering on the inspector screen returns to KakusyuSetteiActivity, and reopening from
		// there checks that the screen reloads both values.
		tenkensya.findViewById(R.id.button_settei).performClick();

		KakusyuSetteiActivity back = follow(tenkensya, KakusyuSetteiActivity.class);
		TenkensyaActivity again = click(back, R.id.Button_tenkensya, TenkensyaActivity.class);
		assertEquals("電気太郎", text(again, R.id.textView_tenkensya));
		assertEquals("03-1234-5678", text(again, R.id.TextView_tenkensya_tel));
		// readTenkensya checks storage directly, apart from the screen.
		assertEquals("電気太郎", DataManager.readTenkensya(again, new SystemData()).textTenkensyamei);
	}

	@Test
	public void powerCompanyIsAddedRenamedReorderedAndDeleted() {
		DenryokugaisyaListActivity list = click(settei(), R.id.button_settei, DenryokugaisyaListActivity.class);

		// 追加: 先頭の「ここに追加する」を選び、名前を付けて登録し、完了で一覧へ
		DenryokugaisyaListEditActivity edit = menu(list, 0);
		clickRow((ListView) edit.findViewById(R.id.listview), 0);
		ok();
		DenryokugaisyaEditActivity company = follow(edit, DenryokugaisyaEditActivity.class);
		type(company, R.id.textView_denryokugaisyamei, "新電力");
		company.findViewById(R.id.button_settei).performClick();
		edit = follow(company, DenryokugaisyaListEditActivity.class);
		list = click(edit, R.id.button_finish, DenryokugaisyaListActivity.class);
		// The new company is stored first, and the count rises from the default 10 to 11.
		assertEquals("新電力", names(saved()).get(0));
		assertEquals(11, saved().size());

		// 編集: 名前を変える
		edit = menu(list, 1);
		// Row 0 of the edit list is now the company added above.
		clickRow((ListView) edit.findViewById(R.id.listview), 0);
		ok();
		company = follow(edit, DenryokugaisyaEditActivity.class);
		type(company, R.id.textView_denryokugaisyamei, "改名電力");
		company.findViewById(R.id.button_settei).performClick();
		edit = follow(company, DenryokugaisyaListEditActivity.class);
		list = click(edit, R.id.button_finish, DenryokugaisyaListActivity.class);
		assertEquals("改名電力", names(saved()).get(0));

		// 並替え: 先頭を「東北電力」の下(表示行4)へ
		edit = menu(list, 2);
		// With the first company chosen in the menu dialog, display row 4 is the destination, and
		// the saved order then puts it second, between 北海道電力 and 東北電力.
		clickRow((ListView) edit.findViewById(R.id.listview), 4);
		ok();
		list = follow(edit, DenryokugaisyaListActivity.class);
		assertEquals("[北海道電力, 改名電力, 東北電力]", names(saved()).subList(0, 3).toString());

		// 削除
		edit = menu(list, 3);
		// After the reorder, row 1 is the renamed company, so deleting it brings both the stored
		// list and the list screen back to 10.
		clickRow((ListView) edit.findViewById(R.id.listview), 1);
		ok();
		list = follow(edit, DenryokugaisyaListActivity.class);
		assertEquals("[北海道電力, 東北電力, 東京電力]", names(saved()).subList(0, 3).toString());
		assertEquals(10, ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount());
	}

	@Test
	public void contractTypeRateAndFormulaAreKept() {
		DenryokugaisyaListActivity list = click(settei(), R.id.button_settei, DenryokugaisyaListActivity.class);
		// Row 2 of the list matches saved().get(2), and rate row 0 matches getKeiyakusyubetu(0),
		// which are read back below.
		clickRow((ListView) list.findViewById(R.id.listview), 2);
		DenryokugaisyaEditActivity company = follow(list, DenryokugaisyaEditActivity.class);
		clickRow((ListView) company.findViewById(R.id.listView_ryoukin), 0);
		DenryokugaisyaKeiyakuSyubetuEditActivity keiyaku = follow(company, DenryokugaisyaKeiyakuSyubetuEditActivity.class);
		typeDecimal(keiyaku, R.id.TextView_kihonryoukin, "1650.5");
		type(keiyaku, R.id.Text_Text_keisansiki, "[夏季料金単価]*[①使用電力量]");
		keiyaku.findViewById(R.id.button_settei).performClick();
		company = follow(keiyaku, DenryokugaisyaEditActivity.class);

		// The stored contract is read through getRyokin("") and contract 0 before the screen is
		// reopened.
		BaseKeiyaku kept = saved().get(2).getRyokin("").getKeiyakusyubetu(0);
		assertEquals("1650.5", kept.getKihonRyoukin());
		assertEquals("[夏季料金単価]*[①使用電力量]", kept.textKeisanSiki);
		clickRow((ListView) company.findViewById(R.id.listView_ryoukin), 0);
		keiyaku = follow(company, DenryokugaisyaKeiyakuSyubetuEditActivity.class);
		// Reopening contract row 0 shows that the screen reloads the keyed base rate, dot
		// included.
		assertEquals("1650.5", text(keiyaku, R.id.TextView_kihonryoukin));
	}

	@Test
	public void unitPricesAreKept() {
		DenryokugaisyaListActivity list = click(settei(), R.id.button_settei, DenryokugaisyaListActivity.class);
		clickRow((ListView) list.findViewById(R.id.listview), 2);
		DenryokugaisyaEditActivity company = follow(list, DenryokugaisyaEditActivity.class);
		DenryokugaisyaKyoutuTankaEditActivity tanka = click(company, R.id.button_kyoutu_tanka, DenryokugaisyaKyoutuTankaEditActivity.class);
		typeDecimal(tanka, R.id.Text_nenryouhi, "2.5");
		typeDecimal(tanka, R.id.Text_taiyo_hatuden, "0.3");
		typeDecimal(tanka, R.id.Text_saisei_energy, "1.4");
		tanka.findViewById(R.id.button_settei).performClick();
		company = follow(tanka, DenryokugaisyaEditActivity.class);

		DenryokugaisyaData kept = saved().get(2);
		// The getters return the stored text as keyed, so "0.3" stays "0.3".
		assertEquals("2.5", kept.getNenryohi());
		assertEquals("0.3", kept.getTaiyoukou());
		assertEquals("1.4", kept.getShinEnergy());
		tanka = click(company, R.id.button_kyoutu_tanka, DenryokugaisyaKyoutuTankaEditActivity.class);
		// Reopening the unit price screen shows that it reloads the stored value.
		assertEquals("2.5", text(tanka, R.id.Text_nenryouhi));
	}

	@Test
	public void unitPricesDuringAddDoNotDuplicateACompany() {
		DenryokugaisyaListActivity list = click(settei(), R.id.button_settei, DenryokugaisyaListActivity.class);
		DenryokugaisyaListEditActivity edit = menu(list, 0);
		clickRow((ListView) edit.findViewById(R.id.listview), 0);
		ok();
		DenryokugaisyaEditActivity company = follow(edit, DenryokugaisyaEditActivity.class);
		DenryokugaisyaKyoutuTankaEditActivity tanka = click(company, R.id.button_kyoutu_tanka, DenryokugaisyaKyoutuTankaEditActivity.class);
		// The company is still unnamed and unregistered when its unit prices are set, and the
		// stored count staying at the default 10 shows that this settei writes no entry of its
		// own.
		tanka.findViewById(R.id.button_settei).performClick();
		assertEquals(10, saved().size());
	}
}
