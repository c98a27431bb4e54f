/*
 * Keeps server address maps in a static map keyed by site or seller id. setServersMap stores a map
 * and, when it has both push addresses, also persists them as one joined string. getServers
 * answers from memory and, on a miss, rebuilds the entry from that persisted string before it
 * calls the callback.
 */
package cn.xiaoneng.xnserver;

import android.content.Context;

import cn.xiaoneng.utils.NtLog;
import cn.xiaoneng.xpush.XPush;

import java.util.HashMap;
import java.util.Map;

public class XNServer {
	private static Map<String, Map<String, String>> serversMap = new HashMap<String, Map<String, String>>();

	public static void setServersMap(Context context, Map<String, String> singleseversMap) {
		try{
			// A map without its id key is dropped, since nothing could look it up.
			if (singleseversMap.get("siteidOrSellerid") == null) {
				return;
			}
			// The caller's map is stored as is, not copied.
			serversMap.put(singleseversMap.get("siteidOrSellerid"), singleseversMap);
			if (singleseversMap.get("xpushim") != null && singleseversMap.get("xpushthirdpush") != null) {
				NtLog.i_ui("xpush服务地址，xpushthirdpush=" + singleseversMap.get("xpushthirdpush") + ",xpushim=" + singleseversMap.get("xpushim"));
				// Example: "a " and " b" become "a@@b"; getServers splits on "@@" to restore the
				// two values.
				String xpushsevers = singleseversMap.get("xpushim").trim() + "@@" + singleseversMap.get("xpushthirdpush").trim();
				XNServerStore.putValueToXNSP(context, singleseversMap.get("siteidOrSellerid"), xpushsevers);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void getServers(Context context, final String siteidOrsellerid, final AfterRequest afterRequest) {
		getServers(context, siteidOrsellerid, afterRequest, 3);
	}

	/** 获取 各项服务器地址 */
	public static void getServers(Context context, final String siteidOrsellerid, final AfterRequest afterRequest, int tryTimes) {
		try{
			// With push disabled, it returns without calling the callback at all.
			if (!XPush.enableXPush) {
				return;
			}
			NtLog.i_ui("siteidOrsellerid1=" + siteidOrsellerid);
			if (serversMap.get(siteidOrsellerid) == null || serversMap.get(siteidOrsellerid).size() < 0) {
				String xpushsevers = XNServerStore.getValueToXNSP(context, siteidOrsellerid, null);
				if (xpushsevers != null) {
					String[] xpushstring = xpushsevers.split("@@");
					// A stored string without "@@" gives one part, so no entry is made and the
					// lookup below yields null.
					if (xpushstring.length > 1) {
						Map<String, String> xpushseverMap = new HashMap<String, String>();
						xpushseverMap.put("xpushim", xpushstring[0]);
						xpushseverMap.put("xpushthirdpush", xpushstring[1]);
						serversMap.put(siteidOrsellerid, xpushseverMap);
					}
				}
			}
			if (afterRequest != null) {
				// onSuccess runs even when no map was found; exceptions are only printed, so
				// onFailed is never called here.
				afterRequest.onSuccess(siteidOrsellerid, serversMap.get(siteidOrsellerid));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
