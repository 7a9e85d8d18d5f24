package app.locale;

/**
 * Small replacement for a library class: a pair, r and s.
 */
public class vr0 {
    public final Object r;
    public final Object s;

    public vr0(Object r, Object s) {
        this.r = r;
        this.s = s;
    }
}
