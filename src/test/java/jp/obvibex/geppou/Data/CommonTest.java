/*
 * Plain JUnit tests, without a Robolectric runner, for Common's static helpers. They cover
 * arithmetic on numeric text, where blank input has its own result for each operation, number
 * parsing and formula checks, date text conversion, Japanese era years that depend on a WarekiData
 * in SystemData, and display formatting. Each assertion pairs one input with its expected text, so
 * the cases read as a table of rules.
 */
package jp.obvibex.geppou.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * Common の計算・日付・和暦・書式のルール
 */
public class CommonTest {

	@Test
	public void arithmeticOnNumberTexts() {
		// 加算: 空は0扱い、全部空なら""
		assertEquals("1000", Common.getPlus("100", "200", "300", "400"));
		// 300 + 0 + 50 + 0 = 350; only the non-blank parts take part.
		assertEquals("350", Common.getPlus("300", "", "50", ""));
		assertEquals("", Common.getPlus("", "", "", ""));
		assertEquals("7.5", Common.getPlus("", "7.5"));
		// 減算: 片方が空なら差は出せない
		assertEquals("300", Common.getMinus("1500", "1200"));
		assertEquals("", Common.getMinus("1500", ""));
		// 乗算: 桁数に四捨五入、空は"0"(Ketaのnew BigDecimalに渡る)
		assertEquals("500.00", Common.getMultiply("12.5", "40", 2));
		// The thousands comma is stripped before multiplying: 1000 × 2 at scale 0 gives "2000".
		assertEquals("2000", Common.getMultiply("1,000", "2", 0));
		assertEquals("0", Common.getMultiply("", "40", 2));
		// 除算: 桁数に四捨五入、空・0除算は"0"
		assertEquals("100.00", Common.getDivide("3000", "30", 2));
		// 2 / 3 = 0.6666…, rounded half up at four places to 0.6667.
		assertEquals("0.6667", Common.getDivide("2", "3", 4));
		assertEquals("0", Common.getDivide("3000", "", 2));
		assertEquals("0", Common.getDivide("3000", "0", 2));
	}

	@Test
	public void numberTextParsing() {
		// Excelは isNumeric が真のとき Double.parseDouble するのでカンマ付きは偽
		assertTrue(Common.isNumeric("-12.5"));
		assertTrue(Common.isNumeric("1.0E7"));
		assertFalse(Common.isNumeric("1,234"));
		assertFalse(Common.isNumeric(""));
		// 変換はカンマを許し、空・数値以外は0
		assertEquals(Long.valueOf(1234L), Common.toLong("1,234"));
		assertEquals(Long.valueOf(0L), Common.toLong(""));
		// A decimal text with a zero fraction still converts to an Integer.
		assertEquals(Integer.valueOf(2), Common.toInteger("2.0"));
		assertEquals(0.0, Common.toDouble(null), 0.0);
		// 料金計算式のチェック
		assertTrue(Common.isFormula("(100+200)*1.5-3/4"));
		assertFalse(Common.isFormula("100*()"));
		// Bracketed item names are not allowed in a formula here.
		assertFalse(Common.isFormula("[基本料金]*2"));
	}

	@Test
	public void dateTexts() {
		Calendar april = new GregorianCalendar(2024, Calendar.APRIL, 5);
		assertEquals("2024年04月", Common.makeNenGetsu("2024年04月05日"));
		assertEquals("2024年04月", Common.makeYYMM(april));
		assertEquals("202404", Common.makeYM("2024年04月05日"));
		// The Calendar overload and the date-text overload of makeYM must agree.
		assertEquals(Common.makeYM(april), Common.makeYM("2024年04月05日"));
		assertEquals("202404", Common.makeYMD2(april));
		// Passing -1 as the first amount moves April back to March of the same year.
		assertEquals("2024年03月", Common.makeYYMM(Common.add(april, -1, 0, 0, 0, 0, 0, 0)));
		assertEquals("4", Common.getMonth("2024年04月05日"));

		assertTrue(Common.checkDate("2024年02月29日"));
		// 2023 is not a leap year, so February 29 is rejected.
		assertFalse(Common.checkDate("2023年02月29日"));
		assertEquals("2023年02月28日", Common.getLastDay("2023年02月10日"));
		// The requested day "31" is capped at April's last day, the 30th.
		assertEquals("2024年04月30日", Common.makeKensinDate("2024年04月05日", "31"));
		// The later date comes first: Feb 1 to Mar 1, 2024 spans 29 days because of the leap day.
		assertEquals("29", Common.getNissu("2024年03月01日", "2024年02月01日"));
		assertEquals("", Common.getNissu("", "2024年02月01日"));
		// "20240401" is read as year, month, day and lands at local midnight.
		assertEquals(new GregorianCalendar(2024, Calendar.APRIL, 1).getTime(), Common.toDate("20240401"));

		assertEquals("2024/4/5", Common.ExchangeYMD("2024年04月05日"));
		// The leading zero of the hour is dropped in both the H:MM form and getHour.
		assertEquals("9:05", Common.ExchangeTM("09時05分"));
		assertEquals("9", Common.getHour("09時05分"));
		assertEquals("5", Common.getMinute("09時05分"));
	}

