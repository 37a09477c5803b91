package jp.obvibex.geppou;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataInputStream;
import android.app.backup.BackupDataOutput;
import android.app.backup.FileBackupHelper;
import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import jp.obvibex.Billing.SdLog;
import jp.obvibex.geppou.Data.DataManager;

/**
 * Backs up the application's internal files.
 */
public class FilesBackupAgent extends BackupAgentHelper {
    // Key used to identify the file backup data in the backup set.
    static final String FILES_BACKUP_KEY = "myfiles";
    static final String PLAYER_STATS = "stats";
    static final String TOP_SCORES = "scores";

    /**
     * This is set from outside through setContext. Until it is set, onCreate uses the agent itself.
     */
    private static Context context = null;
    
    // Register a FileBackupHelper covering every file in the
    // context's file list.
    @Override
    public void onCreate() {
    	Context ctx = ( context != null ) ? context : this;
    	if( ctx != null ) {
    		String[] strings = ctx.fileList();
    	    for( String str : strings ) {
    	    	SdLog.i("FilesBackupAgent backup filename : " + str);
    	    }
    		// The file names are read once, when the agent is created. Files created afterwards
    		// are not included until the agent is created again.
    		FileBackupHelper helper = new FileBackupHelper(this, ctx.fileList() ) {
    			// A restore also writes files not yet here, as on a fresh install.
    			@Override
    			public void restoreEntity( BackupDataInputStream data ) {
    				new FileBackupHelper(FilesBackupAgent.this, data.getKey() ).restoreEntity( data );
    			}
    		};
    		addHelper(FILES_BACKUP_KEY, helper);
    	}
    	
    }
    @Override
    public void onBackup ( ParcelFileDescriptor oldState, BackupDataOutput data,    ParcelFileDescriptor newState ) throws IOException {
        // Holding DataManager.sDataLock keeps backup from running at the same time as any other
        // code that locks the same object. Restore holds it for the same reason.
        synchronized (DataManager.sDataLock) {
            super.onBackup( oldState, data, newState );
        }
    }
    @Override
    public void onRestore ( BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState ) throws IOException {
       synchronized ( DataManager.sDataLock ) {
    	   SdLog.i("FilesBackupAgent appVersionCode : " + Integer.valueOf(appVersionCode).toString());
           super.onRestore( data, appVersionCode, newState );
       }    
    }
    
	public static Context getContext() {
		return context;
	}
	public static void setContext(Context context) {
		FilesBackupAgent.context = context;
	}
    
	/**
	 * Hands out the same lock object used around backup and restore, so callers can synchronize on
	 * it.
	 */
	public static Object[] checDataLock() {
		return DataManager.sDataLock;
	}
}
