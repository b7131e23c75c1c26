package com.adventnet.utils.agent;

/** Stand-in for AdventNet's utils: OID arithmetic on int arrays. */
public class utils {

    /** The sub-identifiers of full past the length of base (empty if full is not longer). */
    public static int[] diffOfIntArrays(int[] full, int[] base) {
        if (full == null || base == null || full.length <= base.length)
            return new int[0];
        int[] diff = new int[full.length - base.length];
        System.arraycopy(full, base.length, diff, 0, diff.length);
        return diff;
    }

    /** ".1.2.3" (empty for an empty or null array). */
    public static String arrayToString(int[] array) {
        StringBuilder b = new StringBuilder();
        if (array != null)
            for (int v : array)
                b.append('.').append(v & 0xFFFFFFFFL);
        return b.toString();
    }

    /** Lexicographic order of OIDs, sub-identifiers taken as unsigned. */
    public static int compare(int[] a, int[] b) {
        int[] x = a == null ? new int[0] : a;
        int[] y = b == null ? new int[0] : b;
        for (int i = 0; i < x.length && i < y.length; i++)
            if (x[i] != y[i])
                return Long.compare(x[i] & 0xFFFFFFFFL, y[i] & 0xFFFFFFFFL);
        return Integer.compare(x.length, y.length);
    }

    public static boolean startsWith(int[] oid, int[] prefix) {
        if (oid.length < prefix.length)
            return false;
        for (int i = 0; i < prefix.length; i++)
            if (oid[i] != prefix[i])
                return false;
        return true;
    }
}
