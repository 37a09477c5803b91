/*
 * Lists the stored power companies and sends the user on to their editors. onCreate loads the list
 * into systemData through DataManager, and tapping a row opens the company editor with mode 99.
 * The settings button offers four actions; the chosen index becomes systemData.mode, and the
 * action opens DenryokugaisyaListEditActivity. The reorder action first asks which company to
 * move, through showDialog and then a confirmation, and that confirmation's OK handler launches
 * the editor. Every route passes systemData as the "data" extra and finishes this activity, and
 * the back button saves the list before leaving.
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
import jp.obvibex.flamework.DenryokugaisyaArrayAdapter;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.denryokugaisya.DenryokugaisyaEditActivity;
import jp.obvibex.geppou.settei.KakusyuSetteiActivity;

public class DenryokugaisyaListActivity extends BaseActivity {
	CharSequence[] items = { "電力会社を追加" , "電力会社を編集" , "電力会社を並替え" , "電力会社を削除" };
	ArrayList<DenryokugaisyaData> listDenryokugaisya = null;
	boolean bListViewScrollBusy;
	private AlertDialog alertDialog = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		setLayout( R.layout.denryokugaisya_list_activity_layout );
		super.onCreate( savedInstanceState );

		// systemData is replaced by the loader's result and listDenryokugaisya points to its list,
		// so the adapters show the same objects that are saved on back.
		systemData = DataManager.getDenryokugaisyaListData( this , systemData );
		listDenryokugaisya = systemData.listDenryokugaisyaData;

		backActivity = KakusyuSetteiActivity.class;
		ListView listView = (ListView)findViewById( R.id.listview );
		// With no list there is no adapter and no row click, but the scroll listener below is
		// still attached.
		if ( listDenryokugaisya != null ) {
			// アダプタ設定
			DenryokugaisyaArrayAdapter adapter = new DenryokugaisyaArrayAdapter( this , listDenryokugaisya );
			listView.setAdapter( adapter );
			listView.setOnItemClickListener( new AdapterView.OnItemClickListener(){
				public void onItemClick( AdapterView<?> parent , View view , int position , long id ) {
					// 選択されたらモードを修正にして、データ画面に遷移する
					systemData.mode = 99;
					systemData.positionDenryokugaisya = position;
					Intent intent = new Intent( getBaseContext() , DenryokugaisyaEditActivity.class );
					systemData.flgEditLock = true;
					intent.putExtra( "data" , systemData );
					startActivity( intent );
					finish();
				}
			});
		}
		listView.setOnScrollListener( new AbsListView.OnScrollListener() {
			public void onScrollStateChanged( AbsListView abslistview , int iScrollState ) {
				// The busy flag is set while the finger drags and cleared when scrolling goes
				// idle. A fling leaves it unchanged, so it stays true through a drag that turns
				// into a fling.
				switch ( iScrollState ) {
					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
						bListViewScrollBusy = true;
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						bListViewScrollBusy = false;
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
						break;
				}
			}
			public void onScroll( AbsListView abslistview , int iFirstVisibleItem , int iVisibleItemCount , int iTotalItemCount ) {
			}
		});
		Button buttonSetti = (Button)findViewById( R.id.denryokugaisya_button_settei );
		buttonSetti.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick( View v ) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( DenryokugaisyaListActivity.this ).setIcon( R.drawable.icon ).setTitle( "電力会社を編集" ).setPositiveButton( "中止" , null ).setItems( items , new DialogInterface.OnClickListener(){
					public void onClick( DialogInterface dialog , int item ) {
						// The chosen index is the mode: 0 add, 1 edit, 2 reorder and 3 delete, in
						// the order of items.
						systemData.mode = item;
						// 並替えは移動元の選択ダイアログを出す
						if ( item == 2 ) {
							customToast( getBaseContext() , "情報" , "移動する電力会社を選択してください。" , Toast.LENGTH_SHORT ).show();
							showDialog();
						} else {
							Intent intent = new Intent( getBaseContext() , DenryokugaisyaListEditActivity.class );
							intent.putExtra( "data" , systemData );
							startActivity( intent );
							finish();
						}
					}
				});
				alertDialogBuilder.show();
			}
		});
		setFinishFlag();
	}
	/**
	 * Shows the companies in a dialog so the user can pick which one to move. The dialog is kept
	 * in alertDialog so that OKButtonHandler can dismiss it.
	 */
	private void showDialog() {
		final ListView listView = new ListView( this );
		listView.setAdapter( new DenryokugaisyaArrayAdapter( this , listDenryokugaisya ) );

		listView.setScrollingCacheEnabled( false );

		listView.setOnItemClickListener( new AdapterView.OnItemClickListener(){

			public void onItemClick( AdapterView<?> items , View view , int position , long id ) {
				// moveFromPosition is recorded at the tap, before confirmation, so it stays set
				// even if the user cancels.
				systemData.moveFromPosition = position;
				final DenryokugaisyaData item = (DenryokugaisyaData)listView.getItemAtPosition( position );
				CheckDialog checkDialog = new CheckDialog( DenryokugaisyaListActivity.this );
				TextView textView = new TextView( getBaseContext() );
				textView.setTextSize( 32 );
				textView.setGravity( Gravity.CENTER );
				textView.setTypeface( Typeface.DEFAULT_BOLD );
				textView.setText( item.getTextDenryokugaisyaMei() + "を移動します。よろしいですか？" );
				textView.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT ) );
				ArrayList<View> arrayList = new ArrayList<View>();
				arrayList.add( textView );
				checkDialog.CreateDialog( "確認" , arrayList , new OKButtonHandler( "実行" ) , new CancelButtonHandler( "中止" ) );
				// アラート表示
				checkDialog.ShowDialog().show();
			}
		});
		alertDialog = new AlertDialog.Builder( DenryokugaisyaListActivity.this ).setTitle( "電力会社選択" ).setPositiveButton( "中止" , null ).setView( listView ).create();
		alertDialog.show();
	}
	/**
	 * Runs only from the confirmation opened inside showDialog, so alertDialog is already assigned
	 * by then. It closes the picker, sets mode 2 and opens the list editor, with moveFromPosition
	 * carried in systemData.
	 */
	private class OKButtonHandler extends ButtonHandlerBase {
		public OKButtonHandler( String button ) {
			super( button );
		}
		@Override
		public void onClick( DialogInterface dialog , int which ) {
			alertDialog.dismiss();
			systemData.mode = 2;
			Intent intent = new Intent( getBaseContext() , DenryokugaisyaListEditActivity.class );
			intent.putExtra( "data" , systemData );
			startActivity( intent );
			finish();
		}
	}
	/**
	 * Does nothing, so the picker dialog stays open for another choice.
	 */
	private class CancelButtonHandler extends ButtonHandlerBase {
		public CancelButtonHandler( String button ) {
			super( button );
		}
		@Override
		public void onClick( DialogInterface dialog , int which ) {}
	}
	/*
	 * 戻る前に電力会社データを保存する
	 */
	@Override
	public void OnClick_BackButton() {
		// The list is written before the base class handles back, so the changes held in
		// systemData are saved when leaving this screen.
		DataManager.writeDenryokugaisya( this , systemData.listDenryokugaisyaData );
		super.OnClick_BackButton();
	}
}
