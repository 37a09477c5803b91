/*
 * Shows and edits meter readings for one inspection record in two tabs, one for current values
 * (現在値) and one for confirmed values (確定値). Each tab has a view flipper that pages between last
 * month, this month and a difference page. onCreate sets the layout and base-class flags, then
 * builds the tabs, reads the contract data and wires the two flippers. createView then binds the
 * input views to Items in systemData.tenkenData. Each flip runs DataCopy and DataManager
 * calculations, then copies the computed amounts into the difference views. A click on either
 * priority checkbox sets the other to the opposite state, and static fields keep the open tab and
 * both flipper pages so a new instance of the screen reopens where the last one was left.
 */
package jp.obvibex.geppou;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewFlipper;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;
import jp.obvibex.geppou.ryokin.RyokinManager;

/**
 * Relies on members that are not declared here and so come through BaseActivity, such as
 * systemData, backActivity, setLayout, createTextView, createButton and setFinishFlag; the class
 * fills them in for the inspection-reading screen.
 */
public class Tenken4_KensinActivity extends BaseActivity {

    /**
     * Current-value tab views: last month's date and four meter readings, followed by current
     * demand, power factor (力率), active and reactive energy; then the same set for this month.
     */
    TextView textKensinGenzaitiSengetuHiduke;
    TextView textKensinGenzaitiSengetu1;
    TextView textKensinGenzaitiSengetu2;
    TextView textKensinGenzaitiSengetu3;
    TextView textKensinGenzaitiSengetu4;
    TextView textKensinGenzaitiSengetuGenzaiJyuyou;
    TextView textKensinGenzaitiSengetuRikiritu;
    TextView textKensinGenzaitiSengetuYukoDenryoku;
    TextView textKensinGenzaitiSengetuMukoDenryoku;
    TextView textKensinGenzaitiKongetuHiduke;
    TextView textKensinGenzaitiKongetu1;
    TextView textKensinGenzaitiKongetu2;
    TextView textKensinGenzaitiKongetu3;
    TextView textKensinGenzaitiKongetu4;
    TextView textKensinGenzaitiKongetuGenzaiJyuyou;
    TextView textKensinGenzaitiKongetuRikiritu;
    TextView textKensinGenzaitiKongetuYukoDenryoku;
    TextView textKensinGenzaitiKongetuMukoDenryoku;
    /**
     * The four current-value difference cells are looked up in createView but never bound to an
     * Item; their text comes only from setDenryokuryou, which each flip button runs.
     */
    TextView textKensinGenzaitiSabun1;
    TextView textKensinGenzaitiSabun2;
    TextView textKensinGenzaitiSabun3;
    TextView textKensinGenzaitiSabun4;

    // 接続点試算
    TextView textKensinKensintiSengetuHiduke;
    /**
     * Confirmed-value tab views, laid out like the current-value set except that the demand field
     * holds maximum demand (最大需要電力) instead of current demand, plus four difference cells filled
     * by setDenryokuryou.
     */
    TextView textKensinKensintiSengetu1;
    TextView textKensinKensintiSengetu2;
    TextView textKensinKensintiSengetu3;
    TextView textKensinKensintiSengetu4;
    TextView textKensinKensintiSengetuSaidaiJyuyou;
    TextView textKensinKensintiSengetuRikiritu;
    TextView textKensinKensintiSengetuYukoDenryoku;
    TextView textKensinKensintiSengetuMukoDenryoku;
    TextView textKensinKensintiKongetuHiduke;
    TextView textKensinKensintiKongetu1;
    TextView textKensinKensintiKongetu2;
    TextView textKensinKensintiKongetu3;
    TextView textKensinKensintiKongetu4;
    TextView textKensinKensintiKongetuSaidaiJyuyou;
    TextView textKensinKensintiKongetuRikiritu;
    TextView textKensinKensintiKongetuYukoDenryoku;
    TextView textKensinKensintiKongetuMukoDenryoku;
    TextView textKensinKensintiSabun1;
    TextView textKensinKensintiSabun2;
    TextView textKensinKensintiSabun3;
    TextView textKensinKensintiSabun4;

    // 表示中のタブとフリッパーの位置
    static int currentTab=1;
    /**
     * These three are static, so they outlive this activity instance and onCreate restores them
     * through setCurrentTab and setDisplayedChild. currentTab starts at 1, the second tab added in
     * setTab (確定値). For the flippers, child 0 is last month, 1 this month and 2 the difference
     * page, going by the positions the flip handlers store; the start value 1 opens this month.
     */
    static int flipper1Position=1;
    static int flipper2Position=1;
    ViewFlipper viewFlipper1;
    ViewFlipper viewFlipper2;

    // アニメーション用変数
    Animation inFromRightAnimation;
    /**
     * Slide animations shared by both flippers; setAnimations loads them, and the flip handlers
     * read these fields at click time rather than holding their own copies.
     */
    Animation inFromLeftAnimation;
    Animation outToRightAnimation;
    Animation outToLeftAnimation;

    // 見出し（項目名）部分のTextView
    TextView TextView_Kensinti_sabun1_title;
    /**
     * Heading labels are created through createTextView with a fresh Item("") and then hidden with
     * View.GONE in createView, so they take no layout space and what they hold is not part of
     * tenkenData.
     */
    TextView TextView_Kensinti_sabun2_title;
    TextView TextView_Kensinti_sabun3_title;
    TextView TextView_Kensinti_sabun4_title;

    TextView TextView_genzaiti_sabun1_title;
    TextView TextView_genzaiti_sabun2_title;
    TextView TextView_genzaiti_sabun3_title;
    TextView TextView_genzaiti_sabun4_title;

    TextView textKensinGenzaitiSengetu1_title;
    TextView textKensinGenzaitiSengetu2_title;
    TextView textKensinGenzaitiSengetu3_title;
    TextView textKensinGenzaitiSengetu4_title;
    TextView textKensinGenzaitiKongetu1_title;
    TextView textKensinGenzaitiKongetu2_title;
    TextView textKensinGenzaitiKongetu3_title;
    TextView textKensinGenzaitiKongetu4_title;
    TextView textKensinKensintiSengetu1_title;
    TextView textKensinKensintiSengetu2_title;
    TextView textKensinKensintiSengetu3_title;
    TextView textKensinKensintiSengetu4_title;
    TextView textKensinKensintiKongetu1_title;
    TextView textKensinKensintiKongetu2_title;
    TextView textKensinKensintiKongetu3_title;
    TextView textKensinKensintiKongetu4_title;

    // チェックボックス
    CheckBox checkBoxTenkenti;
    /**
     * Priority checkboxes: checkBoxTenkenti corresponds to the stored value "2" and
     * checkBoxKensinti to "1" in itemCheckboxYusen, as DataCopy writes it and createView reads it
     * back.
     */
    CheckBox checkBoxKensinti;

