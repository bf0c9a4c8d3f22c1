package au.com.valrevan.repository.useraccount.model

/**
 * A list of [UserAccount].
 */

class UserAccountList : ArrayList<UserAccount>() {

    /** Checks if a user account exists within the list. */
    override fun contains(element: UserAccount): Boolean = super.contains(element)

    /** Index position for a user account within the list. */
    override fun indexOf(element: UserAccount): Int = super.indexOf(element)

    /** Last index position for a user account within the list. */
    override fun lastIndexOf(element: UserAccount): Int = super.lastIndexOf(element)

    /** Removes the user account at a given index in the list. */
    override fun removeAt(index: Int): UserAccount = super.removeAt(index)

    /** Removes a user account from the list. */
    override fun remove(element: UserAccount): Boolean = super.remove(element)
}
