package task;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (a task continuation); nothing in the app creates that role. */
public interface TaskListener {
    Object then(AppSetIdTask task);
}