    /**
     * Order matters here: setLayout and setFlagTenken are called before super.onCreate, and all
     * findViewById work follows it. The flip handlers call setDenryokuryou, which uses difference
     * cells that createView looks up, but they only fire on user clicks after onCreate has
     * returned. setFinishFlag is the last step.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayout(R.layout.tenken_kensin_activity_layout);
        setFlagTenken();
        super.onCreate(savedInstanceState);

    	// このアクティビティに遷移してくる元のアクティビティを設定
    	backActivity = Tenken0_MenuActivity.class;
    	
    	setTitle(systemData);

        // タブのセットアップ処理
        setTab();

        // Runs before createView, so it resolves the contract from whatever date
        // itemKensinKongetuHiduke already holds in the record.
        setNyuryokuKoumokuTitle();

     // フリッパー設定
        setFlipper1();
        setFlipper2();

        createView();

        setFinishFlag();
    }

    /**
     * Runs DataManager.execSaidaiDenryoku on the shared systemData first, then hands over to the
     * inherited registration handling, so the calculation is done before the base method proceeds.
     */
    @Override
    public void OnClick_TourokuButton() {
        DataManager.execSaidaiDenryoku(systemData);
		super.OnClick_TourokuButton();
    }

    /**
     * Binds each input TextView to its Item through createTextView. Date fields pass 2, reading
     * fields 1 and hidden headings -1, along with a prompt message. The four meter fields pass the
     * value parsed from textKensinKeta where the other fields pass 15. It then looks up the
     * difference cells, restores the priority checkboxes, adds the two meter-exchange buttons and
     * registers the dummy click handlers.
     */
    private void createView() {
        // A null or empty textKensinKeta is replaced by "3" in the settings object itself, so
        // later readers also see "3"; for example null gives shousu = 3. Any other non-numeric
        // text makes Integer.parseInt throw NumberFormatException.
        if(systemData.settei.textKensinKeta == null ||
        		systemData.settei.textKensinKeta.equals("")) {
        	systemData.settei.textKensinKeta = "3";
        }
        int shousu = Integer.parseInt(systemData.settei.textKensinKeta);

        // Fetches the power-company data for the current site and passes it, with systemData, to
        // getKeiyakuSyubetu.
        DenryokugaisyaData denryokugaisyaData =
        		DataManager.getDenryokuGaisya(systemData);
        DataManager.getKeiyakuSyubetu(systemData, denryokugaisyaData);
        systemData.listDenryokugaisyaData.indexOf(systemData.listJigyousyo.get(systemData.positionJigyousyo).textDenryokugaisya);
////////////////////////////////////////////////////////////////////////////////
// region ■現在値　ここから
////////////////////////////////////////////////////////////////////////////////

        // 現在値 -先月-年月日の設定
        textKensinGenzaitiSengetuHiduke = (TextView) findViewById(R.id.textView_kensin_genzaiti_sengetu_hiduke);
        // Last month's current-value date; the date fields pass 2 where the numeric readings pass
        // 1.
        createTextView(textKensinGenzaitiSengetuHiduke,
                        2,
                        "【現在値】先月の現在値入力日付を入力してください",
                        15,
                        systemData.tenkenData.itemGenzaiSengetuHiduke);

        // 現在値 -先月-前回の見出しの設定
        // TextViewを設定
        textKensinGenzaitiSengetu1_title = (TextView) findViewById(R.id.TextView_genzaiti_zenkai1);
        // Heading labels get a throwaway Item("") so createTextView has something to bind; they
        // are hidden right below and are not part of tenkenData.
        createTextView(textKensinGenzaitiSengetu1_title, -1, "", 0, new Item(""));
        textKensinGenzaitiSengetu2_title = (TextView) findViewById(R.id.TextView_genzaiti_zenkai2);
        createTextView(textKensinGenzaitiSengetu2_title, -1, "", 0, new Item(""));
        textKensinGenzaitiSengetu3_title = (TextView) findViewById(R.id.TextView_genzaiti_zenkai3);
        createTextView(textKensinGenzaitiSengetu3_title, -1, "", 0, new Item(""));
        textKensinGenzaitiSengetu4_title = (TextView) findViewById(R.id.TextView_genzaiti_zenkai4);
        createTextView(textKensinGenzaitiSengetu4_title, -1, "", 0, new Item(""));

        // ラベル-前回-非表示化
        textKensinGenzaitiSengetu1_title.setVisibility(View.GONE);
        textKensinGenzaitiSengetu2_title.setVisibility(View.GONE);
        textKensinGenzaitiSengetu3_title.setVisibility(View.GONE);
        textKensinGenzaitiSengetu4_title.setVisibility(View.GONE);


        // 現在値 -先月-前回メーター①～④　TextViewを設定
		textKensinGenzaitiSengetu1 = (TextView) findViewById(R.id.textView_kensin_genzaiti_sengetu_1);
        // Meter readings ①–④ pass shousu where the other numeric fields pass 15. A change to
        // textKensinKeta therefore reaches only the four meter fields for each month in each tab,
        // sixteen in all.
        createTextView(textKensinGenzaitiSengetu1,
                        1,
                        "【現在値】先月分のメーター①を入力してください",
                        shousu,
                        systemData.tenkenData.itemGenzaiSengetu1);
        textKensinGenzaitiSengetu2 = (TextView) findViewById(R.id.textView_kensin_genzaiti_sengetu_2);
        createTextView(textKensinGenzaitiSengetu2,
                        1,
                        "【現在値】先月分のメーター②を入力してください",
                        shousu,
                        systemData.tenkenData.itemGenzaiSengetu2);
        textKensinGenzaitiSengetu3 = (TextView) findViewById(R.id.textView_kensin_genzaiti_sengetu_3);
        createTextView(textKensinGenzaitiSengetu3,
                1,
                "【現在値】先月分のメーター③を入力してください",
                shousu,
                systemData.tenkenData.itemGenzaiSengetu3);
        textKensinGenzaitiSengetu4 = (TextView) findViewById(R.id.textView_kensin_genzaiti_sengetu_4);
        createTextView(textKensinGenzaitiSengetu4,
                1,
                "【現在値】先月分のメーター④を入力してください",
                shousu,
                systemData.tenkenData.itemGenzaiSengetu4);
        // 現在値 -先月-前回現在需要
        textKensinGenzaitiSengetuGenzaiJyuyou = (TextView) findViewById(R.id.textView_kensin_genzaiti_sengetu_genzaijyuyou);
        // Current demand, power factor, active and reactive energy for last month pass 15, like
        // the date fields.
        createTextView(textKensinGenzaitiSengetuGenzaiJyuyou,
                1,
                "【現在値】先月分の現在需要電力を入力してください",
                15,
                systemData.tenkenData.itemGenzaiSengetuGenzaiDenryoku);
        // 現在値 -先月-前回力率
        textKensinGenzaitiSengetuRikiritu = (TextView) findViewById(R.id.textView_kensin_genzaiti_sengetu_rikiritu);
        createTextView(textKensinGenzaitiSengetuRikiritu,
                1,
                "【現在値】先月分の力率を入力してください",
                15,
                systemData.tenkenData.itemGenzaiSengetuRikiritu);
        // 現在値 -先月-前回有効電力量
        textKensinGenzaitiSengetuYukoDenryoku = (TextView) findViewById(R.id.textView_kensin_genzaiti_sengetu_yukoudenryoku);
        createTextView(textKensinGenzaitiSengetuYukoDenryoku,
                1,
                "【現在値】先月分の有効電力量を入力してください",
                15,
                systemData.tenkenData.itemGenzaiSengetuYukoDenryoku);
        // 現在値 -先月-前回無効電力量
        textKensinGenzaitiSengetuMukoDenryoku = (TextView) findViewById(R.id.textView_kensin_genzaiti_sengetu_mukoudenryoku);
        createTextView(textKensinGenzaitiSengetuMukoDenryoku,
                1,
                "【現在値】先月分の無効電力量を入力してください",
                15,
                systemData.tenkenData.itemGenzaiSengetuMukoDenryoku);

        // 現在値 -今月-年月日
        textKensinGenzaitiKongetuHiduke = (TextView) findViewById(R.id.textView_kensin_genzaiti_kongetu_hiduke);
        createTextView(textKensinGenzaitiKongetuHiduke,
                        2,
                        "【現在値】今月の現在値入力日付を入力してください",
                        15,
                        systemData.tenkenData.itemGenzaiKongetuHiduke);

        // 現在値 -今月-年月日
        textKensinGenzaitiKongetuHiduke = (TextView) findViewById(R.id.textView_kensin_genzaiti_kongetu_hiduke);
        createTextView(textKensinGenzaitiKongetuHiduke,
                        2,
                        "【現在値】今月の現在値入力日付を入力してください",
                        15,
                        systemData.tenkenData.itemGenzaiKongetuHiduke);

        // 現在値 -今月-ラベル-今回
        textKensinGenzaitiKongetu1_title = (TextView) findViewById(R.id.TextView_genzaiti_konkai1);
        createTextView(textKensinGenzaitiKongetu1_title, -1, "", 0, new Item(""));
        textKensinGenzaitiKongetu2_title = (TextView) findViewById(R.id.TextView_genzaiti_konkai2);
        createTextView(textKensinGenzaitiKongetu2_title, -1, "", 0, new Item(""));
        textKensinGenzaitiKongetu3_title = (TextView) findViewById(R.id.TextView_genzaiti_konkai3);
        createTextView(textKensinGenzaitiKongetu3_title, -1, "", 0, new Item(""));
        textKensinGenzaitiKongetu4_title = (TextView) findViewById(R.id.TextView_genzaiti_konkai4);
        createTextView(textKensinGenzaitiKongetu4_title, -1, "", 0, new Item(""));

        // ラベル-今月-非表示化
        textKensinGenzaitiKongetu1_title.setVisibility(View.GONE);
        textKensinGenzaitiKongetu2_title.setVisibility(View.GONE);
        textKensinGenzaitiKongetu3_title.setVisibility(View.GONE);
        textKensinGenzaitiKongetu4_title.setVisibility(View.GONE);


        // This month's readings bind the Kongetu items. setDenryokuryou later checks the text of
        // itemGenzaiKongetu1–4 for null to decide whether each current-value difference cell shows
        // an amount.
        textKensinGenzaitiKongetu1 = (TextView)findViewById(R.id.textView_kensin_genzaiti_kongetu_1);
        createTextView(textKensinGenzaitiKongetu1,
                        1,
                        "【現在値】今月分のメーター①を入力してください",
                        shousu,
                        systemData.tenkenData.itemGenzaiKongetu1);
        textKensinGenzaitiKongetu2 = (TextView)findViewById(R.id.textView_kensin_genzaiti_kongetu_2);
        createTextView(textKensinGenzaitiKongetu2,
                        1,
                        "【現在値】今月分のメーター②を入力してください",
                        shousu,
                        systemData.tenkenData.itemGenzaiKongetu2);
        textKensinGenzaitiKongetu3 = (TextView) findViewById(R.id.textView_kensin_genzaiti_kongetu_3);
        createTextView(textKensinGenzaitiKongetu3,
                1,
                "【現在値】今月分のメーター③を入力してください",
                shousu,
                systemData.tenkenData.itemGenzaiKongetu3);
        textKensinGenzaitiKongetu4 = (TextView) findViewById(R.id.textView_kensin_genzaiti_kongetu_4);
        createTextView(textKensinGenzaitiKongetu4,
                1,
                "【現在値】今月分のメーター④を入力してください",
                shousu,
                systemData.tenkenData.itemGenzaiKongetu4);
        textKensinGenzaitiKongetuGenzaiJyuyou = (TextView)findViewById(R.id.textView_kensin_genzaiti_kongetu_genzaijyuyou);
        createTextView(textKensinGenzaitiKongetuGenzaiJyuyou,
                        1,
                        "【現在値】今月分の現在需要電力を入力してください",
                        15,
                        systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku);
        textKensinGenzaitiKongetuRikiritu = (TextView)findViewById(R.id.textView_kensin_genzaiti_kongetu_rikiritu);
        createTextView(textKensinGenzaitiKongetuRikiritu,
                        1,
                        "現在値－今月分－力率を入力してください",
                        15,
                        systemData.tenkenData.itemGenzaiKongetuRikiritu);
        textKensinGenzaitiKongetuYukoDenryoku = (TextView)findViewById(R.id.textView_kensin_genzaiti_kongetu_yukoudenryoku);
        createTextView(textKensinGenzaitiKongetuYukoDenryoku,
                        1,
                        "【現在値】今月分の有効電力量を入力してください",
                        15,
                        systemData.tenkenData.itemGenzaiKongetuYukoDenryoku);
        textKensinGenzaitiKongetuMukoDenryoku = (TextView)findViewById(R.id.textView_kensin_genzaiti_kongetu_mukoudenryoku);
        createTextView(textKensinGenzaitiKongetuMukoDenryoku,
                        1,
                        "【現在値】今月分の無効電力量を入力してください",
                        15,
                        systemData.tenkenData.itemGenzaiKongetuMukoDenryoku);

        // Current-value difference headings, created and hidden the same way as the other
        // headings.
        TextView_genzaiti_sabun1_title = (TextView) findViewById(R.id.TextView_genzaiti_sabun1);
        createTextView(TextView_genzaiti_sabun1_title, -1, "", 0, new Item(""));
        TextView_genzaiti_sabun2_title = (TextView) findViewById(R.id.TextView_genzaiti_sabun2);
        createTextView(TextView_genzaiti_sabun2_title, -1, "", 0, new Item(""));
        TextView_genzaiti_sabun3_title = (TextView) findViewById(R.id.TextView_genzaiti_sabun3);
        createTextView(TextView_genzaiti_sabun3_title, -1, "", 0, new Item(""));
        TextView_genzaiti_sabun4_title = (TextView) findViewById(R.id.TextView_genzaiti_sabun4);
        createTextView(TextView_genzaiti_sabun4_title, -1, "", 0, new Item(""));

        // ラベル-差分-非表示化
        TextView_genzaiti_sabun1_title.setVisibility(View.GONE);
        TextView_genzaiti_sabun2_title.setVisibility(View.GONE);
        TextView_genzaiti_sabun3_title.setVisibility(View.GONE);
        TextView_genzaiti_sabun4_title.setVisibility(View.GONE);

////////////////////////////////////////////////////////////////////////////////
// endregion ■現在値　ここまで
////////////////////////////////////////////////////////////////////////////////


////////////////////////////////////////////////////////////////////////////////
// region ■接続点試算　ここから
////////////////////////////////////////////////////////////////////////////////

        if(DataManager.isEmpty(systemData.tenkenData.itemKensinSengetuHiduke)) {
            // 接続点試算-先月-年月日
            systemData.tenkenData.itemKensinSengetuHiduke = new Item(DataManager.setKensinbiText(systemData));
        }
        // When last month's confirmed date is empty, the block above replaces the Item with one
        // built from DataManager.setKensinbiText, so the field binds to a prefilled date; a stored
        // date is left unchanged.
        textKensinKensintiSengetuHiduke = (TextView) findViewById(R.id.textView_kensin_kensinti_sengetu_hiduke);
        createTextView(textKensinKensintiSengetuHiduke,
                        2,
                        "【現在値】先月の確定日を入力してください",
                        15,
                        systemData.tenkenData.itemKensinSengetuHiduke);

        // 接続点試算-先月-ラベル-前回
        // TextViewを設定
        textKensinKensintiSengetu1_title = (TextView) findViewById(R.id.TextView_kensinti_zenkai1);
        createTextView(textKensinKensintiSengetu1_title, -1, "", 0, new Item(""));
        textKensinKensintiSengetu2_title = (TextView) findViewById(R.id.TextView_kensinti_zenkai2);
        createTextView(textKensinKensintiSengetu2_title, -1, "", 0, new Item(""));
        textKensinKensintiSengetu3_title = (TextView) findViewById(R.id.TextView_kensinti_zenkai3);
        createTextView(textKensinKensintiSengetu3_title, -1, "", 0, new Item(""));
        textKensinKensintiSengetu4_title = (TextView) findViewById(R.id.TextView_kensinti_zenkai4);
        createTextView(textKensinKensintiSengetu4_title, -1, "", 0, new Item(""));

        textKensinKensintiSengetu1_title.setVisibility(View.GONE);
        textKensinKensintiSengetu2_title.setVisibility(View.GONE);
        textKensinKensintiSengetu3_title.setVisibility(View.GONE);
        textKensinKensintiSengetu4_title.setVisibility(View.GONE);

        // 接続点試算-先月-前回
        textKensinKensintiSengetu1 = (TextView)findViewById(R.id.textView_kensin_kensinti_sengetu_1);
        // Confirmed readings for last month bind the itemKensinSengetu items; the meter fields
        // again use shousu.
        createTextView(textKensinKensintiSengetu1,
                        1,
                        "【確定値】先月分のメーター①を入力してください",
                        shousu,
                        systemData.tenkenData.itemKensinSengetu1);

        // 接続点試算-先月-前回
        textKensinKensintiSengetu2 = (TextView)findViewById(R.id.textView_kensin_kensinti_sengetu_2);
        createTextView(textKensinKensintiSengetu2,
                        1,
                        "【確定値】先月分のメーター②を入力してください",
                        shousu,
                        systemData.tenkenData.itemKensinSengetu2);

        // 接続点試算-先月-前回
        textKensinKensintiSengetu3 = (TextView)findViewById(R.id.textView_kensin_kensinti_sengetu_3);
        createTextView(textKensinKensintiSengetu3,
                        1,
                        "【確定値】先月分のメーター③を入力してください",
                        shousu,
                        systemData.tenkenData.itemKensinSengetu3);

        // 接続点試算-先月-前回
        textKensinKensintiSengetu4 = (TextView)findViewById(R.id.textView_kensin_kensinti_sengetu_4);
        createTextView(textKensinKensintiSengetu4,
                        1,
                        "【確定値】先月分のメーター④を入力してください",
                        shousu,
                        systemData.tenkenData.itemKensinSengetu4);

        // 接続点試算-先月-前回
        textKensinKensintiSengetuSaidaiJyuyou = (TextView)findViewById(R.id.textView_kensin_kensinti_sengetu_saidaijyuyou);
        // The confirmed tab records maximum demand (itemKensinSengetuSaidaiDenryoku) where the
        // current tab records current demand.
        createTextView(textKensinKensintiSengetuSaidaiJyuyou,
                        1,
                        "【確定値】先月分の最大需要電力を入力してください",
                        15,
                        systemData.tenkenData.itemKensinSengetuSaidaiDenryoku);

        // 接続点試算-先月-前回
        textKensinKensintiSengetuRikiritu = (TextView)findViewById(R.id.textView_kensin_kensinti_sengetu_rikiritu);
        createTextView(textKensinKensintiSengetuRikiritu,
                        1,
                        "確定値－先月分－力率を入力してください",
                        15,
                        systemData.tenkenData.itemKensinSengetuRikiritu);

        // 接続点試算-先月-前回
        textKensinKensintiSengetuYukoDenryoku = (TextView)findViewById(R.id.textView_kensin_kensinti_sengetu_yukodenryokuryou);
        createTextView(textKensinKensintiSengetuYukoDenryoku,
                        1,
                        "【確定値】先月分の有効電力量を入力してください",
                        15,
                        systemData.tenkenData.itemKensinSengetuYukoDenryoku);

        // 接続点試算-先月-前回
        textKensinKensintiSengetuMukoDenryoku = (TextView)findViewById(R.id.textView_kensin_kensinti_sengetu_mukodenryokuryou);
        createTextView(textKensinKensintiSengetuMukoDenryoku,
                        1,
                        "【確定値】先月分の無効電力量を入力してください",
                        15,
                        systemData.tenkenData.itemKensinSengetuMukoDenryoku);

        // 接続点試算-今月-年月日
        textKensinKensintiKongetuHiduke = (TextView)findViewById(R.id.textView_kensin_kensinti_kongetu_hiduke);
        // This month's confirmed date is the same Item that setNyuryokuKoumokuTitle already read
        // in onCreate to choose the rate table.
        createTextView(textKensinKensintiKongetuHiduke,
                        2,
                        "【確定値】今月の確定日を入力してください",
                        15,
                        systemData.tenkenData.itemKensinKongetuHiduke);

        // 接続点試算-今月-ラベル-今回
        textKensinKensintiKongetu1_title = (TextView) findViewById(R.id.TextView_kensinti_konkai1);
        createTextView(textKensinKensintiKongetu1_title, -1, "", 0, new Item(""));
        textKensinKensintiKongetu2_title = (TextView) findViewById(R.id.TextView_kensinti_konkai2);
        createTextView(textKensinKensintiKongetu2_title, -1, "", 0, new Item(""));
        textKensinKensintiKongetu3_title = (TextView) findViewById(R.id.TextView_kensinti_konkai3);
        createTextView(textKensinKensintiKongetu3_title, -1, "", 0, new Item(""));
        textKensinKensintiKongetu4_title = (TextView) findViewById(R.id.TextView_kensinti_konkai4);
        createTextView(textKensinKensintiKongetu4_title, -1, "", 0, new Item(""));

        textKensinKensintiKongetu1_title.setVisibility(View.GONE);
        textKensinKensintiKongetu2_title.setVisibility(View.GONE);
        textKensinKensintiKongetu3_title.setVisibility(View.GONE);
        textKensinKensintiKongetu4_title.setVisibility(View.GONE);

        // 接続点試算-今月-今回
        textKensinKensintiKongetu1 = (TextView) findViewById(R.id.textView_kensin_kensinti_kongetu_1);
        // setDenryokuryou tests the text of these four items for null when it fills the confirmed
        // difference cells.
        createTextView(textKensinKensintiKongetu1,
                        1,
                        "【確定値】今月分のメーター①を入力してください",
                        shousu,
                        systemData.tenkenData.itemKensinKongetu1);

        // 接続点試算-今月-今回
        textKensinKensintiKongetu2 = (TextView) findViewById(R.id.textView_kensin_kensinti_kongetu_2);
        createTextView(textKensinKensintiKongetu2,
                        1,
                        "【確定値】今月分のメーター②を入力してください",
                        shousu,
                        systemData.tenkenData.itemKensinKongetu2);

        // 接続点試算-今月-今回
        textKensinKensintiKongetu3 = (TextView) findViewById(R.id.textView_kensin_kensinti_kongetu_3);
        createTextView(textKensinKensintiKongetu3,
                1,
                "【確定値】今月分のメーター③を入力してください",
                shousu,
                systemData.tenkenData.itemKensinKongetu3);

        // 接続点試算-今月-今回
        textKensinKensintiKongetu4 = (TextView) findViewById(R.id.textView_kensin_kensinti_kongetu_4);
        createTextView(textKensinKensintiKongetu4,
                1,
                "【確定値】今月分のメーター④を入力してください",
                shousu,
                systemData.tenkenData.itemKensinKongetu4);

        // 接続点試算-今月-今回
        textKensinKensintiKongetuSaidaiJyuyou = (TextView) findViewById(R.id.textView_kensin_kensinti_kongetu_saidaijyuyou);
        createTextView(textKensinKensintiKongetuSaidaiJyuyou,
                        1,
                        "【確定値】今月分の最大需要電力を入力してください",
                        15,
                        systemData.tenkenData.itemKensinKongetuSaidaiDenryoku);

        // 接続点試算-今月-今回
        textKensinKensintiKongetuRikiritu = (TextView)findViewById(R.id.textView_kensin_kensinti_kongetu_rikiritu);
        createTextView(textKensinKensintiKongetuRikiritu,
                        1,
                        "確定値－今月分－力率をを入力してください",
                        15,
                        systemData.tenkenData.itemKensinKongetuRikiritu);

        // 接続点試算-今月-今回
        textKensinKensintiKongetuYukoDenryoku = (TextView)findViewById(R.id.textView_kensin_kensinti_kongetu_yukodenryokuryou);
        createTextView(textKensinKensintiKongetuYukoDenryoku,
                        1,
                        "【確定値】今月分の有効電力量を入力してください",
                        15,
                        systemData.tenkenData.itemKensinKongetuYukoDenryoku);

        // 接続点試算-今月-今回
        textKensinKensintiKongetuMukoDenryoku = (TextView)findViewById(R.id.textView_kensin_kensinti_kongetu_mukodenryokuryou);
        createTextView(textKensinKensintiKongetuMukoDenryoku,
                        1,
                        "【確定値】今月分の無効電力量を入力してください",
                        15,
                        systemData.tenkenData.itemKensinKongetuMukoDenryoku);

        // 接続点試算-差分-ラベル
        TextView_Kensinti_sabun1_title = (TextView) findViewById(R.id.TextView_kensinti_sabun1);
        // Confirmed difference headings, created and hidden like the others.
        createTextView(TextView_Kensinti_sabun1_title, -1, "", 0, new Item(""));
        TextView_Kensinti_sabun2_title = (TextView) findViewById(R.id.TextView_kensinti_sabun2);
        createTextView(TextView_Kensinti_sabun2_title, -1, "", 0, new Item(""));
        TextView_Kensinti_sabun3_title = (TextView) findViewById(R.id.TextView_kensinti_sabun3);
        createTextView(TextView_Kensinti_sabun3_title, -1, "", 0, new Item(""));
        TextView_Kensinti_sabun4_title = (TextView) findViewById(R.id.TextView_kensinti_sabun4);
        createTextView(TextView_Kensinti_sabun4_title, -1, "", 0, new Item(""));

        // ラベル-差分-非表示化
        TextView_Kensinti_sabun1_title.setVisibility(View.GONE);
        TextView_Kensinti_sabun2_title.setVisibility(View.GONE);
        TextView_Kensinti_sabun3_title.setVisibility(View.GONE);
        TextView_Kensinti_sabun4_title.setVisibility(View.GONE);

////////////////////////////////////////////////////////////////////////////////
// endregion ■接続点試算　ここまで
////////////////////////////////////////////////////////////////////////////////

        // 差分を表示する
        textKensinGenzaitiSabun1 = (TextView)findViewById(R.id.textView_kensin_genzaiti_sabun_1);
        // The eight difference cells are only looked up here and get no text. setDenryokuryou
        // fills them when a flip button is pressed.
        textKensinGenzaitiSabun2 = (TextView)findViewById(R.id.textView_kensin_genzaiti_sabun_2);
        textKensinGenzaitiSabun3 = (TextView)findViewById(R.id.textView_kensin_genzaiti_sabun_3);
        textKensinGenzaitiSabun4 = (TextView)findViewById(R.id.textView_kensin_genzaiti_sabun_4);

        textKensinKensintiSabun1 = (TextView)findViewById(R.id.textView_kensin_kensinti_sabun_1);
        textKensinKensintiSabun2 = (TextView)findViewById(R.id.textView_kensin_kensinti_sabun_2);
        textKensinKensintiSabun3 = (TextView)findViewById(R.id.textView_kensin_kensinti_sabun_3);
        textKensinKensintiSabun4 = (TextView)findViewById(R.id.textView_kensin_kensinti_sabun_4);

        // チェックボックスにイベント設定
        checkBoxTenkenti = (CheckBox)findViewById(R.id.checkBox_genzaiti);
        // Both checkboxes get the listener from createCheckbox, which sets the other box to the
        // opposite state; this needs both fields assigned, so the listener is added only after
        // both lookups.
        createCheckbox(checkBoxTenkenti);
        checkBoxKensinti = (CheckBox)findViewById(R.id.checkBox_kensinti);
        createCheckbox(checkBoxKensinti);
        // A stored "1" checks checkBoxKensinti, and any other stored text checks checkBoxTenkenti.
        // This mirrors DataCopy, which writes "2" when checkBoxTenkenti is checked and "1"
        // otherwise. With nothing stored, checkBoxKensinti is checked unless the layout has
        // already checked one of the two.
        if(!DataManager.isEmpty(systemData.tenkenData.itemCheckboxYusen)) {
            if(systemData.tenkenData.itemCheckboxYusen.text.equals("1")) {
                checkBoxKensinti.setChecked(true);
            } else {
                checkBoxTenkenti.setChecked(true);
            }
        } else {
            // 記録データがない場合（初回起動時）
            if(checkBoxKensinti.isChecked() == false &&
               checkBoxTenkenti.isChecked() == false) {
            // どっちもチェック無の場合
                // 優先順位の初期選択は接続点試算
                checkBoxKensinti.setChecked(true);
            }
        }

        // メーター交換ボタンを設定
        createButton((Button) findViewById(R.id.Button_meterkoukan_kensin), Tenken4_MeterKoukan1Activity.class);
        // The genzai button opens Tenken4_MeterKoukan2Activity, while the kensin button on the
        // line above opens Tenken4_MeterKoukan1Activity; createButton is inherited.
        createButton((Button) findViewById(R.id.Button_meterkoukan_genzai), Tenken4_MeterKoukan2Activity.class);

        // Hands this activity to the shared format helper's setJyuyoudenryokuAlert.
        systemData.format.setJyuyoudenryokuAlert(this);

        // テキストボックス外クリック時のダミーの処理
        setTextViewsDummyEvent();
    }

