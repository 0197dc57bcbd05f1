// Stand-in for the meeting engine's region (vendor) switch (part of the host program that can't be
// had here): remembers the region switched to (0 = global, 1 = the other region).
package com.belrozo.videobox.ptapp;

public class ZoomProductHelper {

    int vendor;

    public void vendorSwitchTo(int vendor) {
        this.vendor = vendor;
    }
}
