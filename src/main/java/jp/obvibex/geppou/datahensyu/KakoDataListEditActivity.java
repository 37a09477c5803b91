/*
 * Lists the saved files whose names match a pattern built from systemData, showing each as a
 * year-and-month label. Tapping a row opens Tenken0_MenuActivity with systemData and that file's
 * name. A long press builds a confirmation dialog, and the dialog's positive action rebuilds the
 * list from disk and attaches a fresh adapter. The finish button returns to DataHensyuMenuActivity
 * with systemData.
 */
package jp.obvibex.geppou.datahensyu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.BaseDialogAlertAction;
import jp.obvibex.flamework.FileSearch;
import jp.obvibex.flamework.KakoTenkenArrayAdapter;
import jp.obvibex.flamework.TenkouArrayAdapter;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.KakoTenkenData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Tenken0_MenuActivity;

/**
 * 過去の点検データの一覧
 */
public class KakoDataListEditActivity extends BaseActivity {
	int moveto_position = 0;
	int movefrom_position = 0;
	int delete_position = 0;
	
	ArrayList<KakoTenkenData> listTenkou = null;
	/**
	 * Final so the adapters and listeners always hold the same list; makeList clears and refills
	 * it in place rather than replacing it.
	 */
	final ArrayList<KakoTenkenData> newlist = new ArrayList<KakoTenkenData>();
	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.jigyousyolist_edit_activity_layout);
		
		super.onCreate(savedInstanceState);
		
		backActivity = DataHensyuMenuActivity.class;
		
		movefrom_position = systemData.moveFromPosition;
		// Filled before the adapter is attached, so the first display already holds the found
		// files.
		makeList();

		listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(new KakoTenkenArrayAdapter(this, newlist));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				// position indexes newlist, the list backing the adapter, so the tapped row and
				// the item match.
				KakoTenkenData tenkenData = newlist.get(position);
				Intent intent = new Intent(getBaseContext(), Tenken0_MenuActivity.class);
				// data受け渡し
				intent.putExtra("data", systemData);
				intent.putExtra("FileName", tenkenData.textFileName);
				startActivity(intent);
				// Finishing removes this screen from the back stack, so Back does not return to a
				// list that may be stale.
				finish();
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent,final View view,
					final int position,long id) {
				KakoTenkenData tenkouData = newlist.get(position);
				
				// 削除確認ダイアログの表示
				setAlertDialog(KakoDataListEditActivity.this, tenkouData.textTenkou + "を削除します。よろしいですか？", tenkouData.textFileName);
				// The dialog is shown only when setAlertDialog left a dialog that reports
				// isDialog.
				if(deleteDialog != null
						&& deleteDialog.isDialog()){
					deleteDialog.ShowDialog().show();
				}
				// Returning true consumes the long press, so the item-click listener does not also
				// fire.
				return true;
			}
		});
		
		Button buttonSetti = (Button) findViewById(R.id.button_finish);
		buttonSetti.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), DataHensyuMenuActivity.class);
				// data受け渡し
				intent.putExtra("data", systemData);
				startActivity(intent);
				finish();
			}
		});
		setFinishFlag();
	}
	
	/**
	 * 点検データのリストの作成
	 */
	private void makeList(){
		// Cleared first so a rebuild after a delete does not duplicate rows.
		newlist.clear();
		String DirPath = DataManager.getPath(this);
		String FindDir = DataManager.makeTenkenFileNameAsterisk(systemData);
		FileSearch fileSearch = new FileSearch();
		File[] tenkenfiles = fileSearch.listFiles(DirPath, FindDir);

		String[] spinnerData = new String[tenkenfiles.length + 1];
		for(int i=0;i<tenkenfiles.length;i++){
			File file = tenkenfiles[i];
			// Each entry keeps both the display label and the real file name, so click and delete
			// can refer back to the file.
			String keiyakuData = makeJigyoujyouTenkenData(file.getName());
			newlist.add(new KakoTenkenData(keiyakuData, file.getName().toString(), null,
					TenkouArrayAdapter.color_black, TenkouArrayAdapter.color_white));
		}
	}
	
	// ファイル名の3番目の項目（年月）から表示用の文字列を作る
	private String makeJigyoujyouTenkenData(String fileName){
		// Example: "A_B_20245.dat" becomes "A\nB\n20245", so names[2] is "20245"; being five
		// characters it is padded to "202405", giving "2024年 05月分". "202411" gives "2024年 11月分".
		// The name needs at least three underscore-separated parts and a third part of at least
		// four characters, or indexing throws.
		fileName = fileName.replace(".dat", "");
		fileName = fileName.replace("_", "\n");
		
		
		String[] names = fileName.split("\n");
		String YearMonth = names[2];
		String data = null;
		if(YearMonth.length() == 5){
			data = YearMonth.substring(0, 4) + "0" + YearMonth.substring(4);
		}else{
			data = YearMonth;
		}
		data = data.substring(0, 4) + "年 " + data.substring(4) + "月分";
		return data;
	}

	// ダイアログのボタンが押された時の処理
	public class DialogAlertAction extends BaseDialogAlertAction{
		// 削除ボタンが押された時の処理
		public void clickPositiveButton(){
			// Re-reads the directory and sets a new adapter so the list reflects the file state
			// after the delete.
			makeList();
			listView.setAdapter(new KakoTenkenArrayAdapter(KakoDataListEditActivity.this, newlist));
		}
		// キャンセルボタンが押された時の処理
		public void clickNegativeButton(){
		}
	}
	
}
