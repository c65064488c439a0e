/*
 * Immutable identifier of a job made of a client, a context and a schedule id. It is compared on
 * all three values, so it can serve as a map or set key, and ScheduledJob builds one from its own
 * client, context and job id.
 */
package io.atlassian.ess.api.objects;

import java.io.Serializable;

public class JobKey implements Serializable {

  private final String client;
  private final String context;
  private final String scheduleId;

  public JobKey(final String client, final String context, final String scheduleId) {
    this.context = context;
    this.scheduleId = scheduleId;
    this.client = client;
  }

  public String getScheduleId() {
    return scheduleId;
  }

  public String getClient() {
    return client;
  }

  public String getContext() {
    return context;
  }


  /**
   * Calls a method on each part, so every part must be non-null before keys are compared or
   * hashed.
   */
  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final JobKey that = (JobKey) o;

    if (!client.equals(that.client)) {
      return false;
    }
    if (!context.equals(that.context)) {
      return false;
    }
    if (!scheduleId.equals(that.scheduleId)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same fields in the same order as equals, so equal keys hash alike.
    int result = client.hashCode();
    result = 31 * result + context.hashCode();
    result = 31 * result + scheduleId.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "ScheduleKey{" + "client='" + client + '\'' + ", context='" + context + '\'' + ", scheduleId='"
        + scheduleId + '\'' + '}';
  }
}
