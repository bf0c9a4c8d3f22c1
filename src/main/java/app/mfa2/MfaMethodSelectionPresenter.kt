/*
 * Keeps the view's list of selectable MFA methods in step with a shared ChallengePreference
 * subject. Once attached, each preference emitted on the UI scheduler is rebuilt into one item per
 * available option, with only the current challenge type marked. The old and new lists then go to
 * ItemDiffer, which updates the view. Choosing a type is forwarded straight to the view.
 */
package app.mfa2

import analytics.AnalyticsTracker
import app.list.diff.ItemDiffer
import app.reactive.SwallowingObserver
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mfa.view.item.SelectMfaMethodItem
import com.valrevan.service.api.mfa.MfaService
import mfa.ChallengeTypeView
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import io.reactivex.disposables.Disposable

class MfaMethodSelectionPresenter(
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val challengePreferenceChange: BehaviorSubject<ChallengePreference>
) : MfaMethodPresenter() {
    private val adapter = ItemDiffer()
    /**
     * Passed to applyDiff as the old list on each update.
     */
    private val items = ArrayList<BaseItem<*, *>>()

    private fun observeChallengePreference() {
        challengePreferenceChange
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<ChallengePreference>(analytics) {
                override fun onNext(preference: ChallengePreference) {

                    // This local shadows the field, which is why the qualified this@ reference is
                    // needed below.
                    val items = ArrayList<BaseItem<*, *>>()

                    preference.availableOptions.forEach { option ->
                        items.add(
                            SelectMfaMethodItem(option, option == preference.challengeType)
                        )
                    }

                    view?.let {
                        // If no view is attached, this emission is dropped without diffing.
                        adapter.applyDiff(this@MfaMethodSelectionPresenter.items, items, it.getSmootherImpl())
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    // The observer object only receives its Disposable here, so it is registered
                    // via addToComposite at this point.
                    d.addToComposite()
                }
            })
    }

    override fun selectChallengeType(challengeType: MfaService.ChallengeType) {
        view?.showChallenge(challengeType)
    }

    override fun onAttach(view: ChallengeTypeView) {
        super.onAttach(view)
        observeChallengePreference()
    }
}
