/*
 * Decides the purchase state from two app-private files. getBillingCheck reads the purchase record
 * through readText and requires the product and state fields to match. It then counts whole days
 * since the last confirmation date, which toCalendar parses. If that date is missing or
 * unreadable, it counts from the record file's modification time instead.
 */
package jp.obvibex.Billing;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import jp.obvibex.geppou.MainActivity;

/**
 * 課金状態の判定と、その周りの小さな処理.
 * 課金状態は Billing.dat (購入記録 "key=value&..."、DataManager.checkBillingGraph と同じ読み方)
 * と BillingCheck.dat (最後に課金を確認した日 "yyyy/MM/dd") が持つ。
 * どちらもストア(ホスト側)が書くもので、このアプリの中にこれらを書く処理はない。
 */
public class Common {

	public static final String FILE_BILLING = "Billing.dat";
	public static final String FILE_BILLING_CHECK = "BillingCheck.dat";
	static final String PRODUCT_GEPPOU = "purchase_geppou";

	/**
	 * 課金チェック.
	 * @return 0: 課金済み / 1: 課金済みだが MainActivity.warningKakin 日以上確認できていない / 2: 未課金
	 */
	public static int getBillingCheck(Context aContext) {
		String data = readText(aContext, FILE_BILLING);
		if (data == null) {
			return 2;
		}
		String[] array = data.split("&");
		// Field 4 holds the product and field 7 the state, each as key=value, so a record with
		// fewer than eight &-separated fields counts as unpaid.
		if (array.length < 8) {
			return 2;
		}
		String[] s = array[4].split("=");
		String[] s1 = array[7].split("=");
		// 月額課金(purchase_geppou)が purchased(0) であること
		if (s.length < 2 || !PRODUCT_GEPPOU.equals(s[1]) || s1.length < 2 || !"0".equals(s1[1])) {
			return 2;
		}
		// 最後に確認した日からの経過日数
		String check = readText(aContext, FILE_BILLING_CHECK);
		Calendar checked = check == null ? null : toCalendar(check.trim());
		if (checked == null) {
			checked = Calendar.getInstance();
			// Fallback reference time when BillingCheck.dat is absent or has fewer than three
			// number groups.
			checked.setTimeInMillis(aContext.getFileStreamPath(FILE_BILLING).lastModified());
		}
		// Integer division drops partial days, so 36 hours elapsed counts as 1. The error limit is
		// tested before the warning limit, so a gap over both yields 2.
		long days = (System.currentTimeMillis() - checked.getTimeInMillis()) / (24L * 60 * 60 * 1000);
		if (days > MainActivity.errorKakin) {
			return 2;
		}
		if (days >= MainActivity.warningKakin) {
			return 1;
		}
		return 0;
	}

	/**
	 * アプリのファイル(Billing.dat など)を文字列で読む. ないときは null.
	 */
	public static String readText(Context aContext, String fileName) {
		InputStream in = null;
		try {
			in = aContext.openFileInput(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try { in.close(); } catch (IOException e) { }
			}
		}
	}

	/**
	 * 日付文字列("yyyy/M/d"、"yyyy年MM月dd日" など 年・月・日の順の数字)を Calendar(0時0分)にする.
	 * 年月日が読めないときは null.
	 */
	public static Calendar toCalendar(String text) {
		if (text == null) {
			return null;
		}
		// Splitting on non-digit runs turns "2024/4/5" into 2024, 4 and 5. Text starting with a
		// non-digit yields an empty first part and is rejected.
		String[] parts = text.trim().split("[^0-9]+");
		if (parts.length < 3 || parts[0].length() == 0) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
		return cal;
	}
}
