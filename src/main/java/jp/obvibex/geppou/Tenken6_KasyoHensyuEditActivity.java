/*
 * Edits the text of one inspection location. When systemData.mode is non-zero it works on the
 * entry at systemData.positionTenkou; mode 0 starts a blank entry to be inserted at that position.
 * Registering replaces or inserts the entry before handing over to the base class.
 */
package jp.obvibex.geppou;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.TenkenKasyoData;

/**
 * 点検箇所編集
 * 
 */
public class Tenken6_KasyoHensyuEditActivity extends BaseActivity {

    
    
    /** モード */
    int mode = 0;
    
    static int position = 0;
    
    TenkenKasyoData tenkenKasyoData;
    
    TextView textTenkenTenkou;


    ListView listView;

    /**
     * 初期化
     * 
     * @param savedInstanceState バンドルBundle
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        setLayout(R.layout.tenken_kasyo_edit_activity_layout);
        
        //アクティビティスタートフラグの設定
        setFlagTenken();
        
        super.onCreate(savedInstanceState);

        // 前の画面を設定
        backActivity = Tenken6_KasyoHensyuListActivity.class;

        // Mode 99, set by tapping a row in the list screen, edits that entry. Mode 0 starts from
        // an entry with empty text.
        if (systemData.mode != 0){
            tenkenKasyoData = systemData.listTenkenKasyo.get(systemData.positionTenkou);
        }else {
            // Only the location text item is filled in; the other three parts stay null.
            tenkenKasyoData = new TenkenKasyoData(new Item(""),
                                                   null, null, null);
        }
        
        createView();
        
        setFinishFlag();
    }
    
    private void createView() {
        
        textTenkenTenkou = (TextView) findViewById(R.id.textView_henatukimei);
        //ラベル
        createTextView(textTenkenTenkou, 0, "点検項目の内容を入力してください", 10, 
                       tenkenKasyoData.itemTenkenKasyo);
    }
    
    /**
     * コピーする。
     */
    @Override
    public void DataCopy() {
    }
    
    @Override
    public void OnClick_TourokuButton() {
        
        // Removing and then adding at the same index swaps in the edited entry and keeps the
        // list's size and order. An insert shifts later entries up by one, so positionTenkou must
        // lie between 0 and the list size; for example, 3 in a list of 3 appends.
        if (systemData.mode != 0){
            systemData.listTenkenKasyo.remove(systemData.positionTenkou);
            systemData.listTenkenKasyo.add(systemData.positionTenkou, tenkenKasyoData);
        }
        else {
            systemData.listTenkenKasyo.add(systemData.positionTenkou, tenkenKasyoData);
        }
        
        
        super.OnClick_TourokuButton();
    }
  
    
    
}
