/*
 * Shows the generator inspection sheet and ties each of its input views to one item of a
 * HatudenkiJyouyouData record held in the shared systemData. onCreate prepares the base screen,
 * then getHenatukiData picks the record from systemData.tenkenData.listHatudenkiJyouyouData using
 * the "no" intent extra. Only after that does createView run, because every binding in it reads a
 * field of that record. Result spinners use the inspection symbol list from systemData, while the
 * trial-run method spinner uses its own two-entry automatic/manual list. The record shown on
 * screen is the same object the list holds, so the screen and the list share one instance.
 */
package jp.obvibex.geppou;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.HatudenkiJyouyouData;

//発電機点検表
public class Tenken8_jHatudenkiActivity extends BaseActivity {

	/**
	 * Specification values for the internal combustion engine (output, speed, displacement) and
	 * the generator (output, voltage, frequency, power factor); createView binds the value views
	 * here with type code 1.
	 */
	TextView textSiyouNainenSyuturyoku;
	TextView textSiyouNainenSyuturyokuBikou;

	TextView textSiyouNainenKaitensu;
	TextView textSiyouNainenKaitensuBikou;

	TextView textSiyouNainenSouhaikiryou;
	TextView textSiyouNainenSouhaikiryouBikou;

	TextView textSiyouHatudenkiSyuturyoku;
	TextView textSiyouHatudenkiSyuturyokuBikou;

	TextView textSiyouHatudenkiDenatu;
	TextView textSiyouHatudenkiDenatuBikou;

	TextView textSiyouHatudenkiSyuhasu;
	TextView textSiyouHatudenkiSyuhasuBikou;

	TextView textSiyouHatudenkiRikiritu;
	TextView textSiyouHatudenkiRikirituBikou;

	/**
	 * Installation-site checks for water seepage, surroundings, partition damage, ventilation and
	 * lighting; createView binds a result spinner and a remarks text view for each of them.
	 */
	TextView textTenkenSettiMizuSintou; 
	TextView textTenkenSettiMizuSintouBikou;
	Spinner  spinnerTenkenSettiMizuSintou;

	TextView textTenkenSettiSyuui;
	TextView textTenkenSettiSyuuiBikou;
	Spinner  spinnerTenkenSettiSyuui;

	TextView textTenkenSettiKukakuHason;
	TextView textTenkenSettiKukakuHasonBikou;
	Spinner  spinnerTenkenSettiKukakuHason;

	TextView textTenkenSettiKanki;
	TextView textTenkenSettiKankiBikou;
	Spinner  spinnerTenkenSettiKanki;

	TextView textTenkenSettiSyoumei;
	TextView textTenkenSettiSyoumeiBikou;
	Spinner spinnerTenkenSettiSyoumei;

	/**
	 * Exhaust stack checks for deformation or damage and for the penetration part, bound the same
	 * spinner-plus-remarks way as the site checks.
	 */
	TextView textTenkenHaikitouHenkei;
	TextView textTenkenHaikitouHenkeiBikou;
	Spinner spinnerTenkenHaikitouHenkei;

	TextView textTenkenHaikitouKantuBu;
	TextView textTenkenHaikitouKantuBuBikou;
	Spinner spinnerTenkenHaikitouKantuBu;

	/**
	 * Storage battery checks for electrolyte, charging current, charging voltage and battery
	 * voltage, each given a spinner and a remarks view in createView.
	 */
	TextView textTenkenTikudentiDenkaieki;
	TextView textTenkenTikudentiDenkaiekiBikou;
	Spinner spinnerTenkenTikudentiDenkaieki;

	TextView textTenkenTikudentiJyuudenDenryu;
	TextView textTenkenTikudentiJyuudenDenryuBikou;
	Spinner spinnerTenkenTikudentiJyuudenDenryu;

	TextView textTenkenTikudentiJyuudenDenatu;
	TextView textTenkenTikudentiJyuudenDenatuBikou;
	Spinner spinnerTenkenTikudentiJyuudenDenatu;

	TextView textTenkenTikudentiTikudentiDenatu;
	TextView textTenkenTikudentiTikudentiDenatuBikou;
	Spinner spinnerTenkenTikudentiTikudentiDenatu;

