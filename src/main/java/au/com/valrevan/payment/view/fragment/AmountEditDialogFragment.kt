/*
 * Shows a title-less alert dialog where the user edits the amount of a saved payment template,
 * with an injected BaseAmountPresenter driving it. The template id is read from the fragment
 * arguments during attach and used to build an AmountEditComponent, which injects the presenter.
 * onCreateDialog binds the layout and attaches the presenter, and onDestroyView detaches it. Typed
 * text is formatted and pushed into a BehaviorSubject that the presenter observes, and button
 * clicks go to the presenter. The presenter calls back to fill the payee header, shake the field,
 * close the dialog or report a saved template to the host.
 */
package au.com.valrevan.payment.view.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.content.Context
import app.accounts.AccountFormatter
import app.di.payment.AmountEditComponent
import app.di.payment.PaymentDetailPresenterFactory
import app.payment.PayeeTemplateView
import app.payment.template.BaseAmountPresenter
import app.util.CurrencyFormatter
import au.com.afg.R
import au.com.valrevan.MBankingApplication
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.widget.AmountEditText
import au.com.valrevan.widget.NoOpTextWatcher
import au.com.valrevan.widget.PayeeFloatingActionButton
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import javax.inject.Inject
import android.widget.TextView

class AmountEditDialogFragment : BasePaymentDialogFragment(), PayeeTemplateView {
    companion object {
    }

    @BindView(R.id.et_amount)
    lateinit var mEdtAmount: AmountEditText

    @BindView(R.id.payee_floating_action_button)
    lateinit var mPayeeFloatingActionButton: PayeeFloatingActionButton

    @BindView(R.id.txt_1)
    lateinit var mTxt1: TextView

    @BindView(R.id.txt_2)
    lateinit var mTxt2: TextView

    @Inject
    lateinit var mAmountEditPresenter: BaseAmountPresenter

    /**
     * Starts with an empty string so any subscriber gets a value at once; after that it holds
     * whatever textWatcher last pushed.
     */
    private val amountSubject : reactive.subject.BehaviorSubject<String> = reactive.subject.BehaviorSubject.createDefault("")

    private val textWatcher = object: NoOpTextWatcher() {

        // Runs on every edit, including the setText calls from setPayeeName, and pushes the
        // currency-formatted text into amountSubject; the !! throws NullPointerException if
        // formatNumericString returns null.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                val payeeName =  CurrencyFormatter.formatNumericString(it.toString())!!
                observePayeeName().onNext(payeeName)
            }
        }
    }

    /**
     * Needs the id stored by putPaymentTemplateId, and throws when it is missing or empty; the
     * application must be an MBankingApplication for the cast to succeed.
     */
    private fun initPresenter() {
        val args = requireArguments()
        val paymentTemplateId = getPaymentTemplateId(args)
        if (paymentTemplateId.isNullOrEmpty()) throw IllegalArgumentException("Please use the new instance method to initialize this fragment")
        val component = AmountEditComponent.builder()
                .appComponent((requireActivity().application as MBankingApplication).appComponent)
                .module(
                        PaymentDetailPresenterFactory(paymentTemplateId))
                .build()
        component.inject(this)
    }

    /**
     * Puts the caret after the last character so further typing appends to the presenter's value.
     */
    override fun setPayeeName(amount: String) {
        mEdtAmount.setText(amount)
        mEdtAmount.setSelection(amount.length)
    }

    /**
     * Feedback is a shake of the amount field, and the entered text is left in place.
     */
    override fun clearForm() {
        val animShake : Animation = AnimationUtils.loadAnimation(activity, R.anim.shake_horizontally_5_times)
        mEdtAmount.startAnimation(animShake)
    }

     override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialogFactory.createDialogBuilder(requireActivity())
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_amount_edit,null,false)
        // Binding has to come first because the field setup and the presenter attach below both
        // use the @BindView fields.
        ButterKnife.bind(this,view)
        builder.setView(view)
        val alertDialog = builder.create().apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
        mEdtAmount.lengthFilter = 12
        mEdtAmount.addTextChangedListener(textWatcher)
        mEdtAmount.requestFocus()
        alertDialog.window?.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Attached last, so the presenter's first callbacks find bound views and the watcher
        // already in place; this is paired with onDetach in onDestroyView.
        mAmountEditPresenter.onAttach(this)
        return alertDialog
    }

    override fun observePayeeName(): reactive.subject.BehaviorSubject<String> {
        return amountSubject
    }

    override fun showPayeeList() {
        dialog?.dismiss()
    }

    override fun showTemplate(paymentTemplateDto: PaymentTemplateDto) {
        // Reaches the host only while attached; after onDetach the listener is null and the
        // template is dropped.
        listener?.onTemplateSaved(paymentTemplateDto)

    }

    /**
     * initPresenter runs before super, so injection happens before the base class casts the
     * context to the listener; either step can throw and abort the attach.
     */
    override fun onAttachToContext(context: Context) {
        initPresenter()
        super.onAttachToContext(context)
    }

    @OnClick
    fun onClick(view : View) {
        when(view.id) {
            R.id.btn_cancel -> mAmountEditPresenter.onRefresh()
            R.id.btn_submit -> mAmountEditPresenter.onConfirm()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mAmountEditPresenter.onDetach()
    }

    override fun showPayee(payee: Payee) {
        mPayeeFloatingActionButton.setContent(payee)
        mTxt1.text = payee.effectiveAccountName
        mTxt2.text = AccountFormatter.formatPayable(payee)
    }

 }
