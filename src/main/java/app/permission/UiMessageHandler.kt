/*
 * Runs RequestManager's work on the given looper, dispatching on the message codes the owner
 * defines. A failed Session gets ERROR delivered for its chain, task and callback messages both
 * just run their Runnable, and a remove message drops the holder mapped to a framework or support
 * fragment manager. Objects of any other type are ignored.
 */
package app.permission

import android.app.FragmentManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentManager as SupportFragmentManager
import v3.arch.permissions.PermissionResult

internal class UiMessageHandler(
    private val owner: RequestManager,
    looper: Looper
) : Handler(looper) {
  override fun handleMessage(message: Message?) {
    when {
      message?.what == owner.msgFail -> {
        val data = message?.obj
        if (data is Session) {
          owner.deliverResult(data.chain, PermissionResult.ERROR)
        }
      }
      message?.what == owner.msgRunTask -> {
        val data = message?.obj
        if (data is Runnable) data.run()
      }
      message?.what == owner.msgRunCallback -> {
        val data = message?.obj
        if (data is Runnable) data.run()
      }
      message?.what == owner.msgRemoveManager -> { // drop the holder registered for this fragment manager
        val data = message?.obj
        if (data is FragmentManager)
          owner.frameworkHolders.remove(data)
        else if (data is SupportFragmentManager)
          owner.supportHolders.remove(data)
      }
    }
  }
}
