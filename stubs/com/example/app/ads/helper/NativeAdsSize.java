// Stand-in for the private ad library's com.example.app.ads.helper.NativeAdsSize (no ads are loaded here).
package com.example.app.ads.helper;

public enum NativeAdsSize {
    Medium, Big
}
