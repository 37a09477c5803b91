package jp.obvibex.geppou.dropbox;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.ProgressListener;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.exception.DropboxIOException;
import com.dropbox.client2.exception.DropboxParseException;
import com.dropbox.client2.exception.DropboxPartialFileException;
import com.dropbox.client2.exception.DropboxServerException;
import com.dropbox.client2.exception.DropboxUnlinkedException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Downloads every file of the Dropbox directory at mPath into app-private files. The progress
 * dialog is shown as soon as the task is constructed. The result is true only if every file was
 * fetched; subfolders are skipped.
 */
public class DropBoxDownloadFile extends AsyncTask<Void, Long, Boolean> {
    private static final String IMAGE_FILE_NAME = "dbroulette.png";

    private Activity activity;
    private DropboxAPI<?> mApi;
    private String mPath;
    private ImageView mView;
    private Drawable mDrawable;

    private Long mFileLen;
    private OutputStream mFos;
    private String mErrorMsg;

    private final ProgressDialog mDialog;

    private volatile boolean mCanceled;
    
    /**
     * Static, so every instance shares it. It is false while doInBackground runs and true once it
     * exits by any path.
     */
    public static boolean finish = false;

    public DropBoxDownloadFile(Activity activity, DropboxAPI<?> api, String dropboxPath, ImageView view) {
        this.activity = activity;

        mApi = api;
        mPath = dropboxPath;

        mView = view;

        mDialog = new ProgressDialog(activity);
        mDialog.setMessage("Downloading Image");
        mDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The loop stops before the next file. The stream currently open is closed,
                // which aborts that one getFile call.
                mCanceled = true;
                mErrorMsg = "Canceled";

                // This will cancel the getFile operation by closing
                // its stream
                if (mFos != null) {
                    try {
                        mFos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });

        mDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        finish = false;
        try {
            // Get the metadata for a directory
            DropboxAPI.Entry dirent = mApi.metadata(mPath, 1000, null, true, null);

            // A path that is not a directory fails here. A directory whose contents list is empty
            // passes, skips the loop and returns true with nothing written.
            if (!dirent.isDir || dirent.contents == null) {
                // It's not a directory, or there's nothing in it
                mErrorMsg = "File or empty directory";
                return false;
            }
            // This is an entry count, not a byte count. onProgressUpdate divides by it.
            mFileLen = (long) dirent.contents.size();
            for (DropboxAPI.Entry ent : dirent.contents) {
                if (mCanceled) {
                    return false;
                }
                // A subfolder has no content to fetch, so only files are copied.
                if (ent.isDir) {
                    continue;
                }
                try {
                    // Each entry replaces mFos, so Cancel closes the current file. A local
                    // file with the same name is truncated and overwritten.
                    mFos =  activity.openFileOutput(ent.fileName(),Context.MODE_MULTI_PROCESS);
                    final String path = ent.path;
                    mApi.getFile(path,null,mFos,      
                    new ProgressListener() {
                        @Override
                        public long progressInterval() {
                            // Update the progress bar every half-second or so
                            return 500;
                        }

                        @Override
                        public void onProgress(long bytes, long total) {
                            publishProgress(bytes);
                        }
                    });
                    
                } catch (FileNotFoundException e) {
                    // One file that cannot be opened stops the whole loop. Files already written
                    // are kept.
                    mErrorMsg = "Couldn't create a local file to store the image";
                    return false;
                } finally {
                    if (mFos != null) {
                        try {
                            mFos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            return true;
        } catch (DropboxUnlinkedException e) {
        } catch (DropboxPartialFileException e) {
            // The download was stopped midway
            mErrorMsg = "Download canceled";
        } catch (DropboxServerException e) {
            // Server-side exception.  These are examples of what could happen,
            // but we don't do anything special with them here.
            if (e.error == DropboxServerException._304_NOT_MODIFIED) {
                // won't happen since we don't pass in revision with metadata
                // 304エラーは不明
            } else if (e.error == DropboxServerException._401_UNAUTHORIZED) {
                // Unauthorized, so we should unlink them.  You may want to
                // automatically log the user out in this case.
            } else if (e.error == DropboxServerException._403_FORBIDDEN) {
                // Not allowed to access this
            } else if (e.error == DropboxServerException._404_NOT_FOUND) {
                // path not found
            } else if (e.error == DropboxServerException._406_NOT_ACCEPTABLE) {
                // too many entries to return
            } else if (e.error == DropboxServerException._415_UNSUPPORTED_MEDIA) {
                // can't be thumbnailed
            }
            // The user-facing message is preferred, with the raw error as the fallback.
            mErrorMsg = e.body.userError;
            if (mErrorMsg == null) {
                mErrorMsg = e.body.error;
            }
        } catch (DropboxIOException e) {
            // Happens all the time, probably want to retry automatically.
            mErrorMsg = "Network error.  Try again.";
        } catch (DropboxParseException e) {
            // Probably due to Dropbox server restarting, should retry
            mErrorMsg = "Dropbox error.  Try again.";
        } catch (DropboxException e) {
            // Unknown error
            mErrorMsg = "Unknown error.  Try again.";
        }
        finally
        {
        	// This also runs for the returns inside the try, so finish is true after success as
        	// well as failure.
        	finish = true;
        }
        // Only reached after a caught exception. An unlinked session leaves mErrorMsg as it was,
        // which is null unless Cancel set it.
        return false;
        
    }

    @Override
    protected void onProgressUpdate(Long... progress) {
        // The result is rounded half up. For example, 1 / 3 gives 33.33, plus 0.5, which is 33.
        int percent = (int) (100.0 * progress[0] / mFileLen + 0.5);
        mDialog.setProgress(percent);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Runs on the UI thread, so the dialog is always dismissed. The toast appears only on
        // failure.
        mDialog.dismiss();
        if (!result) {
            // Couldn't download it, so show an error
            showToast(mErrorMsg);
        }
    }
    
    private void showToast(String msg) {
        Toast error = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
        error.show();
    }

}
