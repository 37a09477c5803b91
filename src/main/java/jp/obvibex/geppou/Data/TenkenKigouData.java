/*
 * Bundles one Item with three nullable Integer values, all public, set by the constructor and read
 * back through plain getters.
 */
package jp.obvibex.geppou.Data;

import java.io.Serializable;

import jp.obvibex.flamework.Item;

public class TenkenKigouData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public Item     	itemTenkenKigou;
	public Integer		image;
	public Integer		textColor;
	public Integer		bgColor;

	public TenkenKigouData(Item itemTenkou, Integer image, Integer textColor, Integer bgColor)
	{
		this.itemTenkenKigou = itemTenkou;
		this.image = image;
		this.textColor = textColor;
		this.bgColor = bgColor;
	}

	/**
	 * Returns itemTenkenKigou, the constructor's first argument; the method name does not match
	 * the field.
	 */
	public Item getTextHenatukiMei() {
		return this.itemTenkenKigou;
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
