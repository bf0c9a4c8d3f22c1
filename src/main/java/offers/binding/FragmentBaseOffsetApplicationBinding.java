/*
 * Gives typed access to the fragment_base_offset_application layout: a FrameLayout root, eight
 * plain child views and three included layouts wrapped in their own bindings. inflate(...) creates
 * the tree and passes its root to bind(). bind() finds each child by id in a fixed order and stops
 * at the first one missing, throwing a NullPointerException that names it. Included layouts are
 * found as plain Views and bound through ProgressBarBinding, ToolbarBinding and
 * LayoutSimpleEmptyBinding. Callers reach those children through the nested binding fields.
 */
package offers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import au.com.afg.offers.R;

import app.ui.binding.ProgressBarBinding;

public final class FragmentBaseOffsetApplicationBinding {
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final CardView cardFooter;

	@NonNull
	public final LinearLayout layoutBody;

	@NonNull
	public final ConstraintLayout layoutContent;

	@NonNull
	public final FrameLayout layoutErrorState;

	@NonNull
	public final LinearLayout layoutFooter;

	@NonNull
	public final LinearLayout layoutHeader;

	@NonNull
	public final ProgressBarBinding layoutProgressBar;

	@NonNull
	public final LinearLayout layoutScrollBodyContainer;

	@NonNull
	public final ToolbarBinding layoutTitle;

	@NonNull
	public final NestedScrollView scrollBody;

	@NonNull
	public final LayoutSimpleEmptyBinding titleLayout;

	private FragmentBaseOffsetApplicationBinding(@NonNull FrameLayout rootView,
			@NonNull CardView cardFooter, @NonNull LinearLayout layoutBody,
			@NonNull ConstraintLayout layoutContent, @NonNull FrameLayout layoutErrorState,
			@NonNull LinearLayout layoutFooter, @NonNull LinearLayout layoutHeader,
			@NonNull ProgressBarBinding layoutProgressBar,
			@NonNull LinearLayout layoutScrollBodyContainer, @NonNull ToolbarBinding layoutTitle,
			@NonNull NestedScrollView scrollBody, @NonNull LayoutSimpleEmptyBinding titleLayout) {
		this.rootView = rootView;
		this.cardFooter = cardFooter;
		this.layoutBody = layoutBody;
		this.layoutContent = layoutContent;
		this.layoutErrorState = layoutErrorState;
		this.layoutFooter = layoutFooter;
		this.layoutHeader = layoutHeader;
		this.layoutProgressBar = layoutProgressBar;
		this.layoutScrollBodyContainer = layoutScrollBodyContainer;
		this.layoutTitle = layoutTitle;
		this.scrollBody = scrollBody;
		this.titleLayout = titleLayout;
	}

	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentBaseOffsetApplicationBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentBaseOffsetApplicationBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attach is always false here because an attaching inflate returns the parent, not the new
		// root that bind() needs. When attachToParent is true, parent must be non-null, since
		// addView is called on it.
		View root = inflater.inflate(R.layout.fragment_base_offset_application, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentBaseOffsetApplicationBinding bind(@NonNull View rootView) {
		int id;
		// id is set before every lookup, so a break leaves it naming the child that was absent.
		// For example, if card_footer and layout_body are found but layout_content is not, id
		// holds R.id.layout_content at the throw.
		missingId: {
			id = R.id.card_footer;
			CardView cardFooter = ViewBindings.findChildViewById(rootView, id);
			if (cardFooter == null) {
				break missingId;
			}

			id = R.id.layout_body;
			LinearLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
			if (layoutBody == null) {
				break missingId;
			}

			id = R.id.layout_content;
			ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
			if (layoutContent == null) {
				break missingId;
			}

			id = R.id.layout_error_state;
			FrameLayout layoutErrorState = ViewBindings.findChildViewById(rootView, id);
			if (layoutErrorState == null) {
				break missingId;
			}

			id = R.id.layout_footer;
			LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
			if (layoutFooter == null) {
				break missingId;
			}

			id = R.id.layout_header;
			LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
			if (layoutHeader == null) {
				break missingId;
			}

			id = R.id.layout_progress_bar;
			// This id marks an included layout, so the found View stays untyped and is passed to
			// ProgressBarBinding.bind. The layoutProgressBar field holds that nested binding, not
			// the View. The null check runs first so a missing include is reported under this id.
			View layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
			if (layoutProgressBar == null) {
				break missingId;
			}
			ProgressBarBinding binding_layoutProgressBar = ProgressBarBinding.bind(layoutProgressBar);

			id = R.id.layout_scroll_body_container;
			LinearLayout layoutScrollBodyContainer = ViewBindings.findChildViewById(rootView, id);
			if (layoutScrollBodyContainer == null) {
				break missingId;
			}

			id = R.id.layout_title;
			View layoutTitle = ViewBindings.findChildViewById(rootView, id);
			if (layoutTitle == null) {
				break missingId;
			}
			ToolbarBinding binding_layoutTitle = ToolbarBinding.bind(layoutTitle);

			id = R.id.scroll_body;
			NestedScrollView scrollBody = ViewBindings.findChildViewById(rootView, id);
			if (scrollBody == null) {
				break missingId;
			}

			id = R.id.title_layout;
			// As with the progress bar and title includes, title_layout is wrapped by a nested
			// binding, here LayoutSimpleEmptyBinding, whose result becomes the titleLayout field.
			View titleLayout = ViewBindings.findChildViewById(rootView, id);
			if (titleLayout == null) {
				break missingId;
			}
			LayoutSimpleEmptyBinding binding_titleLayout = LayoutSimpleEmptyBinding.bind(titleLayout);

			// The root is cast to FrameLayout only after every child is found, so a root of
			// another type fails with ClassCastException only when the layout is otherwise
			// complete.
			return new FragmentBaseOffsetApplicationBinding((FrameLayout) rootView, cardFooter,
					layoutBody, layoutContent, layoutErrorState, layoutFooter, layoutHeader,
					binding_layoutProgressBar, layoutScrollBodyContainer, binding_layoutTitle,
					scrollBody, binding_titleLayout);
		}
		// Reached only through a break. getResourceName converts the stored int id into its
		// resource name, so the exception message identifies which view the layout lacks.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
