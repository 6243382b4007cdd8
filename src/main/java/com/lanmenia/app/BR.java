/*
 * Integer ids of the data-binding variables that layouts here declare.
 */
package com.lanmenia.app;

public class BR {
  public static final int _all = 0;

  public static final int holder = 1;

  public static final int viewModel = 2;
}
