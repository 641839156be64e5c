/*
 * Produces a random number from 0 to 65535, as an int or as its decimal string.
 */
package net.ot24.et.sqtlib.b;

import java.util.Random;

public final class RandomUtil {
    public static int randomInt() {
        return new Random().nextInt(65536);
    }

    public static String randomString() {
        return Integer.valueOf(randomInt()).toString();
    }
}
