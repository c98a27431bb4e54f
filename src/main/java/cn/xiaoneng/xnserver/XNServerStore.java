/*
 * Static wrappers that read and write strings, booleans and ints in one named preference store.
 * Each call builds a new XNSPHelper, so no helper object is kept between calls.
 */
package cn.xiaoneng.xnserver;

import android.content.Context;

import cn.xiaoneng.utils.XNSPHelper;

/**
 * <p>
 * Description:server 存储
 */
public class XNServerStore {
	/**
	 * Every method here uses this store name; XNServer keys its entries by site or seller id.
	 */
	public final static String SPNAME = "xnserver";

	public static void putValueToXNSP(Context context, String key, String value) {
		new XNSPHelper(context, SPNAME).putValue(key, value);
	}

	public static void putBooleanToXNSP(Context context, String key, boolean value) {
		new XNSPHelper(context, SPNAME).putBoolean(key, value);
	}

	public static void putIntToXNSP(Context context, String key, int value) {
		new XNSPHelper(context, SPNAME).putInt(key, value);
	}
	public static String getValueToXNSP(Context context, String key,String defaultvalue) {
		return new XNSPHelper(context, SPNAME).getValue(key,defaultvalue);
	}

	public static boolean getBooleanToXNSP(Context context, String key,boolean defaultvalue) {
		return new XNSPHelper(context, SPNAME).getBoolean(key, defaultvalue);
	}
	public static int getIntToXNSP(Context context, String key,int defaultvalue) {
		return new XNSPHelper(context, SPNAME).getInt(key, defaultvalue);
	}
}
