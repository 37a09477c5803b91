/*
 * Builds fixed catalogues of electricity contract types, with one static factory method per
 * supplier. Each method creates one Ryokin and passes it a series of contract objects
 * (KouatsuKeiyaku, KijibetsuKeiyaku or KyujitsuKeiyaku). Each contract object is built from a
 * display name, one of the shared four-slot title arrays and one of the shared usage-charge
 * formula strings. The method then returns that Ryokin as the only element of a new ArrayList.
 * makeTokyoDenryoku differs: it first asks RyokinExcel to fill the list from a spreadsheet and
 * builds its hard-coded contracts only when that read returns false. All shared data lives in
 * static fields, so every call reuses the same title arrays and formula strings.
 */
package jp.obvibex.geppou.Data;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

import jp.obvibex.geppou.keiyaku.KijibetsuKeiyaku;
import jp.obvibex.geppou.keiyaku.KouatsuKeiyaku;
import jp.obvibex.geppou.keiyaku.KyujitsuKeiyaku;
import jp.obvibex.geppou.keiyaku.Ryokin;
import jp.obvibex.geppou.ryokin.RyokinExcel;

/**
 * Every member is static, so the make methods are called on the class without an instance. Java
 * serialization writes instance state and skips static fields, so a serialized instance carries
 * none of the tables below.
 */
public class KeiyakuSyubetuDataMake implements Serializable {
	/**
	 * Fixed stream version id. Changing it makes instances serialized under the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	
	/**
	 * Labels for two-rate plans: slot 0 is summer and slot 1 is other seasons, matching usage
	 * terms ① and ② of KeisanSikiIppan. The two empty strings pad the array to the same four slots
	 * as titleKijibetu. The field is not final, and every constructor call that uses it receives
	 * this same array reference, so reassigning or editing it changes what later calls pass.
	 */
	private static String[] titleIppan = { "夏季", "その他季", "", "" };
	/**
	 * Labels for time-of-day plans: daytime in other seasons, summer daytime, peak and night.
	 * Unlike titleIppan, all four slots hold a label.
	 */
	private static String[] titleKijibetu = { "その他季昼間", "夏季昼間", "ピーク", "夜間" };
	/**
	 * Labels for plans split by weekday and holiday: weekday summer, weekday other seasons and
	 * holiday, with slot 3 left empty. Only the ＷＥ(休日平日別) plans in makeCyuubuDenryoku pass this
	 * array.
	 */
	private static String[] titleKyujitubetu = { "平日(夏季)", "平日(その他季)", "休日", "" };
	/**
	 * Same four strings as titleIppan in the same order, but held in a separate array object. Only
	 * the ＦＲ(季節別) plans in makeCyuubuDenryoku pass it.
	 */
	private static String[] titleKisetubetu = { "夏季", "その他季", "", "" };
	private static String[] ryoukin = { "", "", "", "", "" };
	
	/**
	 * Base-charge formula kept as text with bracketed placeholders: unit price times contract
	 * power times (185 minus power factor), divided by 100. Worked as plain arithmetic, a unit
	 * price of 1,000, contract power of 50 and power factor of 90 gives 1,000*50*95/100 = 47,500.
	 */
	private static String KihonRyoukin = "[料金単価]*[契約電力]*(185-[力率])/100";           							//基本料金計算式
	/**
	 * Two-term usage formula: summer unit price times usage ① plus other-season unit price times
	 * usage ②. At prices of 30 and 25 with usage of 1,000 and 2,000, it evaluates to 30,000 +
	 * 50,000 = 80,000.
	 */
	private static String KeisanSikiIppan = "([夏季料金単価]*[①使用電力量]+[その他季料金単価]*[②使用電力量])";  			//計算式(一般)
	/**
	 * Four-term usage formula: summer daytime ①, peak ②, other-season daytime ③ and night ④, each
	 * unit price times its usage, then summed. Usage of 100, 50, 200 and 300 at prices of 20, 40,
	 * 18 and 10 gives 2,000 + 2,000 + 3,600 + 3,000 = 10,600. The two string parts are constants,
	 * so they join into one literal at compile time.
	 */
	private static String KeisanSikiKijibetu = "([夏季昼間料金単価]*[①使用電力量]+[ピーク料金単価]*[②使用電力量]"
											+"+[その他季昼間単価]*[③使用電力量]+[夜間単価]*[④使用電力量])";  			//計算式(時間帯別)
	/**
	 * Surcharge formula: one surcharge unit price times the sum of all four usage placeholders.
	 * For usage of 100 + 50 + 200 + 300 = 650 at a unit price of 2, it evaluates to 1,300.
	 */
	private static String SaiseiKanouEnergy = "[太陽光発電促進付加金単価]*([①使用電力量]+[②使用電力量]"
													+"+[③使用電力量]+[④使用電力量])";  //再生可能エネルギー計算式

