package jp.obvibex.Billing;

import android.util.Log;

/**
 * 動作確認用のログ出力(情報レベル)
 * 呼び出し側の処理を止めないよう、nullのメッセージも"null"として出力する。
 */
public class SdLog {

	private static final String TAG = "SdLog";

	/**
	 * タグ"SdLog"で情報ログを出力する
	 * @param msg メッセージ
	 */
	public static void i(String msg) {
		i(TAG, msg);
	}

	/**
	 * 指定タグで情報ログを出力する
	 * @param tag タグ(nullなら"SdLog")
	 * @param msg メッセージ
	 */
	public static void i(String tag, String msg) {
		Log.i(tag == null ? TAG : tag, String.valueOf(msg));
	}
}
