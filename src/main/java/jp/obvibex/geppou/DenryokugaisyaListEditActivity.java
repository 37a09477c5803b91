/*
 * Presents the DenryokugaisyaData list held in systemData as a pick list whose rows depend on
 * systemData.mode: 0 to add, 1 to edit, 2 to move and 3 to delete. makeList builds the display
 * rows and AppendDataAdapter draws them. In modes 0 and 2 selectable slot rows sit between the
 * entry rows; in modes 1 and 3 there is one row per entry. A tap is filtered by checkPosition and
 * then opens a confirmation dialog. Its OK handler either forwards to DenryokugaisyaEditActivity
 * (modes 0 and 1) or changes the list in place, saves it with DataManager.writeDenryokugaisya and
 * returns to DenryokugaisyaListActivity (modes 2 and 3).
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
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.ButtonHandlerBase;
import jp.obvibex.flamework.CheckDialog;
import jp.obvibex.flamework.DenryokugaisyaArrayAdapter;
import jp.obvibex.flamework.ViewHolder;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.denryokugaisya.DenryokugaisyaEditActivity;

public class DenryokugaisyaListEditActivity  extends BaseActivity{
    ListView listView;
    final CharSequence[] items = {"事業場を追加","事業場を編集","事業場を並替え","事業場を削除"};

    /**
     * Target index in listDenryokugiasya for a move, taken from the tapped slot row as position /
     * 2 and adjusted in OKButtonHandler before insertion.
     */
    int moveto_position = 0;
    /**
     * Index of the entry being moved, copied from systemData.moveFromPosition both at creation and
     * again on each mode 2 tap.
     */
    int movefrom_position = 0;
    /**
     * Row tapped in mode 3; because that mode has one row per entry, it is also the index removed
     * from listDenryokugiasya.
     */
    int delete_position = 0;

    /**
     * Holds the same list object as systemData.listDenryokugaisyaData, so removals and insertions
     * made here are exactly what writeDenryokugaisya later saves.
     */
    ArrayList<DenryokugaisyaData> listDenryokugiasya = null;

    private AlertDialog alertDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState){
        setLayout(R.layout.jigyousyolist_edit_activity_layout);
        super.onCreate(savedInstanceState);

        backActivity = DenryokugaisyaListActivity.class;

        movefrom_position = systemData.moveFromPosition;
        listDenryokugiasya = systemData.listDenryokugaisyaData;

        ArrayList<DenryokugaisyaData> newlist = new ArrayList<DenryokugaisyaData>();
        // makeList appends to the list it is given and returns that same list; for a mode outside
        // 0 to 3 it comes back empty.
        newlist = makeList(newlist,systemData.mode);

        // The anonymous click listener can only capture a final local, so the list is re-bound
        // here; its size is the display row count used for the first and last row checks.
        final ArrayList<DenryokugaisyaData> newlistfinal = newlist;

        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(new AppendDataAdapter(this, newlist));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {

                DenryokugaisyaData dataconduct;
                // Stores the raw display row, not a list index, before the position check; in mode
                // 0 OKButtonHandler later halves it, while in mode 1 rows and indices already
                // match.
                systemData.positionDenryokugaisya = position;

                // In modes 0 and 2 only even rows are slot rows, so a tap on an entry row between
                // them is ignored.
                boolean bran = checkPosition(position,systemData.mode);

                if( bran == true ) {
                    if( systemData.mode == 0 ) {
                        CheckDialog dlg = new CheckDialog(DenryokugaisyaListEditActivity.this);

                        String strMessage = null;
                        String strPreItem = null;
                        String strPostItem = null;

                        if( position > 0 ) {
                            // Reads the entry row above the tapped slot so the message can name
                            // it; skipped for row 0, which has nothing above it.
                            dataconduct = (DenryokugaisyaData)listView.getItemAtPosition(position-1);
                            strPreItem = dataconduct.getTextDenryokugaisyaMei();
                        }
                        // Bounds check so getItemAtPosition is never asked for the row past the
                        // last one.
                        if( (position+1) < newlistfinal.size() ) {
                            dataconduct = (DenryokugaisyaData)listView.getItemAtPosition(position+1);
                            strPostItem = dataconduct.getTextDenryokugaisyaMei();
                        }
                        // makeList gives 2n+1 rows for n entries in mode 0, so a size of 1 means
                        // the stored list is empty and there is no neighbour to name.
                        if( newlistfinal.size() == 1 ) {
                            strMessage = "ここに追加します。よろしいですか？";
                        }
                        else if( position == 0 ) {
                            // Row 0 is the slot before the first entry, so only the following
                            // entry is named.
                            strMessage = strPostItem + "の上に追加します。よろしいですか？";
                        }
                        else if( (position+1) == newlistfinal.size() ) {
                            // The final row is the slot after the last entry, so only the
                            // preceding entry is named.
                            strMessage = strPreItem + "の下に追加します。よろしいですか？";
                        }
                        else {

                            // Any other slot lies between two entries, for example row 2 of a
                            // three-entry list, which sits between rows 1 and 3.
                            strMessage = strPreItem + "と" + strPostItem + "の間に追加します。よろしいですか？";
                        }

                        TextView textView = new TextView(getBaseContext());
                        textView.setTextSize(32.0F);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTypeface(Typeface.DEFAULT_BOLD);

                        textView.setText(strMessage);
                        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

                        ArrayList<View> vw = new ArrayList<View>();
                        vw.add(textView);

                        dlg.CreateDialog("確認", vw, new OKButtonHandler("実行"), new CancelButtonHandler("中止"));

                        AlertDialog alert = dlg.ShowDialog();

                        alert.show();
                    }
                    else if( systemData.mode == 1 ) {
                        CheckDialog dlg = new CheckDialog(DenryokugaisyaListEditActivity.this);

                        String strMessage = null;

                        // In mode 1 each row is an entry, so the tapped row itself supplies the
                        // name.
                        dataconduct = (DenryokugaisyaData)listView.getItemAtPosition(position);
                        strMessage = dataconduct.getTextDenryokugaisyaMei() + "の内容を編集します。よろしいですか？";

                        TextView textView = new TextView(getBaseContext());
                        textView.setTextSize(32.0F);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTypeface(Typeface.DEFAULT_BOLD);

                        textView.setText(strMessage);
                        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

                        ArrayList<View> vw = new ArrayList<View>();
                        vw.add(textView);

                        dlg.CreateDialog("確認", vw, new OKButtonHandler("実行"), new CancelButtonHandler("中止"));

                        AlertDialog alert = dlg.ShowDialog();

                        alert.show();

                    }
                    else if( systemData.mode == 2 ) {
                        // Converts the slot row to a list index; with entries A, B and C the rows
                        // are slot, A, slot, B, slot, C, slot, so tapping row 4 gives index 2,
                        // just before C.
                        moveto_position = (int)position / 2;
                        movefrom_position = systemData.moveFromPosition;
                        CheckDialog dlg = new CheckDialog(DenryokugaisyaListEditActivity.this);

                        String strMessage = null;
                        String strPostItem = null;

                        if( position > 0 ) {
                            dataconduct = (DenryokugaisyaData)listView.getItemAtPosition(position-1);
                            // Here strMessage temporarily holds the name of the entry above the
                            // slot, and the branches below build on it.
                            strMessage = dataconduct.getTextDenryokugaisyaMei();
                        }
                        if( (position+1) < newlistfinal.size() ) {
                            dataconduct = (DenryokugaisyaData)listView.getItemAtPosition(position+1);
                            strPostItem = dataconduct.getTextDenryokugaisyaMei();
                        }

                        if( position == 0 ) {
                            strMessage = strPostItem + "の上に移動します。よろしいですか？";
                        }
                        else if( (position+1) == newlistfinal.size() ) {
                            // The last slot follows the final entry, so only the name read above
                            // it is used.
                            strMessage = strMessage + "の下に移動します。よろしいですか？";
                        }
                        else {
                            strMessage = strMessage + "と" + strPostItem + "の間に移動します。よろしいですか？";
                        }

                        TextView textView = new TextView(getBaseContext());
                        textView.setTextSize(32.0F);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTypeface(Typeface.DEFAULT_BOLD);

                        textView.setText(strMessage);
                        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

                        ArrayList<View> vw = new ArrayList<View>();
                        vw.add(textView);

                        dlg.CreateDialog("確認", vw, new OKButtonHandler("実行"), new CancelButtonHandler("中止"));

                        AlertDialog alert = dlg.ShowDialog();

                        alert.show();

                    }
                    else if( systemData.mode == 3 ) {
                        // Saved in a field because the OK handler runs later, after the dialog is
                        // confirmed, and needs the row to remove.
                        delete_position = position;
                        CheckDialog dlg = new CheckDialog(DenryokugaisyaListEditActivity.this);

                        String strMessage = null;

                        dataconduct = (DenryokugaisyaData)listView.getItemAtPosition(position);
                        strMessage = dataconduct.getTextDenryokugaisyaMei() + "を削除します。よろしいですか？";

                        TextView textView = new TextView(getBaseContext());
                        textView.setTextSize(32.0F);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTypeface(Typeface.DEFAULT_BOLD);

                        textView.setText(strMessage);
                        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

                        ArrayList<View> vw = new ArrayList<View>();
                        vw.add(textView);

                        dlg.CreateDialog("確認", vw, new OKButtonHandler("実行"), new CancelButtonHandler("中止"));

                        AlertDialog alert = dlg.ShowDialog();

                        alert.show();
                    }
                }
            }

        });

        // Saves the current list and goes back to the list screen without applying any pending
        // selection.
        Button buttonSetti = (Button)findViewById(R.id.button_finish);
        buttonSetti.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ボタンを押した際のイベント処理
                DataManager.writeDenryokugaisya(DenryokugaisyaListEditActivity.this, systemData.listDenryokugaisyaData);
                Intent intent = new Intent(getBaseContext(), DenryokugaisyaListActivity.class);
                intent.putExtra("data", systemData);
                startActivity(intent);
                finish();
            }
        });

        //ActivityをFinish中フラグに変更
        setFinishFlag();
    }

    //モードに応じた一覧表示用のリストを作成する
    private ArrayList<DenryokugaisyaData> makeList(ArrayList<DenryokugaisyaData> newlist,int mode){

        if( mode == 0 ) {
            customToast(getBaseContext(), "情報", "追加する場所を選択してください",
                    Toast.LENGTH_SHORT).show();

            // Each iteration adds a slot and then the entry, keeping slot k at row 2k.
            for (DenryokugaisyaData dataConduct : listDenryokugiasya) {
                //追加一覧
                newlist.add(new DenryokugaisyaData("ここに追加する",
                        null,
                        Integer.valueOf(R.drawable.crsq_blue256),
                        Integer.valueOf(DenryokugaisyaArrayAdapter.color_darkslategray),
                        Integer.valueOf(DenryokugaisyaArrayAdapter.color_lightcyan)));

                newlist.add(new DenryokugaisyaData(dataConduct.getTextDenryokugaisyaMei(),
                        null,
                        null,
                        Integer.valueOf(DenryokugaisyaArrayAdapter.color_black),
                        Integer.valueOf(DenryokugaisyaArrayAdapter.color_white)));
            }

                //最後
                newlist.add(new DenryokugaisyaData("ここに追加する",
                        null,
                        Integer.valueOf(R.drawable.crsq_blue256),
                        Integer.valueOf(DenryokugaisyaArrayAdapter.color_darkslategray),
                        Integer.valueOf(DenryokugaisyaArrayAdapter.color_lightcyan)));

            return newlist;
        }
        else if( mode == 1 ) {
            customToast(getBaseContext(), "情報", "編集する電力会社を選択してください",
                    Toast.LENGTH_SHORT).show();
            for (DenryokugaisyaData dataConduct : listDenryokugiasya) {
                //追加一覧
                newlist.add(new DenryokugaisyaData(dataConduct.getTextDenryokugaisyaMei(),
                        null,
                        Integer.valueOf(R.drawable.crsq_green256),
                        Integer.valueOf(DenryokugaisyaArrayAdapter.color_darkgreen),
                        Integer.valueOf(DenryokugaisyaArrayAdapter.color_mintcream)));
            }
            return newlist;
        }
        else if( mode == 2 ) {
        	customToast(getBaseContext(), "情報", "移動先を選択してください",
                    Toast.LENGTH_SHORT).show();
        	for (DenryokugaisyaData dataConduct : listDenryokugiasya) {
            	//追加一覧
            	newlist.add(new DenryokugaisyaData("ここに移動する",
                        null,
                        Integer.valueOf(R.drawable.crsq_orange256),
                        Integer.valueOf(DenryokugaisyaArrayAdapter.color_saddlebrown),
                        Integer.valueOf(DenryokugaisyaArrayAdapter.color_seashell)));
            	newlist.add(new DenryokugaisyaData(dataConduct.getTextDenryokugaisyaMei(),
                        null,
                        null,
                        Integer.valueOf(DenryokugaisyaArrayAdapter.color_black),
                        Integer.valueOf(DenryokugaisyaArrayAdapter.color_white)));

            }
            //最後
            newlist.add(new DenryokugaisyaData("ここに移動する",
                    null,
                    Integer.valueOf(R.drawable.crsq_orange256),
                    Integer.valueOf(DenryokugaisyaArrayAdapter.color_saddlebrown),
                    Integer.valueOf(DenryokugaisyaArrayAdapter.color_seashell)));
            return newlist;
        }
        else if( mode == 3 ) {
            customToast(getBaseContext(), "情報", "削除する電力会社を選択してください",
                    Toast.LENGTH_SHORT).show();
            for (DenryokugaisyaData dataConduct : listDenryokugiasya) {
                //追加一覧
                newlist.add(new DenryokugaisyaData(dataConduct.getTextDenryokugaisyaMei(),
                        null,
                        Integer.valueOf(R.drawable.crsq_red256),
                        Integer.valueOf(DenryokugaisyaArrayAdapter.color_darkred),
                        Integer.valueOf(DenryokugaisyaArrayAdapter.color_mintcream)));

            }
            return newlist;
        }
        else {
            return newlist;
        }

    }

    /**
     * Returns false for odd rows in modes 0 and 2, because those rows are entries, not slots;
     * every row is accepted in modes 1 and 3.
     */
    private boolean checkPosition(int position, int mode){
        boolean bret = true;

        if( mode == 0 ) {
            if( position % 2 != 0 ) {
                bret = false;
            }
        }
        else if( mode == 2 ) {
            if( position % 2 != 0 ) {
                bret = false;
            }
        }
        return bret;
    }

    private void showDialog()
    {
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle("情報");
        dlg.setMessage("");
        dlg.show();
    }

    //ListViewにデータを入れるUtilityAdapter
    public class AppendDataAdapter extends DenryokugaisyaArrayAdapter{

        public AppendDataAdapter(Context context, List<DenryokugaisyaData> objects) {
            super(context, (ArrayList<DenryokugaisyaData>)objects);
         }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
             // A new view is inflated only when none is recycled; otherwise the ViewHolder stored
             // in the tag gives the child views without looking them up again.
             if(convertView==null){
                 convertView = inflater.inflate(R.layout.denryokugaisyalist_list_edit_layout, parent, false);
                 holder = new ViewHolder();
                 holder.textView_Title = (TextView)convertView.findViewById(R.id.denryokugaisyamei);
                 holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
                 convertView.setTag(holder);
             }else{
                  holder = (ViewHolder) convertView.getTag();
             }

             //1.ListView に表示するデータ（DenryokugaisyaData）を取得
             DenryokugaisyaData data = (DenryokugaisyaData) getItem(position);

             // 2.TextViewにTextをセット
             holder.textView_Title.setText(data.getTextDenryokugaisyaMei());
             // 3.ImageViewに映像（drawable.Resource のID）をセット
             if( data.getImage() != null ) {
                 holder.iconView.setImageResource(data.getImage());
             }
             else {
                 // Clears the icon on rows without an image, so a recycled view does not keep the
                 // icon of the row it showed before.
                 holder.iconView.setImageDrawable(null);
             }
             if( data.getTextColor() != null ) {
                 holder.textView_Title.setTextColor(data.getTextColor());
             }
             if( data.getBgColor() != null ) {
                 convertView.setBackgroundColor(data.getBgColor());
             }

             return convertView;
        }
    }

    /**
     * Carries out the confirmed action for the current mode. It first clears
     * systemData.flgEditLock. It then either forwards systemData to the edit screen or changes and
     * saves the list and returns to the list screen. In every mode this screen is closed at the
     * end.
     */
    private class OKButtonHandler extends ButtonHandlerBase {
        public OKButtonHandler(String button) {
            super(button);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // OKがクリックされた時の実装。
            DenryokugaisyaData dataconduct;
            systemData.flgEditLock = false;
            if( systemData.mode == 0 ) {
                // Turns the tapped slot row into an insertion index; in a three-entry list, row 6
                // becomes index 3, after the last entry.
                systemData.positionDenryokugaisya = (int)systemData.positionDenryokugaisya / 2;
                Intent intent = new Intent(getBaseContext(), DenryokugaisyaEditActivity.class);
                intent.putExtra("data", systemData);
                startActivity(intent);
            }
            else if( systemData.mode == 1 ) {
                // No conversion is needed because mode 1 rows map one-to-one onto list entries.
                Intent intent = new Intent(getBaseContext(), DenryokugaisyaEditActivity.class);
                intent.putExtra("data", systemData);
                startActivity(intent);
            }
            else if( systemData.mode == 2 ) {
                // The entry is read before removal so it can be reinserted at its new place.
                dataconduct = listDenryokugiasya.get(movefrom_position);
                listDenryokugiasya.remove(movefrom_position);
                // Removing the entry shifts every later index down by one, so a target beyond the
                // source must follow. For example, moving A from 0 to 3 in A, B, C leaves B, C
                // after removal, the target becomes 2, and the result is B, C, A.
                if( movefrom_position < moveto_position) {
                	moveto_position = moveto_position - 1;
                }
                listDenryokugiasya.add(moveto_position,dataconduct);

                // Written through systemData's reference, which is the same list that was just
                // reordered.
                DataManager.writeDenryokugaisya(DenryokugaisyaListEditActivity.this, systemData.listDenryokugaisyaData);
                Intent intent = new Intent(getBaseContext(), DenryokugaisyaListActivity.class);
                intent.putExtra("data", systemData);
                startActivity(intent);
            }
            else if( systemData.mode == 3 ){
            	// Removes by the tapped row, which in mode 3 equals the entry's list index.
            	listDenryokugiasya.remove(delete_position);

            	DataManager.writeDenryokugaisya(DenryokugaisyaListEditActivity.this, systemData.listDenryokugaisyaData);
            	Intent intent = new Intent(getBaseContext(), DenryokugaisyaListActivity.class);
                intent.putExtra("data", systemData);
                startActivity(intent);
            }
            // Runs after every branch, so this screen never stays on the back stack after
            // confirmation.
            finish();
        }
    }

    private class CancelButtonHandler extends ButtonHandlerBase {
        public CancelButtonHandler(String button) {
            super(button);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Cancelがクリックされた時は何もしない。
        }
    }
}
