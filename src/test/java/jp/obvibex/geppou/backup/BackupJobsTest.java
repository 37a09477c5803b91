/*
 * Runs the app's backup and restore paths under Robolectric, with ShadowFileBackupHelperBase
 * registered through @Config so FilesBackupAgent's helper reads and writes real bytes in the files
 * dir. Each test seeds data with saveSite and runs one job: an agent backup then restore, the SD
 * output from the system screen, the conversion of a geppou_convert folder, or DropBoxDownloadFile
 * against a DropboxAPI rooted in a local cache folder. It then compares file bytes or list
 * contents. Screens are reached through click, which checks the class of each started activity
 * before building it.
 */
package jp.obvibex.geppou.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.ListView;

import com.dropbox.client2.DropboxAPI;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.BackupDataOutputFactory;
import org.robolectric.shadows.ShadowBackupDataOutput;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import jp.obvibex.Billing.GeppouBillingCatalog;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.FilesBackupAgent;
import jp.obvibex.geppou.MainActivity;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.dropbox.DropBoxDownloadFile;
import jp.obvibex.geppou.jigyousyo.JigyousyoListActivity;
import jp.obvibex.geppou.settei.KakusyuSetteiActivity;

/** Backup and restore: the backup agent, the SD output, the old-version data, the Dropbox download. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileBackupHelperBase.class)
public class BackupJobsTest {

	/**
	 * Application context used by every helper and test in this class.
	 */
	final Context APP = RuntimeEnvironment.getApplication();

	MainActivity start() {
		// The launcher intent from the package manager starts MainActivity the way the home screen
		// would; each call builds a new instance.
		Intent launch = APP.getPackageManager().getLaunchIntentForPackage(APP.getPackageName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/**
	 * Clicks a view, idles so the click's startActivity runs, then pops the intent from the
	 * clicked activity's shadow; checking the class name first makes a wrong screen fail at this
	 * step.
	 */
	static <T extends Activity> T click(Activity from, int id, Class<T> cls) {
		from.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	GeppouBillingCatalog systemScreen() {
		// MainActivity, then KakusyuSetteiActivity through button_settei, then
		// GeppouBillingCatalog through Button_system, the screen holding the SD output and data
		// conversion buttons.
		return click(click(start(), R.id.button_settei, KakusyuSetteiActivity.class), R.id.Button_system, GeppouBillingCatalog.class);
	}

	/**
	 * Replaces the saved site list with one site of the given name; the write produces
	 * Jigyoujyou.json in the files dir, which the tests read, delete or move.
	 */
	void saveSite(String name) {
		ArrayList<JigyousyoData> sites = new ArrayList<JigyousyoData>();
		sites.add(new JigyousyoData(name, "", "", "", 0, 0, 0, false));
		DataManager.writeJigyousyo(APP, sites);
	}

	ParcelFileDescriptor state(String name) throws Exception {
		// State file for the agent, created in the cache dir with read-write access.
		return ParcelFileDescriptor.open(new File(APP.getCacheDir(), name),
				ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
	}

	@Test
	public void backupAgentBacksUpAndRestoresTheAppFiles() throws Exception {
		saveSite("本社工場");
		start();
		File sites = new File(APP.getFilesDir(), "Jigyoujyou.json");
		byte[] saved = Files.readAllBytes(sites.toPath());

		FilesBackupAgent agent = Robolectric.buildBackupAgent(FilesBackupAgent.class).create().get();
		BackupDataOutput out = BackupDataOutputFactory.newInstance();
		// The old state is null; the shadow helper ignores it and writes every listed file as one
		// entity.
		agent.onBackup(null, out, state("new1"));
		ShadowBackupDataOutput shadowOut = Shadow.extract(out);
		// The captured entities are replayed into an input, so onRestore gets the same keys and
		// bytes.
		BackupDataInputBuilder in = BackupDataInputBuilder.newBuilder();
		for (BackupDataEntity entity : shadowOut.getEntities()) {
			in.addEntity(entity);
		}
		// One entity per file in the files dir shows that every file was included in the backup.
		assertEquals(APP.fileList().length, shadowOut.getEntities().size());

		// Deleting the site file lets the byte comparison prove that the restore rewrote it.
		assertTrue(sites.delete());
		BackupDataInput data = in.build();
		// App version code 1; each entity is written back to its file through the shadow's
		// writeFile.
		agent.onRestore(data, 1, state("new2"));
		assertArrayEquals(saved, Files.readAllBytes(sites.toPath()));
	}

	/** The system starts the agent in a fresh process, then restores onto a fresh install. */
	@Test
	public void backupAgentWorksBeforeTheAppRanAndRestoresOntoAFreshInstall() throws Exception {
		saveSite("本社工場");
		// Clears the context set through the static setContext, so onBackup must work from the
		// agent's own context; no MainActivity is started in this test.
		FilesBackupAgent.setContext(null);
		File sites = new File(APP.getFilesDir(), "Jigyoujyou.json");
		byte[] saved = Files.readAllBytes(sites.toPath());

		BackupDataOutput out = BackupDataOutputFactory.newInstance();
		Robolectric.buildBackupAgent(FilesBackupAgent.class).create().get().onBackup(null, out, state("new1"));
		BackupDataInputBuilder in = BackupDataInputBuilder.newBuilder();
		for (BackupDataEntity entity : ((ShadowBackupDataOutput) Shadow.extract(out)).getEntities()) {
			in.addEntity(entity);
		}
		// Empties the whole files dir, so the restore starts from no files at all.
		for (String name : APP.fileList()) {
			assertTrue(new File(APP.getFilesDir(), name).delete());
		}

		// A second, newly created agent performs the restore, so nothing held by the backing-up
		// instance carries over.
		Robolectric.buildBackupAgent(FilesBackupAgent.class).create().get().onRestore(in.build(), 1, state("new2"));
		assertArrayEquals(saved, Files.readAllBytes(sites.toPath()));
	}

	@Test
	public void sdOutputCopiesEachDataFile() throws Exception {
		saveSite("本社工場");
		// Reports external storage as mounted before the output button is clicked.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		systemScreen().findViewById(R.id.output_sdcard).performClick();
		// Each file in the files dir must appear under geppou/data on external storage with the
		// same bytes; the file name serves as the assertion message.
		File dir = new File(Environment.getExternalStorageDirectory(), "geppou/data");
		for (String name : APP.fileList()) {
			assertArrayEquals(name, Files.readAllBytes(new File(APP.getFilesDir(), name).toPath()),
					Files.readAllBytes(new File(dir, name).toPath()));
		}
	}

	@Test
	public void oldVersionDataIsConvertedIntoTheSiteList() throws Exception {
		// The site file is moved into geppou_convert on external storage, so the files dir no
		// longer holds it before the conversion.
		File old = new File(Environment.getExternalStorageDirectory(), "geppou_convert");
		old.mkdirs();
		saveSite("旧工場");
		assertTrue(new File(APP.getFilesDir(), "Jigyoujyou.json").renameTo(new File(old, "Jigyoujyou.json")));
		systemScreen().findViewById(R.id.system_dataconvert).performClick();
		// The conversion removes the whole folder once it is done.
		assertFalse(old.exists());

		// A new MainActivity reads the converted list; row 0 must be the moved site.
		JigyousyoListActivity list = click(start(), R.id.button_tenken, JigyousyoListActivity.class);
		ListView view = (ListView) list.findViewById(R.id.listview);
		assertEquals("旧工場", ((JigyousyoData) view.getAdapter().getItem(0)).getTextTitle());
	}

	/** The README example: download a Dropbox folder into the app's files; a subfolder is skipped. */
	@Test
	public void dropboxExampleDownloadsAFolderAndReportsAMissingOne() throws Exception {
		File root = new File(APP.getCacheDir(), "dropbox");
		// The /geppou path is served from geppou under this root, with two files and a subfolder
		// named old.
		new File(root, "geppou/old").mkdirs();
		Files.write(new File(root, "geppou/Jigyoujyou.json").toPath(), "[]".getBytes());
		Files.write(new File(root, "geppou/Settei.json").toPath(), "{}".getBytes());
		MainActivity activity = start();

		// execute().get() blocks until the task ends and returns its Boolean result; true means
		// the folder was downloaded.
		assertTrue(new DropBoxDownloadFile(activity, new DropboxAPI<Object>(root), "/geppou", null).execute().get());
		// Idles so the task's main-thread completion work runs before the files and toasts are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		// The subfolder is not copied; only the two files reach the files dir.
		assertFalse(new File(APP.getFilesDir(), "old").exists());
		assertEquals("[]", new String(Files.readAllBytes(new File(APP.getFilesDir(), "Jigyoujyou.json").toPath())));
		assertEquals("{}", new String(Files.readAllBytes(new File(APP.getFilesDir(), "Settei.json").toPath())));

		// A path that does not exist under the root is reported by a toast naming that path.
		new DropBoxDownloadFile(activity, new DropboxAPI<Object>(root), "/nothing", null).execute().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Path '/nothing' not found", ShadowToast.getTextOfLatestToast());

		// Cancel before the files come: none is fetched
		new File(APP.getFilesDir(), "Settei.json").delete();
		// The progress dialog's positive button is pressed before execute is called, so the cancel
		// is recorded before any file is fetched.
		DropBoxDownloadFile canceled = new DropBoxDownloadFile(activity, new DropboxAPI<Object>(root), "/geppou", null);
		((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A canceled run returns false and shows Canceled; Settei.json was deleted above, so its
		// absence shows that nothing was fetched.
		assertFalse(canceled.execute().get());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Canceled", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(APP.getFilesDir(), "Settei.json").exists());
	}
}
