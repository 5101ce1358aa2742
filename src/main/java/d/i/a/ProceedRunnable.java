/*
 * Wraps SplashActivity.proceed in a Runnable, so that step can be posted or scheduled.
 */
package d.i.a;

import com.drasavik.whatsappstatussaver.SplashActivity;

public class ProceedRunnable implements Runnable {

    public SplashActivity activity;

    public ProceedRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.proceed();
    }
}
