/*
 * Handles the result of a system prompt launched for a file operation, paired with a Bundle that
 * says what to do next. On approval it replays the stored rename or delete through ScopedFileOps.
 * On any other result it fails the shared pending callback with false and clears it.
 */
package app.permission.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PickerResultCallback implements ActivityResultCallback<Pair<ActivityResult, Bundle>> {
    public final Fragment fragment;

    public PickerResultCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Pair<ActivityResult, Bundle> obj) {
        Fragment fragment = this.fragment;
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        // -1 is Activity.RESULT_OK. Any other code, such as a cancelled prompt, takes the failure
        // branch below.
        if (((ActivityResult) pair.first).getResultCode() == -1) {
            Bundle bundle = (Bundle) pair.second;
            Integer num = null;
            if (bundle != null) {
                // A missing key reads as 0, which matches neither action, so an approved result
                // without an action does nothing.
                num = Integer.valueOf(bundle.getInt("key_action", 0));
            }
            // num is non-null only when the bundle is, so the rename branch can read the bundle
            // safely. For example, key_action 1 renames key_uri to key_new_name, and key_action 2
            // deletes key_uri.
            if (num == null || num.intValue() != 1) {
                if (num != null && num.intValue() == 2) {
                    Uri uri = (Uri) bundle.getParcelable("key_uri");
                    Context context = fragment.getContext();
                    Function1 function1 = ScopedFileOps.pendingCallback;
                    // The shared pendingCallback is handed on to the retried delete rather than
                    // cleared here.
                    ScopedFileOps.deleteFile(context, uri, null, function1);
                }
            } else {
                ScopedFileOps.renameFile(fragment.getContext(), (Uri) bundle.getParcelable("key_uri"), bundle.getString("key_new_name"), null, ScopedFileOps.pendingCallback);
            }
        } else {
            Function1 function12 = ScopedFileOps.pendingCallback;
            if (function12 != null) {
                function12.invoke(Boolean.FALSE);
            }
            // Clearing it stops a later result from reporting to a callback that has already been
            // answered.
            ScopedFileOps.pendingCallback = null;
        }
    }
}
