/*
 * A frame layout that inflates the feature layout into itself and lets callers set the title and
 * description text views inside it; both setters look the view up by ID on every call.
 */
package com.valrilio.family.gaodemap.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrilio.family.R;

public final class FeatureView extends FrameLayout {

	public FeatureView(final Context context) {
		super(context);
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.feature, this);
	}

	public synchronized void setTitle(String title) {
		((TextView) findViewById(R.id.title)).setText(title);
	}

	public synchronized void setDescription(String description) {
		// A null description and an empty one both clear the text, so the view never receives
		// null.
		if (TextUtils.isEmpty(description)) {
			((TextView) findViewById(R.id.description)).setText("");
		} else {
			((TextView) findViewById(R.id.description)).setText(description);
		}
	}
}
