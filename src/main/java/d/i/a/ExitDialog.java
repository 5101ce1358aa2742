package d.i.a;

import android.app.Dialog;
import android.view.View;

import com.drasavik.whatsappstatussaver.AppExit;
import com.drasavik.whatsappstatussaver.NavigationActivity;
import com.google.android.ads.nativetemplates.TemplateView;
import com.hstudios.tapshooter.R;

/**
 * Asks whether to leave the app. Exit finishes the activity and ends the app; Cancel only
 * closes the dialog. nativeTemplate stays hidden until the activity gives it an ad.
 */
public class ExitDialog extends Dialog {

    public TemplateView nativeTemplate;

    public ExitDialog(final NavigationActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_exit);
        nativeTemplate = findViewById(R.id.nativeTemplate);
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                AppExit.onExit();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
