/*
 * ListView adapter that shows each DenryokugaisyaData item's name in one TextView of an inflated
 * row. Text is black and the row background alternates between two colours. The constructor loads
 * colour resources into static fields shared by all instances. getView reuses recycled rows
 * through a ViewHolder kept in each row's tag.
 */
package jp.obvibex.flamework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.R;

public class DenryokugaisyaArrayAdapter extends ArrayAdapter<DenryokugaisyaData> {

	// コンストラクタで交互に表示する色を指定
	public static int color_whitesmoke, color_white,
			color_dimgray, color_black, color_lightcyan,
			color_darkred, color_darkslategray, color_mintcream,
			color_darkgreen, color_antiquewhite, color_saddlebrown,
			color_mistyrose, color_seashell;

	boolean finishMode = false;

	/**
	 * Fetched once in the constructor and used by getView to inflate new rows.
	 */
	protected LayoutInflater inflater;

	// コンストラクタ
	public DenryokugaisyaArrayAdapter(Context context, ArrayList<DenryokugaisyaData> items) {
		// Resource id 0 is passed because getView is overridden and inflates its own layout, so
		// ArrayAdapter's default row creation is never used.
		super(context, 0, items);
		// LayoutInflaterを取得
		inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// コンストラクタで交互に表示する色を指定
		color_whitesmoke = context.getResources().getColor(R.color.whitesmoke);
		// These fields are static, so each new adapter overwrites them for every instance. getView
		// uses only black, whitesmoke and white.
		color_white = context.getResources().getColor(R.color.white);
		color_dimgray = context.getResources().getColor(R.color.dimgray);
		color_black = context.getResources().getColor(R.color.black);
		color_lightcyan = context.getResources().getColor(
			R.color.lightcyan);
		color_darkred = context.getResources().getColor(R.color.darkred);
		color_darkslategray = context.getResources().getColor(
			R.color.darkslategray);
		color_mintcream = context.getResources().getColor(
			R.color.mintcream);
		color_darkgreen = context.getResources().getColor(
			R.color.darkgreen);
		color_antiquewhite = context.getResources().getColor(
			R.color.antiquewhite);
		color_saddlebrown = context.getResources().getColor(
			R.color.saddlebrown);
		color_mistyrose = context.getResources().getColor(
			R.color.mistyrose);
		color_seashell = context.getResources().getColor(R.color.seashell);

	}

	// ListViewの各要素を表示する度に呼び出される
	// position (第一引数)には、要素のインデックス（１番目が0、２番目が1、…）
	// convertView (第二引数）には、ListViewの要素（親ViewがListView）
	// parent (第三引数）には、ListView
	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertViewは使い回しされている可能性があるのでnullの時だけ新しく作る
		if (null == convertView) {
			// XMLで指定したレイアウトをViewとして取得
			convertView = inflater.inflate(
					R.layout.denryokugaisyalist_list_edit_layout, parent, false);
			// ViewHolderを作成し、各プロパティをfindViewByIdで設定
			ViewHolder holder = new ViewHolder();
			// The holder caches the title TextView, so a recycled row skips findViewById on later
			// calls.
			holder.textView_Title = (TextView) convertView
					.findViewById(R.id.denryokugaisyamei);
			// convertViewと各プロパティを持ったholderを紐付ける
			convertView.setTag(holder);
		}

		// ViewHolderをviewに設定しておいたので、getTagで取得
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// positionにあるデータを取得
		// 引数のpositionは getCountで取得した個数内のインデックス番号
		DenryokugaisyaData item = this.getItem(position);
		String title = "";
		// A null item shows an empty title instead of throwing.
		title = item == null ? "" : item.getTextDenryokugaisyaMei();
		// 各要素に値を設定する
		holder.textView_Title.setText(title);
		holder.textView_Title.setTextColor(color_black);
		// 要素のposition（順番） を２で割った余りが０の場合背景色を変更
		if (position % 2 == 0) {
			// Even positions get whitesmoke and odd positions get white. For example, position 3
			// gives 3 % 2 = 1, so the row is white. Both branches set a colour because a recycled
			// row keeps its previous background.
			convertView.setBackgroundColor(color_whitesmoke);
		} else {
			convertView.setBackgroundColor(color_white);
		}

		// 変更されたConvertViewを返す
		return convertView;
	}
	

}
