package com.tridium.platBacnet;

import com.tridium.platform.BPlatformService;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteArrayUtil;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Action;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * This class provides Niagara platform access to a PC based Ethernet Access.
 * It is implemented by BBacnetEthernetPlatformService[Win32, Qnx, etc].
 */
@NiagaraType
@NiagaraAction(
 name="testCommDriver",
 parameterType="BEthernetPortParameters",
 defaultValue="new BEthernetPortParameters()",
 flags=20

)
public abstract class BBacnetEthernetPlatformService extends BPlatformService
{
 public BBacnetEthernetPlatformService()
 {
     setPlatformServiceDescription(getLexicon().getText("bacnetPlatformService.description"));
  }
  
  public void init()
  {
     checkLibrariesLoaded();
  }

  public BacnetEthernetAdapter openAdapter(String adapterName)
  {
    return openAdapter(adapterName, EthernetFilter.BACNET);
  }

  public abstract BacnetEthernetAdapter openAdapter(String adapterName, EthernetFilter etherType);

  //////////////////////////////////////////////////////////////////////////
  // Service Type
  //////////////////////////////////////////////////////////////////////////

  public String getLicenseFeatureName()
  {
    return null;
  }

  //////////////////////////////////////////////////////////////////////////
  // Miscellaneous
  //////////////////////////////////////////////////////////////////////////

  /**
    Load the native Ethernet library if it isn't already loaded.
  */
  protected abstract boolean loadLibraries();

  private void checkLibrariesLoaded()
  {
    if (nativesLoaded) return;
    loadLibraries();
    nativesLoaded = true;
  }

  public final void getAdapterChoices(Vector<String> adapterTitles, Vector<String> adapterDescriptions, Vector<String> adapterNames)
    throws Exception
  {
    checkLibrariesLoaded();
    queryForAdapters(adapterTitles, adapterDescriptions, adapterNames);
  }

  /*
  This method queries the OS to determine loaded Ethernet adapters.
  It returns a list that can be used by other Ethernet protocol using the adapter.
  Each index (0..n) provide the same index into each Vector for the other values.
  The terminology of the different parameters is specific to each OS, but the
  following is a good guide:

    adapterTitle:                 create a comma separated list of various alias names (interface name, common name, etc)
    adapterDescription:           short description of adapter
    adapterName:                  the platform name for this adapter
  */
  protected abstract void queryForAdapters(Vector<String> adapterTitles, Vector<String> adapterDescriptions, Vector<String> adapterNames)
    throws Exception;

  @Override
  public Type[] getServiceTypes()
  {
    return new Type[] { TYPE };
  }
  
  
  public void doTestCommDriver(final BEthernetPortParameters portParameters)
  {
    Thread testThread = new Thread("TestCommDriver")
    {
      @Override
      public void run()
      {
        doTestCommDriverEntry(portParameters);
      }
    };
    
    testThread.start();
  }
  
