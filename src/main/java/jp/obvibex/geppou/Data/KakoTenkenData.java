/*
 * Holds one entry of the inspection-history list: a title text, the file name it refers to, and
 * its icon and colours. The constructor sets all of these, and the getters return them.
 */
package jp.obvibex.geppou.Data;

import java.io.Serializable;

/**
 * 点検履歴画面のデータクラス
 */
public class KakoTenkenData implements Serializable{

	/** シリアルバージョンID */
	private static final long	serialVersionUID	= 1L;

	/** タイトル */
	public String				textTenkou;
	
	/** ファイル名 */
	public String				textFileName;
	
	/** アイテムの表示用アイコン */
	public Integer			image;

	/** アイテムの文字色 */
	public Integer				textColor;

	/** アイテムの背景色 */
	public Integer				bgColor;

	public KakoTenkenData(String textTenkou, String textFileName, Integer image, Integer textColor, Integer bgColor)
	{
		this.textTenkou = textTenkou;
		this.textFileName = textFileName;
		this.image = image;
		this.textColor = textColor;
		this.bgColor = bgColor;
	}

	/**
	 * Returns textTenkou, the first constructor argument.
	 */
	public String getTextHenatukiMei() {
		return this.textTenkou;
	}

	public Integer getImage() {
		return this.image;
	}

	public Integer getTextColor() {
		return this.textColor;
	}

	public Integer getBgColor() {
		return this.bgColor;
	}
}
