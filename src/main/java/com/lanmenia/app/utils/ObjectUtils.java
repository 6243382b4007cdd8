/*
 * Null-tolerant equality and hashing helpers, plus unboxing that maps null to false or 0.
 */
package com.lanmenia.app.utils;

public class ObjectUtils {

    public static boolean equals(Object object1, Object object2) {
        if (object1 == object2) {
            return true;
        }
        if ((object1 == null) || (object2 == null)) {
            return false;
        }
        return object1.equals(object2);
    }

    /**
     * Follows the same scheme as java.util.Arrays.hashCode: start at 1, multiply by 31 and add
     * each hash, with null counting as 0. For (null, "a") this gives 31, then 31*31+97 = 1058. A
     * null array yields 1.
     */
    public static int hashCodeMulti(Object ... objects) {
        int hash = 1;
        if (objects != null) {
            for (Object object : objects) {
                hash = (hash * 31) + (object == null ? 0 : object.hashCode());
            }
        }
        return hash;
    }

    public static int hashCode(Object object) {
        return (object == null ? 0 : object.hashCode());
    }

    public static boolean getValue(Boolean value) {
        return value == null ? false : value;
    }

    public static long getValue(Long value) {
        return value == null ? 0 : value;
    }

}
