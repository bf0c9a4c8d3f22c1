/*
 * Holds a status with optional data or error. The factories pair SUCCESS with data only, ERROR
 * with an error only, and LOADING with neither.
 */
package app.util

data class Resource<out T>(val status: ResourceStatus, val data: T?, val error: Throwable?) {

    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, data, null)
        }

        fun <T> error(error: Throwable?): Resource<T> {
            return Resource(ResourceStatus.ERROR, null, error)
        }

       fun <T> loading(): Resource<T> {
            return Resource(ResourceStatus.LOADING, null, null)
        }
    }
}
