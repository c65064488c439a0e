/* Stand-in for the scheduler library, which no registry here serves: only what this project calls. See README.md. */
package com.atlassian.scheduler.core.status;

import com.atlassian.scheduler.config.JobId;
import com.atlassian.scheduler.config.JobRunnerKey;
import com.atlassian.scheduler.config.RunMode;
import com.atlassian.scheduler.config.Schedule;
import com.atlassian.scheduler.status.JobDetails;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * Keeps what its getters give; run mode, run times and parameters are taken but not read here.
 */
public class SimpleJobDetails implements JobDetails {

  private final JobId jobId;
  private final JobRunnerKey jobRunnerKey;
  private final Schedule schedule;

  public SimpleJobDetails(final JobId jobId, final JobRunnerKey jobRunnerKey, final RunMode runMode,
      final Schedule schedule, final Date nextRunTime, final Date lastRunTime,
      final Map<String, Serializable> parameters) {
    this.jobId = jobId;
    this.jobRunnerKey = jobRunnerKey;
    this.schedule = schedule;
  }

  @Override
  public JobId getJobId() {
    return jobId;
  }

  @Override
  public JobRunnerKey getJobRunnerKey() {
    return jobRunnerKey;
  }

  @Override
  public Schedule getSchedule() {
    return schedule;
  }
}
