/*
 * Declares an empty interface, so implementing it requires no members.
 */
package au.com.valrevan.view

interface BaseView {
}
