package futures;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (a settable future); nothing in the app creates that role. */
public class CompletableResult {
    public Object value;

    public void complete(Object result) {
        value = result;
    }

    public void fail(Throwable error) {
    }
}
