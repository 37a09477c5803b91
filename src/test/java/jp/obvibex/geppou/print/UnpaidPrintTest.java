/*
 * Robolectric test that uses the PrintSite helpers to prepare the app and open the print screen
 * from the menu with nothing paid, then checks that pressing print and answering Yes to two
 * dialogs ends at the billing catalog screen.
 */
package jp.obvibex.geppou.print;

import static jp.obvibex.geppou.print.PrintSite.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.obvibex.Billing.GeppouBillingCatalog;
import jp.obvibex.geppou.MainActivity;
import jp.obvibex.geppou.R;

@RunWith(RobolectricTestRunner.class)
public class UnpaidPrintTest {

	/** With nothing paid, 印刷 asks for the billing procedure, and Yes opens the system screen. */
	@Test
	public void unpaidPrintLeadsToTheBillingScreen() throws Exception {
		account();
		printAppInstalled();
		create(month("印刷帳票1"), "0", "0", "0");
		Activity print = start(click(menu(), R.id.Button_print));
		print.findViewById(R.id.Button_print).performClick();
		// The first positive answer comes before the billing checks: afterwards mIsBilling is
		// still false and the latest dialog is the billing prompt.
		dialog(DialogInterface.BUTTON_POSITIVE);
		assertFalse(MainActivity.mIsBilling);
		assertEquals("月報くんを利用するためには課金手続きが必要です。",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		dialog(DialogInterface.BUTTON_POSITIVE);
		// Only the class name of the next started intent is compared, so the billing screen itself
		// is never built.
		assertEquals(GeppouBillingCatalog.class.getName(),
				shadowOf(print).getNextStartedActivity().getComponent().getClassName());
	}
}
