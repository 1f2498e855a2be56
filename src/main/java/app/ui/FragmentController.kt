/*
 * Contract for adding, removing and looking up fragments and for handling back presses.
 */
package app.ui

import androidx.fragment.app.Fragment

interface FragmentController {

    fun add(fragment: Fragment, addToBackStack: Boolean)

    fun remove(fragment: Fragment)

    fun backPressed()

    fun <T : Fragment> getFragment(fragment: Class<T>): T?
}
