/*
 * Rewrites a clone of an Item's time text from the 時/分 form to H:MM, leaving the source unchanged,
 * and keeps a print flag.
 */
package jp.obvibex.flamework;

public class ItemPrintTM extends Item {

	boolean print = false;
	Item item;
	public ItemPrintTM(Item item, boolean print) {
		try {
			this.item = item.clone();
			this.item.text = item.text.replace("時", ":").replace("分", "");
			//時間？
			if (this.item.text.indexOf(":") != -1) {
				String[] HM = this.item.text.split(":");
				// "09時05分" becomes "09:05" and then "9:05"; if parsing throws, the catch leaves
				// print false.
				this.item.text = String.format("%d:%02d", Integer.valueOf(HM[0]), Integer.valueOf(HM[1]));
			}
			this.print = print;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getTime(){
		return item.text;
	}

}
