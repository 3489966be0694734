// Stand-in for Crashlytics (crash reporting is not rebuilt).
package com.crashlytics.android;

public class Crashlytics {
}
