/*
 * Runs registered callbacks every N ticks of one shared Timer that fires once per second.
 * addITimerExecutor stores each callback's period in ticks and zeroes its wait counter and run
 * count, then starts the timer if it is stopped. On each tick, a callback whose wait counter
 * divides evenly by its period gets its run count raised and passed to execute; its counter then
 * moves on by one. A tick that finds nothing registered stops the timer and drops the singleton.
 * The three maps are written from the timer thread and from callers at once, hence the concurrent
 * maps and the null checks.
 */
package cn.xiaoneng.xnhttp;

import cn.xiaoneng.utils.NtLog;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/** 定时执行线程器 */
public class GlobalTimerExecutor {
	private GlobalTimerExecutor() {
	} // 这里注意：这个类的构造方法必须是内部使用对象的私有构造方法
	private static GlobalTimerExecutor _instance = null;

	/** 获取唯一实例的方法 */
	public static GlobalTimerExecutor getInstance() {
		if (_instance == null) { 
			_instance = new GlobalTimerExecutor();
		}
		return _instance;
	}

	private Timer timer = null;
	private long timerInterval = 1000;
	private Map<ITimerExecutor, Integer> itimerExecutorMap = new ConcurrentHashMap<ITimerExecutor, Integer>();
	private Map<ITimerExecutor, Integer> itimerRepeatTimeCountMap = new ConcurrentHashMap<ITimerExecutor, Integer>();
	private Map<ITimerExecutor, Integer> itimerWaitExecutorMap = new ConcurrentHashMap<ITimerExecutor, Integer>();

	/**
	 * Does nothing while a timer already runs, so repeated adds share one timer; the first tick is
	 * immediate (delay 0).
	 */
	private void runGlobalTimerExecutor() {
		if (timer != null) {
			return;
		}
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				try {
					NtLog.i_ui("GlobalTimerExecutor", "itimerExecutorMap.size()=" + itimerExecutorMap.size());
					// The loop below still runs over the empty map; the stop method re-checks
					// under the lock, so a concurrent add is not lost.
					if (itimerExecutorMap.size() == 0) {
						stopGlobalTimerExecutor();
					}
					for (ITimerExecutor iTimer : itimerExecutorMap.keySet()) {
						// An add or remove may be half done on another thread: skip it this tick.
						Integer current = itimerWaitExecutorMap.get(iTimer), need = itimerExecutorMap.get(iTimer), count = itimerRepeatTimeCountMap.get(iTimer);
						if (current == null || need == null || count == null) {
							continue;
						}
						NtLog.i_ui("GlobalTimerExecutor", "iTimer=" + iTimer.toString() + ",current=" + current + ",need=" + need);
						// need must not be zero: the modulus would throw, and the catch below
						// would end this tick for every callback. Example with need 3: the counter
						// reads 0 at tick 1 (fires, run 1), then 1 and 2, then 3 at tick 4 (fires,
						// run 2), so it fires on ticks 1, 4, 7.
						if (current % need == 0) {
							NtLog.i_ui("GlobalTimerExecutor", "iTimer="+iTimer.toString());
							current = 0;
							int time = count + 1;
							itimerRepeatTimeCountMap.put(iTimer, time);
							iTimer.execute(time);
						}
						itimerWaitExecutorMap.put(iTimer, current + 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 0L, timerInterval);
	}

	private synchronized void stopGlobalTimerExecutor() {
		// An add that came after the tick saw an empty map keeps the timer.
		if (timer == null || itimerExecutorMap.size() > 0) {
			return;
		}
		timer.cancel();
		timer = null;
		// The next getInstance builds a fresh executor with empty maps and no timer.
		_instance = null;
	}

	public synchronized void addITimerExecutor(ITimerExecutor iTimer, Integer setTime) {
		if (iTimer == null) {
			return;
		}
		// A second add of the same callback is ignored and keeps its first period and counters.
		if (itimerExecutorMap.containsKey(iTimer)) {
			return;
		}
		itimerExecutorMap.put(iTimer, setTime);
		itimerWaitExecutorMap.put(iTimer, 0);
		itimerRepeatTimeCountMap.put(iTimer, 0);
		runGlobalTimerExecutor();
	}

	/**
	 * Not synchronized; the timer keeps running until a tick finds the map empty.
	 */
	public void removeITimerExecutor(ITimerExecutor iTimer) {
		if (iTimer == null) {
			return;
		}
		NtLog.i_ui("removeITimerExecutor", "removeITimerExecutoriTimer2=" + iTimer.toString());
		itimerExecutorMap.remove(iTimer);
		itimerRepeatTimeCountMap.remove(iTimer);
		itimerWaitExecutorMap.remove(iTimer);
	}

}
