/*
 * The three states a Resource reports: in progress, succeeded, or failed.
 */
package app.util

enum class ResourceStatus {
    LOADING,
    SUCCESS,
    ERROR
}
