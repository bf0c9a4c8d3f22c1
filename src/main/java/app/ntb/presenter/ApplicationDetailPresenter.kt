package app.ntb.presenter

/**
 * Adds onNextClicked on top of ErrorDisplayPresenter, so subclasses implement both contracts.
 */
abstract class ApplicationDetailPresenter : ErrorDisplayPresenter() {
    abstract fun onNextClicked()
}
