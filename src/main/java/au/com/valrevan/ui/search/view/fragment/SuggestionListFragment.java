/*
 * Inflates one row per suggestion string passed through newInstance, adds the rows to a bound
 * container, and reports a tapped row's text to the host through SuggestionClickListener. The
 * listener is cast from the context on attach: the Context overload covers API 23 and above, and
 * the Activity overload runs it only below 23. The SDK check keeps the cast from running twice.
 * The listener is cleared on detach and the bindings on view destruction.
 */
package au.com.valrevan.ui.search.view.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import au.com.afg.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

public class SuggestionListFragment extends Fragment {

    @BindView(R.id.layout_root)
    public LinearLayout mLinearLayout;

    private ArrayList<String> suggestions;

    private Unbinder unbinder;

    public interface SuggestionClickListener {
        void onSuggestionClicked(String suggestion);
    }

    private SuggestionClickListener listener;

    /**
     * The list is stored under "BUNDLE_SUGGESTION", the key onViewCreated reads back.
     */
    public static SuggestionListFragment newInstance(ArrayList<String> suggestions) {
        Bundle args = new Bundle();

        args.putStringArrayList("BUNDLE_SUGGESTION", suggestions);

        SuggestionListFragment fragment = new SuggestionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @TargetApi(23)
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    /**
     * The host context must implement SuggestionClickListener, or a ClassCastException naming the
     * interface is thrown.
     */
    protected void onAttachToContext(Context context) {
        try {
            listener = (SuggestionClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Make sure your parent fragment/activity implements "
                    + SuggestionClickListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggestion_items, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // No list under the key means the fragment was built without newInstance, so it fails with
        // an IllegalArgumentException.
        suggestions = getArguments().getStringArrayList("BUNDLE_SUGGESTION");
        if (suggestions == null) {
            throw new IllegalArgumentException("Please provide a list of suggestion by using the default fragment creator newInstance");
        }

        LayoutInflater inflater = LayoutInflater.from(view.getContext());

        for (int i = 0; i < suggestions.size(); i++) {
            final String suggestion = suggestions.get(i);
            // Each row is inflated without a parent, and then added to the container below in list
            // order.
            View suggestionItem = inflater.inflate(R.layout.search_item_recent, null);
            ((TextView) suggestionItem.findViewById(R.id.txt_title)).setText(suggestion);

            suggestionItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps after detach are ignored, since the listener is null by then.
                    if (listener != null) {
                        listener.onSuggestionClicked(suggestion);
                    }
                }
            });

            mLinearLayout.addView(suggestionItem);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below 23 only this overload runs the cast; from 23 up, onAttach(Context) already did it.
        if (Build.VERSION.SDK_INT < 23) {
            onAttachToContext(activity);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if the view was never created, or if it was already unbound.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
