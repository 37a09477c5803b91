/*
 * Runs the inspection notes screen: ten text rows bound to systemData.tenkenData.itemKiji, each
 * with copy, paste, fixed-phrase and speech-input controls. onCreate builds the rows, loads the
 * fixed-phrase list into systemData.listTenkenTeikeibun, then applies any phrase handed back by
 * the launching intent. A phrase button saves all rows into the model with DataCopy and passes
 * systemData and the row number to Tenken7_TeikeibunActivity, which starts this screen again with
 * "index" and "teikeibun" extras. Tapping a row label starts speech recognition, and the candidate
 * the user picks is written into that row's text view.
 */
package jp.obvibex.geppou;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.TeikeibunData;

public class Tenken7_KijiActivity extends BaseActivity {

	/**
	 * Row text views. Position i is the row that copy, paste, phrase and voice control i act on,
	 * and the one DataCopy writes to itemKiji[i].
	 */
	TextView[] textKensinKiji = new TextView[10];
	Button[] buttonTeikeibun  = new Button[10];

	/**
	 * Row labels. Clicking one starts voice input for the row with the same number.
	 */
	TextView[] textTitle  = new TextView[10];
	Button[] buttonCopy  = new Button[10];
	Button[] buttonPaste = new Button[10];

	/**
	 * Row that the next speech result goes into. It is set when a label is clicked and read in
	 * onActivityResult.
	 */
	TextView textViewVoice;

	/**
	 * Single clipboard shared by all rows. It stays null until a copy button is pressed, so a
	 * paste before any copy passes null to setText.
	 */
	String strCopy;

