// Stand-in for StarrySky's entry point (not served by any registry): keeps the configuration and
// plays nothing.
package com.lzx.starrysky

import android.app.Application

class StarrySky private constructor() {

    companion object {
        private var config: StarrySkyConfig? = null

        fun init(application: Application, config: StarrySkyConfig) {
            this.config = config
        }
    }
}
