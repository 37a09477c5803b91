/*
 * Lists the registered business sites from systemData.listJigyousyo so the user can start an
 * inspection on one, and offers a menu for adding, editing, reordering or deleting sites. onCreate
 * clears the inspection state and wires the list and the settings button. Choosing reorder first
 * runs showDialog to pick the site to move, then asks for confirmation before continuing. Every
 * path out of this screen passes systemData as the "data" extra to the next activity and then
 * finishes this one. setInfoDialog builds the help dialog content.
 */
package jp.obvibex.geppou;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.ButtonHandlerBase;
import jp.obvibex.flamework.CheckDialog;
import jp.obvibex.flamework.JigyoujyouArrayAdapter;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.Data.TenkenData;
import jp.obvibex.geppou.jigyousyo.JigyousyoListEditActivity;

public class GenbaShashinListActivity extends BaseActivity {
	/**
	 * Set true when a touch scroll begins and false when scrolling goes idle; other scroll states
	 * leave it unchanged.
	 */
	boolean bListViewScrollBusy;
	/**
	 * The position of each entry is stored as systemData.mode, so the order matters: index 2,
	 * "事業場を並替え", is the one that opens the site picker instead of going straight to the edit
	 * screen.
	 */
	CharSequence[] items = { "事業場を追加", "事業場を編集", "事業場を並替え","事業場を削除" };
	/**
	 * Holds the site picker built in showDialog so OKButtonHandler can dismiss it; it stays null
	 * until reorder is chosen.
	 */
	private AlertDialog alertDialog = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.setJigyoujyouListActivity(true);
		this.setLayout(R.layout.genbashashinlist_activity_layout);
		super.onCreate(savedInstanceState);

		// 戻るリンク先画面クラスを設定
		backActivity = MainActivity.class;
		// 画面状態を初期化
		systemData.tenkenData = new TenkenData();
		systemData.tenkenFileName = null;

