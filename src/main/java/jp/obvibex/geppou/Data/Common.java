/*
 * Stateless helpers for text-based values. Numbers pass through toBigDecimal, which trims, drops
 * commas and checks the NUMBER pattern, and are computed in BigDecimal and returned as plain
 * strings. Blank or invalid input gives "", "0" or the input itself, depending on the method.
 * Dates and times are split into int arrays by parseYMD, parseYM, checkYMD and parseTime, then
 * formatted. Wareki lookups scan the built-in eras plus up to two from WarekiData for the latest
 * start on or before the date. It also sets Excel font colors and queries the device.
 */
package jp.obvibex.geppou.Data;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.util.HSSFColor;

/**
 * 共通処理(文字列の数値計算・日付/和暦変換・印刷用の書式変換など)
 *
 * 数値の文字列はカンマ区切り("1,234")も受け付ける。
 * 日付の文字列は画面入力の"yyyy年MM月dd日"のほか、"yyyy/MM/dd"、"yyyyMMdd"も受け付ける。
 */
public class Common {

	/**
	 * 事業場名に使用できない特殊文字
	 * 事業場名は「タイトル_サブタイトル_yyyyMM.dat」のファイル名になり、
	 * "_"で分解され、正規表現で検索され、","区切りでFTP送信されるため、
	 * それらを壊す文字を禁止する。
	 */
	public static final String stringTokusyuMoji = "_,\\*+?^$|";

	/** Windowsのファイル名に使用できない文字(画面のメッセージと同じ並び＋"|") */
	private static final String FILE_PROHIBITION_WORD = "\\/:*?'\"<>|";

	/** 数値文字列(符号・小数・指数表記可、カンマ不可) */
	private static final Pattern NUMBER = Pattern.compile("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][+-]?\\d+)?");

	/** 計算式中の数値(符号なし) */
	private static final Pattern FORMULA_NUMBER = Pattern.compile("(\\d+(\\.\\d*)?|\\.\\d+)([eE][+-]?\\d+)?");

	/** 組込みの元号(名称, 英字, 開始日) */
	private static final String[][] NENGOU = {
		{ "明治", "M", "1868/01/01" },
		{ "大正", "T", "1912/07/30" },
		{ "昭和", "S", "1926/12/25" },
		{ "平成", "H", "1989/01/08" },
		{ "令和", "R", "2019/05/01" },
	};

	/** 元号の1件分 */
	private static class Nengou {
		/**
		 * Start date as {year, month, day}. Built-in dates come from NENGOU, and custom ones are
		 * accepted only when parseYMD succeeds, so it is never null.
		 */
		String name;
		String alphabet;
		int[] start;

		Nengou(String name, String alphabet, int[] start) {
			this.name = name;
			this.alphabet = alphabet;
			this.start = start;
		}
	}

	// ------------------------------------------------------------------
	// 文字列・判定
	// ------------------------------------------------------------------

	/**
	 * nullまたは""ならtrue
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * nullを考慮した文字列比較(両方nullならtrue)
	 */
	public static boolean equals(String str1, String str2) {
		// A non-null str1 against a null str2 gives false.
		if (str1 == null) {
			return str2 == null;
		}
		return str1.equals(str2);
	}

	/**
	 * nullを""にして返す
	 */
	public static String putString(String str) {
		return str == null ? "" : str;
	}

	/**
	 * 文字列から指定文字列をすべて取り除く(例: "1,234"から","→"1234")
	 */
	public static String removeCaracter(String str, String target) {
		if (str == null) {
			return "";
		}
		if (isEmpty(target)) {
			return str;
		}
		// Literal replacement of every occurrence, not a regex.
		return str.replace(target, "");
	}

	/**
	 * 先頭の0を取り除く("07"→"7"、"0"→"0")
	 */
	public static String trimLeftZero(String str) {
		if (str == null) {
			return "";
		}
		String work = str.trim();
		// The length check keeps a lone zero: "000" gives "0" and " 07" gives "7", but "-07" is
		// left as is.
		while (work.length() > 1 && work.charAt(0) == '0') {
			work = work.substring(1);
		}
		return work;
	}

	/**
	 * 数値として扱える文字列ならtrue
	 * Double.parseDoubleで読める形だけを受け付ける(カンマ区切りは不可)。
	 */
	public static boolean isNumeric(String str) {
		if (str == null) {
			return false;
		}
		// Accepts forms such as "1.", ".5" and "1e3"; toBigDecimal strips commas before calling
		// this.
		return NUMBER.matcher(str.trim()).matches();
	}

