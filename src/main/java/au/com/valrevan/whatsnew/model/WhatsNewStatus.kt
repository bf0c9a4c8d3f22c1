/*
 * A mutable HashMap from String keys to Boolean flags.
 */
package au.com.valrevan.whatsnew.model

class WhatsNewStatus : HashMap<String, Boolean>()
