package com.ku6.kutv.util;

import android.os.Environment;

import com.ku6.kutv.client.HallClient;

import java.io.File;

public final class StorageUtil {

    /**
     * Resolves relativePath under the storage directory. With mkdirs, parent directories are created,
     * but never the file itself. With mustExists, null is returned unless the file already exists.
     */
    public static File getStorageFile(String relativePath, boolean mkdirs, boolean mustExists) {
        final File storageDir = getStorageDir(mkdirs);
        if (storageDir != null) {
            final File home = new File(storageDir, relativePath);

            File parent = home.getParentFile();
            if (parent.exists() || (!mkdirs) || parent.mkdirs()) {
                if (!mustExists || home.exists()) {
                    return home;
                }
            }
        }
        return null;
    }

    /**
     * Prefers "acmesoft/<package>/" on mounted external storage. Otherwise it uses
     * "data/<package>/kutv/" under the data directory. Without mkdirs, a directory is returned
     * only if it already exists; null means neither location is usable.
     */
    public static File getStorageDir(boolean mkdirs) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = new File(Environment.getExternalStorageDirectory(), "acmesoft" + File.separator
                    + HallClient.getAppContext().getPackageName() + File.separator);
            if (dir.exists() || (mkdirs && dir.mkdirs())) {
                return dir;
            }
        }
        File dir = new File(Environment.getDataDirectory(), "data" + File.separator
                + HallClient.getAppContext().getPackageName() + File.separator + "kutv"
                + File.separator);
        if (dir.exists() || (mkdirs && dir.mkdirs())) {
            return dir;
        }
        return null;
    }

    /**
     * Creates the directory if needed and returns its path ending in a separator, so that callers
     * can append file names; null when no location could be made.
     */
    public static String getStorageDirPath() {
        final File storageDir = getStorageDir(true);
        if (storageDir != null && storageDir.exists()) {
            return storageDir.getAbsolutePath() + File.separator;
        }
        return null;
    }

    public static String getStorageFilePath(String relativePath) {
        final File file = getStorageFile(relativePath, true, false);
        return (file != null) ? file.getAbsolutePath() : null;
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {// 存储卡可用
            return true;
        }
        return false;
    }
}
