/*
 * Wraps a menu item's action view so taps reach a callback and long presses show the item title as
 * a toast hint near the view. The constructor requires an action view. setOnClickListener stores
 * the callback and registers this object for both clicks and long clicks on that view.
 * removeListeners detaches both again.
 */
package au.com.valrevan.ui.Accounts.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.MenuItemCompat;

public class CustomMenuItem implements View.OnClickListener, View.OnLongClickListener {
    private MenuItem mMenuItem;
    private View mView;
    private String mHint;
    private OnClickCustomMenuItem mOnClickCustomMenuItem;

    public CustomMenuItem(MenuItem item) {
        mMenuItem = item;
        mView = MenuItemCompat.getActionView(item);
        // Without an action view there is nothing to attach listeners to, so construction fails at
        // once.
        if (mView == null) {
            throw new IllegalArgumentException("You need to provide an action view");
        }
        // A null title gives an empty hint, so the long-press toast never receives null text.
        mHint = item.getTitle() != null ? item.getTitle().toString() : "";
    }

    @Override
    public void onClick(View v) {
        // With a null callback the click does nothing.
        if (mOnClickCustomMenuItem != null)
            mOnClickCustomMenuItem.onOptionsItemSelected(mMenuItem);
    }

    @Override
    public boolean onLongClick(View v) {
        int[] screenPos = new int[2];
        Rect displayFrame = new Rect();
        mView.getLocationOnScreen(screenPos);
        mView.getWindowVisibleDisplayFrame(displayFrame);

        Context context = mView.getContext();
        int width = mView.getWidth();
        int height = mView.getHeight();
        // midy is the view's vertical centre on screen; a top at 100 with height 48 gives 124.
        int midy = screenPos[1] + height / 2;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        Toast toast = Toast.makeText(context, mHint, Toast.LENGTH_SHORT);
        // If that centre is less than the visible frame's height, the toast goes top-right, offset
        // from the right edge to sit under the view's centre. For example, screen width 1080, view
        // x 900 and width 96 give 1080 - 900 - 48 = 132. Its y offset equals the view height.
        // Otherwise the toast is centred at the bottom.
        if (midy < displayFrame.height()) {
            toast.setGravity(Gravity.TOP | Gravity.RIGHT, screenWidth - screenPos[0] - width / 2, height);
        } else {
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
        }

        toast.show();
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }

    public void setOnClickListener(OnClickCustomMenuItem onClickCustomMenuItem) {
        mOnClickCustomMenuItem = onClickCustomMenuItem;
        mView.setOnClickListener(this);
        mView.setOnLongClickListener(this);
    }

    /**
     * The stored callback is kept; calling setOnClickListener again re-registers both listeners.
     */
    public void removeListeners() {
        mView.setOnClickListener(null);
        mView.setOnLongClickListener(null);
    }
}
