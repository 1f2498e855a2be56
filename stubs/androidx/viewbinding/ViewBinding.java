// Stand-in for androidx.databinding:viewbinding (Google's Maven only, not served here): the one
// interface that every generated binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
