/*
 * Tests the conversion between the job document's objects and the scheduler library's config,
 * details and schedule types, in both directions. Small builders make a job with a POST callback
 * and an interval, cron or single-run schedule. Results are checked field by field and, where the
 * round trip holds, by turning the scheduler schedule back and comparing it with the original.
 */
package io.atlassian.ess.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.atlassian.scheduler.SchedulerRuntimeException;
import com.atlassian.scheduler.config.JobConfig;
import com.atlassian.scheduler.config.RunMode;
import com.atlassian.scheduler.config.Schedule;
import com.atlassian.scheduler.status.JobDetails;

import io.atlassian.ess.api.objects.CronSchedule;
import io.atlassian.ess.api.objects.IntervalSchedule;
import io.atlassian.ess.api.objects.ScheduleInfo;
import io.atlassian.ess.api.objects.ScheduledJob;

import java.net.URISyntaxException;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class SchedulerAPIUtilsTest {

  /**
   * Fixed epoch millis for every first run and run time, so Date values compare exactly.
   */
  private static final long TIME = 1767254400000L;

  private static ScheduledJob job(final String uri, final ScheduleInfo schedule) {
    final ScheduledJob job = new ScheduledJob();
    job.setCallback("POST", uri);
    job.setSchedule(schedule);
    return job;
  }

  private static ScheduleInfo interval(final int minutes) {
    final IntervalSchedule interval = new IntervalSchedule();
    interval.setIntervalInMinutes(minutes);
    interval.setFirstRunTime(TIME);
    final ScheduleInfo schedule = new ScheduleInfo();
    schedule.setInterval(interval);
    return schedule;
  }

  private static ScheduleInfo cron(final TimeZone zone) {
    final CronSchedule cron = new CronSchedule();
    cron.setExpression("0 0 * * * ?");
    cron.setTimezone(zone);
    final ScheduleInfo schedule = new ScheduleInfo();
    schedule.setCron(cron);
    return schedule;
  }

  @Test
  public void extractConfigTakesRunnerKeyFromUriAndIntervalInMillis() {
    final ScheduleInfo schedule = interval(5);
    // With Runner and runner both in the path the key is myKey, the segment after the first of
    // them, not x.
    final JobConfig config = SchedulerAPIUtils.extractConfig(job("http://localhost/api/Runner/myKey/runner/x", schedule));
    assertEquals("myKey", config.getJobRunnerKey().toString());
    // Run mode and empty parameters are set by the conversion; the job supplies neither.
    assertEquals(RunMode.RUN_ONCE_PER_CLUSTER, config.getRunMode());
    assertTrue(config.getParameters().isEmpty());
    // 5 minutes × 60 s × 1000 ms = 300000 ms; turning the schedule back gives the original
    // ScheduleInfo.
    assertEquals(300000L, config.getSchedule().getIntervalScheduleInfo().getIntervalInMillis());
    assertEquals(new Date(TIME), config.getSchedule().getIntervalScheduleInfo().getFirstRunTime());
    assertEquals(schedule, SchedulerAPIUtils.extractSchedule(config.getSchedule()));
  }

  @Test
  public void extractConfigSchedules() {
    final TimeZone paris = TimeZone.getTimeZone("Europe/Paris");
    final Schedule cron = SchedulerAPIUtils.extractConfig(job("/runner/k", cron(paris))).getSchedule();
    assertEquals(Schedule.Type.CRON_EXPRESSION, cron.getType());
    assertEquals("0 0 * * * ?", cron.getCronScheduleInfo().getCronExpression());
    assertEquals(paris, cron.getCronScheduleInfo().getTimeZone());

    // A bare run time becomes an interval of 0 ms first running at that time.
    final ScheduleInfo once = new ScheduleInfo();
    once.setRunTime(TIME);
    final Schedule single = SchedulerAPIUtils.extractConfig(job("/runner/k", once)).getSchedule();
    assertEquals(0L, single.getIntervalScheduleInfo().getIntervalInMillis());
    assertEquals(new Date(TIME), single.getIntervalScheduleInfo().getFirstRunTime());

    // An interval without a first run time still converts, and the unset first run time survives
    // the round trip.
    final ScheduleInfo noFirstRun = new ScheduleInfo();
    noFirstRun.setInterval(new IntervalSchedule());
    noFirstRun.getInterval().setIntervalInMinutes(5);
    final Schedule interval = SchedulerAPIUtils.extractConfig(job("/runner/k", noFirstRun)).getSchedule();
    assertEquals(300000L, interval.getIntervalScheduleInfo().getIntervalInMillis());
    assertEquals(noFirstRun, SchedulerAPIUtils.extractSchedule(interval));
  }

  @Test
  public void extractConfigRefusesBadCallbacks() {
    try {
      // Nothing after runner means no key, which is refused without a cause.
      SchedulerAPIUtils.extractConfig(job("http://localhost/api/runner", interval(5)));
      fail();
    } catch (SchedulerRuntimeException expected) {
      assertNull(expected.getCause());
    }
    try {
      // The space makes the uri unparsable, and the URISyntaxException is kept as the cause.
      SchedulerAPIUtils.extractConfig(job("http://localhost/api/runner/a b", interval(5)));
      fail();
    } catch (SchedulerRuntimeException expected) {
      assertTrue(expected.getCause() instanceof URISyntaxException);
    }
    final ScheduledJob noCallback = job("/runner/k", interval(5));
    // A null callback fails a not-null check whose message names Callback.
    noCallback.setCallback(null);
    try {
      SchedulerAPIUtils.extractConfig(noCallback);
      fail();
    } catch (NullPointerException expected) {
      assertTrue(expected.getMessage().contains("Callback"));
    }
  }

  @Test
  public void extractDetailsCarriesIdAndRunnerKey() {
    final ScheduledJob job = job("/api/runner/myKey", interval(5));
    job.setJobId("id");
    // Details carry the job id as given and the runner key taken from the uri as for the config.
    final JobDetails details = SchedulerAPIUtils.extractDetails(job);
    assertEquals("id", details.getJobId().toString());
    assertEquals("myKey", details.getJobRunnerKey().toString());
  }

  @Test
  public void extractScheduleFromSchedulerSchedule() {
    // 90000 ms is 1.5 minutes and comes back as 1, so millis are cut to whole minutes, not
    // rounded.
    final ScheduleInfo interval = SchedulerAPIUtils.extractSchedule(Schedule.forInterval(90000, new Date(TIME)));
    assertEquals(1, interval.getInterval().getIntervalInMinutes());
    assertEquals(TIME, interval.getInterval().getFirstRunTime());

    // A run-once schedule maps back to a run time with no interval, undoing the zero-interval
    // form.
    final ScheduleInfo once = SchedulerAPIUtils.extractSchedule(Schedule.runOnce(new Date(TIME)));
    assertNull(once.getInterval());
    assertEquals(TIME, once.getRunTime());

    // A cron schedule without a zone comes back with the default zone filled in, not null.
    assertEquals(cron(TimeZone.getDefault()),
        SchedulerAPIUtils.extractSchedule(Schedule.forCronExpression("0 0 * * * ?", null)));
  }
}
