package search

import au.com.valrevan.mvp.Presenter
import stringlists.StringListView

/**
 * Subclasses choose how keywords match. The view calls this on each search change.
 */
abstract class SearchPresenterBase(): Presenter<StringListView>() {
    abstract fun filter(keywords: String)
}
