package app.ntb.presenter

/**
 * Adds onProfileLinkClicked on top of ErrorDisplayPresenter, so subclasses implement both contracts.
 */
abstract class ApplicationDetailPresenter : ErrorDisplayPresenter() {
    abstract fun onProfileLinkClicked()
}
