/*
 * Year-month picker screen: it hides the DatePicker's day column and writes the chosen year and
 * month to the target field. When the blank button is pressed it clears the field and item
 * instead.
 */
package jp.obvibex.flamework;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import jp.obvibex.geppou.R;

public class InputDateYMActivity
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
	Button button_blank;
	Button button_minus;
	Button button_dot;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.input_date_ym_activity_layout);
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		titleTextView = (TextView) findViewById(R.id.textView1);
		titleTextView.setText(title);
		
		countTextView = (TextView) findViewById(R.id.textView2);

		inputDatePicker = (DatePicker)findViewById(R.id.datePicker);
		//daySpinner(日選択Spinner)を非表示にする
		int day_id = Resources.getSystem().getIdentifier("day", "id", "android");
		// The day spinner is found through the system resource id named "day" and hidden, leaving
		// only the year and month columns.
		inputDatePicker.findViewById(day_id).setVisibility(View.GONE);

		button_blank = (Button) findViewById(R.id.button_blank);
		button_blank.setOnClickListener(this);	
	}

	@Override
	public void onClick(View view) {
		//下記で年月の選択を取得する(月は０〜)
		String ymd = String.valueOf(inputDatePicker.getYear()) + "年" + String.format("%02d", inputDatePicker.getMonth() + 1) + "月";
		targetTextView.setText(ymd);
		//未入力対応
		if(view == button_blank){
			targetTextView.setText("");
			if(item != null){
				item.text = "";
			}
		}
		// For the settei button, item.text takes whatever the field holds at this point.
		super.onClick(view);
		finish();
	}

}
