package p2;

/**
 * Stand-in for the ad service's callback that the service calls once it has initialised.
 */
public class t2_2 {
    private final u2_2 manager;

    public t2_2(u2_2 manager) {
        this.manager = manager;
    }

    public void a() {
        manager.finish();
    }
}