  public void doTestCommDriverEntry(BEthernetPortParameters portParameters)
  {
    log.info("[TestCommDriver] Start");
    
    try
    {
      log.info("[TestCommDriver] Testing with parameters");
      log.info("[TestCommDriver]   adapterName:        '" + portParameters.getAdapterName() + "'");
      log.info("[TestCommDriver]   destinationAddress: '" + portParameters.getFrameDestination() + "'");
      log.info("[TestCommDriver]   vlanTag:            '" + portParameters.getUseVlanTag() + "'");
      log.info("[TestCommDriver]   frameType:          '" + portParameters.getFrameType() + "'");
      log.info("[TestCommDriver]   framePayload:       '" + TextUtil.truncate(portParameters.getFramePayload(), 60) + "...'");
  
      init();
      
      // get list of current adapters
      Vector<String> allTitles = new Vector<String>();
      Vector<String> allDescriptions = new Vector<String>();
      Vector<String>  allNames = new Vector<String>();
      
      getAdapterChoices(allTitles, allDescriptions, allNames);
      
      log.info("[TestCommDriver] Current Ethernet adapter lists:");
      
      for (int i = 0; i < allTitles.size(); i++)
      {
        log.info("[TestCommDriver]   " + i + " " +
                                     "title='" + SlotPath.unescape(allTitles.get(i)) +
                                     "' desc='" + SlotPath.unescape(allDescriptions.get(i)) +
                                     "' name='" + SlotPath.unescape(allNames.get(i)) + "'");
      }
      
      // if invalid adapter name literal, force user to use a valid adapter
      if (portParameters.getAdapterName().equalsIgnoreCase(BEthernetPortParameters.adapterName.getDefaultValue().toString()))
      {
        log.severe("[TestCommDriver] Invalid test adapter name " +  portParameters.getAdapterName() + ", use one of listed 'name' values");
        throw new IllegalArgumentException("Invalid test adapter name " + portParameters.getAdapterName() + ", use one of listed 'name' values");
      }
      
      // ensure user is actually configuring supported frame options (vlan tagging only with non-bacnet)
      if (portParameters.getUseVlanTag() == true && portParameters.getFrameType().toEthernetFilter() == EthernetFilter.BACNET)
      {
        log.severe("[TestCommDriver] VLAN tagging not supported with BACnet frames!");
        throw new IllegalArgumentException("VLAN tagging not supported with BACnet frames!");
      }
      
      // parse destination
      byte[] destinationAddress = ByteArrayUtil.hexStringToBytes(portParameters.getFrameDestination());

      if (destinationAddress.length != 6)
      {
        log.severe("[TestCommDriver] Invalid destination frame string, must be hex string, length must be 12");
        throw new IllegalArgumentException("Invalid destination frame string, must be hex string, length must be 12");
      }
  
      // used to return local mac address from adapter
      byte[] macAddress = new byte[6];
  
      // BEGIN "null" testing
      BacnetEthernetAdapter adapter = openAdapter(null, portParameters.getFrameType().toEthernetFilter());
  
      log.info("[TestCommDriver] Testing the 'null' adapter...");

      String commonError = "[TestCommDriver] Failed to get Exception on null adapter using function ";

      try { adapter.open(); log.severe(commonError + "open"); } catch (Exception e) {}

      try { adapter.getAddress(macAddress); log.severe(commonError + "getAddress"); } catch (Exception e) {}

      // silence the logger while commStart is expected to fail
      Level previousLevel = log.getLevel();
      log.setLevel(Level.OFF);
      try { adapter.commStart(); log.setLevel(previousLevel); log.severe(commonError + "commStart"); } catch (Exception e) {}
      log.setLevel(previousLevel);

      try { adapter.startReception(); log.severe(commonError + "startReception"); } catch (Exception e) {}
  
      // no-op calls
      try
      {
        adapter.run();
        adapter.send(new byte[60], 60);
        adapter.sendPacket(new byte[60]);
        adapter.receivePacket(new byte[60]);
        adapter.stopReception();
        adapter.commStop();
        adapter.commCleanup();
        adapter.close();
      }
      catch (Exception e)
      {
        log.log(Level.SEVERE, "[TestCommDriver] Unexpected exception on no-op adapter operation with 'null' adapter", e);
        throw e;
      }
  
      log.info("[TestCommDriver] Tests for 'null' adapter complete");
  
      // Test the JNI level responses
      log.info("[TestCommDriver] Testing the 'null' adapter passed to native layer...");
      if (adapter instanceof BacnetEthernetAdapterQnx)
      {
        BacnetEthernetAdapterQnx nativeAdapter = (BacnetEthernetAdapterQnx)adapter;
  
        // bad arguments to getAddress routine
        try
        {
          nativeAdapter.getAddress0(null, new byte[6]);
          nativeAdapter.getAddress0("foo", null);

          log.severe("[TestCommDriver] Failed to throw exception on bad arguments to getAddress0!");
          throw new Throwable("Failed to throw exception on bad arguments to getAddress0!");
        }
        catch (Exception e)
        {
          // don't care about exception from above, this is successful
          ;
        }
  
        // bad or null arguments
        if (nativeAdapter.bacnetOpen0(null, 2048, "()") != -1 ||
            nativeAdapter.bacnetOpen0("foo", -1, "()") != -1 ||
            nativeAdapter.bacnetOpen0("foo", -1, null) != -1)
        {
          log.severe("[TestCommDriver] Failed to return -1 on bad arguments to bacnetOpen0!");
          throw new Throwable("Failed to return -1 on bad arguments to bacnetOpen0!");
        }
  
        // bad or null arguments
        try
        {
          nativeAdapter.bacnetRead0(10, null);
          log.severe("[TestCommDriver] Failed to throw IllegalStateException on bad arguments to bacnetRead0!");
          throw new Throwable("Failed to throw IllegalStateException on bad arguments to bacnetRead0!");
        }
        catch (IllegalStateException e)
        {
          //don't care about exception from above, this is successful
          ;
        }
  
        try
        {
          nativeAdapter.bacnetRead0(-1, new byte[60]);
          log.severe("[TestCommDriver] Failed to throw IllegalStateException on bad arguments to bacnetRead0!");
          throw new Throwable("Failed to throw IllegalStateException on bad arguments to bacnetRead0!");
        }
        catch (IllegalStateException e)
        {
          //don't care about exception from above, this is successful
          ;
        }
  
        log.info("[TestCommDriver] Testing read with 'bad' argument, if this does not return immediately there is a problem...");
        try
        {
          nativeAdapter.bacnetRead0(10000, new byte[2048]);
          log.severe("[TestCommDriver] Failed to throw IllegalStateException on bad arguments to bacnetRead0!");
          throw new Throwable("Failed to throw IllegalStateException on bad arguments to bacnetRead0!");
        }
        catch (IllegalStateException e)
        {
          //don't care about exception from above, this is successful
          ;
        }
  
        try
        {
          nativeAdapter.bacnetWrite0(-1, new byte[60], 60);
          nativeAdapter.bacnetWrite0(10, null, 60);
          nativeAdapter.bacnetWrite0(10, new byte[60], -1);
          nativeAdapter.bacnetWrite0(10, new byte[60], 60);

          log.severe("[TestCommDriver] Failed to throw exception on bad arguments to bacnetWrite0!");
          throw new Throwable("Failed to throw exception on bad arguments to bacnetWrite0!");
        }
        catch (Exception e)
        {
          //don't care about exception from above, this is successful
          ;
        }

        // calling detached adapter should be no-op
        nativeAdapter.bacnetClose0(-1);
      }
      else if (adapter instanceof BacnetEthernetAdapterWin32)
      {
        BacnetEthernetAdapterWin32 nativeAdapter = (BacnetEthernetAdapterWin32)adapter;
  
        try
        {
          nativeAdapter.getAddress0(null, new byte[6]);
          nativeAdapter.getAddress0("foo", null);

          log.severe("[TestCommDriver] Failed to throw exception on bad arguments to getAddress0!");
          throw new Throwable("Failed to throw exception on bad arguments to getAddress0!");
        }
        catch (Exception e)
        {
          if (nativeAdapter.bacnetOpen0(null, 2048, "()") != -1 ||
              nativeAdapter.bacnetOpen0("foo", -1, "()") != -1 ||
              nativeAdapter.bacnetOpen0("foo", -1, null) != -1)
          {
            log.severe("[TestCommDriver] Failed to return -1 on bad arguments to bacnetOpen0!");
            throw new Throwable("Failed to return -1 on bad arguments to bacnetOpen0!");
          }
  
          try
          {
            nativeAdapter.bacnetRead0(10, null);
            log.severe("[TestCommDriver] Failed to throw IllegalStateException on bad arguments to bacnetRead0!");
            throw new Throwable("Failed to throw IllegalStateException on bad arguments to bacnetRead0!");
          }
          catch (IllegalStateException ee)
          {
            //don't care about exception from above, this is successful
            ;
          }
  
          try
          {
            nativeAdapter.bacnetRead0(-1, new byte[60]);
            log.severe("[TestCommDriver] Failed to throw IllegalStateException on bad arguments to bacnetRead0!");
            throw new Throwable("Failed to throw IllegalStateException on bad arguments to bacnetRead0!");
          }
          catch (IllegalStateException ee)
          {
            //don't care about exception from above, this is successful
            ;
          }
  
          try
          {
            nativeAdapter.bacnetWrite0(-1, new byte[60], 60);
            nativeAdapter.bacnetWrite0(10, null, 60);
            nativeAdapter.bacnetWrite0(10, new byte[60], -1);
            nativeAdapter.bacnetWrite0(10, new byte[60], 60);

            log.severe("[TestCommDriver] Failed to throw exception on bad arguments to bacnetWrite0!");
            throw new Throwable("Failed to throw exception on bad arguments to bacnetWrite0!");
          }
          catch (Exception ee)
          {
            nativeAdapter.bacnetClose0(-1);
          }
        }
      }
      else if (adapter instanceof BacnetEthernetAdapterNpsdk)
      {
        BacnetEthernetAdapterNpsdk nativeAdapter = (BacnetEthernetAdapterNpsdk)adapter;
  
        try
        {
          nativeAdapter.getAddress0(null, new byte[6]);
          nativeAdapter.getAddress0("foo", null);

          log.severe("[TestCommDriver] Failed to throw exception on bad arguments to getAddress0!");
          throw new Throwable("Failed to throw exception on bad arguments to getAddress0!");
        }
        catch (Exception e)
        {
          if (nativeAdapter.bacnetOpen0(null, 2048, "()") != -1 ||
              nativeAdapter.bacnetOpen0("foo", -1, "()") != -1 ||
              nativeAdapter.bacnetOpen0("foo", -1, null) != -1)
          {
            log.severe("[TestCommDriver] Failed to return -1 on bad arguments to bacnetOpen0!");
            throw new Throwable("Failed to return -1 on bad arguments to bacnetOpen0!");
          }
  
          try
          {
            nativeAdapter.bacnetRead0(10, null);
            log.severe("[TestCommDriver] Failed to throw IllegalStateException on bad arguments to bacnetRead0!");
            throw new Throwable("Failed to throw IllegalStateException on bad arguments to bacnetRead0!");
          }
          catch (IllegalStateException ee)
          {
            //don't care about exception from above, this is successful
            ;
          }
  
          try
          {
            nativeAdapter.bacnetRead0(-1, new byte[60]);
            log.severe("[TestCommDriver] Failed to throw IllegalStateException on bad arguments to bacnetRead0!");
            throw new Throwable("Failed to throw IllegalStateException on bad arguments to bacnetRead0!");
          }
          catch (IllegalStateException ee)
          {
            //don't care about exception from above, this is successful
            ;
          }
  
          try
          {
            nativeAdapter.bacnetWrite0(-1, new byte[60], 60);
            nativeAdapter.bacnetWrite0(10, null, 60);
            nativeAdapter.bacnetWrite0(10, new byte[60], -1);
            nativeAdapter.bacnetWrite0(10, new byte[60], 60);

            log.severe("[TestCommDriver] Failed to throw exception on bad arguments to bacnetWrite0!");
            throw new Throwable("Failed to throw exception on bad arguments to bacnetWrite0!");
          }
          catch (Exception ee)
          {
            nativeAdapter.bacnetClose0(-1);
          }
        }
      }
      
      log.info("[TestCommDriver] Tests for 'null' adapter passed to native layer complete");


    log.info("[TestCommDriver] Testing the with provided '" + portParameters.getAdapterName() + "' adapter");
    try
    {
      adapter = openAdapter(portParameters.getAdapterName(), portParameters.getFrameType().toEthernetFilter());
      adapter.addListener(TestCommEthernetListener.TEST_LISTENER_INSTANCE);
      adapter.commStart();

      adapter.getAddress(macAddress);
  
      // parse payload
      byte[] payloadAsBytes = ByteArrayUtil.hexStringToBytes(portParameters.getFramePayload());
  
      // additional vlan tag requires 4 bytes (PID_8021Q)
      int vlanTagSize = portParameters.getUseVlanTag() == true ? 4 : 0;
      byte[] frameAsBytes = new byte[14 + vlanTagSize + payloadAsBytes.length];
  
      log.info("[TestCommDriver] Prepared frame with length " + frameAsBytes.length);
  
      if (frameAsBytes.length < 60)
      {
        log.info("[TestCommDriver] Prepared Ethernet frame length " + frameAsBytes.length + " < " + 60 +
                 ", frame will be padded to minimum length");
      }
  
      //////////////
      // Compose the destination MAC and source MAC (read from the adapter above)
      //////////////
      frameAsBytes[0] = destinationAddress[0];
      frameAsBytes[1] = destinationAddress[1];
      frameAsBytes[2] = destinationAddress[2];
      frameAsBytes[3] = destinationAddress[3];
      frameAsBytes[4] = destinationAddress[4];
      frameAsBytes[5] = destinationAddress[5];

      frameAsBytes[6] = macAddress[0];
      frameAsBytes[7] = macAddress[1];
      frameAsBytes[8] = macAddress[2];
      frameAsBytes[9] = macAddress[3];
      frameAsBytes[10] = macAddress[4];
      frameAsBytes[11] = macAddress[5];
  
      //////////////
      // for BACNET write length in bytes 12,13 big-endian and no vlan tag
      //////////////
      if (portParameters.getFrameType().toEthernetFilter() == EthernetFilter.BACNET)
      {
        frameAsBytes[12] = (byte)((payloadAsBytes.length & 0xff00) >> 8);
        frameAsBytes[13] = (byte)(payloadAsBytes.length & 0x00ff);
      }
      //////////////
      // for PROFINET with vlan tag 0x8100
      //////////////
      else if (portParameters.getFrameType().toEthernetFilter() == EthernetFilter.PROFINET && portParameters.getUseVlanTag())
      {
        // write PROFINET with VLAN tag
        // 802.1Q frame ( 0x8100, prio 0, cfi 0, vlan id 0)
        frameAsBytes[12] = (byte)0x81;
        frameAsBytes[13] = (byte)0x00;
        frameAsBytes[14] = (byte)0x00;
        frameAsBytes[15] = (byte)0x00;
      }

      //////////////
      // copy the payload into frame, after the vlan tag if present
      //////////////
      System.arraycopy(payloadAsBytes, 0, frameAsBytes, 14 + vlanTagSize, payloadAsBytes.length);
  
      //////////////
      // send it!
      //////////////
      adapter.sendPacket(frameAsBytes);
      log.info("[TestCommDriver] Packet Sent:");
      ByteArrayUtil.hexDump(frameAsBytes.length < 60 ? pad(frameAsBytes) : frameAsBytes);
  
      try
      {
        // note: this should be number > some value that overflows the buffer so pcap will throw error
        adapter.sendPacket(new byte[10000]);
        log.severe("[TestCommDriver] Failed to throw exception on bad arguments (frame too big)  to bacnetWrite0!");
        throw new Throwable("Failed to throw exception on bad arguments (frame too big) to bacnetWrite0!");
      }
      catch (Exception e)
      {
        log.info("[TestCommDriver] Waiting a few seconds for any packets that might arrive...");

        try { Thread.sleep(5 * 1000L); } catch (Exception ignore) {}
  
        log.info("[TestCommDriver] Reception pause complete, completing test");
      }
    }
    finally
    {
      try { adapter.removeListener(TestCommEthernetListener.TEST_LISTENER_INSTANCE); } catch (Exception ignore) {}
      try { adapter.commStop(); } catch (Exception ignore) {}
      try { adapter.commCleanup(); } catch (Exception ignore) {}
    }
  
    log.info("[TestCommDriver] Tests for '" + portParameters.getAdapterName() + "' adapter complete");
  }
  catch (Throwable t)
  {
    log.log(Level.SEVERE, "[TestCommDriver] Unhandled throwable caught, TEST FAILED!", t);
  }

  log.info("[TestCommDriver] End");
  }
  private static class TestCommEthernetListener implements EthernetListener
  {
    /** EthernetListener interface implementation */
    public void receivePacket(byte[] packet, int packetLen)
    {
      if (log.isLoggable(Level.FINE))
      {
        log.info("[TestCommDriver] Received Packet, packet.length = " + packet.length + ", bytesRcvd = " + packetLen);
  
        if (packetLen < 0)
        {
          return;
        }
        else
        {
          ByteArrayUtil.hexDump(packet, 0, Math.min(packet.length, packetLen));
        }
      }
  
      if (packetLen > packet.length)
      {
        log.warning("[TestCommDriver] Received packet with less bytes (" + packet.length + ") then indicated in bytesRcvd (" + packetLen + ")");
      }
    }
  
