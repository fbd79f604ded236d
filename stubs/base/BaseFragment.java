package base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Library adapter: androidx Fragment, which the app's pages extend under this made-up name and
 * under the minified name d0.q_2. It maps the members the pages call under either naming.
 *
 * Hooks: a page overrides the real callback (onAttach, onResume, onRequestPermissionsResult,
 * onContextItemSelected) or its minified name (v, E, D, w); the default of each minified hook is
 * the real super call, so an override calls super.v(..) / super.E() as it would the real one.
 * The view is made by onCreateView(inflater, container) or y(inflater, container), the minified
 * forms of onCreateView without the unused Bundle.
 */
public class BaseFragment extends Fragment {
    @Override
    public void onAttach(Context context) {
        v(context);
    }

    /** onAttach. */
    public void v(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    /** onCreateView without the Bundle. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return y(inflater, container);
    }

    /** onCreateView without the Bundle, minified name. */
    public View y(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onResume() {
        E();
    }

    /** onResume. */
    public void E() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        D(requestCode, permissions, grantResults);
    }

    /** onRequestPermissionsResult. */
    public void D(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return w(item);
    }

    /** onContextItemSelected. */
    public boolean w(MenuItem item) {
        return super.onContextItemSelected(item);
    }

    /** getActivity. */
    public FragmentActivity h() {
        return getActivity();
    }

    /** getContext. */
    public Context j() {
        return getContext();
    }

    /** getResources. */
    public Resources m() {
        return getResources();
    }

    /** getString. */
    public String n(int resId) {
        return getString(resId);
    }

    public String getResString(int resId) {
        return getString(resId);
    }

    /** requestPermissions with request code 200, the code the pages' results check. */
    public void K(String[] permissions) {
        requestPermissions(permissions, 200);
    }

    /** The same request as K. */
    public void askPermissions(String[] permissions) {
        requestPermissions(permissions, 200);
    }

    /** shouldShowRequestPermissionRationale. */
    public boolean R(String permission) {
        return shouldShowRequestPermissionRationale(permission);
    }

    /** requireActivity. */
    public FragmentActivity L() {
        return requireActivity();
    }

    /** startActivity. */
    public void S(Intent intent) {
        startActivity(intent);
    }

    /** setHasOptionsMenu. */
    public void Q(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }
}
