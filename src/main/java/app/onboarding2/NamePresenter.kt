/*
 * Presenter contract for a NameEntryView whose only required action is submit.
 */
package app.onboarding2

import au.com.valrevan.mvp.Presenter
import recover.view.NameEntryView

/**
 * Enter name
 */
abstract class NamePresenter : Presenter<NameEntryView>() {

    abstract fun submit()
}
