/*
 * Dialog button handler that cancels its dialog, whichever button was pressed.
 */
package app.videolist.actions;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener{

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
