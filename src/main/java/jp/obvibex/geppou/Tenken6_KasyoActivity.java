/*
 * Shows one row per inspection location, each with a numbered title and a spinner of inspection
 * symbols, and keeps each spinner's pick in the matching inspection data item. onCreate rebuilds
 * systemData.listTenkenKasyo from systemData.format unless a free-format sheet is selected and the
 * stored list has a non-empty first entry. It then loads the symbol list into systemData before
 * setTenkenKasyo builds the rows, because each row's initial selection is looked up in
 * systemData.listTenkenKigou. Spinner listeners write picks into
 * systemData.tenkenData.listTenkenKasyoData, which DataCopy saves through
 * DataManager.writeTenkenKasyo. The edit button opens its editor only while the free-format flag
 * is "1".
 */
package jp.obvibex.geppou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.TenkenKasyoData;
import jp.obvibex.geppou.Data.TenkenKigouData;
import jp.obvibex.geppou.format.Format;
import jp.obvibex.geppou.format.Format05;

/**
 * 点検箇所一覧
 * 
 */
public class Tenken6_KasyoActivity extends BaseActivity {

    
    /** リスト毎のアイテム */
    ArrayList<Item> listItem = new ArrayList<Item>();
    
    

    /**
     * 初期化
     * 
     * @param savedInstanceState バンドルBundle
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The layout and the start flag are set before super.onCreate, and systemData is read only
        // after super.onCreate has run.
        setLayout(R.layout.tenken_kasyo_activity_layout);
        
        //アクティビティスタートフラグの設定
        setFlagTenken();
        
        super.onCreate(savedInstanceState);

        // 前の画面を設定
        backActivity = Tenken0_MenuActivity.class;

        // タイトル設定
        setTitle(systemData);
        
        // 編集ボタンのクリックイベントを設定
        final Button editButton = (Button) findViewById(R.id.button_kasyohensyu);
        // This goes through createButton below, so the location editor opens only on a free-format
        // sheet and shows a warning otherwise.
        createButton(editButton, Tenken6_KasyoHensyuListActivity.class, true);
        
        // 点検記号ボタンのクリックイベントを設定
        final Button initButton = (Button) findViewById(R.id.button_tenkenkigou);
        createButton(initButton, Tenken6_KigouHensyuListActivity.class);
        
        // The list is regenerated when it is null or empty, when its first entry is missing or has
        // empty text, or when the free-format flag is not "1". For example, flag "0" always
        // reloads the format's own list, while flag "1" with a first entry "A" keeps the stored
        // list.
        if((systemData.listTenkenKasyo == null) || (systemData.listTenkenKasyo.isEmpty())
           || (systemData.listTenkenKasyo.get(0).itemTenkenKasyo == null)
           || (systemData.listTenkenKasyo.get(0).itemTenkenKasyo.text.equals(""))
           || (systemData.tenkenData.textCyouhyouFreeFormatFlag == null)
           || (!systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("1"))) {
            systemData.listTenkenKasyo = systemData.format.setTenkenKasyoListData();
        }

        // 点検記号リストを取得
        systemData = DataManager.setTenkenKigouListData(this, systemData);
        
        // 初期化
        setTenkenKasyo((LinearLayout) findViewById(R.id.scrollLinearLayout),
                       systemData.listTenkenKasyo, systemData.tenkenData.listTenkenKasyoData);
        
        setFinishFlag();
    }

    /**
     * The spinner listeners have already written each selection into the data items, so this
     * method only has to persist systemData to file.
     */
    @Override
    public void DataCopy() {
        for(Item item : listItem) {
        }
        
        //実際にファイル書き込み処理をする
        DataManager.writeTenkenKasyo(this, systemData);
    }
    
