// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player), under its shortened name.
package k.a.a.a.a;

public interface b_2 {

    interface a_2 {
        void onBufferingUpdate(b_2 mp, int percent);
    }

    interface b_3 {
        void onCompletion(b_2 mp);
    }

    interface c_2 {
        boolean onError(b_2 mp, int what, int extra);
    }

    interface d_2 {
        boolean onInfo(b_2 mp, int what, int extra);
    }

    interface e_2 {
        void onPrepared(b_2 mp);
    }

    interface f_2 {
        void onSeekComplete(b_2 mp);
    }

    interface h_2 {
        void onVideoSizeChanged(b_2 mp, int width, int height);
    }
}
