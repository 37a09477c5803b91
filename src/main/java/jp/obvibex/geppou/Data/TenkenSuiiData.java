/*
 * Keeps private 25-slot copies of three String arrays, which convertData fills on its first call;
 * unlike the other classes here it is not Serializable.
 */
package jp.obvibex.geppou.Data;

public class TenkenSuiiData {

	private String[]  textSiyouDenryoku;
	private String[]  textDemand;
	private String[]  textTuki;

	boolean 			initialized;

	public TenkenSuiiData() {
		textSiyouDenryoku = new String[25];
		textDemand = new String[25];
		textTuki = new String[25];

		initialized = false;
	}

	/**
	 * 点検データ変換
	 */
	public void convertData(String[] textSiyouDenryoku, String[] textDemand, String[] textTuki) {

		// Later calls do nothing, even with different arrays. A source longer than 25 throws
		// ArrayIndexOutOfBoundsException, a null source throws NullPointerException, and a shorter
		// one leaves the later slots null. After any throw, initialized stays false, with the
		// slots copied so far kept.
		if(!initialized) {
			for(int i = 0; i < textSiyouDenryoku.length; i++){
				this.textSiyouDenryoku[i] = textSiyouDenryoku[i];
			}

			for(int i = 0; i < textDemand.length; i++){
				this.textDemand[i] = textDemand[i];
			}

			for(int i = 0; i < textTuki.length; i++){
				this.textTuki[i] = textTuki[i];
			}

			initialized = true;
		}
	}
}
