/*
 * Callback that GlobalTimerExecutor invokes with its run count each time it comes due.
 */
package cn.xiaoneng.xnhttp;

import java.io.InputStream;

/** 定时执行器结口 */
public interface ITimerExecutor {
	public void onResponse(int resultCode, int returnType, String msgPacket, InputStream inputstream);
	public void execute(int time);
}
