/*
 * Shows the inspection-symbol list in one of four modes taken from systemData.mode (0 add, 1 edit,
 * 2 move, 3 delete) and acts on the row the user confirms. makeList builds a display list for the
 * mode, the click listener checks the tapped row and opens a confirmation dialog, and
 * OKButtonHandler carries out the choice. The click listener stores the move and delete targets in
 * fields that OKButtonHandler reads later. Add and edit go on to the edit screen; move and delete
 * change the shared list in memory and return to the list screen. Only the back button writes the
 * data out through DataManager.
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
import android.view.ViewGroup.LayoutParams;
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
import jp.obvibex.flamework.Item;
import jp.obvibex.flamework.TenkenKigouArrayAdapter;
import jp.obvibex.flamework.ViewHolder;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.TenkenKigouData;

/**
 * 点検記号一覧の編集（追加・編集・移動・削除）画面
 */
public class Tenken6_KigouHensyuListEditActivity extends BaseActivity {

	/** データ一覧 */
	ListView listView;
	/**
	 * Insertion index into listTenkenKigou, not a display position; set to the clicked position
	 * divided by 2 in mode 2.
	 */
	int moveto_position = 0;
	/**
	 * Index of the item being moved, copied from systemData.moveFromPosition; it is read again on
	 * each mode-2 click.
	 */
	int movefrom_position = 0;
	/**
	 * Display position of the row to delete; in mode 3 this equals its index in listTenkenKigou.
	 */
	int delete_position = 0;

	/**
	 * Refers to the same list object as systemData.listTenkenKigou, so moves and deletes made here
	 * travel with systemData in the next Intent.
	 */
	ArrayList<TenkenKigouData> listTenkenKigou = null;

