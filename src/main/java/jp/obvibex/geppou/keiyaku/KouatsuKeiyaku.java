/*
 * High-voltage contract with a summer row and an other-season row, fixed titles and formula, and
 * type Kouatsu. Overloads here choose title 1 and rate 1 from the month of the current reading
 * date held in SystemData. Months 7 to 9 pick the summer entry and any other month picks the
 * other-season entry. Unlike the base string getters, the BigDecimal rate overloads can return
 * null.
 */
package jp.obvibex.geppou.keiyaku;

import java.math.BigDecimal;

import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.SystemData;

public class KouatsuKeiyaku extends BaseKeiyaku{
	private static String[] titleIppan = { "夏季", "その他季", "", "" };
	private static String KeisanSikiIppan = "([夏季料金単価]*[①使用電力量]+[その他季料金単価]*[②使用電力量])+[燃料費調整額]";
	
	public KouatsuKeiyaku(String textDenryokugaisyaMei, String[] textMeterTitle, BigDecimal kihonRyoukin,
			BigDecimal[] ryoukin, String textKeisanSiki, Integer image, Integer textColor, Integer bgColor) {
		super(textDenryokugaisyaMei, titleIppan, kihonRyoukin, ryoukin, KeisanSikiIppan, image, textColor, bgColor);
		setSyubetu(BaseKeiyaku.Kouatsu);
	}

	/**
	 * This runs only when the current reading date item is present and the first past-month text
	 * is empty; otherwise it returns "0". The month string must equal "7", "8" or "9" exactly. For
	 * example, month "8" gives "夏季", while "10" gives "その他季". systemData.tenkenData must be
	 * non-null.
	 */
	@Override
	public String getTitle1(SystemData systemData){
		String title = "";
		if(!DataManager.isNull(systemData.tenkenData.itemKensinKongetuHiduke) && Common.isEmpty(systemData.tenkenData.textKakoTuki[0])){
			String month = Common.getMonth(systemData.tenkenData.itemKensinKongetuHiduke.text);
			title = (month.equals("7") || month.equals("8") || month.equals("9")) ? textMeterTitle[0] :textMeterTitle[1];
		}else{
			title = "0";
			
		}
		
		return title;
	}

	@Override
	public String getTitle2(SystemData systemData){
		return textMeterTitle[1];
	}

	@Override
	public String getTitle3(SystemData systemData){
		return textMeterTitle[2];
	}

	@Override
	public String getTitle4(SystemData systemData){
		return textMeterTitle[3];
	}


	/**
	 * This uses the same test as getTitle1. A summer month returns ryoukin[0] and any other month
	 * returns ryoukin[1], whichever object is stored there, null included. If the test fails, it
	 * returns a new zero.
	 */
	public BigDecimal getRyoukin1(SystemData systemData){
		BigDecimal ryoukin1;
		if(!DataManager.isNull(systemData.tenkenData.itemKensinKongetuHiduke) && Common.isEmpty(systemData.tenkenData.textKakoTuki[0])){
			String month = Common.getMonth(systemData.tenkenData.itemKensinKongetuHiduke.text);
			ryoukin1 = (month.equals("7") || month.equals("8") || month.equals("9"))? ryoukin[0] :ryoukin[1];
		}else{
			ryoukin1 = new BigDecimal(0);
		}

		return ryoukin1;
	}
	
	/**
	 * This returns the stored slot directly with no "0" fallback, so an unset slot gives null.
	 */
	public BigDecimal getRyoukin2(SystemData systemData){
		return ryoukin[1];
	}
	
	public BigDecimal getRyoukin3(SystemData systemData){
		return ryoukin[2];
	}
	
	public BigDecimal getRyoukin4(SystemData systemData){
		return ryoukin[3];
	}            
}
