/*
 * Finishes an FTP data receive: arg[0] is the Context, arg[1] the SystemData, and arg[2] the error
 * text or null. It rereads the list with DataManager.readJigyousyo and replaces
 * systemData.listJigyousyo only when that read is non-empty. It then toasts either the error or a
 * completion message.
 */
package jp.obvibex.geppou.ftp;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.Data.SystemData;

/**
 * FTPでのデータ受信完了時の処理<br>
 * 
 */
public class FTPDataRcvResultProc extends BaseFTPResultProc {

	/**
	 * 実行
	 */
	@Override
	public void execute(Object... arg) {

		// コンテキスト
		Context context = (Context) arg[0];
		SystemData systemData = (SystemData) arg[1];

		// エラー情報
		String result = (String) arg[2];

		// ＤＢから再度読み込み
		ArrayList<JigyousyoData> listJigyousyo = DataManager.readJigyousyo(context);
		if (listJigyousyo.size() != 0) {
			systemData.listJigyousyo = listJigyousyo;
		}

		// エラー
		if (result != null) {
			Toast.makeText(context, result, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(context, "データ受信終了", Toast.LENGTH_SHORT).show();
		}
	}
}
