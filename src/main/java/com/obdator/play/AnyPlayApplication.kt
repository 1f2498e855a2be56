/*
 * Sets up process-wide state when the app process starts. It initialises the shared global config,
 * publishes the application context to the companion and AppGlobals, and configures the privacy
 * manager. It then registers an analytics event source with its controller, records a use day, and
 * starts the download and update services. The companion holds the context and two lazily built
 * preference objects that need it, so onCreate must assign appContext before either preference is
 * first read.
 */
package com.obdator.play

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import com.renrafen.lib.R
import com.renrafen.lib.appusage.AppUseInfo
import com.renrafen.lib.config.GlobalConfig
import com.renrafen.lib.config.domain.AmberDomainConfig
import com.renrafen.lib.statistical.StatisticalManager
import com.renrafen.lib.statistical.firebase.FirebaseEvent
import com.renrafen.lib.statistical.privacy.PrivacyManager
import com.renrafen.lib.update.AppUpdateRecoverManager
import app.core.AppGlobals
import app.browser.downloader.core.DownloadManager
import app.player.prefs.PlayerPrefs
import app.analytics.AlwaysSendController
import app.permission.ui.RationaleFactory
import app.permission.ui.SetupBlock
import app.video.prefs.VideoPrefs
import kotlin.LazyThreadSafetyMode
import app.permission.PermissionGlobals

class AnyPlayApplication: Application(), Configuration.Provider {
    /**
     * WorkManager starts from this on first use; this build merges no library manifest, so no
     * startup provider does it.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        GlobalConfig.getInstance().init(this)
        GlobalConfig.getInstance().setDomainConfig(AmberDomainConfig())

        // appContext is lateinit, so reading musicPrefs or videoPrefs before this assignment
        // throws UninitializedPropertyAccessException from the lazy initializer.
        appContext = this
        AppGlobals.appContext = this
        AppGlobals.appLogName = "ANY_PLAY_LOG"
        //隐私数据
        PrivacyManager.getInstance()
            .setPrivacyLevel(this, 2)
            .setIconRes(R.mipmap.ic_launcher)
            .setNameRes(R.string.app_name)
            .setPrivacyVersion(1)
            .setPrivacyUrl(resources.getString(R.string.care_link_privacy_url))
            .setTermsOfUse(resources.getString(R.string.care_link_term_of_service_url))

        val appUseInfo = AppUseInfo.getInstance()
        val statisticalManager = FirebaseEvent.getInstance()

        // The default controller is attached before the instance is registered with
        // StatisticalManager on the next lines, so it is already in place once the manager holds
        // it.
        statisticalManager.setDefaultEventController(AlwaysSendController())

        StatisticalManager.getInstance().addEventAble(statisticalManager)
        StatisticalManager.getInstance().addDefaultType(4)
        appUseInfo.addUseDay()
        appUseInfo.startWork()
        // RationaleFactory is referenced without a constructor call, so the same object is handed
        // to SetupBlock, which is run once here.
        val rationaleFactory = RationaleFactory
        val setupBlock = SetupBlock(rationaleFactory)
        setupBlock.invoke()
        // Reads the lazily built list so that it is created at startup
        PermissionGlobals.requester.ports
        DownloadManager.getInstance().autoControl()
        AppUpdateRecoverManager.getInstance().startWork()
    }

    companion object {
        lateinit var appContext: Context
        /**
         * LazyThreadSafetyMode.NONE skips synchronization, so each preference object is built once
         * only if its first read comes from a single thread.
         */
        val musicPrefs by lazy(LazyThreadSafetyMode.NONE) {
            PlayerPrefs(appContext)
        }
        val videoPrefs by lazy(LazyThreadSafetyMode.NONE) {
            VideoPrefs(appContext)
        }
    }
}
