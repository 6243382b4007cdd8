/*
 * A single-method mapping from one value to a result, usable as a lambda.
 */
package com.lanmenia.app.utils.functional_interface;

public interface Function<T, R> {
    R apply(T t);
}
