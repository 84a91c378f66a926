/*
 * Plays one video, whose URI comes from the VideoUrl intent extra, in a full-screen-capable player
 * view. A new ExoPlayer is built on every onResume and released on every onStop. Position and
 * media index are saved to the instance Bundle. A Bundle that arrives while no player exists is
 * parked in pendingState and applied once initExoPlayer has built one. The full-screen icon
 * toggles between portrait with system bars and landscape immersive mode, and playback state
 * drives the progress spinner.
 */
package com.dorvotro.android.performance.ui.base.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.dorvotro.android.performance.R

class ExoPlayerActivity : BaseActivity(), Player.Listener {
    companion object {
        /**
         * Intent extra key under which callers pass the video URI.
         */
        const val VideoUrl = "VideoUrl"
        @JvmField
        val VIEW_LAYOUT = R.layout.activity_exoplayer
    }

    private var simpleExoplayer: ExoPlayer? = null

    /**
     * Holds a saved Bundle received before the player existed, until initExoPlayer applies it and
     * sets it back to null.
     */
    private var pendingState: Bundle? = null

    var mImageUrl: String? = null
    var fullscreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exoplayer)

        // The extra must be present: initExoPlayer dereferences it with !! and throws if it is
        // null.
        mImageUrl = intent.getStringExtra(VideoUrl)
        setTitle(R.string.details)

        showBackButtonOnToolbar()

        restorePreviousState(savedInstanceState)
    }

    /**
     * The keys "MediaItem" and "SeekTime" must match those written in onSaveInstanceState. While
     * no player exists, the state is kept and applied once one is built.
     */
    private fun restorePreviousState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // On a fresh onCreate the player is not built until onResume, so the Bundle is
            // deferred instead of being dropped.
            if (simpleExoplayer == null) {
                pendingState = savedInstanceState
                return
            }
            val mediaItem = savedInstanceState.getInt("MediaItem")
            val seekTime = savedInstanceState.getLong("SeekTime")

            // Seeks to the saved item index and position in milliseconds; for example, index 0 and
            // 42000 resumes the first item at 42 seconds.
            simpleExoplayer?.seekTo(mediaItem, seekTime)
            simpleExoplayer?.play()
        }
    }

    override fun onResume() {
        super.onResume()

        // Builds a fresh player on each resume, because onStop releases the previous one.
        initExoPlayer()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Without a player, both values fall back to 0, so a restore starts from the beginning.
        outState.putLong("SeekTime", simpleExoplayer?.currentPosition ?: 0L)
        outState.putInt("MediaItem", simpleExoplayer?.currentMediaItemIndex ?: 0)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        restorePreviousState(savedInstanceState)
    }

    override fun onStop() {
        super.onStop()

        releasePlayer()
    }

    private fun releasePlayer() {
        simpleExoplayer?.release()
    }

    private fun initExoPlayer() {
        // Releases any earlier instance before replacing the reference, so two players never hold
        // decoders at once.
        releasePlayer()
        simpleExoplayer = ExoPlayer.Builder(this).build()
        val mediaItem = MediaItem.fromUri(mImageUrl!!)

        val playerView = findViewById<PlayerView>(R.id.exoplayerView)

        playerView.player = simpleExoplayer

        simpleExoplayer?.addMediaItem(mediaItem)

        simpleExoplayer?.prepare()
        simpleExoplayer?.play()
        simpleExoplayer?.addListener(this)

        // Must follow prepare and addMediaItem so the seek targets a loaded item; clearing
        // pendingState stops later resumes from seeking back to the old position.
        restorePreviousState(pendingState)
        pendingState = null

        initFullScreenButton()
    }

    private fun initFullScreenButton() {
        findViewById<ImageView>(R.id.exo_fullscreen_icon)
            .setOnClickListener {
                // fullscreen records the current mode; each click applies the opposite mode's
                // icon, system UI flags, action bar visibility and orientation, then flips the
                // flag.
                if (fullscreen) {
                    findViewById<ImageView>(R.id.exo_fullscreen_icon).setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_fullscreen_open
                        )
                    )

                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

                    if (supportActionBar != null) {
                        supportActionBar?.show()
                    }

                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                    fullscreen = false
                } else {
                    findViewById<ImageView>(R.id.exo_fullscreen_icon).setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_fullscreen_close
                        )
                    )

                    // IMMERSIVE_STICKY keeps the bars hidden after a swipe briefly reveals them,
                    // instead of leaving them visible.
                    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

                    if (supportActionBar != null) {
                        supportActionBar?.hide()
                    }

                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                    fullscreen = true
                }
            }
    }

    /**
     * Only buffering and ready change the spinner; idle and ended leave it as it was.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                val progressbar = findViewById<ProgressBar>(R.id.progressBar)
                progressbar.visibility = View.VISIBLE
            }
            Player.STATE_READY -> {
                val progressbar = findViewById<ProgressBar>(R.id.progressBar)
                progressbar.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Overrides the BaseActivity hook to answer true without any check.
     */
    override fun checkIfUserIsLoggedIn(): Boolean = true
}
