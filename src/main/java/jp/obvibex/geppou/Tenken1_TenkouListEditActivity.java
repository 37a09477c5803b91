/*
 * Lets the user add, edit, move or delete an entry of the weather list, the mode being
 * systemData.mode 0 to 3. makeList builds a display list from listTenkou, and a tap on a row opens
 * a CheckDialog that asks for confirmation. In add and move modes, selectable slot rows are
 * interleaved with the existing entries, so every even row is a slot and row / 2 is an index into
 * listTenkou. OKButtonHandler either opens the edit screen or changes listTenkou in place and
 * returns to the list screen. The finish button writes systemData to the tenken file and returns
 * to backActivity.
 */
package jp.obvibex.geppou;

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

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.ButtonHandlerBase;
import jp.obvibex.flamework.CheckDialog;
import jp.obvibex.flamework.TenkouArrayAdapter;
import jp.obvibex.flamework.ViewHolder;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.TenkouData;

public class Tenken1_TenkouListEditActivity extends BaseActivity {

	ListView listView;

	/**
	 * Set by the click listener in mode 2 and read by OKButtonHandler. It holds the slot index
	 * (row / 2), which is the index in listTenkou before which the moved entry is placed.
	 */
	int moveto_position = 0;
	int movefrom_position = 0;
	/**
	 * In mode 3 the display rows map one-to-one onto listTenkou, so the tapped row is stored
	 * unchanged as the index to remove.
	 */
	int delete_position = 0;

