/*
 * A view contract for a picker that shows string options and the selected index.
 */
package app.statement

import au.com.valrevan.mvp.MvpView

interface SelectionView : MvpView {
	fun showSelectedIndex(selectedIndex: Int)
	fun showOptions(options : Array<String>)
}
