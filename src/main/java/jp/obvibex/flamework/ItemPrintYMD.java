/*
 * Rewrites the passed Item's own text in place, turning 時 into a colon and removing 分, and keeps a
 * print flag.
 */
package jp.obvibex.flamework;

public class ItemPrintYMD extends Item {

	boolean print = true;
	Item item;
	public ItemPrintYMD(Item item, boolean print) {
		this.item = item;
		this.item.text = item.text.replace("時", ":").replace("分", "");
		this.print = print;
	}

}
