package cn.xiaoneng.utils;

import android.util.Log;

/** 日志 */
public class NtLog {
	/**
	 * Logs the parts, joined by spaces, at info level.
	 */
	public static void i_ui(String... msgs) {
		Log.i("NtLog", String.join(" ", msgs));
	}
}