	@Test
	public void warekiWithEraSettings() {
		// 和暦設定画面と同じ形で入力した追加の元号(3項目そろったものだけ有効)
		WarekiData wareki = new WarekiData();
		// Era 2 has no alphabet, so it lacks one of the three required items and is ignored in
		// every check below.
		wareki.textWareki2 = "仮元";
		wareki.textWarekiAlphabet2 = "";
		wareki.textWarekiStart2 = "2025年01月01日";
		wareki.textWareki3 = "新元";
		wareki.textWarekiAlphabet3 = "N";
		wareki.textWarekiStart3 = "2030年01月01日";
		SystemData systemData = new SystemData();
		systemData.wareki = wareki;

		// The day before May 1, 2019 is still Heisei 31; the next day is Reiwa 1.
		assertEquals("31", Common.getWareki(systemData, "2019年04月30日"));
		assertEquals("1", Common.getWareki(systemData, "2019年05月01日"));
		// A slash-separated date is also accepted: 2024 is Reiwa 6.
		assertEquals("6", Common.getWareki(systemData, "2024/04/01"));
		// 2031 is year 2 of the extra era that starts in 2030.
		assertEquals("2", Common.getWareki(systemData, "2031年04月01日"));
		assertEquals("S", Common.getNengouAlphabet(wareki, "1989", "01", "07"));
		assertEquals("H", Common.getNengouAlphabet(wareki, "1989", "01", "08"));
		// 2025 stays "R" because the incomplete era 2 does not take effect.
		assertEquals("R", Common.getNengouAlphabet(wareki, "2025", "06", "01"));
		assertEquals("N", Common.getNengouAlphabet(wareki, "2030", "01", "01"));

		// getNengou takes its date from the inspection date item rather than from an argument.
		systemData.tenkenData.itemTenkenNijtijiYMD.text = "2030年06月01日";
		assertEquals("新元", Common.getNengou(systemData));
	}

	@Test
	public void formatKensintiUsesDigitSetting() {
		// The digit setting pads "1234.5" to three places.
		assertEquals("1234.500", Common.formatKensinti("1234.5", "3"));
		// Rounding at two places turns 123.456 into 123.46.
		assertEquals("123.46", Common.formatKensinti("123.456", "2"));
		assertEquals("1234.5", Common.formatKensinti("1,234.5", "1"));
		assertEquals("12", Common.formatKensinti("12.4", "0"));
		// A blank digit setting formats with three places, as "3" would.
		assertEquals("12.000", Common.formatKensinti("12", ""));
		assertEquals("", Common.formatKensinti("", "3"));
	}

	@Test
	public void formatIntegerAndDecimal() {
		// 1234.5 rounds up to 1235 and gets grouping commas.
		assertEquals("1,235", Common.formatInteger("1234.5"));
		// getDivide yields "100.00", and formatInteger drops the fraction.
		assertEquals("100", Common.formatInteger(Common.getDivide("3000", "30", 2)));
		assertEquals("", Common.formatInteger(""));
		assertEquals("1,234,567.5", Common.formatDecimal("1234567.50"));
		// A zero fraction is dropped entirely rather than kept as "124.0".
		assertEquals("124", Common.formatDecimal("124.0"));
		assertEquals("", Common.formatDecimal(null));
		assertEquals("300", Common.ExchangeDecimal("300.000"));
	}
}
