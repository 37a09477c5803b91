/*
 * Keypad screen with an extra text button. It sets its own layout before the parent's onCreate,
 * whose null-layout check then keeps it. It handles only that button and delegates every other
 * click to the keypad.
 */
package jp.obvibex.flamework;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import jp.obvibex.geppou.R;

/*
 * 数値入力画面（テンキー＋文字入力）
 * BaseActivity.createTextView(mode==5)から起動される。
 * テンキーで数値を入力するほか、文字入力ボタンでキーボードから文字を入力できる。
 */
public class InputDecimalTextActivity
	extends InputDecimalActivity
 {

	Button button_text;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.input_decimal_text_activity_layout);
		super.onCreate(savedInstanceState);

		button_text = (Button) findViewById(R.id.Button_text);
		button_text.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == button_text) {
			// キーボードからの文字入力に切り替える
			inputTextEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			inputTextEdit.requestFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(inputTextEdit, InputMethodManager.SHOW_IMPLICIT);
		} else {
			super.onClick(v);
		}
	}
}
