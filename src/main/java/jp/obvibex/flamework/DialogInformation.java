/*
 * Builds and immediately shows an information dialog that stacks the caller's views vertically in
 * a ScrollView. Its single "閉じる" button only dismisses the dialog. dlg stays set afterwards, so
 * isDialog and ShowDialog report and return the last dialog built.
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

public class DialogInformation implements DialogInterface.OnClickListener {
	// 見出し
	private String title = null;
	// 内容
	private ArrayList<View> views = null;

	private Activity context;

	// コンストラクター
	public DialogInformation(Activity context) {
		this.context = context;
	}

	public void CreateDialog(String title, ArrayList<View> views) {

		this.title = title;
		this.views = views;
		DialogInformation dialogInfArea1Activity = new DialogInformation(context);

		LayoutInflater factory = context.getLayoutInflater();
		// スクロールビュー
		ScrollView scroll = new ScrollView(context);
		// 新規描画クラス
		LinearLayout layoutView = new LinearLayout(context);
		// Vertical so each view gets its own row; LinearLayout defaults to horizontal, as in the
		// other dialog builders here.
		layoutView.setOrientation(LinearLayout.VERTICAL);
		// 情報を追加する
		for (int i = 0; i < this.views.size(); i++) {
			// フレームに追加するものを指定する
			layoutView.addView(views.get(i));
		}
		// フレームを張り付ける
		scroll.addView(layoutView);
		// A null listener on the negative button means pressing it just closes the dialog.
		dlg = new AlertDialog.Builder(context).setTitle(this.title)
				.setView(scroll)
				.setNegativeButton("閉じる", null).create();
		dlg.show();
	}

	public boolean isDialog() {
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
