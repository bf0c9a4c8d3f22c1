/*
 * Declares a source of the function that turns a repository Profile into the profile screen's list
 * of items.
 */
package app.profile2

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.profile.model.Profile
import io.reactivex.functions.Function as ThrowingFunction

interface ProfileItemsSource {
    fun getProfileItems(): ThrowingFunction<Profile, ArrayList<BaseItem<*, *>>>
}
