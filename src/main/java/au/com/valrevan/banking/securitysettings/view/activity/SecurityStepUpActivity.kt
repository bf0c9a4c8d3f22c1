/*
 * Lets the user pick one of three security levels on a seek bar, while an injected presenter makes
 * every decision and calls back through the SecurityPreferenceView methods. Moving the seek bar
 * reports the level to the presenter, and its showLevelChange callback then sets the bar, the hint
 * groups, the highlighted labels and the footer. Save sends the level at the bar's current point.
 * The presenter may then ask for an MFA challenge, whose result comes back through
 * onActivityResult into a subject that the presenter reads via getMfaResult. The presenter is
 * attached in onResume and detached in onPause.
 */
package au.com.valrevan.banking.securitysettings.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import au.com.afg.R as AppR
import au.com.afg.securitysettings.R
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.beginTransition
import au.com.valrevan.view.animateTextSize
import au.com.valrevan.view.hide
import au.com.valrevan.view.makeInvisible
import au.com.valrevan.view.show
import au.com.valrevan.widget.OneUISeekBar
import au.com.valrevan.widget.ToastHelper
import au.com.valrevan.widget.applyToolbarStyle
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceDto.Companion.SecurityLevelName
import app.util.getAppComponent
import common.getThemeTextSize
import app.util.setVisibleIf
import app.security.view.SecurityPreferenceView
import app.di.security.DaggerSecuritySettingsComponent
import app.di.security.SecuritySettingsListProvider
import javax.inject.Inject
import app.registeredapps.SecurityLevelPresenter

class SecurityStepUpActivity : BaseActivity(), SecurityPreferenceView {
    @Inject
    lateinit var presenter: SecurityLevelPresenter

    /**
     * A behavior subject keeps its latest value for later subscribers, so a challenge result
     * pushed from onActivityResult can still be read after onResume re-attaches the presenter.
     */
    private val resultSubject: reactive.subject.BehaviorSubject<MfaRequestResult> = reactive.subject.BehaviorSubject.create()

    private val layoutErrorStatus by lazy { findViewById<ViewGroup>(R.id.layout_error_status) }
    private val txtTitle by lazy { findViewById<TextView>(AppR.id.txt_title) }
    private val btnPrimary by lazy { findViewById<View>(AppR.id.btn_primary) }

    private val layoutSeekBarHints by lazy { findViewById<ViewGroup>(R.id.layout_seek_bar_hints) }
    private val btnSave: TextView by lazy { findViewById<TextView>(R.id.btn_save) }
    private val txtSeekBarHintBasic: TextView by lazy { findViewById<TextView>(R.id.txt_seekbar_hint_standard) }
    private val txtSeekBarHintIntermediate: TextView by lazy { findViewById<TextView>(R.id.txt_seekbar_hint_enhanced) }
    private val txtSeekBarHintParanoid: TextView by lazy { findViewById<TextView>(R.id.txt_seekbar_hint_paranoid) }
    private val seekBar: OneUISeekBar by lazy { findViewById<OneUISeekBar>(R.id.seek_bar) }
    private val layoutSecurityHints by lazy { findViewById<ViewGroup>(R.id.layout_security_hints) }
    private val groupHintStandardAndEnhanced: View by lazy { findViewById<View>(R.id.group_hint_standard_and_enhanced) }
    private val groupHintEnhanced: View by lazy { findViewById<View>(R.id.group_hint_enhanced) }
    private val groupHintParanoid1: View by lazy { findViewById<View>(R.id.group_hint_paranoid_1) }
    private val groupHintParanoid2: View by lazy { findViewById<View>(R.id.group_hint_paranoid_2) }
    private val layoutDisclaimer by lazy { findViewById<View>(R.id.layout_disclaimer) }
    private val layoutFooter by lazy { findViewById<ViewGroup>(R.id.layout_footer) }

    override fun showTitle(title: String?) {
        // Showing the error status hides the footer, and hideContent reverses both; a null title
        // leaves the current title text unchanged.
        layoutErrorStatus.show()

        title?.also {
            txtTitle.text = it
        }
        layoutFooter.makeInvisible()
    }

