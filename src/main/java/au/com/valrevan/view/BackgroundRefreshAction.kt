/*
 * Lets a nullable-Long callback trigger a background refresh, ignoring the value passed.
 */
package au.com.valrevan.view

internal class BackgroundRefreshAction(private val background: RecycleViewWrapperBackground) : (Long?) -> Unit {

    override fun invoke(it: Long?) {
        refresh(it)
    }

    fun refresh(it: Long?) {
        background.refreshBackground()
    }
}
