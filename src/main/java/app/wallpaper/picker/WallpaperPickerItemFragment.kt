/*
 * Shows one selectable wallpaper as a card and reports a tap on it to the host activity.
 * newInstance stores the wallpaper and a selected flag in the fragment arguments, and the
 * wallpaper getter reads them back on each access. The host activity is held as
 * WallpaperPickerListener from attach until detach. Views are bound in onCreateView before
 * onViewCreated fills them and sets the click handler, so that order must hold.
 */
package app.wallpaper.picker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.wallpaper3.toAppWallpaper
import au.com.afg.wallpaper.R
import au.com.valrevan.view.MvpFragment
import wallpaper.WallpaperSelectable

class WallpaperPickerItemFragment : MvpFragment() {

    companion object {
        private const val ARG_WALLPAPER = "wallpaper"
        private const val ARG_IS_SELECTED = "isSelected"

        fun newInstance(wallpaper: WallpaperSelectable, isSelected: Boolean) = WallpaperPickerItemFragment()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable(ARG_WALLPAPER, wallpaper)
                        putBoolean(ARG_IS_SELECTED, isSelected)
                    }
                }

    }

    override fun onAttachToContext(context: Context) {
        super.onAttachToContext(context)
        // An activity that does not implement the listener fails here, with a message naming the
        // activity and the required interface, not later on a tap.
        listener = try {
            activity as WallpaperPickerListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement ${WallpaperPickerListener::class.java.simpleName}")
        }
    }

    lateinit var img: ImageView
    lateinit var txtTitle: TextView
    lateinit var txtBody: TextView
    lateinit var parentView: View
    lateinit var card: CardView

    private var listener: WallpaperPickerListener? = null

    /**
     * Deserialized from the arguments on every access; requireArguments throws if the fragment was
     * created without arguments rather than through newInstance.
     */
    val wallpaper: WallpaperSelectable
        get() = requireArguments().getSerializable(ARG_WALLPAPER) as WallpaperSelectable

    /**
     * Built fresh on each read from the lateinit views, so reading it before onCreateView has run
     * throws.
     */
    val viewWrapper: WallpaperPickerListener.ViewWrapper
        get() = WallpaperPickerListener.ViewWrapper(img = img, txtBody = txtBody, txtTitle = txtTitle, card = card)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.item_wallpaper, container, false).also { view ->
            img = view.findViewById(R.id.img)
            txtTitle = view.findViewById(R.id.txt_wallpaper_title)
            txtBody = view.findViewById(R.id.txt_wallpaper_body)
            parentView = view.findViewById(R.id.constraint_layout)
            card = view.findViewById(R.id.card)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the detached activity from being held, and the safe call in
        // the click handler then makes a tap do nothing.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once so the bindings and the click handler share one deserialized item instead of
        // decoding the arguments again on each tap.
        val wallpaperItem = wallpaper
        img.setImageResource(wallpaperItem.wallpaper.toAppWallpaper().imgGalleryResource)
        txtTitle.text = resources.getString(wallpaperItem.titleResId)
        txtBody.text = resources.getString(wallpaperItem.messageResId)

        parentView.setOnClickListener {
            listener?.onWallpaperSelected(
                wallpaperItem.wallpaper,
                viewWrapper)
        }
    }

}
