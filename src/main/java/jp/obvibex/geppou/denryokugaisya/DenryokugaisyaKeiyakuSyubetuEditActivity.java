/*
 * Edits one contract type (BaseKeiyaku) of the power company selected in systemData, within the
 * getRyokin object picked by the text of systemData.tenkenData.itemKensinKongetuHiduke. onCreate
 * finds the object through positionDenryokugaisya and positionKeiyakuSyubetu, and createView fills
 * one text field per property from it. OnClick_TourokuButton copies every field back into that
 * same object and puts it into the contract-type list at positionKeiyakuSyubetu, in a way that
 * depends on systemData.mode. It then writes the whole company list through RyokinManager before
 * handing over to the base class.
 */
package jp.obvibex.geppou.denryokugaisya;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;
import jp.obvibex.geppou.ryokin.RyokinManager;

public class DenryokugaisyaKeiyakuSyubetuEditActivity extends BaseActivity
{
    ArrayList<JigyousyoData> list;
    boolean bListViewScrollBusy;

    ListView listView;

    int mode = 0;
    int posDen = 0;
    static int position = 0;

    ArrayList<BaseKeiyaku> listKeiyakuSyubetu;
    DenryokugaisyaData dataDenryokugaisya;

    TextView textKeiyakuSyubetumei;
    TextView textTenkenKoumokutitle1;
    TextView textTenkenKoumokutitle2;
    TextView textTenkenKoumokutitle3;
    TextView textTenkenKoumokutitle4;

    TextView textTenkenKihonryoukin;
    TextView textTenkenRyoukin1;
    TextView textTenkenRyoukin2;
    TextView textTenkenRyoukin3;
    TextView textTenkenRyoukin4;

    TextView textKeisansiki;

    BaseKeiyaku keiyakusyubetu;

    public void onCreate(Bundle savedInstanceState)
    {
        // The layout and setFlagTenken are set before super.onCreate so they are already in place
        // when the base class initialises; systemData is read only after that call.
        setLayout(R.layout.denryokugaisya_keiyakusyubetu_edit_activity_layout);
        setFlagTenken();

        super.onCreate(savedInstanceState);

        backActivity = DenryokugaisyaEditActivity.class;

        // posDen is kept as a field because OnClick_TourokuButton uses it again, while posKei is
        // needed only here.
        posDen = systemData.positionDenryokugaisya;
        int posKei = systemData.positionKeiyakuSyubetu;

        // The same key, itemKensinKongetuHiduke.text, is used again on save, so the object goes
        // back into the getRyokin entry it was read from, provided that text has not changed in
        // between.
        keiyakusyubetu = systemData.listDenryokugaisyaData.get(posDen)
                                       .getRyokin(systemData.tenkenData.itemKensinKongetuHiduke.text)
                                       .getKeiyakusyubetu(posKei);

        createView();

        // setFinishFlag runs last, after every field has been created and filled.
        setFinishFlag();
    }


