/*
 * Serializable record built from a name string, an image value and text and background colour
 * values; the ten other public string fields are not set by the constructor and stay null until a
 * caller assigns them.
 */
package jp.obvibex.geppou.Data;

import java.io.Serializable;

public class TenkensyaData implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String textTenkensyamei;
	public Integer image;
	public Integer textColor;
	public Integer bgColor;

	public String textTenkensyaSyozokuDantai1;
	public String textTenkensyaSyozokuDantai2;
	public String textTenkensyaJigyousyomei;
	public String textTenkensyaTouroku;
	public String textTenkensyaJyusyo;
	public String textTenkensyaTel;
	public String textTenkensyaFax;
	public String textTenkensyaMail;
	public String textTenkensyaKeitai;
	public String textTenkensyaGinkou;
	
	public TenkensyaData(String textTenkensyamei, Integer image, Integer textColor, Integer bgColor){
		this.textTenkensyamei = textTenkensyamei;
		this.image = image;
		this.textColor = textColor;
		this.bgColor = bgColor;
	}
	/**
	 * Returns textTenkensyamei, the name passed to the constructor.
	 */
	public String getTextHenatukiMei() {
		return textTenkensyamei;
	}
	public Integer getImage() {
		return image;
	}
	public Integer getTextColor() {
	return textColor;
	}
	public Integer getBgColor() {
		return bgColor;
	}
}
