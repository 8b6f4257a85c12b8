// Stand-in for StarrySky's StarrySkyConfig (not served by any registry).
package com.lzx.starrysky

import com.lzx.starrysky.playback.Playback

/**
 * Nothing here reads these fields, unlike StarrySky, which configures playback from them.
 */
class StarrySkyConfig private constructor(
    private val playback: Playback?,
    private val openNotification: Boolean
) {

    class Builder {
        private var playback: Playback? = null
        private var openNotification = true

        fun setPlayback(playback: Playback): Builder = apply { this.playback = playback }

        fun isOpenNotification(open: Boolean): Builder = apply { openNotification = open }

        fun build(): StarrySkyConfig = StarrySkyConfig(playback, openNotification)
    }
}
