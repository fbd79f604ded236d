package shared;

import android.os.Parcel;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (a telemetry request); nothing in the app creates that role. */
public interface ParcelableRequest {
    void writeToParcel(Parcel parcel, int flags);
}
