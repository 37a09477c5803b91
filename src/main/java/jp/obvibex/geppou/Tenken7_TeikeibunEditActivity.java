/*
 * Edits or adds one fixed phrase in systemData.listTenkenTeikeibun at position
 * systemData.positionTenkou. A nonzero systemData.mode edits the existing entry, and zero starts a
 * new phrase with an empty Item.
 */
package jp.obvibex.geppou;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.TeikeibunData;

public class Tenken7_TeikeibunEditActivity extends BaseActivity {

	TeikeibunData teikeibun;
	TextView textTenkenTenkou ;

	ListView listView;
	int mode = 0;

	static int position = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.tenken_teikeibun_activity_layout);
		setFlagTenken();
		super.onCreate(savedInstanceState);
		backActivity = Tenken7_TeikeibunListActivity.class;
		// Nonzero mode means edit: the entry at positionTenkou is taken from the shared list
		// itself.
		if(systemData.mode != 0){	//修正
			teikeibun = systemData.listTenkenTeikeibun.get(systemData.positionTenkou);
		}else{
			teikeibun = new TeikeibunData(new Item(), null, null, null);
		}
		createView();

		setFinishFlag();
	}

	private void createView() {
		textTenkenTenkou = (TextView) findViewById(R.id.textView_henatukimei);
		createTextView(textTenkenTenkou, 0,  "定型文を入力してください", 10, teikeibun.getTeikeibun());

	}

	@Override
	public void DataCopy() {
	}

	@Override
	public void OnClick_TourokuButton() {

		// Editing replaces the entry in place, by removing it and adding at the same index. Adding
		// inserts and moves later entries down. For example, with [A, B, C] and position 1,
		// editing gives [A, X, C] and adding gives [A, X, B, C].
		if(systemData.mode != 0){	//修正
			systemData.listTenkenTeikeibun.remove(systemData.positionTenkou);
			systemData.listTenkenTeikeibun.add(systemData.positionTenkou, teikeibun);
		} else {
			systemData.listTenkenTeikeibun.add(systemData.positionTenkou, teikeibun);
		}

		super.OnClick_TourokuButton();
	}
}
