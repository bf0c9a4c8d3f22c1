package appsetup

import au.com.valrevan.appsetup.view.item.AppSetupItem
import au.com.valrevan.telrario.item.BaseItem

/**
 * Turns a set-up state into the rows of the set-up list; headerHeight is the height of the header
 * the list scrolls under.
 */
class AppSetUpLayoutManager(val headerHeight: Int) {

    /**
     * A step animates when it was pending in the previous state and is done or skipped now. An
     * error state keeps the steps of the previous state on screen.
     */
    fun buildItems(state: AppSetUpState, previousState: AppSetUpState?): ArrayList<BaseItem<*, *>> {
        val steps = if (state.errorMessage != null) previousState?.steps.orEmpty() else state.steps
        val items = ArrayList<BaseItem<*, *>>()
        steps.forEachIndexed { index, step ->
            val previous = previousState?.steps?.find { it.id == step.id }
            val wasPending = previous != null && !previous.isDone && !previous.isSkipped
            val isPending = !step.isDone && !step.isSkipped
            items.add(
                AppSetupItem(
                    step,
                    animateState = wasPending && !isPending,
                    showDivider = index < steps.size - 1
                )
            )
        }
        return items
    }
}