    /**
     * 画面を設定する
     * 
     * @param layoutScroll 行を追加するレイアウト
     * @param listTenkenKasyo 点検箇所のアイテムリスト
     * @param listTenkenDataItem 点検データのアイテムリスト
     * 
     */
    public void setTenkenKasyo(LinearLayout layoutScroll, ArrayList<TenkenKasyoData> listTenkenKasyo, ArrayList<jp.obvibex.flamework.Item> listTenkenDataItem){
        // For each location index, reuse the data item at the same index or append a new one, so
        // the data list ends at least as long as the location list. For example, 5 locations and 3
        // stored items leave 5 items, the last two newly created.
        for(Integer no=0; no<listTenkenKasyo.size(); no++){
            jp.obvibex.flamework.Item tenkenItem = null;

            //点検データの項目数が既存の項目数より少ないかチェック
            if(no < listTenkenDataItem.size()){
                //既存項目の内容セット
                tenkenItem = listTenkenDataItem.get(no);
            }
            
            if (tenkenItem == null) {
                //点検データの項目数が既存の項目数分新たに追加
                jp.obvibex.flamework.Item tenkenItem1 = new jp.obvibex.flamework.Item();
                listTenkenDataItem.add(tenkenItem1);
            }

            // The label is no+1, so rows are numbered from 1. A spinner adapter is requested from
            // DataManager.setSpinnerItem for every row rather than shared between rows.
            Item item = new Item(
                                 //アクティビティ
                                 this,
                                 // リニアレイアウト
                                 layoutScroll,
                                 // ラベル番号
                                 Integer.valueOf(no+1).toString(),
                                 // ラベルタイトル
                                 listTenkenKasyo.get(no).itemTenkenKasyo,
                                 // スピナーの項目
                                 DataManager.setSpinnerItem(this, systemData),
                                 listTenkenDataItem.get(no)
                                 );
            // listItem keeps every row so that its views stay reachable after onCreate.
            listItem.add(item);
        }
    }

    /**
     * 設定
     */
    public void setTenkenKasyoListData() {
        //フォーマットを選択
        Format tiku = new Format05();

        //データを設定
        systemData.listTenkenKasyo = tiku.setTenkenKasyoListData();

        for (int i=0; i < 30; i++){
        }
    }
    
