/*
 * Shows a title-less alert dialog for editing the CRN of a saved payment template, with
 * PaymentViewPresenter driving it. newInstance stores the template id in the arguments, and on
 * attach that id builds a CrnEditComponent that injects the presenter. The presenter is attached
 * once the layout is bound in onCreateDialog and detached in onDestroyView. It reads the field
 * through getPayeeName and calls back to write text, shake the field, fill the payee header, close
 * the dialog or pass a saved template to the host listener.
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
import app.di.payment.ConfirmPresenterFactory
import app.di.payment.CrnEditComponent
import app.payment.PaymentDetailsView
import app.payment.template.PaymentViewPresenter
import au.com.afg.R
import au.com.valrevan.MBankingApplication
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.widget.PayeeFloatingActionButton
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import javax.inject.Inject

class CrnEditDialogFragment : BasePaymentDialogFragment(), PaymentDetailsView{

    companion object {

        /**
         * Sets the argument that initPresenter requires; a fragment created without it throws
         * IllegalArgumentException when it attaches.
         */
        fun newInstance(paymentTemplateId: String): CrnEditDialogFragment {
            val args = Bundle()
            putPaymentTemplateId(paymentTemplateId, args)
            val fragment = CrnEditDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @BindView(R.id.et_crn)
    lateinit var mEdtCrn : EditText

    @BindView(R.id.payee_floating_action_button)
    lateinit var mPayeeFloatingActionButton: PayeeFloatingActionButton

    @BindView(R.id.txt_1)
    lateinit var mTxt1: TextView

    @BindView(R.id.txt_2)
    lateinit var mTxt2: TextView

    @Inject
    lateinit var mCrnEditPresenter: PaymentViewPresenter

    /**
     * Follows the same steps as the other edit dialogs, with a ConfirmPresenterFactory built from
     * the template id as the module.
     */
    private fun initPresenter() {
        val args = requireArguments()
        val paymentTemplateId = getPaymentTemplateId(args)

        if (paymentTemplateId.isNullOrEmpty()) throw IllegalArgumentException("Please use the new instance method to initialize this fragment")
        val component = CrnEditComponent.builder()
                .appComponent((requireActivity().application as MBankingApplication).appComponent)
                .module(ConfirmPresenterFactory(paymentTemplateId))
                .build()
        component.inject(this)
    }


    /**
     * Feedback is a shake of the CRN field, and its text is left unchanged.
     */
    override fun showConfirmation() {
        val animShake : Animation = AnimationUtils.loadAnimation(activity, R.anim.shake_horizontally_5_times)
        mEdtCrn.startAnimation(animShake)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialogFactory.createDialogBuilder(requireActivity())
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_crn_edit,null,false)
        ButterKnife.bind(this,view)
        builder.setView(view)
        val alertDialog = builder.create().apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
        mEdtCrn.requestFocus()
        alertDialog.window?.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Attached after binding so the presenter can read and write mEdtCrn straight away; this
        // is matched by onDetach in onDestroyView.
        mCrnEditPresenter.onAttach(this)
        return alertDialog
    }

    override fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun showTemplateDetails(paymentTemplateDto: PaymentTemplateDto) {
        listener?.onTemplateSaved(paymentTemplateDto)
    }

    /**
     * Reads the field's current text on every call; nothing is cached.
     */
    override fun getPayeeName ()= mEdtCrn.text.toString()

    /**
     * Injection comes before super so the presenter exists before the base class checks the
     * listener.
     */
    override fun onAttachToContext(context: Context) {
        initPresenter()
        super.onAttachToContext(context)
    }

    @OnClick(R.id.btn_submit, R.id.btn_cancel)
    fun onClick(view : View) {
        when(view.id) {
            R.id.btn_cancel -> mCrnEditPresenter.onPaymentAccepted()
            R.id.btn_submit -> mCrnEditPresenter.onViewReady()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mCrnEditPresenter.onDetach()
    }

    /**
     * Writes the given text into the field and puts the caret at its end.
     */
    override fun showPayeeNameError(crn: String) {
        mEdtCrn.setText(crn)
        mEdtCrn.setSelection(crn.length)
    }

    override fun showPayeeDetails(payee: Payee) {
        mPayeeFloatingActionButton.setContent(payee)
        mTxt1.text = payee.effectiveAccountName
        mTxt2.text = AccountFormatter.formatPayable(payee)

    }
}
