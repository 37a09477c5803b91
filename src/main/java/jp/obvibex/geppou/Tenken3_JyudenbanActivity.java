/*
 * Builds the inspection screen for the high-voltage receiving panel. It binds eight text views
 * through createTextView to fields of systemData.tenkenData: voltages R-S, S-T and T-R, currents
 * R, S and T, energy, and power factor. It also sets up a "no panel" checkbox that shows or hides
 * a message view. Both the initial setup and the click listener read and write the flag
 * tenkenData.checkJyudenbanNasi.
 */
package jp.obvibex.geppou;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import jp.obvibex.flamework.BaseActivity;

public class Tenken3_JyudenbanActivity extends BaseActivity {

	TextView textTenkenJyudenbanRikiritu;
	TextView textTenkenJyudenbanDenryoku;
	TextView textTenkenJyudenbanDenryuT;
	TextView textTenkenJyudenbanDenryuS;
	TextView textTenkenJyudenbanDenryuR;
	TextView textTenkenJyudenbanDenatuTR;
	TextView textTenkenJyudenbanDenatuST;
	TextView textTenkenJyudenbanDenatuRS;
	/**
	 * The checked state mirrors tenkenData.checkJyudenbanNasi, and the click handler flips that
	 * flag rather than reading the box's own state.
	 */
	CheckBox checkTenkenJyudenbanNasi;
	/**
	 * The message view is visible only while the no-panel flag is set; otherwise it is GONE, so it
	 * takes no layout space.
	 */
	TextView textTenkenJyudenbanNasi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout and the inspection flag are set before super.onCreate, so they are already in
		// place when the base class's onCreate runs.
		setLayout(R.layout.tenken_kouatujyudenban_activity_layout);

		setFlagTenken();

		super.onCreate(savedInstanceState);

		// Back navigation from this screen goes to the inspection menu.
		backActivity = Tenken0_MenuActivity.class;

		setTitle(systemData);

		createView();

		setFinishFlag();
	}
 
	private void createView() {
		textTenkenJyudenbanDenatuRS = (TextView) findViewById(R.id.textView_denatu_rs);
		createTextView(textTenkenJyudenbanDenatuRS, 5,
				"高圧受電盤電圧R-S値を入力してください", 15, systemData.tenkenData.itemDenatuRS);
		textTenkenJyudenbanDenatuST = (TextView) findViewById(R.id.textView_denatu_st);
		createTextView(textTenkenJyudenbanDenatuST, 5,
				"高圧受電盤電圧S-T値を入力してください", 15, systemData.tenkenData.itemDenatuST);
		textTenkenJyudenbanDenatuTR = (TextView) findViewById(R.id.textView_denatu_tr);
		createTextView(textTenkenJyudenbanDenatuTR, 5,
				"高圧受電盤電圧T-R値を入力してください", 15, systemData.tenkenData.itemDenatuTR);
		textTenkenJyudenbanDenryuR = (TextView) findViewById(R.id.textView_denryu_r);
		createTextView(textTenkenJyudenbanDenryuR, 5,
				"高圧受電盤電流R値を入力してください", 15, systemData.tenkenData.itemDenryuR);
		textTenkenJyudenbanDenryuS = (TextView) findViewById(R.id.textView_denryu_s);
		createTextView(textTenkenJyudenbanDenryuS, 5,
				"高圧受電盤電流S値を入力してください", 15, systemData.tenkenData.itemDenryuS);
		textTenkenJyudenbanDenryuT = (TextView) findViewById(R.id.textView_denryu_t);
		createTextView(textTenkenJyudenbanDenryuT, 5,
				"高圧受電盤電流T値を入力してください", 15, systemData.tenkenData.itemDenryuT);
		textTenkenJyudenbanDenryoku = (TextView) findViewById(R.id.textView_denryoku);
		createTextView(textTenkenJyudenbanDenryoku, 5,
				"高圧受電盤電力量値を入力してください", 15, systemData.tenkenData.itemDenryoku);
		textTenkenJyudenbanRikiritu = (TextView) findViewById(R.id.textview_jyudenban_rikiritu);
		createTextView(textTenkenJyudenbanRikiritu, 5,
				"高圧受電盤力率を入力してください", 15, systemData.tenkenData.itemRikiritu);
		// The listener uses textTenkenJyudenbanNasi, which is assigned a few lines below, before
		// any click can reach the handler.
		checkTenkenJyudenbanNasi = (CheckBox) findViewById(R.id.checkBox_nasi);
		createCheckbox(checkTenkenJyudenbanNasi);

		textTenkenJyudenbanNasi = (TextView) findViewById(R.id.textview_jyudenban_nasi);
		// Unlike the measurement fields, this view passes 0 as its second argument and is bound to
		// the free-text message item itemJyudenbanNasi.
		createTextView(textTenkenJyudenbanNasi, 0,
				"高圧受電盤がない場合のメッセージ内容を入力して下さい", 15, systemData.tenkenData.itemJyudenbanNasi);

		// Restores the saved flag into the box and sets the message visibility to match, so a
		// reopened screen shows the state the listener last left.
		checkTenkenJyudenbanNasi.setChecked(systemData.tenkenData.checkJyudenbanNasi);
		if (systemData.tenkenData.checkJyudenbanNasi) {
			textTenkenJyudenbanNasi.setVisibility(View.VISIBLE);
		} else {
			textTenkenJyudenbanNasi.setVisibility(View.GONE);
		}
	}

	@Override
	public void DataCopy(){

	}

	/**
	 * Treats tenkenData.checkJyudenbanNasi as the source of truth. Each click inverts the flag and
	 * then forces the box to the new value, so the stored flag and the box stay in step.
	 */
	public void createCheckbox(final CheckBox checkBox) {
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.equals(checkBox)) {
					systemData.tenkenData.checkJyudenbanNasi = !systemData.tenkenData.checkJyudenbanNasi;
					checkBox.setChecked(systemData.tenkenData.checkJyudenbanNasi);

					if (systemData.tenkenData.checkJyudenbanNasi) {
						// Fill in a default message when none has been entered yet
						if (textTenkenJyudenbanNasi.getText().equals("")) {
							// The view and the stored item get the same default text, so what is
							// shown and what is saved agree.
							textTenkenJyudenbanNasi.setText("高圧受電盤なし");
							systemData.tenkenData.itemJyudenbanNasi.text = "高圧受電盤なし";
						}
						textTenkenJyudenbanNasi.setVisibility(View.VISIBLE);
					} else {
						textTenkenJyudenbanNasi.setVisibility(View.GONE);
					}
				}
			}
		});
	}

}
