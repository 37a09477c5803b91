/*
 * Static helpers for the FTP download: a marker file in app-private storage, plus FTP connection
 * and listing utilities. setRemoteInitial writes the marker as "_initial", and rename moves it to
 * "initial". Once that file exists, isRestoreInitial(context, null) returns false because the file
 * now opens. contain looks a name up in an FTP listing.
 */
package jp.obvibex.geppou.ftp;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class Common {
	
	/**
	 * すでに復元済ならfalseを返す
	 * @param context
	 * @param _fileName nullのときは"initial"
	 * @return
	 */
	public static boolean isRestoreInitial(Context context, String _fileName){
		String fileName = "initial";
		if(_fileName != null){
			fileName = _fileName;
		}
		FileInputStream fi = null;
		try{
			try {
				// Only whether the file opens matters; nothing is read from it. The finally block
				// closes the stream even after this early return.
				fi = context.openFileInput(fileName);
				return false;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}finally {
			if(fi != null){
				try {
					fi.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	return true;
	}

	/**
	 * 接続を閉じる
	 * 
	 * @param ftpClient
	 */
	public static void closeConnection(FTPClient ftpClient) {
		if (ftpClient.isConnected()) {
			try {
				// Logout and disconnect each have their own try, so a failed logout still leads to
				// a disconnect.
				ftpClient.logout();
			} catch (IOException ioe) {
			}
			try {
				ftpClient.disconnect();
			} catch (IOException ioe) {
			}
		}
	}

	/**
	 * ファイル：_initial→initialにリネーム
	 * @param context
	 */
	public static void rename(Context context){
		File fileFrom = new File(context.getFilesDir() + "/_initial");
		File fileTo = new File(context.getFilesDir() + "/initial");
		// The boolean result of renameTo is ignored, so when _initial is missing nothing changes
		// and nothing is raised.
		fileFrom.renameTo(fileTo);
	}
		
	/**
	 * リモートにinitialファイルがないとき
	 * @param context
	 */
	public static void setRemoteInitial(Context context){
		OutputStream stream = null;
		try {
			stream = context.openFileOutput("_initial", Context.MODE_PRIVATE);
			stream.write("_initial".getBytes());
			stream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 含んでいるかどうかを返す
	 * @param arrFiles
	 * @param fileName
	 * @return 含んでいたらインデックスを返す
	 */
	public static int contain(FTPFile[] arrFiles, String fileName){
		int hit = -1;
		// The match on the entry name is exact and case-sensitive. The first hit wins; with no
		// match or an empty array the result is -1.
		for (int i = 0; i < arrFiles.length; i++) {
			if(arrFiles[i].getName().equals(fileName)){
				hit = i;
				break;
			}
		}
		return hit;
	}
}
