package futures;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (a cancelled future's value); nothing in the app creates that role. */
public class CancelledValue {
}
