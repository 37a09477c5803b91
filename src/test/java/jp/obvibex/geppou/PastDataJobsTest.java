/*
 * Tests the past-data screens reached from a month's menu. Before each test, one site is written
 * along with three monthly inspection files, for this month and the two before it, each named by
 * file(back). Each test walks from the main menu through the Walk helpers and then checks one of
 * three things: the month list (its order, opening an older month, deleting with a long press);
 * the usage history, which is recalculated from these files, edited and saved; or the
 * previous-year cells, filled from a file twelve months back. File names and labels depend on the
 * current date, so expected strings are built with the same helpers instead of being written out.
 */
package jp.obvibex.geppou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static jp.obvibex.geppou.Walk.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.Data.KakoTenkenData;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.Data.TenkenData;

/** Past data (過去データ) from the month's menu, on a site with this month and the two before. */
@RunWith(RobolectricTestRunner.class)
public class PastDataJobsTest {

	private static File dir() {
		return RuntimeEnvironment.getApplication().getFilesDir();
	}

	/** "テスト工場_本館_YYYYMM.dat" of the month `back` months ago. */
	private static String file(int back) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DATE, 1);
		c.add(Calendar.MONTH, -back);
		// Calendar months are zero-based, hence the +1, and %02d pads to two digits, so month
		// index 0 is written as "01" right after the four-digit year.
		return String.format("テスト工場_本館_%d%02d.dat", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
	}

	private static String nenGetsu(int back) {
		String f = file(back);
		// The prefix "テスト工場_本館_" is 9 characters long, so characters 9 to 12 are the year and 13
		// to 14 the zero-padded month, which join as the year, 年, the month and 月.
		return f.substring(9, 13) + "年" + f.substring(13, 15) + "月";
	}

	/** A month's record: date and a current-meter reading of 100 kWh more each month. */
	@Before
	public void threeMonths() {
		ArrayList<JigyousyoData> sites = new ArrayList<JigyousyoData>();
		sites.add(new JigyousyoData("テスト工場", "本館", "", "", 0, 0, 0, false));
		DataManager.writeJigyousyo(RuntimeEnvironment.getApplication(), sites);
		for (int back = 0; back < 3; back++) {
			TenkenData t = new TenkenData();
			// The inspection date is the 5th of that month.
			t.itemTenkenNijtijiYMD.text = nenGetsu(back) + "05日";
			// For back 0, 1 and 2, last month's meter reads 900, 800 and 700 and this month's
			// reads 1000, 910 and 820. With a ratio of 1, usage is therefore 100, 110 and 120 kWh,
			// and peak demand is 50, 51 and 52.
			t.itemGenzaiSengetu1.text = String.valueOf(1000 - 100 * (back + 1));
			t.itemGenzaiKongetu1.text = String.valueOf(1000 - 100 * back + 10 * back);
			t.itemJyouritu.text = "1";
			t.itemKensinKongetuSaidaiDenryoku.text = String.valueOf(50 + back);
			SystemData s = new SystemData();
			s.tenkenData = t;
			DataManager.writeTenken(RuntimeEnvironment.getApplication(), s, file(back));
		}
	}

	/** MainActivity → 点検 → the site → this month's menu → 過去データ (walk: Walk). */
	private static Activity dataMenu() {
		// menu() comes from the statically imported Walk helpers.
		return open(menu(), R.id.Button_olddata);
	}

	private static ListView monthList() {
		return (ListView) open(dataMenu(), R.id.Button_kakodata).findViewById(R.id.listview);
	}

	private static String row(ListView lv, int position) {
		return ((KakoTenkenData) lv.getAdapter().getItem(position)).textTenkou;
	}

	@Test
	public void monthsAreListedNewestFirstAndAnOlderOneOpensInTheMenu() {
		ListView lv = monthList();
		assertEquals(3, lv.getAdapter().getCount());
		for (int back = 0; back < 3; back++) {
			// Rows are expected newest first, with a space added after 年 and 分 appended at the
			// end.
			assertEquals(nenGetsu(back).replace("年", "年 ") + "分", row(lv, back));
		}
		// Position 1 is last month, so the menu opens on an older month instead of the current
		// one.
		lv.performItemClick(null, 1, 1);
		Activity menu = next();
		assertEquals(Tenken0_MenuActivity.class, menu.getClass());
		assertEquals(nenGetsu(1) + "分を表示中", text(menu, R.id.TextView_tenken_tuki));
	}

	@Test
	public void longPressDeletesTheMonthsFile() {
		ListView lv = monthList();
		assertTrue(new File(dir(), file(2)).exists());
		// Long-presses position 2, the oldest month, and confirms. idle() then runs pending
		// main-looper work before the files are checked.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 2, 2);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(new File(dir(), file(2)).exists());
		// Only the pressed month's file is removed; the others stay.
		assertTrue(new File(dir(), file(1)).exists());
	}

	/** 再計算 fills the history from the month files; an edited value and the figures are saved by 登録. */
	@Test
	public void historyIsRecalculatedEditedAndKept() throws Exception {
		Activity kako = open(dataMenu(), R.id.button_siyoudenryokuryou);
		// 再計算 fills the history from the month files. Column 01 is last month (back 1: 110 kWh)
		// and column 02 is the month before (back 2: 120 kWh, demand 52), so the current month
		// never appears in the history.
		kako.findViewById(R.id.button_remake).performClick();
		assertEquals(nenGetsu(1), text(kako, R.id.TextView_zenkai_nengetu01));
		assertEquals("110", text(kako, R.id.textView_siyoudenryoku_01));
		assertEquals("120", text(kako, R.id.textView_siyoudenryoku_02));
		assertEquals("52", text(kako, R.id.textView_demand_02));
		// Tapping the first demand cell opens a decimal input. 60 is typed and confirmed there,
		// and the history screen's 登録 then saves.
		kako.findViewById(R.id.textView_demand_01).performClick();
		Activity in = next();
		((EditText) in.findViewById(R.id.edit_decimal_text)).setText("60");
		in.findViewById(R.id.button_settei).performClick();
		kako.findViewById(R.id.button_settei).performClick();
		// The current month's file is read as UTF-8 and parsed with Gson as a TenkenData, so the
		// stored arrays and the edit flag are checked exactly as written.
		TenkenData kept = new Gson().fromJson(new String(Files.readAllBytes(new File(dir(), file(0)).toPath()), StandardCharsets.UTF_8), TenkenData.class);
		assertEquals(nenGetsu(2), kept.textKakoTuki[1]);
		assertEquals("110", kept.textKakoSiyouDenryokuData[0]);
		assertEquals("60", kept.textKakoDemandData[0]);
		// The edit flag is set, while the untouched second cell keeps its calculated 52.
		assertTrue(kept.textKakoDemandDataEdit);
		assertEquals("52", kept.textKakoDemandData[1]);
	}

	/** The same month's record of last year gives the previous-year power and demand cells. */
	@Test
	public void lastYearsRecordFillsThePreviousYearCells() throws Exception {
		TenkenData t = new TenkenData();
		// A record twelve months back falls in the same calendar month last year, which is what
		// the previous-year cells are read from.
		t.itemTenkenNijtijiYMD.text = nenGetsu(12) + "05日";
		t.itemKensinDenryokuryou.text = "777";
		t.itemKensinKongetuSaidaiDenryoku.text = "88";
		SystemData s = new SystemData();
		s.tenkenData = t;
		DataManager.writeTenken(RuntimeEnvironment.getApplication(), s, file(12));
		Activity kako = open(dataMenu(), R.id.button_siyoudenryokuryou);
		assertEquals("777", text(kako, R.id.textView_siyoudenryoku_zennen));
		assertEquals("88", text(kako, R.id.textView_demand_zennen));
	}
}
