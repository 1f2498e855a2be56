package app.ui

import androidx.fragment.app.Fragment

interface FragmentController {

    fun add(fragment: Fragment, addToBackStack: Boolean)

    fun remove(fragment: Fragment)

    fun backPressed()

    /**
     * The Class argument is typed with a nullable T, so callers pass Class<T?>.
     */
    fun <T : Fragment?> getFragment(fragment: Class<T?>): T?
}
