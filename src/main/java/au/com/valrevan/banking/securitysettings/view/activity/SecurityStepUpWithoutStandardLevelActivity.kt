/*
 * Lets the user pick between the "Ultimate" and "Enhanced" security levels and save the pick
 * through an injected SecurityLevelPresenter, which drives the screen through the
 * SecurityPreferenceView callbacks. The presenter is attached in onResume and detached in onPause.
 * Tile taps report a selection, and the save button commits whichever tile is checked. When the
 * presenter asks for an MFA challenge, the challenge activity is launched and its MfaRequestResult
 * is pushed into a BehaviorSubject that the presenter reads through getMfaResult. A companion
 * flag, set when the info screen opens, suppresses the auto-scroll on the next showLevelChange.
 */
package au.com.valrevan.banking.securitysettings.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import au.com.afg.securitysettings.R
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.fadeIn
import au.com.valrevan.view.fadeOut
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import au.com.valrevan.widget.ToastHelper.ToastType
import au.com.valrevan.widget.applyToolbarStyle
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceDto.Companion.SecurityLevelName
import app.security.view.SecurityPreferenceView
import ui.qrsuccess.SecurityStepUpWithoutStandardLevelBinding
import app.di.security.DaggerSecuritySettingsComponent
import app.di.security.SecuritySettingsListProvider
import app.registeredapps.SecurityLevelPresenter
import app.resources.Margins
import app.util.getAppComponent
import javax.inject.Inject

class SecurityStepUpWithoutStandardLevelActivity : BaseActivity(), SecurityPreferenceView {

    /**
     * Injected in onCreate before super.onCreate, so it is set before onResume calls onAttach.
     */
    @Inject
    lateinit var presenter: SecurityLevelPresenter

    private lateinit var binding: SecurityStepUpWithoutStandardLevelBinding

    private fun openSecurityStepUpInfo() {
        activityLauncher.setResultListener(SecurityStepUpInfoActivity::class.java.name, Margins.SmallMargins())
        activityLauncher.startActivity(
            this,
            Intent(this, SecurityStepUpInfoActivity::class.java)
        )
        // Set after launching, so the showLevelChange that follows the return is the one that
        // skips scrolling.
        returningFromInfo = true
    }

    private fun setupErrorRetry() {
        // The error container starts hidden, and its primary button asks the presenter to reload.
        binding.securityStepUpErrorStatusContainer.root.hide()
        binding.securityStepUpErrorStatusContainer.btnPrimary.setOnClickListener { presenter.refresh() }
    }

    private fun setupToolbar() {
        toolbar?.let {
            it.applyToolbarStyle(au.com.afg.R.color.bg)
            it.setNavigationOnClickListener { presenter.onClose() }
        }
    }

    /**
     * onActivityResult runs while the activity is paused and the presenter detached, so a
     * BehaviorSubject keeps the latest result for a subscriber that arrives after onResume
     * reattaches it.
     */
    private val mfaResult: reactive.subject.BehaviorSubject<MfaRequestResult> = reactive.subject.BehaviorSubject.create()

    override fun getMfaResult() = mfaResult

    /**
     * A non-null title shows the error container with that text; the footer fades out even when
     * the title is null.
     */
    override fun showTitle(title: String?) {
        title?.let {
            binding.securityStepUpErrorStatusContainer.root.show()
            binding.securityStepUpErrorStatusContainer.txtTitle.text = it
        }
        binding.securityStepUpFooterContainer.fadeOut()
    }

    override fun hideContent() {
        binding.securityStepUpErrorStatusContainer.root.hide()
        binding.securityStepUpFooterContainer.show()
    }

    override fun setEnabled(enabled: Boolean) {
        // The presenter's result is passed in through showLevelChange as newLevel != currentLevel,
        // so the info line and the save button appear only when the pick differs from the saved
        // level.
        binding.imageViewSecurityStepUpFooterInfo.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.textViewViewSecurityStepUpFooterInfo.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.textViewViewSecurityStepUpFooterSaveButton.isEnabled = enabled
    }

    override fun showDialog(message: String, type: ToastType, withOffset: Boolean) {
        // With an offset, the snackbar is raised by a dimension resource so it clears the footer
        // area.
        if (withOffset) {
            showSnackBar(
                message,
                type,
                verticalOffset = resources.getDimensionPixelSize(R.dimen.security_settings_snack_bar_offset)
            )
        } else {
            showSnackBar(message, type)
        }
    }

