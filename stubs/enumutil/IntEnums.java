// Stand-in for the SDK's int-enum helper: the codes of an enum of n values are 1 to n.
package enumutil;

public final class IntEnums {

    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
