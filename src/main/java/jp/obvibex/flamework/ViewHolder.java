/*
 * Caches a row's views; the adapters fill only textView_Title.
 */
package jp.obvibex.flamework;

import android.widget.ImageView;
import android.widget.TextView;

// holderクラス
public class ViewHolder {

		 public TextView	textView_Title,
		 				textView_SubTitle;

		 public ImageView iconView;

}
