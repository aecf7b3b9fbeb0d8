// Stand-in for com.google.firebase.analytics.FirebaseAnalytics: the type only (the app declares a
// field of it and never uses it).
package com.google.firebase.analytics;

public final class FirebaseAnalytics {
}
