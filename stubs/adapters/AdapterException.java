package adapters;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (an ad network adapter's start-up); nothing in the app creates that role. */
public class AdapterException extends RuntimeException {
    public AdapterException(Throwable cause) {
        super(cause);
    }
}
