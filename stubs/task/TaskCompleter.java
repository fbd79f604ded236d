package task;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (a task's completion source); nothing in the app creates that role. */
public final class TaskCompleter {
    public final AppSetIdTask task = new AppSetIdTask();
}
