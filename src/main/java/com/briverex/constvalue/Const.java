package com.briverex.constvalue;

import com.briverex.library.BaseApplication;

/**
 * 常量
 */
public class Const {

    /**
     * Authority of the app's FileProvider, which the manifest must declare with the same value:
     * the package name followed by ".fileprovider".
     */
    public static String getProvider() {
        return BaseApplication.getApplication().getPackageName() + ".fileprovider";
    }
}
