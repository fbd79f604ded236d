package viewcompat;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (ContentInfoCompat); nothing in the app creates that role. */
public final class ContentInfoCompat {
    public final ContentInfoCompatImpl compat;

    public ContentInfoCompat(ContentInfoCompatImpl compat) {
        this.compat = compat;
    }
}
