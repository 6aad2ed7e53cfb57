/*
 * Formats sizes as megabytes with two decimals, dividing bytes by 1024 twice and kilobytes by 1024
 * once.
 */
package com.briverex.library.util;

/**
 * 单位转换帮助类
 */
public class UnitHelper {
	public static String byteToM(long num) {
		double m = (num / 1024.0 / 1024.0);
		return String.format("%.2f", m);
	}
	
	public static String kToM(long num) {
		double m = (num / 1024.0);
		return String.format("%.2f", m);
	}
}
