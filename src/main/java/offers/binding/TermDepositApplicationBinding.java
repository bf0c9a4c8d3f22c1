/*
 * Binds the activity_term_deposit_application layout: a ConstraintLayout root holding a
 * FrameLayout with id fragment and an ImageView with id layout_bg. inflate(...) builds the tree
 * and passes its root to bind(). bind() looks up both children and throws a NullPointerException
 * naming the first absent id. When both exist, it casts the root to ConstraintLayout and stores
 * all three.
 */
package offers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import au.com.afg.offers.R;

public final class TermDepositApplicationBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final FrameLayout fragment;

	@NonNull
	public final ImageView layoutBg;

	private TermDepositApplicationBinding(@NonNull ConstraintLayout rootView,
			@NonNull FrameLayout fragment, @NonNull ImageView layoutBg) {
		this.rootView = rootView;
		this.fragment = fragment;
		this.layoutBg = layoutBg;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static TermDepositApplicationBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static TermDepositApplicationBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attach stays false so inflate returns the new root rather than the parent. When
		// attachToParent is true the root is added manually, which needs a non-null parent.
		View root = inflater.inflate(R.layout.activity_term_deposit_application, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TermDepositApplicationBinding bind(@NonNull View rootView) {
		int id;
		// id is updated before each lookup, so if fragment exists but layout_bg does not, the
		// break leaves id at R.id.layout_bg for the message below.
		missingId: {
			id = R.id.fragment;
			FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
			if (fragment == null) {
				break missingId;
			}

			id = R.id.layout_bg;
			ImageView layoutBg = ViewBindings.findChildViewById(rootView, id);
			if (layoutBg == null) {
				break missingId;
			}

			return new TermDepositApplicationBinding((ConstraintLayout) rootView, fragment, layoutBg);
		}
		// getResourceName converts the int id into its resource name, so the exception names the
		// missing view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
