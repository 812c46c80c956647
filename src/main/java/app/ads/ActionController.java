/*
 * OnPrimaryClickListener and OnSecondaryClickListener each route view clicks to one of these.
 */
package app.ads;

// the primary and secondary actions of an ad view; the ad view's owner hands it in
public interface ActionController
{
    void onPrimaryClick();

    void onSecondaryClick();
}
