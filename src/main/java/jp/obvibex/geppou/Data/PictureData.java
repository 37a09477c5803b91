package jp.obvibex.geppou.Data;

import android.widget.ImageView;

import java.io.Serializable;

/**
 * 写真撮影画面画廊のデータクラス
 *
 */
public class PictureData implements Serializable  {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** 画像ビュー */
	public ImageView view;
	/** 保存場所の詳細 */
	public String text;
	/** 日付 */
	public String date;

	/**
     * コンストラクタ
     *
     * @param view 画像ビュー
     * @param text テキスト
     * @param date 日付
     */
	public PictureData(ImageView view, String text, String date){
		// ImageView is not Serializable, so Java serialization of an instance holding a view
		// fails.
		this.view = view;
		this.text = text;
		// 2013/08/20 14:35:27
		this.date = date;
	}
}
