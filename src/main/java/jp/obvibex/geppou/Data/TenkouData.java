/*
 * Serializable record of a display string, an image value and text and background colour values,
 * all set once by the constructor and read back through getters.
 */
package jp.obvibex.geppou.Data;

import java.io.Serializable;

public class TenkouData implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String textTenkou;
	public Integer image;
	public Integer textColor;
	public Integer bgColor;
	
	public TenkouData(String textTenkou, Integer image, Integer textColor, Integer bgColor){
		this.textTenkou = textTenkou;
		this.image = image;
		this.textColor = textColor;
		this.bgColor = bgColor;
	}
	/**
	 * Returns textTenkou, the string passed to the constructor.
	 */
	public String getTextHenatukiMei() {
		return textTenkou;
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
