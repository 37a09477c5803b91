/*
 * Gathers lines of notice text whose date range covers today. The input array holds header lines
 * shaped like "[YYYY/MM/DD-YYYY/MM/DD]", and each header is followed by its text lines. The static
 * setInformation appends a new Information to the shared static InformationActivity.informations
 * array. It then fills that entry with the lines after the first header that covers today,
 * stopping at the next header. It returns the index where the caller can resume. The instance
 * methods add one line at a time and return the stored lines joined by CRLF.
 */
package jp.obvibex.geppou.Data;

import java.util.Calendar;

import jp.obvibex.geppou.information.InformationActivity;

import org.apache.commons.lang3.StringUtils;

public class Information {
	
	/**
	 * The field stays null until the first line is added, and getInformation returns "" in that
	 * state.
	 */
	String[] text = null;

	public Information() {
	}
	/**
	 * インフォメーションを1行追加する
	 * @param information
	 */
	public void setInformation(String information) {
		if(this.text == null) {
			this.text = new String[1];
			this.text[0] = information;
		} else {
			// Each added line copies the whole array into a new one that is one element longer.
			String[] dest = new String[this.text.length + 1];
			System.arraycopy(this.text, 0, dest, 0, this.text.length);
			this.text = dest;
			this.text[this.text.length - 1] = information;
		}
	}
	/**
	 * インフォメーションを文字列に取得
	 * @return
	 */
	public String getInformation() {
		String result = "";
		
		if(this.text != null) {
			if (!this.text.equals("null")) {
				// StringUtils.join places "\r\n" only between elements, so {"a","b"} gives
				// "a\r\nb" with no trailing break.
				result = StringUtils.join(this.text, "\r\n");
			}
		}
		return result;
	}

	/**
	 * 文字列がタイムスタンプか判定する。
	 * @return
	 */
	public static boolean isTimeStamp(String target) {
		boolean ret = false;
		// The total length must be exactly 23, the length of the pattern. This check also keeps
		// the substrings below in range: characters 1 to 10 form the start date and characters 12
		// to 21 form the end date. Apart from the length, only those two slices are tested. A null
		// target throws here, outside the try.
		if (target.length() == "[YYYY/MM/DD-YYYY/MM/DD]".length()) {
			try {
				target.substring("[".length(), "[YYYY/MM/DD".length());
				if (Common.isDate(target.substring("[".length(), "[YYYY/MM/DD".length()))) {
					target.substring("[YYYY/MM/DD-".length(), "[YYYY/MM/DD-YYYY/MM/DD".length());
					if (Common
							.isDate(target.substring("[YYYY/MM/DD-".length(),
									"[YYYY/MM/DD-YYYY/MM/DD".length()))) {
						ret = true;
					}
				}
			} catch (Exception e) {
				// 何もしない
			}
		}
		return ret;
	}
	/**
	 * タイムスタンプが今日の日付に合致するか判定する
	 * @return
	 */
	public static boolean isHit(String target) {
		boolean ret = false;
		// Today is built as a zero-padded yyyy/MM/dd string. Because that string has the same
		// fixed width as the header dates, plain string comparison orders them by date. Both ends
		// of the range are inclusive, so a range that starts and ends on the same day matches only
		// that day.
		Calendar cal = Calendar.getInstance();
		// ex.2013/09/30
		String y = Integer.valueOf(cal.get(Calendar.YEAR)).toString();
		String m = String.format("%02d", cal.get(Calendar.MONTH) + 1);
		String d = String.format("%02d", cal.get(Calendar.DAY_OF_MONTH));
		String today = y + "/" + m + "/" + d;// 2013/09/30
		// ex.target = "[2013/10/14-2014/03/01]"
		String date1 = target.substring("[".length(), "[YYYY/MM/DD".length());
		String date2 = target.substring("[YYYY/MM/DD-".length(), "[YYYY/MM/DD-YYYY/MM/DD".length());
		
		if ((today.compareTo(date1) >= 0) && (today.compareTo(date2) <= 0)) {
			ret = true;
		}
		
		return ret;
	}
	/**
	 * 今日に該当するインフォメーションを新しい領域に格納する
	 * @param textInfo
	 * @param pos
	 * @return 次に処理する位置
	 */
	public static int setInformation(String[] textInfo, int pos) {

		// 初回判定
		if (InformationActivity.informations == null) {
			// 情報格納エリアを作成
			InformationActivity.informations = new Information[1];
			// 新しいインフォメーションを作成する
			InformationActivity.informations[0] = new Information();
		} else {
			// 現在のエリアを一時的に書き替えて拡張する
			Information[] temp = new Information[InformationActivity.informations.length + 1];
			// A new Information is appended on every call, even when no block matches and it stays
			// empty.
			System.arraycopy(InformationActivity.informations, 0, temp, 0, InformationActivity.informations.length);
			InformationActivity.informations = temp;
			// 新しいインフォメーションを作成する
			InformationActivity.informations[InformationActivity.informations.length - 1] = new Information();
		}
		
		int i;
		// The scan starts at pos. Headers that do not cover today, and the ordinary lines after
		// them, are passed over without being stored.
		for (i = pos; i < textInfo.length; i++) {
			// タイムスタンプか判定
			if ((isTimeStamp(textInfo[i])) && (isHit(textInfo[i]))) {
				// 次の行から処理開始
				for (int j = i + 1; j < textInfo.length; j++) {
					// 次のタイムスタンプに到達した場合は処理中断
					if (isTimeStamp(textInfo[j])) {
						return (j - 1);
					} else {
						// 情報テキストを配列に格納する
						InformationActivity.informations[InformationActivity.informations.length - 1].setInformation(textInfo[j]);
					}
				}
			}
		}
		// When no header matches, or when the matched block runs to the end of the array, the loop
		// finishes and this returns textInfo.length, or pos if pos is already past the end.
		return i;
	}
}
