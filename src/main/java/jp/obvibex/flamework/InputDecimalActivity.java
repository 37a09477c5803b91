/*
 * Numeric keypad screen. onCreate chooses a layout unless a subclass has set one, copies the
 * target field's text into the edit box and routes every button to onClick. onClick edits the
 * box's text as a string and passes any other view on to InputBaseActivity.
 */
package jp.obvibex.flamework;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import jp.obvibex.geppou.R;

/*
 * 数値入力画面（テンキー）
 * BaseActivity.createTextView(mode==1)から起動される。
 * 入力値はInputBaseActivityの登録ボタン処理でtargetTextViewとitem.textへ書き戻す。
 */
public class InputDecimalActivity
	extends InputBaseActivity
 {

	/**
	 * The array index is the digit, so button i appends the character i.
	 */
	static final int[] NUMBER_BUTTON_ID = { R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3,
			R.id.button_4, R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9 };

	Button[] button_number = new Button[10];
	Button button_dot;
	Button button_minus;
	Button button_clear;
	Button button_back;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 継承先（InputDecimalTextActivity）が先にレイアウトを指定した場合はそれを使う
		if (layout == null) {
			setLayout(R.layout.input_decimal_activity_layout);
		}
		super.onCreate(savedInstanceState);
		// The soft keyboard is hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		inputTextEdit = (EditText) findViewById(R.id.edit_decimal_text);
		// テンキーからのみ入力する
		inputTextEdit.setInputType(InputType.TYPE_NULL);
		// Editing starts from the current value of the field being edited.
		inputTextEdit.setText(targetTextView.getText());

		for (int i = 0; i < NUMBER_BUTTON_ID.length; i++) {
			button_number[i] = (Button) findViewById(NUMBER_BUTTON_ID[i]);
			button_number[i].setOnClickListener(this);
		}
		button_dot = (Button) findViewById(R.id.Button_dot);
		button_dot.setOnClickListener(this);
		button_minus = (Button) findViewById(R.id.button_minus);
		button_minus.setOnClickListener(this);
		button_clear = (Button) findViewById(R.id.button_clear);
		button_clear.setOnClickListener(this);
		button_back = (Button) findViewById(R.id.button_back);
		button_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String text = inputTextEdit.getText().toString();
		// Example: with "12" in the box, button 7 makes "127".
		for (int i = 0; i < button_number.length; i++) {
			if (v == button_number[i]) {
				append(text, String.valueOf(i));
				return;
			}
		}
		// The dot is ignored once any dot is present, so "1.5" stays as it is.
		if (v == button_dot) {
			// 小数点は1つまで
			if (!text.contains(".")) {
				append(text, ".");
			}
		} else if (v == button_minus) {
			// 符号を反転する
			inputTextEdit.setText(text.startsWith("-") ? text.substring(1) : "-" + text);
		} else if (v == button_clear) {
			inputTextEdit.setText("");
		} else if (v == button_back) {
			// Deleting from an empty box does nothing.
			if (0 < text.length()) {
				inputTextEdit.setText(text.substring(0, text.length() - 1));
			}
		} else {
			// 登録ボタン：入力値を呼び出し元へ書き戻す
			super.onClick(v);
		}
	}

	// 末尾に追加する（count は目安で、桁数は制限しない）
	private void append(String text, String add) {
		inputTextEdit.setText(text + add);
	}
}
