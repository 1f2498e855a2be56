/*
 * Runs one permission chain at a time for a host. start and retryPending take the next chain from
 * PermissionGlobals, startChain may show a rationale, and runChain hands the request to the
 * session port's scheduler under request code 10010. Outcomes return through
 * onRequestPermissionsResult, or through onSettingsActivityResult, onResume and a 2 s timeout
 * after a settings screen. dispatchChain sorts the outcome, and completeChain then restarts the
 * chain for a retry or delivers it and moves on. All of these share the five state fields below.
 */
package app.permission

import android.app.Activity
import android.os.Build
import app.util.file.SystemHelper
import v3.arch.permissions.PermissionResult

/**
 * Drives a single permission chain through its lifecycle: rationale display,
 * system dialog, settings redirect, timeout, and result delivery.
 */
open class PermissionRequester(val host: PermissionHost) : PermissionCallback {
    /**
     * Set by start and cleared by stop; while it is false, retryPending starts nothing.
     */
    var started = false
    /**
     * True while a chain is in flight; no other chain starts until completeChain or stop clears
     * it.
     */
    var requesting = false
    /**
     * The chain in flight, which resumeChain and onRequestPermissionsResult act on; completeChain
     * clears it.
     */
    var pendingChain: PermissionChain? = null
    /**
     * Set by scheduleTimeout; once it is cleared, the queued 2 s task returns without acting.
     */
    var timeoutArmed = false
    /**
     * Set by cancelTimeout only while a timeout is armed; checkSettingsReturn consumes it.
     */
    var settingsReturned = false
    /**
     * Handles the permanent-denial panel. On accept it arms the 2 s timeout, then opens the app's
     * settings screen. If that throws, it disarms the timeout and removes its message before ending
     * with ERROR, so the chain cannot complete twice.
     */
    val responder: PermissionCallback = object : PermissionCallback {
        override fun onResult(chain: PermissionChain) {
            try {
                scheduleTimeout(chain)
                SystemHelper.openAppSettings(host, 10010)
            } catch (e: Throwable) {
                timeoutArmed = false
                val hub = PermissionGlobals.hub
                hub.uiHandler.removeMessages(hub.msgRunCallback)
                completeChain(chain, PermissionResult.ERROR)
            }
        }

        override fun onError(chain: PermissionChain) {
            // Refusing the panel ends the chain with PERMANENTLY_DENIED, and forceSettings stops
            // completeChain from restarting it.
            completeChain(chain, PermissionResult.PERMANENTLY_DENIED, true)
        }
    }


    /**
     * The rationale was accepted, so runChain runs with granted true and allowRationaleCall fires;
     * any throw ends the chain with ERROR.
     */
    override fun onResult(chain: PermissionChain) {
        try {
            runChain(chain, true)
        } catch (e: Throwable) {
            completeChain(chain, PermissionResult.ERROR)
        }
    }

    /**
     * The rationale was refused: the retry count still rises, then the current states are
     * dispatched with forceSettings so the chain is not restarted.
     */
    override fun onError(chain: PermissionChain) {
        try {
            chain.incrementRetry()
            val pendingRequest = PermissionGlobals.hub.pendingRequests[chain]
            if (pendingRequest != null) {
                pendingRequest.refuseRationaleCall?.invoke(chain)
            }
            dispatchChain(chain, forceSettings = true)
        } catch (e: Throwable) {
            completeChain(chain, PermissionResult.ERROR)
        }
    }

    open fun onIdle() {
    }

    /**
     * Without a valid Activity, or when showing the rationale or running the chain throws, the
     * current permission states are dispatched at once.
     */
    open fun startChain(chain: PermissionChain) {
        pendingChain = chain
        requesting = true
        var didShowRationale = true
        val activity = host.context as? Activity
        if (activity != null && activity.isContextValid()) {
            try {
                if (shouldShowRationale(chain)) {
                    PermissionGlobals.requester.dispatch(activity, this, chain)
                } else {
                    runChain(chain, false)
                }
            } catch (e: Throwable) {
                didShowRationale = false
            }
        } else {
            didShowRationale = false
        }
        if (!didShowRationale) {
            dispatchChain(chain)
        }
    }

