package com.tridium.mobile.ux.util;

import javax.baja.mobile.theme.BMobileTheme;
import javax.baja.naming.BOrd;
import javax.baja.web.WebOp;
import javax.baja.web.mobile.BIMobileWebView;
import javax.baja.web.mobile.BMobileWebProfile;

/**
 * MobileUtil provides a number of common utility methods
 * 
 **/
public final class MobileUtil
{
  private MobileUtil()
  {
  }
  
  /**
   * Get the Theme CSS resources of the specified theme, profile,
   * and view, as an array of Strings to be used by our templates.
   */
  @Deprecated
  public static String[] getThemeCssResources(BMobileTheme theme, BMobileWebProfile wp, BIMobileWebView view, WebOp op)
  {
    BOrd[] ords = theme.getCssResources(wp, view, op);
    // A null or empty result from the theme yields the shared empty array, so callers never get
    // null and need no length check.
    if (ords == null || ords.length == 0) return noResources;
    String[] resources = new String[ords.length];
    for(int i=0; i<resources.length; ++i) 
    {
      // Each ord becomes a URI through the WebOp, so templates receive links for the current
      // request.
      resources[i] = op.toUri(ords[i]);
    }                         
    return resources;  
  }
 
  /**
   * Zero-length and never modified, so one instance is shared by every call.
   */
  private static final String[] noResources = new String[0];
}
