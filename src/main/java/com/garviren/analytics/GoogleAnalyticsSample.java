package com.garviren.analytics;

import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen. No analytics service is rebuilt here: it is the support-library
 * FragmentActivity that the fragments and folder adapters need.
 */
public class GoogleAnalyticsSample extends FragmentActivity {
}
