/*
 * Holds the values taken from a connection string: host, device id, shared access key and user
 * name. They are set once in the constructor and only read through getters; this class does not
 * reject nulls.
 */
package com.tridium.azureUtils;

/**
 * Data class containing the parameters required to generate an Azure SAS token.
 */
public class AzureSasTokenParameters
{
  public AzureSasTokenParameters(String azureHost, String azureDeviceId, String sharedAccessKey, String userName)
  {
    this.azureHost = azureHost;
    this.azureDeviceId = azureDeviceId;
    this.sharedAccessKey = sharedAccessKey;
    this.userName = userName;
  }

  public String getAzureHost() { return azureHost; }

  public String getAzureDeviceId() { return azureDeviceId; }

  public String getSharedAccessKey() { return sharedAccessKey; }

  public String getUserName() { return userName; }

  private final String azureHost;
  private final String azureDeviceId;
  private final String sharedAccessKey;
  private final String userName;
}
