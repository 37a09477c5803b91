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
}
