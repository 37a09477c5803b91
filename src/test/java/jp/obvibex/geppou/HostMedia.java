/*
 * A ContentProvider that the tests use as the media store. insert() chooses the file from _data,
 * or else from the title inside public Pictures, and remembers it in a list whose index becomes
 * the row id. It also registers stream suppliers on Robolectric's shadow resolver, so that opening
 * streams on the returned uri reads or writes that file. query() and file() find the file again by
 * that id, so they work only for uris returned by an earlier insert.
 */
package jp.obvibex.geppou;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowContentResolver;

import static org.robolectric.Shadows.shadowOf;

/** Test stand-in for the host's media store ("media"): each insert is a row whose _data names a file in Pictures,
 * whose streams read and write that file. */
public class HostMedia extends ContentProvider {
	/**
	 * A file's position in this list is its row id. Entries are never removed, because delete does
	 * nothing.
	 */
	final List<File> files = new ArrayList<>();

	@Override public boolean onCreate() { return true; }

	@Override public Uri insert(Uri uri, ContentValues values) {
		String data = values.getAsString(MediaStore.MediaColumns.DATA);
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		// An explicit _data path wins; otherwise the title is used as the file name inside
		// Pictures.
		final File file = data != null ? new File(data) : new File(dir, values.getAsString(MediaStore.MediaColumns.TITLE));
		files.add(file);
		// Ids start at 0: the first insert gets /0, the second /1.
		Uri row = ContentUris.withAppendedId(uri, files.size() - 1);
		ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
		// Each supplier opens a new stream on every request, and an open failure is rethrown
		// unchecked.
		resolver.registerInputStreamSupplier(row, () -> { try { return new FileInputStream(file); } catch (IOException e) { throw new RuntimeException(e); } });
		resolver.registerOutputStreamSupplier(row, () -> { try { return new FileOutputStream(file); } catch (IOException e) { throw new RuntimeException(e); } });
		return row;
	}

	/**
	 * The last path segment is the list index; an id never handed out throws
	 * IndexOutOfBoundsException.
	 */
	File file(Uri uri) { return files.get((int) ContentUris.parseId(uri)); }

	@Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
		MatrixCursor c = new MatrixCursor(projection);
		Object[] row = new Object[projection.length];
		for (int i = 0; i < row.length; i++)
			row[i] = projection[i].equals(MediaStore.MediaColumns.DATA) ? file(uri).getPath() : 0;
		c.addRow(row);
		return c;
	}

	@Override public String getType(Uri uri) { return "image/jpeg"; }
	/**
	 * Delete and update change nothing and report 0 rows.
	 */
	@Override public int delete(Uri uri, String s, String[] a) { return 0; }
	@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
