/*
 * Shows the entries of systemData.listJigyousyo and moves to another screen based on what the user
 * picks. Tapping a row stores its position and opens Tenken0_MenuActivity. The edit button's menu
 * stores the chosen index in systemData.mode and opens JigyousyoListEditActivity. Reorder (index
 * 2) is the exception: it first asks which entry to move, through showDialog and a confirmation.
 * Every navigation passes systemData as the "data" extra and finishes this screen, while
 * setInfoDialog fills the help dialog with two scaled images and three texts.
 */
package jp.obvibex.geppou.jigyousyo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.ButtonHandlerBase;
import jp.obvibex.flamework.CheckDialog;
import jp.obvibex.flamework.JigyoujyouArrayAdapter;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.Data.TenkenData;
import jp.obvibex.geppou.MainActivity;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Tenken0_MenuActivity;

/**
 * 事業場一覧画面
 * 
 */
public class JigyousyoListActivity extends BaseActivity {
	/** リストビューのスクロールステータス */
	boolean bListViewScrollBusy;

	/**
	 * 画面生成時の処理<br>
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setJigyoujyouListActivity(true);
		setLayout(R.layout.jigyousyolist_activity_layout);

		super.onCreate(savedInstanceState);

		// 戻り先画面を設定する
		this.backActivity = MainActivity.class;

		// Cleared on each visit, so the row picked next starts with empty check data and no file
		// name.
		systemData.tenkenData = new TenkenData();
		systemData.tenkenFileName = null;


		// リストビューに対して事業場情報が入ったデータを渡す
		ListView listView1 = (ListView) findViewById(R.id.listview);
		// リストビューにアダプタを設定
		JigyoujyouArrayAdapter adapter = new JigyoujyouArrayAdapter(this, systemData.listJigyousyo);
		// The adapter is built over systemData.listJigyousyo itself, so a row position indexes
		// straight into that list.
		listView1.setAdapter(adapter);

		// リストビューにイベントをセット
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// 選択した事業場のポジションをセットする

				systemData.positionJigyousyo = position;

				// 次の画面を表示する
				Intent intent = new Intent(getBaseContext(), Tenken0_MenuActivity.class);
				// putExtra with an object requires SystemData to be Serializable or Parcelable; it
				// travels under the key "data".
				intent.putExtra("data", systemData);
				startActivity(intent);
				// 現在の画面を終了する
				finish();
			}
		});

		// ************
		// リストビューのスクロールイベントの設定
		// ************
		listView1.setOnScrollListener(new AbsListView.OnScrollListener() {

			// スクロール状態変化イベント
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Idle clears bListViewScrollBusy and touch scrolling sets it; a fling leaves it
				// as it was.
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					bListViewScrollBusy = false;
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					bListViewScrollBusy = true;
					break;

				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;
				default:
					return;
				}
			}

			// スクロール変化イベント
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		// 編集ボタン押下時のイベントを付け加える(項目追加など)
		Button buttonSetti = (Button) findViewById(R.id.button_settei);
		// Opens a menu built from items; the positive button only closes it.
		buttonSetti.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// 編集メニューを表示する
				new AlertDialog.Builder(JigyousyoListActivity.this)
						.setIcon(R.drawable.icon)
						.setTitle("事業場を編集")
						.setPositiveButton("中止", null)
						.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int item) {
								// The index follows the items array: 0 add, 1 edit, 2 reorder, 3
								// delete; choosing the third entry, for example, stores 2.
								systemData.mode = item;

								// 並替えの場合は移動する事業場を選択するダイアログを表示する
								if (item == 2) {
									customToast(getBaseContext(), "情報", "移動する事業場を選択してください。",
											Toast.LENGTH_SHORT).show();
									// For reorder, the edit screen opens only after a row is
									// picked and confirmed.
									showDialog();
								} else {
									// その他の編集は事業場リスト編集画面へ
									Intent intent = new Intent(getBaseContext(), JigyousyoListEditActivity.class);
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

	/** アラートダイアログ */
	private AlertDialog alertDialog = null;

