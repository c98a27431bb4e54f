package cn.xiaoneng.xnhttp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>
 * Description:线程池 
 */
public class GlobalThreadPool {

	private GlobalThreadPool(){
		
	}
	/**
	 * Holder class: the instance is built once, by class initialisation, on the first getInstance
	 * call.
	 */
	private static class ThreadPoolsFactory{
		private static GlobalThreadPool instance= new GlobalThreadPool(); //线程池
		
	}
	public static GlobalThreadPool getInstance(){
		return ThreadPoolsFactory.instance;
	}
	public Object readResolve(){
		return getInstance();
	}
	ExecutorService mES=null;
	/**
	 * The cached pool is made on the first call, and again after closeThread; otherwise it is reused.
	 */
	public ExecutorService getThread(){
		if(mES==null){
			mES = Executors.newCachedThreadPool();
		}
		return mES;
	}
	public void closeThread(){
		if(mES!=null){
			mES.shutdown();
			mES = null;
		}
	}
	
}
