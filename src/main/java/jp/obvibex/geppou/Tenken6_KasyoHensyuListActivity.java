/*
 * Lists the inspection locations and routes edits to other screens through systemData.mode.
 * Tapping a row sets mode 99 and opens the single-entry editor for that row. The settings button
 * shows a menu whose chosen index becomes the mode. Add, edit and delete open
 * Tenken6_KasyoHensyuListEditActivity directly. Reorder first shows a picker, and after
 * confirmation it records moveFromPosition and opens the same screen with mode 2. Going back
 * stores the list in systemData and writes it to file.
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
import jp.obvibex.flamework.TenkenKasyoArrayAdapter;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.TenkenKasyoData;

/**
 * 点検箇所編集（一覧表示画面）
 *
 */
public class Tenken6_KasyoHensyuListActivity extends BaseActivity {

    /**
     * Set true while a touch scroll is in progress and false when the list is idle.
     */
    boolean bListViewScrollBusy;
    //アイテム
    CharSequence[] items = {"点検箇所を追加", "点検箇所を編集", "点検箇所を並替え", "点検箇所を削除"};

    /**
     * Assigned in onCreate from systemData.listTenkenKasyo, so it refers to the same list object,
     * not a copy.
     */
    ArrayList<TenkenKasyoData> tenkenKasyoList = null;

    /** アラートダイアログ */
    private AlertDialog alertDialog = null;

	/**
	 * 初期化
	 *
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		setLayout(R.layout.tenken_kasyo_list_activity_layout);

        super.onCreate(savedInstanceState);

        //リストの取得
        tenkenKasyoList = systemData.listTenkenKasyo;

		backActivity = Tenken6_KasyoActivity.class;

		//リストビューの設定
		final ListView listView = (ListView) findViewById(R.id.listview);
		// With a null list, no adapter or row listener is set, but the scroll listener and the
		// settings button are still set up.
		if(tenkenKasyoList != null){
			final TenkenKasyoArrayAdapter adapter = new TenkenKasyoArrayAdapter(this, tenkenKasyoList);
			listView.setAdapter(adapter);
	        // listViewの項目をクリックしたときのイベントリスナー
	        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override
	            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
	            	// Any non-zero mode makes the edit screen replace the tapped entry in place;
	            	// mode 0 would insert instead.
	            	systemData.mode = 99;
	                systemData.positionTenkou = position;

	                final Intent intent = new Intent(getBaseContext(), Tenken6_KasyoHensyuEditActivity.class);
	                intent.putExtra("data", systemData);
	                startActivity(intent);
	                finish();

		        }
	        });
		}

        //リストビューのスクロール状態を保持する
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
                public void onScrollStateChanged(final AbsListView abslistview, final int iScrollState) {
                // The fling state falls into default and leaves the flag unchanged.
                switch(iScrollState) {
                    case SCROLL_STATE_IDLE:
                    //スクロール終了
                        // リストビューのスクロールが完了
                        bListViewScrollBusy = false;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                    //スクロール中
                        // リストビューのスクロール中
                        bListViewScrollBusy = true;
                        break;
                    default:
                        break;
                }
            }

            @Override
                public void onScroll(final AbsListView abslistview, final int iFirstVisibleItem,
                                     final int iVisibleItemCount, final int iTotalItemCount) {
            }
        });


        Button buttonSetti = (Button) findViewById(R.id.henatuki_button_settei);

        buttonSetti.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(final View v) {
				new AlertDialog.Builder(Tenken6_KasyoHensyuListActivity.this).setIcon(R.drawable.icon).setTitle("点検箇所を編集")
			    .setPositiveButton("中止", null).setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(final DialogInterface dialog, final int item) {
				    	// The menu index is stored as the mode, so the order of items defines the
				    	// modes: 0 add, 1 edit, 2 reorder, 3 delete.
				    	systemData.mode = item;

					    // Reorder first asks, through the picker dialog, which location to move.
					    if(item == 2){
					    	customToast(getBaseContext(), "情報", "移動する点検箇所を選択してください。", Toast.LENGTH_SHORT).show();

					    	showDialog();
		            	}
		            	else {
    		              	final Intent intent = new Intent(getBaseContext(), Tenken6_KasyoHensyuListEditActivity.class);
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

	/**
	 * リストビューの選択ダイアログ
	 */
	private void showDialog() {

        final ListView listView = new ListView(Tenken6_KasyoHensyuListActivity.this);
        // An empty fallback list lets the picker open even when no list was loaded.
        listView.setAdapter(new TenkenKasyoArrayAdapter(this,
                tenkenKasyoList != null ? tenkenKasyoList : new ArrayList<TenkenKasyoData>()));
        listView.setScrollingCacheEnabled(false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> items, final View view, final int position, final long id) {

            	final CheckDialog checkDialog;

        	    // This is recorded on tap, before confirmation, so cancelling leaves it set to the
        	    // last tapped row.
        	    systemData.moveFromPosition = position;

	    		TenkenKasyoData item = (TenkenKasyoData) listView.getItemAtPosition(position);

		    	// 実行ボタンを押したら、ハンドラーが呼び出される確認ダイアログ
		    	checkDialog = new CheckDialog(Tenken6_KasyoHensyuListActivity.this);

		    	TextView textView = new TextView(getBaseContext());
		    	textView.setTextSize(32f);
		    	textView.setGravity(Gravity.CENTER);
		    	textView.setTypeface(Typeface.DEFAULT_BOLD);
		    	textView.setText(item.itemTenkenKasyo.text + "を移動します。よろしいですか？");
		    	textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

		    	// ダイアログに表示するビュー
				final ArrayList<View> arrayList = new ArrayList<View>();
				arrayList.add(textView);

				//アラートダイアログの生成
				checkDialog.CreateDialog("確認", arrayList, new OKButtonHandler("実行"), new CancelButtonHandler("中止"));

				//アラートダイアログの表示
				checkDialog.ShowDialog().show();
            }
        });

	    // The picker is kept in a field so that OKButtonHandler can dismiss it.
	    alertDialog = new AlertDialog.Builder(this).setTitle("点検箇所選択").setPositiveButton("中止", null)
	    .setView(listView).create();
	    alertDialog.show();
	}

	@Override
	public void OnClick_BackButton() {
        // The list is put back into systemData before it is saved, then the base back handling
        // runs.
        systemData.listTenkenKasyo = tenkenKasyoList;
        //データをファイルに書き込む
        DataManager.writeTenkenKasyo(this, systemData);

		super.OnClick_BackButton();
	}


    /**
     * Cancelling takes no action, so the picker stays open for another choice.
     */
    private class CancelButtonHandler extends ButtonHandlerBase {
        public CancelButtonHandler(final String button) {
            super(button);
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
        }
    }

    private class OKButtonHandler extends ButtonHandlerBase {

        public OKButtonHandler(final String button) {
            super(button);
        }

        /**
         * Confirming closes the picker, sets mode 2 for a move, and hands systemData, including
         * moveFromPosition, to the list edit screen.
         */
        @Override
        public void onClick(final DialogInterface dialog, final int which) {

             //移動を開始できるようにアラートダイアログを破棄
             alertDialog.dismiss();
             systemData.mode = 2;
             final Intent intent = new Intent(getBaseContext(), Tenken6_KasyoHensyuListEditActivity.class);
             intent.putExtra("data", systemData);
             startActivity(intent);
             finish();
        }
   }

}
