/*
 * Pairs an Item with a print flag; given a plain string, it wraps the string in a new Item first.
 */
package jp.obvibex.flamework;

public class ItemPrint {

	boolean print = true;
	public Item item;

	public ItemPrint(String string, boolean print) {
		item = new Item(string);
		this.print = print;
	}

	public ItemPrint(Item item, boolean print) {
		this.item = item;
		this.print = print;
	}
	
	public boolean isPrint(){
		return print;
	}
	
}
