/* Stand-in for the scheduler library, which no registry here serves: only what this project calls. See README.md. */
package com.atlassian.scheduler.config;

public final class JobRunnerKey {

  private final String key;

  private JobRunnerKey(final String key) {
    this.key = key;
  }

  public static JobRunnerKey of(final String key) {
    return new JobRunnerKey(key);
  }

  @Override
  public String toString() {
    return key;
  }
}
