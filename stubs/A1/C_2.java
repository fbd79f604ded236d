package A1;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Library adapter: androidx AlertDialog.Builder under its minified name (the app also called it
 * app.delegate.DialogBuilder and builder.DialogBuilder), with the members the app calls. The
 * one-argument button setters are the minified (text, null) forms; create() and f() return the
 * real androidx AlertDialog.
 */
public class C_2 extends AlertDialog.Builder {
    public C_2(Context context) {
        super(context);
    }

    /** setTitle. */
    public C_2 k(int titleId) {
        setTitle(titleId);
        return this;
    }

    /** setMessage. */
    public C_2 g(int messageId) {
        setMessage(messageId);
        return this;
    }

    /** setPositiveButton without a listener. */
    public C_2 j(int textId) {
        return setPositiveButton(textId);
    }

    /** setNegativeButton without a listener. */
    public C_2 i(int textId) {
        return setNegativeButton(textId);
    }

    /** create. */
    public AlertDialog f() {
        return create();
    }

    public C_2 setPositiveButton(int textId) {
        setPositiveButton(textId, null);
        return this;
    }

    public C_2 setNegativeButton(int textId) {
        setNegativeButton(textId, null);
        return this;
    }
}
