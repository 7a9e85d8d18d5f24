package p2;

import app.locale.fr;

/**
 * Stand-in for the ad service's flag store: d the instance, c the reader of a flag's value.
 */
public class r_2 {
    public static final r_2 d = new r_2();
    public final Reader c = new Reader();

    public static class Reader {
        public Object a(fr flag) {
            return flag.value;
        }
    }
}
