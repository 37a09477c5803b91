/*
 * Builds the cover-page editing screen for an inspection printout, where each on-screen field is
 * bound to one item of systemData.tenkenData.hyousiData through the base class helpers
 * createTextView and createSpinner. onCreate sets the layout and inspection flag, runs the base
 * setup, points back navigation at the inspection menu, calls createData and finally marks setup
 * finished. createData first loads the inspection symbol list into systemData and sets the cover's
 * business-site name, and only then binds the views, since every spinner's start position is
 * looked up in that list. The screen holds an addressee and site name, six equipment sections each
 * with a symbol spinner, a repair date and a remark, two free-text notes, and eight page counts.
 */
package jp.obvibex.geppou;

import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.geppou.Data.DataManager;

public class Tenken9_PrintHyousiActivity extends BaseActivity {

	/**
	 * Free-text fields for the cover's addressee and business-site name.
	 */
	TextView text_Atena;
	TextView text_Jigyousyomei;
	
	/**
	 * Section 1 holds a symbol spinner, a repair-date field and a remark field, and sections 2 to
	 * 6 below repeat this same triple.
	 */
	Spinner spinner_1Hikikomisen;
	TextView text_1Hikoksen;
	TextView text_1Hikoksen_bikou;
	
	Spinner spinner_2Jyuhaiden;
	TextView text_2Jyuhaiden;
	TextView text_2Jyuhaiden_bikou;

	/**
	 * Sections 3 to 6 keep the Jyuhaiden name, but the createSpinner calls bind them to the
	 * itemKubunKounai, itemKubunSiyou, itemKubunDenatu and itemKubunHatudenki items in that order.
	 */
	Spinner spinner_3Jyuhaiden;
	TextView text_3Jyuhaiden;
	TextView text_3Jyuhaiden_bikou;
	
	Spinner spinner_4Jyuhaiden;
	TextView text_4Jyuhaiden;
	TextView text_4Jyuhaiden_bikou;
	
	Spinner spinner_5Jyuhaiden;
	TextView text_5Jyuhaiden;
	TextView text_5Jyuhaiden_bikou;
	
	Spinner spinner_6Jyuhaiden;
	TextView text_6Jyuhaiden;
	TextView text_6Jyuhaiden_bikou;
	
	/**
	 * Special-notes and customer-liaison text fields.
	 */
	TextView text_tokkijikou;
	TextView text_renraku;
	/**
	 * Page-count fields for the eight attached record types, all created with 5 as the second
	 * argument of createTextView.
	 */
	TextView text_siryou01;
	TextView text_siryou02;
	TextView text_siryou03;
	TextView text_siryou04;
	TextView text_siryou05;
	TextView text_siryou06;
	TextView text_siryou07;
	TextView text_siryou08;
	
    @Override
    public void onCreate(Bundle savedInstanceState){
    	 // The layout and the inspection flag are set before super.onCreate, the same order
    	 // TenkensyaActivity uses.
    	 setLayout(R.layout.tenken_print_hyousi_activity_layout);
         setFlagTenken();	//点検フラグの設定
    	super.onCreate(savedInstanceState);

    	// Back navigation from this screen returns to the inspection menu.
    	backActivity = Tenken0_MenuActivity.class;

    	// Views are bound only after super.onCreate, and setFinishFlag comes only once every field
    	// has been bound.
    	createData();
    	
		setFinishFlag();
    }
	
