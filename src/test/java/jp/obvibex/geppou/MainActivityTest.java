/*
 * Robolectric tests of the main menu. Most tests build MainActivity, click one view, and check
 * which activity class the started intent names; some then build that activity to inspect its
 * contents. Sites are written through DataManager before launch so the site list has rows to show.
 * Other tests cover the back key after returning from settings, which must raise an exit dialog
 * and start nothing, and the startup wait dialog, which must close once the main looper runs. The
 * Walk helpers handle the paths that cross several screens.
 */
package jp.obvibex.geppou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.jigyousyo.JigyousyoListActivity;
import jp.obvibex.geppou.settei.KakusyuSetteiActivity;
import jp.obvibex.geppou.sousaSetsumei.SousaSetsumei2Activity;
import jp.obvibex.geppou.sousaSetsumei.SousaSetsumeiActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Performs the click, then takes the next started intent off the activity shadow's queue; it
	 * is null when the click started nothing.
	 */
	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startOpensSiteListWithTheSavedSites() {
		ArrayList<JigyousyoData> sites = new ArrayList<JigyousyoData>();
		sites.add(new JigyousyoData("本社工場", "", "", "", 0, 0, 0, false));
		// The site must be written before MainActivity starts, because the list screen built later
		// reads it back from storage.
		DataManager.writeJigyousyo(RuntimeEnvironment.getApplication(), sites);

		// Uses the package's launch intent so the start matches a start from the launcher.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("jp.obvibex.geppou");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		Intent next = click(main, R.id.button_tenken);
		assertEquals(JigyousyoListActivity.class.getName(), next.getComponent().getClassName());
		JigyousyoListActivity list = Robolectric.buildActivity(JigyousyoListActivity.class, next).setup().get();
		// One saved site should give exactly one list row.
		assertEquals(1, ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount());
	}

	@Test
	public void menuButtonsAndHelpIconOpenTheirScreens() {
		// Each line uses a fresh MainActivity, so an intent started by one click can never be read
		// by the next assertion.
		assertEquals(KakusyuSetteiActivity.class.getName(), click(Robolectric.setupActivity(MainActivity.class), R.id.button_settei).getComponent().getClassName());
		assertEquals(GenbaShashinListActivity.class.getName(), click(Robolectric.setupActivity(MainActivity.class), R.id.button_genbashashin).getComponent().getClassName());
		assertEquals(SousaSetsumeiActivity.class.getName(), click(Robolectric.setupActivity(MainActivity.class), R.id.button_sousasetsumei).getComponent().getClassName());
		assertEquals(SousaSetsumeiActivity.class.getName(), click(Robolectric.setupActivity(MainActivity.class), R.id.title_info_icon).getComponent().getClassName());
	}

	@Test
	public void helpScreenHandsItsVideoLinksToTheSystem() {
		Intent help = click(Robolectric.setupActivity(MainActivity.class), R.id.title_info_icon);
		SousaSetsumeiActivity screen = Robolectric.buildActivity(SousaSetsumeiActivity.class, help).setup().get();
		ViewGroup rows = (ViewGroup) screen.findViewById(R.id.LinearLayout_base);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			// A row with exactly two children is taken to hold its button as the first child of
			// its second child. The first visible button found is clicked, and the loop then stops
			// so only one intent is queued.
			View button = row instanceof ViewGroup && ((ViewGroup) row).getChildCount() == 2
					? ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0) : null;
			if (button != null && button.getVisibility() == View.VISIBLE) {
				button.performClick();
				break;
			}
		}
		Intent video = shadowOf(screen).getNextStartedActivity();
		// The video button hands a view intent to the system instead of naming an activity class.
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("http://www.youtube.com/watch?v=spd-bMAUnf4", video.getDataString());
		assertEquals(SousaSetsumei2Activity.class.getName(), click(screen, R.id.button_setsumei).getComponent().getClassName());
	}

	@Test
	public void backOnTheMainMenuAfterSettingsAsksToExit() {
		Activity settings = Walk.open(Robolectric.setupActivity(MainActivity.class), R.id.button_settei);
		// The title button on the settings screen returns to the main menu, and Walk.next builds
		// that menu.
		settings.findViewById(R.id.title_button).performClick();
		MainActivity main = Walk.next();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(Walk.dialogHas(Walk.dialog(), "終了します。"));
		// Back must only ask: the application's started-activity queue stays empty.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void waitDialogClosesOnTheMainMenu() throws Exception {
		Robolectric.setupActivity(MainActivity.class);
		// The first dialog shown is taken to be the wait dialog that MainActivity raises during
		// setup.
		ProgressDialog wait = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
		// Polls up to 50 times, 20 ms apart (about one second), and idles the main looper on each
		// pass so work handed over from another thread can dismiss the dialog.
		for (int i = 0; i < 50 && wait.isShowing(); i++) {
			Thread.sleep(20);
			Walk.idle();
		}
		assertFalse(wait.isShowing());
	}
}
