package com.tridium.httpClient.util;

import javax.baja.license.Feature;
import javax.baja.license.FeatureNotLicensedException;
import javax.baja.sys.Sys;

/**
 * The licence feature of the http client: checked before any request goes out.
 */
public final class LicenseUtil
{
  private LicenseUtil() {}

  public static final String VENDOR = "tridium";
  public static final String FEATURE = "httpClient";
  public static final String NO_LIC_MSG = "The " + FEATURE + " feature is not licensed";

  public static Feature getLicense()
  {
    // The feature record for VENDOR and FEATURE, as held by the licence manager.
    return Sys.getLicenseManager().getFeature(VENDOR, FEATURE);
  }

  /** Throws when the feature is not licensed. */
  public static void licenseCheck() throws FeatureNotLicensedException
  {
    // Returns normally only when the licence manager finds the feature licensed.
    Sys.getLicenseManager().checkFeature(VENDOR, FEATURE);
  }
}
