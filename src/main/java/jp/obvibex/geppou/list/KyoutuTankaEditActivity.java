/*
 * Edits the two shared unit prices, the fuel-cost adjustment and the solar surcharge, of the power
 * company at systemData.positionDenryokugaisya. The entry is read from systemData's list when the
 * screen opens, and its two text fields are filled from it. The register button copies the fields
 * back, puts the entry at the same index and saves the whole list, and Back is set to
 * EditActivity.
 */
package jp.obvibex.geppou.list;

import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;

public class KyoutuTankaEditActivity extends BaseActivity {

  static int position = 0;
  boolean bListViewScrollBusy;
  int mode = 0;
  int posDen = 0;
  ArrayList<JigyousyoData> list;
  TextView textNenryouhiCyouseiTanka;
  TextView textTaiyoHatuden;
  DenryokugaisyaData denryokugaisya;
  ArrayList<BaseKeiyaku> listKeiyakuSyubetu;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setLayout(R.layout.denryokugaisya_kyoututanka_edit_activity_layout);
    setFlagTenken();
    super.onCreate(savedInstanceState);
    backActivity = EditActivity.class;
    // The index is captured once here and reused for the write-back; in either mode this reads an
    // entry that is already in the list.
    posDen = systemData.positionDenryokugaisya;
    denryokugaisya = systemData.listDenryokugaisyaData.get(posDen);

    createView();

    setFinishFlag();
  }

  private void createView() {
    // ヘッダーの生成
    // 燃料費調整単価
    textNenryouhiCyouseiTanka = (TextView) this.findViewById(R.id.Text_nenryouhi);
    createTextView(textNenryouhiCyouseiTanka, 1, "燃料費調整単価を入力してください", 10, new Item(
        denryokugaisya.textNenryouhi));

    // 太陽光発電単価
    textTaiyoHatuden = (TextView) this.findViewById(R.id.Text_taiyo_hatuden);
    createTextView(textTaiyoHatuden, 1, "太陽光発電促進付加金単価を入力してください", 10, new Item(
            denryokugaisya.textTaiyoHatuden));
  }

  @Override
  public void OnClick_TourokuButton() {
    // データのコピー
    // データクラスのテーブルにデータクラスを上書き
    denryokugaisya.textNenryouhi = textNenryouhiCyouseiTanka.getText().toString();
    denryokugaisya.textTaiyoHatuden = textTaiyoHatuden.getText().toString();

    // Both branches leave the entry at posDen and the list size unchanged. With posDen 1, remove
    // shifts later items down and add at 1 shifts them back.
    if (systemData.mode != 0) {
      // システムのDataのリストの該当データを修正データで置き換える
      systemData.listDenryokugaisyaData.remove(posDen);
      systemData.listDenryokugaisyaData.add(posDen, denryokugaisya);
    } else {
      // システムのDataのリストの該当データを置き換える
      systemData.listDenryokugaisyaData.set(posDen, denryokugaisya);
    }
    DataManager.writeDenryokugaisya(this, systemData.listDenryokugaisyaData);

    super.OnClick_TourokuButton();
  }

}
