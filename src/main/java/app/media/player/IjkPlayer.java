/*
 * Ijk player whose createPlayer opens the source, using a content descriptor where it can. It then
 * applies per-call options before the base class starts preparation. The playback rate is set
 * through a float property.
 */
package app.media.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayer extends AbstractIjkPlayer {

    public IjkPlayer(PlayerListener listener) {
        super(listener);
    }

    @Override
    public boolean setPlaybackRate(float rate) {
        // 10003: playback rate property
        if (prepared & player != null)
            ((IjkMediaPlayer) player)._setPropertyFloat(10003, rate);
        // Reports success even when not prepared and the rate was not applied.
        return true;
    }

    @Override
    public IMediaPlayer createPlayer(Context context, String path, Map<String, String> headers, Object... args) throws IOException {

        IjkMediaPlayer ijkPlayer = new IjkMediaPlayer();
        // Only paths beginning with content or android.resource go through a Uri and the content
        // resolver; any other path, such as http or a file path, is passed as a string with
        // headers.
        if (path.startsWith("content") || path.startsWith("android.resource")) {
            Uri uri = Uri.parse(path);
            final String scheme = uri.getScheme();
            if ("file".equals(scheme)) {
                ijkPlayer._setDataSource(uri.getPath(), null, null);
            } else {
                if ("content".equals(scheme) && "settings".equals(uri.getAuthority())) {
                    uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.getDefaultType(uri));
                    if (uri == null) {
                        throw new FileNotFoundException("Failed to resolve default ringtone");
                    }
                }
                AssetFileDescriptor fd = null;
                clientSide:
                {
                    try {
                        fd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
                        if (fd == null) {
                            // nothing could be opened; leave the data source unset
                            break clientSide;
                        } else if (fd.getDeclaredLength() < 0) {
                            // A negative declared length means the extent is unknown, so the whole
                            // descriptor is used; otherwise only the offset and length window is
                            // played.
                            ijkPlayer.setDataSource(fd.getFileDescriptor());
                        } else {
                            ijkPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
                                    fd.getDeclaredLength());
                        }
                        // Success skips the server-side fallback below; only a SecurityException
                        // or IOException reaches it.
                        break clientSide;
                    } catch (SecurityException ignored) {
                    } catch (IOException ignored) {
                    } finally {
                        // Runs on every path, after the engine has been handed the descriptor.
                        if (fd != null)
                            fd.close();
                    }
                    // opening on the client side failed; let the player open the URI itself
                    Log.d("tv.danmaku.ijk.media.player.IjkMediaPlayer", "Couldn't open file on client side, trying server side");
                    ijkPlayer.setDataSource(uri.toString(), headers);
                }
            }
        } else {
            ijkPlayer.setDataSource(path, headers);
        }
        // Options apply only when args[0] is a List of OptionEntry; a non-null string value wins,
        // otherwise longValue is set.
        if (args != null && args.length > 0 && args[0] instanceof List) {
            List<OptionEntry> options = (List<OptionEntry>) args[0];
            for (OptionEntry option : options) {
                if (option.value != null) {
                    ijkPlayer._setOption(option.category, option.name, option.value);
                } else {
                    ijkPlayer._setOption(option.category, option.name, option.longValue);
                }
            }
        }
        return ijkPlayer;
    }

    public static class OptionEntry {
        public int category;
        public String name;
        public String value;
        public long longValue;
    }
}
