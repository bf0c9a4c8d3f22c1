package au.com.valrevan.onboarding.model.tooltip

import androidx.recyclerview.widget.RecyclerView

/**
 *
 * An handler to show OnboardingHint when the recycleview is visible in the screen
 *
 */
interface OnBoardingHandler {

    // mark content loading finished
    fun markContentLoaded()

    // mark content is loading (means not to show any hint)
    fun markContentLoading()

    // attach to recycleview to observe changes to show hint per items
    fun attachToRecyclerView(recyclerView: RecyclerView)

    // detach from recycleview to observe changes to show hint per items
    fun detachRecyclerView()
}