    /**
     * Counts a retry, then lets the session port's scheduler request the permissions; only chains
     * with flag bit 1 also get the 2 s timeout.
     */
    fun runChain(chain: PermissionChain, granted: Boolean) {
        chain.incrementRetry()
        if (granted) {
            val pendingRequest = PermissionGlobals.hub.pendingRequests[chain]
            if (pendingRequest != null) {
                pendingRequest.allowRationaleCall?.invoke(chain)
            }
        }
        PermissionGlobals.hub.pendingRequests[chain]?.sessionPort!!.createScheduler(
            host, chain.permissions, chain.flag,
            10010
        )
        if ((chain.flag and 1) == 0) {
            return
        }
        scheduleTimeout(chain)
    }

    /**
     * Sorts the chain's permissions into granted (0), denied (1) and permanently denied (2),
     * reports them and completes the chain or follows up on a permanent denial.
     */
    fun dispatchChain(
        chain: PermissionChain,
        permissions: Array<out String> = chain.permissions,
        grantResults: IntArray = IntArray(0),
        mayHaveMissingPermissions: Boolean = false,
        forceSettings: Boolean = false
    ) {
        var result: PermissionResult
        // flag 0x100: the chain's results are ignored
        if ((chain.flag and 0x100) != 0) {
            result = PermissionResult.IGNORE
        } else {
            val pendingRequest = PermissionGlobals.hub.pendingRequests[chain]
            if (pendingRequest == null) {
                result = PermissionResult.ERROR
            } else {
                val chainPerms = chain.permissions
                val length = chainPerms.size
                val isOnMarshmallow = Build.VERSION.SDK_INT >= 23
                // Per-index results are used only when both arrays match the chain's length;
                // otherwise each permission is asked again, and no permanent denial is inferred.
                val resultsMatch = length == permissions.size && length == grantResults.size
                // A permanent denial needs a real dialog result on API 23+, for a denied
                // permission whose rationale would no longer be shown.
                val checkPermanentDenial = mayHaveMissingPermissions && isOnMarshmallow && resultsMatch
                val context = pendingRequest.target.context
                val chainFlag = chain.flag
                // flag 0x4: a granted permission is checked once more
                val doubleCheck = (chainFlag and 4) != 0
                val resultMap = LinkedHashMap<Int, MutableList<String>>()
                if (resultsMatch) {
                    for (i in permissions.indices) {
                        val permStr = permissions[i]
                        // Example: with permissions [A, B] and grantResults [0, -1], A gets 0; B
                        // gets 2 when checkPermanentDenial holds and no rationale would show for
                        // B, otherwise 1.
                        val classification =
                            if (grantResults[i] == 0 && (!doubleCheck || context.isPermissionGranted(permStr))) {
                                0
                            } else if (checkPermanentDenial && !context.shouldShowRationale(permStr)) {
                                2
                            } else {
                                1
                            }
                        val mutableList = resultMap.getOrPut(classification) { ArrayList() }
                        mutableList.add(permissions[i])
                    }
                } else {
                    for (permStr in chainPerms) {
                        // The session port's isSingleGranted decides first; flag bit 4 adds the
                        // plain context check as a second chance.
                        val granted = if (pendingRequest.sessionPort.isSingleGranted(context, permStr, chainFlag)) {
                            true
                        } else if (doubleCheck) {
                            context.isPermissionGranted(permStr)
                        } else {
                            false
                        }
                        val classification = if (granted) {
                            0
                        } else if (checkPermanentDenial && !context.shouldShowRationale(permStr)) {
                            2
                        } else {
                            1
                        }
                        val mutableList = resultMap.getOrPut(classification) { ArrayList() }
                        mutableList.add(permStr)
                    }
                }
                val grantedList = resultMap[0] ?: emptyList<String>()
                val deniedList = resultMap[1] ?: emptyList<String>()
                val permanentlyDeniedList = resultMap[2] ?: emptyList<String>()
                val allGranted = grantedList.size == length
                result = if (allGranted) PermissionResult.GRANTED
                else if (!permanentlyDeniedList.isEmpty()) PermissionResult.PERMANENTLY_DENIED
                else (if (deniedList.isEmpty()) PermissionResult.ERROR else PermissionResult.DENIED)
                // Both callbacks receive retryCount minus one. grantedCall also learns whether
                // every permission was granted, and deniedCall gets the denied and permanently
                // denied lists separately.
                if (!grantedList.isEmpty()) {
                    pendingRequest.grantedCall
                        ?.invoke(chain.retryCount - 1, grantedList, allGranted)
                }
                if (!allGranted) {
                    pendingRequest.deniedCall?.invoke(chain.retryCount - 1, deniedList, permanentlyDeniedList)
                }
            }
        }
        // Any result other than a permanent denial goes straight to completeChain, including
        // IGNORE and ERROR.
        if (result !== PermissionResult.PERMANENTLY_DENIED) {
            completeChain(chain, result, forceSettings)
            return
        }
        val chainFlag2 = chain.flag
        var showDialog = false
        // flag 0x10: explain the denial in a dialog, flag 0x80: no follow-up on a permanent denial
        if (!chain.active && ((chainFlag2 and 0x10) != 0 || (chainFlag2 and 0x80) == 0)) {
            showDialog = true
        }
        if (!showDialog) {
            completeChain(chain, result, forceSettings)
            return
        }
        // With flag 0x10, the panel is shown with responder as its callback while the chain stays
        // pending; without a valid Activity the chain ends with ERROR.
        if ((chain.flag and 0x10) != 0) {
            val activity = host.context as? Activity
            if (activity != null && activity.isContextValid()) {
                chain.active = true
                val dialogs = PermissionGlobals.registry.rationaleDialogs
                val permanentlyDeniedPanel = dialogs.permanentlyDeniedPanel
                    ?: dialogs.defaultPermanentlyDeniedPanel
                permanentlyDeniedPanel.invoke(activity, responder, chain)
                return
            }
            result = PermissionResult.ERROR
            completeChain(chain, result, forceSettings)
            return
        }
        // Without 0x10 and with 0x80 clear, the settings screen opens through responder directly,
        // skipping the panel.
        chain.active = true
        if ((chain.flag and 0x80) == 0) {
            responder.onResult(chain)
            return
        }
        completeChain(chain, result, forceSettings)
    }

