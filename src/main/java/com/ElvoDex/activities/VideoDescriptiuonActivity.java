/*
 * Shows one video's name, description and large thumbnail from the starting Intent's extras, and
 * opens the video's YouTube watch page through an ACTION_VIEW Intent when the thumbnail is tapped.
 */
package com.ElvoDex.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.ElvoDex.R;
import com.squareup.picasso.Picasso;

/**
 * Shows the video that SearchVideoFragment sends; tapping the image plays it.
 */
public class VideoDescriptiuonActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_description);
		final Intent in = getIntent();
		((TextView) findViewById(R.id.txtName)).setText(in.getStringExtra("name"));
		((TextView) findViewById(R.id.txtDescription)).setText(in
				.getStringExtra("description"));
		ImageView imgThumb = findViewById(R.id.imgThumb);
		// Picasso loads the image off the main thread and shows the placeholder until the image
		// arrives.
		Picasso.with(this).load(in.getStringExtra("bigThumb"))
				.placeholder(R.drawable.placeholder).into(imgThumb);
		imgThumb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.youtube.com/watch?v=" + in.getStringExtra("keycode"))));
			}
		});
	}
}
