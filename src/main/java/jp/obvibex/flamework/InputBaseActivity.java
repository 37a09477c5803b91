/*
 * Base screen for editing one value through shared static fields: title, targetTextView and item
 * must be set before it starts. Its settei button copies the EditText into targetTextView, but
 * only if a subclass has set inputTextEdit. It then writes the field's text into item, creating
 * item when null, and finishes.
 */
package jp.obvibex.flamework;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import jp.obvibex.geppou.R;

public class InputBaseActivity extends BaseActivity implements View.OnClickListener{
	public static String title;
	public static TextView targetTextView;
	public static Item item;
	
	public static Integer count;
	public static String data;
	//点検日
	public static String tenkenDate;
	
	TextView titleTextView;
	TextView countTextView;
	
	EditText inputTextEdit = null;
	
	Button buttonSettei;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		titleTextView = (TextView) findViewById(R.id.textView1);
		titleTextView.setText(title);
		
		//未入力項目の場合を考慮して元データ不要のはず
		if(item != null){
			data = item.text;
		}
		
		buttonSettei = (Button) findViewById(R.id.button_settei);
		buttonSettei.setOnClickListener(this);
		
		setFinishFlag();
	}

	@Override
	public void onClick(View v) {
		if(v.equals(buttonSettei)){
			if(inputTextEdit != null){
				targetTextView.setText(inputTextEdit.getText());
			}
			//未入力項目の場合
			if(item == null){
				item = new Item();
			}
			// Reading targetTextView here means picker subclasses, which write that field
			// themselves before calling this, get their value stored too.
			item.text = targetTextView.getText().toString();
			//呼び出し元へ戻る
			this.finish();
		}
	}
	
	@Override
	public void OnClick_BackButton() {
		//呼び出し元へ戻る
		this.finish();
	}

	
}
