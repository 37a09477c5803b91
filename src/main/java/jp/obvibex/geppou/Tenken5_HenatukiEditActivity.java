/*
 * Edits one transformer entry of the inspection data held in systemData. onCreate picks the entry
 * to edit, createView fills the screen from it, and the register button writes it back into the
 * list. When systemData.mode is nonzero, the entry at systemData.positionHenatuki is edited in
 * place; when it is zero, a fresh entry is built and later inserted at that position. The two unit
 * spinners get their item lists and default values before any field is bound. The ika checkbox
 * hides or shows the N and T current inputs both at startup and on each click, so boolIka and the
 * visibility stay in step.
 */
package jp.obvibex.geppou;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.HenatukiData;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.ryokin.RyokinManager;

public class Tenken5_HenatukiEditActivity extends BaseActivity  {

	static int position = 0;

	int mode = 0;
	TextView textTenkenHenatukiMei;
	TextView textTenkenHenatukiSou;
	TextView textTenkenHenatukiYouryou;
	TextView textTenkenHenatukiYouryouTani;
	TextView textTenkenHenatukiDenatu1;

	TextView textTenkenHenatukiDenatu;
	TextView textTenkenHenatukiDenatuRS;
	TextView textTenkenHenatukiDenatuST;
	TextView textTenkenHenatukiDenatuTR;
	TextView textTenkenHenatukiDenryuR;
	TextView textTenkenHenatukiDenryuN;
	TextView textTenkenHenatukiDenryuT;
	TextView textTenkenHenatukiDenryuOndo;
	TextView textTenkenHenatukiIg1;
	TextView textTenkenHenatukiIg;
	TextView textTenkenHenatukiTeikaku;

	TextView textTenkenHenatukiDenryuTaniR;
	Spinner spinnerTenkenHenatukiDenryuTaniN;
	TextView textTenkenHenatukiDenryuTaniT;

	Spinner spinnerTenkenHenatukiDenatuKigou;

	CheckBox checkBoxIka;

	/**
	 * Spinner item lists; a saved unit is matched against these strings by index, so the order
	 * here decides which row each stored value selects.
	 */
	String[] DenryokuTani = { "S", "N" };
	String[] DenauTani = { "/", "-" };

	ArrayList<HenatukiData> listHenatuki;
	ListView listView;
	ArrayList<JigyousyoData> list;

	/**
	 * In edit mode this is the object stored in systemData.tenkenData.henatukiData, fetched with
	 * get, not a copy.
	 */
	HenatukiData henatukiData;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Layout and the inspection flag are set before super.onCreate, so they are already in
		// place when the base class's onCreate runs.
		setLayout(R.layout.tenken_henatuki_activity_layout);
		setFlagTenken();
		super.onCreate(savedInstanceState);

		backActivity = Tenken5_HenatukiListActivity.class;
		setTitle(systemData);

		// Mode 0 means add; the list screen sets 99 when an existing row is tapped. Any nonzero
		// mode reads the entry at positionHenatuki, which must therefore be a valid index into the
		// list.
		if (systemData.mode != 0) {
			henatukiData = systemData.tenkenData.henatukiData.get(systemData.positionHenatuki);
		} else {
			// A new entry starts with only a default name item; the other three constructor
			// arguments are null.
			henatukiData = new HenatukiData(new Item("動力電灯第1バンク"), null, null, null);
		}

		createView();

