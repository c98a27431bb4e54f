/*
 * Runs the push flow in order against a live server. It stores the server address, lets the
 * receiver schedule the job, and runs the job so the client connects. It then taps a notification
 * and stops push, printing the state each step leaves behind.
 */
package cn.xiaoneng.xpush;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import cn.xiaoneng.xnserver.XNServerStore;
import cn.xiaoneng.xpush.pushxiaoneng.XpushJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example, not a test: does the host's part under Robolectric against stubs/NewimServer.java.
 * Run: mvn -B -q test -Dtest=XPushExample -Dport=PORT
 */
@RunWith(RobolectricTestRunner.class)
public class XPushExample {
	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		JobScheduler scheduler = app.getSystemService(JobScheduler.class);
		XPushReceiver receiver = new XPushReceiver();
		// XPushIMClient reads this key. The port comes from the -Dport system property.
		XNServerStore.putValueToXNSP(app, "xpushim", "tcp://127.0.0.1:" + System.getProperty("port", "8630") + "/NEWIM");

		// The intent has no XPushAction extra, so the receiver schedules the periodic job.
		receiver.onReceive(app, new Intent());
		System.out.println("pending job: " + scheduler.getPendingJob(XPush.JOBID));

		// The job is started directly with null parameters. The sleep gives the pool thread time
		// to connect before the next step.
		Robolectric.setupService(XpushJobService.class).onStartJob(null);
		Thread.sleep(1000);

		// setNotifyUI needs a launcher activity. Registering a MAIN/LAUNCHER filter makes
		// getLaunchIntentForPackage find app.Main instead of returning null.
		ComponentName main = new ComponentName(app, "app.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
		receiver.onReceive(app, new Intent().putExtra("XPushAction", "onClickXNIM").putExtra("chat", "hello"));
		Intent started = shadowOf(app).getNextStartedActivity();
		System.out.println("activity started: " + started.getComponent() + " chat=" + started.getStringExtra("chat"));

		// stop cancels the job and closes the socket. The final sleep gives the connection thread
		// time to log the close before the test ends.
		receiver.onReceive(app, new Intent().putExtra("XPushAction", "stop"));
		System.out.println("pending jobs after stop: " + scheduler.getAllPendingJobs());
		Thread.sleep(500);
	}
}
