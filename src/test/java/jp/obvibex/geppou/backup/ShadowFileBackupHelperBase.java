package jp.obvibex.geppou.backup;

import android.app.backup.BackupDataInputStream;
import android.app.backup.BackupDataOutput;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test host part: the platform's FileBackupHelper does its file work in native code, which
 * Robolectric leaves empty. This does the same in Java: every file becomes one entity, and a
 * restored entity is written back to its file.
 */
@Implements(className = "android.app.backup.FileBackupHelperBase", isInAndroidSdk = false)
public class ShadowFileBackupHelperBase {

	@Implementation
	protected static void performBackup_checked(ParcelFileDescriptor oldState, BackupDataOutput data,
			ParcelFileDescriptor newState, String[] files, String[] keys) throws IOException {
		for (int i = 0; i < files.length; i++) {
			byte[] bytes = Files.readAllBytes(new File(files[i]).toPath());
			data.writeEntityHeader(keys[i], bytes.length);
			data.writeEntityData(bytes, bytes.length);
		}
	}

	@Implementation
	protected boolean writeFile(File f, BackupDataInputStream in) throws IOException {
		byte[] bytes = new byte[in.size()];
		in.read(bytes, 0, bytes.length);
		FileOutputStream out = new FileOutputStream(f);
		out.write(bytes);
		out.close();
		return true;
	}
}
