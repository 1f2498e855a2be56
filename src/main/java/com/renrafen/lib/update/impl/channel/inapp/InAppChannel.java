/*
 * Shows an update prompt as an AlertDialog and reports the user's choice back through the base
 * channel's action methods. onShow builds the dialog from the message's title, info and action
 * text. For non-forced updates it adds a cancel button and, past a show-count threshold, a skip
 * button. It colors the buttons after showing. The mNotCanceled flag links button clicks to the
 * dismiss listener: update and skip set it, so only other dismissals report a cancel.
 */
package com.renrafen.lib.update.impl.channel.inapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Button;

import androidx.annotation.RequiresApi;

import com.renrafen.lib.update.IUpdateChannel;
import com.renrafen.lib.update.callback.CallbackInfo;
import com.renrafen.lib.update.impl.channel.R;
import com.renrafen.lib.update.message.UpdateMessage;

public class InAppChannel extends IUpdateChannel {

    public static final String APP_CHANNEL_ID = "InAppChannel";

    public String TAG = InAppChannel.class.getSimpleName();

    /**
     * Reset to false at the start of each onShow. The update and skip clicks set it to true before
     * dismissing, so onDismiss can tell a chosen action from a cancel.
     */
    private boolean mNotCanceled = false;

    /**
     * Threshold for showing skip, compared with the stored show count plus one; with the default
     * of 3, the skip button appears once the count reaches 2.
     */
    private int skipActionShowCout = 3;

    public InAppChannel(int skipActionShowCout) {
        this.skipActionShowCout = skipActionShowCout;
    }

    public InAppChannel() {
    }

    @Override
    public boolean shouldShowUpdateMessage(Context context, UpdateMessage updateMessage, IUpdateChannel updateChannel) {
        // 这里默认都放行。
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean onShow(final Context context, final UpdateMessage updateMessage, CallbackInfo callbackInfo) {
        mNotCanceled = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String title = updateMessage.getTitle();
        builder.setTitle(title);
        String content = updateMessage.getInfo();
        builder.setMessage(content);

        String action = updateMessage.getAction();
        // A null or empty action falls back to the library's update-now string.
        builder.setPositiveButton(TextUtils.isEmpty(action) ? context.getResources().getString(R.string._lib_update_btn_update_now) : action, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actionUpdate(context, new CallbackInfo(9), updateMessage);
                // Set before dismiss so the dismiss listener sees it and does not call
                // actionCancel.
                mNotCanceled = true;
                dialog.dismiss();
            }
        });
        getShowCount(context);
        updateMessage.getVersionCode();
        getShowCount(context, updateMessage);
        getChannelId();
        getShowCount(context, InAppChannel.this);
        getShowCount(context, updateMessage, InAppChannel.this);
        if (!updateMessage.isForce()) {
            // The cancel button only dismisses; mNotCanceled stays false, so the dismiss listener
            // reports actionCancel.
            builder.setNegativeButton(R.string._lib_update_btn_update_cancle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Example: with skipActionShowCout at 3, a stored count of 1 gives 2, which is below
            // 3, so there is no skip button; a count of 2 gives 3 and adds it.
            if (getShowCount(context, updateMessage, InAppChannel.this) + 1 >= skipActionShowCout) {
                // 显示 skip
                builder.setNeutralButton(R.string._lib_update_btn_update_skip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        actionSkip(context, new CallbackInfo(10), updateMessage);
                        mNotCanceled = true;
                        dialog.dismiss();
                    }
                });
            }
        } else {
            // Forced updates get no cancel or skip button and cannot be cancelled with back.
            builder.setCancelable(false);
        }
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!mNotCanceled) {
                    actionCancel(context, new CallbackInfo(8), updateMessage);
                }
            }
        });
        AlertDialog dialog = builder.create();
        // This applies to forced and optional dialogs alike, so tapping outside never dismisses
        // the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // #2d59c7
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Buttons are looked up only after show(), since the dialog builds its button views when
        // shown; each lookup is null-checked before coloring.
        if (positiveButton != null) {
            positiveButton.setTextColor(Color.parseColor("#2D59C7"));
        }
        Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        if (neutralButton != null) {
            neutralButton.setTextColor(Color.parseColor("#33000000"));
        }
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(Color.parseColor("#33000000"));
        }
        return true;
    }

    @Override
    public boolean isAutoShow() {
        return false;
    }

    @Override
    public String getChannelId() {
        return APP_CHANNEL_ID;
    }
}
