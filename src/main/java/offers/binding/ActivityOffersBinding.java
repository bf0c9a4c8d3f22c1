/*
 * Holds typed references to the views of the activity_offers layout, so callers need no lookups of
 * their own. inflate(...) creates the view tree and hands its root to bind(). bind() looks up
 * eight required children by id and, if all are present, stores them with the root in a new
 * instance. A missing child ends bind() with a NullPointerException naming that id. The root must
 * be a ConstraintLayout and is kept both as rootView and as contentLayout.
 */
package offers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import au.com.afg.offers.R;
import au.com.valrevan.view.robotto.RobotoButton;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityOffersBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppBarLayout appBar;

	@NonNull
	public final FrameLayout frame;

	@NonNull
	public final Group group;

	@NonNull
	public final LinearLayout layoutApplicationFlow;

	@NonNull
	public final LinearLayout layoutButtons;

	@NonNull
	public final FrameLayout layoutErrorState;

	@NonNull
	public final FrameLayout layoutStatusFragment;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final RobotoButton txtDone;

	private ActivityOffersBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
			@NonNull FrameLayout frame, @NonNull Group group,
			@NonNull LinearLayout layoutApplicationFlow, @NonNull LinearLayout layoutButtons,
			@NonNull FrameLayout layoutErrorState, @NonNull FrameLayout layoutStatusFragment,
			@NonNull ConstraintLayout contentLayout, @NonNull Toolbar toolbar,
			@NonNull RobotoButton txtDone) {
		this.rootView = rootView;
		this.appBar = appBar;
		this.frame = frame;
		this.group = group;
		this.layoutApplicationFlow = layoutApplicationFlow;
		this.layoutButtons = layoutButtons;
		this.layoutErrorState = layoutErrorState;
		this.layoutStatusFragment = layoutStatusFragment;
		this.contentLayout = contentLayout;
		this.toolbar = toolbar;
		this.txtDone = txtDone;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityOffersBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityOffersBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater is told not to attach, because attaching makes inflate return the parent
		// instead of the new root that bind() needs. parent is still passed so the root gets
		// layout params from it. When attachToParent is true, parent must be non-null, since
		// addView is called on it.
		View root = inflater.inflate(R.layout.activity_offers, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityOffersBinding bind(@NonNull View rootView) {
		int id;
		// Each lookup stores its id in id first, so a break out of this block leaves id naming the
		// absent view, and lookups stop at the first gap. For example, if appbar is found but
		// frame is not, id holds R.id.frame when control reaches the throw below.
		missingId: {
			id = R.id.appbar;
			AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar == null) {
				break missingId;
			}

			id = R.id.frame;
			FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
			if (frame == null) {
				break missingId;
			}

			id = R.id.group_content;
			Group group = ViewBindings.findChildViewById(rootView, id);
			if (group == null) {
				break missingId;
			}

			id = R.id.layout_application_flow;
			LinearLayout layoutApplicationFlow = ViewBindings.findChildViewById(rootView, id);
			if (layoutApplicationFlow == null) {
				break missingId;
			}

			id = R.id.layout_buttons;
			LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
			if (layoutButtons == null) {
				break missingId;
			}

			id = R.id.layout_error_state;
			FrameLayout layoutErrorState = ViewBindings.findChildViewById(rootView, id);
			if (layoutErrorState == null) {
				break missingId;
			}

			id = R.id.layout_status_fragment;
			FrameLayout layoutStatusFragment = ViewBindings.findChildViewById(rootView, id);
			if (layoutStatusFragment == null) {
				break missingId;
			}

			// contentLayout needs no lookup: it is the root itself, cast to ConstraintLayout, so a
			// root of any other type throws ClassCastException here.
			ConstraintLayout contentLayout = (ConstraintLayout) rootView;

			id = R.id.toolbar_actionbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = R.id.txt_done;
			RobotoButton txtDone = ViewBindings.findChildViewById(rootView, id);
			if (txtDone == null) {
				break missingId;
			}

			return new ActivityOffersBinding((ConstraintLayout) rootView, appBar, frame, group,
					layoutApplicationFlow, layoutButtons, layoutErrorState, layoutStatusFragment,
					contentLayout, toolbar, txtDone);
		}
		// Reached only through a break. getResourceName turns the int id into its full resource
		// name, so the message names the missing view rather than a bare number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
