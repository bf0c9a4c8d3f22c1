package tnc

import au.com.valrevan.mvp.MvpView
import com.valrevan.service.api.announcement.model.AnnouncementDto

/**
 * The screen that shows an announcement's terms and conditions for the customer to accept.
 */
interface TncView : MvpView {
    fun showTermsAndConditions(announcementDto: AnnouncementDto)

    fun close()

    fun showDefaultMessage()
}
