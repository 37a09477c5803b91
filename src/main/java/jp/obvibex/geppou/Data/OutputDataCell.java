package jp.obvibex.geppou.Data;

import java.io.Serializable;

public class OutputDataCell implements Serializable {
	public String key;
	public int col;
	public int row;
	
	/**
	 * "${...}" の中身をキーとしてセル位置とともに保持する
	 * @return キーが見つかればtrue
	 */
	public boolean setKey(String data, int col, int row ) {

		// Only the first "${" counts, and the key ends at the first "}" after it, so
		// "注} ${kVA}" gives "kVA". When no "${" is found, or no "}" follows it, the result is
		// false and the fields stay unchanged.
		boolean result = false;
		int i = data.indexOf("${", 0);
		if (i != -1 && data.indexOf("}", i) != -1) {
			int j = data.indexOf("}", i);
			this.key = data.substring(i + "${".length(), j);
			this.col = col;
			this.row = row;
			result = true;
		}
		
		return result;
	}
}
