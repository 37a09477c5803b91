/*
 * Shows the company list in one of four editing modes taken from systemData.mode: 0 adds, 1 edits,
 * 2 moves and 3 deletes. onCreate reads the shared list and the move source from systemData,
 * makeList builds a display list for the mode, and the click handler filters the tapped row with
 * checkPosition, stores positions in fields and opens a CheckDialog. On confirmation
 * OKButtonHandler either passes systemData on to EditActivity (modes 0 and 1) or reorders or
 * removes entries in the shared list, saves it with DataManager and returns to ListActivity, then
 * closes this screen. The finish button saves the list as it stands and returns to ListActivity.
 */
package jp.obvibex.geppou.list;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.ButtonHandlerBase;
import jp.obvibex.flamework.CheckDialog;
import jp.obvibex.flamework.DenryokugaisyaArrayAdapter;
import jp.obvibex.flamework.ViewHolder;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.R;

/**
 *
 * 電力会社リスト編集画面。
 *
 * リストから編集モードで遷移させられる
 *
 */
public class ListEditActivity extends BaseActivity {

	ListView listView;

	final CharSequence[] items = { "事業場を追加", "事業場を編集", "事業場を並替え",
			"事業場を削除" };

	private AlertDialog alertDialog = null;

	// リストアイテムクリック時の移動先位置、移動元位置
	int moveto_position = 0;
	int movefrom_position = 0;
	/**
	 * List index of the company chosen in mode 3, which equals its display position because that
	 * mode shows one row per company.
	 */
	int delete_position = 0;

