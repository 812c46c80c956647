/*
 * Volatile makes a flag set on one thread visible to waiters on other threads.
 */
package app.ads;

// set by the ad session once it is ready or has failed; read by waiters on other threads
public class AdSessionFlags
{
    public static volatile boolean adReady = false;
    public static volatile boolean adFailed = false;
}
