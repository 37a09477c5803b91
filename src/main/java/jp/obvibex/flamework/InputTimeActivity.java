/*
 * 24-hour time picker screen: it preloads the picker from item text in the HH時MM分 form and writes
 * the picked time back in that same form.
 */
package jp.obvibex.flamework;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.TimePicker;

import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.R;

public class InputTimeActivity
	extends InputBaseActivity
 {

	TimePicker inputTimePicker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.input_time_activity_layout);
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		titleTextView = (TextView) findViewById(R.id.textView1);
		titleTextView.setText(title);
		
		countTextView = (TextView) findViewById(R.id.textView2);

		inputTimePicker = (TimePicker) findViewById(R.id.timePicker);
		inputTimePicker.setIs24HourView(true);
		if (!DataManager.isEmpty(item)) {
			// Text such as "9時05分" splits on 時 into "9" and "05分"; dropping 分 gives hour 9 and
			// minute 5. Any other shape leaves the picker unchanged.
			String[] strTime = item.text.split("時");
			if (strTime.length == 2) {
				Integer currentHour = Common.toInteger(strTime[0]);
				Integer currentMinute = Common.toInteger(strTime[1].replace("分", ""));
				inputTimePicker.setCurrentHour(currentHour);
				inputTimePicker.setCurrentMinute(currentMinute);
			}
		}

	}

	@Override
	public void onClick(View view) {
		//下記で時刻の選択を取得する(時は０〜、分は０〜)
		int hour = inputTimePicker.getCurrentHour();
		int minute = inputTimePicker.getCurrentMinute();
		// Both parts are zero-padded, so hour 9 and minute 5 are written as "09時05分".
		String ymd = String.valueOf(String.format("%02d", hour)) + "時" + String.format("%02d", minute) + "分";
		targetTextView.setText(ymd);
		
		super.onClick(view);
		// Any view other than settei is ignored by super.onClick, so this finish is what closes
		// the screen then.
		finish();
	}

}
