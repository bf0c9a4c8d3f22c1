package cdr.consent2

import app.cdr.consent2.TalviVexView
import au.com.valrevan.mvp.Presenter

/**
 * Base for presenters that load a consent list into a TalviVexView.
 */
abstract class ConsentListPresenter : Presenter<TalviVexView>() {

	abstract fun loadConsents()
}
