package com.briverex.constvalue;

/**
 * 网络业务码常量
 * The notify codes ("0001" to "0005") are written as literals where they are compared, so no
 * constant is declared here.
 */
public interface IHttpBusinessCodeConst {
}
