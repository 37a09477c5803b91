package jp.obvibex.geppou;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.Data.TenkenData;

/** Test helper: registers a site as the wizard does and walks the screens as a user would. */
final class Walk {
	static final String TITLE = "テスト工場";
	static final String SUB = "本館";

	static Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	/** A site saved through DataManager.writeJigyousyo, as the wizard saves it. */
	static JigyousyoData site() {
		JigyousyoData d = new JigyousyoData(TITLE, SUB, "", "", null, null, null, false);
		d.textJyouyouHatudenki = "1";
		d.textHiJyouyouHatudenki = "1";
		d.textTaiyoukouHatudenki = "1";
		d.textOtherData = "1";
		return d;
	}

	static void save(JigyousyoData d) {
		ArrayList<JigyousyoData> list = new ArrayList<JigyousyoData>();
		list.add(d);
		DataManager.writeJigyousyo(ctx(), list);
	}

	/** Last month's record, saved through DataManager.writeTenken under that month's file name. */
	static void lastMonth(TenkenData t) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DATE, 1);
		c.add(Calendar.MONTH, -1);
		t.itemTenkenNijtijiYMD.text = String.format("%d年%02d月%02d日", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1);
		SystemData s = new SystemData();
		s.tenkenData = t;
		DataManager.writeTenken(ctx(), s, String.format("%s_%s_%d%02d.dat", TITLE, SUB, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1));
	}

	/** This month's record as written to the files dir. */
	static TenkenData thisMonth() throws Exception {
		Calendar c = Calendar.getInstance();
		return new Gson().fromJson(saved(String.format("%s_%s_%d%02d.dat", TITLE, SUB, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1)), TenkenData.class);
	}

	/** A file the app wrote to the files dir. */
	static String saved(String name) throws Exception {
		return new String(Files.readAllBytes(new File(ctx().getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
	}

	/** MainActivity → 点検 → the site → the month's menu. */
	static Activity menu() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Activity list = open(main, R.id.button_tenken);
		pick(list, 0);
		return next();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T next() {
		idle();
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no activity started", i);
		try {
			Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
			return (T) Robolectric.buildActivity(c, i).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps a number field and types the value on its keypad's own buttons. */
	static void keypad(Activity screen, int id, String value) {
		int[] digits = { R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
				R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9 };
		Activity pad = open(screen, id);
		pad.findViewById(R.id.button_clear).performClick();
		for (char c : value.toCharArray()) {
			pad.findViewById(c == '.' ? R.id.Button_dot : digits[c - '0']).performClick();
		}
		pad.findViewById(R.id.button_settei).performClick();
	}

	static <T extends Activity> T open(Activity from, int id) {
		from.findViewById(id).performClick();
		return next();
	}

	static void pick(Activity a, int position) {
		ListView lv = (ListView) a.findViewById(R.id.listview);
		lv.performItemClick(null, position, position);
	}

	/** Taps a field, types into its input screen and confirms there. */
	static void input(Activity screen, TextView field, String value) {
		field.performClick();
		Activity in = next();
		find(in.getWindow().getDecorView(), EditText.class).setText(value);
		in.findViewById(R.id.button_settei).performClick();
	}

	static void input(Activity screen, int id, String value) {
		input(screen, (TextView) screen.findViewById(id), value);
	}

	/** 登録: saves the month and returns to the screen the code goes back to. */
	static <T extends Activity> T register(Activity screen) {
		return open(screen, R.id.button_settei);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the list screen's edit menu and chooses an entry. */
	static void menuItem(Activity list, int item) {
		list.findViewById(R.id.henatuki_button_settei).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Adds an entry through a list screen: menu "add", the first slot, OK, then the name on the edit screen. */
	static <T extends Activity> T addViaList(Activity list, int nameId, String name) {
		menuItem(list, 0);
		Activity edit = next();
		pick(edit, 0);
		confirm();
		Activity form = next();
		input(form, nameId, name);
		return register(form);
	}


	static <V extends View> V find(View v, Class<V> type) {
		V r = find(v, type, false);
		assertNotNull("no " + type.getSimpleName(), r);
		return r;
	}

	/** First view of the type; with textOnly, the first one holding text. */
	static <V extends View> V find(View v, Class<V> type, boolean textOnly) {
		if (type.isInstance(v) && (!textOnly || ((TextView) v).getText().length() > 0)) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				V r = find(g.getChildAt(i), type, textOnly);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}
	/** Selects a spinner entry and reports it the way the platform does after layout. */
	static void choose(android.widget.Spinner sp, int pos) {
		sp.setSelection(pos);
		sp.getOnItemSelectedListener().onItemSelected(sp, sp.getAdapter().getView(pos, null, sp), pos, pos);
	}

	/** The TextView under v whose text is exactly s, or null. */
	static TextView find(View v, String s) {
		if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView r = find(((ViewGroup) v).getChildAt(i), s);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	static boolean dialogHas(AlertDialog d, String part) {
		return d != null && d.isShowing() && contains(d.getWindow().getDecorView(), part);
	}

	private static boolean contains(View v, String part) {
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (contains(((ViewGroup) v).getChildAt(i), part)) {
					return true;
				}
			}
		}
		return false;
	}
}
