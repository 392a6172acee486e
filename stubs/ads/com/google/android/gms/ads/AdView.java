package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's banner view, which is not rebuilt here. AboutUsFragment declares
 * one and calls nothing on it, so no member is needed.
 */
public class AdView {
}