		// これは現場写真一覧
		ListView listView = (ListView) this.findViewById(R.id.listview);
		JigyoujyouArrayAdapter jigyosyoAdapter = new JigyoujyouArrayAdapter(
				this, systemData.listJigyousyo);
		listView.setAdapter(jigyosyoAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes systemData.listJigyousyo, the same list the adapter shows,
				// so the next screen finds the chosen site through systemData rather than through
				// a separate extra.
				systemData.positionJigyousyo = position;
				Intent intent = new Intent(getBaseContext(),
						Tenken0_MenuActivity.class);
				intent.putExtra("data", systemData);
				startActivity(intent);
				finish();
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView abslistview,
					int iScrollState) {
				// A fling state matches neither case, so after a fling the flag stays true until
				// the list reaches idle.
				switch (iScrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					bListViewScrollBusy = true;
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					bListViewScrollBusy = false;
					break;
				}
			}
			@Override
			public void onScroll(AbsListView abslistview, int iFirstVisibleItem,
					int iVisibleItemCount, int iTotalItemCount) {
			}
		});
		// ここから事業場編集関連ボタン
		Button buttonSetti = (Button) this.findViewById(R.id.button_settei);
		buttonSetti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(
						GenbaShashinListActivity.this)
						.setIcon(R.drawable.icon)
						.setTitle("事業場を編集")
						.setPositiveButton("中止", null)
						.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog, int item) {
								// The index runs from 0 to 3 in the order of items; for example,
								// "事業場を編集" stores 1.
								systemData.mode = item;
								// Reorder needs a source site before the edit screen can open, so
								// it shows the picker and does not launch the activity here.
								if (item == 2) {
									customToast(
											getBaseContext(),
											"情報",
											"移動する事業場を選択してください。", 0)
											.show();
									showDialog();
								} else {
									Intent intent1 = new Intent(
											getBaseContext(), JigyousyoListEditActivity.class);
									intent1.putExtra("data", systemData);
									startActivity(intent1);
									finish();
								}
								}
						}).show();
			}
		});

		setFinishFlag();
	}
	
	/**
	 * Shows the sites in a second list inside an AlertDialog. Tapping one records it and opens a
	 * CheckDialog; only that dialog's OK button leaves this screen.
	 */
	private void showDialog() {
		// ListViewをダイアログとして表示する
		ListView listViewDialog = new ListView(this);
		JigyoujyouArrayAdapter jigyosyoAdapter = new JigyoujyouArrayAdapter(
				this,  systemData.listJigyousyo);
		listViewDialog.setAdapter(jigyosyoAdapter);
		listViewDialog.setScrollingCacheEnabled(false);
		listViewDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Recorded before confirmation. If the user cancels and taps another site, this
				// value is overwritten, so the last confirmed tap is the one that counts.
				systemData.moveFromPosition = position;
				JigyousyoData data = (JigyousyoData)listViewDialog.getItemAtPosition(position);
				
		    	final CheckDialog dialog_check= new CheckDialog(GenbaShashinListActivity.this);               	
               	TextView tv = new TextView(getBaseContext());
               	tv.setTextSize(32);
               	tv.setGravity(Gravity.CENTER);
               	tv.setTypeface(Typeface.DEFAULT_BOLD);
               	// The message shows the site's title followed by its subtitle in parentheses, then
               	// asks whether to move it.
               	tv.setText(data.getTextTitle() + " (" + data.getTextSubTitle() + ")を移動します。よろしいですか？");
               	tv.setLayoutParams( new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));

               	ArrayList<View> listview = new ArrayList<View>();
               	listview.add(tv);
               		
                // OK goes on to the edit screen. Cancel does nothing, which leaves the picker open
                // for another choice.
                dialog_check.CreateDialog("確認", listview, new OKButtonHandler("実行"),
				new CancelButtonHandler("中止")
				);
                dialog_check.ShowDialog().show();
			}
		});
		// Kept in the field because OKButtonHandler must close this dialog before leaving the
		// activity.
		alertDialog = new AlertDialog.Builder(this).setTitle("事業場選択")
				.setPositiveButton("中止", null).setView(listViewDialog)
				.create();
		alertDialog.show();
	}
	
	private class OKButtonHandler extends ButtonHandlerBase {
		public OKButtonHandler(String strButtonText) {
			super(strButtonText);
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			alertDialog.dismiss();
			// Sets mode to 2, the reorder index in items. The edit screen therefore receives that
			// mode together with moveFromPosition.
			systemData.mode = 2;
			Intent intent2 = new Intent(getBaseContext(),
					JigyousyoListEditActivity.class);
			intent2.putExtra("data", systemData);
			startActivity(intent2);
			finish();
		}
	}

	/**
	 * Its empty onClick makes no change to systemData and keeps the picker showing.
	 */
	private class CancelButtonHandler extends ButtonHandlerBase {
		public CancelButtonHandler(String strButtonText) {
			super(strButtonText);
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	@Override
	protected void setInfoDialog() {
		ImageView image1 = new ImageView(this);
		image1.setImageResource(R.drawable.manual_1_gyousyalist);
		image1.setScaleType(ImageView.ScaleType.MATRIX);

		// The matrix is reset and then scaled by 0.8. image2 reuses this same matrix, so both
		// pictures draw at 80 percent; for example, a 1000-pixel-wide image draws 800 pixels wide.
		Matrix matrix = image1.getImageMatrix();
		float scale = 0.8f;
		matrix.reset();
		matrix.postScale(scale, scale);

		image1.setImageMatrix(matrix);
		image1.setAdjustViewBounds(true);

		TextView tv1 = new TextView(getBaseContext());
		tv1.setTextSize(28);
		tv1.setGravity(Gravity.LEFT);
		tv1.setTypeface(Typeface.DEFAULT_BOLD);
		tv1.setText("①「事業場一覧」…\n登録されている事業場の一覧が表示されます。点検を行う事業場を押してください。一覧内の背景色が灰色の事業場は、今月の点検を完了していることを意味します。");
		tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		TextView tv2 = new TextView(getBaseContext());
		tv2.setTextSize(28);
		tv2.setGravity(Gravity.LEFT);
		tv2.setTypeface(Typeface.DEFAULT_BOLD);
		tv2.setText("②「事業場を編集」…\n事業場の新規登録、登録情報の変更、事業場一覧の並べ替え、事業場の削除を行う場合は、ここを押します。以下にこのボタンを押した時に表示される画面を図示します。\n\n");
		tv2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		ImageView image2 = new ImageView(this);
		image2.setImageResource(R.drawable.manual_1_2_gyousyalist);
		image2.setScaleType(ImageView.ScaleType.MATRIX);
		image2.setImageMatrix(matrix);
		image2.setAdjustViewBounds(true);

		TextView tv3 = new TextView(getBaseContext());
		tv3.setTextSize(28);
		tv3.setGravity(Gravity.LEFT);
		tv3.setTypeface(Typeface.DEFAULT_BOLD);
		tv3.setText("③[事業場を追加]…\n事業場を新規登録する場合には、ここを選択してください。\n"
				+ "④[事業場を編集]…\n"
				+ "登録済みの事業場の情報を変更する場合は、ここを選択してください。\n" + "⑤[事業場を並替え]…\n"
				+ "事業場一覧に表示されている事業場の表示順を変える場合は、ここを選択してください。\n" + "⑥[事業場を削除]…\n"
				+ "事業場を削除する場合は、ここを選択してください。");
		tv3.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		// The help dialog shows the views in the order they are added: the list screenshot, its
		// two explanations, the edit-menu screenshot, and then the menu entry descriptions.
		ArrayList<View> listview = new ArrayList<View>();
		listview.add(image1);
		listview.add(tv1);
		listview.add(tv2);
		listview.add(image2);
		listview.add(tv3);
		helpDialog.CreateDialog("操作説明", listview);
	}


}
