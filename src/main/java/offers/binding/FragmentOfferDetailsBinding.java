/*
 * Wraps the fragment_offer_details layout, whose root is a NestedScrollView. No child views are
 * looked up, so bind() only checks the root for null and casts it.
 */
package offers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import au.com.afg.offers.R;

public final class FragmentOfferDetailsBinding {
	@NonNull
	private final NestedScrollView rootView;

	private FragmentOfferDetailsBinding(@NonNull NestedScrollView rootView) {
		this.rootView = rootView;
	}

	@NonNull
	public NestedScrollView getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.fragment_offer_details, parent, false);
		// A true attachToParent requires a non-null parent. Attach stays false in inflate so that
		// the new root, not the parent, reaches bind().
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentOfferDetailsBinding bind(@NonNull View rootView) {
		// The @NonNull annotation does not stop a null at run time. This check throws a
		// NullPointerException with the message rootView before the cast.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		return new FragmentOfferDetailsBinding((NestedScrollView) rootView);
	}
}
