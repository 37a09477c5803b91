/*
 * Finds storage locations on the device from environment variables, the Environment API,
 * /system/etc/vold.fstab and /proc/mounts. getStorageDirectories gathers primary and secondary
 * storage paths into a set. getExternalStoragePath picks one path from a chain of environment
 * variables. getMount_sd lists mount points declared in vold.fstab, drops non-removable primary
 * storage and any path isMounted does not find in /proc/mounts, then returns the first one left.
 * All methods are static and keep no state between calls.
 */
package jp.obvibex.geppou.sdcard;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Pattern;

public class sdcardCommon {

    /**
     * 使用可能なストレージ(/sdcard等)のパスを取得
     *
     * @return ストレージのパス
     */
    public static String[] getStorageDirectories() {
        // A set, so a path reported by more than one source is returned once; the order of the
        // returned array follows the HashSet and is not stable.
        Set<String> rv = new HashSet<String>();
        // 全ての/sd の取得
        String rawExternalStorage = System.getenv("EXTERNAL_STORAGE");

        String rawSecondaryStoragesStr = System.getenv("SECONDARY_STORAGE");
        String rawEmulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
        // Without an emulated storage target, the primary path comes from EXTERNAL_STORAGE, and
        // /storage/sdcard0 is used when that is unset or empty.
        if (TextUtils.isEmpty(rawEmulatedStorageTarget)) {
            if (TextUtils.isEmpty(rawExternalStorage)) { // デフォルト
                rv.add("/storage/sdcard0");
            } else { // 端末に設定された/sd
                rv.add(rawExternalStorage);
            }
        } else {
            String rawUserId;
            // On API levels below 17 no user id is appended to the emulated target.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                rawUserId = "";
            } else {
                // The user id is the last path segment if it parses as an integer:
                // /storage/emulated/0 gives "0", so the target gets "/0" appended, while a
                // non-numeric segment such as sdcard gives an empty id and the bare target.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                String[] folders = DIR_SEPORATOR.split(path);
                String lastFolder = folders[folders.length - 1];
                boolean isDigit = false;
                try {
                    Integer.valueOf(lastFolder);
                    isDigit = true;
                } catch (NumberFormatException ignored) {
                }
                rawUserId = isDigit ? lastFolder : "";
            }
            if (TextUtils.isEmpty(rawUserId)) {
                rv.add(rawEmulatedStorageTarget);
            } else {
                rv.add(rawEmulatedStorageTarget + File.separator + rawUserId);
            }
        }
        if (!TextUtils.isEmpty(rawSecondaryStoragesStr)) {
            // SECONDARY_STORAGE holds several paths joined by the path separator (':' on Android);
            // each one is added as is.
            String[] rawSecondaryStorages = rawSecondaryStoragesStr.split(File.pathSeparator);
            Collections.addAll(rv, rawSecondaryStorages);
        }
        return rv.toArray(new String[rv.size()]);
    }

    /**
     * Splits a path on '/' so the last folder name can be picked out.
     */
    private static final Pattern DIR_SEPORATOR = Pattern.compile("/");


    /**
     * 二枚目のsdcardがあるパスを取得する
     * @return フルパス
     */

    public static String getExternalStoragePath() {

        String path = null;

        // EXTERNAL_ALT_STORAGE, EXTERNAL_STORAGE2, EXTERNAL_STORAGE and the primary storage
        // directory are tried in that order, and the first non-null one wins. An ext_sd subfolder
        // is preferred, if it exists, only when the first two variables are unset; for example,
        // /mnt/sdcard becomes /mnt/sdcard/ext_sd.
        path=System.getenv("EXTERNAL_ALT_STORAGE");
        if (path == null) {
            path=System.getenv("EXTERNAL_STORAGE2");
            if (path == null) {
                path=System.getenv("EXTERNAL_STORAGE");
                if (path == null) {
                    path=Environment.getExternalStorageDirectory().getPath();
                }
                File dir = new File(path + "/ext_sd");
                if (dir.exists()) {
                    path=dir.getPath();
                }
            }
        }

        return path;


    }

    /**
     * SDカードが接続されているか
     * @param pathName 確認するパス
     * @return true false
     */
    public static boolean isMounted(String pathName) {
        // Each /proc/mounts line has the device first and the mount point second. Only that second
        // whitespace-separated field is compared, exactly and case-sensitively, so a path that
        // merely appears elsewhere in a line does not count.
        boolean isMounted = false;

        // "/proc/mounts" ファイルをScannerで読み込み.
        Scanner mountsFile = null;
        try {
            mountsFile = new Scanner(new FileInputStream(new File("/proc/mounts")));

        // 取得した各行に引数で渡された "pathName" が含まれていればマウント済み.
        while (mountsFile.hasNextLine()) {
            final String[] fields = mountsFile.nextLine().split("\\s+");
            if (fields.length > 1 && fields[1].equals(pathName)) {
                isMounted = true;
                break;
            }
        }
        return isMounted;

        } catch (FileNotFoundException e) {
            // A missing /proc/mounts becomes an unchecked exception, so getMount_sd sees it rather
            // than a false result.
            throw new RuntimeException(e);
        } finally {
            if (mountsFile != null) {
                mountsFile.close();
            }
        }
    }

    public static String getMount_sd() {
        String mount_sdcard=null;
        Scanner vold=null;
        final List<String> mountList = new ArrayList<String>();
        try {
            // Lines starting with dev_mount or fuse_mount give their third field as the mount
            // point. Lines with fewer than three fields are skipped, and duplicates are kept once,
            // in file order.
            final File externalFile = new File("/system/etc/vold.fstab");
            vold = new Scanner(new FileInputStream(externalFile));

            while (vold.hasNextLine()) {
                final String line = vold.nextLine();
                if (line.startsWith("dev_mount") || line.startsWith("fuse_mount")) {
                    final String[] lineElements = line.trim().split("\\s+");
                    if (lineElements.length < 3) {
                        continue;
                    }
                    final String mountPoint = lineElements[2];
                    if (!mountList.contains(mountPoint)) {
                        mountList.add(mountPoint);
                    }
                }
            }
        } catch (final FileNotFoundException e) {
            // Without vold.fstab, no candidate can be listed and null is returned at once.
            return null;
        } finally {
            if (vold != null) {
                vold.close();
            }
        }

        // 取り外しできない内蔵ストレージは候補から除外する.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
                && Environment.isExternalStorageRemovable() == false) {
            // Removal by string only matches when the fstab entry equals the primary storage path
            // exactly.
            mountList.remove(Environment.getExternalStorageDirectory().getPath());
        }

        // マウントされているか確認.
        for (int i = 0; i < mountList.size(); i++) {
            if (isMounted(mountList.get(i)) == false) {
                // i is stepped back after a removal so the element that shifted into slot i is
                // also checked.
                mountList.remove(i--);
            }
        }

        // リストの先頭を返す, 一応空チェックも.
        if (mountList.size() > 0) { mount_sdcard = mountList.get(0);}

        // Null when the file had no usable entries or none of them is mounted.
        return mount_sdcard;
    }

}