	/**
	 * Other equipment checks for the fuel tank, lubricating oil tank, coolant tank, indicator lamp
	 * and preheating heater.
	 */
	TextView textTenkenEtcNenryoTanku;
	TextView textTenkenEtcNenryoTankuBikou;
	Spinner spinnerTenkenEtcNenryoTanku;

	TextView textTenkenEtcJyunkatuyuTanku;
	TextView textTenkenEtcJyunkatuyuTankuBikou;
	Spinner spinnerTenkenEtcJyunkatuyuTanku;

	TextView textTenkenEtcReikyakusuiTanku;
	TextView textTenkenEtcReikyakusuiTankuBikou;
	Spinner spinnerTenkenEtcReikyakusuiTanku;

	TextView textTenkenEtcHyoujitou;
	TextView textTenkenEtcHyoujitouBikou;
	Spinner spinnerTenkenEtcHyoujitou;

	TextView textTenkenEtcYonetuHeater;
	TextView textTenkenEtcYonetuHeaterBikou;
	Spinner spinnerTenkenEtcYonetuHeater;


	// 試運転報告
	Spinner spinnerSiuntenUntenhouhou;
	/**
	 * Trial-run report views: the running method spinner draws on its own automatic/manual list
	 * rather than the inspection symbols, and the start and stop times use type code 3.
	 */
	TextView textSiuntenUntenhouhou;

	TextView textSiuntenStart;
	TextView textSiuntenStop;

	TextView textSiuntenNainenKaitensu;
	TextView textSiuntenNainenKaitensuBikou;

	TextView textSiuntenNainenJyunkatuyuAturyoku;
	TextView textSiuntenNainenJyunkatuyuAturyokuBikou;

	TextView textSiuntenNainenJyunkatuyuOndo;
	TextView textSiuntenNainenJyunkatuyuOndoBikou;

	TextView textSiuntenNainenReikyakusui;
	TextView textSiuntenNainenReikyakusuiBikou;

	TextView textSiuntenNainenTime;
	TextView textSiuntenNainenTimeBikou;

	TextView textSiuntenNainenDenatu;
	TextView textSiuntenNainenDenatuBikou;

	TextView textSiuntenNainenRuisekiTime;
	TextView textSiuntenNainenRuisekiTimeBikou;

	TextView textSiuntenHatudenki;
	TextView textSiuntenHatudenkiBikou;

	TextView textSiuntenNainenSyuhasu;
	TextView textSiuntenNainenSyuhasuBikou;

	Spinner spinnerSiuntenHatudenki;

	Spinner spinnerSiuntenNainenKaitensu;
	Spinner spinnerSiuntenNainenJyunkatuyuAturyoku;
	Spinner spinnerSiuntenNainenJyunkatuyuOndo;
	Spinner spinnerSiuntenNainenReikyakusui;
	Spinner spinnerSiuntenNainenTime;
	Spinner spinnerSiuntenNainenDenatu;
	Spinner spinnerSiuntenNainenSyuhasu;
	Spinner spinnerSiuntenNainenRuisekiTime;

	/**
	 * The record this screen edits; it stays null until getHenatukiData resolves an index, and
	 * createView dereferences it in every binding, so it has to be set before createView runs.
	 */
	HatudenkiJyouyouData Jyouyou = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {

		setLayout(R.layout.tenken_hatudenki_jyouyou_activity_layout);
		setFlagTenken();

		super.onCreate(savedInstanceState);
		backActivity = Tenken0_MenuActivity.class;
		setTitle(systemData);

		// The record must be resolved before createView, since each createTextView and
		// createSpinner call there reads an item of Jyouyou and its text.
		getHenatukiData();

		createView();
		setFinishFlag();
	}

