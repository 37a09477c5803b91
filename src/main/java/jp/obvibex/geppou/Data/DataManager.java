/*
 * Stores the app's data as text files in the private files directory: Gson JSON for the lists and
 * settings, and one Tenken record per Jigyousyo entry and month. Most reads and writes hold the
 * shared sDataLock monitor and go through loadText and saveText. Record files are named
 * title_subtitle_yyyyMM.dat from the entry at positionJigyousyo, and escaped wildcard forms of
 * that name drive the searches over earlier records. When readTenken finds no file for the current
 * month it builds one in this order: getLastData picks an earlier record, makeNewTenkenData moves
 * its Kongetu values into Sengetu slots, makeKakoSuiiData refills the three trend arrays and
 * setKensinYMD fills blank dates. The remaining methods turn text readings into Denryokuryou
 * totals, daily averages, demand, Rikiritu bands and Hukaritu/Fukaritu percentages, or copy files
 * and start the transfer tasks.
 */
package jp.obvibex.geppou.Data;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.obvibex.Billing.SdLog;
import jp.obvibex.Billing.SdLog2;
import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.FileSearch;
import jp.obvibex.flamework.Item;
import jp.obvibex.flamework.PrintItem;
import jp.obvibex.geppou.MainActivity;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.ftp.DataReceive;
import jp.obvibex.geppou.ftp.DataSend;
import jp.obvibex.geppou.ftp.FTPDataRcvResultProc;
import jp.obvibex.geppou.ftp.FTPInformationRcvResultProc;
import jp.obvibex.geppou.information.InformationActivity;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Every member is static and shared across the process. The only mutable static field is
 * isShownDialog, and sDataLock is the monitor that the file methods lock on.
 */
public class DataManager {
	@SuppressWarnings("unused")
	public DataManager(Activity _activity) {

	}

	// 丸め モード
	public static final int ROUND_OFF = 0; // 四捨五入
	/**
	 * Modes for round(Item, int) and round(String, int). ROUND_OFF uses Math.round and yields an
	 * integer string. ROUND_UP (Math.ceil) and ROUND_DOWN (Math.floor) yield a double string such
	 * as 124.0. makeKakoSuiiData passes the literal 1, which selects ROUND_UP.
	 */
	public static final int ROUND_UP = 1; // 切り上げ
	public static final int ROUND_DOWN = 2; // 切り捨て

	/**
	 * Modes for getLastData. THIS_MONTH returns the first earlier record left after the skips. Any
	 * other value, including the two below, keeps looking until a record's year-month sorts before
	 * that of the caller's record.
	 */
	public static final int TENEKN_DATA_READ_MODE_THIS_MONTH = 0; // 当月の点検データを読む
	public static final int TENEKN_DATA_READ_MODE_LAST_MONTH = 1; // 過去の点検データを読む
	public static final int TENEKN_DATA_READ_MODE_SAME_MONTH_LAST_YEAR = 2; // 前年同月の点検データを読む

	/**
	 * Plain file names with no directory part. loadText and saveText open them through
	 * Context.openFileInput and openFileOutput, so they all live in the private files directory.
	 */
	private static String FileNameJigyoujyou = "Jigyoujyou.json";
	private static String FileNameTenkou = "Tenkou.json";
	private static String FileNameTenkenKasyo = "TenkenKasyo.json";
	private static String FileNameTenkenKigou = "TenkenKigou.json";
	private static String FileNameTenkenTeikeibun = "TenkenTeikeibun.json";
	private static String FileNameTenkensya = "Tenkensya.json";
	private static String FileNameSettei = "Settei.json";
	private static String FileNameWareki = "Wareki.json";
	private static String FileNameSurpportersPassword = "SurpportersPassword";
	private static String FileNameDeviceInformation = "DeviceInformation.txt";
	private static String FileNameDenryokugaisya = "Denryokugaisya.json";
	static String TAG = "DataControl";

	/**
	 * A zero-length array used only as a monitor, so synchronized blocks on it keep file reads and
	 * writes from interleaving. Java monitors are reentrant, so readTenken can call getLastData
	 * and deleteFile while already holding it.
	 */
	public static final Object[] sDataLock = new Object[0];

	static String[] defaultTenkenKasyo = {
			"区分開閉器",
			"電線、ケーブル",
			"支持物、碍子類",
			"受電盤、外柵施錠設備類",
			"断路器、電力ヒューズ", "遮断機", "開閉器", "計器用変圧器", "変流器",
			"避雷器", "地絡継電器、過電流継電器", "高圧カットアウト", "変圧器",
			"電力コンデンサ、リアクトル", "接地線", "配電盤", "開閉器類", "配線(屋外)",
			"配線(屋内)", "設地線", "配線器具", "照明器具", "低圧コンデンサ",
			"電動機", "溶接機", "電熱器", "蓄電池設備" };
	
	/**
	 * showInformationDialog sets this to true the first time it runs. Nothing in this class sets
	 * it back, so the dialog is built at most once per process unless another class resets it.
	 */
	public static boolean isShownDialog = false;

