package app.splash

import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig

// Turns the light status bar style on
val LightStatusBarConfigAlt: BarConfig.() -> Unit = { light = true }