    /**
     * Copies screen state into systemData and recalculates. It stores the priority flag ("2" when
     * checkBoxTenkenti is checked, otherwise "1"). It then runs execDenryokuryou,
     * execDenryokuryouHeikin and setKongetuSuiiData in that order. Each flip handler calls it
     * first.
     */
    @Override
    public void DataCopy() {
        // Only the text of itemCheckboxYusen is assigned, so the Item must already be non-null
        // here.
        if(checkBoxTenkenti.isChecked()) {
            systemData.tenkenData.itemCheckboxYusen.text  ="2";
        } else {
            systemData.tenkenData.itemCheckboxYusen.text  ="1";
        }

        DataManager.execDenryokuryou(systemData);
        DataManager.execDenryokuryouHeikin(systemData);
        // 今月推移データにデータをコピー
        DataManager.setKongetuSuiiData(systemData);
    }

    /**
     * 入力項目タイトルの設定
     */
    public void setNyuryokuKoumokuTitle() {
        // 該当事業所と電力会社と契約種別のデータ取得
        JigyousyoData jigyoujyouData = systemData.listJigyousyo.get(systemData.positionJigyousyo);
        // Resolves the contract step by step. The site at positionJigyousyo gives the company
        // name, RyokinManager turns that name into an index into listDenryokugaisyaData, getRyokin
        // picks the rate table for this month's confirmed date text, and getKeiyakusyubetu picks
        // the contract at positionKeiyakuSyubetu.
        int index = RyokinManager.getDenryokugaisyaIndex(systemData, jigyoujyouData.textDenryokugaisya);
        BaseKeiyaku listKeiyaku = systemData.listDenryokugaisyaData.get(index).
                getRyokin(systemData.tenkenData.itemKensinKongetuHiduke.text).
                getKeiyakusyubetu(systemData.positionKeiyakuSyubetu);
        // Reads the first entry of that contract's meter titles into a local.
        String meterTitle = listKeiyaku.textMeterTitle[0];
    }

