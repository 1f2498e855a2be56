/*
 * Toggles a photo preview popup between full screen and a view with its bars shown, once per
 * click. The popup's getAnimating() flag picks the direction. When it is set, full screen is
 * exited and the bar group is shown again. When it is clear, full screen is entered and the bar
 * group, all-photos, edit and camera-edit views are hidden. Both paths set the popup background to
 * black and copy it to the photo container if one is found. The flag is then inverted so the next
 * click takes the other path.
 */
package app.preview.popup;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.obdator.libpreview.R;
import com.obdator.libpreview.image.PhotoPreviewPopup;
import com.obdator.libpreview.image.views.AlphaTextView;
import com.obdator.libpreview.image.views.photo.PhotoViewContainer;

import app.util.file.CoroutineUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoPreviewClickListener implements View.OnClickListener {
    public final PhotoPreviewPopup popup;

    public PhotoPreviewClickListener(PhotoPreviewPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        PhotoPreviewPopup popup = this.popup;
        // Throws if the popup field is null, before any view is touched.
        Intrinsics.checkNotNullParameter(popup, "this$0");
        if (popup.getAnimating()) {
            CoroutineUtils.INSTANCE.exitFullscreen(popup.getActivity());
            ((Group) popup.findViewById(R.id.barGroup)).setVisibility(View.VISIBLE);
            popup.updateBarVisibility();
            popup.setBackgroundColor(popup.getContext().getResources().getColor(R.color.black));
            PhotoViewContainer photoViewContainer = popup.findViewById(R.id.photoViewContainer);
            if (photoViewContainer != null) {
                photoViewContainer.setBackgroundColor(popup.getBackgroundColor());
            }
        } else {
            CoroutineUtils.INSTANCE.enterFullscreen(popup.getActivity());
            popup.setBackgroundColor(popup.getContext().getResources().getColor(R.color.black));
            PhotoViewContainer photoViewContainer = popup.findViewById(R.id.photoViewContainer);
            if (photoViewContainer != null) {
                photoViewContainer.setBackgroundColor(popup.getBackgroundColor());
            }
            ((Group) popup.findViewById(R.id.barGroup)).setVisibility(View.GONE);
            ((TextView) popup.findViewById(R.id.allPhotosView)).setVisibility(View.GONE);
            ((AlphaTextView) popup.findViewById(R.id.editButton)).setVisibility(View.GONE);
            ((TextView) popup.findViewById(R.id.cameraPhotoEdit)).setVisibility(View.GONE);
        }
        // The flag is flipped only after the views change, so getAnimating() reads the old state
        // for the whole call.
        popup.setAnimating(!popup.getAnimating());
    }
}
