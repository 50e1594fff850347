// Stand-in for Google Play services' Api token (a device service): names an API for GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

public final class Api {
}
