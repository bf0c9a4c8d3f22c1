/*
 * Shows one PaymentOption, with its title and an HTML-formatted message. newInstance serializes
 * the option into the arguments, and onCreateView reads it back after binding the two text views.
 */
package au.com.valrevan.quickpay.view.fragment

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.quickpay.model.PaymentOption
import au.com.valrevan.view.MvpFragment
import butterknife.BindView
import butterknife.ButterKnife

class PaymentOptionFragment : MvpFragment() {

    @BindView(R.id.text_title) lateinit var title: TextView
    @BindView(R.id.text_description) lateinit var message: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_payment_options, container, false)
        ButterKnife.bind(this, root)

        // The arguments must hold a PaymentOption under the tag; requireArguments throws when
        // there are none, and the cast fails on a missing entry.
        val option = requireArguments()
                .getSerializable(PAYMENT_TYPE_TAG) as PaymentOption

        title.setText(option.title)

        // From API 24 the flagged overload is used, and legacy mode keeps the parsing of the older
        // single-argument call used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // option.message is passed to getString, so it must be a string resource id.
            message.setText(Html.fromHtml(getString(option.message), Html.FROM_HTML_MODE_LEGACY))
        } else {
            message.setText(Html.fromHtml(getString(option.message)))
        }

        return root
    }

    companion object PaymentOptionFactory {
        fun newInstance(paymentOption: PaymentOption): PaymentOptionFragment {
            return PaymentOptionFragment().apply {
                // The bundle is created here, so each fragment carries its own arguments.
                arguments = Bundle().also {
                    it.putSerializable(PAYMENT_TYPE_TAG, paymentOption)
                }
            }
        }

        private const val PAYMENT_TYPE_TAG = "payment_option"
    }
}
