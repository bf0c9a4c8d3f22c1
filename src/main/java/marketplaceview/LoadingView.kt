/*
 * Declares a view contract with one method for showing loading.
 */
package marketplaceview

interface LoadingView {
    fun showLoading()
}
