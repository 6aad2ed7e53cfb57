package com.briverex.library.util;

public interface IDateFormat {

    /**
     * 常用时间格式
     */
    String FULL = "yyyy-MM-dd HH:mm:ss";
    /**
     * Same pattern as yMd, date only.
     */
    String MD_HM = "yyyy-MM-dd";
    String yMd = "yyyy-MM-dd";
}
