/*
 * Shows the shared list of inspection places in a form chosen by systemData.mode and applies the
 * chosen change after a confirmation dialog. makeList builds the rows. Modes 0 and 2 put a
 * selectable placeholder row before each entry and after the last one, while modes 1 and 3 show
 * one row per entry. A tap must pass checkPosition, then builds a message from the tapped row or
 * its neighbours and opens a CheckDialog. On confirmation, OKButtonHandler acts on the mode: modes
 * 0 and 1 hand systemData to the place edit screen, and modes 2 and 3 reorder or remove entries in
 * listKasyo and return to the list screen. After OK the activity finishes in every mode.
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
import jp.obvibex.flamework.Item;
import jp.obvibex.flamework.TenkenKasyoArrayAdapter;
import jp.obvibex.flamework.ViewHolder;
import jp.obvibex.geppou.Data.TenkenKasyoData;

/**
 *  目視点検場所編集リスト編集クラス
 *
 */
public class Tenken6_KasyoHensyuListEditActivity extends BaseActivity
{
	/**
	 * Bound to the adapter built from makeList, so its positions index the display rows, not
	 * listKasyo.
	 */
	ListView listView;

	/**
	 * Insertion index into listKasyo chosen by a tap in mode 2; the OK handler may lower it by one
	 * before inserting.
	 */
	int moveto_position = 0;
	/**
	 * Index in listKasyo of the entry being moved, read from systemData.moveFromPosition here and
	 * read again on each tap in mode 2.
	 */
	int movefrom_position = 0;
	/**
	 * Index of the row tapped in mode 3; that mode has one row per entry, so it is also the index
	 * into listKasyo.
	 */
	int delete_position = 0;

	/**
	 * 点検場所リスト
	 */
	ArrayList<TenkenKasyoData> listKasyo = null;

	private AlertDialog alertDialog = null;