	// 全事業場データ
	ArrayList<DenryokugaisyaData> listDenryokugiasya = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.jigyousyolist_edit_activity_layout);

		super.onCreate(savedInstanceState);
		// 戻り先のアクティビティクラスをセットしておく
		backActivity = ListActivity.class;

		// ListActivityからの連絡内容

		// 移動元の位置
		movefrom_position = systemData.moveFromPosition;
		// 全事業場リスト情報
		listDenryokugiasya = systemData.listDenryokugaisyaData;

		// 画面表示用リスト
		ArrayList<DenryokugaisyaData> newlist = new ArrayList<DenryokugaisyaData>();

		// makeList also shows the mode's hint toast; in modes 0 and 2 the result has 2n+1 rows for
		// n companies, in modes 1 and 3 it has n rows.
		newlist = makeList(newlist, systemData.mode);
		// Final copy so the anonymous click listener can read the display list's size.
		final ArrayList<DenryokugaisyaData> newlistfinal = newlist;

		listView = (ListView) findViewById(R.id.listview);

		// Adapterを作成
		listView.setAdapter(new AppendDataAdapter(this, newlist));

		// リストにOnItemClickListenerを設定
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// システムデータに保持させておく

				// 選択された電力会社の位置
				systemData.positionDenryokugaisya = position;

				// Odd rows in modes 0 and 2 are company names rather than slots, so a tap on them
				// does nothing.
				if (checkPosition(position, systemData.mode)) {

					if (systemData.mode == 0) {

						CheckDialog checkDialog = new CheckDialog(
								ListEditActivity.this);

						String string1 = null;
						String string2 = null;

						// In modes 0 and 2 the neighbours of a slot are name rows, so string1 and
						// string2 hold the companies above and below, or stay null at either end.
						if (position > 0) {
							DenryokugaisyaData item = (DenryokugaisyaData) listView
									.getItemAtPosition(position - 1);
							string1 = item.getTextDenryokugaisyaMei();
						}

						if (position + 1 < newlistfinal.size()) {
							DenryokugaisyaData item = (DenryokugaisyaData) listView
									.getItemAtPosition(position + 1);
							string2 = item.getTextDenryokugaisyaMei();
						}

						// With no companies the display list holds only the single bottom slot, so
						// neither neighbour exists and a plain message is used.
						if (newlistfinal.size() == 1) {
							string1 = "ここに追加します。よろしいですか？";
						} else if (position == 0) {
							string1 = string2 + "の上に追加します。よろしいですか？";
						} else if (position + 1 == newlistfinal.size()) {
							string1 = string1 + "の下に追加します。よろしいですか？";
						} else {
							string1 = string1 + "と" + string2
									+ "の間に追加します。よろしいですか？";
						}

						TextView tv = new TextView(
								ListEditActivity.this.getBaseContext());
						tv.setTextSize(32f);
						tv.setGravity(Gravity.CENTER);
						tv.setTypeface(Typeface.DEFAULT_BOLD);
						tv.setText(string1);
						tv.setLayoutParams(new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));

						ArrayList<View> arrayList = new ArrayList<View>();
						arrayList.add(tv);

						checkDialog.CreateDialog("確認", arrayList,
								new OKButtonHandler("実行"),
								new CancelButtonHandler("中止"));
						checkDialog.ShowDialog().show();

					} else if (systemData.mode == 1) {

						// Modes 1 and 3 show one row per company, so the display position reads
						// the company directly.
						CheckDialog checkDialog = new CheckDialog(
								ListEditActivity.this);

						DenryokugaisyaData item = (DenryokugaisyaData) listView
								.getItemAtPosition(position);
						String string = item.getTextDenryokugaisyaMei()
								+ "の内容を編集します。よろしいですか？";

						TextView tv = new TextView(
								ListEditActivity.this.getBaseContext());
						tv.setTextSize(32f);
						tv.setGravity(Gravity.CENTER);
						tv.setTypeface(Typeface.DEFAULT_BOLD);
						tv.setText(string);
						tv.setLayoutParams(new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));

						ArrayList<View> arrayList = new ArrayList<View>();
						arrayList.add(tv);

						checkDialog.CreateDialog("確認", arrayList,
								new OKButtonHandler("実行"),
								new CancelButtonHandler("中止"));
						checkDialog.ShowDialog().show();

					} else if (systemData.mode == 2) {

						// 表示リストの位置を電力会社リストの添字に揃える
						moveto_position = position / 2;
						// Re-read on every tap, so a move always starts from the source that
						// ListActivity stored.
						movefrom_position = systemData.moveFromPosition;

						CheckDialog checkDialog = new CheckDialog(
								ListEditActivity.this);

						String string1 = null;
						String string2 = null;

						if (position > 0) {
							DenryokugaisyaData item = (DenryokugaisyaData) listView
									.getItemAtPosition(position - 1);
							string1 = item.getTextDenryokugaisyaMei();
						}

						if (position + 1 < newlistfinal.size()) {
							DenryokugaisyaData item = (DenryokugaisyaData) listView
									.getItemAtPosition(position + 1);
							string2 = item.getTextDenryokugaisyaMei();
						}

						// Position 0 and the last position are the top and bottom slots, which
						// have only one neighbour.
						if (position == 0) {
							string1 = string2 + "の上に移動します。よろしいですか？";
						} else if (position + 1 == newlistfinal.size()) {
							string1 = string1 + "の下に移動します。よろしいですか？";
						} else {
							string1 = string1 + "と" + string2
									+ "の間に移動します。よろしいですか？";
						}

						TextView tv = new TextView(
								ListEditActivity.this.getBaseContext());
						tv.setTextSize(32f);
						tv.setGravity(Gravity.CENTER);
						tv.setTypeface(Typeface.DEFAULT_BOLD);
						tv.setText(string1);
						tv.setLayoutParams(new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));

						ArrayList<View> arrayList = new ArrayList<View>();
						arrayList.add(tv);

						checkDialog.CreateDialog("確認", arrayList,
								new OKButtonHandler("実行"),
								new CancelButtonHandler("中止"));
						checkDialog.ShowDialog().show();

					} else if (systemData.mode == 3) {

						delete_position = position;

						CheckDialog checkDialog = new CheckDialog(
								ListEditActivity.this);

						DenryokugaisyaData item = (DenryokugaisyaData) listView
								.getItemAtPosition(position);
						String string = item.getTextDenryokugaisyaMei()
								+ "を削除します。よろしいですか？";

						TextView tv = new TextView(
								ListEditActivity.this.getBaseContext());
						tv.setTextSize(32f);
						tv.setGravity(Gravity.CENTER);
						tv.setTypeface(Typeface.DEFAULT_BOLD);
						tv.setText(string);
						tv.setLayoutParams(new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));

						ArrayList<View> arrayList = new ArrayList<View>();
						arrayList.add(tv);

						checkDialog.CreateDialog("確認", arrayList,
								new OKButtonHandler("実行"),
								new CancelButtonHandler("中止"));
						checkDialog.ShowDialog().show();

					}
				}
			}
		});


		Button buttonSetti = (Button) this.findViewById(R.id.button_finish);

		buttonSetti.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Saves the shared list as it stands and hands systemData to ListActivity under
				// the "data" extra, the same key the OK handler uses.
				DataManager.writeDenryokugaisya(ListEditActivity.this,
						systemData.listDenryokugaisyaData);

				Intent intent = new Intent(getBaseContext(),
						ListActivity.class);
				intent.putExtra("data", systemData);
				startActivity(intent);
				// 閉じる
				finish();
			}
		});

		setFinishFlag();

	}

	// 新しいリストを作る
	private ArrayList<DenryokugaisyaData> makeList(
			ArrayList<DenryokugaisyaData> newlist, int mode) {

		// The mode 0 and mode 2 bottom slots pass the same icon as their other slots.
		if (mode == 0) {
			customToast(getBaseContext(), "情報", "追加する場所を選択してください", Toast.LENGTH_SHORT)
					.show();

			// 電力会社を追加するボタンを作る

			for (DenryokugaisyaData data : listDenryokugiasya) {
				newlist.add(new DenryokugaisyaData("ここに追加する", null,
						R.drawable.crsq_blue256,
						DenryokugaisyaArrayAdapter.color_darkslategray,
						DenryokugaisyaArrayAdapter.color_lightcyan));

				// Name rows between slots copy only the company name and have no icon.
				newlist.add(new DenryokugaisyaData(
						data.getTextDenryokugaisyaMei(), null, null,
						DenryokugaisyaArrayAdapter.color_black,
						DenryokugaisyaArrayAdapter.color_white));

			}

			// 最下部
			newlist.add(new DenryokugaisyaData("ここに追加する", null,
					R.drawable.crsq_blue256,
					DenryokugaisyaArrayAdapter.color_darkslategray,
					DenryokugaisyaArrayAdapter.color_lightcyan));

		} else if (mode == 1) {
			customToast(getBaseContext(), "情報", "編集する電力会社を選択してください",
					Toast.LENGTH_SHORT).show();

			for (DenryokugaisyaData data : listDenryokugiasya) {
				newlist.add(new DenryokugaisyaData(
						data.getTextDenryokugaisyaMei(), null,
						R.drawable.crsq_green256,
						DenryokugaisyaArrayAdapter.color_darkgreen,
						DenryokugaisyaArrayAdapter.color_mintcream));
			}
		} else if (mode == 2) {
			customToast(getBaseContext(), "情報", "移動先を選択してください",
					Toast.LENGTH_SHORT).show();

			for (DenryokugaisyaData data : listDenryokugiasya) {
				newlist.add(new DenryokugaisyaData("ここに移動する", null,
						R.drawable.crsq_orange256,
						DenryokugaisyaArrayAdapter.color_saddlebrown,
						DenryokugaisyaArrayAdapter.color_seashell));

				newlist.add(new DenryokugaisyaData(
						data.getTextDenryokugaisyaMei(), null, null,
						DenryokugaisyaArrayAdapter.color_black,
						DenryokugaisyaArrayAdapter.color_white));

			}

			// 最下部
			newlist.add(new DenryokugaisyaData("ここに移動する", null,
					R.drawable.crsq_orange256,
					DenryokugaisyaArrayAdapter.color_saddlebrown,
					DenryokugaisyaArrayAdapter.color_seashell));

		} else if (mode == 3) {
			customToast(getBaseContext(), "情報", "削除する電力会社を選択してください",
					Toast.LENGTH_SHORT).show();

			for (DenryokugaisyaData data : listDenryokugiasya) {
				newlist.add(new DenryokugaisyaData(
						data.getTextDenryokugaisyaMei(), null,
						R.drawable.crsq_red256,
						DenryokugaisyaArrayAdapter.color_darkred,
						DenryokugaisyaArrayAdapter.color_mintcream));
			}
		}
		// For a mode other than 0 to 3 no rows are added and the empty list passed in comes back
		// unchanged.
		return newlist;
	}

	// 選択行のチェック
	private boolean checkPosition(int position, int mode) {
		// Modes 1, 3 and any other mode accept every position.
		boolean bret = true;

		// 選択位置チェック
		if (mode == 0) {
			// 奇数番目は電力会社名なので処理しない
			if (position % 2 != 0) {
				bret = false;
			}
		} else if (mode == 2) {
			// 奇数番目は電力会社名なので処理しない
			if (position % 2 != 0) {
				bret = false;
			}
		}
		return bret;
	}

	/**
	 * アラートダイアログ
	 */
	private void showDialog() {
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setTitle("情報");
		dlg.setMessage("");
		dlg.show();
	}

	/**
	 *
	 *
	 * 画面のリスト行のレイアウトを制御＝制御のためにAdapterを画面ごとで拡張する必要あり
	 *
	 *
	 */
	public class AppendDataAdapter extends DenryokugaisyaArrayAdapter {

		/**
		 * objects is cast to ArrayList, so a caller must pass an ArrayList, as onCreate does, or
		 * the cast throws ClassCastException.
		 */
		public AppendDataAdapter(Context context, List<DenryokugaisyaData> objects) {
			super(context, (ArrayList<DenryokugaisyaData>) objects);
		}

		/**
		 * Inflates the edit row layout only when no recycled view is given, keeping the title and
		 * icon views in a ViewHolder stored as the view's tag so later calls skip findViewById.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder holder;

			if (view == null) {
				view = inflater.inflate(
						R.layout.denryokugaisyalist_list_edit_layout, parent,
						false);

				// インスタンスを作成
				holder = new ViewHolder();

				holder.textView_Title = (TextView) view
						.findViewById(R.id.denryokugaisyamei);
				holder.iconView = (ImageView) view.findViewById(R.id.icon);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			DenryokugaisyaData data = (DenryokugaisyaData) getItem(position);
			holder.textView_Title.setText(data.getTextDenryokugaisyaMei());
			// A null image clears the icon. Text colour and background are only set when they are
			// non-null, and a recycled view keeps whatever values it was last given for those.
			if (data.getImage() != null) {
				holder.iconView.setImageResource(data.getImage());
			} else {
				holder.iconView.setImageDrawable(null);
			}
			if (data.getTextColor() != null) {
				holder.textView_Title.setTextColor(data.getTextColor());
			}
			if (data.getBgColor() != null) {
				view.setBackgroundColor(data.getBgColor());
			}

			return view;
		}
	}

	private class CancelButtonHandler extends ButtonHandlerBase {
		public CancelButtonHandler(String button) {
			super(button);
		}

		/**
		 * Does nothing, so the list, the stored positions and the screen stay as they were.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	private class OKButtonHandler extends ButtonHandlerBase {
		public OKButtonHandler(String button) {
			super(button);
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

			// Cleared on each confirmation, whatever the mode, before the mode's action runs.
			systemData.flgEditLock = false;

			if (systemData.mode == 0) {

				// Turns the slot's display position into the list index for the new company; slot
				// 4 becomes index 2, between the second and third companies.
				systemData.positionDenryokugaisya = systemData.positionDenryokugaisya / 2;

				Intent intent = new Intent(getBaseContext(),
						EditActivity.class);
				intent.putExtra("data", systemData); // データ受け渡し
				startActivity(intent);

			} else if (systemData.mode == 1) {

				Intent intent = new Intent(getBaseContext(),
						EditActivity.class);
				intent.putExtra("data", systemData); // データ受け渡し
				startActivity(intent);

			} else if (systemData.mode == 2) {

				// The item is taken out before it is reinserted, so indices after the source shift
				// down by one.
				DenryokugaisyaData item = listDenryokugiasya
						.get(movefrom_position);
				listDenryokugiasya.remove(movefrom_position);

				// 上から下に移動するときは自身を削除しているので移動先の添字を一つ下に
				if (movefrom_position < moveto_position) {
					// Example: moving A from index 0 to slot index 2 in [A, B, C] leaves [B, C]
					// after removal, so the target drops to 1 and the result is [B, A, C]. Moving
					// C from 2 to 0 needs no change and gives [C, A, B].
					moveto_position--;
				}

				listDenryokugiasya.add(moveto_position, item);

				// listDenryokugiasya was assigned this same list object in onCreate, so the write
				// saves the reordered order.
				DataManager.writeDenryokugaisya(ListEditActivity.this,
						systemData.listDenryokugaisyaData);

				Intent intent = new Intent(getBaseContext(),
						ListActivity.class);

				intent.putExtra("data", systemData); // データ受け渡し
				startActivity(intent);

			} else if (systemData.mode == 3) {

				// Removes from the shared list, which is the list that is then written and passed
				// back to ListActivity.
				listDenryokugiasya.remove(delete_position);

				DataManager.writeDenryokugaisya(ListEditActivity.this,
						systemData.listDenryokugaisyaData);

				Intent intent = new Intent(getBaseContext(),
						ListActivity.class);

				intent.putExtra("data", systemData); // データ受け渡し
				startActivity(intent);

			}

			// Closes this screen after each confirmation, whichever mode ran.
			finish();

		}
	}

}
