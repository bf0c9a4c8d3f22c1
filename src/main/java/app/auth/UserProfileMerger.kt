package app.auth

import au.com.valrevan.repository.user.model.User
import option.Option
import io.reactivex.functions.Function3

class UserProfileMerger<T1, T2, T3, R>(

) : Function3<T1, T2, T3, R> {

    /**
     * The passed user itself is mutated and returned; fields whose Option gives null from get()
     * stay unchanged.
     */
    override fun apply(user: T1, pictureOpt: T2, preferredNameOpt: T3): R {
        val picture = pictureOpt as Option<String>
        val preferredName = preferredNameOpt as Option<String>
        picture.get()?.let { (user as User).profilePicture = it }
        preferredName.get()?.let { (user as User).preferredName = it }
        return user as R
    }
}
