/*
 * Collects a free-text answer for one feedback step and passes submission to an injected
 * presenter, which reads the text through getStepMessage and writes back through showStepMessage
 * and showStepError. The presenter is injected from the host activity's component during attach,
 * views are bound in onCreateView, and the presenter holds this view only while the fragment is
 * resumed; unlike the dislike screen, no focus or keyboard handling is done here.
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
import feedback.FeedbackStepView
import app.feedback.presenter.LikePresenterBase
import javax.inject.Inject

class LikeQuestionFragment : MvpFragment(), SubmitFeedbackFlow, FeedbackStepView {

    @Inject
    lateinit var presenter: LikePresenterBase

    lateinit var txtSubtitle: TextView
    lateinit var txtAnswer: EditText

    fun injectDependencies(context: Context) {
        (context as MedalliaFeedbackActivity).feedbackComponent().injectRatingDialog(this)
    }

    override fun onAttachToContext(context: Context) {
        // Injection precedes super so presenter is set before the base attach handler runs.
        injectDependencies(context)
        super.onAttachToContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_like_question, container, false)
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
    }

    override fun getStepMessage() = txtAnswer.text.toString()

    override fun showStepMessage(answer: String) {
        txtAnswer.setText(answer)
    }

    /**
     * Errors replace the subtitle text and stay until it is replaced again.
     */
    override fun showStepError(subtitle: String) {
        txtSubtitle.text = subtitle
    }

    override fun onClickNext() {
        presenter.submit()
    }
}
