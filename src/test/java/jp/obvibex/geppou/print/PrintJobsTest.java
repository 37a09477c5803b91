package jp.obvibex.geppou.print;

import static jp.obvibex.geppou.print.PrintSite.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;

import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.MainActivity;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Tenken9_PrintActivity;
import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.HatudenkiHijyouyouData;
import jp.obvibex.geppou.Data.HatudenkiJyouyouData;
import jp.obvibex.geppou.Data.HatudenkiTaiyoukouData;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.Data.TenkenData;
import jp.obvibex.geppou.Data.TenkenPictureData;
import jp.obvibex.geppou.jigyousyo.JigyousyoListActivity;

@RunWith(RobolectricTestRunner.class)
public class PrintJobsTest {
	static {
		// Spinners report a selection after layout, with the selected view, as on a device.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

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

	/** 表紙: the cover report is built when the print screen opens and goes to the print app. */
	@Test
	public void coverReportGoesToThePrintApp() throws Exception {
		paid();
		printAppInstalled();
		TenkenData t = month("印刷帳票1");
		t.textCyouhyouHyousi = "1";
		create(t, "0", "0", "0");
		Activity print = start(click(menu(), R.id.Button_print));
		print.findViewById(R.id.Button_print_hyousi).performClick();
		dialog(DialogInterface.BUTTON_POSITIVE);
		Intent toPrinter = shadowOf(print).getNextStartedActivity();
		assertEquals(print.getString(R.string.PrintApi), toPrinter.getPackage());
		assertEquals("file:///sdcard/temporary_hyousi.xls", toPrinter.getDataString());
		assertEquals("本社工場", cell(external("temporary_hyousi.xls"), null, "事業場"));
	}

	/** 常用発電機: the values typed on the regular generator's screen are in its report. */
	@Test
	public void regularGeneratorReportHoldsItsScreensValues() throws Exception {
		File report = generatorReport(R.id.Button_jhatudenki1, R.id.textView_hatudenki_nainenkikan_syuturyoku,
				R.id.textView_hatudenki_nainenkikan_kaitensu, "71", "72", R.id.Button_print_jhatudenki, "temporary_jhatudenki.xls");
		assertEquals("71.0", cell(report, "常用発電機1", "常用_内燃機関_出力"));
		assertEquals("72.0", cell(report, "常用発電機1", "常用_内燃機関_回転数"));
	}

	/** 非常用発電機: the values typed on the emergency generator's screen are in its report. */
	@Test
	public void emergencyGeneratorReportHoldsItsScreensValues() throws Exception {
		File report = generatorReport(R.id.Button_hjhatudenki1, R.id.textView_hj_hatudenki_denatu,
				R.id.textView_hj_hatudenki_syuturyoku, "81", "82", R.id.Button_print_hjhatudenki, "temporary_hjhatudenki.xls");
		assertEquals("81.0", cell(report, "非常用発電機1", "非常用_発電機_電圧2"));
		assertEquals("82.0", cell(report, "非常用発電機1", "非常用_発電機_出力2"));
	}

	/** 太陽光発電機: the values typed on the solar generator's screen are in its report. */
	@Test
	public void solarGeneratorReportHoldsItsScreensValues() throws Exception {
		File report = generatorReport(R.id.Button_thatudenki1, R.id.textView_siyou_denatu,
				R.id.textView_siyou_denryoku, "91", "92", R.id.Button_print_thatudenki, "temporary_thatudenki.xls");
		assertEquals("91.0", cell(report, "太陽光発電機1", "太陽光_電圧"));
		assertEquals("92.0", cell(report, "太陽光発電機1", "太陽光_電力"));
	}

	/** 太陽光発電機: the leakage current and a load check entered on the solar screen print in their own rows. */
	@Test
	public void solarGeneratorReportHoldsLeakageCurrentAndLoadCheck() throws Exception {
		File report = generatorReport(R.id.Button_thatudenki1, R.id.textView_denryoku_denryokuryou,
				R.id.textView_tenken3_moredenryu, "120", "0.3", R.id.Button_print_thatudenki, "temporary_thatudenki.xls",
				R.id.spinner_huka_kaiheiki, 4);
		assertEquals("120.0", cell(report, "太陽光発電機1", "太陽光_電力会社_使用電力"));
		assertEquals("0.3", cell(report, "太陽光発電機1", "太陽光_点検5_漏れ電流"));
		assertEquals("×", cell(report, "太陽光発電機1", "太陽光_負荷_開閉器"));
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

	/**
	 * 印刷設定: the chosen form, cover flag and symbol size, then a free-format template picked from
	 * the files (a file address, then a content address as today's pickers return), are what the
	 * next print uses.
	 */
	@Test
	public void printSettingsChangeTheNextPrint() throws Exception {
		paid();
		printAppInstalled();
		TenkenData t = month("印刷帳票1");
		for (int i = 0; i < 41; i++) t.listTenkenKasyoData.add(new Item("○")); // every result of the form
		create(t, "0", "0", "0");
		Activity settei = start(click(start(click(menu(), R.id.Button_print)), R.id.Button_printsettei));
		((Spinner) settei.findViewById(R.id.Spinner_insatu_cyouhyou)).setSelection(5); // 印刷帳票3
		settei.findViewById(R.id.CheckBoxHyousi).performClick();
		input(settei, R.id.TextView_kigousize, "14");
		Activity print = printScreen(click(settei, R.id.button_settei));
		assertEquals(View.VISIBLE, print.findViewById(R.id.Button_print_hyousi).getVisibility());
		File monthly = printMonthly(print);
		HSSFWorkbook kansai = book(monthly);
		assertEquals("関西", kansai.getSheetName(0));
		assertEquals("○", cell(monthly, null, "点検結果1"));
		for (Row r : kansai.getSheetAt(0)) { // the result at the symbol size, its label at 10pt
			if (r.getCell(0) != null && r.getCell(0).toString().equals("点検結果1")) {
				assertEquals(14, kansai.getFontAt(r.getCell(1).getCellStyle().getFontIndex()).getFontHeightInPoints());
				assertEquals(10, kansai.getFontAt(r.getCell(0).getCellStyle().getFontIndex()).getFontHeightInPoints());
			}
		}

		File template = external("myform.xls");
		HSSFWorkbook wb = new HSSFWorkbook();
		Row row = wb.createSheet("自由書式").createRow(0);
		row.createCell(0).setCellValue("事業場");
		row.createCell(1).setCellValue("${事業場}");
		FileOutputStream out = new FileOutputStream(template);
		wb.write(out);
		out.close();
		settei = start(click(print, R.id.Button_printsettei));
		settei.findViewById(R.id.checkBox_freeformat).performClick();
		settei.findViewById(R.id.TextView_freeformat).performClick();
		Intent pick = shadowOf(settei).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(settei).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(template)));
		template.delete(); // the next print reads the copy kept in the app's files
		print = printScreen(click(settei, R.id.button_settei));
		File report = printMonthly(print);
		assertEquals("自由書式", book(report).getSheetName(0));
		assertEquals("本社工場", cell(report, null, "事業場"));

		wb = new HSSFWorkbook();
		row = wb.createSheet("自由書式2").createRow(0);
		row.createCell(0).setCellValue("天候");
		row.createCell(1).setCellValue("${天候}");
		row = wb.getSheet("自由書式2").createRow(1); // a "}" before the "${", and a "${" left open
		row.createCell(0).setCellValue("事業場");
		row.createCell(1).setCellValue("注} ${事業場}");
		row.createCell(2).setCellValue("${備考");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		wb.write(bytes);
		Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/42");
		shadowOf(app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(bytes.toByteArray()));
		shadowOf(app().getContentResolver()).setCursor(picked, new BaseCursor() { // the picked file's display name
			public boolean moveToFirst() { return true; }
			public String getString(int column) { return "月報.xls"; }
			public void close() {}
		});
		settei = start(click(print, R.id.Button_printsettei));
		settei.findViewById(R.id.TextView_freeformat).performClick();
		shadowOf(settei).receiveResult(shadowOf(settei).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
		report = printMonthly(printScreen(click(settei, R.id.button_settei)));
		assertEquals("自由書式2", book(report).getSheetName(0));
		assertEquals("晴れ", cell(report, null, "天候"));
		assertEquals("本社工場", cell(report, null, "事業場"));
		assertEquals("${備考", book(report).getSheetAt(0).getRow(1).getCell(2).toString());
	}

	/** 完了 without printing: the month is written as finished and the site list opens. */
	@Test
	public void closeMonthWithoutPrinting() throws Exception {
		create(month("印刷帳票1"), "0", "0", "0");
		Activity print = start(click(menu(), R.id.Button_print));
		print.findViewById(R.id.Button_finish).performClick();
		dialog(DialogInterface.BUTTON_POSITIVE);
		Activity list = start(shadowOf(print).getNextStartedActivity());
		assertTrue(list instanceof JigyousyoListActivity);
		JigyousyoData site = DataManager.readJigyousyo(list).get(0);
		assertTrue(site.isFinish(list, site));
	}

	/** 写真, paid, from a fresh start: the photo report holds the photo and its comment, goes to the print app, and is mailed as set in 設定. */
	@Test
	public void photoReportIsPrintedAndMailed() throws Exception {
		TenkenData t = month("印刷帳票1");
		File png = new File(DataManager.getPath(app()), "本社工場_第1_photo.png");
		FileOutputStream out = new FileOutputStream(png);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 20, out);
		out.close();
		t.listTenkenPictureData.add(new TenkenPictureData(png.getPath(), Common.getDateFormat(png), "分電盤の錆", true));
		create(t, "0", "0", "0");
		printAppInstalled();
		paid();
		MainActivity.mIsBilling = false; // a fresh process: the main menu reads the paid state at start
		Activity photos = start(click(menu(), R.id.Button_syasin));
		Activity setting = start(click(photos, R.id.Button_setting));
		input(setting, R.id.textView_mailaddress, "office@example.com");
		input(setting, R.id.textView_mailsubject, "点検写真");
		input(setting, R.id.textView_mailbody, "添付します");
		photos = start(click(setting, R.id.button_settei));

		photos.findViewById(R.id.Button_print).performClick();
		Intent toPrinter = shadowOf(photos).getNextStartedActivity(); // the latest; 登録's move to the menu came first
		assertEquals(photos.getString(R.string.PrintApi), toPrinter.getPackage());
		assertEquals("file:///sdcard/temporary_photograph.xls", toPrinter.getDataString());
		File report = external("temporary_photograph.xls");
		assertEquals("分電盤の錆", cell(report, null, "報告内容1"));
		assertEquals(1, book(report).getAllPictures().size());

		photos.findViewById(R.id.button_sendmail).performClick();
		Intent mail = shadowOf(photos).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "office@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("点検写真", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("添付します", mail.getStringExtra(Intent.EXTRA_TEXT));
		Uri attached = mail.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("分電盤の錆", cell(new File(attached.getPath()), null, "報告内容1"));
	}

