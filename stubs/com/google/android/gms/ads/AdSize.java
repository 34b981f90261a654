package com.google.android.gms.ads;

/**
 * Stand-in for Google Play services' banner sizes, which can't be had here.
 */
public final class AdSize {

    /**
     * No width or height here.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
