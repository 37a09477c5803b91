package jp.obvibex.Billing;

import android.util.Log;

/**
 * 設定データ読込の調査用ログ出力(情報レベル、タグ"SdLog2")
 * 設定値をそのまま渡されるため、nullも"null"として出力する。
 */
public class SdLog2 {

	private static final String TAG = "SdLog2";

	/**
	 * 情報ログを出力する
	 * @param msg メッセージ
	 */
	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
