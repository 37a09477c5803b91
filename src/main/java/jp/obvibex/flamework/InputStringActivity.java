/*
 * Free-text edit screen: it loads the target field into an EditText, shows the character count
 * held in the static count, and stores the text through the base class on settei. Started with the
 * picture-list extras, it also saves the text as that picture entry's comment. It then reopens
 * Tenken10_Picture1Activity with the data, the entry number and both scroll values.
 */
package jp.obvibex.flamework;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Tenken10_Picture1Activity;

public class InputStringActivity
	extends InputBaseActivity
 {

	//Tenken10_Picture1Activity呼出時追加
	public static int position = -1;
	public static int scrollpos = -1;
	public static int scrolly = -1;
	public static Object object;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.input_string_activity_layout);
		super.onCreate(savedInstanceState);
		
		countTextView = (TextView) findViewById(R.id.textView2);
		countTextView.setText("入力文字数:" + count.toString() + "文字");
		
		inputTextEdit = (EditText) findViewById(R.id.editText);
		inputTextEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		inputTextEdit.setText(targetTextView.getText());
		
		// 呼び出し元から　tenken10 なら追加情報有り
		Intent intent = this.getIntent();
		if(intent != null){
			// Without the extra the caller is not the picture list, so position goes back to -1.
			position = intent.getIntExtra("tenkenPictureDataNo", -1);
			// Unlike position, the scroll values keep their previous static values when the extras
			// are missing.
			scrollpos = intent.getIntExtra("tenkenPictureScrollpos", scrollpos);
			scrolly = intent.getIntExtra("tenkenPictureScrolly", scrolly);
		}
		
		//エディタアクションのログ出力
		inputTextEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				Log.d("onEditorAction", "actionId = " + actionId + " event = " + (event == null ? "null" : event));
				return false;
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		//Tenken10_Picture1Activityから遷移してきたときの処理
		if (position != -1) {
			// position indexes listTenkenPictureData; resetEditedFlag runs before the picture
			// screen is restarted with systemData, position and both scroll values.
			systemData.tenkenData.listTenkenPictureData.get(position).setComment(inputTextEdit.getText().toString());
			resetEditedFlag();
			Intent intent = new Intent(getBaseContext(), Tenken10_Picture1Activity.class);
			intent.putExtra("data", systemData);
			intent.putExtra("tenkenPictureDataNo", position);
			intent.putExtra("tenkenPictureScrollpos", scrollpos);
			intent.putExtra("tenkenPictureScrolly", scrolly);
			startActivity(intent);
			finish();
		}
		// This still runs after that branch, so for the settei button the target field and item
		// receive the text as well.
		super.onClick(v);
	}
	
    @Override
    public void onStop(){
       super.onStop();
    }
	
}
