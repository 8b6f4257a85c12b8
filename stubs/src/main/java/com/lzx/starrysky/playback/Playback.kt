// Stand-in for StarrySky's playback interface (not served by any registry).
package com.lzx.starrysky.playback

/**
 * The player that StarrySkyConfig.Builder.setPlayback takes (the app's MediaPlayback implements it).
 * It declares no methods: this stand-in of StarrySky plays nothing, so nothing calls a player yet.
 */
interface Playback
