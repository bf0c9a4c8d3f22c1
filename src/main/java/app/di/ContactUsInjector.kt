/*
 * Injection contract that fills the dependencies of ContactUsActivity.
 */
package app.di

import au.com.valrevan.banking.contactus.view.activity.ContactUsActivity

interface ContactUsInjector {
    fun inject(target: ContactUsActivity)
}
