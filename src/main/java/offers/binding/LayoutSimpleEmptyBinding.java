/*
 * Looks up the retry button under a given root view and keeps both, or fails by naming the missing
 * ID.
 */
package offers.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import au.com.afg.offers.R;

/**
 * Binding for layout_simple_empty, whose only looked-up view is the retry button.
 */
public final class LayoutSimpleEmptyBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final Button retryButton;

	private LayoutSimpleEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button retryButton) {
		this.rootView = rootView;
		this.retryButton = retryButton;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutSimpleEmptyBinding bind(@NonNull View rootView) {
		int id;
		// The labelled block returns as soon as the button is found. Breaking out falls through to
		// the throw, with id still holding the resource that was looked for.
		missingId: {
			id = R.id.retryButton;
			Button retryButton = ViewBindings.findChildViewById(rootView, id);
			if (retryButton == null) {
				break missingId;
			}

			// The cast assumes the root is a LinearLayout, so any other root type throws
			// ClassCastException here.
			return new LayoutSimpleEmptyBinding((LinearLayout) rootView, retryButton);
		}
		// Turns the numeric ID into its resource name so the message says which view is missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