	/**
	 * 	北海道電力の契約種別からデータ生成
	 * @param context
	 * @return
	 */
	static public  ArrayList<Ryokin> makeHokkaidoDenryoku(Context context) {
		// A new list is created on each call, so two calls never hand back the same list object.
		ArrayList<Ryokin> listRyokin = new ArrayList<Ryokin>();
		// This single Ryokin receives every contract below through repeated setKeiyakusyubetu
		// calls; what it keeps from those calls is decided inside Ryokin. All eleven entries here
		// pass titleIppan and KeisanSikiIppan, including the 時間帯別 and ウィークエンド entries built as
		// KijibetsuKeiyaku and KyujitsuKeiyaku.
		Ryokin ryokin = new Ryokin();
		
		//業務用電力(一般料金)	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用電力(一般料金)", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//業務用電力(時間帯別料金)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("業務用電力(時間帯別料金)", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));

		//業務用ウィークエンド電力
		ryokin.setKeiyakusyubetu(new KyujitsuKeiyaku("業務用ウィークエンド電力", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//業務用取引量別契約
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用取引量別契約", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));	
		
		//業務用蓄熱調整契約
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用蓄熱調整契約", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));	
		
		//エコ・アイスプラス
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("エコ・アイスプラス", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));	
		
		
		//クックeプラス
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("クックeプラス", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));	
		
		//オールeプラス
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("オールeプラス", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));	
		
		//高圧電力
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧電力", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));	
		
