/*
 * Time-of-use contract with four meter rows.
 */
package jp.obvibex.geppou.keiyaku;

import java.math.BigDecimal;

public class KijibetsuKeiyaku extends BaseKeiyaku{

	private static String[] titleKijibetu = {"その他季昼間","夏季昼間","ピーク","夜間"};
	private static String KeisanSikiKijibetu = "([夏季昼間料金単価]*[①使用電力量]+[ピーク料金単価]*[②使用電力量]+[その他季昼間単価]*[③使用電力量]+[夜間単価]*[④使用電力量])"; 
	
	public KijibetsuKeiyaku(String textDenryokugaisyaMei, String[] textMeterTitle,  BigDecimal kihonRyoukin, 
			BigDecimal[] ryoukin, String textKeisanSiki, Integer image, Integer textColor, Integer bgColor){
		// The textMeterTitle and textKeisanSiki arguments are ignored. Every instance shares the
		// same static title array and fixed formula, and the type is set to Kijibetsu.
		super(textDenryokugaisyaMei, titleKijibetu, kihonRyoukin, ryoukin, KeisanSikiKijibetu, image, textColor, bgColor);
		setSyubetu(BaseKeiyaku.Kijibetsu);
	}
}
