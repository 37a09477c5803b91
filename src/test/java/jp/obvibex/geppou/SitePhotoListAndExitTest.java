/*
 * Drives MainActivity through Robolectric along two paths. In the first, the 現場写真 button opens a
 * list built from the sites saved by DataManager.writeJigyousyo, and a tapped row opens
 * Tenken0_MenuActivity for that site. In the second, the title icon raises a dialog whose positive
 * button ends the process. Each step idles the main looper before reading the next started intent,
 * and each following screen is built from that captured intent.
 */
package jp.obvibex.geppou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.JigyousyoData;

/** Main menu's 現場写真 list (GenbaShashinListActivity) and the title icon's exit dialog (DialogFinish). */
@RunWith(RobolectricTestRunner.class)
public class SitePhotoListAndExitTest {

	/**
	 * Idles first so the work a click posted runs; getNextStartedActivity takes the intent off the
	 * application's queue, so each call returns a different intent, or null once none is left.
	 */
	private static Intent started() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void sitePhotoListOpensTheChosenSitesMenu() {
		ArrayList<JigyousyoData> sites = new ArrayList<JigyousyoData>();
		// Two rows, so tapping position 1 shows that the chosen index, not simply the first row,
		// reaches the menu.
		sites.add(new JigyousyoData("本社工場", "", "", "", 0, 0, 0, false));
		sites.add(new JigyousyoData("第二工場", "", "", "", 0, 0, 0, false));
		DataManager.writeJigyousyo(RuntimeEnvironment.getApplication(), sites);

		// The intent this click starts is consumed by the started() call on the next line.
		Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.button_genbashashin).performClick();
		Activity list = Robolectric.buildActivity(GenbaShashinListActivity.class, started()).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.listview);
		assertEquals(2, lv.getAdapter().getCount());
		// No row view is passed; position and id are both 1, the second site.
		lv.performItemClick(null, 1, 1);
		Intent next = started();
		assertEquals(Tenken0_MenuActivity.class.getName(), next.getComponent().getClassName());
		Activity menu = Robolectric.buildActivity(Tenken0_MenuActivity.class, next).setup().get();
		// The expected title is the chosen site's name followed by a trailing space, and the whole
		// string, space included, is compared.
		assertEquals("第二工場 ", ((TextView) menu.findViewById(R.id.title_text)).getText().toString());
	}

	@Test
	public void titleIconAsksAndEndsTheApp() {
		Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.title_icon).performClick();
		// The latest dialog is the one the title icon opened; its positive button confirms the
		// exit.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles so any handler the button posted runs before the process check.
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric's process shadow records a kill of the test's own pid instead of ending the
		// JVM, so the test can assert it.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