		//産業用取引量別契約
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("産業用取引量別契約", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));	
		
		//産業用蓄熱調整契約
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("産業用蓄熱調整契約", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));	
		
		// Added only after every setKeiyakusyubetu call, so the one element is the fully loaded
		// Ryokin.
		listRyokin.add(ryokin);
		
		// No branch or I/O comes before this return, so every call yields a one-element list built
		// from the static tables.
		return  listRyokin;
	}
	
	
	/**
	 * 	東北電力の契約種別からデータ生成
	 * @param context
	 * @return
	 */
	static public  ArrayList<Ryokin> makeTouhokuDenryoku(Context context) {
		// A fresh list per call, as in the other factory methods.
		ArrayList<Ryokin> listRyokin = new ArrayList<Ryokin>();
		// The ten entries alternate between a flat KouatsuKeiyaku with titleIppan and a
		// KijibetsuKeiyaku with the four-slot titleKijibetu. Every entry passes the two-term
		// KeisanSikiIppan as its formula.
		Ryokin ryokin = new Ryokin();
		
		//業務用電力	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用電力", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//業務用季節別時間帯別電力
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("業務用季節別時間帯別電力", titleKijibetu, null, null
				, KeisanSikiIppan, null, null, null));

		//高圧電力
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧電力", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//高圧季節別時間帯別電力
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("高圧季節別時間帯別電力", titleKijibetu, null, null
				, KeisanSikiIppan, null, null, null));	
		
		//高圧電力Ｓ	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧電力S", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//高圧季節別時間帯別電力Ｓ
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("高圧季節別時間帯別電力S", titleKijibetu, null, null
				, KeisanSikiIppan, null, null, null));

		//特別高圧電力Ａ
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("特別高圧電力A", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//特別高圧季節別時間帯別電力Ａ
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧季節別時間帯別電力A", titleKijibetu, null, null
				, KeisanSikiIppan, null, null, null));	
		
		//特別高圧電力Ｂ	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("特別高圧電力B", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//特別高圧季節別時間帯別電力Ｂ
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧季節別時間帯別電力B", titleKijibetu, null, null
				, KeisanSikiIppan, null, null, null));
		
		// The loaded Ryokin is the list's only element.
		listRyokin.add(ryokin);
		
		// Always a one-element list; this method has no failure path.
		return  listRyokin;
	}
	/**
	 * 	東京電力の契約種別からデータ生成
	 * @param context
	 * @return
	 */
	static public  ArrayList<Ryokin> makeTokyoDenryoku(Context context) {
		// Handed to readRyoukin below, which may add entries before this method builds anything.
		// On the fallback path, the default Ryokin is appended after whatever that call left in
		// the list.
		ArrayList<Ryokin> listRyokin = new ArrayList<Ryokin>();
		// Created before the read so it exists for the fallback branch. When readRyoukin returns
		// true, this object is never added and is simply dropped.
		Ryokin ryokin = new Ryokin();

		//Excelから料金を読み込めなかった場合は既定の契約種別を設定
		if (!RyokinExcel.readRyoukin(context ,RyokinExcel.getFileName("東京電力") ,listRyokin)){
			
			//業務用電力（契約電力500kW未満）	
			ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用電力(契約電力500kW未満)", titleIppan, null, null
					, KeisanSikiIppan, null, null, null));

			//業務用季節別時間帯別電力（契約電力500kW未満）
			ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("業務用季節別時間帯別電力(契約電力500kW未満)", titleKijibetu, null, null
					, KeisanSikiKijibetu, null, null, null));
			
			//業務用休日高負荷電力（契約電力500kW未満）
			ryokin.setKeiyakusyubetu(new KyujitsuKeiyaku("業務用休日高負荷電力(契約電力500kW未満)", titleKijibetu, null, null
					, KeisanSikiKijibetu, null, null, null));

			
			//業務用電力（契約電力500kW以上）	
			ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用電力(契約電力500kW以上)", titleIppan, null, null
					, KeisanSikiIppan, null, null, null));

			//業務用季節別時間帯別電力（契約電力500kW以上）
			ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("業務用季節別時間帯別電力(契約電力500kW以上)", titleKijibetu, null, null
					, KeisanSikiKijibetu, null, null, null));
			
			//業務用休日高負荷電力（契約電力500kW以上）
			ryokin.setKeiyakusyubetu(new KyujitsuKeiyaku("業務用休日高負荷電力(契約電力500kW以上)", titleKijibetu, null, null
					, KeisanSikiKijibetu, null, null, null));

			
			//特別高圧電力Ａ	
			ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("特別高圧電力Ａ", titleIppan, null, null
					, KeisanSikiIppan, null, null, null));
	
			//特別高圧季節別時間帯別電力Ａ
			ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧季節別時間帯別電力Ａ", titleKijibetu, null, null
					, KeisanSikiKijibetu, null, null, null));
		
			//高圧電力Ａ（契約電力500kW未満）	
			ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧電力Ａ(契約電力500kW未満)", titleIppan, null, null
					, KeisanSikiIppan, null, null, null));

			//高圧季節別時間帯別電力Ａ（契約電力500kW未満）
			ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("高圧季節別時間帯別電力Ａ(契約電力500kW未満)", titleKijibetu, null, null
					, KeisanSikiKijibetu, null, null, null));
			
			//高圧電力（契約電力500kW以上）	
			ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧電力(契約電力500kW以上)", titleIppan, null, null
					, KeisanSikiIppan, null, null, null));

			//高圧季節別時間帯別電力（契約電力500kW以上）
			ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("高圧季節別時間帯別電力(契約電力500kW以上)", titleKijibetu, null, null
					, KeisanSikiKijibetu, null, null, null));
			
			//特別高圧電力Ｂ	
			ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("特別高圧電力Ｂ", titleIppan, null, null
					, KeisanSikiIppan, null, null, null));
	
			//特別高圧季節別時間帯別電力Ｂ
			ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧季節別時間帯別電力Ｂ", titleKijibetu, null, null
					, KeisanSikiKijibetu, null, null, null));
			
			// Reached only when the read returns false. The fourteen fallback entries keep a
			// strict pairing: each KouatsuKeiyaku takes titleIppan and KeisanSikiIppan, and each
			// KijibetsuKeiyaku or KyujitsuKeiyaku takes titleKijibetu and KeisanSikiKijibetu.
			listRyokin.add(ryokin);
		}
		// The same list object is returned on both paths. After a successful read, its size and
		// contents are whatever readRyoukin put there, not the single Ryokin seen in the other
		// methods.
		return  listRyokin;
	}
	
	
	
	/**
	 * 	中部電力の契約種別からデータ生成
	 * @param context
	 * @return
	 */
	static public  ArrayList<Ryokin> makeCyuubuDenryoku(Context context) {
		// A fresh list per call; nothing here reads a file, unlike makeTokyoDenryoku.
		ArrayList<Ryokin> listRyokin = new ArrayList<Ryokin>();
		// Forty-two entries go into this one Ryokin. The ＷＥ plans are KouatsuKeiyaku objects
		// carrying titleKyujitubetu and the four-term formula. The ＦＲ plans are KijibetsuKeiyaku
		// objects with titleKisetubetu and the four-term formula. The four 高圧電力プラン(季時別) entries
		// are KijibetsuKeiyaku objects with the two-rate titleIppan and KeisanSikiIppan.
		Ryokin ryokin = new Ryokin();
		
		//業務用プランＡ	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用プランＡ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//業務用プランＢ	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用プランＢ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//業務用プランＣ	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用プランＣ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//業務用ウィークエンドプランＡ
		ryokin.setKeiyakusyubetu(new KyujitsuKeiyaku("業務用ウィークエンドプランＡ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//業務用ウィークエンドプランＢ
		ryokin.setKeiyakusyubetu(new KyujitsuKeiyaku("業務用ウィークエンドプランＢ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//業務用ウィークエンドプランＣ
		ryokin.setKeiyakusyubetu(new KyujitsuKeiyaku("業務用ウィークエンドプランＣ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//高圧業務用電力ＷＥ(休日平日別)プランＡ
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧業務用電力ＷＥ(休日平日別)プランＡ", titleKyujitubetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//高圧業務用電力ＷＥ(休日平日別)プランＢ
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧業務用電力ＷＥ(休日平日別)プランＢ", titleKyujitubetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//高圧業務用電力ＷＥ(休日平日別)プランＣ
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧業務用電力ＷＥ(休日平日別)プランＣ", titleKyujitubetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//高圧業務用電力ＦＲ(季節別)プランＡ
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("高圧業務用電力ＦＲ(季節別)プランＡ", titleKisetubetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//高圧業務用電力ＦＲ(季節別)プランＢ
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("高圧業務用電力ＦＲ(季節別)プランＢ", titleKisetubetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//高圧業務用電力ＦＲ(季節別)プランＣ
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("高圧業務用電力ＦＲ(季節別)プランＣ", titleKisetubetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//特別高圧業務用電力プランＡ(第1種(季時別)20kVまたは30kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧業務用電力プランＡ(第1種(季時別)20kVまたは30kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
				
		//特別高圧業務用電力プランＢ(第1種(季時別)20kVまたは30kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧業務用電力プランＢ(第1種(季時別)20kVまたは30kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
						
		//特別高圧業務用電力プランＣ(第1種(季時別)20kVまたは30kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧業務用電力プランＣ(第1種(季時別)20kVまたは30kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//特別高圧業務用電力プランＡ(第2種(季節別)20kVまたは30kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧業務用電力プランＡ(第2種(季節別)20kVまたは30kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
				
		//特別高圧業務用電力プランＢ(第2種(季節別)20kVまたは30kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧業務用電力プランＢ(第2種(季節別)20kVまたは30kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
						
		//特別高圧業務用電力プランＣ(第2種(季節別)20kVまたは30kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧業務用電力プランＣ(第2種(季節別)20kVまたは30kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//特別高圧業務用電力プランＡ(第1種(季時別)70kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧業務用電力プランＡ(第1種(季時別)70kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
						
		//特別高圧業務用電力プランＢ(第1種(季時別)70kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧業務用電力プランＢ(第1種(季時別)70kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
								
		//特別高圧業務用電力プランＣ(第1種(季時別)70kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧業務用電力プランＣ(第1種(季時別)70kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
				
		//特別高圧業務用電力プランＡ(第2種(季節別)70kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧業務用電力プランＡ(第2種(季節別)70kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
						
		//特別高圧業務用電力プランＢ(第2種(季節別)70kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧業務用電力プランＢ(第2種(季節別)70kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
								
		//特別高圧業務用電力プランＣ(第2種(季節別)70kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧業務用電力プランＣ(第2種(季節別)70kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//高圧プランＬ（高圧電力第2種）
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧プランＬ（高圧電力第2種）", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//高圧プランＨ（高圧電力第2種）
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧プランＨ（高圧電力第2種）", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//高圧電力プランＡ(第１種季時別)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("高圧電力プランＡ(第１種季時別)", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//高圧電力プランＢ(第１種季時別)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("高圧電力プランＢ(第１種季時別)", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//高圧電力プランＡ(第２種季時別)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("高圧電力プランＡ(第２種季時別)", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//高圧電力プランＢ(第２種季時別)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("高圧電力プランＢ(第２種季時別)", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//特別高圧電力プランＡ(第1種(季時別)20kVまたは30kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧電力プランＡ(第1種(季時別)20kVまたは30kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
				
		//特別高圧電力プランＢ(第1種(季時別)20kVまたは30kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧電力プランＢ(第1種(季時別)20kVまたは30kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
						
		//特別高圧電力プランＡ(第2種(季節別)20kVまたは30kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧電力プランＡ(第2種(季節別)20kVまたは30kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
				
		//特別高圧電力プランＢ(第2種(季節別)20kVまたは30kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧電力プランＢ(第2種(季節別)20kVまたは30kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
						
		//特別高圧電力プランＡ(第1種(季時別)70kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧電力プランＡ(第1種(季時別)70kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
				
		//特別高圧電力プランＢ(第1種(季時別)70kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧電力プランＢ(第1種(季時別)70kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
						
		//特別高圧電力プランＡ(第2種(季節別)70kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧電力プランＡ(第2種(季節別)70kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
				
		//特別高圧電力プランＢ(第2種(季節別)70kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧電力プランＢ(第2種(季節別)70kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//特別高圧電力プランＡ(第1種(季時別)140kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧電力プランＡ(第1種(季時別)140kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
						
		//特別高圧電力プランＢ(第1種(季時別)140kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧電力プランＢ(第1種(季時別)140kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
								
		//特別高圧電力プランＡ(第2種(季節別)140kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧電力プランＡ(第2種(季節別)140kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//特別高圧電力プランＢ(第2種(季節別)140kV)
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧電力プランＢ(第2種(季節別)140kV)", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		// Added once, after all entries, so the list holds a single element.
		listRyokin.add(ryokin);
		
		// Returns the one-element list; the result is identical on every call.
		return  listRyokin;
	}
	
	/**
	 * 	北陸電力の契約種別からデータ生成
	 * @param context
	 * @return
	 */
	static public  ArrayList<Ryokin> makeHokurikuDenryoku(Context context) {
		// A fresh list per call.
		ArrayList<Ryokin> listRyokin = new ArrayList<Ryokin>();
		// The ten entries form five pairs of a flat plan and its seasonal time-of-day counterpart.
		// Here the class, title array and formula always move together: KouatsuKeiyaku with
		// titleIppan and KeisanSikiIppan, and KijibetsuKeiyaku with titleKijibetu and
		// KeisanSikiKijibetu.
		Ryokin ryokin = new Ryokin();
		
		//業務用電力	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用電力", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//業務用季節別時間帯別電力
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("業務用季節別時間帯別電力", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//高圧電力Ａ	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧電力Ａ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//高圧電力Ｂ	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧電力Ｂ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//季節別時間帯別電力Ａ
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("季節別時間帯別電力Ａ", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//季節別時間帯別電力Ｂ
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("季節別時間帯別電力Ｂ", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//業務用特別高圧電力
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用特別高圧電力", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//業務用特別高圧季節別時間帯別電力
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("業務用特別高圧季節別時間帯別電力", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//特別高圧電力	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("特別高圧電力", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//特別高圧季節別時間帯別電力
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧季節別時間帯別電力", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		// The loaded Ryokin becomes the list's only element.
		listRyokin.add(ryokin);
		
		// Always a one-element list; there is no failure path.
		return  listRyokin;
	}

	/**
	 * 	関西電力の契約種別からデータ生成
	 * @param context
	 * @return
	 */
	static public  ArrayList<Ryokin> makeKansaiDenryoku(Context context) {
		// A fresh list per call.
		ArrayList<Ryokin> listRyokin = new ArrayList<Ryokin>();
		// Twelve entries. Every －ＴＯＵ plan carries titleKijibetu and KeisanSikiKijibetu, and every
		// plain plan carries titleIppan and KeisanSikiIppan. The contract class varies
		// independently: the ＡＬ and ＢＬ plans are KyujitsuKeiyaku, the ＡＳ and ＢＳ TOU plans are
		// KijibetsuKeiyaku, and both 特別高圧 TOU plans stay KouatsuKeiyaku.
		Ryokin ryokin = new Ryokin();
		
		//高圧電力ＡＳ	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧電力ＡＳ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//高圧電力ＡＳ－ＴＯＵ
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("高圧電力ＡＳ－ＴＯＵ", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//高圧電力ＢＳ	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧電力ＢＳ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//高圧電力ＢＳ－ＴＯＵ
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("高圧電力ＢＳ－ＴＯＵ", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//高圧電力ＡＬ	
		ryokin.setKeiyakusyubetu(new KyujitsuKeiyaku("高圧電力ＡＬ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//高圧電力ＡＬ－ＴＯＵ
		ryokin.setKeiyakusyubetu(new KyujitsuKeiyaku("高圧電力ＡＬ－ＴＯＵ", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//高圧電力ＢＬ	
		ryokin.setKeiyakusyubetu(new KyujitsuKeiyaku("高圧電力ＢＬ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//高圧電力ＢＬ－ＴＯＵ
		ryokin.setKeiyakusyubetu(new KyujitsuKeiyaku("高圧電力ＢＬ－ＴＯＵ", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//特別高圧電力Ａ	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("特別高圧電力Ａ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//特別高圧電力Ａ－ＴＯＵ
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("特別高圧電力Ａ－ＴＯＵ", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//特別高圧電力Ｂ	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("特別高圧電力Ｂ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//特別高圧電力Ｂ－ＴＯＵ
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("特別高圧電力Ｂ－ＴＯＵ", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		// Added after all twelve entries, giving a one-element list.
		listRyokin.add(ryokin);
		
		// Returns without any conditional path, so the output does not vary between calls.
		return  listRyokin;
	}
	
	/**
	 * 	中国電力の契約種別からデータ生成
	 * @param context
	 * @return
	 */
	static public  ArrayList<Ryokin> makeCyuugokuDenryoku(Context context) {
		// A fresh list per call.
		ArrayList<Ryokin> listRyokin = new ArrayList<Ryokin>();
		// The first six entries are the 500kW未満 set, and the next six repeat the same class
		// pattern for 500kW以上. Within those twelve, TOU entries use titleKijibetu and
		// KeisanSikiKijibetu. The 特別高圧 TOUA entries that follow are KijibetsuKeiyaku objects but
		// pass titleIppan and KeisanSikiIppan.
		Ryokin ryokin = new Ryokin();

		//業務用（電力契約500kW未満）	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用電力(500kW未満)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
			
		//業務用ＴＯＵ(電力契約500kW未満）
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("業務用ＴＯＵ(500kW未満)", titleKijibetu, null, null
			, KeisanSikiKijibetu, null, null, null));
			
		//最終保障電力A(500kW未満）
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("最終保障電力Ａ(500kW未満)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
			
		//高圧電力Ａ（電力契約500kW未満）	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧電力Ａ(500kW未満)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
			
		//高圧ＴＯＵＡ（電力契約500kW未満）
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("高圧電力ＴＯＵＡ(500kW未満)", titleKijibetu, null, null
			, KeisanSikiKijibetu, null, null, null));
		
		//最終保障電力Ｂ（電力契約500kW未満）	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("最終保障電力Ｂ(500kW未満)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
			
		//業務用(電力契約500kW以上）	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用電力(500kW以上)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
			
		//業務用ＴＯＵ(電力契約500kW以上）
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("業務用ＴＯＵ(500kW以上)", titleKijibetu, null, null
			, KeisanSikiKijibetu, null, null, null));
			
		//最終保障電力A(500kW以上）
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("最終保障電力Ａ(500kW以上)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
			
		//高圧電力Ａ（電力契約500kW以上）	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧電力Ａ(500kW以上)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
			
		//高圧ＴＯＵＡ（電力契約500kW以上）
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("高圧電力ＴＯＵＡ(500kW以上)", titleKijibetu, null, null
			, KeisanSikiKijibetu, null, null, null));
		
		//最終保障電力Ｂ（電力契約500kW以上）	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("最終保障電力Ｂ(500kW以上)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
			
		//特別高圧電力Ａ(20kV）	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("特別高圧電力A(20kV)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
			
		//特別高圧電力Ａ(60kV）
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("特別高圧電力A(60kV)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
		
		//特別高圧ＴＯＵＡ(20kV）	
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧TOUA(20kV)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
			
		//特別高圧ＴＯＵＡ(60kV）	
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧TOUA(60kV)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
		
		
		//特別高圧電力Ａ(20kV）	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("特別高圧電力A(20kV)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
			
		//特別高圧電力Ａ(60kV）
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("特別高圧電力A(60kV)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
			
		//特別高圧電力Ａ(100kV）
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("特別高圧電力A(100kV)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
			
		//特別高圧ＴＯＵＡ(20kV）	
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧TOUA(20kV)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
			
		//特別高圧ＴＯＵＡ(60kV）	
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧TOUA(60kV)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
		
		//特別高圧ＴＯＵＡ(100kV）	
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧TOUA(100kV)", titleIppan, null, null
			, KeisanSikiIppan, null, null, null));
		
		// The loaded Ryokin is the list's only element.
		listRyokin.add(ryokin);
		
		// Always a one-element list.
		return  listRyokin;
	}
	
	/**
	 * 	四国電力の契約種別からデータ生成
	 * @param context
	 * @return
	 */
	static public  ArrayList<Ryokin> makeSikokuDenryoku(Context context) {
		// A fresh list per call.
		ArrayList<Ryokin> listRyokin = new ArrayList<Ryokin>();
		// Ten entries in five flat and seasonal pairs, with the same strict pairing as
		// makeHokurikuDenryoku. KouatsuKeiyaku goes with titleIppan and KeisanSikiIppan, and
		// KijibetsuKeiyaku goes with titleKijibetu and KeisanSikiKijibetu.
		Ryokin ryokin = new Ryokin();
		
		//業務用電力	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用電力", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//業務用季節別時間帯別電力
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("業務用季節別時間帯別電力", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//高圧電力Ａ	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧電力Ａ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//高圧Ａ季節別時間帯別電力
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("高圧Ａ季節別時間帯別電力", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//高圧電力Ｂ	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧電力Ｂ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//高圧Ｂ季節別時間帯別電力
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("高圧Ｂ季節別時間帯別電力", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//特別高圧電力Ａ
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("特別高圧電力Ａ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//特別高圧季節別時間帯別電力Ａ
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧季節別時間帯別電力Ａ", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//特別高圧電力Ｂ	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("特別高圧電力Ｂ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//特別高圧季節別時間帯別電力Ｂ
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("特別高圧季節別時間帯別電力Ｂ", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		// Added after all entries.
		listRyokin.add(ryokin);
		
		// Returns the one-element list; this method has no failure path.
		return  listRyokin;
	}
	
	/**
	 * 	九州電力の契約種別からデータ生成
	 * @param context
	 * @return
	 */
	static public  ArrayList<Ryokin> makeKyuusyuDenryoku(Context context) {
		// A fresh list per call.
		ArrayList<Ryokin> listRyokin = new ArrayList<Ryokin>();
		// Ten entries, of which only 業務用季時別電力Ａ passes titleKijibetu and the four-term formula. The
		// four 産業用電力Ａ voltage variants are KouatsuKeiyaku, and the four 産業用季時別電力Ａ voltage variants
		// are KijibetsuKeiyaku. All eight pass titleIppan and KeisanSikiIppan and differ only by
		// the voltage in the name.
		Ryokin ryokin = new Ryokin();
		
		//業務用電力Ａ	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用電力Ａ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//業務用季時別電力Ａ	
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("業務用季時別電力Ａ", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//産業用電力Ａ（6kV）
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("産業用電力Ａ(6kV)", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//産業用電力Ａ（20kV）	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("産業用電力Ａ(20kV)", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//産業用電力Ａ（60kV）
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("産業用電力Ａ(60kV)", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//産業用電力Ａ（100kV）	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("産業用電力Ａ(100kV)", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//産業用季時別電力Ａ（6kV）
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("産業用季時別電力Ａ(6kV)", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//産業用季時別電力Ａ（20kV）	
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("産業用季時別電力Ａ(20kV)", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//産業用季時別電力Ａ（60kV）
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("産業用季時別電力Ａ(60kV)", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//産業用季時別電力Ａ（100kV）	
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("産業用季時別電力Ａ(100kV)", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		// The loaded Ryokin is the list's only element.
		listRyokin.add(ryokin);
		
		// Always a one-element list.
		return  listRyokin;
	}

	/**
	 * 	沖縄電力の契約種別からデータ生成
	 * @param context
	 * @return
	 */
	static public  ArrayList<Ryokin> makeOkinawaDenryoku(Context context) {
		// A fresh list per call.
		ArrayList<Ryokin> listRyokin = new ArrayList<Ryokin>();
		// Nine entries. The weekend plan is a KyujitsuKeiyaku with titleIppan. Of the three
		// KijibetsuKeiyaku entries, all take titleKijibetu; 季節別時間帯別電力Ａ passes KeisanSikiIppan,
		// while 業務用季節別時間帯別電力 and 季節別時間帯別電力Ｂ pass KeisanSikiKijibetu.
		Ryokin ryokin = new Ryokin();
		
		//業務用電力(500kw未満）	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用電力(500kW未満)", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//業務用電力(500kw以上）	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用電力(500kW以上)", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//業務用季節別時間帯別電力
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("業務用季節別時間帯別電力", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		//業務用電力Ⅱ型	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("業務用電力Ⅱ型", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//業務用ウィークエンド電力
		ryokin.setKeiyakusyubetu(new KyujitsuKeiyaku("業務用ウィークエンド電力", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//高圧電力Ａ
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧電力Ａ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//季節別時間帯別電力Ａ
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("季節別時間帯別電力Ａ", titleKijibetu, null, null
				, KeisanSikiIppan, null, null, null));
		
		//高圧電力Ｂ	
		ryokin.setKeiyakusyubetu(new KouatsuKeiyaku("高圧電力Ｂ", titleIppan, null, null
				, KeisanSikiIppan, null, null, null));
		
		//季節別時間帯別電力Ｂ
		ryokin.setKeiyakusyubetu(new KijibetsuKeiyaku("季節別時間帯別電力Ｂ", titleKijibetu, null, null
				, KeisanSikiKijibetu, null, null, null));
		
		
		// Added once after all nine entries, so the list has a single element.
		listRyokin.add(ryokin);
		
		// Returns the one-element list; like every method here except makeTokyoDenryoku, it has no
		// branch or failure path.
		return  listRyokin;
	}
}
