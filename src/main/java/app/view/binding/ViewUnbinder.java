package app.view.binding;

import butterknife.Unbinder;

/**
 * An Unbinder that holds no views, so unbind() may be called any number of times.
 */
public final class ViewUnbinder implements Unbinder {

    @Override
    public void unbind() {
        // No views are held, so there is nothing to release
    }
}
