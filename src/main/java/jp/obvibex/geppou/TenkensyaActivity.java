/*
 * Shows and edits the inspector's own details, such as name, office, registration number and
 * contact data. onCreate loads the saved inspector record into systemData.tenkensyaData, creating
 * a blank one when reading yields null, and createView then binds eleven text fields to Item
 * objects built from that record's strings. DataCopy runs the other way, copying each field's
 * current text into the record and writing it through DataManager.writeTenkensya.
 */
package jp.obvibex.geppou;

import android.os.Bundle;
import android.widget.TextView;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.TenkensyaData;
import jp.obvibex.geppou.settei.KakusyuSetteiActivity;

/**
 * 点検者の情報を入力するActivity。
 *
 */
public class TenkensyaActivity extends BaseActivity {

	//フィールド
	/** 点検者氏名 */
	TextView textTenkensyamei;
	/** 事業所名 */
	TextView textTenkensyaJigyousyomei;
	/** 所属団体名1 */
	TextView textTenkensyaSyozokuDantai1;
	/** 所属団体名2 */
	TextView textTenkensyaSyozokuDantai2;
	/** 登録番号 */
	TextView textTenkensyaTouroku;
	/** 点検者住所 */
	TextView textTenkensyaJyusyo;
	/** 点検者電話番号 */
	TextView textTenkensyaTel;
	/** 点検者ファックス番号 */
	TextView textTenkensyaFax;
	/** 点検者携帯番号 */
	TextView textTenkensyaKeitai;
	/** 点検者メールアドレス */
	TextView textTenkensyaMail;
	/** 点検者銀行口座 */
	TextView textTenkensyaGinkou;

	/**
	 * Activityが生成されたときに呼ばれる。
	 */
    @Override
    public void onCreate(Bundle savedInstanceState){
    	//レイアウトのセット
    	setLayout(R.layout.tenkensya_activity_layout);
    	// The layout and the inspection flag are set before super.onCreate, as on the cover
    	// screen.
    	setFlagTenken();	//点検フラグの設定
        super.onCreate(savedInstanceState);

        //戻り先のActivityを設定
        backActivity = KakusyuSetteiActivity.class;

        //点検者データの取得
        systemData.tenkensyaData = DataManager.readTenkensya(this, systemData);

        //データが取得できなかった場合、データを生成
        if( systemData.tenkensyaData == null ){
        	// A null from readTenkensya would make createView fail on its first access to
        	// tenkensyaData, so a record built with an empty string and three nulls takes its
        	// place.
        	systemData.tenkensyaData = 
        			new TenkensyaData("", null, null, null);
        }

        //Viewの生成
        createView();

        //処理完了をセット
    	setFinishFlag();
    }


