// Stand-in for the video-view library's floating-window parameters, not served.
package player.base.view.floating;

public class FloatParams {
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public int radius;
    public float alpha;
    public boolean draggable;
    public boolean centered;
    public boolean windowMode;
}
