package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.afg.R;
import au.com.valrevan.widget.ColorFilterImageView;

/**
 * Offers only bind, with no inflate or getRoot, so callers must supply a view that is already
 * inflated, such as a tile inside a larger layout.
 */
public final class ReminderTileBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View indicatorTile;

    @NonNull
    public final ColorFilterImageView reminderImageView;

    @NonNull
    public final TextView reminderTitleText;

    private ReminderTileBinding(@NonNull ConstraintLayout rootView, @NonNull View indicatorTile,
            @NonNull ColorFilterImageView reminderImageView, @NonNull TextView reminderTitleText) {
        this.rootView = rootView;
        this.indicatorTile = indicatorTile;
        this.reminderImageView = reminderImageView;
        this.reminderTitleText = reminderTitleText;
    }

    /**
     * rootView must be a ConstraintLayout. The three views are checked in order, and the exception
     * names the first one that is absent.
     */
    @NonNull
    public static ReminderTileBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.IdResources.indicator_tile;
            // Kept as a plain View, so no cast can fail for this ID.
            View indicatorTile = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (indicatorTile == null) {
                break missingId;
            }

            id = R.IdResources.reminder_image_view;
            ColorFilterImageView reminderImageView = (ColorFilterImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (reminderImageView == null) {
                break missingId;
            }

            id = R.IdResources.reminder_title_text;
            TextView reminderTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (reminderTitleText == null) {
                break missingId;
            }

            return new ReminderTileBinding((ConstraintLayout) rootView, indicatorTile,
                    reminderImageView, reminderTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
