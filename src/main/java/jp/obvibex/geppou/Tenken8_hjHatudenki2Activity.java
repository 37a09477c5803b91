/*
 * Shows one generator inspection record for editing. The record holds engine and generator spec
 * values, check results with remarks for the installation site, exhaust stack, battery and other
 * equipment, and the readings from a test run. onCreate first prepares the base screen. It then
 * calls getHenatukiData, which picks or creates the record at the index given by the launching
 * intent's "no" extra and keeps it in HiJyouyou. Last, createView looks up every widget in the
 * layout and hands each one a prompt and the matching item of that record. The record sits in
 * systemData.tenkenData.listHatudenkiHijyouyouData, and createView depends on getHenatukiData
 * having already set HiJyouyou.
 */
package jp.obvibex.geppou;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.HatudenkiHijyouyouData;

public class Tenken8_hjHatudenki2Activity extends BaseActivity {

	/**
	 * Spinners for the check results of each inspected item. createView assigns them from the
	 * layout, fills them through DataManager.setSpinnerItem and selects the entry matching the
	 * item's stored text.
	 */
	Spinner spinnerTenkenSettiMizuSintou, spinnerTenkenSettiSyuui, spinnerTenkenSettiKukakuHason, spinnerTenkenSettiKanki;
	Spinner spinnerTenkenSettiSyoumei, spinnerTenkenHaikitouHenkei, spinnerTenkenHaikitouKantuBu;
	Spinner spinnerTenkenTikudentiDenkaieki, spinnerTenkenTikudentiJyuudenDenryu;
	Spinner spinnerTenkenTikudentiJyuudenDenatu, spinnerTenkenTikudentiTikudentiDenatu;
	Spinner spinnerTenkenEtcNenryoTanku, spinnerTenkenEtcJyunkatuyuTanku;
	Spinner spinnerTenkenEtcReikyakusuiTanku, spinnerTenkenEtcHyoujitou;
	Spinner spinnerTenkenEtcYonetuHeater;
	Spinner spinnerSiuntenUntenhouhou;
	Spinner spinnerSiuntenNainenKaitensu, spinnerSiuntenNainenJyunkatuyuAturyoku, spinnerSiuntenNainenJyunkatuyuOndo;
	Spinner spinnerSiuntenNainenReikyakusui, spinnerSiuntenNainenTime, spinnerSiuntenNainenDenatu, spinnerSiuntenNainenSyuhasu, spinnerSiuntenNainenRuisekiTime;
	Spinner spinnerSiuntenHatudenki;

	/**
	 * Text views for remarks (names ending in Bikou) and for measured or spec values. createView
	 * passes 0 as createTextView's second argument for remark fields, 1 for values with a unit,
	 * and 3 for the test-run start and stop times.
	 */
	TextView textTenkenSettiMizuSintou, textTenkenSettiSyuui, textTenkenSettiKukakuHason, textTenkenSettiKanki, textTenkenSettiSyoumei, textTenkenHaikitouHenkei, textTenkenHaikitouKantuBu, textTenkenTikudentiDenkaieki;
	TextView textTenkenSettiMizuSintouBikou, textTenkenSettiSyuuiBikou, textTenkenSettiKukakuHasonBikou, textTenkenSettiKankiBikou, textTenkenSettiSyoumeiBikou, textTenkenHaikitouHenkeiBikou, textTenkenHaikitouKantuBuBikou;
	TextView textTenkenTikudentiDenkaiekiBikou, textTenkenTikudentiJyuudenDenryu, textTenkenTikudentiJyuudenDenryuBikou, textTenkenTikudentiJyuudenDenatu, textTenkenTikudentiJyuudenDenatuBikou;

