/*
 * Lets the user add, edit, reorder or delete transformer entries, with the operation picked by
 * systemData.mode (0 add, 1 edit, 2 move, 3 delete) as set by the calling screen. makeList turns
 * the stored entries into display rows. In add and move modes it puts a placeholder row before
 * each entry and one at the end, so placeholders sit at even rows and entries at odd rows. A tap
 * on an allowed row records the position and opens a confirmation dialog that names the
 * neighbouring entries; confirming runs OKButtonHandler, which opens the detail editor or changes
 * listHenatuki, then saves through DataManager.writeTenken and finishes. The finish button saves
 * and returns to backActivity.
 */
package jp.obvibex.geppou;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.ButtonHandlerBase;
import jp.obvibex.flamework.CheckDialog;
import jp.obvibex.flamework.Item;
import jp.obvibex.flamework.ViewHolder;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.HenatukiArrayAdapter;
import jp.obvibex.geppou.Data.HenatukiData;

/**
 * @brief 変圧器リスト編集画面
 * @note
 */
public class Tenken5_HenatukiListEditActivity extends BaseActivity {

    final CharSequence[] items = {"事業場を追加", "事業場を編集", "事業場を並替え", "事業場を削除"};
    /**
     * Target index in the real entry list for a move, computed on tap as row / 2 and reduced by
     * one in OKButtonHandler when the source entry lies before it.
     */
    int moveto_position = 0;
    /**
     * Index of the entry being moved, copied from systemData.moveFromPosition in onCreate and
     * again on each move-mode tap.
     */
    int movefrom_position = 0;
    /**
     * Row tapped in delete mode; delete mode shows one row per entry, so this row index is also
     * the index in listHenatuki.
     */
    int delete_position = 0;
    /**
     * Entries from systemData.tenkenData; makeList reads it to build the rows, and OKButtonHandler
     * changes it in move and delete modes.
     */
    ArrayList<HenatukiData> listHenatuki = null;

    private AlertDialog alertDialog = null;


    /**
     * @brief 編集用リストのアダプタ
     * @note
     */
    public class AppendDataAdapter extends HenatukiArrayAdapter {

        /**
         * The cast requires objects to be an ArrayList; onCreate passes the ArrayList built by
         * makeList.
         */
        public AppendDataAdapter(Context context, List<HenatukiData> objects) {
            super(context, (ArrayList<HenatukiData>) objects);
        }

        /**
         * Fills one row from the HenatukiData at position: title text, then icon, text colour and
         * background colour where the data sets them.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // 2回目以降は、convertViewはnullではなくなり、場合によっては使いまわされたViewになっているはず
            // inflaterを使うのは1回目だけになり、2回目以降は節約されるのでスクロールが軽くなる
            ViewHolder holder;
            if (convertView == null) {
                // Viewを取得
                convertView = (View) this.inflater.inflate( R.layout.henatukilist_list_edit_layout, parent, false ) ;
                // ViewHolderを作成
                holder = new ViewHolder() ;
                holder.textView_Title = (TextView) convertView.findViewById( R.id.henatukimei ) ;
                holder.iconView = (ImageView) convertView.findViewById( R.id.icon ) ;
                // 装着
                convertView.setTag( holder ) ;
            }
            else {
                // 使いまわし
                holder = (ViewHolder) convertView.getTag() ;
            }

            // getItem returns the HenatukiData that makeList placed at this row, including the
            // placeholder rows.
            HenatukiData data = (HenatukiData) getItem(position);
            holder.textView_Title.setText( data.getTextHenatukiMei().text );
            // Views are recycled, so when a colour is null the row keeps whatever the previous
            // row set on this view, not a default. A null image clears the icon.
            if(data.getImage() != null){
                holder.iconView.setImageResource(data.getImage());
            } else {
                holder.iconView.setImageDrawable(null);
            }
            if(data.getTextColor() != null){
                holder.textView_Title.setTextColor(data.getTextColor());
            }

            if(data.getBgColor() != null) {
                convertView.setBackgroundColor(data.getBgColor());
            }
            
            return convertView ;
        }
    }

    /**
     * Kept as a field so the item click listener can read neighbouring rows through
     * getItemAtPosition.
     */
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // 基底クラスの呼び出し
        this.setLayout(R.layout.jigyousyolist_edit_activity_layout);
        super.onCreate(savedInstanceState);

