/*
 * Chooses which registered permission port handles a request and passes a permission chain to its
 * rationale panel. The first read of ports drains the global registry into a sorted, read-only
 * list. findMatchingPort then picks the first port that accepts the request, hasMissingPermission
 * checks each permission against that port, and dispatch advances the chain before showing the
 * panel.
 */
package app.util.file

import android.app.Activity
import android.content.Context
import app.permission.DefaultPermissionPort
import app.permission.PermissionCallback
import app.permission.PermissionChain
import app.permission.PermissionGlobals
import app.permission.PermissionRequest
import java.util.Collections

class PermissionChecker {
    /**
     * findMatchingPort returns this when no registered port accepts the request.
     */
    val defaultPort = DefaultPermissionPort()

    /**
     * 取出已注册的通道
     *
     *
     * 规则：
     *
     *  * requestCode 数值较大的通道优先于数值较小的
     *  * 取出后清空已注册列表
     *
     * @return 有序且不可变的通道列表
     */
    internal val ports: List<PermissionRequest> by lazy {
        val registeredPorts = PermissionGlobals.registry.ports

        // 按 requestCode 降序排列
        if (registeredPorts.size > 1) {
            // With PortComparator, requestCode 20 sorts before 10, so ports with higher codes are
            // tried first.
            CoroutineUtils.sortWith(registeredPorts, PortComparator())
        }

        val resultPorts: MutableList<PermissionRequest> = ArrayList(registeredPorts)
        // Ports registered after this first read never reach this checker.
        registeredPorts.clear()
        Collections.unmodifiableList(resultPorts)
    }

    /**
     * 遍历通道列表，找到第一个支持当前请求的 Port
     *
     * 注意：遍历顺序受 [ports] 中的排序影响
     *
     * @return 匹配到的通道；如果都不支持，返回 [defaultPort]
     */
    fun findMatchingPort(
        context: Context,
        permissions: Array<out String>,
        requestCode: Int,
    ): PermissionRequest {
        for (port in ports) {
            if (port.checkGranted(context, permissions, requestCode)) {
                return port
            }
        }
        return defaultPort
    }

    /**
     * 验证指定通道对当前请求项中的所有权限是否都已获取
     *
     * @return true 表示有缺失权限，false 表示全部满足
     */
    fun hasMissingPermission(
        context: Context,
        matchPort: PermissionRequest,
        permissions: Array<out String>,
        requestCode: Int,
    ): Boolean {
        for (reqPermission in permissions) {
            if (!matchPort.isSingleGranted(context, reqPermission, requestCode)) {
                return true
            }
        }
        // An empty permissions array gives false.
        return false
    }

    /**
     * 推进权限链，并展示权限说明界面
     */
    fun dispatch(
        activity: Activity,
        responder: PermissionCallback,
        chain: PermissionChain,
    ) {
        // The panel receives the chain with its index already advanced.
        chain.index++

        // 展示权限说明界面(rationalePanel)，未设置时使用默认界面
        val flavorDialogs = PermissionGlobals.registry.rationaleDialogs
        val panel = flavorDialogs.rationalePanel ?: flavorDialogs.defaultRationalPanel
        panel.invoke(activity, responder, chain)
    }
}