    /**
     * ボタンの設定
     * 
     * @param button ボタン
     */
    public void createButton(final Button button, final Class<?> cls, final boolean terms) {

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                
                // The free-format flag is checked on every click, not when the button is created,
                // so it reflects the sheet chosen at click time. A null flag counts as not
                // free-format.
                if ((systemData.tenkenData.textCyouhyouFreeFormatFlag != null)
                    && (systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("1"))) {
                    // systemData travels to the next screen as the "data" extra, and this screen
                    // finishes rather than staying on the back stack.
                    final Intent intent = new Intent(getBaseContext(), cls);
                    intent.putExtra("data", systemData);
                    startActivity(intent);
                    finish();
                }
                else {                
                    setWorningDialog("[点検項目編集]\n"
                            + "は、フリーフォーマットの帳票を利用する場合のみ編集可能です。"
                            + "[印刷]→[印刷設定]でフリーフォーマット帳票を選択してください。");
                    wornigDialog.ShowDialog().show();
                }
            }

        });
    }

    
    /**
     * One on-screen row: a vertical block holding a title line (number plus location text) and a
     * spinner line. The block is added to the given layout, and the spinner is bound to one
     * inspection data item.
     */
    private class Item {

        // ラベルタイトル
        private TextView title;

        // スピナー
        private Spinner spinner;

        /**
         * data both sets the initial spinner selection and receives later picks. arrayAdapter
         * supplies the choices shown.
         */
        public Item(
                    // アクティビティ
                    Activity activity,
                    // リニアレイアウト
                    LinearLayout baseLayout,
                    // ラベル番号
                    String no,
                    // ラベルタイトル
                    jp.obvibex.flamework.Item item,
                    final ArrayAdapter<String> arrayAdapter,
                    final jp.obvibex.flamework.Item data
        ) {

            //全体のレイアウト
            LinearLayout linearLayout = new LinearLayout(activity);
            // The outer block fills the parent's width and wraps its height.
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                                                     ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(1); //vertical 1, holizontal 0
            
            //タイトル部レイアウトの設定
            LinearLayout.LayoutParams layoutParamsTitlePallet = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
                                                                                              ViewGroup.LayoutParams.WRAP_CONTENT, 
                                                                                              1.0f);
            //タイトル部全体のレイアウト
            LinearLayout linearLayoutTitle = new LinearLayout(activity);
            linearLayoutTitle.setLayoutParams(layoutParamsTitlePallet);
            linearLayoutTitle.setOrientation(0); //vertical 1, holizontal 0
            
            //ラベル番号部レイアウトの設定
            TableLayout.LayoutParams layoutParamsNumber = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
                                                                                       ViewGroup.LayoutParams.WRAP_CONTENT, 
                                                                                       6.0f); 
            //ラベル番号
            TextView number = new TextView(activity);
            // "%2s" left-pads to width two, so "1" shows as " 1" and lines up with "10". Longer
            // numbers are not cut.
            String value = String.format("%2s", no);
            number.setText(value);
            // TableLayout.LayoutParams extends LinearLayout.LayoutParams, so the weights apply in
            // this horizontal line. The number has weight 6 and the title weight 1, so spare width
            // splits 6:7 to 1:7. For example, 70 px of spare width gives the number 60 px and the
            // title 10 px.
            number.setLayoutParams(layoutParamsNumber);
            number.setTextSize(32f);
            
            linearLayoutTitle.addView(number);
            
            //ラベルレイアウトの設定
            TableLayout.LayoutParams layoutParamsTitle = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
                                                                                      ViewGroup.LayoutParams.WRAP_CONTENT, 
                                                                                      1.0f); 
            //ラベル
            title = new TextView(activity);
            // A null location item leaves the title blank instead of failing.
            if (item != null){
                title.setText(item.text);
            }
            title.setTextSize(32f);
            
            title.setLayoutParams(layoutParamsTitle);
            
            linearLayoutTitle.addView(title);
            
            linearLayout.addView(linearLayoutTitle);
            
            //プルダウン部レイアウトの設定
            LinearLayout.LayoutParams layoutParamsSpinnerPallet = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
                                                                                                ViewGroup.LayoutParams.WRAP_CONTENT, 
                                                                                                1.0f);
            //プルダウン部全体のレイアウト
            LinearLayout linearLayoutSpinner = new LinearLayout(activity);
            linearLayoutSpinner.setLayoutParams(layoutParamsSpinnerPallet);
            linearLayoutSpinner.setOrientation(0); //vertical 1, holizontal 0
            
            //プルダウン部ダミーレイアウトの設定
            TableLayout.LayoutParams layoutParamsDummy = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
                                                                                      ViewGroup.LayoutParams.WRAP_CONTENT, 
                                                                                      1.0f); 
            //ダミー
            TextView dummy = new TextView(activity);
            dummy.setLayoutParams(layoutParamsDummy);
            dummy.setTextSize(32f);
            
            // The empty dummy has weight 1 and the spinner weight 2, so the spinner gets two
            // thirds of the spare width and sits toward the right, below the title.
            linearLayoutSpinner.addView(dummy);

            //プルダウンレイアウトの設定
            TableLayout.LayoutParams layoutParamsSpinner = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
                                                                                        ViewGroup.LayoutParams.WRAP_CONTENT, 
                                                                                        2.0f); 

            spinner = new Spinner(activity);
            
            spinner.setAdapter(arrayAdapter);
            spinner.setLayoutParams(layoutParamsSpinner);
            // The index comes from systemData.listTenkenKigou, not from the adapter. It points at
            // the right entry only if the adapter lists the symbols in that same order.
            spinner.setSelection(getSpinnerIndex(systemData.listTenkenKigou, data.text));
            
            linearLayoutSpinner.addView(spinner);
            linearLayout.addView(linearLayoutSpinner);
            
            // The row becomes visible only once it is added to the scroll layout.
            baseLayout.addView(linearLayout);

            //プルダウンの選択が変化時のリスナー設定
            setSpinnerTenkenKigou(spinner, data);

        }
        
        /**
         * スピナーに選択時のリスナーを設定する。
         * 選択された点検記号をアイテムに保存する。
         * 
         * @param spinnerTenkenKigou 点検記号のスピナー
         * @param item 選択結果を保存するアイテム
         */
        public void setSpinnerTenkenKigou(final Spinner spinnerTenkenKigou, final jp.obvibex.flamework.Item item) {
            
            // This reassigns the field, so the spinner field refers to the spinner that last
            // received a listener.
            spinner = spinnerTenkenKigou;
                    
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(final AdapterView<?> parent, final View view, final int position,
                        final long id) {
                    // The cast requires the adapter's row views to be TextViews.
                    final TextView textView = (TextView) view;

                    String msg = "parent=" + parent.getClass().getSimpleName() + " positionJigyousyo=" + position
                            + " id=" + id + " textView.getText()=" + textView.getText();
                    
                    // This is how a pick reaches the inspection data that DataCopy later writes to
                    // file.
                    item.text = textView.getText().toString();
                }

                @Override
                public void onNothingSelected(final AdapterView<?> parent) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    final Toast toast = Toast.makeText(getApplicationContext(), "nothing", 0);
                    toast.show();
                }
            });
        }

        /**
         * スピナーの配列を新規に設定する。 
         * Spinner.adapterを使いまわしすると、不具合が発生する
         * 
         * @param arrayAdapter スピナーの配列
         */
        public void setSpinnerPosition(final ArrayAdapter<String> arrayAdapter) {

            // Only the adapter is replaced here; no selection is set afterwards.
            spinner.setAdapter(arrayAdapter);
        }

        /**
         * スピナーの配列から、設定値に一致した配列番号を取得する。
         * 
         * @return spinnerIndex  配列番号 
         */
        private int getSpinnerIndex(ArrayList<TenkenKigouData> listKigou, String textKigou) {            
            
            // A null text gives index 0. The loop stops at the first symbol whose text is null or
            // equal to textKigou. For example, with symbols ["○","×"], "×" gives 1, and "□" runs
            // to 2 and is reset to 0.
            if (textKigou != null) {
                int position = 0;
                for (TenkenKigouData kigou : listKigou) {
                    if ((kigou.itemTenkenKigou.text == null) || (kigou.itemTenkenKigou.text.equals(textKigou))){
                        break;
                    }
                    position++;
                }
                if (listKigou.size() == position) {
                    position = 0;
                }
                
                return position;
            }
            return 0;
        }
        
        /**
         * スピナーの配列から、設定値に一致した配列番号を取得する。
         * 
         * @return spinnerIndex  配列番号 
         */
        private int getSpinnerIndex(ArrayList<String> listTenkenKasyo, int index) {            
            
            // An index past the end of the list gives 0. Otherwise the string at that index is
            // compared with each spinner entry using equals, and the first match is returned, or
            // -1 if none matches. For example, list ["A","B"], index 1 and spinner entries [x, B]
            // give 1.
            if (listTenkenKasyo.size() > index) {
                String key = listTenkenKasyo.get(index);
                for (int i = 0; i < spinner.getCount(); i++) {
                    if (spinner.getItemAtPosition(i).equals(key)) {
                        //i番目のアイテムと、selectstring が同じなら
                        //スピナーwvのポジションをiにセット
                        return i;
                    }
                }
                return -1;
            }
            return 0;          
        }
        
        /**
         * Returns the spinner most recently assigned to the field.
         */
        public Spinner getSpinnerTenkenKigou() {
            return spinner;
        }
    }
}
