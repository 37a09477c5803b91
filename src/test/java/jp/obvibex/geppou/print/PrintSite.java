/*
 * Prepares stored app data and device state for the Robolectric print tests, then drives the app's
 * screens through the intents they start. create writes one site and its month record through
 * DataManager, and month builds the record it is given. paid, account and printAppInstalled set up
 * the billing files, the Google account and the print packages. menu, start and click walk from
 * MainActivity to the site's menu. cell reads a written report back. The tests here call create,
 * and paid where needed, before menu opens any screen.
 */
package jp.obvibex.geppou.print;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.MainActivity;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.Data.TenkenData;
import jp.obvibex.geppou.jigyousyo.JigyousyoListActivity;

/** Test helper: a site with this month's data written through DataManager, and the walk to its menu. */
class PrintSite {

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** One site ("本社工場" / "第1") with this month's record; the caller fills the record first. */
	static void create(TenkenData t, String jyouyou, String hijyouyou, String taiyoukou) {
		ArrayList<JigyousyoData> sites = new ArrayList<JigyousyoData>();
		// It is the only site written and sits at position 0, the row that menu() clicks and
		// positionJigyousyo points at.
		JigyousyoData site = new JigyousyoData("本社工場", "第1", "", "", 0, 0, 0, false);
		site.textJyouyouHatudenki = jyouyou;
		site.textHiJyouyouHatudenki = hijyouyou;
		site.textTaiyoukouHatudenki = taiyoukou;
		sites.add(site);
		DataManager.writeJigyousyo(app(), sites);
		SystemData s = new SystemData();
		s.listJigyousyo = sites;
		s.positionJigyousyo = 0;
		// It runs on s before makeTenkenFileName, so the file name is built from s after this
		// call.
		DataManager.getTenkenYM(s);
		s.tenkenData = t;
		DataManager.writeTenken(app(), s, DataManager.makeTenkenFileName(s));
	}

	/** This month's record with the values the tests read back. */
	static TenkenData month(String format) {
		TenkenData t = new TenkenData();
		// The fixed-width pattern puts the year at characters 0–3, the month at 5–6 and the day at
		// 8–9, with 年 and 月 one character each, so the substrings below always find them.
		String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
		t.itemTenkenNijtijiYMD = new Item(today);
		t.textTenkenNijtijiYear = today.substring(0, 4);
		t.textTenkenNijtijiMonth = today.substring(5, 7);
		t.textTenkenNijtijiDay = today.substring(8, 10);
		t.itemTenkou = new Item("晴れ");
		t.textCyouhyouFormat = format;
		return t;
	}

	/** The paid state, written as the store would leave it (read by Billing.Common.getBillingCheck). */
	static void paid() throws Exception {
		account();
		write("Billing.dat", "a=1&b=2&c=3&d=4&productId=purchase_geppou&f=5&g=6&purchaseState=0");
		// Today's date as yyyy/MM/dd, stored next to the purchase line written above.
		write("BillingCheck.dat", new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
	}

	private static void write(String name, String text) throws Exception {
		// MODE_PRIVATE writes into the app's own files directory and replaces any file of that
		// name, so repeated calls leave only the latest text.
		FileOutputStream out = app().openFileOutput(name, Context.MODE_PRIVATE);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	/** The device's Google account (CheckPassword, run before every print, reads it). */
	static void account() {
		shadowOf(android.accounts.AccountManager.get(app()))
				.addAccount(new android.accounts.Account("inspector@example.com", "com.google"));
	}

	/** The host's print app (R.string.PrintApi and PrintApiPremium) as installed packages. */
	static void printAppInstalled() {
		// Both names are installed so the app finds a print package whichever of the two string
		// resources it looks up.
		for (int id : new int[] { R.string.PrintApi, R.string.PrintApiPremium }) {
			PackageInfo info = new PackageInfo();
			info.packageName = app().getString(id);
			info.versionName = "11.0";
			info.applicationInfo = new android.content.pm.ApplicationInfo();
			info.applicationInfo.packageName = info.packageName;
			shadowOf(app().getPackageManager()).installPackage(info);
		}
	}

	/** MainActivity → site list → the site's menu. */
	static Activity menu() {
		// The app's own launch intent starts MainActivity the way the home screen would.
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup().get();
		JigyousyoListActivity list = Robolectric.buildActivity(JigyousyoListActivity.class,
				click(main, R.id.button_tenken)).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.listview);
		// A null view with position 0 and id 0 picks the single site written by create.
		lv.performItemClick(null, 0, 0);
		return start(shadowOf(list).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) {
		try {
			// The class comes from the intent's component. An implicit intent has no component, so
			// it fails here with a NullPointerException.
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(c, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static Intent click(Activity a, int id) {
		// Returns null when the click started no activity, and start() then fails on it.
		a.findViewById(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	/** Presses a button of the dialog now showing. */
	static void dialog(int which) {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		d.getButton(which).performClick();
		// Idling the main looper runs the work posted by the button, so the started activities and
		// files exist before the caller checks them.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static File external(String name) {
		return new File(Environment.getExternalStorageDirectory(), name);
	}

	/** Text of the cell right of the label cell in column A (the templates' label / ${key} rows). */
	static String cell(File xls, String sheetName, String label) throws Exception {
		FileInputStream in = new FileInputStream(xls);
		HSSFWorkbook wb = new HSSFWorkbook(in);
		in.close();
		// A null sheetName selects the first sheet.
		Sheet sheet = sheetName == null ? wb.getSheetAt(0) : wb.getSheet(sheetName);
		if (sheet == null) {
			throw new AssertionError("no sheet " + sheetName + " in " + xls.getName() + ", first: " + wb.getSheetName(0));
		}
		// The first row whose column-A text equals the label wins. Both cells are read with
		// toString, so a numeric cell comes back as, for example, "71.0" for 71.
		for (Row row : sheet) {
			Cell a = row.getCell(0);
			if (a != null && label.equals(a.toString())) {
				return row.getCell(1).toString();
			}
		}
		throw new AssertionError("no row " + label);
	}
}
