/*
 * Builds a yes/no AlertDialog from a title and caller views in a ScrollView and shows it at once.
 * "はい" calls clickPositiveButton and "いいえ" calls clickNegativeButton on the given
 * BaseDialogAlertAction. isDialog tells whether CreateDialog has run, and ShowDialog returns that
 * same dialog.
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

public class DialogAlert implements DialogInterface.OnClickListener {
	// 見出し
	private String title = null;
	// 内容
	private ArrayList<View> views = null;
	private Activity context;
	// コンストラクター
	public DialogAlert(Activity context) {
		this.context = context;
	}
	public void CreateDialog(final Activity activity, String title,
			ArrayList<View> views, final BaseDialogAlertAction dialogAlertAction) {

			this.title = title;
			this.views = views;
			DialogFileDelete dialogInfArea1Activity = new DialogFileDelete(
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
			// The action is final so the anonymous listeners can capture it. A null action only
			// fails when a button is pressed, not while the dialog is built.
			dlg = new AlertDialog.Builder(context)
					.setTitle(this.title)
					.setView(scroll)
					.setPositiveButton("はい",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int whichButton) {
									dialogAlertAction.clickPositiveButton();
								}
							})
					.setNegativeButton("いいえ",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int whichButton) {
									dialogAlertAction.clickNegativeButton();
								}
							}).create();
			// The dialog is shown immediately, so no separate show call is needed after
			// CreateDialog.
			dlg.show();
	}
	public boolean isDialog() {
		// Stays false until CreateDialog has assigned dlg.
		return dlg != null;
	}
	public AlertDialog ShowDialog() {
		return dlg;
	}
	// ダイアログボックスの作成
	AlertDialog dlg;
	public void onClick(DialogInterface dialog, int id) {
	}
}
