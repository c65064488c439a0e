package io.atlassian.ess.utils;

import com.atlassian.scheduler.SchedulerRuntimeException;
import com.atlassian.scheduler.config.CronScheduleInfo;
import com.atlassian.scheduler.config.IntervalScheduleInfo;
import com.atlassian.scheduler.config.JobConfig;
import com.atlassian.scheduler.config.JobId;
import com.atlassian.scheduler.config.JobRunnerKey;
import com.atlassian.scheduler.config.RunMode;
import com.atlassian.scheduler.config.Schedule;
import com.atlassian.scheduler.core.status.SimpleJobDetails;
import com.atlassian.scheduler.status.JobDetails;
import com.atlassian.util.concurrent.Assertions;

import io.atlassian.ess.api.objects.Callback;
import io.atlassian.ess.api.objects.CronSchedule;
import io.atlassian.ess.api.objects.IntervalSchedule;
import io.atlassian.ess.api.objects.ScheduleInfo;
import io.atlassian.ess.api.objects.ScheduledJob;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.validation.constraints.NotNull;

/**
 * Utility class to convert from one schedule API to the other.
 */
public final class SchedulerAPIUtils {

  /**
   * Convert the escalated {@link ScheduledJob} into an {@link JobConfig} that could be accepted by the Atlassian
   * Scheduler.
   *
   * @param data the scheduler Data entity
   * @return the Atlassian {@link JobConfig scheduler info}
   */
  @NotNull
  public final static JobConfig extractConfig(@NotNull final ScheduledJob data) {
    // The runner key comes from the callback URI; parameters are always empty, and every job runs
    // once per cluster.
    return JobConfig
        .forJobRunnerKey(extractRunnerKey(data))
        .withSchedule(extractSchedule(data.getSchedule()))
        .withParameters(Collections.<String, Serializable> emptyMap())
        .withRunMode( RunMode.RUN_ONCE_PER_CLUSTER );
        
  }

  /**
   * Convert the escalated {@link ScheduledJob} into an {@link JobDetails} details that could be accepted by the
   * Atlassian Scheduler.
   *
   * @param data the scheduler Data entity
   * @return the Atlassian {@link JobDetails scheduler details}
   */
  @NotNull
  public final static JobDetails extractDetails(@NotNull final ScheduledJob data) {
    // The id is the job's jobId; next and last run times are left null.
    return new SimpleJobDetails(JobId.of(data.getJobId()),
        extractRunnerKey(data),
        RunMode.RUN_ONCE_PER_CLUSTER,
        extractSchedule(data.getSchedule()),
        null, //nextRunTime
        null, //lastRunTime
        Collections.<String, Serializable> emptyMap());
  }

  @NotNull
  public final static Schedule extractSchedule(@NotNull final ScheduleInfo data){
    // The branch follows ScheduleInfo.getType, so a cron wins if several fields are set.
    switch(data.getType()){
      case INTERVAL:
        final IntervalSchedule i = data.getInterval();
        return Schedule.forInterval( TimeUnit.MINUTES.toMillis(i.getIntervalInMinutes()), new Date(i.getFirstRunTime()) );
      case CRON:
        final CronSchedule c = data.getCron();
        return Schedule.forCronExpression(c.getExpression(), c.getTimezone());
      case ONCE:
        return Schedule.runOnce(new Date(data.getRunTime()));
    }
    // Reached only if ScheduleType gains a constant with no case above.
    throw new RuntimeException("Unknown schedule type: "+data.getType());
  }

  /**
   * transform {@link Schedule} into {@link ScheduleInfo}
   * @param data the Atlassian schedule
   * @return the converted schedule info
   */
  public final static ScheduleInfo extractSchedule(@NotNull final Schedule data){
    final ScheduleInfo result = new ScheduleInfo();
    switch(data.getType()){
    case INTERVAL:
      IntervalScheduleInfo info = data.getIntervalScheduleInfo();
      // Without a first run time, the current time is used.
      long runTime = System.currentTimeMillis();
      if(null != info && null != info.getFirstRunTime()){
        runTime = info.getFirstRunTime().getTime();
      }
      // a zero interval means a single run
      if (info.getIntervalInMillis() == 0) {
        result.setRunTime(runTime);
      }
      else{
        final IntervalSchedule interval = new IntervalSchedule();
        interval.setFirstRunTime(runTime);
        // Truncates to whole minutes: 90,000 ms becomes 1, and any positive value under 60,000 ms
        // becomes 0, which IntervalSchedule's Min(1) check rejects.
        interval.setIntervalInMinutes((int) TimeUnit.MINUTES.convert(info.getIntervalInMillis(),TimeUnit.MILLISECONDS));
        result.setInterval(interval);
      }
      break;
    case CRON_EXPRESSION:
      final CronScheduleInfo cronInfo = data.getCronScheduleInfo();
      final CronSchedule cron = new CronSchedule();
      cron.setExpression(cronInfo.getCronExpression());
      // A cron without a time zone gets the JVM default, so the result always carries one.
      if(cronInfo.getTimeZone() == null){
        cron.setTimezone(TimeZone.getDefault());
      }
      else{
        cron.setTimezone(cronInfo.getTimeZone());
      }
      result.setCron(cron);
      break;
    default:
      // Schedule types other than interval and cron expression are rejected.
      throw new RuntimeException("Unknown schedule type: "+data.getType());
    }
    return result;
  }
  
  

  @NotNull
  public final static JobRunnerKey extractRunnerKey(@NotNull final ScheduledJob data) {
    // Fails on a null job or callback before the URI is parsed.
    Assertions.notNull("Job", data);
    final Callback clb = Assertions.notNull("Callback", data.getCallback());

    try {
      JobRunnerKey key = null;
      URI u = new URI(clb.getUri());
      // the runner key is the path segment following "runner"
      String[] path = u.getPath().split("/");
      // Takes the first "runner" segment, case-insensitive; "/api/runner/myKey/run" gives "myKey".
      // A final "runner" yields nothing, and since split drops trailing empty strings, "/runner/"
      // has no key.
      for (int i = 0; i < path.length && key == null; i++) {
        if ("runner".equalsIgnoreCase(path[i])) {
          if (i + 1 < path.length) key = JobRunnerKey.of(path[i + 1]);
        }
      }

      // A path without a segment after "runner" is rejected.
      if (key == null) {
        throw new SchedulerRuntimeException("Invalid Schedule callback URL path format: " + u);
      }
      return key;

    } catch (final URISyntaxException e) {
      // A malformed URI is rethrown as a SchedulerRuntimeException that keeps the cause.
      throw new SchedulerRuntimeException("Invalid Schedule callback UR:", e);
    }
  }
}
