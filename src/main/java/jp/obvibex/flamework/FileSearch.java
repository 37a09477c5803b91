/*
 * Lists the matching files of one folder, sorted by name in reverse.
 */
package jp.obvibex.flamework;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;

/**
 * ディレクトリ内のファイルをワイルドカードで検索する
 */
public class FileSearch {

	/**
	 * dir 直下のファイルのうち、名前が pattern に一致するものを名前の降順（新しい順）で返す。
	 * pattern の「*」は任意の文字列。呼び出し側で ( ) { } [ ] - は「\」でエスケープ済み。
	 * 該当なし・ディレクトリなしのときは空の配列（null は返さない）。
	 */
	public File[] listFiles(String dir, String pattern) {
		// Dots are escaped and * becomes .*, so "a_*.dat" becomes the regex a_.*\.dat, matched
		// against the whole name.
		final String regex = pattern.replace(".", "\\.").replace("*", ".*");
		File[] files = new File(dir).listFiles(new FileFilter() {
			public boolean accept(File file) {
				return file.isFile() && file.getName().matches(regex);
			}
		});
		if (files == null) {
			return new File[0];
		}
		// Sorting reverses File's path-name comparison.
		Arrays.sort(files, Collections.reverseOrder());
		return files;
	}
}
