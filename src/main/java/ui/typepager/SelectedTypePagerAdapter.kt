package ui.typepager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.e0_2
import app.wallpaper.picker.WallpaperPickerItemFragment
import wallpaper.WallpaperItem

class SelectedTypePagerAdapter(fm: FragmentManager, private val items: List<WallpaperItem>, private val selectedType: String)
	: e0_2(fm) {

	override fun c() = items.size

	override fun p(position: Int): Fragment {
		// A page is marked selected when its wallpaper type equals selectedType, and several pages
		// may match.
		val isSelected = items[position].wallpaper.type == selectedType
		return WallpaperPickerItemFragment.newInstance(items[position], isSelected)
	}
}
