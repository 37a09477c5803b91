/*
 * Shows the inspection photo list and starts the two ways of adding to it: picking an existing
 * image or taking a new one. Either result is handed to Tenken10_Picture2Activity, and this screen
 * then finishes. onCreate binds the list to systemData.tenkenData.listTenkenPictureData and uses
 * launch extras to restore a scroll position or to ask before deleting a row. It also wires the
 * mail and print buttons through the shared Excel_Photograph. The static helpers store a newly
 * inserted MediaStore Uri in the static uri field, which onActivityResult here later reads or
 * deletes.
 */
package jp.obvibex.geppou;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.PhotographArrayAdapter;
import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.Data.TenkenPictureData;
import jp.obvibex.geppou.print.Excel_Photograph;

public class Tenken10_Picture1Activity extends BaseActivity {

	/**
	 * Request codes passed to startActivityForResult; Tenken10_Picture2Activity compares against
	 * these same constants to choose how to load the image.
	 */
	public static final int PICK_IMAGE_REQUEST = 1024;
	public static final int TAKE_PICTURE_REQUEST = 1025;
	static final int REQUEST_CAPTURE_IMAGE = 100;
	/**
	 * Static so the static helpers can set it and onActivityResult can read it; each pick or
	 * capture request overwrites it with its own newly inserted MediaStore entry.
	 */
	private static Uri uri;
	Button buttonImage, buttonPicture, buttonSetting, buttonSendMail,
			buttonPrint, buttonTenken;
	public ListView listView;
	/**
	 * Shared by the mail and print buttons; it receives systemData near the end of onCreate.
	 */
	final Excel_Photograph excel = new Excel_Photograph(this);
	public PhotographArrayAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		setLayout(R.layout.tenken_picture_activity_layout);
		setFlagTenken();

		super.onCreate(savedInstanceState);

		backActivity = Tenken0_MenuActivity.class;

		setTitle(systemData);

		List<TenkenPictureData> listTenkenPictureData = new ArrayList<TenkenPictureData>();

