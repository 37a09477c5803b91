package jp.obvibex.geppou;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.Data.TenkenData;

/** The usage and average rules the meter screen rests on (DataManager.execDenryokuryou and friends). */
@RunWith(RobolectricTestRunner.class)
public class DenryokuryouRulesTest {

	private static SystemData data(String jouritu, String last, String now) {
		SystemData s = new SystemData();
		s.settei.textKensinKeta = "1";
		TenkenData t = s.tenkenData;
		t.itemJyouritu.text = jouritu;
		t.itemKensinSengetu1.text = last;
		t.itemKensinKongetu1.text = now;
		for (jp.obvibex.flamework.Item[] p : new jp.obvibex.flamework.Item[][] {
				{ t.itemKensinSengetu2, t.itemKensinKongetu2 }, { t.itemKensinSengetu3, t.itemKensinKongetu3 },
				{ t.itemKensinSengetu4, t.itemKensinKongetu4 } }) {
			p[0].text = "100";
			p[1].text = "110";
		}
		return s;
	}

	/** Usage is (this month - last month) x multiplier, rounded to the set digits; the total adds all four meters. */
	@Test
	public void usageIsDifferenceTimesMultiplier() {
		SystemData s = DataManager.execDenryokuryou(data("40", "1200", "1500.25"));
		assertEquals("12010.0", s.tenkenData.itemKensinDenryokuryou1.text);
		assertEquals("400.0", s.tenkenData.itemKensinDenryokuryou2.text);
		assertEquals(0, new java.math.BigDecimal("13210").compareTo(new java.math.BigDecimal(s.tenkenData.itemKensinDenryokuryou.text.replace(",", ""))));
	}

	/** A meter that passed its last digit counts on from zero: 9990 → 10 on four digits is 20. */
	@Test
	public void meterRollOverCountsFromZero() {
		SystemData s = DataManager.execDenryokuryou(data("1", "9990", "10"));
		assertEquals("20.0", s.tenkenData.itemKensinDenryokuryou1.text);
	}

	/** After a meter exchange: (now - new meter's start) + (old meter's end - last month). */
	@Test
	public void exchangedMeterAddsBothParts() {
		SystemData s = data("2", "1200", "30");
		s.tenkenData.itemKensinKoukanMae1.text = "1250";
		s.tenkenData.itemKensinKoukanAto1.text = "5";
		DataManager.execDenryokuryou(s);
		assertEquals("150.0", s.tenkenData.itemKensinDenryokuryou1.text);
	}

	/** The daily average divides the month's usage by the days between the two reading dates. */
	@Test
	public void averageIsUsagePerDay() {
		SystemData s = data("10", "1000", "1300");
		s.tenkenData.itemKensinSengetuHiduke.text = "2024年01月01日";
		s.tenkenData.itemKensinKongetuHiduke.text = "2024年01月31日";
		DataManager.execDenryokuryou(s);
		DataManager.execDenryokuryouHeikin(s);
		assertEquals("110", s.tenkenData.itemKensinHeikinDenryokuryou.text.replace(",", ""));
	}
}
