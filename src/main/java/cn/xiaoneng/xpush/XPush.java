package cn.xiaoneng.xpush;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.xiaoneng.utils.NtLog;
import cn.xiaoneng.xpush.pushxiaoneng.XPushIMClient;
import cn.xiaoneng.xpush.pushxiaoneng.XpushJobService;

/** 推送的开启、关闭和通知点击 */
public class XPush {
	/** Push is on unless the app turns it off. */
	public static boolean enableXPush = true;
	/** The one job id of XpushJobService; a new schedule replaces the old job. */
	public final static int JOBID = 8630;

	/**
	 * Schedules XpushJobService as a periodic job, so that each run checks the network again.
	 */
	public static void startXPushInReceiver(Context context) {
		if (!enableXPush) {
			return;
		}
		JobInfo job = new JobInfo.Builder(JOBID, new ComponentName(context, XpushJobService.class))
				.setPeriodic(JobInfo.getMinPeriodMillis()).build();
		((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
	}

	public static void stopXPush(Context context) {
		((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(JOBID);
		XPushIMClient.stopXPushIM();
	}

	/**
	 * The user tapped the IM notification: starts the app's launch activity as a new task, with
	 * the tapped intent's extras.
	 */
	public static void setNotifyUI(Context context, Intent intent) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launch == null) {
			NtLog.i_ui("setNotifyUI: no launch activity in " + context.getPackageName());
			return;
		}
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launch.putExtras(intent);
		context.startActivity(launch);
	}
}