    /**
     * Fills the four current-value and four confirmed-value difference cells from the Denryokuryou
     * items. Each cell gets an amount only when the matching this-month reading text is non-null.
     * Callers run DataCopy and DataManager.execDenryokuryou just before it, and the cells must
     * already have been looked up by createView.
     */
    public void setDenryokuryou() {
        // 差分項目にセット
        textKensinGenzaitiSabun1.setText(setDenryokuryou(systemData.tenkenData.itemGenzaiKongetu1.text,
                systemData.tenkenData.itemGenzaiDenryokuryou1.text));
        textKensinGenzaitiSabun2.setText(setDenryokuryou(systemData.tenkenData.itemGenzaiKongetu2.text,
                systemData.tenkenData.itemGenzaiDenryokuryou2.text));
        textKensinGenzaitiSabun3.setText(setDenryokuryou(systemData.tenkenData.itemGenzaiKongetu3.text,
                systemData.tenkenData.itemGenzaiDenryokuryou3.text));
        textKensinGenzaitiSabun4.setText(setDenryokuryou(systemData.tenkenData.itemGenzaiKongetu4.text,
                systemData.tenkenData.itemGenzaiDenryokuryou4.text));

        textKensinKensintiSabun1.setText(setDenryokuryou(systemData.tenkenData.itemKensinKongetu1.text,
                systemData.tenkenData.itemKensinDenryokuryou1.text));
        textKensinKensintiSabun2.setText(setDenryokuryou(systemData.tenkenData.itemKensinKongetu2.text,
                systemData.tenkenData.itemKensinDenryokuryou2.text));
        textKensinKensintiSabun3.setText(setDenryokuryou(systemData.tenkenData.itemKensinKongetu3.text,
                systemData.tenkenData.itemKensinDenryokuryou3.text));
        textKensinKensintiSabun4.setText(setDenryokuryou(systemData.tenkenData.itemKensinKongetu4.text,
                systemData.tenkenData.itemKensinDenryokuryou4.text));
    }

