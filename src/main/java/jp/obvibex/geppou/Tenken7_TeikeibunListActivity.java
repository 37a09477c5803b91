/*
 * Shows the inspection's stored fixed phrases in a list and routes each user choice to an editing
 * screen. The list object is the one held in the shared systemData, which every navigation passes
 * on as the "data" extra after setting mode and the relevant positions, and each such navigation
 * finishes this activity. A settings menu picks the action by index; for reordering, an entry is
 * chosen in a dialog and confirmed before the list editor opens. Going back writes the list to
 * storage first.
 */
package jp.obvibex.geppou;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.ButtonHandlerBase;
import jp.obvibex.flamework.CheckDialog;
import jp.obvibex.flamework.TenkenTeikeibunArrayAdapter;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.TeikeibunData;

public class Tenken7_TeikeibunListActivity extends BaseActivity {
	/**
	 * Set by the scroll listener: true on touch scrolling, false when idle; a fling leaves it
	 * unchanged.
	 */
	boolean bListViewScrollBusy;
	/**
	 * The order of these labels matters, because the tapped index is stored directly as
	 * systemData.mode, so index 2 means reorder.
	 */
	CharSequence[] items = { "定型文を追加", "定型文を編集",
			"定型文を並替え", "定型文を削除", };
	ArrayList<TeikeibunData> tenkeibunList = null;
	private AlertDialog alertDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.tenken_teikeibun_list_activity_layout);
		super.onCreate(savedInstanceState);
		// This is a reference to the same list in systemData, so what the back button saves is
		// that shared list.
		tenkeibunList = systemData.listTenkenTeikeibun;
		backActivity = Tenken7_KijiActivity.class;

		ListView listView = (ListView) findViewById(R.id.listview);
		// With no list, no adapter or item click handler is attached, but the scroll listener and
		// settings button are still set up.
		if( tenkeibunList != null ) {
			TenkenTeikeibunArrayAdapter adapter = new TenkenTeikeibunArrayAdapter(
					this, tenkeibunList);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// 99 marks editing the single tapped phrase, distinct from the menu modes 0 to
					// 3.
					systemData.mode = 99;
					systemData.positionTenkou = position;
					Intent intent = new Intent(getBaseContext(),
							Tenken7_TeikeibunEditActivity.class);
					intent.putExtra("data", systemData);
					startActivity(intent);
					finish();
				}
			});
		}

		// スクロール中かどうかを記録する
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					bListViewScrollBusy = false;
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					bListViewScrollBusy = true;
					break;
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

		// 設定ボタンの設定
		Button buttonSetti = (Button) findViewById(R.id.henatuki_button_settei);
		buttonSetti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(Tenken7_TeikeibunListActivity.this)
						.setIcon(R.drawable.icon).setTitle("定型文を編集")
						.setPositiveButton("中止", null)
						.setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								// For example, tapping "定型文を削除" stores mode 3 and opens the list
								// editor with it.
								systemData.mode = item;
								// Reordering needs a source entry first, so instead of navigating
								// it opens the selection dialog and keeps mode 2 for later.
								if (item == 2) {
									customToast(
											getBaseContext(),
											"情報",
											"移動する定型文を選択してください。",
											Toast.LENGTH_SHORT).show();
									showDialog();
								} else {
									Intent intent = new Intent(
											getBaseContext(),
											Tenken7_TeikeibunListEditActivity.class);
									intent.putExtra("data", systemData);
									startActivity(intent);
									finish();
								}
							}
						}).show();
			}
		});

		setFinishFlag();
	}

	// 移動する定型文の選択ダイアログ
	private void showDialog() {
		final ListView listView = new ListView(this);

		TenkenTeikeibunArrayAdapter adapter = new TenkenTeikeibunArrayAdapter(
				this, tenkeibunList);
		listView.setAdapter(adapter);
		listView.setScrollingCacheEnabled(false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Recorded before confirmation; if the user cancels, the selection dialog stays
				// open and a new pick overwrites this value.
				systemData.moveFromPosition = position;
				TeikeibunData entry = (TeikeibunData) listView
						.getItemAtPosition(position); // 選択項目を取得する

				// 移動します。よろしいですか？
				CheckDialog checkDialog = new CheckDialog(
						Tenken7_TeikeibunListActivity.this);
				TextView textView = new TextView(getBaseContext());
				textView.setTextSize(32.0f);
				textView.setGravity(Gravity.CENTER);
				textView.setTypeface(Typeface.DEFAULT_BOLD);
				textView.setText(entry.getTeikeibun().text + "を移動します。よろしいですか？");
				textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				ArrayList<View> layouts = new ArrayList<View>();
				layouts.add(textView);
				checkDialog.CreateDialog("確認", layouts, new OKButtonHandler("実行"),
						new CancelButtonHandler("中止"));
				// The selection dialog stays open behind the confirmation, so OK has to dismiss
				// it.
				checkDialog.ShowDialog().show();
			}
		});
		this.alertDialog = new AlertDialog.Builder(this).setTitle("定型文選択")
				.setPositiveButton("中止", null).setView(listView).create();
		this.alertDialog.show();
	}

	// 中止ボタン
	private class CancelButtonHandler extends ButtonHandlerBase {
		public CancelButtonHandler(String button) {
			super(button);
		}

		public void onClick(DialogInterface dialog, int which) {
			// 何もしない
		}
	}

	// OKボタン
	private class OKButtonHandler extends ButtonHandlerBase {
		public OKButtonHandler(String button) {
			super(button);
		}

		public void onClick(DialogInterface dialog, int which) {
			// Closes the selection dialog kept in the field by showDialog before leaving the
			// activity.
			alertDialog.dismiss();

			// Sets mode to reorder again, so the list editor gets mode 2 together with the
			// moveFromPosition chosen earlier.
			systemData.mode = 2;
			Intent intent = new Intent(getBaseContext(),
					Tenken7_TeikeibunListEditActivity.class);
			intent.putExtra("data", systemData);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void OnClick_BackButton() {
		// Saves the phrase list, including any changes made through systemData, before the base
		// class handles navigation back.
		DataManager.writeTenkenTeikeibun(this, tenkeibunList);
		super.OnClick_BackButton();
	}

}
