/*
 * Holds one integer resource identifier constant for this package.
 */
package androidx.lifecycle.a0;

public final class a {
    public static final int a = 2131231246;
}
