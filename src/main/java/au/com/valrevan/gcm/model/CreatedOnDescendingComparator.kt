/*
 * Orders alerts newest first by passing the createdOn values to compareValues in swapped order.
 * Null dates sort last.
 */
package au.com.valrevan.gcm.model

import au.com.valrevan.repository.notification.model.Alert

class CreatedOnDescendingComparator<T> : Comparator<T> {

  override fun compare(o1: T?, o2: T?) =
    compareValues((o2 as Alert).createdOn, (o1 as Alert).createdOn)
}
