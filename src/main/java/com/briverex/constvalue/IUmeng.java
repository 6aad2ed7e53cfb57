package com.briverex.constvalue;

/**
 * 友盟统计事件常量
 * The event ids are written as literals where they are reported, so no constant is declared here.
 */
public interface IUmeng {
}
