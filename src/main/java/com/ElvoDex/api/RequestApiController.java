/*
 * Runs one HTTP request in an AsyncTask: every map entry except "url" is form-encoded into the
 * body, which is sent with the given method to the "url" value. The listener then gets the
 * response body or the thrown exception on the main thread, with the loading flag and request code
 * echoed back.
 */
package com.ElvoDex.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

/**
 * Sends the map but its "url" form-encoded to that url; the listener gets the body or the error.
 */
public class RequestApiController {

	public RequestApiController(Context context, final Map<String, String> map,
			final boolean loading, final int requestCode, final String method,
			final AsyncTaskCompleteListener listener) {
		// With loading set, a progress dialog shows from the start and is dismissed before the
		// listener runs.
		final ProgressDialog dialog = loading ? ProgressDialog.show(context, null, null) : null;
		new AsyncTask<Void, Void, Object>() {

			@Override
			protected Object doInBackground(Void... params) {
				try {
					StringBuilder body = new StringBuilder();
					// For {url=U, q=a b} the body is "q=a+b&".
					for (String key : map.keySet()) {
						if (!key.equals("url")) {
							body.append(URLEncoder.encode(key, "UTF-8")).append('=')
									.append(URLEncoder.encode(map.get(key), "UTF-8")).append('&');
						}
					}
					HttpURLConnection con = (HttpURLConnection) new URL(map.get("url"))
							.openConnection();
					con.setRequestMethod(method);
					con.setDoOutput(true);
					con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					con.getOutputStream().write(body.toString().getBytes("UTF-8"));
					// The \A delimiter makes the whole stream one token, and an empty body yields
					// ""; an HTTP error status makes getInputStream throw.
					Scanner in = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A");
					return in.hasNext() ? in.next() : "";
				} catch (Exception e) {
					// Any failure, such as a missing "url" key or a null value, is returned
					// instead of thrown, so onPostExecute can tell it apart from a String.
					return e;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				if (dialog != null) {
					dialog.dismiss();
				}
				if (result instanceof Exception) {
					listener.onError(result, loading, requestCode);
				} else {
					listener.onTaskCompleted((String) result, loading, requestCode);
				}
			}
		}.execute();
	}
}
