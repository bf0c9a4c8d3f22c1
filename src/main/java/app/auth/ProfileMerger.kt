package app.auth

import au.com.valrevan.repository.user.model.User
import option.Option
import io.reactivex.functions.BiFunction

class ProfileMerger<T1, T2, R>(
    private val user: User
) : BiFunction<T1, T2, R> {

    /**
     * The injected user is mutated and returned; a field changes only when get() gives non-null.
     */
    override fun apply(pictureOpt: T1, preferredNameOpt: T2): R {
        val picture = pictureOpt as Option<String>
        val preferredName = preferredNameOpt as Option<String>
        picture.get()?.let { user.profilePicture = it }
        preferredName.get()?.let { user.preferredName = it }
        return user as R
    }
}
