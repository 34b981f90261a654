/*
 * Carries no data, unlike Play services'.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Play services' ad request, which can't be had here: it carries nothing.
 */
public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
