/*
 * A single-method callback that takes one value and returns nothing, usable as a lambda.
 */
package com.lanmenia.app.utils.functional_interface;

public interface Consumer<T> {
    void accept(T t);
}
