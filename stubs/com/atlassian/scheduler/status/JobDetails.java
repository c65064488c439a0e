/* Stand-in for the scheduler library, which no registry here serves: only what this project calls. See README.md. */
package com.atlassian.scheduler.status;

import com.atlassian.scheduler.config.JobId;
import com.atlassian.scheduler.config.JobRunnerKey;
import com.atlassian.scheduler.config.Schedule;

public interface JobDetails {

  JobId getJobId();

  JobRunnerKey getJobRunnerKey();

  Schedule getSchedule();
}
