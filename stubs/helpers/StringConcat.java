package helpers;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (background work's states); nothing in the app creates that role. */
public final class StringConcat {
    public static boolean isFinished(int state) {
        return false;
    }
}