    override fun hideContent() {
        layoutErrorStatus.hide()
        layoutFooter.show()
    }

    override fun showPreferencePair(
        activityId: String,
        mfaAction: String?
    ) {
        // A null mfaAction is passed as an empty string; the challenge result returns to
        // onActivityResult under SECURITY_STEP_UP_VERIFY_REQUEST_CODE.
        val intent = ValrevanMfaChallengeActivity.createIntent(this, activityId, mfaAction.orEmpty())
        activityLauncher.startActivityForResult(this, intent,
            SECURITY_STEP_UP_VERIFY_REQUEST_CODE
        )
    }

    override fun setEnabled(enabled: Boolean) {
        btnSave.isEnabled = enabled
    }

    override fun showDialog(message: String, type: ToastHelper.ToastType, withBottomOffset: Boolean) {
        // The disclaimer check is made at the moment the message is shown, so the offset follows
        // the footer's current state.
        if (withBottomOffset) {
            // A visible disclaimer needs a larger offset to keep the message clear of it
            val offsetRes = if (layoutDisclaimer.visibility == View.VISIBLE) {
                R.dimen.security_step_up_snack_bar_big_offset
            } else {
                R.dimen.security_settings_snack_bar_offset
            }
            showSnackBar(
                message,
                type,
                verticalOffset = resources.getDimensionPixelSize(offsetRes)
            )
        } else {
            showSnackBar(message, type)
        }
    }

    override fun showError() {
        // Errors open the security settings screen rather than showing an inline message; this
        // activity is not finished here.
        SecuritySettingsActivity.start(this)
    }

    override fun getMfaResult(): reactive.subject.BehaviorSubject<MfaRequestResult> {
        return resultSubject
    }

    override fun showProgressBar() {
        showProgressDialog("")
    }

    override fun hideProgressBar() {
        hideProgressDialog()
    }

