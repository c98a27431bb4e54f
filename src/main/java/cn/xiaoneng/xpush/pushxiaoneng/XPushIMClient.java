/*
 * Keeps at most one TCP connection to the push server, held in the static socket field under the
 * class lock. initXPushIM reads the address from stored settings, then on a pool thread claims the
 * field, connects and blocks reading until the stream ends or fails. stopXPushIM closes whatever
 * socket is current, which ends that blocked read.
 */
package cn.xiaoneng.xpush.pushxiaoneng;

import android.content.Context;

import cn.xiaoneng.utils.NtLog;
import cn.xiaoneng.xnhttp.GlobalThreadPool;
import cn.xiaoneng.xnserver.XNServerStore;
import cn.xiaoneng.xpush.Constant;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/** NEWIM 长连接 */
public class XPushIMClient {
	private static Socket socket = null;

	/**
	 * Opens the TCP connection to the NEWIM server (the URI under "xpushim", else
	 * Constant.newimhead) on the pool and holds it until the server or stopXPushIM closes it.
	 */
	public static void initXPushIM(Context context) {
		final URI uri = URI.create(XNServerStore.getValueToXNSP(context, "xpushim", Constant.newimhead));
		GlobalThreadPool.getInstance().getThread().execute(new Runnable() {
			@Override
			public void run() {
				Socket s;
				// The field is claimed under the lock before connecting, so a second call while a
				// connection is pending or open returns without opening another.
				synchronized (XPushIMClient.class) {
					if (socket != null) {
						return;
					}
					socket = s = new Socket();
				}
				try {
					s.connect(new InetSocketAddress(uri.getHost(), uri.getPort()));
					NtLog.i_ui("XPushIM connected " + uri);
					InputStream in = s.getInputStream();
					// The bytes are discarded. A server close ends the loop with -1, while a close
					// from stopXPushIM makes read throw, so the catch handles it.
					while (in.read() != -1) {
					}
					NtLog.i_ui("XPushIM closed by server");
				} catch (IOException e) {
					NtLog.i_ui("XPushIM " + e);
				} finally {
					close(s);
				}
			}
		});
	}

	public static synchronized void stopXPushIM() {
		close(socket);
	}

	private static synchronized void close(Socket s) {
		if (s == null) {
			return;
		}
		try {
			s.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The field is cleared only if it still holds this socket, so closing an old socket cannot
		// drop a newer one.
		if (socket == s) {
			socket = null;
		}
	}
}
