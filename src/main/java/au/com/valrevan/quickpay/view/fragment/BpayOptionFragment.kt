/*
 * Shows one payment option passed in as a serialized PaymentOption. onCreateView binds the views
 * and fills the title, biller code and reference text from that argument. The copy icon puts the
 * biller code on the system clipboard and shows a confirmation toast. Create the fragment through
 * newInstance so the argument exists, because requireArguments and the cast both throw without it.
 */
package au.com.valrevan.quickpay.view.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.quickpay.model.PaymentOption
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.widget.ToastHelper
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

class BpayOptionFragment : MvpFragment() {

    @BindView(R.id.layout_root) lateinit var rootLayout: View

    @BindView(R.id.txt_title) lateinit var title: TextView
    @BindView(R.id.txt_biller_code) lateinit var billerCode: TextView
    @BindView(R.id.txt_reference) lateinit var reference: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_bpay_payment_options, container, false)
        ButterKnife.bind(this, view)

        // If the key is missing, getSerializable gives null and the non-null cast throws, so the
        // layout is never filled without an option.
        val paymentOption = (requireArguments().getSerializable(ARG_PAYMENT_OPTION)) as PaymentOption
        title.setText(paymentOption.title)
        billerCode.text = paymentOption.billerCode
        // message is a string resource id resolved through getString, not literal text.
        reference.text = getString(paymentOption.message)
        return view
    }

    @OnClick(R.id.img_copy)
    fun onClickCopy() {
        // The option is read again from the arguments rather than kept in a field, so the copied
        // code comes from the same source as the displayed one.
        val paymentOption = (requireArguments().getSerializable(ARG_PAYMENT_OPTION)) as PaymentOption
        val clipboard = requireBaseActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "Copied text" is only the clip's label. Only the biller code is copied, never the
        // reference.
        val clip = ClipData.newPlainText("Copied text", paymentOption.billerCode)
        clipboard.setPrimaryClip(clip)
        ToastHelper.showToast(
            billerCode.context, resources.getString(R.string.biller_code_copied),
            R.drawable.ic_one_ui_status_info_24, R.color.one_ui_call_to_action_text
        )
    }

    companion object {

        fun newInstance(paymentOption: PaymentOption): BpayOptionFragment {

            val arguments = Bundle()
            // Android keeps the arguments bundle when it recreates the fragment, so the option
            // survives recreation.
            arguments.putSerializable(ARG_PAYMENT_OPTION, paymentOption)
            val fragment = BpayOptionFragment()
            fragment.arguments = arguments
            return fragment
        }

        private const val ARG_PAYMENT_OPTION = "payment_option"
    }
}
