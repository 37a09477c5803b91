/*
 * ArrayAdapter that inflates one row layout per item, reuses recycled rows through a ViewHolder
 * kept in the view's tag, and draws black title text over alternating background colours. The
 * constructor resolves the colour resources into public static fields, so each new adapter
 * overwrites values shared by every instance and by any other code that reads them.
 */
package jp.obvibex.geppou.denryokugaisya;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.flamework.ViewHolder;
import jp.obvibex.geppou.R;

public class DenryokugaisyaBaseArrayAdapter<T> extends ArrayAdapter<T> {
	protected LayoutInflater inflater;

	public static int color_whitesmoke;
	public static int color_white;
	public static int color_dimgray;
	public static int color_black;
	public static int color_lightcyan;
	public static int color_darkred;
	public static int color_darkslategray;
	public static int color_mintcream;
	public static int color_darkgreen;
	public static int color_antiquewhite;
	public static int color_saddlebrown;
	public static int color_mistyrose;
	public static int color_seashell;
	
	boolean finishMode = false;

	public DenryokugaisyaBaseArrayAdapter(final Context context,
			final ArrayList<T> list) {
		// The resource id is 0 because getView inflates its own row layout instead of relying on
		// ArrayAdapter's default.
		super(context, 0, list);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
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
	
	public void setFinish(boolean mode){
		finishMode = mode;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		
		ViewHolder holder;
		View view;
		if (convertView == null) {
			// attachToRoot is false: the parent supplies layout parameters only, and the list
			// attaches the returned row itself.
			view = inflater.inflate(R.layout.denryokugaisyalist_list_edit_layout, parent, false);

			holder = new ViewHolder();
			holder.textView_Title = (TextView) view
					.findViewById(R.id.denryokugaisyamei);

			// Storing the holder in the tag lets recycled rows skip the findViewById lookup.
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		
		getItem(position);

		// Set on every call because a recycled row may arrive with any earlier state.
		holder.textView_Title.setTextColor(color_black);

		// 行ごとに背景色を交互に変える
		if(position % 2 == 0){
			view.setBackgroundColor(color_whitesmoke);
		}else{
			view.setBackgroundColor(color_white);
		}

		return view;
	}
	
}
