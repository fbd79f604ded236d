package handler;

import android.os.Handler;
import android.os.Looper;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (an async main-thread handler); nothing in the app creates that role. */
public final class HandlerFactory {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
