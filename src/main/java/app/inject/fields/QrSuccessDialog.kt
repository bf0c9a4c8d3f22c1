/*
 * Shows the success screen opened once the code limit is reached, with two ways out: going to the
 * dashboard or closing the host activity. Both buttons are wired in onViewCreated, and the
 * dashboard launch goes through the launcher of the host BaseActivity.
 */
package app.inject.fields

import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import au.com.afg.R
import au.com.valrevan.banking.securitysettings.databinding.FragmentQrGenerateSuccessDialogBinding
import au.com.valrevan.dashboard.view.activity.DashboardActivity
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.view.BaseActivity
import app.resources.BaseFragment
import app.util.getThemeColor

class QrSuccessDialog : BaseFragment() {
    private var binding: FragmentQrGenerateSuccessDialogBinding by viewBindingLifeCycleAwareProperty()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentQrGenerateSuccessDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.goToDashboardButton.setOnClickListener { navigateToDashboard() }

        with(binding.successCloseButton) {
            // Close finishes the activity instead of popping this screen.
            setOnClickListener { activity?.finish() }
            setColorFilter(
                requireContext().getThemeColor(R.attr.icon_color_on_toolbar),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    private fun navigateToDashboard() {
        // Does nothing when the fragment is detached or its activity is not a BaseActivity, since
        // the launcher used below lives on BaseActivity.
        val activity = activity as? BaseActivity ?: return

        val intent = DashboardActivity.newIntent(activity).apply {
            // Adds the clear-top and clear-task flags to the intent built by
            // DashboardActivity.newIntent. The intent is then started with fade-in and fade-out
            // animations.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.activityLauncher.startActivityWithAnimation(activity, intent, R.anim.fade_in_activity, R.anim.fade_out_activity)
    }
}
