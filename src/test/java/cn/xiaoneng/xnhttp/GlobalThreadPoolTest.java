/*
 * Checks that the shared pool still runs submitted work after closeThread, once getThread is
 * called again.
 */
package cn.xiaoneng.xnhttp;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

public class GlobalThreadPoolTest {
	@Test
	public void runsWorkAgainAfterCloseThread() throws Exception {
		GlobalThreadPool.getInstance().getThread();
		GlobalThreadPool.getInstance().closeThread();
		assertEquals("ran", GlobalThreadPool.getInstance().getThread().submit(() -> "ran").get(1, TimeUnit.SECONDS));
	}
}
