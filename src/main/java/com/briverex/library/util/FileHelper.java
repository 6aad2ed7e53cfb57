package com.briverex.library.util;

import java.io.File;

/**
 * Helpers for local file paths.
 */
public class FileHelper {

    private static final String FILE_HEAD = "file://";

    /**
     * Turns a local path into a file URI string, e.g. "/sdcard/a.jpg" gives
     * "file:///sdcard/a.jpg". A path that already has the prefix comes back unchanged.
     */
    public static String addFileHead(String path) {
        if (StringHelper.isEmpty(path) || path.startsWith(FILE_HEAD)) {
            return path;
        }
        return FILE_HEAD + path;
    }

    public static boolean checkFileExists(String path) {
        return StringHelper.isNotEmpty(path) && new File(path).exists();
    }

    /**
     * The last segment of the path, e.g. "/a/b/report.pdf" gives "report.pdf".
     */
    public static String getFileName(String path) {
        if (StringHelper.isEmpty(path)) {
            return "";
        }
        return new File(path).getName();
    }

    /**
     * Size in bytes, or 0 when the file does not exist.
     */
    public static long getFileSize(String path) {
        if (StringHelper.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }
}