    /**
     * Returns Denryokuryou when kongetu is non-null and "" otherwise. Only null counts, so an
     * empty reading still shows the amount. Example: kongetu "1200" with Denryokuryou "35" gives
     * "35"; kongetu null gives "". A null Denryokuryou is returned as null.
     */
    private String setDenryokuryou(String kongetu, String Denryokuryou) {
        String text = "";
        if(kongetu == null) {
            text = "";
        } else {
            text = Denryokuryou;
        }
        return text;
    }


	/*タブ表示の設定*/
	private void setTab(){
        // Builds two tabs from the same tablayoutfile indicator layout: index 0 shows
        // contentlayout1 labelled 現在値, and index 1 shows contentlayout2 labelled 確定値. host.setup()
        // must run before addTab because this TabHost is found by id rather than provided by a
        // TabActivity.
        TabHost  host= (TabHost)findViewById(R.id.tabhost);

        host.setup();
        //汎用リソースレイアウトを複数流用
        TabHost.TabSpec spec = host.newTabSpec("tab1");

        // A separate indicator view is inflated for each tab because one View cannot have two
        // parents.
        View view = View.inflate(getApplication(), R.layout.tablayoutfile, null);
        //タブのテキスト名を変更
        TextView text = (TextView)view.findViewById(R.id.TextView01);
        text.setText("現在値");
        spec.setIndicator(view);
        spec.setContent(R.id.contentlayout1);
        host.addTab(spec);

		View view2 = View.inflate(getApplication(), R.layout.tablayoutfile, null);
		TabHost.TabSpec spec2 = host.newTabSpec("tab2");//汎用リソースレイアウトを複数流用
		//タブのテキスト名を変更
		TextView text2 = (TextView)view2.findViewById(R.id.TextView01);
		text2.setText("確定値");
		spec2.setIndicator(view2);
		spec2.setContent(R.id.contentlayout2);
		host.addTab(spec2);


// 前回表示していたタブを開く
        host.setCurrentTab(currentTab);
        // The saved index is applied before the listener is attached. From then on the listener
        // keeps the static currentTab in step with each change, so the next onCreate reopens that
        // tab.
        host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // 選択されたタブの Index を保持する
                currentTab = host.getCurrentTab();
            }
        });


    }

