/*
 * Abstract ContentView presenter handling selection of a report by list position and dismissal of
 * the report list.
 */
package report.options.presenter

import app.presenter.view.ContentView
import au.com.valrevan.mvp.Presenter

abstract class ReportsPresenter : Presenter<ContentView>() {
    abstract fun onReportSelected(position: Int)
    abstract fun onDismiss()
}
