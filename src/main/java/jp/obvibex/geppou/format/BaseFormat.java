/*
 * Declares the single method each format supplies: its inspection-point list.
 */
package jp.obvibex.geppou.format;

import java.util.ArrayList;

import jp.obvibex.geppou.Data.TenkenKasyoData;

interface BaseFormat {

	// 点検箇所リストを設定する

	public ArrayList<TenkenKasyoData> setTenkenKasyoListData();

}
