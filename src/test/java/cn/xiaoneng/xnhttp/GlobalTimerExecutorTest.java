/*
 * Checks that an executor registered with the shared timer gets calls with counts 1 and then 2,
 * and gets no calls once it is removed.
 */
package cn.xiaoneng.xnhttp;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GlobalTimerExecutorTest {
	@Test
	public void firesEachTickUntilRemoved() throws Exception {
		final BlockingQueue<Integer> times = new LinkedBlockingQueue<>();
		ITimerExecutor executor = new ITimerExecutor() {
			public void onResponse(int resultCode, int returnType, String msgPacket, InputStream inputstream) {
			}

			public void execute(int time) {
				times.add(time);
			}
		};
		GlobalTimerExecutor.getInstance().addITimerExecutor(executor, 1);
		// The first call must arrive within 0.5 s, and the second within a further 1.5 s.
		assertEquals(Integer.valueOf(1), times.poll(500, TimeUnit.MILLISECONDS));
		assertEquals(Integer.valueOf(2), times.poll(1500, TimeUnit.MILLISECONDS));
		GlobalTimerExecutor.getInstance().removeITimerExecutor(executor);
		// Clearing the queue drops any call made before the removal took effect, so only a later
		// call can fail the null check.
		times.clear();
		assertNull(times.poll(1500, TimeUnit.MILLISECONDS));
	}
}