	/** Viewを生成するメソッド */
    private void createView(){
    	//点検者氏名
		textTenkensyamei = (TextView) findViewById(R.id.textView_tenkensya);
		// Each view gets a new Item wrapping the record's string rather than a field of the record
		// itself, so in the shown code the record changes only in DataCopy; every field here
		// passes the free-text value 0 and 15.
		createTextView(textTenkensyamei, 0,
				"点検者を入力してください", 15, 
				new Item( systemData.tenkensyaData.textTenkensyamei));

		//事業所名
		textTenkensyaJigyousyomei = (TextView) findViewById(R.id.TextView_tenkensya_jigyousyomei);
		createTextView(textTenkensyaJigyousyomei , 0,
				"点検者の事業所名を入力してください", 15,
				new Item(systemData.tenkensyaData.textTenkensyaJigyousyomei));

		//所属団体名1
		textTenkensyaSyozokuDantai1 = (TextView) findViewById(R.id.TextView_kyoukaimei1);
		createTextView(textTenkensyaSyozokuDantai1 , 0,
				"所属団体名１を入力してください", 15,
				new Item(systemData.tenkensyaData.textTenkensyaSyozokuDantai1));

		//所属団体名2
		textTenkensyaSyozokuDantai2 = (TextView) findViewById(R.id.TextView_kyoukaimei2);
		createTextView(textTenkensyaSyozokuDantai2 , 0,
				"所属団体名２を入力してください", 15, 
				new Item(systemData.tenkensyaData.textTenkensyaSyozokuDantai2));

		//登録番号
		textTenkensyaTouroku = (TextView) findViewById(R.id.TextView_tourokubangou);
		createTextView(textTenkensyaTouroku , 0,
				"登録番号を入力してください", 15, 
				new Item(systemData.tenkensyaData.textTenkensyaTouroku));
		
		//点検者住所
		textTenkensyaJyusyo = (TextView) findViewById(R.id.TextView_tenkensyajyusyo);
		createTextView(textTenkensyaJyusyo , 0,
				"点検者の住所入力してください", 15, 
				new Item(systemData.tenkensyaData.textTenkensyaJyusyo));

		//点検者電話番号
		textTenkensyaTel = (TextView) findViewById(R.id.TextView_tenkensya_tel);
		createTextView(textTenkensyaTel , 0,
				"点検者の電話番号を入力してください", 15, 
				new Item(systemData.tenkensyaData.textTenkensyaTel));
		
		//点検者ファックス番号
		textTenkensyaFax = (TextView) findViewById(R.id.TextView_tenkensya_fax);
		createTextView(textTenkensyaFax , 0,
				"点検者のFAX番号を入力してください", 15, 
				new Item(systemData.tenkensyaData.textTenkensyaFax));
		
		//点検者携帯電話番号
		textTenkensyaKeitai = (TextView) findViewById(R.id.TextView_tenkensya_keitai);
		createTextView(textTenkensyaKeitai , 0,
				"点検者の携帯電話番号を入力してください", 15, 
				new Item(systemData.tenkensyaData.textTenkensyaKeitai));
		
		//点検者メールアドレス
		textTenkensyaMail = (TextView) findViewById(R.id.TextView_tenkensya_mail);
		createTextView(textTenkensyaMail , 0,
				"点検者のメールアドレスを入力してください", 15, 
				new Item(systemData.tenkensyaData.textTenkensyaMail));
		
		//点検者銀行口座
		textTenkensyaGinkou = (TextView) findViewById(R.id.TextView_tenkensya_ginkou);
		// Last of the eleven bindings, and the field order here matches the copy order in
		// DataCopy.
		createTextView(textTenkensyaGinkou , 0,
				"点検者の取引銀行口座情報を入力してください", 15, 
				new Item(systemData.tenkensyaData.textTenkensyaGinkou));
    }

    /** 入力値を点検者データへ取り込み、保存するメソッド。 */
	@Override
	public void DataCopy() {
		//値を取得
    	systemData.tenkensyaData.textTenkensyamei = 
				textTenkensyamei.getText().toString();
    	
    	// Each view is read with getText().toString(), so every field becomes a String, and a
    	// blank view gives an empty one.
    	systemData.tenkensyaData.textTenkensyaJigyousyomei =
    			textTenkensyaJigyousyomei.getText().toString();
    	
    	systemData.tenkensyaData.textTenkensyaSyozokuDantai1 = 
			textTenkensyaSyozokuDantai1.getText().toString();
    	
    	systemData.tenkensyaData.textTenkensyaSyozokuDantai2 = 
			textTenkensyaSyozokuDantai2.getText().toString();
    	
    	systemData.tenkensyaData.textTenkensyaTouroku = 
			textTenkensyaTouroku.getText().toString();
    	
    	systemData.tenkensyaData.textTenkensyaJyusyo = 
    			textTenkensyaJyusyo.getText().toString();
    	
    	systemData.tenkensyaData.textTenkensyaTel = 
    			textTenkensyaTel.getText().toString();
    	
    	systemData.tenkensyaData.textTenkensyaFax = 
    			textTenkensyaFax.getText().toString();
    	
    	systemData.tenkensyaData.textTenkensyaKeitai = 
    			textTenkensyaKeitai.getText().toString();
    	
    	systemData.tenkensyaData.textTenkensyaMail = 
    			textTenkensyaMail.getText().toString();
    	
    	// The bank-account field is copied last, and writeTenkensya runs only after all eleven
    	// fields hold the view text, so the saved record matches the whole screen.
    	systemData.tenkensyaData.textTenkensyaGinkou = 
    			textTenkensyaGinkou.getText().toString();
    	
		//保存
		DataManager.writeTenkensya(this, systemData.tenkensyaData);
	}

    
    
    
}
