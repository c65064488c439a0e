/* Stand-in for the maker's concurrency utilities, which no registry here serves: only what this project calls. See README.md. */
package com.atlassian.util.concurrent;

public final class Assertions {

  private Assertions() {
  }

  /**
   * Gives the value back, or throws a NullPointerException naming it when it is null.
   */
  public static <T> T notNull(final String name, final T value) {
    if (value == null) {
      throw new NullPointerException(name + " must not be null");
    }
    return value;
  }
}
