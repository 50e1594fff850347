// Stand-in for Google Play services' ConnectionResult (a device service): the stand-in client never fails, so it carries nothing.
package com.google.android.gms.common;

public class ConnectionResult {
}
