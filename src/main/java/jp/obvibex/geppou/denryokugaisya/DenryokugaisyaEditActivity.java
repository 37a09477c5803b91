/*
 * Edit screen for one DenryokugaisyaData in systemData.listDenryokugaisyaData. A nonzero
 * systemData.mode edits the entry at positionDenryokugaisya, while zero builds a new entry from
 * KeiyakuSyubetuDataMake.makeTokyoDenryoku. The contract-type list valid for the date in
 * systemData.tenkenData is shown, and tapping a row records its index and opens
 * DenryokugaisyaKeiyakuSyubetuEditActivity. Registering replaces or inserts the entry at
 * positionDenryokugaisya, then writes the whole list through RyokinManager before the base class's
 * register handling runs.
 */
package jp.obvibex.geppou.denryokugaisya;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.flamework.KeiyakuSyubetuArrayAdapter;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.Data.KeiyakuSyubetuDataMake;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;
import jp.obvibex.geppou.ryokin.RyokinManager;

public class DenryokugaisyaEditActivity extends BaseActivity {

	static int position = 0;
	
	ArrayList<JigyousyoData> list;

	DenryokugaisyaData dataDenryokugaisya;
	ArrayList<BaseKeiyaku> listKeiyakuSyubetu;
	
	TextView textTenkenDenryokugaisyaMei; // 電力会社名
	
	ListView listView;
	/**
	 * True while a finger drags the list and false once it goes idle; other scroll states leave it
	 * unchanged.
	 */
	boolean bListViewScrollBusy;

	int mode = 0;
	boolean flgEditLock = false;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		setLayout(R.layout.denryokugaisya_edit_activity_layout);

		setFlagTenken();
		
		super.onCreate(savedInstanceState);
		
		// Read before the back target and createView, both of which depend on it.
		flgEditLock = systemData.flgEditLock;
		
		// 編集ロックの有無で戻り先の一覧画面を切り替える
		if(!flgEditLock){
	        backActivity = DenryokugaisyaListEditActivity.class;
		}else{
	        backActivity = DenryokugaisyaListActivity.class;
		}

		// 新規作成なのか、修正なのか
		if(systemData.mode != 0){
			
			dataDenryokugaisya = systemData.listDenryokugaisyaData.get(systemData.positionDenryokugaisya);
			
			//契約種別の取得をするリスト
			listKeiyakuSyubetu = dataDenryokugaisya.getRyokin(systemData.tenkenData.itemKensinKongetuHiduke.text).getKeiyakusyubetuList();
			
		}else{
			dataDenryokugaisya = new DenryokugaisyaData("新規電力会社", 
					KeiyakuSyubetuDataMake.makeTokyoDenryoku(this), 
					null, null, null);
			
			//契約種別の取得をするリスト
			listKeiyakuSyubetu = dataDenryokugaisya.getRyokin(systemData.tenkenData.itemKensinKongetuHiduke.text).getKeiyakusyubetuList();
		}
		// In the new-entry path the entry is not yet in the list, so this writes only the existing
		// entries.
		RyokinManager.writeDenryokugaisya(this, systemData.listDenryokugaisyaData);
		
		createView();

		ListView listView = (ListView) findViewById(R.id.listView_ryoukin);
		// When no list is available, no adapter or click handler is set, but the scroll listener
		// below is still attached.
		if(listKeiyakuSyubetu != null){
			KeiyakuSyubetuArrayAdapter adapter = new KeiyakuSyubetuArrayAdapter(this, listKeiyakuSyubetu);
			listView.setAdapter(adapter);
	
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			        
					// Sets mode to 99 and records the tapped index in systemData, which is handed
					// to the contract-type editor.
					systemData.mode = 99;
					systemData.positionKeiyakuSyubetu = position;
					
					Intent intent = new Intent(getBaseContext(), DenryokugaisyaKeiyakuSyubetuEditActivity.class);
					
					// data受け渡し
					intent.putExtra("data", systemData);
					startActivity(intent);
					finish();
				}
			});
		}
		
		listView.setOnScrollListener(new AbsListView.OnScrollListener(){
			public void onScroll(AbsListView absListView, int iFirstVisibleItem, int iVisibleItemCount, int iTotalItemCount){
				
			}
			public void onScrollStateChanged(AbsListView absListView, int iScrollState){
				switch (iScrollState){ // 現在のスクロール状態
				case SCROLL_STATE_TOUCH_SCROLL:
					// 指で触れてスクロール中
					bListViewScrollBusy = true;
					break;
				case SCROLL_STATE_IDLE:
					// 停止中
					bListViewScrollBusy = false;
					break;
				}
			}
		});

		setFinishFlag();
	}

	
	private void createView() {

		textTenkenDenryokugaisyaMei = (TextView) findViewById(R.id.textView_denryokugaisyamei);
		createTextView(textTenkenDenryokugaisyaMei, 0,
				"電力会社名を入力してください", 10,
				new Item(dataDenryokugaisya.getTextDenryokugaisyaMei()),
				flgEditLock, new IsEdit(), null);

		Button button_kyoutu_tanka = (Button) findViewById(R.id.button_kyoutu_tanka);
		createButton(button_kyoutu_tanka, DenryokugaisyaKyoutuTankaEditActivity.class);
	}

	
	@Override
	public void DataCopy() {
		// Moves the typed name into the entry object that OnClick_TourokuButton places into the
		// list.
		dataDenryokugaisya.textDenryokugaisyaMei = textTenkenDenryokugaisyaMei.getText().toString();
	}

	@Override
	public void OnClick_TourokuButton(){
		// Remove-then-add at the same index replaces the entry and keeps the list size unchanged.
		if(systemData.mode != 0){
			systemData.listDenryokugaisyaData.remove(systemData.positionDenryokugaisya);
			systemData.listDenryokugaisyaData.add(systemData.positionDenryokugaisya, dataDenryokugaisya);
		}else{
			//追加
			systemData.listDenryokugaisyaData.add(systemData.positionDenryokugaisya, dataDenryokugaisya);
		}
		
		// The full list is saved after each change, so the stored data always matches systemData.
		RyokinManager.writeDenryokugaisya(this, systemData.listDenryokugaisyaData);
		
		// The base handling runs only after the list has been updated and saved.
		super.OnClick_TourokuButton();
	}	
}
