/*
 * Describes one electricity contract type: a display name, four meter row titles, a base charge,
 * four unit rates held as BigDecimal, a formula text and optional image and color codes. Rates are
 * set from numeric strings and read back as strings, and a null array or slot reads as "0".
 * Subclasses supply fixed titles and a formula and set the type code. The title getters take
 * SystemData so a subclass can pick a title from reading data; the base versions ignore it.
 */
package jp.obvibex.geppou.keiyaku;

import java.io.Serializable;
import java.math.BigDecimal;

import jp.obvibex.geppou.Data.SystemData;

public class BaseKeiyaku implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Type code, matched against Kouatsu, Kijibetsu or Kyujitsu (1 to 3); it is 0 after the full
	 * constructor until a subclass calls setSyubetu.
	 */
	public Integer syubetu;
	public static final Integer Kouatsu = 1;
	public static final Integer Kijibetsu = 2;
	public static final Integer Kyujitsu = 3;
	public static final String Kenshin_1 = "検針項目は1行";
	public static final String Kenshin_4 = "検針項目は4行";
	
	public String textKeiyakuSyubetuMei;
	public String[] textMeterTitle;
	public BigDecimal kihonRyoukin;
	public BigDecimal[] ryoukin;
	public String textKeisanSiki;
	public Integer image;
	public Integer textColor;
	public Integer bgColor;
	
	/**
	 * The first argument is stored as textKeiyakuSyubetuMei. Arrays are kept by reference, so
	 * setRyoukin calls write into the caller's array. A null rate array (the built-in contract
	 * types pass one) becomes four empty slots, so the setRyoukin calls have somewhere to write.
	 * syubetu starts at 0, and subclasses overwrite it.
	 */
	public BaseKeiyaku(String textDenryokugaisyaMei, String[] textMeterTitle,  BigDecimal kihonRyoukin, 
	BigDecimal[] ryoukin, String textKeisanSiki, Integer image, Integer textColor, Integer bgColor){
		this.textKeiyakuSyubetuMei = textDenryokugaisyaMei;
		this.textMeterTitle = textMeterTitle;
		this.kihonRyoukin = kihonRyoukin;
		this.ryoukin = (ryoukin == null) ? new BigDecimal[4] : ryoukin;
		this.textKeisanSiki = textKeisanSiki;
		this.image = image;
		this.textColor = textColor;
		this.bgColor = bgColor;
		syubetu = 0;
	}	
	
	/**
	 * Builds a default Kouatsu contract with zero base charge and zero rates, and only the first
	 * two titles filled. Ryokin.getKeiyakusyubetu returns one of these for an index past the end
	 * of its list.
	 */
	public BaseKeiyaku(){
		String[] titleIppan = {"その他季","夏季","",""};
		BigDecimal[] ryoukin	= {new BigDecimal(0), new BigDecimal(0) , new BigDecimal(0) , new BigDecimal(0),};
		this.textKeiyakuSyubetuMei = "業務用高圧";
		this.textMeterTitle = titleIppan;
		this.kihonRyoukin = new BigDecimal(0);
		this.ryoukin = ryoukin;
		this.textKeisanSiki = "";
		this.image = null;
		this.textColor = null;
		this.bgColor = null;
		syubetu = BaseKeiyaku.Kouatsu; 
	}
	
	/**
	 * Unboxing the Integer means this throws NullPointerException if setSyubetu was given null.
	 */
	public int getSyubetu(){
		return syubetu;
	}
	
	public void setSyubetu(Integer shubetu){
		this.syubetu = shubetu;
	}
	
	/**
	 * Returns textKeiyakuSyubetuMei, which is the constructor's first argument.
	 */
	public String getTextDenryokugaisyaMei() {
		return textKeiyakuSyubetuMei;
	}

	
	public Integer getImage(){
		return image;
	}
	
	public Integer getTextColor(){
		return textColor;
	}
	
	public Integer getBgColor(){
		return bgColor;
	}

	/**
	 * Each title getter reads a fixed index 0 to 3, so textMeterTitle needs at least four entries
	 * or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public String getTitle1(SystemData systemData) {
		return textMeterTitle[0];
	}

	public String getTitle2(SystemData systemData) {
		return textMeterTitle[1];
	}

	public String getTitle3(SystemData systemData) {
		return textMeterTitle[2];
	}

	public String getTitle4(SystemData systemData) {
		return textMeterTitle[3];
	}

	/**
	 * new BigDecimal(String) throws NumberFormatException on empty or non-numeric text, and keeps
	 * the given scale, so "12.50" stays 12.50.
	 */
	public void setKihonRyoukin(String ryoukin) {
		this.kihonRyoukin = new BigDecimal(ryoukin);
	}

	/**
	 * Writes slot 0 of the shared rates array, which the caller of the full constructor may also
	 * hold.
	 */
	public void setRyoukin1(String ryoukin) {
		this.ryoukin[0] = new BigDecimal(ryoukin);
	}

	public void setRyoukin2(String ryoukin) {
		this.ryoukin[1] = new BigDecimal(ryoukin);
	}

	public void setRyoukin3(String ryoukin) {
		this.ryoukin[2] = new BigDecimal(ryoukin);
	}

	public void setRyoukin4(String ryoukin) {
		this.ryoukin[3] = new BigDecimal(ryoukin);
	}

	
	/**
	 * BigDecimal.toString can use exponent form, so a value parsed from "1E3" comes back as
	 * "1E+3".
	 */
	public String getKihonRyoukin(){
		return (kihonRyoukin == null) ? "0" :  kihonRyoukin.toString();
	}
	
	/**
	 * A null array or null slot both yield "0", so these getters never return null.
	 */
	public String getRyoukin1(){
		return (ryoukin == null || ryoukin[0] == null) ? "0" : ryoukin[0].toString();
	}
	
	public String getRyoukin2(){
		return (ryoukin == null || ryoukin[1] == null) ? "0" : ryoukin[1].toString();
	}
	
	public String getRyoukin3(){
		return (ryoukin == null || ryoukin[2] == null) ? "0" : ryoukin[2].toString();
	}
	
	public String getRyoukin4(){
		return (ryoukin == null || ryoukin[3] == null) ? "0" : ryoukin[3].toString();
	}
	
	
}