	/**
	 * 事業データ読み込み
	 */
	public static ArrayList<JigyousyoData> readJigyousyo(Context aContext) {
		// Replaced by an empty list before any file access, so every return path below yields a
		// list and never null.
		ArrayList<JigyousyoData> retList = null;
		try {
			retList = new ArrayList<JigyousyoData>();

			synchronized (sDataLock) {
				Type listOfJigyoujyouData = new TypeToken<List<JigyousyoData>>() {
				}.getType();
				Gson gson = new Gson();
				String data;
				try {
					// A file that was never saved makes openFileInput throw FileNotFoundException,
					// which is an IOException, so the caller gets the empty list.
					data = loadText(aContext, FileNameJigyoujyou);
					// Gson writes the text null when it is given a null list, so this content
					// holds nothing. The file is deleted so later reads go straight to the empty
					// result.
					if (data.equals("null")) {
						deleteFile(aContext, FileNameJigyoujyou);
						return retList;
					}

				} catch (IOException e) {
					e.printStackTrace();
					return retList;
				}
				// Blank file text makes Gson return null, and synchronizedList(null) then throws.
				// The outer catch only logs, so the caller still receives the empty list.
				List<JigyousyoData> jigyoujyou = Collections
						.synchronizedList((List<JigyousyoData>) gson.fromJson(
								data, listOfJigyoujyouData));

				for (JigyousyoData jigyoujyouData : jigyoujyou) {
					retList.add(jigyoujyouData);
				}

			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to load to file");
		}
		return retList;
	}

	/**
	 * 事業データ書き込み
	 */
	public static void writeJigyousyo(Context aContext, List<JigyousyoData> list) {
		try {
			synchronized (sDataLock) {
				Gson gson = new Gson();
				// The raw ArrayList.class type makes Gson serialize each element by its runtime
				// class. readJigyousyo reverses this with a TypeToken for List<JigyousyoData>.
				String stringJson = gson.toJson(list, ArrayList.class);
				// saveText prints and swallows its own I/O errors, so the catch below only sees
				// failures from Gson or the lock.
				saveText(aContext, stringJson, FileNameJigyoujyou);
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file");
		}
	}

	/**
	 * 点検データ(SystemData)の存在確認
	 */
	public static boolean existsTenken(Context aContext, SystemData dataSystem) {
		// Looks only at the name built from dataSystem.tenkenYM. getTenkenYM, or readTenken, which
		// calls it, must have set that field first.
		boolean ret = false;
		String path = getPath(aContext);
		File tenkenFileName = new File(path + "/"
				+ makeTenkenFileName(dataSystem));
		ret = tenkenFileName.exists();
		return ret;
	}

	/**
	 * 点検データ(SystemData)読み込み
	 */
	public static SystemData readTenken(Context aContext, SystemData dataSystem, String fileName) {
		// Passes isKousinBi true. A missing file for the current month then makes readTenken build
		// a new record from history instead of returning an empty one.
		return readTenken(aContext, dataSystem, fileName, true);
	}
	
	/**
	 * 点検データ(SystemData)読み込み
	 */
	public static SystemData readTenken(Context aContext, SystemData dataSystem, String fileName, boolean isKousinBi) {
		try {
			synchronized (sDataLock) {
				Gson gson = new Gson();
				// Overwrites tenkenYM with today's year and month on every call. Any name built by
				// makeTenkenFileName below therefore targets the current month, whatever the
				// caller had set.
				dataSystem = getTenkenYM(dataSystem);
				String path = getPath(aContext);

				// An explicit fileName wins. A null one falls back to the name remembered on
				// dataSystem, and an empty result falls back to the current month's name. Writing
				// the choice back keeps dataSystem.tenkenFileName equal to the file actually used,
				// which makeTenkenFileNameSameMonthLastYear later parses.
				if (fileName == null) {
					fileName = dataSystem.tenkenFileName;
				}
				if (Common.isEmpty(fileName)) {
					fileName = makeTenkenFileName(dataSystem);
				}
				dataSystem.tenkenFileName = fileName;

				File tenkenFileName = new File(path + "/" + fileName);
				String data;
				// With isKousinBi false the file is read even when it is absent. loadText then
				// throws FileNotFoundException, and the IOException handler below leaves an empty
				// TenkenData. makeKakoSuiiData relies on this to read months that may have no
				// file.
				if (tenkenFileName.exists()
						|| isKousinBi == false) {
					data = loadText(aContext, fileName);
					// Blank or null content is treated as a broken record: the file is deleted and
					// an empty TenkenData is used. The next call with isKousinBi true will
					// therefore build that month afresh.
					if (isNull(data) || data.equals("") || data.equals("null")) {
						deleteFile(aContext, fileName);
						dataSystem.tenkenData = new TenkenData();
					} else {
						dataSystem.tenkenData = gson.fromJson(data,
								TenkenData.class);
						if (dataSystem.tenkenData == null) {
							dataSystem.tenkenData = new TenkenData();
						}
					}
				} else {
					// New-month path. getLastData returns null when no earlier file qualifies or
					// when it meets a blank file. It works on its own clone, so this backup
					// restores the caller's record in that case.
					SystemData dataSystemBackup = dataSystem.clone();
					dataSystem = getLastData(aContext, dataSystem, TENEKN_DATA_READ_MODE_THIS_MONTH);
					if (dataSystem == null) {
						dataSystem = dataSystemBackup;
					}
					dataSystem.tenkenData.textKakoSiyouDenryokuDataEdit = false;
					dataSystem.tenkenData.textKakoDemandDataEdit = false;
					dataSystem.tenkenData.textKakoTukiEdit = false;
					dataSystem.tenkenData.ZennenDougetuSiyouDenryokuEdit = false;
					dataSystem.tenkenData.ZennenDougetuDemandEdit = false;
					dataSystem.tenkenData.ZennenDougetuTukiEdit = false;
					// This clear runs before makeNewTenkenData on purpose. That method copies each
					// Kongetu value into its Sengetu slot, so with flagRikirituSettei both the
					// Kongetu and the Sengetu Rikiritu start blank in the new record.
					if(dataSystem.settei.flagRikirituSettei) {
						// 力率自動計算の場合は今月力率をクリアしておく
						dataSystem.tenkenData.itemKensinKongetuRikiritu.text = "";
					}
					
					// makeNewTenkenData returns a clone, and makeKakoSuiiData reads
					// dataSystem.tenkenData, so this assignment must come first. Nothing is saved
					// here: the new record exists only in the returned object until writeTenken
					// stores it.
					dataSystem.tenkenData = makeNewTenkenData(dataSystem.tenkenData);
					// flag false lets makeKakoSuiiData shift the trend arrays by one slot when
					// they already hold labels. Otherwise it rebuilds them from every stored
					// record of the entry.
					dataSystem.tenkenData = makeKakoSuiiData(aContext, dataSystem, false);
					// Fills only the date items that are still blank, using today's date and
					// itemKensinbi.
					setKensinYMD(dataSystem);
				}
			}
		} catch (IOException e) {
			// A read failure, including a missing file when isKousinBi is false, leaves an empty
			// record rather than the previous contents.
			e.printStackTrace();
			dataSystem.tenkenData = new TenkenData();
		} catch (Exception e) {
			// Other failures are only logged. dataSystem is returned as far as it got and may
			// still hold an earlier month's tenkenData.
			Log.e(TAG, "Unable to read to file [readTenken]");
		}
		return dataSystem;
	}

	/**
	 * 点検データ(SystemData)書き込み
	 */
	public static void writeTenken(Context aContext, SystemData dataSystem,
			String fileName) {
		try {
			// A null name saves nothing. Only tenkenData is serialized, and saveText replaces the
			// whole file.
			if (fileName == null) {
				return;
			}
			synchronized (sDataLock) {
				Gson gson = new Gson();
				String stringJson = gson.toJson(dataSystem.tenkenData,
						TenkenData.class);
				saveText(aContext, stringJson, fileName);
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file[writeTenken]");
		}
	}

	/**
	 * 点検データ(SystemData)ファイル名書き換え
	 */
	public static void renameFileName(Context _activity, SystemData systemData,
			String oldTitle, String oldSubtitle, String newTitle,
			String newSubtitle) {
		// Only mode 1 moves files. copyFile rewrites every file starting with
		// oldTitle_oldSubtitle_ to the new prefix and deletes each source whose copy has the same
		// length.
		if (systemData.mode == 1) {
			String fromFileName = oldTitle + "_" + oldSubtitle;
			String toFileName = newTitle + "_" + newSubtitle;
			copyFile(_activity, fromFileName, toFileName);
		}
	}

	/**
	 * Returns 0 when the stored password passes CheckPassword.checkPassword; otherwise ret1 is
	 * returned unchanged.
	 */
	public static int checkSupportersPassword(Context _activity, int ret1) {

		int ret2 = ret1;
		String surpporterPass = readSupportersPassword(_activity);
		if (CheckPassword.checkPassword(_activity, surpporterPass)) {
			// パスワード サポーター利用
			ret2 = 0;
		}

		return ret2;
	}

	public static String readSupportersPassword(Context aContext) {
		String data = "";
		try {
			synchronized (sDataLock) {
				try {
					// A missing password file makes the method return null. Other failures leave
					// the result as the empty string.
					data = loadText(aContext, FileNameSurpportersPassword);
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to load to file");
		}
		return data;
	}

	public static void writeSupportersPassword(Context aContext, String pass) {
		try {
			synchronized (sDataLock) {
				String stringJson = pass;
				saveText(aContext, stringJson, FileNameSurpportersPassword);
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file");
		}
	}

	public static void writeDeviceInformation(Context aContext) {
		try {
			synchronized (sDataLock) {
				String mac_address = CheckPassword.getMACAddress(aContext);
				// Builds plain text with one "label : value" pair per line and saves it over any
				// earlier DeviceInformation.txt.
				String device_info = "MACAddress : "
						+ mac_address
						+ "\n"
						+ "PrimaryAccount : "
						+ Common.getPrimaryAccount(aContext)
						+ "\n"
						+ "Version : " 
						+ Common.getVersion(aContext)						
						+ "\n"
						+ "OS Version : "
						+ Common.getVersionCode(aContext)
						+ " "
						+ Build.VERSION.SDK_INT
						+ "\n"
						+ "Model : "
						+ Build.MODEL;
				
				String stringJson = device_info;
				saveText(aContext, stringJson, FileNameDeviceInformation);
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file");
		}
	}

	public static SystemData getLastData(Context _activity,
			SystemData dataSystem, int mode) throws IOException {

		SystemData dataSystem2 = null;
		try {
			synchronized (sDataLock) {
				// Each candidate file is loaded into this clone, so the caller's record stays
				// untouched; the month comparison later in the loop still reads it.
				SystemData dataSystem_now = dataSystem.clone();
				String path = getPath(_activity);

				// Wildcard name for every .dat record of the entry. makeTenkenFileNameAsterisk
				// backslash-escapes brackets and hyphens in the title and subtitle before
				// FileSearch receives the pattern.
				String serchFileName = makeTenkenFileNameAsterisk(dataSystem_now);

				FileSearch fs = new FileSearch();
				File files[] = fs.listFiles(path, serchFileName);
				// Candidates are visited in TenkenDataComparator order, and the loop returns on
				// the first one that qualifies. That comparator therefore decides which earlier
				// record becomes the template.
				Arrays.sort(files, new TenkenDataComparator());

				for (File file : files) {
					Gson gson = new Gson();
					String fileName = file.getName();
					String data = loadText(_activity, fileName);
					// A blank or null file is deleted and ends the whole search with null, even if
					// other files remain. readTenken then falls back to its backup.
					if (isNull(data) || data.equals("") || data.equals("null")) {
						deleteFile(_activity, fileName);
						dataSystem_now.tenkenData = new TenkenData();
						dataSystem_now.tenkenData = makeNewTenkenData(dataSystem_now.tenkenData);
						return null;
					}
					TenkenData tenkenData = gson.fromJson(data,
							TenkenData.class);
					dataSystem_now.tenkenData = tenkenData;

					String month_now = Common.makeYM(getText(dataSystem_now.tenkenData.itemTenkenNijtijiYMD));
					String now = Common.makeYM(Calendar.getInstance());
					// Skips records dated in the current calendar month and records whose month is
					// not flagged in tukitenken. getGetujiTenkenInfo also returns 0 when the date
					// text is not 11 characters long, so records with other date shapes are
					// skipped as well.
					if (month_now.equals(now)
							|| getGetujiTenkenInfo(
									dataSystem_now.jigyousyoData,
									getText(tenkenData.itemTenkenNijtijiYMD)) == 0) {
						continue;
					}

					// THIS_MONTH takes the first candidate left after the skips.
					if (mode == TENEKN_DATA_READ_MODE_THIS_MONTH) {
						dataSystem2 = dataSystem_now;
						return dataSystem2;
					}

					// Other modes compare the year-month texts from Common.makeYM as strings. They
					// take the first candidate whose text sorts before the caller's.
					String month_org = Common
							.makeYM(getText(dataSystem.tenkenData.itemTenkenNijtijiYMD));
					if (month_now.compareTo(month_org) < 0) {
						dataSystem2 = dataSystem_now;
						return dataSystem2;
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file");
			dataSystem2 = null;
		}
		return dataSystem2;
	}

	public static SystemData getSameMonthLastYearData(Context _activity,
			SystemData dataSystem) throws IOException {

		try {
			synchronized (sDataLock) {
				getPath(_activity);
				Gson gson = new Gson();

				// The name is derived from dataSystem.tenkenFileName, so readTenken must already
				// have recorded the current file name.
				String serchFileName = makeTenkenFileNameSameMonthLastYear(dataSystem);

				String data = loadText(_activity, serchFileName);
				// On success the caller's dataSystem is overwritten with the older record and
				// returned. Null content resets dataSystem.tenkenData and then returns null, and
				// other failures also return null.
				if (data.equals("null")) {
					deleteFile(_activity, serchFileName);
					dataSystem.tenkenData = new TenkenData();
					dataSystem.tenkenData = makeNewTenkenData(dataSystem.tenkenData);
					return null;
				}
				TenkenData tenkenData = gson.fromJson(data, TenkenData.class);
				dataSystem.tenkenData = tenkenData;

			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to load to file [getSameMonthLastYearData]");
			dataSystem = null;
		}
		return dataSystem;
	}

	/**
	 * 点検箇所ファイル読み込み
	 * 
	 * @return ArrayList<TenkenKasyoData>
	 */
	public static ArrayList<TenkenKasyoData> readTenkenKasyo(
			Context aContext, SystemData dataSystem) {
		try {
			synchronized (sDataLock) {
				Gson gson = new Gson();
				String data;
				// Per-entry file title_subtitle_TenkenKasyo.json. A missing or null file returns
				// the list already on dataSystem, unchanged.
				String fileName = makeTenkenKasyoFileName(dataSystem);
				new File(fileName);
				try {
					data = loadText(aContext, fileName);
					if (data.equals("null")) {
						deleteFile(aContext, fileName);
						return dataSystem.listTenkenKasyo;
					}
					// The list is stored wrapped in TenkenKasyoDataContainer, matching
					// writeTenkenKasyo(Context, SystemData), and is unwrapped here with get().
					TenkenKasyoDataContainer tenkenKasyoDataContainer = gson.fromJson(data, TenkenKasyoDataContainer.class);
					dataSystem.listTenkenKasyo = tenkenKasyoDataContainer.get();
				} catch (IOException e) {
					e.printStackTrace();
					return dataSystem.listTenkenKasyo;
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to read to file [readTenkenKasyo]");
		}
		return dataSystem.listTenkenKasyo;
	}

	/**
	 * 点検箇所ファイル書き込み
	 */
	public static void writeTenkenKasyo(Context aContext,SystemData dataSystem) {
		try {
			synchronized (sDataLock) {
				String fileName = makeTenkenKasyoFileName(dataSystem);
				Gson gson = new Gson();
				// Wraps the list in the same container type readTenkenKasyo expects, so the two
				// methods must change together.
				TenkenKasyoDataContainer tenkenKasyoDataContainer = new TenkenKasyoDataContainer(dataSystem.listTenkenKasyo);
				String stringJson = gson.toJson(tenkenKasyoDataContainer,TenkenKasyoDataContainer.class);
				saveText(aContext, stringJson, fileName);
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file [writeTenkenKasyo]");
		}
	}
	/**
	 * 点検箇所ファイル名作成
	 */
	public static String makeTenkenKasyoFileName(SystemData dataSystem) {
		// positionJigyousyo must be a valid index into listJigyousyo, or get throws. Every
		// file-name builder below relies on the same precondition.
		JigyousyoData item = dataSystem.listJigyousyo
				.get(dataSystem.positionJigyousyo);
		String fileName = item.getTextTitle() + "_"
				+ item.getTextSubTitle() + "_TenkenKasyo.json";
		return fileName;
	}

	public static FilenameFilter getFileExtensionFilter(final String _extension) {
		
		// A plain, case-sensitive suffix test with no dot added: passing json matches both a.json
		// and ajson.
		return new FilenameFilter() {
			public boolean accept(File dir, String name) {
				final String extension = _extension;
				boolean ret = name.endsWith(extension);
				return ret;
			}
		};
	}
	public static void renameFile(Context _activity, String fromFileName,
			String toFileName) {
		final String path = getPath(_activity);
		File fileA = new File(path + "/" + fromFileName);
		File fileB = new File(path + "/" + toFileName);
		// When the source exists, any file already under the target name is deleted first so
		// renameTo can take that name. The outcome is only printed.
		if (fileA.exists()) {
			_activity.deleteFile(toFileName);
		}
		boolean result = fileA.renameTo(fileB);

		if (result) {
			System.out.println("ファイル名変更成功");
		} else {
			System.out.println("ファイル名変更失敗");
		}
	}
	/**
	 * 新規dataを生成するsubroutine
	 */
	private static TenkenData makeNewTenkenData(TenkenData tenkenData) {
		// Builds the next record from a clone of the given one. Every Kongetu value is read into
		// its Sengetu slot before the clears below, so the result stays correct even if the clone
		// shares Item objects with the original.
		TenkenData tenkenData2 = tenkenData.clone();

		// The Tenken date and time become now, and the weather and temperature items start blank.
		tenkenData2.itemTenkenNijtijiYMD.text = makeYMD();
		tenkenData2.itemTenkenNijtijiTime.text = Common.makeTime();
		tenkenData2.itemGaiKion.text = "";
		tenkenData2.itemSitunaiKion.text = "";
		tenkenData2.itemSitudo.text = "";
		tenkenData2.itemTenkou.text = "";
		tenkenData2.itemSeiribangou.text = tenkenData.itemSeiribangou.text;

		// Kensin set: the Kongetu date, the four registers and the power values become the Sengetu
		// values.
		tenkenData2.itemKensinSengetuHiduke.text = tenkenData.itemKensinKongetuHiduke.text;
		tenkenData2.itemKensinSengetu1.text = tenkenData.itemKensinKongetu1.text;
		tenkenData2.itemKensinSengetu2.text = tenkenData.itemKensinKongetu2.text;
		tenkenData2.itemKensinSengetu3.text = tenkenData.itemKensinKongetu3.text;
		tenkenData2.itemKensinSengetu4.text = tenkenData.itemKensinKongetu4.text;

		tenkenData2.itemKensinSengetuSaidaiDenryoku.text = tenkenData.itemKensinKongetuSaidaiDenryoku.text;
		tenkenData2.itemKensinSengetuGenzaiDenryoku.text = tenkenData.itemKensinKongetuGenzaiDenryoku.text;
		tenkenData2.itemKensinSengetuRikiritu.text = tenkenData.itemKensinKongetuRikiritu.text;
		tenkenData2.itemKensinSengetuYukoDenryoku.text = tenkenData.itemKensinKongetuYukoDenryoku.text;

		tenkenData2.itemKensinSengetuMukoDenryoku.text = tenkenData.itemKensinKongetuMukoDenryoku.text;

		// The Kensin Kongetu items start blank.
		tenkenData2.itemKensinKongetuHiduke.text = ""; 
		tenkenData2.itemKensinKongetuSaidaiDenryoku.text = "";
		tenkenData2.itemKensinKongetuGenzaiDenryoku.text = ""; 
		tenkenData2.itemKensinKongetuRikiritu.text = ""; 
		tenkenData2.itemKensinKongetuYukoDenryoku.text = "";
		tenkenData2.itemKensinKongetuMukoDenryoku.text = "";

		tenkenData2.itemKensinKongetu1.text = "";
		tenkenData2.itemKensinKongetu2.text = "";
		tenkenData2.itemKensinKongetu3.text = "";
		tenkenData2.itemKensinKongetu4.text = "";

		// Same roll-forward for the Genzai set, done before its Kongetu items are cleared.
		tenkenData2.itemGenzaiSengetuHiduke.text = tenkenData.itemGenzaiKongetuHiduke.text;
		tenkenData2.itemGenzaiSengetu1.text = tenkenData.itemGenzaiKongetu1.text;
		tenkenData2.itemGenzaiSengetu2.text = tenkenData.itemGenzaiKongetu2.text;

		tenkenData2.itemGenzaiSengetu3.text = tenkenData.itemGenzaiKongetu3.text;
		tenkenData2.itemGenzaiSengetu4.text = tenkenData.itemGenzaiKongetu4.text;

		tenkenData2.itemGenzaiSengetuSaidaiDenryoku.text = tenkenData.itemGenzaiKongetuSaidaiDenryoku.text;
		tenkenData2.itemGenzaiSengetuGenzaiDenryoku.text = tenkenData.itemGenzaiKongetuGenzaiDenryoku.text;
		tenkenData2.itemGenzaiSengetuRikiritu.text = tenkenData.itemGenzaiKongetuRikiritu.text;
		tenkenData2.itemGenzaiSengetuYukoDenryoku.text = tenkenData.itemGenzaiKongetuYukoDenryoku.text;

		tenkenData2.itemGenzaiSengetuMukoDenryoku.text = tenkenData.itemGenzaiKongetuMukoDenryoku.text;

		tenkenData2.itemGenzaiKongetuHiduke.text = "";

		tenkenData2.itemGenzaiKongetuSaidaiDenryoku.text = "";
		tenkenData2.itemGenzaiKongetuGenzaiDenryoku.text = ""; 
		tenkenData2.itemGenzaiKongetuRikiritu.text = "";

		tenkenData2.itemGenzaiKongetuYukoDenryoku.text = "";
		tenkenData2.itemGenzaiKongetuMukoDenryoku.text = ""; 

		tenkenData2.itemGenzaiKongetu1.text = "";
		tenkenData2.itemGenzaiKongetu2.text = "";
		tenkenData2.itemGenzaiKongetu3.text = "";
		tenkenData2.itemGenzaiKongetu4.text = "";
		// The KoukanMae and KoukanAto items of both sets are cleared. execDenryokuryou chooses its
		// formula from them, so a new record starts with the plain formula.
		tenkenData2.itemGenzaiKoukanAto1.text = "";
		tenkenData2.itemGenzaiKoukanAto2.text = "";
		tenkenData2.itemGenzaiKoukanAto3.text = "";
		tenkenData2.itemGenzaiKoukanAto4.text = "";
		tenkenData2.itemGenzaiKoukanMae1.text = "";
		tenkenData2.itemGenzaiKoukanMae2.text = "";
		tenkenData2.itemGenzaiKoukanMae3.text = "";
		tenkenData2.itemGenzaiKoukanMae4.text = "";

		tenkenData2.itemKensinKoukanAto1.text = "";
		tenkenData2.itemKensinKoukanAto2.text = "";
		tenkenData2.itemKensinKoukanAto3.text = "";
		tenkenData2.itemKensinKoukanAto4.text = "";
		tenkenData2.itemKensinKoukanMae1.text = "";
		tenkenData2.itemKensinKoukanMae2.text = "";
		tenkenData2.itemKensinKoukanMae3.text = "";
		tenkenData2.itemKensinKoukanMae4.text = "";
		// itemKensinbi, itemJyouritu, itemKeiyakuDenryoku with its KakuteiYM, and
		// itemSetubiYouryou carry over unchanged.
		tenkenData2.itemKensinbi.text = tenkenData.itemKensinbi.text;
		tenkenData2.itemJyouritu.text = tenkenData.itemJyouritu.text;
		tenkenData2.itemKeiyakuDenryoku.text = tenkenData.itemKeiyakuDenryoku.text;
		tenkenData2.itemKeiyakuDenryokuKakuteiYM.text = tenkenData.itemKeiyakuDenryokuKakuteiYM.text;
		tenkenData2.itemSetubiYouryou.text = tenkenData.itemSetubiYouryou.text;

		return tenkenData2;
	}

	/**
	 * 過去推移データを作成するsubroutine
	 * 
	 * @return TenkenData
	 */
	public static TenkenData makeKakoSuiiData(Context context, SystemData dataSystem, boolean flag) {

		boolean hit = false;
		for (int i = 0; i < dataSystem.tenkenData.textKakoTuki.length; i++) {
			if (dataSystem.tenkenData.textKakoTuki != null
					&& dataSystem.tenkenData.textKakoTuki[i] != null
					&& !dataSystem.tenkenData.textKakoTuki[i].equals("")) {
				hit = true;
				break;
			}
		}
		if (hit && flag == false) {
			// Copies from the end toward the front so no slot is overwritten before it is moved.
			// With 12 slots, slot 11 takes slot 10 and so on down to slot 1 taking slot 0; the old
			// last value is dropped.
			for (int i = dataSystem.tenkenData.textKakoTuki.length - 1; i > 0; i--) {
				dataSystem.tenkenData.textKakoTuki[i] = dataSystem.tenkenData.textKakoTuki[i - 1];
				dataSystem.tenkenData.textKakoSiyouDenryokuData[i] = dataSystem.tenkenData.textKakoSiyouDenryokuData[i - 1];
				dataSystem.tenkenData.textKakoDemandData[i] = dataSystem.tenkenData.textKakoDemandData[i - 1];
			}
			SystemData _dataSystemWork = dataSystem.clone();
			
			// When flgSuiihyouKongetuStart is false, slot 0 gets the previous month's label and
			// that month's file is read with isKousinBi false. A missing file gives an empty
			// record and so zero or blank values.
			if (dataSystem.tenkenData.flgSuiihyouKongetuStart == false) {
				Calendar prevmonth = Common.makePrevYMD(1);
				dataSystem.tenkenData.textKakoTuki[0] = Common.makeYYMM(prevmonth);
				getPath(context);
				String serchFileName = makeTenkenFileNameYM(_dataSystemWork, prevmonth);
				
				_dataSystemWork = readTenken(context, _dataSystemWork, serchFileName, false);
				
				// The literal 1 is ROUND_UP, so the value is rounded up: 123.4 becomes Math.ceil
				// 124.0 before formatDecimal.
				dataSystem.tenkenData.textKakoSiyouDenryokuData[0] = Common.formatDecimal(round(getText(_dataSystemWork.tenkenData.itemKensinDenryokuryou),1));
				
				// Demand is the Kongetu SaidaiDenryoku times itemJyouritu. getMultiply gives 0
				// when either is blank or zero, and round leaves 0 as it is. Otherwise Math.round
				// makes it whole, so 45.6 becomes 46.
				String saidaiDenryoku = getMultiply(_dataSystemWork.tenkenData.itemKensinKongetuSaidaiDenryoku, _dataSystemWork.tenkenData.itemJyouritu, 0);
				saidaiDenryoku = Common.formatDecimal(round(saidaiDenryoku,ROUND_OFF));
				dataSystem.tenkenData.textKakoDemandData[0] = saidaiDenryoku;
			} else {
				// When flgSuiihyouKongetuStart is true, slot 0 is this record itself, taken from
				// the clone made before any file was read.
				dataSystem.tenkenData.textKakoTuki[0] = Common.makeNenGetsu(getText(dataSystem.tenkenData.itemTenkenNijtijiYMD));
				dataSystem.tenkenData.textKakoSiyouDenryokuData[0] = Common.formatDecimal(round(getText(_dataSystemWork.tenkenData.itemKensinDenryokuryou),1));
				
				String saidaiDenryoku = getMultiply(_dataSystemWork.tenkenData.itemKensinKongetuSaidaiDenryoku, _dataSystemWork.tenkenData.itemJyouritu, 0);
				saidaiDenryoku = Common.formatDecimal(round(saidaiDenryoku,ROUND_OFF));
				dataSystem.tenkenData.textKakoDemandData[0] = saidaiDenryoku;
			}
		} else {
			SystemData _dataSystemWork = dataSystem.clone();
			// index is the next slot to fill. offset moves the labels of leftover slots one month
			// further back when the table does not start at the current month.
			int index = 0;
			int offset = 0;
			String path = getPath(context);
			String serchFileName = makeTenkenFileNameAsterisk(_dataSystemWork);

			FileSearch fs = new FileSearch();
			File files[] = fs.listFiles(path, serchFileName);
			Arrays.sort(files, new TenkenDataComparator());
			for (File file : files) {
				// The scratch object is reused, and each file replaces its tenkenData.
				// execDenryokuryou and execDenryokuryouHeikin then recompute totals and daily
				// averages from the stored readings before any value is taken.
				_dataSystemWork = DataManager.readTenken(context,_dataSystemWork, file.getName(), false);
				execDenryokuryou(_dataSystemWork);
				execDenryokuryouHeikin(_dataSystemWork);
				// Without flgSuiihyouKongetuStart, a record in the same year-month as the caller's
				// is skipped, but only while no slot has been filled yet.
				if(dataSystem.tenkenData.flgSuiihyouKongetuStart == false) {
					if(Common.makeYM(getText(_dataSystemWork.tenkenData.itemTenkenNijtijiYMD)).equals(Common.makeYM(getText(dataSystem.tenkenData.itemTenkenNijtijiYMD)))
							&& index == 0) {
						continue;
					}
				} else if(!Common.makeYM(getText(_dataSystemWork.tenkenData.itemTenkenNijtijiYMD)).equals(Common.makeYM(getText(dataSystem.tenkenData.itemTenkenNijtijiYMD)))
						&& index == 0) {
					dataSystem.tenkenData.textKakoTuki[index] = Common.makeNenGetsu(getText(dataSystem.tenkenData.itemTenkenNijtijiYMD));
					dataSystem.tenkenData.textKakoSiyouDenryokuData[index] = "";
					dataSystem.tenkenData.textKakoDemandData[index] = "";
					index++;
				}
				
				// Months not flagged for the entry by isTukitenken stay out of the table.
				String month = Common.getMonth(getText(_dataSystemWork.tenkenData.itemTenkenNijtijiYMD));
				if(dataSystem.jigyousyoData.isTukitenken(month) == false) {
					continue;
				}
				dataSystem.tenkenData.textKakoTuki[index] = Common.makeNenGetsu(getText(_dataSystemWork.tenkenData.itemTenkenNijtijiYMD));
				// flgSuiihyouDenryokuryou chooses the total or the per-day figure.
				// itemCheckboxYusen 1 takes the Kensin set and any other value the Genzai set. The
				// per-day figure divides the total by the day count between the Kongetu and
				// Sengetu dates, to 2 decimals, then applies formatInteger.
				if(dataSystem.tenkenData.flgSuiihyouDenryokuryou == false) {
					if(dataSystem.tenkenData.itemCheckboxYusen.text.equals("1")) {
					dataSystem.tenkenData.textKakoSiyouDenryokuData[index] 
							= Common.formatDecimal(round(getText(_dataSystemWork.tenkenData.itemKensinDenryokuryou),1));
					} else {
						dataSystem.tenkenData.textKakoSiyouDenryokuData[index] 
								= Common.formatDecimal(round(getText(_dataSystemWork.tenkenData.itemGenzaiDenryokuryou),1));
					}
				} else {
					if(dataSystem.tenkenData.itemCheckboxYusen.text.equals("1")) {
						Item nissuu = new Item(Common.getNissu(_dataSystemWork.tenkenData.itemKensinKongetuHiduke.text, _dataSystemWork.tenkenData.itemKensinSengetuHiduke.text),
								_dataSystemWork.tenkenData.itemKensinSengetuHiduke.color,
								_dataSystemWork.tenkenData.itemKensinSengetuHiduke.style,
								_dataSystemWork.tenkenData.itemKensinSengetuHiduke.bgcolor);
						dataSystem.tenkenData.textKakoSiyouDenryokuData[index] 
								= Common.formatInteger(Common.getDivide(_dataSystemWork.tenkenData.itemKensinDenryokuryou.text, nissuu.text, 2));
					} else {
						Item nissuu = new Item(Common.getNissu(_dataSystemWork.tenkenData.itemGenzaiKongetuHiduke.text, _dataSystemWork.tenkenData.itemGenzaiSengetuHiduke.text),
								_dataSystemWork.tenkenData.itemGenzaiSengetuHiduke.color,
								_dataSystemWork.tenkenData.itemGenzaiSengetuHiduke.style,
								_dataSystemWork.tenkenData.itemGenzaiSengetuHiduke.bgcolor);
						dataSystem.tenkenData.textKakoSiyouDenryokuData[index] 
								= Common.formatInteger(Common.getDivide(_dataSystemWork.tenkenData.itemGenzaiDenryokuryou.text, nissuu.text, 2));
					}
				}
				
				String saidaiDenryoku = getMultiply(_dataSystemWork.tenkenData.itemKensinKongetuSaidaiDenryoku, _dataSystemWork.tenkenData.itemJyouritu, 0);
				saidaiDenryoku = Common.formatDecimal(round(saidaiDenryoku,ROUND_OFF));
				dataSystem.tenkenData.textKakoDemandData[index] = saidaiDenryoku;
				
				index++;
				// Stops when the demand array is full. The three arrays share one index, so they
				// are expected to have the same length.
				if (index == dataSystem.tenkenData.textKakoDemandData.length) {
					break;
				}
			}
			if(dataSystem.tenkenData.flgSuiihyouKongetuStart == false) {
				offset = 1;
			}
			// Slots that no record reached get only labels, counted back from today: slot i shows
			// the month (i + offset) months ago. With index 3 and offset 1, slot 3 is labelled
			// four months back. Their values are left as they were.
			for (int i = index; i < dataSystem.tenkenData.textKakoDemandData.length; i++) {
				Calendar prevmonth = Common.makePrevYMD(i + offset);
				dataSystem.tenkenData.textKakoTuki[i] = Common.makeYYMM(prevmonth);
			}
				
		}
		// The rebuilt record is marked unfinished. The caller assigns the returned tenkenData back
		// itself.
		dataSystem.tenkenData.flgTenkenFinish = false;
		return dataSystem.tenkenData;
	}

	/**
	 * A null Item or null text gives the empty string.
	 */
	public static String getText(Item item) {
		String work = "";
		if (item != null && item.text != null) {
			work = item.text;
		}
		return work;
	}

	/**
	 * 今月検針日付を年・月・日に分解
	 * 
	 * @return SystemData
	 */
	public static SystemData createKensinData(SystemData systemData) {
		TenkenData tenkenData = systemData.tenkenData;
		String dateKensin = "";

		// isEmpty also treats the text 0 as empty, so such a date leaves the three fields as they
		// were.
		if (isEmpty(systemData.tenkenData.itemKensinKongetuHiduke) == false) {
			dateKensin = getText(systemData.tenkenData.itemKensinKongetuHiduke);
			if (isNull(dateKensin) == false
					&& equals(dateKensin, "") == false) {
				// Splits on the 年, 月 and 日 markers. For text like Y年M月D日 the pieces before and
				// between the markers become the year, month and day, with any leading zeros kept.
				// Text missing a marker makes substring throw.
				tenkenData.textKensinNijtijiYear = dateKensin.substring(0,
						dateKensin.indexOf("年"));
				tenkenData.textKensinNijtijiMonth = dateKensin.substring(
						dateKensin.indexOf("年") + 1, dateKensin.indexOf("月"));
				tenkenData.textKensinNijtijiDay = dateKensin.substring(
						dateKensin.indexOf("月") + 1, dateKensin.indexOf("日"));
			}
		}

		return systemData;
	}

	public static SystemData setKongetuSuiiData(SystemData dataSystem) {
		int i;
		// Acts only with flgSuiihyouKongetuStart. The slot 0 label and demand are filled only when
		// blank, and demand also when zero. Slot 0 usage, however, is overwritten whenever the
		// checked source item is non-empty.
		if (dataSystem.tenkenData.flgSuiihyouKongetuStart) {
			String jyouritu = dataSystem.tenkenData.itemJyouritu.text;
			i = 0;

			if (isNull(dataSystem.tenkenData.itemKensinKongetuHiduke) == false
					&& Common.isEmpty(dataSystem.tenkenData.textKakoTuki[i])) {
				dataSystem.tenkenData.textKakoTuki[i] = DataManager
						.toYYYYMM(dataSystem.tenkenData.itemKensinKongetuHiduke.text);
			}
			if (isEmpty(dataSystem.tenkenData.itemKensinKongetuSaidaiDenryoku) == false
					&& (Common.isEmpty(dataSystem.tenkenData.textKakoDemandData[i]) || isZero(dataSystem.tenkenData.textKakoDemandData[i]))) {
				// The Kongetu SaidaiDenryoku times the itemJyouritu text, with 0 decimals passed
				// to Common.getMultiply.
				dataSystem.tenkenData.textKakoDemandData[i] = Common
						.getMultiply(dataSystem.tenkenData.itemKensinKongetuSaidaiDenryoku.text,
								jyouritu, 0);
			}
			
			// Both branches test the Kensin item for emptiness. itemCheckboxYusen 1 then copies
			// the Kensin value, and any other value copies the Genzai value.
			if(dataSystem.tenkenData.flgSuiihyouDenryokuryou == false) {
				if (isEmpty(dataSystem.tenkenData.itemKensinDenryokuryou) == false) {
					if(dataSystem.tenkenData.itemCheckboxYusen.text.equals("1")) {
						dataSystem.tenkenData.textKakoSiyouDenryokuData[i] = dataSystem.tenkenData.itemKensinDenryokuryou.text;
					} else {
						dataSystem.tenkenData.textKakoSiyouDenryokuData[i] = dataSystem.tenkenData.itemGenzaiDenryokuryou.text;
					}
				}
			} else {
				if (isEmpty(dataSystem.tenkenData.itemKensinHeikinDenryokuryou) == false) {
					if(dataSystem.tenkenData.itemCheckboxYusen.text.equals("1")) {
						dataSystem.tenkenData.textKakoSiyouDenryokuData[i] = dataSystem.tenkenData.itemKensinHeikinDenryokuryou.text;
					} else {
						dataSystem.tenkenData.textKakoSiyouDenryokuData[i] = dataSystem.tenkenData.itemGenzaiHeikinDenryokuryou.text;
					}
				}
			}
		}
		return dataSystem;
	}

	public static SystemData setSuiiData(SystemData dataSystem, SystemData _dataSystem, int index) {
		// Fills one slot. The label and demand come from _dataSystem, while itemJyouritu and usage
		// come from dataSystem. Each slot value is written only when it is blank or zero.
		String jyouritu = dataSystem.tenkenData.itemJyouritu.text;

		if (isNull(_dataSystem.tenkenData.itemKensinKongetuHiduke) == false
				&& Common.isEmpty(dataSystem.tenkenData.textKakoTuki[index])) {
			dataSystem.tenkenData.textKakoTuki[index] = DataManager.toYYYYMM(_dataSystem.tenkenData.itemKensinKongetuHiduke.text);
		}
		if (isNull(_dataSystem.tenkenData.itemKensinKongetuSaidaiDenryoku) == false
				&& (Common.isEmpty(dataSystem.tenkenData.textKakoDemandData[index]) || isZero(dataSystem.tenkenData.textKakoDemandData[index]))) {
			dataSystem.tenkenData.textKakoDemandData[index] = Common
					.getMultiply(_dataSystem.tenkenData.itemKensinKongetuSaidaiDenryoku.text,
							jyouritu, 0);
		}
		
		// These recompute dataSystem's Denryokuryou items in place before the slot is read.
		// getMinusKenshin also trims the readings and strips their commas.
		execDenryokuryou(dataSystem); // 1ヶ月毎の電力量
		execDenryokuryouHeikin(dataSystem); // 1日の平均電力量
		if(dataSystem.tenkenData.flgSuiihyouDenryokuryou == false) {
			if (isNull(dataSystem.tenkenData.itemKensinDenryokuryou) == false
					&& (Common.isEmpty(dataSystem.tenkenData.textKakoSiyouDenryokuData[index]) || isZero(dataSystem.tenkenData.textKakoSiyouDenryokuData[index]))) {
				if(dataSystem.tenkenData.itemCheckboxYusen.text.equals("1")) {
					dataSystem.tenkenData.textKakoSiyouDenryokuData[index] = dataSystem.tenkenData.itemKensinDenryokuryou.text;
				} else {
					dataSystem.tenkenData.textKakoSiyouDenryokuData[index] = dataSystem.tenkenData.itemGenzaiDenryokuryou.text;
				}
			}
		} else {
			if (isNull(dataSystem.tenkenData.itemKensinHeikinDenryokuryou) == false
					&& (Common.isEmpty(dataSystem.tenkenData.textKakoSiyouDenryokuData[index]) || isZero(dataSystem.tenkenData.textKakoSiyouDenryokuData[index]))) {
				if(dataSystem.tenkenData.itemCheckboxYusen.text.equals("1")) {
					dataSystem.tenkenData.textKakoSiyouDenryokuData[index] = dataSystem.tenkenData.itemKensinHeikinDenryokuryou.text;
				} else {
					dataSystem.tenkenData.textKakoSiyouDenryokuData[index] = dataSystem.tenkenData.itemGenzaiHeikinDenryokuryou.text;
				}
			}
		}
		
		return dataSystem;
	}

	public static String toYYYYMM(String str) {
		String strOut = null;

		// Parses from position 0, so text after the day is ignored. Text that fails to parse gives
		// the empty string. Month 3, day 5 comes back with the month as 03.
		DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
		ParsePosition pos = new ParsePosition(0);
		Date date = df.parse(str, pos);
		// エラーの場合はnull
		if (date == null) {
			return "";
		}
		// yyyy年MM月形式に変換
		DateFormat dfOut = new SimpleDateFormat("yyyy年MM月");
		strOut = dfOut.format(date);

		return strOut;
	}

	/**
	 * 夜間率の取り出し
	 * 
	 * @return String
	 */
	public static String getYakanritu(SystemData dataSystem, BaseKeiyaku keiyaku) {
		// Returns a percentage from register differences. If any Sengetu register is empty (0
		// counts as empty), the result is blank. Only registers whose Kongetu text is numeric and
		// not 0 add to the total.
		String ret = "";

		BigDecimal kensin1 = null;
		BigDecimal kensin2 = null;
		BigDecimal kensin3 = null;
		BigDecimal kensin4 = null;

		BigDecimal goukei = new BigDecimal("0");
		// Value 2 uses the Genzai registers; any other value, including blank, uses the Kensin
		// registers.
		if (equals(dataSystem.tenkenData.itemCheckboxYusen, "2")) // 現在指針
		{
			if (isEmpty(dataSystem.tenkenData.itemGenzaiSengetu1)
					|| isEmpty(dataSystem.tenkenData.itemGenzaiSengetu2)
					|| isEmpty(dataSystem.tenkenData.itemGenzaiSengetu3)
					|| isEmpty(dataSystem.tenkenData.itemGenzaiSengetu4)) {
				return ret;
			}
			if (isNumeric(dataSystem.tenkenData.itemGenzaiKongetu1)) {
				kensin1 = new BigDecimal(getText(dataSystem.tenkenData.itemGenzaiKongetu1));
				kensin1 = kensin1.subtract(new BigDecimal(getText(dataSystem.tenkenData.itemGenzaiSengetu1)));
				goukei = goukei.add(kensin1);
			}
			if (isNumeric(dataSystem.tenkenData.itemGenzaiKongetu2)) {
				kensin2 = new BigDecimal(getText(dataSystem.tenkenData.itemGenzaiKongetu2));
				kensin2 = kensin2.subtract(new BigDecimal(
						getText(dataSystem.tenkenData.itemGenzaiSengetu2)));
				goukei = goukei.add(kensin2);
			}
			if (isNumeric(dataSystem.tenkenData.itemGenzaiKongetu3)) {
				kensin3 = new BigDecimal(
						getText(dataSystem.tenkenData.itemGenzaiKongetu3));
				kensin3 = kensin3.subtract(new BigDecimal(
						getText(dataSystem.tenkenData.itemGenzaiSengetu3)));
				goukei = goukei.add(kensin3);
			}
			if (isNumeric(dataSystem.tenkenData.itemGenzaiKongetu4)) {
				kensin4 = new BigDecimal(
						getText(dataSystem.tenkenData.itemGenzaiKongetu4));
				kensin4 = kensin4.subtract(new BigDecimal(
						getText(dataSystem.tenkenData.itemGenzaiSengetu4)));
				goukei = goukei.add(kensin4);
			}
		} else // 点検表示
		{
			if (isEmpty(dataSystem.tenkenData.itemKensinSengetu1)
					|| isEmpty(dataSystem.tenkenData.itemKensinSengetu2)
					|| isEmpty(dataSystem.tenkenData.itemKensinSengetu3)
					|| isEmpty(dataSystem.tenkenData.itemKensinSengetu4)) {
				return ret;
			}
			if (isNumeric(dataSystem.tenkenData.itemKensinKongetu1)) {
				kensin1 = new BigDecimal(
						getText(dataSystem.tenkenData.itemKensinKongetu1));
				kensin1 = kensin1.subtract(new BigDecimal(
						getText(dataSystem.tenkenData.itemKensinSengetu1)));
				goukei = goukei.add(kensin1);
			}
			if (isNumeric(dataSystem.tenkenData.itemKensinKongetu2)) {
				kensin2 = new BigDecimal(
						getText(dataSystem.tenkenData.itemKensinKongetu2));
				kensin2 = kensin2.subtract(new BigDecimal(
						getText(dataSystem.tenkenData.itemKensinSengetu2)));
				goukei = goukei.add(kensin2);
			}
			if (isNumeric(dataSystem.tenkenData.itemKensinKongetu3)) {
				kensin3 = new BigDecimal(
						getText(dataSystem.tenkenData.itemKensinKongetu3));
				kensin3 = kensin3.subtract(new BigDecimal(
						getText(dataSystem.tenkenData.itemKensinSengetu3)));
				goukei = goukei.add(kensin3);
			}
			if (isNumeric(dataSystem.tenkenData.itemKensinKongetu4)) {
				kensin4 = new BigDecimal(
						getText(dataSystem.tenkenData.itemKensinKongetu4));
				kensin4 = kensin4.subtract(new BigDecimal(
						getText(dataSystem.tenkenData.itemKensinSengetu4)));
				goukei = goukei.add(kensin4);
			}
		}

		BigDecimal divide = null;
		BigDecimal multiply = new BigDecimal("100");
		try {
			// Syubetu 2 divides register 4 by the total; syubetu 3 divides registers 2 plus 4 by
			// the total. The quotient is rounded HALF_UP to 2 decimals before the multiply by 100,
			// so 0.256 becomes 0.26 and then 26.00.
			if (keiyaku.getSyubetu() == 2)
			{
				divide = kensin4.divide(goukei, 2, RoundingMode.HALF_UP);
				divide = divide.multiply(multiply);
			} else if (keiyaku.getSyubetu() == 3)
			{
				BigDecimal kyujitu = new BigDecimal("0");
				kyujitu = kensin2.add(kensin4);
				divide = kyujitu.divide(goukei, 2, RoundingMode.HALF_UP);
				divide = divide.multiply(multiply);
			}
		} catch (Exception e) {
		}

		// A zero total, a register left null because its reading was skipped, or any other syubetu
		// leaves divide null and the result blank.
		if (divide != null) {
			ret = divide.toString();
		}
		return ret;
	}

	/**
	 * 推移表の当月データを作りなおし
	 * 
	 * @return SystemData
	 */
	public static SystemData remakeTenkenData(SystemData dataSystem) {
		int i;
		TenkenData tenken2 = dataSystem.tenkenData;
		if (dataSystem.tenkenData.flgSuiihyouKongetuStart) {
			String jyouritu = dataSystem.tenkenData.itemJyouritu.text;
			i = 0;

			// Unlike setKongetuSuiiData, this overwrites slot 0 unconditionally. Its label is
			// tenkenYM in yyyyMM form rather than a formatted month.
			tenken2.textKakoTuki[i] = dataSystem.tenkenYM;
			tenken2.textKakoSiyouDenryokuData[i] = dataSystem.tenkenData.itemKensinDenryokuryou.text;
			tenken2.textKakoDemandData[i] = Common.getMultiply(
					dataSystem.tenkenData.itemKensinKongetuSaidaiDenryoku.text,
					jyouritu, 0);
		}
		dataSystem.tenkenData = tenken2;
		return dataSystem;
	}

	/**
	 * 現在の年月文字列(YYYY_MM)の作成
	 * 
	 * @return String
	 */
	public static String getNowYM() {
		Date d = new Date();
		// Gives the four-digit year, an underscore and the two-digit month.
		return String.format("%tY_%tm", d, d);
	}

	public static String getPath(Context _activity) {
		// openFileOutput writes into this same directory, so File paths built from it reach the
		// files saveText creates.
		String path = _activity.getFilesDir().toString();
		return path;
	}

	/**
	 * FileCopy and FileDelete create this folder's parents before using it.
	 */
	public static String getSDCardPath() {
		String path = Environment.getExternalStorageDirectory().toString()
				+ "/geppou/cyouhyou";
		return path;
	}

	public static SystemData getTenkenYM(SystemData dataSystem) {
		Calendar calendar = Calendar.getInstance();
		// Calendar months start at 0, hence the +1. The month is zero-padded, so the third month
		// gives the suffix 03.
		dataSystem.tenkenYM = String.valueOf(calendar.get(Calendar.YEAR))
				+ String.format("%02d", (calendar.get(Calendar.MONTH) + 1));
		return dataSystem;
	}

	public static String makeYMD() {
		// 現在(YYYY年MM月DD日)を生成
		return Common.makeYMD();
	}

	public static String makeTenkenFileNameYM(SystemData dataSystem,
			Calendar calendar) {
		JigyousyoData item = dataSystem.listJigyousyo
				.get(dataSystem.positionJigyousyo);
		// The date part comes from Common.makeYMD2 for the given calendar, unlike
		// makeTenkenFileName, which uses tenkenYM.
		String TenkenFileName = item.getTextTitle() + "_"
				+ item.getTextSubTitle() + "_" + Common.makeYMD2(calendar)
				+ ".dat";

		return TenkenFileName;
	}
	public static String makeTenkenFileNameAsterisk(SystemData dataSystem) {
		JigyousyoData item = dataSystem.listJigyousyo
				.get(dataSystem.positionJigyousyo);
		// Only the * stays unescaped. Each ( ) { } [ ] and - in the title or subtitle gets a
		// backslash before FileSearch.listFiles receives the pattern.
		String TenkenFileName = item.getTextTitle() + "_"
				+ item.getTextSubTitle() + "_" + "*" + ".dat";
		TenkenFileName = TenkenFileName.replace("(", "\\(");
		TenkenFileName = TenkenFileName.replace(")", "\\)");
		TenkenFileName = TenkenFileName.replace("{", "\\{");
		TenkenFileName = TenkenFileName.replace("}", "\\}");
		TenkenFileName = TenkenFileName.replace("[", "\\[");
		TenkenFileName = TenkenFileName.replace("]", "\\]");
		TenkenFileName = TenkenFileName.replace("-", "\\-");

		return TenkenFileName;
	}
	
	public static String makeTenkenImageFileNameAsterisk(SystemData dataSystem) {
		JigyousyoData item = dataSystem.listJigyousyo
				.get(dataSystem.positionJigyousyo);
		// Same escaping as makeTenkenFileNameAsterisk, but for the entry's .png files.
		String TenkenFileName = item.getTextTitle() + "_"
				+ item.getTextSubTitle() + "_" + "*" + ".png";
		TenkenFileName = TenkenFileName.replace("(", "\\(");
		TenkenFileName = TenkenFileName.replace(")", "\\)");
		TenkenFileName = TenkenFileName.replace("{", "\\{");
		TenkenFileName = TenkenFileName.replace("}", "\\}");
		TenkenFileName = TenkenFileName.replace("[", "\\[");
		TenkenFileName = TenkenFileName.replace("]", "\\]");
		TenkenFileName = TenkenFileName.replace("-", "\\-");

		return TenkenFileName;
	}
	public static String makeTenkenFileNameSameMonthLastYear(
			SystemData dataSystem) {
		String TenkenFileName = "";
		if (dataSystem.tenkenFileName != null) {
			String prefix = Common.getPreffix(dataSystem.tenkenFileName);
			// Reads param[2] as yyyyMM, so the prefix must split into at least three underscore
			// parts and the title must contain no underscore.
			String[] param = prefix.split("_");
			if (param.length > 0) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
				String thisMonth = param[2];
				Calendar calendar = Calendar.getInstance();
				// The 1-based month is passed where Calendar expects a 0-based one, which lands
				// one month late; the extra -1 month below brings it back. A name ending 03 sets
				// the fourth month, then minus one year and one month gives month 03 of the year
				// before.
				calendar.set(Integer.valueOf(thisMonth.substring(0, 4)), Integer.valueOf(thisMonth.substring(4, 6)), 1);
				calendar.add(Calendar.YEAR ,-1);
				calendar.add(Calendar.MONTH ,-1);	
				String sameMonthLastYear = sdf.format(calendar.getTime());
	
				JigyousyoData item = dataSystem.listJigyousyo
						.get(dataSystem.positionJigyousyo);
				TenkenFileName = item.getTextTitle() + "_"
						+ item.getTextSubTitle() + "_" + sameMonthLastYear
						+ ".dat";
			}
		}
		return TenkenFileName;

	}

	/**
	 * Record file for the month held in tenkenYM, in the form title_subtitle_yyyyMM.dat.
	 */
	public static String makeTenkenFileName(SystemData dataSystem) {
		JigyousyoData item = dataSystem.listJigyousyo
				.get(dataSystem.positionJigyousyo);
		String TenkenFileName = item.getTextTitle() + "_"
				+ item.getTextSubTitle() + "_" + dataSystem.tenkenYM + ".dat";
		return TenkenFileName;
	}

	public static String makeTenkenImageFileName(Context aContext, SystemData dataSystem) {
		JigyousyoData item = dataSystem.listJigyousyo
				.get(dataSystem.positionJigyousyo);
		String TenkenFileName = item.getTextTitle() + "_"
				+ item.getTextSubTitle() + "_";
		
		String path = getPath(aContext);
		String serchFileName = makeTenkenImageFileNameAsterisk(dataSystem);

		FileSearch fs = new FileSearch();
		// Takes the next image number from the first file in TenkenDataComparator order. A first
		// file ending _00007.png gives _00008.png. No images, or a non-numeric suffix, gives
		// _00000.png.
		File files[] = fs.listFiles(path, serchFileName);
		Arrays.sort(files, new TenkenDataComparator());
		
		String result = "";
		if(files == null || files.length == 0) {
			result = TenkenFileName + "00000.png";
		} else {
			// Cuts out the part between the title_subtitle_ prefix and the four-character .png
			// suffix.
			String str = files[0].getName().substring(TenkenFileName.length(), files[0].getName().length() - 4);
			Integer num = 0;
			if (DataManager.isNumeric(str)) {
				num = Integer.valueOf(str)+1;
			}
			result = TenkenFileName + String.format("%1$05d", num) + ".png";
		}
		return result;
	}
	public static String makeLastYearTenkenFileName(SystemData dataSystem) {
		JigyousyoData item = dataSystem.listJigyousyo
				.get(dataSystem.positionJigyousyo);						
		
		// Same prefix, for the year before tenkenYM.
		String TenkenFileName = item.getTextTitle() + "_"
				+ item.getTextSubTitle() + "_" + toLastYYYYMM(dataSystem.tenkenYM) 
				+ ".dat";

		return TenkenFileName;
	}	
	public static String toLastYYYYMM(String str) {
		//yyyyMM形式で受け取る
		String strOut = null;

		// Expects yyyyMM text. If parsing fails the date is null and setTime throws.
		DateFormat df = new SimpleDateFormat("yyyyMM");
		ParsePosition pos = new ParsePosition(0);
		Date date = df.parse(str, pos);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.YEAR, -1);
		date = calendar.getTime();
		
		// 1年前をyyyyMM形式に変換
		DateFormat dfOut = new SimpleDateFormat("yyyyMM");
		strOut = dfOut.format(date);

		return strOut;
	}
	public static String makeTenkenFileNameforSerch(SystemData dataSystem) {
		JigyousyoData item = dataSystem.listJigyousyo
				.get(dataSystem.positionJigyousyo);
		// Same pattern as makeTenkenFileNameAsterisk, without escaping.
		String TenkenFileName = item.getTextTitle() + "_"
				+ item.getTextSubTitle() + "_" + "*" + ".dat";
		return TenkenFileName;
	}

	/**
	 * 天候ファイル読み込み
	 * 
	 * @return ArrayList<TenkouData>
	 */
	public static ArrayList<TenkouData> readTenkou(Context aContext) {
		// Unlike the other readers, this runs without sDataLock. It returns null rather than an
		// empty list for a missing, blank or null file, and lets JSON parse errors reach the
		// caller.
		ArrayList<TenkouData> retList = null;
		Type listOfJigyoujyouData = new TypeToken<List<TenkouData>>() {
		}.getType();
		Gson gson = new Gson();
		List<TenkouData> TenkouData;
		String data;
		try {
			data = loadText(aContext, FileNameTenkou);
			if (data == null || data.equals("null") || data.equals("")) {
				//read error
				deleteFile(aContext, FileNameTenkou);
				return retList;
			}
			TenkouData = Collections.synchronizedList((List<TenkouData>) gson.fromJson(
					data, listOfJigyoujyouData));

		} catch (IOException e1) {
			e1.printStackTrace();
			return retList;
		}

		retList = new ArrayList<TenkouData>();
		for (TenkouData jigyoujyouData : TenkouData) {
			retList.add(jigyoujyouData);
		}

		return retList;
	}

	/**
	 * 天候ファイル書き込み
	 */
	public static void writeTenkou(Context aContext, List<TenkouData> list) {
		try {
			synchronized (sDataLock) {
				Gson gson = new Gson();

				String stringJson = gson.toJson(list, ArrayList.class);
				saveText(aContext, stringJson, FileNameTenkou);
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file [writeTenkou]");
		}
	}

	public static void writeTenkenKasyo(Context aContext,
			List<TenkenKasyoData> list, int noData) {
		try {
			synchronized (sDataLock) {
				Gson gson = new Gson();						
				// Writes the shared TenkenKasyo.json, not the per-entry file used by
				// writeTenkenKasyo(Context, SystemData); noData is not read.
				String stringJson = gson.toJson(list, ArrayList.class);
				saveText(aContext, stringJson, FileNameTenkenKasyo);
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file [writeTenkou]");
		}
	}
		
	/**
	 * 点検記号読み込み
	 */
	public static ArrayList<TenkenKigouData> readTenkenKigou(Context aContext, SystemData dataSystem) {
		// A missing or null file returns null, which lets setTenkenKigouListData substitute its
		// built-in symbols. A parse error returns the list already on dataSystem.
		ArrayList<TenkenKigouData> retList = new ArrayList<TenkenKigouData>();
		try {
			synchronized (sDataLock) {
				Type listOfTenkouData = new TypeToken<List<TenkenKigouData>>() {
				}.getType();
				Gson gson = new Gson();
				String data;
				List<TenkenKigouData> tenkenKigou;
				try {
					data = loadText(aContext, FileNameTenkenKigou);
					if (data.equals("null")) {
						deleteFile(aContext, FileNameTenkenKigou);
						return null;
					}
					tenkenKigou = Collections
							.synchronizedList((List<TenkenKigouData>) gson
									.fromJson(data, listOfTenkouData));
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}

				for (TenkenKigouData jigyoujyouData : tenkenKigou) {
					retList.add(jigyoujyouData);
				}
				dataSystem.listTenkenKigou = retList;
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to read to file [readTenkenKigou]");
		}
		return dataSystem.listTenkenKigou;
	}


	/**
	 * 点検記号書き込み
	 */
	public static void writeTenkenKigou(Context aContext,
			List<TenkenKigouData> list) {
		
		try {
			synchronized (sDataLock) {
				Gson gson = new Gson();

				String stringJson = gson.toJson(list, ArrayList.class);
				saveText(aContext, stringJson, FileNameTenkenKigou);
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file [writeTenkenKigou]");
		}
	}
				
	/**
	 * 定型文読み込み
	 */
	public static ArrayList<TeikeibunData> readTenkenTeikeibun(Context aContext,
			SystemData dataSystem) {
		try {
			synchronized (sDataLock) {
				ArrayList<TeikeibunData> retList = new ArrayList<TeikeibunData>();
				Type listOfTenkouData = new TypeToken<List<TeikeibunData>>() {
				}.getType();
				Gson gson = new Gson();
				String data;
				List<TeikeibunData> teikeibun;
				try {
					// Only a successful read replaces dataSystem.listTenkenTeikeibun. A missing or
					// null file returns null, and a parse error returns the existing list.
					data = loadText(aContext, FileNameTenkenTeikeibun);
					if (data.equals("null")) {
						deleteFile(aContext, FileNameTenkenTeikeibun);
						return null;
					}
					teikeibun = Collections
							.synchronizedList((List<TeikeibunData>) gson
									.fromJson(data, listOfTenkouData));
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}

				for (TeikeibunData jigyoujyouData : teikeibun) {
					retList.add(jigyoujyouData);
				}
				dataSystem.listTenkenTeikeibun = retList;
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to read to file [readTenkenTeikeibun]");
		}
		return dataSystem.listTenkenTeikeibun;
	}

	/**
	 * 定型文書き込み
	 */
	public static void writeTenkenTeikeibun(Context aContext,
			List<TeikeibunData> list) {
		try {
			synchronized (sDataLock) {
				Gson gson = new Gson();

				String stringJson = gson.toJson(list, ArrayList.class);
				saveText(aContext, stringJson, FileNameTenkenTeikeibun);
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file [writeTenkenTeikeibun]");
		}
	}

	/**
	 * 点検者読み込み
	 */
	public static TenkensyaData readTenkensya(Context aContext, SystemData dataSystem) {
		TenkensyaData tenkensyaData;
		try {
			synchronized (sDataLock) {
				Gson gson = new Gson();
				String data;
				try {
					data = loadText(aContext, FileNameTenkensya);
					if (data.equals("null")) {
						deleteFile(aContext, FileNameTenkensya);
						// A missing or null file gives a blank TenkensyaData that is returned but
						// not stored on dataSystem.
						return new TenkensyaData("", 0, 0, 0);
					}
					tenkensyaData = gson.fromJson(data, TenkensyaData.class);
				} catch (IOException e) {
					e.printStackTrace();
					return new TenkensyaData("", 0, 0, 0);
				}
				dataSystem.tenkensyaData = tenkensyaData;
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to read to file [readTenkensya]");
		}
		return dataSystem.tenkensyaData;

	}


	/**
	 * 点検者書き込み
	 */
	public static void writeTenkensya(Context aContext, TenkensyaData list) {
		try {
			synchronized (sDataLock) {
				Gson gson = new Gson();
				String stringJson = gson.toJson(list, TenkensyaData.class);
				saveText(aContext, stringJson, FileNameTenkensya);
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file [writeTenkensya]");
		}
	}

	public static SystemData readSettei(Context aContext, SystemData dataSystem) {
		try {
			synchronized (sDataLock) {

				SdLog.i("readSettei");
				SetteiData setteiData = new SetteiData("");
				Gson gson = new Gson();
				String data;
				try {
					data = loadText(aContext, FileNameSettei);
					SdLog2.i("data:" + data);
					// Null content deletes the file and returns null, so callers must handle a
					// null SystemData. A missing file returns dataSystem with its old settei.
					if (data.equals("null")) {
						// read error
						deleteFile(aContext, FileNameSettei);
						return null;
					}
					setteiData = gson.fromJson(data, SetteiData.class);
					// Defaults apply only where the stored value is missing: textKensinKeta 3,
					// textPrintKigouSize 20 and screenOffTimeout 15. A settings file lacking a
					// field still yields a usable value.
					if (setteiData == null) {
						SdLog2.i("setteiData==null:" + data);
						setteiData = new SetteiData("");
						setteiData.textKensinKeta = "3";
						setteiData.textPrintKigouSize = "20";
					}
					if (Common.isEmpty(setteiData.textKensinKeta)) {
						SdLog2.i("setteiData.textKensinKeta == null:" + data);
						setteiData.textKensinKeta = "3";
					}
					if (Common.isEmpty(setteiData.textPrintKigouSize)) {
						SdLog2.i("setteiData.textPrintKigouSize == null:" + data);
						setteiData.textPrintKigouSize = "20";
					}
					if(setteiData.screenOffTimeout == null ) {
						SdLog2.i("setteiData.screenOffTimeout == null:" + data);
						setteiData.screenOffTimeout = 15;
					}
				} catch (IOException e) {
					// This object is discarded; the return leaves dataSystem.settei as it was.
					setteiData.textKensinKeta = "3";
					e.printStackTrace();
					return dataSystem;
				}
				dataSystem.settei = setteiData;
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file [readSettei]");
		}
		return dataSystem;
	}
	
	public static void writeSettei(Context aContext, SetteiData data) {
		try {
			synchronized (sDataLock) {
				Gson gson = new Gson();
				String stringJson = gson.toJson(data, SetteiData.class);
				saveText(aContext, stringJson, FileNameSettei);
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file [readSettei]");
		}
	}
	
	public static SystemData readWareki(Context aContext, SystemData dataSystem) {
		try {
			synchronized (sDataLock) {
				SdLog.i("readWareki");
				WarekiData warekiData = new WarekiData();
				
				Gson gson = new Gson();
				String data;
				try {
					data = loadText(aContext, FileNameWareki);
					SdLog2.i("data:" + data);
					// As in readSettei, null content returns null and a missing file keeps the old
					// wareki. A parsed null is stored as it is.
					if (data.equals("null")) {
						// read error
						deleteFile(aContext, FileNameWareki);
						return null;
					}
					warekiData = gson.fromJson(data, WarekiData.class);
				} catch (IOException e) {
					e.printStackTrace();
					return dataSystem;
				}
				dataSystem.wareki= warekiData;
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file [readSettei]");
		}
		return dataSystem;
	}
	
	public static void writeWareki(Context aContext, WarekiData data) {
		try {
			synchronized (sDataLock) {
				Gson gson = new Gson();
				String stringJson = gson.toJson(data, WarekiData.class);
				saveText(aContext, stringJson, FileNameWareki);
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file [readSettei]");
		}
	}

	public static void saveText(Context aContext, String string, String FileName) {
		try {
			// MODE_PRIVATE replaces any existing file. The bytes use the platform default charset,
			// which matches the default-charset reader in loadText. Errors are printed, not
			// thrown, so callers cannot tell that a save failed.
			OutputStream outputtest = aContext.openFileOutput(FileName,
					Context.MODE_PRIVATE);

			outputtest.write(string.getBytes());
			outputtest.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void copyFile(Context _activity, String fromFileName,
			String toFileName) {

		// The same prefix leaves nothing to move.
		if (fromFileName.equals(toFileName)) {
			return;
		}

		String[] listFile = _activity.fileList();
		for (String file : listFile) {
			// Takes every private file named fromFileName_..., which covers both the .dat records
			// and the _TenkenKasyo.json file.
			if(file.startsWith(fromFileName + "_")) {
			} else {
				continue;
			}
			
			String[] fromFileNameArry = file.split("_");
			String[] toFileNameArry = toFileName.split("_");
			// Only names that split into exactly three underscore parts are moved, so a title or
			// subtitle containing an underscore leaves the file in place.
			if(fromFileNameArry.length != 3) {
				continue;
			}
			// A target that does not split into two parts keeps only its first part plus an empty
			// subtitle, so C_D_E produces names like C__X.dat.
			if(toFileNameArry.length != 2) {
				 String[] toFileNameArry2 = new String[2];
				 toFileNameArry2[0] = new String(toFileNameArry[0]);
				 toFileNameArry2[1] = new String("");
				 toFileNameArry = toFileNameArry2;
			}
				
			// Keeps the source's third part: moving A_B_X.dat to C_D gives C_D_X.dat.
			String toName = toFileNameArry[0] + "_" + toFileNameArry[1] + "_" + fromFileNameArry[2] ;
				
			try {
				copy(_activity, file, toName);
				// The source is deleted only when the copy has the same length, which serves as
				// the check that the copy completed.
				if (_activity.getFileStreamPath(toName).length() == _activity.getFileStreamPath(file).length()) {
					deleteFile(_activity, file);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static void copy(Context _activity, String file, String newFileName) {

		FileInputStream input = null;
		OutputStream output = null;
		try {
			input = _activity.openFileInput(file);
			output = _activity.openFileOutput(newFileName,
					Context.MODE_PRIVATE);

			// Copies in 4096-byte chunks until read returns -1.
			final byte[] buff = new byte[4096];
			int size = 0;
			while ((size = input.read(buff)) >= 0) {
				output.write(buff, 0, size);
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				input.close();
				output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return;
	}

	public static String loadText(Context aContext, String FileName)
			throws IOException {

		// A missing file throws FileNotFoundException, which every caller handles in its
		// IOException branch.
		FileInputStream input = aContext.openFileInput(FileName);

		BufferedReader reader = new BufferedReader(new InputStreamReader(input));
		StringBuffer strBuffer = new StringBuffer();
		String line = null;

		// Lines are rejoined with \r\n whatever the file used, and the final \r\n is cut. A file
		// holding a\nb\n reads as a\r\nb, and a file holding one empty line reads as the empty
		// string.
		while ((line = reader.readLine()) != null) {
			strBuffer.append(line + "\r\n");
		}

		reader.close();
		String str;
		if (strBuffer.length() == 0) {
			str = "";
		}
		else {
			str = new String(strBuffer);
			if (2 < strBuffer.length()) {
				// 末尾の改行を除く
				str = str.substring(0, strBuffer.length() - 2);
			} else {
				str = "";
			}
		}

		return str;
	}
	public static void deleteAllTenkenFile(Context aContext, SystemData dataSystem) {
		String path = getPath(aContext);

		// Deletes every .dat record of the selected entry, found through the escaped wildcard
		// name.
		String serchFileName = makeTenkenFileNameAsterisk(dataSystem);

		FileSearch fs = new FileSearch();
		File files[] = fs.listFiles(path, serchFileName);

		Arrays.sort(files, new TenkenDataComparator());
		
		for (File file : files) {
			try {
				deleteFile(aContext, file.getName());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	public static void deleteFile(Context aContext, String FileName) throws IOException {
		try {
			synchronized (sDataLock) {
				// Context.deleteFile works in the private files directory. Errors are logged and
				// not rethrown.
				aContext.deleteFile(FileName);
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to delete file [deleteFile]");
		}
	}
	
	private static void deleteFile(String FileName) throws IOException {
		try {
			synchronized (sDataLock) {
				// Path-based variant for files outside the private directory. FileCopy(String,
				// String) uses it to clear the destination.
				File file = new File(FileName);
				file.delete();
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to delete file [deleteFile]");
		}
	}

	public static void backupFreeFormatFile(Context aContext, String filePath, String fileName, String CyouhyouFreeFormatFlag) {
		try {			
			// Copies only when the flag is set and is not 0, replacing the private copy with
			// filePath/fileName.
			if(Common.isEmpty(CyouhyouFreeFormatFlag) || CyouhyouFreeFormatFlag.equals("0")) {
				return;
			}
			File filePathNameFrom = new File(filePath + "/" + fileName);
			File filePathNameTo = new File(getPath(aContext) + "/" + fileName);
			FileUtils.copyFile(filePathNameFrom, filePathNameTo);
		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file[writeTenken]");
		}
	}

	public static void backupFreeFormatFile(Context aContext, String filePath, String fileName) {
		// Always passes the flag 1, so this overload always copies.
		backupFreeFormatFile(aContext, filePath, fileName, "1");
	}
	
	public static SystemData execDenryokuryou(SystemData data) {
		// 現在指針 - 前回現在指針
		String jouritu = data.tenkenData.itemJyouritu.text;

		// Each register's Denryokuryou is (Kongetu minus Sengetu) times the Jyouritu text, to 2
		// decimals, with rollover handled by getMinusKenshin. When register 1 has GenzaiKoukanAto1
		// or KensinKoukanMae1 set, all eight registers use (Kongetu minus KoukanAto) plus
		// (KoukanMae minus Sengetu). For example, Sengetu 900, KoukanMae 1000, KoukanAto 10 and
		// Kongetu 60 give 50 + 100 = 150 before the multiply.
		if(isEmpty(data.tenkenData.itemGenzaiKoukanAto1)
				&& isEmpty(data.tenkenData.itemKensinKoukanMae1)
				) {
			// 通常
			data.tenkenData.itemGenzaiDenryokuryou1.text = Common
					.getMultiply(getMinusKenshin(data.tenkenData.itemGenzaiKongetu1,
							data.tenkenData.itemGenzaiSengetu1), jouritu, 2);
			data.tenkenData.itemGenzaiDenryokuryou2.text = Common
					.getMultiply(getMinusKenshin(data.tenkenData.itemGenzaiKongetu2,
							data.tenkenData.itemGenzaiSengetu2), jouritu, 2);
			data.tenkenData.itemGenzaiDenryokuryou3.text = Common
					.getMultiply(getMinusKenshin(data.tenkenData.itemGenzaiKongetu3,
							data.tenkenData.itemGenzaiSengetu3), jouritu, 2);
			data.tenkenData.itemGenzaiDenryokuryou4.text = Common
					.getMultiply(getMinusKenshin(data.tenkenData.itemGenzaiKongetu4,
							data.tenkenData.itemGenzaiSengetu4), jouritu, 2);

			// 点検表示 - 点検表示 
			data.tenkenData.itemKensinDenryokuryou1.text = Common
					.getMultiply(getMinusKenshin(data.tenkenData.itemKensinKongetu1,
							data.tenkenData.itemKensinSengetu1), jouritu, 2);
			data.tenkenData.itemKensinDenryokuryou2.text = Common
					.getMultiply(getMinusKenshin(data.tenkenData.itemKensinKongetu2,
							data.tenkenData.itemKensinSengetu2), jouritu, 2);
			data.tenkenData.itemKensinDenryokuryou3.text = Common
					.getMultiply(getMinusKenshin(data.tenkenData.itemKensinKongetu3,
							data.tenkenData.itemKensinSengetu3), jouritu, 2);
			data.tenkenData.itemKensinDenryokuryou4.text = Common
					.getMultiply(getMinusKenshin(data.tenkenData.itemKensinKongetu4,
							data.tenkenData.itemKensinSengetu4), jouritu, 2);
		}
		else
		{
			// 取替機器
			data.tenkenData.itemGenzaiDenryokuryou1.text = Common
					.getMultiply(
							Common.getPlus(
							getMinusKenshin(data.tenkenData.itemGenzaiKongetu1,
									data.tenkenData.itemGenzaiKoukanAto1),
							getMinusKenshin(data.tenkenData.itemGenzaiKoukanMae1,
									data.tenkenData.itemGenzaiSengetu1)
							), jouritu, 2);
			data.tenkenData.itemGenzaiDenryokuryou2.text = Common
					.getMultiply(
							Common.getPlus(
								getMinusKenshin(data.tenkenData.itemGenzaiKongetu2,
										data.tenkenData.itemGenzaiKoukanAto2),
								getMinusKenshin(data.tenkenData.itemGenzaiKoukanMae2,
										data.tenkenData.itemGenzaiSengetu2)
							), jouritu, 2);
			data.tenkenData.itemGenzaiDenryokuryou3.text = Common
					.getMultiply(
							Common.getPlus(
							getMinusKenshin(data.tenkenData.itemGenzaiKongetu3,
									data.tenkenData.itemGenzaiKoukanAto3),
							getMinusKenshin(data.tenkenData.itemGenzaiKoukanMae3,
									data.tenkenData.itemGenzaiSengetu3)
							), jouritu, 2);
			data.tenkenData.itemGenzaiDenryokuryou4.text = Common
					.getMultiply(
							Common.getPlus(
							getMinusKenshin(data.tenkenData.itemGenzaiKongetu4,
									data.tenkenData.itemGenzaiKoukanAto4),
							getMinusKenshin(data.tenkenData.itemGenzaiKoukanMae4,
									data.tenkenData.itemGenzaiSengetu4)
							), jouritu, 2);

			// 点検表示 - 点検表示 - 前回点検表示
			data.tenkenData.itemKensinDenryokuryou1.text = Common
					.getMultiply(
							Common.getPlus(
							getMinusKenshin(data.tenkenData.itemKensinKongetu1,
									data.tenkenData.itemKensinKoukanAto1),
							getMinusKenshin(data.tenkenData.itemKensinKoukanMae1,
									data.tenkenData.itemKensinSengetu1)
							), jouritu, 2);
			data.tenkenData.itemKensinDenryokuryou2.text = Common
					.getMultiply(
							Common.getPlus(
							getMinusKenshin(data.tenkenData.itemKensinKongetu2,
									data.tenkenData.itemKensinKoukanAto2),
							getMinusKenshin(data.tenkenData.itemKensinKoukanMae2,
									data.tenkenData.itemKensinSengetu2)
							), jouritu, 2);
			data.tenkenData.itemKensinDenryokuryou3.text = Common
					.getMultiply(
							Common.getPlus(
							getMinusKenshin(data.tenkenData.itemKensinKongetu3,
									data.tenkenData.itemKensinKoukanAto3),
							getMinusKenshin(data.tenkenData.itemKensinKoukanMae3,
									data.tenkenData.itemKensinSengetu3)
							), jouritu, 2);
			data.tenkenData.itemKensinDenryokuryou4.text = Common
					.getMultiply(
							Common.getPlus(
							getMinusKenshin(data.tenkenData.itemKensinKongetu4,
									data.tenkenData.itemKensinKoukanAto4),
							getMinusKenshin(data.tenkenData.itemKensinKoukanMae4,
									data.tenkenData.itemKensinSengetu4)
							), jouritu, 2);
		}

		// Each register is rescaled to the digit count in settei, and then the four are summed.
		// Keta needs numeric text, because new BigDecimal throws on anything else.
		data.tenkenData.itemGenzaiDenryokuryou1.text = Keta(data.tenkenData.itemGenzaiDenryokuryou1.text, data);
		data.tenkenData.itemGenzaiDenryokuryou2.text = Keta(data.tenkenData.itemGenzaiDenryokuryou2.text, data);
		data.tenkenData.itemGenzaiDenryokuryou3.text = Keta(data.tenkenData.itemGenzaiDenryokuryou3.text, data);
		data.tenkenData.itemGenzaiDenryokuryou4.text = Keta(data.tenkenData.itemGenzaiDenryokuryou4.text, data);

		data.tenkenData.itemKensinDenryokuryou1.text = Keta(data.tenkenData.itemKensinDenryokuryou1.text, data);
		data.tenkenData.itemKensinDenryokuryou2.text = Keta(data.tenkenData.itemKensinDenryokuryou2.text, data);
		data.tenkenData.itemKensinDenryokuryou3.text = Keta(data.tenkenData.itemKensinDenryokuryou3.text, data);
		data.tenkenData.itemKensinDenryokuryou4.text = Keta(data.tenkenData.itemKensinDenryokuryou4.text, data);

		data.tenkenData.itemGenzaiDenryokuryou.text = Common.getPlus(data.tenkenData.itemGenzaiDenryokuryou1.text
				,data.tenkenData.itemGenzaiDenryokuryou2.text, data.tenkenData.itemGenzaiDenryokuryou3.text, data.tenkenData.itemGenzaiDenryokuryou4.text);
		data.tenkenData.itemKensinDenryokuryou.text = Common.getPlus(data.tenkenData.itemKensinDenryokuryou1.text
				,data.tenkenData.itemKensinDenryokuryou2.text, data.tenkenData.itemKensinDenryokuryou3.text, data.tenkenData.itemKensinDenryokuryou4.text);
		
		return data;
	}
	
	public static SystemData execDenryokuryouHeikin(SystemData dataSystem) {
		// Day counts come from Common.getNissu between the Kongetu and Sengetu dates of each set.
		Item genzaiNissuu = new Item(
				Common.getNissu(dataSystem.tenkenData.itemGenzaiKongetuHiduke.text, dataSystem.tenkenData.itemGenzaiSengetuHiduke.text),
				dataSystem.tenkenData.itemGenzaiKongetuHiduke.color,
				dataSystem.tenkenData.itemGenzaiKongetuHiduke.style,
				dataSystem.tenkenData.itemGenzaiKongetuHiduke.bgcolor);
		Item kensinNissuu = new Item(
				Common.getNissu(dataSystem.tenkenData.itemKensinKongetuHiduke.text, dataSystem.tenkenData.itemKensinSengetuHiduke.text),
				dataSystem.tenkenData.itemKensinSengetuHiduke.color,
				dataSystem.tenkenData.itemKensinSengetuHiduke.style,
				dataSystem.tenkenData.itemKensinSengetuHiduke.bgcolor);
		
		// 実使用電力量 / (実使用日数)
		dataSystem.tenkenData.itemGenzaiHeikinDenryokuryou = new Item(
				Common.formatInteger(Common.getDivide(dataSystem.tenkenData.itemGenzaiDenryokuryou.text, genzaiNissuu.text, 2)),
				dataSystem.tenkenData.itemGenzaiDenryokuryou.color,
				dataSystem.tenkenData.itemGenzaiDenryokuryou.style,
				dataSystem.tenkenData.itemGenzaiDenryokuryou.bgcolor);
		dataSystem.tenkenData.itemKensinHeikinDenryokuryou = new Item(
				Common.formatInteger(Common.getDivide(dataSystem.tenkenData.itemKensinDenryokuryou.text, kensinNissuu.text, 2)),
				dataSystem.tenkenData.itemKensinDenryokuryou.color,
				dataSystem.tenkenData.itemKensinDenryokuryou.style,
				dataSystem.tenkenData.itemKensinDenryokuryou.bgcolor);
				
		return dataSystem;
	}
	
	private static String Keta(String val, SystemData data) {
		
		// An empty textKensinKeta is rewritten to 3 in the settei object itself, while a null one
		// gives 0 decimals. With 3 digits, 12.3456 becomes 12.346 (HALF_UP).
		int keta = 0;
		if(data.settei.textKensinKeta != null) {
			if(data.settei.textKensinKeta.equals("")) {
				data.settei.textKensinKeta = "3";
			}
			keta = Integer.valueOf(data.settei.textKensinKeta);
		}
		return new BigDecimal(val).setScale(keta, BigDecimal.ROUND_HALF_UP).toString();
	}
	
	public static boolean checkBillingGeppou(Context aContext) {
		boolean retValue = false;
		// デバッガが接続されている場合
		if(Debug.isDebuggerConnected()) {
			retValue = true;
		} else {
			retValue = MainActivity.mIsBilling; 
		}
		return retValue;
	}
	
	public static boolean checkBillingGraph(Context aContext) {
		boolean retValue = false;
		// デバッガが接続されている場合
		if(Debug.isDebuggerConnected()) {
			retValue = true;
		} else {
			// Billing.dat is read as &-separated key=value fields. Field 4 must carry
			// purchase_geppou_graph and field 7 the value 0. Fewer than eight fields, or a field
			// without =, makes the indexing throw.
			String data = jp.obvibex.Billing.Common.readText(aContext, "Billing.dat");
			SdLog.i("checkBillingGraph data: " + data);
		    if (data != null) {
		        String[] array = data.split("&");
		        String[] s = array[4].split("=");
		        String[] s1 = array[7].split("=");
		        
				if(array != null && "purchase_geppou_graph".equals(s[1])) {	// グラフ表示の購入を判定
					if("0".equals(s1[1])) {
						// purchased (購入済み)ならtrue
						retValue = true;
					}
				}
		    }
		}
		return retValue;
	}
		
	public static void FileCopy(Context aContext, String FileName, int resId) {
		
		Common.mkDirSDCard(aContext, "");
		Common.mkDirSDCard(aContext, "geppou");
		Common.mkDirSDCard(aContext, "geppou/cyouhyou");
		
		File file = new File(getSDCardPath()  + "/" + FileName);
		// Copies the raw resource only when no file of that name exists, so an existing copy on
		// external storage is kept. Copy errors are ignored.
		if(file.exists() == false) {
			
			File file2 = new File(getSDCardPath()  + "/" + FileName);
					   	
		    InputStream in = null;
		    FileOutputStream out = null;
		
		    try {
		      in = aContext.getResources().openRawResource(resId);
		      out = new FileOutputStream(file2);
		
		      final byte[] buff = new byte[4096];
		      int size = 0;
		      while ((size = in.read(buff)) >= 0) {
		        out.write(buff, 0, size);
		      }
		      out.flush();
		      out.close();
		      in.close();
		    } catch (Exception e) {
		    } finally {
		      try {
		        if (out != null) {
		          out.close();
		        }
		        if (in != null) {
		          in.close();
		        }
		      } catch (Exception e) {
		      }
		    }		
		}
	}

	public static void FileDelete(Context aContext, String FileName) {
		
		// Creates the same folders FileCopy does before deleting. A missing file is simply not
		// deleted.
		Common.mkDirSDCard(aContext, "");
		Common.mkDirSDCard(aContext, "geppou");
		Common.mkDirSDCard(aContext, "geppou/cyouhyou");
		
		File file = new File(getSDCardPath()  + "/" + FileName);
		file.delete();
	}
	
    public static void FileCopy(String filePath1, String filePath2) throws IOException {
    	// Deletes the destination first, then transfers the whole source through file channels. An
    	// I/O error during the transfer is printed and rethrown after both channels are closed.
    	deleteFile(filePath2);
    	
    	FileChannel srcChannel = new FileInputStream(filePath1).getChannel();  
        FileChannel destChannel = null;
        try {
        	destChannel = new FileOutputStream(filePath2).getChannel();
    		srcChannel.transferTo(0, srcChannel.size(), destChannel);  
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
	        srcChannel.close();
	        if (destChannel != null) {
	        	destChannel.close();
	        }
		}
    }
    
    public static ArrayList<DenryokugaisyaData> readDenryokugaisya(Context aContext,
    		SystemData dataSystem) {
    	// A missing or null file returns null; getDenryokugaisyaListData then replaces it with its
    	// built-in list.
    	ArrayList<DenryokugaisyaData> retList = new ArrayList<DenryokugaisyaData>();
    	try {
    		synchronized (sDataLock) {
    			Type listOfJigyoujyouData = new TypeToken<List<DenryokugaisyaData>>() {
    			}.getType();
    			Gson gson = new Gson();
    			String data;
    			List<DenryokugaisyaData> denKaisya;
    			try {
    				data = loadText(aContext, FileNameDenryokugaisya);
    				if (data.equals("null")) {
    					deleteFile(aContext, FileNameDenryokugaisya);
    					return null;
    				}
    				denKaisya = Collections
    						.synchronizedList((List<DenryokugaisyaData>) gson
    								.fromJson(data, listOfJigyoujyouData));
    			} catch (IOException e) {
    				e.printStackTrace();
    				return null;
    			}
    			for (DenryokugaisyaData kaisya : denKaisya) {
    				retList.add(kaisya);
    			}
    			dataSystem.listDenryokugaisyaData = retList;
    		}
    	} catch (Exception e) {
    		Log.e(TAG, "Unable to read to file [readDenryokugaisya]");
    	}
    	return dataSystem.listDenryokugaisyaData;
    }
    
    public static DenryokugaisyaData getDenryokuGaisya(SystemData dataSystem) {
    	DenryokugaisyaData ret = null;
    	// Matches the name stored on the selected Jigyousyo entry. With no match the first entry
    	// is used, so the list must not be empty.
    	for (DenryokugaisyaData gaisya : dataSystem.listDenryokugaisyaData) {
			if (gaisya.textDenryokugaisyaMei
					.equals(dataSystem.listJigyousyo
							.get(dataSystem.positionJigyousyo).textDenryokugaisya)) {
				ret = gaisya;
				break;
			}
		}
		if (ret == null) {
			ret = dataSystem.listDenryokugaisyaData.get(0);
		}
		
		return ret;
    }
    
    public static BaseKeiyaku getKeiyakuSyubetu(SystemData dataSystem, DenryokugaisyaData kaisya) {
    	BaseKeiyaku ret = null;

		// getRyokin picks the rate table by the Kensin Kongetu date, and the table's list is then
		// searched for the entry's Keiyakusyubetu name. No match falls back to the list's first
		// element.
		for (BaseKeiyaku keiSyu : kaisya.getRyokin(dataSystem.tenkenData.itemKensinKongetuHiduke.text).getKeiyakusyubetuList()) {
			if (keiSyu.textKeiyakuSyubetuMei
					.equals(dataSystem.listJigyousyo
							.get(dataSystem.positionJigyousyo).textKeiyakusyubetu)) {
				ret = keiSyu;
				break;
			}
		}
		if (ret == null) {
			ret = kaisya.getRyokin(dataSystem.tenkenData.itemKensinKongetuHiduke.text).getKeiyakusyubetuList().get(0);
		}
		
		return ret;
    }
    

	public static void writeDenryokugaisya(Context aContext, List<DenryokugaisyaData> list) {
		try {
			synchronized (sDataLock) {
				Gson gson = new Gson();
				String stringJson = gson.toJson(list, ArrayList.class);
				saveText(aContext, stringJson, FileNameDenryokugaisya);
			}
		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file [writeDenryokugaisya]");
		}
	}
	
	public static int getDenryokugaisyaIndex(SystemData dataSystem, String DenryokugaisyaMei) {

		// Returns the position of the named entry, or 0 when it is absent. With ten entries and no
		// match the loop ends at 10, which equals size, so the result becomes 0.
		int index = 0;
		for (DenryokugaisyaData DenryokugaisyaData : dataSystem.listDenryokugaisyaData
				) {
			if(DenryokugaisyaData.textDenryokugaisyaMei.equals(DenryokugaisyaMei)) {
				break;
			}
			index++;
		}
		if(dataSystem.listDenryokugaisyaData.size() == index ) {
			index = 0;
		}
		return index;
	}
	
	public static int getKeiyakusyubetuIndex(ArrayList<BaseKeiyaku> listKeiyaku, JigyousyoData data) {
		// Same search over the Keiyakusyubetu list; a null entry also gives 0.
		if(data != null) {
			int index = 0;
			for(BaseKeiyaku keiyakusyubetuData : listKeiyaku) {
				if(keiyakusyubetuData.textKeiyakuSyubetuMei.equals(data.textKeiyakusyubetu)) {
					break;
				}
				index++;
			}
			if(listKeiyaku.size() == index ) {
				index = 0;
			}
			return index;
		}
		return 0;
	}
	
	public static SystemData getDenryokugaisyaListData(Context aContext, SystemData dataSystem) {
		
		ArrayList<DenryokugaisyaData> listDenryokugaisyaData = readDenryokugaisya(aContext,dataSystem);
		
		// A missing or empty list, or a first element without listRyokin, is replaced by ten
		// built-in entries, each with rates from KeiyakuSyubetuDataMake.
		if (listDenryokugaisyaData == null 
				|| listDenryokugaisyaData.size() == 0
				|| listDenryokugaisyaData.get(0).listRyokin == null) {
			listDenryokugaisyaData = new ArrayList<DenryokugaisyaData>();
			listDenryokugaisyaData.add(new DenryokugaisyaData("北海道電力",KeiyakuSyubetuDataMake.makeHokkaidoDenryoku(aContext),null,null, null));
			listDenryokugaisyaData.add(new DenryokugaisyaData("東北電力",KeiyakuSyubetuDataMake.makeTouhokuDenryoku(aContext),null,null, null));
			listDenryokugaisyaData.add(new DenryokugaisyaData("東京電力",KeiyakuSyubetuDataMake.makeTokyoDenryoku(aContext),null,null, null));
			listDenryokugaisyaData.add(new DenryokugaisyaData("中部電力",KeiyakuSyubetuDataMake.makeCyuubuDenryoku(aContext),null,null, null));
			listDenryokugaisyaData.add(new DenryokugaisyaData("北陸電力",KeiyakuSyubetuDataMake.makeHokurikuDenryoku(aContext),null,null, null));
			listDenryokugaisyaData.add(new DenryokugaisyaData("関西電力",KeiyakuSyubetuDataMake.makeKansaiDenryoku(aContext),null,null, null));
			listDenryokugaisyaData.add(new DenryokugaisyaData("中国電力",KeiyakuSyubetuDataMake.makeCyuugokuDenryoku(aContext),null,null, null));
			listDenryokugaisyaData.add(new DenryokugaisyaData("四国電力",KeiyakuSyubetuDataMake.makeSikokuDenryoku(aContext),null,null, null));
			listDenryokugaisyaData.add(new DenryokugaisyaData("九州電力",KeiyakuSyubetuDataMake.makeKyuusyuDenryoku(aContext),null,null, null));
			listDenryokugaisyaData.add(new DenryokugaisyaData("沖縄電力",KeiyakuSyubetuDataMake.makeOkinawaDenryoku(aContext),null,null, null));
		}

		// Only the first element is checked. If its rate list is empty, it is refilled by matching
		// its name against the built-in names; other elements and unmatched names stay as loaded.
		if (listDenryokugaisyaData.get(0).listRyokin == null
				|| listDenryokugaisyaData.get(0).listRyokin.isEmpty()) {
			if (listDenryokugaisyaData.get(0).textDenryokugaisyaMei.equals("北海道電力")) {
				listDenryokugaisyaData.get(0).setRyokin(
						KeiyakuSyubetuDataMake.makeHokkaidoDenryoku(aContext));
			} else if (listDenryokugaisyaData.get(0).textDenryokugaisyaMei
					.equals("東北電力")) {
				listDenryokugaisyaData.get(0).setRyokin(
						KeiyakuSyubetuDataMake.makeTouhokuDenryoku(aContext));
			} else if (listDenryokugaisyaData.get(0).textDenryokugaisyaMei
					.equals("東京電力")) {
				listDenryokugaisyaData.get(0).setRyokin(
						KeiyakuSyubetuDataMake.makeTokyoDenryoku(aContext));
			} else if (listDenryokugaisyaData.get(0).textDenryokugaisyaMei
					.equals("中部電力")) {
				listDenryokugaisyaData.get(0).setRyokin(
						KeiyakuSyubetuDataMake.makeCyuubuDenryoku(aContext));
			} else if (listDenryokugaisyaData.get(0).textDenryokugaisyaMei
					.equals("北陸電力")) {
				listDenryokugaisyaData.get(0).setRyokin(
						KeiyakuSyubetuDataMake.makeHokurikuDenryoku(aContext));
			} else if (listDenryokugaisyaData.get(0).textDenryokugaisyaMei
					.equals("関西電力")) {
				listDenryokugaisyaData.get(0).setRyokin(
						KeiyakuSyubetuDataMake.makeKansaiDenryoku(aContext));
			} else if (listDenryokugaisyaData.get(0).textDenryokugaisyaMei
					.equals("中国電力")) {
				listDenryokugaisyaData.get(0).setRyokin(
						KeiyakuSyubetuDataMake.makeCyuugokuDenryoku(aContext));
			} else if (listDenryokugaisyaData.get(0).textDenryokugaisyaMei
					.equals("四国電力")) {
				listDenryokugaisyaData.get(0).setRyokin(
						KeiyakuSyubetuDataMake.makeSikokuDenryoku(aContext));
			} else if (listDenryokugaisyaData.get(0).textDenryokugaisyaMei
					.equals("九州電力")) {
				listDenryokugaisyaData.get(0).setRyokin(
						KeiyakuSyubetuDataMake.makeKyuusyuDenryoku(aContext));
			} else if (listDenryokugaisyaData.get(0).textDenryokugaisyaMei
					.equals("沖縄電力")) {
				listDenryokugaisyaData.get(0).setRyokin(
						KeiyakuSyubetuDataMake.makeOkinawaDenryoku(aContext));
			}
		}
		dataSystem.listDenryokugaisyaData = listDenryokugaisyaData;
		
		return dataSystem;
    }
	
	/**
	 * A null item gives false, and a null target also gives false through String.equals.
	 */
	public static boolean equals(String item, String target) {
		boolean result = false;
		
		if(item == null) {
			return result;
		}
		result = item.equals(target);
		return result;
	}

	public static boolean equals(Item item, String target) {
		boolean result = false;
		
		if(item == null || item.text == null) {
			return result;
		}
		result = item.text.equals(target);
		return result;
	}		
	public static boolean contains(Item item, String target) {
		boolean result = false;
		// isEmpty counts the text 0 as empty, so an Item holding 0 contains nothing.
		if(isEmpty(item)) {
			return result;
		}
		result = item.text.contains(target);
		return result;
	}

	public static boolean contains(String str, String target) {
		boolean result = false;
		if(Common.isEmpty(str)) {
			return result;
		}
		result = str.contains(target);
		return result;
	}
	
	public static boolean isNull(Item item) {
		boolean result = false;
		
		if(item == null ) {
			result = true;
		}
		return result;
	}
	public static boolean isNull(String str) {
		boolean result = false;
		
		if(str == null ) {
			result = true;
		}
		return result;
	}
	public static boolean isEmpty(Item item) {

		boolean result = false;
		
		// A rule used throughout this class: null, null text, the empty string and the exact text
		// 0 all count as empty, while texts such as 0.0 or 00 do not.
		if(item == null || item.text == null || item.text.equals("") || item.text.equals("0")) {
			if(item == null) {
				item = new Item();
			}
			result = true;
		}
		return result;
	}

	public static boolean isZero(Item item) {

		boolean result = false;
		double iszero = 0;
		if(item != null) {
			// Here the texts "" and 0 give false, leaving those cases to isEmpty. Other text gives
			// true only if it parses to zero, as 0.0 or 00 do. Null text makes equals throw.
			if(item.text.equals("") || item.text.equals("0")) {
				result = false;
			} else {
				try {
					iszero = Double.parseDouble(item.text);
					if(iszero == 0.0) {
						result = true;
					}
				} catch (NumberFormatException  e){
					result = false;
				}
			}
		}
		return result;
	}
	
	public static boolean isZero(String item) {

		boolean result = false;
		double iszero = 0;
		if(item != null) {
			// Unlike isZero(Item), the text 0 gives true here. Only empty and unparsable text give
			// false.
			if(item.equals("")) {
				result = false;
			} else {
				try {
					iszero = Double.parseDouble(item);
					if(iszero == 0.0) {
						result = true;
					}
				} catch (NumberFormatException  e){
					result = false;
				}
			}
		}
		return result;
	}

	public static boolean isNumeric(Item item) {

		boolean result = false;
		// The text 0 counts as empty, so it is not numeric here.
		if(isEmpty(item)) {
			return result;
		}
		result = Common.isNumeric(item.text);
		return result;
	}

	public static boolean isNumeric(String item) {

		boolean result = false;
		if(Common.isEmpty(item)) {
			return result;
		}
		result = Common.isNumeric(item);
		return result;
	}
	
	public static SystemData Convert(String data) {
		data.split("\r");
		
		SystemData systemData = new SystemData();
		return systemData;
	}
	
	public static PrintItem getHukaritu(Item heikin, Item saidaiDenryoku) {
		
		Double heikin2 = 0.0;
		Double saidaiDenryoku2 = 0.0;
		try {
			// Average times 100, divided by SaidaiDenryoku, divided by 24, shown to one decimal.
			// Commas are stripped from the average only, so 1,200 with 100 gives 1200 × 100 / 100
			// / 24 = 50.0. Unparsable text gives an empty PrintItem.
			heikin2 = Double.valueOf(heikin.text.replace(",", ""));
			saidaiDenryoku2 = Double.valueOf(saidaiDenryoku.text);
		} catch(Exception e) {
			return new PrintItem("", true);
		}
		Double str = heikin2 * 100.0;
		str = str / saidaiDenryoku2;
		str = str / 24.0;
		String strFukaritu = String.format("%.1f", str);
		return new PrintItem(strFukaritu, true);
	}
	
	public static Item round(Item strNum, int mode) {
		String ret = "";
		// Changes the Item's text in place and returns the same object. Zero-valued text is
		// returned untouched. ROUND_OFF gives an integer string, ROUND_UP and ROUND_DOWN give a
		// double string such as 124.0, and any other mode blanks numeric text.
		if(isZero(strNum)) {
			return strNum;
		}
		if (Common.isNumeric(strNum.text)) {
			if (mode == ROUND_OFF) {
				ret = String.valueOf(Math.round(Double.valueOf(strNum.text)));
			} else if (mode == ROUND_UP) {
				ret = String.valueOf(Math.ceil(Double.valueOf(strNum.text)));
			} else if (mode == ROUND_DOWN) {
				ret = String.valueOf(Math.floor(Double.valueOf(strNum.text)));
			}
			strNum.text = ret;
		}
		return strNum;
	}

	public static String round(String str, int mode) {
		String ret = "";
		// Same rules as round(Item, int), but returns a string instead of changing an Item: 45.6
		// with ROUND_OFF gives 46, 45.2 with ROUND_UP gives 46.0, and 0 stays 0.
		if(isZero(str)) {
			return str;
		}
		if (Common.isNumeric(str)) {
			if (mode == ROUND_OFF) {
				ret = String.valueOf(Math.round(Double.valueOf(str)));
			} else if (mode == ROUND_UP) {
				ret = String.valueOf(Math.ceil(Double.valueOf(str)));
			} else if (mode == ROUND_DOWN) {
				ret = String.valueOf(Math.floor(Double.valueOf(str)));
			}
			str = ret;
		}
		return str;
	}

	public static SystemData setTenkenKigouListData(Context aContext, SystemData dataSystem) {
		ArrayList<TenkenKigouData> listKigou = DataManager.readTenkenKigou(aContext, dataSystem);

		// Missing, empty or unreadable symbol data is replaced by 17 built-in symbols. The
		// resulting list is stored on dataSystem in every case.
		if (listKigou == null || listKigou.size() == 0 || listKigou.get(0).itemTenkenKigou == null) {
			listKigou = new ArrayList<TenkenKigouData>();
			listKigou.add(new TenkenKigouData(new Item("レ"), null, null, null));
			listKigou.add(new TenkenKigouData(new Item("○"), null, null, null));
			listKigou.add(new TenkenKigouData(new Item("良"), null, null, null));
			listKigou.add(new TenkenKigouData(new Item("△"), null, null, null));
			listKigou.add(new TenkenKigouData(new Item("×"), null, null, null));
			listKigou.add(new TenkenKigouData(new Item("否"), null, null, null));
			listKigou.add(new TenkenKigouData(new Item("－"), null, null, null));
			listKigou.add(new TenkenKigouData(new Item("①"), null, null, null));
			listKigou.add(new TenkenKigouData(new Item("②"), null, null, null));
			listKigou.add(new TenkenKigouData(new Item("③"), null, null, null));
			listKigou.add(new TenkenKigouData(new Item("④"), null, null, null));
			listKigou.add(new TenkenKigouData(new Item("⑤"), null, null, null));
			listKigou.add(new TenkenKigouData(new Item("⑥"), null, null, null));
			listKigou.add(new TenkenKigouData(new Item("⑦"), null, null, null));
			listKigou.add(new TenkenKigouData(new Item("⑧"), null, null, null));
			listKigou.add(new TenkenKigouData(new Item("⑨"), null, null, null));
			listKigou.add(new TenkenKigouData(new Item("⑩"), null, null, null));
		}
		dataSystem.listTenkenKigou = listKigou;
		
		return dataSystem;
	}
		
	public static ArrayAdapter<String> setSpinnerItem(Context aContext, SystemData dataSystem) {
		ArrayAdapter<String> adapter = null;
		// One entry per symbol text, in list order, so adapter positions line up with
		// getSpinnerIndex.
		adapter = new ArrayAdapter<String>(
				aContext, R.layout.tenken_tenkou_spinner_layout);
		adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);
		for (TenkenKigouData kigou : dataSystem.listTenkenKigou) {
			adapter.add(kigou.itemTenkenKigou.text);
		}
		return adapter;
	}
	
	public static ArrayAdapter<String> setSpinnerItem(Context aContext, SystemData dataSystem, ArrayList<String> listData) {
		ArrayAdapter<String> adapter = null;
		adapter = new ArrayAdapter<String>(
				aContext, R.layout.tenken_tenkou_spinner_layout);
		adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);
		for (String kigou : listData) {
			adapter.add(kigou);
		}
		return adapter;
	}
	public static int getSpinnerIndex(ArrayList<TenkenKigouData> listKigou, String text) {
		if (text != null) {
			int index = 0;
			for (TenkenKigouData kigou : listKigou) {
				// Stops at the first entry whose text equals the target or is null. No match, or a
				// null target, gives 0.
				if (kigou.itemTenkenKigou.text == null
						|| kigou.itemTenkenKigou.text.equals(text)) {
					break;
				}
				index++;
			}
			if (listKigou.size() == index) {
				index = 0;
			}
			return index;
		}
		return 0;
	}
	public static int getSpinnerIndex(ArrayList<String> listKigou, String text, int i) {
		if (text != null) {
			int index = 0;
			for (String kigou : listKigou) {
				// Same search over plain strings.
				if (kigou == null
						|| kigou.equals(text)) {
					break;
				}
				index++;
			}
			if (listKigou.size() == index) {
				index = 0;
			}
			return index;
		}
		return 0;
	}
	
	// 帳票キーと点検項目の対応表
	@SuppressWarnings("unused")
	private static HashMap<String, Item> setRelation(String[] data, SystemData systemData) {
		HashMap<String, Item> relation = new HashMap<String, Item>();
		relation.put("TK", systemData.tenkenData.itemTenkenNijtijiYMD);
		relation.put("TJ", systemData.tenkenData.itemJyouritu);
		relation.put("TKTE", systemData.tenkenData.itemKeiyakuDenryoku);
		relation.put("TJARS", systemData.tenkenData.itemDenatuRS);
		relation.put("TJAST", systemData.tenkenData.itemDenatuST);
		relation.put("TJATR", systemData.tenkenData.itemDenatuTR);
		relation.put("TJRR", systemData.tenkenData.itemDenryuR);
		relation.put("TJRS", systemData.tenkenData.itemDenryuS);
		relation.put("TJRT", systemData.tenkenData.itemDenryuT);
		relation.put("TJD", systemData.tenkenData.itemDenryoku);
		relation.put("TJR", systemData.tenkenData.itemRikiritu);
		relation.put("TKK1", systemData.tenkenData.itemKensinKongetu1);
		relation.put("TKK2", systemData.tenkenData.itemKensinKongetu2);
		relation.put("TKK3", systemData.tenkenData.itemKensinKongetu3);
		relation.put("TKK4", systemData.tenkenData.itemKensinKongetu4);
		relation.put("TKZ1", systemData.tenkenData.itemKensinSengetu1);
		relation.put("TKZ2", systemData.tenkenData.itemKensinSengetu2);
		relation.put("TKZ3", systemData.tenkenData.itemKensinSengetu3);
		relation.put("TKZ4", systemData.tenkenData.itemKensinSengetu4);
		relation.put("TKHMK", systemData.tenkenData.itemKensinKongetuMukoDenryoku);
		relation.put("TKHMZ", systemData.tenkenData.itemKensinSengetuMukoDenryoku);
		relation.put("TKKT1", systemData.tenkenData.itemGenzaiKongetu1);
		relation.put("TKKT2", systemData.tenkenData.itemGenzaiKongetu2);
		relation.put("TKKT3", systemData.tenkenData.itemGenzaiKongetu3); 
		relation.put("TKKT4", systemData.tenkenData.itemGenzaiKongetu4);
		relation.put("TKZT1", systemData.tenkenData.itemGenzaiSengetu1);
		relation.put("TKZT2", systemData.tenkenData.itemGenzaiSengetu2);
		relation.put("TKZT3", systemData.tenkenData.itemGenzaiSengetu3);
		relation.put("TKZT4", systemData.tenkenData.itemGenzaiSengetu4);
		relation.put("TKHM", systemData.tenkenData.itemGenzaiKongetuMukoDenryoku);
		relation.put("TKZHM", systemData.tenkenData.itemGenzaiSengetuMukoDenryoku);
		relation.put("TKD", systemData.tenkenData.itemKensinDenryokuryou);
		relation.put("TKR", systemData.tenkenData.itemKensinKongetuRikiritu);
		relation.put("TM1", systemData.tenkenData.itemKensinKoukanMae1);
		relation.put("TM2", systemData.tenkenData.itemKensinKoukanMae2);
		relation.put("TM3", systemData.tenkenData.itemKensinKoukanMae3);
		relation.put("TM4", systemData.tenkenData.itemKensinKoukanMae4);
		relation.put("TA1", systemData.tenkenData.itemKensinKoukanAto1);
		relation.put("TA2", systemData.tenkenData.itemKensinKoukanAto2);
		relation.put("TA3", systemData.tenkenData.itemKensinKoukanAto3);
		relation.put("TA4", systemData.tenkenData.itemKensinKoukanAto4);
		relation.put("TMT1", systemData.tenkenData.itemGenzaiKoukanMae1);
		relation.put("TMT2", systemData.tenkenData.itemGenzaiKoukanMae2);
		relation.put("TMT3", systemData.tenkenData.itemGenzaiKoukanMae3);
		relation.put("TMT4", systemData.tenkenData.itemGenzaiKoukanMae4);
		relation.put("TAT1", systemData.tenkenData.itemGenzaiKoukanAto1);
		relation.put("TAT2", systemData.tenkenData.itemGenzaiKoukanAto2);
		relation.put("TAT3", systemData.tenkenData.itemGenzaiKoukanAto3);
		relation.put("TAT4", systemData.tenkenData.itemGenzaiKoukanAto4);

		return relation;
	}

	public static void setInsatuCyouhyouList(ArrayList<String> arrayList) {		
		// Appends 15 names to the caller's list without clearing it, so calling it twice
		// duplicates them.
		arrayList.add("印刷帳票1");
		arrayList.add("印刷帳票1-季時別");
		arrayList.add("印刷帳票1-グラフ付");
		arrayList.add("印刷帳票1-変圧器12台");
		arrayList.add("印刷帳票2");
		
		arrayList.add("印刷帳票3");
		arrayList.add("印刷帳票3-グラフ付");
		arrayList.add("印刷帳票3-グラフ付2");		
		arrayList.add("印刷帳票3-変圧器12台");
		arrayList.add("印刷帳票3-変圧器12台-社章なし");
		arrayList.add("印刷帳票3-関電管");
		arrayList.add("印刷帳票3-関電管12");
		
		arrayList.add("印刷帳票4");
		arrayList.add("印刷帳票5");
		arrayList.add("印刷帳票5-グラフ付");
	}
	public static void setJHatudenkiList(ArrayList<String> arrayList) {		
		arrayList.add("常用1 印刷帳票");
		arrayList.add("常用2 印刷帳票");
	}
	public static void setHJHatudenkiList(ArrayList<String> arrayList) {		
		arrayList.add("非常用1 印刷帳票");
		arrayList.add("非常用2 印刷帳票");
	}

	public static String setKensinbiText(SystemData data) {
		String ret = "";
		
		// A blank itemKensinbi, or a blank Tenken date, passes day 1 to Common.makeKensinDate.
		if (isEmpty(data.tenkenData.itemKensinbi)) {
			ret = Common.makeKensinDate(data.tenkenData.itemTenkenNijtijiYMD.text, "1");
		} else {
			if (isEmpty(data.tenkenData.itemTenkenNijtijiYMD)) {
				ret = Common.makeKensinDate(data.tenkenData.itemTenkenNijtijiYMD.text, "1");
			} else {
				String month = Common.getMonth(data.tenkenData.itemTenkenNijtijiYMD.text);
				String kensinbi = data.tenkenData.itemKensinbi.text;
				// The month is compared with the unpadded texts 4, 6, 9, 11 and 2. Day 31 in the
				// first four months, or a day above 29 in month 2, is replaced by
				// Common.getLastDay.
				if (month.equals("4") || month.equals("6")
						 || month.equals("9")
						 || month.equals("11")
						 ) {
					if(kensinbi.equals("31")) {
						ret = Common.getLastDay(data.tenkenData.itemTenkenNijtijiYMD.text);
						return ret;
					}
				} else if (month.equals("2")) {
					if(Common.getInteger(kensinbi) > 29) {
						ret = Common.getLastDay(data.tenkenData.itemTenkenNijtijiYMD.text);
						return ret;
					}
				}
				ret = Common.makeKensinDate(data.tenkenData.itemTenkenNijtijiYMD.text, kensinbi);				
			}
		}
		
		return ret;
	}

	public static void setupOldVersionData(Context aContext) {
		String dir = Environment.getExternalStorageDirectory().getPath() + "/geppou_convert";

		File convert  = new File(dir);
		boolean copied = true;
		// Copies every file in the geppou_convert folder into the private directory. The folder is
		// deleted only if every copy succeeded.
		if(convert.exists()) { // 旧バージョンデータが存在する場合
			Collection<File> files = FileUtils.listFiles(new File(dir), null, false);
			for(File file : files) {
				try {
					if(file.getName().equals("Jigyoujyou.json")) {
						FileUtils.copyFile(file, new File(aContext.getFilesDir(), file.getName()));
					}
					FileUtils.copyFile(file, new File(aContext.getFilesDir(), file.getName()));
				} catch (IOException e) {
					e.printStackTrace();
					copied = false;
				}
			}
		}
		if (copied == false) {
			return;
		}
		try {
			FileUtils.deleteDirectory(new File(dir));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void downloadServerData(Context aContext, SystemData aDataSystem) {
		// Starts the initial download only when isRestoreInitial passes. DataReceive receives the
		// connection settings, the account name and the mode initial.
		if(jp.obvibex.geppou.ftp.Common.isRestoreInitial(aContext, null)) {
			new DataReceive(aContext, aDataSystem,true, new FTPDataRcvResultProc()).execute(
					"files.example",
					"21",
					"<FTP_USER>",
					"<FTP_PASSWORD>",
					Common.getPrimaryAccount(aContext),"initial");
		}
	}
	public static void downloadServerData2(Context aContext, SystemData aDataSystem) {
		// Sets DataReceive.wait before starting, and runs unconditionally.
		DataReceive.wait = true;
		new DataReceive(aContext, aDataSystem,true, new FTPDataRcvResultProc()).execute(
				"files.example",
				"21",
				"<FTP_USER>",
				"<FTP_PASSWORD>",
				Common.getPrimaryAccount(aContext),"initial");
	}

	public static void downloadServerInformation(Context aContext, SystemData aDataSystem) {

		// Same receiver task with its flag false, the _Information target and
		// FTPInformationRcvResultProc handling the result.
		new DataReceive(aContext, aDataSystem,false, new FTPInformationRcvResultProc()).execute(
			"files.example",
			"21",
			"<FTP_USER>",
			"<FTP_PASSWORD>",
			"_Information","dont initial");
	}
	
	public static void downloadServerRyokin(Context aContext, SystemData aDataSystem) {

		// Same as downloadServerInformation, but with the _Ryokin target.
		new DataReceive(aContext, aDataSystem,false, new FTPInformationRcvResultProc()).execute(
			"files.example",
			"21",
			"<FTP_USER>",
			"<FTP_PASSWORD>",
			"_Ryokin","dont initial");
	}

	public static void uploadServerData(Context aContext, SystemData aDataSystem) {
		
		// Sends every private file name as one comma-joined list, under the account name.
		new DataSend(aContext).execute(
				"files.example",
				"21",
				Common.getPrimaryAccount(aContext),
				"<FTP_USER>",
				"<FTP_PASSWORD>",
				StringUtils.join(aContext.fileList(), ","),
				"true");
	}

	public static void showInformationDialog(BaseActivity aActivity) {
		// The flag is set before loading, so a repeat call returns at once even if loading fails.
		if (isShownDialog == false) {
			isShownDialog = true;
			try {
				String data = loadText(aActivity.getBaseContext(), "information.txt");
				String[] textTmpList = data.split("\r\n");

				// Information.setInformation consumes one entry starting at line i and returns the
				// last line it used, so the loop resumes on the line after it.
				for(int i = 0; i < textTmpList.length;) {
					i = Information.setInformation(textTmpList, i) + 1;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// No dialog when nothing was parsed or the first entry has no text.
			if(InformationActivity.informations == null 
					|| InformationActivity.informations[0].text == null) {
			} else {
				String message = "";
				for(Information information : InformationActivity.informations) {
					message += (information.getInformation() + "\r\n\r\n");
				}
				// Entries are joined by a blank line, and the final four characters, \r\n\r\n, are
				// cut.
				message = message.substring(0, message.length() - 4);
				aActivity.setInformationDialog(aActivity, message);
			}
		}
	}

	public static int getNenjiTenkenInfo(JigyousyoData jigyousyoData) {
		// 当月が年次点検月なら1、翌月なら2
		int ret = 0;
		String strDate = DataManager.makeYMD();
		// makeYMD gives yyyy年MM月dd日, which is 11 characters with the month at positions 5 and 6.
		// The result is 1 when this month is flagged in nentenken and 2 when next month is (month
		// 12 wraps to 1); otherwise 0. nentenken is indexed 0 to 11.
		if(strDate.length() == 11) {
			String momth = strDate.substring(5,7);
			if (Common.isNumeric(momth)) {
				Integer m = Integer.valueOf(momth);
				if (jigyousyoData.nentenken[m-1]) {
					ret = 1;
				} else {
					if (m == 12) {
						m = 1;
					} else {
						m++;
					}
					if (jigyousyoData.nentenken[m-1]) {
						ret = 2;
					}
				}
			}
		}
		return ret;
	}
	public static int getGetujiTenkenInfo(JigyousyoData jigyousyoData, String ym) {
		// 指定月が月次点検月なら1
		int ret = 0;
		// Same 11-character check against tukitenken; text of any other length gives 0.
		if(ym.length() == 11) {
			String momth = ym.substring(5,7);
			if (Common.isNumeric(momth)) {
				Integer m = Integer.valueOf(momth);
				if (jigyousyoData.tukitenken[m-1]) {
					ret = 1;
				}
			}
		}
		return ret;
	}

	public static int getGetujiTenkenInfo(JigyousyoData jigyousyoData) {
		// 当月が月次点検月なら1
		int ret = 0;
		String strDate = DataManager.makeYMD();
		if(strDate.length() == 11) {
			String momth = strDate.substring(5,7);
			if (Common.isNumeric(momth)) {
				Integer m = Integer.valueOf(momth);
				if (jigyousyoData.tukitenken[m-1]) {
					ret = 1;
				}
			}
		}
		return ret;
	}

	public static String getSiyoudenryokuDivKeiyakuDenryoku(Item Heikin, Item Keiyaku) {

		// Heikin divided by Keiyaku to 2 decimals, then times 30: 50 over 100 gives 0.50, and
		// times 30 gives 15.
		String div = Common.getDivide(Heikin.text,Keiyaku.text, 2);
		String keiyakuDenryoku = Common.getMultiply(div,"30", 2);
		return keiyakuDenryoku;
	}
	public static void writeToSDCard(Context aContext) {		
		try {
			String unMount = Common.getMountSDCard();
			// Does nothing when no mounted card path is found. Otherwise every private file is
			// copied into geppou/data on the card, and the first failed copy stops the rest.
			if(unMount == null) {
				return;
			}
			String file1 = getPath(aContext);
			FileSearch fs = new FileSearch();
			File files[] = fs.listFiles(file1,"*");
			Arrays.sort(files, new TenkenDataComparator());
			 
			File fileTarget = null;
			String file2 = unMount + "/geppou/data";
			fileTarget=new File(file2);
			if(fileTarget.exists()){
			    System.out.println("ファイルは存在します");
			} else {
			    System.out.println("ファイルは存在しません");
			    fileTarget.mkdirs();
			}
			
			for (File file : files) {
				
				String source = file.toString();
				String dest =
						file2 + "/" + file.getName();
				
				FileCopy(source, dest);
			}

		} catch (Exception e) {
			Log.e(TAG, "Unable to write to file");
		}
	}
	
	public static void setHyuosiJigyoujyouName(SystemData dataSystem) {
		
		// Empty items, including ones holding 0, are replaced with new Items and filled with the
		// entry's title and subtitle joined by a space.
		if(isEmpty(dataSystem.tenkenData.hyousiData.itemAtena)) {
			dataSystem.tenkenData.hyousiData.itemAtena = new Item("");
		}
		if(isEmpty(dataSystem.tenkenData.hyousiData.itemJigyoujyoumei)) {
			dataSystem.tenkenData.hyousiData.itemJigyoujyoumei = new Item("");
		}
		if(dataSystem.tenkenData.hyousiData.itemAtena.text.equals("")) {
			dataSystem.tenkenData.hyousiData.itemAtena.text = dataSystem.jigyousyoData.textTitle + " " + dataSystem.jigyousyoData.textSubTitle;
		}
		if(dataSystem.tenkenData.hyousiData.itemJigyoujyoumei.text.equals("")) {
			dataSystem.tenkenData.hyousiData.itemJigyoujyoumei.text = dataSystem.jigyousyoData.textTitle + " " + dataSystem.jigyousyoData.textSubTitle;
		}
	}
	
	public static void setKensinYMD(SystemData dataSystem) {
		//現在の年月日を取得
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		String format = "%04d年%02d月%02d日";
		Calendar cal = Calendar.getInstance();
		// Fills only blank dates. The Genzai Kongetu date becomes today, and the Genzai Sengetu
		// date the same day one month back.
		if(isEmpty(dataSystem.tenkenData.itemGenzaiKongetuHiduke)) {
			dataSystem.tenkenData.itemGenzaiKongetuHiduke = new Item();
			dataSystem.tenkenData.itemGenzaiKongetuHiduke.text = sdf.format(cal.getTime());
			System.out.println(sdf.format(cal.getTime()));
		}

		cal.add(Calendar.MONTH, -1);
		if(isEmpty(dataSystem.tenkenData.itemGenzaiSengetuHiduke)) {
			dataSystem.tenkenData.itemGenzaiSengetuHiduke = new Item();
			dataSystem.tenkenData.itemGenzaiSengetuHiduke.text = sdf.format(cal.getTime());
			System.out.println(sdf.format(cal.getTime()));
		}

		cal = Calendar.getInstance();
		// The Kensin Kongetu date uses this year and month with the itemKensinbi day, or today's
		// day when that is blank. If the result is invalid, as day 31 in a 30-day month is, the
		// month's last day is used instead.
		if(isEmpty(dataSystem.tenkenData.itemKensinKongetuHiduke)) {
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH) + 1;
			int day = cal.get(Calendar.DATE);
			if(isEmpty(dataSystem.tenkenData.itemKensinbi) == false) {
				day = Integer.valueOf(dataSystem.tenkenData.itemKensinbi.text);
			}
			dataSystem.tenkenData.itemKensinKongetuHiduke = new Item();
			dataSystem.tenkenData.itemKensinKongetuHiduke.text = String.format(format, year, month, day); 
			if(Common.checkDate(dataSystem.tenkenData.itemKensinKongetuHiduke.text) == false) {
				day = cal.getActualMaximum(Calendar.DATE);
				dataSystem.tenkenData.itemKensinKongetuHiduke.text = String.format(format, year, month, day); 
			}
			System.out.println(sdf.format(cal.getTime()));
		}

		// The Kensin Sengetu date repeats that rule for the previous month, so day 31 becomes 28
		// or 29 when that month is February.
		cal.add(Calendar.MONTH, -1);
		if(isEmpty(dataSystem.tenkenData.itemKensinSengetuHiduke)) {
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH) + 1;
			int day = cal.get(Calendar.DATE);
			if(isEmpty(dataSystem.tenkenData.itemKensinbi) == false) {
				day = Integer.valueOf(dataSystem.tenkenData.itemKensinbi.text);
			}
			dataSystem.tenkenData.itemKensinSengetuHiduke = new Item();
			dataSystem.tenkenData.itemKensinSengetuHiduke.text = String.format(format, year, month, day); 
			if(Common.checkDate(dataSystem.tenkenData.itemKensinSengetuHiduke.text) == false) {
				day = cal.getActualMaximum(Calendar.DATE);
				dataSystem.tenkenData.itemKensinSengetuHiduke.text = String.format(format, year, month, day); 
			}
			System.out.println(sdf.format(cal.getTime()));
		}
	}

	public static void setKensinYMDDenryokuryou(SystemData dataSystem) {
		//現在の年月日を取得
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		String format = "%04d年%02d月%02d日";
		Calendar cal = Calendar.getInstance();
		if(isEmpty(dataSystem.tenkenData.itemGenzaiKongetuHiduke)) {
			dataSystem.tenkenData.itemGenzaiKongetuHiduke = new Item();
			dataSystem.tenkenData.itemGenzaiKongetuHiduke.text = sdf.format(cal.getTime());
			System.out.println(sdf.format(cal.getTime()));
		}

		cal.add(Calendar.MONTH, -1);
		if(isEmpty(dataSystem.tenkenData.itemGenzaiSengetuHiduke)) {
			dataSystem.tenkenData.itemGenzaiSengetuHiduke = new Item();
			dataSystem.tenkenData.itemGenzaiSengetuHiduke.text = sdf.format(cal.getTime());
			System.out.println(sdf.format(cal.getTime()));
		}

		cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DATE);
		if(isEmpty(dataSystem.tenkenData.itemKensinbi) == false) {
			day = Integer.valueOf(dataSystem.tenkenData.itemKensinbi.text);
		}
		// Unlike setKensinYMD, this always rebuilds the Kensin Kongetu date and leaves the Kensin
		// Sengetu date untouched.
		dataSystem.tenkenData.itemKensinKongetuHiduke = new Item();
		dataSystem.tenkenData.itemKensinKongetuHiduke.text = String.format(format, year, month, day); 
		if(Common.checkDate(dataSystem.tenkenData.itemKensinKongetuHiduke.text) == false) {
			day = cal.getActualMaximum(Calendar.DATE);
			dataSystem.tenkenData.itemKensinKongetuHiduke.text = String.format(format, year, month, day); 
		}
		System.out.println(sdf.format(cal.getTime()));
	}
	
	
	public static String getYYMM(Item itemData) {
		Item workData = itemData.clone();
		if(workData == null || workData.text == null) {
			return "";
		}
		// Expects year-month text. Y年05月 becomes Y/05, splits into two parts and returns the last
		// two year digits, a slash and 05. Text without 年 gives the empty string.
		String YYYYMMDD = workData.text.replace("年", "/");
		YYYYMMDD = YYYYMMDD.replace("月", "");
		String[] YYYYMM = YYYYMMDD.split("\\/");
		if(YYYYMM.length != 2) {
			return "";
		}
		return YYYYMM[0].substring(2,4) + "/" + YYYYMM[1]; 
	}
	
	public static String getMM(Item itemData) {
		Item workData = itemData.clone();
		if(workData == null) {
			return "";
		}
		// Returns only the month part of the same year-month form.
		String YYYYMMDD = workData.text.replace("年", "/");
		YYYYMMDD = YYYYMMDD.replace("月", "");
		String[] YYYYMM = YYYYMMDD.split("\\/");
		if(YYYYMM.length != 2) {
			return "";
		}
		return YYYYMM[1]; 
	}
	
	public static String getMMDD(Item itemData) {
		Item workData = itemData.clone();
		if(workData == null) {
			return "";
		}
		// Expects a full date: Y年05月07日 gives 05月07日, and any other shape gives the empty string.
		String YYYYMMDD = workData.text.replace("年", "/");
		YYYYMMDD = YYYYMMDD.replace("月", "/");
		YYYYMMDD = YYYYMMDD.replace("日", "");
		String[] YYYYMMDDarry = YYYYMMDD.split("\\/");
		if(YYYYMMDDarry.length != 3) {
			return "";
		}
		return YYYYMMDDarry[1] + "月" + YYYYMMDDarry[2] + "日"; 
	}
		
	public static String getYYMMWarekiNengou(SystemData dataSystem, WarekiData _wareki, Item itemDate) {
		Item workData = itemDate.clone();
		if(workData == null) {
			return "";
		}
		// Expects Y年MM月, which becomes Y/MM/ and splits into two parts because the trailing empty
		// part is dropped. The trailing slash then gets 01 appended, so Common.getWareki receives
		// a full date.
		workData.text = workData.text.replace("年", "/");
		workData.text = workData.text.replace("月", "/");
		workData.text = workData.text.replace("日", "");
		String[] YYYYMM = workData.text.split("\\/");
		if(YYYYMM.length != 2) {
			return "";
		}
		//元号(アルファベット)取得
		String Nengo = Common.getNengouAlphabet(_wareki,YYYYMM[0],YYYYMM[1],"01");

		if (workData.text.subSequence(workData.text.length()-1, workData.text.length()).equals("/")) {
			workData.text = workData.text + "01";
		}
		
		String wareki = Common.getWareki(dataSystem, workData.text);

		return Nengo + " " + wareki + "年" + YYYYMM[1] + "月";
	}	
	
	public static String getPlus(Item itemNum1, Item itemNum2, Item itemNum3, Item itemNum4) {
		// Any empty term, including the text 0, makes the sum blank.
		if(isEmpty(itemNum1)) {
			return "";
		}
		if(isEmpty(itemNum2)) {
			return "";
		}
		if(isEmpty(itemNum3)) {
			return "";
		}
		if(isEmpty(itemNum4)) {
			return "";
		}
		return Common.getPlus(itemNum1.text, itemNum2.text, itemNum3.text, itemNum4.text);
	}
	
	public static String getMinus(Item itemNum1, Item itemNum2) {
		if(isEmpty(itemNum1)) {
			return "";
		}
		if(isEmpty(itemNum2)) {
			return "";
		}
		return Common.getMinus(itemNum1.text, itemNum2.text);
	}
	
	public static String getMinusKenshin(Item itemNum1, Item itemNum2) {
		if(isEmpty(itemNum1)) {
			return "";
		}
		if(isEmpty(itemNum2)) {
			return "";
		}
		String work = "";
		// Trims and strips commas in the caller's Items themselves, so the readings stay cleaned
		// afterwards.
		itemNum1.text = itemNum1.text.trim();
		itemNum2.text = itemNum2.text.trim();
		itemNum1.text = itemNum1.text.replace(",", "");
		itemNum2.text = itemNum2.text.replace(",", "");
					
		if (isNumeric(itemNum1) && isNumeric(itemNum2)) {
			BigDecimal dNum1 = new BigDecimal(itemNum1.text);
			BigDecimal dNum2 = new BigDecimal(itemNum2.text);
			BigDecimal ret = dNum1.subtract(dNum2);
			// When Kongetu is below Sengetu, the meter is taken to wrap at 10 to the power of
			// Sengetu's integer digit count. Sengetu 9990 and Kongetu 15 give 4 digits, so 10000 -
			// 9990 + 15 = 25. Sengetu 998.5 (precision 4, scale 1, so 3 digits) and Kongetu 1.0
			// give 1000 - 998.5 + 1.0 = 2.5.
			if(dNum1.compareTo(dNum2) < 0) {
				// メーターが一周した場合
				Integer keta = dNum2.precision() - dNum2.scale();
				BigDecimal x = new BigDecimal(10);
				BigDecimal y = x.pow(keta);
				ret = y.subtract(dNum2).add(dNum1);
			}
			work = ret.toString();
		}
		return work;
	}

	public static String getMeterReset(Item itemNum1, Item itemNum2) {
		if(isEmpty(itemNum1)) {
			return "";
		}
		if(isEmpty(itemNum2)) {
			return "";
		}
		String work = "";
		itemNum1.text = itemNum1.text.trim();
		itemNum2.text = itemNum2.text.trim();
		itemNum1.text = itemNum1.text.replace(",", "");
		itemNum2.text = itemNum2.text.replace(",", "");
		
		if (isNumeric(itemNum1) && isNumeric(itemNum2)) {
			BigDecimal dNum1 = new BigDecimal(itemNum1.text);
			BigDecimal dNum2 = new BigDecimal(itemNum2.text);
			BigDecimal ret = dNum1.subtract(dNum2);
			// On wrap it returns only the distance from the second reading to the wrap point,
			// ignoring the first: 9990 gives 10.
			if(dNum1.compareTo(dNum2) < 0) {
				Integer keta = dNum2.precision() - dNum2.scale();
				BigDecimal x = new BigDecimal(10);
				BigDecimal y = x.pow(keta);	// 10^keta					
				ret = y.subtract(dNum2);
			}
			work = ret.toString();
		}
		return work;
	}
	
	public static String getMultiply(Item itemNum1, Item itemNum2, int keta) {
		// A blank, 0 or zero-valued factor gives 0 without calling Common.getMultiply.
		if(isEmpty(itemNum1)) {
			return "0";
		}
		if(isEmpty(itemNum2)) {
			return "0";
		}
		if(isZero(itemNum1)) {
			return "0";
		}
		if(isZero(itemNum2)) {
			return "0";
		}
		return Common.getMultiply(itemNum1.text, itemNum2.text, keta);
	}
	
	public static String makeFukaritu(Item itemR, Item itemS, Item itemT, Item itemTeikaku) {
		Item iR = itemR.clone();
		Item iS = itemS.clone();
		Item iT = itemT.clone();
		Item iTeikaku = itemTeikaku.clone();
		// Blank R, S or T counts as 0, and a blank rated value gives the empty string. The result
		// is the largest of the three over the rated value times 100, rounded HALF_UP to one
		// decimal and formatted #,###.#. For example, 30, 45 and 40 over 150 give 30.0, shown as
		// 30.
		if(isEmpty(iR)) {
			iR = new Item("0");
		}
		if(isEmpty(iS)) {
			iS = new Item("0");
		}
		if(isEmpty(iT)) {
			iT = new Item("0");
		}
		if(isEmpty(iTeikaku)) {
			return "";
		}

		Long r = Common.toLong(iR.text);
		Long s = Common.toLong(iS.text);
		Long t = Common.toLong(iT.text);
		Double teikaku = Common.toDouble(iTeikaku.text);
		Double maxDenryu;
		Double fukaritu = 0.0;
		
		
		maxDenryu = (double) Common.getMaxData(r, s, t);
		
		if(teikaku != 0) {
			fukaritu = maxDenryu / teikaku * 100.0;

			BigDecimal bd = new BigDecimal(fukaritu.doubleValue()).setScale(1, BigDecimal.ROUND_HALF_UP);
			
			DecimalFormat df = new DecimalFormat("#,###.#");
			return df.format(bd.doubleValue());
		}
		return "";
	}
	
	public static String getDivide(Item itemNum1, Item itemNum2, int keta) {
		// Same guards as getMultiply, which also keep a zero divisor away from Common.getDivide.
		if(isEmpty(itemNum1)) {
			return "0";
		}
		if(isEmpty(itemNum2)) {
			return "0";
		}
		if(isZero(itemNum1)) {
			return "0";
		}
		if(isZero(itemNum2)) {
			return "0";
		}
		return Common.getDivide(itemNum1.text, itemNum2.text, keta);
	}

	public static String getRikiritu(SystemData data) {
		
		String retRikiritu = "";
		String baseRikiritu = "";
		
		// With flagRikirituSettei off, the stored Kensin Kongetu value is returned and nothing is
		// written.
		if(data.settei.flagRikirituSettei == false) {
			return data.tenkenData.itemKensinKongetuRikiritu.text;
		}
		
		// The ratio is Muko over Yuko to 4 decimals, taken from the set chosen by
		// itemCheckboxYusen.
		if(equals(data.tenkenData.itemCheckboxYusen, "2")) {
			baseRikiritu = getDivide(
					data.tenkenData.itemGenzaiKongetuMukoDenryoku
					, data.tenkenData.itemGenzaiKongetuYukoDenryoku
					, 4);
		} else {
			baseRikiritu = getDivide(
					data.tenkenData.itemKensinKongetuMukoDenryoku
					, data.tenkenData.itemKensinKongetuYukoDenryoku
					, 4);
		}
		// A blank or zero ratio becomes 0.0000, which falls in the 100 band.
		if(isZero(baseRikiritu)) {
			baseRikiritu = "0.0000";
		}

		// Bands are matched by string comparison, which relies on the ratio text having the form
		// 0.dddd. For example, 0.2000 lies between 0.1753 and 0.2279 and gives 98. Anything that
		// sorts past 0.6329 gives 85.
		if(baseRikiritu.compareTo("0.0000") >= 0	
				&& baseRikiritu.compareTo("0.1004") <= 0	)
		{
			retRikiritu = "100";
		}
		else if(baseRikiritu.compareTo("0.1005") >= 0	
				&& baseRikiritu.compareTo("0.1752") <= 0	)
		{
			retRikiritu = "99";
		}
		else if(baseRikiritu.compareTo("0.1753") >= 0	
				&& baseRikiritu.compareTo("0.2279") <= 0	)
		{
			retRikiritu = "98";
		}
		else if(baseRikiritu.compareTo("0.2280") >= 0	
				&& baseRikiritu.compareTo("0.2718") <= 0	)
		{
			retRikiritu = "97";
		}
		else if(baseRikiritu.compareTo("0.2719") >= 0	
				&& baseRikiritu.compareTo("0.3106") <= 0	)
		{
			retRikiritu = "96";
		}
		else if(baseRikiritu.compareTo("0.3107") >= 0	
				&& baseRikiritu.compareTo("0.3461") <= 0	)
		{
			retRikiritu = "95";
		}
		else if(baseRikiritu.compareTo("0.3462") >= 0	
				&& baseRikiritu.compareTo("0.3793") <= 0	)
		{
			retRikiritu = "94";
		}
		else if(baseRikiritu.compareTo("0.3794") >= 0	
				&& baseRikiritu.compareTo("0.4108") <= 0	)
		{
			retRikiritu = "93";
		}
		else if(baseRikiritu.compareTo("0.4109") >= 0	
				&& baseRikiritu.compareTo("0.4409") <= 0	)
		{
			retRikiritu = "92";
		}
		else if(baseRikiritu.compareTo("0.4410") >= 0	
				&& baseRikiritu.compareTo("0.4701") <= 0	)
		{
			retRikiritu = "91";
		}
		else if(baseRikiritu.compareTo("0.4702") >= 0	
				&& baseRikiritu.compareTo("0.4984") <= 0	)
		{
			retRikiritu = "90";
		}
		else if(baseRikiritu.compareTo("0.4985") >= 0	
				&& baseRikiritu.compareTo("0.5261") <= 0	)
		{
			retRikiritu = "89";
		}
		else if(baseRikiritu.compareTo("0.5262") >= 0	
				&& baseRikiritu.compareTo("0.5533") <= 0	)
		{
			retRikiritu = "88";
		}
		else if(baseRikiritu.compareTo("0.5534") >= 0	
				&& baseRikiritu.compareTo("0.5801") <= 0	)
		{
			retRikiritu = "87";
		}
		else if(baseRikiritu.compareTo("0.5802") >= 0	
				&& baseRikiritu.compareTo("0.6066") <= 0	)
		{
			retRikiritu = "86";
		}
		else if(baseRikiritu.compareTo("0.6067") >= 0	
				&& baseRikiritu.compareTo("0.6329") <= 0	)
		{
			retRikiritu = "85";
		} else {
			retRikiritu = "85";
		}
		// The result is also stored in the Kongetu Rikiritu of the chosen set.
		if(equals(data.tenkenData.itemCheckboxYusen, "2")) {
			data.tenkenData.itemGenzaiKongetuRikiritu.text = retRikiritu;
		} else {
			data.tenkenData.itemKensinKongetuRikiritu.text = retRikiritu;
		}
		return retRikiritu;
	}
	
	public static void execSaidaiDenryoku(SystemData aDataSystem) {
		String SaidaiDenryoku = "";
		Long lSaidaiDenryoku = 0l;
		Long lSaidaiDenryokuNow = 0l;

		// The Kongetu SaidaiDenryoku times itemJyouritu, rounded to a whole number; blank or zero
		// inputs give 0.
		SaidaiDenryoku = DataManager.getMultiply(aDataSystem.tenkenData.itemKensinKongetuSaidaiDenryoku,
				aDataSystem.tenkenData.itemJyouritu, 0);
		SaidaiDenryoku = DataManager.round(SaidaiDenryoku,DataManager.ROUND_OFF);
		lSaidaiDenryoku = Common.toLong(SaidaiDenryoku);
		
		if(DataManager.isEmpty(aDataSystem.tenkenData.itemKeiyakuDenryoku)) {
		} else {
			lSaidaiDenryokuNow = Common.toLong(aDataSystem.tenkenData.itemKeiyakuDenryoku.text);
		}
		
		// A value above the stored contract value replaces it, and the Tenken year-month is
		// recorded as its KakuteiYM. With no Tenken date, the method returns right after that
		// replacement.
		if(lSaidaiDenryokuNow < lSaidaiDenryoku) {
			aDataSystem.tenkenData.itemKeiyakuDenryoku.text = SaidaiDenryoku;
			if(DataManager.isEmpty(aDataSystem.tenkenData.itemKeiyakuDenryokuKakuteiYM)) {
				aDataSystem.tenkenData.itemKeiyakuDenryokuKakuteiYM = new Item();
			}
			if(DataManager.isEmpty(aDataSystem.tenkenData.itemTenkenNijtijiYMD)) {
				return;
			}
			aDataSystem.tenkenData.itemKeiyakuDenryokuKakuteiYM.text = Common.makeYYMM(jp.obvibex.Billing.Common.toCalendar(aDataSystem.tenkenData.itemTenkenNijtijiYMD.text));
		}	
		
		// 契約電力と確定年月だけを見て、
		// 最大需要が前月以前の場合は
		// 推移表の最大のものを契約電力にする
		if(DataManager.isEmpty(aDataSystem.tenkenData.itemTenkenNijtijiYMD) == false							
				&& aDataSystem.tenkenData.itemKeiyakuDenryokuKakuteiYM.text.length() != 0
				&& aDataSystem.tenkenData.itemTenkenNijtijiYMD.text.length() != 0
				) {								
			
			// Calendarに「点検日」をセット
			String SaidaiYM_minus_1 = Common.makeYYMM(Common.add(
					jp.obvibex.Billing.Common.toCalendar(aDataSystem.tenkenData.itemTenkenNijtijiYMD.text),
					-1,
					0, 0, 0, 0, 0, 0));
			
			// Appends /01 to the stored KakuteiYM before toCalendar. Both it and the previous
			// month's text come from Common.makeYYMM and are compared as strings.
			String SaidaiYM = Common.makeYYMM(jp.obvibex.Billing.Common.toCalendar(aDataSystem.tenkenData.itemKeiyakuDenryokuKakuteiYM.text + "/01"));

			long KeiyakuDenryoku = Common.toLong(SaidaiDenryoku);
			if(SaidaiYM.equals(SaidaiYM_minus_1)
					|| SaidaiYM.compareTo(SaidaiYM_minus_1) < 0
					) {
				// When KakuteiYM is the previous month or earlier, ten slots are scanned. The
				// largest demand above this month's value becomes the contract value, along with
				// its slot label: this month 80 and slots 90, 120, 70 give 120. The arrays need at
				// least ten slots.
				for (int i = 0; i < 10; i++) {
					if(KeiyakuDenryoku < Common.toLong(aDataSystem.tenkenData.textKakoDemandData[i])) {
						KeiyakuDenryoku = Common.toLong(aDataSystem.tenkenData.textKakoDemandData[i]);
						aDataSystem.tenkenData.itemKeiyakuDenryoku.text = aDataSystem.tenkenData.textKakoDemandData[i];
						aDataSystem.tenkenData.itemKeiyakuDenryokuKakuteiYM.text = aDataSystem.tenkenData.textKakoTuki[i];
					}
				}
			}
		}
	}
	
	public static SystemData setFreeFormatFileName(Context aContext, SystemData systemData) {
		// Moves the free-format file name from the Jigyousyo entry to this record, marks the
		// record with flag 1 and clears the entry's value. The list is saved at once so the
		// cleared value is kept on disk.
		if(Common.isEmpty(systemData.jigyousyoData.textCyouhyouFreeFormatFileName) == false) {
			systemData.tenkenData.textCyouhyouFreeFormatFlag = "1"; // この定期点検データは、フリーフォーマットです。
			systemData.tenkenData.textCyouhyouFreeFormatFileName = systemData.jigyousyoData.textCyouhyouFreeFormatFileName;
			systemData.jigyousyoData.textCyouhyouFreeFormatFileName = "";// 事業場データからクリア
			DataManager.writeJigyousyo(aContext,systemData.listJigyousyo);
		}
		return systemData;
	}
}
