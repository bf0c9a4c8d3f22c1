/*
 * Lists the two origins a user may keep during migration, each with its option image and label
 * resources.
 */
package au.com.valrevan.account.model

import au.com.afg.R

enum class AccountGroupsOrigin(val pageImage: Int, val optionName: Int) {
    M_Banking(pageImage = R.drawable.acc_migration_choose_origin_mbanking, optionName = R.string.fragment_migration_choose_mbanking),
    E_Banking(pageImage = R.drawable.acc_migration_choose_origin_ebanking, optionName = R.string.fragment_migration_choose_ebanking)
}
