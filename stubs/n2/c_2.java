package n2;

/**
 * Stand-in for the ad service's init listener: told the status when initialising has finished.
 */
public interface c_2 {
    void a(b_2 initializationStatus);
}
