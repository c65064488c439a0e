/*
 * Checks how a scheduled job reads from and writes to XML, which bean validation rules it breaks,
 * and how its job key compares. Each case builds a scheduledJob document from a schedule fragment
 * and trailing elements for JAXB to read, and compares written output as one string with the
 * whitespace between tags removed.
 */
package io.atlassian.ess.api.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Set;
import java.util.TimeZone;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.xml.bind.JAXB;

import org.junit.Test;

public class ScheduledJobTest {

  private static final String CALLBACK = "<callback><method>POST</method><uri>http://localhost/api/runner/myKey</uri></callback>";

  private static ScheduledJob read(final String schedule, final String rest) {
    return JAXB.unmarshal(new StringReader("<scheduledJob><schedule>" + schedule + "</schedule>" + rest
        + "</scheduledJob>"), ScheduledJob.class);
  }

  private static String write(final ScheduledJob job) {
    final StringWriter out = new StringWriter();
    JAXB.marshal(job, out);
    // Marshalled output is indented; collapsing the whitespace between tags lets the contains
    // checks match one continuous string.
    return out.toString().replaceAll(">\\s+<", "><");
  }

  @Test
  public void readsAndWritesTheWireForm() {
    final ScheduledJob interval = read("<interval><interval_in_minutes>5</interval_in_minutes>"
        + "<first_run_time>2026-01-01T10:00:00+02:00</first_run_time></interval>", CALLBACK
        + "<labels>a</labels><labels>b</labels>"
        + "<retry_policy><max>3</max><interval_in_minutes>10</interval_in_minutes></retry_policy>"
        + "<config>{}</config>");
    // With no run_time element the run time reads back as -1.
    assertEquals(-1, interval.getSchedule().getRunTime());
    // The +02:00 offset is applied on reading, so the millis stored are those of 08:00 UTC;
    // writing gives that instant back in UTC.
    assertEquals(1767254400000L, interval.getSchedule().getInterval().getFirstRunTime());
    assertEquals(Arrays.asList("a", "b"), interval.getLabels());
    assertEquals(3, interval.getRetryPolicy().getMax());
    assertEquals("http://localhost/api/runner/myKey", interval.getCallback().getUri());
    final String xml = write(interval);
    // run_time is written as an empty element even when unset, and first_run_time comes out in UTC
    // with a zone suffix.
    assertTrue(xml, xml.contains("<schedule><interval><interval_in_minutes>5</interval_in_minutes>"
        + "<first_run_time>2026-01-01T08:00:00Z[UTC]</first_run_time></interval><run_time></run_time></schedule>"));
    assertTrue(xml, xml.contains("<labels>a</labels><labels>b</labels><retry_policy><max>3</max>"
        + "<interval_in_minutes>10</interval_in_minutes></retry_policy><config>{}</config>"));

    final ScheduledJob cron = read("<cron><expression>0 0 * * * ?</expression>"
        + "<timezone>Europe/Paris</timezone></cron>", CALLBACK);
    // The zone text is looked up as a TimeZone ID and written back as the same ID.
    assertEquals(TimeZone.getTimeZone("Europe/Paris"), cron.getSchedule().getCron().getTimezone());
    assertTrue(write(cron).contains("<timezone>Europe/Paris</timezone>"));
  }

  @Test
  public void validationRules() {
    final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
    final String interval = "<interval><interval_in_minutes>5</interval_in_minutes>"
        + "<first_run_time>2026-01-01T10:00:00Z</first_run_time></interval>";
    // This interval with a callback and no client is the valid baseline; each case below breaks
    // one rule and expects exactly one violation at the named path.
    assertTrue(validator.validate(read(interval, CALLBACK)).isEmpty());

    // A cron schedule together with a run_time fails the schedule's combined check.
    assertOneViolation(validator.validate(read("<cron><expression>0 0 * * * ?</expression></cron>"
        + "<run_time>2026-01-01T10:00:00Z</run_time>", CALLBACK)), "schedule.valid");
    assertOneViolation(validator.validate(read(interval.replace(">5<", ">0<"), CALLBACK)),
        "schedule.interval.intervalInMinutes");
    // Any client in the document is a violation; the example sets the client only after
    // validation.
    assertOneViolation(validator.validate(read(interval, CALLBACK + "<client>c</client>")), "client");
    assertOneViolation(validator.validate(read(interval, "")), "callback");
    assertOneViolation(validator.validate(read(interval, CALLBACK.replaceAll("<uri>.*</uri>", ""))),
        "callback.uri");
  }

  private static void assertOneViolation(final Set<ConstraintViolation<ScheduledJob>> violations,
      final String path) {
    assertEquals(violations.toString(), 1, violations.size());
    assertEquals(path, violations.iterator().next().getPropertyPath().toString());
  }

  @Test
  public void jobKeyIsClientContextAndId() {
    // Equal client, context and id must give equal keys with equal hash codes; changing only the
    // id makes them differ.
    final ScheduledJob a = new ScheduledJob();
    final ScheduledJob b = new ScheduledJob();
    for (ScheduledJob job : Arrays.asList(a, b)) {
      job.setClient("client");
      job.setContext("context");
      job.setJobId("id");
    }
    assertEquals(a.getJobKey(), b.getJobKey());
    assertEquals(a.getJobKey().hashCode(), b.getJobKey().hashCode());
    b.setJobId("other");
    assertNotEquals(a.getJobKey(), b.getJobKey());
  }
}
