/*
 * Dialog button handler that cancels its dialog on any click, ignoring which button fired.
 */
package app.videolist.actions;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
