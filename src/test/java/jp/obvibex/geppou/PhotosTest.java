/*
 * Robolectric tests of the site photo screens: the photo list, the picture editor, the app's own
 * camera and the photo settings. Each test starts from the site written in @Before and a HostMedia
 * provider registered under the "media" authority. It walks MainActivity → site list → month menu
 * → photos with the static click and next helpers, which idle the main looper, check the class
 * named by the started intent and build that activity. Photos come from three sources: the system
 * camera (simulated by writing a JPEG to EXTRA_OUTPUT and returning RESULT_OK), a gallery pick,
 * and the app camera under the HostCamera shadow. Results are checked by reopening the list
 * through photos() and by PNG files in the app's files directory.
 */
package jp.obvibex.geppou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowSurfaceView;

import jp.obvibex.camerafragment.supported.CameraFragment;
import jp.obvibex.flamework.InputStringActivity;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.jigyousyo.JigyousyoListActivity;
import jp.obvibex.geppou.paint.PaintView;

/** Site photos, each job from MainActivity on a site written as the wizard writes it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostCamera.class)
public class PhotosTest {
	/**
	 * Provider registered under "media"; its file(Uri) gives the file written for an output URI,
	 * so tests can check what a camera saved.
	 */
	HostMedia media;

	@Before
	public void site() {
		media = Robolectric.setupContentProvider(HostMedia.class, "media");
		ArrayList<JigyousyoData> sites = new ArrayList<JigyousyoData>();
		// The site name and branch given here form the prefix of the PNG names that png(n) builds.
		sites.add(new JigyousyoData("本社工場", "第1", "東京都", "山田", "", "", "", "0", "0", "0", "0", "", "", "", "", "",
				null, null, null, false, new boolean[12], new boolean[12]));
		DataManager.writeJigyousyo(RuntimeEnvironment.getApplication(), sites);
	}

	/**
	 * Idles first so intents started from posted work are queued, takes the next started intent,
	 * asserts it targets cls, and builds the activity through setup. It then idles again so work
	 * the new screen posted while starting has run. If nothing was started, the intent is null and
	 * the call fails.
	 */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static <T extends Activity> T click(Activity from, View view, Class<T> cls) {
		view.performClick();
		return next(from, cls);
	}

	static <T extends Activity> T click(Activity from, int id, Class<T> cls) {
		return click(from, from.findViewById(id), cls);
	}

	/** MainActivity → site list → the site's inspection menu → photos */
	static Tenken10_Picture1Activity photos() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("jp.obvibex.geppou")).setup().get();
		JigyousyoListActivity list = click(main, R.id.button_tenken, JigyousyoListActivity.class);
		ListView lv = list.findViewById(R.id.listview);
		// Clicks the first row, the only site, which starts that site's month menu.
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		return click(next(list, Tenken0_MenuActivity.class), R.id.Button_syasin, Tenken10_Picture1Activity.class);
	}

	static ListView rows(Tenken10_Picture1Activity p1) {
		return p1.findViewById(R.id.listview);
	}

	static View row(Tenken10_Picture1Activity p1, int i, int id) {
		// getChildAt indexes the row views currently laid out, so i is a position on screen, not
		// an adapter position, once the list has scrolled.
		return rows(p1).getChildAt(i).findViewById(id);
	}

	/** 登録 on the title bar */
	static <T extends Activity> T register(Activity a, Class<T> cls) {
		return click(a, R.id.button_settei, cls);
	}

	/** Picasso loads the photo on its own threads, whose delays run on the main looper's clock */
	static Tenken10_Picture2Activity shown(Tenken10_Picture2Activity p2) throws InterruptedException {
		ImageView photo = p2.findViewById(R.id.imageView1);
		// Polls up to 100 times. Each pass advances the main looper clock by 250 ms and sleeps 50
		// ms of real time so the loader threads can finish: about 5 s of real time and 25 s of
		// looper time at most.
		for (int i = 0; i < 100 && !(photo.getDrawable() instanceof BitmapDrawable); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			Thread.sleep(50);
		}
		assertTrue(photo.getDrawable() instanceof BitmapDrawable);
		return p2;
	}

	/** the host's camera app writes its picture to EXTRA_OUTPUT and answers OK */
	static Tenken10_Picture2Activity systemCamera(Tenken10_Picture1Activity p1) throws Exception {
		// With the app camera off, Button_picture starts the system capture intent.
		p1.findViewById(R.id.Button_picture).performClick();
		Intent capture = shadowOf(p1).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// Writes the JPEG to the URI the screen placed in EXTRA_OUTPUT, as a camera app would, and
		// then returns RESULT_OK with no data.
		OutputStream out = p1.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		out.write(HostCamera.jpeg());
		out.close();
		shadowOf(p1).receiveResult(capture, Activity.RESULT_OK, null);
		// The OK result should open the editor, which is returned only after its photo has loaded.
		return shown(next(p1, Tenken10_Picture2Activity.class));
	}

	/** a photo by the system camera, saved as it is */
	static Tenken10_Picture1Activity photo(Tenken10_Picture1Activity p1) throws Exception {
		// Button_printOK saves the picture unchanged and returns to a new list screen.
		return click(systemCamera(p1), R.id.Button_printOK, Tenken10_Picture1Activity.class);
	}

	File png(int n) {
		// The number is written as "0000" followed by n, so this helper only fits a single-digit
		// n.
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "本社工場_第1_0000" + n + ".png");
	}

	@Test
	public void systemCameraPhotoIsDrawnOnAndSaved() throws Exception {
		Tenken10_Picture2Activity p2 = systemCamera(photos());
		PaintView paint = p2.findViewById(R.id.imageView2);
		// One DOWN at (10,10) and one UP at (50,40) make a single stroke, with both events stamped
		// at the same time.
		long t = SystemClock.uptimeMillis();
		paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 40, 0));
		// mCanvas is private, so it is read by reflection to reach the shadow canvas that records
		// every drawn line.
		Field canvas = PaintView.class.getDeclaredField("mCanvas");
		canvas.setAccessible(true);
		ShadowLegacyCanvas drawn = Shadow.extract(canvas.get(paint));
		// The second-to-last recorded line is expected to start at (9, 40) and stop at x 50: it
		// runs along y 40 from one pixel left of the stroke's start x to its end x.
		ShadowCanvas.LinePaintHistoryEvent bottom = drawn.getDrawnLine(drawn.getLinePaintHistoryCount() - 2);
		assertEquals(9f, bottom.startX, 0f);
		assertEquals(40f, bottom.startY, 0f);
		assertEquals(50f, bottom.stopX, 0f);

		click(p2, R.id.Button_printOK, Tenken10_Picture1Activity.class);
		// Saving writes the first PNG. Reopening the list then shows one row with a loaded
		// thumbnail.
		assertTrue(png(0).length() > 0);
		Tenken10_Picture1Activity again = photos();
		assertEquals(1, rows(again).getAdapter().getCount());
		assertTrue(((ImageView) row(again, 0, R.id.imageView)).getDrawable() != null);
	}

	@Test
	public void galleryPictureIsAttached() throws Exception {
		ContentValues values = new ContentValues();
		// Inserts an image row and writes the JPEG into it, so the pick result points at real
		// bytes.
		values.put(MediaStore.MediaColumns.TITLE, "gallery.jpg");
		Uri picture = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(picture);
		out.write(HostCamera.jpeg());
		out.close();

		Tenken10_Picture1Activity p1 = photos();
		p1.findViewById(R.id.Button_image).performClick();
		Intent pick = shadowOf(p1).getNextStartedActivity();
		// The gallery button asks for a document, and the result hands back the inserted URI as
		// its data.
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
		shadowOf(p1).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		click(shown(next(p1, Tenken10_Picture2Activity.class)), R.id.Button_printOK, Tenken10_Picture1Activity.class);

		assertTrue(png(0).exists());
		assertEquals(1, rows(photos()).getAdapter().getCount());
	}

	@Test
	public void settingsAreSaved() {
		// Sets the address, ticks the own-camera box and saves, then reopens the settings from a
		// fresh list to see both values read back.
		mailAddressAndOwnCamera(photos(), "genba@mail.example");

		Tenken10_Picture4_SettingActivity settings = click(photos(), R.id.Button_setting, Tenken10_Picture4_SettingActivity.class);
		assertEquals("genba@mail.example", ((TextView) settings.findViewById(R.id.textView_mailaddress)).getText().toString());
		assertTrue(((CheckBox) settings.findViewById(R.id.checkbox_orgcamera)).isChecked());
	}

	@Test
	public void appCameraPhotoIsSaved() throws Exception {
		// Registers camera id 0 with orientation 90, so the app camera has a camera to open.
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.orientation = 90;
		ShadowCamera.addCameraInfo(0, back);
		Tenken10_Picture4_SettingActivity settings = click(photos(), R.id.Button_setting, Tenken10_Picture4_SettingActivity.class);
		((CheckBox) settings.findViewById(R.id.checkbox_orgcamera)).performClick();
		Tenken10_Picture1Activity p1 = register(settings, Tenken10_Picture1Activity.class);

		p1.findViewById(R.id.Button_picture).performClick();
		// Peeking leaves the intent queued for next(), while its EXTRA_OUTPUT URI is kept for the
		// checks that follow.
		Intent camera = shadowOf(p1).peekNextStartedActivityForResult().intent;
		Tenken10_Picture3Activity p3 = next(p1, Tenken10_Picture3Activity.class);
		// Reports the preview surface as created and sized, as the host would, before the shutter
		// is pressed.
		preview(p3);
		p3.findViewById(R.id.btn_take).performClick();
		// The camera screen should finish with RESULT_OK after writing a non-empty file at the
		// output URI.
		assertTrue(p3.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(p3).getResultCode());
		assertTrue(media.file((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).length() > 0);

		// Hands the camera screen's own result intent back to the list, which then opens the
		// editor.
		shadowOf(p1).receiveResult(camera, Activity.RESULT_OK, shadowOf(p3).getResultIntent());
		click(shown(next(p1, Tenken10_Picture2Activity.class)), R.id.Button_printOK, Tenken10_Picture1Activity.class);
		assertTrue(png(0).exists());
		assertEquals(1, rows(photos()).getAdapter().getCount());
	}

	@Test
	public void appCameraPhotoThatCannotBeSavedIsNotAdded() throws Exception {
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		Tenken10_Picture4_SettingActivity settings = click(photos(), R.id.Button_setting, Tenken10_Picture4_SettingActivity.class);
		((CheckBox) settings.findViewById(R.id.checkbox_orgcamera)).performClick();
		Tenken10_Picture1Activity p1 = register(settings, Tenken10_Picture1Activity.class);
		p1.findViewById(R.id.Button_picture).performClick();
		Intent camera = shadowOf(p1).peekNextStartedActivityForResult().intent;
		// a folder stands where the picture's file goes
		assertTrue(media.file((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).mkdirs());
		Tenken10_Picture3Activity p3 = next(p1, Tenken10_Picture3Activity.class);
		preview(p3);
		p3.findViewById(R.id.btn_take).performClick();
		assertTrue(p3.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(p3).getResultCode());
	}

	/** the host shows the preview surface */
	static void preview(Tenken10_Picture3Activity p3) {
		ViewGroup frame = p3.findViewById(R.id.fl_camera);
		// The preview SurfaceView is the first child of fl_camera's first child. Its shadow's
		// holder keeps the registered callbacks, which are called directly with the frame's size.
		ShadowSurfaceView.FakeSurfaceHolder surface = ((ShadowSurfaceView) Shadow.extract(((ViewGroup) frame.getChildAt(0)).getChildAt(0))).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback cb : surface.getCallbacks()) {
			cb.surfaceCreated(surface);
			cb.surfaceChanged(surface, 0, frame.getWidth(), frame.getHeight());
		}
	}

	static Tenken10_Picture1Activity comment(Tenken10_Picture1Activity p1, int i, String text) {
		// Presses the row's button first, then taps the comment to open the text input. That
		// input's 登録 starts a new list screen, which is returned.
		row(p1, i, R.id.button).performClick();
		InputStringActivity input = click(p1, row(p1, i, R.id.comment), InputStringActivity.class);
		((EditText) input.findViewById(R.id.editText)).setText(text);
		return click(input, R.id.button_settei, Tenken10_Picture1Activity.class);
	}

	static Tenken10_Picture1Activity mailAddressAndOwnCamera(Tenken10_Picture1Activity p1, String address) {
		// Unlike in comment(), the address's 登録 is not followed by next(), so the checkbox and the
		// final 登録 act on the same settings screen.
		Tenken10_Picture4_SettingActivity settings = click(p1, R.id.Button_setting, Tenken10_Picture4_SettingActivity.class);
		InputStringActivity input = click(settings, R.id.textView_mailaddress, InputStringActivity.class);
		((EditText) input.findViewById(R.id.editText)).setText(address);
		input.findViewById(R.id.button_settei).performClick();
		((CheckBox) settings.findViewById(R.id.checkbox_orgcamera)).performClick();
		return register(settings, Tenken10_Picture1Activity.class);
	}

	@Test
	public void mailAddressTypedAfterACommentGoesToTheSettings() throws Exception {
		// Comments row 0 of a one-photo list and then changes the settings. The comment must
		// survive the settings round trip, and the address must reach the settings.
		Tenken10_Picture1Activity p1 = mailAddressAndOwnCamera(comment(photo(photos()), 0, "分電盤"), "genba@mail.example");
		assertEquals("分電盤", ((TextView) row(p1, 0, R.id.comment)).getText().toString());
		Tenken10_Picture4_SettingActivity settings = click(p1, R.id.Button_setting, Tenken10_Picture4_SettingActivity.class);
		assertEquals("genba@mail.example", ((TextView) settings.findViewById(R.id.textView_mailaddress)).getText().toString());
	}

	@Test
	public void commentsAreSaved() throws Exception {
		// Two photos with a comment on each. 登録 returns to the month menu, and the reopened list
		// must read both comments back.
		Tenken10_Picture1Activity p1 = photo(photo(photos()));
		p1 = comment(comment(p1, 0, "キュービクル0"), 1, "キュービクル1");
		register(p1, Tenken0_MenuActivity.class);

		p1 = photos();
		assertEquals("キュービクル0", ((TextView) row(p1, 0, R.id.comment)).getText().toString());
		assertEquals("キュービクル1", ((TextView) row(p1, 1, R.id.comment)).getText().toString());
	}

	@Test
	public void aCommentTapHandsOverThatRowsComment() throws Exception {
		Tenken10_Picture1Activity p1 = comment(comment(photo(photo(photos())), 0, "キュービクル0"), 1, "キュービクル1");
		click(p1, row(p1, 0, R.id.comment), InputStringActivity.class);
		// item is read through the class, so it is static. It shows which row's comment was handed
		// to the input screen, row 0's here.
		assertEquals("キュービクル0", InputStringActivity.item.text);
	}

	@Test
	public void aCommentLeavesTheOtherRowsAlone() throws Exception {
		Tenken10_Picture1Activity p1 = comment(photo(photo(photos())), 0, "キュービクル0");
		// Row 1 never got a comment, so it stays empty.
		assertEquals("", ((TextView) row(p1, 1, R.id.comment)).getText().toString());
	}

	@Test
	public void aRowScrolledIntoARecycledViewShowsItsAddButton() throws Exception {
		// Four photos and one comment, then a 200 px scroll, which brings position 3 into view on
		// a reused row view. That row's add button must still be visible.
		Tenken10_Picture1Activity p1 = comment(photo(photo(photo(photo(photos())))), 0, "キュービクル0");
		rows(p1).scrollListBy(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, rows(p1).getLastVisiblePosition());
		assertEquals(View.VISIBLE, row(p1, rows(p1).getChildCount() - 1, R.id.button).getVisibility());
	}

	@Test
	public void deleteRemovesThePhotoAndItsFile() throws Exception {
		Tenken10_Picture1Activity p1 = photo(photo(photos()));
		// Keeps row 1's date to show afterwards that the surviving photo is the second one.
		String kept = ((TextView) row(p1, 1, R.id.date)).getText().toString();
		// The delete button starts a new list screen. OK in that screen's dialog starts another,
		// which is then saved with 登録.
		Tenken10_Picture1Activity asking = click(p1, row(p1, 0, R.id.button_delete), Tenken10_Picture1Activity.class);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		register(next(asking, Tenken10_Picture1Activity.class), Tenken0_MenuActivity.class);

		// Exactly one PNG must remain in the files directory.
		assertEquals(1, RuntimeEnvironment.getApplication().getFilesDir().list((d, n) -> n.endsWith(".png")).length);
		p1 = photos();
		assertEquals(1, rows(p1).getAdapter().getCount());
		assertEquals(kept, ((TextView) row(p1, 0, R.id.date)).getText().toString());
	}

	@Test
	public void printTickIsSaved() throws Exception {
		Tenken10_Picture1Activity p1 = photo(photo(photos()));
		// New photos start ticked for printing. Unticking row 0 starts a new list screen, which is
		// then saved.
		assertTrue(((CheckBox) row(p1, 0, R.id.checkBox_print)).isChecked());
		p1 = click(p1, row(p1, 0, R.id.checkBox_print), Tenken10_Picture1Activity.class);
		register(p1, Tenken0_MenuActivity.class);

		p1 = photos();
		assertFalse(((CheckBox) row(p1, 0, R.id.checkBox_print)).isChecked());
		assertTrue(((CheckBox) row(p1, 1, R.id.checkBox_print)).isChecked());
	}

	@Test
	public void cancelledCameraAddsNothing() {
		Tenken10_Picture1Activity p1 = photos();
		p1.findViewById(R.id.Button_picture).performClick();
		// Returns RESULT_CANCELED to the capture intent: nothing more is started, the list stays
		// open, and no row is added.
		shadowOf(p1).receiveResult(shadowOf(p1).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(p1).getNextStartedActivity());
		assertFalse(p1.isFinishing());
		assertEquals(0, rows(p1).getAdapter().getCount());
	}

	@Test
	public void appCameraTakesTheLargestSizeThatFitsTheViewElseTheSmallest() {
		// The shadowed camera is opened only to construct Size instances.
		Camera camera = Camera.open();
		List<Camera.Size> sizes = Arrays.asList(camera.new Size(320, 240), camera.new Size(640, 480), camera.new Size(1280, 960));
		CameraFragment fragment = new CameraFragment();
		// For a 480 by 800 area, 640 is expected; for a 100 by 100 area none of the sizes fits, so
		// the smallest, 320, is expected.
		assertEquals(640, fragment.choosePreviewSize(sizes, 0, 0, 480, 800).width);
		assertEquals(320, fragment.choosePictureSize(sizes, 0, 0, 100, 100).width);
	}
}