	/**
	 * Chooses the record by the index in the "no" extra. If there is no intent, no keeps its
	 * starting value of 0, so the first entry is used; if the extra is missing, getIntExtra
	 * returns -1 and Jyouyou is left as it was.
	 */
	private void getHenatukiData()
	{
		int no  = 0;
		Intent intent = getIntent();
		if(intent != null)
		{
			// -1 is the fallback when the extra is absent, and it is the only value that skips the
			// list lookup below.
			no = intent.getIntExtra("no", -1);
		}
		if(no != -1)
		{
			// With no list in tenkenData nothing is looked up, and Jyouyou keeps its current
			// value.
			if(systemData.tenkenData.listHatudenkiJyouyouData != null)
			{
				// get returns the list's own entry, so Jyouyou and that slot refer to the same
				// object from here on.
				Jyouyou = systemData.tenkenData.listHatudenkiJyouyouData.get(no);
				// An empty slot, or an entry whose itemSiyouNainenSyuturyoku is still null, counts
				// as not yet prepared. A new record is made and stored back at the same index, so
				// for no = 2 slot 2 then holds the object the screen binds to. Only that one item
				// is checked, so an entry where it is set is used unchanged.
				if(Jyouyou == null || Jyouyou.itemSiyouNainenSyuturyoku == null)
				{
					Jyouyou = new HatudenkiJyouyouData();
					systemData.tenkenData.listHatudenkiJyouyouData.set(no,Jyouyou);
				}
			}
		}

	}

