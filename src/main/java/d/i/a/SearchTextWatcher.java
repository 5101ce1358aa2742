package d.i.a;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.drasavik.whatsappstatussaver.NavigationActivity;

/**
 * Shows the search bar's cancel button while the bar holds text and hides it when empty.
 */
public class SearchTextWatcher implements TextWatcher {

    public NavigationActivity activity;

    public SearchTextWatcher(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.searchCancelButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
