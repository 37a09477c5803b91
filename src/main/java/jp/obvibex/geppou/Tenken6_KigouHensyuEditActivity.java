/*
 * Edits one inspection symbol entry held in systemData.listTenkenKigou at index positionTenkou.
 * When systemData.mode is not 0, the existing entry is loaded and is written back in the same slot
 * on registration. In mode 0, a blank entry is created and inserted at that index instead.
 * createView binds the entry's item to a text input, and the base class's register handling runs
 * after the list has been updated.
 */
package jp.obvibex.geppou;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.TenkenKigouData;

public class Tenken6_KigouHensyuEditActivity extends BaseActivity {
	ListView listView;

	int mode = 0;
	TextView textTenkenKigou;

	/**
	 * 編集中の点検記号データ
	 */
	TenkenKigouData tenkenKigouData;


	static int position =0;

	/**
	 *
	 * 初期化
	 */
	@Override
	public void onCreate( Bundle savedInstanceState )
	{

		setLayout( R.layout.tenken_kasyo_edit_activity_layout );
		setFlagTenken();
		
		
		super.onCreate( savedInstanceState );


		this.backActivity = Tenken6_KigouHensyuListActivity.class;


		if( systemData.mode != 0 ){		//	編集の時はリストを書き換えるので、こちらで処理する

			//	編集対象の点検記号取得
			tenkenKigouData = systemData.listTenkenKigou.get(systemData.positionTenkou);

		}
		else
		{

			// A blank item for a new entry; createView binds its Item to the input field.
			tenkenKigouData = new TenkenKigouData(
					new Item(""),
					null,
					null,
					null );

		}


		//
		createView();

		
		//	戻るボタン通過フラグセット
		setFinishFlag();


	}
	
	/**
	 *
	 * データをビューにコピーする共通処理
	 */
	private void createView()
	{
		//
		textTenkenKigou = (TextView)this.findViewById( R.id.textView_henatukimei );
		//	画面作成
		createTextView( textTenkenKigou, 0, "点検項目の内容を入力してください", 10, tenkenKigouData.itemTenkenKigou );

	}


	/**
	 *
	 * データコピー処理（この画面では何もしない）
	 */
	@Override
	public void DataCopy(){
	}




	/**
	 *
	 * 登録ボタンの処理
	 */
	@Override
	public void OnClick_TourokuButton(){

		// Replacing in place keeps the list length unchanged. In mode 0 the add shifts later
		// entries down by one, so positionTenkou may range from 0 to the list size inclusive.
		if( systemData.mode != 0 ){		//	編集の時

			systemData.listTenkenKigou.remove(systemData.positionTenkou);
			systemData.listTenkenKigou.add(systemData.positionTenkou, tenkenKigouData);

		}
		else
		{
			systemData.listTenkenKigou.add(systemData.positionTenkou, tenkenKigouData);


		}

		//	登録処理
		super.OnClick_TourokuButton();

	}



}
