/*
 * Tests the FTP-based jobs against a LocalFtpServer that is started before each test and stopped
 * after it. The jobs are: uploading the app's files to a folder named after the device account,
 * fetching news and fee tables, restoring data into an empty app, and reporting failures. setUp
 * registers a Google account and resets static state that survives between tests in one JVM.
 * Services started by the main screen are taken from the application's started-service queue and
 * run through Robolectric, and work on other threads is awaited by polling in waitFor. Some tests
 * run AsyncTask work inline, so an upload completes within startCommand.
 */
package jp.obvibex.geppou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletContext;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.information.InformationActivity;
import jp.obvibex.geppou.jigyousyo.JigyousyoListActivity;
import jp.obvibex.geppou.service.DataSendService;
import jp.obvibex.geppou.service.InformationService;
import jp.obvibex.geppou.service.ProcessKeeperService;

/** Server data jobs against a real FTP server on this machine (the hosts file maps the code's FTP hosts to 127.0.0.1). */
@RunWith(RobolectricTestRunner.class)
public class ServerDataTest {
	private static final String ACCOUNT = "tester@example.com";
	private Application app;
	private LocalFtpServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The account name becomes the upload folder under geppoukun.
		shadowOf(AccountManager.get(app)).addAccount(new Account(ACCOUNT, "com.google"));
		// 新しいプロセスの状態
		DataManager.isShownDialog = false;
		InformationActivity.informations = null;
		// A new server for each test; tearDown stops it, so the next test can bind the same port
		// again.
		server = new LocalFtpServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void openingAMonthUploadsTheFilesUnderTheAccountFolder() throws Exception {
		writeSite();
		// 前回のデータ受信が残した印: 起動でアップロードが許される
		app.openFileOutput("_initial", Context.MODE_PRIVATE).close();
		MainActivity main = launch();
		JigyousyoListActivity list = Robolectric.buildActivity(JigyousyoListActivity.class, click(main, R.id.button_tenken)).setup().get();
		// Clicks the only site, which starts its month menu.
		shadowOf((ListView) list.findViewById(R.id.listview)).performItemClick(0);
		Intent month = shadowOf(list).getNextStartedActivity();
		assertEquals(Tenken0_MenuActivity.class.getName(), month.getComponent().getClassName());
		Robolectric.buildActivity(Tenken0_MenuActivity.class, month).setup();

		// Finds the DataSendService intent the app queued and runs it.
		run(DataSendService.class);
		final File folder = server.file("geppoukun/" + ACCOUNT);
		final String[] local = app.fileList();
		// Waits until the account folder holds as many files as the app's files directory, then
		// compares each pair of files byte for byte.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return folder.list() != null && folder.list().length == local.length;
			}
		});
		assertTrue(local.length > 2);
		for (String name : local) {
			assertArrayEquals(name, Files.readAllBytes(new File(app.getFilesDir(), name).toPath()), Files.readAllBytes(new File(folder, name).toPath()));
		}
	}

	@Test
	public void newsAndFeeTablesAreFetchedAndTheNewsShownOnce() throws Exception {
		// Two entries, each headed by a bracketed date range and separated by CRLF. Only the first
		// range is still open, so only its text should ever be shown.
		put("_Information/information.txt", "[2000/01/01-2099/12/31]\r\n料金表を更新しました\r\n[2000/01/01-2000/12/31]\r\n古いお知らせ");
		// "fee table" is 9 bytes in UTF-8, which is the length the wait checks for.
		put("_Ryokin/ryokin_tokio.xls", "fee table");
		MainActivity main = launch();
		run(InformationService.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return new File(app.getFilesDir(), "information.txt").exists() && new File(app.getFilesDir(), "ryokin_tokio.xls").length() == 9;
			}
		});
		// Nothing is shown on the launch that fetched the news.
		assertEquals(0, news().size());

		// 終了の確認 (タイトルのアイコン) の後、次に開いたメイン画面で一度だけ表示する
		main.findViewById(R.id.title_icon).performClick();
		// Two more launches still yield a single news dialog in total.
		launch();
		launch();
		List<Dialog> news = news();
		assertEquals(1, news.size());
		// 期間外のお知らせは出さない
		assertEquals("料金表を更新しました", textOf(news.get(0)).trim());
	}

	@Test
	public void aRestoreBringsTheSitesBackIntoAnEmptiedApp() throws Exception {
		writeSite();
		File folder = server.file("geppoukun/" + ACCOUNT);
		folder.mkdir();
		// Moves every local file into the server folder, so the app starts empty and only the
		// restore can bring the site back.
		for (String name : app.fileList()) {
			Files.copy(new File(app.getFilesDir(), name).toPath(), new File(folder, name).toPath());
			app.deleteFile(name);
		}
		MainActivity main = launch();
		restore(main);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The closing toast signals that the restore thread has finished.
				return "データ受信終了".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The restore leaves the _initial mark that later allows uploads.
		assertTrue(new File(app.getFilesDir(), "_initial").exists());
		JigyousyoListActivity list = Robolectric.buildActivity(JigyousyoListActivity.class, click(main, R.id.button_tenken)).setup().get();
		assertEquals(1, ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount());
	}

	@Test
	public void withTheServerDownARestoreEndsWithNothingReceived() throws Exception {
		server.stop();
		MainActivity main = launch();
		restore(main);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for the latest dialog to close, which marks the end of the failed restore.
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		// With the server stopped, the file listing comes back null and the toast reports it; no
		// mark is written and no sites appear.
		assertEquals("Error:arrFiles is null", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(app.getFilesDir(), "_initial").exists());
		assertTrue(DataManager.readJigyousyo(app).isEmpty());
	}

	@Test
	public void keepAliveServiceStartsTheUploadWhenWifiConnects() throws Exception {
		launch();
		// The keep-alive service runs in the foreground, hence its notification.
		ProcessKeeperService keeper = run(ProcessKeeperService.class);
		assertTrue(shadowOf(keeper).getLastForegroundNotification() != null);

		Intent wifi = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		// A connected Wi-Fi network-state broadcast is the event the running service reacts to.
		wifi.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(wifi);
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 2 announces the upload, and DataSendService is started.
		assertEquals("点検データをアップロードします", String.valueOf(shadowOf(nm).getNotification(2).tickerText));
		assertEquals(DataSendService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// 10秒後に通知を消す
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
		assertNull(shadowOf(nm).getNotification(2));
	}

	@Test
	public void uploadWaitsForTheRestoreMarkAndResendsOnlyChangedAndBillingFiles() throws Exception {
		// An executor that calls run directly makes AsyncTask work run inline, so each
		// startCommand finishes its upload before it returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		writeSite();
		// A local billing file, whose server copy is checked after the third run.
		Files.write(new File(app.getFilesDir(), "Billing.dat").toPath(), "state=0".getBytes());
		File folder = server.file("geppoukun/" + ACCOUNT);
		Robolectric.buildService(DataSendService.class).create().startCommand(0, 1);
		// 復元 (initial) の前は送らない: 空のアプリでサーバーのデータを上書きしない
		assertFalse(folder.exists());

		app.openFileOutput("initial", Context.MODE_PRIVATE).close();
		Robolectric.buildService(DataSendService.class).create().startCommand(0, 1);
		File site = new File(folder, "Jigyoujyou.json");
		byte[] sent = Files.readAllBytes(site.toPath());
		// Changes one byte of the uploaded site file without changing its length and overwrites
		// the server's billing file. After the third run, the site file still carries the edit,
		// while billing holds the local state=0 again.
		sent[0] = 'X';
		Files.write(site.toPath(), sent);
		Files.write(new File(folder, "Billing.dat").toPath(), "state=9".getBytes());
		Robolectric.buildService(DataSendService.class).create().startCommand(0, 1);
		// 大きさが同じファイルは送り直さず、課金ファイルは毎回送る
		assertArrayEquals(sent, Files.readAllBytes(site.toPath()));
		assertEquals("state=0", new String(Files.readAllBytes(new File(folder, "Billing.dat").toPath())));
	}

	@Test
	public void withTheServerDownAnUploadSaysItFailed() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server.stop();
		writeSite();
		app.openFileOutput("initial", Context.MODE_PRIVATE).close();
		Robolectric.buildService(DataSendService.class).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The failure toast starts with a fixed prefix; the rest is the error text.
		assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("データ送信 失敗:"));
	}

	@Test
	public void anUploadWhoseReconnectIsRefusedSaysWhy() throws Exception {
		server.stop();
		// 送信中に接続を切り、ユーザーを消す: 再接続のログインが断られる
		server = new LocalFtpServer(new DefaultFtplet() {
			private FtpletContext context;

			@Override
			public void init(FtpletContext context) {
				// Keeps the context so beforeCommand can reach the user manager.
				this.context = context;
			}

			@Override
			public FtpletResult beforeCommand(FtpSession session, FtpRequest request) throws FtpException {
				if (!request.getCommand().equals("STOR")) {
					return FtpletResult.DEFAULT;
				}
				context.getUserManager().delete(session.getUser().getName());
				return FtpletResult.DISCONNECT;
			}
		});
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		writeSite();
		app.openFileOutput("initial", Context.MODE_PRIVATE).close();
		Robolectric.buildService(DataSendService.class).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The refused login's message follows the prefix.
		assertEquals("データ送信 失敗:Invalid user/password", ShadowToast.getTextOfLatestToast());
	}

	private MainActivity launch() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	private static Intent click(MainActivity main, int id) {
		main.findViewById(id).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	/** 事業場一覧ボタンの長押し → 「データ更新処理を行いますか？」の OK */
	private static void restore(MainActivity main) {
		// A long press on the site-list button asks for confirmation, and OK starts the restore;
		// idle runs whatever the click posted.
		main.findViewById(R.id.button_tenken).performLongClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void writeSite() {
		ArrayList<JigyousyoData> sites = new ArrayList<JigyousyoData>();
		sites.add(new JigyousyoData("本社工場", "", "", "", 0, 0, 0, false));
		DataManager.writeJigyousyo(app, sites);
	}

	private void put(String path, String text) throws Exception {
		File file = server.file("geppoukun/" + path);
		// Creates the parent folders under geppoukun, such as _Information, before writing.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	/** メイン画面が始めたサービスのうち cls を Robolectric で動かす */
	@SuppressWarnings("unchecked")
	private <T extends Service> T run(Class<T> cls) {
		Intent started;
		// Skips started services until one of class cls, then builds it with that intent and runs
		// onCreate and onStartCommand. Services of other classes are removed from the queue, and
		// if none matches, the loop fails on a null intent.
		do {
			started = shadowOf(app).getNextStartedService();
		} while (!started.getComponent().getClassName().equals(cls.getName()));
		return Robolectric.buildService(cls, started).create().startCommand(0, 1).get();
	}

	/** FTP のスレッドを待つ (最大20秒) */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		// Sleeps before idling so FTP threads can post their results, then idles the main looper
		// to run them; the final check asserts, so a timeout fails with "timed out".
		for (int i = 0; i < 400 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.call());
	}

	private static List<Dialog> news() {
		List<Dialog> news = new ArrayList<Dialog>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Only shown dialogs titled お知らせ count as news.
			if ("お知らせ".equals(String.valueOf(shadowOf(dialog).getTitle()))) {
				news.add(dialog);
			}
		}
		return news;
	}

	private static String textOf(Dialog dialog) {
		// The dialog's view is a container whose first child holds the message text as its own
		// first child.
		ViewGroup scroll = (ViewGroup) shadowOf((AlertDialog) dialog).getView();
		return String.valueOf(((TextView) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0)).getText());
	}
}
