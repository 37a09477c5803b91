/*
 * Main menu shown at start-up: loads the site list, settings and era table into the shared
 * systemData, sets the billing flag, connects each menu button to its screen, then starts the
 * background services and shows the notice dialog. `readSettei` and `readWareki` return the object
 * they fill, and the result is assigned back, so the buttons and services below all see the loaded
 * values. The billing rule and day limits live in static fields, which other screens and tests
 * read directly.
 */
package jp.obvibex.geppou;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.BaseDialogAlertAction;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.jigyousyo.JigyousyoListActivity;
import jp.obvibex.geppou.service.InformationService;
import jp.obvibex.geppou.service.ProcessKeeperService;
import jp.obvibex.geppou.settei.KakusyuSetteiActivity;
import jp.obvibex.geppou.sousaSetsumei.SousaSetsumeiActivity;

/**
 * メインメニュー (起動画面)
 */
public class MainActivity extends BaseActivity {

	/** 課金状態 (起動時と Tenken9_PrintActivity.checkPrint で更新する) */
	public static boolean mIsBilling = false;
	/** 課金情報が確認できなくなってから警告を出すまでの日数 */
	public static int warningKakin = 7;
	/** 課金情報が確認できなくなってから利用できなくなるまでの日数 */
	public static int errorKakin = 30;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setMainActivity(true);
		setLayout(R.layout.main_activity_layout);
		super.onCreate(savedInstanceState);
		// メインメニューでは戻るボタンで終了ダイアログを表示する
		backActivity = null;
		// バックアップエージェントが対象とするファイルの取得元
		FilesBackupAgent.setContext(getApplicationContext());

		// 各画面が前提とするデータを読み込む
		systemData.listJigyousyo = DataManager.readJigyousyo(this);
		// Reassigned rather than discarded, so a returned object replaces the earlier one before
		// the next reader runs.
		systemData = DataManager.readSettei(this, systemData);
		systemData = DataManager.readWareki(this, systemData);
		// 課金状態 (Tenken9_PrintActivity.checkPrint と同じく 0, 1: 課金済み / 2: 未課金)
		mIsBilling = jp.obvibex.Billing.Common.getBillingCheck(this) != 2;

		// 長押しでサーバーから利用者のデータを再取得する
		createButtonWithLongtap((Button) findViewById(R.id.button_tenken), this, JigyousyoListActivity.class, new BaseDialogAlertAction() {
			// A normal tap opens the site list; a long tap asks first, and only the positive
			// button starts the server download into the same systemData.
			public void clickPositiveButton() {
				DataManager.downloadServerData(MainActivity.this, systemData);
			}
		});
		// Plain buttons open their screens directly, with no long-tap action.
		createButton((Button) findViewById(R.id.button_settei), KakusyuSetteiActivity.class);
		createButton((Button) findViewById(R.id.button_sousasetsumei), SousaSetsumeiActivity.class);
		createButton((Button) findViewById(R.id.button_genbashashin), GenbaShashinListActivity.class);

		// 前回のデータ受信で付けた印 (_initial) を initial にしてアップロードを許す
		jp.obvibex.geppou.ftp.Common.rename(this);
		// お知らせ・料金表の受信とデータ送信、Wi-Fi 接続時の送信を常駐で行う
		InformationService.systemData = systemData;
		// The service takes systemData from the static field set just above, so that assignment
		// has to come before this start.
		startService(new Intent(this, InformationService.class));
		startService(new Intent(this, ProcessKeeperService.class));
		DataManager.showInformationDialog(this);
		setFinishFlag();
	}
}
