/*
 * Runs the name step. submit stores a non-blank name in the MacData subject and marks it
 * validated, or shows a warning otherwise. onAttach passes any stored name, and its length, back
 * to the view.
 */
package app.onboarding2

import accountrecovery.RecoverMacEnterNameScreen
import analytics.AnalyticsTracker
import app.reactive.requireValue
import au.com.valrevan.recover.model.MacData
import reactive.subject.BehaviorSubject
import recover.view.NameEntryView

/**
 * Enter name
 */
class NamePresenterImpl(
    analytics: AnalyticsTracker,
    private val data: BehaviorSubject<MacData>
) : NamePresenter() {

    init {
        analytics.trackScreenView(RecoverMacEnterNameScreen())
    }

    override fun submit() {
        view?.apply {
            val firstName = getName()
            // Any text with at least one non-whitespace character passes.
            if (firstName.isNotBlank()) {
                // The text is stored as entered, without trimming, so " Ann " is saved with its
                // spaces.
                data.changedTo { copy(name = firstName, hasValidatedName = true) }
            } else {
                showWarning("Please enter your name first")
            }
        }
    }

    override fun onAttach(view: NameEntryView) {
        super.onAttach(view)
        view.apply {
            onBack()
            onConfirm()
            data.requireValue().name?.run {
                showHint(this)
                navigateToStep(this.length)
            }
        }
    }

    companion object
}
