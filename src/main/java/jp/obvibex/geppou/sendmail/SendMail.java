/*
 * Hands a report file to the device's mail app as an attachment, with the address, subject and
 * body taken from `SendMailData`.
 */
package jp.obvibex.geppou.sendmail;

import java.io.File;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import jp.obvibex.geppou.Data.SendMailData;

/**
 * 帳票ファイルを添付したメールを端末のメールアプリに渡す
 */
public class SendMail {

	public static void sendMail(Context context, SendMailData sendMailData, File file) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		// The rfc822 type limits the handlers to mail-capable apps.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { sendMailData.email });
		intent.putExtra(Intent.EXTRA_SUBJECT, sendMailData.subject);
		intent.putExtra(Intent.EXTRA_TEXT, sendMailData.body);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		// No chooser is wrapped around this, and if no app handles the intent, `startActivity`
		// throws `ActivityNotFoundException`.
		context.startActivity(intent);
	}
}
