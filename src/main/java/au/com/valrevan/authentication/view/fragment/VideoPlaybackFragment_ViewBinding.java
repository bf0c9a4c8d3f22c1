/*
 * Finds the texture_view_video TextureView and the frame_video FrameLayout in the source view and
 * stores them on the fragment. unbind() nulls both and throws if the binder was already unbound.
 * No click listeners are attached, so there is nothing else to detach.
 */
package au.com.valrevan.authentication.view.fragment;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class VideoPlaybackFragment_ViewBinding implements Unbinder {
  private VideoPlaybackFragment target;

  public VideoPlaybackFragment_ViewBinding(VideoPlaybackFragment target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or has another type.
    target.mTextureViewVideo = Utils.findRequiredViewAsType(source, R.id.texture_view_video, "field 'mTextureViewVideo'", TextureView.class);
    target.mFrameVideo = Utils.findRequiredViewAsType(source, R.id.frame_video, "field 'mFrameVideo'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VideoPlaybackFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTextureViewVideo = null;
    target.mFrameVideo = null;
  }
}
