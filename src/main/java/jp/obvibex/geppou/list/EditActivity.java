/*
 * Shows one power company for viewing or editing: its name, a button to the shared unit-price
 * screen, and its contract types for the current reading date. A nonzero systemData.mode loads the
 * entry at positionDenryokugaisya, while mode 0 builds a new company from the Tokyo rate set.
 * Tapping a contract type passes systemData to the contract editor, and registering writes the
 * company into systemData's list and saves that list.
 */
package jp.obvibex.geppou.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.flamework.KeiyakuSyubetuArrayAdapter;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.Data.KeiyakuSyubetuDataMake;
import jp.obvibex.geppou.DenryokugaisyaKeiyakuSyubetuEditActivity;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;

public class EditActivity extends BaseActivity {

  static int position = 0;
  boolean bListViewScrollBusy;
  int mode = 0;
  boolean flgEditLock = false;
  ArrayList<JigyousyoData> list;
  TextView textTenkenDenryokugaisyaMei;
  DenryokugaisyaData dataDenryokugaisya;
  ArrayList<BaseKeiyaku> listKeiyakuSyubetu;
  ListView listView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setLayout(R.layout.denryokugaisya_edit_activity_layout);
    setFlagTenken();
    super.onCreate(savedInstanceState);
    // ListActivity sets this lock flag to true when a row is tapped there; here it decides whether
    // Back leads to ListActivity (locked) or ListEditActivity (unlocked).
    flgEditLock = systemData.flgEditLock;
    if (flgEditLock == false) {
      backActivity = ListEditActivity.class;
    } else {
      backActivity = ListActivity.class;
    }
    if (systemData.mode != 0) {
      // 修正の場合
      dataDenryokugaisya = systemData.listDenryokugaisyaData.get(systemData.positionDenryokugaisya);
      // Contract types come from the rate set that getRyokin returns for the current reading date
      // text held in tenkenData.
      listKeiyakuSyubetu =
          dataDenryokugaisya.getRyokin(systemData.tenkenData.itemKensinKongetuHiduke.text)
              .getKeiyakusyubetuList();
    } else {
      // 新規の場合は東京電力の料金で新しい電力会社を作成
      dataDenryokugaisya =
          new DenryokugaisyaData("新規電力会社", KeiyakuSyubetuDataMake.makeTokyoDenryoku(this), null,
              null, null);
      listKeiyakuSyubetu =
          dataDenryokugaisya.getRyokin(systemData.tenkenData.itemKensinKongetuHiduke.text)
              .getKeiyakusyubetuList();

    }

    
    // Saves the company list as it stands; in mode 0 the new company built above is not in it yet.
    DataManager.writeDenryokugaisya(this, systemData.listDenryokugaisyaData);
    createView();

    ListView listView = (ListView) findViewById(R.id.listView_ryoukin);
    if (listKeiyakuSyubetu != null) {
      KeiyakuSyubetuArrayAdapter adapter = new KeiyakuSyubetuArrayAdapter(this, listKeiyakuSyubetu);
      listView.setAdapter(adapter);

      listView.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> items, View view, int position, long id) {
          // Mode 99 and the tapped index are stored in systemData, which goes whole into the
          // intent; finish() closes this screen so it is not left under the editor.
          systemData.mode = 99;
          systemData.positionKeiyakuSyubetu = position;

          Intent intent = new Intent(getBaseContext(), DenryokugaisyaKeiyakuSyubetuEditActivity.class);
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

    setFinishFlag();
  }

  private void createView() {
    // ヘッダーの生成
    textTenkenDenryokugaisyaMei =
        (TextView) this.findViewById(R.id.textView_denryokugaisyamei);
    // The name field starts from the company's current name and is given the same lock flag that
    // chose the Back screen.
    createTextView(textTenkenDenryokugaisyaMei, 0, "電力会社名を入力してください", 10, new Item(
        dataDenryokugaisya.getTextDenryokugaisyaMei()), flgEditLock, new IsEdit(), null);

    Button buttonKyoutuTanka = (Button) this.findViewById(R.id.button_kyoutu_tanka);
    createButton(buttonKyoutuTanka, KyoutuTankaEditActivity.class);
  }

  @Override
  public void DataCopy() {
    // Overrides the base hook to move the typed name into the company object, which is the object
    // OnClick_TourokuButton puts into the list.
    dataDenryokugaisya.textDenryokugaisyaMei = textTenkenDenryokugaisyaMei.getText().toString();
  }

  @Override
  public void OnClick_TourokuButton() {
    // In edit mode the entry is removed and re-inserted at the same index, so with
    // positionDenryokugaisya 2 in a list of 3 the size stays 3. In mode 0 it only inserts, so the
    // entry that was at index 2 moves to 3 and the size becomes 4.
    if (systemData.mode != 0) {
      // システムのDataのリストの該当データを修正データで置き換える
      systemData.listDenryokugaisyaData.remove(systemData.positionDenryokugaisya);
      systemData.listDenryokugaisyaData.add(systemData.positionDenryokugaisya, dataDenryokugaisya);
    } else {
      // システムのDataのリストに新規を追加。
      systemData.listDenryokugaisyaData.add(systemData.positionDenryokugaisya, dataDenryokugaisya);
    }
    DataManager.writeDenryokugaisya(this, systemData.listDenryokugaisyaData);
    super.OnClick_TourokuButton();
  }

}