	/**
	 * Binds every form view to its item in Jyouyou, section by section. Value fields with units
	 * use type code 1, remarks use 0 and the trial-run times use 3. Every call passes 15 and a
	 * Japanese prompt asking for that entry.
	 */
	private void createView ()
	{
		// systemData is replaced by the returned object before any spinner is built, because each
		// inspection spinner looks up its starting position in systemData.listTenkenKigou.
		systemData = DataManager.setTenkenKigouListData(this, systemData);

		// Choices for the trial-run method spinner, automatic and manual, built as an anonymous
		// ArrayList subclass whose instance initializer adds both entries in that order.
		ArrayList<String> listSiunten = new ArrayList<String>()
		{
			{
				add("自動");
				add("手動");
			}
		};

		// Engine and generator specification values; each createTextView call ties one layout view
		// found by id to one item of the record.
		textSiyouNainenSyuturyoku = (TextView)findViewById(R.id.textView_hatudenki_nainenkikan_syuturyoku);
		createTextView(textSiyouNainenSyuturyoku, 1,
				"内燃機関 出力(PS)を入力してください",
				15, Jyouyou.itemSiyouNainenSyuturyoku);

		textSiyouNainenKaitensu = (TextView)findViewById(R.id.textView_hatudenki_nainenkikan_kaitensu);
		createTextView(textSiyouNainenKaitensu, 1,
				"内燃機関 回転数(rpm)を入力してください",
				15, Jyouyou.itemSiyouNainenKaitensu);

		textSiyouNainenSouhaikiryou = (TextView)findViewById(R.id.TextView_hatudenki_nainenkikan_souhaikiryou);
		createTextView(textSiyouNainenSouhaikiryou, 1,
				"内燃機関 総排気量(cc)を入力してください",
				15, Jyouyou.itemSiyouNainenSouhaikiryou);

		textSiyouHatudenkiSyuturyoku = (TextView)findViewById(R.id.TextView_hatudenki_hatudenki_syuturyoku);
		createTextView(textSiyouHatudenkiSyuturyoku, 1,
				"発電機 出力(kVA)を入力してください",
				15, Jyouyou.itemSiyouHatudenkiSyuturyoku);

		textSiyouHatudenkiDenatu = (TextView)findViewById(R.id.TextView_hatudenki_hatudenki_denatu);
		createTextView(textSiyouHatudenkiDenatu, 1,
				"発電機 電圧(V)を入力してください",
				15, Jyouyou.itemSiyouHatudenkiDenatu);

		textSiyouHatudenkiSyuhasu = (TextView)findViewById(R.id.TextView_hatudenki_hatudenki_syuhasu);
		createTextView(textSiyouHatudenkiSyuhasu, 1,
				"発電機 周波数(Hz)を入力してください",
				15, Jyouyou.itemSiyouHatudenkiSyuhasu);

		textSiyouHatudenkiRikiritu = (TextView)findViewById(R.id.TextView_hatudenki_hatudenki_rikiritu);
		createTextView(textSiyouHatudenkiRikiritu, 1,
				"発電機 力率(%)を入力してください",
				15, Jyouyou.itemSiyouHatudenkiRikiritu);

		// Each inspection item is a result spinner followed by its remarks view. The spinner gets
		// a freshly built item list from setSpinnerItem and starts at the position getSpinnerIndex
		// finds for the saved item's text in listTenkenKigou. Because the item's text is read
		// here, the item itself must not be null.
		spinnerTenkenSettiMizuSintou = (Spinner)findViewById(R.id.spinner_tenken_setti_mizusintou);
		createSpinner(spinnerTenkenSettiMizuSintou, DataManager.setSpinnerItem(this, systemData), Jyouyou.itemTenkenSettiMizuSintou
					, DataManager.getSpinnerIndex(systemData.listTenkenKigou, Jyouyou.itemTenkenSettiMizuSintou.text));

		// Remarks fields use type code 0, unlike the type 1 value fields of the specification
		// section.
		textTenkenSettiMizuSintouBikou = (TextView)findViewById(R.id.TextView_tenken_setti_mizusintou);
		createTextView(textTenkenSettiMizuSintouBikou, 0,
				"設置場所 水の浸透等備考を入力してください",
				15, Jyouyou.itemTenkenSettiMizuSintouBikou);

		spinnerTenkenSettiSyuui = (Spinner)findViewById(R.id.spinner_tenken_setti_syuui);
		createSpinner(spinnerTenkenSettiSyuui,DataManager.setSpinnerItem(this, systemData), Jyouyou.itemTenkenSettiSyuui
				, DataManager.getSpinnerIndex(systemData.listTenkenKigou, Jyouyou.itemTenkenSettiSyuui.text));

		textTenkenSettiSyuuiBikou = (TextView)findViewById(R.id.TextView_tenken_setti_syuui);
		createTextView(textTenkenSettiSyuuiBikou, 0,
				"設置場所 周囲の状況備考を入力してください",
				15, Jyouyou.itemTenkenSettiSyuuiBikou);

		spinnerTenkenSettiKukakuHason = (Spinner)findViewById(R.id.spinner_tenken_setti_kukakuhason);
		createSpinner(spinnerTenkenSettiKukakuHason,DataManager.setSpinnerItem(this, systemData), Jyouyou.itemTenkenSettiKukakuHason
				, DataManager.getSpinnerIndex(systemData.listTenkenKigou, Jyouyou.itemTenkenSettiKukakuHason.text));

		textTenkenSettiKukakuHasonBikou = (TextView)findViewById(R.id.TextView_tenken_setti_kukakuhason);
		createTextView(textTenkenSettiKukakuHasonBikou, 0,
				"設置場所 区画等の破損備考を入力してください",
				15, Jyouyou.itemTenkenSettiKukakuHasonBikou);

		spinnerTenkenSettiKanki = (Spinner)findViewById(R.id.spinner_tenken_setti_kanki);
		createSpinner(spinnerTenkenSettiKanki,DataManager.setSpinnerItem(this, systemData), Jyouyou.itemTenkenSettiKanki
				, DataManager.getSpinnerIndex(systemData.listTenkenKigou, Jyouyou.itemTenkenSettiKanki.text));

		textTenkenSettiKankiBikou = (TextView)findViewById(R.id.TextView_tenken_setti_kanki);
		createTextView(textTenkenSettiKankiBikou, 0,
				"設置場所 換気備考を入力してください",
				15, Jyouyou.itemTenkenSettiKankiBikou);

		spinnerTenkenSettiSyoumei = (Spinner)findViewById(R.id.spinner_tenken_setti_syoumei);
		createSpinner(spinnerTenkenSettiSyoumei,DataManager.setSpinnerItem(this, systemData), Jyouyou.itemTenkenSettiSyoumei
				, DataManager.getSpinnerIndex(systemData.listTenkenKigou, Jyouyou.itemTenkenSettiSyoumei.text));

		textTenkenSettiSyoumeiBikou = (TextView)findViewById(R.id.TextView_tenken_setti_syoumei);
		createTextView(textTenkenSettiSyoumeiBikou, 0,
				"設置場所 照明備考を入力してください",
				15, Jyouyou.itemTenkenSettiSyoumeiBikou);

		// Exhaust stack section: deformation or damage first, then the penetration part, each as a
		// spinner plus remarks.
		spinnerTenkenHaikitouHenkei = (Spinner)findViewById(R.id.spinner_tenken_haikitou_henkeihason);
		createSpinner(spinnerTenkenHaikitouHenkei,DataManager.setSpinnerItem(this, systemData), Jyouyou.itemTenkenHaikitouHenkei
				, DataManager.getSpinnerIndex(systemData.listTenkenKigou, Jyouyou.itemTenkenHaikitouHenkei.text));

		textTenkenHaikitouHenkeiBikou = (TextView)findViewById(R.id.TextView_tenken_haikitou_henkeihason);
		createTextView(textTenkenHaikitouHenkeiBikou, 0,
				"排気筒 変形破損備考を入力してください",
				15, Jyouyou.itemTenkenHaikitouHenkeiBikou);

		spinnerTenkenHaikitouKantuBu = (Spinner)findViewById(R.id.spinner_tenken_haikitou_kantuubu);
		createSpinner(spinnerTenkenHaikitouKantuBu,DataManager.setSpinnerItem(this, systemData), Jyouyou.itemTenkenHaikitouKantuBu
				, DataManager.getSpinnerIndex(systemData.listTenkenKigou, Jyouyou.itemTenkenHaikitouKantuBu.text));

		textTenkenHaikitouKantuBuBikou = (TextView)findViewById(R.id.TextView_tenken_haikitou_kantuubu);
		createTextView(textTenkenHaikitouKantuBuBikou, 0,
				"排気筒 貫通部備考を入力してください",
				15, Jyouyou.itemTenkenHaikitouKantuBuBikou);

		// Storage battery section, with four spinner-plus-remarks pairs built the same way as the
		// site checks.
		spinnerTenkenTikudentiDenkaieki = (Spinner)findViewById(R.id.spinner_tenken_tikudenti_denkaieki);
		createSpinner(spinnerTenkenTikudentiDenkaieki,DataManager.setSpinnerItem(this, systemData), Jyouyou.itemTenkenTikudentiDenkaieki
				, DataManager.getSpinnerIndex(systemData.listTenkenKigou, Jyouyou.itemTenkenTikudentiDenkaieki.text));

		textTenkenTikudentiDenkaiekiBikou = (TextView)findViewById(R.id.TextView_tenken_tikudenti_denkaieki);
		createTextView(textTenkenTikudentiDenkaiekiBikou, 0,
				"蓄電池 電解液備考を入力してください",
				15, Jyouyou.itemTenkenTikudentiDenkaiekiBikou);

		spinnerTenkenTikudentiJyuudenDenryu = (Spinner)findViewById(R.id.spinner_tenken_tikudenti_jyuudendenryu);
		createSpinner(spinnerTenkenTikudentiJyuudenDenryu,DataManager.setSpinnerItem(this, systemData), Jyouyou.itemTenkenTikudentiJyuudenDenryu
				, DataManager.getSpinnerIndex(systemData.listTenkenKigou, Jyouyou.itemTenkenTikudentiJyuudenDenryu.text));

		textTenkenTikudentiJyuudenDenryuBikou = (TextView)findViewById(R.id.TextView_tenken_tikudenti_jyuudendenryu);
		createTextView(textTenkenTikudentiJyuudenDenryuBikou, 0,
				"蓄電池 充電電流備考を入力してください",
				15, Jyouyou.itemTenkenTikudentiJyuudenDenryuBikou);

		spinnerTenkenTikudentiJyuudenDenatu = (Spinner)findViewById(R.id.spinner_tenken_tikudenti_jyuudendenatu);
		createSpinner(spinnerTenkenTikudentiJyuudenDenatu,DataManager.setSpinnerItem(this, systemData), Jyouyou.itemTenkenTikudentiJyuudenDenatu
				, DataManager.getSpinnerIndex(systemData.listTenkenKigou, Jyouyou.itemTenkenTikudentiJyuudenDenatu.text));

		textTenkenTikudentiJyuudenDenatuBikou = (TextView)findViewById(R.id.TextView_tenken_tikudenti_jyuudendenatu);
		createTextView(textTenkenTikudentiJyuudenDenatuBikou, 0,
				"蓄電池 充電電圧備考を入力してください",
				15, Jyouyou.itemTenkenTikudentiJyuudenDenatuBikou);

		spinnerTenkenTikudentiTikudentiDenatu = (Spinner)findViewById(R.id.spinner_tenken_tikudenti_tikudentidenatu);
		createSpinner(spinnerTenkenTikudentiTikudentiDenatu,DataManager.setSpinnerItem(this, systemData), Jyouyou.itemTenkenTikudentiTikudentiDenatu
				, DataManager.getSpinnerIndex(systemData.listTenkenKigou, Jyouyou.itemTenkenTikudentiTikudentiDenatu.text));

		textTenkenTikudentiTikudentiDenatuBikou = (TextView)findViewById(R.id.TextView_tenken_tikudenti_tikudentidenatu);
		createTextView(textTenkenTikudentiTikudentiDenatuBikou, 0,
				"蓄電池 蓄電池電圧備考を入力してください",
				15, Jyouyou.itemTenkenTikudentiTikudentiDenatuBikou);

		// Other equipment section, from the fuel tank through the preheating heater, which is the
		// last inspection item on the sheet.
		spinnerTenkenEtcNenryoTanku = (Spinner)findViewById(R.id.spinner_tenken_etc_nenryoutanku);
		createSpinner(spinnerTenkenEtcNenryoTanku,DataManager.setSpinnerItem(this, systemData), Jyouyou.itemTenkenEtcNenryoTanku
				, DataManager.getSpinnerIndex(systemData.listTenkenKigou, Jyouyou.itemTenkenEtcNenryoTanku.text));

		textTenkenEtcNenryoTankuBikou = (TextView)findViewById(R.id.TextView_tenken_etc_nenryoutanku);
		createTextView(textTenkenEtcNenryoTankuBikou, 0,
				"その他 燃料タンク備考を入力してください",
				15, Jyouyou.itemTenkenEtcNenryoTankuBikou);

		spinnerTenkenEtcJyunkatuyuTanku = (Spinner)findViewById(R.id.spinner_tenken_etc_jyunkatuyu);
		createSpinner(spinnerTenkenEtcJyunkatuyuTanku,DataManager.setSpinnerItem(this, systemData), Jyouyou.itemTenkenEtcJyunkatuyuTanku
				, DataManager.getSpinnerIndex(systemData.listTenkenKigou, Jyouyou.itemTenkenEtcJyunkatuyuTanku.text));

		textTenkenEtcJyunkatuyuTankuBikou = (TextView)findViewById(R.id.TextView_tenken_etc_jyunkatuyu);
		createTextView(textTenkenEtcJyunkatuyuTankuBikou, 0,
				"その他 潤滑油タンク備考を入力してください",
				15, Jyouyou.itemTenkenEtcJyunkatuyuTankuBikou);

		spinnerTenkenEtcReikyakusuiTanku = (Spinner)findViewById(R.id.spinner_tenken_etc_reikyakusui);
		createSpinner(spinnerTenkenEtcReikyakusuiTanku,DataManager.setSpinnerItem(this, systemData), Jyouyou.itemTenkenEtcReikyakusuiTanku
				, DataManager.getSpinnerIndex(systemData.listTenkenKigou, Jyouyou.itemTenkenEtcReikyakusuiTanku.text));

		textTenkenEtcReikyakusuiTankuBikou = (TextView)findViewById(R.id.TextView_tenken_etc_reikyakusui);
		createTextView(textTenkenEtcReikyakusuiTankuBikou, 0,
				"その他 冷却水タンク備考を入力してください",
				15, Jyouyou.itemTenkenEtcReikyakusuiTankuBikou);

		spinnerTenkenEtcHyoujitou = (Spinner)findViewById(R.id.spinner_tenken_etc_hyoujitou);
		createSpinner(spinnerTenkenEtcHyoujitou,DataManager.setSpinnerItem(this, systemData), Jyouyou.itemTenkenEtcHyoujitou
				, DataManager.getSpinnerIndex(systemData.listTenkenKigou, Jyouyou.itemTenkenEtcHyoujitou.text));

		textTenkenEtcHyoujitouBikou = (TextView)findViewById(R.id.TextView_tenken_etc_hyoujitou);
		createTextView(textTenkenEtcHyoujitouBikou, 0,
				"その他 表示灯備考を入力してください",
				15, Jyouyou.itemTenkenEtcHyoujitouBikou);


		// Preheating heater, the final spinner that uses the inspection symbol list; the trial-run
		// spinner below does not use that list.
		spinnerTenkenEtcYonetuHeater = (Spinner)findViewById(R.id.spinner_tenken_etc_yonetuheater);
		createSpinner(spinnerTenkenEtcYonetuHeater,DataManager.setSpinnerItem(this, systemData), Jyouyou.itemTenkenEtcYonetuHeater
				, DataManager.getSpinnerIndex(systemData.listTenkenKigou, Jyouyou.itemTenkenEtcYonetuHeater.text));

		textTenkenEtcYonetuHeaterBikou = (TextView)findViewById(R.id.TextView_tenken_etc_yonetuheater);
		createTextView(textTenkenEtcYonetuHeaterBikou, 0,
				"その他 予熱ヒーター備考を入力してください",
				15, Jyouyou.itemTenkenEtcYonetuHeaterBikou);


		    //試運転報告
			
		    spinnerSiuntenUntenhouhou = (Spinner)findViewById(R.id.spinner_siunten_houhou);
		    // Both the item list and the index lookup use listSiunten instead of listTenkenKigou,
		    // so the choices shown and the search for the starting position refer to the same two
		    // entries.
		    createSpinner(spinnerSiuntenUntenhouhou, 
		    		DataManager.setSpinnerItem(this, systemData,listSiunten),//左には中身設定
		    		Jyouyou.itemSiuntenUntenhouhou,//中身
		    		DataManager.getSpinnerIndex(listSiunten , Jyouyou.itemSiuntenUntenhouhou.text, 0));//左にある事象の中身
		    
		    // Start and stop times are the only fields bound with type code 3; everything else in
		    // the trial-run section uses 1 or 0.
		    textSiuntenStart = (TextView)findViewById(R.id.TextView_siunten_start);
		    createTextView(textSiuntenStart, 3, 
		    		"試運転開始時間を入力してください", 15,
		    		Jyouyou.itemSiuntenStart);
		    
		    textSiuntenStop = (TextView)findViewById(R.id.TextView_siunten_stop);
		    createTextView(textSiuntenStop, 3,
		    		"試運転終了時間を入力してください", 15,
		    		Jyouyou.itemSiuntenStop);
		    
		    // Trial-run engine readings follow as value and remarks pairs: the value views use
		    // type 1 and the remarks views use 0, matching the specification section.
		    textSiuntenNainenKaitensu = (TextView)findViewById(R.id.TextView_nainen_kaitensu);
		    createTextView(textSiuntenNainenKaitensu, 1, 
		    		"内燃機関 回転数(rpm)を入力してください", 15,
		    		Jyouyou.itemSiuntenNainenKaitensu);
		    
		    textSiuntenNainenKaitensuBikou = (TextView)findViewById(R.id.TextView_nainen_kaitensu_bikou);
		    createTextView(textSiuntenNainenKaitensuBikou, 0, 
		    		"内燃機関 回転数 備考を入力してください", 15,
		    		Jyouyou.itemSiuntenNainenKaitensuBikou);
		    
		    // Lubricating oil pressure, which the prompt asks for in kg/㎠, followed by its remarks
		    // view.
		    textSiuntenNainenJyunkatuyuAturyoku = (TextView)findViewById(R.id.TextView_nainen_jyunkatuyu_aturyoku);
		    createTextView(textSiuntenNainenJyunkatuyuAturyoku, 1, 
		    		"内燃機関 潤滑油圧力(kg/㎠)を入力してください", 15,
		    		Jyouyou.itemSiuntenNainenJyunkatuyuAturyoku);
		    
		    textSiuntenNainenJyunkatuyuAturyokuBikou = (TextView)findViewById(R.id.TextView_nainen_jyunkatuyu_aturyoku_bikou);
		    createTextView(textSiuntenNainenJyunkatuyuAturyokuBikou, 0, 
		    		"内燃機関 潤滑油圧力 備考を入力してください", 15,
		    		Jyouyou.itemSiuntenNainenJyunkatuyuAturyokuBikou);
		    
		    textSiuntenNainenJyunkatuyuOndo = (TextView)findViewById(R.id.TextView_nainen_jyunkatuyu_ondo);
		    createTextView(textSiuntenNainenJyunkatuyuOndo, 1, 
		    		"内燃機関 潤滑油温度(℃)を入力してください", 15,
		    		Jyouyou.itemSiuntenNainenJyunkatuyuOndo);
		    
		    textSiuntenNainenJyunkatuyuOndoBikou = (TextView)findViewById(R.id.TextView_nainen_jyunkatuyu_ondo_bikou);
		    createTextView(textSiuntenNainenJyunkatuyuOndoBikou, 0, 
		    		"内燃機関 潤滑油温度 備考を入力してください", 15,
		    		Jyouyou.itemSiuntenNainenJyunkatuyuOndoBikou);
		    
		    // Coolant temperature reading in degrees Celsius, followed by its remarks view, in the
		    // same layout as the oil temperature pair above.
		    textSiuntenNainenReikyakusui = (TextView)findViewById(R.id.TextView_nainen_reikyakusui_ondo);
		    createTextView(textSiuntenNainenReikyakusui, 1, 
		    		"内燃機関 冷却水温度(℃)を入力してください", 15,
		    		Jyouyou.itemSiuntenNainenReikyakusui);
		    
		    textSiuntenNainenReikyakusuiBikou = (TextView)findViewById(R.id.TextView_nainen_reikyakusui_ondo_bikou);
		    createTextView(textSiuntenNainenReikyakusuiBikou, 0, 
		    		"内燃機関 冷却水温度 備考を入力してください", 15,
		    		Jyouyou.itemSiuntenNainenReikyakusuiBikou);
		    
		    // From here the prompts concern the generator (time to establish voltage in seconds,
		    // voltage, frequency, accumulated running hours), although the item names keep the
		    // Nainen part.
		    textSiuntenNainenTime = (TextView)findViewById(R.id.TextView_hatudenki_time);
		    createTextView(textSiuntenNainenTime, 1, 
		    		"発電機 電圧確立までの時間(秒)を入力してください", 15,
		    		Jyouyou.itemSiuntenNainenTime);
		    
		    textSiuntenNainenTimeBikou = (TextView)findViewById(R.id.TextView_hatudenki_time_bikou);
		    createTextView(textSiuntenNainenTimeBikou, 0, 
		    		"発電機 電圧確立 備考を入力してください", 15,
		    		Jyouyou.itemSiuntenNainenTimeBikou);
		    
		    textSiuntenNainenDenatu = (TextView)findViewById(R.id.TextView_hatudenki_denatu);
		    createTextView(textSiuntenNainenDenatu, 1, 
		    		"発電機 電圧(V)を入力してください", 15,
		    		Jyouyou.itemSiuntenNainenDenatu);
		    
		    textSiuntenNainenDenatuBikou = (TextView)findViewById(R.id.TextView_hatudenki_denatu_bikou);
		    createTextView(textSiuntenNainenDenatuBikou, 0, 
		    		"発電機 電圧 備考を入力してください", 15,
		    		Jyouyou.itemSiuntenNainenDenatuBikou);
		    
		    // Frequency is bound as a type 1 value view with the prompt asking for hertz.
		    textSiuntenNainenSyuhasu = (TextView)findViewById(R.id.TextView_hatudenki_syuhasu);
		    createTextView(textSiuntenNainenSyuhasu, 1,
		    		"発電機 周波数(Hz)を入力してください", 15,
		    		Jyouyou.itemSiuntenNainenSyuhasu);
		    
		    // Accumulated running time, entered in hours as a type 1 value, is the last binding
		    // made in createView.
		    textSiuntenNainenRuisekiTime = (TextView)findViewById(R.id.TextView_hatudenki_ruiseki_time);
		    createTextView(textSiuntenNainenRuisekiTime, 1,
		    		"発電機 運転累積時間(時間)を入力してください", 15,
		    		Jyouyou.itemSiuntenNainenRuisekiTime);
		    		            
	}
}