/*入力フリッパーの設定*/
	private void setFlipper1(){
        // Restores the current-value flipper to its saved page and wires its four page buttons.
        // Each handler calls DataCopy, then runs execDenryokuryou and setKongetuSuiiData again,
        // refreshes the difference cells and flips. showPrevious uses a left-in/right-out slide
        // and showNext a right-in/left-out slide. The position stored after each flip is a fixed
        // value for the page that button leads to.
        viewFlipper1 = (ViewFlipper)findViewById( R.id.flipper1 );
        viewFlipper1.setDisplayedChild(flipper1Position);
        // Loads the animation fields. setFlipper2 calls this again and replaces them with new
        // instances, which the handlers of both flippers then use because they read the fields at
        // click time.
        setAnimations();
        // Button_kongetu_sengetu steps back from this month to last month and stores 0.
        Button btn = (Button)findViewById(R.id.Button_kongetu_sengetu);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	DataCopy();
                DataManager.execDenryokuryou(systemData);
                DataManager.setKongetuSuiiData(systemData);
            	setDenryokuryou();
                viewFlipper1.setInAnimation(inFromLeftAnimation);
                viewFlipper1.setOutAnimation(outToRightAnimation);
                viewFlipper1.showPrevious();
            	flipper1Position=0;
            }
        });

		/*フリッパーの切り替え*/
        Button btn3 = (Button)findViewById(R.id.Button_kongetu_sabun);
        // Button_kongetu_sabun steps forward from this month to the difference page and stores 2.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	DataCopy();
                DataManager.execDenryokuryou(systemData);
                DataManager.setKongetuSuiiData(systemData);
            	setDenryokuryou();
                viewFlipper1.setInAnimation(inFromRightAnimation);
                viewFlipper1.setOutAnimation(outToLeftAnimation);
                viewFlipper1.showNext();
            	flipper1Position=2;
            }
        });

        // button_sengetu_kongetu steps forward from last month to this month and stores 1.
        Button btn2 = (Button)findViewById(R.id.button_sengetu_kongetu);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	DataCopy();
                DataManager.execDenryokuryou(systemData);
                DataManager.setKongetuSuiiData(systemData);
            	setDenryokuryou();
                viewFlipper1.setInAnimation(inFromRightAnimation);
                viewFlipper1.setOutAnimation(outToLeftAnimation);
                viewFlipper1.showNext();
            	flipper1Position=1;
            }
        });

		/*フリッパーの切り替え*/
        Button btn4 = (Button)findViewById(R.id.Button_sabun_kongetu);
        // Button_sabun_kongetu steps back from the difference page to this month and stores 1.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	DataCopy();
                DataManager.execDenryokuryou(systemData);
                DataManager.setKongetuSuiiData(systemData);
            	setDenryokuryou();
                viewFlipper1.setInAnimation(inFromLeftAnimation);
                viewFlipper1.setOutAnimation(outToRightAnimation);
                viewFlipper1.showPrevious();
            	flipper1Position=1;
            }
        });


    }

    /**
     * Same wiring as setFlipper1 for the confirmed-value flipper, with its own button ids and the
     * static flipper2Position, so the two flippers keep independent pages.
     */
    private void setFlipper2(){
        viewFlipper2 = (ViewFlipper)findViewById( R.id.flipper2 );
        viewFlipper2.setDisplayedChild(flipper2Position);
        setAnimations();

        // The handlers mirror setFlipper1: the sengetu button stores 0, the sabun button stores 2,
        // and the two buttons that return to this month store 1.
        Button btn = (Button)findViewById(R.id.button_kougetu2_sengetu);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	DataCopy();
                DataManager.execDenryokuryou(systemData);
                DataManager.setKongetuSuiiData(systemData);
            	setDenryokuryou();
                viewFlipper2.setInAnimation(inFromLeftAnimation);
                viewFlipper2.setOutAnimation(outToRightAnimation);
                viewFlipper2.showPrevious();
            	flipper2Position=0;
            }
        });

		/*フリッパーの切り替え*/
        Button btn3 = (Button)findViewById(R.id.button_kougetu2_sabun);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	DataCopy();
                DataManager.execDenryokuryou(systemData);
                DataManager.setKongetuSuiiData(systemData);
            	setDenryokuryou();
                viewFlipper2.setInAnimation(inFromRightAnimation);
                viewFlipper2.setOutAnimation(outToLeftAnimation);
                viewFlipper2.showNext();
            	flipper2Position=2;
            }
        });

        Button btn2 = (Button)findViewById(R.id.button_sengetu2_kongetu);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	DataCopy();
                DataManager.execDenryokuryou(systemData);
                DataManager.setKongetuSuiiData(systemData);
            	setDenryokuryou();
                viewFlipper2.setInAnimation(inFromRightAnimation);
                viewFlipper2.setOutAnimation(outToLeftAnimation);
                viewFlipper2.showNext();
            	flipper2Position=1;
            }
        });

		/*フリッパーの切り替え*/
        Button btn4 = (Button)findViewById(R.id.button_sabun2_kongetu);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	DataCopy();
                DataManager.execDenryokuryou(systemData);
                DataManager.setKongetuSuiiData(systemData);
            	setDenryokuryou();
                viewFlipper2.setInAnimation(inFromLeftAnimation);
                viewFlipper2.setOutAnimation(outToRightAnimation);
                viewFlipper2.showPrevious();
            	flipper2Position=1;
            }
        });

	}



    /**
     * Loads four slide animations from res/anim, creating new Animation objects on each call.
     * right_in with left_out goes with showNext, and left_in with right_out goes with showPrevious
     * in the flip handlers.
     */
    protected void setAnimations() {

        // Initialize the animations
        inFromRightAnimation = AnimationUtils.loadAnimation(this, R.anim.right_in);
        inFromLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_in);

        outToRightAnimation = AnimationUtils.loadAnimation(this, R.anim.right_out);
        outToLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_out);

  }

    /**
     * 該当するIDのTextViewにダミーのイベントを登録する
     */
	private void setTextViewsDummyEvent() {
		// Covers the section headers and row labels of both tabs as well as the hidden heading
		// labels. Any id listed here that is missing from the layout makes setTextViewDummyEvent
		// throw a NullPointerException.
		setTextViewDummyEvent(R.id.textView_genzai_zenkai);
		setTextViewDummyEvent(R.id.textViewgenzai_zenkai);
		setTextViewDummyEvent(R.id.TextView_genzai_konkai);
		setTextViewDummyEvent(R.id.TextView_genzai_sabun);
		setTextViewDummyEvent(R.id.TextViewkensin_zenkai);
		setTextViewDummyEvent(R.id.TextViewkensin_konkai);
		setTextViewDummyEvent(R.id.TextViewkensin_sabun);
		setTextViewDummyEvent(R.id.TextView_kensin_sabun);
		setTextViewDummyEvent(R.id.TextView_genzaiti_zenkai_hiduke);

		setTextViewDummyEvent(R.id.TextView_genzaiti_zenkai1);
		setTextViewDummyEvent(R.id.TextView_genzaiti_zenkai2);
		setTextViewDummyEvent(R.id.TextView_genzaiti_zenkai3);
		setTextViewDummyEvent(R.id.TextView_genzaiti_zenkai4);
		setTextViewDummyEvent(R.id.TextView_genzaiti_zenkai_genzai);
		setTextViewDummyEvent(R.id.TextView_genzaiti_zenkai_rikiritu01);
		setTextViewDummyEvent(R.id.TextView_genzaiti_yukou_denryokuryou);
		setTextViewDummyEvent(R.id.TextView_genzaiti_mukou_denryokuryou);
		setTextViewDummyEvent(R.id.TextView_genzaiti_konkai_hiduke);

		setTextViewDummyEvent(R.id.TextView_genzaiti_konkai1);
		setTextViewDummyEvent(R.id.TextView_genzaiti_konkai2);
		setTextViewDummyEvent(R.id.TextView_genzaiti_konkai3);
		setTextViewDummyEvent(R.id.TextView_genzaiti_konkai4);
		setTextViewDummyEvent(R.id.TextView_genzaiti_konkai_genzai);
		setTextViewDummyEvent(R.id.TextView_genzaiti_konkai_rikiritu);
		setTextViewDummyEvent(R.id.TextView_genzaiti_konkai_yukou_denryokuryou);
		setTextViewDummyEvent(R.id.TextView_genzai_konkai_mukou_denryokuryou);

		setTextViewDummyEvent(R.id.TextView_genzai_sabun_title);
		setTextViewDummyEvent(R.id.TextView_genzaiti_sabun1);
		setTextViewDummyEvent(R.id.TextView_genzaiti_sabun2);
		setTextViewDummyEvent(R.id.TextView_genzaiti_sabun3);
		setTextViewDummyEvent(R.id.TextView_genzaiti_sabun4);

		setTextViewDummyEvent(R.id.TextView_kensinti_zenkai_hiduke);
		setTextViewDummyEvent(R.id.TextView_kensinti_zenkai1);
		setTextViewDummyEvent(R.id.TextView_kensinti_zenkai2);
		setTextViewDummyEvent(R.id.TextView_kensinti_zenkai3);
		setTextViewDummyEvent(R.id.TextView_kensinti_zenkai4);
		setTextViewDummyEvent(R.id.TextView_kensinti_zenkai_saidai);
		setTextViewDummyEvent(R.id.TextView_genzaiti_zenkai_rikiritu02);
		setTextViewDummyEvent(R.id.TextView_kensinti_yukou_denryokuryou);
		setTextViewDummyEvent(R.id.TextView_kensinti_mukou_denryokuryou);
		setTextViewDummyEvent(R.id.TextView_kensinti_konkai_hiduke);

		setTextViewDummyEvent(R.id.TextView_kensinti_konkai1);
		setTextViewDummyEvent(R.id.TextView_kensinti_konkai2);
		setTextViewDummyEvent(R.id.TextView_kensinti_konkai3);
		setTextViewDummyEvent(R.id.TextView_kensinti_konkai4);
		setTextViewDummyEvent(R.id.TextView_kensinti_konkai_saidai);
		setTextViewDummyEvent(R.id.TextView_kensinti_konkai_rikiritu);
		setTextViewDummyEvent(R.id.TextView_kensinti_konkai_yukou_denryokuryou);
		setTextViewDummyEvent(R.id.TextView_kensin_konkai_mukou_denryokuryou);

		setTextViewDummyEvent(R.id.TextView_kensinti_sabun1);
		setTextViewDummyEvent(R.id.TextView_kensinti_sabun2);
		setTextViewDummyEvent(R.id.TextView_kensinti_sabun3);
		setTextViewDummyEvent(R.id.TextView_kensinti_sabun4);
	}

    /**
     * 該当するIDのTextViewにダミーのイベントを登録する
     * @param id
     */
	private void setTextViewDummyEvent(int id) {
		// findViewById returns null for an id that is not in the current layout. Registering a
		// listener marks the view clickable, so a tap on the label is consumed here and does
		// nothing instead of falling through to the views behind it.
		TextView textView = (TextView) findViewById(id);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

    /**
     * The listener runs after the click has already toggled the box, so it sets the other box to
     * the inverse of the clicked box's new state. Checking checkBoxTenkenti unchecks
     * checkBoxKensinti, and unchecking it checks checkBoxKensinti, so one box stays checked after
     * any click. setChecked does not fire an OnClickListener, so the two handlers cannot trigger
     * each other in a loop.
     */
    public void createCheckbox(CheckBox checkBox) {
        // タッチ時にイベント処理を追加
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.equals(checkBoxTenkenti)) {
                    checkBoxKensinti.setChecked(!checkBoxTenkenti.isChecked());
                } else if (v.equals(checkBoxKensinti)) {
                    checkBoxTenkenti.setChecked(!checkBoxKensinti.isChecked());
                }
            }
        });
    }
}
