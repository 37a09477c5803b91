/*
 * Settings screen. createView copies each value from systemData.settei into a widget, and DataCopy
 * reads the widgets back into the same settei fields. OnClick_TourokuButton saves them and leaves
 * for backActivity. The billing checkbox only reflects Common.getBillingCheck. The data-convert
 * and SD-card buttons act at once, independent of the register button.
 */
package jp.obvibex.Billing;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.System_WarekiActivity;
import jp.obvibex.geppou.settei.KakusyuSetteiActivity;

/**
 * システム設定画面(課金状態・和暦・各種設定・旧データ変換・SDカード出力).
 * 課金の購入はストア(ホスト側)の画面で、ここからは行えない。状態を表示するだけ。
 */
public class GeppouBillingCatalog extends BaseActivity {

	/**
	 * Kept as fields so DataCopy can read the widgets that createView filled.
	 */
	RadioGroup radioWizard, radioRikiritu, radioGraph;
	Spinner spinnerKon, spinnerZen, spinnerZennen;
	TextView marginLeft, marginRight, marginTop, marginBottom;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Layout and the inspection flag are set before super.onCreate, so they are already in
		// place when BaseActivity's onCreate runs.
		setLayout(R.layout.system_settei_activity_layout);
		setFlagTenken();
		super.onCreate(savedInstanceState);
		// Assigned after super.onCreate; OnClick_TourokuButton navigates here after saving.
		backActivity = KakusyuSetteiActivity.class;
		createView();
		setFinishFlag();
	}

	private void createView() {
		// 課金状態(表示のみ)
		CheckBox billing = (CheckBox) findViewById(R.id.geppou_billing_checkbox);
		// Result 1 (purchase confirmed too long ago but within the error limit) still shows as
		// paid; only 2 shows unpaid.
		boolean paid = Common.getBillingCheck(this) != 2;
		billing.setChecked(paid);
		billing.setText(getString(paid ? R.string.system_billing_paid : R.string.system_billing_unpaid));

		createButton((Button) findViewById(R.id.button_wareki), System_WarekiActivity.class);

		radioWizard = (RadioGroup) findViewById(R.id.radiogroup_wizard);
		// A true flag selects the normal button and false the wizard button; DataCopy reverses
		// this mapping.
		radioWizard.check(systemData.settei.flagJigyousyoSetteiNomal ? R.id.radiobutton_nomal : R.id.radiobutton_wizard);
		radioRikiritu = (RadioGroup) findViewById(R.id.radiogroup_rikiritu);
		radioRikiritu.check(systemData.settei.flagRikirituSettei ? R.id.radiobutton_rikiritu_auto : R.id.radiobutton_rikiritu_cyokusetu);
		radioGraph = (RadioGroup) findViewById(R.id.radiogroup_kakugetugraph);
		radioGraph.check(systemData.settei.flagKakugetugraphSettei ? R.id.radiobutton_kakugetugraph_on : R.id.radiobutton_kakugetugraph_off);

		// 印刷データの文字色
		spinnerKon = initColorSpinners(R.id.spinner_data_kon_text);
		spinnerKon.setSelection(setColorSpinnerData(systemData.settei.colorKonText, 0));
		spinnerZen = initColorSpinners(R.id.Spinner_data_zen_text);
		spinnerZen.setSelection(setColorSpinnerData(systemData.settei.colorZenText, 0));
		spinnerZennen = initColorSpinners(R.id.Spinner_data_zennen_text);
		spinnerZennen.setSelection(setColorSpinnerData(systemData.settei.colorZennenText, 0));

		// 印刷余白
		marginLeft = (TextView) findViewById(R.id.textView_print_margin_left);
		// Mode 1 opens InputDecimalActivity for this field, seeded with the stored margin through
		// the Item.
		createTextView(marginLeft, 1, "余白左を入力してください。", 5, new Item(systemData.settei.textPrintMarginLeft));
		marginRight = (TextView) findViewById(R.id.textView_print_margin_right);
		createTextView(marginRight, 1, "余白右を入力してください。", 5, new Item(systemData.settei.textPrintMarginRight));
		marginTop = (TextView) findViewById(R.id.textView_print_margin_top);
		createTextView(marginTop, 1, "余白上を入力してください。", 5, new Item(systemData.settei.textPrintMarginTop));
		marginBottom = (TextView) findViewById(R.id.textView_print_margin_bottom);
		createTextView(marginBottom, 1, "余白下を入力してください。", 5, new Item(systemData.settei.textPrintMarginBottom));

		// 旧バージョンのデータ変換
		findViewById(R.id.system_dataconvert).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The conversion runs on the UI thread before the dialog is built, so the done
				// message appears only after setupOldVersionData returns. Values edited on this
				// screen are not saved by this button.
				DataManager.setupOldVersionData(GeppouBillingCatalog.this);
				setWorningDialog(getString(R.string.system_dataconvert_done));
				wornigDialog.ShowDialog().show();
			}
		});
		// SDカードへ出力
		findViewById(R.id.output_sdcard).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Same pattern as the conversion button: the export finishes before the message
				// dialog is shown.
				DataManager.writeToSDCard(GeppouBillingCatalog.this);
				setWorningDialog(getString(R.string.system_output_sdcard_done));
				wornigDialog.ShowDialog().show();
			}
		});
	}

	@Override
	public void DataCopy() {
		// Each flag is true only when its matching button is checked. If a group has no selection,
		// getCheckedRadioButtonId returns -1 and the flag becomes false.
		systemData.settei.flagJigyousyoSetteiNomal = radioWizard.getCheckedRadioButtonId() == R.id.radiobutton_nomal;
		systemData.settei.flagRikirituSettei = radioRikiritu.getCheckedRadioButtonId() == R.id.radiobutton_rikiritu_auto;
		systemData.settei.flagKakugetugraphSettei = radioGraph.getCheckedRadioButtonId() == R.id.radiobutton_kakugetugraph_on;
		// The selected item's display text is stored as the color name, which is what
		// Data.Common.selectColor later matches, e.g. "青色".
		systemData.settei.colorKonText = spinnerKon.getSelectedItem().toString();
		systemData.settei.colorZenText = spinnerZen.getSelectedItem().toString();
		systemData.settei.colorZennenText = spinnerZennen.getSelectedItem().toString();
		// Margins are stored as the raw text shown, without numeric validation here.
		systemData.settei.textPrintMarginLeft = marginLeft.getText().toString();
		systemData.settei.textPrintMarginRight = marginRight.getText().toString();
		systemData.settei.textPrintMarginTop = marginTop.getText().toString();
		systemData.settei.textPrintMarginBottom = marginBottom.getText().toString();
	}

	@Override
	public void OnClick_TourokuButton() {
		// DataCopy must run before writeSettei, otherwise the values loaded at creation would be
		// written instead of the edited ones.
		DataCopy();
		DataManager.writeSettei(this, systemData.settei);
		moveTargetActivity(backActivity);
	}
}
