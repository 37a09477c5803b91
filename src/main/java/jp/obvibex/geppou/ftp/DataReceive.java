/*
 * Downloads, on an AsyncTask worker thread, every file listed in one remote directory under
 * /geppoukun into app-private storage. It then hands the context, systemData and a result string
 * (null on success, error text otherwise) to resultProc on the UI thread. doInBackground reads six
 * string parameters and runs the inner FTP helper's downloadFTP while holding the context's
 * monitor. downloadFTP connects, logs in, checks the directory and lists it, with up to ten tries
 * per step. It then fetches each file, calling errorRetry to rebuild the session after a failure,
 * and onCancelled can abort the transfer through myFTPClient.
 */
package jp.obvibex.geppou.ftp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;

import jp.obvibex.geppou.Data.SystemData;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * ダウンロード
 */
public class DataReceive extends AsyncTask<String, Integer, String> implements
		DialogInterface.OnCancelListener {

	/**
	 * Created in the constructor and used whether or not it is shown: downloadFTP sets its
	 * maximum, onProgressUpdate its value, and onPostExecute dismisses it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * May be null; onPostExecute then only dismisses the dialog.
	 */
	BaseFTPResultProc resultProc;

	private Context context;
	SystemData systemData;
	boolean showProgressDialog;

	public DataReceive(Context context, SystemData systemData,
			boolean showProgressDialog, BaseFTPResultProc resultProc) {
		this.context = context;
		this.progressDialog = new ProgressDialog(context);
		this.systemData = systemData;
		this.resultProc = resultProc;
		this.showProgressDialog = showProgressDialog;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Not cancelable, so the back key does not cancel it; onCancel is reached only if the
		// dialog is cancelled from code.
		progressDialog.setCancelable(false);
		progressDialog.setOnCancelListener(this);
		progressDialog.setTitle("データ受信");
		progressDialog.setMessage("ダウンロード中");
		if(showProgressDialog){
		progressDialog.show();
		}
	}

	/**
	 * Set by downloadFTP so onCancelled can abort the transfer. It is still null if the task is
	 * cancelled before the download starts, and the exception this causes in onCancelled is
	 * swallowed.
	 */
	private FTPClient myFTPClient;

	/**
	 * 実行
	 * 
	 * @param params
	 *            0=リモートサーバー名<br/>
	 *            1=リモートポート<br/>
	 *            2=ユーザーID<br/>
	 *            3=ユーザーパスワード<br/>
	 *            4=リモートファイルパス<br/>
	 *            5=initial<br/>
	 * @return
	 */
	@Override
	protected String doInBackground(String... params) {

		// 1.引数取り出し
		String remoteserver = params[0];
		// params must hold at least six entries, and params[1] must be a decimal port such as
		// "21"; otherwise this line throws.
		int remoteport = Integer.parseInt(params[1]);
		String userid = params[2];
		String passwd = params[3];
		String remotefile = params[4];
		String initial = params[5];
		String result;
		// Every task built with the same Context locks the same object, so a second task waits
		// here until the first has finished downloading.
		synchronized (context) {
			// 2.ＦＴＰダウンロード処理
			FTP ftp = new FTP(context);
			result = ftp.downloadFTP(progressDialog, remoteserver, remoteport,
					userid, passwd, remotefile);

			// The marker is written when params[5] is "initial" and the download either succeeded
			// (null) or reported the missing directory. errorRetry's message, "Directory Not
			// Fownd" followed by the path, also matches because downloadFTP returns it unchanged.
			if ((result == null || result.contains("Directory Not Fownd"))
					&& initial.equals("initial")) {
				// リモートにinitialがないとき
				Common.setRemoteInitial(context);
			}
		}

		// The static wait flag starts true, and nothing in this class sets it back to true, so
		// after the first finished download it stays false.
		wait = false;
		return result;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		Log.d("DataReceive", "onProgressUpdate - " + values[0]);
		// downloadFTP calls this method directly rather than through publishProgress, so it runs
		// on the worker thread. values[0] is the index of the file just saved, e.g. 4 after the
		// fifth listed entry.
		progressDialog.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		progressDialog.dismiss();

		if (resultProc != null) {
			// resultProc receives three arguments in this order: context, systemData, then the
			// result string.
			resultProc.execute(context, systemData, result);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		Toast.makeText(context, "キャンセル", Toast.LENGTH_SHORT).show();
		// After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so resultProc
		// is not run.
		cancel(true);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		try {
			myFTPClient.abort();
		} catch (Exception ex) {
		}
		Toast.makeText(context, "データ受信 キャンセル", Toast.LENGTH_SHORT).show();
	}

	private class FTP extends ContextWrapper {

		/**
		 * Counts every entry from listFiles, including any skipped "." and "..", so the progress
		 * maximum can exceed the number of files saved.
		 */
		int nTotal = 0;

		public FTP(Context base) {
			super(base);
		}

		/**
		 * ＦＴＰダウンロード処理
		 * 
		 * @param remoteserver
		 *            リモートサーバー名
		 * @param remoteport
		 *            リモートポート
		 * @param userid
		 *            ユーザーID
		 * @param passwd
		 *            ユーザーパスワード
		 * @param remotefile
		 *            リモートファイルパス
		 * @return NULL：正常 / エラーメッセージ：エラー
		 */
		public String downloadFTP(ProgressDialog progressDialog,
				String remoteserver, int remoteport, String userid,
				String passwd, String remotefile) {

			String sAppName = "";

			// ＦＴＰクライアント
			FTPClient ftpClient = new FTPClient();
			myFTPClient = ftpClient;
			FTPFile[] arrFiles = null;

			// 1) 個別設定
			String sHost = remoteserver;
			String sUser = userid;
			String sPass = passwd;
			int nPort = remoteport;
			// Milliseconds. Setup uses a 50 s default timeout and 20 s socket and data timeouts.
			// The default drops back to 10 s before the download loop, and errorRetry sets 10 s
			// for the socket and data timeouts.
			int nTimeout = 10000;

			String sRemoteDir = "/geppoukun";
			String sRemotePath = remotefile;

			// 2) 汎用設定
			boolean isLogin = false;

			Log.d(sAppName, "Start!");

			// タイムアウト時間をセット(50秒)
			ftpClient.setControlEncoding("UTF-8");
			ftpClient.setDefaultTimeout(nTimeout * 5);

			// 3) 接続(エラ対策10回ループ)
			for (int i = 0; i < 10; i++) {
				try {
					ftpClient.connect(sHost, nPort);

					if (FTPReply.isPositiveCompletion(ftpClient
							.getReplyCode()) == false) {
						throw new Exception("FTP接続エラー ReplyCode="
								+ ftpClient.getReplyCode());
					}
					break; // 接続成功
				} catch (SocketException se) {
					se.printStackTrace();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 4) ログイン(エラ対策10回ループ)
			for (int i = 0; i < 10; i++) {
				try {
					ftpClient.setSoTimeout(nTimeout * 2); // タイムアウト時間
					if (ftpClient.login(sUser, sPass) == false) {
						throw new Exception("FTP認証エラー ReplyCode="
								+ ftpClient.getReplyCode());
					}
					break; // ログイン成功
				} catch (SocketException se) {
					se.printStackTrace();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 5) パラメータ設定(エラ対策10回ループ)
			for (int i = 0; i < 10; i++) {
				try {
					ftpClient.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
					ftpClient.enterLocalPassiveMode(); // パッシブモード
					ftpClient.setDataTimeout(nTimeout * 2); // データ転送タイムアウト

					// ワーキングディレクトリ変更
					ftpClient.changeWorkingDirectory(sRemoteDir);
					// remotefile must exactly match a subdirectory name under /geppoukun, e.g.
					// "abc", not a path. When it is absent, the method returns "Directory Not
					// Fownd" at once without retrying.
					if(Common.contain(ftpClient.listDirectories(), sRemotePath) == -1){
						Common.closeConnection(ftpClient);
						return "Directory Not Fownd";
					}
					break; // 設定成功
				} catch (IOException ioe) {
					ioe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 6) ファイルリスト取得(エラ対策10回ループ)
			for (int i = 0; i < 10; i++) {
				try {
					if (ftpClient.changeWorkingDirectory(sRemotePath) == false) {
						throw new Exception(
								"Failed changeWorkingDirectory() "
										+ sRemotePath + " ReplyCode="
										+ ftpClient.getReplyCode());
					}
					arrFiles = ftpClient.listFiles();
					if (arrFiles == null) {
						throw new Exception("Failed listFiles() ReplyCode="
								+ ftpClient.getReplyCode());
					}
					break; // 取得成功
				} catch (IOException ioe) {
					ioe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// タイムアウト時間を戻す
			ftpClient.setDefaultTimeout(nTimeout);

			// ファイルリスト取得失敗
			if (arrFiles == null) {
				Common.closeConnection(ftpClient);
				return "Error:arrFiles is null";
			}

			// ファイル情報
			nTotal = arrFiles.length;
			if (progressDialog != null) {
				progressDialog.setMax(this.getTotalCount());
			}

			// ファイル数分ループ(個別に対策)
			int countError = 0;
			// countError counts failures since the last saved file; ten of them end the download
			// with an error string.
			for (int j = 0 ; j < nTotal; j++) {
				try {
					Log.d(sAppName, "download file " + arrFiles[j].getName() + "...");

					// 0) ディレクトリはダウンロードしない
					if (arrFiles[j].getName().equals(".")
							|| arrFiles[j].getName().equals("..")) {
						continue;
					}

					// 1) ファイルストリームオープン
					FileOutputStream toFile;
					// MODE_PRIVATE truncates any local file of the same name, so each retry starts
					// the file afresh.
					toFile = context.openFileOutput(arrFiles[j].getName()
							, Context.MODE_PRIVATE);

					try {
						// 2) ファイルダウンロード
						if (ftpClient.retrieveFile(arrFiles[j].getName(),
								toFile) == false) {
							throw new IOException("Failed retrieveFile() ReplyCode="
									+ ftpClient.getReplyCode());
						}
					} catch (Exception e) {
						// エラーリトライ
						toFile.close();
						// Example: a failure at j = 3 sets j to 2, the continue then increments it
						// back to 3, and the same file is fetched again.
						j--;	// カウントアップしない
						this.errorRetry(ftpClient, sHost, nPort, nTimeout,
								sUser, sPass, sRemotePath);
						if(++countError == 10){
							Common.closeConnection(ftpClient);
							return "Error:" + e.getMessage();
						}
						continue;
					}
					// 3) ファイルストリームクローズ
					toFile.close();

					// 4) プログレス更新
					DataReceive.this.onProgressUpdate(j);
					// Resetting here makes the limit ten consecutive failures, not ten in total.
					countError = 0;
				} catch (SocketException se) {
					Log.e(sAppName, "Error!", se);
					j--;
					try {
						// エラーリトライ
						this.errorRetry(ftpClient, sHost, nPort, nTimeout,
								sUser, sPass, sRemotePath);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(++countError == 10){
						return "Error:" + se.getMessage();
					}
				} catch (IOException ioe) {
					Log.e(sAppName, "Error!", ioe);
					j--;
					try {
						// エラーリトライ
						this.errorRetry(ftpClient, sHost, nPort, nTimeout,
								sUser, sPass, sRemotePath);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(++countError == 10){
						return "Error:" + ioe.getMessage();
					}
				} catch (Exception e) {
					// ディレクトリないエラーは抜ける
					if(e != null){
						// Messages thrown by errorRetry when the directory is missing or cannot be
						// entered are returned unchanged, ending the download without further
						// retries.
						if(e.getMessage().contains("Directory Not Fownd") || e.getMessage().contains("changeWorkingDirectory")){
							return e.getMessage();
						}
						Log.e(sAppName, "Error!", e);
						j--;
						try {
							// エラーリトライ
							this.errorRetry(ftpClient, sHost, nPort,
									nTimeout, sUser, sPass, sRemotePath);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						if(++countError == 10){
							return "Error:" + e.getMessage();
						}
					}
				}
			}

			// 10) ログアウト
			try {
				ftpClient.logout();
				ftpClient.disconnect();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
			isLogin = false;
			Log.d(sAppName, "Complete!");
			if (isLogin == true) {
				try {
					ftpClient.logout();
				} catch (IOException ioe) {
				}
			}
			// Closes the socket if logout threw above and so skipped the disconnect call.
			if (ftpClient.isConnected() == true) {
				try {
					ftpClient.disconnect();
				} catch (IOException ioe) {
				}
			}

			wait = false;
			// null is the success value that doInBackground and resultProc receive.
			return null;
		}

		/**
		 * 全ダウンロードファイル数を返す
		 * 
		 * @return
		 */
		private int getTotalCount() {
			return nTotal;
		}

		/**
		 * エラーリトライ
		 * 
		 * @param ftpClient
		 * @param sHost
		 * @param nPort
		 * @param nTimeout
		 * @param sUser
		 * @param sPass
		 * @param sRemotePath
		 * @throws Exception
		 */
		private void errorRetry(FTPClient ftpClient, String sHost, int nPort,
				int nTimeout, String sUser, String sPass, String sRemotePath)
				throws Exception {
			// 接続切断
			ftpClient.disconnect();

			// 再接続
			ftpClient.connect(sHost, nPort);
			if (FTPReply.isPositiveCompletion(ftpClient.getReplyCode()) == false) {
				throw new Exception("FTP接続エラー ReplyCode="
						+ ftpClient.getReplyCode());
			}
			ftpClient.setSoTimeout(nTimeout); // タイムアウト時間
			if (ftpClient.login(sUser, sPass) == false) {
				throw new Exception("FTP認証エラー ReplyCode="
						+ ftpClient.getReplyCode());
			}

			// 再度設定
			ftpClient.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
			ftpClient.enterLocalPassiveMode(); // パッシブモード
			ftpClient.setDataTimeout(nTimeout); // データ転送タイムアウト

			// ワーキングディレクトリ変更
			String sRemoteDir = "/geppoukun";
			ftpClient.changeWorkingDirectory(sRemoteDir);
			// Unlike the first check, a missing directory here throws an exception whose message
			// begins with "Directory Not Fownd", and the download loop returns that message as the
			// result.
			if(Common.contain(ftpClient.listDirectories(), sRemotePath) == -1){
				throw new Exception("Directory Not Fownd" + sRemotePath
						+ " ReplyCode=" + ftpClient.getReplyCode());
			}
			if (ftpClient.changeWorkingDirectory(sRemotePath) == false) {
				throw new Exception("Failed changeWorkingDirectory() "
						+ sRemotePath + " ReplyCode="
						+ ftpClient.getReplyCode());
			}
		}

	}

	/**
	 * 実行中はロック(受信完了でfalse)<br/>
	 */
	public static boolean wait = true;
}
