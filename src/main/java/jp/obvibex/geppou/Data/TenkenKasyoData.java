/*
 * Bundles one Item with three nullable Integer values, all public, set by the constructor and read
 * back through plain getters.
 */
package jp.obvibex.geppou.Data;

import java.io.Serializable;

import jp.obvibex.flamework.Item;

public class TenkenKasyoData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public Item     	itemTenkenKasyo;
	public Integer		image;
	public Integer		textColor;
	public Integer		bgColor;

	public TenkenKasyoData(Item itemTenkou, Integer image, Integer textColor, Integer bgColor)
	{
		this.itemTenkenKasyo = itemTenkou;
		this.image = image;
		this.textColor = textColor;
		this.bgColor = bgColor;
	}

	/**
	 * Returns itemTenkenKasyo, the constructor's first argument; the method name does not match
	 * the field.
	 */
	public Item getTextHenatukiMei() {
		return this.itemTenkenKasyo;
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
