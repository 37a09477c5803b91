/*
 * Edits one weather name. When systemData.mode is not 0 it works on the entry at
 * systemData.positionTenkou; otherwise it works on a new empty entry. DataCopy copies the typed
 * text into that entry, and the register button puts the entry into systemData.listTenkou before
 * the base handling runs.
 */
package jp.obvibex.geppou;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.TenkouData;

//--------------------------------------------------------------------
// 天候詳細編集
public class Tenken1_TenkouEditActivity extends BaseActivity 
{
	static 	int position = 0;
    int 	mode     = 0;

	TenkouData tenkou;

    // Items
    TextView textTenkenTenkou;
    
    // Controls
    ListView	listView;
        
    public void onCreate(Bundle savedInstanceState) 
    {
		// 画面レイアウトファイル
    	setLayout(R.layout.tenken_tenkou_activity_layout);
    	setFlagTenken();
        super.onCreate(savedInstanceState);
        backActivity = Tenken1_TenkouListActivity.class;
        setTitle(systemData);
        
        // Edit mode holds a reference to the list entry itself, while add mode creates an entry
        // that joins the list only on register.
        if ( systemData.mode != 0 ) {
        	// 変更
        	tenkou = systemData.listTenkou.get(systemData.positionTenkou);
        } else {
        	// 追加
        	tenkou = new TenkouData("", null, null, null);
        }
        
        createView();
        
        setFinishFlag();
    }

    // Viewの作成
    private void createView() 
    {
    	//--------------------------------------------------------------------
        // 天候名
		createTextView(
			textTenkenTenkou = (TextView) findViewById(R.id.textView_henatukimei), 
			0,
			"天候を入力してください",
			10,
			new Item(tenkou.textTenkou)
		);
		//--------------------------------------------------------------------
    }
    
    @Override
    public void DataCopy() 
    {
    	// The typed name reaches tenkou only through this copy, so the entry registered below
    	// carries the new name once DataCopy has run.
    	tenkou.textTenkou = textTenkenTenkou.getText().toString();
    }

    @Override
    public void OnClick_TourokuButton() 
    {
    	// Edit replaces the entry at positionTenkou by removing it and adding the new one at the
    	// same index; add inserts there, so positionTenkou must lie between 0 and the list size or
    	// add throws.
    	if ( systemData.mode != 0 ) {
    		systemData.listTenkou.remove(systemData.positionTenkou);
    		systemData.listTenkou.add( systemData.positionTenkou, tenkou );
    	} else {
    		systemData.listTenkou.add( systemData.positionTenkou, tenkou );
    	}
    	super.OnClick_TourokuButton();
    }
}
//--------------------------------------------------------------------
