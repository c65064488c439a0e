/*
 * Retry settings of a job, bound by JAXB from its fields. max has no element annotation, so it is
 * read and written under its own field name, and both values are 0 when absent.
 */
package io.atlassian.ess.api.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/* configuration of the schedule's retry behavior */
@XmlAccessorType(XmlAccessType.FIELD)
public class RetryPolicy {
  private int max;
  
  @XmlElement(name = "interval_in_minutes")
  private int intervalInMinutes;

  public RetryPolicy() {
  }
  
  public  int getMax() {
    return max;
  }
  public void setMax(int max) {
    this.max = max;
  }
  public int getIntervalInMinutes() {
    return intervalInMinutes;
  }
  public void setIntervalInMinutes(int intervalInMinutes) {
    this.intervalInMinutes = intervalInMinutes;
  }


}
