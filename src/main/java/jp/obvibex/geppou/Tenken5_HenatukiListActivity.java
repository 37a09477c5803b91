/*
 * Shows the transformer entries of the inspection data and routes to the screens that change them.
 * Tapping a row sets systemData.mode to 99 and sets positionHenatuki, then opens the single-entry
 * editor. The settings button offers add, edit, reorder and delete, storing the chosen index as
 * systemData.mode before opening the list editor. Reorder first opens a picker dialog, records the
 * chosen row in moveFromPosition and asks for confirmation; only the OK handler moves on. Each
 * navigation passes systemData as the "data" extra and finishes this activity.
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
import jp.obvibex.geppou.Data.HenatukiArrayAdapter;
import jp.obvibex.geppou.Data.HenatukiData;

public class Tenken5_HenatukiListActivity extends BaseActivity {

	/**
	 * Picker dialog built by showDialog and dismissed by OKButtonHandler, so the OK handler relies
	 * on showDialog having run first.
	 */
	private AlertDialog alertDialog = null;

	ArrayList<HenatukiData> listHenatuki = null;

	/**
	 * Order matters: the tapped index becomes systemData.mode, so 0 is add, 1 edit, 2 reorder and
	 * 3 delete.
	 */
	CharSequence[] items = {"変圧器を追加",
			 "変圧器を編集", "変圧器を並替え",
			"変圧器を削除" };

	/**
	 * Written only by the scroll listener: true while the user drags, false once idle; a fling
	 * leaves it unchanged.
	 */
	boolean bListViewScrollBusy;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.tenken_henatuki_list_activity_layout);
		super.onCreate(savedInstanceState);

		listHenatuki = systemData.tenkenData.getHenatukiData();
		backActivity = Tenken0_MenuActivity.class;
		setTitle(systemData);
		// Item をセットしたArrayAdapterを生成
		ListView listView = (ListView) findViewById(R.id.listview);
		// With no list, no adapter or tap listener is set, so the list view stays empty and no row
		// can be opened.
		if (listHenatuki != null) {
			HenatukiArrayAdapter adapter = new HenatukiArrayAdapter(this,
					listHenatuki);
			adapter.setFinish(true);
			listView.setAdapter(adapter);
			// タップリスナーを追加
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Any nonzero mode makes the editor load the existing entry at
					// positionHenatuki instead of creating one.
					systemData.mode = 99;
					systemData.positionHenatuki = position;
					Intent intent = new Intent(getBaseContext(),
							Tenken5_HenatukiEditActivity.class);
					intent.putExtra("data", systemData);
					startActivity(intent);
					finish();
				}
			});
		}
		// スクロールリスナーを追加
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView abslistview,
					int iScrollState) {
				switch (iScrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					bListViewScrollBusy = false;
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					bListViewScrollBusy = true;
					break;
				}
			}

			@Override
			public void onScroll(AbsListView abslistview,
					int iFirstVisibleItem, int iVisibleItemCount,
					int iTotalItemCount) {
			}
		});

		Button buttonSetti = (Button) findViewById(R.id.henatuki_button_settei);
		buttonSetti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				new AlertDialog.Builder(Tenken5_HenatukiListActivity.this)
						.setIcon(R.drawable.icon)
						.setTitle("変圧器を編集")
						.setPositiveButton("中止", null)
						.setItems(items, //
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int item) {
										systemData.mode = item;
										// Reorder needs a row chosen first, so it opens the picker
										// instead of leaving; the other three choices go straight
										// to the list editor.
										if (item == 2) {

											customToast(
													getBaseContext(),
													"情報",
													"移動する変圧器を選択してください。",
													Toast.LENGTH_SHORT).show();

											showDialog();
										} else {


											Intent intentt = new Intent(getBaseContext(),
													Tenken5_HenatukiListEditActivity.class);
											intentt.putExtra("data", systemData);
											startActivity(intentt);
											finish();
										}
									}
								}) //
						.show();
			}
		});

		setFinishFlag();
	}

	private void showDialog() {

		final ListView listView = new ListView(this);
		// Falls back to an empty list so the picker still opens when there is no data.
		listView.setAdapter(new HenatukiArrayAdapter(this,
				listHenatuki != null ? listHenatuki : new ArrayList<HenatukiData>()));
		listView.setScrollingCacheEnabled(false);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> items, View view,
					int position, long id) {

				// Recorded before confirmation, so after a cancel it keeps this value until
				// another row is picked.
				systemData.moveFromPosition = position;

				HenatukiData item = ((HenatukiData) listView
						.getItemAtPosition(position));

				// ---- 確認ダイアログの作成
				CheckDialog checkDialog = new CheckDialog(
						Tenken5_HenatukiListActivity.this);
				// ---- 表示するTextViewの作成
				TextView textView = new TextView(getBaseContext());
				textView.setTextSize(32);
				textView.setGravity(Gravity.CENTER);
				textView.setTypeface(Typeface.DEFAULT_BOLD);
				textView.setText(item.getTextHenatukiMei().text + "を移動します。よろしいですか？");
				textView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				// ---- Viewの作成
				ArrayList<View> views = new ArrayList<View>();
				// ---- viewのadd
				views.add(textView);
				// ---- キャプションの指定とボタンの設定
				checkDialog.CreateDialog("確認", views, new OKButtonHandler(
						"実行"), new CancelButtonHandler("中止"));
				// ---- ダイアログの表示
				checkDialog.ShowDialog().show();

			}
		});

		alertDialog = new AlertDialog.Builder(Tenken5_HenatukiListActivity.this)
				.setTitle("変圧器選択")
				.setPositiveButton("中止", null)
				.setView(listView).create();
		alertDialog.show();
	}

	private class OKButtonHandler extends ButtonHandlerBase {
		public OKButtonHandler(String Button) {
			super(Button);
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			alertDialog.dismiss();

			// Mode is set to 2 again here, so the list editor is sure to see reorder when it
			// opens.
			systemData.mode = 2;
			Intent intentt = new Intent(getBaseContext(),
					Tenken5_HenatukiListEditActivity.class);
			intentt.putExtra("data", systemData);
			startActivity(intentt);
			finish();
		}
	}

	private class CancelButtonHandler extends ButtonHandlerBase {
		public CancelButtonHandler(String Button) {
			super(Button);
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Does nothing: the picker dialog stays open, and moveFromPosition keeps the last row
			// picked.
			return;
		}
	}

}
