/*
 * A predicate over a context, permission array and flags that returns true for every input and
 * ignores all three.
 */
package app.permission

import android.content.Context

/**
 * 始终放行的过滤条件
 */
object AllowAllFilter : (Context, Array<String>, Int) -> Boolean {
    override operator fun invoke(context: Context, permissions: Array<String>, flags: Int): Boolean =
        true
}
