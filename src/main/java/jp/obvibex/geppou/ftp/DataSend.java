/*
 * Uploads comma-separated local app files to an FTP server as an AsyncTask while a cancelable
 * spinner dialog is prepared. execute takes seven strings in order: server, port, remote
 * directory, user, password, file list and passive flag. doInBackground passes them to the inner
 * FTP helper unless Common.isRestoreInitial returns true. putData connects, ensures the remote
 * directory exists, and stores each file with up to ten attempts, calling reconnect after a failed
 * attempt. The ftpClient field is shared: putData and reconnect replace it on the worker thread,
 * onCancelled aborts it from the UI thread, and putData sets it to null when done.
 */
package jp.obvibex.geppou.ftp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * 非同期でデータ送信を実行する
 * 
 */
public class DataSend extends AsyncTask<String, Integer, String> implements DialogInterface.OnCancelListener {
	/**
	 * Used to build the dialog and toasts, and to open local files through openFileInput.
	 */
	private Context context;

	private FTPClient ftpClient;

	public DataSend(Context context) {
		this.context = context;
	}

	private ProgressDialog myProgressDialog;

	/**
	 * Base remote path; with remotefile "A" and file "f.dat", the upload target becomes
	 * "/geppoukun/A/f.dat".
	 */
	private String path = "/geppoukun/";

	/** 実行前にUIスレッドで呼ばれるメソッド */
	@Override
	protected void onPreExecute() {
		// The dialog's cancel listener is this task, so backing out of the dialog cancels the
		// upload.
		myProgressDialog = new ProgressDialog(context);
		myProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		myProgressDialog.setCancelable(true);
		myProgressDialog.setOnCancelListener(this);

		myProgressDialog.setTitle("データ送信");
		myProgressDialog.setMessage("アップロード中");
	}

	/** 非同期で実行されるメソッド */
	@Override
	protected String doInBackground(String... s) {
		String result = null;

		String remoteserver = s[0];
		// Integer.parseInt throws NumberFormatException for a non-numeric port; Boolean.valueOf
		// yields true only for "true" in any letter case.
		int remoteport = Integer.parseInt(s[1]);
		String remotefile = s[2];
		String userid = s[3];
		String passwd = s[4];
		String files = s[5];
		boolean passive = Boolean.valueOf(s[6]);

		// 初期化中以外
		if (!Common.isRestoreInitial(this.context, null)) {
			FTP ftp = new FTP(this.context);
			result = ftp.putData(remoteserver, remoteport, userid, passwd, files, passive, remotefile);
		}

		// Stays null when the restore check skips the upload, which onPostExecute treats the same
		// as success.
		return result;
	}

	/** 実行後にUIスレッドで呼ばれるメソッド */
	@Override
	protected void onPostExecute(String result) {
		myProgressDialog.dismiss();
		if (result != null) {
			Toast.makeText(context, "データ送信 失敗:" + result, Toast.LENGTH_LONG).show();
		}
	}

	/** ダイアログのキャンセル時に呼ばれるメソッド */
	@Override
	public void onCancel(DialogInterface dialog) {
		// cancel(true) interrupts the worker thread; AsyncTask then runs onCancelled on the UI
		// thread instead of onPostExecute.
		cancel(true);
	}

	/** キャンセル時に呼ばれるメソッド */
	@Override
	protected void onCancelled() {
		try {
			// Any exception from abort is ignored, including the NullPointerException raised when
			// putData has already set ftpClient to null.
			ftpClient.abort();
		} catch (Exception e) {
		}
		Toast.makeText(context, "データ送信 キャンセル", Toast.LENGTH_SHORT).show();
	}

	/*
	 * --------------------------------------------------------------------------- * ここから下はFTPコマンド等の処理
	 * ---------------------------------------------------------------------------
	 */
	private class FTP extends ContextWrapper {

		/*
		 * ---------------------------------------------------------------------------
		 * ContextWrapper
		 * ---------------------------------------------------------------------------
		 */
		/**
		 * コンストラクタ
		 * 
		 * @param base
		 */
		public FTP(Context base) {
			super(base);
		}

