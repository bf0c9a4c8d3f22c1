/*
 * Builds the update-password row for the security settings list, showing either when the password
 * was last changed or an error message. One constructor takes the server date string and a clock
 * supplier, and the other takes a failure. createItem picks the error row whenever a throwable was
 * given. Otherwise it formats the date twice, once relative to the current time and once through
 * formatServerDate, and passes both into the content string.
 */
package app.registeredapps

import app.security.view.SecurityLevelKind
import app.util.FormatUtils.formatServerDate
import app.util.DateTimeUtils
import app.util.parseCalendar
import au.com.afg.R as DR
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.SecuritySettingsItem
import au.com.valrevan.mvp.MvpView
import com.valrevan.service.api.ServiceErrorHandler

class LastUpdatedItemFactory : SecuritySettingsItemFactory {

    /**
     * Set only by the date constructor. Reading it after the throwable constructor throws
     * UninitializedPropertyAccessException, so createItem must test error before touching it.
     */
    private lateinit var lastUpdatedDate: String
    private lateinit var currentTimeProvider: () -> Long
    /**
     * Non-null only when built from the throwable constructor, and that alone selects the error
     * row.
     */
    private var error: Throwable? = null


    constructor(lastUpdatedDate: String, currentTimeProvider: () -> Long) {
        this.lastUpdatedDate = lastUpdatedDate
        this.currentTimeProvider = currentTimeProvider
    }

    constructor(throwable: Throwable) {
        this.error = throwable
    }

    private fun parseTimeMillis(dateTime: String): Long? {
        val calendar = dateTime.parseCalendar("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        return calendar?.timeInMillis
    }

    /**
     * Falls back to an empty string when parseCalendar yields no calendar, so the content string
     * still formats, with the server date as its second argument.
     */
    private fun formatLastUpdated(lastUpdatedDate: String) =
            parseTimeMillis(lastUpdatedDate)?.let {
                DateTimeUtils.getRelativeTimeAgo(it, false, currentTimeProvider)
            } ?: ""

    /**
     * Always true, whichever constructor was used, including the error case.
     */
    override fun hasConnections() = true

    override fun createItem(view: MvpView, errorHandler: ServiceErrorHandler): SecuritySettingsItem {
        // The error branch must come first: in that case lastUpdatedDate and currentTimeProvider
        // were never assigned, and the run block would fail on them.
        return error
                ?.let {
                    SecuritySettingsItem(
                            SecurityLevelKind.UPDATE_PASSWORD,
                            view.getResourceString(R.string.update_password_title),
                            error = view.getResourceString(R.string.error_showing_information),
                            icon = DR.drawable.ic_one_ui_lock_24)
                }
                ?: run {

                    SecuritySettingsItem(
                            SecurityLevelKind.UPDATE_PASSWORD,
                            view.getResourceString(R.string.update_password_title),
                            content = view.getResourceString(
                                    R.string.update_password_content,
                                    formatLastUpdated(lastUpdatedDate),
                                    lastUpdatedDate.formatServerDate()
                            ),
                            icon = DR.drawable.ic_one_ui_lock_24)
                }
    }

}
