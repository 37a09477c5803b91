/*
 * Shows the meter-exchange entry screen for current values. It binds eight text views to the
 * fields itemGenzaiKoukan* of systemData.tenkenData, before-exchange and after-exchange for meters
 * 1 to 4. onCreate sets the layout and the inspection flag ahead of the base onCreate, points back
 * navigation at the reading screen, and then creates the views. Only the bound data fields set it
 * apart from the first meter-exchange screen, which uses the same layout and view ids.
 */
package jp.obvibex.geppou;

import android.os.Bundle;
import android.widget.TextView;

import jp.obvibex.flamework.BaseActivity;

public class Tenken4_MeterKoukan2Activity extends BaseActivity {

	/**
	 * Slots 0 to 3 are the before-exchange views and 4 to 7 the after-exchange views, in meter
	 * order 1 to 4.
	 */
	TextView[] textGenzaiMeterKoukan = new TextView[10];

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
	 * Each view id is tied to a matching itemGenzaiKoukan field, so reordering these pairs would
	 * store values under the wrong meter or the wrong side of the exchange.
	 */
	private void createView() {
		textGenzaiMeterKoukan[0] = (TextView) findViewById(R.id.textView_meter_koukan_mae1);
		createTextView(textGenzaiMeterKoukan[0], 1,
				"メーター交換前の①の現在値を入力してください", 15, systemData.tenkenData.itemGenzaiKoukanMae1);
		textGenzaiMeterKoukan[1] = (TextView) findViewById(R.id.textView_meter_koukan_mae2);
		createTextView(textGenzaiMeterKoukan[1], 1,
				"メーター交換前の②の現在値を入力してください", 15, systemData.tenkenData.itemGenzaiKoukanMae2);
		textGenzaiMeterKoukan[2] = (TextView) findViewById(R.id.textView_meter_koukan_mae3);
		createTextView(textGenzaiMeterKoukan[2], 1,
				"メーター交換前の③の現在値を入力してください", 15, systemData.tenkenData.itemGenzaiKoukanMae3);
		textGenzaiMeterKoukan[3] = (TextView) findViewById(R.id.textView_meter_koukan_mae4);
		createTextView(textGenzaiMeterKoukan[3], 1,
				"メーター交換前の④の現在値を入力してください", 15, systemData.tenkenData.itemGenzaiKoukanMae4);
		textGenzaiMeterKoukan[4] = (TextView) findViewById(R.id.textView_meter_koukan_ato1);
		createTextView(textGenzaiMeterKoukan[4], 1,
				"メーター交換後の①の現在値を入力してください", 15, systemData.tenkenData.itemGenzaiKoukanAto1);
		textGenzaiMeterKoukan[5] = (TextView) findViewById(R.id.textView_meter_koukan_ato2);
		createTextView(textGenzaiMeterKoukan[5], 1,
				"メーター交換後の②の現在値を入力してください", 15, systemData.tenkenData.itemGenzaiKoukanAto2);
		textGenzaiMeterKoukan[6] = (TextView) findViewById(R.id.textView_meter_koukan_ato3);
		createTextView(textGenzaiMeterKoukan[6], 1,
				"メーター交換後の③の現在値を入力してください", 15, systemData.tenkenData.itemGenzaiKoukanAto3);
		textGenzaiMeterKoukan[7] = (TextView) findViewById(R.id.textView_meter_koukan_ato4);
		createTextView(textGenzaiMeterKoukan[7], 1,
				"メーター交換後の④の現在値を入力してください", 15, systemData.tenkenData.itemGenzaiKoukanAto4);

	}

	@Override
	public void DataCopy() {
	}
}
