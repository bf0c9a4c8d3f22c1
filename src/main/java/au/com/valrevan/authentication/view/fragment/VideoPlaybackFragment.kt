/*
 * Plays a bundled video asset on a loop inside a TextureView and scales it to fit the FrameLayout
 * around it. The VideoMatrixCalculator is built in onCreate with a 1280x720 size, then
 * loadVideoSize runs in onActivityCreated once a context is available. onViewCreated registers the
 * fragment for layout passes and for surface texture events. When the texture becomes available, a
 * MediaPlayer is created, prepared asynchronously and started. Each layout pass recomputes the
 * transform through resizeVideo, while onPause, onResume and onDestroy pause, restart and release
 * the player.
 */
package au.com.valrevan.authentication.view.fragment

import android.content.res.AssetFileDescriptor
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import au.com.afg.R
import au.com.valrevan.view.MvpFragment
import butterknife.BindView
import butterknife.ButterKnife
import timber.log.Timber
import app.media.VideoMatrixCalculator
import java.io.IOException

class VideoPlaybackFragment : MvpFragment(), TextureView.SurfaceTextureListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Stays null until the surface texture becomes available and again after onDestroy, so every
     * lifecycle callback reaches it through safe calls.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Created in onCreate; resizeVideo dereferences it with !!, so it relies on onCreate having
     * run before any layout pass.
     */
    private var videoScaler: VideoMatrixCalculator? = null

    @BindView(R.id.frame_video) lateinit var mFrameVideo: FrameLayout
    @BindView(R.id.texture_view_video) lateinit var mTextureViewVideo: TextureView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupScaler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same asset name is passed to the scaler and to openFd, so both work on the one file.
        videoScaler = VideoMatrixCalculator(fileName).apply {
            setVideoSize(1280f, 720f)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_video, container, false).apply {
            // Binding here fills the two lateinit views; touching them before this call throws.
            ButterKnife.bind(this@VideoPlaybackFragment, this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        mediaPlayer?.apply {
            stop()
            release()
            // Clearing the field after release makes later onPause/onResume calls skip the
            // released player.
            mediaPlayer = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener added in onViewCreated, so layout passes after the view is gone no
        // longer call resizeVideo.
        mFrameVideo.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        resizeVideo(mFrameVideo.width, mFrameVideo.height)
    }

    override fun onPause() {
        super.onPause()

        mediaPlayer?.apply {
            if (isPlaying) {
                pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        mediaPlayer?.apply {
            // If the async prepare has not finished yet, start can throw IllegalStateException; it
            // is only logged, and the prepared listener starts playback later.
            if (!isPlaying) {
                try {
                    start()
                } catch (e: IllegalStateException) {
                    Timber.d(e)
                }
            }
        }
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // The Surface wraps the texture for the player and is released in the finally block on
        // both success and failure.
        val surface = Surface(surfaceTexture)

        var assetFileDescriptor: AssetFileDescriptor? = null

        try {
            // openFd gives a descriptor plus a start offset and length that locate the video
            // inside the packaged assets.
            assetFileDescriptor = requireActivity().assets.openFd(fileName)

            // The player is kept even if loading the video fails below
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                setDataSource(assetFileDescriptor!!.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
                setSurface(surface)
                isLooping = true
                prepareAsync()
                // The prepared callback comes later through the player's event handling, so
                // registering it just after prepareAsync on the same thread still catches it.
                setOnPreparedListener { mp -> startPlayback(mp) }
            }
        } catch (e: Exception) {
            // Any setup failure, such as a missing asset, is only logged and no video plays.
            Timber.d(e)
        } finally {
            try {
                // The player does not need the descriptor to stay open once setDataSource returns,
                // so it is closed here whatever happened.
                assetFileDescriptor?.close()
            } catch (e: IOException) {
            }

            surface.release()
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mFrameVideo.viewTreeObserver.apply {
            // Adding a listener to an observer that is no longer alive throws
            // IllegalStateException, hence the check.
            if (isAlive) {
                addOnGlobalLayoutListener(this@VideoPlaybackFragment)
            }
        }

        // Setting this listener is what leads to onSurfaceTextureAvailable, where the player is
        // built.
        mTextureViewVideo.surfaceTextureListener = this
    }

    fun resizeVideo(width: Int, height: Int) {
        // The transform and size change only when updateMatrix reports a change for the given
        // frame width and height.
        if (videoScaler!!.updateMatrix(width, height)) {
            mTextureViewVideo.apply {
                setTransform(videoScaler!!.matrix)
            }
            // New layout params cause another layout pass; further changes happen only while
            // updateMatrix keeps returning true.
            mTextureViewVideo.layoutParams = FrameLayout.LayoutParams(width, height)
        }
    }

    private fun setupScaler() {
        videoScaler?.apply {
            loadVideoSize(requireContext())
        }
    }

    private fun startPlayback(mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
    }

    companion object {
        private const val fileName = "onboarding.mp4"
    }
}
