package b.a.a.m

import android.content.Context
import android.media.MediaPlayer

/** The app's one sound player, for the sound at assetPath; nothing in this build starts it. */
class MusicPlayer(context: Context, val assetPath: String) {
    private val player = MediaPlayer()

    fun stop() {
        if (player.isPlaying) {
            player.stop()
        }
    }

    companion object {
        var instance: MusicPlayer? = null
    }
}
