/*
 * Android scheduled job that starts the XPushIM client when the network is connected and stops it
 * otherwise.
 */
package cn.xiaoneng.xpush.pushxiaoneng;

import android.app.job.JobParameters;
import android.app.job.JobService;

import cn.xiaoneng.utils.NtLog;
import cn.xiaoneng.xpush.manager.InternetStatus;

public class XpushJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {

        if (InternetStatus.isConnected(getApplicationContext())) {
            NtLog.i_ui("InternetStatus.isConnected=true");
            XPushIMClient.initXPushIM(getApplicationContext());
        } else {
            NtLog.i_ui("InternetStatus.isConnected=false");
            XPushIMClient.stopXPushIM();
        }

        // False tells the system the work finished here, so no jobFinished call follows.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // True asks the system to reschedule if stopped early.
        return true;
    }
}
