/* Stand-in for the scheduler library, which no registry here serves: only what this project calls. See README.md. */
package com.atlassian.scheduler.config;

import java.util.Date;

public final class IntervalScheduleInfo {

  private final long intervalInMillis;
  private final Date firstRunTime;

  IntervalScheduleInfo(final long intervalInMillis, final Date firstRunTime) {
    this.intervalInMillis = intervalInMillis;
    this.firstRunTime = firstRunTime;
  }

  public long getIntervalInMillis() {
    return intervalInMillis;
  }

  public Date getFirstRunTime() {
    return firstRunTime;
  }
}
