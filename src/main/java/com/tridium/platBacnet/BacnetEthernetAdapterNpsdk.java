package com.tridium.platBacnet;

/**
 * Ethernet adapter on the native platform SDK's packet driver: the same native entry points as
 * the other platforms' adapters.
 */
public abstract class BacnetEthernetAdapterNpsdk extends BacnetEthernetAdapter
{
  public BacnetEthernetAdapterNpsdk(String adapterName)
  {
    super(adapterName);
  }

  /**
   * bpf is a packet filter expression such as EthernetFilter.getBPF returns. The returned handle
   * is what the other native calls take.
   */
  native long bacnetOpen0(String adapterName, int bufferSize, String bpf)
    throws Exception;

  native void bacnetClose0(long deviceHandle)
    throws Exception;

  native int bacnetRead0(long deviceHandle, byte[] buffer)
    throws Exception;

  native void bacnetWrite0(long deviceHandle, byte[] buffer, int nBytesToWrite)
    throws Exception;

  /**
   * Writes the adapter's MAC address into the caller's array.
   */
  native void getAddress0(String adapterName, byte[] macAddress)
    throws Exception;
}
