package z0;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Library adapter: SwipeRefreshLayout.OnRefreshListener under its minified name, whose
 * onRefresh is called a().
 */
public interface j_2 extends SwipeRefreshLayout.OnRefreshListener {
    void a();

    @Override
    default void onRefresh() {
        a();
    }
}
