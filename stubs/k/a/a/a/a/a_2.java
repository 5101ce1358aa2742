// Stand-in for ijkplayer's AbstractMediaPlayer (tv.danmaku.ijk.media.player), under its shortened name.
package k.a.a.a.a;

public abstract class a_2 implements b_2 {
    public b_2.e_2 a;
    public b_2.b_3 b;
    public b_2.a_2 c;
    public b_2.f_2 d_4;
    public b_2.h_2 e;
    public b_2.c_2 f;
    public b_2.d_2 g;
    // timed-text listener
    public Object h;
}
