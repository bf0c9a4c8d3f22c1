/*
 * Binds the security questions layout, which is always inflated with no parent. inflate passes the
 * new tree straight to bind. bind fetches the error text, the questions container and the submit
 * button in that order, then either returns the binding or throws naming the first id it could not
 * find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import au.com.afg.R;

/**
 * Binds the security questions step: the container the questions are added to, the error text and the submit button.
 */
public final class MfaQuestionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mfaErrorTextView;

  @NonNull
  public final LinearLayout questionsContainer;

  @NonNull
  public final Button submitButton;

  private MfaQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView mfaErrorTextView, @NonNull LinearLayout questionsContainer, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.mfaErrorTextView = mfaErrorTextView;
    this.questionsContainer = questionsContainer;
    this.submitButton = submitButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent until it is added to one;
    // attaching is left to the caller through getRoot.
    return bind(inflater.inflate(R.layout.mfa_question, null, false));
  }

  @NonNull
  public static MfaQuestionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the exception names the view that broke the chain, e.g.
    // questions_container when only the error text was found.
    missingId: {
      id = R.id.mfa_error_text_view;
      TextView mfaErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (mfaErrorTextView == null) {
        break missingId;
      }

      id = R.id.questions_container;
      LinearLayout questionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionsContainer == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new MfaQuestionBinding((LinearLayout) rootView, mfaErrorTextView, questionsContainer, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
