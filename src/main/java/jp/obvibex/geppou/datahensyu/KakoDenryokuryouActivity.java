/*
 * Edits stored history for monthly readings and saves the edits back. The screen has a
 * previous-year same-month row plus 24 earlier rows, and each row holds a month, a power amount
 * and a demand value. onCreate fills the previous-year fields from last year's saved data, or from
 * entry 12 of the past arrays. It then calls DataManager.setKongetuSuiiData, and createView
 * snapshots the values, pads the arrays to 24 and binds 75 text cells. The recalculation button
 * rebuilds systemData.tenkenData through DataManager and reruns createView. DataCopy writes the
 * cell text back and sets Edit flags where the snapshotted values changed. View slot 0 is the
 * previous-year row, and slots 1 to 24 map to past-array indices 0 to 23.
 */
package jp.obvibex.geppou.datahensyu;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.TenkenData;
import jp.obvibex.geppou.R;

/**
 * Runs a load, edit and save cycle over systemData.tenkenData. onCreate prepares the data and the
 * views, the recalculation button can rebuild both, and DataCopy pushes the cell text back.
 * systemData, backActivity and the helper calls used here are inherited from BaseActivity.
 */
public class KakoDenryokuryouActivity extends BaseActivity{

	/** 保存時比較対象データ */
    String beforeZennenDougetuTuki;
    /**
     * These snapshot fields hold each value as it stood when createView last ran, and DataCopy
     * compares against them to set the matching Edit flag. createView also runs after a
     * recalculation, so the comparison is then against the recalculated values. A null snapshot
     * means its flag is never raised.
     */
    String beforeZennenDougetuSiyouDenryoku;
    String beforeZennenDougetuDemand;
    /**
     * The three beforeTextKako snapshots capture only entry 0 of each past array, which is the
     * newest past month shown in row 1. Later entries have no snapshot.
     */
    String beforeTextKakoTuki;
    String beforeTextKakoSiyouDenryokuData;
    String beforeTextKakoDemandData;
	/** 再計算ボタン */
	Button buttonRemake = null;
	/** 前年同月と過去24回分の年月テキストビュー */
	TextView[] textTuki = new TextView[25];
	/** 前年同月と過去24回分の電力使用量テキストビュー */
	TextView[] textDenryokuryou = new TextView[25];
	/** 前年同月と過去24回分のデマンドテキストビュー */
	TextView[] textDemand = new TextView[25];
	/** 年月入力メッセージ */
    String[] messageNengetu = {
        "今回の年月を入力してください",
        "前回の年月を入力してください",
        "前々回の年月を入力してください",
        "3回前の年月を入力してください",
        "4回前の年月を入力してください",
        "5回前の年月を入力してください",
        "6回前の年月を入力してください",
        "7回前の年月を入力してください",
        "8回前の年月を入力してください",
        "9回前の年月を入力してください",
        "10回前の年月を入力してください",
        "11回前の年月を入力してください",
        "前年同月を入力してください",
        "13回前の年月を入力してください",
        "14回前の年月を入力してください"
        ,"15回前の年月を入力してください"
        ,"16回前の年月を入力してください"
        ,"17回前の年月を入力してください"
        ,"18回前の年月を入力してください"
        ,"19回前の年月を入力してください"
        ,"20回前の年月を入力してください"
        ,"21回前の年月を入力してください"
        ,"22回前の年月を入力してください"
        ,"23回前の年月を入力してください"
        ,"24回前の年月を入力してください"
    };

    /** 電力使用量 */
    String[] messageDenryoku = {
        "今回の電力量を入力してください",
        "前回の電力量を入力してください",
        "前々回の電力量を入力してください",
        "3回前の電力量を入力してください",
        "4回前の電力量を入力してください",
        "5回前の電力量を入力してください",
        "6回前の電力量を入力してください",
        "7回前の電力量を入力してください",
        "8回前の電力量を入力してください",
        "9回前の電力量を入力してください",
        "10回前の電力量を入力してください",
        "11回前の電力量を入力してください",
        "前年同月の電力量を入力してください",
        "13回前の電力量を入力してください",
        "14回前の電力量を入力してください"
        ,"15回前の電力量を入力してください"
        ,"16回前の電力量を入力してください"
        ,"17回前の電力量を入力してください"
        ,"18回前の電力量を入力してください"
        ,"19回前の電力量を入力してください"
        ,"20回前の電力量を入力してください"
        ,"21回前の電力量を入力してください"
        ,"22回前の電力量を入力してください"
        ,"23回前の電力量を入力してください"
        ,"24回前の電力量を入力してください"
    };
    /** デマンド */
    String[] messageDemand = {
        "今回のデマンドを入力してください",
        "前回のデマンドを入力してください",
        "前々回のデマンドを入力してください",
        "3回前のデマンドを入力してください",
        "4回前のデマンドを入力してください",
        "5回前のデマンドを入力してください",
        "6回前のデマンドを入力してください",
        "7回前のデマンドを入力してください",
        "8回前のデマンドを入力してください",
        "9回前のデマンドを入力してください",
        "10回前のデマンドを入力してください",
        "11回前のデマンドを入力してください",
        "前年同月のデマンドを入力してください",
        "13回前のデマンドを入力してください",
        "14回前のデマンドを入力してください"
        ,"15回前のデマンドを入力してください"
        ,"16回前のデマンドを入力してください"
        ,"17回前のデマンドを入力してください"
        ,"18回前のデマンドを入力してください"
        ,"19回前のデマンドを入力してください"
        ,"20回前のデマンドを入力してください"
        ,"21回前のデマンドを入力してください"
        ,"22回前のデマンドを入力してください"
        ,"23回前のデマンドを入力してください"
        ,"24回前のデマンドを入力してください"
    };

