/*
 * Drives one security-question step, where the user picks a question from a spinner and types an
 * answer, as the view for an injected BaseSecurityQuestionPresenter whose setup is left to
 * subclasses. Args.create bundles the whole question list, this step's position, any earlier
 * choice and the earlier answers; onAttachToContext rebuilds them into a TwoFaAnswerFactory and
 * hands it to initPresenter before the base attach. Between onResume and onPause the presenter
 * reads the spinner index and the answer-text subject and calls back to fill the spinner, select a
 * question, show errors or hints. Next triggers submitAnswer, and answered questions and dismissal
 * are forwarded to the parent's TwoFaQuestionListener.
 */
package app.twofa.inject

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.twofa.presenter.BaseSecurityQuestionPresenter
import app.twofa.view.TwoFaQuestionsView
import au.com.valrevan.repository.twoFa.model.TwoFaQuestion
import au.com.valrevan.repository.twoFa.model.TwoFaQuestionList
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.view.styledtextview.AnimatedErrorTextView
import au.com.valrevan.widget.RxTextWatcher
import javax.inject.Inject
import resource.ids.AttrIds
import resource.ids.R
import twofa.factory.TwoFaAnswerFactory
import twofa2.TwoFaQuestionListener

abstract class SecurityQuestionFragment : MvpFragment(), TwoFaQuestionsView {
    companion object Args {
        /**
         * A null previous question is stored as null; previousAnswers is typed as ArrayList so it
         * can go straight into putSerializable.
         */
        fun create(twoFaQuestionList: TwoFaQuestionList, position: Int, question: TwoFaQuestion?, previousAnswers: ArrayList<String>) =
                Bundle().apply {
                    putSerializable("two_fa_question_list", twoFaQuestionList)
                    putInt("two_fa_question_list_position", position)
                    putSerializable("two_fa_question_previous_selection", question)
                    putSerializable("previous_answers", previousAnswers)
                }
    }

    lateinit var mSpinner: Spinner
    lateinit var mTxtTitle: TextView
    lateinit var mAnswer: EditText
    lateinit var mTxtError: AnimatedErrorTextView
    @Inject lateinit var mRegisterSecurityQuestionsPresenter: BaseSecurityQuestionPresenter

    private var listener: TwoFaQuestionListener? = null
    /**
     * Starts at an empty string, so a subscriber sees "" before the user has typed anything.
     */
    private val answerChangesSubject = reactive.subject.BehaviorSubject.createDefault("")

    abstract fun initPresenter(twoFaFactory: TwoFaAnswerFactory)

    @Suppress("UNCHECKED_CAST")
    override fun onAttachToContext(context: Context) {

        // The list and previous answers are hard casts and fail attach if absent, the previous
        // choice may be absent, and a missing position reads as 0 from getInt.
        val twoFaQuestionList = requireArguments().getSerializable("two_fa_question_list") as TwoFaQuestionList
        val currentPosition = requireArguments().getInt("two_fa_question_list_position")
        val previousChoice = requireArguments().getSerializable("two_fa_question_previous_selection") as TwoFaQuestion?
        @Suppress("UNCHECKED_CAST")
        val previousAnswers = requireArguments().getSerializable("previous_answers") as ArrayList<String>

        initPresenter(TwoFaAnswerFactory(twoFaQuestionList, currentPosition, previousChoice, previousAnswers))
        super.onAttachToContext(context)

        try {
            // Only parentFragment is checked; without TwoFaQuestionListener attach fails with a
            // ClassCastException naming the interface.
            listener = parentFragment as TwoFaQuestionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Make sure your parent fragment/activity implements " +
                    TwoFaQuestionListener::class.java.simpleName)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        mRegisterSecurityQuestionsPresenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        mRegisterSecurityQuestionsPresenter.onAttach(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_security_question, container, false).apply {
                mSpinner = findViewById(R.id.spinner)
                mTxtTitle = findViewById(R.id.txt_title)
                mAnswer = findViewById(R.id.et_answer)
                mTxtError = findViewById(R.id.txt_error)
                findViewById<View>(R.id.btn_next).setOnClickListener {
                    onClickNext()
                }
                findViewById<View>(R.id.btn_back).setOnClickListener {
                    goBack()
                }

                // The watcher is given the same subject that answerChanges returns, so edits in
                // the answer field reach the presenter through it.
                mAnswer.addTextChangedListener(RxTextWatcher(answerChangesSubject))
            }

    fun onClickNext() {
        mRegisterSecurityQuestionsPresenter.submitAnswer()
    }

    fun goBack() {
        listener?.onDismissed()
    }

    override fun clearAnswers() {
        // Plays the shake animation on the error view; the answer field's text is not touched
        // here.
        AnimationUtils.loadAnimation(activity, R.anim.shake).also {
            mTxtError.startAnimation(it)
        }
    }

    /**
     * Spinner positions count only the non-null question texts kept in showQuestions, so for
     * questions [A, null, C] choosing C returns 1, not 2.
     */
    override fun getSelectedIndex(): Int = mSpinner.selectedItemPosition

    override fun answerChanges(): reactive.subject.BehaviorSubject<String> = answerChangesSubject

    override fun showQuestions(twoFaQuestionList: TwoFaQuestionList) {
        // Questions without text are dropped, and each remaining text becomes one spinner row
        // using the item_spinner layouts.
        twoFaQuestionList.questionList.map(TwoFaQuestion::question).filterNotNull().let {
            ArrayAdapter(requireActivity(), R.layout.item_spinner, it).apply {
                setDropDownViewResource(R.layout.item_spinner_dropdown)
            }.also {
                mSpinner.adapter = it
            }
        }
    }

    override fun setQuestionIndex(index: Int) {
        // The index uses the same filtered numbering as getSelectedIndex.
        mSpinner.setSelection(index)
    }

    override fun navigateNext() {
        // Navigation itself is left to the caller; this view only hides the error.
        mTxtError.hide()
    }

    override fun updateQuestion(position: Int, twoFaQuestion: TwoFaQuestion) {
        // Does nothing once the fragment has been detached and the listener cleared.
        listener?.onQuestionAnswered(position, twoFaQuestion)
    }

    override fun showAnswerError(title: String) {
        mTxtTitle.text = title
    }

    override fun isAnswerValid(): Boolean = mTxtError.isShown

    override fun showError(error: String) {
        mTxtError.text = error
    }

    override fun showHint(answer: String) {
        // setText also fires the text watcher added in onCreateView, so the hint flows into
        // answerChangesSubject like typed input.
        mAnswer.setText(answer)
    }
}
