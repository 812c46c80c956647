/*
 * Runs AdReadyWaiter on its own thread against an AdView and checks that it keeps waiting until
 * AdSessionFlags.adReady or adFailed turns true, and then hands control back through the view. An
 * interrupt during the wait must be reported through ErrorReporter, which the test sees by
 * capturing standard output, and the wait must go on. The flags are static, so clearFlags resets
 * them after each test to keep the tests independent.
 */
package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.m3.sdk.ads.canvas.view.AdView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

public class AdReadyWaiterTest
{
    AdView adView = new AdView();
    Thread waiter = new Thread(new AdReadyWaiter(adView));

    @After
    public void clearFlags()
    {
        AdSessionFlags.adReady = false;
        AdSessionFlags.adFailed = false;
    }

    void assertStillWaiting() throws InterruptedException
    {
        // The 1.2 second pause gives the waiter time to stop early if it would; it must still be
        // alive and must not have handed back.
        Thread.sleep(1200);
        assertTrue(waiter.isAlive());
        assertFalse(adView.handedBack);
    }

    void assertHandsBackOnce(Runnable setFlag) throws InterruptedException
    {
        setFlag.run();
        // The join is capped at 3 seconds, so a waiter that never sees the flag fails the
        // assertion instead of hanging the test.
        waiter.join(3000);
        assertTrue(adView.handedBack);
    }

    @Test
    public void handsBackOnceTheSessionIsReady() throws InterruptedException
    {
        waiter.start();
        assertStillWaiting();
        assertHandsBackOnce(() -> AdSessionFlags.adReady = true);
    }

    @Test
    public void handsBackOnceTheSessionHasFailed() throws InterruptedException
    {
        waiter.start();
        assertStillWaiting();
        assertHandsBackOnce(() -> AdSessionFlags.adFailed = true);
    }

    @Test
    public void anInterruptIsReportedAndTheWaitGoesOn() throws InterruptedException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try
        {
            waiter.start();
            Thread.sleep(200);
            waiter.interrupt();
            assertStillWaiting();
        }
        finally
        {
            // System.out is restored before the assertions, so a failure message prints to the
            // real console.
            System.setOut(console);
        }
        assertTrue(out.toString().contains("ErrorReporter: java.lang.InterruptedException"));
        assertHandsBackOnce(() -> AdSessionFlags.adReady = true);
    }
}
