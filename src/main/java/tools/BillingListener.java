package tools;

/**
 * Told by BillingHelper whether premium is owned.
 */
public interface BillingListener {
    void setPremiumMode(boolean mode);
}
