/*
 * Builds confirmation dialogs for deleting either an app-private file by name or one picture entry
 * in a list. It can also show a dialog from a worker thread and wait for it to close. The picture
 * variant deletes the file at the entry's Image path and removes the entry. It then restarts the
 * picture list screen with the shared data, the deleted position and the list's scroll position.
 * CreateDialog only builds dlg; ShowDialog() returns it, and ShowDialog(activity, handler, action)
 * shows it through showDialogWaitDismiss and runs the action's positive callback once the dialog
 * closes.
 */
package jp.obvibex.flamework;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.Data.TenkenPictureData;
import jp.obvibex.geppou.Tenken10_Picture1Activity;

public class DialogFileDelete {
	// 見出し
	private String title = null;
	// 内容
	private ArrayList<View> views = null;
	/**
	 * Final so the anonymous button listeners can use it as the intent context.
	 */
	private final Activity context;
	// コンストラクター
	public DialogFileDelete(final Activity context) {
		this.context = context;
	}
	public void CreateDialog(final Activity activity, String title,
			final String fileName, ArrayList<View> views) {
		this.title = title;
		this.views = views;
		DialogFileDelete dialogInfArea1Activity = new DialogFileDelete(context);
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
		// The dialog is only stored here; the caller shows it through ShowDialog.
		dlg = new AlertDialog.Builder(context).setTitle(this.title)
				.setView(scroll)
				.setPositiveButton("はい", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Context.deleteFile removes a file from the app's private files
						// directory. fileName must be a bare name, since the method rejects path
						// separators, and its boolean result is ignored.
						activity.deleteFile(fileName);
					}
				}).setNegativeButton("いいえ", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).create();
	}
	// ダイアログボックスの作成
	AlertDialog dlg;
	/**
	 * Preconditions: context must be a Tenken10_Picture1Activity, because the listener casts it,
	 * and position must be a valid index into pictureDataList when "はい" is pressed.
	 */
	public void CreateDialog(
			final Activity activity,
			final SystemData systemData,
			String title,
			final ArrayList<TenkenPictureData> pictureDataList,
			final int position, ArrayList<View> views) {
		this.title = title;
		this.views = views;
		DialogFileDelete dialogInfArea1Activity = new DialogFileDelete(context);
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
		dlg = new AlertDialog.Builder(context)
				.setTitle(this.title)
				.setView(scroll)
				.setPositiveButton("はい", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Image holds the full path (Tenken10_Picture2Activity stores newfile.getPath()).
						File file = new File(pictureDataList.get(position).Image);
						// File.delete returns false on failure, but the list entry is removed
						// either way.
						file.delete();
						// Removal shifts later entries down by one. For example, deleting index 2
						// from five entries makes the old index 3 the new index 2.
						pictureDataList.remove(position);
						// インテントに格納
						Intent intent = new Intent(context,
								Tenken10_Picture1Activity.class);
						intent.putExtra("data", systemData);
						// The deleted entry's index is sent so the restarted screen knows which
						// position changed.
						intent.putExtra("tenkenPictureDataNo", position);
						// The scroll state is sent as the first visible row index plus that row's
						// top offset in pixels. The list must have at least one visible child, or
						// getChildAt(0) returns null and getTop throws.
						intent.putExtra(
								"tenkenPictureScrollpos",
								((Tenken10_Picture1Activity) context).listView
										.getFirstVisiblePosition());
						intent.putExtra("tenkenPictureScrolly",
								((Tenken10_Picture1Activity) context).listView
										.getChildAt(0).getTop());
						// 写真一覧画面を再表示
						context.startActivity(intent);
					}
				})
				.setNegativeButton("いいえ", new DialogInterface.OnClickListener() {
					 public void onClick(DialogInterface dialog, int whichButton) {
					 }
				}).create();
	}
	public boolean isDialog() {
		return dlg != null;
	}
	public AlertDialog ShowDialog() {
		return dlg;
	}
	
	/**
	 * 別スレッドからダイアログを表示し、閉じられた後に処理を実行するメソッド
	 * 
	 * @param activity
	 *            アクティビティ
	 * @param handler
	 *            ハンドラ
	 * @param handlerAction
	 *            ダイアログが閉じられた後に実行する処理
	 */
	public void ShowDialog(final Activity activity, final Handler handler,  final BaseDialogAlertAction handlerAction) {
		// A new thread does the waiting, so this method returns at once. dlg must already be built
		// by CreateDialog.
		Thread myThread = new Thread(new Runnable() {
			@Override
			public void run() {
				showDialogWaitDismiss(handler, dlg,
				/* Dismiss 後に実行したい処理を Listener で定義する */
				new DialogInterface.OnDismissListener() {
							public void onDismiss(DialogInterface dialog) {
								// Runs on every dismissal, whichever button closed the dialog, so
								// "いいえ" also triggers the positive callback.
								handlerAction.clickPositiveButton();
							}
						});
				activity.runOnUiThread(new Runnable() {
					public void run() {
					}
				});
			}
		});

		myThread.start();
	}
	/*
	 * ダイアログを表示する。
	 * UIスレッド以外から呼ばれた場合はハンドラ経由で表示し、閉じられるまで待機する。
	 */
	public static final void showDialogWaitDismiss(
			final Handler handler,
			final Dialog dialog,
			final DialogInterface.OnDismissListener dismissListener) {
		// A count of one, released once by the dismiss listener below.
		final CountDownLatch signal = new CountDownLatch(1);
		
		// Replaces any dismiss listener the dialog already had.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dismissed) {
				// The finally block counts down even if the caller's listener throws, so the
				// waiting thread is never left blocked by it.
				try {
					if (dismissListener != null) {
						dismissListener.onDismiss(dialog);
					}
				} finally {
					// 待機中のスレッドを再開させる
					signal.countDown();
				}
			}
		});
		// UIスレッド以外で動作しているならダイアログの表示をUIスレッドに渡す
		if (Thread.currentThread() != handler.getLooper().getThread()) {
			// When called off the handler's thread, show is posted to that thread, and this thread
			// then blocks in await until the dialog is dismissed.
			handler.post(new Runnable() {
				@Override
				public void run() {
					dialog.show();
				}
			});
			// ダイアログが閉じられるまで待機
			try {
				// An interrupt ends the wait early, and the method returns normally.
				signal.await();
			} catch (InterruptedException e) {
				
			}
		} else {
			// On the handler's own thread the dialog is shown directly and the method returns
			// without waiting. Blocking that thread would stop the dialog from ever being shown or
			// dismissed.
			dialog.show();
		}
	}

}
