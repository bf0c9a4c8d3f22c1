/*
 * Outline provider that always reports a rounded rectangle starting at the top-left corner, sized
 * by the width and height given at construction, whatever the view's real size. The corner radius
 * is the smaller side; for example, 120 by 48 gives a radius of 48.
 */
package app.view.outline;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RoundRectOutlineProvider extends ViewOutlineProvider {
    int width, height, radius;

    public RoundRectOutlineProvider(int width, int height) {
        this.width = width;
        this.height = height;
        radius = Math.min(width, height);
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, width, height, radius);
    }
}
