/*
 * Holds a one-element int array, set once when the class loads.
 */
package app.res;

public final class ResourceIds {
  public static final int[] ids;
  static {
    ids = new int[] {
        2130968978,
    };
  }
}
