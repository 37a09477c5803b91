/*
 * Robolectric tests of RyokinManager.getRyokin for one office on 東京電力's 業務用電力 contract. setUp
 * fixes the base rate, the two energy rates and the inspection readings, and each test changes one
 * input and compares the returned fee string. An empty string means no fee, and numbers come back
 * in double form such as "118000.0".
 */
package jp.obvibex.geppou.ryokin;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.Data.TenkenData;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;

/** 帳票の電気料金(RyokinManager.getRyokin)の計算規則: 既定の東京電力・業務用電力(高圧). */
@RunWith(RobolectricTestRunner.class)
public class RyokinManagerTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private SystemData data;
	private BaseKeiyaku keiyaku;

	@Before
	public void setUp() {
		data = RyokinManager.getDenryokugaisyaListData(context, new SystemData());
		data.jigyousyoData = new JigyousyoData("本社", "", "東京電力", "業務用電力(契約電力500kW未満)", 0, 0, 0, false);
		// keiyaku is the contract object that getRyokin reads, so the setter calls here and in the
		// tests change later results.
		keiyaku = RyokinManager.getKeiyakusyubetu(context, data);
		keiyaku.setKihonRyoukin("1000");
		keiyaku.setRyoukin1("20");
		keiyaku.setRyoukin2("18");
		// These readings give contract power 100, power factor 85, reading day 10 and usage 1000,
		// which feed both the base charge and the formula.
		TenkenData tenken = data.tenkenData;
		tenken.itemKeiyakuDenryoku.text = "100";
		tenken.itemKensinKongetuRikiritu.text = "85";
		tenken.itemKensinKongetuHiduke.text = "2024年05月10日";
		tenken.itemKensinbi.text = "10";
		tenken.itemKensinDenryokuryou1.text = "1000";
	}

	@Test
	public void feeAddsBaseChargeEnergyChargeAndCompanyUnitPrices() {
		// 基本料金 1000*100*(185-85)/100 + 計算式 18*1000
		assertEquals("118000.0", RyokinManager.getRyokin(context, data));

		// Index 2 of the default company list is 東京電力, the company that setUp names for the
		// office, so its unit prices reach the fee.
		DenryokugaisyaData tokyo = data.listDenryokugaisyaData.get(2);
		tokyo.textNenryouhi = "2";
		tokyo.textTaiyoHatuden = "0.5";
		tokyo.textSaiseiEnergy = "3";
		// 計算式の[燃料費調整額] 2 + 燃料費調整 2*1000 + 太陽光 0.5*1000 + 再エネ 3*1000
		assertEquals("123502.0", RyokinManager.getRyokin(context, data));
	}

	@Test
	public void noUsageOrNoReadingDateGivesNoFee() {
		// Zero usage gives "" rather than a fee of 0 or the base charge alone, and so does an
		// empty reading date.
		data.tenkenData.itemKensinDenryokuryou1.text = "0";
		assertEquals("", RyokinManager.getRyokin(context, data));
		data.tenkenData.itemKensinDenryokuryou1.text = "1000";
		data.tenkenData.itemKensinKongetuHiduke.text = "";
		assertEquals("", RyokinManager.getRyokin(context, data));
	}

	@Test
	public void julyAndOctoberSplitTheUsageByTheReadingDay() {
		// A base rate of 0 leaves only the energy charge, so each result shows how the 300 units
		// are split between the two rates.
		keiyaku.setKihonRyoukin("0");
		data.tenkenData.itemKensinDenryokuryou1.text = "300";
		data.tenkenData.itemKensinKongetuHiduke.text = "2024年08月10日";
		assertEquals("5400.0", RyokinManager.getRyokin(context, data)); // 18*300
		data.tenkenData.itemKensinKongetuHiduke.text = "2024年07月10日";
		assertEquals("5600.0", RyokinManager.getRyokin(context, data)); // 18*200 + 20*100
		data.tenkenData.itemKensinKongetuHiduke.text = "2024年10月10日";
		assertEquals("5800.0", RyokinManager.getRyokin(context, data)); // 18*100 + 20*200
	}

	@Test
	public void formulaThatIsNotAFormulaGivesNoFee() {
		// An unclosed parenthesis gives "", and so does a formula using 冬季料金単価 under this
		// contract; putting back 夏季料金単価 restores the setUp fee.
		keiyaku.textKeisanSiki = "[夏季料金単価]*([①使用電力量]";
		assertEquals("", RyokinManager.getRyokin(context, data));
		keiyaku.textKeisanSiki = "[冬季料金単価]*[①使用電力量]";
		assertEquals("", RyokinManager.getRyokin(context, data));
		keiyaku.textKeisanSiki = "[夏季料金単価]*[①使用電力量]";
		assertEquals("118000.0", RyokinManager.getRyokin(context, data));
	}
}
