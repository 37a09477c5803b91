/*
 * Adapter that lists TenkenKigouData items as single text rows in the shared henatukilist row
 * layout, with holders kept in view tags and alternating backgrounds. Its constructor fills static
 * color fields that belong to this class, so the most recently built adapter sets the values that
 * all instances use. Only black, whitesmoke and white are read when binding. A null item yields an
 * empty title.
 */
package jp.obvibex.flamework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.geppou.Data.TenkenKigouData;
import jp.obvibex.geppou.R;

public class TenkenKigouArrayAdapter extends ArrayAdapter<TenkenKigouData> {

	protected LayoutInflater inflater;

	boolean finishMode = false;

	///******************************
	//
	// コンストラクタ
	//
	///******************************

	public TenkenKigouArrayAdapter(Context context, ArrayList<TenkenKigouData> tenkenKigouList) {
		super(context, 0, tenkenKigouList);


		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The color lookups run on every construction and replace the static values each time.
		color_whitesmoke = context.getResources().getColor(R.color.whitesmoke);
	    color_white = context.getResources().getColor(R.color.white);
	    color_dimgray = context.getResources().getColor(R.color.dimgray);
	    color_black = context.getResources().getColor(R.color.black);

	    color_lightcyan = context.getResources().getColor(R.color.lightcyan);
	    color_darkred = context.getResources().getColor(R.color.darkred);
	    color_darkslategray = context.getResources().getColor(R.color.darkslategray);
	    color_mintcream = context.getResources().getColor(R.color.mintcream);
	    color_darkgreen = context.getResources().getColor(R.color.darkgreen);

	    color_antiquewhite = context.getResources().getColor(R.color.antiquewhite);
	    color_saddlebrown = context.getResources().getColor(R.color.saddlebrown);

	    color_mistyrose = context.getResources().getColor(R.color.mistyrose);
	    color_seashell = context.getResources().getColor(R.color.seashell);

	}


	/**
	 * These statics are declared after the constructor, but in Java that order does not matter,
	 * since they exist from class load and read 0 until the constructor assigns them.
	 */
	static public int color_whitesmoke;
    static public int color_dimgray;
    static public int color_black;
    static public int color_white;
    static public int color_lightcyan;
    static public int color_darkred;
    static public int color_darkslategray;
    static public int color_mintcream;
    static public int color_darkgreen;
    static public int color_antiquewhite;
    static public int color_saddlebrown;
    static public int color_mistyrose;
    static public int color_seashell;

	///******************************
	//
	// 表示処理
	//
	///******************************

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// リストのビューをつくる
		final ViewHolder holder;
		// 再利用できるかしらべる
		// 新しくつくるとき
		if (convertView == null) {

			// attachToRoot is false because the ListView attaches each returned row itself.
			convertView = inflater.inflate(R.layout.henatukilist_list_edit_layout, parent, false);
			holder = new ViewHolder();
			// holderにtextViewを格納
			holder.textView_Title = (TextView) convertView.findViewById(R.id.henatukimei);

		// The tag carries the holder, so a reused view gets its TextView without another lookup.
		convertView.setTag(holder);

		}

		// 再利用するとき
		else {

			holder = (ViewHolder) convertView.getTag();

		}

		// リストに格納したデータをセットする
		final TenkenKigouData data = getItem(position);
		// nullチェック
		holder.textView_Title.setText(data!= null ? data.itemTenkenKigou.text : "");

		// The text color is reset on each bind so that a recycled row does not keep its old color.
		holder.textView_Title.setTextColor(color_black);


		// 色のセット
		if (position % 2 == 0) {

			// position % 2 picks the stripe: for example, position 4 gives whitesmoke and position
			// 5 gives white.
			convertView.setBackgroundColor(color_whitesmoke);

		} else {

			convertView.setBackgroundColor(color_white);

		}

		return convertView;
	}

}