		buttonImage = (Button) findViewById(R.id.Button_image);
		buttonImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callImageList(Tenken10_Picture1Activity.this, systemData);
			}
		});

		buttonPicture = (Button) findViewById(R.id.Button_picture);
		buttonPicture.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callPhotoGraph(Tenken10_Picture1Activity.this, systemData);
			}
		});


		Intent intent = this.getIntent();

		// -1 means the extra was absent: a scroll position of -1 skips restoring, and only a
		// deleteColumn of 1 opens the delete dialog.
		int tenkenScrollpos = -1;
		int tenkenScrolly = -1;
		int tenkenDataNo = -1;
		int deleteColumn = -1;
		if (intent != null) {
			tenkenScrollpos = intent.getIntExtra("tenkenPictureScrollpos",
					tenkenScrollpos);
			tenkenScrolly = intent.getIntExtra("tenkenPictureScrolly",
					tenkenScrolly);
			tenkenDataNo = intent.getIntExtra("tenkenPictureDataNo",
					tenkenDataNo);
			deleteColumn = intent
					.getIntExtra("deleteColumn", deleteColumn);
		}

		if (deleteColumn == 1) {

			// The message uses a 1-based row number, so tenkenDataNo 0 is shown as row 1; the list
			// and the 0-based index go to the dialog together.
			setAlertDialog(
					this,
					(Integer.valueOf(tenkenDataNo + 1).toString() + "行目を削除します。よろしいですか？"),
					systemData.tenkenData.listTenkenPictureData, tenkenDataNo);
			if (deleteDialog != null && deleteDialog.isDialog()) {
				deleteDialog.ShowDialog().show();
			}

		}

		createButton(((Button) findViewById(R.id.Button_setting)),
				Tenken10_Picture4_SettingActivity.class);

		buttonSendMail = ((Button) findViewById(R.id.button_sendmail));
		buttonSendMail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Order matters: registration runs first, then the workbook is copied in mail
				// mode, and only then is the address checked, so the copy is made even when no
				// address is set.
				OnClick_TourokuButton();

				excel.copyExcelData(excel.excelFileFilePathMode.SEND_MAIL_MODE);

				if (DataManager.isEmpty(systemData.tenkenData.mailAddressPhoto)) {

					customToast(
							getBaseContext(),
							"エラー",
							"設定画面で送信先メールアドレスを設定してください。",
							Toast.LENGTH_SHORT).show();

				} else {

					excel.sendMail(Tenken10_Picture1Activity.this, systemData);

				}
			}
		});

		buttonPrint = ((Button) findViewById(R.id.Button_print));
		buttonPrint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				OnClick_TourokuButton();

				// Same order as mailing: register, copy in print mode, then print.
				excel.copyExcelData(excel.excelFileFilePathMode.PRINT_MODE);
				excel.print();

			}
		});
		
		listView = (ListView) findViewById(R.id.listview);

		// Only lists of two or more entries are compared. If the first entry's date sorts before
		// the last one's, the shared list is reversed in place so the later-dated end comes first,
		// e.g. dates [A..B] with A<B become [B..A].
		if ( 1 < systemData.tenkenData.listTenkenPictureData.size() ){
			
			if( systemData.tenkenData.listTenkenPictureData.get(0).
					getDate().compareTo(systemData.tenkenData.listTenkenPictureData.get(systemData.tenkenData.listTenkenPictureData.size()-1).
							getDate()) < 0 ){

				Collections.reverse(systemData.tenkenData.listTenkenPictureData);
				
			}
			
		}
		
		// The adapter shares the same list object, so notifyDataSetChanged shows changes made to
		// it.
		adapter = new PhotographArrayAdapter(this,
				systemData.tenkenData.listTenkenPictureData, systemData);
		listView.setAdapter(adapter);

		if (tenkenScrollpos != -1) {
			// Restores the saved row as the first visible item, offset by the saved pixel distance
			// from the top.
			listView.setSelectionFromTop(tenkenScrollpos, tenkenScrolly);
		}

		excel.setTenkenData(systemData);
		excel.saveTenkenFormat();

		// Installs a policy that permits every operation on this thread, replacing the one
		// previously set.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		setFinishFlag();
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Any menu item only refreshes the list and is reported as handled.
		adapter.notifyDataSetChanged();

		return true;

	}

	public static void callImageList(Activity activity,
			SystemData systemData) {

		Intent intent = null;

		// The title is the current epoch milliseconds plus ".jpg".
		String fileName = System.currentTimeMillis() + ".jpg";
		ContentValues values = new ContentValues();
		values.put(Media.TITLE, fileName);
		values.put(Media.MIME_TYPE, "image/jpeg");

		// The inserted entry is not the picked image. It survives only as the fallback Uri used
		// when the picker returns RESULT_OK with no Intent.
		uri = activity.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		// Below API 19, GET_CONTENT accepts any image type; from 19, OPEN_DOCUMENT asks for
		// openable JPEG documents.
		if (Build.VERSION.SDK_INT < 19) {

			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");

		} else {

			intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/jpeg");

		}

		activity.startActivityForResult(intent, PICK_IMAGE_REQUEST);

	}

	public static void callPhotoGraph(Activity activity,
			SystemData systemData) {

		Intent intent = null;

		String fileName = System.currentTimeMillis() + ".jpg";

		ContentValues values = new ContentValues();
		values.put(Media.TITLE, fileName);
		values.put(Media.MIME_TYPE, "image/jpeg");

		uri = activity.getContentResolver().insert(
				Media.EXTERNAL_CONTENT_URI, values);

		// An empty or "0" setting selects the system camera; any other value uses
		// Tenken10_Picture3Activity. Both receive the Uri as EXTRA_OUTPUT and reply with
		// TAKE_PICTURE_REQUEST.
		if (Common.isEmpty(systemData.tenkenData.textUseOriginalCamera)
				|| systemData.tenkenData.textUseOriginalCamera.equals("0")) {

			intent = new Intent();
			intent.setAction("android.media.action.IMAGE_CAPTURE");

			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			
			activity.startActivityForResult(intent, TAKE_PICTURE_REQUEST);

		} else {

			intent = new Intent(activity.getBaseContext(),
					Tenken10_Picture3Activity.class);

			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

			activity.startActivityForResult(intent, TAKE_PICTURE_REQUEST);

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The picker's pre-made entry is only kept when it serves as the fallback Uri.
		if (requestCode == PICK_IMAGE_REQUEST && uri != null
				&& (resultCode != RESULT_OK || data != null)) {
			// E.g. a cancelled pick deletes the entry; an OK pick with an Intent deletes it
			// because data.getData() is used instead; an OK pick with a null Intent keeps it.
			getContentResolver().delete(uri, null, null);
			uri = null;
		}

		// Only a successful result leaves this screen; a cancelled one stays here.
		if (resultCode == RESULT_OK) {

			Intent intent = new Intent(getBaseContext(),
					Tenken10_Picture2Activity.class);
			// Tenken10_Picture2Activity receives the original result Intent, the request code and
			// the chosen Uri, and replays its own onActivityResult with them.
			intent.putExtra("data", systemData);
			intent.putExtra("intentData", data);
			intent.putExtra("PICTURE_REQUEST", requestCode);

			if (requestCode == TAKE_PICTURE_REQUEST) {
				intent.putExtra("Uri", uri);
			} else if (requestCode == PICK_IMAGE_REQUEST) {

				// This local shadows the static field, hence the qualified name below.
				Uri uri = null;
				if (data != null) {
					uri = data.getData();
				} else {
					uri = Tenken10_Picture1Activity.uri;
				}

				if (uri != null) {
					intent.putExtra("Uri", uri);
				}

			}

			startActivity(intent);
			// Tenken10_Picture2Activity's cancel button is wired to open this activity again.
			this.finish();

		}

	}
}
