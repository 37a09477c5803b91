/*
 * Activity that, on creation, shows a colour dialog with two spinners, one for text colour and one
 * for background colour. Pressing "登録" copies both selected labels into the color and bgcolor
 * fields of the item given through setItemData. The dialog goes through the managed-dialog path,
 * where showDialog(0) leads to onCreateDialog(0).
 */
package jp.obvibex.flamework;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

import jp.obvibex.geppou.R;

public class DialogSelectColor extends BaseActivity {
	Spinner spinnerTextColor;
	Spinner spinnerBackColor;
	final int text = 0;
	final int back = 1;
	Item item;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Id 0 is the only id onCreateDialog builds. Activity calls onCreateDialog(0) the first
		// time and reuses the dialog on later calls.
		showDialog(0);
	}

	public void setItemData(Item item) {
		this.item = item;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 0) {
			View layout = LayoutInflater.from(this).inflate(
					R.layout.selectcolor_dialog_layout, null);
			// 選択肢は色ラベルの一覧
			initColorSpinners(layout, R.id.spinner_color_text);
			initColorSpinners(layout, R.id.spinner_bgcolor_text);
			return new AlertDialog.Builder(this)
					.setView(layout)
					// android標準のロゴ
					.setIcon(android.R.drawable.ic_dialog_info)
					// ダイアログのタイトル
					.setTitle("色設定")
					// ボタン
					.setPositiveButton("登録",
							new DialogInterface.OnClickListener() {
								// Runs when 登録 is pressed. item must be set through setItemData
								// first; the chosen text and background colours are stored into it.
								public void onClick(DialogInterface dialog, int id) {
									AlertDialog dlg = (AlertDialog) dialog;
									// The spinners are looked up through the dialog because they
									// belong to the dialog's layout, not the activity's content
									// view.
									spinnerTextColor = (Spinner) dlg.findViewById(R.id.spinner_color_text);
									spinnerBackColor = (Spinner) dlg.findViewById(R.id.spinner_bgcolor_text);
									
									// getSelectedItem returns null when a spinner has no entries,
									// and toString would then throw here.
									item.color = spinnerTextColor.getSelectedItem().toString();
									item.bgcolor = spinnerBackColor.getSelectedItem().toString();
								}
							})
					.setNegativeButton("キャンセル",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
								}
							}).create();
		}
		// Other ids fall back to Activity's default handling.
		return super.onCreateDialog(id);
	}

}
