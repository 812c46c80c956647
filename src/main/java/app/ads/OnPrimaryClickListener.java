/*
 * Routes each click on an attached view to the controller's primary action.
 */
package app.ads;

import android.view.View;

class OnPrimaryClickListener implements View.OnClickListener
{
    final ActionController controller;

    OnPrimaryClickListener(ActionController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(View v)
    {
        // The clicked view itself is not passed on.
        controller.onPrimaryClick();
    }
}
