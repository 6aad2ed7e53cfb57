package com.briverex.constvalue;

/**
 * 通用常量
 * The values are written as literals where they are used, so no constant is declared here.
 */
public interface IConst {
}
