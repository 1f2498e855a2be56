package app.splash

import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig

// Turns the light status bar style on
val LightStatusBarConfigExtra: BarConfig.() -> Unit = { light = true }
