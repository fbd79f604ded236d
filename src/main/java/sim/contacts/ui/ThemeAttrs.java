/*
 * Holds three public constant int arrays of four, sixteen and seven entries, each listed in
 * ascending order; the class is abstract, so it is not instantiated directly.
 */
package sim.contacts.ui;

public abstract class ThemeAttrs {
   public static final int[] colorAttrs = new int[]{
          2130969236,
          2130969237,
         2130969238,
         2130969239
   };
   public static final int[] sizeAttrs = new int[]{
         2130969058,
         2130969059,
         2130969060,
         2130969064,
         2130969065,
         2130969066,
         2130969067,
         2130969068,
         2130969069,
         2130969070,
         2130969071,
         2130969072,
         2130969073,
         2130969074,
         2130969075,
         2130969076
   };
   public static final int[] styleAttrs = new int[]{
          2130968834,
         2130969616,
         2130969878,
         2130969879,
         2130969880,
         2130969881,
         2130969882
   };
}
