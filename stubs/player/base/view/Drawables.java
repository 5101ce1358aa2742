// Stand-in for the video-view library's drawable ids, not served.
package player.base.view;

import com.hstudios.tapshooter.R;

public class Drawables {
    public static final int ic_refresh_black_24dp = R.drawable.ic_refresh_black_24dp;
}
