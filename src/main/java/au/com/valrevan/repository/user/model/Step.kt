package au.com.valrevan.repository.user.model

/**
 * One step of the app set-up checklist: done, or skipped by the customer.
 */
data class Step(
    val id: Long,
    val isDone: Boolean,
    val isSkipped: Boolean
)
