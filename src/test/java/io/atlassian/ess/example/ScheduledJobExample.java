/*
 * Reads the document named by the first argument and prints each violation with its property path,
 * exiting with status 1 if there are any. Only a valid job gets its client, context and id from
 * the remaining arguments. It then prints the scheduler config and the job details built from the
 * job, turns the details' schedule back into document form and writes the job as XML to standard
 * output.
 */
package io.atlassian.ess.example;

import com.atlassian.scheduler.config.JobConfig;
import com.atlassian.scheduler.config.Schedule;
import com.atlassian.scheduler.status.JobDetails;

import io.atlassian.ess.api.objects.ScheduledJob;
import io.atlassian.ess.utils.SchedulerAPIUtils;

import java.io.File;
import java.util.Set;
import java.util.TimeZone;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.xml.bind.JAXB;

/**
 * Does the back end's part with a job document: reads and validates it, keys it, and turns it into
 * the scheduler library's objects. Arguments: job.xml client context jobId.
 */
public final class ScheduledJobExample {

  public static void main(final String[] args) {
    final ScheduledJob job = JAXB.unmarshal(new File(args[0]), ScheduledJob.class);
    final Set<ConstraintViolation<ScheduledJob>> violations =
        Validation.buildDefaultValidatorFactory().getValidator().validate(job);
    for (ConstraintViolation<ScheduledJob> violation : violations) {
      System.out.println(violation.getPropertyPath() + ": " + violation.getMessage());
    }
    // Stopping here keeps invalid jobs away from the conversion, which throws on a missing or
    // unusable callback.
    if (!violations.isEmpty()) {
      System.exit(1);
    }
    // Set only now, because validation counts a client already present in the job as a violation.
    job.setClient(args[1]);
    job.setContext(args[2]);
    job.setJobId(args[3]);
    System.out.println("key: " + job.getJobKey());

    final JobConfig config = SchedulerAPIUtils.extractConfig(job);
    final Schedule schedule = config.getSchedule();
    System.out.println("runner key: " + config.getJobRunnerKey() + ", run mode: " + config.getRunMode()
        + ", schedule: " + schedule.getType());
    // Anything that is not an interval is read as cron; a single run arrives here as an interval
    // of 0 ms.
    if (schedule.getType() == Schedule.Type.INTERVAL) {
      System.out.println("interval in millis: " + schedule.getIntervalScheduleInfo().getIntervalInMillis()
          + ", first run time: " + schedule.getIntervalScheduleInfo().getFirstRunTime());
    } else {
      final TimeZone zone = schedule.getCronScheduleInfo().getTimeZone();
      System.out.println("cron expression: " + schedule.getCronScheduleInfo().getCronExpression()
          + ", time zone: " + (zone == null ? null : zone.getID()));
    }

    final JobDetails details = SchedulerAPIUtils.extractDetails(job);
    System.out.println("details id: " + details.getJobId());
    System.out.println("schedule turned back: " + SchedulerAPIUtils.extractSchedule(details.getSchedule()));
    JAXB.marshal(job, System.out);
  }
}
