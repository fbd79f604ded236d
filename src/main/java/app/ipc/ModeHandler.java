/*
 * A Handler bound to the given looper that stores an integer mode in whichBinder and uses it only
 * when dispatching messages. Mode 3 sends each message through the public superDispatch hook, and
 * every other mode goes straight to the base Handler dispatch.
 */
package app.ipc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ModeHandler extends Handler {
    public final int whichBinder;

    public ModeHandler(Looper looper, int mode) {
        super(looper);
        this.whichBinder = mode;
        switch (mode) {
            case 3:
                Looper.getMainLooper();
                break;
            default:
                Looper.getMainLooper();
                break;
        }
    }

    public ModeHandler(Looper looper, int mode, boolean unusedFlag) {
        super(looper);
        this.whichBinder = mode;
    }

    public ModeHandler(Looper looper, Handler.Callback callback, int mode) {
        super(looper, callback);
        this.whichBinder = mode;
    }

    /**
     * Calls the base Handler dispatch directly and skips this class's dispatchMessage override, so
     * calling it from that override cannot recurse.
     */
    public void superDispatch(Message message) {
        super.dispatchMessage(message);
    }

    @Override
    public void dispatchMessage(Message message) {
        // Mode 3 routes through superDispatch so subclasses can intercept messages.
        switch (whichBinder) {
            case 3:
                superDispatch(message);
                return;
            default:
                super.dispatchMessage(message);
                return;
        }
    }
}
