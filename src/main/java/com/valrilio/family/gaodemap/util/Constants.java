/*
 * Holds fixed settings for the track service: a service ID and a terminal name, read as static
 * constants.
 */
package com.valrilio.family.gaodemap.util;

public class Constants {

	/** 轨迹服务ID */
	public static final long SERVICE_ID = 0L;
	/** 轨迹服务终端名称 */
	public static final String TERMINAL_NAME = "DemoUser_1222";

}
