/*
 * Drives the site screens from MainActivity with Robolectric. The button_settei menu on
 * JigyousyoListActivity opens JigyousyoListEditActivity, where a row tap and a confirm dialog lead
 * to the wizard screens, to JigyousyoEditActivity, or to a reorder or delete; the edit screen's
 * finish button then returns to the list. Each step clicks, then next idles the main looper and
 * builds the started activity from its intent after checking its class, so a wrong screen fails at
 * the step that opened it. Results are read back through DataManager.readJigyousyo and by checking
 * which per-site files exist in the files dir. The static block turns on real spinner selection
 * before any activity is built.
 */
package jp.obvibex.geppou.jigyousyo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jp.obvibex.flamework.InputDecimalActivity;
import jp.obvibex.flamework.InputStringActivity;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.Data.SetteiData;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.MainActivity;
import jp.obvibex.geppou.Tenken0_MenuActivity;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.wizard.Wizard1Activity;
import jp.obvibex.geppou.wizard.Wizard2Activity;
import jp.obvibex.geppou.wizard.Wizard3Activity;
import jp.obvibex.geppou.wizard.Wizard4Activity;
import jp.obvibex.geppou.wizard.Wizard5Activity;
import jp.obvibex.geppou.wizard.Wizard6Activity;

/** Sites (事業場): add, choose, edit, reorder and delete, each run from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SitesTest {

	static {
		// Spinners report a selection after layout, with the selected view, as on a device.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	/** Builds the screen the last click started, after checking it is the expected one. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Idling first runs the click's posted work; the intent is popped from the from-activity's
		// shadow, so callers must pass the screen that was clicked.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static JigyousyoListActivity siteList() {
		// Every test enters through a new MainActivity and its button_tenken, the path a user
		// takes.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.button_tenken).performClick();
		return next(main, JigyousyoListActivity.class);
	}

	/** The list screen's 設定 menu: 0 add, 1 edit, 2 reorder, 3 delete. */
	static void menu(JigyousyoListActivity list, int item) {
		list.findViewById(R.id.button_settei).performClick();
		// The menu is an item dialog; clicking an item by index chooses the action without
		// touching a view.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
	}

	static void tapRow(ListView listView, int position) {
		// Builds the row's view from the adapter and passes it with the click, so a listener that
		// reads the clicked view gets one; position and id are both the given index.
		listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
	}

	static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles after the positive button, so any activity the dialog starts is queued for next.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types text through the string input screen the field opens. */
	static void enterText(Activity screen, int id, String text) {
		screen.findViewById(id).performClick();
		InputStringActivity input = next(screen, InputStringActivity.class);
		((EditText) input.findViewById(R.id.editText)).setText(text);
		input.findViewById(R.id.button_settei).performClick();
		// isFinishing shows that the input screen accepted the text and closed itself.
		assertTrue(input.isFinishing());
	}

	static String dialogText(AlertDialog dialog) {
		return texts(shadowOf(dialog).getView());
	}

	/**
	 * A TextView, including subclasses such as Button, returns its own text without descending; a
	 * group concatenates its children's results in order with no separator; any other view adds an
	 * empty string.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		String s = "";
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				s += texts(((ViewGroup) view).getChildAt(i));
			}
		}
		return s;
	}

	static ArrayList<JigyousyoData> saved() {
		// Reads the list back from storage, so assertions see what was written rather than what a
		// screen holds.
		return DataManager.readJigyousyo(RuntimeEnvironment.getApplication());
	}

	static File file(String name) {
		// Per-site files live in the files dir, named from the site's title and subtitle joined by
		// underscores.
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}

	@Test
	public void addTwoSitesThroughTheWizard() {
		JigyousyoListActivity list = siteList();
		// In the edit screens, the rows tapped in these tests place the new site after the
		// existing ones: row 0 with no sites, row 2 with one, row 4 with two. The saved order
		// asserted below shows this.
		menu(list, 0);
		JigyousyoListEditActivity edit = next(list, JigyousyoListEditActivity.class);
		tapRow((ListView) edit.findViewById(R.id.listview), 0);
		confirm();

		Wizard1Activity w1 = next(edit, Wizard1Activity.class);
		enterText(w1, R.id.textView_jigyoujyou01, "本社");
		enterText(w1, R.id.textView_jigyoujyou02, "工場");
		// Wizard1's next button moves on without saving.
		w1.findViewById(R.id.button_next).performClick();
		Wizard2Activity w2 = next(w1, Wizard2Activity.class);
		// Wizard2 is passed through without input.
		w2.findViewById(R.id.button_next).performClick();
		Wizard3Activity w3 = next(w2, Wizard3Activity.class);
		enterText(w3, R.id.Text_daikousya_title, "代理人");
		enterText(w3, R.id.Text_daikousya, "山田");
		w3.findViewById(R.id.button_next).performClick();
		Wizard4Activity w4 = next(w3, Wizard4Activity.class);
		// This field opens InputDecimalActivity; pressing 2 and then its set button stores "2",
		// which is read back as textJyouyouHatudenki.
		w4.findViewById(R.id.TextView_jyouyou_hatudenki).performClick();
		InputDecimalActivity keypad = next(w4, InputDecimalActivity.class);
		keypad.findViewById(R.id.button_2).performClick();
		keypad.findViewById(R.id.button_settei).performClick();
		w4.findViewById(R.id.button_next).performClick();
		Wizard5Activity w5 = next(w4, Wizard5Activity.class);
		w5.findViewById(R.id.button_next).performClick();
		Wizard6Activity w6 = next(w5, Wizard6Activity.class);
		((CheckBox) w6.findViewById(R.id.checkBox_tenken4gatu)).setChecked(true);
		// Wizard6's set button saves the site and returns to JigyousyoListEditActivity.
		w6.findViewById(R.id.button_settei).performClick();

		edit = next(w6, JigyousyoListEditActivity.class);
		// finish leaves the edit screen, and the list screen is built anew.
		edit.findViewById(R.id.button_finish).performClick();
		list = next(edit, JigyousyoListActivity.class);
		menu(list, 0);
		edit = next(list, JigyousyoListEditActivity.class);
		// Row 2 with one site saved places the second site after the first.
		tapRow((ListView) edit.findViewById(R.id.listview), 2);
		confirm();
		w1 = next(edit, Wizard1Activity.class);
		enterText(w1, R.id.textView_jigyoujyou01, "支店");
		// Wizard1's own set button saves from the first page, so the later pages are skipped for
		// this site.
		w1.findViewById(R.id.button_settei).performClick();
		edit = next(w1, JigyousyoListEditActivity.class);
		edit.findViewById(R.id.button_finish).performClick();
		list = next(edit, JigyousyoListActivity.class);

		ListView shown = (ListView) list.findViewById(R.id.listview);
		// Two rows shown and two saved, in the order they were added; the first site keeps every
		// field entered across the wizard.
		assertEquals(2, shown.getAdapter().getCount());
		ArrayList<JigyousyoData> sites = saved();
		assertEquals("本社", sites.get(0).textTitle);
		assertEquals("工場", sites.get(0).textSubTitle);
		assertEquals("2", sites.get(0).textJyouyouHatudenki);
		assertTrue(sites.get(0).getTukitenken(3));
		assertEquals("代理人", sites.get(0).textDaikousyaTitle);
		assertEquals("山田", sites.get(0).textDaikousya);
		assertEquals("支店", sites.get(1).textTitle);
		// Completing the wizard also wrote a TenkenKasyo file named from the title and subtitle.
		assertTrue(file("本社_工場_TenkenKasyo.json").exists());
	}

	/** Two saved sites, each with a monthly record. */
	static void twoSites() throws Exception {
		ArrayList<JigyousyoData> sites = new ArrayList<JigyousyoData>();
		// Both sites are built with empty strings and zeros; each then gets an empty monthly .dat
		// file so renaming and deleting can be checked. createNewFile returns false if the file
		// exists, so this helper runs once per test.
		sites.add(new JigyousyoData("本社", "工場", "", "", 0, 0, 0, false));
		sites.add(new JigyousyoData("支店", "倉庫", "", "", 0, 0, 0, false));
		DataManager.writeJigyousyo(RuntimeEnvironment.getApplication(), sites);
		assertTrue(file("本社_工場_202401.dat").createNewFile());
		assertTrue(file("支店_倉庫_202401.dat").createNewFile());
	}

	@Test
	public void tapOnASiteOpensItsInspectionMenu() throws Exception {
		twoSites();
		JigyousyoListActivity list = siteList();
		tapRow((ListView) list.findViewById(R.id.listview), 1);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(Tenken0_MenuActivity.class.getName(), intent.getComponent().getClassName());
		// The intent carries a SystemData under "data" whose positionJigyousyo is the tapped row,
		// 1.
		assertEquals(1, ((SystemData) intent.getSerializableExtra("data")).positionJigyousyo);
	}

	@Test
	public void editRenamesTheSiteAndItsFiles() throws Exception {
		twoSites();
		// Arbitrary bytes for an image file of the first site; after the rename they must come
		// back unchanged under the new name.
		byte[] png = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, (byte) 0xff };
		Files.write(file("本社_工場_20240101120000.png").toPath(), png);
		JigyousyoListActivity list = siteList();
		// Menu item 1 is edit; row 0 is the first site, and Wizard1 opens with its name already
		// filled in.
		menu(list, 1);
		JigyousyoListEditActivity edit = next(list, JigyousyoListEditActivity.class);
		tapRow((ListView) edit.findViewById(R.id.listview), 0);
		confirm();
		Wizard1Activity w1 = next(edit, Wizard1Activity.class);
		assertEquals("本社", ((TextView) w1.findViewById(R.id.textView_jigyoujyou01)).getText().toString());
		enterText(w1, R.id.textView_jigyoujyou02, "本館");
		// Saving a new subtitle from Wizard1 renames the site's files from 本社_工場_ to 本社_本館_ and
		// leaves the other site's files alone.
		w1.findViewById(R.id.button_settei).performClick();
		edit = next(w1, JigyousyoListEditActivity.class);
		edit.findViewById(R.id.button_finish).performClick();
		next(edit, JigyousyoListActivity.class);

		assertEquals("本館", saved().get(0).textSubTitle);
		assertEquals(2, saved().size());
		assertTrue(file("本社_本館_202401.dat").exists());
		assertFalse(file("本社_工場_202401.dat").exists());
		assertTrue(file("支店_倉庫_202401.dat").exists());
		assertArrayEquals(png, Files.readAllBytes(file("本社_本館_20240101120000.png").toPath()));
	}

	@Test
	public void reorderMovesTheChosenSiteToTheChosenPlace() throws Exception {
		twoSites();
		JigyousyoListActivity list = siteList();
		// Menu item 2 opens a chooser of sites; choosing row 0 and confirming picks 本社 as the site
		// to move.
		menu(list, 2);
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		tapRow((ListView) shadowOf(chooser).getView(), 0);
		confirm();
		JigyousyoListEditActivity edit = next(list, JigyousyoListEditActivity.class);
		// Row 4 with two sites is the place after the last one, so 本社 moves behind 支店.
		tapRow((ListView) edit.findViewById(R.id.listview), 4);
		confirm();
		list = next(edit, JigyousyoListActivity.class);

		assertEquals("支店", saved().get(0).textTitle);
		assertEquals("本社", saved().get(1).textTitle);
		// Both storage and the rebuilt list show the new order.
		assertEquals("支店", ((JigyousyoData) ((ListView) list.findViewById(R.id.listview)).getAdapter().getItem(0)).textTitle);
	}

	@Test
	public void deleteRemovesTheSiteAndItsMonthlyFiles() throws Exception {
		twoSites();
		JigyousyoListActivity list = siteList();
		// Menu item 3 is delete; tapping row 0 and confirming removes 本社 and only its monthly
		// file.
		menu(list, 3);
		JigyousyoListEditActivity edit = next(list, JigyousyoListEditActivity.class);
		tapRow((ListView) edit.findViewById(R.id.listview), 0);
		confirm();
		list = next(edit, JigyousyoListActivity.class);

		assertEquals(1, ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount());
		assertEquals("支店", saved().get(0).textTitle);
		assertFalse(file("本社_工場_202401.dat").exists());
		assertTrue(file("支店_倉庫_202401.dat").exists());
	}

	@Test
	public void wizardRefusesANameWithASpecialCharacter() throws Exception {
		twoSites();
		JigyousyoListActivity list = siteList();
		menu(list, 0);
		JigyousyoListEditActivity edit = next(list, JigyousyoListEditActivity.class);
		tapRow((ListView) edit.findViewById(R.id.listview), 0);
		confirm();
		Wizard1Activity w1 = next(edit, Wizard1Activity.class);
		// Underscore joins the parts of the per-site file names; Wizard1 refuses a title
		// containing it with the message asserted below.
		enterText(w1, R.id.textView_jigyoujyou01, "本社_2");
		w1.findViewById(R.id.button_next).performClick();

		assertEquals("[本社_2]に使用されている [_] は、使用することができません。他の文字で代用して下さい。",
				dialogText((AlertDialog) ShadowDialog.getLatestDialog()));
		// No screen started, and the saved list still holds two sites.
		assertNull(shadowOf(w1).getNextStartedActivity());
		assertEquals(2, saved().size());
	}

	/** With the one-page editor chosen in the saved settings, a site added at the end of the list. */
	@Test
	public void onePageEditorRefusesAForbiddenNameThenAddsTheSite() throws Exception {
		twoSites();
		SetteiData settei = new SetteiData("");
		// With flagJigyousyoSetteiNomal saved as true, the add opens JigyousyoEditActivity rather
		// than the wizard, as next asserts.
		settei.flagJigyousyoSetteiNomal = true;
		DataManager.writeSettei(RuntimeEnvironment.getApplication(), settei);
		JigyousyoListActivity list = siteList();
		menu(list, 0);
		JigyousyoListEditActivity edit = next(list, JigyousyoListEditActivity.class);
		tapRow((ListView) edit.findViewById(R.id.listview), 4);
		confirm();
		JigyousyoEditActivity page = next(edit, JigyousyoEditActivity.class);
		// A slash is refused with the message below, and the screen stays open.
		enterText(page, R.id.textView_jigyoujyou01, "本社/3");
		page.findViewById(R.id.button_settei).performClick();
		assertEquals("事業場名に「\\」「/」「:」「*」「?」「'」「\"」「<」「>」は使用できません。",
				dialogText((AlertDialog) ShadowDialog.getLatestDialog()));
		assertNull(shadowOf(page).getNextStartedActivity());

		// A valid name saved from the same screen lands third; with an empty subtitle, its
		// TenkenKasyo file name has two underscores in a row.
		enterText(page, R.id.textView_jigyoujyou01, "営業所");
		page.findViewById(R.id.button_settei).performClick();
		next(page, JigyousyoListEditActivity.class);
		assertEquals(3, saved().size());
		assertEquals("営業所", saved().get(2).textTitle);
		assertTrue(file("営業所__TenkenKasyo.json").exists());
	}
}
