package io.atlassian.ess.api.objects;

/**
 * Represent the different of types of supported scheduling expressions.
 * <ul>
 * <li>{@link ScheduleType#CRON}</li>
 * <li>{@link ScheduleType#INTERVAL}</li>
 * <li>{@link ScheduleType#ONCE}</li>
 * </ul>
 *
 */
public enum ScheduleType {
  /**
   * ScheduleInfo.getType picks CRON or INTERVAL from whichever field is set, otherwise ONCE.
   */
  INTERVAL, CRON, ONCE;
}
