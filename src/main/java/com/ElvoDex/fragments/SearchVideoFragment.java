/*
 * Runs a keyword video search from the keyboard's search action, lists the results and opens a
 * detail screen when a row is tapped. onCreateView reads optional category and movie filters from
 * the hosting SearchActivity's intent, wires the editor listener and builds the adapter over the
 * shared list. A search clears the list, then sends a POST through RequestApiController with this
 * fragment as listener and request code 1. onTaskCompleted refills the list from the JSON reply
 * and switches between the ListView and the empty-results text.
 */
package com.ElvoDex.fragments;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.ElvoDex.R;
import com.ElvoDex.activities.SearchActivity;
import com.ElvoDex.activities.VideoDescriptiuonActivity;
import com.ElvoDex.adapter.LatestVideoAdapter;
import com.ElvoDex.api.AsyncTaskCompleteListener;
import com.ElvoDex.api.RequestApiController;
import com.ElvoDex.model.LatestModel;
import com.ElvoDex.utils.AppConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchVideoFragment extends BaseFragment implements
		OnItemClickListener, AsyncTaskCompleteListener {

	private EditText edtSearch;
	private ListView lstVideo;
	private TextView txtEmptyView;
	/**
	 * Backing list shared with the adapter; it is only ever mutated in place, so onItemClick
	 * positions index straight into what is shown.
	 */
	private List<LatestModel> list = new ArrayList<LatestModel>();
	private LatestVideoAdapter adapter;
	/**
	 * Last submitted query, kept so the no-result message can include it.
	 */
	private String searchStr = "";
	private String searchCat = "";
	private String movieId = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Assumes the host activity is SearchActivity; either extra may be absent, leaving the
		// field null.
		searchCat = ((SearchActivity) getActivity()).getIntent()
				.getStringExtra("search_category");
		movieId = ((SearchActivity) getActivity()).getIntent()
				.getStringExtra("movie_id");
		View rootView = inflater.inflate(R.layout.fragment_search, container,
				false);

		edtSearch = rootView.findViewById(R.id.edtSearch);
		// The listener uses txtEmptyView and adapter, which are assigned further down, but it only
		// runs on a user's search action, after onCreateView has returned.
		edtSearch.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// Only the search action is consumed; any other action returns false so default
				// handling continues.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchStr = v.getText().toString().trim();
					// Whitespace-only input trims to empty and shows an error instead of sending a
					// request.
					if (searchStr.isEmpty()) {
						edtSearch.requestFocus();
						edtSearch
								.setError(getString(R.string.please_enter_search_value));
					} else {
						InputMethodManager imm = (InputMethodManager) getActivity()
								.getSystemService(Service.INPUT_METHOD_SERVICE);

						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
						// Old results are cleared before the request, and the adapter is notified
						// so it does not draw rows that are gone.
						list.clear();
						adapter.notifyDataSetChanged();
						txtEmptyView.setVisibility(View.GONE);

						Map<String, String> map = new HashMap<String, String>();
						map.put("url", AppConstant.MAIN_URL);
						// The filters are sent only when set; an absent extra leaves the field
						// null.
						if (searchCat != null && !searchCat.isEmpty()) {
							map.put("cat", searchCat);
						}
						if (movieId != null && !movieId.isEmpty()) {
							map.put("movie", movieId);
						}
						map.put("s", searchStr);
						// Request code 1 must match the check in onTaskCompleted, or the reply is
						// ignored.
						new RequestApiController(getActivity(), map, true,
								1,
								AppConstant.M_POST, SearchVideoFragment.this);
					}
					handled = true;
				}
				return handled;
			}
		});
		txtEmptyView = rootView.findViewById(R.id.txtEmptyView);
		lstVideo = rootView.findViewById(R.id.lstVideo);
		lstVideo.setOnItemClickListener(this);

		adapter = new LatestVideoAdapter(getActivity(), R.layout.video_list_item, list);
		lstVideo.setAdapter(adapter);

		// The list stays hidden until a search returns at least one row.
		lstVideo.setVisibility(View.GONE);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent in = new Intent(getActivity(), VideoDescriptiuonActivity.class);
		in.putExtra("keycode", list.get(position).KeyCode);
		in.putExtra("bigThumb", list.get(position).bigThumb);
		in.putExtra("name", list.get(position).name);
		in.putExtra("description", list.get(position).description);
		startActivity(in);
	}

	/**
	 * Expects a JSON array of objects, each with id, name, keycode and description; a missing key
	 * throws, the exception is only logged, and the rows parsed before it stay in the adapter.
	 */
	@Override
	public void onTaskCompleted(String response, boolean requestLoading,
			int requestCode) {
		try {
			if (requestCode == 1) {

				// A null response leaves the list as it was cleared when the search started.
				if (response != null) {
					JSONArray jsa = new JSONArray(response);

					list.clear();
					for (int i = 0; i < jsa.length(); i++) {
						LatestModel video = new LatestModel();
						JSONObject job = jsa.getJSONObject(i);

						video.id = job.getString("id");
						video.name = job.getString("name");
						video.KeyCode = job
								.getString("keycode");
						video.description = job
								.getString("description");

						StringBuilder sbThum = new StringBuilder();
						sbThum.append("http://img.youtube.com/vi/");
						sbThum.append(video.KeyCode);
						sbThum.append("/default.jpg");
						video.smallThumb = sbThum.toString();

						sbThum = new StringBuilder();
						sbThum.append("http://img.youtube.com/vi/");
						sbThum.append(video.KeyCode);
						sbThum.append("/0.jpg");
						video.bigThumb = sbThum.toString();

						list.add(video);
					}
					// An empty JSON array ends here, and the message formats searchStr into the
					// no-result string.
					if (list.size() == 0) {

						String text = String.format(
								getString(R.string.no_search_result), searchStr);
						txtEmptyView.setText(text);
						txtEmptyView.setVisibility(View.VISIBLE);
						lstVideo.setVisibility(View.GONE);

					} else {
						// The empty text was already hidden when the search started, so only the
						// list needs showing.
						lstVideo.setVisibility(View.VISIBLE);
					}
					adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(Object object, boolean requestLoading, int requestCode) {

	}
}