    static final TestCommEthernetListener TEST_LISTENER_INSTANCE = new TestCommEthernetListener();
  }
  
  private static byte[] pad(byte[] packet)
  {
    byte[] padded = new byte[60];
    System.arraycopy(packet, 0, padded, 0, packet.length);
    return padded;
  }

  
  /////////////////////////////////////////////////////////////////
  // Attributes
  /////////////////////////////////////////////////////////////////

  protected static final Logger log = Logger.getLogger("plat.ethernet");
  protected static final Lexicon lex = Lexicon.make("platBacnet");
  protected boolean nativesLoaded = false; 

////////////////////////////////////////////////////////////////
// Action defaults
////////////////////////////////////////////////////////////////

  /*+ <editor-fold defaultstate="collapsed" desc=" BEGIN ACTION GENERATED CODE "> */

  ////////////////////////////////////////////////////////////////
  // Action "testCommDriver"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code testCommDriver} action.
   * @see #testCommDriver(BEthernetPortParameters parameter)
   */
  @Generated
  public static final Action testCommDriver = newAction(20, new BEthernetPortParameters(), null);
  
  /**
   * Invoke the {@code testCommDriver} action.
   * @see #testCommDriver
   */
  @Generated
  public void testCommDriver(BEthernetPortParameters parameter) { invoke(testCommDriver, parameter, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BBacnetEthernetPlatformService.class);

/*+ <editor-fold> END GENERATED CODE +*/

}
