/*
 * Shows the meter-exchange entry screen for reading values. It binds eight text views to the
 * fields itemKensinKoukan* of systemData.tenkenData, before-exchange and after-exchange for meters
 * 1 to 4. onCreate sets the layout and the inspection flag ahead of the base onCreate, points back
 * navigation at the reading screen, and then creates the views. It uses the same layout and view
 * ids as the second meter-exchange screen but stores into a different set of fields.
 */
package jp.obvibex.geppou;

import android.os.Bundle;
import android.widget.TextView;

import jp.obvibex.flamework.BaseActivity;

public class Tenken4_MeterKoukan1Activity extends BaseActivity {

	/**
	 * Indices 0 to 3 hold the before-exchange views and 4 to 7 the after-exchange views, in meter
	 * order 1 to 4.
	 */
	TextView[] textKensinMeterKoukan = new TextView[10];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.tenken_meter_koukan_activity_layout);

		setFlagTenken();

		super.onCreate(savedInstanceState);

		backActivity = Tenken4_KensinActivity.class;

		setTitle(systemData);

		createView();

		setFinishFlag();
	}

	/**
	 * Each view id is paired with its own tenkenData item, so swapping an id or an item here would
	 * store a value under the wrong meter.
	 */
	private void createView() {
		textKensinMeterKoukan[0] = (TextView) findViewById(R.id.textView_meter_koukan_mae1);
		createTextView(textKensinMeterKoukan[0], 1,
				"メーター交換前の①の現在値を入力してください", 15, systemData.tenkenData.itemKensinKoukanMae1);
		textKensinMeterKoukan[1] = (TextView) findViewById(R.id.textView_meter_koukan_mae2);
		createTextView(textKensinMeterKoukan[1], 1,
				"メーター交換前の②の現在値を入力してください", 15, systemData.tenkenData.itemKensinKoukanMae2);
		textKensinMeterKoukan[2] = (TextView) findViewById(R.id.textView_meter_koukan_mae3);
		createTextView(textKensinMeterKoukan[2], 1,
				"メーター交換前の③の現在値を入力してください", 15, systemData.tenkenData.itemKensinKoukanMae3);
		textKensinMeterKoukan[3] = (TextView) findViewById(R.id.textView_meter_koukan_mae4);
		createTextView(textKensinMeterKoukan[3], 1,
				"メーター交換前の④の現在値を入力してください", 15, systemData.tenkenData.itemKensinKoukanMae4);
		textKensinMeterKoukan[4] = (TextView) findViewById(R.id.textView_meter_koukan_ato1);
		createTextView(textKensinMeterKoukan[4], 1,
				"メーター交換後の①の現在値を入力してください", 15, systemData.tenkenData.itemKensinKoukanAto1);
		textKensinMeterKoukan[5] = (TextView) findViewById(R.id.textView_meter_koukan_ato2);
		createTextView(textKensinMeterKoukan[5], 1,
				"メーター交換後の②の現在値を入力してください", 15, systemData.tenkenData.itemKensinKoukanAto2);
		textKensinMeterKoukan[6] = (TextView) findViewById(R.id.textView_meter_koukan_ato3);
		createTextView(textKensinMeterKoukan[6], 1,
				"メーター交換後の③の現在値を入力してください", 15, systemData.tenkenData.itemKensinKoukanAto3);
		textKensinMeterKoukan[7] = (TextView) findViewById(R.id.textView_meter_koukan_ato4);
		createTextView(textKensinMeterKoukan[7], 1,
				"メーター交換後の④の現在値を入力してください", 15, systemData.tenkenData.itemKensinKoukanAto4);

	}

	@Override
	public void DataCopy() {
	}
}
