/*
 * Holds a repeating schedule that JAXB binds straight from its fields: a period in whole minutes
 * and a first-run instant in epoch milliseconds. SchedulerAPIUtils turns the minutes into
 * milliseconds and the first run time into a Date to build a scheduler interval, and builds one of
 * these back from a scheduler interval.
 */
package io.atlassian.ess.api.objects;

import io.atlassian.ess.utils.TimestampAdapter;

import java.util.Objects;

import javax.validation.constraints.Min;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
public class IntervalSchedule {

  /**
   * Bean Validation rejects a period of zero or less; a zero-length scheduler interval is mapped
   * to a single run time on ScheduleInfo instead.
   */
  @Min(1)
  @XmlElement(name = "interval_in_minutes")
  private int intervalInMinutes;

  /**
   * Held as epoch milliseconds and written as an ISO zoned timestamp by TimestampAdapter, where -1
   * stands for an empty string; it is also the default when first_run_time is omitted.
   */
  @XmlElement(name = "first_run_time")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  private Long firstRunTime = -1L;

  /**
   * JAXB needs this no-argument constructor to create instances while unmarshalling.
   */
  public IntervalSchedule() {
  }
  
  public int getIntervalInMinutes() {
    return intervalInMinutes;
  }
  public void setIntervalInMinutes(int intervalInMinutes) {
    this.intervalInMinutes = intervalInMinutes;
  }
  public long getFirstRunTime() {
    return firstRunTime;
  }
  public void setFirstRunTime(long firstRunTime) {
    this.firstRunTime = firstRunTime;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Folds the 64-bit time into an int by xoring its two halves, so the default -1 gives 0 and a
    // 5-minute period then yields 31 * 31 + 5 = 966.
    result = prime * result + (int) (firstRunTime ^ (firstRunTime >>> 32));
    result = prime * result + intervalInMinutes;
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
    IntervalSchedule other = (IntervalSchedule) obj;
    // Objects.equals compares the boxed Long values, not their identity.
    if (!Objects.equals(firstRunTime, other.firstRunTime))
      return false;
    if (intervalInMinutes != other.intervalInMinutes)
      return false;
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return "IntervalSchedule [intervalInMinutes=" + intervalInMinutes + ", firstRunTime=" + firstRunTime + "]";
  }
}