    override fun close() {
        // Closing goes through back-press handling, so it behaves the same as navigating back.
        onBackPressed()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SECURITY_STEP_UP_VERIFY_REQUEST_CODE -> {
                // If the data is missing or the extra is not an MfaRequestResult, nothing is
                // emitted and the presenter sees no new value.
                val result = data?.extras?.getSerializable("extras_result") as? MfaRequestResult
                result?.let {
                    resultSubject.onNext(it)
                }
            }
        }
    }

    override fun showLevelChange(
        @SecurityLevelName newLevel: String,
        @SecurityLevelName selectedLevel: String,
        authenticated: Boolean
    ) {
        // Unknown levels map to point 0, and the hints then follow the point the bar actually
        // holds.
        seekBar.currentSeekPoint = levelToIndex(newLevel)
        updateSecurityHints(seekBar.currentSeekPoint)
        updateHintVisibility(newLevel)
        updateFooter(newLevel, selectedLevel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is injected before super.onCreate and before any listener or lifecycle
        // callback below can reach it.
        DaggerSecuritySettingsComponent.builder()
            .setAppComponent(getAppComponent())
            .setSecurityModule(SecuritySettingsListProvider())
            .build()
            .injectSecurityStepUp(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_step_up)

        setupSeekBar()
        setupToolbar()
        initErrorView()
        btnSave.setOnClickListener {
            // The level sent is the one at the bar's current point, not the last level the
            // presenter reported.
            presenter.onSecurityLevelChanged(indexToLevel(seekBar.currentSeekPoint))
        }
    }

    override fun onPause() {
        super.onPause()
        // Detach in onPause pairs with attach in onResume, so each attach is matched by one
        // detach.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    private fun initErrorView() {
        // The error layout starts hidden, and its primary button asks the presenter to load again.
        layoutErrorStatus.hide()
        btnPrimary.setOnClickListener {
            presenter.refresh()
        }
    }

    private fun setupToolbar() {
        toolbar?.also {
            it.applyToolbarStyle(AppR.color.bg)
            it.setNavigationOnClickListener {
                presenter.onClose()
            }
        }
    }

    @SecurityLevelName
    private fun indexToLevel(index: Int) = when (index) {
        0 -> "Standard"
        1 -> "Enhanced"
        else -> "Ultimate"
    }

    /**
     * A null or unknown level falls back to 0, the Standard point; "Enhanced" maps to 1 and back
     * to "Enhanced".
     */
    private fun levelToIndex(@SecurityLevelName level: String?) = when (level) {
        "Standard" -> 0
        "Enhanced" -> 1
        "Ultimate" -> 2
        else -> 0
    }

    private fun updateHintVisibility(@SecurityLevelName level: String) {
        // Exactly one label is highlighted, and any level other than Standard or Enhanced
        // highlights the paranoid label.
        if (level == "Standard") {
            txtSeekBarHintBasic.highlight(this, isHighlight = true)
            txtSeekBarHintIntermediate.highlight(this, isHighlight = false)
            txtSeekBarHintParanoid.highlight(this, isHighlight = false)
        } else if (level == "Enhanced") {
            txtSeekBarHintBasic.highlight(this, isHighlight = false)
            txtSeekBarHintIntermediate.highlight(this, isHighlight = true)
            txtSeekBarHintParanoid.highlight(this, isHighlight = false)
        } else {
            txtSeekBarHintBasic.highlight(this, isHighlight = false)
            txtSeekBarHintIntermediate.highlight(this, isHighlight = false)
            txtSeekBarHintParanoid.highlight(this, isHighlight = true)
        }
    }

    private fun TextView.highlight(activity: SecurityStepUpActivity, isHighlight: Boolean) {
        // The label animates from its current size to the theme's title size when highlighted, or
        // to the subtitle size otherwise, with a duration of 300.
        val textSize = this.textSize
        val targetTextSize = activity.getThemeTextSize(
            if (isHighlight) {
                AppR.attr.textTitle
            } else {
                AppR.attr.textSubtitle
            }
        )

        animateTextSize(textSize, targetTextSize,
            300
        )
    }

    private fun setupSeekBar() {
        // Only seek-point changes reach the presenter; raw progress and touch tracking are
        // ignored.
        seekBar.onOneUISeekBarChangeListener = object : OneUISeekBar.OnSeekPointChangeListener {
            override fun onSeekPointChanged(
                seekBar: SeekBar,
                value: Int,
                fromUser: Boolean
            ) {
                presenter.onSecurityLevelSelected(indexToLevel(value))
            }

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // no-op
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // no-op
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // no-op
            }
        }
    }

    private fun updateSecurityHints(index: Int) {
        // The transition starts before the visibility changes so they animate. Point 0 shows only
        // the shared group, point 1 adds the enhanced group, and point 2 shows only the two
        // paranoid groups.
        layoutSecurityHints.beginTransition(
            300
        )
        groupHintStandardAndEnhanced.setVisibleIf(index in 0..1)
        groupHintEnhanced.setVisibleIf(index == 1)
        groupHintParanoid1.setVisibleIf(index == 2)
        groupHintParanoid2.setVisibleIf(index == 2)
    }

    private fun updateFooter(
        @SecurityLevelName newLevel: String?,
        @SecurityLevelName selectedLevel: String?
    ) {
        // For example, with "Enhanced" selected (point 1) and the bar at point 2, Save is enabled;
        // with both at point 1 it is disabled.
        val index = levelToIndex(selectedLevel)
        layoutFooter.beginTransition(
            300
        )
        // If it's the same level, the button should be disabled
        setEnabled(index != seekBar.currentSeekPoint)

        // The disclaimer is shown for every level above Standard
        layoutDisclaimer.setVisibleIf(newLevel != "Standard")
    }

    companion object {
        /**
         * This code links the challenge started in showPreferencePair to the result branch in
         * onActivityResult.
         */
        private const val SECURITY_STEP_UP_VERIFY_REQUEST_CODE = 123

        /**
         * The intent carries no extras, because the screen gets its state from the presenter once
         * it is attached.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SecurityStepUpActivity::class.java)
        }
    }
}
