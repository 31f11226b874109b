/*
 * Shared constants: the API base URL sent as the request's url, tab label strings, and
 * request-method codes, including POST_IMAGE.
 */
package com.ElvoDex.utils;

public class AppConstant {
	
	public static final String MAIN_URL = "http://videos.example/new111/api.php?";
	
	public static final String TAB_FIRST = "Latest Videos";
	public static final String TAB_SECOND = "Category";

	public static final String M_GET = "GET";
	public static final String M_POST = "POST";
	public static final String M_POST_WITH_IMAGE = "POST_IMAGE";
}
