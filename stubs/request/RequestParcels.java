package request;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' ad request parcel as SettingsActivity names it (f1.X0 under
 * another name), made by {@link #create} and sent through the loader's service.
 */
public final class RequestParcels {
    private RequestParcels() {
    }

    public static RequestParcels create(Context context, RequestParams request) {
        return new RequestParcels();
    }
}
