/*
 * Hosts one fragment container and implements FragmentController, so fragments can add, show,
 * remove and look up one another through this activity. On first creation it places a
 * DownloadMgrFragment in the container. Later fragments go through add(), which tags each by its
 * class's simple name so getFragment() can find it. Transactions are committed only while
 * isStateNotSaved() returns true.
 */
package com.obdator.play.browser.ui.download

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import app.ui.FragmentController
import com.obdator.libbase.base.BaseActivity
import com.obdator.play.databinding.ActivityDownloadBinding

class DownloadActivity : BaseActivity<ActivityDownloadBinding>(), FragmentController {
    override fun createBinding(): ActivityDownloadBinding {
        return ActivityDownloadBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the earlier fragment and adding again would stack a duplicate. pushStack is false, so
        // this root page is not put on the back stack.
        if (savedInstanceState == null) add(DownloadMgrFragment().apply {
            arguments = Bundle().apply {
                putBoolean("level_one_page", true)
            }
        }, false)
    }

    override fun add(fragment: Fragment, pushStack: Boolean) {
        val tag: String = fragment.javaClass.simpleName
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // A fragment that is already added is shown again rather than added a second time, which
        // the fragment manager would refuse.
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment)
        } else {
            fragmentTransaction.add(com.obdator.play.R.id.main_screen_fragment_container, fragment, tag)
        }
        if (pushStack) {
            fragmentTransaction.addToBackStack(null)
        }
        // If the state is already saved, the transaction is never committed and the call has no
        // effect.
        if (isStateNotSaved()) {
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun remove(fragment: Fragment) {
        if (isStateNotSaved()) supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    override fun backPressed() = onBackPressed()

    /** Fragments are added under their class's simple name, so they are found by it. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Fragment> getFragment(fragment: Class<T>): T? =
        supportFragmentManager.findFragmentByTag(fragment.simpleName) as T?

    override fun applyStatusBarStyle() {
        val sdk = Build.VERSION.SDK_INT
        // The status bar color set below only takes effect with this flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Context.getColor exists from API 23 (M); older versions go through Resources.getColor.
        if (sdk < Build.VERSION_CODES.M) {
            window.statusBarColor = resources.getColor(com.obdator.play.R.color.status_bar_color)
        } else {
            window.statusBarColor = getColor(com.obdator.play.R.color.status_bar_color)
        }
    }
}
