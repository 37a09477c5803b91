/*
 * Edits three unit prices stored on the selected power company. onCreate takes the
 * DenryokugaisyaData at systemData.positionDenryokugaisya, and createView shows its textNenryouhi,
 * textTaiyoHatuden and textSaiseiEnergy in text fields. OnClick_TourokuButton copies the fields
 * back, stores the object at the same index of systemData.listDenryokugaisyaData and writes the
 * whole list through RyokinManager.
 */
package jp.obvibex.geppou.denryokugaisya;

import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;
import jp.obvibex.geppou.ryokin.RyokinManager;

public class DenryokugaisyaKyoutuTankaEditActivity extends BaseActivity
{
    ArrayList<JigyousyoData> list;
    boolean bListViewScrollBusy;

    int mode = 0;
    int posDen = 0;
    static int position = 0;

    ArrayList<BaseKeiyaku> listKeiyakuSyubetu;
    DenryokugaisyaData denryokugaisya;

    TextView textNenryouhiCyouseiTanka;
    TextView textTaiyoHatuden;
    TextView textSaiseiEnergy;

    public void onCreate(Bundle savedInstanceState)
    {
        // The layout and setFlagTenken are set ahead of super.onCreate, and systemData is read
        // only after that call.
        setLayout(R.layout.denryokugaisya_kyoututanka_edit_activity_layout);
        setFlagTenken();

        super.onCreate(savedInstanceState);

        backActivity = DenryokugaisyaEditActivity.class;

        posDen = systemData.positionDenryokugaisya;

        // denryokugaisya is the element reference taken from the ArrayList, so the assignments on
        // save change that list entry directly, before the list itself is touched again.
        denryokugaisya = systemData.listDenryokugaisyaData.get(posDen);

        createView();

        setFinishFlag();
    }


    /**
     * All three fields use createTextView with 1 as the second argument and 10 as the fourth, each
     * given its current string value wrapped in an Item.
     */
    private void createView()
    {
        // 燃料費調整
        textNenryouhiCyouseiTanka = (TextView) findViewById(R.id.Text_nenryouhi);
        createTextView(textNenryouhiCyouseiTanka,
                       1,
                       "燃料費調整単価を入力してください",
                       10,
                       new Item(denryokugaisya.textNenryouhi));

        textTaiyoHatuden = (TextView) findViewById(R.id.Text_taiyo_hatuden);
        createTextView(textTaiyoHatuden,
                       1,
                       "太陽光発電促進付加金単価を入力してください",
                       10,
                       new Item(denryokugaisya.textTaiyoHatuden));

        textSaiseiEnergy = (TextView) findViewById(R.id.Text_saisei_energy);
        createTextView(textSaiseiEnergy,
                       1,
                       "再生可能エネルギー発電促進賦課金単価を入力してください",
                       10,
                       new Item(denryokugaisya.textSaiseiEnergy));
    }


    /***************************************************************************************************/
    /*    登録ボタン押下時の処理をオーバーライド
    /*       画面入力内容を全て登録します
    /***************************************************************************************************/
    public void OnClick_TourokuButton()
    {
        // The text is stored as entered, with no check, so empty text replaces the old value.
        denryokugaisya.textNenryouhi = this.textNenryouhiCyouseiTanka.getText().toString();
        denryokugaisya.textTaiyoHatuden = this.textTaiyoHatuden.getText().toString();
        denryokugaisya.textSaiseiEnergy = this.textSaiseiEnergy.getText().toString();

        // In modes other than 0, the entry at posDen is removed and the same object is put back at
        // that index, so the order is kept. In mode 0 the entry at posDen is replaced by the same
        // object.
        if (systemData.mode != 0)
        {
            systemData.listDenryokugaisyaData.remove(posDen);
            systemData.listDenryokugaisyaData.add(posDen, denryokugaisya);
        }
        else
        {
            systemData.listDenryokugaisyaData.set(posDen, denryokugaisya);
        }

        // The whole list is written, not only this company, and this happens before
        // super.OnClick_TourokuButton runs.
        RyokinManager.writeDenryokugaisya(DenryokugaisyaKyoutuTankaEditActivity.this,
                                          systemData.listDenryokugaisyaData);
        super.OnClick_TourokuButton();
    }
}
