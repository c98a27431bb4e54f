/*
 * Routes each broadcast to XPush according to its "XPushAction" extra: it stops the push service,
 * forwards a notification click, or otherwise starts the service.
 */
package cn.xiaoneng.xpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.xiaoneng.utils.NtLog;

/**
 * Receiver for XPush intents
 */
public class XPushReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(final Context context,final Intent intent) {
		
            try {
            	
                        // A null intent, a missing extra, or any value other than the two known
                        // actions falls through to the start branch.
                        if(intent != null && intent.getStringExtra("XPushAction")!= null&&("stop".equals(intent.getStringExtra("XPushAction"))||"onClickXNIM".equals(intent.getStringExtra("XPushAction")))){

                            if("stop".equals(intent.getStringExtra("XPushAction"))){
						 		XPush.stopXPush(context.getApplicationContext());
						 		
						 	}else if("onClickXNIM".equals(intent.getStringExtra("XPushAction"))){
						 		XPush.setNotifyUI(context.getApplicationContext(), intent);
						 	}

                        }else{

                            NtLog.i_ui("startXPush 001");
                            
                            XPush.startXPushInReceiver(context.getApplicationContext());
                        }
                }catch(Exception ee){
                	// Any exception thrown by these calls is printed and swallowed, so it never
                	// escapes onReceive.
                	ee.printStackTrace();
                }

    }
	
	
	
}
