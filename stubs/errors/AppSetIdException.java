package errors;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (an app set id failure); nothing in the app creates that role. */
public class AppSetIdException extends Exception {
    public final Status status = new Status();

    /** The failure's status. */
    public static final class Status {
        public int statusCode;
    }
}
