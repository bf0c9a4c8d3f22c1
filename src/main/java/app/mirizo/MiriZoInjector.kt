/*
 * Declares the single hook that supplies a MiriZoActivity's dependencies.
 */
package app.mirizo

import au.com.valrevan.calculator.view.activity.MiriZoActivity

interface MiriZoInjector {
    fun injectMiriZo(activity: MiriZoActivity)
}
