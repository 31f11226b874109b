package com.ElvoDex.api;

/**
 * Gets a RequestApiController's response, or its exception in onError.
 */
public interface AsyncTaskCompleteListener {

	void onTaskCompleted(String response, boolean requestLoading, int requestCode);

	/**
	 * Here object is the Exception caught while sending or reading.
	 */
	void onError(Object object, boolean requestLoading, int requestCode);
}
