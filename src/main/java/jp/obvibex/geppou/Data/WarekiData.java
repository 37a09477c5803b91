/*
 * Plain serializable and cloneable holder of six public strings, grouped as pairs suffixed 2 and
 * 3.
 */
package jp.obvibex.geppou.Data;

import java.io.Serializable;

public class WarekiData implements Serializable, Cloneable{

	public String textWareki2;
	public String textWareki3;
	public String textWarekiAlphabet2;
	public String textWarekiAlphabet3;
	public String textWarekiStart2;
	public String textWarekiStart3;
}
