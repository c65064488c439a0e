/*
 * Maps a TimeZone to and from its ID and passes null through; TimeZone.getTimeZone returns GMT for
 * an unknown ID instead of failing.
 */
package io.atlassian.ess.utils;

import java.util.TimeZone;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class TimezoneAdapter extends XmlAdapter<String, TimeZone> {

  @Override
  public TimeZone unmarshal(final String v) throws Exception {
    if(v == null) return null;
    return TimeZone.getTimeZone(v);
    
  }

  @Override
  public String marshal(final TimeZone v) throws Exception {
    if(v == null) return null;
    return v.getID();
  }

}
