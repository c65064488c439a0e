/* Stand-in for the scheduler library, which no registry here serves: only what this project calls. See README.md. */
package com.atlassian.scheduler.config;

import java.io.Serializable;
import java.util.Map;

/**
 * Immutable: each with... call gives a new JobConfig.
 */
public final class JobConfig {

  private final JobRunnerKey jobRunnerKey;
  private final Schedule schedule;
  private final Map<String, Serializable> parameters;
  private final RunMode runMode;

  private JobConfig(final JobRunnerKey jobRunnerKey, final Schedule schedule,
      final Map<String, Serializable> parameters, final RunMode runMode) {
    this.jobRunnerKey = jobRunnerKey;
    this.schedule = schedule;
    this.parameters = parameters;
    this.runMode = runMode;
  }

  public static JobConfig forJobRunnerKey(final JobRunnerKey jobRunnerKey) {
    // Leaves schedule, parameters and run mode null in this stub; the scheduler library gives them
    // defaults instead.
    return new JobConfig(jobRunnerKey, null, null, null);
  }

  public JobConfig withSchedule(final Schedule schedule) {
    return new JobConfig(jobRunnerKey, schedule, parameters, runMode);
  }

  public JobConfig withParameters(final Map<String, Serializable> parameters) {
    return new JobConfig(jobRunnerKey, schedule, parameters, runMode);
  }

  public JobConfig withRunMode(final RunMode runMode) {
    return new JobConfig(jobRunnerKey, schedule, parameters, runMode);
  }

  public JobRunnerKey getJobRunnerKey() {
    return jobRunnerKey;
  }

  public Schedule getSchedule() {
    return schedule;
  }

  public Map<String, Serializable> getParameters() {
    return parameters;
  }

  public RunMode getRunMode() {
    return runMode;
  }
}
