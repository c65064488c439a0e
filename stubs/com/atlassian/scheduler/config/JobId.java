/* Stand-in for the scheduler library, which no registry here serves: only what this project calls. See README.md. */
package com.atlassian.scheduler.config;

public final class JobId {

  private final String id;

  private JobId(final String id) {
    this.id = id;
  }

  public static JobId of(final String id) {
    return new JobId(id);
  }

  @Override
  public String toString() {
    return id;
  }
}
