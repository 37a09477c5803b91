/*
 * Builds the fixed list of 30 inspection-point rows for this format and returns it from
 * setTenkenKasyoListData. The list is built only on the first call and kept in the inherited
 * listTenkenKasyo field. Each row wraps a label in an Item and passes null for the other three
 * TenkenKasyoData arguments. The labels and their order match Format10.
 */
package jp.obvibex.geppou.format;

import java.util.ArrayList;

import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.TenkenKasyoData;

public class Format09 extends Format {
	/**
	 * Later calls return the same list object, so any change a caller makes to the list or its
	 * rows is seen by every later caller. If listTenkenKasyo is set back to null, the next call
	 * rebuilds these default rows.
	 */
	@Override
	public ArrayList<TenkenKasyoData> setTenkenKasyoListData() {

		// リストに点検箇所データを設定する(初回のみ)
		if (listTenkenKasyo == null) {
			listTenkenKasyo = new ArrayList<TenkenKasyoData>();
			// Rows are kept in insertion order, which is the order of the returned list, so
			// inserting a row here shifts the index of every row after it.
			listTenkenKasyo.add(new TenkenKasyoData(new Item("区分開閉器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("電線・ケーブル"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("支持物・碍子類"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受電盤・外柵施錠設備類"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("断路器・電力ヒューズ"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("遮断器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("開閉器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("計器用変圧器・変流器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("避雷器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("地絡継電器、変流器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("高圧カットアウト"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("変圧器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("電力コンデンサ、リアクトル"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("接地線"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("配電盤、分電盤"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("開閉器類"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("配線(屋外)"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("配線(屋内)"), null, null, null));
			// 接地線 also appears as the 14th row. Both rows are kept, each as its own
			// TenkenKasyoData object.
			listTenkenKasyo.add(new TenkenKasyoData(new Item("接地線"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("配線器具"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("照明器具"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("低圧コンデンサ"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("電動機"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("溶接機"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("電熱器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("蓄電池設備"), null, null, null));
			// The last four rows carry an empty label and bring the total to 30.
			listTenkenKasyo.add(new TenkenKasyoData(new Item(""), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item(""), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item(""), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item(""), null, null, null));
		}
		return listTenkenKasyo;
	}
}
