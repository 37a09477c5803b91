/*
 * Bundles a name, a list of BaseKeiyaku and three Integer values taken by the only constructor,
 * with getters for the name and the Integers. The list and the two extra strings are reached
 * through their public fields.
 */
package jp.obvibex.geppou.Data;

import java.io.Serializable;
import java.util.ArrayList;

import jp.obvibex.geppou.keiyaku.BaseKeiyaku;

/**
 * 太陽光発電2
 */

public class HatudenkiTaiyoukou2Data implements Serializable {

    private static final long serialVersionUID = 1L;
    public ArrayList<BaseKeiyaku> listKeiyaku = new ArrayList<BaseKeiyaku>();//契約
	public String textDenryokugaisyaMei;
	public Integer image;
	public Integer textColor;
	public Integer bgColor;
	/**
	 * The constructor does not set this field or the next one, so both stay null until a caller
	 * assigns them.
	 */
	public String textNenryouhi;
	public String textTaiyoHatuden;

	/**
	 * コンストラクタ
	 */
	public HatudenkiTaiyoukou2Data( String denryokugaisyaMei, ArrayList<BaseKeiyaku> list , Integer image,Integer textColor,Integer bgColor) {
		textDenryokugaisyaMei =denryokugaisyaMei;
		// Stores the caller's own list, replacing the empty list from the initializer. Later
		// changes through either reference show in both, and passing null leaves the field null.
		listKeiyaku = list;
		this.image = image;
		this.textColor = textColor;
		this.bgColor = bgColor;
	}
	/**
	 * 電力会社名
	 * @return textDenryokugaisyaMei
	 */
	public String getTextDenryokugaisyaMei() {
		return textDenryokugaisyaMei;
	}
	/**
	 * 画像
	 * @return image
	 */
	public Integer getImage() {
		return image;
	}
	/**
	 * 文字色
	 * @return textColor
	 */
	public Integer getTextColor() {
		return textColor;
	}
	/**
	 * 背景色
	 * @return bgColor
	 */
	public Integer getBgColor() {
		return bgColor;
	}



}
