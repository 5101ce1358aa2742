package com.drasavik.whatsappstatussaver;

import android.os.Process;

/**
 * Ends the app.
 */
public class AppExit {

    /** Ends this app's process. */
    public static void onExit() {
        Process.killProcess(Process.myPid());
    }
}
