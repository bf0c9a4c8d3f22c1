package au.com.valrevan.authentication.view.fragment;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import au.com.afg.R;

import butterknife.Unbinder;

import binding.ButterKnifeBinder;

public final class VideoPlaybackFragment_ViewBinding implements Unbinder {
  private VideoPlaybackFragment target;

  /**
   * Binds the TextureView and the video frame; both ids are looked up in source.
   */
  public VideoPlaybackFragment_ViewBinding(VideoPlaybackFragment target, View source) {
    this.target = target;

    target.mTextureViewVideo = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.texture_view, "field 'mTextureViewVideo'", TextureView.class);
    target.mFrameVideo = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.video_frame, "field 'mFrameVideo'", FrameLayout.class);
  }

  /**
   * Call once per binding; a second call throws because target is already null.
   */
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
