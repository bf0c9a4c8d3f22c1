/*
 * Injection interface with a single target, AndroidPayActivity.
 */
package app.cards.injection

import au.com.valrevan.cards.view.activity.AndroidPayActivity

interface AndroidPayComponent {
    fun inject(androidPayActivity: AndroidPayActivity)
}
