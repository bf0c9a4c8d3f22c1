/*
 * Full-screen loading-error page for the application flows. Dependencies are injected from the
 * hosting activity's component before the base fragment's own attach step runs. The view binding
 * is created in onCreateView and then set up in onViewCreated with a fixed error image, title,
 * message and one button. The screen keeps no state and has no presenter; its only behaviour is
 * the button's call into the base fragment.
 */
package app.bindings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.GenericErrorBinding
import au.com.afg.ntb.R
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity
import au.com.valrevan.widget.ErrorStatusView

/**
 * Generic loading-error screen. Its only action, "got it", calls refresh().
 */
class ErrorStatusFragment : BaseNtbFragment() {
    private lateinit var binding: GenericErrorBinding

    override fun onAttachToContext(context: Context) {
        // Three host activities are handled. Any other host gets no injection and goes straight to
        // super.
        when (context) {
            is ExistingCustomerApplicationActivity -> context.component?.inject(this)
            is NtbApplicationActivity -> context.usecaseComponent?.injectDetailsFragment(this)
            is BosApplicationActivity -> context.component?.inject(this)
        }

        super.onAttachToContext(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        // The binding is assigned here and must exist before onViewCreated calls setup() on it.
        binding = GenericErrorBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The strings are read with getString each time the view is created, so they follow the
        // current locale and configuration.
        binding.errorStatus.setup(
                imageRes = au.com.afg.R.drawable.ic_one_ui_status_error_64,
                titleText = getString(R.string.error_default_title),
                contentText = getString(R.string.error_loading_page),
                primaryAction = ErrorStatusView.CallToAction(
                    name = getString(R.string.button_gotit)
                ) {
                    // The refresh() call comes from the base fragment.
                    refresh()
                },
        )
    }
}