		/**
		 * データ送信を行う<br>
		 * 
		 * @param remoteserver
		 *            ＦＴＰサーバ名
		 * @param remoteport
		 *            ポート番号
		 * @param userid
		 *            ＦＴＰユーザＩＤ
		 * @param passwd
		 *            ＦＴＰパスワード
		 * @param files
		 *            送信ファイル名（カンマ区切り）
		 * @param passive
		 *            パッシブモードで接続するか
		 * @param remotefile
		 *            送信先ディレクトリ名
		 * @return 送信成功時はnull。失敗時は失敗理由を返す。
		 */
		private String putData(String remoteserver, int remoteport, String userid, String passwd, String files,
				boolean passive, String remotefile) {

			String sAppName = "";

			ftpClient = new FTPClient();
			// Split before connecting; an entry containing "?" is skipped in the loop below.
			String[] fileList = files.split(",");
			boolean isLogin = false;
			try {
				// Timeouts are in milliseconds: 20 s to connect, and 30 s for data and socket
				// reads.
				int timeout = 30000;
				ftpClient.setControlEncoding("UTF-8");
				ftpClient.setConnectTimeout(20000);
				ftpClient.connect(remoteserver, remoteport);
				int reply = ftpClient.getReplyCode();
				// A greeting that is not 2xx fails the whole upload, with the reply code as its
				// message.
				if (!FTPReply.isPositiveCompletion(reply)) {
					throw new Exception("Connect Status:" + String.valueOf(reply));
				}
				if (!ftpClient.login(userid, passwd)) {
					throw new Exception("Invalid user/password");
				}
				// Marks that finally must log out if a later step throws.
				isLogin = true;
				ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
				if (passive) {
					ftpClient.enterLocalPassiveMode();
				} else {
					ftpClient.enterLocalActiveMode();
				}
				ftpClient.setDataTimeout(timeout);
				ftpClient.setSoTimeout(timeout);

				// makeDirectory below is relative to this working directory, which matches the
				// path + remotefile prefix used for listing and storing.
				ftpClient.changeWorkingDirectory("/geppoukun");

				FTPFile[] remfiles = ftpClient.listDirectories();
				if (Common.contain(remfiles, remotefile) == -1) {
					ftpClient.makeDirectory(remotefile);
				}
				// Listed once before the loop; every attempt compares sizes against this snapshot,
				// even after a reconnect.
				FTPFile[] arrFiles = ftpClient.listFiles(path + remotefile);

				for (String file : fileList) {
					if (file.contains("?")) {
						continue;
					}
					if (file.contains("BillingCheck.dat")) {
					}

					FileInputStream fileInputStream = context.openFileInput(file);
					boolean sent = false;

					// Up to ten attempts per file; each retry reopens the local stream so the
					// store restarts from the first byte.
					for (int retryCnt = 0; retryCnt < 10; retryCnt++) {
						if (retryCnt > 0) {
							fileInputStream.close();
							fileInputStream = context.openFileInput(file);
						}
						try {
							int indx = Common.contain(arrFiles, file);
							if (indx != -1) {
								// サイズが異なるファイルと課金関連ファイルのみ送信する
								File fileinf = new File(context.getFilesDir().getPath() + "/" + file);
								if (arrFiles[indx].getSize() != fileinf.length()
										|| arrFiles[indx].getName().equals("BillingCheck.dat")
										|| arrFiles[indx].getName().equals("Billing.dat")) {
									Log.d(sAppName, new StringBuffer("upload file ").append(file).append("...")
											.toString());
									ftpClient.storeFile(path + remotefile + "/" + file, fileInputStream);
								}
							} else {
								Log.d(sAppName, new StringBuffer("upload file ").append(file).append("...")
										.toString());
								ftpClient.storeFile(path + remotefile + "/" + file, fileInputStream);
							}
						} catch (Exception e) {
							// If reconnect throws, that exception leaves this catch and ends the
							// loop; the outer catch then fails the whole upload with its message.
							reconnect(remoteserver, remoteport, userid, passwd, files, passive, remotefile);
							continue;
						}
						// When the size check skipped the store, this is still the reply to the
						// last command sent, so the file counts as sent if that reply was
						// positive.
						reply = ftpClient.getReplyCode();
						if (FTPReply.isPositiveCompletion(reply)) {
							sent = true;
							break;
						}
						// Reply 150 (FILE_STATUS_OK) is accepted as success, as is any 2xx.
						if (reply == FTPReply.FILE_STATUS_OK) {
							sent = true;
							break;
						}
					}
					fileInputStream.close();
					// Ten failed attempts end the upload here, and files later in the list are not
					// tried.
					if (!sent) {
						throw new Exception("Upload failed:" + file);
					}
				}

				ftpClient.logout();
				// Cleared so finally does not log out a second time.
				isLogin = false;
				ftpClient.disconnect();
			} catch (Exception e) {
				// The message becomes the toast text; an exception without a message returns null
				// and so shows no toast.
				return e.getMessage();
			} finally {
				if (isLogin) {
					try {
						ftpClient.logout();
					} catch (IOException e) {
					}
				}
				if (ftpClient.isConnected()) {
					try {
						ftpClient.disconnect();
					} catch (IOException e) {
					}
				}
				ftpClient = null;
			}
			return null;
		}

		/**
		 * ＦＴＰサーバへ再接続する。接続・ログインできなければ例外を投げる
		 */
		private void reconnect(String remoteserver, int remoteport, String userid, String passwd, String files,
				boolean passive, String remotefile) throws Exception {
			// Replaces the shared client with a newly connected, logged-in one, using the same
			// encoding, timeouts, file type and mode as putData.
			Common.closeConnection(ftpClient);
			ftpClient = new FTPClient();
			String[] fileList = files.split(",");
			try {
				int timeout = 30000;
				if (ftpClient.isConnected()) {
					ftpClient.logout();
					ftpClient.disconnect();
				}
				ftpClient.setControlEncoding("UTF-8");
				ftpClient.setConnectTimeout(20000);
				ftpClient.connect(remoteserver, remoteport);
				int reply = ftpClient.getReplyCode();
				if (!FTPReply.isPositiveCompletion(reply)) {
					throw new Exception("Connect Status:" + String.valueOf(reply));
				}
				if (!ftpClient.login(userid, passwd)) {
					throw new Exception("Invalid user/password");
				}
				ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
				if (passive) {
					ftpClient.enterLocalPassiveMode();
				} else {
					ftpClient.enterLocalActiveMode();
				}
				ftpClient.setDataTimeout(timeout);
				ftpClient.setSoTimeout(timeout);
				FTPFile[] remfiles = ftpClient.listDirectories();
				if (Common.contain(remfiles, remotefile) == -1) {
					ftpClient.makeDirectory(remotefile);
				}

				FTPFile[] orgFilsd = ftpClient.listFiles(path + remotefile);

			} catch (IOException e) {
				e.printStackTrace();
				// Both branches print the stack trace and rethrow unchanged, so putData sees the
				// original message.
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
}
