package jp.obvibex.geppou.print;

import static jp.obvibex.geppou.print.PrintSite.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Tenken9_PrintActivity;
import jp.obvibex.geppou.Data.TenkenData;

@RunWith(RobolectricTestRunner.class)
public class PrintJobsTest {

	/** Menu → 印刷 → 印刷 → 完了: the report goes to the print app, and holds the values entered. */
	@Test
	public void monthlyReportInEachFormGoesToThePrintApp() throws Exception {
		paid();
		printAppInstalled();
		String[] forms = { "印刷帳票1", "印刷帳票2", "印刷帳票3", "印刷帳票4", "印刷帳票5" };
		for (String form : forms) {
			create(month(form), "0", "0", "0");
			Activity print = start(click(menu(), R.id.Button_print));
			assertTrue(print instanceof Tenken9_PrintActivity);
			print.findViewById(R.id.Button_print).performClick();
			dialog(DialogInterface.BUTTON_POSITIVE);
			Intent toPrinter = shadowOf(print).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, toPrinter.getAction());
			assertEquals(print.getString(R.string.PrintApi), toPrinter.getPackage());
			assertEquals("file:///sdcard/temporary.xls", toPrinter.getDataString());
			assertEquals(form, "本社工場", cell(external("temporary.xls"), null, "事業場"));
			assertEquals(form, "晴れ", cell(external("temporary.xls"), null, "天候"));
		}
	}

	/** 表紙・発電機: each report is built when the print screen opens and goes to the print app. */
	@Test
	public void coverAndGeneratorReportsGoToThePrintApp() throws Exception {
		paid();
		printAppInstalled();
		TenkenData t = month("印刷帳票1");
		t.textCyouhyouHyousi = "1";
		t.listHatudenkiJyouyouData.add(new jp.obvibex.geppou.Data.HatudenkiJyouyouData());
		t.listHatudenkiHijyouyouData.add(new jp.obvibex.geppou.Data.HatudenkiHijyouyouData());
		t.listHatudenkiTaiyoukouData.add(new jp.obvibex.geppou.Data.HatudenkiTaiyoukouData());
		create(t, "1", "1", "1");
		Activity print = start(click(menu(), R.id.Button_print));
		int[] buttons = { R.id.Button_print_hyousi, R.id.Button_print_jhatudenki, R.id.Button_print_hjhatudenki, R.id.Button_print_thatudenki };
		String[] files = { "temporary_hyousi.xls", "temporary_jhatudenki.xls", "temporary_hjhatudenki.xls", "temporary_thatudenki.xls" };
		String[] sheets = { null, "常用発電機1", "非常用発電機1", "太陽光発電機1" };
		for (int i = 0; i < buttons.length; i++) {
			print.findViewById(buttons[i]).performClick();
			dialog(DialogInterface.BUTTON_POSITIVE);
			Intent toPrinter = shadowOf(print).getNextStartedActivity();
			assertEquals(print.getString(R.string.PrintApi), toPrinter.getPackage());
			assertEquals("file:///sdcard/" + files[i], toPrinter.getDataString());
			assertEquals(files[i], "本社工場", cell(external(files[i]), sheets[i], "事業場"));
		}
	}

	/** メール送信: the report written is handed to the mail app with the address, subject and body set. */
	@Test
	public void monthlyReportMailCarriesAddressSubjectBodyAndReport() throws Exception {
		TenkenData t = month("印刷帳票1");
		t.textSendmail = "1";
		t.mailAddressReport = new jp.obvibex.flamework.Item("office@example.com");
		t.mailSubjetReport = new jp.obvibex.flamework.Item("月次点検報告");
		t.mailBodyReport = null;
		create(t, "0", "0", "0");
		paid();
		printAppInstalled();
		Activity print = start(click(menu(), R.id.Button_print));
		print.findViewById(R.id.Button_print).performClick();
		dialog(DialogInterface.BUTTON_POSITIVE);
		shadowOf(print).getNextStartedActivity();
		print.findViewById(R.id.Button_send_mail).performClick();
		Intent mail = shadowOf(print).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "office@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("月次点検報告", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("", mail.getStringExtra(Intent.EXTRA_TEXT));
		android.net.Uri report = mail.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(external("電気設備月次点検報告書.xls").getPath(), report.getPath());
		assertEquals("本社工場", cell(new java.io.File(report.getPath()), null, "事業場"));
	}

}
