/*
 * Shows the given layout while the watched view has focus and hides it when focus leaves; 0 is
 * View.VISIBLE and 8 is View.GONE, which also frees its space.
 */
package sim.contacts.ui;

import android.view.View;
import android.widget.LinearLayout;

public final class LayoutFocusListener implements View.OnFocusChangeListener {
   public final LinearLayout layout;

   public LayoutFocusListener(LinearLayout layout) {
      this.layout = layout;
   }

   public final void onFocusChange(View view, boolean hasFocus) {
      int v;
      if (hasFocus) {
         v = 0;
      } else {
         v = 8;
      }

      layout.setVisibility(v);
   }
}
