/*
 * Compares only the lengths of the file names, returning 1 when the first is shorter; so "ab.txt"
 * sorts before "b.txt", and equal lengths tie.
 */
package jp.obvibex.geppou.Data;

import java.io.File;
import java.util.Comparator;

/**
 * ファイル名の長さで降順にソート
 */
class TenkenDataComparator implements Comparator<File>{

	@Override
	public int compare(File f1, File f2) {

		int fl1 = f1.getName().length();
		int fl2 = f2.getName().length();

		return (fl1 < fl2) ? 1 : (fl1 > fl2) ? -1 : 0;		// 降順ソート
	}
}