	TextView textTenkenTikudentiTikudentiDenatu, textTenkenTikudentiTikudentiDenatuBikou, textTenkenEtcNenryoTanku, textTenkenEtcNenryoTankuBikou;
	TextView textTenkenEtcJyunkatuyuTanku, textTenkenEtcJyunkatuyuTankuBikou, textTenkenEtcReikyakusuiTanku;
	TextView textTenkenEtcReikyakusuiTankuBikou, textTenkenEtcHyoujitou, textTenkenEtcHyoujitouBikou, textTenkenEtcYonetuHeater;
	TextView textTenkenEtcYonetuHeaterBikou, textSiuntenUntenhouhou, textSiyouNainenSyuturyoku, textSiyouNainenSyuturyokuBikou;
	TextView textSiyouNainenKaitensu, textSiyouNainenKaitensuBikou, textSiyouNainenSouhaikiryou, textSiyouNainenSouhaikiryouBikou, textSiyouHatudenkiSyuturyoku;
	TextView textSiyouHatudenkiSyuturyokuBikou, textSiyouHatudenkiDenatu, textSiyouHatudenkiDenatuBikou;
	TextView textSiyouHatudenkiSyuhasu, textSiyouHatudenkiSyuhasuBikou, textSiyouHatudenkiRikiritu, textSiyouHatudenkiRikirituBikou;
	TextView textSiuntenStart, textSiuntenStop, textSiuntenNainenKaitensu, textSiuntenNainenKaitensuBikou;
	TextView textSiuntenNainenJyunkatuyuAturyoku, textSiuntenNainenJyunkatuyuAturyokuBikou;
	TextView textSiuntenNainenJyunkatuyuOndo, textSiuntenNainenJyunkatuyuOndoBikou, textSiuntenNainenReikyakusui;
	TextView textSiuntenNainenReikyakusuiBikou, textSiuntenNainenTime, textSiuntenNainenTimeBikou;
	TextView textSiuntenNainenDenatu, textSiuntenNainenDenatuBikou, textSiuntenNainenSyuhasu;
	TextView textSiuntenNainenSyuhasuBikou, textSiuntenNainenRuisekiTime, textSiuntenNainenRuisekiTimeBikou;
	TextView textSiuntenHatudenki, textSiuntenHatudenkiBikou;

	/**
	 * The record being edited. It stays null until getHenatukiData finds or creates it. createView
	 * reads its items without a null check, so a record must be in place before the view is built.
	 */
	HatudenkiHijyouyouData	HiJyouyou = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The layout and the inspection flag are set before super.onCreate, so both are already in
		// place when the base class's onCreate runs.
		setLayout(R.layout.tenken_hatudenki_hijyouyou2_activity_layout);
		setFlagTenken();

		super.onCreate(savedInstanceState);

		// backActivity is set to the inspection menu activity class, and the title is then set
		// from systemData.
		backActivity = Tenken0_MenuActivity.class;
		setTitle(systemData);

		// The order matters here. The record must be loaded before createView, which dereferences
		// HiJyouyou for every widget, and setFinishFlag is called only after all widgets are
		// built.
		getHenatukiData();

