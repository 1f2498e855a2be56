/*
 * Declares one no-argument callback, onAction, for implementers to run when triggered.
 */
package app.browser.sniffer

// 回调接口定义
interface ActionCallback {
    fun onAction()
}
