/*
 * Date picker screen on top of the base edit screen: it preloads the picker from item's text and,
 * on a click, writes the chosen date back in the 年/月/日 form before the base class stores it in
 * item.
 */
package jp.obvibex.flamework;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.R;

public class InputDateActivity
	extends InputBaseActivity
 {

	DatePicker inputDatePicker;
	
	Button button_0;
	Button button_1;
	Button button_2;
	Button button_3;
	Button button_4;
	Button button_5;
	Button button_6;
	Button button_7;
	Button button_8;
	Button button_9;
	Button button_clear;
	Button button_back;
	Button button_dot;
	Button button_minus;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.input_date_activity_layout);
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		titleTextView = (TextView) findViewById(R.id.textView1);
		titleTextView.setText(title);
		
		countTextView = (TextView) findViewById(R.id.textView2);

		inputDatePicker = (DatePicker)findViewById(R.id.datePicker);
		if (!DataManager.isEmpty(item)) {
			// Text shaped like Y年MM月DD日 splits into Y, MM and DD日; the day drops its 日, and the
			// month is lowered by one because DatePicker months start at zero. Any other shape
			// leaves the picker at its default.
			String[] strDate = item.text.split("年|月");
			if (strDate.length == 3) {
				Integer currentYear = Common.toInteger(strDate[0]);
				Integer currentMonth = Common.toInteger(strDate[1]) - 1;
				Integer currentDay = Common.toInteger(strDate[2].replace("日", ""));
				inputDatePicker.updateDate(currentYear, currentMonth, currentDay);
			}
		}

	}

	@Override
	public void onClick(View view) {
		//下記で年月日の選択を取得する(月は０〜)
		String ymd = String.format("%d年%02d月%02d日",
				(Object)inputDatePicker.getYear(),
				(Object)(inputDatePicker.getMonth() + 1),
				(Object)inputDatePicker.getDayOfMonth());
		targetTextView.setText(ymd);
		super.onClick(view);
		// For a view other than the settei button super.onClick does nothing, so this finish still
		// closes the screen.
		finish();
	}

}
