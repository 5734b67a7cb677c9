package com.fenrino.onetap.desktop;

import com.fenrino.onetap.AdHandler;

/**
 * Stand-in for the platform's ad service, which is not part of this game: it shows no ads and only
 * prints "ads shown" or "ads hidden" when the requested state changes.
 */
public class DesktopAdHandler implements AdHandler {
    private boolean shown;

    @Override
    public void showAds(boolean show) {
        if (show != shown) {
            shown = show;
            System.out.println(show ? "ads shown" : "ads hidden");
        }
    }
}
