/*
 * Builds, without showing, a yes/no dialog whose content is the caller's views in a ScrollView.
 * "はい" kills the app's own process, and "いいえ" only closes the dialog. ShowDialog returns the built
 * dialog for display, and isDialog tells whether CreateDialog has run.
 */
package jp.obvibex.flamework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class DialogFinish {
	// 見出し
	private String title = null;
	// 内容
	private ArrayList<View> views = null;
	private Activity context;

	// コンストラクター
	public DialogFinish(Activity context) {
		this.context = context;
	}

	public void CreateDialog(Activity activity, String title,
			ArrayList<View> views) {

		this.title = title;
		this.views = views;
		DialogFinish dialogInfArea1Activity = new DialogFinish(
				context);

		LayoutInflater factory = context.getLayoutInflater();
		// スクロールビュー
		ScrollView scroll = new ScrollView(context);
		// 新規描画クラス
		LinearLayout layoutView = new LinearLayout(context);
		// 情報を追加する
		for (int i = 0; i < this.views.size(); i++) {
			// フレームに追加するものを指定する
			layoutView.addView(views.get(i));
		}
		// フレームを張り付ける
		scroll.addView(layoutView);
		// Only the positive button ends the process; the negative button has no action beyond
		// closing the dialog.
		dlg = new AlertDialog.Builder(context)
				.setTitle(this.title)
				.setView(scroll)
				.setPositiveButton("はい",
						new DialogInterface.OnClickListener() {
							// killProcess on myPid ends the process immediately, so no activity
							// lifecycle callbacks such as onDestroy run afterwards.
							public void onClick(DialogInterface dialog,
									int whichButton) {
								/*
								 * 自プロセスを kill してアプリを終了する
								 */
								android.os.Process.killProcess(android.os.Process
										.myPid());
							}
						})
				.setNegativeButton("いいえ",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// User cancelled the dialog
							}
						}).create();
	}

	public boolean isDialog() {
		// Becomes true once CreateDialog has assigned dlg.
		return dlg != null;
	}

	public AlertDialog ShowDialog() {
		return dlg;
	}

	// ダイアログボックスの作成
	AlertDialog dlg;

}