    /** オンクリエイト */
	@Override
    public void onCreate(Bundle savedInstanceState) {

		// createView finds every cell by id, so this layout must be set before createView runs.
		setLayout(R.layout.tenken_olddata_activity_layout);

		setFlagTenken();
        // systemData.tenkenData is read only after this call, first by setZenNenDougetuData and
        // then by createView.
        super.onCreate(savedInstanceState);

        backActivity = DataHensyuMenuActivity.class;

        // This runs before createView so that any previous-year month, power or demand it fills is
        // both shown in row 0 and captured in the before snapshots.
        setZenNenDougetuData();

        // This is called after the previous-year fields are filled and before createView reads
        // systemData.tenkenData, so whatever it sets in systemData is what the cells display.
        DataManager.setKongetuSuiiData(systemData);

		createView();

        setFinishFlag();
	}//onCreate

    /**
     * Binds data to the cells in order: snapshot, pad to 24 entries, choose the prompt offset,
     * bind row 0 and rows 1 to 24, attach the button listener once, then hide row 0 and relabel
     * the headers when the flag is not true. It runs from onCreate and again from the button
     * listener, so each step has to cope with a second run on views that are already bound.
     */
    private void createView() {

    	// The snapshots are taken before padding. Padding copies entries to the same indices, so
    	// entry 0 is the same either way.
    	beforeZennenDougetuTuki = systemData.tenkenData.ZennenDougetuTuki;
    	beforeZennenDougetuSiyouDenryoku = systemData.tenkenData.ZennenDougetuSiyouDenryoku;
    	beforeZennenDougetuDemand = systemData.tenkenData.ZennenDougetuDemand;
    	beforeTextKakoTuki = systemData.tenkenData.textKakoTuki[0];
    	beforeTextKakoSiyouDenryokuData = systemData.tenkenData.textKakoSiyouDenryokuData[0];
    	beforeTextKakoDemandData = systemData.tenkenData.textKakoDemandData[0];

		// 24回分に満たない過去データは24件の配列に広げる
		if(systemData.tenkenData.textKakoTuki.length < 24) {
	    	// The new arrays have 24 slots, and slots past the old length stay null. For example,
	    	// a 13-entry array becomes 24 entries with indices 13 to 23 null. This keeps indices 0
	    	// to 23 valid for the binding below and for the i - 1 writes in DataCopy.
	    	String [] setKakoTuki = new String[24];
	    	String [] setKmsSiyoDensyaku = new String[24];
	    	String [] setKakoDemandData = new String[24];
			// Only the length of textKakoTuki decides whether padding happens. Each copy then uses
			// its own source array's length as the count.
			System.arraycopy( systemData.tenkenData.textKakoTuki , 0 , setKakoTuki , 0 , systemData.tenkenData.textKakoTuki.length );
			System.arraycopy( systemData.tenkenData.textKakoSiyouDenryokuData , 0 , setKmsSiyoDensyaku , 0 , systemData.tenkenData.textKakoSiyouDenryokuData.length );
			System.arraycopy( systemData.tenkenData.textKakoDemandData , 0 , setKakoDemandData , 0 , systemData.tenkenData.textKakoDemandData.length );

			// The padded arrays replace the fields on the shared systemData.tenkenData itself, so
			// the 24-entry size applies beyond this screen's views.
			systemData.tenkenData.textKakoTuki = setKakoTuki;
			systemData.tenkenData.textKakoSiyouDenryokuData = setKmsSiyoDensyaku;
			systemData.tenkenData.textKakoDemandData = setKakoDemandData;
		}

    	// 今月開始でない場合はメッセージを1回分ずらす
    	int kbn = 0;
    	// kbn is 0 or 1 and shifts only the prompt messages, never the data indices. With kbn 1,
    	// row 1 still shows textKakoTuki[0] but prompts with messageNengetu[1], and the 前年同月
    	// prompt at index 12 lands on row 12 instead of row 13. This matches the header
    	// relabelling at the end of the method. Each message array has 25 entries, so the largest
    	// index used, 23 + 1 = 24, stays in range.
    	if( systemData.tenkenData.flgSuiihyouKongetuStart != true ) {
    		kbn = kbn + 1;
    	}

    	// Row 0 is the previous-year same month. Its prompts are fixed rather than shifted by kbn,
    	// and its values come from the ZennenDougetu fields, not from the past arrays.
    	TextView zennenSiyouryou = (TextView) findViewById(R.id.TextView_zennen_dougetu);
    	// Every month cell is created with 4 as the second argument, and every power and demand
    	// cell with 1. Keep that pairing when adding cells.
    	createTextView(zennenSiyouryou, 4, "前年同月を入力してください", 15, new Item(systemData.tenkenData.ZennenDougetuTuki));
    	// Storing the view in slot 0 is what lets DataCopy read it back into ZennenDougetuTuki.
    	textTuki[0] = zennenSiyouryou;

        TextView zennenDenryoku = (TextView) findViewById(R.id.textView_siyoudenryoku_zennen);
        // The previous-year power and demand cells are seeded from ZennenDougetuSiyouDenryoku and
        // ZennenDougetuDemand, as the month cell uses ZennenDougetuTuki. On save, DataCopy writes whatever these
        // cells show into ZennenDougetuSiyouDenryoku and ZennenDougetuDemand.
        createTextView(zennenDenryoku, 1, "前年同月電力量を入力してください", 15, new Item(systemData.tenkenData.ZennenDougetuSiyouDenryoku));
    	textDenryokuryou[0] = zennenDenryoku;

        TextView zennenDemand = (TextView) findViewById(R.id.textView_demand_zennen);
        createTextView(zennenDemand, 1, "前年同月デマンドを入力してください", 15, new Item(systemData.tenkenData.ZennenDougetuDemand));
        textDemand[0] = zennenDemand;

        // From here, each row n from 1 to 24 binds entry n - 1 of the three past arrays into slot
        // n of textTuki, textDenryokuryou and textDemand, with prompt index n - 1 + kbn. For
        // example, row 5 reads textKakoTuki[4] into textTuki[5], and DataCopy later writes
        // textTuki[5] back to textKakoTuki[4]. Changing the index on only one side would move
        // values between months on save.
        TextView siyouryou1 = (TextView) findViewById(R.id.TextView_zenkai_nengetu01);
        createTextView(siyouryou1, 4, messageNengetu[0+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[0]));
        textTuki[1] = siyouryou1;

        // The power and demand cells of each row use the same array index as its month cell, so
        // the three past arrays must stay aligned entry by entry.
        TextView siyouDenryoku1 = (TextView) findViewById(R.id.textView_siyoudenryoku_01);
        createTextView(siyouDenryoku1, 1, messageDenryoku[0+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[0]));
        textDenryokuryou[1] = siyouDenryoku1;

        TextView demand1 = (TextView) findViewById(R.id.textView_demand_01);
        createTextView(demand1, 1, messageDemand[0+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[0]));
        textDemand[1] = demand1;

        TextView siyouryou2 = (TextView) findViewById(R.id.TextView_zenkai_nengetu02);
        createTextView(siyouryou2, 4, messageNengetu[1+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[1]));
        textTuki[2] = siyouryou2;

        TextView siyouDenryoku2 = (TextView) findViewById(R.id.textView_siyoudenryoku_02);
        createTextView(siyouDenryoku2, 1, messageDenryoku[1+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[1]));
        textDenryokuryou[2] = siyouDenryoku2;

        TextView demand2 = (TextView) findViewById(R.id.textView_demand_02);
        createTextView(demand2, 1, messageDemand[1+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[1]));
        textDemand[2] = demand2;

        TextView siyouryou3 = (TextView) findViewById(R.id.TextView_zenkai_nengetu03);
        createTextView(siyouryou3, 4, messageNengetu[2+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[2]));
        textTuki[3] = siyouryou3;

        TextView siyouDenryoku3 = (TextView) findViewById(R.id.textView_siyoudenryoku_03);
        createTextView(siyouDenryoku3, 1, messageDenryoku[2+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[2]));
        textDenryokuryou[3] = siyouDenryoku3;

        TextView demand3 = (TextView) findViewById(R.id.textView_demand_03);
        createTextView(demand3, 1, messageDemand[2+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[2]));
        textDemand[3] = demand3;

        TextView siyouryou4 = (TextView) findViewById(R.id.TextView_zenkai_nengetu04);
        createTextView(siyouryou4, 4, messageNengetu[3+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[3]));
        textTuki[4] = siyouryou4;

        TextView siyouDenryoku4 = (TextView) findViewById(R.id.textView_siyoudenryoku_04);
        createTextView(siyouDenryoku4, 1, messageDenryoku[3+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[3]));
        textDenryokuryou[4] = siyouDenryoku4;

        TextView demand4 = (TextView) findViewById(R.id.textView_demand_04);
        createTextView(demand4, 1, messageDemand[3+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[3]));
        textDemand[4] = demand4;

        TextView siyouryou5 = (TextView) findViewById(R.id.TextView_zenkai_nengetu05);
        createTextView(siyouryou5, 4, messageNengetu[4+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[4]));
        textTuki[5] = siyouryou5;

        TextView siyouDenryoku5 = (TextView) findViewById(R.id.textView_siyoudenryoku_05);
        createTextView(siyouDenryoku5, 1, messageDenryoku[4+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[4]));
        textDenryokuryou[5] = siyouDenryoku5;

        TextView demand5 = (TextView) findViewById(R.id.textView_demand_05);
        createTextView(demand5, 1, messageDemand[4+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[4]));
        textDemand[5] = demand5;

        TextView siyouryou6 = (TextView) findViewById(R.id.TextView_zenkai_nengetu06);
        createTextView(siyouryou6, 4, messageNengetu[5+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[5]));
        textTuki[6] = siyouryou6;

        TextView siyouDenryoku6 = (TextView) findViewById(R.id.textView_siyoudenryoku_06);
        createTextView(siyouDenryoku6, 1, messageDenryoku[5+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[5]));
        textDenryokuryou[6] = siyouDenryoku6;

        TextView demand6 = (TextView) findViewById(R.id.textView_demand_06);
        createTextView(demand6, 1, messageDemand[5+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[5]));
        textDemand[6] = demand6;

        TextView siyouryou7 = (TextView) findViewById(R.id.TextView_zenkai_nengetu07);
        createTextView(siyouryou7, 4, messageNengetu[6+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[6]));
        textTuki[7] = siyouryou7;

        TextView siyouDenryoku7 = (TextView) findViewById(R.id.textView_siyoudenryoku_07);
        createTextView(siyouDenryoku7, 1, messageDenryoku[6+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[6]));
        textDenryokuryou[7] = siyouDenryoku7;

        TextView demand7 = (TextView) findViewById(R.id.textView_demand_07);
        createTextView(demand7, 1, messageDemand[6+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[6]));
        textDemand[7] = demand7;

        TextView siyouryou8 = (TextView) findViewById(R.id.TextView_zenkai_nengetu08);
        createTextView(siyouryou8, 4, messageNengetu[7+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[7]));
        textTuki[8] = siyouryou8;

        TextView siyouDenryoku8 = (TextView) findViewById(R.id.textView_siyoudenryoku_08);
        createTextView(siyouDenryoku8, 1, messageDenryoku[7+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[7]));
        textDenryokuryou[8] = siyouDenryoku8;

        TextView demand8 = (TextView) findViewById(R.id.textView_demand_08);
        createTextView(demand8, 1, messageDemand[7+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[7]));
        textDemand[8] = demand8;

        TextView siyouryou9 = (TextView) findViewById(R.id.TextView_zenkai_nengetu09);
        createTextView(siyouryou9, 4, messageNengetu[8+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[8]));
        textTuki[9] = siyouryou9;

        TextView siyouDenryoku9 = (TextView) findViewById(R.id.textView_siyoudenryoku_09);
        createTextView(siyouDenryoku9, 1, messageDenryoku[8+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[8]));
        textDenryokuryou[9] = siyouDenryoku9;

        TextView demand9 = (TextView) findViewById(R.id.textView_demand_09);
        createTextView(demand9, 1, messageDemand[8+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[8]));
        textDemand[9] = demand9;

        TextView siyouryou10 = (TextView) findViewById(R.id.TextView_zenkai_nengetu10);
        createTextView(siyouryou10, 4, messageNengetu[9+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[9]));
        textTuki[10] = siyouryou10;

        TextView siyouDenryoku10 = (TextView) findViewById(R.id.textView_siyoudenryoku_10);
        createTextView(siyouDenryoku10, 1, messageDenryoku[9+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[9]));
        textDenryokuryou[10] = siyouDenryoku10;

        TextView demand10 = (TextView) findViewById(R.id.textView_demand_10);
        createTextView(demand10, 1, messageDemand[9+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[9]));
        textDemand[10] = demand10;

        TextView siyouryou11 = (TextView) findViewById(R.id.TextView_zenkai_nengetu11);
        createTextView(siyouryou11, 4, messageNengetu[10+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[10]));
        textTuki[11] = siyouryou11;

        TextView siyouDenryoku11 = (TextView) findViewById(R.id.textView_siyoudenryoku_11);
        createTextView(siyouDenryoku11, 1, messageDenryoku[10+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[10]));
        textDenryokuryou[11] = siyouDenryoku11;

        TextView demand11 = (TextView) findViewById(R.id.textView_demand_11);
        createTextView(demand11, 1, messageDemand[10+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[10]));
        textDemand[11] = demand11;

        TextView siyouryou12 = (TextView) findViewById(R.id.TextView_zenkai_nengetu12);
        createTextView(siyouryou12, 4, messageNengetu[11+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[11]));
        textTuki[12] = siyouryou12;

        TextView siyouDenryoku12 = (TextView) findViewById(R.id.textView_siyoudenryoku_12);
        createTextView(siyouDenryoku12, 1, messageDenryoku[11+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[11]));
        textDenryokuryou[12] = siyouDenryoku12;

        TextView demand12 = (TextView) findViewById(R.id.textView_demand_12);
        createTextView(demand12, 1, messageDemand[11+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[11]));
        textDemand[12] = demand12;

        // Row 13 reads entry 12. setZenNenDougetuData falls back to this same entry for row 0 when
        // last year's data is unavailable, so row 0 and row 13 can start with identical values.
        TextView siyouryou13 = (TextView) findViewById(R.id.TextView_zenkai_nengetu13);
        createTextView(siyouryou13, 4, messageNengetu[12+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[12]));
        textTuki[13] = siyouryou13;

        TextView siyouDenryoku13 = (TextView) findViewById(R.id.textView_siyoudenryoku_13);
        createTextView(siyouDenryoku13, 1, messageDenryoku[12+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[12]));
        textDenryokuryou[13] = siyouDenryoku13;

        TextView demand13 = (TextView) findViewById(R.id.textView_demand_13);
        createTextView(demand13, 1, messageDemand[12+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[12]));
        textDemand[13] = demand13;

        TextView siyouryou14 = (TextView) findViewById(R.id.TextView_zenkai_nengetu14);
        createTextView(siyouryou14, 4, messageNengetu[13+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[13]));
        textTuki[14] = siyouryou14;

        TextView siyouDenryoku14 = (TextView) findViewById(R.id.textView_siyoudenryoku_14);
        createTextView(siyouDenryoku14, 1, messageDenryoku[13+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[13]));
        textDenryokuryou[14] = siyouDenryoku14;

        TextView demand14 = (TextView) findViewById(R.id.textView_demand_14);
        createTextView(demand14, 1, messageDemand[13+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[13]));
        textDemand[14] = demand14;

        TextView siyouryou15 = (TextView) findViewById(R.id.TextView_zenkai_nengetu15);
        createTextView(siyouryou15, 4, messageNengetu[14+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[14]));
        textTuki[15] = siyouryou15;

        TextView siyouDenryoku15 = (TextView) findViewById(R.id.textView_siyoudenryoku_15);
        createTextView(siyouDenryoku15, 1, messageDenryoku[14+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[14]));
        textDenryokuryou[15] = siyouDenryoku15;

        TextView demand15 = (TextView) findViewById(R.id.textView_demand_15);
        createTextView(demand15, 1, messageDemand[14+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[14]));
        textDemand[15] = demand15;

        TextView siyouryou16 = (TextView) findViewById(R.id.TextView_zenkai_nengetu16);
        createTextView(siyouryou16, 4, messageNengetu[15+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[15]));
        textTuki[16] = siyouryou16;

        TextView siyouDenryoku16 = (TextView) findViewById(R.id.textView_siyoudenryoku_16);
        createTextView(siyouDenryoku16, 1, messageDenryoku[15+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[15]));
        textDenryokuryou[16] = siyouDenryoku16;

        TextView demand16 = (TextView) findViewById(R.id.textView_demand_16);
        createTextView(demand16, 1, messageDemand[15+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[15]));
        textDemand[16] = demand16;

        TextView siyouryou17 = (TextView) findViewById(R.id.TextView_zenkai_nengetu17);
        createTextView(siyouryou17, 4, messageNengetu[16+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[16]));
        textTuki[17] = siyouryou17;

        TextView siyouDenryoku17 = (TextView) findViewById(R.id.textView_siyoudenryoku_17);
        createTextView(siyouDenryoku17, 1, messageDenryoku[16+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[16]));
        textDenryokuryou[17] = siyouDenryoku17;

        TextView demand17 = (TextView) findViewById(R.id.textView_demand_17);
        createTextView(demand17, 1, messageDemand[16+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[16]));
        textDemand[17] = demand17;

        TextView siyouryou18 = (TextView) findViewById(R.id.TextView_zenkai_nengetu18);
        createTextView(siyouryou18, 4, messageNengetu[17+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[17]));
        textTuki[18] = siyouryou18;

        TextView siyouDenryoku18 = (TextView) findViewById(R.id.textView_siyoudenryoku_18);
        createTextView(siyouDenryoku18, 1, messageDenryoku[17+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[17]));
        textDenryokuryou[18] = siyouDenryoku18;

        TextView demand18 = (TextView) findViewById(R.id.textView_demand_18);
        createTextView(demand18, 1, messageDemand[17+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[17]));
        textDemand[18] = demand18;

        TextView siyouryou19 = (TextView) findViewById(R.id.TextView_zenkai_nengetu19);
        createTextView(siyouryou19, 4, messageNengetu[18+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[18]));
        textTuki[19] = siyouryou19;

        TextView siyouDenryoku19 = (TextView) findViewById(R.id.textView_siyoudenryoku_19);
        createTextView(siyouDenryoku19, 1, messageDenryoku[18+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[18]));
        textDenryokuryou[19] = siyouDenryoku19;

        TextView demand19 = (TextView) findViewById(R.id.textView_demand_19);
        createTextView(demand19, 1, messageDemand[18+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[18]));
        textDemand[19] = demand19;

        TextView siyouryou20 = (TextView) findViewById(R.id.TextView_zenkai_nengetu20);
        createTextView(siyouryou20, 4, messageNengetu[19+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[19]));
        textTuki[20] = siyouryou20;

        TextView siyouDenryoku20 = (TextView) findViewById(R.id.textView_siyoudenryoku_20);
        createTextView(siyouDenryoku20, 1, messageDenryoku[19+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[19]));
        textDenryokuryou[20] = siyouDenryoku20;

        TextView demand20 = (TextView) findViewById(R.id.textView_demand_20);
        createTextView(demand20, 1, messageDemand[19+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[19]));
        textDemand[20] = demand20;

        TextView siyouryou21 = (TextView) findViewById(R.id.TextView_zenkai_nengetu21);
        createTextView(siyouryou21, 4, messageNengetu[20+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[20]));
        textTuki[21] = siyouryou21;

        TextView siyouDenryoku21 = (TextView) findViewById(R.id.textView_siyoudenryoku_21);
        createTextView(siyouDenryoku21, 1, messageDenryoku[20+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[20]));
        textDenryokuryou[21] = siyouDenryoku21;

        TextView demand21 = (TextView) findViewById(R.id.textView_demand_21);
        createTextView(demand21, 1, messageDemand[20+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[20]));
        textDemand[21] = demand21;

        TextView siyouryou22 = (TextView) findViewById(R.id.TextView_zenkai_nengetu22);
        createTextView(siyouryou22, 4, messageNengetu[21+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[21]));
        textTuki[22] = siyouryou22;

        TextView siyouDenryoku22 = (TextView) findViewById(R.id.textView_siyoudenryoku_22);
        createTextView(siyouDenryoku22, 1, messageDenryoku[21+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[21]));
        textDenryokuryou[22] = siyouDenryoku22;

        TextView demand22 = (TextView) findViewById(R.id.textView_demand_22);
        createTextView(demand22, 1, messageDemand[21+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[21]));
        textDemand[22] = demand22;

        TextView siyouryou23 = (TextView) findViewById(R.id.TextView_zenkai_nengetu23);
        createTextView(siyouryou23, 4, messageNengetu[22+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[22]));
        textTuki[23] = siyouryou23;

        TextView siyouDenryoku23 = (TextView) findViewById(R.id.textView_siyoudenryoku_23);
        createTextView(siyouDenryoku23, 1, messageDenryoku[22+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[22]));
        textDenryokuryou[23] = siyouDenryoku23;

        TextView demand23 = (TextView) findViewById(R.id.textView_demand_23);
        createTextView(demand23, 1, messageDemand[22+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[22]));
        textDemand[23] = demand23;

        // Row 24 reads entry 23, the last index that the 24-slot padding guarantees. With kbn 1 it
        // uses message index 24, the last of the 25 prompts.
        TextView siyouryou24 = (TextView) findViewById(R.id.TextView_zenkai_nengetu24);
        createTextView(siyouryou24, 4, messageNengetu[23+kbn], 15, new Item(systemData.tenkenData.textKakoTuki[23]));
        textTuki[24] = siyouryou24;

        TextView siyouDenryoku24 = (TextView) findViewById(R.id.textView_siyoudenryoku_24);
        createTextView(siyouDenryoku24, 1, messageDenryoku[23+kbn], 15, new Item(systemData.tenkenData.textKakoSiyouDenryokuData[23]));
        textDenryokuryou[24] = siyouDenryoku24;

        TextView demand24 = (TextView) findViewById(R.id.textView_demand_24);
        createTextView(demand24, 1, messageDemand[23+kbn], 15, new Item(systemData.tenkenData.textKakoDemandData[23]));
        textDemand[24] = demand24;

        //過去電力量再計算ボタン
        if(buttonRemake == null){

        	// Only the first createView call finds buttonRemake null, so the lookup and the
        	// listener setup happen once. Later runs started from the listener skip this block.
        	buttonRemake = (Button) findViewById(R.id.button_remake);

            buttonRemake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// The listener does not call DataCopy first. The recalculation therefore works
                	// from tenkenData as it stands, not from text typed into the cells, and the
                	// returned object replaces systemData.tenkenData.
                	systemData.tenkenData = DataManager.makeKakoSuiiData(KakoDenryokuryouActivity.this, systemData,true);
                	// Rerunning createView snapshots the before values from the new data, pads the
                	// new arrays if they have fewer than 24 entries, and rebinds every cell.
                	createView();
                }
            });
        }

        // 今月開始でない場合は前年同月欄を隠し、見出しを1回分ずらす
        if(systemData.tenkenData.flgSuiihyouKongetuStart != true){

    		((TextView) findViewById(R.id.TextView_siyouryou01)).setVisibility(View.GONE);
    		((TextView) findViewById(R.id.TextView_demand01)).setVisibility(View.GONE);

        	//前年同月
    		((TextView) findViewById(R.id.TextView_zennenDougetu)).setVisibility(View.GONE);
    		// The row 0 cells are hidden, not removed. DataCopy still reads them and writes their
    		// text into the ZennenDougetu fields on every save.
    		textTuki[0].setVisibility(View.GONE);
    		textDenryokuryou[0].setVisibility(View.GONE);
    		textDemand[0].setVisibility(View.GONE);
    		((TextView) findViewById(R.id.TextView_kongetu)).setText("前回");
    		((TextView) findViewById(R.id.TextView_zenkai)).setText("前々回");
    		((TextView) findViewById(R.id.TextView_zenzenkai)).setText("３回前");
    		((TextView) findViewById(R.id.TextView_3mae)).setText("４回前");
    		((TextView) findViewById(R.id.TextView_4mae)).setText("５回前");
    		((TextView) findViewById(R.id.TextView_5mae)).setText("６回前");
    		((TextView) findViewById(R.id.TextView_6mae)).setText("７回前");
    		((TextView) findViewById(R.id.TextView_7mae)).setText("８回前");
    		((TextView) findViewById(R.id.TextView_8mae)).setText("９回前");
    		((TextView) findViewById(R.id.TextView_9mae)).setText("１０回前");
    		((TextView) findViewById(R.id.TextView_10mae)).setText("１１回前");
    		((TextView) findViewById(R.id.TextView_11mae)).setText("前年同月");
    		((TextView) findViewById(R.id.TextView_12mae)).setText("１３回前");
    		((TextView) findViewById(R.id.TextView_13mae)).setText("１４回前");
    		((TextView) findViewById(R.id.TextView_14mae)).setText("１５回前");
    		((TextView) findViewById(R.id.TextView_15mae)).setText("１６回前");
    		((TextView) findViewById(R.id.TextView_16mae)).setText("１７回前");
    		((TextView) findViewById(R.id.TextView_17mae)).setText("１８回前");
    		((TextView) findViewById(R.id.TextView_18mae)).setText("１９回前");
    		((TextView) findViewById(R.id.TextView_19mae)).setText("２０回前");
    		((TextView) findViewById(R.id.TextView_20mae)).setText("２１回前");
    		((TextView) findViewById(R.id.TextView_21mae)).setText("２２回前");
    		((TextView) findViewById(R.id.TextView_22mae)).setText("２３回前");
    		((TextView) findViewById(R.id.TextView_23mae)).setText("２４回前");

        }
    }

    /**
     * This is the reverse of the binding in createView, so createView must have run first. The
     * method reads every slot of the three view arrays and writes into past arrays that padding
     * made at least 24 entries long.
     */
    @Override
    public void DataCopy() {
    	// Row 0 is written back to the previous-year fields whether or not the row is visible.
    	systemData.tenkenData.ZennenDougetuTuki = textTuki[0].getText().toString();
    	systemData.tenkenData.ZennenDougetuSiyouDenryoku = textDenryokuryou[0].getText().toString();
    	systemData.tenkenData.ZennenDougetuDemand = textDemand[0].getText().toString();
    	// i runs from 1 to 24 because the view arrays have 25 slots, so the writes target
    	// past-array indices 0 to 23. All three view arrays share that length.
    	for(int i = 1; i < textDenryokuryou.length; i++){
			systemData.tenkenData.textKakoTuki[i - 1] = textTuki[i].getText().toString();
			systemData.tenkenData.textKakoSiyouDenryokuData[i - 1] = textDenryokuryou[i].getText().toString();
			systemData.tenkenData.textKakoDemandData[i - 1] = textDemand[i].getText().toString();
    	}
    	//変更前のデータと照合し、違っていたら*Editをtrueにする
    	if(beforeZennenDougetuTuki != null && !beforeZennenDougetuTuki.equals(textTuki[0].getText().toString()))
    		systemData.tenkenData.ZennenDougetuTukiEdit = true;
    	// Each flag is only ever set to true here, never cleared, and only when its snapshot is
    	// non-null and differs from the cell text. For example, a snapshot of "1200" and a cell
    	// reading "1250" set ZennenDougetuSiyouDenryokuEdit. A null snapshot leaves the flag
    	// untouched whatever the cell shows.
    	if(beforeZennenDougetuSiyouDenryoku != null && !beforeZennenDougetuSiyouDenryoku.equals(textDenryokuryou[0].getText().toString()))
    		systemData.tenkenData.ZennenDougetuSiyouDenryokuEdit = true;
    	if(beforeZennenDougetuDemand != null && !beforeZennenDougetuDemand.equals(textDemand[0].getText().toString()))
    		systemData.tenkenData.ZennenDougetuDemandEdit = true;

    	// For the past arrays only row 1 (entry 0) is compared. Edits in rows 2 to 24 are written
    	// into the arrays above but raise none of these flags.
    	if(beforeTextKakoTuki != null && !beforeTextKakoTuki.equals(textTuki[1].getText().toString()))
    		systemData.tenkenData.textKakoTukiEdit = true;
    	if(beforeTextKakoSiyouDenryokuData != null && !beforeTextKakoSiyouDenryokuData.equals(textDenryokuryou[1].getText().toString()))
    		systemData.tenkenData.textKakoSiyouDenryokuDataEdit = true;
    	if(beforeTextKakoDemandData != null && !beforeTextKakoDemandData.equals(textDemand[1].getText().toString()))
    		systemData.tenkenData.textKakoDemandDataEdit = true;
    }

    /**
     * 前年分の点検データから前年同月のデータを設定する
     */
    private void setZenNenDougetuData() {
    	// vTenkenData stays null when loadText throws an IOException or when Gson returns null for
    	// the loaded text. Both cases take the fallback branch below.
    	TenkenData vTenkenData = null;
        Gson gson = new Gson();
		try {

			String text = DataManager.loadText(this, DataManager.makeLastYearTenkenFileName(systemData));
        	// The loaded text is parsed as JSON into a TenkenData, the same type as
        	// systemData.tenkenData.
        	vTenkenData = gson.fromJson(text, TenkenData.class);

        } catch (IOException e) {
            // The exception is only printed, and the method continues with the fallback.
            e.printStackTrace();
        }

		// The fallback copies entry 12 of each past array, the entry that createView shows in row
		// 13. Each field is handled independently. A field changes only when its array has more
		// than 12 entries and that entry is non-empty; otherwise the current ZennenDougetu value
		// stays.
		if(vTenkenData == null) {
			// 前年分点検データが取得できない場合、過去データの前年同月分を入れる
			if (12 < systemData.tenkenData.textKakoTuki.length) {
				// The length checks above are needed because this runs before createView pads the
				// arrays. Comparing from the literal side cannot throw on a null entry; a null
				// entry does not equal "" and is copied as it is.
				if(!"".equals(systemData.tenkenData.textKakoTuki[12])) {
					systemData.tenkenData.ZennenDougetuTuki = systemData.tenkenData.textKakoTuki[12];
				}
			}

			if (12 < systemData.tenkenData.textKakoDemandData.length) {
				if(!"".equals(systemData.tenkenData.textKakoDemandData[12])) {
					systemData.tenkenData.ZennenDougetuDemand = systemData.tenkenData.textKakoDemandData[12];
				}
			}

			if (12 < systemData.tenkenData.textKakoSiyouDenryokuData.length) {
				if(!"".equals(systemData.tenkenData.textKakoSiyouDenryokuData[12])) {
					systemData.tenkenData.ZennenDougetuSiyouDenryoku = systemData.tenkenData.textKakoSiyouDenryokuData[12];
				}
			}
		}
		// 前年分点検データが取得できた場合
		else {
			// Null fields from the parsed JSON become empty strings, so the equals calls below
			// cannot throw on them.
			if (vTenkenData.ZennenDougetuTuki == null) {
				vTenkenData.ZennenDougetuTuki = new String();
			}
			if (vTenkenData.ZennenDougetuDemand == null) {
				vTenkenData.ZennenDougetuDemand = new String();
			}
			if (vTenkenData.ZennenDougetuSiyouDenryoku == null) {
				vTenkenData.ZennenDougetuSiyouDenryoku = new String();
			}
			// Each previous-year field is taken from last year's own reading only when last year's
			// matching ZennenDougetu field is empty. When that field holds a value, the current
			// field keeps whatever it already had. The month is converted from
			// itemKensinKongetuHiduke.text by DataManager.toYYYYMM.
			if(vTenkenData.ZennenDougetuTuki.equals("")) {
				systemData.tenkenData.ZennenDougetuTuki = DataManager.toYYYYMM(vTenkenData.itemKensinKongetuHiduke.text);
			}
			if(vTenkenData.ZennenDougetuDemand.equals("")) {
				// Demand comes from itemKensinKongetuSaidaiDenryoku. Their text is read directly,
				// so these item objects must be non-null in last year's data whenever the matching
				// field is empty.
				systemData.tenkenData.ZennenDougetuDemand = vTenkenData.itemKensinKongetuSaidaiDenryoku.text;
			}
			if(vTenkenData.ZennenDougetuSiyouDenryoku.equals("")) {
				// Power usage comes from itemKensinDenryokuryou. This item is also read directly,
				// so it has the same non-null requirement.
				systemData.tenkenData.ZennenDougetuSiyouDenryoku = vTenkenData.itemKensinDenryokuryou.text;
			}
		}
    }

}
