/*
 * Callback for getServers; onSuccess gets the site's address map, which may be null.
 */
package cn.xiaoneng.xnserver;

import java.util.Map;

public interface AfterRequest {
	public void onSuccess(String siteidOrSellerid, Map<String, String> servers);

	public void onFailed(String errorMessage);
}
