/*
 * Shows one input view for each security question passed in its arguments and gathers the answers.
 * newArguments stores the MfaQuestions in a Bundle. onCreateView reads them back through
 * getQuestions, builds an MfaQuestionView for each question, adds it to the container and keeps
 * the pairs in mapQuestionToView. The submit button goes to the presenter, which is attached only
 * between onResume and onPause. getAnswers reads every view, and setAnswers hands the answers to
 * the host's MfaAnswersListener.
 */
package app.mfa.push

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.valrevan.repository.mfa.model.MfaAnswers
import au.com.valrevan.repository.mfa.model.MfaQuestion
import au.com.valrevan.repository.mfa.model.MfaQuestions
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.view.MvpFragment
import databinding.MfaQuestionBinding
import javax.inject.Inject
import mfa.MfaAnswersView
import mfa.MfaQuestionView
import app.mfa2.ChallengeOptionsBasePresenter
import app.util.setNonEmptyText
import app.util.KeyboardHelper

abstract class MfaQuestionsFragment : MvpFragment(), MfaAnswersView {

    @Inject
    lateinit var presenter: ChallengeOptionsBasePresenter
    /**
     * Assigned in onCreateView, so any read before that throws. toMap keeps the questions in
     * order, but questions that compare equal collapse to the last view, even though every view is
     * still added to the container.
     */
    lateinit var mapQuestionToView: Map<MfaQuestion, MfaQuestionView>

    private var binding by viewBindingLifeCycleAwareProperty<MfaQuestionBinding>()
    private var answerListener: MfaAnswersListener? = null

    /*
    MfaAnswersView
     */
    fun showError(errorText: String) {
        binding.mfaErrorTextView.setNonEmptyText(errorText)
    }

    override fun setAnswers(answers: MfaAnswers) {
        binding.mfaErrorTextView.setNonEmptyText("")
        // Passes an empty string to setNonEmptyText before forwarding the answers, and does
        // nothing more if the host listener has already been cleared.
        answerListener?.onAnswers(answers)
    }

    /**
     * Answers follow map order, so questions [A, B] give [A's view answer, B's view answer]. With
     * no questions the list is empty.
     */
    override fun getAnswers(): MfaAnswers =
        MfaAnswers(
            list = mapQuestionToView.values.map { it.getAnswer() }
        )

    override fun showLoading() {
        // Both loading hooks act only on the first question's text field. They do nothing when
        // there are no questions or that view has no field.
        mapQuestionToView.values.firstOrNull()?.edtText?.let {
            KeyboardHelper.showKeyboard(requireActivity(), it)
        }
    }

    override fun hideLoading() {
        mapQuestionToView.values.firstOrNull()?.edtText?.requestFocus()
    }

    /*
    Util
     */
    abstract fun injectDependencies()

    /**
     * Throws IllegalStateException when the arguments hold no MfaQuestions under KEY_QUESTIONS.
     * requireArguments throws first if the fragment has no arguments at all.
     */
    open fun getQuestions(): MfaQuestions =
        (requireArguments().getSerializable(KEY_QUESTIONS) as? MfaQuestions)
            ?: throw IllegalStateException("Use getBundle to start this fragment")

    /*
    Lifecycle
     */
    override fun onAttachToContext(context: Context) {
        injectDependencies()
        super.onAttachToContext(context)
        try {
            // A host that does not implement MfaAnswersListener is rejected at attach time with a
            // ClassCastException.
            answerListener = (activity as MfaAnswersListener)
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "Make sure your parent fragment/activity implements${MfaAnswersListener::class.java.simpleName}"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MfaQuestionBinding.inflate(inflater)

        mapQuestionToView = getQuestions().list.map { mfaQuestion ->
            val mfaQuestionView = MfaQuestionView(binding.root.context)
            mfaQuestionView.setQuestion(mfaQuestion)
            binding.questionsContainer.addView(mfaQuestionView)
            mfaQuestion to mfaQuestionView
        }.toMap()

        binding.submitButton.setOnClickListener {
            presenter.submit()
        }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        answerListener = null
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    companion object Factory {
        private const val KEY_QUESTIONS = "questions"
        fun newArguments(questions: MfaQuestions) = Bundle().apply {
            putSerializable(KEY_QUESTIONS, questions)
        }
    }
}
