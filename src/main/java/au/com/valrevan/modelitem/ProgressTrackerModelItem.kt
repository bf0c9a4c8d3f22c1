/*
 * Describes a step counter with a total, a current step and an icon id, starting at 1, 1 and -1.
 * Nothing checks currentStep against totalSteps. Every instance starts with the class's simple
 * name as its id, so all trackers share one id unless it is reassigned.
 */
package au.com.valrevan.modelitem

import au.com.valrevan.modelitem.core.BaseModelItem
import java.io.Serializable

class ProgressTrackerModelItem : BaseModelItem() {

    var totalSteps = 1

    var currentStep = 1

    var icon = -1

    init {
        id = DEFAULT_PROGRESS_TRACKER_ID
    }

    override fun getData(): VmData =
        VmData(totalSteps, currentStep, icon)

    data class VmData(
        private val totalSteps: Int,
        private val currentStep: Int,
        private val icon: Int
    ) : Serializable

    companion object {
        val DEFAULT_PROGRESS_TRACKER_ID: String = ProgressTrackerModelItem::class.java.simpleName
    }
}
