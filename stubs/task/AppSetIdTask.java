package task;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (an app set id task); nothing in the app creates that role. */
public class AppSetIdTask {
    public boolean canceled;
    private Exception exception;

    public boolean isSuccessful() {
        return !canceled && exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setResult(Object result) {
    }
}
