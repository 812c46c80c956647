/*
 * Under Robolectric, puts each listener on a real View and performs a click, then checks that the
 * primary listener calls only onPrimaryClick and the secondary listener only onSecondaryClick.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickListenerTest
{
    /**
     * Each controller call appends its name and a space, so the order of calls reads back from the
     * string, for example "primary secondary ".
     */
    String clicked = "";

    ActionController controller = new ActionController()
    {
        public void onPrimaryClick()
        {
            clicked += "primary ";
        }

        public void onSecondaryClick()
        {
            clicked += "secondary ";
        }
    };

    void click(View.OnClickListener listener)
    {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(listener);
        view.performClick();
    }

    @Test
    public void eachListenerRoutesToItsOwnAction()
    {
        click(new OnPrimaryClickListener(controller));
        assertEquals("primary ", clicked);
        click(new OnSecondaryClickListener(controller));
        assertEquals("primary secondary ", clicked);
    }
}
