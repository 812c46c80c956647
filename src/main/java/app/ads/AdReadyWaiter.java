package app.ads;

import com.m3.sdk.ads.canvas.view.AdView;

// a job that, when run, waits until the ad session reports ready or failed
// and then hands control back to the ad view
public class AdReadyWaiter implements Runnable
{
    final AdView adView;

    public AdReadyWaiter(final AdView adView)
    {
        this.adView = adView;
    }

    /**
     * Blocks its thread, with no timeout, until a flag is set.
     */
    @Override
    public void run()
    {
        // poll once per second until either session flag is set
        while (AdSessionFlags.adReady == false && AdSessionFlags.adFailed == false)
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
                // Interrupts are only reported and polling resumes, so they never cancel the wait.
                ErrorReporter.report(e);
            }

        adView.b();
    }
}
