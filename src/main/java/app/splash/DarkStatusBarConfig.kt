package app.splash

import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig

// Turns the light status bar style off
val DarkStatusBarConfig: BarConfig.() -> Unit = { light = false }
