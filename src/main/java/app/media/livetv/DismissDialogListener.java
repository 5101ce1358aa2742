package app.media.livetv;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.drasavik.whatsappstatussaver.videoplayer.LiveTV.LiveTvActivity;

/**
 * Dialog button handler that dismisses the AlertDialog it was built with, whatever button or
 * DialogInterface it receives.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final LiveTvActivity activity;
    public final AlertDialog dialog;

    public DismissDialogListener(LiveTvActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }
}
