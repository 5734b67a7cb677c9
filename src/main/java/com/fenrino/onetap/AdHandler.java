/*
 * Platform callback that the game uses to show or hide ads.
 */
package com.fenrino.onetap;

public interface AdHandler {
    public void showAds(boolean show);
}
