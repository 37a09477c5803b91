package jp.obvibex.flamework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.Data.TenkenPictureData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Tenken10_Picture1Activity;

/**
 * Adapter for TenkenPictureData rows. Each row shows the date, the comment, the image, a print
 * checkbox and a delete button. The constructor's list is also the list ArrayAdapter reads through
 * getItem.
 */
public class PhotographArrayAdapter extends ArrayAdapter<TenkenPictureData> {

	protected LayoutInflater inflater;
	List<TenkenPictureData> list;
	protected Context context;
	protected SystemData systemData;
	boolean finishMode = false;
	/**
	 * The row whose comment watchHandler writes: getView sets it to the row it binds, and a tap on a
	 * row's comment sets it to the row being edited.
	 */
	int position;
	TenkenPictureData tenkenPictureData;

	private TextWatcher watchHandler = new TextWatcher() {

		//変更後
		@Override
		public void afterTextChanged(Editable s) {
			// Stores the text into the row held in the position field: the row being bound, or the
			// row whose comment was tapped for editing.
			list.get(position).setComment(s.toString());
		}

		//変更前
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// do nothing

		}

		//変更中
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// do nothing

		}

	};

	///******************************
	//
	// コンストラクタ
	//
	///******************************

	public PhotographArrayAdapter(Context context, List<TenkenPictureData> list,
			SystemData systemData) {
		super(context, 0, list);

		this.context = context;
		this.list = list;
		this.systemData = systemData;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	///******************************
	//
	// 表示処理
	//
	///******************************

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Recorded before binding so that watchHandler, which is shared by every row, has a row
		// index to write into.
		this.position = position;

		final ViewPhotographHolder holder;
		// A new row is inflated only when there is no recycled view. Its child views are cached in
		// a holder kept in the view's tag, so reuse skips findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.photograph_list_layout,
					parent, false);
			holder = new ViewPhotographHolder();

			holder.textView_Date = (TextView) convertView
					.findViewById(R.id.date);

			holder.textView_Comment = (TextView) convertView
					.findViewById(R.id.comment);

			holder.imageView = (ImageView) convertView
					.findViewById(R.id.imageView);

			holder.button = (Button) convertView.findViewById(R.id.button);

			holder.checkPirnt = (CheckBox) convertView
					.findViewById(R.id.checkBox_print);

			holder.buttonDelete = (Button) convertView
					.findViewById(R.id.button_delete);

			convertView.setTag(holder);
		} else {
			holder = (ViewPhotographHolder) convertView.getTag();
		}

		tenkenPictureData = getItem(position);

		holder.textView_Date.setText(Common.getDateYYYYMMDDKKMM(tenkenPictureData.getDate()));

		// getComment() must not be null, because length() is called on it. An empty comment hides
		// the text and shows the add button. A non-empty comment shows the text and hides the
		// button. Both are set, since a recycled row keeps the visibility of the row it showed.
		if(tenkenPictureData.getComment().length() == 0) {
			holder.textView_Comment.setVisibility(View.GONE);
			holder.button.setVisibility(View.VISIBLE);
		} else {
			holder.textView_Comment.setText(tenkenPictureData.getComment());
			holder.textView_Comment.setVisibility(View.VISIBLE);
			holder.button.setVisibility(View.GONE);
		}

		holder.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The add button swaps itself for the comment field so the user can tap the field
				// to edit.
				holder.button.setVisibility(View.GONE);
				holder.textView_Comment.setVisibility(View.VISIBLE);

			}
		});

		holder.textView_Comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The prompt, limit, target view and current comment are handed to
				// InputStringActivity through its static fields. They must be assigned before
				// startActivity.
				InputStringActivity.title = "説明文を入力してください";
				InputStringActivity.count = 30;
				InputStringActivity.targetTextView = holder.textView_Comment;
				InputStringActivity.item = new Item(getItem(position).getComment());
				// The edited text comes back through targetTextView, so watchHandler must write
				// this row.
				PhotographArrayAdapter.this.position = position;

				Intent intent = new Intent(context, InputStringActivity.class);
				intent.putExtra("data",systemData);
				intent.putExtra("tenkenPictureDataNo",position);
				// The first visible position and the top offset of the first child let the list
				// come back to the same scroll. context must be a Tenken10_Picture1Activity, and
				// listView needs at least one child, or getChildAt(0) is null.
				intent.putExtra("tenkenPictureScrollpos",
						((Tenken10_Picture1Activity)context).listView.getFirstVisiblePosition());
				intent.putExtra("tenkenPictureScrolly",
						((Tenken10_Picture1Activity)context).listView.getChildAt(0).getTop());
				context.startActivity(intent);
			}
		});

		//テキスト変更リスナーを追加
		holder.textView_Comment.addTextChangedListener(watchHandler);
		//EditTextに文字をセットする
		holder.textView_Comment.setText(list.get(position).getComment());

		holder.checkPirnt.setChecked(list.get(position).getPrint());

		holder.checkPirnt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				boolean print = ((CheckBox) v).isChecked();

				// The flag is saved into the list before the activity is restarted with the row
				// index and the scroll state.
				list.get(position).setPrint(print);

				Intent intent = new Intent(context, Tenken10_Picture1Activity.class);
				intent.putExtra("data",systemData);
				intent.putExtra("tenkenPictureDataNo",position);
				intent.putExtra("tenkenPictureScrollpos",
						((Tenken10_Picture1Activity)context).listView.getFirstVisiblePosition());
				intent.putExtra("tenkenPictureScrolly",
						((Tenken10_Picture1Activity)context).listView.getChildAt(0).getTop());
				context.startActivity(intent);
			}
		});

		holder.buttonDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, Tenken10_Picture1Activity.class);
				intent.putExtra("data",systemData);
				intent.putExtra("tenkenPictureDataNo",position);
				intent.putExtra("tenkenPictureScrollpos",
						((Tenken10_Picture1Activity)context).listView.getFirstVisiblePosition());
				intent.putExtra("tenkenPictureScrolly",
						((Tenken10_Picture1Activity)context).listView.getChildAt(0).getTop());
				// This sends the same extras as the print toggle, plus deleteColumn set to 1.
				intent.putExtra("deleteColumn",1);
				context.startActivity(intent);
			}
		});

		setFileToImageView(tenkenPictureData.getImage(),holder.imageView);

		return convertView;
	}

	///******************************
	//
	// 画像設定処理
	//
	///******************************

	private void setFileToImageView(String file,ImageView imageView) {
		// If the file is missing, only a stack trace is printed, and a recycled view keeps the
		// image it already had. If the file cannot be decoded, decodeStream yields null and the
		// view is cleared.
		File srcFile = new File(file);

		try {
			InputStream is = new FileInputStream(srcFile);
			Bitmap bm = BitmapFactory.decodeStream(is);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setImageBitmap(bm);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	///******************************
	//
	// リスト再設定処理
	//
	///******************************

	public void refleshItemList(List<TenkenPictureData> itemList) {
		// The rows of itemList are copied into the list object shared with ArrayAdapter, so getItem,
		// getCount and this field all read them.
		list.clear();
		list.addAll(itemList);
		notifyDataSetChanged();
	}

}