	/**
	 *
	 * 初期化
	 */
	@Override
	public void onCreate( Bundle savedInstanceState )
	{

		// The layout is handed to the base class before super.onCreate; the list view and finish
		// button looked up below come from it.
		setLayout( R.layout.jigyousyolist_edit_activity_layout );
		super.onCreate( savedInstanceState );

		// Screen the base class treats as the one to go back to from here.
		this.backActivity = Tenken6_KasyoHensyuListActivity.class;

		movefrom_position = systemData.moveFromPosition;
		//
		listKasyo = systemData.listTenkenKasyo;


		//
		ArrayList<TenkenKasyoData> newlist = new ArrayList<TenkenKasyoData>();
		// makeList reads listKasyo, which is the same list object as systemData.listTenkenKasyo,
		// so the removals and insertions done later by OKButtonHandler change the data that is
		// then put into the intent.
		newlist = makeList( newlist, systemData.mode);
		// Final copy so the anonymous click listener can read the row count.
		final ArrayList<TenkenKasyoData> newlistfinal = newlist;


		listView = (ListView)this.findViewById( R.id.listview );
		listView.setAdapter( new AppendDataAdapter( this, newlist ));


		// positionTenkou is set before checkPosition runs, so in modes 0 and 2 a tap on an entry
		// row also overwrites it even though it opens no dialog.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick( AdapterView< ? > parent, View view, int position, long id )
			{
				//
				systemData.positionTenkou = position;

				//
				if(checkPosition(position, systemData.mode) == true )
				{
					// In mode 0 only even rows pass checkPosition, which are the placeholders; the
					// rows at position-1 and position+1 are real entries, and their text tells the
					// user where the new place will go.
					if( systemData.mode == 0 )
					{
						//
						CheckDialog checkDialog = new CheckDialog(Tenken6_KasyoHensyuListEditActivity.this);

						//	追加場所がわかるよう、前後の項目を取得する。
						String startTenkenKasyo_follow = null;
						String endTenkenKasyo_follow = null;
						// Row 0 has no row above it and the last row has none below it, so the
						// missing neighbour stays null; in mode 0 the branch chosen below never
						// reads a neighbour that stayed null.
						if( position > 0 ){
							TenkenKasyoData item = (TenkenKasyoData)listView.getItemAtPosition( position-1 );
							startTenkenKasyo_follow = item.itemTenkenKasyo.text;
						}
						if( position+1 < newlistfinal.size() ){
							TenkenKasyoData item = (TenkenKasyoData)listView.getItemAtPosition( position+1 );
							endTenkenKasyo_follow = item.itemTenkenKasyo.text;
						}
						String message = startTenkenKasyo_follow;
						// A single row only occurs when listKasyo is empty, so there is no
						// neighbour to name. Example: entries A and B give rows
						// slot,A,slot,B,slot, and tapping row 2 shows "AとBの間に追加します".
						if( newlistfinal.size() == 1 ){
							 message = "ここに追加します。よろしいですか？";
						}else if( position == 0 ){
							 message = endTenkenKasyo_follow;
							 message = message+"の上に追加します。よろしいですか？";
						}else if( position+1 == newlistfinal.size() ){
							 message = message+"の下に追加します。よろしいですか？";
						}else{
							message = startTenkenKasyo_follow+"と"+endTenkenKasyo_follow+"の間に追加します。よろしいですか？";
						}

						//
						TextView tv = new TextView(Tenken6_KasyoHensyuListEditActivity.this.getBaseContext());
						// The message view is built in code with large, bold, centred text and
						// passed to CheckDialog as its only content view.
						tv.setTextSize(32);
						tv.setGravity(Gravity.CENTER);
						tv.setTypeface(Typeface.DEFAULT_BOLD);
						tv.setText( message );
						tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						//
						ArrayList<View> arrayList = new ArrayList<View>();
						arrayList.add(tv);
						// The OK handler is created per dialog, but it reads systemData.mode and
						// the stored positions only when it is pressed.
						checkDialog.CreateDialog("確認",arrayList,
								new OKButtonHandler("実行"),
								new CancelButtonHandler("中止"));

						checkDialog.ShowDialog().show();

					}
					else if( systemData.mode == 1 )
					{

						//
						CheckDialog checkDialog = new CheckDialog(Tenken6_KasyoHensyuListEditActivity.this);
						//
						TenkenKasyoData item = (TenkenKasyoData)listView.getItemAtPosition( position );
						String message = item.itemTenkenKasyo.text+"の内容を編集します。よろしいですか？";
						//
						TextView tv = new TextView(Tenken6_KasyoHensyuListEditActivity.this.getBaseContext());
						tv.setTextSize(32);
						tv.setGravity(Gravity.CENTER);
						tv.setTypeface(Typeface.DEFAULT_BOLD);
						tv.setText( message );
						tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						//
						ArrayList<View> arrayList = new ArrayList<View>();
						arrayList.add(tv);
						checkDialog.CreateDialog("確認",arrayList,
								new OKButtonHandler("実行"),
								new CancelButtonHandler("中止"));

						checkDialog.ShowDialog().show();
					}
					else if( systemData.mode == 2 )
					{
						//
						moveto_position = position / 2;
						//
						movefrom_position = systemData.moveFromPosition;

						//
						CheckDialog checkDialog = new CheckDialog(Tenken6_KasyoHensyuListEditActivity.this);

						//	移動先を表す情報として、前後の項目を取得する。
						String startTenkenKasyo_follow = null;
						String endTenkenKasyo_follow = null;
						if( position > 0 ){
							TenkenKasyoData item = (TenkenKasyoData)listView.getItemAtPosition( position-1 );
							startTenkenKasyo_follow = item.itemTenkenKasyo.text;
						}
						if( position+1 < newlistfinal.size() ){
							TenkenKasyoData item = (TenkenKasyoData)listView.getItemAtPosition( position+1 );
							endTenkenKasyo_follow = item.itemTenkenKasyo.text;
						}
						String message = startTenkenKasyo_follow;
						if( position == 0 ){
							 message = endTenkenKasyo_follow;
							 message = message+"の上に移動します。よろしいですか？";
						}else if( position+1 == newlistfinal.size() ){
							 message = message+"の下に移動します。よろしいですか？";
						}else{
							message = startTenkenKasyo_follow+"と"+endTenkenKasyo_follow+"の間に移動します。よろしいですか？";
						}

						//
						TextView tv = new TextView(Tenken6_KasyoHensyuListEditActivity.this.getBaseContext());
						tv.setTextSize(32);
						tv.setGravity(Gravity.CENTER);
						tv.setTypeface(Typeface.DEFAULT_BOLD);
						tv.setText( message );
						tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						//
						ArrayList<View> arrayList = new ArrayList<View>();
						arrayList.add(tv);
						checkDialog.CreateDialog("確認",arrayList,
								new OKButtonHandler("実行"),
								new CancelButtonHandler("中止"));

						checkDialog.ShowDialog().show();

					}
					else if( systemData.mode == 3 )
					{
						//
						delete_position = position;

						//
						CheckDialog checkDialog = new CheckDialog(Tenken6_KasyoHensyuListEditActivity.this);

						//
						TenkenKasyoData item = (TenkenKasyoData)listView.getItemAtPosition( position );
						// Mode 3 rows map one to one onto listKasyo, so the tapped position was
						// stored unchanged as delete_position for the OK handler.
						String message = item.itemTenkenKasyo.text+"を削除します。よろしいですか？";
						//
						TextView tv = new TextView(Tenken6_KasyoHensyuListEditActivity.this.getBaseContext());
						tv.setTextSize(32);
						tv.setGravity(Gravity.CENTER);
						tv.setTypeface(Typeface.DEFAULT_BOLD);
						tv.setText( message );
						tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						//
						ArrayList<View> arrayList = new ArrayList<View>();
						arrayList.add(tv);
						checkDialog.CreateDialog("確認",arrayList,
								new OKButtonHandler("実行"),
								new CancelButtonHandler("中止"));

						checkDialog.ShowDialog().show();

					}
				}

			}
		});

		//	OK
		Button buttonSetti = (Button)this.findViewById( R.id.button_finish );
		// The finish button only closes this screen and leaves listKasyo unchanged.
		buttonSetti.setOnClickListener( new View.OnClickListener(){ @Override public void onClick( View v ){ finish(); } } );

		//	戻るボタン通過フラグセット
		setFinishFlag();

	}

	/**
	 *
	 * リスト作成処理
	 */
	private ArrayList<TenkenKasyoData> makeList( ArrayList<TenkenKasyoData> newlist, int mode )
	{

		// Mode 0 puts a placeholder before each entry and one after the last, so n entries give
		// 2n+1 rows. The placeholders sit at even positions and entry i sits on row 2i+1, shown
		// with no icon. Mode 2 below builds the same shape.
		if( mode==0 ){
			//
			customToast( this.getBaseContext(), "情報", "追加する場所を選択してください", Toast.LENGTH_SHORT ).show();

			//
			for( TenkenKasyoData data : listKasyo )
			{
				//	リストに追加
				newlist.add(new TenkenKasyoData(new Item("ここに追加する"),
						R.drawable.crsq_blue256,
						TenkenKasyoArrayAdapter.color_darkslategray, TenkenKasyoArrayAdapter.color_lightcyan));
				//
				newlist.add(new TenkenKasyoData(data.itemTenkenKasyo,
						null,
						TenkenKasyoArrayAdapter.color_black, TenkenKasyoArrayAdapter.color_white));
			}
			// The trailing placeholder lets a place be added after the last entry, and it is the
			// only row when listKasyo is empty.
			newlist.add(new TenkenKasyoData(new Item("ここに追加する"),
					R.drawable.crsq_blue256,
					TenkenKasyoArrayAdapter.color_darkslategray, TenkenKasyoArrayAdapter.color_lightcyan));

		}
		else if( mode == 1 ){
			//
			customToast( this.getBaseContext(), "情報", "編集する天候を選択してください", Toast.LENGTH_SHORT ).show();

			//
			for( TenkenKasyoData data : listKasyo )
			{
				//	リストに追加
				newlist.add(new TenkenKasyoData(data.itemTenkenKasyo,
						R.drawable.crsq_green256,
						TenkenKasyoArrayAdapter.color_darkgreen, TenkenKasyoArrayAdapter.color_mintcream));
			}


		}else if(  mode == 2 ){
			//
			customToast( this.getBaseContext(), "情報", "移動先を選択してください", Toast.LENGTH_SHORT ).show();

			//
			for( TenkenKasyoData data : listKasyo )
			{
				//	リストに追加
				newlist.add(new TenkenKasyoData(new Item("ここに移動する"),
						R.drawable.crsq_orange256,
						TenkenKasyoArrayAdapter.color_saddlebrown, TenkenKasyoArrayAdapter.color_seashell));
				//
				newlist.add(new TenkenKasyoData(data.itemTenkenKasyo,
						null,
						TenkenKasyoArrayAdapter.color_black, TenkenKasyoArrayAdapter.color_white));
			}
			// Trailing move target, so an entry can be moved to the end of the list.
			newlist.add(new TenkenKasyoData(new Item("ここに移動する"),
					R.drawable.crsq_orange256,
					TenkenKasyoArrayAdapter.color_saddlebrown, TenkenKasyoArrayAdapter.color_seashell));

		}else if(  mode == 3 ){
			//
			customToast( this.getBaseContext(), "情報", "削除する天候を選択してください", Toast.LENGTH_SHORT ).show();

			//
			for( TenkenKasyoData data : listKasyo )
			{
				//	リストに追加
				newlist.add(new TenkenKasyoData(data.itemTenkenKasyo,
						R.drawable.crsq_red256,
						TenkenKasyoArrayAdapter.color_darkred, TenkenKasyoArrayAdapter.color_mintcream));
			}

		}

		//
		return newlist;
	}


	/**
	 *
	 * 位置チェック
	 */
	private boolean checkPosition( int position, int mode ){
		//
		boolean checkFlag = true;
		//
		if( mode == 0 ){
			//
			if( position % 2 != 0 ){
				//
				checkFlag = false;
			}
		}
		else if( mode == 2 ){
			//
			if( position % 2 != 0 ){
				//
				checkFlag = false;
			}
		}

		//
		return checkFlag;
	}

	/**
	 *
	 * 状況表示
	 */
	private void showDialog(){
		//
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		//
		dlg.setTitle("情報");
		dlg.setMessage("");

		dlg.show();


	}


	/**
	 *
	 * リストの展開アダプター
	 *
	 *
	 */
	public class AppendDataAdapter extends TenkenKasyoArrayAdapter
	{

		/**
		 *
		 * 初期化
		 */
		public AppendDataAdapter( Context context, ArrayList<TenkenKasyoData> newlist ){
			// Passes the rows built by makeList to TenkenKasyoArrayAdapter; getView reads them
			// back through getItem.
			super( context, newlist );
		}

		/**
		 *
		 * 繰り返し処理
		 */
		@Override
		public View getView( int position, View convertView, ViewGroup parent )
		{

			// Rows are recycled: a view is inflated and its title and icon views are cached in a
			// ViewHolder tag only when convertView is null; otherwise the cached holder is reused.
			ViewHolder holder;

			//	ビューがなければ作成
			if ( convertView == null )
			{
				//
				convertView = inflater.inflate( R.layout.henatukilist_list_edit_layout, parent, false );
				holder = new ViewHolder();


				//	タイトル
				holder.textView_Title = (TextView)convertView.findViewById( R.id.henatukimei );


				//	アイコン
				holder.iconView = (ImageView)convertView.findViewById( R.id.icon );
				//
				convertView.setTag( holder );

			}
			else
			{
				holder = (ViewHolder)convertView.getTag();
			}

			//	データをセットする
			TenkenKasyoData data = (TenkenKasyoData)getItem( position );

			//	タイトルを設定
			holder.textView_Title.setText( data.itemTenkenKasyo.text );

			//	画像をセットする
			if ( data.getImage() != null ) holder.iconView.setImageResource(data.getImage()) ;
			else holder.iconView.setImageDrawable(null);

			//	色をセットする
			if ( data.getTextColor() != null ) holder.textView_Title.setTextColor( data.getTextColor() ) ;
			// The icon was cleared above when the row has none, so a recycled view does not keep
			// the previous row's image; text and background colours are set only when the row data
			// supplies them.
			if ( data.getBgColor() != null ) convertView.setBackgroundColor( data.getBgColor() );

			//	データを戻す
			return convertView;

		}

	}



	/**
	 *
	 *  OK、キャンセルでいいか確認するダイアログ
	 *
	 *
	 */
	private class CancelButtonHandler extends ButtonHandlerBase {

		/**
		 * 初期化
		 * @param button
		 */
		public CancelButtonHandler(String button) {
			super(button);
		}


		/**
		 * Cancel does nothing here, so listKasyo and systemData stay as they were.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}

	}

	/**
	 * Carries out the change chosen by systemData.mode once the user confirms, starts the next
	 * screen with systemData as the "data" extra, and then finishes this activity.
	 */
	private class OKButtonHandler extends ButtonHandlerBase {

		/**
		 * 初期化
		 * @param button
		 */
		public OKButtonHandler(String button) {
			super(button);
		}

		/**
		 * In mode 0, positionTenkou is the tapped placeholder row, and halving turns it into an
		 * insertion index (row 4 becomes 2). In mode 1 there is one row per entry, so it is
		 * already the entry index. Neither mode touches listKasyo here; both pass the position on
		 * to the place edit screen.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {
			//
			if( systemData.mode == 0 ){
				// 位置調整（ダミー含む）
				systemData.positionTenkou = systemData.positionTenkou / 2;
				// 次の画面
				Intent intent = new Intent(Tenken6_KasyoHensyuListEditActivity.this.getBaseContext(),Tenken6_KasyoHensyuEditActivity.class) ;
				// データを持っていく
				intent.putExtra("data", systemData);
				// 次の画面を起動
				Tenken6_KasyoHensyuListEditActivity.this.startActivity( intent ) ;
			}else
			if( systemData.mode == 1 ){
				// 次の画面
				Intent intent = new Intent(Tenken6_KasyoHensyuListEditActivity.this.getBaseContext(),Tenken6_KasyoHensyuEditActivity.class) ;
				// データを持っていく
				intent.putExtra("data", systemData);
				// 次の画面を起動
				Tenken6_KasyoHensyuListEditActivity.this.startActivity( intent ) ;
			}else
			if( systemData.mode == 2 ){
				//
				TenkenKasyoData item = listKasyo.get( movefrom_position );
				//
				listKasyo.remove( movefrom_position );
				//
				if( movefrom_position < moveto_position  ){
					// Example: with entries A, B and C, moving A (from 0) to row 6 gives moveto 3.
					// After A is removed the list is B,C and moveto becomes 2, giving B,C,A.
					// Moving C (from 2) to row 0 gives moveto 0, which needs no adjustment, giving
					// C,A,B.
					moveto_position--;		//	削除で後ろの項目が詰まる分を補正
				}
				//
				listKasyo.add( moveto_position, item );


				// 次の画面
				Intent intent = new Intent(Tenken6_KasyoHensyuListEditActivity.this.getBaseContext(),Tenken6_KasyoHensyuListActivity.class) ;
				// データを持っていく
				intent.putExtra("data", systemData);
				// 次の画面を起動
				Tenken6_KasyoHensyuListEditActivity.this.startActivity( intent ) ;
			}else
			if( systemData.mode == 3 ){
				//
				listKasyo.remove( delete_position );

				// 次の画面
				Intent intent = new Intent(Tenken6_KasyoHensyuListEditActivity.this.getBaseContext(),Tenken6_KasyoHensyuListActivity.class) ;
				// データを持っていく
				intent.putExtra("data", systemData);
				// 次の画面を起動
				Tenken6_KasyoHensyuListEditActivity.this.startActivity( intent ) ;
			}

			//	リストを閉じる
			Tenken6_KasyoHensyuListEditActivity.this.finish();

		}

	}


}
