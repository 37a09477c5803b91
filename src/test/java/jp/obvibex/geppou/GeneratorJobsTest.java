package jp.obvibex.geppou;

import static jp.obvibex.geppou.Walk.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.obvibex.geppou.Data.DataManager;

/** Generator screens and a refused value, run from MainActivity on a site set up in its editor. */
@RunWith(RobolectricTestRunner.class)
public class GeneratorJobsTest {
	static {
		// Spinners report a selection after layout, with the selected view, as on a device.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	/** Generator counts entered in the site editor size the month's generator lists. */
	private static Activity menuWithGenerators() {
		save(site());
		Activity edit = open(menu(), R.id.Button_settei);
		input(edit, R.id.TextView_jyouyou_hatudenki, "1");
		input(edit, R.id.TextView_hijyouyou_hatudenki, "1");
		input(edit, R.id.TextView_taiyoukou_hatudenki, "1");
		return register(edit);
	}

	/** Each kind of generator screen takes two values and shows them after the month is reopened. */
	@Test
	public void generatorValuesAreKept() throws Exception {
		int[][] screens = {
				{R.id.Button_jhatudenki1, R.id.textView_hatudenki_nainenkikan_syuturyoku, R.id.textView_hatudenki_nainenkikan_kaitensu},
				{R.id.Button_hjhatudenki1, R.id.textView_hj_hatudenki_meisyou, R.id.textView_hj_hatudenki_denatu},
				{R.id.Button_thatudenki1, R.id.textView_siyou_denatu, R.id.textView_siyou_denryoku}};
		Activity menu = menuWithGenerators();
		for (int i = 0; i < screens.length; i++) {
			Activity g = open(menu, screens[i][0]);
			input(g, screens[i][1], i + "1");
			input(g, screens[i][2], i + "2");
			menu = register(g);
		}
		menu = menu();
		for (int i = 0; i < screens.length; i++) {
			Activity g = open(menu, screens[i][0]);
			assertEquals(i + "1", text(g, screens[i][1]));
			assertEquals(i + "2", text(g, screens[i][2]));
		}
	}

	/** With the second emergency-generator report chosen in print settings, its own screen opens and keeps values. */
	@Test
	public void secondEmergencyGeneratorScreenKeepsValues() throws Exception {
		Activity settei = open(open(menuWithGenerators(), R.id.Button_print), R.id.Button_printsettei);
		choose((Spinner) settei.findViewById(R.id.Spinner_insatu_hijyouyouhatudenki_cyouhyou), 1);
		register(settei);
		Activity g = open(menu(), R.id.Button_hjhatudenki1);
		assertTrue(g instanceof Tenken8_hjHatudenki2Activity);
		input(g, R.id.textView_hatudenki_nainenkikan_syuturyoku, "30");
		input(g, R.id.textView_hatudenki_nainenkikan_kaitensu, "1800");
		register(g);
		g = open(menu(), R.id.Button_hjhatudenki1);
		assertEquals("30", text(g, R.id.textView_hatudenki_nainenkikan_syuturyoku));
		assertEquals("1800", text(g, R.id.textView_hatudenki_nainenkikan_kaitensu));
	}

	/** The site editor refuses more than five generators with its message and saves nothing. */
	@Test
	public void sixGeneratorsAreRefused() throws Exception {
		save(site());
		Activity edit = open(menu(), R.id.Button_settei);
		input(edit, R.id.TextView_jyouyou_hatudenki, "6");
		edit.findViewById(R.id.button_settei).performClick();
		assertTrue(dialogHas(dialog(), "常用発電機、非常用発電機、太陽光発電機の登録は５基までです。"));
		idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("1", DataManager.readJigyousyo(ctx()).get(0).textJyouyouHatudenki);
	}
}
