package com.briverex.constvalue;

/**
 * 应用页面地址常量
 * The page URLs are written as literals where they are used, so no constant is declared here.
 */
public interface IAppUrlConst {
}
