/*
 * Callback interface that hands a TncActivity instance to its implementer.
 */
package app.announcements

import au.com.valrevan.ui.tnc.view.activity.TncActivity

interface TncActivityCallback {
    fun onTncActivity(tncActivity: TncActivity)
}
