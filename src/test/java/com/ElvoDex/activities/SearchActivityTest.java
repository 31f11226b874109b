/*
 * Runs the search flow end to end in Robolectric against a Python stub server started once for the
 * whole class on port 8089. Each test drives SearchActivity through search, which types a query,
 * fires the search action and pumps the main looper until the request's progress dialog closes.
 * The tests then check the list, the empty view or the Intents that were started.
 */
package com.ElvoDex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ElvoDex.R;

import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The app's jobs against stubs/api.py, reached through the pom's proxy setting.
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	/**
	 * The stub server process, started before the first test and destroyed after the last.
	 */
	private static Process api;

	@BeforeClass
	public static void startApi() throws Exception {
		api = new ProcessBuilder("python3", "stubs/api.py").inheritIO().start();
		// Polls up to 100 times, 100 ms apart, until the port accepts a connection; if it never
		// does, the loop simply ends and the tests go ahead.
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("127.0.0.1", 8089)) {
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
	}

	@AfterClass
	public static void stopApi() {
		api.destroy();
	}

	// Starts SearchActivity, searches and waits until the request's dialog closes.
	private static Activity search(Intent intent, String query) throws Exception {
		Activity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		EditText edtSearch = activity.findViewById(R.id.edtSearch);
		edtSearch.setText(query);
		edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Idling the main looper lets the AsyncTask's onPostExecute run and dismiss the dialog;
		// the wait gives up after about ten seconds, and returns at once when no dialog is
		// showing.
		for (int i = 0; i < 100 && dialog != null && dialog.isShowing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void searchListsTheRowsForTheQueryAndCategory() throws Exception {
		ListView lstVideo = search(new Intent().putExtra("search_category", "1"), "MOUNTAIN")
				.findViewById(R.id.lstVideo);
		assertEquals(View.VISIBLE, lstVideo.getVisibility());
		// The stub is expected to return exactly one match for MOUNTAIN in category 1.
		assertEquals(1, lstVideo.getCount());
		View row = lstVideo.getAdapter().getView(0, null, lstVideo);
		assertEquals("Trail Run", ((TextView) row.findViewById(R.id.txtName)).getText());
	}

	@Test
	public void blankQueryShowsAnErrorAndSendsNothing() throws Exception {
		Activity activity = search(new Intent(), "   ");
		EditText edtSearch = activity.findViewById(R.id.edtSearch);
		assertEquals(activity.getString(R.string.please_enter_search_value), edtSearch.getError());
		// A null latest dialog means no progress dialog was opened for a request.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void noResultFromLauncherStartShowsTheQueryInTheEmptyView() throws Exception {
		Activity activity = search(new Intent(), "none");
		assertEquals(activity.getString(R.string.no_search_result, "none"),
				text(activity, R.id.txtEmptyView));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txtEmptyView).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.lstVideo).getVisibility());
	}

	@Test
	public void tappingARowOpensTheVideoAndItsImagePlaysIt() throws Exception {
		Activity activity = search(new Intent(), "bread");
		((ListView) activity.findViewById(R.id.lstVideo)).performItemClick(null, 0, 0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://img.youtube.com/vi/k4/0.jpg", opened.getStringExtra("bigThumb"));

		Activity video = Robolectric.buildActivity(VideoDescriptiuonActivity.class, opened)
				.setup().get();
		assertEquals("Bread", text(video, R.id.txtName));
		assertEquals("Baking a loaf.", text(video, R.id.txtDescription));
		video.findViewById(R.id.imgThumb).performClick();
		// The thumbnail tap uses the keycode extra, k4 here, to build the watch URL.
		Intent watch = shadowOf(video).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, watch.getAction());
		assertEquals("http://www.youtube.com/watch?v=k4", watch.getDataString());
	}
}
