/*
 * Pairs an Item with a print flag; the flag defaults to true, but both constructors overwrite it.
 */
package jp.obvibex.flamework;

public class PrintItem {

	boolean print = true;
	public Item item;

	public PrintItem(String  string,boolean print) {
		item = new Item(string);
		this.print = print;
	}

	public PrintItem(Item  item,boolean print) {
		this.item = item;
		this.print = print;
	}

	public boolean isPrint() {
		return print;
	}

}