        // Screen that the finish button returns to.
        this.backActivity = Tenken5_HenatukiListActivity.class;

        this.setTitle(systemData);

        //全データ取得
        movefrom_position = systemData.moveFromPosition;
        
        listHenatuki = systemData.tenkenData.getHenatukiData();
        // makeList fills this list and returns the same object, so the reassignment below keeps
        // the same list.
        ArrayList<HenatukiData> newlist = new ArrayList<>();

        //ボタンの種類毎に表示するリストを作成する
        newlist = makeList(newlist, systemData.mode);

        // Effectively final alias so the anonymous click listener can read the row count; newlist
        // is reassigned, so Java does not allow the listener to capture it.
        ArrayList<HenatukiData> newlistfinal = newlist;
        
        //ListViewオブジェクトを取得
        listView = (ListView)findViewById(R.id.listview);

        //ArrayAdapterを作成
        final AppendDataAdapter adapter = new AppendDataAdapter(this, newlist);

        //ListHadapterを設定
        listView.setAdapter(adapter);

        //ListView項目をクリックした時の処理
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Stored for every tap before checkPosition filters it; in add mode it is a row
                // index that OKButtonHandler halves, and in edit mode it already equals the entry
                // index.
                systemData.positionHenatuki = position;

                //選択した行が処理対象の場合のみ処理する
                if( checkPosition(position,systemData.mode) == true ) {


                    //---------------------------------------------------------
                    //追加モード
                    //---------------------------------------------------------
                    if(systemData.mode == 0) {

                        //追加のダイアログを表示する
                        final CheckDialog checkDialog = new CheckDialog(Tenken5_HenatukiListEditActivity.this);
                        HenatukiData data;
                        String messageAppend = null;
                        String targetsho1 = null;
                        String targetsho2 = null;
                        
                        // position is even here, so rows position-1 and position+1, when present,
                        // are existing entries; at either end of the list the missing name stays
                        // null.
                        if( position > 0 ) {
                            data = (HenatukiData) listView.getItemAtPosition(position - 1);
                            targetsho1 = data.getTextHenatukiMei().text;
                        }
                        if( position+1 < newlistfinal.size() ) {
                            data = (HenatukiData) listView.getItemAtPosition(position + 1);
                            targetsho2 = data.getTextHenatukiMei().text;
                        }
                        
                        // A single row means the stored list is empty and only the placeholder is
                        // shown. Example with entries A and B: rows are [add, A, add, B, add]; row
                        // 0 gives "above A", row 2 gives "between A and B", row 4 gives "below B".
                        if( newlistfinal.size() == 1 ) {
                            messageAppend = "ここに追加します。よろしいですか？";
                        } else if( position == 0 ) {
                            messageAppend = targetsho2 + "の上に追加します。よろしいですか？";
                        } else if( (position+1) == newlistfinal.size() ) {
                            messageAppend = targetsho1 + "の下に追加します。よろしいですか？";
                        } else {
                            messageAppend = targetsho1 + "と" + targetsho2 + "の間に追加します。よろしいですか？";
                        }

                        // Message view built by hand and given to CheckDialog as its content;
                        // setTextSize treats 32 as scaled pixels.
                        TextView tv = new TextView(getBaseContext());
                        tv.setTextSize(32);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTypeface(Typeface.DEFAULT_BOLD);
                        tv.setText(messageAppend);
                        tv.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        );
                        ArrayList<View> arrayList = new ArrayList<View>();
                        arrayList.add(tv);
                        
                        // OK runs OKButtonHandler, which reads systemData.mode and
                        // positionHenatuki when pressed; cancel does nothing and leaves the list
                        // as it was.
                        checkDialog.CreateDialog("確認", arrayList, new OKButtonHandler("実行"), new CancelButtonHandler("中止"));
                        checkDialog.ShowDialog().show();
                    }
                    //---------------------------------------------------------
                    //編集モード
                    //---------------------------------------------------------
                    else if(systemData.mode == 1) {

                        //編集のダイアログを表示する
                        final CheckDialog checkDialog = new CheckDialog(Tenken5_HenatukiListEditActivity.this);

                        // Edit mode shows one row per entry, so position is the entry index.
                        HenatukiData data = (HenatukiData) listView.getItemAtPosition(position);
                        String f1 = data.getTextHenatukiMei().text + "の内容を編集します。よろしいですか？";

                        TextView tv = new TextView(getBaseContext());
                        tv.setTextSize(32);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTypeface(Typeface.DEFAULT_BOLD);
                        tv.setText(f1);
                        tv.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        );
                        ArrayList<View> arrayList = new ArrayList<View>();
                        arrayList.add(tv);

