/*
 * Copies an image given by a content URI into the app's data folder. The stream is decoded to a
 * bitmap and written back out as PNG under a file name that DataManager supplies. Nothing is
 * rotated or scaled. Failures are printed rather than thrown, and both streams are closed on every
 * path.
 */
package jp.obvibex.geppou.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.SystemData;

public class BitmapSizeManager {

	public static void ImageRotateAndResize( Context context, Uri uri, SystemData systemData ) {
		InputStream inputStream = null;
		FileOutputStream outStream = null;
		try {
			// Uri → InputStreamに変換(1)
			inputStream = context.getContentResolver().openInputStream(uri);
			
			// ファイル名
			String pathFileName = DataManager.makeTenkenImageFileName( context, systemData );
			File file = new File( DataManager.getPath(context), pathFileName );
			outStream = new FileOutputStream( file );

			BitmapFactory.Options factory = new BitmapFactory.Options();
			factory.inJustDecodeBounds = true;

            Bitmap newBitmap = BitmapFactory.decodeStream(inputStream);
			if (newBitmap == null) {
				// A null from decodeStream means the data could not be read as an image; throwing
				// sends it to the catch so nothing is compressed.
				throw new IOException("Unable to decode image");
			}

			// 保存（PNGとかJPEGとか選べます
			newBitmap.compress(Bitmap.CompressFormat.PNG, 50, outStream);
			outStream.close();
			// InputStreamは↓で閉じておきます
			inputStream.close();
		} 
			catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			// Also runs after the explicit closes above, and closing a stream that is already
			// closed again is harmless.
			closeQuietly(outStream);
			closeQuietly(inputStream);
		}
	}

	private static void closeQuietly( Closeable closeable ) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
