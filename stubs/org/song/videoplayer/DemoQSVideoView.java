// Stand-in for the video-view library's org.song.videoplayer.DemoQSVideoView (not served): the player view with its controls.
package org.song.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hstudios.tapshooter.R;

import player.base.view.PlayEventListener;
import player.base.view.QuickPlayerView;

public class DemoQSVideoView extends QuickPlayerView implements View.OnClickListener {
    public final QuickPlayerView playerView = this;
    public LinearLayout topBar, bottomBar;
    public ImageView aspectRatioButton, repeatButton, orientationButton, playButton, nextButton;
    public TextView speedText, lockButton;
    public float speed = 1.0F;
    public int aspectRatio;
    public boolean locked, repeatOn;

    public DemoQSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Builds the controls once: white words on black, spread across two bars.
    public void init() {
        if (topBar != null) return;
        setBackgroundColor(Color.BLACK);
        setOnClickListener(this);
        topBar = bar(Gravity.TOP);
        aspectRatioButton = image(topBar, R.id.help_aspect_ratio, R.drawable.ic_fit);
        speedText = text(topBar, R.id.help_speed, "Speed \nx1.0");
        text(topBar, R.id.help_popup, "Popup");
        repeatButton = image(topBar, R.id.help_repeat, android.R.drawable.ic_menu_rotate);
        orientationButton = image(topBar, R.id.help_orientation, R.drawable.ic_orientation_au);
        text(topBar, R.id.help_lock, "Lock");
        text(topBar, R.id.help_float_close, "Close");
        bottomBar = bar(Gravity.BOTTOM);
        image(bottomBar, R.id.help_float_previous, android.R.drawable.ic_media_rew);
        image(bottomBar, R.id.help_previous, android.R.drawable.ic_media_previous);
        playButton = image(bottomBar, View.NO_ID, R.drawable.jc_click_pause_selector);
        nextButton = image(bottomBar, R.id.help_next, android.R.drawable.ic_media_next);
        image(bottomBar, R.id.help_float_next, android.R.drawable.ic_media_ff);
        lockButton = text(this, R.id.help_unlock, "Unlock");
        lockButton.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        lockButton.setVisibility(GONE);
    }

    private LinearLayout bar(int gravity) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    private ImageView image(ViewGroup parent, int id, int drawable) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(drawable);
        return control(parent, id, button);
    }

    private TextView text(ViewGroup parent, int id, String word) {
        TextView button = new TextView(getContext());
        button.setText(word);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        return control(parent, id, button);
    }

    private <V extends View> V control(ViewGroup parent, int id, V button) {
        button.setId(id);
        button.setOnClickListener(this);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        parent.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    // A tap on the video shows both bars unless locked; the play button plays or pauses; every
    // other control is reported as onAction(1005, id).
    @Override
    public void onClick(View v) {
        if (v == this) {
            if (!locked) {
                topBar.setVisibility(VISIBLE);
                bottomBar.setVisibility(VISIBLE);
            }
            return;
        }
        if (v == playButton) {
            if (player == null) return;
            if (player.isPlaying()) {
                player.pause();
                setState(STATE_PAUSE);
            } else {
                player.start();
                setState(STATE_PLAYING);
            }
            return;
        }
        for (PlayEventListener listener : listenerGroup.listeners.toArray(new PlayEventListener[0]))
            listener.onAction(1005, v.getId());
    }

    public void hidePanel() {
        topBar.setVisibility(GONE);
        bottomBar.setVisibility(GONE);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        if (locked) hidePanel();
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
