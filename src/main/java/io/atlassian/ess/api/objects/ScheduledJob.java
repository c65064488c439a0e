/*
 * Root JAXB object for a job: the schedule, the HTTP callback, labels, an optional retry policy
 * and a config string, plus the client, context and job id that identify it. Validation cascades
 * into the schedule and the callback. SchedulerAPIUtils reads the schedule and the callback URI to
 * build scheduler job settings.
 */
package io.atlassian.ess.api.objects;

import java.util.LinkedList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Null;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Represent a Job
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ScheduledJob {

  /**
   * These three must be null when the object is validated, so they can only be given values
   * through their setters.
   */
  @Null
  private String client;
  @Null
  private String context;
  @Null
  private String jobId;

  @NotNull
  @Valid
  private ScheduleInfo schedule;

  @Valid
  @NotNull
  private Callback callback;

  /**
   * Starts as an empty list, and the getter returns this same list, so callers that add to it
   * change the job.
   */
  @Valid
  @NotNull
  private List<String> labels = new LinkedList<String>();

  @XmlElement(name = "retry_policy")
  private RetryPolicy retryPolicy;

  private String config;


  public String getJobId() {
    return jobId;
  }

  public void setJobId(String jobId) {
    this.jobId = jobId;
  }


  public String getClient() {
    return client;
  }

  public void setClient(String client) {
    this.client = client;
  }

  public String getContext() {
    return context;
  }

  public void setContext(String context) {
    this.context = context;
  }


  /**
   * SchedulerAPIUtils takes the runner key from the path segment after "runner" in this callback's
   * URI, so "/api/runner/report/run" gives the key "report".
   */
  public Callback getCallback() {
    return callback;
  }

  /**
   * Set the callback function with the http method and target uri
   * @param method
   * @param uri
   */
  public void setCallback(String method, String uri) {
    Callback clb = new Callback();
    clb.setMethod(method);
    clb.setUri(uri);
    this.callback = clb;
  }
  
  public void setCallback(Callback clb) {
    this.callback = clb;
  }

  public String getConfig() {
    return config;
  }

  public void setConfig(String config) {
    this.config = config;
  }

  public ScheduleInfo getSchedule() {
    return schedule;
  }

  public void setSchedule(ScheduleInfo schedule) {
    this.schedule = schedule;
  }

  public List<String> getLabels() {
    return labels;
  }

  public void setLabels(List<String> labels) {
    this.labels = labels;
  }

  public RetryPolicy getRetryPolicy() {
    return retryPolicy;
  }

  public void setRetryPolicy(RetryPolicy retryPolicy) {
    this.retryPolicy = retryPolicy;
  }

  /**
   * Builds a new key on every call; JobKey's equals and hashCode need all three parts set.
   */
  @XmlTransient
  public JobKey getJobKey() {
    return new JobKey(getClient(), getContext(), getJobId());
  }


  @Override
  public String toString() {
    return "ScheduledJob [client=" + client + ", context=" + context + ", jobId=" + jobId + ", schedule="
        + schedule + ", callback=" + callback + ", labels=" + labels + ", retryPolicy=" + retryPolicy
        + ", config=" + config + "]";
  }
}
