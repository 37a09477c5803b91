/*
 * Builds, without showing, an AlertDialog that places the caller's views inside a LinearLayout
 * wrapped in a ScrollView. The positive and negative buttons are labelled and handled by two
 * ButtonHandlerBase objects. CreateDialog must run before ShowDialog, which only returns the
 * stored dialog and gives null before that.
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

public class CheckDialog implements DialogInterface.OnClickListener {
	// 見出し
	private String title = null;
	// 内容
	private ArrayList<View> views = null;

	private Activity context;

	// コンストラクター
	public CheckDialog(Activity context) {
		this.context = context;
	}

	public void CreateDialog(String title, ArrayList<View> views,
			ButtonHandlerBase ok, ButtonHandlerBase cancel) {

		this.title = title;
		this.views = views;
		CheckDialog dialogInfArea1Activity = new CheckDialog(context);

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
		// ok.button and cancel.button become the button labels, and the same objects receive the
		// clicks. A null handler throws here, while the dialog is being built.
		dlg = new AlertDialog.Builder(context).setTitle(this.title)
				.setView(scroll)
				.setPositiveButton(ok.button, ok)
				.setNegativeButton(cancel.button, cancel).create();
	}

	public AlertDialog ShowDialog() {
		return dlg;
	}

	// ダイアログボックスの作成
	AlertDialog dlg;

	public void onClick(DialogInterface dialog, int id) {
	}

}
