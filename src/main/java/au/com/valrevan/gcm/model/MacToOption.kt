package au.com.valrevan.gcm.model

import au.com.valrevan.repository.user.model.User
import option.Option
import option.option

/*
 * Converts the user's mac into an Option
 *  @param it -- object User
 *  @return Option<String> of the mac
 */
internal object MacToOption : (User) -> Option<String> {
    /**
     * The mac is passed to option() as it is, with no format check here.
     */
    override fun invoke(it: User): Option<String> = it.mac.option()
}
