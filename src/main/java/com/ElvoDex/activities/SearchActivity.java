/*
 * Hosts the search screen: a SearchVideoFragment fills the window's content area.
 */
package com.ElvoDex.activities;

import android.app.Activity;
import android.os.Bundle;

import com.ElvoDex.fragments.SearchVideoFragment;

/**
 * Launcher; the extras "search_category" and "movie_id" filter the search.
 */
public class SearchActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A saved state means the fragment manager restores the earlier fragment, so only a fresh
		// start adds one.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(android.R.id.content, new SearchVideoFragment()).commit();
		}
	}
}
