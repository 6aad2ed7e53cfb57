package com.briverex.library.util;

public interface IDateFormat {

    /**
     * 常用时间格式
     */
    String FULL = "yyyy-MM-dd HH:mm:ss";
    /**
     * Month, day, hour and minute.
     */
    String MD_HM = "MM-dd HH:mm";
    String yMd = "yyyy-MM-dd";
}
