/*
 * Declares one member-injection method per widget view class: background and foreground variants
 * for the wallpaper and dark-mode widgets, plus a generic foreground.
 */
package app.whatsnew.di

import au.com.valrevan.whatsnew.view.widget.WhatsNewDarkModeBackground
import au.com.valrevan.whatsnew.view.widget.WhatsNewDarkModeForeground
import au.com.valrevan.whatsnew.view.widget.WhatsNewGenericForeground
import au.com.valrevan.whatsnew.view.widget.WhatsNewWallPaperBackground
import au.com.valrevan.whatsnew.view.widget.WhatsNewWallPaperForeground

/**
 * Member injection for each of the What's New widget views.
 * */
interface WhatsNewWallPaperInjector {
	fun injectWallPaperBackground(view: WhatsNewWallPaperBackground)
	fun injectWallPaperForeground(view: WhatsNewWallPaperForeground)
	fun injectGenericForeground(view: WhatsNewGenericForeground)
	fun injectDarkModeBackground(view: WhatsNewDarkModeBackground)
	fun injectDarkModeForeground(view: WhatsNewDarkModeForeground)
}
