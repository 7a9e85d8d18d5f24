package app.locale;

/**
 * Stand-in for the ad service's adapter creator, which the service is handed.
 */
public class g10 {
}
