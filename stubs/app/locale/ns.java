package app.locale;

/**
 * Stand-in for the ad service's switches: a and b, whether it initialises on its first or second
 * background executor.
 */
public class ns {
    public static final ns a = new ns(false);
    public static final ns b = new ns(false);

    private final Object value;

    ns(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
