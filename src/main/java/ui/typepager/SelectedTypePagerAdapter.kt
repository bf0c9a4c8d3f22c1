/*
 * Pages through selectable wallpapers, creating one picker fragment per item. An item is flagged
 * as selected when its wallpaper type equals selectedType, so several items sharing that type are
 * all flagged.
 */
package ui.typepager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.wallpaper.picker.WallpaperPickerItemFragment
import wallpaper.WallpaperSelectable

class SelectedTypePagerAdapter(fm: FragmentManager, private val items: List<WallpaperSelectable>, private val selectedType: String)
	: FragmentStatePagerAdapter(fm) {

	override fun getCount() = items.size

	override fun getItem(position: Int): Fragment {
		val isSelected = items[position].wallpaper.type == selectedType
		return WallpaperPickerItemFragment.newInstance(items[position], isSelected)
	}
}