	/** ダイアログ */
	private AlertDialog alertDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.jigyousyolist_edit_activity_layout);
		super.onCreate(savedInstanceState);

		backActivity = jp.obvibex.geppou.Tenken6_KigouHensyuListActivity.class;

		movefrom_position = systemData.moveFromPosition;
		listTenkenKigou = systemData.listTenkenKigou;
		ArrayList<TenkenKigouData> newlist = new ArrayList<TenkenKigouData>();

		newlist = makeList(newlist, systemData.mode);

		// クリック処理から参照する表示用リスト
		final ArrayList<TenkenKigouData> newlistfinal = newlist;

		listView = (ListView) findViewById(R.id.listview);
		// The adapter wraps newlist, so a click position indexes newlist and getItemAtPosition
		// returns the same object as newlistfinal.get.
		listView.setAdapter(new AppendDataAdapter(this, newlist));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TenkenKigouData item;
				String temp_text = "";

				// Recorded for every click, including rejected ones; OKButtonHandler reads it for
				// modes 0 and 1.
				systemData.positionTenkou = position;
				// In modes 0 and 2, odd positions are existing symbols rather than insertion
				// slots, so taps on them are ignored.
				if (checkPosition(position, systemData.mode)){
					if (systemData.mode == 0){
						CheckDialog checkDialog = new CheckDialog(jp.obvibex.geppou.Tenken6_KigouHensyuListEditActivity.this);
						String prev_text = null;
						String next_text = null;
						// A slot at an even position has real symbols at odd neighbours; position
						// 0 has no previous one and the last slot has no next one.
						if (position > 0) {
							item = (TenkenKigouData) listView.getItemAtPosition(position - 1);
							prev_text = item.itemTenkenKigou.text;
						}
						if (position + 1 < newlistfinal.size()) {
							item = (TenkenKigouData) listView.getItemAtPosition(position + 1);
							next_text = item.itemTenkenKigou.text;
						}
						// A size of 1 means listTenkenKigou is empty and only one slot exists, so
						// neither neighbour text is available.
						if (newlistfinal.size() == 1){
							temp_text = "ここに追加します。よろしいですか？";
						}
						else if (position == 0){
							temp_text = next_text + "の上に追加します。よろしいですか？";
						}
						else if(position + 1 == newlistfinal.size() ){
							temp_text = prev_text + "の下に追加します。よろしいですか？";
						}
						else{
							temp_text = prev_text + "と" + next_text + "の間に追加します。よろしいですか？";
						}
						TextView tv = new TextView(getBaseContext());
						tv.setTextSize(32);
						tv.setGravity(Gravity.CENTER);
						tv.setTypeface(Typeface.DEFAULT_BOLD);
						tv.setText(temp_text);
						tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

						ArrayList<View> arrayList = new ArrayList<View>();
						arrayList.add(tv);

						checkDialog.CreateDialog("確認", arrayList
								, new OKButtonHandler("実行")
								, new CancelButtonHandler("中止")
						);

						checkDialog.ShowDialog().show();
					}
					else if( systemData.mode == 1){
						CheckDialog checkDialog = new CheckDialog(jp.obvibex.geppou.Tenken6_KigouHensyuListEditActivity.this);
						item = (TenkenKigouData) listView.getItemAtPosition(position);
						temp_text = item.itemTenkenKigou.text + "の内容を編集します。よろしいですか？";
						TextView tv = new TextView(getBaseContext());
						tv.setTextSize(32);
						tv.setGravity(Gravity.CENTER);
						tv.setTypeface(Typeface.DEFAULT_BOLD);
						tv.setText(temp_text);
						tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

						ArrayList<View> arrayList = new ArrayList<View>();
						arrayList.add(tv);

						checkDialog.CreateDialog("確認", arrayList
								, new OKButtonHandler("実行")
								, new CancelButtonHandler("中止")
						);

						checkDialog.ShowDialog().show();

					}
					else if(systemData.mode == 2){
						// Example: with four symbols the display has positions 0 to 6, and tapping
						// slot 6 gives index 3, between the third and fourth symbols.
						moveto_position = position / 2;

						movefrom_position = systemData.moveFromPosition;

						CheckDialog checkDialog = new CheckDialog(jp.obvibex.geppou.Tenken6_KigouHensyuListEditActivity.this);
						String prev_text = null;
						String next_text = null;
						if (position > 0) {
							item = (TenkenKigouData) listView.getItemAtPosition(position - 1);
							prev_text = item.itemTenkenKigou.text;
						}
						if (position + 1 < newlistfinal.size()) {
							item = (TenkenKigouData) listView.getItemAtPosition(position + 1);
							next_text = item.itemTenkenKigou.text;
						}
						if (position == 0){
							temp_text = next_text + "の上に移動します。よろしいですか？";
						}
						else if(position + 1 == newlistfinal.size() ){
							temp_text = prev_text + "の下に移動します。よろしいですか？";
						}
						else{
							temp_text = prev_text + "と" + next_text + "の間に移動します。よろしいですか？";
						}
						TextView tv = new TextView(getBaseContext());
						tv.setTextSize(32);
						tv.setGravity(Gravity.CENTER);
						tv.setTypeface(Typeface.DEFAULT_BOLD);
						tv.setText(temp_text);
						tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

						ArrayList<View> arrayList = new ArrayList<View>();
						arrayList.add(tv);

						checkDialog.CreateDialog("確認", arrayList
								, new OKButtonHandler("実行")
								, new CancelButtonHandler("中止")
						);

						checkDialog.ShowDialog().show();

					}
					else if(systemData.mode == 3){
						// Display and list indexes match here because mode 3 shows one row per
						// symbol with no slots.
						delete_position = position;

						CheckDialog checkDialog = new CheckDialog(jp.obvibex.geppou.Tenken6_KigouHensyuListEditActivity.this);
						item = (TenkenKigouData) listView.getItemAtPosition(position);
						temp_text = item.itemTenkenKigou.text + "を削除します。よろしいですか？";
						TextView tv = new TextView(getBaseContext());
						tv.setTextSize(32);
						tv.setGravity(Gravity.CENTER);
						tv.setTypeface(Typeface.DEFAULT_BOLD);
						tv.setText(temp_text);
						tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

						ArrayList<View> arrayList = new ArrayList<View>();
						arrayList.add(tv);

						checkDialog.CreateDialog("確認", arrayList
								, new OKButtonHandler("実行")
								, new CancelButtonHandler("中止")
						);

						checkDialog.ShowDialog().show();

					}
				}

			}
		});

		//--------------------------------------------------------------
		// 「戻る」ボタン
		Button buttonSetti = (Button) findViewById(R.id.button_finish);
		buttonSetti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only this path saves; the move and delete handlers change the list in memory
				// only.
				DataManager.writeTenken(Tenken6_KigouHensyuListEditActivity.this, systemData, systemData.tenkenFileName);

				// データ点検ファイル点検記号編集画面へ戻る
				Intent intent = new Intent(getBaseContext(), backActivity);
				intent.putExtra("data", systemData);
				startActivity(intent);
				finish();
			}
		});
		//------------------------------------------------------------------------

		setFinishFlag();

	}

	/**
	 * 編集モードに応じた表示用リストを作成する
	 */
	private ArrayList<TenkenKigouData> makeList(ArrayList<TenkenKigouData> newlist, int mode){
		TenkenKigouData tk_arr;
		// Modes 0 and 2 interleave slots and symbols as slot, symbol, ..., symbol, slot, giving
		// 2n+1 rows; the slot at position p inserts at index p/2.
		if(mode == 0){
			String temp_text = "追加する場所を選択してください";
			Toast toast = customToast(getBaseContext(), "情報", temp_text, Toast.LENGTH_SHORT);
			toast.show();
			for (TenkenKigouData item : listTenkenKigou) {
				tk_arr = new TenkenKigouData(new Item("ここに追加する"),R.drawable.crsq_blue256,
						TenkenKigouArrayAdapter.color_darkslategray, TenkenKigouArrayAdapter.color_lightcyan);
				newlist.add(tk_arr);

				// The existing symbol keeps its Item but has a null image, so its row shows no
				// icon.
				tk_arr = new TenkenKigouData(item.itemTenkenKigou, null,
						TenkenKigouArrayAdapter.color_black, TenkenKigouArrayAdapter.color_white);
				newlist.add(tk_arr);
			}
			tk_arr = new TenkenKigouData(new Item("ここに追加する"),R.drawable.crsq_blue256,
					TenkenKigouArrayAdapter.color_darkslategray, TenkenKigouArrayAdapter.color_lightcyan);

			newlist.add(tk_arr);

		}
		else if( mode == 1){
			String temp_text = "編集する点検記号を選択してください";
			Toast toast = customToast(getBaseContext(), "情報", temp_text, Toast.LENGTH_SHORT);
			toast.show();

			// Edit mode shows one row per symbol, so the clicked position is also the list index
			// passed on through positionTenkou.
			for (TenkenKigouData item : listTenkenKigou) {
				tk_arr = new TenkenKigouData(item.itemTenkenKigou,R.drawable.crsq_green256,
						TenkenKigouArrayAdapter.color_darkgreen, TenkenKigouArrayAdapter.color_mintcream);
				newlist.add(tk_arr);
			}
		}
		else if(mode == 2){
			String temp_text = "移動先を選択してください";
			Toast toast = customToast(getBaseContext(), "情報", temp_text, Toast.LENGTH_SHORT);
			toast.show();
			for (TenkenKigouData item : listTenkenKigou) {
				tk_arr = new TenkenKigouData(new Item("ここに移動する"),R.drawable.crsq_orange256,
						TenkenKigouArrayAdapter.color_saddlebrown, TenkenKigouArrayAdapter.color_seashell);
				newlist.add(tk_arr);

				tk_arr = new TenkenKigouData(item.itemTenkenKigou, null,
						TenkenKigouArrayAdapter.color_black, TenkenKigouArrayAdapter.color_white);
				newlist.add(tk_arr);
			}
			tk_arr = new TenkenKigouData(new Item("ここに移動する"),R.drawable.crsq_orange256,
					TenkenKigouArrayAdapter.color_saddlebrown, TenkenKigouArrayAdapter.color_seashell);

			newlist.add(tk_arr);

		}
		else if(mode == 3){
			String temp_text = "削除する点検記号を選択してください";
			Toast toast = customToast(getBaseContext(), "情報", temp_text, Toast.LENGTH_SHORT);
			toast.show();

			// Delete mode also shows one row per symbol, keeping display position equal to list
			// index.
			for (TenkenKigouData item : listTenkenKigou) {
				tk_arr = new TenkenKigouData(item.itemTenkenKigou,R.drawable.crsq_red256,
						TenkenKigouArrayAdapter.color_darkred, TenkenKigouArrayAdapter.color_mintcream);
				newlist.add(tk_arr);
			}
		}
		return newlist;
	}

	/**
	 * Runs when "実行" is pressed and uses the position and mode state saved by the click listener.
	 */
	private class OKButtonHandler extends ButtonHandlerBase {

		public OKButtonHandler(String button) {
			super(button);
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

			if (systemData.mode == 0){
				// Converts the slot's display position to an insertion index: slot 4 becomes index
				// 2.
				systemData.positionTenkou = systemData.positionTenkou / 2;
				Intent intent = new Intent(getBaseContext(), Tenken6_KigouHensyuEditActivity.class);
				intent.putExtra("data", systemData);
				startActivity(intent);

			}
			else if(systemData.mode == 1){
				Intent intent = new Intent(getBaseContext(), Tenken6_KigouHensyuEditActivity.class);
				intent.putExtra("data", systemData);
				startActivity(intent);

			}
			else if(systemData.mode == 2){
				//点検記号リストからデータを移し替える
				TenkenKigouData moveto_data = listTenkenKigou.get(movefrom_position);
				// The item is removed before it is inserted, so a target after the source shifts
				// down by one.
				listTenkenKigou.remove(movefrom_position);

				// Example: in [A,B,C,D], moving A from 0 to slot index 3 removes A to give
				// [B,C,D], adjusts the target to 2 and inserts, giving [B,C,A,D]. Moving D from 3
				// to index 1 needs no adjustment and gives [A,D,B,C].
				if(movefrom_position < moveto_position){
					moveto_position -= 1;
				}
				listTenkenKigou.add(moveto_position, moveto_data);
				Intent intent = new Intent(getBaseContext(), Tenken6_KigouHensyuListActivity.class);
				intent.putExtra("data", systemData);
				startActivity(intent);

			}
			else if(systemData.mode == 3){
				listTenkenKigou.remove(delete_position);
				Intent intent = new Intent(getBaseContext(), Tenken6_KigouHensyuListActivity.class);
				intent.putExtra("data", systemData);
				startActivity(intent);

			}

			// Runs in every mode after the next screen has been started, so this screen always
			// closes on OK.
			finish();

		}
	}

	/**
	 * Does nothing, so the list, fields and systemData stay as they were and the user can choose
	 * another row.
	 */
	private class CancelButtonHandler extends ButtonHandlerBase {

		public CancelButtonHandler(String button) {
			super(button);
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}

	}


	/**
	 * クリックポジションが正しいかどうかチェックする
	 * @param position クリックポジション
	 * @param mode 現在の編集モード
	 */
	private boolean checkPosition(int position, int mode){

		// Modes 1 and 3 accept any position because every row is a symbol.
		boolean bret = true;
		if( mode == 0 ){
			if( position % 2 != 0){
				bret = false;
			}
		}
		else if(mode == 2){
			if( position % 2 != 0){
				bret = false;
			}
		}
		return bret;
	}

	private void showDialog(){
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setTitle("情報");
		dlg.setMessage("");

        dlg.show();

	}


	/**
	 * Binds each TenkenKigouData to a row of text and icon, and caches the two views in a
	 * ViewHolder stored as the view's tag.
	 */
	public class AppendDataAdapter extends TenkenKigouArrayAdapter {

		public AppendDataAdapter(Context context, ArrayList<TenkenKigouData> newlist) {
			super(context, newlist);
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			ViewHolder holder;

			// Row views are reused. Where a colour is null, the row keeps whatever the previously
			// bound data set. Where the image is null, the icon is cleared.
			if (view == null) {
				view = inflater.inflate(R.layout.henatukilist_list_edit_layout, parent, false);

				holder = new ViewHolder();
				holder.textView_Title = (TextView) view.findViewById(R.id.henatukimei);
				holder.iconView = (ImageView) view.findViewById(R.id.icon);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			// Returns the item from the list given to the constructor, which is the mode-specific
			// display list from makeList.
			TenkenKigouData data = (TenkenKigouData) getItem(position);

			// Slots show their prompt text and symbol rows show the symbol text, because both are
			// held in itemTenkenKigou.
			holder.textView_Title.setText(data.itemTenkenKigou.text);

			if (data.getImage() != null) {
				holder.iconView.setImageResource(data.getImage());
			} else {
				holder.iconView.setImageDrawable(null);
			}

	        if (data.getTextColor() != null) {
	        	holder.textView_Title.setTextColor(data.getTextColor());
	        }

			// The colour fills the whole row view, not only the text.
			if (data.getBgColor() != null) {
				view.setBackgroundColor(data.getBgColor());
			}

			return view;


		}

	}


}
