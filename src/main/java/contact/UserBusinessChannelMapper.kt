package contact

import au.com.valrevan.repository.support.model.UserBusinessChannel
import au.com.valrevan.repository.useraccount.model.UserAccount

/**
 * Output order is always PB, BB, AO, whatever the input order. Each channel appears at most once,
 * and an empty list gives an empty result.
 */
object UserBusinessChannelMapper {
    operator fun invoke(userList: List<UserAccount>) =
        mutableListOf<UserBusinessChannel>().apply {
            val hasBb = userList.any { it matches "BB" }
            val hasPb = userList.any { it matches "PB" }
            val hasAo = userList.any { it matches "AO" }

            if (hasPb) add(UserBusinessChannel.PB)
            if (hasBb) add(UserBusinessChannel.BB)
            if (hasAo) add(UserBusinessChannel.AO)
        }

    /**
     * Accounts with a null mac or businessChannel never match a channel.
     */
    private infix fun UserAccount.matches(channel: String) = mac?.let {
        businessChannel?.let { it.contains(channel, true) }
    } ?: false
}
