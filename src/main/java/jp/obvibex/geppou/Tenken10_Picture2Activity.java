/*
 * Loads a chosen or captured photo into imageView and lets the user mark an area on the overlay
 * imageViewDraw. On confirmation it saves both layers as one PNG and appends it to
 * systemData.tenkenData.listTenkenPictureData. onCreate feeds the Uri, request code and result
 * Intent sent by Tenken10_Picture1Activity into this class's own onActivityResult, the same path a
 * retake from this screen takes. Camera results go through execPhotoData, which reads the file
 * path and EXIF orientation first; picked images go straight to execImageData. The instance uri
 * field carries the current image between these steps.
 */
package jp.obvibex.geppou;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.TenkenPictureData;

public class Tenken10_Picture2Activity extends BaseActivity {

	Button buttonPrint, buttonPrintOK, buttonPrintCancel;

	ImageView imageView, imageViewDraw;
	Bitmap bitmap;
	
	/**
	 * After execPhotoData it holds only the image's width and height, with no pixels decoded.
	 */
	BitmapFactory.Options imageOptions;
	Bitmap capturedImage;

	static final int REQUEST_CAPTURE_IMAGE = 100;

	/**
	 * Current image: set from the extras, replaced by a retake's new MediaStore entry, by a
	 * returned Intent's data, or by getPhotoUri after a failed load.
	 */
	private Uri uri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.tenken_picture_activity2_layout);
		super.onCreate(savedInstanceState);

		backActivity = Tenken10_Picture1Activity.class;

		setTitle(systemData);

		List<TenkenPictureData> listTenkenPictureData = new ArrayList<TenkenPictureData>();

		buttonPrint = (Button) findViewById(R.id.Button_print);
		buttonPrint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				callPhotoGraph();

			}
		});

		buttonPrintOK = (Button) findViewById(R.id.Button_printOK);
		buttonPrintOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Guards the BitmapDrawable cast in makeComposePhoto; Picasso loads
				// asynchronously, so the button can be enabled before the image arrives.
				if (!(imageView.getDrawable() instanceof BitmapDrawable)) {

					customToast(getBaseContext(), "情報", "画像の読み込みが完了していません。",
							Toast.LENGTH_LONG).show();
					return;

				}

				FileOutputStream fos = null;
				try {

					// The file name comes from DataManager and is placed in the directory from
					// DataManager.getPath.
					String imagePath = DataManager.makeTenkenImageFileName(
							Tenken10_Picture2Activity.this, systemData);

					File newfile = new File(DataManager.getPath(Tenken10_Picture2Activity.this),
							imagePath);
					fos = new FileOutputStream(newfile);

					Bitmap bit = makeComposePhoto();
					// PNG is lossless, so the quality value 20 has no effect on the output.
					bit.compress(Bitmap.CompressFormat.PNG, 20, fos);

					fos.close();
					
					// This is the opposite of Tenken10_Picture1Activity: if the first date is
					// later than the last, the list is reversed so the earlier end comes first,
					// and the new photo is then appended after the latest one. E.g. [B..A] becomes
					// [A..B], then new entry C follows B.
					if (1 < systemData.tenkenData.listTenkenPictureData.size()) {

						if (systemData.tenkenData.listTenkenPictureData
								.get(0)
								.getDate()
								.compareTo(
										systemData.tenkenData.listTenkenPictureData
												.get(systemData.tenkenData.listTenkenPictureData
														.size() - 1).getDate()) > 0) {

							Collections
									.reverse(systemData.tenkenData.listTenkenPictureData);

						}

					}

					if (systemData.tenkenData.listTenkenPictureData == null) {

						systemData.tenkenData.listTenkenPictureData = new ArrayList<TenkenPictureData>();

					}
					
					// The entry stores the saved file's path, a date taken from that file via
					// Common.getDateFormat, an empty string and true.
					systemData.tenkenData.listTenkenPictureData.add(new TenkenPictureData(newfile.getPath(), 
							Common.getDateFormat(newfile), "", true));

					OnClick_TourokuButton();

				} catch (FileNotFoundException e) {

					e.printStackTrace();
					customToast(getBaseContext(), "エラー", "画像を保存できませんでした。",
							Toast.LENGTH_LONG).show();

				} catch (IOException e) {

					e.printStackTrace();
					customToast(getBaseContext(), "エラー", "画像を保存できませんでした。",
							Toast.LENGTH_LONG).show();

				} finally {

					// Covers the exception path where the close in the try block was not reached;
					// closing an already closed stream has no effect.
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

				}

			}
		});

		createButton(((Button) findViewById(R.id.Button_printCancel)),
				Tenken10_Picture1Activity.class);

		// Stays disabled until execPhotoData or execImageData has requested a load.
		buttonPrintOK.setEnabled(false);

		imageView = (ImageView) findViewById(R.id.imageView1);
		imageViewDraw = (ImageView) findViewById(R.id.imageView2);
		
		setFinishFlag();

		// Reads the extras put by Tenken10_Picture1Activity; without a Uri extra nothing is loaded
		// and OK stays disabled.
		Bundle bundle = getIntent().getExtras();
		Intent data = (Intent) bundle.get("intentData");
		int requestCode = bundle.getInt("PICTURE_REQUEST");
		uri = (Uri) bundle.get("Uri");

		if (uri != null) {
			// Calls onActivityResult directly with RESULT_OK so the initial image takes the same
			// loading path as a retake.
			onActivityResult(requestCode, RESULT_OK, data);
		}

	}

	/**
	 * Works like Tenken10_Picture1Activity.callPhotoGraph, but keeps the new Uri in this instance,
	 * so the result returns to this screen.
	 */
	private void callPhotoGraph() {

		Intent intent = null;

		String fileName = System.currentTimeMillis() + ".jpg";
		ContentValues values = new ContentValues();
		values.put(Media.TITLE, fileName);
		values.put(Media.MIME_TYPE, "image/jpeg");

		uri = this.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI,
				values);

		if (Common.isEmpty(systemData.tenkenData.textUseOriginalCamera)
				|| systemData.tenkenData.textUseOriginalCamera.equals("0")) {

			intent = new Intent();
			intent.setAction("android.media.action.IMAGE_CAPTURE");

			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			
			startActivityForResult(intent, Tenken10_Picture1Activity.TAKE_PICTURE_REQUEST);

		} else {

			intent = new Intent(getBaseContext(),
					Tenken10_Picture3Activity.class);

			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

			startActivityForResult(intent, Tenken10_Picture1Activity.TAKE_PICTURE_REQUEST);

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {

			// Shown for every successful result, whichever request it answers.
			customToast(
					getBaseContext(),
					"情報",
					"画面上で指をスライドして強調する場所を赤枠で囲んでください。",
					Toast.LENGTH_LONG).show();

			if (requestCode == Tenken10_Picture1Activity.PICK_IMAGE_REQUEST) {

				if (data != null) {

					if (data.getData() != null) {

						uri = data.getData();

					}

				}

				// If loading reports failure, a fresh entry from getPhotoUri is tried once.
				if (!execImageData(uri)) {

					uri = getPhotoUri();
					execImageData(uri);

				}

			}

			if (requestCode == Tenken10_Picture1Activity.TAKE_PICTURE_REQUEST) {

				if (data != null) {

					if (data.getData() != null) {

						uri = data.getData();

					}

				}

				// execPhotoData returns false when any step throws, e.g. no row for the Uri or
				// unreadable EXIF; a fresh getPhotoUri entry is then tried once.
				if (!execPhotoData()) {

					uri = getPhotoUri();
					execPhotoData();

				}

			}

		}

	}

	private boolean execPhotoData() {

		boolean isResult = false;

		try {

			ContentResolver cr = this.getContentResolver();
			// The DATA column gives a file path, which ExifInterface(String) needs.
			String[] columns = { Images.Media.DATA };
			Cursor c = cr.query(uri, columns, null, null, null);
			c.moveToFirst();
			String str = c.getString(0);
			c.close();

			ExifInterface exif = new ExifInterface(str);

			int angle = 0;
			// The tag defaults to 0 when absent. Only the four listed values set an angle:
			// ORIENTATION_ROTATE_90 gives 90, and any other value leaves 0.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

			switch(orientation) {
				case ExifInterface.ORIENTATION_NORMAL:
					angle = 0;
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					angle = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					angle = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					angle = 270;
					break;
			}
			
			// The file's orientation tag is overwritten and saved before loading, while Picasso is
			// given the angle explicitly. E.g. a 90 photo is displayed turned 90 degrees, and the
			// file no longer carries the rotate-90 value.
			if (angle != 0) {
				exif.setAttribute(ExifInterface.TAG_ORIENTATION, "0");
				exif.saveAttributes();
			}

			Picasso
			.with(Tenken10_Picture2Activity.this)
			.load(uri)
			.rotate(angle)
			.into(imageView);

			imageView.invalidate();
			// Enabled as soon as the asynchronous load is requested, not when it completes.
			buttonPrintOK.setEnabled(true);

			// With inJustDecodeBounds set, decodeStream decodes no pixels and only fills outWidth
			// and outHeight.
			InputStream is = this.getContentResolver().openInputStream(uri);
			imageOptions = new BitmapFactory.Options();
			//扱う画像のサイズを情報として設定
			imageOptions.inJustDecodeBounds = true;
			//一旦画像を読み込んで、上記のように設定した情報を取得する
			BitmapFactory.decodeStream(is, null, imageOptions);

			is.close();

			isResult = true;

		} catch (Exception e) {

			isResult = false;
			e.printStackTrace();

		}

		return isResult;

	}

	/**
	 * Loads the image without reading EXIF or rotating it, and returns true once the load has been
	 * requested.
	 */
	private boolean execImageData(Uri selectedImage) {

		boolean isResult = false;

		Picasso
		.with(Tenken10_Picture2Activity.this)
		.load(selectedImage)
		.rotate(0)
		.into(imageView);

		imageView.invalidate();
		buttonPrintOK.setEnabled(true);

		isResult = true;

		return isResult;

	}

	/**
	 * Draws the photo first and the overlay on top, each through its own view's image matrix, so
	 * the result matches the screen. Both views must be laid out and hold BitmapDrawables.
	 */
	private Bitmap makeComposePhoto() {

		// ImageViewと同じ大きさのBitmapを作る
		
		Bitmap finalBitmap = Bitmap.createBitmap(imageView.getWidth(),
				imageView.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(finalBitmap);

		Bitmap bmp1 = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
		Bitmap bmp2 = ((BitmapDrawable) imageViewDraw.getDrawable())
				.getBitmap();

		canvas.drawBitmap(bmp1, imageView.getImageMatrix(), null);
		canvas.drawBitmap(bmp2, imageViewDraw.getImageMatrix(), null);

		return finalBitmap;

	}

	/**
	 * Returns external storage plus "/" plus the package name, creating the directory if missing;
	 * returns "" when storage or that directory is not writable.
	 */
	private String getDirPath() {
		String dirPath = "";
		File imageDir = null;
		File extStorageDir = Environment.getExternalStorageDirectory();
		if (extStorageDir.canWrite()) {
			imageDir = new File(extStorageDir.getPath() + "/" + getPackageName());
		}
		if (imageDir != null) {
			if (!imageDir.exists()) {
				// フォルダを作る
				imageDir.mkdirs();
			}
			if (imageDir.canWrite()) {
				dirPath = imageDir.getPath();
			}
		}
		return dirPath;
	}

	// カメラ用一時ファイルのUri取得
	private Uri getPhotoUri() {
		// One timestamp feeds the title, file name and DATE_TAKEN. The file is samplecameraintent_
		// plus the yyyyMMdd_HHmmss text plus .jpg under getDirPath(); with an empty directory path
		// it becomes "/" plus the file name.
		long currentTimeMillis = System.currentTimeMillis();
		Date today = new Date(currentTimeMillis);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String title = dateFormat.format(today);
		String dirPath = getDirPath();
		String fileName = "samplecameraintent_" + title + ".jpg";
		String path = dirPath + "/" + fileName;
		File file = new File(path);

		ContentValues values = new ContentValues();
		values.put(Images.Media.TITLE, title);
		values.put(Images.Media.DISPLAY_NAME, fileName);
		values.put(Images.Media.MIME_TYPE, "image/jpeg");
		// "_data" points the new entry at that file path; SIZE is set only if the file already
		// exists.
		values.put("_data", path);
		values.put(Images.Media.DATE_TAKEN, currentTimeMillis);
		if (file.exists()) {
			values.put(Images.Media.SIZE, file.length());
		}

		Uri uri = this.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI,
				values);

		return uri;

	}

}
