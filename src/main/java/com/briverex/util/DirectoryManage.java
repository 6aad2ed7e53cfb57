/*
 * Builds paths under a fixed folder on external storage and makes sure that folder and its pdf and
 * download subfolders exist. A single shared instance is created lazily through a holder class on
 * the first getInstance call, and its constructor creates the directories at that point. Each path
 * is rebuilt from the external storage root on every call.
 */
package com.briverex.util;

import android.os.Environment;

import com.briverex.library.util.StringHelper;

import java.io.File;

/**
 * Description： 文件目录管理类
 * PS:
 **/

public class DirectoryManage {

    /**
     * The trailing slashes on these names let the root and subfolder names be joined with no extra
     * separators.
     */
    String mBasePath = "/wisdom/";

    String mPDF = "pdf/";

    String mDownload = "download/";

    private DirectoryManage() {
        initDirectory();
    }

    /**
     * The holder's static field is set only when this first touches SingletonHolder, and Java
     * class initialisation makes that single creation thread-safe.
     */
    public static final DirectoryManage getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void initDirectory() {
        // The base comes first because mkdir makes one level only, so the pdf and download folders
        // need it to exist already.
        File file = new File(getSdFile());
        file.mkdir();

        File pdfFfle = new File(getPdfPath());
        pdfFfle.mkdir();

        // Passing null returns the download folder path itself, ending in a slash.
        File downFile = new File(getDownloadPath(null));
        downFile.mkdir();
    }

    public String getSdFile() {
        StringBuilder ps = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
        ps.append(mBasePath);
        return ps.toString();
    }

    /**
     * Appends name as given, with no empty check: root + /wisdom/pdf/ + a.pdf.
     */
    public String getPdfPath(String name) {
        StringBuilder ps = new StringBuilder(getPdfPath());
        ps.append(name);
        return ps.toString();
    }

    public String getPdfPath() {
        StringBuilder ps = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
        ps.append(mBasePath).append(mPDF);
        return ps.toString();
    }

    public String getDownloadPath(String name) {
        StringBuilder ps = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
        ps.append(mBasePath).append(mDownload);
        if (StringHelper.isNotEmpty(name)) {
            ps.append(name);
        }
        return ps.toString();
    }

    private static class SingletonHolder {
        private static final DirectoryManage INSTANCE = new DirectoryManage();
    }
}
