/*
 * Turns each LatestModel into a list row showing its name and small thumbnail, reusing recycled
 * row views.
 */
package com.ElvoDex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ElvoDex.R;
import com.ElvoDex.model.LatestModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of the caller's own list (not a copy): name and small thumbnail.
 */
public class LatestVideoAdapter extends ArrayAdapter<LatestModel> {

	/**
	 * Layout id of one row, kept for inflating rows in getView.
	 */
	private int resource;

	public LatestVideoAdapter(Context context, int resource, List<LatestModel> list) {
		super(context, resource, list);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against parent without attaching gives the row the list's layout params;
			// the ListView attaches the row itself.
			convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		((TextView) convertView.findViewById(R.id.txtName)).setText(getItem(position).name);
		// A reused row shows its old image until Picasso replaces it; loading into the same
		// ImageView cancels that view's earlier request.
		Picasso.with(getContext()).load(getItem(position).smallThumb)
				.placeholder(R.drawable.placeholder)
				.into((ImageView) convertView.findViewById(R.id.imgThumb));
		return convertView;
	}
}
