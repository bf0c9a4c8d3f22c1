/*
 * Collects a free-text answer and hands submission to an injected presenter, which reads the text
 * through getFeedbackMessage and writes back through showMessage, showError and hideKeyboard. The
 * presenter is injected from the host activity's component during attach, the two views are bound
 * in onCreateView, and the presenter holds this view only between onResume and onPause. Each
 * resume also focuses the answer field and raises the keyboard.
 */
package app.feedback.status

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import au.com.afg.feedback.R
import au.com.valrevan.feedback.model.SubmitFeedbackFlow
import au.com.valrevan.feedback.view.activity.MedalliaFeedbackActivity
import au.com.valrevan.view.MvpFragment
import feedback.FeedbackView
import app.feedback.presenter.DislikePresenterBase
import app.util.KeyboardHelper
import javax.inject.Inject

class DislikeQuestionFragment : MvpFragment(), SubmitFeedbackFlow, FeedbackView {

    @Inject
    lateinit var presenter: DislikePresenterBase

    lateinit var txtSubtitle: TextView
    lateinit var txtAnswer: EditText

    /**
     * The cast throws ClassCastException if the fragment is attached to any other activity type.
     */
    fun injectDependencies(context: Context) {
        (context as MedalliaFeedbackActivity).feedbackComponent().injectDislikeForm(this)
    }

    override fun onAttachToContext(context: Context) {
        // Runs before super so presenter is already set when the base attach handler runs.
        injectDependencies(context)
        super.onAttachToContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_dislike_question, container, false)
        txtAnswer = view.findViewById(R.id.txt_answer)
        txtSubtitle = view.findViewById(R.id.txt_sub_title)
        return view
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        txtAnswer.requestFocus()
        // Focus is requested on the line above first, so the keyboard opens for txtAnswer.
        KeyboardHelper.showKeyboard(requireBaseActivity, txtAnswer)
    }

    override fun getFeedbackMessage() = txtAnswer.text.toString()

    override fun showMessage(answer: String) {
        txtAnswer.setText(answer)
    }

    override fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(requireBaseActivity, txtAnswer)
    }

    override fun showError(subtitle: String) {
        txtSubtitle.text = subtitle
    }

    override fun onClickNext() {
        presenter.submit()
    }
}
