package com.briverex.constvalue;

/**
 * 更多应用常量
 * The values are written as literals where they are used, so no constant is declared here.
 */
public interface IMoreApplicationConst {
}
