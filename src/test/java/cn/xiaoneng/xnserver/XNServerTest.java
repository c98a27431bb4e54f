/*
 * Tests how XNServer.getServers answers an AfterRequest and how XNServerStore keeps values for the
 * Robolectric application. The cases cover a map passed to setServersMap, a stored address pair
 * read back when no map was set, no answer while push is disabled, and typed values with their
 * defaults.
 */
package cn.xiaoneng.xnserver;

import static org.junit.Assert.*;

import android.content.Context;

import cn.xiaoneng.xpush.XPush;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class XNServerTest {
	private Context context = RuntimeEnvironment.getApplication();

	/**
	 * enableXPush is static, so resetting it after each test stops the disabled case from
	 * silencing the other tests.
	 */
	@After
	public void enablePush() {
		XPush.enableXPush = true;
	}

	/** Each answer that getServers gives through onSuccess. */
	private List<Map<String, String>> answers(String id) {
		// The list is read as soon as getServers returns, so only onSuccess calls made before that
		// return are counted, and onFailed calls are ignored.
		final List<Map<String, String>> got = new ArrayList<>();
		XNServer.getServers(context, id, new AfterRequest() {
			public void onSuccess(String siteidOrSellerid, Map<String, String> servers) {
				got.add(servers);
			}

			public void onFailed(String errorMessage) {
			}
		});
		return got;
	}

	@Test
	public void setThenGetAnswersTheMapAndStoresThePair() {
		Map<String, String> map = new HashMap<>();
		map.put("siteidOrSellerid", "site1");
		map.put("xpushim", " tcp://im ");
		map.put("xpushthirdpush", "http://third");
		XNServer.setServersMap(context, map);
		assertEquals(Collections.singletonList(map), answers("site1"));
		assertEquals("tcp://im@@http://third", XNServerStore.getValueToXNSP(context, "site1", null));
	}

	@Test
	public void storedPairIsReadWhenNothingIsCached() {
		XNServerStore.putValueToXNSP(context, "site2", "tcp://im@@http://third");
		Map<String, String> expected = new HashMap<>();
		expected.put("xpushim", "tcp://im");
		expected.put("xpushthirdpush", "http://third");
		assertEquals(Collections.singletonList(expected), answers("site2"));
		// A stored value with no @@ separator still gives one answer, but with a null map.
		XNServerStore.putValueToXNSP(context, "site3", "tcp://im");
		assertEquals(Collections.singletonList(null), answers("site3"));
	}

	@Test
	public void noAnswerWhilePushIsDisabled() {
		XNServerStore.putValueToXNSP(context, "site4", "tcp://im@@http://third");
		XPush.enableXPush = false;
		// An empty list means onSuccess was never called while push was off.
		assertTrue(answers("site4").isEmpty());
	}

	@Test
	public void storeKeepsStringsBooleansAndIntsElseGivesDefaults() {
		XNServerStore.putValueToXNSP(context, "s", "v");
		XNServerStore.putBooleanToXNSP(context, "b", true);
		XNServerStore.putIntToXNSP(context, "i", 7);
		assertEquals("v", XNServerStore.getValueToXNSP(context, "s", null));
		assertTrue(XNServerStore.getBooleanToXNSP(context, "b", false));
		assertEquals(7, XNServerStore.getIntToXNSP(context, "i", 0));
		// The key "none" is never written, so each getter must return the default it is given.
		assertEquals("d", XNServerStore.getValueToXNSP(context, "none", "d"));
		assertTrue(XNServerStore.getBooleanToXNSP(context, "none", true));
		assertEquals(3, XNServerStore.getIntToXNSP(context, "none", 3));
	}
}
