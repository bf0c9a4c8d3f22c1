/*
 * Preset card with an action style whose message is always "Try again".
 */
package au.com.valrevan.recyclerview.item

class TryAgainMessageCardItem(tag: String = "TryAgainMessageCardItem") : MessageCardItem(tag, "Try again", StatusStyleSet.Action())
