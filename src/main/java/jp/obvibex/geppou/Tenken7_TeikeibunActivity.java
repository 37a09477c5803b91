/*
 * Shows the shared fixed-phrase list from systemData.listTenkenTeikeibun and lets the user pick
 * one for the notes row this screen was opened for. The row number arrives in the "index" extra. A
 * tap starts Tenken7_KijiActivity with systemData, that index and the tapped phrase text, then
 * finishes this screen. The back button saves the list through DataManager before the base class
 * handles it.
 */
package jp.obvibex.geppou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.TenkenTeikeibunArrayAdapter;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.TeikeibunData;

public class Tenken7_TeikeibunActivity extends BaseActivity {

	/**
	 * True while the user drags the list and false once scrolling stops. A fling leaves it
	 * unchanged.
	 */
	boolean bListViewScrollBusy;
	ArrayList<TeikeibunData> tenkeibunList = null;
	/**
	 * Row number from the notes screen, or -1 when the extra is absent. With -1 the notes screen
	 * applies nothing.
	 */
	int index;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.tenken_teikeibun_activity_select_layout);
		super.onCreate(savedInstanceState);

		tenkeibunList = systemData.listTenkenTeikeibun;

		backActivity = Tenken7_KijiActivity.class;

		ListView listView = (ListView) findViewById(R.id.listview);
		// With no list, neither an adapter nor a click handler is set, so the list shows nothing
		// and nothing can be picked.
		if(tenkeibunList != null){
			TenkenTeikeibunArrayAdapter adapter =
					new TenkenTeikeibunArrayAdapter(Tenken7_TeikeibunActivity.this,  tenkeibunList);
			//アダプタを登録
			listView.setAdapter(adapter);

			//選択した定型文を記事画面へ渡す
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
		                int position, long id) {

					Intent intent = new Intent(getBaseContext(), Tenken7_KijiActivity.class);
					intent.putExtra("data", systemData);
					// index is read further down in onCreate, but taps arrive only after onCreate
					// returns, so it is already set here.
					intent.putExtra("index", index);	//定型文ボタンの行番号
					intent.putExtra("teikeibun", tenkeibunList.get(position).getTeikeibun().text);
					startActivity(intent);
					finish();

	            }
			});

		}

		//ListView上でスクロール停止状態の検出
		listView.setOnScrollListener(new AbsListView.OnScrollListener(){
			@Override
	        public void onScrollStateChanged(AbsListView view, int scrollState){
	            switch(scrollState){
	            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
	                //リストスクロール停止時
	            	bListViewScrollBusy = false;
	                break;
	            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
	                //リストにタッチしたままスクロール時
	            	bListViewScrollBusy = true;
	                break;
	            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
	                //リストを指で弾いた後、指を離したスクロール時
	                break;
	            }
	        }
			@Override
	        public void onScroll(AbsListView view, int firstVisibleItem,
	                    int visibleItemCount, int totalItemCount){
	        }
		});

		Intent intent = getIntent();
		if(intent != null){
			index = intent.getIntExtra("index", -1);
		}

		setFinishFlag();
	}

	@Override
	public void OnClick_BackButton() {
		// Writes the list to storage before the base back handling runs.
		DataManager.writeTenkenTeikeibun(this, tenkeibunList);

		super.OnClick_BackButton();
	}
}