	/**
	 * 四則演算の計算式として正しければtrue
	 * 数値・括弧・+-*\/^%だけからなり、括弧の対応と演算子の並びが正しいこと。
	 * 置換されずに残った"[項目名]"や、値が空で欠けた項("100*()")があればfalse。
	 */
	public static boolean isFormula(String formula) {
		if (formula == null) {
			return false;
		}
		// Whitespace is dropped first, so "1 + 2" is checked as "1+2".
		String work = formula.replaceAll("\\s", "");
		if (work.length() == 0) {
			return false;
		}
		// A one-element array acts as a shared cursor that the recursive parsers advance.
		int[] pos = { 0 };
		if (!parseExpression(work, pos)) {
			return false;
		}
		// The parse must consume everything: "1+2)" stops before ")" and fails.
		return pos[0] == work.length();
	}

	/**
	 * Recursive descent. An expression is terms joined by + or -, a term is factors joined by *,
	 * /, ^ or %, and a factor is a signed factor, a parenthesised expression or a number. The
	 * formula is only checked, never evaluated.
	 */
	private static boolean parseExpression(String str, int[] pos) {
		if (!parseTerm(str, pos)) {
			return false;
		}
		while (pos[0] < str.length() && "+-".indexOf(str.charAt(pos[0])) != -1) {
			pos[0]++;
			if (!parseTerm(str, pos)) {
				return false;
			}
		}
		return true;
	}

	private static boolean parseTerm(String str, int[] pos) {
		if (!parseFactor(str, pos)) {
			return false;
		}
		while (pos[0] < str.length() && "*/^%".indexOf(str.charAt(pos[0])) != -1) {
			pos[0]++;
			if (!parseFactor(str, pos)) {
				return false;
			}
		}
		return true;
	}

	private static boolean parseFactor(String str, int[] pos) {
		if (pos[0] >= str.length()) {
			return false;
		}
		char c = str.charAt(pos[0]);
		// Signs may repeat, so "--5" is valid, while a lone "-" fails because no factor follows.
		if (c == '+' || c == '-') {
			// 単項の符号
			pos[0]++;
			return parseFactor(str, pos);
		}
		if (c == '(') {
			pos[0]++;
			if (!parseExpression(str, pos)) {
				return false;
			}
			// An unclosed bracket such as "(1+2" fails here.
			if (pos[0] >= str.length() || str.charAt(pos[0]) != ')') {
				return false;
			}
			pos[0]++;
			return true;
		}
		// The region and lookingAt match a number starting at the cursor without requiring it to
		// reach the end: at 0 in "12.5*3" the match ends at 4.
		Matcher matcher = FORMULA_NUMBER.matcher(str);
		matcher.region(pos[0], str.length());
		// Any other start fails, such as "[" from an unreplaced item name or ")" from an empty
		// bracket.
		if (!matcher.lookingAt()) {
			return false;
		}
		pos[0] = matcher.end();
		return true;
	}

