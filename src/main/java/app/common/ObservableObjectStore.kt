package app.common

import p00.o_2

interface ObservableObjectStore : LocalStore {

    /**
     * The stream may emit null; observeObj also takes a default.
     */
    fun <T : Any?> observe(type: Class<T>, key: String): o_2<T?>

    fun <T : Any> observeObj(type: Class<T>, key: String, defaultVal: T?): o_2<T?>

    operator fun <T : Any?> get(type: Class<T>, key: String): T?

    fun <T : Any?> putValue(key: String, value: T?): Boolean
}
