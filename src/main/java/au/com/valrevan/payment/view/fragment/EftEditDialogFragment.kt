/*
 * Shows a title-less alert dialog for editing the EFT value of a saved payment template, with
 * TemplateBasePresenter driving it. As in the sibling dialogs, on attach the template id from
 * newInstance builds an EftEditComponent. The presenter is attached once the views are bound and
 * detached in onDestroyView. Text typed into mEdtEft flows through an RxTextWatcher into
 * eftSubject, which the presenter can observe as a stream or read once through getAmountText. The
 * presenter drives txtError through showProgress, hideProgress and clearErrors, and isValid reads
 * back that view's visibility.
 */
package au.com.valrevan.payment.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView
import app.accounts.AccountFormatter
import app.di.payment.EftEditComponent
import app.di.payment.ReviewPresenterFactory
import app.payment.PaymentFormView
import app.payment.template.TemplateBasePresenter
import app.util.setVisibleIf
import au.com.afg.R
import au.com.valrevan.MBankingApplication
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.widget.PayeeFloatingActionButton
import au.com.valrevan.widget.RxTextWatcher
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import javax.inject.Inject

class EftEditDialogFragment : BasePaymentDialogFragment(), PaymentFormView {
    companion object {

        fun newInstance(paymentTemplateId: String): EftEditDialogFragment {
            val args = Bundle()
            putPaymentTemplateId(paymentTemplateId, args)
            val fragment = EftEditDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @BindView(R.id.et_eft)
    lateinit var mEdtEft: EditText

    @BindView(R.id.payee_floating_action_button)
    lateinit var payeeFloatingActionButton: PayeeFloatingActionButton

    @BindView(R.id.txt_1)
    lateinit var txt1: TextView

    @BindView(R.id.txt_2)
    lateinit var txt2: TextView

    @BindView(R.id.txt_error)
    lateinit var txtError: TextView

    @Inject
    lateinit var eftEditPresenter: TemplateBasePresenter

    /**
     * Holds the latest text passed in by RxTextWatcher, starting from an empty string so observers
     * get a value at once.
     */
    private val eftSubject : reactive.subject.BehaviorSubject<String> = reactive.subject.BehaviorSubject.createDefault("")

    private fun initPresenter() {
        val args = requireArguments()
        val paymentTemplateId = getPaymentTemplateId(args)

        // Throws when the id is null or empty, so the fragment must be created through
        // newInstance.
        if (paymentTemplateId.isNullOrEmpty()) throw IllegalArgumentException("Please use the new instance method to initialize this fragment")
        val component = EftEditComponent.builder()
                .appComponent((requireActivity().application as MBankingApplication).appComponent)
                .module(ReviewPresenterFactory(paymentTemplateId))
                .build()
        component.inject(this)
    }

    override fun showProgress() {
        val animShake : Animation = AnimationUtils.loadAnimation(activity, R.anim.shake_horizontally_5_times)
        txtError.startAnimation(animShake)

    }

    /**
     * Returned as an Observable, so through this type callers can only subscribe.
     */
    override fun observeAmount(): io.reactivex.Observable<String> {
        return eftSubject
    }

    override fun setAmount(eft: String) {
        mEdtEft.setText(eft)
        mEdtEft.setSelection(eft.length)
    }

    override fun getAmountText(): String {
        // Reads the subject's current value without subscribing; the elvis operator returns an
        // empty string when the subject holds no value.
        return eftSubject.getValue() ?: ""
    }

    override fun showTemplateForm(paymentTemplateDto: PaymentTemplateDto) {
        listener?.onTemplateSaved(paymentTemplateDto)
    }

    /**
     * hideProgress and clearErrors set txtError's visibility through setVisibleIf with opposite
     * flags, and isValid reads that visibility, so its result follows whichever of the two ran
     * last.
     */
    override fun hideProgress() {
        txtError.setVisibleIf(true)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialogFactory.createDialogBuilder(requireActivity())
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_eft_edit,null,false)
        ButterKnife.bind(this,view)
        builder.setView(view)
        val alertDialog = builder.create().apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
        mEdtEft.requestFocus()
        alertDialog.window?.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // The watcher is added after the field takes focus and before the presenter attaches, so
        // the subject is wired up before any presenter callback.
        mEdtEft.addTextChangedListener(RxTextWatcher(eftSubject))
        // The views are bound above, so the presenter may call back into them at once.
        eftEditPresenter.onAttach(this)
        return alertDialog
    }

    override fun dismissFormDialog() {
        dialog?.dismiss()
    }

    override fun clearErrors() {
        txtError.setVisibleIf(false)
    }

    // True while the error text is shown.
    override fun isValid(): Boolean {
        return txtError.visibility == View.VISIBLE
    }

    /**
     * initPresenter runs before super so the presenter is injected before the base class casts the
     * context to the listener.
     */
    override fun onAttachToContext(context: Context) {
        initPresenter()
        super.onAttachToContext(context)
    }

    @OnClick(R.id.btn_submit, R.id.btn_cancel)
    fun onClick(view : View) {
        when(view.id) {
            // Any id other than the two buttons is ignored.
            R.id.btn_cancel -> eftEditPresenter.cancel()
            R.id.btn_submit -> eftEditPresenter.submit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        eftEditPresenter.onDetach()
    }

    override fun showPayee(payee: Payee) {
        payeeFloatingActionButton.setContent(payee)
        txt1.text = payee.effectiveAccountName
        txt2.text = AccountFormatter.formatPayable(payee)
    }
}
