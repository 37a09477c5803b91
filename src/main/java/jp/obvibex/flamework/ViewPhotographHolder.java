/*
 * Caches one photograph row's date, comment, add and delete buttons, print checkbox and image.
 */
package jp.obvibex.flamework;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

//holderクラス
public class ViewPhotographHolder {

	 public TextView  	textView_Date,
	 					textView_Comment;
	 public Button	button,
	 				buttonDelete;

	 public CheckBox  	checkPirnt;

	 public ImageView imageView;

}
