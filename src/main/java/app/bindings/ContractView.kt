package app.bindings

import io.reactivex.Completable

/**
 * A step screen that can move the application on to its next page.
 */
interface ContractView {
    fun openNextPage(): Completable
}
