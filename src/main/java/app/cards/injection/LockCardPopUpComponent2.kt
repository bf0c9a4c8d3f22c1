/*
 * Injection interface for LockCardPopUpActivity, whose newBuilder hands out the builder from
 * DaggerLockCardPopUpComponent.
 */
package app.cards.injection

import au.com.valrevan.cards.view.activity.LockCardPopUpActivity

interface LockCardPopUpComponent2 {
    fun inject(lockCardPopUpActivity: LockCardPopUpActivity)

    companion object {
        fun newBuilder(): DaggerLockCardPopUpComponent.Builder = DaggerLockCardPopUpComponent.builder()
    }
}
