/*
 * Shows the saved power companies and routes the user to the add, edit, reorder and delete
 * screens. The list is loaded into systemData on creation. Tapping a row opens EditActivity
 * locked, while the settings button offers four actions whose index becomes systemData.mode before
 * ListEditActivity opens. Reordering first asks which company to move, through a second list
 * dialog and a confirmation, and records the chosen row in moveFromPosition. Back saves the list
 * before leaving.
 */
package jp.obvibex.geppou.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.ButtonHandlerBase;
import jp.obvibex.flamework.CheckDialog;
import jp.obvibex.flamework.DenryokugaisyaArrayAdapter;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.R;

public class ListActivity extends BaseActivity {

  boolean bListViewScrollBusy;
  /**
   * Order matters: each label's index is stored as systemData.mode, and EditActivity treats mode 0
   * as creating a new company.
   */
  CharSequence[] items = {"電力会社を追加", "電力会社を編集", "電力会社を並替え", "電力会社を削除"};
  ArrayList<DenryokugaisyaData> listDenryokugaisya = null;

  /**
   * Holds the company picker shown for reordering so the OK handler can dismiss it.
   */
  private AlertDialog alertDialog = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setLayout(R.layout.denryokugaisya_list_activity_layout);
    super.onCreate(savedInstanceState);

    // 電力会社のリストを取得
    systemData = DataManager.getDenryokugaisyaListData(this, systemData);
    listDenryokugaisya = systemData.listDenryokugaisyaData;

    ListView listView = (ListView) findViewById(R.id.listview);
    // With no stored list, rows get neither an adapter nor a click handler, though the scroll
    // listener and the settings button are still set up.
    if (listDenryokugaisya != null) {
      DenryokugaisyaArrayAdapter adapter = new DenryokugaisyaArrayAdapter(this, listDenryokugaisya);
      listView.setAdapter(adapter);

      listView.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> items, View view, int position, long id) {
          // Mode 99 together with the lock flag makes EditActivity load the tapped company as an
          // existing entry and point Back at this screen.
          systemData.mode = 99;
          systemData.positionDenryokugaisya = position;
          Intent intent = new Intent(getBaseContext(), EditActivity.class);
          systemData.flgEditLock = true;
          intent.putExtra("data", systemData);
          startActivity(intent);
          finish();
        }
      });
    }

    listView.setOnScrollListener(new OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        // リストビューがスクロールされたときの処理
        switch (scrollState) {
        case OnScrollListener.SCROLL_STATE_FLING:
          break;
        case OnScrollListener.SCROLL_STATE_IDLE:
          bListViewScrollBusy = false;
          break;
        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
          bListViewScrollBusy = true;
          break;
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
      }
    });

    Button buttonSetti = (Button) findViewById(R.id.denryokugaisya_button_settei);
    buttonSetti.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // ダイアログ表示
        AlertDialog.Builder dialog = new AlertDialog.Builder(ListActivity.this);

        dialog.setIcon(R.drawable.icon);
        dialog.setTitle("電力会社を編集");
        // The positive button acts as cancel and has no listener, so it only closes the dialog.
        dialog.setPositiveButton("中止", null);

        dialog.setItems(items, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int item) {
            systemData.mode = item;

            // Reorder stays on this screen to pick a company; the mode is already 2 from the line
            // above when the picker opens.
            if (item == 2) {
              // 並替えの場合は移動する電力会社を選択させる
              customToast(getBaseContext(), "情報", "移動する電力会社を選択してください。", Toast.LENGTH_SHORT).show();
              showDialog();
            } else {
              Intent intent = new Intent(getBaseContext(), ListEditActivity.class);
              intent.putExtra("data", systemData);
              startActivity(intent);
              finish();
            }
          }
        });
        dialog.show();
      }
    });

    setFinishFlag();
  }

  private void showDialog() {
    // A fresh ListView over the same company list is built on each call, so it shows the list as
    // it is now.
    ListView listView = new ListView(this);
    DenryokugaisyaArrayAdapter adapter = new DenryokugaisyaArrayAdapter(this, listDenryokugaisya);
    listView.setAdapter(adapter);
    listView.setScrollingCacheEnabled(false);
    // リストがクリックされた時の処理
    listView.setOnItemClickListener(new OnItemClickListener() {
      public void onItemClick(AdapterView<?> items, View view, int position, long id) {
        // 選択された位置をオーバーラップされるため保存しておく。
        systemData.moveFromPosition = position;
        // 確認ダイアログの作成
        DenryokugaisyaData item =
            (DenryokugaisyaData) listView.getItemAtPosition(position);

        // The confirmation shows the picked company's name. OK continues the move, and Cancel does
        // nothing, leaving the picker open.
        CheckDialog ck = new CheckDialog(ListActivity.this);
        TextView tv1 = new TextView(getBaseContext());
        tv1.setTextSize(32f);
        tv1.setGravity(Gravity.CENTER);
        tv1.setTypeface(Typeface.DEFAULT_BOLD);
        tv1.setText(item.getTextDenryokugaisyaMei() + "を移動します。よろしいですか？");
        tv1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ArrayList<View> x = new ArrayList<View>();
        x.add(tv1);
        ck.CreateDialog("確認", x, new OKButtonHandler("実行"),
            new CancelButtonHandler("中止"));
        ck.ShowDialog().show();

      }
    });
    alertDialog =
        new AlertDialog.Builder(this).setTitle("電力会社選択").setPositiveButton("中止", null).setView(listView)
            .create();
    alertDialog.show();
  }

  @Override
  public void OnClick_BackButton() {
    // Saves systemData's company list before the base back handling runs.
    DataManager.writeDenryokugaisya(this, systemData.listDenryokugaisyaData);
    super.OnClick_BackButton();
  }

  // 以下、ダイアログイベント
  private class CancelButtonHandler extends ButtonHandlerBase {// 中止のクラスを作成
    public CancelButtonHandler(String button) {
      super(button);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      // 中止なので何もしない
    }
  }

  // OKボタン処理用のButtonHandlerクラス
  // ButtonHandlerBaseクラスを拡張している
  private class OKButtonHandler extends ButtonHandlerBase {// 実行のクラスを作成
    public OKButtonHandler(String button) {
      super(button);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      // Closes the company picker first; the move source was already stored in moveFromPosition
      // when the row was tapped.
      alertDialog.dismiss();
      // 並替えモードで編集画面へ
      systemData.mode = 2;
      Intent intent = new Intent(getBaseContext(), ListEditActivity.class);
      intent.putExtra("data", systemData);
      startActivity(intent);
      finish();
    }
  }

}
