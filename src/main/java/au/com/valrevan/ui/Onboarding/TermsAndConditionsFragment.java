/*
 * Shows terms text from an AnnouncementDto passed in the arguments and reports acceptance to its
 * host. onAttachToContext injects the analytics tracker and casts the context to
 * TermsAndConditionsListener. onCreateView binds views, renders the HTML body with tappable links
 * and records a screen view. The accept button then calls the listener.
 */
package au.com.valrevan.ui.Onboarding;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.view.MvpFragment;

import analytics.AnalyticsTracker;

import app.util.AndroidExtKt;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevan.service.api.announcement.model.AnnouncementDto;

import javax.inject.Inject;

public class TermsAndConditionsFragment extends MvpFragment {

    @BindView(R.id.txtTermsAndConditions)
    TextView mTxtTermsAndConditions;

    @Inject
    AnalyticsTracker presenter;

    /**
     * Set in onAttachToContext from the attaching context; onButtonClicked relies on it being
     * non-null.
     */
    private TermsAndConditionsListener listener;

    @OnClick(R.id.btn_accept_and_continue)
    public void onButtonClicked() {
        listener.onAccepted();
    }

    @Override
    protected void onAttachToContext(Context context) {
        // The component is taken from the activity, and injection fills presenter before
        // onCreateView uses it.
        AndroidExtKt.getAppComponent(getActivity()).injectTermsAndConditionsFragment(this);
        super.onAttachToContext(context);
        try {
            // The context must implement TermsAndConditionsListener. Any other host fails at
            // attach time with a ClassCastException naming the interface, rather than later at the
            // button click.
            listener = (TermsAndConditionsListener)context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException("Make sure your parent fragment/activity implements" +
                TermsAndConditionsListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terms_and_conditions, container, false);
        ButterKnife.bind(this, view);

        // Arguments must hold a serializable AnnouncementDto under "announcement". Missing
        // arguments or a missing key end in a NullPointerException here or on getBody.
        AnnouncementDto terms = (AnnouncementDto)getArguments().getSerializable("announcement");
        mTxtTermsAndConditions.setText(Html.fromHtml(terms.getBody()));
        // Without LinkMovementMethod, links in the rendered HTML would not respond to taps.
        mTxtTermsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
        // Although named presenter, the field is the AnalyticsTracker; the screen view is recorded
        // on every view creation.
        presenter.trackScreenView(new AcceptTermsLabel.AcceptTermsAction());
        return view;
    }

    public interface TermsAndConditionsListener {
        void onAccepted();
    }
}
