/*
 * Shows systemData.listTenkou and routes changes to it. A row tap opens Tenken1_TenkouEditActivity
 * with mode 99, and the settings button offers add, edit, move and delete, storing the chosen
 * index in systemData.mode. Add, edit and delete go straight to Tenken1_TenkouListEditActivity,
 * while move first shows a picker, records the picked row in moveFromPosition and, after
 * confirmation, opens that screen with mode 2. Each route puts systemData in the intent and
 * finishes this screen, and the back button saves the list first.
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
import jp.obvibex.flamework.TenkouArrayAdapter;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.TenkouData;

public class Tenken1_TenkouListActivity extends BaseActivity {
	/**
	 * Set to true on touch scrolling and false when idle; a fling leaves it unchanged.
	 */
	boolean 			bListViewScrollBusy;
	/**
	 * The index of the chosen label becomes systemData.mode: 0 add, 1 edit, 2 move, 3 delete.
	 */
	CharSequence[] 		items  = {"天候を追加", "天候を編集", "天候を並替え", "天候を削除"};
    /**
     * Refers to the same list object as systemData.listTenkou, so the dialogs and the back button
     * save work on one list.
     */
    ArrayList<TenkouData> tenkouList = null;
    /**
     * Holds the move picker so OKButtonHandler can dismiss it; showDialog sets it before showing,
     * and OK can only follow a row tap inside that picker.
     */
    private AlertDialog 	alertDialog = null;

    public void onCreate(Bundle savedInstanceState) {
		// 画面レイアウトファイル
    	setLayout(R.layout.tenken_tenkou_list_activity_layout);
        super.onCreate(savedInstanceState);
        tenkouList	= systemData.listTenkou;
        backActivity = Tenken1_NitijiActivity.class;
    	setTitle(systemData);

        final ListView listView = (ListView)findViewById(R.id.listview);
        // Rows and their tap handler are set up only when a list exists; a row tap sets mode 99
        // and the tapped index, which Tenken1_TenkouEditActivity treats as editing that entry.
        if ( tenkouList != null ) {
	        TenkouArrayAdapter adapter = new TenkouArrayAdapter(this, tenkouList);
	        listView.setAdapter(adapter);
	        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			        systemData.mode 			= 99;
					systemData.positionTenkou 	= position;

					Intent intent = new Intent(getBaseContext(), Tenken1_TenkouEditActivity.class);
			        intent.putExtra("data", systemData);
					startActivity(intent);

					finish();
				}
	        });
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView abslistview, int iScrollState) {
                switch (iScrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    bListViewScrollBusy = true;
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    bListViewScrollBusy = false;
                    break;
                }
            }
            public void onScroll(AbsListView abslistview, int iFirstVisibleItem, int iVisibleItemCount, int iTotalItemCount) {
            }
        });
        
        Button buttonSetti = (Button) findViewById(R.id.henatuki_button_settei);
        buttonSetti.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
            	new AlertDialog.Builder(Tenken1_TenkouListActivity.this)
            		.setIcon(R.drawable.icon)
            		.setTitle("天候を編集")
            		.setPositiveButton(
    					"中止", 
    					null 
            		)
            		.setItems(
    					items, 
    					new DialogInterface.OnClickListener() 
	            		{
                			public void onClick(DialogInterface dialog, int item)
                			{
		                    	systemData.mode = item;
		                    	// Index 2 is the move choice, which stays on this screen and opens
		                    	// the picker instead of leaving.
		                    	if( item == 2 ) {
		                    		customToast(
										getBaseContext(), 
										"情報", 
										"移動する天候を選択してください。", 
		        						Toast.LENGTH_SHORT
		                    		).show();
		                    		showDialog();
		                    	} else{
			            			Intent intent = new Intent(
												getBaseContext(), 
												Tenken1_TenkouListEditActivity.class
			        				);
			                        intent.putExtra("data", systemData);
			            			startActivity(intent);
			        	            finish();
		                    	}
                			}
	                	})
            		.show();
            }
        });

        setFinishFlag();
    }
    
	private void showDialog() {
		ListView listView = new ListView(this);
			TenkouArrayAdapter adapter = new TenkouArrayAdapter(this, tenkouList);
			listView.setAdapter(adapter);
			listView.setScrollingCacheEnabled(false);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@SuppressWarnings("rawtypes")
				public void onItemClick(AdapterView items, View view, int position, long id) {
					// The tapped row is stored before confirmation; the cancel handler runs no
					// code, so moveFromPosition keeps that index.
					systemData.moveFromPosition = position;
					TenkouData tenkou = (TenkouData) listView.getItemAtPosition(position);
	            	CheckDialog checkDialog = new CheckDialog(
					Tenken1_TenkouListActivity.this);
					TextView textView1 = new TextView(getBaseContext());
					textView1.setTextSize(32.0f);
					textView1.setGravity(Gravity.CENTER);
					textView1.setTypeface(Typeface.DEFAULT_BOLD);
					textView1.setText(tenkou.textTenkou+ "を移動します。よろしいですか？");
					textView1.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
	            	ArrayList<View> viewList = new ArrayList<View>();
	            	viewList.add(textView1);

	            	checkDialog.CreateDialog("確認", viewList,
			            	new OKButtonHandler("実行"), new CancelButtonHandler("中止"));
	            	checkDialog.ShowDialog().show();
				}
			});
			
			alertDialog = new AlertDialog.Builder(Tenken1_TenkouListActivity.this)
				.setTitle("天候選択")
				.setPositiveButton("中止", null)
				.setView(listView)
				.create();
			alertDialog.show();
	}

    @Override
    public void OnClick_BackButton() 
    {
    	// The list as held now is saved before the base back handling leaves the screen.
    	DataManager.writeTenkou(this, tenkouList);
    	super.OnClick_BackButton();
    } 
    
	private class CancelButtonHandler extends ButtonHandlerBase {
	    public CancelButtonHandler(String button) {
	        super(button);
	    }

		@Override
		public void onClick(DialogInterface dialog, int which) 
		{
		}
	}
	
	private class OKButtonHandler extends ButtonHandlerBase {
	    public OKButtonHandler(String button) {
	        super(button);
	    }

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			// Closes the picker, sets mode 2 for the move and opens the list edit screen with
			// systemData, which carries moveFromPosition.
			alertDialog.dismiss();
	    	systemData.mode = 2;
			Intent intent = new Intent(getBaseContext(), Tenken1_TenkouListEditActivity.class);
        	intent.putExtra("data", systemData);
        	startActivity(intent);
				finish();
			}
	}
}