    /**
     * Removes every queued timeout and RetryTask message so none fires into a later chain. It then
     * restarts the same chain when the result's isRetryState holds, retryCount is at most
     * maxRetryCount and forceSettings is false. Otherwise it delivers the result through the hub
     * and tries the next queued chain.
     */
    fun completeChain(
        chain: PermissionChain,
        result: PermissionResult,
        forceSettings: Boolean = false
    ) {
        pendingChain = null
        requesting = false
        timeoutArmed = false
        val hub = PermissionGlobals.hub
        hub.uiHandler.removeMessages(hub.msgRunTask)
        hub.uiHandler.removeMessages(hub.msgRunCallback)

        if (result.isRetryState && chain.retryCount <= chain.maxRetryCount && !forceSettings) {
            startChain(chain)
            return
        }
        hub.deliverResult(chain, result)
        retryPending()
    }

    /**
     * The task is posted under msgRunCallback so cancelTimeout and completeChain can remove it. It
     * ends the chain with ERROR only while still armed and before settings report back.
     */
    fun scheduleTimeout(chain: PermissionChain) {
        timeoutArmed = true
        val hub = PermissionGlobals.hub
        val task = Runnable {
            if (!timeoutArmed || settingsReturned) {
                return@Runnable
            }
            completeChain(chain, PermissionResult.ERROR)
        }
        val msg = hub.uiHandler.obtainMessage(hub.msgRunCallback, task)
        hub.uiHandler.sendMessageDelayed(msg, 2000L)
    }

    /**
     * Chains without flag bit 1 are dispatched with mayHaveMissingPermissions. Others are
     * dispatched at once, or after 1 s through RetryTask on devices listed by manufacturer#model.
     * With no chain in flight, the next queued chain is tried instead.
     */
    fun resumeChain() {
        var chain: PermissionChain? = null
        val latestUnresolvedPermChain = pendingChain
        if (requesting && latestUnresolvedPermChain != null) {
            chain = latestUnresolvedPermChain
        }
        if (chain == null) {
            retryPending()
            return
        }
        if ((chain.flag and 1) == 0) {
            dispatchChain(chain, mayHaveMissingPermissions = true)
            return
        }
        // some devices report back from the settings screen too early
        if (SystemHelper.specialDevices.contains(
                SystemHelper.manufacturer + "#" + Build.MODEL
            )
        ) {
            val hub = PermissionGlobals.hub
            val task = RetryTask(chain, this)
            val msg = hub.uiHandler.obtainMessage(hub.msgRunTask, task)
            hub.uiHandler.sendMessageDelayed(msg, 1000L)
            return
        }
        dispatchChain(chain)
    }