	/** The print screen the settings return to: directly, or through the site list and menu. */
	private static Activity printScreen(Intent back) {
		Activity a = start(back);
		if (a instanceof JigyousyoListActivity) {
			((ListView) a.findViewById(R.id.listview)).performItemClick(null, 0, 0);
			a = start(click(start(shadowOf(a).getNextStartedActivity()), R.id.Button_print));
		}
		return a;
	}

	/**
	 * A site with one regular, one emergency and one solar generator: two values typed on one
	 * generator's screen and any spinner choices (id, position pairs), 登録, then 印刷 and that
	 * generator's print button. Returns the report written.
	 */
	private static File generatorReport(int screen, int field1, int field2, String value1, String value2,
			int printButton, String file, int... choices) throws Exception {
		paid();
		printAppInstalled();
		TenkenData t = month("印刷帳票1");
		t.listHatudenkiJyouyouData.add(new HatudenkiJyouyouData());
		t.listHatudenkiHijyouyouData.add(new HatudenkiHijyouyouData());
		t.listHatudenkiTaiyoukouData.add(new HatudenkiTaiyoukouData());
		create(t, "1", "1", "1");
		Activity generator = start(click(menu(), screen));
		input(generator, field1, value1);
		input(generator, field2, value2);
		for (int i = 0; i < choices.length; i += 2) {
			Spinner sp = (Spinner) generator.findViewById(choices[i]);
			sp.setSelection(choices[i + 1]);
			sp.getOnItemSelectedListener().onItemSelected(sp, sp.getAdapter().getView(choices[i + 1], null, sp), choices[i + 1], choices[i + 1]);
		}
		Activity print = start(click(start(click(generator, R.id.button_settei)), R.id.Button_print));
		print.findViewById(printButton).performClick();
		dialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("file:///sdcard/" + file, shadowOf(print).getNextStartedActivity().getDataString());
		return external(file);
	}

	private static File printMonthly(Activity print) {
		print.findViewById(R.id.Button_print).performClick();
		dialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("file:///sdcard/temporary.xls", shadowOf(print).getNextStartedActivity().getDataString());
		return external("temporary.xls");
	}

	private static HSSFWorkbook book(File xls) throws Exception {
		FileInputStream in = new FileInputStream(xls);
		try {
			return new HSSFWorkbook(in);
		} finally {
			in.close();
		}
	}

	/** Taps a field, types into its input screen (text or number) and confirms there. */
	private static void input(Activity screen, int id, String value) {
		Activity in = start(click(screen, id));
		EditText text = (EditText) in.findViewById(R.id.editText);
		(text != null ? text : (EditText) in.findViewById(R.id.edit_decimal_text)).setText(value);
		in.findViewById(R.id.button_settei).performClick();
	}
}
