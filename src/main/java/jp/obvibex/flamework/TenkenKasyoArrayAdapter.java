/*
 * Adapter that shows each TenkenKasyoData as one text row, reuses row views through ViewHolder and
 * stripes the background by position. The constructor loads a set of resource colors into static
 * fields, so each new adapter overwrites values that every instance shares. getView reads only
 * black, whitesmoke and white. A null item shows an empty title.
 */
package jp.obvibex.flamework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.geppou.Data.TenkenKasyoData;
import jp.obvibex.geppou.R;

public class TenkenKasyoArrayAdapter extends ArrayAdapter<TenkenKasyoData> {

	protected LayoutInflater inflater;

	boolean finishMode = false;

	///******************************
	//
	// 変数
	//
	///******************************

		static public int color_whitesmoke;
	    /**
	     * Static and class-wide; each field stays 0 until a constructor has run.
	     */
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
	// コンストラクタ
	//
	///******************************

	public TenkenKasyoArrayAdapter(Context context, ArrayList<TenkenKasyoData> tenkenKasyoList) {
		super(context, 0, tenkenKasyoList);

		// Each color is resolved once here, so getView does no resource lookups per row.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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

			// The row is inflated with the parent for layout params but not attached, because the
			// ListView adds the row itself.
			convertView = inflater.inflate(R.layout.henatukilist_list_edit_layout, parent, false);
			holder = new ViewHolder();
			// holderにtextViewを格納
			holder.textView_Title = (TextView) convertView.findViewById(R.id.henatukimei);

			// Storing the holder as the tag lets a recycled row skip findViewById.
			convertView.setTag(holder);

		}

		// 再利用するとき
		else {

			holder = (ViewHolder) convertView.getTag();

		}

		// リストに格納したデータをセットする
		final TenkenKasyoData data = getItem(position);
		// nullチェック
		holder.textView_Title.setText(data != null ? data.itemTenkenKasyo.text : "");

		// Text color and background are set on every call because a recycled view keeps the colors
		// of the row it last showed.
		holder.textView_Title.setTextColor(color_black);

		// 色のセット
		if (position % 2 == 0) {

			// Even positions are whitesmoke and odd positions are white, so positions 0 and 2 are
			// whitesmoke and 1 and 3 are white.
			convertView.setBackgroundColor(color_whitesmoke);

		} else {

			convertView.setBackgroundColor(color_white);

		}

		return convertView;
	}

}
