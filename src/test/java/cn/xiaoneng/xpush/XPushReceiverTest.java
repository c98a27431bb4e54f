/*
 * Tests XPushReceiver under Robolectric by the value of its XPushAction extra. Starting must
 * schedule the periodic job, and stop must cancel it. A notification tap must open the launch
 * activity with the intent's extras. The job service must connect while online and close the
 * connection once offline.
 */
package cn.xiaoneng.xpush;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.xiaoneng.xnserver.XNServerStore;
import cn.xiaoneng.xpush.pushxiaoneng.XpushJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class XPushReceiverTest {
	private Application app = RuntimeEnvironment.getApplication();
	private JobScheduler scheduler = app.getSystemService(JobScheduler.class);

	/**
	 * Each call uses a new receiver and always adds chat=42, which the tap test expects to find
	 * copied onto the started activity.
	 */
	private void receive(String action) {
		new XPushReceiver().onReceive(app, new Intent().putExtra("XPushAction", action).putExtra("chat", "42"));
	}

	@Test
	public void startSchedulesThePeriodicJob() {
		// A null action is expected to start push, leaving a pending periodic job under
		// XPush.JOBID.
		receive(null);
		JobInfo job = scheduler.getPendingJob(XPush.JOBID);
		assertEquals(XpushJobService.class.getName(), job.getService().getClassName());
		assertTrue(job.isPeriodic());
	}

	@Test
	public void stopCancelsTheJob() {
		// "boot" schedules the job first, so stop has a pending job to cancel.
		receive("boot");
		receive("stop");
		assertTrue(scheduler.getAllPendingJobs().isEmpty());
	}

	@Test
	public void onClickStartsTheLaunchActivityWithTheExtras() {
		ComponentName main = new ComponentName(app, "app.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
		receive("onClickXNIM");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(main, started.getComponent());
		assertEquals("42", started.getStringExtra("chat"));
	}

	@Test
	public void jobConnectsOnlineAndClosesOffline() throws Exception {
		// Port 0 picks a free loopback port, with a backlog of 1. The 5 s timeouts make accept and
		// read fail instead of hanging when the client misbehaves.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			server.setSoTimeout(5000);
			XNServerStore.putValueToXNSP(app, "xpushim", "tcp://127.0.0.1:" + server.getLocalPort() + "/NEWIM");
			XpushJobService service = Robolectric.setupService(XpushJobService.class);
			service.onStartJob(null);
			// accept returns only after the job's pool thread has connected.
			Socket client = server.accept();
			client.setSoTimeout(5000);
			// With no active network, InternetStatus reports offline, so the second run is
			// expected to close the client's socket.
			shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
			service.onStartJob(null);
			// -1 means the server side saw end of stream, that is, the client closed its end of
			// the connection.
			assertEquals(-1, client.getInputStream().read());
		}
	}
}