    //初回起動時にデータを作成する
 	public void createData(){
 		
 		//点検記号リストのデータを読み込む
 		systemData = DataManager.setTenkenKigouListData(this, systemData);
 		
 		//表紙の事業場名を設定する
 		DataManager.setHyuosiJigyoujyouName(systemData);
 		
 		//宛名を入力
 		text_Atena = (TextView)findViewById(R.id.textView_atena);
 		// setTenkenKigouListData returns systemData, which is stored back, and
 		// setHyuosiJigyoujyouName updates hyousiData, both before any view is bound; here the
 		// second argument 0 marks every free-text field, with 4 used for the repair dates and 5
 		// for the page counts, and 15 is passed to every field.
 		createTextView(text_Atena, 0,
				"表紙の宛名を入力して下さい", 15, systemData.tenkenData.hyousiData.itemAtena);
 		
 		//事業場名を入力
 		text_Jigyousyomei = (TextView)findViewById(R.id.textView_jigyousyomei);
 		// Runs after setHyuosiJigyoujyouName has updated systemData, so this field binds to
 		// hyousiData as that call left it.
 		createTextView(text_Jigyousyomei, 0,
				"表紙の事業場名を入力して下さい", 15, systemData.tenkenData.hyousiData.itemJigyoujyoumei);

 		//引込線設備の設定
 		spinner_1Hikikomisen = (Spinner)findViewById(R.id.spinner_tenkenkoumoku01);
 		// Each spinner gets its own list from a fresh setSpinnerItem call, and its start position
 		// comes from looking up the bound item's current text in listTenkenKigou, which
 		// setTenkenKigouListData loaded above; moving these calls ahead of that load would search
 		// a list not yet read.
 		createSpinner(spinner_1Hikikomisen, DataManager.setSpinnerItem(this, systemData), 
 				systemData.tenkenData.hyousiData.itemKubunHikikomi, 
 				DataManager.getSpinnerIndex(systemData.listTenkenKigou, 
 						systemData.tenkenData.hyousiData.itemKubunHikikomi.text));
 		//改修年月日
 		text_1Hikoksen = (TextView)findViewById(R.id.textView_kaisyu01);
 		// Repair-date fields all pass 4 as the second argument, unlike the 0 of the remark field
 		// beside them.
 		createTextView(text_1Hikoksen, 4,
				"引込線設備の改修年月日を入力してください", 15, systemData.tenkenData.hyousiData.itemKubunHikikomiKaisyu);
 		//備考
 		text_1Hikoksen_bikou = (TextView)findViewById(R.id.textView_kaisyu01_bikou);
 		createTextView(text_1Hikoksen_bikou, 0,
				"引込線設備の備考を入力してください", 15, systemData.tenkenData.hyousiData.itemKubunHikikomiBikou);
 		
 		//受配電設備の設定
 		spinner_2Jyuhaiden = (Spinner)findViewById(R.id.spinner_tenkenkoumoku02);
 		// Same spinner, date and remark pattern as section 1, bound to the itemKubunJyuhaiden
 		// items.
 		createSpinner(spinner_2Jyuhaiden, DataManager.setSpinnerItem(this, systemData), 
 				systemData.tenkenData.hyousiData.itemKubunJyuhaiden, 
 				DataManager.getSpinnerIndex(systemData.listTenkenKigou, 
 						systemData.tenkenData.hyousiData.itemKubunJyuhaiden.text));
 		//改修年月日
 		text_2Jyuhaiden = (TextView)findViewById(R.id.textView_kaisyu02);
 		createTextView(text_2Jyuhaiden, 4,
				"受配電設備の改修年月日を入力してください", 15, systemData.tenkenData.hyousiData.itemKubunJyuhaidenKaisyu);
 		//備考
 		text_2Jyuhaiden_bikou = (TextView)findViewById(R.id.textView_kaisyu02_bikou);
 		createTextView(text_2Jyuhaiden_bikou, 0,
				"受配電設備の備考を入力してください", 15, systemData.tenkenData.hyousiData.itemKubunJyuhaidenBikou);
 		
 		//構内電線路設備の設定
 		spinner_3Jyuhaiden = (Spinner)findViewById(R.id.spinner_tenkenkoumoku03);
 		// Section 3 is bound to the itemKubunKounai items despite the spinner_3Jyuhaiden name.
 		createSpinner(spinner_3Jyuhaiden, DataManager.setSpinnerItem(this, systemData), 
 				systemData.tenkenData.hyousiData.itemKubunKounai, 
 				DataManager.getSpinnerIndex(systemData.listTenkenKigou, 
 						systemData.tenkenData.hyousiData.itemKubunKounai.text));
 		//改修年月日
 		text_3Jyuhaiden = (TextView)findViewById(R.id.textView_kaisyu03);
 		createTextView(text_3Jyuhaiden, 4,
				"構内電線路設備の改修年月日を入力してください", 15, systemData.tenkenData.hyousiData.itemKubunKounaiKaisyu);
 		//備考
 		text_3Jyuhaiden_bikou = (TextView)findViewById(R.id.textView_kaisyu03_bikou);
 		createTextView(text_3Jyuhaiden_bikou, 0,
				"構内電線路設備の備考を入力してください", 15, systemData.tenkenData.hyousiData.itemKubunKounaiBikou);

 		//電気使用場所設備の設定
 		spinner_4Jyuhaiden = (Spinner)findViewById(R.id.spinner_tenkenkoumoku04);
 		createSpinner(spinner_4Jyuhaiden, DataManager.setSpinnerItem(this, systemData), 
 				systemData.tenkenData.hyousiData.itemKubunSiyou, 
 				DataManager.getSpinnerIndex(systemData.listTenkenKigou, 
 						systemData.tenkenData.hyousiData.itemKubunSiyou.text));
 		//改修年月日
 		text_4Jyuhaiden = (TextView)findViewById(R.id.textView_kaisyu04);
 		createTextView(text_4Jyuhaiden, 4,
				"電気使用場所の改修年月日を入力してください", 15, systemData.tenkenData.hyousiData.itemKubunSiyouKaisyu);
 		//備考
 		text_4Jyuhaiden_bikou = (TextView)findViewById(R.id.textView_kaisyu04_bikou);
 		createTextView(text_4Jyuhaiden_bikou, 0,
				"電気使用場所の備考を入力してください", 15, systemData.tenkenData.hyousiData.itemKubunSiyouBikou);
 		
 		//電圧電流測定の設定
 		spinner_5Jyuhaiden = (Spinner)findViewById(R.id.spinner_tenkenkoumoku05);
 		// Section 5 is bound to itemKubunDenatu, with a repair date and remark like the other
 		// sections.
 		createSpinner(spinner_5Jyuhaiden, DataManager.setSpinnerItem(this, systemData), 
 				systemData.tenkenData.hyousiData.itemKubunDenatu, 
 				DataManager.getSpinnerIndex(systemData.listTenkenKigou, 
 						systemData.tenkenData.hyousiData.itemKubunDenatu.text));
 		
 		//改修年月日
 		text_5Jyuhaiden = (TextView)findViewById(R.id.textView_kaisyu05);
 		createTextView(text_5Jyuhaiden, 4,
				"電圧電流測定の改修年月日を入力してください", 15, systemData.tenkenData.hyousiData.itemKubunDenatuKaisyu);
 		//備考
 		text_5Jyuhaiden_bikou = (TextView)findViewById(R.id.textView_kaisyu05_bikou);
 		createTextView(text_5Jyuhaiden_bikou, 0,
				"電圧電流測定の備考を入力してください", 15, systemData.tenkenData.hyousiData.itemKubunDenatuBikou);
 		
 		//発電機設備の設定
 		spinner_6Jyuhaiden = (Spinner)findViewById(R.id.spinner_tenkenkoumoku06);
 		// The last equipment section, bound to itemKubunHatudenki.
 		createSpinner(spinner_6Jyuhaiden, DataManager.setSpinnerItem(this, systemData), 
 				systemData.tenkenData.hyousiData.itemKubunHatudenki, 
 				DataManager.getSpinnerIndex(systemData.listTenkenKigou, 
 						systemData.tenkenData.hyousiData.itemKubunHatudenki.text));
 		//改修年月日
 		text_6Jyuhaiden = (TextView)findViewById(R.id.textView_kaisyu06);
 		createTextView(text_6Jyuhaiden, 4,
				"発電機設備の改修年月日を入力してください", 15, systemData.tenkenData.hyousiData.itemKubunHatudenkiKaisyu);
 		//備考
 		text_6Jyuhaiden_bikou = (TextView)findViewById(R.id.textView_kaisyu06_bikou);
 		createTextView(text_6Jyuhaiden_bikou, 0,
				"発電機設備の備考を入力してください", 15, systemData.tenkenData.hyousiData.itemKubunHatudenkiBikou);
 		
 		
 		
 		//特記事項を入力
 		text_tokkijikou = (TextView)findViewById(R.id.textView_tokkijikou);
 		// Both note fields pass the free-text value 0, like the addressee.
 		createTextView(text_tokkijikou, 0,
				"特記事項を入力してください", 15, systemData.tenkenData.hyousiData.itemTokkijikou);
 		//総合連絡事項を入力
 		text_renraku = (TextView)findViewById(R.id.textView_renraku);
 		createTextView(text_renraku, 0,
				"お客様との相互連絡を入力してください", 15, systemData.tenkenData.hyousiData.itemSougorenraku);

 		//電気施設点検記録の枚数を設定
 		text_siryou01 = (TextView)findViewById(R.id.textView_siryou01);
 		// Each page count passes 5 and is bound to its own hyousiData item, from itemDenkiSisetu
 		// through itemKeidenkiSyadanki.
 		createTextView(text_siryou01, 5,
				"電気施設点検記録の枚数を入力してください", 15, systemData.tenkenData.hyousiData.itemDenkiSisetu);
 		//絶縁抵抗測定記録の枚数を入力
 		text_siryou02 = (TextView)findViewById(R.id.textView_siryou02);
 		createTextView(text_siryou02, 5,
				"絶縁抵抗測定記録の枚数を入力してください", 15, systemData.tenkenData.hyousiData.itemZetuenTeikou);
 		
 		//接地抵抗測定記録の枚数を入力
 		text_siryou03 = (TextView)findViewById(R.id.textView_siryou03);
 		createTextView(text_siryou03, 5,
				"接地抵抗測定記録の枚数を入力してください", 15, systemData.tenkenData.hyousiData.itemSettiTeikou);

 		//非常用発電機点検表の枚数を入力
 		text_siryou04 = (TextView)findViewById(R.id.textView_siryou04);
 		createTextView(text_siryou04, 5,
				"非常用発電機点検表の枚数を入力してください", 15, systemData.tenkenData.hyousiData.itemHijyouyouHatudenki);

 		//絶縁耐力試験記録の枚数を入力
 		text_siryou05 = (TextView)findViewById(R.id.textView_siryou05);
 		createTextView(text_siryou05, 5,
				"絶縁耐力試験記録の枚数を入力してください", 15, systemData.tenkenData.hyousiData.itemZetuenTsiryoku);

 		//定期点検記録の枚数を入力
 		text_siryou06 = (TextView)findViewById(R.id.textView_siryou06);
 		createTextView(text_siryou06, 5,
				"定期点検記録の枚数を入力してください", 15, systemData.tenkenData.hyousiData.itemTeikitenken);

 		//精密点検記録の枚数を入力
 		text_siryou07 = (TextView)findViewById(R.id.textView_siryou07);
 		createTextView(text_siryou07, 5,
				"精密点検記録の枚数を入力してください", 15, systemData.tenkenData.hyousiData.itemSeimituTenken);

 		//継電器・遮断機試験記録の枚数を入力
 		text_siryou08 = (TextView)findViewById(R.id.textView_siryou08);
 		// Last binding; after it createData returns and onCreate calls setFinishFlag.
 		createTextView(text_siryou08, 5,
				"継電器・遮断機試験記録の枚数を入力してください", 15, systemData.tenkenData.hyousiData.itemKeidenkiSyadanki);

 	}

}
