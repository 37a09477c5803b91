/*
 * Holds only the callback that hands a chosen File back to the caller.
 */
package jp.obvibex.flamework;

import java.io.File;

/**
 * ファイル一覧ダイアログ。選択結果は onFileListDialogListener で受け取る
 */
public class FileListDialog {

	public interface onFileListDialogListener {
		public void onClickFileList(File file);
	}
}