    override fun showError() {
        SecuritySettingsActivity.start(this)
    }

    override fun hideProgressBar() {
        hideProgressDialog()
    }

    override fun showProgressBar() {
        showProgressDialog("")
    }

    override fun close() {
        onBackPressed()
    }

    override fun showPreferencePair(activityId: String, mfaAction: String?) {
        activityLauncher.startActivityForResult(
            this,
            ValrevanMfaChallengeActivity.createIntent(
                this,
                activityId,
                mfaAction.orEmpty()
            ),
            MFA_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Missing extras or a value that is not an MfaRequestResult are dropped without
            // emitting anything.
            MFA_REQUEST_CODE -> (data?.extras?.getSerializable("extras_result") as? MfaRequestResult)?.let {
                mfaResult.onNext(it)
            }
            else -> {
                // Not handled.
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so the presenter exists before any base-class setup
        // runs.
        DaggerSecuritySettingsComponent.builder()
            .setAppComponent(getAppComponent())
            .setSecurityModule(SecuritySettingsListProvider())
            .build()
            .injectSecurityStepUpWithoutStandardLevel(this)

        super.onCreate(savedInstanceState)
        binding = SecurityStepUpWithoutStandardLevelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupErrorRetry()

        // Tapping a tile only reports the choice; nothing is saved until the footer button is
        // pressed.
        binding.tickableTileUltimateLevel.setOnClickListener {
            presenter.onSecurityLevelSelected("Ultimate")
        }

        binding.tickableTileEnhancedLevel.setOnClickListener {
            presenter.onSecurityLevelSelected("Enhanced")
        }

        binding.imageViewUltimateLevelInfo.setOnClickListener { openSecurityStepUpInfo() }
        binding.imageViewEnhancedLevelInfo.setOnClickListener { openSecurityStepUpInfo() }
        binding.textViewViewSecurityStepUpFooterSaveButton.setOnClickListener {
            val levelName =
                if (binding.tickableTileUltimateLevel.isChecked) "Ultimate"
                else "Enhanced"

            presenter.onSecurityLevelChanged(levelName)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onAttach in onResume, so presenter callbacks reach the view only while it is
        // in the foreground.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun showLevelChange(
        @SecurityLevelName newLevel: String,
        @SecurityLevelName currentLevel: String,
        scrollToEnhanced: Boolean
    ) {
        // newLevel sets the ticks and currentLevel sets the labels. For example, with new
        // "Enhanced" and current "Enhanced", Enhanced is ticked and marked current, Ultimate shows
        // "recommended", and save is disabled.
        binding.tickableTileUltimateLevel.isChecked = newLevel == "Ultimate"
        val isUltimateLevelCurrent = currentLevel == "Ultimate"
        binding.textViewUltimateLevelCurrent.visibility = if (isUltimateLevelCurrent) View.VISIBLE else View.GONE
        binding.textViewUltimateLevelRecommended.visibility = if (!isUltimateLevelCurrent) View.VISIBLE else View.GONE
        binding.tickableTileEnhancedLevel.isChecked = newLevel == "Enhanced"
        binding.textViewEnhancedLevelCurrent.visibility =
            if (currentLevel == "Enhanced") View.VISIBLE else View.GONE

        // Scrolls only when Enhanced is ticked, the presenter asks for it, and the user is not
        // back from the info screen. After a 1000 ms delay it scrolls over 1000 ms to the tile's
        // bottom plus 1000 px.
        if (binding.tickableTileEnhancedLevel.isChecked && scrollToEnhanced && returningFromInfo.not()) {
            binding.scrollViewSecurityStepUp.run {
                postDelayed(
                    {
                        smoothScrollTo(0, binding.tickableTileEnhancedLevel.bottom + 1000, 1000)
                    },
                    1000
                )
            }
        }
        // Cleared on every call, so only the first update after returning skips the scroll.
        returningFromInfo = false
        binding.securityStepUpFooterContainer.fadeIn(300L)
        setEnabled(newLevel != currentLevel)
    }

    companion object IntentFactory {

        /**
         * Identifies the MFA challenge result in onActivityResult.
         */
        private const val MFA_REQUEST_CODE = 123

        // Set when the info screen is opened, so that coming back from it skips the auto-scroll
        private var returningFromInfo: Boolean = false

        fun createIntent(context: Context) =
            Intent(context, SecurityStepUpWithoutStandardLevelActivity::class.java)
    }
}