                        checkDialog.CreateDialog("確認", arrayList, new OKButtonHandler("実行"), new CancelButtonHandler("中止"));
                        checkDialog.ShowDialog().show();

                    }
                    //---------------------------------------------------------------------
                    //移動モード(移動先をタッチされた後、の場合)
                    //---------------------------------------------------------------------
                    else if(systemData.mode == 2) {

                        //移動先と移動元のpositionをフィールドに保持させる
                        moveto_position = position / 2;
                        // moveto_position above is row / 2, the index the entry should be placed
                        // before: with A, B, C the rows are 0 to 6, and row 4 gives 2, just before
                        // C.
                        movefrom_position = systemData.moveFromPosition;

                        //移動のダイアログを表示する
                        final CheckDialog checkDialog = new CheckDialog(Tenken5_HenatukiListEditActivity.this);
                        HenatukiData data;
                        String messageMove = null;
                        String targetsho1 = null;
                        String targetsho2 = null;

                        if( position > 0 ) {
                            data = (HenatukiData) listView.getItemAtPosition(position - 1);
                            targetsho1 = data.getTextHenatukiMei().text;
                        }
                        if( position+1 < newlistfinal.size() ) {
                            data = (HenatukiData) listView.getItemAtPosition(position + 1);
                            targetsho2 = data.getTextHenatukiMei().text;
                        }

                        // The messages follow add mode: row 0 lies above the first entry and the
                        // last row lies below the last entry.
                        if( position == 0 ) {
                            messageMove = targetsho2 + "の上に移動します。よろしいですか？";
                        } else if( (position+1) == newlistfinal.size() ) {
                            messageMove = targetsho1 + "の下に移動します。よろしいですか？";
                        } else {
                            messageMove = targetsho1 + "と" + targetsho2 + "の間に移動します。よろしいですか？";
                        }

                        TextView tv = new TextView(getBaseContext());
                        tv.setTextSize(32);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTypeface(Typeface.DEFAULT_BOLD);
                        tv.setText(messageMove);
                        tv.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        );
                        ArrayList<View> arrayList = new ArrayList<View>();
                        arrayList.add(tv);

