/*
 * Two fixed base URLs, one HTTP and one TCP, held as public constants.
 */
package cn.xiaoneng.xpush;

public class Constant {
	public final static String thirdpushhead = "http://192.168.30.246/thirdpush";
	public final static String newimhead  = "tcp://192.168.30.246:8630/NEWIM";
}
