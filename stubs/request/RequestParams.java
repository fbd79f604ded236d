package request;

/**
 * Stand-in for Google Mobile Ads' ad request internals as SettingsActivity names them, built from
 * AdExtras. The stand-in loads never fill, so the request carries nothing they read.
 */
public final class RequestParams {
    public RequestParams(AdExtras extras) {
    }
}
