/*
 * Decides a file kind from a URL by testing it for extension fragments through
 * StringHelper.hasString; each method returns false when StringHelper.isNotEmpty rejects the
 * input.
 */
package com.briverex.library.util;

public class FileTypeHelper {


    public static boolean isPDf(String url) {
        if (StringHelper.isNotEmpty(url)) {
            return StringHelper.hasString(url, ".pdf");
        }
        return false;
    }

    public static boolean isDoc(String url) {
        if (StringHelper.isNotEmpty(url)) {
            // True if the URL matches either the .doc or the .docx fragment.
            return StringHelper.hasString(url, ".doc") || StringHelper.hasString(url, ".docx");
        }

        return false;
    }

    public static boolean isExcel(String url) {
        if (StringHelper.isNotEmpty(url)) {
            return StringHelper.hasString(url, ".xls") || StringHelper.hasString(url, ".xlsx");
        }

        return false;
    }

    public static boolean isPPT(String url) {
        if (StringHelper.isNotEmpty(url)) {
            return StringHelper.hasString(url, ".ppt") || StringHelper.hasString(url, ".pptx");
        }
        return false;
    }

    /**
     * The name says jpg, but the method also checks the .png and .gif fragments, so it is true for
     * any of these four image types.
     */
    public static boolean isJpg(String url) {
        if (StringHelper.isNotEmpty(url)) {
            return StringHelper.hasString(url, ".jpg")
                    || StringHelper.hasString(url, ".jpeg")
                    || StringHelper.hasString(url, ".png")
                    || StringHelper.hasString(url, ".gif");
        }
        return false;
    }
}
