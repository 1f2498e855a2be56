/*
 * Keeps the shared state of permission requests: queued sessions, the session waiting on each
 * chain, and the holder fragment registered for each fragment manager. UiMessageHandler reads
 * these codes and maps on the main looper, and deliverResult removes a chain's session so that its
 * finishCall runs at most once per registration.
 */
package app.permission

import android.app.FragmentManager
import android.os.Handler
import android.os.Looper
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentManager as SupportFragmentManager
import java.util.ArrayDeque
import java.util.Queue
import v3.arch.permissions.PermissionResult
import v3.arch.permissions.SupportHoldFragment

class RequestManager {

  val pendingSessions: Queue<Session> by lazy { ArrayDeque<Session>() }
  val pendingRequests = ArrayMap<PermissionChain, Session>()

  val frameworkHolders: HashMap<FragmentManager, PermissionFragment> by lazy { HashMap<FragmentManager, PermissionFragment>() }
  val supportHolders: HashMap<SupportFragmentManager, SupportHoldFragment> by lazy { HashMap<SupportFragmentManager, SupportHoldFragment>() }

  /**
   * UiMessageHandler matches on these codes, so each must stay distinct.
   */
  val msgFail = 2
  val msgRunTask = 3
  val msgRunCallback = 4
  val msgRemoveManager = 1
  val uiHandler: Handler by lazy { UiMessageHandler(this, Looper.getMainLooper()) }

  fun deliverResult(chain: PermissionChain, result: PermissionResult) {
    val session = pendingRequests.remove(chain)
    session?.finishCall?.invoke(result)
  }

}
