/*
 * Android backup agent that saves and restores the app's private files as one FileBackupHelper
 * under the key "myfiles". The file list comes from a Context set through setContext, or else from
 * the agent itself. Backup and restore both run while holding DataManager.sDataLock, so they do
 * not overlap with other code synchronized on that lock.
 */
package jp.obvibex.geppou.Data;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataInputStream;
import android.app.backup.BackupDataOutput;
import android.app.backup.FileBackupHelper;
import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import jp.obvibex.Billing.SdLog;

/**
 * ファイルのバックアップ・復元を行う.
 */
public class FilesBackupAgent extends BackupAgentHelper {

	static final String FILES_BACKUP_KEY = "myfiles";
	static final String TOP_SCORES = "scores";
	static final String PLAYER_STATS = "stats";
	private static Context context = null;

	@Override
	public void onCreate() {

		// A context stored by setContext takes precedence; the field is static, so it stays set
		// for the life of the process.
		Context ctx = (context != null) ? context : this;
		if (ctx != null) {

			String[] fids = ctx.fileList();
			for (String filename : fids) {
				SdLog.i("FilesBackupAgent backup filename : " + filename);
			}

			// The list is read when the agent is created, so it holds only the files that exist at
			// that moment.
			FileBackupHelper Helper = new FileBackupHelper(this, ctx.fileList()) {
				// 新規インストール時など、端末にまだ無いファイルも復元する
				@Override
				public void restoreEntity(BackupDataInputStream data) {
					// A new helper keyed on the incoming entity's name accepts that file even when
					// it is absent from the list built at creation.
					new FileBackupHelper(FilesBackupAgent.this, data.getKey()).restoreEntity(data);
				}
			};
			this.addHelper(FILES_BACKUP_KEY, Helper);
		}

	}

	@Override
	public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) throws IOException {

		synchronized (DataManager.sDataLock) {

			super.onBackup(oldState, data, newState);
		}
	}

	@Override
	public void onRestore(BackupDataInput data,
			            int appVersionCode, ParcelFileDescriptor newState) throws IOException {

		synchronized(DataManager.sDataLock) {
			SdLog.i("FilesBackupAgent appVersionCode : " + ((Integer)appVersionCode).toString());

			super.onRestore(data, appVersionCode, newState);
		}

	}

	public static Context getContext() {
		return context;
	}
	public static void setContext(Context context) {
		FilesBackupAgent.context = context;
	}
	/**
	 * Hands out the same lock object that onBackup and onRestore synchronize on.
	 */
	public static Object[] checDataLock() {

		return DataManager.sDataLock;
	}
}
