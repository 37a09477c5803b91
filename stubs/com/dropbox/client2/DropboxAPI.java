/*
 * Stand-in for the old Dropbox Android SDK's com.dropbox.client2.DropboxAPI (not served in a usable
 * form; Dropbox is a sign-in service). It serves a local folder instead of an account: a Dropbox
 * path "/a/b" is the file root/a/b. Only the members jp.obvibex.geppou.dropbox.DropBoxDownloadFile
 * calls are here.
 */
package com.dropbox.client2;

import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.exception.DropboxIOException;
import com.dropbox.client2.exception.DropboxServerException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DropboxAPI<SESS_T> {

	private final File root;

	/** root: the local folder that stands for the account's Dropbox. */
	public DropboxAPI(File root) {
		this.root = root;
	}

	public static class Entry {
		public boolean isDir;
		public List<Entry> contents;
		public String path;

		public String fileName() {
			return path.substring(path.lastIndexOf('/') + 1);
		}
	}

	/** Metadata of path; with list, a folder's contents (at most fileLimit). Missing path: 404. */
	public Entry metadata(String path, int fileLimit, String hash, boolean list, String rev) throws DropboxException {
		File file = new File(root, path);
		if (!file.exists()) {
			throw new DropboxServerException(DropboxServerException._404_NOT_FOUND, "Path '" + path + "' not found");
		}
		Entry entry = entry(path, file);
		if (entry.isDir && list) {
			entry.contents = new ArrayList<Entry>();
			File[] files = file.listFiles();
			for (int i = 0; files != null && i < files.length && i < fileLimit; i++) {
				entry.contents.add(entry(path.replaceAll("/$", "") + "/" + files[i].getName(), files[i]));
			}
		}
		return entry;
	}

	/** Writes the file at path to os. */
	public void getFile(String path, String rev, OutputStream os, ProgressListener listener) throws DropboxException {
		File file = new File(root, path);
		if (!file.isFile()) {
			throw new DropboxServerException(DropboxServerException._404_NOT_FOUND, "Path '" + path + "' not found");
		}
		try {
			InputStream in = new FileInputStream(file);
			try {
				byte[] buf = new byte[8192];
				long done = 0;
				int n;
				while ((n = in.read(buf)) > 0) {
					os.write(buf, 0, n);
					done += n;
					if (listener != null) {
						listener.onProgress(done, file.length());
					}
				}
			} finally {
				in.close();
				os.close();
			}
		} catch (IOException e) {
			throw new DropboxIOException(e);
		}
	}

	private static Entry entry(String path, File file) {
		Entry entry = new Entry();
		entry.path = path;
		entry.isDir = file.isDirectory();
		return entry;
	}
}
