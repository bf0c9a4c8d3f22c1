/*
 * Extends ChangeBounds so that a container's bounds animate over the full duration while its
 * direct children fade out during the first half.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class FadeOutChangeBounds extends ChangeBounds {
  private final int duration;

  public FadeOutChangeBounds(int duration) {
    this.duration = duration;
  }

  @Override
  public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues,
      TransitionValues endValues) {
    Animator animator = super.createAnimator(sceneRoot, startValues, endValues);
    // Returning null means no transition runs when either state is missing or ChangeBounds made no
    // animator.
    if (startValues == null || endValues == null || animator == null) return null;
    if (endValues.view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) endValues.view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View child = group.getChildAt(i);
        // Children are reset to fully opaque, then fade to transparent over duration / 2 with no
        // delay. For 300 ms they are gone after 150 ms, while the bounds change continues to 300.
        child.setAlpha(1f);
        child.animate()
            .alpha(0f)
            .setDuration(duration / 2)
            .setInterpolator(AnimationUtils.loadInterpolator(group.getContext(), android.R.interpolator.fast_out_slow_in));
      }
    }

    // Only the bounds animator goes in this set, timed to the full duration; the child fades run
    // on their own ViewPropertyAnimators.
    AnimatorSet set = new AnimatorSet();
    set.playTogether(animator);
    set.setDuration(duration);
    set.setInterpolator(AnimationUtils.loadInterpolator(sceneRoot.getContext(), android.R.interpolator.fast_out_slow_in));
    return set;
  }

}
