/* Stand-in for the scheduler library, which no registry here serves: only what this project calls. See README.md. */
package com.atlassian.scheduler.config;

public enum RunMode {
  RUN_ONCE_PER_CLUSTER
}
