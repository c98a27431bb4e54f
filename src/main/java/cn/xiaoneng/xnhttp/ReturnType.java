/*
 * Integer codes for whether a result arrives as a string or a stream.
 */
package cn.xiaoneng.xnhttp;

/**
 * <p>
 * Description:返回的数据类型
 */
public class ReturnType {
	public final static int STRING =100;
	public final static int INPUTSTREAM =200;
}