	/**
	 * Lets onActivityResult recognise the speech recognizer's reply.
	 */
	private static final int REQUEST_CODE = 0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.tenken_kiji_activity_layout);
		setFlagTenken();
		super.onCreate(savedInstanceState);
		backActivity = Tenken0_MenuActivity.class;
		setTitle(systemData);

		// createView must run before checkTeikeibun. It fills the row view array and replaces null
		// itemKiji entries, and checkTeikeibun writes to both.
		createView();
		createButton((Button) findViewById(R.id.button_kasyo), Tenken7_TeikeibunListActivity.class);

		// Loads the phrase list into systemData before any phrase button can hand systemData on to
		// the selection screen.
		setTeikeibunListData();

		checkTeikeibun();

		setFinishFlag();
	}

	/**
	 * Applies a phrase returned from the selection screen. Without an "index" extra the index
	 * stays -1 and nothing changes. Otherwise it must be 0-9, and both the row view and its
	 * itemKiji entry get the phrase. For example, index 2 puts the phrase into the third row.
	 */
	private void checkTeikeibun() {
		int index = -1;
		String teikeibun = "";
		Intent intent = getIntent();
		if(intent != null){
			index = intent.getIntExtra("index", -1);
			teikeibun = intent.getStringExtra("teikeibun");
		}
		if(index != -1){
			textKensinKiji[index].setText(teikeibun);
			systemData.tenkenData.itemKiji[index].text = teikeibun;
		}
	}

	/**
	 * Gives every itemKiji slot an Item, then binds the ten row views and wires the four sets of
	 * controls. Control k of each set is stored at array position k, so the click handlers find
	 * their row by scanning the array for the clicked view.
	 */
	private void createView() {

		for (int i = 0; i < systemData.tenkenData.itemKiji.length; i++) {
			if(systemData.tenkenData.itemKiji[i] == null){
				systemData.tenkenData.itemKiji[i] = new Item();
			}
		}

		textKensinKiji[0] = (TextView)findViewById(R.id.textView_tenken_kiji1);
		createTextView(textKensinKiji[0], 0, "記事１行めのデータを入力してください", 15 , systemData.tenkenData.itemKiji[0]);

		textKensinKiji[1] = (TextView)findViewById(R.id.textView_tenken_kiji2);
		createTextView(textKensinKiji[1], 0, "記事２行めのデータを入力してください", 15 , systemData.tenkenData.itemKiji[1]);

		textKensinKiji[2] = (TextView)findViewById(R.id.textView_tenken_kiji3);
		createTextView(textKensinKiji[2], 0, "記事３行めのデータを入力してください", 15 , systemData.tenkenData.itemKiji[2]);

		textKensinKiji[3] = (TextView)findViewById(R.id.textView_tenken_kiji4);
		createTextView(textKensinKiji[3], 0, "記事４行めのデータを入力してください", 15 , systemData.tenkenData.itemKiji[3]);

		textKensinKiji[4] = (TextView)findViewById(R.id.textView_tenken_kiji5);
		createTextView(textKensinKiji[4], 0, "記事５行めのデータを入力してください", 15 , systemData.tenkenData.itemKiji[4]);

		textKensinKiji[5] = (TextView)findViewById(R.id.textView_tenken_kiji6);
		createTextView(textKensinKiji[5], 0, "記事６行めのデータを入力してください", 15 , systemData.tenkenData.itemKiji[5]);

		textKensinKiji[6] = (TextView)findViewById(R.id.textView_tenken_kiji7);
		createTextView(textKensinKiji[6], 0, "記事７行めのデータを入力してください", 15 , systemData.tenkenData.itemKiji[6]);

		textKensinKiji[7] = (TextView)findViewById(R.id.textView_tenken_kiji8);
		createTextView(textKensinKiji[7], 0, "記事８行めのデータを入力してください", 15 , systemData.tenkenData.itemKiji[7]);

		textKensinKiji[8] = (TextView)findViewById(R.id.textView_tenken_kiji9);
		createTextView(textKensinKiji[8], 0, "記事９行めのデータを入力してください", 15 , systemData.tenkenData.itemKiji[8]);

		textKensinKiji[9] = (TextView)findViewById(R.id.textView_tenken_kiji10);
		createTextView(textKensinKiji[9], 0, "記事１０行めのデータを入力してください", 15 , systemData.tenkenData.itemKiji[9]);

		buttonCopy[0] = (Button)findViewById(R.id.button_copy01);
		createCopyButton(buttonCopy[0]);
		buttonCopy[1] = (Button)findViewById(R.id.button_copy02);
		createCopyButton(buttonCopy[1]);
		buttonCopy[2] = (Button)findViewById(R.id.button_copy03);
		createCopyButton(buttonCopy[2]);
		buttonCopy[3] = (Button)findViewById(R.id.button_copy04);
		createCopyButton(buttonCopy[3]);
		buttonCopy[4] = (Button)findViewById(R.id.button_copy05);
		createCopyButton(buttonCopy[4]);
		buttonCopy[5] = (Button)findViewById(R.id.button_copy06);
		createCopyButton(buttonCopy[5]);
		buttonCopy[6] = (Button)findViewById(R.id.button_copy07);
		createCopyButton(buttonCopy[6]);
		buttonCopy[7] = (Button)findViewById(R.id.button_copy08);
		createCopyButton(buttonCopy[7]);
		buttonCopy[8] = (Button)findViewById(R.id.button_copy09);
		createCopyButton(buttonCopy[8]);
		buttonCopy[9] = (Button)findViewById(R.id.button_copy10);
		createCopyButton(buttonCopy[9]);

		buttonPaste[0] = (Button)findViewById(R.id.button_paste01);
		createPasteButton(buttonPaste[0]);
		buttonPaste[1] = (Button)findViewById(R.id.button_paste02);
		createPasteButton(buttonPaste[1]);
		buttonPaste[2] = (Button)findViewById(R.id.button_paste03);
		createPasteButton(buttonPaste[2]);
		buttonPaste[3] = (Button)findViewById(R.id.button_paste04);
		createPasteButton(buttonPaste[3]);
		buttonPaste[4] = (Button)findViewById(R.id.button_paste05);
		createPasteButton(buttonPaste[4]);
		buttonPaste[5] = (Button)findViewById(R.id.button_paste06);
		createPasteButton(buttonPaste[5]);
		buttonPaste[6] = (Button)findViewById(R.id.button_paste07);
		createPasteButton(buttonPaste[6]);
		buttonPaste[7] = (Button)findViewById(R.id.button_paste08);
		createPasteButton(buttonPaste[7]);
		buttonPaste[8] = (Button)findViewById(R.id.button_paste09);
		createPasteButton(buttonPaste[8]);
		buttonPaste[9] = (Button)findViewById(R.id.button_paste10);
		createPasteButton(buttonPaste[9]);

		//定型文ボタン
		buttonTeikeibun[0] = (Button) findViewById(R.id.button_teikeibun01);
		createTeikeibunButton(buttonTeikeibun[0], Tenken7_TeikeibunActivity.class);
		buttonTeikeibun[1] = (Button) findViewById(R.id.button_teikeibun02);
		createTeikeibunButton(buttonTeikeibun[1], Tenken7_TeikeibunActivity.class);
		buttonTeikeibun[2] = (Button) findViewById(R.id.button_teikeibun03);
		createTeikeibunButton(buttonTeikeibun[2], Tenken7_TeikeibunActivity.class);
		buttonTeikeibun[3] = (Button) findViewById(R.id.button_teikeibun04);
		createTeikeibunButton(buttonTeikeibun[3], Tenken7_TeikeibunActivity.class);
		buttonTeikeibun[4] = (Button) findViewById(R.id.button_teikeibun05);
		createTeikeibunButton(buttonTeikeibun[4], Tenken7_TeikeibunActivity.class);
		buttonTeikeibun[5] = (Button) findViewById(R.id.button_teikeibun06);
		createTeikeibunButton(buttonTeikeibun[5], Tenken7_TeikeibunActivity.class);
		buttonTeikeibun[6] = (Button) findViewById(R.id.button_teikeibun07);
		createTeikeibunButton(buttonTeikeibun[6], Tenken7_TeikeibunActivity.class);
		buttonTeikeibun[7] = (Button) findViewById(R.id.button_teikeibun08);
		createTeikeibunButton(buttonTeikeibun[7], Tenken7_TeikeibunActivity.class);
		buttonTeikeibun[8] = (Button) findViewById(R.id.button_teikeibun09);
		createTeikeibunButton(buttonTeikeibun[8], Tenken7_TeikeibunActivity.class);
		buttonTeikeibun[9] = (Button) findViewById(R.id.button_teikeibun10);
		createTeikeibunButton(buttonTeikeibun[9], Tenken7_TeikeibunActivity.class);

		//音声認識
		textTitle[0] = (TextView) findViewById(R.id.TextView_no1);
		createOnseiButton(textTitle[0], Tenken7_TeikeibunActivity.class);
		textTitle[1] = (TextView) findViewById(R.id.TextView_no2);
		createOnseiButton(textTitle[1], Tenken7_TeikeibunActivity.class);
		textTitle[2] = (TextView) findViewById(R.id.TextView_no3);
		createOnseiButton(textTitle[2], Tenken7_TeikeibunActivity.class);
		textTitle[3] = (TextView) findViewById(R.id.TextView_no4);
		createOnseiButton(textTitle[3], Tenken7_TeikeibunActivity.class);
		textTitle[4] = (TextView) findViewById(R.id.TextView_no5);
		createOnseiButton(textTitle[4], Tenken7_TeikeibunActivity.class);
		textTitle[5] = (TextView) findViewById(R.id.TextView_no6);
		createOnseiButton(textTitle[5], Tenken7_TeikeibunActivity.class);
		textTitle[6] = (TextView) findViewById(R.id.TextView_no7);
		createOnseiButton(textTitle[6], Tenken7_TeikeibunActivity.class);
		textTitle[7] = (TextView) findViewById(R.id.TextView_no8);
		createOnseiButton(textTitle[7], Tenken7_TeikeibunActivity.class);
		textTitle[8] = (TextView) findViewById(R.id.TextView_no9);
		createOnseiButton(textTitle[8], Tenken7_TeikeibunActivity.class);
		textTitle[9] = (TextView) findViewById(R.id.TextView_no10);
		createOnseiButton(textTitle[9], Tenken7_TeikeibunActivity.class);


		systemData.format.setKiji(this, systemData);

	}

	/**
	 * Finds which copy button was pressed by scanning buttonCopy, then stores that row's current
	 * view text in strCopy. The model is not changed.
	 */
	public void createCopyButton(Button button) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < buttonCopy.length; i++) {
					if(v.equals(buttonCopy[i])){
						strCopy = textKensinKiji[i].getText().toString();
						break;
					}
				}
			}
		});
	}

	/**
	 * Writes strCopy into the view of the row with the same number. itemKiji only receives it at
	 * the next DataCopy.
	 */
	public void createPasteButton(Button button) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < buttonPaste.length; i++) {
					if(v.equals(buttonPaste[i])){
						textKensinKiji[i].setText(strCopy);
						break;
					}
				}
			}
		});
	}

	/**
	 * For the row whose button was pressed, saves every row into the model, starts cls with
	 * systemData and the row number, and closes this screen. The selection screen later returns
	 * the row number together with the chosen phrase.
	 */
	public void createTeikeibunButton(Button button, final Class<?> cls) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < buttonTeikeibun.length; i++) {
					if(v.equals(buttonTeikeibun[i])){
						// Must come before finish; otherwise text typed into the rows would be
						// lost with this screen's views.
						DataCopy();
						Intent intent = new Intent(getBaseContext(), cls);
						intent.putExtra("data", systemData);
						intent.putExtra("index", i);	//押されたボタンの行番号
						startActivity(intent);
						finish();
					}
				}
			}
		});

	}

	/**
	 * Starts the system speech recognizer with a free-form model and a prompt, then records which
	 * row's view to fill. If no recognizer is installed, startActivityForResult throws before
	 * textViewVoice is set, and the exception is caught, so the click does nothing.
	 */
	public void createOnseiButton(TextView button, final Class<?> cls) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Intent intent = new Intent( RecognizerIntent.ACTION_RECOGNIZE_SPEECH );
					intent.putExtra( RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM );
					// プロンプトの設定
					intent.putExtra( RecognizerIntent.EXTRA_PROMPT, "メッセージをどうぞ" );
					// インテントの発行
					startActivityForResult( intent, REQUEST_CODE );


					// Setting the target after starting the recognizer still works, because the
					// result is delivered later, after this click handler has returned.
					for (int i = 0; i < 10; i++) {
						if(v.equals(textTitle[i])){
							textViewVoice = textKensinKiji[i];
						}
					}
				}catch( ActivityNotFoundException e ) {
				}
			}

		});

	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		// Handles only a successful reply for REQUEST_CODE. A cancelled recognition leaves the row
		// as it was.
		if( requestCode == REQUEST_CODE && resultCode == RESULT_OK ) {
			// 結果から音声認識の結果を取得し、表示します
			ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// setItems takes an array, so the candidates are copied into one. With results [a, b],
			// tapping the second dialog item writes b into textViewVoice.
			String[] resultsString = new String[results.size()];
			for (int i = 0; i < results.size(); i++) {
				resultsString[i] = results.get(i);
			}
			// Final alias so the anonymous dialog listener can read the array.
			final String[] resultsString2 = resultsString;
			AlertDialog dialog = new AlertDialog.Builder(this)
			.setTitle("登録データを選択してください.")
			.setItems(resultsString2, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// 値をセットする処理
					textViewVoice.setText( resultsString2[which] );
				}
			})
			.create();
			dialog.show();


		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void DataCopy() {
		// Copies each row view's text into the matching itemKiji entry. This needs itemKiji to
		// hold at least ten entries; createView has already made them non-null.
		for (int i = 0; i < textKensinKiji.length; i++) {
			systemData.tenkenData.itemKiji[i].text = textKensinKiji[i].getText().toString();
		}
	}

	/**
	 * Loads the saved phrases. If the read returns null, a one-item list with a default phrase is
	 * used instead. An empty list from the read is kept as it is.
	 */
	public void setTeikeibunListData() {
		ArrayList<TeikeibunData> listTeikeibunData = DataManager.readTenkenTeikeibun(this, systemData);
		if(listTeikeibunData == null) {
			listTeikeibunData = new ArrayList<TeikeibunData>();
			listTeikeibunData.add(new TeikeibunData(new Item("異常ありません。"),
					null, null, null));
		}
		systemData.listTenkenTeikeibun = listTeikeibunData;

	}
}
