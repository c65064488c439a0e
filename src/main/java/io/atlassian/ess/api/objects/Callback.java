package io.atlassian.ess.api.objects;

import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The HTTP call made when the job runs; the runner key is read from the uri's path.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Callback {

  @NotNull
  private String method;

  @NotNull
  private String uri;

  public Callback() {
  }

  public void setMethod(String method) {
    this.method = method;
  }
  public String getUri() {
    return uri;
  }
  public void setUri(String uri) {
    this.uri = uri;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return "Callback [method=" + method + ", uri=" + uri + "]";
  }
}
