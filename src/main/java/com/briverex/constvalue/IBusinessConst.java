package com.briverex.constvalue;

/**
 * 业务常量
 * The values are written as literals where they are used, so no constant is declared here.
 */
public interface IBusinessConst {
}
