// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.AbstractMediaPlayer (not served).
package tv.danmaku.ijk.media.player;

/**
 * Listeners are public fields set directly; ijkplayer's class sets them through setter methods.
 */
public abstract class AbstractMediaPlayer implements IMediaPlayer {
    public OnPreparedListener mOnPreparedListener;
    public OnCompletionListener mOnCompletionListener;
    public OnBufferingUpdateListener mOnBufferingUpdateListener;
    public OnSeekCompleteListener mOnSeekCompleteListener;
    public OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    public OnErrorListener mOnErrorListener;
    public OnInfoListener mOnInfoListener;
    public Object mOnTimedTextListener;
}
