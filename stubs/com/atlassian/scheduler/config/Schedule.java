/* Stand-in for the scheduler library, which no registry here serves: only what this project calls. See README.md. */
package com.atlassian.scheduler.config;

import java.util.Date;
import java.util.TimeZone;

/**
 * Either an interval or a cron expression; a single run is an interval of zero.
 */
public final class Schedule {

  public enum Type {
    INTERVAL, CRON_EXPRESSION
  }

  private final Type type;
  private final IntervalScheduleInfo intervalScheduleInfo;
  private final CronScheduleInfo cronScheduleInfo;

  private Schedule(final Type type, final IntervalScheduleInfo intervalScheduleInfo,
      final CronScheduleInfo cronScheduleInfo) {
    this.type = type;
    this.intervalScheduleInfo = intervalScheduleInfo;
    this.cronScheduleInfo = cronScheduleInfo;
  }

  public static Schedule forInterval(final long intervalInMillis, final Date firstRunTime) {
    return new Schedule(Type.INTERVAL, new IntervalScheduleInfo(intervalInMillis, firstRunTime), null);
  }

  public static Schedule forCronExpression(final String cronExpression, final TimeZone timeZone) {
    return new Schedule(Type.CRON_EXPRESSION, null, new CronScheduleInfo(cronExpression, timeZone));
  }

  public static Schedule runOnce(final Date runTime) {
    return forInterval(0, runTime);
  }

  public Type getType() {
    return type;
  }

  public IntervalScheduleInfo getIntervalScheduleInfo() {
    return intervalScheduleInfo;
  }

  public CronScheduleInfo getCronScheduleInfo() {
    return cronScheduleInfo;
  }
}