	/**
	 * Windowsのファイル名に使えない文字(\ / : * ? ' " < > |)を含んでいればtrue
	 */
	public static boolean checkFileProhibitionWordForWindows(String str) {
		if (str == null) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			if (FILE_PROHIBITION_WORD.indexOf(str.charAt(i)) != -1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 特殊文字(stringTokusyuMoji)を含むか判定する
	 * @return 最初に見つかった特殊文字のstringTokusyuMoji内の位置、なければ-1
	 */
	public static int isTokusyuMoji(String str) {
		if (str == null) {
			return -1;
		}
		for (int i = 0; i < str.length(); i++) {
			// Returns the position in stringTokusyuMoji, which also contains a backslash: "a,b"
			// gives 1, the comma's index.
			int no = stringTokusyuMoji.indexOf(str.charAt(i));
			if (no != -1) {
				return no;
			}
		}
		return -1;
	}

	/**
	 * ファイル名の拡張子(最後の"."より後ろ)を返す。なければ""
	 */
	public static String getFileExtension(String fileName) {
		if (fileName == null) {
			return "";
		}
		// Only the last dot counts: "a.b.dat" gives "dat" and "a." gives "".
		int index = fileName.lastIndexOf('.');
		if (index == -1) {
			return "";
		}
		return fileName.substring(index + 1);
	}

	/**
	 * ファイル名から拡張子を除いた部分を返す("a_b_202404.dat"→"a_b_202404")
	 */
	public static String getPreffix(String fileName) {
		if (fileName == null) {
			return "";
		}
		// "archive.tar.gz" gives "archive.tar"; a name without a dot comes back whole.
		int index = fileName.lastIndexOf('.');
		if (index == -1) {
			return fileName;
		}
		return fileName.substring(0, index);
	}

	// ------------------------------------------------------------------
	// 数値変換
	// ------------------------------------------------------------------

	/**
	 * 数値文字列をBigDecimalにする(前後の空白とカンマは無視)。数値でなければnull
	 */
	private static BigDecimal toBigDecimal(String str) {
		if (str == null) {
			return null;
		}
		// Every comma is removed wherever it stands, so "1,2,3" reads as 123.
		String work = str.trim().replace(",", "");
		if (!isNumeric(work)) {
			return null;
		}
		// Matching NUMBER does not guarantee BigDecimal accepts the text. An exponent beyond int
		// range throws NumberFormatException, which is returned as null.
		try {
			return new BigDecimal(work);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * 整数に変換する(小数部は切り捨て)。空・数値以外は0
	 */
	public static int getInteger(String str) {
		BigDecimal num = toBigDecimal(str);
		if (num == null) {
			return 0;
		}
		// intValue truncates toward zero, so "-1.9" gives -1. Values beyond int range keep only
		// their low 32 bits.
		return num.intValue();
	}

	/**
	 * 整数に変換する("1.0"→1)。空・数値以外は0(nullは返さない)
	 */
	public static Integer toInteger(String str) {
		return Integer.valueOf(getInteger(str));
	}

	/**
	 * longに変換する("1,234"→1234)。空・数値以外は0(nullは返さない)
	 */
	public static Long toLong(String str) {
		BigDecimal num = toBigDecimal(str);
		if (num == null) {
			return Long.valueOf(0L);
		}
		// longValue truncates the same way, so "12.9" gives 12.
		return Long.valueOf(num.longValue());
	}

	/**
	 * doubleに変換する。空・数値以外は0.0(nullは返さない)
	 */
	public static Double toDouble(String str) {
		BigDecimal num = toBigDecimal(str);
		if (num == null) {
			return Double.valueOf(0.0);
		}
		return Double.valueOf(num.doubleValue());
	}

	/**
	 * 3つの値の最大値(nullは0とみなす)
	 */
	public static Long getMaxData(Long data1, Long data2, Long data3) {
		// A null counts as 0 in the comparison, so (null, -5, -3) gives 0.
		long max = data1 == null ? 0L : data1.longValue();
		if (data2 != null && max < data2.longValue()) {
			max = data2.longValue();
		}
		if (data3 != null && max < data3.longValue()) {
			max = data3.longValue();
		}
		return Long.valueOf(max);
	}

	// ------------------------------------------------------------------
	// 数値文字列の計算
	// ------------------------------------------------------------------

	/**
	 * 加算 num1 + num2
	 * 空・数値以外の値は0として扱い、全部が空なら""を返す。
	 */
	public static String getPlus(String num1, String num2) {
		return sum(new String[] { num1, num2 });
	}

	/**
	 * 加算 num1 + num2 + num3 + num4 (例: 100,200,300,400→"1000")
	 * 空・数値以外の値は0として扱い、全部が空なら""を返す。
	 */
	public static String getPlus(String num1, String num2, String num3, String num4) {
		return sum(new String[] { num1, num2, num3, num4 });
	}

	private static String sum(String[] nums) {
		// total stays null until a valid value appears, which separates all-blank input ("") from
		// a real zero: ("", "0") gives "0".
		BigDecimal total = null;
		for (String num : nums) {
			BigDecimal value = toBigDecimal(num);
			if (value != null) {
				total = (total == null) ? value : total.add(value);
			}
		}
		if (total == null) {
			return "";
		}
		// toPlainString avoids exponent notation: "1e3" plus "1" gives "1001".
		return total.toPlainString();
	}

	/**
	 * 減算 num1 - num2 (例: "1500","1200"→"300")
	 * どちらかが空・数値以外なら""(差が出せないため)
	 */
	public static String getMinus(String num1, String num2) {
		BigDecimal value1 = toBigDecimal(num1);
		BigDecimal value2 = toBigDecimal(num2);
		if (value1 == null || value2 == null) {
			return "";
		}
		return value1.subtract(value2).toPlainString();
	}

	/**
	 * 乗算 num1 × num2 を小数点以下keta桁に四捨五入する
	 * どちらかが空・数値以外なら"0"(結果はnew BigDecimalに渡されるため必ず数値を返す)
	 */
	public static String getMultiply(String num1, String num2, int keta) {
		BigDecimal value1 = toBigDecimal(num1);
		BigDecimal value2 = toBigDecimal(num2);
		if (value1 == null || value2 == null) {
			return "0";
		}
		// HALF_UP rounding: "1.25" times "1" with keta 1 gives "1.3".
		return value1.multiply(value2).setScale(keta, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * 除算 num1 ÷ num2 を小数点以下keta桁に四捨五入する (例: "3000","30",2→"100.00")
	 * どちらかが空・数値以外、または除数が0なら"0"
	 */
	public static String getDivide(String num1, String num2, int keta) {
		BigDecimal value1 = toBigDecimal(num1);
		BigDecimal value2 = toBigDecimal(num2);
		// Zero is rejected before divide, which would otherwise throw ArithmeticException.
		if (value1 == null || value2 == null || value2.signum() == 0) {
			return "0";
		}
		// Example: "10" and "3" with keta 2 give "3.33".
		return value1.divide(value2, keta, RoundingMode.HALF_UP).toPlainString();
	}

	// ------------------------------------------------------------------
	// 数値の書式
	// ------------------------------------------------------------------

	private static DecimalFormat makeDecimalFormat(String pattern) {
		// 区切り文字はロケールによらず","(印刷時にremoveCaracterで","を除くため)
		DecimalFormat format = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.JAPAN));
		// DecimalFormat otherwise rounds HALF_EVEN; with HALF_UP, 0.125 at two places gives 0.13.
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format;
	}

	/**
	 * 検針値(指示数)を設定の小数点以下桁数にそろえる(四捨五入、カンマなし)
	 * 例: "1234.5","3"→"1234.500"。帳票側で数値セルとして書式を付けるため区切りは付けない。
	 * @param str 検針値(カンマ付きも可)
	 * @param keta 小数点以下の桁数(settei.textKensinKeta)。空・数値以外は"3"
	 * @return 空・数値以外の検針値はそのまま(nullは"")
	 */
	public static String formatKensinti(String str, String keta) {
		BigDecimal num = toBigDecimal(str);
		if (num == null) {
			// Non-numeric text is returned unchanged, so a blank reading stays blank.
			return putString(str);
		}
		int scale = 3;
		BigDecimal ketaNum = toBigDecimal(keta);
		// A fractional keta is truncated, so "2.7" means 2. A negative or missing one leaves 3.
		if (ketaNum != null && ketaNum.intValue() >= 0) {
			scale = ketaNum.intValue();
		}
		// Example: "1234.5678" with keta "2" gives "1234.57".
		return num.setScale(scale, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * 整数に四捨五入してカンマ区切りにする(例: "1234.5"→"1,235")
	 * 空・数値以外はそのまま(nullは"")
	 */
	public static String formatInteger(String str) {
		BigDecimal num = toBigDecimal(str);
		if (num == null) {
			return putString(str);
		}
		// Rounding happens before formatting: "-0.5" becomes -1 and prints "-1".
		return makeDecimalFormat("#,##0").format(num.setScale(0, RoundingMode.HALF_UP));
	}

	/**
	 * カンマ区切りにする。小数部は末尾の0を除いて残す(例: "1234.50"→"1,234.5"、"124.0"→"124")
	 * 空・数値以外はそのまま(nullは"")
	 */
	public static String formatDecimal(String str) {
		BigDecimal num = toBigDecimal(str);
		if (num == null) {
			return putString(str);
		}
		// Up to ten decimals are kept; any further digits are rounded HALF_UP at the tenth place.
		return makeDecimalFormat("#,##0.##########").format(num);
	}

	/**
	 * 印刷用に小数部の末尾の0を除く(例: "300.000"→"300"、"12.50"→"12.5")
	 * 数値セルとして出力できるようカンマは付けない。空・数値以外はそのまま(nullは"")
	 */
	public static String ExchangeDecimal(String str) {
		BigDecimal num = toBigDecimal(str);
		if (num == null) {
			return putString(str);
		}
		// Zero in any scale, such as "0.000", is answered directly as "0".
		if (num.signum() == 0) {
			return "0";
		}
		// "1.20E+3" gives "1200", not exponent form.
		return num.stripTrailingZeros().toPlainString();
	}

	// ------------------------------------------------------------------
	// 日付
	// ------------------------------------------------------------------

	/**
	 * 日付文字列を年・月・日に分解する
	 * "yyyy年M月d日"、"yyyy/M/d"、"yyyy-M-d"、"yyyyMMdd"を受け付ける。
	 * @return {年, 月, 日}。日付として正しくなければnull
	 */
	private static int[] parseYMD(String str) {
		if (str == null) {
			return null;
		}
		String work = str.trim();
		String[] parts;
		// Exactly eight digits are cut at fixed positions: "20240405" gives 2024, 04 and 05.
		if (work.matches("\\d{8}")) {
			parts = new String[] { work.substring(0, 4), work.substring(4, 6), work.substring(6, 8) };
		} else {
			work = work.replace("年", "/").replace("月", "/").replace("日", "").replace("-", "/");
			// The -1 limit keeps empty trailing parts, so "2024/4/" yields three parts with an
			// empty day, which checkYMD rejects.
			parts = work.split("/", -1);
		}
		// "2024/04" has two parts and is rejected here; parseYM handles it.
		if (parts.length != 3) {
			return null;
		}
		return checkYMD(parts[0], parts[1], parts[2]);
	}

	/**
	 * 年月だけの文字列("yyyy年MM月"、"yyyy/MM"、"yyyyMM")も受け付けて分解する
	 * @return {年, 月, 日}(年月だけのときは日=1)。正しくなければnull
	 */
	private static int[] parseYM(String str) {
		int[] ymd = parseYMD(str);
		// A full date is tried first; null input returns null without further parsing.
		if (ymd != null || str == null) {
			return ymd;
		}
		String work = str.trim();
		String[] parts;
		if (work.matches("\\d{6}")) {
			parts = new String[] { work.substring(0, 4), work.substring(4, 6) };
		} else {
			work = work.replace("年", "/").replace("月", "").replace("-", "/");
			parts = work.split("/", -1);
		}
		if (parts.length != 2) {
			return null;
		}
		// Year-month input is given day 1 so the same validation applies.
		return checkYMD(parts[0], parts[1], "1");
	}

	private static int[] checkYMD(String year, String month, String day) {
		// Digits only, so signs or spaces inside a part fail; the year may have 1 to 4 digits.
		if (!year.matches("\\d{1,4}") || !month.matches("\\d{1,2}") || !day.matches("\\d{1,2}")) {
			return null;
		}
		int y = Integer.parseInt(year);
		int m = Integer.parseInt(month);
		int d = Integer.parseInt(day);
		// Example: 2023/2/29 fails because February 2023 has 28 days, while 2024/2/29 passes.
		if (y < 1 || m < 1 || 12 < m || d < 1 || getDaysOfMonth(y, m) < d) {
			return null;
		}
		return new int[] { y, m, d };
	}

	private static int getDaysOfMonth(int year, int month) {
		// GregorianCalendar applies the leap-year rules, so February 1900 gives 28 and February
		// 2000 gives 29.
		return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	private static int[] toYMD(Calendar calendar) {
		return new int[] { calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH) };
	}

	private static String formatNenGetuHi(int year, int month, int day) {
		// Zero-padded: 2024, 4, 5 gives "2024年04月05日".
		return String.format("%04d年%02d月%02d日", year, month, day);
	}

	private static String formatNenGetsu(int year, int month) {
		return String.format("%04d年%02d月", year, month);
	}

	/**
	 * 日付として正しい文字列ならtrue("2024年02月30日"はfalse)
	 */
	public static boolean checkDate(String str) {
		return parseYMD(str) != null;
	}

	/**
	 * 日付として正しい文字列ならtrue(タイムスタンプ"YYYY/MM/DD"の判定用)
	 */
	public static boolean isDate(String str) {
		return parseYMD(str) != null;
	}

	/**
	 * 日付文字列("yyyyMMdd"等)をその日の0時のDateにする。変換できなければnull
	 */
	public static Date toDate(String str) {
		int[] ymd = parseYMD(str);
		if (ymd == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		// clear resets the time fields, so the result is local midnight of that day.
		calendar.clear();
		calendar.set(ymd[0], ymd[1] - 1, ymd[2]);
		return calendar.getTime();
	}

	/**
	 * 現在日(yyyy年MM月dd日)
	 */
	public static String makeYMD() {
		int[] ymd = toYMD(Calendar.getInstance());
		return formatNenGetuHi(ymd[0], ymd[1], ymd[2]);
	}

	/**
	 * 現在時刻(HH時mm分)
	 */
	public static String makeTime() {
		Calendar calendar = Calendar.getInstance();
		return String.format("%02d時%02d分", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
	}

	/**
	 * 点検データファイル名の年月部分(yyyyMM)
	 */
	public static String makeYMD2(Calendar calendar) {
		return makeYM(calendar);
	}

	/**
	 * 年月の比較用キー(yyyyMM)。nullなら""
	 */
	public static String makeYM(Calendar calendar) {
		if (calendar == null) {
			return "";
		}
		int[] ymd = toYMD(calendar);
		return String.format("%04d%02d", ymd[0], ymd[1]);
	}

	/**
	 * 日付文字列から年月の比較用キー(yyyyMM)を作る。変換できなければ""
	 */
	public static String makeYM(String str) {
		int[] ymd = parseYM(str);
		if (ymd == null) {
			return "";
		}
		return String.format("%04d%02d", ymd[0], ymd[1]);
	}

	/**
	 * 推移表の年月ラベル(yyyy年MM月)。nullなら""
	 */
	public static String makeYYMM(Calendar calendar) {
		if (calendar == null) {
			return "";
		}
		int[] ymd = toYMD(calendar);
		return formatNenGetsu(ymd[0], ymd[1]);
	}

	/**
	 * 日付文字列から年月ラベル(yyyy年MM月)を作る。変換できなければ""
	 */
	public static String makeNenGetsu(String str) {
		int[] ymd = parseYM(str);
		if (ymd == null) {
			return "";
		}
		return formatNenGetsu(ymd[0], ymd[1]);
	}

	/**
	 * 日付文字列の月(先頭0なし、例: "04"月→"4")。変換できなければ""
	 */
	public static String getMonth(String str) {
		int[] ymd = parseYM(str);
		if (ymd == null) {
			return "";
		}
		return String.valueOf(ymd[1]);
	}

	/**
	 * 現在からmonth か月前のCalendar
	 */
	public static Calendar makePrevYMD(int month) {
		Calendar calendar = Calendar.getInstance();
		// Calendar clamps the day: from March 31, one month back gives the last day of February.
		calendar.add(Calendar.MONTH, -month);
		return calendar;
	}

	/**
	 * Calendarをずらした複製を返す(元のCalendarは変更しない)
	 * 先頭の引数が月("前月" = add(cal, -1, 0, 0, 0, 0, 0, 0))。
	 * @return nullを渡した場合はnull
	 */
	public static Calendar add(Calendar calendar, int month, int year, int day, int hour,
			int minute, int second, int millisecond) {
		if (calendar == null) {
			return null;
		}
		// The clone leaves the caller's instance unchanged. Fields are added from year down to
		// millisecond, with each step clamping the day. From 2023-01-31 with month 1 and day 1,
		// the month step gives February 28 and the day step March 1.
		Calendar work = (Calendar) calendar.clone();
		work.add(Calendar.YEAR, year);
		work.add(Calendar.MONTH, month);
		work.add(Calendar.DAY_OF_MONTH, day);
		work.add(Calendar.HOUR_OF_DAY, hour);
		work.add(Calendar.MINUTE, minute);
		work.add(Calendar.SECOND, second);
		work.add(Calendar.MILLISECOND, millisecond);
		return work;
	}

	/**
	 * 日付の月の指定日(検針日)を作る(yyyy年MM月dd日)
	 * 日がその月にない場合は月末にする。日付が変換できなければ今月、日が数値でなければ1日。
	 */
	public static String makeKensinDate(String date, String day) {
		// Full dates are accepted too; only their year and month are used.
		int[] ymd = parseYM(date);
		if (ymd == null) {
			ymd = toYMD(Calendar.getInstance());
		}
		// A non-numeric or blank day gives 0 from getInteger, which then becomes 1.
		int d = getInteger(day);
		if (d < 1) {
			d = 1;
		}
		int last = getDaysOfMonth(ymd[0], ymd[1]);
		// Example: "2024年02月10日" with day "31" gives "2024年02月29日".
		if (last < d) {
			d = last;
		}
		return formatNenGetuHi(ymd[0], ymd[1], d);
	}

	/**
	 * 日付の月の末日(yyyy年MM月dd日)。変換できなければ""
	 */
	public static String getLastDay(String date) {
		int[] ymd = parseYM(date);
		if (ymd == null) {
			return "";
		}
		return formatNenGetuHi(ymd[0], ymd[1], getDaysOfMonth(ymd[0], ymd[1]));
	}

	/**
	 * 日数 date1 - date2 (今回検針日 - 前回検針日)。どちらかが変換できなければ""
	 */
	public static String getNissu(String date1, String date2) {
		int[] ymd1 = parseYMD(date1);
		int[] ymd2 = parseYMD(date2);
		if (ymd1 == null || ymd2 == null) {
			return "";
		}
		// Both dates are taken as UTC midnight, so a daylight-saving shift cannot shorten a span
		// and lose a day to truncation. Example: "2024/04/05" minus "2024/03/05" gives "31", and
		// an earlier date1 gives a negative count.
		long days = (toUtcMillis(ymd1) - toUtcMillis(ymd2)) / (24L * 60 * 60 * 1000);
		return String.valueOf(days);
	}

	private static long toUtcMillis(int[] ymd) {
		GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		calendar.clear();
		calendar.set(ymd[0], ymd[1] - 1, ymd[2]);
		return calendar.getTimeInMillis();
	}

	/**
	 * 写真の撮影日時(ファイル更新日時)を並べ替え可能な形(yyyyMMddHHmmss)で返す
	 */
	public static String getDateFormat(File file) {
		Calendar calendar = Calendar.getInstance();
		// A null or missing file, for which lastModified is 0, falls back to the current time.
		if (file != null && file.lastModified() != 0) {
			calendar.setTimeInMillis(file.lastModified());
		}
		return String.format("%04d%02d%02d%02d%02d%02d", calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
				calendar.get(Calendar.SECOND));
	}

	/**
	 * getDateFormatの日時を表示用(yyyy/MM/dd HH:mm)にする。形が違えばそのまま(nullは"")
	 */
	public static String getDateYYYYMMDDKKMM(String str) {
		if (str == null) {
			return "";
		}
		// Non-digits are dropped first, so "20240405093000" gives "2024/04/05 09:30". Fewer than
		// 12 digits return the input.
		String digits = str.replaceAll("[^0-9]", "");
		if (digits.length() < 12) {
			return str;
		}
		return digits.substring(0, 4) + "/" + digits.substring(4, 6) + "/" + digits.substring(6, 8)
				+ " " + digits.substring(8, 10) + ":" + digits.substring(10, 12);
	}

	/**
	 * 印刷用の日付(yyyy/M/d、例: "2024年04月05日"→"2024/4/5")。変換できなければそのまま(nullは"")
	 */
	public static String ExchangeYMD(String str) {
		int[] ymd = parseYMD(str);
		if (ymd == null) {
			return putString(str);
		}
		// Ints print without padding, so month and day lose their leading zeros.
		return ymd[0] + "/" + ymd[1] + "/" + ymd[2];
	}

	// ------------------------------------------------------------------
	// 時刻("HH時mm分")
	// ------------------------------------------------------------------

	/**
	 * "HH時mm分"(または"HH:mm")を{時, 分}に分解する。正しくなければnull
	 */
	private static int[] parseTime(String str) {
		if (str == null) {
			return null;
		}
		// Example: "09時05分" becomes "09:05"; "9:5" is accepted as well.
		String work = str.trim().replace("時", ":").replace("分", "");
		String[] parts = work.split(":", -1);
		if (parts.length != 2 || !parts[0].matches("\\d{1,2}") || !parts[1].matches("\\d{1,2}")) {
			return null;
		}
		int hour = Integer.parseInt(parts[0]);
		int minute = Integer.parseInt(parts[1]);
		// Hours run from 0 to 23, so "24時00分" is rejected.
		if (23 < hour || 59 < minute) {
			return null;
		}
		return new int[] { hour, minute };
	}

	/**
	 * 印刷用の時刻(H:mm、例: "09時05分"→"9:05")。変換できなければそのまま(nullは"")
	 */
	public static String ExchangeTM(String str) {
		int[] tm = parseTime(str);
		if (tm == null) {
			return putString(str);
		}
		// Example: hour 9 and minute 5 give "9:05".
		return String.format("%d:%02d", tm[0], tm[1]);
	}

	/**
	 * 点検時分の印刷用時刻(ExchangeTMと同じ H:mm)
	 */
	public static String TM(String str) {
		return ExchangeTM(str);
	}

	/**
	 * 時(例: "09時05分"→"9")。変換できなければ""
	 */
	public static String getHour(String str) {
		int[] tm = parseTime(str);
		if (tm == null) {
			return "";
		}
		return String.valueOf(tm[0]);
	}

	/**
	 * 分(例: "09時05分"→"5")。変換できなければ""
	 */
	public static String getMinute(String str) {
		int[] tm = parseTime(str);
		if (tm == null) {
			return "";
		}
		return String.valueOf(tm[1]);
	}

	// ------------------------------------------------------------------
	// 和暦
	// ------------------------------------------------------------------

	/**
	 * 元号の一覧(組込み＋和暦設定の2・3)を作る。設定は3項目そろったものだけ使う。
	 */
	private static List<Nengou> makeNengouList(WarekiData wareki) {
		List<Nengou> list = new ArrayList<Nengou>();
		for (String[] data : NENGOU) {
			list.add(new Nengou(data[0], data[1], parseYMD(data[2])));
		}
		if (wareki != null) {
			// Only the second and third era settings are read from WarekiData.
			addNengou(list, wareki.textWareki2, wareki.textWarekiAlphabet2, wareki.textWarekiStart2);
			addNengou(list, wareki.textWareki3, wareki.textWarekiAlphabet3, wareki.textWarekiStart3);
		}
		return list;
	}

	private static void addNengou(List<Nengou> list, String name, String alphabet, String start) {
		int[] ymd = parseYMD(start);
		// An entry missing its name, letter or a valid start date is skipped without notice.
		if (isEmpty(name) || isEmpty(alphabet) || ymd == null) {
			return;
		}
		list.add(new Nengou(name, alphabet, ymd));
	}

	/**
	 * 日付に当てはまる元号(開始日が日付以前で最も新しいもの、同じ開始日なら設定を優先)
	 * @return 明治より前・日付が不正ならnull
	 */
	private static Nengou findNengou(WarekiData wareki, int[] ymd) {
		if (ymd == null) {
			return null;
		}
		// y*10000 + m*100 + d orders like the date itself: 2019/05/01 becomes 20190501.
		int target = ymd[0] * 10000 + ymd[1] * 100 + ymd[2];
		Nengou ret = null;
		int retStart = 0;
		for (Nengou nengou : makeNengouList(wareki)) {
			int start = nengou.start[0] * 10000 + nengou.start[1] * 100 + nengou.start[2];
			// Because the test uses <= and custom eras are appended after the built-ins, a custom
			// era starting on the same day as a built-in one replaces it. Dates before 1868/01/01
			// match nothing.
			if (start <= target && retStart <= start) {
				ret = nengou;
				retStart = start;
			}
		}
		return ret;
	}

	/**
	 * 和暦の年(元年は"1")。例: "2024年04月05日"→"6"。求められなければ""
	 */
	public static String getWareki(SystemData systemData, String date) {
		int[] ymd = parseYMD(date);
		Nengou nengou = findNengou(systemData == null ? null : systemData.wareki, ymd);
		if (nengou == null) {
			return "";
		}
		// Example: 2024/04/05 falls in the era starting 2019, so 2024 - 2019 + 1 = 6. 2019/04/30
		// falls in the 1989 era and gives 31.
		return String.valueOf(ymd[0] - nengou.start[0] + 1);
	}

	/**
	 * 点検実施年月日の元号名(例: "令和")。求められなければ""
	 */
	public static String getNengou(SystemData systemData) {
		if (systemData == null || systemData.tenkenData == null
				|| systemData.tenkenData.itemTenkenNijtijiYMD == null) {
			return "";
		}
		// Uses the text of the inspection date item; an unparsable text gives "" through
		// findNengou's null check.
		Nengou nengou = findNengou(systemData.wareki, parseYMD(systemData.tenkenData.itemTenkenNijtijiYMD.text));
		if (nengou == null) {
			return "";
		}
		return nengou.name;
	}

	/**
	 * 年・月・日の元号の英字(例: "2024","04","01"→"R")。求められなければ""
	 */
	public static String getNengouAlphabet(WarekiData wareki, String year, String month, String day) {
		if (year == null || month == null || day == null) {
			return "";
		}
		// Parts go straight to checkYMD, so "2024", "4", "1" works without separators.
		Nengou nengou = findNengou(wareki, checkYMD(year.trim(), month.trim(), day.trim()));
		if (nengou == null) {
			return "";
		}
		return nengou.alphabet;
	}

	// ------------------------------------------------------------------
	// Excelのフォント
	// ------------------------------------------------------------------

	/**
	 * 色名(画面の色設定と同じ"黒色"・"青色"・"緑色"・"赤色"・"橙色"・"白色")をフォントに設定する
	 * 空(null)は変更なし、該当しない名前は黒(画面表示と同じ)。
	 */
	public static HSSFFont selectColor(String color, HSSFFont font) {
		if (font == null || isEmpty(color)) {
			return font;
		}
		// Black is the default for any unlisted name, including "黒色".
		short index = HSSFColor.BLACK.index;
		if (color.equals("青色")) {
			index = HSSFColor.BLUE.index;
		} else if (color.equals("緑色")) {
			index = HSSFColor.GREEN.index;
		} else if (color.equals("赤色")) {
			index = HSSFColor.RED.index;
		} else if (color.equals("橙色")) {
			index = HSSFColor.ORANGE.index;
		} else if (color.equals("白色")) {
			index = HSSFColor.WHITE.index;
		}
		font.setColor(index);
		return font;
	}

	/**
	 * スタイル名("標準"・"斜体")をフォントに設定する
	 * 空(null)は変更なし、該当しない名前は標準(画面表示と同じ)。
	 */
	public static HSSFFont selectStyle(String style, HSSFFont font) {
		if (font == null || isEmpty(style)) {
			return font;
		}
		// Any value other than "斜体", including "標準", turns italics off.
		font.setItalic(style.equals("斜体"));
		return font;
	}

	// ------------------------------------------------------------------
	// 端末
	// ------------------------------------------------------------------

	/**
	 * 端末のアカウント名(FTPの送信先フォルダ名に使う)
	 * 最初のGoogleアカウント、なければ最初のアカウント、どちらもなければ""
	 */
	public static String getPrimaryAccount(Context context) {
		try {
			AccountManager manager = AccountManager.get(context);
			// Accounts of type com.google are preferred; otherwise an account of any type is used.
			Account[] accounts = manager.getAccountsByType("com.google");
			if (accounts == null || accounts.length == 0) {
				accounts = manager.getAccounts();
			}
			if (accounts != null && accounts.length > 0 && accounts[0].name != null) {
				return accounts[0].name;
			}
		} catch (Exception e) {
			// 権限がない場合などは取得できないものとする
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * アプリのバージョン名。取得できなければ""
	 */
	public static String getVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// A null versionName becomes "".
			return putString(info.versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * アプリのバージョンコード。取得できなければ0
	 */
	@SuppressWarnings("deprecation")
	public static int getVersionCode(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// The annotation silences the deprecation warning for versionCode.
			return info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 外部ストレージ(SDカード)直下にフォルダを作る(""はルート、"geppou/cyouhyou"等は途中も作る)
	 */
	public static void mkDirSDCard(Context context, String dir) {
		File file = new File(Environment.getExternalStorageDirectory(), putString(dir));
		// mkdirs builds missing parent folders too; its result is not checked.
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * マウントされている外部ストレージ(SDカード)のパス。マウントされていなければnull
	 */
	public static String getMountSDCard() {
		// Only MEDIA_MOUNTED counts; a read-only mount reports a different state and gives null.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		File dir = Environment.getExternalStorageDirectory();
		return dir == null ? null : dir.getPath();
	}

	/**
	 * Bluetoothを有効にする(印刷用)。Bluetoothがない・権限がない場合は何もしない
	 */
	@SuppressWarnings("deprecation")
	public static void BlueToothOn() {
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (adapter != null && !adapter.isEnabled()) {
				// enable returns before the adapter is on; the switch completes asynchronously.
				adapter.enable();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}
}
