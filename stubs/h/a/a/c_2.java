// Stand-in for an unidentified library's listener interface that NavigationActivity implements.
package h.a.a;

public interface c_2 {
    boolean b(int position);
}