    /**
     * Starts the next chain only when none is in flight, the requester is started and the host
     * context is alive; an empty queue calls onIdle.
     */
    open fun retryPending() {
        if (requesting || !started || !host.isContextAlive()) {
            return
        }
        val chain = PermissionGlobals.pollChain()
        if (chain != null) {
            startChain(chain)
        } else {
            onIdle()
        }
    }

    /**
     * If a timeout was armed, settingsReturned records the return so onResume or
     * onSettingsActivityResult can resume the chain.
     */
    fun cancelTimeout() {
        val hub = PermissionGlobals.hub
        hub.uiHandler.removeMessages(hub.msgRunCallback)
        if (timeoutArmed) {
            settingsReturned = true
        }
    }

    fun start() {
        started = true
        if (!requesting) {
            val chain = PermissionGlobals.pollChain()
            if (chain != null) {
                startChain(chain)
            }
        }
    }

    /**
     * started is cleared first, so the retryPending at the end of completeChain starts nothing.
     */
    fun stop() {
        started = false
        requesting = false
        val currentRequest = pendingChain
        if (currentRequest != null) {
            completeChain(currentRequest, PermissionResult.ERROR)
        }
    }

    /**
     * When checkSettingsReturn resumes the chain itself it returns false, so the chain is never
     * resumed twice here.
     */
    fun onSettingsActivityResult(requestCode: Int) {
        if (requestCode == 10010 && checkSettingsReturn()) {
            resumeChain()
        }
    }

    fun cancelIfFlagged() {
        val permissionChain = pendingChain
        if (permissionChain != null && (permissionChain.flag and 0x200) != 0) {
            cancelTimeout()
        }
    }

    /**
     * While a chain is in flight, any request code is accepted and the dialog arrays go to
     * dispatchChain with permanent-denial checks on.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val isRequesting = requesting
        if (isRequesting || requestCode == 10010) {
            var chain: PermissionChain? = null
            val permissionChain = pendingChain
            if (isRequesting && permissionChain != null) {
                chain = permissionChain
            }
            if (chain != null) {
                dispatchChain(chain, permissions, grantResults, true)
            } else {
                retryPending()
            }
        }
    }

    fun onResume() {
        if (timeoutArmed && settingsReturned) {
            checkSettingsReturn()
        }
    }

    fun cancelIfNotFlagged() {
        val permissionChain = pendingChain
        if (permissionChain != null && (permissionChain.flag and 0x200) == 0) {
            cancelTimeout()
        }
    }

    /**
     * Returns false when no chain is in flight. When armed and returned, it clears both flags,
     * resumes the chain and returns false; otherwise it returns settingsReturned.
     */
    fun checkSettingsReturn(): Boolean {
        if (!requesting) {
            return false
        }
        if (!timeoutArmed || !settingsReturned) {
            return settingsReturned
        }
        settingsReturned = false
        timeoutArmed = false
        resumeChain()
        return false
    }

    /**
     * Requires a live host and the rationaleStrategy's consent. Flag bit 1 or 0x40 then forces a
     * rationale; otherwise, on API 23+, a rationale is shown if any one permission would show one.
     */
    fun shouldShowRationale(chain: PermissionChain): Boolean {
        if (!host.isContextAlive() || !chain.rationaleStrategy.shouldShowRationale(
                chain,
                chain.retryCount,
                chain.index
            )
        ) {
            return false
        }
        val context = host.context ?: return false
        val chainFlag = chain.flag
        if ((chainFlag and 1) != 0 || (chainFlag and 0x40) != 0) {
            return true
        }
        if (Build.VERSION.SDK_INT < 23) {
            return false
        }
        for (permission in chain.permissions) {
            if (context.shouldShowRationale(permission)) {
                return true
            }
        }
        return false
    }


    /**
     * Re-dispatches the chain only if the host context is still alive.
     */
    class RetryTask(val chain: PermissionChain, val requester: PermissionRequester) :
        Runnable {
        /**
         * Posted under msgRunTask, so completeChain removes it if the chain ends before the second
         * passes.
         */
        override fun run() {
            if (!requester.host.isContextAlive()) {
                return
            }
            requester.dispatchChain(chain)
        }
    }
}
