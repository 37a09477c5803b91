/*
 * Shows the power-company list in one of four modes taken from systemData.mode (0 add, 1 edit, 2
 * move, 3 delete) and acts on the row the user picks. onCreate builds a display list with
 * makeList, binds it through AppendDataAdapter and shows a CheckDialog when a row is tapped.
 * OKButtonHandler then applies the choice. Add and edit hand off to DenryokugaisyaEditActivity.
 * Move and delete change the shared list, save it with RyokinManager.writeDenryokugaisya and go
 * back to DenryokugaisyaListActivity. In add and move modes the display rows are not the data
 * rows: data index k sits at display position 2k+1, with placeholder rows at the even positions.
 */
package jp.obvibex.geppou.denryokugaisya;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.ryokin.RyokinManager;

public class DenryokugaisyaListEditActivity extends BaseActivity {
	/*変数準備*/

	// リストビューを生成するためのメンバ
	ListView listView;
	final CharSequence[] items = { "電力会社を追加", "電力会社を編集", "電力会社を並替え", "電力会社を削除" };

	private AlertDialog alertDialog = null;

	//移動後の場所を保持するフィールド
	int moveto_position = 0;
	//移動元の場所を保持するフィールド
	int movefrom_position = 0;
	//削除場所を保持するフィールド
	int delete_position = 0;

	/**
	 * Holds the same ArrayList object as systemData.listDenryokugaisyaData, so the remove and add
	 * calls in OKButtonHandler change the list that is later saved and passed on in the Intent.
	 */
	ArrayList<DenryokugaisyaData> listDenryokugiasya = null;

