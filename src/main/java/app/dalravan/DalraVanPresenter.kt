package app.dalravan

import au.com.valrevan.banking.dalravan.view.activity.DalraVanView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.widget.DateEditorView.DateValidity

/**
 * Presenter for verify AML view
 *
 */
abstract class DalraVanPresenter : Presenter<DalraVanView>() {

	/**
	 * Only two states are declared, with no failure constant, so code that switches on this enum
	 * has just these two values to handle.
	 */
	enum class ErrorState {
		ERROR_STATE_NONE,
		ERROR_STATE_SUCCESS
	}

	/**
	 * Set acount number
	 * @param accountNumber new account number
	 */
	abstract fun setAccountNumber(accountNumber: String)

	/**
	 * On date changed
	 * @param date new date
	 * @param validity new date validity
	 */
	abstract fun onDateChanged(date: String, validity: DateValidity)

	/**
	 * On next clicked
	 */
	abstract fun onNextClicked()

	/**
	 * On back clicked
	 */
	abstract fun onBackClicked()

	/**
	 * Show loading or not
	 * @param show true if want to show loading
	 */
	abstract fun setLoading(show: Boolean)

	/**
	 * Show error message
	 * @param message to show
	 */
	abstract fun showErrorMessage(message: String)

	/**
	 * Show information message
	 * @param message to show
	 */
	abstract fun showMessage(message: String)

	/**
	 * Show warning message
	 * @param message to show
	 */
	abstract fun showWarning(message: String)

	/**
	 * Refresh the view
	 */
	abstract fun refresh()
}
