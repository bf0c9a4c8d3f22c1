/*
 * Declares the operations a presenter of an AttachmentView statement screen must provide:
 * downloading a statement, setting dates from text, from millis or from a months-back preset, and
 * refreshing or reloading.
 */
package account.detail

import app.ui.screens.AttachmentView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.statement.model.Statement

abstract class StatementPresenter : Presenter<AttachmentView>() {

  abstract fun downloadStatement(statement: Statement)
  abstract fun setDateRange(fromDate: String?, toDate: String?)
  abstract fun setFromDate(fromDate: String?, simple: Boolean)
  abstract fun selectMonthsBack(monthsBack: Int)
  abstract fun setDateFromMillis(millis: Long, fromDate: Boolean)
  abstract fun refresh()
  abstract fun reload()
}
