/*
 * Weekday/holiday contract: weekday summer, weekday other-season, holiday, and a blank fourth row.
 */
package jp.obvibex.geppou.keiyaku;

import java.math.BigDecimal;

public class KyujitsuKeiyaku extends BaseKeiyaku{

	private static String[] titleKyujitubetu = {"平日(夏季)","平日(その他季)","休日",""};
	private static String KeisanSikiKijibetu = "([夏季昼間料金単価]*[①使用電力量]+[ピーク料金単価]*[②使用電力量]+[その他季昼間単価]*[③使用電力量]+[夜間単価]*[④使用電力量])"; 
	
	public KyujitsuKeiyaku(String textDenryokugaisyaMei, String[] textMeterTitle,  BigDecimal kihonRyoukin, 
			BigDecimal[] ryoukin, String textKeisanSiki, Integer image, Integer textColor, Integer bgColor){
		// The title and formula arguments are replaced by the static ones. The formula text is
		// identical to the time-of-use contract's, and the type is set to Kyujitsu.
		super(textDenryokugaisyaMei, titleKyujitubetu, kihonRyoukin, ryoukin, KeisanSikiKijibetu, image, textColor, bgColor);
		setSyubetu(BaseKeiyaku.Kyujitsu);
	}

}
