package permissions;

/**
 * The outcome of a permission request of a page: all granted, denied (the page may ask again),
 * or denied for good (only the app's settings can grant it).
 */
public interface PermissionCallback {
    void onPermissionsGranted();

    void onPermissionsDenied();

    void onPermissionsPermanentlyDenied();
}
