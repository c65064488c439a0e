/* Stand-in for the scheduler library, which no registry here serves: only what this project calls. See README.md. */
package com.atlassian.scheduler.config;

import java.util.TimeZone;

public final class CronScheduleInfo {

  private final String cronExpression;
  private final TimeZone timeZone;

  CronScheduleInfo(final String cronExpression, final TimeZone timeZone) {
    this.cronExpression = cronExpression;
    this.timeZone = timeZone;
  }

  public String getCronExpression() {
    return cronExpression;
  }

  public TimeZone getTimeZone() {
    return timeZone;
  }
}
