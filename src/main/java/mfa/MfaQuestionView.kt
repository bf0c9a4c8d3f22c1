/*
 * LinearLayout that inflates one MFA question row, shows the question text in a title and turns
 * the typed text into an MfaAnswer. Because mfaQuestion is lateinit, setQuestion must be called
 * before getAnswer.
 */
package mfa

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import au.com.valrevan.repository.mfa.model.MfaAnswer
import au.com.valrevan.repository.mfa.model.MfaQuestion
import resources.R

class MfaQuestionView(context: Context) : LinearLayout(context) {

    lateinit var mfaQuestion: MfaQuestion
    lateinit var edtText: EditText
    lateinit var txt: TextView
    init {
        initViews(context)
    }

    private fun initViews(context: Context){
        // Inflates with this as the root, so the findViewById calls that follow find the title and
        // input inside this row.
        inflate(context, R.layout.view_mfa_question, this)
        edtText = findViewById(R.id.et_input_text)
        txt = findViewById(R.id.txt_title)
    }

    /**
     * Reads the EditText at the moment of the call, so the answer reflects whatever is typed then.
     * If setQuestion has not run, this throws UninitializedPropertyAccessException.
     */
    fun getAnswer(): MfaAnswer {
        return MfaAnswer(
            mfaQuestion = mfaQuestion,
            answer = edtText.text.toString()
        )
    }

    fun setQuestion(mfaQuestion: MfaQuestion){
        this.mfaQuestion = mfaQuestion
        txt.text = mfaQuestion.question
    }
}
