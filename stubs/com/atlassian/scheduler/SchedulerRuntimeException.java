/* Stand-in for the scheduler library, which no registry here serves: only what this project calls. See README.md. */
package com.atlassian.scheduler;

public class SchedulerRuntimeException extends RuntimeException {

  public SchedulerRuntimeException(final String message) {
    super(message);
  }

  public SchedulerRuntimeException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
