package n2;

/**
 * Stand-in for the ad service's init status.
 */
public class b_2 {
    public final boolean ready;

    public b_2(boolean ready) {
        this.ready = ready;
    }
}
