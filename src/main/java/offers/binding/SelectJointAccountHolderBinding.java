/*
 * Holds typed references to the activity_select_joint_account_holder layout: a FrameLayout root
 * with an app bar, toolbar, done button, status container, progress bar and RecyclerView.
 * inflate(...) builds the tree and passes the root to bind(). bind() finds the six children by id
 * in a fixed order and stops at the first one missing with a NullPointerException naming it. Only
 * when all six are found is the root cast to FrameLayout and an instance created.
 */
package offers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import au.com.afg.offers.R;
import au.com.valrevan.view.robotto.RobotoButton;

import com.google.android.material.appbar.AppBarLayout;

public final class SelectJointAccountHolderBinding {
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final AppBarLayout appBar;

	@NonNull
	public final RobotoButton btnDone;

	@NonNull
	public final FrameLayout layoutStatusFragment;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final Toolbar toolbar;

	private SelectJointAccountHolderBinding(@NonNull FrameLayout rootView,
			@NonNull AppBarLayout appBar, @NonNull RobotoButton btnDone,
			@NonNull FrameLayout layoutStatusFragment, @NonNull ProgressBar progressBar,
			@NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
		this.rootView = rootView;
		this.appBar = appBar;
		this.btnDone = btnDone;
		this.layoutStatusFragment = layoutStatusFragment;
		this.progressBar = progressBar;
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
	}

	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SelectJointAccountHolderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SelectJointAccountHolderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attach is always false because an attaching inflate returns the parent instead of the
		// root that bind() needs. A true attachToParent requires a non-null parent, since addView
		// is called on it.
		View root = inflater.inflate(R.layout.activity_select_joint_account_holder, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SelectJointAccountHolderBinding bind(@NonNull View rootView) {
		int id;
		// Each lookup first records its id, so a break leaves id on the absent view. For example,
		// if appbar and btn_done exist but layout_status_fragment does not, id holds
		// R.id.layout_status_fragment at the throw.
		missingId: {
			id = R.id.appbar;
			AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar == null) {
				break missingId;
			}

			id = R.id.btn_done;
			RobotoButton btnDone = ViewBindings.findChildViewById(rootView, id);
			if (btnDone == null) {
				break missingId;
			}

			id = R.id.layout_status_fragment;
			FrameLayout layoutStatusFragment = ViewBindings.findChildViewById(rootView, id);
			if (layoutStatusFragment == null) {
				break missingId;
			}

			id = R.id.progress_bar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.recycler_view;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.toolbar_actionbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			// The FrameLayout cast comes after all lookups, so a root of another type fails with
			// ClassCastException only when every child is present.
			return new SelectJointAccountHolderBinding((FrameLayout) rootView, appBar, btnDone,
					layoutStatusFragment, progressBar, recyclerView, toolbar);
		}
		// Reached only through a break. getResourceName turns the stored int id into the resource
		// name shown in the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