                        checkDialog.CreateDialog("確認", arrayList, new OKButtonHandler("実行"), new CancelButtonHandler("中止"));
                        checkDialog.ShowDialog().show();
                    }
                    //------------------------------------------------------------
                    //削除モード
                    //------------------------------------------------------------
                    else if(systemData.mode == 3) {

                        // Kept in a field because the dialog's OK handler runs later and reads it
                        // there.
                        delete_position = position;

                        //削除のダイアログを表示する
                        final CheckDialog checkDialog = new CheckDialog(Tenken5_HenatukiListEditActivity.this);

                        HenatukiData data = (HenatukiData)listView.getItemAtPosition(position);
                        String messageDelete = data.getTextHenatukiMei().text + "を削除します。よろしいですか？";

                        TextView tv = new TextView(getBaseContext());
                        tv.setTextSize(32);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTypeface(Typeface.DEFAULT_BOLD);
                        tv.setText(messageDelete);
                        tv.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        );
                        ArrayList<View> arrayList = new ArrayList<View>();
                        arrayList.add(tv);

                        checkDialog.CreateDialog("確認", arrayList, new OKButtonHandler("実行"), new CancelButtonHandler("中止"));
                        checkDialog.ShowDialog().show();
                    }
                }


            }
        });

        //-------------------------------------------------------------
        //編集完了ボタンタッチ時の処理
        //-------------------------------------------------------------
        Button buttonSetti = (Button)findViewById(R.id.button_finish);
        // Saves the current systemData to the inspection file, then returns to backActivity.
        buttonSetti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //ファイルへ書き込む
                DataManager.writeTenken(Tenken5_HenatukiListEditActivity.this, systemData, systemData.tenkenFileName);

                // systemData goes to the next screen as the "data" extra so that screen gets the
                // current state.
                Intent intent = new Intent(getBaseContext(), backActivity);
                intent.putExtra("data",systemData);
                startActivity(intent);

                // finish removes this screen from the back stack, so pressing back does not return
                // to the edit list.
                Tenken5_HenatukiListEditActivity.this.finish();
            }
        });

        setFinishFlag();
    }

    //----------------------------------------------------------------
    //ListViewに表示するリストを作成する
    //----------------------------------------------------------------
    private ArrayList<HenatukiData> makeList(ArrayList<HenatukiData> newlist, int mode) {

        //----------------------------------------------------------------
        //追加モード
        //----------------------------------------------------------------
        if (mode == 0) {

            // Add mode gives 2n+1 rows for n entries: placeholders at even rows 0, 2, …, 2n, and
            // existing names with no icon at odd rows.
            customToast(getBaseContext(), "情報", "追加する場所を選択してください", 0).show();
            for (HenatukiData data : listHenatuki) {
                newlist.add(new HenatukiData(new Item("ここに追加する"), R.drawable.crsq_blue256, HenatukiArrayAdapter.color_darkslategray, HenatukiArrayAdapter.color_lightcyan));
                newlist.add(new HenatukiData(data.getTextHenatukiMei(), null, HenatukiArrayAdapter.color_black, HenatukiArrayAdapter.color_white));
            }
            // The trailing placeholder lets a new entry go after the last one; with an empty list
            // it is the only row.
            newlist.add(new HenatukiData(new Item("ここに追加する"), R.drawable.crsq_blue256, HenatukiArrayAdapter.color_darkslategray, HenatukiArrayAdapter.color_lightcyan));

            return newlist;
        }
        //----------------------------------------------------------------
        //編集モード
        //----------------------------------------------------------------
        else if (mode == 1){

            // Edit mode shows one green row per entry, so the row index equals the entry index.
            customToast(getBaseContext(), "情報", "編集する変圧器を選択してください", 0).show();
            for (HenatukiData data : listHenatuki) {
                newlist.add(new HenatukiData(data.getTextHenatukiMei(), R.drawable.crsq_green256, HenatukiArrayAdapter.color_darkgreen, HenatukiArrayAdapter.color_mintcream));
            }
            return newlist;
        }
        //----------------------------------------------------------------
        //移動モード
        //----------------------------------------------------------------
        else if (mode == 2){

            // Move mode uses the same even/odd layout as add mode, with orange placeholders.
            customToast(getBaseContext(), "情報", "移動先を選択してください", 0).show();
            for (HenatukiData data : listHenatuki) {
                newlist.add(new HenatukiData(new Item("ここに移動する"), R.drawable.crsq_orange256, HenatukiArrayAdapter.color_saddlebrown, HenatukiArrayAdapter.color_seashell));
                newlist.add(new HenatukiData(data.getTextHenatukiMei(), null, HenatukiArrayAdapter.color_black, HenatukiArrayAdapter.color_white));

            }
            newlist.add(new HenatukiData(new Item("ここに移動する"), R.drawable.crsq_orange256, HenatukiArrayAdapter.color_saddlebrown, HenatukiArrayAdapter.color_seashell));
            return newlist;
        }
        //----------------------------------------------------------------
        //削除モード
        //----------------------------------------------------------------
        else if (mode == 3) {

            // Delete mode shows one red row per entry, so the row index equals the entry index.
            customToast(getBaseContext(), "情報", "削除する変圧器を選択してください", 0).show();
            for (HenatukiData data : listHenatuki) {
                newlist.add(new HenatukiData(data.getTextHenatukiMei(), R.drawable.crsq_red256, HenatukiArrayAdapter.color_darkred, HenatukiArrayAdapter.color_mintcream));
            }
        }

        // Any other mode falls through with the list still empty, so the ListView shows no rows.
        return newlist;
    }

    /**
     * @return true:イベント処理を行う false:イベント処理を実行しない
     * @brief リストタッチ時のイベント処理可否を返す
     * @note 追加モード・移動モードでは奇数行(既存の変圧器の行)をタッチした場合はイベント処理しない
     */
    private boolean checkPosition(int position, int mode) {
        // Starts as true, so edit, delete and any other mode accept every row.
        boolean bret = true;

        if(mode == 0) {
            // Even rows are placeholders and odd rows show existing entries; for example, row 3 in
            // add mode is an entry name and the tap is ignored.
            if( position % 2 == 0 ) {
                bret = true;
            } else {
                bret = false;
            }
        } else if(mode == 2) {
            if( position % 2 == 0 ) {
                bret = true;
            } else {
                bret = false;
            }
        }

        return bret;
    }


    /**
     * @brief 情報ダイアログを表示する
     */
    private void showDialog() {

        // アラートダイアログを生成
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);

        dlg.setTitle("情報");
        dlg.setMessage("");
        dlg.show();
         
    }

    private class CancelButtonHandler extends ButtonHandlerBase {

        public CancelButtonHandler(String button){
            super(button);
        }

        /**
         * Does nothing, so cancelling leaves the list and systemData unchanged.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // 処理なし
        }
    }
    /**
     * Carries out the confirmed action for systemData.mode, then saves systemData and finishes
     * this screen whatever the mode; for modes 0 to 3 the next screen is started before the save.
     */
    private class OKButtonHandler extends ButtonHandlerBase {


        public OKButtonHandler(String button){
            super(button);
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            //----------------------------------------------------------------
            //追加モード
            //----------------------------------------------------------------
            if (systemData.mode == 0) {
                // Turns the tapped row into an insertion index: row 2k lies before entry k, so
                // with A, B, C row 4 becomes 2 and row 6 becomes 3, the end of the list.
                systemData.positionHenatuki = systemData.positionHenatuki / 2;
                Intent intent = new Intent(getBaseContext(), Tenken5_HenatukiEditActivity.class);
                intent.putExtra("data", systemData);
                startActivity(intent);

            } 
            //----------------------------------------------------------------
            //編集モード
            //----------------------------------------------------------------
            else if (systemData.mode == 1) {
                // positionHenatuki already holds the entry index, set when the row was tapped.
                Intent intent = new Intent(getBaseContext(), Tenken5_HenatukiEditActivity.class);
                intent.putExtra("data",systemData);
                startActivity(intent);
            } 
            //----------------------------------------------------------------
            //移動モード
            //----------------------------------------------------------------
            else if (systemData.mode == 2) {

                // The entry is read before removal because remove shifts every later entry down by
                // one.
                HenatukiData data = listHenatuki.get(movefrom_position);

                //とりあえず移動元のデータを削除する
                listHenatuki.remove(movefrom_position);

                // Removing an entry that lies before the target shifts the target one place left.
                // Example with A, B, C: moving A (0) to row 6 (3) leaves B, C and target 2, giving
                // B, C, A; moving C (2) to row 0 (0) needs no change and gives C, A, B.
                if( movefrom_position < moveto_position ) {
                    moveto_position-- ;
                }

                listHenatuki.add(moveto_position, data);

                // Move and delete go back to the list screen, while add and edit open the detail
                // editor.
                Intent intent = new Intent(getBaseContext(), Tenken5_HenatukiListActivity.class);
                intent.putExtra("data",systemData);
                startActivity(intent);
            } 
            //----------------------------------------------------------------
            //削除モード
            //----------------------------------------------------------------
            else if (systemData.mode == 3) {
                // delete_position is the tapped row, which equals the entry index in delete mode.
                listHenatuki.remove(delete_position);
                
                Intent intent = new Intent(getBaseContext(), Tenken5_HenatukiListActivity.class);
                intent.putExtra("data",systemData);
                startActivity(intent);
            }

            // Runs in every mode, including add and edit, which leave the list unchanged here.
            DataManager.writeTenken(Tenken5_HenatukiListEditActivity.this, systemData, systemData.tenkenFileName);

            Tenken5_HenatukiListEditActivity.this.finish();


        }
    }

}
