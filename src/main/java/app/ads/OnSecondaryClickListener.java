/*
 * Routes each click on an attached view to the controller's secondary action.
 */
package app.ads;

import android.view.View;

class OnSecondaryClickListener implements View.OnClickListener
{
    final ActionController controller;

    OnSecondaryClickListener(ActionController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(View v)
    {
        // The clicked view itself is not passed on.
        controller.onSecondaryClick();
    }
}
