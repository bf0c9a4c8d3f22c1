/*
 * Injection interface for AddToAndroidPayTransparentActivity, whose newBuilder hands out the
 * builder from DaggerAddToAndroidPayComponent.
 */
package app.cards.injection

import au.com.valrevan.cards.view.activity.AddToAndroidPayTransparentActivity

interface AddToAndroidPayComponent {
    fun inject(activity: AddToAndroidPayTransparentActivity)

    companion object {
        fun newBuilder(): DaggerAddToAndroidPayComponent.Builder = DaggerAddToAndroidPayComponent.builder()
    }
}
