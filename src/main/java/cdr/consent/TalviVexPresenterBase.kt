package cdr.consent

import au.com.valrevan.mvp.Presenter

import talvivex.TalviVexView

/**
 * This fixes the view type, so consent presenters share TalviVexView.
 */
abstract class TalviVexPresenterBase : Presenter<TalviVexView>()
