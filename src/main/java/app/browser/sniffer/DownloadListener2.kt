/*
 * Turns download manager callbacks into presenter calls. A newly added task reports success, a
 * resumed task reports its percentage, and completion only logs.
 */
package app.browser.sniffer

import app.browser.data.navscreen.TaskModel
import app.browser.downloader.core.DownloadCallbackAdapter
import app.toast.LogUtils

/**
 * 下载监听器实现类
 */
class DownloadListener2(val presenter: BrowserDownloadListener): DownloadCallbackAdapter(){
    override fun onAdded(taskBean: TaskModel) {
        super.onAdded(taskBean)
        presenter.success(true)
    }

    override fun onResume(taskBean: TaskModel) {
        super.onResume(taskBean)
        // Clamping total to at least 1 avoids division by zero; for example, progress 250 of total
        // 1000 gives 250*100/1000 = 25.
        val total = taskBean.total.coerceAtLeast(1L)
        val progress = (taskBean.progress * 100L / total).toInt()
        // A 0% result is not reported.
        if (progress > 0) {
            presenter.progress(progress)
        }
    }

    override fun onComplete(taskBean: TaskModel) {
        super.onComplete(taskBean)
        LogUtils.logDebug("BrowserDownloadListener", "onCreate: ")
    }

    override fun handleTask(taskBean: TaskModel) {

    }
}
