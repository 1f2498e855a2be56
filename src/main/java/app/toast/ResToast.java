/*
 * Runnable that shows a Toast for a string resource id and duration through AppGlobals.appContext,
 * throwing if that context is unset; it must run on a thread with a Looper.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

import app.core.AppGlobals;

import kotlin.jvm.internal.Intrinsics;

public final class ResToast implements Runnable {
    public final int resId;
    public final int duration;

    public ResToast(int resId, int duration) {
        this.resId = resId;
        this.duration = duration;
    }

    @Override
    public final void run() {
        int _resId = this.resId;
        int _duration = this.duration;
        Context context = AppGlobals.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            // Not reached: the call above always throws.
            throw null;
        }
        Toast.makeText(context, _resId, _duration).show();
    }
}
