/*
 * Adapter that binds TeikeibunData entries to single-line rows, recycling views through ViewHolder
 * and alternating two background colors. The constructor copies a set of resource colors into
 * static fields shared by all instances, so the last adapter created decides their values. getView
 * uses black, whitesmoke and white. Nothing here handles a null entry.
 */
package jp.obvibex.flamework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.geppou.Data.TeikeibunData;
import jp.obvibex.geppou.R;

public class TenkenTeikeibunArrayAdapter extends ArrayAdapter<TeikeibunData> {

	protected LayoutInflater inflater;

	boolean finishMode = false;

	///******************************
	//
	// コンストラクタ
	//
	///******************************

	public TenkenTeikeibunArrayAdapter(Context context, ArrayList<TeikeibunData> tenkenKigouList) {
		super(context, 0, tenkenKigouList);


		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Each construction loads the colors again into the class-wide fields.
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
	 * Being static, these fields can be read before any adapter exists, but they hold 0 until
	 * then.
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

			// The row is inflated without attaching, so the ListView can add it itself.
			convertView = inflater.inflate(R.layout.henatukilist_list_edit_layout, parent, false);
			holder = new ViewHolder();
			// holderにtextViewを格納
			holder.textView_Title = (TextView) convertView.findViewById(R.id.henatukimei);

		// The holder is saved on the view so that the else branch can fetch it on reuse.
		convertView.setTag(holder);

		}

		// 再利用するとき
		else {

			holder = (ViewHolder) convertView.getTag();

		}

		// リストに格納したデータをセットする
		final TeikeibunData data = getItem(position);
		// Both data and getTeikeibun() must be non-null, or this throws NullPointerException.
		holder.textView_Title.setText(data.getTeikeibun().text);

		// Setting the color on each bind clears whatever color a recycled view had.
		holder.textView_Title.setTextColor(color_black);


		// 色のセット
		if (position % 2 == 0) {

			// Even positions get whitesmoke and odd ones get white, so position 6 is whitesmoke
			// and position 7 is white.
			convertView.setBackgroundColor(color_whitesmoke);

		} else {

			convertView.setBackgroundColor(color_white);

		}

		return convertView;
	}

}
