/*
 * Robolectric tests for the monthly inspection screens, all driven through the statically imported
 * Walk helpers. Most tests save a site, open MainActivity's menu and press a button to reach a
 * screen, enter values, and register. They then reopen the screen from a new menu, or read
 * thisMonth(), to prove that the values were stored rather than merely shown. Some tests also seed
 * last month's record first, because the month is created from it when the menu opens. List-backed
 * tests add an entry through a list screen and go back with title_button before using it.
 */
package jp.obvibex.geppou;

import static jp.obvibex.geppou.Walk.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Spinner;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.Data.TenkenData;

/** Monthly inspection jobs, each run from MainActivity on a site registered as the wizard does. */
@RunWith(RobolectricTestRunner.class)
public class InspectionJobsTest {
	static {
		// Spinners report a selection after layout, with the selected view, as on a device.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	/**
	 * Last month's record: meter 1 ends at 1200 with multiplier 40, so this month's readings are
	 * measured against these values.
	 */
	private static TenkenData lastMonthReadings() {
		TenkenData t = new TenkenData();
		t.itemKensinKongetu1.text = "1200";
		t.itemGenzaiKongetu1.text = "1100";
		t.itemJyouritu.text = "40";
		t.textCyouhyouHyousi = "1";
		return t;
	}

	/**
	 * For tests that need no previous month, only the site is saved before the menu opens.
	 */
	private static Activity menuOnSite() {
		save(site());
		return menu();
	}

	/** Opening the month creates its record from last month's (the upload it starts: ServerDataTest). */
	@Test
	public void menuCreatesMonthFromLastMonth() throws Exception {
		save(site());
		// This must be saved before menu() so that the new month copies the multiplier 40.
		lastMonth(lastMonthReadings());
		Activity s = open(menu(), R.id.button_denryokuryou);
		assertEquals("40", text(s, R.id.textView_tenken_jyouritu));
	}

	@Test
	public void dateAndWeatherValuesAreKept() throws Exception {
		Activity s = open(menuOnSite(), R.id.button_tenkou);
		input(s, R.id.TextView_tenken_gaikion, "12.5");
		input(s, R.id.TextView_tenken_situdo, "60");
		register(s);
		s = open(menu(), R.id.button_tenkou);
		assertEquals("12.5", text(s, R.id.TextView_tenken_gaikion));
		assertEquals("60", text(s, R.id.TextView_tenken_situdo));
	}

	/** Back with an unsaved entry asks first; the screen stays until the answer. */
	@Test
	public void backWithUnsavedEditsWaitsForTheAnswer() {
		Activity s = open(menuOnSite(), R.id.button_tenkou);
		input(s, R.id.TextView_tenken_gaikion, "12.5");
		// A full back press is a down event followed by an up event.
		s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(dialogHas(dialog(), "破棄"));
		// While the discard question is open, the screen must not finish yet.
		assertFalse(s.isFinishing());
		// Confirming the discard finishes the screen and returns to the menu.
		confirm();
		assertTrue(s.isFinishing());
		assertTrue(next() instanceof Tenken0_MenuActivity);
	}

	/** A weather entry added through the list shows in the date screen's spinner and is saved. */
	@Test
	public void weatherEntryIsAddedAndUsed() throws Exception {
		Activity nitiji = open(menuOnSite(), R.id.button_tenkou);
		// The entry is added on the weather list opened from the date screen. title_button then
		// returns to a fresh date screen.
		Activity list = addViaList(open(nitiji, R.id.button_tenkou), R.id.textView_henatukimei, "霧");
		list.findViewById(R.id.title_button).performClick();
		nitiji = next();
		Spinner sp = (Spinner) nitiji.findViewById(R.id.spinner_tenken_tenkou);
		// pos starts at -1, so a missing entry fails the position check below.
		int pos = -1;
		for (int i = 0; i < sp.getCount(); i++) {
			if ("霧".equals(sp.getItemAtPosition(i))) pos = i;
		}
		// The new entry is expected first, at position 0.
		assertEquals(0, pos);
		choose(sp, pos);
		register(nitiji);
		// The choice is checked in the stored month, not only in the spinner.
		assertEquals("霧", thisMonth().itemTenkou.text);
	}

	@Test
	public void powerCompanyValuesAreKept() throws Exception {
		Activity s = open(menuOnSite(), R.id.button_denryokuryou);
		input(s, R.id.textView_tenken_jyouritu, "40");
		input(s, R.id.textView_tenken_keiyakudenryoku, "300");
		register(s);
		s = open(menu(), R.id.button_denryokuryou);
		assertEquals("40", text(s, R.id.textView_tenken_jyouritu));
		assertEquals("300", text(s, R.id.textView_tenken_keiyakudenryoku));
	}

	@Test
	public void receivingPanelValuesAreKept() throws Exception {
		Activity s = open(menuOnSite(), R.id.button_jyudenban);
		input(s, R.id.textView_denatu_rs, "6600");
		input(s, R.id.textView_denryu_r, "25");
		register(s);
		s = open(menu(), R.id.button_jyudenban);
		assertEquals("6600", text(s, R.id.textView_denatu_rs));
		assertEquals("25", text(s, R.id.textView_denryu_r));
	}

	/** This month's reading against last month's gives (now - last) x multiplier on the difference page. */
	@Test
	public void meterReadingsGiveUsage() throws Exception {
		save(site());
		lastMonth(lastMonthReadings());
		Activity s = open(menu(), R.id.Button_kensin);
		// The previous reading shown is last month's end value of 1200.
		assertEquals("1200", text(s, R.id.textView_kensin_kensinti_sengetu_1));
		keypad(s, R.id.textView_kensin_kensinti_kongetu_1, "1500");
		input(s, R.id.textView_kensin_kensinti_kongetu_2, "10");
		// The difference page button recomputes usage from the values entered so far.
		s.findViewById(R.id.button_kougetu2_sabun).performClick();
		// (1500 − 1200) × 40 = 12000, shown with three decimals as "12000.000".
		String usage = new BigDecimal(300 * 40).setScale(3).toString();
		assertEquals(usage, text(s, R.id.textView_kensin_kensinti_sabun_1));
		register(s);
		assertEquals(usage, thisMonth().itemKensinDenryokuryou1.text);
		s = open(menu(), R.id.Button_kensin);
		assertEquals("1500", text(s, R.id.textView_kensin_kensinti_kongetu_1));
		assertEquals("10", text(s, R.id.textView_kensin_kensinti_kongetu_2));
	}

	@Test
	public void meterExchangeValuesAreKept() throws Exception {
		Activity kensin = open(menuOnSite(), R.id.Button_kensin);
		Activity s = open(kensin, R.id.Button_meterkoukan_kensin);
		input(s, R.id.textView_meter_koukan_mae1, "1300");
		input(s, R.id.textView_meter_koukan_ato1, "5");
		// Registering the exchange screen returns to the reading screen, not to the menu.
		assertTrue(register(s) instanceof Tenken4_KensinActivity);
		TenkenData t = thisMonth();
		assertEquals("1300", t.itemKensinKoukanMae1.text);
		assertEquals("5", t.itemKensinKoukanAto1.text);
	}

	/** A transformer added through the list is saved with its values and opens again from the list. */
	@Test
	public void transformerIsAddedAndUsed() throws Exception {
		Activity list = open(menuOnSite(), R.id.Button_henatuki);
		// The default number of transformers in a new month record is the baseline for the count
		// check.
		int before = new TenkenData().henatukiData.size();
		// Menu item 0 starts an addition; picking row 0 and confirming opens an empty form.
		menuItem(list, 0);
		Activity edit = next();
		pick(edit, 0);
		confirm();
		Activity form = next();
		input(form, R.id.textView_henatukimei, "新変圧器");
		input(form, R.id.TextView_henatuki_youryou, "150");
		register(form);
		TenkenData t = thisMonth();
		assertEquals(before + 1, t.henatukiData.size());
		// The added transformer is stored at index 0.
		assertEquals("新変圧器", t.henatukiData.get(0).itemHenatukiMei.text);
		list = open(menu(), R.id.Button_henatuki);
		pick(list, 0);
		form = next();
		assertEquals("新変圧器", text(form, R.id.textView_henatukimei));
		assertEquals("150", text(form, R.id.TextView_henatuki_youryou));
	}

	/** A check symbol added to the list is offered for every inspection point and saved. */
	@Test
	public void symbolIsAddedAndUsedForCheckResult() throws Exception {
		Activity kasyo = open(menuOnSite(), R.id.Button_tenken);
		Activity list = open(kasyo, R.id.button_tenkenkigou);
		list = addViaList(list, R.id.textView_henatukimei, "要");
		list.findViewById(R.id.title_button).performClick();
		kasyo = next();
		// The first spinner in the scroll area belongs to the first inspection point.
		Spinner sp = find(kasyo.findViewById(R.id.scrollLinearLayout), Spinner.class);
		// The new symbol is offered first, at position 0.
		assertEquals("要", sp.getItemAtPosition(0));
		choose(sp, 0);
		register(kasyo);
		assertEquals("要", thisMonth().listTenkenKasyoData.get(0).text);
	}

	/** With a free-format report, an added inspection point shows on the check screen and stays when the month opens again. */
	@Test
	public void inspectionPointIsAddedAndUsed() throws Exception {
		JigyousyoData d = site();
		// A free-format file name is set so that the check screen lists editable inspection
		// points.
		d.textCyouhyouFreeFormatFileName = "free.xls";
		save(d);
		Activity kasyo = open(menu(), R.id.Button_tenken);
		Activity list = open(kasyo, R.id.button_kasyohensyu);
		list = addViaList(list, R.id.textView_henatukimei, "新設キュービクル");
		list.findViewById(R.id.title_button).performClick();
		kasyo = next();
		assertNotNull(find(kasyo.findViewById(R.id.scrollLinearLayout), "新設キュービクル"));
		register(kasyo);
		kasyo = open(menu(), R.id.Button_tenken);
		assertNotNull(find(kasyo.findViewById(R.id.scrollLinearLayout), "新設キュービクル"));
		// The point list is saved in a per-site file named from TITLE and SUB.
		assertTrue(saved(TITLE + "_" + SUB + "_TenkenKasyo.json").contains("新設キュービクル"));
	}

	/** Choosing a symbol to edit asks about it by name. */
	@Test
	public void symbolEditConfirmationNamesTheSymbol() throws Exception {
		Activity list = open(open(menuOnSite(), R.id.Button_tenken), R.id.button_tenkenkigou);
		// Menu item 1 starts an edit, and row 0 holds the symbol "レ".
		menuItem(list, 1);
		pick(next(), 0);
		assertTrue(dialogHas(dialog(), "レの内容を編集します"));
	}

	/** A standard phrase added to the list is picked into a remark, which is saved. */
	@Test
	public void standardPhraseIsAddedAndUsedInRemarks() throws Exception {
		Activity kiji = open(menuOnSite(), R.id.Button_kiji);
		// The second remark is typed before leaving for the phrase list, so it must survive that
		// round trip.
		input(kiji, R.id.textView_tenken_kiji2, "異常なし");
		Activity list = addViaList(open(kiji, R.id.button_kasyo), R.id.textView_henatukimei, "清掃を実施");
		list.findViewById(R.id.title_button).performClick();
		kiji = next();
		Activity phrases = open(kiji, R.id.button_teikeibun01);
		pick(phrases, 0);
		kiji = next();
		// The picked phrase fills the first remark, whose button opened the phrase list.
		assertEquals("清掃を実施", text(kiji, R.id.textView_tenken_kiji1));
		register(kiji);
		kiji = open(menu(), R.id.Button_kiji);
		assertEquals("清掃を実施", text(kiji, R.id.textView_tenken_kiji1));
		assertEquals("異常なし", text(kiji, R.id.textView_tenken_kiji2));
		// Phrases go to one shared file, not to a per-site one.
		assertTrue(saved("TenkenTeikeibun.json").contains("清掃を実施"));
	}


	@Test
	public void coverPageValuesAreKept() throws Exception {
		save(site());
		lastMonth(lastMonthReadings());
		Activity s = open(menu(), R.id.ButtonHyousi);
		input(s, R.id.textView_atena, "御中");
		input(s, R.id.textView_jigyousyomei, "本社工場");
		register(s);
		s = open(menu(), R.id.ButtonHyousi);
		assertEquals("御中", text(s, R.id.textView_atena));
		assertEquals("本社工場", text(s, R.id.textView_jigyousyomei));
	}

	/** A repair month set on the cover page and later blanked stays blank. */
	@Test
	public void coverPageRepairMonthCanBeBlanked() throws Exception {
		save(site());
		lastMonth(lastMonthReadings());
		Activity s = open(menu(), R.id.ButtonHyousi);
		// Pressing OK on the input screen without changing anything still writes a value, so the
		// repair month is no longer blank.
		open(s, R.id.textView_kaisyu01).findViewById(R.id.button_settei).performClick();
		register(s);
		s = open(menu(), R.id.ButtonHyousi);
		assertFalse(text(s, R.id.textView_kaisyu01).isEmpty());
		// The blank button clears the value, and the next register must store that empty text.
		open(s, R.id.textView_kaisyu01).findViewById(R.id.button_blank).performClick();
		register(s);
		assertEquals("", text(open(menu(), R.id.ButtonHyousi), R.id.textView_kaisyu01));
	}

	/** Other data: a row title and its value are kept; a reserved title is refused at 登録. */
	@Test
	public void otherDataKeptAndReservedTitleRefused() throws Exception {
		Activity s = open(menuOnSite(), R.id.Button_Other1);
		android.widget.LinearLayout base = (android.widget.LinearLayout) s.findViewById(R.id.layoutBase);
		// The first group's first row has its title at child 0 and its value at child 1.
		android.widget.LinearLayout row = (android.widget.LinearLayout) ((android.widget.LinearLayout) base.getChildAt(0)).getChildAt(0);
		input(s, (android.widget.TextView) row.getChildAt(1), "晴天");
		((android.widget.CheckBox) s.findViewById(R.id.checkBox_editmode)).setChecked(true);
		// Edit mode makes titles editable; this title clashes with an existing item name.
		input(s, (android.widget.TextView) row.getChildAt(0), "電気管理技術者");
		s.findViewById(R.id.button_settei).performClick();
		// The duplicate title is refused with a dialog, and the same row is then renamed so that
		// register can succeed.
		assertTrue(dialogHas(dialog(), "既存の項目名と重複"));
		input(s, (android.widget.TextView) row.getChildAt(0), "天気");
		register(s);
		s = open(menu(), R.id.Button_Other1);
		base = (android.widget.LinearLayout) s.findViewById(R.id.layoutBase);
		row = (android.widget.LinearLayout) ((android.widget.LinearLayout) base.getChildAt(0)).getChildAt(0);
		assertEquals("天気", ((android.widget.TextView) row.getChildAt(0)).getText().toString());
		assertEquals("晴天", ((android.widget.TextView) row.getChildAt(1)).getText().toString());
	}

	/** Other data: a row set to the year-month style keeps that style when the screen is reopened and saved. */
	@Test
	public void otherDataYearMonthStyleIsKept() throws Exception {
		Activity s = open(menuOnSite(), R.id.Button_Other1);
		((android.widget.CheckBox) s.findViewById(R.id.checkBox_editmode)).setChecked(true);
		android.widget.LinearLayout base = (android.widget.LinearLayout) s.findViewById(R.id.layoutBase);
		// Child 1 of the first group is its style spinner; position 3 is the year-month style.
		choose((Spinner) ((android.widget.LinearLayout) base.getChildAt(0)).getChildAt(1), 3);
		register(s);
		s = open(menu(), R.id.Button_Other1);
		base = (android.widget.LinearLayout) s.findViewById(R.id.layoutBase);
		assertEquals("日付(年月)を入力する", ((Spinner) ((android.widget.LinearLayout) base.getChildAt(0)).getChildAt(1)).getSelectedItem());
		register(s);
		// The stored style number is one more than the spinner position: position 3 is saved as 4.
		assertEquals(4, thisMonth().listOtherData[0][0].itemStyle);
	}
}
