/*
 * Presents an editable dialog for renaming an account and acts as the view for an
 * AccountNameBasePresenter. The Account and a set of blacklisted strings travel in the fragment
 * arguments. onCreate reads them to build an UpdateAccountNickNameComponent that injects the
 * presenter. The presenter is attached once the dialog's views are bound in onCreateDialog and
 * detached in onDestroyView. Text edits, the IME done action and both buttons are forwarded to the
 * presenter, which drives the view callbacks. Results reach the parent fragment or activity
 * through Listener, and then the dialog dismisses itself.
 */
package au.com.valrevan.account.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.account.presenter.AccountNameBasePresenter
import app.di3.ServiceComponent
import app.di3.UpdateAccountNickNameComponent
import app.resources.BaseFragment
import app.ui.contract.AccountView
import au.com.afg.R
import au.com.valrevan.MBankingApplication
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.view.AlertDialogFactory
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import java.util.HashSet
import javax.inject.Inject

class UpdateAccountNickNameDialogFragment : BaseFragment(), AccountView, TextView.OnEditorActionListener {

    @BindView(R.id.edt_field)
    lateinit var mEdtField: EditText

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.txt_cancel)
    lateinit var mTxtCancel: TextView

    @BindView(R.id.txt_error)
    lateinit var mTxtError: TextView

    @BindView(R.id.txt_submit)
    lateinit var mTxtSubmit: TextView

    @Inject
    lateinit var presenter: AccountNameBasePresenter

    /**
     * Set in onAttachToContext, which prefers a parent fragment over the hosting context, and
     * cleared in onDetach.
     */
    private var listener: Listener? = null

    private fun initPresenter(arguments: Bundle) {
        // newInstance always writes both argument keys, so these exceptions fire only when the
        // fragment is created with some other arguments Bundle.
        if (!arguments.containsKey("tag_account")) {
            throw IllegalArgumentException("Account was not provided with newinstance")
        } else {
            val account = arguments.getSerializable("tag_account") as Account
            if (!arguments.containsKey("tag_black_list")) {
                throw IllegalArgumentException("blackListedItems were not provided with newinstance")
            } else {
                val blackListedItems = arguments.getSerializable("tag_black_list") as HashSet<String>
                val component = UpdateAccountNickNameComponent.builder()
                        .setDependencies((requireActivity().application as MBankingApplication).getAppComponent())
                        .setModule(ServiceComponent(account, blackListedItems))
                        .build()
                // Injection must finish here, because onCreateDialog reads presenter to register
                // the text watcher and attach this view.
                component.inject(this)
            }
        }
    }

    private fun createTextWatcher(presenter: AccountNameBasePresenter): TextWatcher =
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                // Every keystroke, paste or deletion calls onNameSubmitted, so the presenter sees
                // each intermediate value and not just the final one.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    presenter.onNameSubmitted()
                }
            }

    private fun hideError(fragment: UpdateAccountNickNameDialogFragment) {
        if (fragment.mTxtError != null) {
            fragment.mTxtError.visibility = View.INVISIBLE
        }
    }

    override fun showAccountNumber(accountNumber: String) {
        mEdtField.hint = accountNumber
    }

    override fun hideAccountDetails() {
        mTxtSubmit.setEnabled(false)
    }

    override fun showTitleResource(resource: Int) {
        mTxtError.text = resources.getText(resource)
        // The error starts at alpha 0 before it becomes visible, so it fades in over 150 ms
        // without a flash. If it is already showing, only the text changes.
        if (!mTxtError.isShown) {
            mTxtError.alpha = 0.0f
            mTxtError.visibility = View.VISIBLE
            mTxtError.animate().alpha(1.0f).setDuration(150)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val builder = AlertDialogFactory.createDialog(activity)
        @SuppressLint("InflateParams") val inflate = LayoutInflater.from(activity).inflate(R.layout.edit_account_nickname, null, false)
        ButterKnife.bind(this, inflate)
        builder.setView(inflate)
        val dialog = builder.create()
        // Focus plus SOFT_INPUT_STATE_VISIBLE opens the keyboard on the name field as soon as the
        // dialog appears.
        mEdtField.requestFocus()
        mEdtField.addTextChangedListener(createTextWatcher(presenter))
        mEdtField.setOnEditorActionListener(this)
        val window = dialog.window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Attached only after ButterKnife.bind, so any view callback the presenter makes can use
        // the bound views.
        presenter.onAttach(this)
        return dialog
    }

    override fun clearAccountList() {
        val myAnim = AnimationUtils.loadAnimation(requireActivity().applicationContext,
                R.anim.shake_horizontally_5_times)
        mTxtError.startAnimation(myAnim)
    }

    /**
     * Notifies the listener with onAccountChanged and then closes. updateAccount does the same
     * through onAccountSaved.
     */
    override fun showAccountDetails(account: Account) {
        listener?.onAccountChanged(account)
        dismiss()
    }

    override fun getAccountNumber(): String = mEdtField.text.toString()

    /**
     * Follows the same fade-in rule as showTitleResource, but takes a literal message instead of a
     * string resource.
     */
    override fun showAccountError(errorMessage: String) {
        mTxtError.text = errorMessage
        if (!mTxtError.isShown) {
            mTxtError.alpha = 0.0f
            mTxtError.visibility = View.VISIBLE
            mTxtError.animate().alpha(1.0f).setDuration(150)
        }
    }

    override fun hideProgressDialog() {
        mProgressBar.visibility = View.GONE
    }

    override fun showErrorResource(res: Int) {
        // The argument is used as a character cap: with res 20, input past 20 characters is
        // rejected. Any filters set on the field earlier are replaced.
        val lengthFilter = arrayOf<InputFilter>(InputFilter.LengthFilter(res))
        mEdtField.filters = lengthFilter
    }

    override fun showAccountEmpty() {
        mTxtSubmit.visibility = (View.VISIBLE)
        mTxtCancel.visibility = (View.VISIBLE)
    }

    override fun refreshAccounts() {
        mTxtSubmit.setEnabled(true)
    }

    override fun onAttachToContext(context: Context) {
        val parent = parentFragment
        // A parent fragment that implements Listener wins. The context is the fallback, and if
        // neither implements Listener the fragment fails with ClassCastException.
        val activeListener: Listener? = if (parent is Listener) parent else null
        if (activeListener != null) {
            listener = activeListener
        } else {
            listener = if (context is Listener) context else null
            if (listener == null) {
                throw ClassCastException("$activity must implement ${Listener::class.java.simpleName}")
            }
        }
    }

    @OnClick(R.id.txt_cancel)
    fun onClickCancel() {
        // Cancel does not dismiss the dialog here; closing is left to whatever the presenter calls
        // back.
        presenter.onEditRequested()
    }

    @OnClick(R.id.txt_submit)
    fun onClickSave() {
        presenter.saveName()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments are read and the presenter injected before super.onCreate runs.
        val args = requireArguments()
        initPresenter(args)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the onAttach call in onCreateDialog, so the presenter stops calling into
        // views that are being torn down.
        presenter.onDetach()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean =
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                presenter.saveName()
                true
            } else false

    override fun updateAccount(account: Account) {
        listener?.onAccountSaved(account)
        dismiss()
    }

    override fun showAccountLoading() {
        // Both buttons are removed with GONE; showAccountEmpty makes them visible again.
        mTxtSubmit.visibility = (View.GONE)
        mTxtCancel.visibility = (View.GONE)
    }

    override fun showProgressDialog() {
        mProgressBar.visibility = View.VISIBLE
    }

    override fun closeAccount() {
        if (mTxtError.isShown) {
            // Fades the error to alpha 0, and then hideError makes it INVISIBLE so it keeps its
            // layout space. Nothing happens when no error is shown.
            mTxtError.animate().alpha(0.0f).setDuration(150).withEndAction { hideError(this) }
        }
    }

    /**
     * Reports whether an error message is currently on screen.
     */
    override fun isAccountSelected(): Boolean = mTxtError.isShown

    interface Listener {
        fun onAccountSaved(account: Account)
        fun onAccountChanged(account: Account)
    }

    companion object {

        /**
         * blackListedItems defaults to an empty set. Both values are stored with putSerializable,
         * which is what initPresenter reads back and casts.
         */
        fun newInstance(account: Account, blackListedItems: HashSet<String> = HashSet()): UpdateAccountNickNameDialogFragment {
            val args = Bundle()
            args.putSerializable("tag_account", account)
            args.putSerializable("tag_black_list", blackListedItems)
            val fragment = UpdateAccountNickNameDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
