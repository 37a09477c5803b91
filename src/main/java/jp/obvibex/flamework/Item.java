/*
 * Serializable cell value holding text plus color, style and bgcolor strings; the no-argument and
 * text-only constructors default the unset fields to empty.
 */
package jp.obvibex.flamework;

import java.io.Serializable;

public class Item implements Serializable,Cloneable
{
	private static final long serialVersionUID = 1L;
	public String text;
	public String color;
	public String style;
	public String bgcolor;
	
	public Item() {
		text = "";
		color = "";
		style = "";
		bgcolor = "";
	}
	public Item(String text) {
		this.text = text;
		color = "";
		style = "";
		bgcolor = "";
	}
	public Item(String text,String color,String style,String bgcolor){
		this.text = text;
		this.color = color;
		this.style = style;
		this.bgcolor = bgcolor;
	}
	//itemのStyle用
	public Item(Item item, String color, String style, String bgcolor){
		// A null source item leaves text null rather than empty.
		if(item != null){
			this.text = item.text;
		}
		this.color = color;
		this.style = style;
		this.bgcolor = bgcolor;
	}
	
	@Override
    public Item clone() {
		Item cloneItem = null;
	    try {
	    	// super.clone makes a shallow copy, so the clone shares the same four String
	    	// references.
	    	cloneItem = (Item) super.clone();
	    } catch (CloneNotSupportedException e) { }
	    return cloneItem;
	}
}
