/*
 * Robolectric tests that drive the app from a fresh `MainActivity` through settings to the system
 * screen. They check the billing checkbox, the editor choice, the era table, the support password,
 * the billing-file rules and date parsing. `click` and `next` chain screens by reading the
 * activity each tap started. State passes between steps only through the app's private files,
 * written by the screens, by `DataManager.writeJigyousyo` or by `writeBilling`, and each `start()`
 * reads those files back.
 */
package jp.obvibex.Billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.jigyousyo.JigyousyoEditActivity;
import jp.obvibex.geppou.MainActivity;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.System_WarekiActivity;
import jp.obvibex.geppou.jigyousyo.JigyousyoListActivity;
import jp.obvibex.geppou.jigyousyo.JigyousyoListEditActivity;
import jp.obvibex.geppou.settei.KakusyuSetteiActivity;
import jp.obvibex.geppou.settei.KakusyuSetteiNoChargeActivity;

/** The system screen behind 各種設定 → システム, the era table and the support release. */
@RunWith(RobolectricTestRunner.class)
public class SystemScreenTest {

	final Context APP = RuntimeEnvironment.getApplication();

	MainActivity start() {
		// Uses the launcher intent, so the main activity starts as it would from the home screen.
		Intent launch = APP.getPackageManager().getLaunchIntentForPackage(APP.getPackageName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/** Builds the activity the last click started, checking it is the expected one. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Runs posted work first, so the started activity is queued before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Removes the intent from the queue; if nothing started, `intent` is null and the next
		// line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static <T extends Activity> T click(Activity from, int id, Class<T> cls) {
		from.findViewById(id).performClick();
		return next(from, cls);
	}

	GeppouBillingCatalog systemScreen() {
		// Main menu → 各種設定 → システム, with each hop checked for its class.
		return click(click(start(), R.id.button_settei, KakusyuSetteiActivity.class), R.id.Button_system, GeppouBillingCatalog.class);
	}

	/** The paid state as the store leaves it; only tests write it. */
	void writeBilling(String product, String state, Calendar checked) throws Exception {
		// Written as a query string whose productId and purchaseState are what the billing check
		// looks at.
		write("Billing.dat", "nonce=1&notificationId=2&orderId=3&packageName=jp.obvibex.geppou&productId=" + product
				+ "&purchaseTime=4&developerPayload=&purchaseState=" + state);
		// The last-check date as yyyy/MM/dd, measured from the real clock through `daysAgo`.
		write("BillingCheck.dat", new SimpleDateFormat("yyyy/MM/dd").format(checked.getTime()));
	}

	void write(String name, String text) throws Exception {
		FileOutputStream out = APP.openFileOutput(name, Context.MODE_PRIVATE);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	static Calendar daysAgo(int days) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -days);
		return cal;
	}

	@Test
	public void systemScreenReportsUnpaidAndItsEditorChoiceReachesTheSiteList() {
		GeppouBillingCatalog system = systemScreen();
		CheckBox billing = (CheckBox) system.findViewById(R.id.geppou_billing_checkbox);
		// No billing files exist yet, so a fresh start is unpaid.
		assertFalse(billing.isChecked());
		assertEquals("月額課金：未購入", billing.getText().toString());
		assertEquals(R.id.radiobutton_wizard, ((RadioGroup) system.findViewById(R.id.radiogroup_wizard)).getCheckedRadioButtonId());

		// Chooses the normal editor and saves it by returning to settings, so a later start reads
		// it back.
		system.findViewById(R.id.radiobutton_nomal).performClick();
		click(system, R.id.button_settei, KakusyuSetteiActivity.class);

		ArrayList<JigyousyoData> sites = new ArrayList<JigyousyoData>();
		sites.add(new JigyousyoData("本社工場", "", "", "", 0, 0, 0, false));
		// One saved site so the list has a row to act on.
		DataManager.writeJigyousyo(APP, sites);
		// From a new start: site list → 事業場を追加 → the normal editor, not the wizard.
		JigyousyoListActivity list = click(start(), R.id.button_tenken, JigyousyoListActivity.class);
		list.findViewById(R.id.button_settei).performClick();
		// Picks the first item of the dialog that the button opens.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		JigyousyoListEditActivity edit = next(list, JigyousyoListEditActivity.class);
		ListView rows = (ListView) edit.findViewById(R.id.listview);
		// Taps the first row and confirms it.
		rows.performItemClick(null, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The normal editor opens, not the wizard.
		assertEquals(JigyousyoEditActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eraTableEditedIsUsedForTheReportEra() {
		System_WarekiActivity wareki = click(systemScreen(), R.id.button_wareki, System_WarekiActivity.class);
		((TextView) wareki.findViewById(R.id.textView_wareki_wamei2)).setText("新暦");
		((TextView) wareki.findViewById(R.id.textView_wareki_initial2)).setText("X");
		((TextView) wareki.findViewById(R.id.textView_wareki_seireki2)).setText("2030年01月01日");
		// Saving writes the era table and returns to the system screen.
		click(wareki, R.id.button_settei, GeppouBillingCatalog.class);

		// A new start reads the era table back; the report's year-month text uses it.
		MainActivity main = start();
		main.findViewById(R.id.button_settei).performClick();
		// The settings screen receives the reloaded `SystemData` as the "data" extra.
		SystemData data = (SystemData) shadowOf(main).getNextStartedActivity().getSerializableExtra("data");
		// An era starting 2030年01月01日 makes 2031 its year 2, since 2031 − 2030 + 1 = 2, so
		// 2031年06月 becomes "X 2年06月".
		assertEquals("X 2年06月", DataManager.getYYMMWarekiNengou(data, data.wareki, new Item("2031年06月")));
	}

	@Test
	public void wrongSupportPasswordIsRefusedAndTheRightOneReleases() {
		// The password is made from the device's account and Wi-Fi address.
		shadowOf(AccountManager.get(APP)).addAccount(new Account("user@example.com", "com.google"));
		KakusyuSetteiActivity settei = click(start(), R.id.button_settei, KakusyuSetteiActivity.class);
		settei.findViewById(R.id.Button_system).performLongClick();
		KakusyuSetteiNoChargeActivity noCharge = next(settei, KakusyuSetteiNoChargeActivity.class);

		((EditText) noCharge.findViewById(R.id.textPassword)).setText("wrong");
		noCharge.findViewById(R.id.Button_commit).performClick();
		// A wrong password starts nothing, and the check stays at 2.
		assertNull(shadowOf(noCharge).getNextStartedActivity());
		assertEquals(2, DataManager.checkSupportersPassword(noCharge, 2));

		((EditText) noCharge.findViewById(R.id.textPassword)).setText(jp.obvibex.geppou.Data.CheckPassword.makePassword(noCharge));
		click(noCharge, R.id.Button_commit, KakusyuSetteiActivity.class);
		// After the correct password is accepted, the check gives 0.
		assertEquals(0, DataManager.checkSupportersPassword(noCharge, 2));
	}

	@Test
	public void billingCheckFollowsBillingDat() throws Exception {
		// With no `Billing.dat`, the result is 2 (unpaid).
		assertEquals(2, Common.getBillingCheck(APP));
		writeBilling("purchase_geppou", "0", daysAgo(0));
		assertEquals(0, Common.getBillingCheck(APP));
		writeBilling("purchase_geppou", "0", daysAgo(MainActivity.warningKakin));
		// At `warningKakin` (7) days since the last check, the result is 1 (warning); at
		// `errorKakin` + 1 (31) days below, it drops to 2.
		assertEquals(1, Common.getBillingCheck(APP));
		writeBilling("purchase_geppou", "0", daysAgo(MainActivity.errorKakin + 1));
		assertEquals(2, Common.getBillingCheck(APP));
		writeBilling("purchase_geppou", "1", daysAgo(0));
		// A purchaseState of "1" counts as unpaid even when checked today.
		assertEquals(2, Common.getBillingCheck(APP));
		writeBilling("purchase_geppou_graph", "0", daysAgo(0));
		// The graph product leaves the monthly check unpaid but passes the graph check.
		assertEquals(2, Common.getBillingCheck(APP));
		assertTrue(DataManager.checkBillingGraph(APP));
	}

	@Test
	public void toCalendarReadsBothDateForms() {
		Calendar a = Common.toCalendar("2024/4/5");
		Calendar b = Common.toCalendar("2024年04月05日");
		assertEquals(a, b);
		// Slash and 年月日 forms give the same date; months count from zero, so April is 3.
		assertEquals(3, a.get(Calendar.MONTH));
		// A date with no day gives null, and so does reading a file that does not exist.
		assertNull(Common.toCalendar("2024/04"));
		assertNull(Common.readText(APP, "none.dat"));
	}
}
