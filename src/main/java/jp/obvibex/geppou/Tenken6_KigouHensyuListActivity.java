/*
 * Shows the inspection-symbol list held in the shared systemData and routes the user to the edit
 * screens. Tapping a row sets mode 99 and the row position, then opens the single-item edit
 * screen. The settings button opens a menu whose choice index becomes the mode for the list-edit
 * screen, except reordering, which first asks for the symbol to move through a second list dialog
 * and a confirmation. Each route passes systemData as the "data" extra and finishes this activity.
 * The back button writes the list before the base class handles going back.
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
import jp.obvibex.flamework.TenkenKigouArrayAdapter;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.TenkenKigouData;

public class Tenken6_KigouHensyuListActivity extends BaseActivity
{
	// リストスクロール中フラグ
	boolean bListViewScrollBusy;

	CharSequence[] items = { "点検記号を追加","点検記号を編集","点検記号を並替え","点検記号を削除" };
	
	ArrayList<TenkenKigouData> tenkenKigouList = null;

    /** ダイアログ */
    private AlertDialog alertDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setLayout(R.layout.tenken_kasyo_list_activity_layout);

		super.onCreate(savedInstanceState);
		
		// This keeps a reference to the same list as systemData.listTenkenKigou, so the adapters
		// here and the save in OnClick_BackButton all work on the shared list.
		tenkenKigouList = systemData.listTenkenKigou;

		backActivity = Tenken6_KasyoActivity.class;
		
        // カスタム アダプタの生成と設定
		ListView listView = (ListView)findViewById(R.id.listview);
        
        // With a null list no adapter or row listener is set and the list stays empty, but the
        // scroll listener and the settings button are still wired below.
        if(tenkenKigouList != null)
        {
        	TenkenKigouArrayAdapter adapter = new TenkenKigouArrayAdapter(this, tenkenKigouList);
        	listView.setAdapter(adapter);
	
        	//リストアイテムがクリックされた時に呼び出されるコールバックリスナーを登録します
	        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				//アイテムがクリックされた時に呼び出されます
				//  @param parent クリックされたView　
	        	//  @param View　クリックされたアイテムビュー
				//  @param position 　クリックされたアイテムの位置
				//  @param id クリックされた行ID
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// 99 marks a row tap, kept apart from the menu indices 0 to 3 that the
					// settings menu stores as the mode.
					systemData.mode = 99;
					systemData.positionTenkou = position;
					Intent intent;
					intent = new Intent(getBaseContext(), Tenken6_KigouHensyuEditActivity.class);
					intent.putExtra("data", systemData);
					startActivity(intent);
					finish();
				}
			});
        }
        
		//リストスクロールリスナーを設定
		listView.setOnScrollListener(new AbsListView.OnScrollListener(){
			//スクロール中に呼び出される。
			public void onScroll(
					AbsListView abslistview, 
					int iFirstVisibleItem, 
					int iVisibleItemCount, 
					int iTotalItemCount){}
			
			//スクロールしていない場合、スクロール中のflagを落とす。
			public void onScrollStateChanged(AbsListView abslistview, int iScrollState){
				// Only the idle and touch-scroll states change the flag; a fling leaves it as it
				// was.
				switch(iScrollState){
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						bListViewScrollBusy = false;
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
						bListViewScrollBusy = true;
						break;
				}	
			}
		});	

	    // 編集ボタン(設定ボタン)
		Button buttonSetti = (Button)findViewById(R.id.henatuki_button_settei);
		buttonSetti.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				new AlertDialog.Builder(Tenken6_KigouHensyuListActivity.this).setIcon(R.drawable.icon)
				.setTitle("点検記号を編集")
				.setPositiveButton("中止", null)
				.setItems(items,new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog , int item )
					{
						// The menu index becomes the mode in the order of items: 0 add, 1 edit, 2
						// reorder, 3 delete.
						systemData.mode = item;
						
						// Reordering needs a source symbol first, so instead of leaving the
						// screen, the picker dialog opens and the mode stays 2 until the move is
						// confirmed.
						if(item == 2)
						{
							customToast(getBaseContext(), "情報", "移動する点検記号を選択してください。",Toast.LENGTH_SHORT).show();
							showDialog();
						}
						else
						{
							Intent intent;
							intent = new Intent(getBaseContext(), Tenken6_KigouHensyuListEditActivity.class);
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
     * Builds a second list over the same symbols inside an AlertDialog kept in the alertDialog
     * field, so that OKButtonHandler can dismiss it after confirmation.
     */
    private void showDialog()
    {
        ListView listView = new ListView(this);
        listView.setAdapter(new TenkenKigouArrayAdapter(this, tenkenKigouList));
        listView.setScrollingCacheEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            public void onItemClick(AdapterView<?> parent,
                        View view, int position, long id)
            {
            	// The source position is stored before confirming; if the user cancels, it stays
            	// set but nothing else happens.
            	systemData.moveFromPosition = position;
            	TenkenKigouData item = (TenkenKigouData)listView.getItemAtPosition(position);
				
				CheckDialog checkDialog = new CheckDialog(Tenken6_KigouHensyuListActivity.this);
				
				// 確認メッセージを作成
				TextView textView =  new TextView(getBaseContext());
				textView.setTextSize(32);
				textView.setGravity(Gravity.CENTER);
				textView.setTypeface(Typeface.DEFAULT_BOLD);
				// For example, a symbol whose text is "A" gives "Aを移動します。よろしいですか？".
				textView.setText(item.itemTenkenKigou.text + "を移動します。よろしいですか？");
				textView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				
				ArrayList<View> list = new ArrayList<View>();
				list.add(textView);
				checkDialog.CreateDialog("確認",
						list,
						new OKButtonHandler("実行"),
						new CancelButtonHandler("中止"));	
				checkDialog.ShowDialog().show();
            }
        });

        alertDialog =
                new AlertDialog.Builder(this)
                        .setTitle("点検記号選択")
                        .setPositiveButton("中止", null)
                        .setView(listView)
                        .create();

        alertDialog.show();
    }
    
	/**
	 * Does nothing, so the picker dialog stays open and another symbol can be chosen.
	 */
	private class CancelButtonHandler extends ButtonHandlerBase 
	{
		public CancelButtonHandler(String button)
		{
			super(button);
		}
	
		/**
		 * 中止ボタンをクリックした時のイベント処理
		 */
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
		}
	}	   
    
	private class OKButtonHandler extends ButtonHandlerBase 
	{
		public OKButtonHandler(String button)
		{
			super(button);
		}
	
		/**
		 * OKボタンをクリックした時のイベント処理
		 */
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			// The picker dialog is closed before this activity finishes.
			alertDialog.dismiss();
			
			// Sets mode 2 again so that the list-edit screen receives the reorder mode together
			// with moveFromPosition.
			systemData.mode = 2;
			Intent intent;
			intent = new Intent(getBaseContext(), Tenken6_KigouHensyuListEditActivity.class);
			intent.putExtra("data", systemData);
			startActivity(intent);
			finish();
		}
	}	   

	/**
	 * The list is saved first so that edits to the shared list are written before the base class
	 * handles going back.
	 */
	@Override
	public void OnClick_BackButton()
	{
		// 情報を保存
		DataManager.writeTenkenKigou(this,tenkenKigouList);
		
		super.OnClick_BackButton();
	}	
}