    /**
     * Each field is looked up by id and handed to createTextView with its prompt text, the value
     * 10 and an Item built from the current value; the second argument is 1 for the five charge
     * fields and 0 for the name, the four titles and the formula.
     */
    private void createView()
    {
        // 契約種別名
        textKeiyakuSyubetumei = (TextView) findViewById(R.id.textView_keiyakusyubetumei);
        createTextView(textKeiyakuSyubetumei, 0, "契約種別名を入力してください", 10, new Item(keiyakusyubetu.textKeiyakuSyubetuMei));

        // 項目①～④のタイトル
        textTenkenKoumokutitle1 = (TextView) findViewById(R.id.TextView_koumoku1_title);
        // The four titles come from indexes 0 to 3 of textMeterTitle, so that array needs at least
        // four elements.
        createTextView(textTenkenKoumokutitle1, 0, "項目①のタイトルを入力してください", 10, new Item(keiyakusyubetu.textMeterTitle[0]));

        textTenkenKoumokutitle2 = (TextView) findViewById(R.id.TextView_koumoku2_title);
        createTextView(textTenkenKoumokutitle2, 0, "項目②のタイトルを入力してください", 10, new Item(keiyakusyubetu.textMeterTitle[1]));

        textTenkenKoumokutitle3 = (TextView) findViewById(R.id.TextView_koumoku3_title);
        createTextView(textTenkenKoumokutitle3, 0, "項目③のタイトルを入力してください", 10, new Item(keiyakusyubetu.textMeterTitle[2]));

        textTenkenKoumokutitle4 = (TextView) findViewById(R.id.TextView_koumoku4_title);
        createTextView(textTenkenKoumokutitle4, 0, "項目④のタイトルを入力してください", 10, new Item(keiyakusyubetu.textMeterTitle[3]));

        // 基本料金
        textTenkenKihonryoukin = (TextView) findViewById(R.id.TextView_kihonryoukin);
        // Charges are read through getters and written back through string setters on save, while
        // the name, titles and formula are plain fields.
        createTextView(textTenkenKihonryoukin, 1, "基本料金を入力してください", 10, new Item(keiyakusyubetu.getKihonRyoukin()));

        // 項目①～④の料金
        textTenkenRyoukin1 = (TextView) findViewById(R.id.TextView_ryoukin1);
        createTextView(textTenkenRyoukin1, 1, "項目①の料金を入力してください", 10, new Item(keiyakusyubetu.getRyoukin1()));

        textTenkenRyoukin2 = (TextView) findViewById(R.id.TextView_ryoukin2);
        createTextView(textTenkenRyoukin2, 1, "項目②の料金を入力してください", 10, new Item(keiyakusyubetu.getRyoukin2()));

        textTenkenRyoukin3 = (TextView) findViewById(R.id.TextView_ryoukin3);
        createTextView(textTenkenRyoukin3, 1, "項目③の料金を入力してください", 10, new Item(keiyakusyubetu.getRyoukin3()));

        textTenkenRyoukin4 = (TextView) findViewById(R.id.TextView_ryoukin4);
        createTextView(textTenkenRyoukin4, 1, "項目④の料金を入力してください", 10, new Item(keiyakusyubetu.getRyoukin4()));

        // 計算式
        textKeisansiki = (TextView) findViewById(R.id.Text_Text_keisansiki);
        createTextView(textKeisansiki, 0, "計算式を入力してください", 10, new Item(keiyakusyubetu.textKeisanSiki));
    }


    /***************************************************************************************************/
    /*    登録ボタン押下時の処理をオーバーライド
    /*       画面入力内容を全て登録します
    /***************************************************************************************************/
    public void OnClick_TourokuButton()
    {
        // Every field's text is copied as entered, empty text included, with no check here; the
        // charges go through setters that take strings.
        keiyakusyubetu.textKeiyakuSyubetuMei = textKeiyakuSyubetumei.getText().toString();

        keiyakusyubetu.textMeterTitle[0] = textTenkenKoumokutitle1.getText().toString();
        keiyakusyubetu.textMeterTitle[1] = textTenkenKoumokutitle2.getText().toString();
        keiyakusyubetu.textMeterTitle[2] = textTenkenKoumokutitle3.getText().toString();
        keiyakusyubetu.textMeterTitle[3] = textTenkenKoumokutitle4.getText().toString();

        keiyakusyubetu.setRyoukin1(textTenkenRyoukin1.getText().toString());
        keiyakusyubetu.setRyoukin2(textTenkenRyoukin2.getText().toString());
        keiyakusyubetu.setRyoukin3(textTenkenRyoukin3.getText().toString());
        keiyakusyubetu.setRyoukin4(textTenkenRyoukin4.getText().toString());
        keiyakusyubetu.setKihonRyoukin(textTenkenKihonryoukin.getText().toString());
        keiyakusyubetu.textKeisanSiki = textKeisansiki.getText().toString();


        // For any mode other than 0, the entry at positionKeiyakuSyubetu is removed and
        // keiyakusyubetu is added at that same index, which keeps the list length and order; in
        // mode 0, addKeiyakusyubetu is called with no removal first.
        if (systemData.mode != 0)
        {
            systemData.listDenryokugaisyaData.get(posDen)
                                             .getRyokin(systemData.tenkenData.itemKensinKongetuHiduke.text)
                                             .removeKeiyakusyubetu(systemData.positionKeiyakuSyubetu);
            systemData.listDenryokugaisyaData.get(posDen)
                                             .getRyokin(systemData.tenkenData.itemKensinKongetuHiduke.text)
                                             .addKeiyakusyubetu(systemData.positionKeiyakuSyubetu, keiyakusyubetu);
        }
        else
        {
            systemData.listDenryokugaisyaData.get(posDen)
                                             .getRyokin(systemData.tenkenData.itemKensinKongetuHiduke.text)
                                             .addKeiyakusyubetu(systemData.positionKeiyakuSyubetu, keiyakusyubetu);
        }
        // The full list is written before super.OnClick_TourokuButton, so the change is saved
        // before the base handler runs.
        RyokinManager.writeDenryokugaisya(DenryokugaisyaKeiyakuSyubetuEditActivity.this,
                                          systemData.listDenryokugaisyaData);
        super.OnClick_TourokuButton();
    }
}
