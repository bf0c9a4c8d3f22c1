/*
 * An error TextView that fades in when it gets text and hides itself again. Setting non-empty text
 * after an empty value makes the view visible, fades it in over 500 ms and notifies the listener,
 * and every changed non-empty value restarts an 8-second timer. When the timer fires, the text
 * fades out over 500 ms, the view becomes INVISIBLE and its text is cleared. Empty text hides the
 * view at once and notifies the listener. Example: text set at 0 s is fully shown by 0.5 s and
 * starts hiding at 8 s; new text set at 5 s moves the hide to 13 s.
 */
package au.com.valrevan.view.styledtextview;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import au.com.valrevan.view.robotto.RobotoTextView;

import app.util.AnimatorEndListener;

public class AnimatedErrorTextView extends RobotoTextView {
    /**
     * True while the fade-in runs, so repeated setText calls do not start it again.
     */
    private boolean showing = false;
    /**
     * True while the fade-out runs; setText reads it to cancel the fade-out, and the fade-out's
     * end callback reads it to ignore an end that follows a cancel.
     */
    private boolean hiding = false;
    private ErrorStateListener errorStateListener;

    public AnimatedErrorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden; with empty text animateHide returns without doing anything.
        resetVisibility();
    }

    private void resetVisibility() {
        hide();
    }

    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private void scheduleHide() {

        // remove any current runnables
        this.removeCallbacks(hideRunnable);

        // Each call drops the pending hide and sets it 8000 ms from now.
        this.postDelayed(hideRunnable, 8000L);
    }

    public void hide() {
        animateHide(false);
    }

    /**
     * gone picks GONE over INVISIBLE at the end; hide() always passes false.
     */
    protected void animateHide(final Boolean gone) {
        String text = this.getText().toString();

        // No fade-out when there is no text, a fade-out is already running, or the view is not
        // visible.
        if ("".equals(text) || hiding || this.getVisibility() != View.VISIBLE)
            return;

        hiding = true;

        ViewPropertyAnimator animator = this.animate();
        animator.alpha(0);
        animator.setDuration(500);
        animator.setListener(new AnimatorEndListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                hiding = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When onAnimationCancel has already cleared hiding, an end callback after it
                // changes nothing, so visibility and text stay as they were.
                if (!hiding)
                    return;
                hiding = false;
                AnimatedErrorTextView.this.setVisibility(gone ? View.GONE : View.INVISIBLE);
                // The view is hidden before this runs, so setText's empty branch leaves it
                // INVISIBLE or GONE and only notifies the listener.
                AnimatedErrorTextView.this.setText("");
            }
        });
    }

    public void setOnErrorStateChanged(ErrorStateListener listener) {
        this.errorStateListener = listener;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The old text is read before super.setText replaces it; the new text is applied even when
        // it matches the old one.
        String lastText = this.getText().toString();
        super.setText(text, type);

        boolean empty = text.toString().isEmpty();

        // Unchanged text returns here, so the hide timer is not restarted.
        if (text.equals(lastText))
            return;

        if (!empty) {
            // New text during a fade-out stops it and restores full opacity.
            if (hiding) {
                this.animate().cancel();
                this.setAlpha(1);
            }

            // The fade-in runs only when the previous text was empty and the view is not yet
            // visible, so changing an error already on screen just restarts the timer.
            if (lastText.isEmpty() && !showing && this.getVisibility() != View.VISIBLE) {

                // set to showing already so subsequent calls don't try to show and animate
                showing = true;

                // start fully transparent so it can fade in
                this.setAlpha(0);

                // set visible
                this.setVisibility(View.VISIBLE);

                // send listener notification also
                if (this.errorStateListener != null)
                    errorStateListener.onErrorStateChanged(View.VISIBLE);

                // set alpha to 1 (visible) to animate it
                ViewPropertyAnimator animator = this.animate();
                animator.alpha(1);
                animator.setDuration(500);
                animator.setListener(new AnimatorEndListener() {

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        showing = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showing = false;
                    }
                });
            }

            scheduleHide();
        } else {

            // Empty text hides without animation.
            if (this.getVisibility() == View.VISIBLE)
                this.setVisibility(View.INVISIBLE);

            // send listener notification also
            if (this.errorStateListener != null)
                errorStateListener.onErrorStateChanged(View.INVISIBLE);
        }
    }

    /**
     * Receives VISIBLE when the fade-in starts and INVISIBLE whenever empty text is set, including
     * the clear after a timed hide.
     */
    public interface ErrorStateListener {
        public void onErrorStateChanged(int viewState);
    }
}
