package com.garviren.tba_easyphotoandvideolocker;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
