package uicommon

import au.com.afg.R

/**
 * View ids shared by the list screens.
 */
object IdRes {
    const val recycler_view = R.id.recycler_view
}
