/*
 * Each call builds a new SearchPresenter, exposed only as SearchPresenterBase.
 */
package app.occupation

import search.SearchPresenter
import search.SearchPresenterBase

class OccupationSearchFactory {

	fun createOccupationSearch(): SearchPresenterBase {
		return SearchPresenter()
	}
}
