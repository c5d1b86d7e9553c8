package textfield;

/** Maps the ordinal of an input state to its case number in switches. */
public abstract class FocusStateSwitchMap {
   /**
    * Ordinal 0 maps to case 1; ordinals never assigned read 0 and take the default branch.
    */
   public static final int[] byState;

   static {
      int[] cases = new int[ElementViewHolder.values().length];
      try {
         cases[0] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         cases[1] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         cases[2] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      byState = cases;
   }
}
