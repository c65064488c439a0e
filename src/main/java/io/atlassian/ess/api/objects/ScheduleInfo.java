/*
 * Describes when a job runs as exactly one of a cron schedule, an interval schedule or a single
 * run time, with -1 marking the run time as unset. Validation cascades into the nested schedules
 * and uses isValid to check that only one form is given. getType picks the form that
 * SchedulerAPIUtils switches on when it builds a scheduler schedule.
 */
package io.atlassian.ess.api.objects;

import io.atlassian.ess.utils.TimestampAdapter;

import java.util.Objects;

import javax.validation.Valid;
import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Schedule description: either a cron expression, an interval or a single run time.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ScheduleInfo {
 
  @Valid
  @XmlElement(name = "cron")
  private CronSchedule cron = null;
  
  @Valid
  @XmlElement(name = "interval")
  private IntervalSchedule interval = null;

  @Valid
  @XmlElement(name = "run_time")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  @NotNull
  private Long runTime = -1L;

  public CronSchedule getCron() {
    return cron;
  }

  public void setCron(CronSchedule cron) {
    this.cron = cron;
  }

  public IntervalSchedule getInterval() {
    return interval;
  }

  public void setInterval(IntervalSchedule interval) {
    this.interval = interval;
  }

  public long getRunTime() {
    return runTime;
  }

  public void setRunTime(long runTime) {
    this.runTime = runTime;
  }
  
  /**
   * Checks cron first, then interval, and falls back to ONCE even when runTime is still -1, so
   * callers rely on isValid having passed.
   */
  @XmlTransient
  public ScheduleType getType() {
    if(cron != null){
      return ScheduleType.CRON;
    }
    if(interval != null){
      return ScheduleType.INTERVAL;
    }
    return ScheduleType.ONCE;
  }
  
  @XmlTransient
  @AssertTrue(message="Schedule must contains either cron or interval or run_time")
  public boolean isValid(){
    // Exactly one form must be set: a cron with a run time of 5 fails, and so does an object with
    // no cron, no interval and runTime -1.
    return (cron != null && interval == null && runTime == -1) ||
        (cron == null && interval != null && runTime == -1) ||
        (cron == null && interval == null && runTime != -1);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((cron == null) ? 0 : cron.hashCode());
    result = prime * result + ((interval == null) ? 0 : interval.hashCode());
    result = prime * result + (int) (runTime ^ (runTime >>> 32));
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    ScheduleInfo other = (ScheduleInfo) obj;
    // cron and interval may be null, so they are compared null-safely, matching the 0 that
    // hashCode uses for them.
    if (cron == null) {
      if (other.cron != null)
        return false;
    } else if (!cron.equals(other.cron))
      return false;
    if (interval == null) {
      if (other.interval != null)
        return false;
    } else if (!interval.equals(other.interval))
      return false;
    if (!Objects.equals(runTime, other.runTime))
      return false;
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return "ScheduleInfo [cron=" + cron + ", interval=" + interval + ", runTime=" + runTime + "]";
  }
}
