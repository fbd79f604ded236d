package g;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Library adapter: androidx AppCompatActivity under the minified name that MainActivity,
 * AboutActivity and the network screen extend, with the minified members they call.
 */
public class j_2 extends AppCompatActivity {
    /** setSupportActionBar. */
    public void B(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar. */
    public ActionBar t() {
        return getSupportActionBar();
    }
}
