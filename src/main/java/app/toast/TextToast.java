/*
 * Runnable that shows a text Toast with a given duration through AppGlobals.appContext; run() must
 * execute on a thread with a Looper.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

import app.core.AppGlobals;

import kotlin.jvm.internal.Intrinsics;

public final class TextToast implements Runnable {
    public final String message;
    public final int duration;

    public TextToast(String message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    public final void run() {
        String _msg = this.message;
        int _duration = this.duration;
        // Throws if message is null, before the context is checked.
        Intrinsics.checkNotNullParameter(_msg, "$msg");
        Context context = AppGlobals.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            // Not reached: the call above always throws.
            throw null;
        }
        Toast.makeText(context, _msg, _duration).show();
    }
}
