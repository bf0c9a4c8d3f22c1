/*
 * Injection interface for ActivateCardActivity, whose newBuilder hands out the builder from
 * DaggerActivateCardComponent.
 */
package app.cards.injection

import au.com.valrevan.cards.view.activity.ActivateCardActivity

interface ActivateCardComponent {
    fun inject(activity: ActivateCardActivity)

    companion object {
        fun newBuilder(): DaggerActivateCardComponent.Builder = DaggerActivateCardComponent.builder()
    }
}
