package enums;

/**
 * The values of an enum of n constants as R8 keeps them unboxed: 1 to n.
 */
public final class EnumValues {

    public static int[] ordinals(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
