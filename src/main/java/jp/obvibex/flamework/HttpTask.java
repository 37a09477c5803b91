/*
 * Runs one HTTP GET or POST off the main thread as an AsyncTask, with subclass hooks for a
 * progress dialog, response handling and failure reporting. execute takes the method name, then
 * the URL, then alternating keys and values. doInBackground sends the request and keeps the body
 * only on status 200. An IOException or a dialog cancel sets the cancel flag and cancels the task,
 * so AsyncTask finishes through onCancelled instead of onPostExecute, and onCancelled passes any
 * stored error to onFailed.
 */
package jp.obvibex.flamework;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public abstract class HttpTask
		extends AsyncTask<String, Void, String>
		implements DialogInterface.OnCancelListener {

	/**
	 * ダイアログを表示 (実装必須)
	 */
	protected abstract void showDialog();

	/**
	 * ダイアログを消す (実装必須)
	 */
	protected abstract void dismissDialog();

	/**
	 * 通信内容の処理 (実装必須)
	 */
	protected abstract void doResponse(String result);

	/** 通信失敗時の処理 (実装必須) */
	protected abstract void onFailed(Throwable e);

	/** 実施中フラグ */
	private boolean progress = false;
	/** cancelフラグ */
	private boolean cancel = false;
	/** エラー */
	private Throwable error;

	String result = null;
	/**
	 * タスク実行前処理 初期化処理
	 */
	@Override
	protected void onPreExecute() {
		cancel = false;
		progress = true;
		showDialog();
	}

	/**
	 * バックエンド処理 通信等heavyな処理
	 */
	@SuppressLint("NewApi")
	@Override
	protected String doInBackground(String... params) {
		String result = null;
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
		try {
			//パラメータ取得
			String protocol = params[0].toUpperCase();
			if ( protocol.equals("GET") || protocol.equals("POST")) {
				String key = null;
				// Params from index 2 pair up: even indexes are keys and odd indexes are values,
				// so {"POST", url, "a", "1", "b", "2"} yields a=1 and b=2, and a trailing key with
				// no value is dropped.
				for (int i = 2; i < params.length; i++) {
					if (i % 2 == 0) {
						key = params[i];
					} else {
						nameValuePair.add(new BasicNameValuePair(key, params[i]));
					}
				}
			} else {
				throw new IllegalArgumentException("doInBackground(String...) First parameter must be http protocall");
			}
			HttpResponse response = null;
			if (protocol.equals("GET")) {
				String url = params[1];
				HttpGet httpGet = new HttpGet(url);
				response = client.execute(httpGet);
			} else if (protocol.equals("POST")) {
				HttpPost httpPost = new HttpPost(params[1]);
				// Only POST sends the pairs, as a UTF-8 form body; GET sends just the URL in
				// params[1], with whatever query it already carries.
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePair, "utf-8");
				httpPost.setEntity(entity);
				response = client.execute(httpPost);
			}
			ByteArrayOutputStream ostream = new ByteArrayOutputStream();
			response.getEntity().writeTo(ostream);
			// The body is read whatever the status, but only a 200 keeps it; any other status
			// leaves result null.
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = new String(ostream.toByteArray());
			}
			ostream.close();
		} catch (IOException e) {
			error = e;
			cancel = true;
			cancel(true);
		} finally {
			client.close();
		}
		// Copying into the field lets getResult hand the body to callers that wait on the task
		// instead of using onPostExecute.
		this.result = result;
		return result;
	}

	/**
	 * タスク終了時の処理 doResponse()でフレームワークごとの成否判定処理 非同期タスクの結果処理を行う
	 */
	@Override
	protected void onPostExecute(String result) {
		if (!cancel) {
			doResponse(result);
		}
		dismissDialog();
		progress = false;
	}

	/**
	 * ダイアログのキャンセル処理 doInBackground()のキャンセル処理
	 */
	@Override
	public void onCancel(DialogInterface di) {
		cancel = true;
		cancel(true);
	}

	/**
	 * タスクキャンセル時の処理 キャンセル時の後始末
	 */
	@Override
	protected void onCancelled() {
		dismissDialog();
		progress = false;
		if (error != null) {
			onFailed(error);
		}
	}

	public boolean isProgress() {
		return progress;
	}
	
	public String getResult() {
		return result;
	}
}