	/**
	 * Holds the same list object as systemData.listTenkou, not a copy. Removals and inserts in
	 * OKButtonHandler therefore change the list inside the systemData that is passed on in the
	 * Intent.
	 */
	ArrayList<TenkouData> listTenkou = null;
	private AlertDialog alertDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.jigyousyolist_edit_activity_layout);
		super.onCreate(savedInstanceState);
		backActivity = Tenken1_TenkouListActivity.class;

		setTitle(systemData);

		movefrom_position = systemData.moveFromPosition;
		listTenkou = systemData.listTenkou;

		// リスト生成
		ArrayList<TenkouData> newlist = new ArrayList<TenkouData>();
		newlist = makeList(newlist, systemData.mode);
		// The anonymous click listener can only read effectively final locals, so it gets the list
		// through this copy of the reference.
		final ArrayList<TenkouData> newlistfinal = newlist;

		// リスト表示
		listView = (ListView) findViewById(R.id.listview);
		final AppendDataAdapter adapter = new AppendDataAdapter(this, newlist);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stored before the selectability check, so a tap on a non-selectable row still
				// overwrites it. Mode 1 uses it directly as a listTenkou index, and mode 0 halves
				// it in OKButtonHandler.
				systemData.positionTenkou=position;

				// 選択できない行なら何もしない
				if (!checkPosition(position, systemData.mode)) {
					return;
				}

				if (systemData.mode == 0) {
					// 追加位置の確認
					CheckDialog checkDialog = new CheckDialog(Tenken1_TenkouListEditActivity.this);
					String string1 = null;
					String string2 = null;
					// Neighbour texts come from the rows just above and below the tapped slot.
					// With entries A and B, the rows are [slot, A, slot, B, slot] (size 5).
					// Tapping row 2 reads rows 1 and 3, giving the "between A and B" message. Row
					// 0 reads only row 1, and row 4 reads only row 3.
					if (position > 0) {
						TenkouData item = (TenkouData) listView.getItemAtPosition(position - 1);
						string1 = item.textTenkou;
					}
					if (position + 1 < newlistfinal.size()) {
						TenkouData item = (TenkouData) listView.getItemAtPosition(position + 1);
						string2 = item.textTenkou;
					}
					// The size is 1 only when listTenkou is empty, leaving a single slot with no
					// neighbours, so a fixed message is shown.
					if (newlistfinal.size() == 1) {
						string1 = "ここに追加します。よろしいですか？";
					} else if (position == 0) {
						string1 = string2 + "の上に追加します。よろしいですか？";
					} else if (position + 1 == newlistfinal.size()) {
						string1 = string1 + "の下に追加します。よろしいですか？";
					} else {
						string1 = string1 + "と" + string2 + "の間に追加します。よろしいですか？";
					}
					TextView tv = new TextView(getBaseContext());
					tv.setTextSize(32.0F);
					tv.setGravity(Gravity.CENTER);
					tv.setTypeface(Typeface.DEFAULT_BOLD);
					tv.setText(string1);
					tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					ArrayList<View> arrayList = new ArrayList<View>();
					arrayList.add(tv);
					checkDialog.CreateDialog("確認", arrayList, new OKButtonHandler("実行"), new CancelButtonHandler("中止"));
					checkDialog.ShowDialog().show();
				} else if (systemData.mode == 1) {
					// 編集の確認
					CheckDialog checkDialog = new CheckDialog(Tenken1_TenkouListEditActivity.this);
					TenkouData item = (TenkouData) listView.getItemAtPosition(position);
					String string = item.textTenkou + "の内容を編集します。よろしいですか？";
					TextView tv = new TextView(getBaseContext());
					tv.setTextSize(32.0F);
					tv.setGravity(Gravity.CENTER);
					tv.setTypeface(Typeface.DEFAULT_BOLD);
					tv.setText(string);
					tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					ArrayList<View> arrayList = new ArrayList<View>();
					arrayList.add(tv);
					checkDialog.CreateDialog("確認", arrayList, new OKButtonHandler("実行"), new CancelButtonHandler("中止"));
					checkDialog.ShowDialog().show();
				} else if (systemData.mode == 2) {
					// 移動先の確認
					moveto_position = position / 2;
					movefrom_position = systemData.moveFromPosition;
					CheckDialog checkDialog = new CheckDialog(Tenken1_TenkouListEditActivity.this);
					String string1 = null;
					String string2 = null;
					if (position > 0) {
						TenkouData item = (TenkouData) listView.getItemAtPosition(position - 1);
						string1 = item.textTenkou;
					}
					if (position + 1 < newlistfinal.size()) {
						TenkouData item = (TenkouData) listView.getItemAtPosition(position + 1);
						string2 = item.textTenkou;
					}
					if (position == 0) {
						string1 = string2 + "の上に移動します。よろしいですか？";
					} else if (position + 1 == newlistfinal.size()) {
						string1 = string1 + "の下に移動します。よろしいですか？";
					} else {
						string1 = string1 + "と" + string2 + "の間に移動します。よろしいですか？";
					}
					TextView tv = new TextView(getBaseContext());
					tv.setTextSize(32.0F);
					tv.setGravity(Gravity.CENTER);
					tv.setTypeface(Typeface.DEFAULT_BOLD);
					tv.setText(string1);
					tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					ArrayList<View> arrayList = new ArrayList<View>();
					arrayList.add(tv);
					checkDialog.CreateDialog("確認", arrayList, new OKButtonHandler("実行"), new CancelButtonHandler("中止"));
					checkDialog.ShowDialog().show();
				} else if (systemData.mode == 3) {
					// 削除の確認
					delete_position = position;
					CheckDialog checkDialog = new CheckDialog(Tenken1_TenkouListEditActivity.this);
					TenkouData item = (TenkouData) listView.getItemAtPosition(position);
					String string = item.textTenkou + "を削除します。よろしいですか？";
					TextView tv = new TextView(getBaseContext());
					tv.setTextSize(32.0F);
					tv.setGravity(Gravity.CENTER);
					tv.setTypeface(Typeface.DEFAULT_BOLD);
					tv.setText(string);
					tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					ArrayList<View> arrayList = new ArrayList<View>();
					arrayList.add(tv);
					checkDialog.CreateDialog("確認", arrayList, new OKButtonHandler("実行"), new CancelButtonHandler("中止"));
					checkDialog.ShowDialog().show();
				}
			}
		});

		Button buttonSetti = (Button) findViewById(R.id.button_finish);
		buttonSetti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The whole systemData is saved before leaving, so every change made through
				// OKButtonHandler in this screen is written at this point.
				DataManager.writeTenken(Tenken1_TenkouListEditActivity.this, systemData, systemData.tenkenFileName);

				Intent intent = new Intent(getBaseContext(), backActivity);
				intent.putExtra("data", systemData);
				startActivity(intent);

				finish();
			}
		});

		setFinishFlag();
	}

	/**
	 * Fills newlist according to mode and shows a hint toast. Modes 0 and 2 produce 2n+1 rows (a
	 * slot before each entry plus a final slot), and modes 1 and 3 produce one row per entry. Any
	 * other mode leaves the list empty.
	 */
	private ArrayList<TenkouData> makeList(ArrayList<TenkouData> newlist, int mode) {
		if (mode == 0) {
			// 追加
			customToast( getBaseContext(), "情報", "追加する場所を選択してください", Toast.LENGTH_SHORT).show();
			for (TenkouData data : listTenkou) {
				// 各天候の前
				newlist.add(new TenkouData("ここに追加する", R.drawable.crsq_blue256, TenkouArrayAdapter.color_darkslategray, TenkouArrayAdapter.color_lightcyan));
				newlist.add(new TenkouData(data.textTenkou, null, TenkouArrayAdapter.color_black, TenkouArrayAdapter.color_white));
			}
			// 最後
			newlist.add(new TenkouData("ここに追加する", R.drawable.crsq_blue256, TenkouArrayAdapter.color_darkslategray, TenkouArrayAdapter.color_lightcyan));

		} else if (mode == 1) {
			// 編集
			customToast( getBaseContext(), "情報", "編集する天候を選択してください", Toast.LENGTH_SHORT).show();
			for (TenkouData data : listTenkou) {
				newlist.add(new TenkouData(data.textTenkou, R.drawable.crsq_green256, TenkouArrayAdapter.color_darkgreen, TenkouArrayAdapter.color_mintcream));
			}
		} else if (mode == 2) {

			// 移動
			customToast( getBaseContext(), "情報", "移動先を選択してください", Toast.LENGTH_SHORT).show();
			for (TenkouData data : listTenkou) {
				// 各天候の前
				newlist.add(new TenkouData("ここに移動する", R.drawable.crsq_orange256, TenkouArrayAdapter.color_saddlebrown, TenkouArrayAdapter.color_seashell));
				newlist.add(new TenkouData(data.textTenkou, null, TenkouArrayAdapter.color_black, TenkouArrayAdapter.color_white));
			}
			// 最後
			newlist.add(new TenkouData("ここに移動する", R.drawable.crsq_orange256, TenkouArrayAdapter.color_saddlebrown, TenkouArrayAdapter.color_seashell));

		} else if (mode == 3) {
			// 削除
			customToast( getBaseContext(), "情報", "削除する天候を選択してください", Toast.LENGTH_SHORT).show();
			for (TenkouData data : listTenkou) {
				newlist.add(new TenkouData(data.textTenkou, R.drawable.crsq_red256, TenkouArrayAdapter.color_darkred, TenkouArrayAdapter.color_mintcream));
			}
		}
		return newlist;
	}

	/**
	 * Reuses row views through a ViewHolder kept in the view tag, so findViewById runs only when a
	 * new row is inflated.
	 */
	public class AppendDataAdapter extends TenkouArrayAdapter {
		public AppendDataAdapter(Context context, ArrayList<TenkouData> newlist) {
			super(context, newlist);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.henatukilist_list_edit_layout, parent, false);

				holder = new ViewHolder();
				holder.textView_Title = (TextView) convertView.findViewById(R.id.henatukimei);
				holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			TenkouData data = (TenkouData) getItem(position);
			holder.textView_Title.setText(data.textTenkou);
			// The icon is cleared when a row has no image, so a recycled view that last showed a
			// slot row does not keep that slot's icon.
			if (data.getImage() != null) holder.iconView.setImageResource(data.getImage());
			else holder.iconView.setImageDrawable(null);
			// Colours are applied only when present. Every row built by makeList supplies both
			// colours, so each recycled view is recoloured.
			if (data.getTextColor() != null) holder.textView_Title.setTextColor(data.getTextColor());
			if (data.getBgColor() != null) convertView.setBackgroundColor(data.getBgColor());

			return convertView;
		}
	}

	// 追加・移動モードでは挿入位置の行だけ選択できる
	private boolean checkPosition(int position, int mode) {
		boolean bret = true;
		// Odd rows are existing entries in modes 0 and 2. With rows [slot, A, slot, B, slot], rows
		// 1 and 3 return false, while modes 1 and 3 accept any row.
		if (mode == 0) {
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

	// メッセージダイアログ
	private void showDialog() {
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setTitle("情報");
		dlg.setMessage("");
		dlg.show();
	}


    /**
     * Runs when 実行 is chosen in the confirmation dialog, acting on the mode and the positions
     * stored by the click listener.
     */
    private class OKButtonHandler extends  ButtonHandlerBase{
        public OKButtonHandler(String button) {
			super(button);
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// 実行を選んだ場合の処理
			if (systemData.mode == 0) {
				// Converts the tapped row into the insertion index before the edit screen receives
				// systemData. For example, row 4 becomes index 2.
				systemData.positionTenkou /= 2;
				Intent intent = new Intent(getBaseContext(), Tenken1_TenkouEditActivity.class);
				intent.putExtra("data", systemData);
				startActivity(intent);
			} else if (systemData.mode == 1) {
				Intent intent = new Intent(getBaseContext(), Tenken1_TenkouEditActivity.class);
				intent.putExtra("data", systemData);
				startActivity(intent);
			} else if (systemData.mode == 2) {
				// Removing the entry first shifts every later index down by one, so a target after
				// the source is decremented. For example, in [A, B, C], moving A (index 0) to slot
				// 3 gives [B, C] after removal, the target becomes 2, and the result is [B, C, A].
				// Moving C (index 2) to slot 0 needs no adjustment and gives [C, A, B].
				TenkouData item = listTenkou.get(movefrom_position);
				listTenkou.remove(movefrom_position);
				if (movefrom_position<moveto_position) moveto_position--;
				listTenkou.add(moveto_position, item);

				// This path does not call DataManager.writeTenken. The changed list travels to the
				// list screen inside systemData.
				Intent intent = new Intent(getBaseContext(), Tenken1_TenkouListActivity.class);
				intent.putExtra("data", systemData);
				startActivity(intent);
			} else if (systemData.mode == 3) {
				listTenkou.remove(delete_position);

				Intent intent = new Intent(getBaseContext(), Tenken1_TenkouListActivity.class);
				intent.putExtra("data", systemData);
				startActivity(intent);
			}
			// Runs after every branch, including an unmatched mode, so confirming always closes
			// this screen.
			finish();
		}
    }

    /**
     * Its onClick does nothing, so choosing 中止 leaves the positions, the list and the screen as
     * they were.
     */
    private class CancelButtonHandler extends  ButtonHandlerBase{
        public CancelButtonHandler(String button) {
			super(button);
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
        }
    }
}
