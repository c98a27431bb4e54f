/*
 * Wraps one private SharedPreferences file named by the caller; each setter writes one key and
 * saves it at once, and each getter falls back to the caller's default.
 */
package cn.xiaoneng.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** SharedPreferences 存取 */
public class XNSPHelper {
	private SharedPreferences sp;

	public XNSPHelper(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void putValue(String key, String value) {
		// commit writes to storage synchronously before it returns, and each put opens its own
		// editor, so every call is saved as its own write.
		sp.edit().putString(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	/**
	 * The default is returned when the key has never been stored.
	 */
	public String getValue(String key, String defaultvalue) {
		return sp.getString(key, defaultvalue);
	}

	public boolean getBoolean(String key, boolean defaultvalue) {
		return sp.getBoolean(key, defaultvalue);
	}

	public int getInt(String key, int defaultvalue) {
		return sp.getInt(key, defaultvalue);
	}
}