	/**
	 * 事業場選択ダイアログ<br>
	 */
	private void showDialog() {

		ListView listView = new ListView(this);
		// A second adapter over the same list, so rows and positions match the main list.
		listView.setAdapter(new JigyoujyouArrayAdapter(this, systemData.listJigyousyo));

		listView.setScrollingCacheEnabled(false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> items, View view, int position, long id) {

				// 事業場のポジションを取得
				systemData.moveFromPosition = position;

				// 選択したアイテムを取得
				JigyousyoData item = (JigyousyoData) listView.getItemAtPosition(position);

				CheckDialog checkDialog = new CheckDialog(JigyousyoListActivity.this);

				TextView msg = new TextView(getBaseContext());
				msg.setTextSize(32);
				msg.setGravity(Gravity.CENTER);
				msg.setTypeface(Typeface.DEFAULT_BOLD);
				msg.setText(item.getTextTitle() + " (" + item.getTextSubTitle() + ")を移動します。よろしいですか？");
				msg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				ArrayList<View> listWidget = new ArrayList<View>();
				listWidget.add(msg);
				// OK leads to the edit screen; cancel's handler does nothing, so the selection
				// dialog stays open for another pick.
				checkDialog.CreateDialog("確認", listWidget, new OKButtonHandler("実行"), new CancelButtonHandler("中止"));
				checkDialog.ShowDialog().show();
			}
		});

		// Kept in a field because OKButtonHandler must dismiss it.
		alertDialog = new AlertDialog.Builder(this).setTitle("事業場選択").setPositiveButton("中止", null).setView(listView)
				.create();

		alertDialog.show();
	}

	/** 移動確認ダイアログの中止ボタン押下時の処理 */
	private class CancelButtonHandler extends ButtonHandlerBase {
		public CancelButtonHandler(String button) {
			super(button);
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	/** 移動確認ダイアログの実行ボタン押下時の処理 */
	private class OKButtonHandler extends ButtonHandlerBase {
		public OKButtonHandler(String button) {
			super(button);
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Closes the selection dialog before leaving the screen.
			alertDialog.dismiss();

			// Set again here even though the menu click already stored 2, so this path always
			// reaches the edit screen in reorder mode.
			systemData.mode = 2;

			// 事業場リスト編集画面へ
			Intent intent = new Intent(getBaseContext(), JigyousyoListEditActivity.class);
			intent.putExtra("data", systemData);
			startActivity(intent);
			finish();
		}
	}

	/** 編集メニューの項目 */
	CharSequence[] items = { "事業場を追加", "事業場を編集", "事業場を並替え", "事業場を削除" };

	/**
	 * ヘルプダイアログを設定する<br>
	 */
	@Override
	protected void setInfoDialog() {

		// 説明画像(Image)の設定
		ImageView image = new ImageView(this);
		image.setImageResource(R.drawable.manual_1_gyousyalist);
		image.setScaleType(ImageView.ScaleType.MATRIX);
		// The view's matrix is reset and scaled to 0.8 on both axes; the MATRIX scale type makes
		// the image draw with it.
		Matrix m = image.getImageMatrix();
		float scale = 0.8f;
		m.reset();
		m.postScale(scale, scale);
		image.setImageMatrix(m);
		image.setAdjustViewBounds(true);

		// 説明文(TextView)の設定
		TextView tv = new TextView(getBaseContext());
		tv.setTextSize(28);
		tv.setGravity(Gravity.LEFT);
		tv.setTypeface(Typeface.DEFAULT_BOLD);
		tv.setText("①「事業場一覧」…\n" + "登録されている事業場の一覧が表示されます。点検を行う事業場を押してください。"
				+ "一覧内の背景色が灰色の事業場は、今月の点検を完了していることを意味します。");
		tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// 説明文(TextView)の設定
		TextView tv2 = new TextView(getBaseContext());
		tv2.setTextSize(28);
		tv2.setGravity(Gravity.LEFT);
		tv2.setTypeface(Typeface.DEFAULT_BOLD);
		tv2.setText("②「事業場を編集」…\n"
				+ "事業場の新規登録、登録情報の変更、事業場一覧の並べ替え、事業場の削除を行う場合は、ここを押します。"
				+ "以下にこのボタンを押した時に表示される画面を図示します。\n\n");
		tv2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// 説明画像(Image)の設定
		ImageView image2 = new ImageView(this);
		image2.setImageResource(R.drawable.manual_1_2_gyousyalist);
		image2.setScaleType(ImageView.ScaleType.MATRIX);
		// Reuses the same Matrix object, so the second image also draws at 0.8 scale.
		image2.setImageMatrix(m);
		image2.setAdjustViewBounds(true);

		// 説明文(TextView)の設定
		TextView tv3 = new TextView(getBaseContext());
		tv3.setTextSize(28);
		tv3.setGravity(Gravity.LEFT);
		tv3.setTypeface(Typeface.DEFAULT_BOLD);
		tv3.setText("③[事業場を追加]…\n事業場を新規登録する場合には、ここを選択してください。\n"
				+ "④[事業場を編集]…\n登録済みの事業場の情報を変更する場合は、ここを選択してください。\n"
				+ "⑤[事業場を並替え]…\n事業場一覧に表示されている事業場の表示順を変える場合は、ここを選択してください。\n"
				+ "⑥[事業場を削除]…\n事業場を削除する場合は、ここを選択してください。");
		tv3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		ArrayList<View> listWidget = new ArrayList<View>();
		listWidget.add(image);
		listWidget.add(tv);
		listWidget.add(tv2);
		listWidget.add(image2);
		listWidget.add(tv3);
		// Widgets appear in list order: first image, first text, second text, second image, third
		// text.
		super.helpDialog.CreateDialog("操作説明", listWidget);
	}

}
