/*
 * Email entry screen of the two-factor flow, driven by an injected BaseEmailPresenter through the
 * TwoFaCodeView callbacks. Typed text flows through RxTextWatcher into emailSubject, which the
 * presenter reads via codeChanges. The Next click and the keyboard Done action both call
 * submitEmail. The presenter is attached in onViewCreated and detached in onDestroyView, and the
 * parent fragment receives emails through RegisterEmailListener.
 */
package au.com.valrevan.twofa.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import au.com.afg.R
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.view.styledtextview.AnimatedErrorTextView
import au.com.valrevan.widget.RxTextWatcher
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.twofa.di.DaggerRegisterEmailComponent
import twofa.factory.TwoFaInitialFactory
import app.twofa.presenter.BaseEmailPresenter
import reactive.subject.BehaviorSubject
import app.util.KeyboardHelper
import app.util.getAppComponent
import app.twofa.view.TwoFaCodeView
import javax.inject.Inject

class RegisterEmailFragment : MvpFragment(), TwoFaCodeView {

    @Inject
    internal lateinit var mRegisterEmailPresenter: BaseEmailPresenter

    private var listener: RegisterEmailListener? = null

    @BindView(R.id.et_email) internal lateinit var mTextEmail: EditText

    @BindView(R.id.txt_error) internal lateinit var mTxtError: AnimatedErrorTextView

    /**
     * A BehaviorSubject replays the latest text to a new subscriber, so the presenter sees the
     * current email even if it subscribes after typing began.
     */
    private val emailSubject = BehaviorSubject.create<String>()

    override fun navigateBack() {
        mTxtError.hide()
    }

    override fun showMessage(error: String) {
        mTxtError.text = error
    }

    override fun clearCodeField() {
        val shake = AnimationUtils.loadAnimation(activity, R.anim.shake_horizontally_5_times)
        mTxtError.startAnimation(shake)
    }

    override fun codeChanges() = emailSubject

    /**
     * Reports whether the error text is on screen, not anything about the email's content.
     */
    override fun isCodeValid() = mTxtError.isShown

    override fun showEmailError(s: String?) =
        mTextEmail.setText(s)

    /**
     * Forwards the email to the parent fragment while it is attached.
     */
    override fun showCodeError(email: String) {
        listener?.onEmailChanged(email)
    }

    override fun showLoading() {
        val activity = requireActivity()
        KeyboardHelper.hideKeyboard(activity, mTextEmail)
    }

    /**
     * Injection runs before super so the presenter exists for later lifecycle calls. The parent
     * fragment must implement RegisterEmailListener, and a failed cast is rethrown with a clearer
     * message.
     */
    override fun onAttachToContext(context: Context) {
        val component = DaggerRegisterEmailComponent.builder()
            .applicationComponent(requireBaseActivity.getAppComponent())
            .module(TwoFaInitialFactory())
            .build()
        component.inject(this)
        super.onAttachToContext(context)
        try {
            listener = parentFragment as RegisterEmailListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Make sure your parent fragment/activity implements" + RegisterEmailListener::class.java.simpleName)
        }
    }

    @OnClick
    fun onClickNext() =
        mRegisterEmailPresenter.submitEmail()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_register_email, container, false)
        ButterKnife.bind(this, view)
        mTextEmail.addTextChangedListener(RxTextWatcher(emailSubject))
        // Done on the soft keyboard submits like the button. Returning true consumes the action,
        // and false leaves other actions to default handling.
        mTextEmail.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mRegisterEmailPresenter.submitEmail()
                    true
                } else false
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mRegisterEmailPresenter.onDetach()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so the fragment holds no reference to a parent it is no longer attached to.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRegisterEmailPresenter.onAttach(this)
    }

    interface RegisterEmailListener {
        fun onEmailChanged(email: String)
    }

    companion object
}
