/*
 * Feeds a list of HenatukiData to a list view, one text per row taken from each item's name, drawn
 * in black on a background that alternates between two colors. The constructor fetches the
 * inflater and the colors once. getView reuses recycled rows through a ViewHolder kept in each
 * row's tag.
 */
package jp.obvibex.geppou.Data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.flamework.ViewHolder;
import jp.obvibex.geppou.R;

public class HenatukiArrayAdapter extends ArrayAdapter<HenatukiData> {
	protected LayoutInflater inflater;

	boolean finishMode = false;
	/**
	 * These colors are static, so every adapter that is built overwrites them for all instances.
	 * They hold 0 until the first constructor runs.
	 */
	public static int color_whitesmoke;
	public static int color_white;
	public static int color_dimgray;
	public static int color_black;
	public static int color_lightcyan;
	public static int color_darkred;
	public static int color_darkslategray;
	public static int color_saddlebrown;
	public static int color_darkgreen;
	public static int color_mintcream;
	public static int color_mistyrose;
	public static int color_antiquewhite;
	public static int color_seashell;

	/**
	 * コンストラクタ
	 */
	public HenatukiArrayAdapter(Context context, ArrayList<HenatukiData> list){
		// Passes 0 as the layout resource because getView inflates its own layout and never uses
		// the superclass's default view.
		super(context, 0, list);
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
	/**
	 * 終了指定する
	 * @param bl 終了モード
	 */
	public void setFinish(boolean bl) {
		finishMode = bl;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// With attachToRoot false, the row gets the parent's layout params without being added
			// to it; the list view adds the row itself.
			convertView = inflater.inflate(R.layout.henatukilist_list_edit_layout, parent, false);

			holder = new ViewHolder();
			holder.textView_Title = (TextView) convertView.findViewById(R.id.henatukimei);

			// Keeping the holder in the tag lets later calls for a recycled row skip findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HenatukiData item = getItem(position);
		// A null item shows an empty string rather than stale text left over from the row's
		// previous use.
		holder.textView_Title.setText(item != null ? item.getTextHenatukiMei().text : "");
		holder.textView_Title.setTextColor(color_black);

		// 行ごとに背景色を交互に変える
		if(position % 2 == 0){
			convertView.setBackgroundColor(color_whitesmoke);
		}else{
			convertView.setBackgroundColor(color_white);
		}
		return convertView;
	}
}
