/*
 * Key ring contract: entry type plus store key form the alias; store saves getStoreValue, load
 * receives it back.
 */
package com.tridium.azureUtils;

public interface Storable
{
  String getStoreValue();

  String getStoreEntryType();

  void load(String storedValue);

  default void store(String storeKey) throws AzureSasException
  { AzureIotSasTokenUtils.saveToKeyRing(storeKey, this); }
}