		createView();
		setFinishFlag();
	}

	// 選んだ非常用発電機データの呼び出し
	private void getHenatukiData()
	{
		// 番号の取得
		int no = 0;
		// The record index comes from the "no" int extra. A missing extra yields the default -1,
		// and a null intent leaves the result at -1 as well, because the initial 0 is replaced by
		// getIntExtra only when an intent exists.
		Intent intent = getIntent();
		if(intent != null) no = intent.getIntExtra("no", -1);
		// 番号がある場合のみ
		if(no != -1) {

			// データ所持
			if(systemData.tenkenData.listHatudenkiHijyouyouData.size() != 0){
				// When the list already has entries, get(no) needs 0 <= no < size and otherwise
				// throws IndexOutOfBoundsException. For example, a list of 3 accepts no values 0
				// to 2.
				HiJyouyou = systemData.tenkenData.listHatudenkiHijyouyouData.get(no);
			// データ新生成
			}else{
				// 登録
				HiJyouyou = new HatudenkiHijyouyouData();
				// On an empty list, List.add(index, element) accepts only index 0, because an
				// index may not exceed the size. So no 0 gives a one-entry list, and any larger no
				// throws IndexOutOfBoundsException.
				systemData.tenkenData.listHatudenkiHijyouyouData.add(no, HiJyouyou);
			}

			// データ未作成
			if(HiJyouyou == null || HiJyouyou.itemMeisyou == null){
				// 登録
				HiJyouyou = new HatudenkiHijyouyouData();
				// This replaces the null or unnamed entry at no, so the list size stays the same.
				systemData.tenkenData.listHatudenkiHijyouyouData.set(no, HiJyouyou);
			}
		}
	}


	private void createView() {
		// systemData is replaced by the result of setTenkenKigouListData before any spinner is
		// built. Each check spinner below finds its starting position in
		// systemData.listTenkenKigou, so that list must be set first.
		systemData = DataManager.setTenkenKigouListData(this, systemData);

		// Choices for the run-method spinner: index 0 is 自動 (automatic) and index 1 is 手動
		// (manual). The run-method item's stored text is later matched against this list.
		ArrayList<String> listSiunten = new ArrayList<String>(){ { add("自動"); add("手動"); }};
		// Spec section. Each field is a plain value view created with mode 1, a prompt naming the
		// quantity and its unit (PS, rpm, cc, kVA, V, Hz, %), and the record's matching Siyou
		// item.
		textSiyouNainenSyuturyoku		= (TextView)findViewById(R.id.textView_hatudenki_nainenkikan_syuturyoku);
		createTextView(textSiyouNainenSyuturyoku, 1, "内燃機関 出力(PS)を入力してください", 15, HiJyouyou.itemSiyouNainenSyuturyoku);
		textSiyouNainenKaitensu			= (TextView)findViewById(R.id.textView_hatudenki_nainenkikan_kaitensu);
		createTextView(textSiyouNainenKaitensu, 1, "内燃機関 回転数(rpm)を入力してください", 15, HiJyouyou.itemSiyouNainenKaitensu);
		textSiyouNainenSouhaikiryou		= (TextView)findViewById(R.id.TextView_hatudenki_nainenkikan_souhaikiryou);
		createTextView(textSiyouNainenSouhaikiryou, 1, "内燃機関 総排気量(cc)を入力してください", 15, HiJyouyou.itemSiyouNainenSouhaikiryou);
		textSiyouHatudenkiSyuturyoku	= (TextView)findViewById(R.id.TextView_hatudenki_hatudenki_syuturyoku);
		createTextView(textSiyouHatudenkiSyuturyoku, 1, "発電機 出力(kVA)を入力してください", 15, HiJyouyou.itemSiyouHatudenkiSyuturyoku);
		textSiyouHatudenkiDenatu		= (TextView)findViewById(R.id.TextView_hatudenki_hatudenki_denatu);
		createTextView(textSiyouHatudenkiDenatu, 1, "発電機 電圧(V)を入力してください", 15, HiJyouyou.itemSiyouHatudenkiDenatu);
		textSiyouHatudenkiSyuhasu		= (TextView)findViewById(R.id.TextView_hatudenki_hatudenki_syuhasu);
		createTextView(textSiyouHatudenkiSyuhasu, 1, "発電機 周波数(Hz)を入力してください", 15, HiJyouyou.itemSiyouHatudenkiSyuhasu);
		textSiyouHatudenkiRikiritu		= (TextView)findViewById(R.id.TextView_hatudenki_hatudenki_rikiritu);
		createTextView(textSiyouHatudenkiRikiritu, 1, "発電機 力率(%)を入力してください", 15, HiJyouyou.itemSiyouHatudenkiRikiritu);

		// Check section. Each item gets a spinner filled by DataManager.setSpinnerItem(this,
		// systemData) and positioned at the index that getSpinnerIndex finds for the item's stored
		// text in systemData.listTenkenKigou. A mode-0 remark view follows each spinner. Reading
		// item.text here requires each of these items to be non-null, or a NullPointerException
		// ends onCreate.
		spinnerTenkenSettiMizuSintou	= (Spinner)findViewById(R.id.spinner_tenken_setti_mizusintou);
		createSpinner(spinnerTenkenSettiMizuSintou, DataManager.setSpinnerItem(this, systemData), HiJyouyou.itemTenkenSettiMizuSintou, DataManager.getSpinnerIndex(systemData.listTenkenKigou, HiJyouyou.itemTenkenSettiMizuSintou.text));
		textTenkenSettiMizuSintouBikou	= (TextView)findViewById(R.id.TextView_tenken_setti_mizusintou);
		createTextView(textTenkenSettiMizuSintouBikou, 0, "設置場所 水の浸透等備考を入力してください", 15, HiJyouyou.itemTenkenSettiMizuSintouBikou);
		spinnerTenkenSettiSyuui			= (Spinner)findViewById(R.id.spinner_tenken_setti_syuui);
		createSpinner(spinnerTenkenSettiSyuui, DataManager.setSpinnerItem(this, systemData), HiJyouyou.itemTenkenSettiSyuui, DataManager.getSpinnerIndex(systemData.listTenkenKigou, HiJyouyou.itemTenkenSettiSyuui.text));
		textTenkenSettiSyuuiBikou		= (TextView)findViewById(R.id.TextView_tenken_setti_syuui);
		createTextView(textTenkenSettiSyuuiBikou, 0, "設置場所 周囲の状況備考を入力してください", 15, HiJyouyou.itemTenkenSettiSyuuiBikou);
		spinnerTenkenSettiKukakuHason	= (Spinner)findViewById(R.id.spinner_tenken_setti_kukakuhason);
		createSpinner(spinnerTenkenSettiKukakuHason, DataManager.setSpinnerItem(this, systemData), HiJyouyou.itemTenkenSettiKukakuHason, DataManager.getSpinnerIndex(systemData.listTenkenKigou, HiJyouyou.itemTenkenSettiKukakuHason.text));
		textTenkenSettiKukakuHasonBikou	= (TextView)findViewById(R.id.TextView_tenken_setti_kukakuhason);
		createTextView(textTenkenSettiKukakuHasonBikou, 0, "設置場所 区画等の破損備考を入力してください", 15, HiJyouyou.itemTenkenSettiKukakuHasonBikou);
		spinnerTenkenSettiKanki			= (Spinner)findViewById(R.id.spinner_tenken_setti_kanki);
		createSpinner(spinnerTenkenSettiKanki, DataManager.setSpinnerItem(this, systemData), HiJyouyou.itemTenkenSettiKanki, DataManager.getSpinnerIndex(systemData.listTenkenKigou, HiJyouyou.itemTenkenSettiKanki.text));
		textTenkenSettiKankiBikou		= (TextView)findViewById(R.id.TextView_tenken_setti_kanki);
		createTextView(textTenkenSettiKankiBikou, 0, "設置場所 換気備考を入力してください", 15, HiJyouyou.itemTenkenSettiKankiBikou);
		spinnerTenkenSettiSyoumei		= (Spinner)findViewById(R.id.spinner_tenken_setti_syoumei);
		createSpinner(spinnerTenkenSettiSyoumei, DataManager.setSpinnerItem(this, systemData), HiJyouyou.itemTenkenSettiSyoumei, DataManager.getSpinnerIndex(systemData.listTenkenKigou, HiJyouyou.itemTenkenSettiSyoumei.text));
		textTenkenSettiSyoumeiBikou		= (TextView)findViewById(R.id.TextView_tenken_setti_syoumei);
		createTextView(textTenkenSettiSyoumeiBikou, 0, "設置場所 照明備考を入力してください", 15, HiJyouyou.itemTenkenSettiSyoumeiBikou);
		spinnerTenkenHaikitouHenkei		= (Spinner)findViewById(R.id.spinner_tenken_haikitou_henkeihason);
		createSpinner(spinnerTenkenHaikitouHenkei, DataManager.setSpinnerItem(this, systemData), HiJyouyou.itemTenkenHaikitouHenkei, DataManager.getSpinnerIndex(systemData.listTenkenKigou, HiJyouyou.itemTenkenHaikitouHenkei.text));
		textTenkenHaikitouHenkeiBikou	= (TextView)findViewById(R.id.TextView_tenken_haikitou_henkeihason);
		createTextView(textTenkenHaikitouHenkeiBikou, 0, "排気筒 変形破損備考を入力してください", 15, HiJyouyou.itemTenkenHaikitouHenkeiBikou);
		spinnerTenkenHaikitouKantuBu	= (Spinner)findViewById(R.id.spinner_tenken_haikitou_kantuubu);
		createSpinner(spinnerTenkenHaikitouKantuBu, DataManager.setSpinnerItem(this, systemData), HiJyouyou.itemTenkenHaikitouKantuBu, DataManager.getSpinnerIndex(systemData.listTenkenKigou, HiJyouyou.itemTenkenHaikitouKantuBu.text));
		textTenkenHaikitouKantuBuBikou	= (TextView)findViewById(R.id.TextView_tenken_haikitou_kantuubu);
		createTextView(textTenkenHaikitouKantuBuBikou, 0, "排気筒 貫通部備考を入力してください", 15, HiJyouyou.itemTenkenHaikitouKantuBuBikou);
		// The battery electrolyte check uses the same spinner-plus-remark pair as the site and
		// exhaust stack checks above.
		spinnerTenkenTikudentiDenkaieki	= (Spinner)findViewById(R.id.spinner_tenken_tikudenti_denkaieki);
		createSpinner(spinnerTenkenTikudentiDenkaieki, DataManager.setSpinnerItem(this, systemData), HiJyouyou.itemTenkenTikudentiDenkaieki, DataManager.getSpinnerIndex(systemData.listTenkenKigou, HiJyouyou.itemTenkenTikudentiDenkaieki.text));
		textTenkenTikudentiDenkaiekiBikou = (TextView)findViewById(R.id.TextView_tenken_tikudenti_denkaieki);
		createTextView(textTenkenTikudentiDenkaiekiBikou, 0, "蓄電池 電解液備考を入力してください", 15, HiJyouyou.itemTenkenTikudentiDenkaiekiBikou);
		// Charge current, charge voltage and battery voltage use three widgets each: the result
		// spinner, a mode-1 value view tied to the item suffixed A or V, and a remark view tied to
		// the Bikou item.
		spinnerTenkenTikudentiJyuudenDenryu = (Spinner)findViewById(R.id.spinner_tenken_tikudenti_jyuudendenryu);
		createSpinner(spinnerTenkenTikudentiJyuudenDenryu, DataManager.setSpinnerItem(this, systemData), HiJyouyou.itemTenkenTikudentiJyuudenDenryu, DataManager.getSpinnerIndex(systemData.listTenkenKigou, HiJyouyou.itemTenkenTikudentiJyuudenDenryu.text));
		textTenkenTikudentiJyuudenDenryu   = (TextView)findViewById(R.id.TextView_tenken_tikudenti_jyuudendenryu_a);
		createTextView(textTenkenTikudentiJyuudenDenryu, 1, "蓄電池 充電電流(A)を入力してください", 15, HiJyouyou.itemTenkenTikudentiJyuudenDenryuA);
		textTenkenTikudentiJyuudenDenryuBikou = (TextView)findViewById(R.id.TextView_tenken_tikudenti_jyuudendenryu);
		createTextView(textTenkenTikudentiJyuudenDenryuBikou, 0, "蓄電池 充電電流備考を入力してください", 15, HiJyouyou.itemTenkenTikudentiJyuudenDenryuBikou);
		spinnerTenkenTikudentiJyuudenDenatu = (Spinner)findViewById(R.id.spinner_tenken_tikudenti_jyuudendenatu);
		createSpinner(spinnerTenkenTikudentiJyuudenDenatu, DataManager.setSpinnerItem(this, systemData), HiJyouyou.itemTenkenTikudentiJyuudenDenatu, DataManager.getSpinnerIndex(systemData.listTenkenKigou, HiJyouyou.itemTenkenTikudentiJyuudenDenatu.text));
		textTenkenTikudentiJyuudenDenatu   = (TextView)findViewById(R.id.TextView_tenken_tikudenti_jyuudendenatu_v);
		createTextView(textTenkenTikudentiJyuudenDenatu, 1, "蓄電池 充電電圧(V)を入力してください", 15, HiJyouyou.itemTenkenTikudentiJyuudenDenatuV);
		textTenkenTikudentiJyuudenDenatuBikou = (TextView)findViewById(R.id.TextView_tenken_tikudenti_jyuudendenatu);
		createTextView(textTenkenTikudentiJyuudenDenatuBikou, 0, "蓄電池 充電電圧備考を入力してください", 15, HiJyouyou.itemTenkenTikudentiJyuudenDenatuBikou);

		// Battery voltage follows the same three-widget pattern as the two charge items, with its
		// value stored in itemTenkenTikudentiTikudentiDenatuV.
		spinnerTenkenTikudentiTikudentiDenatu = (Spinner)findViewById(R.id.spinner_tenken_tikudenti_tikudentidenatu);
		createSpinner(spinnerTenkenTikudentiTikudentiDenatu, DataManager.setSpinnerItem(this, systemData), HiJyouyou.itemTenkenTikudentiTikudentiDenatu, DataManager.getSpinnerIndex(systemData.listTenkenKigou, HiJyouyou.itemTenkenTikudentiTikudentiDenatu.text));
		textTenkenTikudentiTikudentiDenatu   = (TextView)findViewById(R.id.TextView_tenken_tikudenti_tikudentidenatu_v);
		createTextView(textTenkenTikudentiTikudentiDenatu, 1, "蓄電池 蓄電池電圧(V)を入力してください", 15, HiJyouyou.itemTenkenTikudentiTikudentiDenatuV);
		textTenkenTikudentiTikudentiDenatuBikou = (TextView)findViewById(R.id.TextView_tenken_tikudenti_tikudentidenatu);
		createTextView(textTenkenTikudentiTikudentiDenatuBikou, 0, "蓄電池 蓄電池電圧備考を入力してください", 15, HiJyouyou.itemTenkenTikudentiTikudentiDenatuBikou);
		// The remaining equipment checks (fuel, lubricant and coolant tanks, indicator lamps,
		// preheat heater) go back to the spinner-plus-remark pair with no value field.
		spinnerTenkenEtcNenryoTanku		    = (Spinner)findViewById(R.id.spinner_tenken_etc_nenryoutanku);
		createSpinner(spinnerTenkenEtcNenryoTanku, DataManager.setSpinnerItem(this, systemData), HiJyouyou.itemTenkenEtcNenryoTanku, DataManager.getSpinnerIndex(systemData.listTenkenKigou, HiJyouyou.itemTenkenEtcNenryoTanku.text));
		textTenkenEtcNenryoTankuBikou		= (TextView)findViewById(R.id.TextView_tenken_etc_nenryoutanku);
		createTextView(textTenkenEtcNenryoTankuBikou, 0, "その他 燃料タンク備考を入力してください", 15, HiJyouyou.itemTenkenEtcNenryoTankuBikou);
		spinnerTenkenEtcJyunkatuyuTanku	    = (Spinner)findViewById(R.id.spinner_tenken_etc_jyunkatuyu);
		createSpinner(spinnerTenkenEtcJyunkatuyuTanku, DataManager.setSpinnerItem(this, systemData), HiJyouyou.itemTenkenEtcJyunkatuyuTanku, DataManager.getSpinnerIndex(systemData.listTenkenKigou, HiJyouyou.itemTenkenEtcJyunkatuyuTanku.text));
		textTenkenEtcJyunkatuyuTankuBikou	= (TextView)findViewById(R.id.TextView_tenken_etc_jyunkatuyu);
		createTextView(textTenkenEtcJyunkatuyuTankuBikou, 0, "その他 潤滑油タンク備考を入力してください", 15, HiJyouyou.itemTenkenEtcJyunkatuyuTankuBikou);
		spinnerTenkenEtcReikyakusuiTanku	= (Spinner)findViewById(R.id.spinner_tenken_etc_reikyakusui);
		createSpinner(spinnerTenkenEtcReikyakusuiTanku, DataManager.setSpinnerItem(this, systemData), HiJyouyou.itemTenkenEtcReikyakusuiTanku, DataManager.getSpinnerIndex(systemData.listTenkenKigou, HiJyouyou.itemTenkenEtcReikyakusuiTanku.text));
		textTenkenEtcReikyakusuiTankuBikou  = (TextView)findViewById(R.id.TextView_tenken_etc_reikyakusui);
		createTextView(textTenkenEtcReikyakusuiTankuBikou, 0, "その他 冷却水タンク備考を入力してください", 15, HiJyouyou.itemTenkenEtcReikyakusuiTankuBikou);

		spinnerTenkenEtcHyoujitou			= (Spinner)findViewById(R.id.spinner_tenken_etc_hyoujitou);
		createSpinner(spinnerTenkenEtcHyoujitou, DataManager.setSpinnerItem(this, systemData), HiJyouyou.itemTenkenEtcHyoujitou, DataManager.getSpinnerIndex(systemData.listTenkenKigou, HiJyouyou.itemTenkenEtcHyoujitou.text));
		textTenkenEtcHyoujitouBikou		= (TextView)findViewById(R.id.TextView_tenken_etc_hyoujitou);
		createTextView(textTenkenEtcHyoujitouBikou, 0, "その他 表示灯備考を入力してください", 15, HiJyouyou.itemTenkenEtcHyoujitouBikou);
		spinnerTenkenEtcYonetuHeater	    = (Spinner)findViewById(R.id.spinner_tenken_etc_yonetuheater);
		createSpinner(spinnerTenkenEtcYonetuHeater, DataManager.setSpinnerItem(this, systemData), HiJyouyou.itemTenkenEtcYonetuHeater, DataManager.getSpinnerIndex(systemData.listTenkenKigou, HiJyouyou.itemTenkenEtcYonetuHeater.text));
		textTenkenEtcYonetuHeaterBikou	    = (TextView)findViewById(R.id.TextView_tenken_etc_yonetuheater);
		createTextView(textTenkenEtcYonetuHeaterBikou, 0, "その他 予熱ヒーター備考を入力してください", 15, HiJyouyou.itemTenkenEtcYonetuHeaterBikou);
		// Unlike the check spinners, this spinner takes listSiunten as its choice list. It also
		// calls getSpinnerIndex with listSiunten and an extra 0 argument, so its stored text is
		// matched against 自動 and 手動 rather than the check symbols. For example, a stored 手動
		// corresponds to index 1 of listSiunten.
		spinnerSiuntenUntenhouhou			= (Spinner)findViewById(R.id.spinner_siunten_houhou);
		createSpinner(spinnerSiuntenUntenhouhou, DataManager.setSpinnerItem(this, systemData,listSiunten), HiJyouyou.itemSiuntenUntenhouhou, DataManager.getSpinnerIndex(listSiunten, HiJyouyou.itemSiuntenUntenhouhou.text, 0));
		// The test-run start and stop times are the only fields created with mode 3.
		textSiuntenStart					= (TextView)findViewById(R.id.TextView_siunten_start);
		createTextView(textSiuntenStart, 3, "試運転開始時間を入力してください", 15, HiJyouyou.itemSiuntenStart);
		textSiuntenStop					    = (TextView)findViewById(R.id.TextView_siunten_stop);
		createTextView(textSiuntenStop, 3, "試運転終了時間を入力してください", 15, HiJyouyou.itemSiuntenStop);
		// The rpm prompt repeats the one in the spec section, but this view is handed
		// itemSiuntenNainenKaitensu instead of itemSiyouNainenKaitensu, so the rated speed and the
		// speed measured in the test run are kept in separate items.
		textSiuntenNainenKaitensu			= (TextView)findViewById(R.id.TextView_nainen_kaitensu);
		createTextView(textSiuntenNainenKaitensu, 1, "内燃機関 回転数(rpm)を入力してください", 15, HiJyouyou.itemSiuntenNainenKaitensu);
		textSiuntenNainenKaitensuBikou	    = (TextView)findViewById(R.id.TextView_nainen_kaitensu_bikou);
		createTextView(textSiuntenNainenKaitensuBikou, 0, "内燃機関 回転数 備考を入力してください", 15, HiJyouyou.itemSiuntenNainenKaitensuBikou);
		// The lubricant pressure, lubricant temperature and coolant temperature readings each pair
		// a mode-1 value view with a mode-0 remark view. Their prompts carry the units kg/㎠ and ℃.
		textSiuntenNainenJyunkatuyuAturyoku = (TextView)findViewById(R.id.TextView_nainen_jyunkatuyu_aturyoku);
		createTextView(textSiuntenNainenJyunkatuyuAturyoku, 1, "内燃機関 潤滑油圧力(kg/㎠)を入力してください", 15, HiJyouyou.itemSiuntenNainenJyunkatuyuAturyoku);
		textSiuntenNainenJyunkatuyuAturyokuBikou = (TextView)findViewById(R.id.TextView_nainen_jyunkatuyu_aturyoku_bikou);
		createTextView(textSiuntenNainenJyunkatuyuAturyokuBikou, 0, "内燃機関 潤滑油圧力 備考を入力してください", 15, HiJyouyou.itemSiuntenNainenJyunkatuyuAturyokuBikou);
		textSiuntenNainenJyunkatuyuOndo = (TextView)findViewById(R.id.TextView_nainen_jyunkatuyu_ondo);
		createTextView(textSiuntenNainenJyunkatuyuOndo, 1, "内燃機関 潤滑油温度(℃)を入力してください", 15, HiJyouyou.itemSiuntenNainenJyunkatuyuOndo);
		textSiuntenNainenJyunkatuyuOndoBikou = (TextView)findViewById(R.id.TextView_nainen_jyunkatuyu_ondo_bikou);
		createTextView(textSiuntenNainenJyunkatuyuOndoBikou, 0, "内燃機関 潤滑油温度 備考を入力してください", 15, HiJyouyou.itemSiuntenNainenJyunkatuyuOndoBikou);
		textSiuntenNainenReikyakusui		= (TextView)findViewById(R.id.TextView_nainen_reikyakusui_ondo);
		createTextView(textSiuntenNainenReikyakusui, 1, "内燃機関 冷却水温度(℃)を入力してください", 15, HiJyouyou.itemSiuntenNainenReikyakusui);
		textSiuntenNainenReikyakusuiBikou   = (TextView)findViewById(R.id.TextView_nainen_reikyakusui_ondo_bikou);
		createTextView(textSiuntenNainenReikyakusuiBikou, 0, "内燃機関 冷却水温度 備考を入力してください", 15, HiJyouyou.itemSiuntenNainenReikyakusuiBikou);
		// Generator readings from the test run: time to establish voltage in seconds, voltage,
		// frequency and accumulated running hours. All are value views created with mode 1, and
		// the first two also have remark views.
		textSiuntenNainenTime = (TextView)findViewById(R.id.TextView_hatudenki_time);
		createTextView(textSiuntenNainenTime, 1, "発電機 電圧確立までの時間(秒)を入力してください", 15, HiJyouyou.itemSiuntenNainenTime);
		textSiuntenNainenTimeBikou  = (TextView)findViewById(R.id.TextView_hatudenki_time_bikou);
		createTextView(textSiuntenNainenTimeBikou, 0, "発電機 電圧確立 備考を入力してください", 15, HiJyouyou.itemSiuntenNainenTimeBikou);
		textSiuntenNainenDenatu = (TextView)findViewById(R.id.TextView_hatudenki_denatu);
		createTextView(textSiuntenNainenDenatu, 1, "発電機 電圧(V)を入力してください", 15, HiJyouyou.itemSiuntenNainenDenatu);
		textSiuntenNainenDenatuBikou  = (TextView)findViewById(R.id.TextView_hatudenki_denatu_bikou);
		createTextView(textSiuntenNainenDenatuBikou, 0, "発電機 電圧 備考を入力してください", 15, HiJyouyou.itemSiuntenNainenDenatuBikou);
		textSiuntenNainenSyuhasu = (TextView)findViewById(R.id.TextView_hatudenki_syuhasu);
		createTextView(textSiuntenNainenSyuhasu, 1, "発電機 周波数(Hz)を入力してください", 15, HiJyouyou.itemSiuntenNainenSyuhasuBikou);
		textSiuntenNainenRuisekiTime = (TextView)findViewById(R.id.TextView_hatudenki_ruiseki_time);
		createTextView(textSiuntenNainenRuisekiTime, 1, "発電機 運転累積時間(時間)を入力してください", 15, HiJyouyou.itemSiuntenNainenRuisekiTimeBikou);
	}
}
