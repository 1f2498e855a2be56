// Stand-in for UltimateBarX (com.zackratos.ultimatebarx, not served here): how a system bar looks.
package com.zackratos.ultimatebarx.ultimatebarx.bean

import androidx.annotation.ColorRes

class BarConfig {
    /** Content is drawn behind a transparent bar. */
    var transparent = false
        private set

    /** Dark icons on a light bar. */
    var light = false

    @ColorRes
    var colorRes = 0

    fun transparent() {
        transparent = true
    }
}
