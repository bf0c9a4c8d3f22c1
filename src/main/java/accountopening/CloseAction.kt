/*
 * Options for how closing the onboarding flow treats the current application.
 */
package accountopening

enum class CloseAction {
    CLOSE_ONLY,
    CLOSE_AND_OPEN_NEW_APPLICATION,
    CLOSE_AND_RESUME_APPLICATION
}
