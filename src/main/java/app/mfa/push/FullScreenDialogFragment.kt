/*
 * Shows a full-screen dialog with a title, a message, a close button and an action button, all set
 * through fragment arguments that newInstance writes. The two optional action configs are read
 * lazily from those arguments. A click passes the config's action id to the host activity when the
 * host is an ActionHandler. The dialog dismisses itself when there is no id, no handler, or a null
 * result. A title or message that is empty is hidden.
 */
package app.mfa.push

import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import app.resources.BaseFragment
import app.theme.ColorRes
import app.util.ActionHandler
import app.util.getThemeColor
import au.com.valrevan.mfa.databinding.FragmentFullScreenDialogBinding
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty

class FullScreenDialogFragment : BaseFragment() {

    companion object {

        /**
         * Puts every setting into the arguments bundle, which the framework keeps when it
         * recreates the fragment. A null action config is stored as null and read back as null.
         */
        fun newInstance(
            title: String,
            message: String,
            cancellable: Boolean,
            negativeActionConfig: ActionHandler.ActionConfig?,
            positiveActionConfig: ActionHandler.ActionConfig?
        ): FullScreenDialogFragment {
            return FullScreenDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_MESSAGE, message)
                    putBoolean(KEY_CANCELLABLE, cancellable)
                    putSerializable(KEY_POSITIVE_ACTION_CONFIG, positiveActionConfig)
                    putSerializable(KEY_NEGATIVE_ACTION_CONFIG, negativeActionConfig)
                }
            }
        }

        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_CANCELLABLE = "cancellable"
        private const val KEY_POSITIVE_ACTION_CONFIG = "positive_action_config"
        private const val KEY_NEGATIVE_ACTION_CONFIG = "negative_action_config"
    }

    private var binding by viewBindingLifeCycleAwareProperty<FragmentFullScreenDialogBinding>()

    /**
     * Lazy, so the bundle is read on first use only. The safe cast gives null when the entry is
     * missing or has another type.
     */
    private val positiveActionConfig by lazy {
        arguments?.getSerializable(KEY_POSITIVE_ACTION_CONFIG) as? ActionHandler.ActionConfig
    }

    private val negativeActionConfig by lazy {
        arguments?.getSerializable(KEY_NEGATIVE_ACTION_CONFIG) as? ActionHandler.ActionConfig
    }

    /**
     * These values hold the title and message text. A missing argument becomes an empty string,
     * which hides the matching view.
     */
    private fun setUpErrorText() {
        val errorResId = arguments?.getString(KEY_TITLE) ?: ""
        val errorMessageResId = arguments?.getString(KEY_MESSAGE) ?: ""
        with(binding.txtTitle) {
            text = errorResId
            isVisible = errorResId.isNotEmpty()
        }
        with(binding.txtMessage) {
            text = errorMessageResId
            isVisible = errorMessageResId.isNotEmpty()
        }
    }

    /**
     * If there is an action id and the host is an ActionHandler, a non-null result returns early
     * and leaves the dialog open. Otherwise it dismisses; for example, a null positive config goes
     * straight to dismiss().
     */
    private fun onPositiveClicked(view: View) {
        val actionId = positiveActionConfig?.getActionId()
        if (actionId != null) {
            val result = (activity as? ActionHandler)?.handle(actionId, this)
            if (result != null) return
        }
        dismiss()
    }

    /**
     * Same flow as onPositiveClicked, for the close button with the negative config.
     */
    private fun onNegativeClicked(view: View) {
        val actionId = negativeActionConfig?.getActionId()
        if (actionId != null) {
            val result = (activity as? ActionHandler)?.handle(actionId, this)
            if (result != null) return
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Asked for here, before any content is set on the window, so the dialog has no title
            // area.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFullScreenDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to cancellable when there are no arguments; when arguments exist, a missing key
        // reads as false.
        isCancelable = arguments?.getBoolean(KEY_CANCELLABLE) ?: true
        // The layout's own button label stays unless the positive config gives a name.
        positiveActionConfig?.getName()?.let { binding.btnAction.text = it }
        binding.btnAction.setOnClickListener { onPositiveClicked(it) }
        binding.btnClose.setOnClickListener { onNegativeClicked(it) }
        binding.btnClose.setColorFilter(requireContext().getThemeColor(ColorRes.colorIcon), PorterDuff.Mode.SRC_IN)

        setUpErrorText()
    }
}
