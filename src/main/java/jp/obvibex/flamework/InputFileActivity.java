/*
 * Attachment list screen that fills a ListView through a static adapter backed by the static
 * dataList, and closes when its click handler runs.
 */
package jp.obvibex.flamework;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.obvibex.geppou.R;

/*
 * ファイル添付用
 */
public class InputFileActivity extends InputBaseActivity {

	/**
	 * dataList is static and backs the adapter; each onCreate clears it and then adds three
	 * "Hello!" rows.
	 */
	static List<String> dataList = new ArrayList<String>();
	static ArrayAdapter<String> adapter;
	ListView listView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.input_filelist_activity_layout);
		
		super.onCreate(savedInstanceState);
		
		listView = (ListView) findViewById(R.id.listView_cyouhyou);
		
		//共通リスト初期化処理
		dataList.clear();
		// The adapter must exist before addItem runs, because each row is added through it and
		// ArrayAdapter.add refreshes the ListView.
		this.setAdapters();
		
		//アイテムを追加
		addItem();
		addItem();
		addItem();
		
		setFinishFlag();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// The static adapter holds this activity as its context; it is dropped only if no newer
		// instance has already replaced it, so a later screen's adapter is left in place.
		if (adapter != null && adapter.getContext() == this) {
			adapter = null;
		}
		super.onDestroy();
	}

	/*
	 * ListViewデータ初期化処理
	 */
	protected void setAdapters(){
		// ArrayAdapterを作成する
		adapter = new ArrayAdapter<String>(
			this,
			android.R.layout.simple_list_item_1,
			dataList) {
			
			// getViewメソッドをオーバーライドして文字の大きさを変える
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
            	// Reusing the base row view keeps the stock layout; only the text size changes, to
            	// 30 scaled pixels.
            	TextView textView = (TextView) super.getView(position, convertView, parent);
            	// 文字の大きさを指定する
            	textView.setTextSize(30);
	            // return the view
	            return textView;
		    }
		};
		listView.setAdapter(adapter);
	}

	/*
	 * ListViewデータの追加
	 */
	protected void addItem(){
		adapter.add("Hello!");
	}
	
}