	/********************
	 * onCreate時の処理
	 */
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.jigyousyolist_edit_activity_layout);
		super.onCreate(savedInstanceState);

		/*backButton用の設定*/
		this.backActivity = DenryokugaisyaListActivity.class;

		//移動元の場所を取得しておく
		movefrom_position = systemData.moveFromPosition;

		//電力会社リストの再設定
		listDenryokugiasya = systemData.listDenryokugaisyaData;

		//ArrayListをもらって、新しいListに変更する
		ArrayList<DenryokugaisyaData> newlist = new ArrayList<DenryokugaisyaData>();
		// makeList fills newlist with the rows for the current mode and also shows the mode's hint
		// toast. For n companies it returns 2n+1 rows in modes 0 and 2, and n rows in modes 1 and
		// 3.
		newlist = makeList(newlist, systemData.mode);
		// A final reference is needed so the anonymous click listener below can read the display
		// list's size.
		final ArrayList<DenryokugaisyaData> newlistfinal = newlist;

		// カスタムAdapter生成(newlistを使うことで、新しいりストを実現する
		listView = (ListView) findViewById(R.id.listview);
		// The adapter shows the display list, not listDenryokugiasya, so
		// listView.getItemAtPosition works with display positions.
		listView.setAdapter(new AppendDataAdapter(this, newlist));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					final View view,
					final int position,
					long id) {
				//ポジションを保持しておく
				systemData.positionDenryokugaisya = position;

				//追加・移動時は奇数ポジションを選択できないように制限
				if (checkPosition(position, systemData.mode)) {
					// The tapped display position has already been stored in
					// systemData.positionDenryokugaisya. OKButtonHandler reads it from there after
					// the dialog, and in mode 0 converts it to a data index.
					if (systemData.mode == 0) {
						//電力会社追加

						// ここでCheckDialogを使おう
						final CheckDialog checkDialog = new CheckDialog(DenryokugaisyaListEditActivity.this);

						//ラベルを生成する
						String strMessage1 = null;
						String strMessage2 = null;

						// In add mode the neighbours of an even placeholder position are company
						// rows. For example, with companies A and B, tapping position 2 gives A
						// from position 1 and B from position 3.
						if (position > 0) {
							DenryokugaisyaData data = (DenryokugaisyaData) listView.getItemAtPosition(position - 1); // positionをもとにデータを取得
							strMessage1 = data.getTextDenryokugaisyaMei();
						}
						if (position + 1 < newlistfinal.size()) {
							DenryokugaisyaData data2 = (DenryokugaisyaData) listView.getItemAtPosition(position + 1); // positionをもとにデータを取得
							strMessage2 = data2.getTextDenryokugaisyaMei();
						}
						// This size check must come first. With no companies the display list
						// holds only one placeholder, strMessage2 stays null, and the position ==
						// 0 branch would otherwise build its text from null.
						if (newlistfinal.size() == 1) {
							strMessage1 = "ここに追加します。よろしいですか？";
						} else if (position == 0) {
							strMessage1 = strMessage2 + "の上に追加します。よろしいですか？";
						} else if (position + 1 == newlistfinal.size()) {
							strMessage1 = strMessage1 + "の下に追加します。よろしいですか？";
						} else {
							strMessage1 = strMessage1 + "と" + strMessage2 + "の間に追加します。よろしいですか？";
						}
						final String strMessage = strMessage1;

						// The confirmation text is put into a TextView and handed to CheckDialog
						// as its only content view, together with OK ("実行") and cancel ("中止")
						// handlers.
						TextView tv = new TextView(getBaseContext());
						tv.setTextSize(32f);
						tv.setGravity(Gravity.CENTER);
						tv.setTypeface(Typeface.DEFAULT_BOLD);
						tv.setText(strMessage);
						tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
						ArrayList<View> arrayList = new ArrayList<View>();
						arrayList.add(tv);
						checkDialog.CreateDialog("確認", arrayList, new OKButtonHandler(
								"実行"), new CancelButtonHandler("中止"));
						checkDialog.ShowDialog().show();
					} else if (systemData.mode == 1) {
						//電力会社編集
						// ここでCheckDialogを使おう
						final CheckDialog checkDialog = new CheckDialog(DenryokugaisyaListEditActivity.this);
						// In edit mode makeList adds one row per company, so the display position
						// equals the data index.
						DenryokugaisyaData data = (DenryokugaisyaData) listView.getItemAtPosition(position); // positionをもとにデータを取得

						//ラベルを生成する
						String strMessage = data.getTextDenryokugaisyaMei() + "の内容を編集します。よろしいですか？";

						TextView tv = new TextView(getBaseContext());
						tv.setTextSize(32f);
						tv.setGravity(Gravity.CENTER);
						tv.setTypeface(Typeface.DEFAULT_BOLD);
						tv.setText(strMessage);
						tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
						ArrayList<View> arrayList = new ArrayList<View>();
						arrayList.add(tv);
						checkDialog.CreateDialog("確認", arrayList, new OKButtonHandler(
								"実行"), new CancelButtonHandler("中止"));
						checkDialog.ShowDialog().show();

					} else if (systemData.mode == 2) {

						//電力会社の移動

						//移動先の場所を取得しておく
						moveto_position = position / 2; //positionを2で割ればもとにもどる
						// The source index is read again from systemData at tap time, so the move
						// uses the current value rather than the one copied in onCreate.
						movefrom_position = DenryokugaisyaListEditActivity.this.systemData.moveFromPosition;

						// ここでCheckDialogを使おう
						final CheckDialog checkDialog = new CheckDialog(DenryokugaisyaListEditActivity.this);

						//ラベルを生成する
						String strMessage1 = null;
						String strMessage2 = null;

						if (position > 0) {
							DenryokugaisyaData data = (DenryokugaisyaData) listView.getItemAtPosition(position - 1); // positionをもとにデータを取得
							strMessage1 = data.getTextDenryokugaisyaMei();
						}
						if (position + 1 < newlistfinal.size()) {
							DenryokugaisyaData data2 = (DenryokugaisyaData) listView.getItemAtPosition(position + 1); // positionをもとにデータを取得
							strMessage2 = data2.getTextDenryokugaisyaMei();
						}
						// For [A,B,C], the display is P0,A1,P2,B3,P4,C5,P6. Tapping 0 reads "Aの上",
						// tapping 6 reads "Cの下", and tapping 4 reads "BとCの間".
						if (position == 0) {
							strMessage1 = strMessage2 + "の上に移動します。よろしいですか？";
						} else if (position + 1 == newlistfinal.size()) {
							strMessage1 = strMessage1 + "の下に移動します。よろしいですか？";
						} else {
							strMessage1 = strMessage1 + "と" + strMessage2 + "の間に移動します。よろしいですか？";
						}
						final String strMessage = strMessage1;

						TextView tv = new TextView(getBaseContext());
						tv.setTextSize(32f);
						tv.setGravity(Gravity.CENTER);
						tv.setTypeface(Typeface.DEFAULT_BOLD);
						tv.setText(strMessage);
						tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
						ArrayList<View> arrayList = new ArrayList<View>();
						arrayList.add(tv);
						checkDialog.CreateDialog("確認", arrayList, new OKButtonHandler(
								"実行"), new CancelButtonHandler("中止"));
						checkDialog.ShowDialog().show();

					} else if (systemData.mode == 3) {
						//電力会社の削除

						//削除する場所を取得しておく
						delete_position = position;

						// ここでCheckDialogを使おう
						final CheckDialog checkDialog = new CheckDialog(DenryokugaisyaListEditActivity.this);

						// In delete mode display rows map one to one onto data rows, so
						// delete_position can later be used directly as the index into
						// listDenryokugiasya.
						DenryokugaisyaData data = (DenryokugaisyaData) listView.getItemAtPosition(position); // positionをもとにデータを取得

						//ラベルを生成する
						String strMessage = data.getTextDenryokugaisyaMei() + "を削除します。よろしいですか？";

						TextView tv = new TextView(getBaseContext());
						tv.setTextSize(32f);
						tv.setGravity(Gravity.CENTER);
						tv.setTypeface(Typeface.DEFAULT_BOLD);
						tv.setText(strMessage);
						tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
						ArrayList<View> arrayList = new ArrayList<View>();
						arrayList.add(tv);
						checkDialog.CreateDialog("確認", arrayList, new OKButtonHandler(
								"実行"), new CancelButtonHandler("中止"));
						checkDialog.ShowDialog().show();
					}//モード別処理
				}//奇数制限
			}//クリックイベント終わり
		});//アイテムクリックリスナー終わり

		/*完了ボタン動作*/
		Button buttonSetti = (Button) findViewById(R.id.button_finish);
		// The finish button saves the current shared list and returns to the list screen without
		// applying any pending selection.
		buttonSetti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//リストを保存する
				RyokinManager.writeDenryokugaisya(DenryokugaisyaListEditActivity.this, DenryokugaisyaListEditActivity.this.systemData.listDenryokugaisyaData);

				//電力会社一覧に移動する
				Intent intent = new Intent(getBaseContext(),
						DenryokugaisyaListActivity.class);
				// The whole systemData, including the possibly changed list, is passed as the
				// "data" extra so the list screen starts from the same state.
				intent.putExtra("data", systemData);
				startActivity(intent);
				finish();
			}
		});

		// 終了時に呼び出すように設定する。
		setFinishFlag();
	}//oncreate終わり

	/************
	 * 様々なモードにおける表示設定
	 * @param newlist
	 * @param mode
	 * @return
	 */
	private ArrayList<DenryokugaisyaData> makeList(
			ArrayList<DenryokugaisyaData> newlist, int mode) {

		/*メッセージ追加と同時に、データの追加も行う*/
		//追加モード
		if (mode == 0) {
			//メッセージ
			this.customToast(getBaseContext(), "情報", "追加する場所を選択してください", Toast.LENGTH_SHORT).show();
			//データ追加
			for (DenryokugaisyaData data : listDenryokugiasya) {
				// Each company row is preceded by a selectable placeholder that carries an icon
				// and colours. The company row itself has no icon and uses black on white.
				newlist.add(new DenryokugaisyaData("ここに追加する", null,
						R.drawable.crsq_blue256, DenryokugaisyaArrayAdapter.color_darkslategray,
						DenryokugaisyaArrayAdapter.color_lightcyan));
				newlist.add(new DenryokugaisyaData(data.getTextDenryokugaisyaMei(),
						null, null,
						DenryokugaisyaArrayAdapter.color_black,
						DenryokugaisyaArrayAdapter.color_white));
			}//追加
			// A trailing placeholder allows adding after the last company. It also means an empty
			// source list still yields one row.
			newlist.add(new DenryokugaisyaData("ここに追加する", null,
					R.drawable.crsq_blue256, DenryokugaisyaArrayAdapter.color_darkslategray,
					DenryokugaisyaArrayAdapter.color_lightcyan));
		} else if (mode == 1) {
			//編集モード
			//メッセージ
			this.customToast(getBaseContext(), "情報", "編集する電力会社を選択してください", Toast.LENGTH_SHORT).show();
			//データ追加
			for (DenryokugaisyaData data : listDenryokugiasya) {
				// Edit rows copy only the name and use green styling; the other fields of the
				// source data are not carried over.
				newlist.add(new DenryokugaisyaData(data.getTextDenryokugaisyaMei(),
						null, R.drawable.crsq_green256,
						DenryokugaisyaArrayAdapter.color_darkgreen,
						DenryokugaisyaArrayAdapter.color_mintcream));
			}//追加
		} else if (mode == 2) {
			//移動モード
			//メッセージ
			this.customToast(getBaseContext(), "情報", "移動先を選択してください", Toast.LENGTH_SHORT).show();
			//データ追加
			for (DenryokugaisyaData data : listDenryokugiasya) {
				// Move mode uses the same even/odd layout as add mode, with orange placeholders,
				// so position / 2 later gives the target insertion index.
				newlist.add(new DenryokugaisyaData("ここに移動する", null,
						R.drawable.crsq_orange256, DenryokugaisyaArrayAdapter.color_saddlebrown,
						DenryokugaisyaArrayAdapter.color_seashell));
				newlist.add(new DenryokugaisyaData(data.getTextDenryokugaisyaMei(), null,
						null, DenryokugaisyaArrayAdapter.color_black,
						DenryokugaisyaArrayAdapter.color_white));
			}//追加
			newlist.add(new DenryokugaisyaData("ここに移動する", null,
					R.drawable.crsq_orange256, DenryokugaisyaArrayAdapter.color_saddlebrown,
					DenryokugaisyaArrayAdapter.color_seashell));
		} else if (mode == 3) {
			//削除モード
			//メッセージ
			this.customToast(getBaseContext(), "情報", "削除する電力会社を選択してください", Toast.LENGTH_SHORT).show();
			//データ追加
			for (DenryokugaisyaData data : listDenryokugiasya) {
				// Delete rows copy only the name and use red styling, one per company.
				newlist.add(new DenryokugaisyaData(data.getTextDenryokugaisyaMei(),
						null, R.drawable.crsq_red256,
						DenryokugaisyaArrayAdapter.color_darkred,
						DenryokugaisyaArrayAdapter.color_mintcream));
			}//追加
		}

		//リストを返す
		return newlist;
	}

	/***************
	 * 偶数ポジションであることのチェック処理
	 * @return
	 */
	private boolean checkPosition(int position, int mode) {
		// Edit and delete modes accept every position, because every row there is a company.
		boolean bret = true;

		//追加・並べ替え時は偶数だけ有効
		if (mode == 0) {
			// Odd positions in add mode are the existing company rows, so they are rejected and
			// the tap does nothing.
			if (position % 2 != 0) {
				bret = false;
			}
		} else if (mode == 2) {
			if (position % 2 != 0) {
				bret = false;
			}
		}

		return bret;
	}

	/************
	 * 情報ダイアログを表示する処理
	 */
	private void showDialog() {
		AlertDialog.Builder dlg;

		dlg = new AlertDialog.Builder(this);
		dlg.setTitle("情報");
		String strMessage = "";
		dlg.setMessage(strMessage);
		dlg.show();

	}

	/********************
	 * アダプタクラスのオーバーライド
	 */
	public class AppendDataAdapter extends DenryokugaisyaArrayAdapter {
		//コンストラクタ
		public AppendDataAdapter(Context context, List<DenryokugaisyaData> objects) {
			// The cast requires the passed list to be an ArrayList at runtime; any other List type
			// throws ClassCastException.
			super(context, (ArrayList<DenryokugaisyaData>) objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Standard view recycling: a new row inflates the edit layout and caches its views in
			// a ViewHolder tag, and a recycled row reuses them.
			if (convertView == null) {
				//レイアウトのxmlを設定
				convertView = inflater.inflate(R.layout.denryokugaisyalist_list_edit_layout,
						parent, false);
				holder = new ViewHolder();

				//TextView
				holder.textView_Title = (TextView) convertView.findViewById(R.id.denryokugaisyamei);
				//画像ビュー
				holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
				//Tagに保存
				convertView.setTag(holder);
			} else { // if (convertView ! = null)のとき
				//Tagから取得
				holder = (ViewHolder) convertView.getTag();
			}//if(view)

			//表示するデータの取得
			DenryokugaisyaData data = (DenryokugaisyaData) getItem(position);
			holder.textView_Title.setText(data.getTextDenryokugaisyaMei());
			//イメージ画像セット
			if (data.getImage() != null) {
				holder.iconView.setImageResource(data.getImage());
			} else {
				holder.iconView.setImageDrawable(null);
			}
			//TextColorセット
			if (data.getTextColor() != null) {
				holder.textView_Title.setTextColor(data.getTextColor());
			}
			//BackgroundColorセット
			if (data.getBgColor() != null) {
				convertView.setBackgroundColor(data.getBgColor());
			}
			return convertView;
		}
	}

	//選択後の処理
	private class OKButtonHandler extends ButtonHandlerBase {
		public OKButtonHandler(String button) {
			super(button);
		}

		/**
		 * Runs when the user confirms. Mode 0 halves the display position into a data insertion
		 * index (display 4 gives index 2) before opening the edit screen. Mode 1 passes the
		 * position unchanged. Every branch ends by finishing this activity.
		 */
		public void onClick(DialogInterface dialog, int which) {
			//ここで編集ロックを解除しておく
			DenryokugaisyaListEditActivity.this.systemData.flgEditLock = false;

			//ここで画面処理

			if (systemData.mode == 0) {

				//表示上の位置をデータ上の位置に戻す
				DenryokugaisyaListEditActivity.this.systemData.positionDenryokugaisya = DenryokugaisyaListEditActivity.this.systemData.positionDenryokugaisya / 2;

				Intent intent = new Intent(DenryokugaisyaListEditActivity.this.getBaseContext(), DenryokugaisyaEditActivity.class);
				//値を渡す
				intent.putExtra("data", DenryokugaisyaListEditActivity.this.systemData);
				startActivity(intent);
			} else if (systemData.mode == 1) {

				Intent intent = new Intent(DenryokugaisyaListEditActivity.this.getBaseContext(), DenryokugaisyaEditActivity.class);
				//値を渡す
				intent.putExtra("data", DenryokugaisyaListEditActivity.this.systemData);
				startActivity(intent);
			} else if (systemData.mode == 2) {

				//移動元のデータを取得する
				DenryokugaisyaData data = listDenryokugiasya.get(movefrom_position);
				//移動元のデータを削除する
				listDenryokugiasya.remove(movefrom_position);

				// Removing the source shifts later items left, so a forward target must drop by
				// one. For [A,B,C] moving A (from 0) to display 4 (target 2): after removal the
				// list is [B,C], the target becomes 1, and the result is [B,A,C].
				if (movefrom_position < moveto_position) {
					moveto_position--;
				}

				//移動先の場所に追加する
				listDenryokugiasya.add(moveto_position, data);

				//リストを保存する
				RyokinManager.writeDenryokugaisya(DenryokugaisyaListEditActivity.this, DenryokugaisyaListEditActivity.this.systemData.listDenryokugaisyaData);

				//電力会社一覧に移動する
				Intent intent = new Intent(DenryokugaisyaListEditActivity.this.getBaseContext(),
						DenryokugaisyaListActivity.class);
				intent.putExtra("data", DenryokugaisyaListEditActivity.this.systemData);
				startActivity(intent);
			} else if (systemData.mode == 3) {

				//削除する
				listDenryokugiasya.remove(delete_position);

				//リストを保存する
				RyokinManager.writeDenryokugaisya(DenryokugaisyaListEditActivity.this, DenryokugaisyaListEditActivity.this.systemData.listDenryokugaisyaData);

				//電力会社一覧に移動する
				Intent intent = new Intent(DenryokugaisyaListEditActivity.this.getBaseContext(),
						DenryokugaisyaListActivity.class);
				// Deletion has already changed the shared list and been saved, so the list screen
				// receives the list without the removed company.
				intent.putExtra("data", DenryokugaisyaListEditActivity.this.systemData);
				startActivity(intent);
			}

			//処理終了
			finish();
		}
	}

	/**
	 * The cancel handler makes no change, so the list and the current mode stay as they were and
	 * the user can pick another row.
	 */
	private class CancelButtonHandler extends ButtonHandlerBase {
		public CancelButtonHandler(String button) {
			super(button);
		}


		public void onClick(DialogInterface dialog, int which) {
			//ここでなにもしない
		}
	}//ボタン終わり
}
