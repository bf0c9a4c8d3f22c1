package app.notes

import au.com.valrevan.mvp.Presenter
import category2.DescriptionView

/**
 * Contract for presenters that store a description string through a DescriptionView.
 */
abstract class DescriptionPresenter : Presenter<DescriptionView?>() {

    abstract fun setDescription(description: String)
}
