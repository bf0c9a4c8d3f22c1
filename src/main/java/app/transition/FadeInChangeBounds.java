/*
 * Extends ChangeBounds so that a container's bounds animate over the full duration while its
 * direct children fade in during the second half.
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
public class FadeInChangeBounds extends ChangeBounds {
  private final int duration;

  public FadeInChangeBounds(int duration) {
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
        // Each child starts invisible and fades to opaque for duration / 2 after a duration / 2
        // delay. For 300 ms, children wait 150 ms, then fade over 150 ms; odd values round down
        // through integer division.
        child.setAlpha(0f);
        child.animate()
            .alpha(1f)
            .setDuration(duration / 2)
            .setStartDelay(duration / 2)
            .setInterpolator(AnimationUtils.loadInterpolator(group.getContext(), android.R.interpolator.fast_out_slow_in));
      }
    }

    // The children's fades run through their own ViewPropertyAnimators, so only the bounds
    // animator goes in this set, which is stretched to the full duration with the same
    // interpolator.
    AnimatorSet set = new AnimatorSet();
    set.playTogether(animator);
    set.setDuration(duration);
    set.setInterpolator(AnimationUtils.loadInterpolator(sceneRoot.getContext(), android.R.interpolator.fast_out_slow_in));
    return set;
  }
}
