package dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** Declaration only: named by a library copy merged into app.deviceinfo.ViewClickHandler (an alert dialog's button handler); nothing in the app creates that role. */
public final class AlertButtonHolder {
    public View button1;
    public View button2;
    public View button3;
    public Message button1Message;
    public Message button2Message;
    public Message button3Message;
    public Handler handler;
    public Object dialogInterface;
}
