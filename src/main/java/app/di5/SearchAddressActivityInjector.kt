package app.di5

import au.com.valrevan.banking.ntb.view.activity.NtbSearchAddressActivity

/**
 * A component must extend this interface for NtbSearchAddressActivity to be field-injected. It is
 * separate from NtbInjector.
 */
interface SearchAddressActivityInjector {

    /**
     * Provide an object graph for the [NtbSearchAddressActivity]
     */
    fun injectSearchAddressActivity(activity: NtbSearchAddressActivity)
}
