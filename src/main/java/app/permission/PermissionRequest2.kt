/*
 * Builds and runs one permission request. The fluent setters store callbacks, and request()
 * validates the call, picks a matching port and returns at once if nothing is missing. Otherwise
 * it wraps the data in a PermissionChain and a Session. Ports that need no host are called
 * directly in a retry loop. All others have their session queued on the shared hub and handed to a
 * holder activity or fragment chosen by the target type.
 */
package app.permission

import android.app.Activity
import android.content.Intent
import android.os.Looper
import v3.arch.permissions.PermissionHolderActivity
import v3.arch.permissions.PermissionResult
import v3.arch.permissions.SupportHoldFragment

/**
 * 默认权限请求会话
 *
 * @property target PermissionSubject
 * @property permissions Array<out String>
 * @property flags Int
 * @property policy Int
 * @property grantedCall Function3<Int, List<String>, Boolean, Unit>?
 * @property deniedCall Function3<Int, List<String>, List<String>, Unit>?
 * @property finishCall Function1<PermissionResult, Unit>?
 * @property interceptor RationaleStrategy
 */
class PermissionRequest2(
    private val target: PermissionSubject,
    private val permissions: Array<out String>
) {
    /**
     * Passed to findMatchingPort, hasMissingPermission and resolveFlags. Bit 8 decides whether an
     * invalid context throws or returns silently.
     */
    private var flags = 48

    /**
     * Passed to the PermissionChain constructor as its policy argument.
     */
    private var policy = 1
    private var grantedCall: ((Int, List<String>, Boolean) -> Unit)? = null
    private var deniedCall: ((Int, List<String>, List<String>) -> Unit)? = null
    private var finishCall: ((PermissionResult) -> Unit)? = null
    /**
     * The rationale strategy stored in the chain, ChainMatcher by default.
     */
    private var interceptor: RationaleStrategy = ChainMatcher

    /**
     * Each setter replaces any earlier callback and returns this, so calls can be chained before
     * request().
     */
    fun onFinish(block: (PermissionResult) -> Unit): PermissionRequest2 {
        this.finishCall = block

        return this
    }

    fun onDenied(block: (Int, List<String>, List<String>) -> Unit): PermissionRequest2 {
        this.deniedCall = block

        return this
    }

    /**
     * 设置授权回调
     *
     * @param block Function3<Int, List<String>, Boolean, Unit>
     */
    fun onGranted(block: (Int, List<String>, Boolean) -> Unit): PermissionRequest2 {
        this.grantedCall = block

        return this
    }

    /**
     * 开始权限请求
     */
    fun request() {
        // An empty array is rejected before any context or thread check.
        if (permissions.isEmpty()) {
            throw IllegalArgumentException("request permissions can not be empty")
        }
        // When the context is invalid and bit 8 is set, the method returns without firing any
        // callback.
        if (!target.context.isContextValid() && (flags and 8) == 0) {
            throw IllegalArgumentException("can not request permission when context is finish or destroyed")
        } else if (!target.context.isContextValid()) {
            return
        }
        val context = target.context
        // This check comes after the context check, so the silent return above can happen off the
        // main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalArgumentException("must request permission on Main Thread")
        }

        // 选择处理该请求的Port, 无需请求时直接回调授权
        val requester = PermissionGlobals.requester
        val port = requester.findMatchingPort(context, permissions, flags)
        // On this early path grantedCall gets code 0, the full list and true, while finishCall is
        // not invoked.
        if (!requester.hasMissingPermission(context, port, permissions, flags)) {
            grantedCall?.invoke(0, permissions.toList(), true)
            return
        }
        // The chain carries the flags resolved by the port, not the raw request flags.
        val chainFlags = port.resolveFlags(target, permissions, flags)
        val chain = PermissionChain(permissions, null, null, 0, policy, chainFlags, interceptor)
        val session = Session(port, target, chain, grantedCall, deniedCall, finishCall)

        val sessionPort = session.sessionPort
        // The direct path calls the port synchronously with no Activity or Fragment host.
        if (!sessionPort.needsHost()) {
            // 无需界面承载: 直接请求, 结果可重试时在次数上限内重复
            val sessionChain = session.chain
            val chainFlag = sessionChain.flag
            val chainPermissions = sessionChain.permissions
            var result: PermissionResult
            do {
                // The context is read again on each pass and wrapped in ActivityHolder when it is
                // an Activity, or ContextStarter otherwise.
                val current = target.context
                val outcome = sessionPort.request(
                    if (current is Activity) ActivityHolder(current) else ContextStarter(current),
                    chainPermissions,
                    chainFlag,
                    10010
                )
                // The attempt is counted before the result is judged, so the while condition sees
                // the updated attempts value.
                sessionChain.countAttempt()
                result = when (outcome) {
                    is FailedResult -> PermissionResult.ERROR
                    is ErrorResult -> PermissionResult.ERROR
                    is GrantedResult -> {
                        // An empty granted list counts as denied. grantedCall fires with false,
                        // then deniedCall gets the same empty list, and the result is DENIED.
                        val anyGranted = outcome.granted.isNotEmpty()
                        session.grantedCall?.invoke(0, outcome.granted, anyGranted)
                        if (anyGranted) {
                            PermissionResult.GRANTED
                        } else {
                            session.deniedCall?.invoke(0, outcome.granted, emptyList())
                            PermissionResult.DENIED
                        }
                    }
                    is DeniedResult -> {
                        // Only the denied list is forwarded; the second list passed here is empty.
                        session.deniedCall?.invoke(0, outcome.denied, emptyList())
                        PermissionResult.DENIED
                    }
                }
            } while (result.isRetryState && sessionChain.attempts <= sessionChain.maxRetryCount)
            // Runs once, with the final result after the loop ends.
            finishCall?.invoke(result)
            return
        }

        // 需要界面承载: 根据目标类型交给对应的宿主处理
        val hub = PermissionGlobals.hub
        val host = session.target
        // A plain-context target is hosted by PermissionHolderActivity. The session is queued and
        // indexed by its chain before the activity starts so the activity can pick it up. NEW_TASK
        // is required when starting an activity from a non-Activity context.
        if (host is ContextPermissionSubject) {
            hub.pendingSessions.offer(session)
            hub.pendingRequests[session.chain] = session
            val intent = Intent(host.context, PermissionHolderActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            host.context.startActivity(intent)
            // After 5000 ms the UI handler receives msgFail carrying this session.
            val message = hub.uiHandler.obtainMessage(hub.msgFail, session)
            hub.uiHandler.sendMessageDelayed(message, 5000L)
        } else if (host is FragmentActivityTarget) {
            val supportFragmentManager = host.activity.supportFragmentManager
            // When the support FragmentManager is null nothing is queued and no callback fires.
            if (supportFragmentManager != null) {
                hub.pendingSessions.offer(session)
                hub.pendingRequests[session.chain] = session
                // The host fragment is found by tag, then in the hub cache, and is created only
                // when both miss.
                val fragment = supportFragmentManager.findFragmentByTag("SupportHoldFragment") as? SupportHoldFragment
                    ?: hub.supportHolders[supportFragmentManager]
                    ?: SupportHoldFragmentFactory(supportFragmentManager, hub, session).invoke()
                fragment.beginCall()
            }
        } else {
            // Any target that is not a plain context, FragmentActivityTarget or
            // ActivityRequestTarget throws here.
            if (host !is ActivityRequestTarget) {
                throw UnsupportedOperationException(host.javaClass.simpleName + " Not Support for runtimeScheduler")
            }
            val fragmentManager = host.activity.fragmentManager
            if (fragmentManager != null) {
                hub.pendingSessions.offer(session)
                hub.pendingRequests[session.chain] = session
                val fragment = fragmentManager.findFragmentByTag("FrameworkHoldFragment") as? PermissionFragment
                    ?: hub.frameworkHolders[fragmentManager]
                    ?: FrameworkHoldFragmentFactory(fragmentManager, hub, session).invoke()
                val handler = fragment.handler
                // A new chain starts only when the handler exists and is idle. pollChain takes the
                // head of the shared queue, which can be an earlier session than this one.
                if (handler != null && !handler.requesting) {
                    PermissionGlobals.pollChain()?.let { next ->
                        fragment.handler.startChain(next)
                    }
                }
            }
        }
    }
}
