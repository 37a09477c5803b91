/*
 * Holds information definitions in one static array, shared process-wide and null until assigned.
 */
package jp.obvibex.geppou.information;

import jp.obvibex.geppou.Data.Information;

/**
 * ＜インフォメーション情報定義の保持用＞<br>
 * インフォメーション情報定義をメモリに保持する
 * 
 */
public class InformationActivity {
	
	public static Information[] informations = null;

}