		// Called only after createView, so every view field it may read is already assigned.
		systemData.format.HenatukiActivity(this);
		setFinishFlag();

	}

	private void createView() {

		// Both spinner setups run before their createSpinner calls because they assign the spinner
		// fields that createSpinner receives and fill in the default unit items ("S" and "/") when
		// those are null; swapping the order would hand createSpinner a null spinner.
		setDenryokugiasyaSpinnerItem();

		setDenatuSpinnerItem();

		HenatukiData.nullCheck(henatukiData);

		textTenkenHenatukiMei = (TextView) findViewById(R.id.textView_henatukimei);
		createTextView(
				textTenkenHenatukiMei,
				0,
				"変圧器名を入力してください",
				10,
				henatukiData.itemHenatukiMei);

		textTenkenHenatukiSou = (TextView) findViewById(R.id.textView_henatuki_sou);
		createTextView(
				textTenkenHenatukiSou,
				1,
				"変圧器の相を入力してください",
				15,
				henatukiData.itemHenatukiSou);

		textTenkenHenatukiYouryou = (TextView) findViewById(R.id.TextView_henatuki_youryou);
		createTextView(
				textTenkenHenatukiYouryou,
				1,
				"変圧器の容量(KVA)を入力してください",
				15,
				henatukiData.itemHenatukikVA);

		textTenkenHenatukiYouryouTani = (TextView) findViewById(R.id.TextView_henatuki_youryou_tani);
		createTextView(
				textTenkenHenatukiYouryouTani,
				0,
				"変圧器の容量(KVA)の単位を入力してください",
				15,
				henatukiData.itemHenatukikVA_Tani);

		textTenkenHenatukiDenatu1 = (TextView) findViewById(R.id.textView_henatuki_denatu1);
		createTextView(
				textTenkenHenatukiDenatu1,
				5,
				"変圧器の電圧(V)を入力してください",
				15,
				henatukiData.itemHenatukiDenatu1);

		textTenkenHenatukiDenatu = (TextView) findViewById(R.id.textView_henatuki_denatu);
		createTextView(
				textTenkenHenatukiDenatu,
				5,
				"変圧器の電圧(V)を入力してください",
				15,
				henatukiData.itemHenatukiDenatu);

		textTenkenHenatukiDenatuRS = (TextView) findViewById(R.id.textView_henatuki_denatuRS);
		createTextView(
				textTenkenHenatukiDenatuRS,
				5,
				"変圧器RSの電圧(V)を入力してください",
				15,
				henatukiData.itemHenatukiDenatuRS);

		textTenkenHenatukiDenatuST = (TextView) findViewById(R.id.textView_henatuki_denatuST);
		createTextView(
				textTenkenHenatukiDenatuST,
				5,
				"変圧器STの電圧(V)を入力してください",
				15,
				henatukiData.itemHenatukiDenatuST);

		textTenkenHenatukiDenatuTR = (TextView) findViewById(R.id.textView_henatuki_denatuTR);
		createTextView(
				textTenkenHenatukiDenatuTR,
				5,
				"変圧器TRの電圧(V)を入力してください",
				15,
				henatukiData.itemHenatukiDenatuTR);

		textTenkenHenatukiDenryuR = (TextView) findViewById(R.id.textView_henatuki_denryu_r);
		createTextView(
				textTenkenHenatukiDenryuR,
				5,
				"変圧器の電流(R)を入力してください",
				15,
				henatukiData.itemHenatukiDenryuR);

		// The on-screen N current is stored in itemHenatukiDenryuS, beside
		// itemHenatukiDenryuS_Tani, which the N unit spinner edits.
		textTenkenHenatukiDenryuN = (TextView) findViewById(R.id.textView_henatuki_denryu_n);
		createTextView(
				textTenkenHenatukiDenryuN,
				5,
				"変圧器の電流(N)を入力してください",
				15,
				henatukiData.itemHenatukiDenryuS);

		textTenkenHenatukiDenryuT = (TextView) findViewById(R.id.textView_henatuki_denryu_t);
		createTextView(
				textTenkenHenatukiDenryuT,
				5,
				"変圧器の電流(T)を入力してください",
				15,
				henatukiData.itemHenatukiDenryuT);

		textTenkenHenatukiDenryuOndo = (TextView) findViewById(R.id.textView_henatuki_ondo);
		createTextView(
				textTenkenHenatukiDenryuOndo,
				1,
				"変圧器の温度を入力してください",
				15,
				henatukiData.itemHenatukiOndo);

		textTenkenHenatukiIg1 = (TextView) findViewById(R.id.textView_henatuki_ig1);
		createTextView(
				textTenkenHenatukiIg1,
				5,
				"変圧器のIgを入力してください",
				15,
				henatukiData.itemHenatukiIg1);

		textTenkenHenatukiIg = (TextView) findViewById(R.id.textView_henatuki_ig);
		createTextView(
				textTenkenHenatukiIg,
				5,
				"変圧器のIgを入力してください",
				15,
				henatukiData.itemHenatukiIg);

		textTenkenHenatukiTeikaku = (TextView) findViewById(R.id.textView_henatuki_teikaku);
		createTextView(
				textTenkenHenatukiTeikaku,
				5,
				"変圧器の定格電流を入力してください",
				15,
				henatukiData.itemHenatukiTeikaku);

		// These two unit labels are only looked up, not bound to data; they are held so the ika
		// checkbox can hide them.
		textTenkenHenatukiDenryuTaniR = (TextView) findViewById(R.id.TextView_denryu_r);
		textTenkenHenatukiDenryuTaniT = (TextView) findViewById(R.id.TextView_denryu_t);



		// The index passed is the position of the saved symbol in DenauTani, e.g. "-" selects row
		// 1; an unknown value falls back to row 0.
		createSpinner(spinnerTenkenHenatukiDenatuKigou,
				henatukiData.itemHenatukiDenatu_Tani,
				getDenatuTaniSpinnerIndex(DenauTani, henatukiData.itemHenatukiDenatu_Tani));

		createSpinner(spinnerTenkenHenatukiDenryuTaniN,
				henatukiData.itemHenatukiDenryuS_Tani,
				getDenryokuTaniNSpinnerIndex(DenryokuTani, henatukiData.itemHenatukiDenryuS_Tani));

		checkBoxIka = (CheckBox) findViewById(R.id.checkBox_ika);
		createCheckbox(checkBoxIka, henatukiData);
		// Restores the screen to match the saved boolIka, because the click listener only reacts
		// to later taps; without this a saved entry would open with every current field shown. The
		// R current field itself stays visible in both states.
		if (henatukiData.boolIka) {
			textTenkenHenatukiDenryuN.setVisibility(View.GONE);
			textTenkenHenatukiDenryuT.setVisibility(View.GONE);
			textTenkenHenatukiDenryuTaniR.setVisibility(View.GONE);
			spinnerTenkenHenatukiDenryuTaniN.setVisibility(View.GONE);
			textTenkenHenatukiDenryuTaniT.setVisibility(View.GONE);
			checkBoxIka.setChecked(true);
		} else {
			textTenkenHenatukiDenryuN.setVisibility(View.VISIBLE);
			textTenkenHenatukiDenryuT.setVisibility(View.VISIBLE);
			textTenkenHenatukiDenryuTaniR.setVisibility(View.VISIBLE);
			spinnerTenkenHenatukiDenryuTaniN.setVisibility(View.VISIBLE);
			textTenkenHenatukiDenryuTaniT.setVisibility(View.VISIBLE);
			checkBoxIka.setChecked(false);
		}
	}

	@Override
	public void OnClick_TourokuButton(){
		// Edit mode replaces the entry: remove then add at the same index keeps the list's order
		// and size. Add mode inserts at positionHenatuki and shifts later entries down; e.g. with
		// 3 entries and position 1, the new one becomes index 1 and the old index 1 moves to 2.
		if(systemData.mode != 0){
			systemData.tenkenData.henatukiData.remove(systemData.positionHenatuki);
			systemData.tenkenData.henatukiData.add(systemData.positionHenatuki,
					henatukiData);
		}else{
			systemData.tenkenData.henatukiData.add(systemData.positionHenatuki,
					henatukiData);
		}
		// The entry is stored before the base handler runs, so whatever it does next sees the
		// updated list.
		super.OnClick_TourokuButton();
	}

	/**
	 * Keeps the shared boolIka in step with the checkbox on every click and toggles the same five
	 * views that createView handles. isChecked is read inside onClick, after the toggle, so it
	 * already holds the new state.
	 */
	public void createCheckbox(final CheckBox checkBox, final HenatukiData henatukiData) {
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.equals(checkBox)) {
					henatukiData.boolIka = checkBox.isChecked();
					if (checkBox.isChecked()) {
						textTenkenHenatukiDenryuN.setVisibility(View.GONE);
						textTenkenHenatukiDenryuT.setVisibility(View.GONE);
						textTenkenHenatukiDenryuTaniR.setVisibility(View.GONE);
						spinnerTenkenHenatukiDenryuTaniN
								.setVisibility(View.GONE);
						textTenkenHenatukiDenryuTaniT.setVisibility(View.GONE);
					} else {
						textTenkenHenatukiDenryuN
								.setVisibility(View.VISIBLE);
						textTenkenHenatukiDenryuT
								.setVisibility(View.VISIBLE);
						textTenkenHenatukiDenryuTaniR
								.setVisibility(View.VISIBLE);
						spinnerTenkenHenatukiDenryuTaniN
								.setVisibility(View.VISIBLE);
						textTenkenHenatukiDenryuTaniT
								.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Besides building the S/N adapter, this reloads systemData through RyokinManager and replaces
	 * the activity's systemData reference with the object returned.
	 */
	private void setDenryokugiasyaSpinnerItem() {

		if (henatukiData.itemHenatukiDenryuS_Tani == null) {
			henatukiData.itemHenatukiDenryuS_Tani = new Item("S");
		}

		//電力会社
		systemData = RyokinManager.getDenryokugaisyaListData(this, systemData);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.tenken_tenkou_spinner_layout);
		adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);

		for (String tani : DenryokuTani) {
			adapter.add(tani);
		}

		spinnerTenkenHenatukiDenryuTaniN = (Spinner) findViewById(R.id.spinner_henatuki_denryu_n);
		spinnerTenkenHenatukiDenryuTaniN.setAdapter(adapter);
	}

	/**
	 * Same adapter pattern as the current unit spinner, with DenauTani as the items and "/" as the
	 * default symbol.
	 */
	private void setDenatuSpinnerItem(){

		// 電圧 記号
		if (henatukiData.itemHenatukiDenatu_Tani == null) {
			henatukiData.itemHenatukiDenatu_Tani = new Item("/");
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.tenken_tenkou_spinner_layout);
		adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);

		for (String tani : DenauTani) {
			adapter.add(tani);
		}

		spinnerTenkenHenatukiDenatuKigou = (Spinner) findViewById(R.id.spinner_henatuki_denatu_kigou);
		spinnerTenkenHenatukiDenatuKigou.setAdapter(adapter);
	}

	/**
	 * Linear search for the saved unit text: position counts up until a match breaks the loop. "N"
	 * gives 1. For a value not in the array the loop ends with position equal to the length (2)
	 * and is reset to 0, so the spinner never gets an out-of-range index. A null item is treated
	 * as "S", giving 0.
	 */
	private int getDenryokuTaniNSpinnerIndex(String[] denryokuTani,
			Item textDenryoku) {

		if (textDenryoku == null) {
			textDenryoku = new Item("S");
		}
		int position = 0;

		for (String denryokugaisya : denryokuTani) {
			if (denryokugaisya.equals(textDenryoku.text)) {
				break;
			}
			++position;
		}

		if (denryokuTani.length == position) {
			position = 0;
		}

		return position;
	}

	/**
	 * Same search over the voltage symbols: "/" gives 0, "-" gives 1, and null or unmatched text
	 * gives 0.
	 */
	private int getDenatuTaniSpinnerIndex(String[] denauTani,
			Item textDenatu) {

		if (textDenatu == null) {
			textDenatu = new Item("/");
		}
		int position = 0;

		for (String denauTaniItem : denauTani) {
			if (denauTaniItem.equals(textDenatu.text)) {
				break;
			}
			++position;
		}

		if (denauTani.length == position) {
			position = 0;
		}

		return position;
	}

	@Override
	public void DataCopy(){
	}

}
