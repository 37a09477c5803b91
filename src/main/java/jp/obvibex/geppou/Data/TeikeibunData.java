/*
 * Holds one standard phrase for inspection notes as an Item, together with its icon and colours,
 * in private fields that are read through getters. getTeikeibun replaces a null phrase with a new
 * empty Item and stores it. Callers therefore always get a non-null Item, and repeated calls
 * return the same one.
 */
package jp.obvibex.geppou.Data;

import java.io.Serializable;

import jp.obvibex.flamework.Item;

/**
 * 点検取扱記事のデータクラス
 */
public class TeikeibunData implements Serializable{

	/** シリアルバージョンID */
	private static final long	serialVersionUID	= 1L;

	/** 定型文文字列 */
	private Item				itemTeikeibun;

	/** アイテムの表示用アイコン */
	private Integer			image;

	/** アイテムの文字色 */
	private Integer				textColor;

	/** アイテムの背景色 */
	private Integer				bgColor;

	public TeikeibunData(Item itemTeikeibun, Integer image, Integer textColor, Integer bgColor)
	{
		this.itemTeikeibun = itemTeikeibun;
		this.image = image;
		this.textColor = textColor;
		this.bgColor = bgColor;
	}

	public Item getTeikeibun() {
		if(this.itemTeikeibun == null){
			this.itemTeikeibun = new Item(); 
		}
		return this.itemTeikeibun;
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
