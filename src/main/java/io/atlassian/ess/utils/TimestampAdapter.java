/*
 * Converts between epoch milliseconds and ISO zoned date-time text, with -1 standing for a null or
 * empty string. Parsing accepts any zone, but output is always in UTC, so a round trip keeps the
 * instant but not the zone.
 */
package io.atlassian.ess.utils;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class TimestampAdapter extends XmlAdapter<String, Long> {
  @NotNull
  private final static ZoneId UTC = ZoneId.of("UTC");
  
  @Override
  public Long unmarshal(final String v) throws Exception {
    if(v == null || "".equals(v)) return -1L;
    return Instant.from(DateTimeFormatter.ISO_ZONED_DATE_TIME.parse(v)).toEpochMilli();
  }
  
  @Override
  public String marshal(final Long v) throws Exception {
    if(v == -1) return "";
    return DateTimeFormatter.ISO_ZONED_DATE_TIME.format(Instant.ofEpochMilli(v).atZone(UTC));
  }

}
