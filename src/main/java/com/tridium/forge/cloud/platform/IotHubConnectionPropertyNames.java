/*
 * Supplies the fixed key strings for looking up connection settings in a string map, each returned
 * by a static getter; the private constructor keeps the class from being instantiated.
 */
package com.tridium.forge.cloud.platform;

public class IotHubConnectionPropertyNames
{
  private IotHubConnectionPropertyNames()
  {
  }

  private static final String IOT_HUB_HOST = "iothubhost";
  private static final String SYSTEM_GUID = "systemguid";

  private static final String SAS_TOKEN = "sastoken";
  private static final String STATUS = "status";
  private static final String PATH = "path";

  private static final String USER_NAME = "userName";
  private static final String KEY = "password";

  public static String getIothubhost()
  {
    return IOT_HUB_HOST;
  }

  public static String getSystemguid()
  {
    return SYSTEM_GUID;
  }

  public static String getSasToken()
  {
    return SAS_TOKEN;
  }

  public static String getConnectionstatus()
  {
    return STATUS;
  }

  public static String getBasePath()
  {
    return PATH;
  }

  /**
   * The uploader reads the system GUID under userName and the JWT token under password, not under
   * systemguid or sastoken.
   */
  public static String getUserName()
  {
    return USER_NAME;
  }

  public static String getPassword()
  {
    return KEY;
  }
}
