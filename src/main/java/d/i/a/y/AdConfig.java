package d.i.a.y;

/** Whether the screens build and load their ads. */
public class AdConfig {
    public static boolean adsEnabled = true;
}
