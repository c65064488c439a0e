/*
 * Carries a cron schedule for a job document: an expression string plus a time zone, bound to XML
 * field by field. Both fields take part in value equality and hashing, so a schedule can be
 * compared with one rebuilt from the scheduler library's form.
 */
package io.atlassian.ess.api.objects;

import io.atlassian.ess.utils.TimezoneAdapter;

import java.util.Objects;
import java.util.TimeZone;

import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
public class CronSchedule {

  /**
   * A bean validator flags a null expression; the time zone has no such rule and may stay null.
   */
  @NotNull
  @XmlElement(name = "expression")
  private String expression;

  /**
   * Written as its ID by TimezoneAdapter.
   */
  @XmlElement(name = "timezone")
  @XmlJavaTypeAdapter(TimezoneAdapter.class)
  private TimeZone timezone;

  public CronSchedule() {
  }

  public String getExpression() {
    return expression;
  }
  public void setExpression(String expression) {
    this.expression = expression;
  }
  public TimeZone getTimezone() {
    return timezone;
  }
  public void setTimezone(TimeZone timezone) {
    this.timezone = timezone;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    return Objects.hash(expression, timezone);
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
    CronSchedule other = (CronSchedule) obj;
    return Objects.equals(expression, other.expression) && Objects.equals(timezone, other.timezone);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    // Prints only the zone's ID, and null when there is no zone.
    return "CronSchedule [expression=" + expression + ", timezone=" + (timezone == null ? null : timezone.getID()) + "]";
  }
}
