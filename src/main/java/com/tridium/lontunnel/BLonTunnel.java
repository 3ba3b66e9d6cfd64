package com.tridium.lontunnel;

import com.tridium.lonworks.loncomm.NAppBuffer;
import com.tridium.lonworks.loncomm.NLonComm;
import com.tridium.lonworks.loncomm.RawMessage;
import com.tridium.lonworks.netmessages.NetMessages;
import com.tridium.lonworks.netmessages.QueryDomainResponse;
import com.tridium.lonworks.netmessages.QueryStatusResponse;
import com.tridium.lonworks.util.LonByteArrayUtil;
import com.tridium.lonworks.util.Neuron;
import com.tridium.lonworks.util.NmUtil;
import com.tridium.tunnel.BTunnel;
import com.tridium.tunnel.BTunnelConnection;
import com.tridium.tunnel.TunnelConst;

import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.LonException;
import javax.baja.lonworks.LonListener;
import javax.baja.lonworks.LonMessage;
import javax.baja.lonworks.datatypes.BLocal;
import javax.baja.lonworks.datatypes.LonAddress;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Network level export service for the LON implementation, made accessible
 * to Niagara/Workbench through tcp/ip.
 * Inherits from BTunnel to use tcp/ip as the communication mechanism.
 */

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "identifier",
    type = "String",
    defaultValue = "none",
    flags = 1
  ),
  @NiagaraProperty(
    name = "deviceName",
    type = "String",
    defaultValue = "LON1"
  )
})
public class BLonTunnel
  extends BTunnel
  implements LonListener, TunnelConst, NetMessages {

  /*-
   class BLonTunnel
   {
       properties
       {
          identifier : String
             default = none
             flags = readonly
          deviceName : String
             default = LON1
       }
   }
   -*/

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "identifier"
////////////////////////////////////////////////////////////////
/**
 * Slot for the `identifier` property.
 */
@Generated
public static final Property identifier = newProperty(1, "none", null);

/**
 * Get the `identifier` property.
 */
@Generated
public String getIdentifier() { return getString(identifier); }

/**
 * Set the `identifier` property.
 */
@Generated
public void setIdentifier(String v) { setString(identifier, v, null); }

////////////////////////////////////////////////////////////////
// Property "deviceName"
////////////////////////////////////////////////////////////////
/**
 * Slot for the `deviceName` property.
 */
@Generated
public static final Property deviceName = newProperty(0, "LON1", null);

/**
 * Get the `deviceName` property.
 */
@Generated
public String getDeviceName() { return getString(deviceName); }

/**
 * Set the `deviceName` property.
 */
@Generated
public void setDeviceName(String v) { setString(deviceName, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

@Generated
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BLonTunnel.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public void started()
    throws Exception
  {
    setIdentifier(getDeviceName());
    super.started();
    log().info("lontunnel started for: " + getDeviceName());
  }

  @Override
  public void stopped()
    throws Exception
  {
    doDisconnectAll();
    super.stopped();
    log().info("lontunnel stopped for: " + getDeviceName());
  }

  /**
   * Niagara Framework connection to this entity.
   *
   * @param cx
   *
   * @throws IOException
   */
  public void service(BTunnelConnection cx)
    throws IOException
  {
    log().info("service(TunnelConnection)::thread=" +
      Thread.currentThread().getName());

    byte[] len = new byte[2];
    byte[] respbuffer = new byte[300];
    Vector<byte[]> respVect = new Vector<>(10);

    while (cx.isConnected())
    {
      // read message length
      if (cx.read(len, 0, 2) != 2)
      {
        cx.disconnect();
        break;
      }

      int msgLen = ((len[0] & 0xff) << 8) + (len[1] & 0xff);

      // read message
      byte[] msgBytes = new byte[msgLen];
      int got = 0;
      while (got < msgLen)
      {
        int n = cx.read(msgBytes, got, msgLen - got);
        if (n <= 0)
        {
          break;
        }
        got += n;
      }
      if (got < msgLen)
      {
        cx.disconnect();
        break;
      }
      try
      {
        processMessage(msgBytes, respVect);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }

      // send all response messages back to Niagara thru tcp/ip connection
      while (!respVect.isEmpty())
      {
        byte[] respMsg = respVect.elementAt(0);
        respVect.removeElementAt(0);
        if (respMsg != null)
        {
          writeMessage(respbuffer, cx, respMsg);
        }
      }
    }
  }

  // convenience method to send a LON message to the Niagara connection
  private void writeMessage(byte[] buffer, BTunnelConnection cx, byte[] msg)
    throws IOException
  {
    int msgLen = msg.length;
    byte[] out = (buffer.length >= msgLen + 2) ? buffer : new byte[msgLen + 2];
    out[0] = (byte) ((msgLen >> 8) & 0xff);
    out[1] = (byte) (msgLen & 0xff);
    System.arraycopy(msg, 0, out, 2, msgLen);
    cx.write(out, 0, msgLen + 2);
  }

  /**
   * LON connection closed by the Niagara framework
   *
   * @param cx
   */
  public void sessionClosed(BTunnelConnection cx)
  {
    log().info(" session closed");

    doDisconnectAll();
  }

  /**
   * The service can handle multiple clients concurrently.
   */
  public boolean supportsConcurrentConnections() { return true; }

  /**
   * Add connection to the connection list.
   *
   * @param session
   */
  @Override
  protected void addConnection(BTunnelConnection session)
  {
    super.addConnection(session);

    startLonTunnel();

    synchronized (this)
    {
      conns = getTunnelConnectionsArray();
    }
  }

  /**
   * Remove connection from the connection list.
   *
   * @param session
   */
  @Override
  protected void removeConnection(BTunnelConnection session)
  {
    super.removeConnection(session);

    if (getTunnelConnectionsArray().length == 0)
    {
      stopLonTunnel();
    }

    synchronized (this)
    {
      conns = getTunnelConnectionsArray();
    }
  }

  /**
    * Keeps the identifier in sync with the device name.
    */
  @Override
  public void changed(Property property, Context context)
  {
    if (context != Context.decoding && property == deviceName)
    {
      setIdentifier(getDeviceName());
    }
    super.changed(property, context);
  }

  public boolean startLonTunnel()
  {
    if (getEnabled() && !connected)
    {
      BComponent[] nets = Sys.getServices(BLonNetwork.TYPE);
      for (int i = 0; i < nets.length; i++)
      {
        BLonNetwork net = (BLonNetwork) nets[i];
        if (net.getLonCommConfig().getDeviceName().equals(getDeviceName()))
        {
          lonComm = (NLonComm) net.lonComm();
          connected = true;
          break;
        }
      }
      if(!connected)
      {
        return false;
      }

      // Register lon listeners for all LON messages.
      lonComm.registerLonListener(
        this, 127, null, RawMessage.class);
      lonComm.registerLonListener(
        this, 125, null, RawMessage.class);
      for (int i = 0; i < MAX_EXPICIT_MSG_CODE; i++)
      {
        lonComm.registerLonListener(this, i, null, RawMessage.class);
      }
      return false;
    }
    return true;
  }

  public void stopLonTunnel()
  {
    if (!connected)
    {
      return;
    }

    lonComm.unregisterLonListener(
      this, 127, null);
    lonComm.unregisterLonListener(
      this, 125, null);
    for (int i = 0; i < MAX_EXPICIT_MSG_CODE; i++)
    {
      lonComm.unregisterLonListener(this, i, null);
    }

    connected = false;
    lonComm = null;

    log().info("BLonTunnel.stopLonTunnel");
  }

  /**
   * Here we handle all incoming LON messages and try to send them back to the
   * Niagara framework connection.
   *
   * @param msg
   */
  public void receiveLonMessage(LonMessage msg)
  {
    byte[] lastEscReq = lastEscapeReq; //save before its cleared

    try
    {
      byte[] raw = ((RawMessage) msg).getRawData();

      // On an escapeToApplication, restore original 4-bit tag
      if (raw[16] == 125
        && lastEscReq != null)
      {
        raw[2] = (byte) ((raw[2] & 0xF0) | (lastEscReq[2] & 0x0F));
      }

      // TODO - this is not thread protected - should be ok though
      // if multiple clients are on different tags, response will be on
      // correct tag.
      if ((raw[2] & 0x60) == 0x60)
      {
        tagOutstanding[ raw[2] & 0x0f ] = true;
      }

      // some messages originated and never responded
      log().fine("returning unsolicited message(" + msgToString(raw) + ")");

      synchronized (this)
      {
        byte[] respbuffer = new byte[300];
        // cycle through all the tcp/ip connections
        for (int i = 0; i < conns.length; i++)
        {
          writeMessage(respbuffer, conns[i], raw);
        }
      }
    }
    catch (Exception e)
    {
      log().severe("Exception in VlonService.receiveLonMessage  " + e);
      e.printStackTrace();
    }
  }

  private boolean tagOutstanding[] = new boolean[16];

  private void initTagOutstanding()
  {
    for (int i = 0; i < 16; i++)
    {
      tagOutstanding[i] = false;
    }
  }

  private byte lastEscapeReq[] = null;

  /**
   * Parse and process LON message received from the Niagara framework
   * connection.
   *
   * @param data
   * @param respVect The response messages are stored here.
   *
   * @return true if successful
   */
  private boolean processMessage(byte[] data, Vector<byte[]> respVect)
  {
    if (log().isLoggable(Level.FINE))
    {
      log().fine("*****\nVlonService.processMessage    (" + msgToString(data) + ")");
    }
    boolean success = doProcessMessage(data, respVect);
    if (success && log().isLoggable(Level.FINE))
    {
      for (int i = 0; i < respVect.size(); i++)
      {
        log().fine("returning response message   (" + msgToString(respVect.elementAt(i)) + ")");
      }
    }
    return success;
  }

  private boolean doProcessMessage(byte[] data, Vector<byte[]> respVect)
  {
    if (data.length == 0)
    {
      log().severe("*** Zero length message received. ***");
      return false;
    }

    switch (data[0] & 0xFF)
    {
      case 80:
      case 96:
        // echo the message back
        respVect.addElement(data);
        return true;
      case 112:
        return false;
      case 144:
      {
        byte[] reply =
        {
          96, 0
        };
        respVect.addElement(reply);
        return true;
      }
      case 224:
      {
        byte[] resp =
        {
          -32, 1, 0x23
        };
        respVect.addElement(resp);
        return true;
      }
      default:
        if (data.length <= 16)
        {
          // Ignore all local commands because some may cause trouble if transmitted to network.
          if (log().isLoggable(Level.FINE))
          {
            log().fine("*** Ignoring local command in VlonService.terminalInput(). ***");
            log().fine(msgToString(data));
          }
          return false;
        }

        // This is a command, so check if it is local.
        if (isLocal(data))
        {
          // This is a local command, so process it here.
          if (isProcessLonMaker3(data, respVect))
          {
            log().fine("Create response to lon maker3 message.");
            return true;
          }
          else if (isProcessNetMgmtMsg(data, respVect))
          {
            log().fine("Create response to network management message.");
            // The response message was placed in respVect by isProcessNetMgmtMsg.
            return true;
          }
        }

        // The command is not handled locally, so forward it to the network.
        int tag = data[2] & 0x0F;

        // clear the tagOutstanding, if it is the last response.
        if ((data[3] & (byte) 0x01) == (byte) 0x01)
        {
          if (tagOutstanding[tag] == false)
          {
            log().fine("Rejected response with no outstanding request:" + msgToString(data));
            return false;
          }
          else
          {
            tagOutstanding[tag] = false;
          }
        }

        try
        {
          // Send the message to the network.
          NAppBuffer req = NAppBuffer.makeAppBuffer(data);
          NAppBuffer resp = null;

          if (req.isResp())
          {
            lonComm.doSendResponse(req);
            return false;
          }

          // translate implicit local addresses to explicit address 0
          if (req.isLocalAddress() && req.isImplicitAddress())
          {
            req.setExplicitAddress(true);
          }
          if (data[16] == 125)
          {
            lastEscapeReq = data;
          }

          boolean explicitMsg = req.isExplicitAddress();
          if (req.isRequest())
          {
            resp = lonComm.doLonCommSendRequest(req, (tag == 0x0F) ? 0x0F : -1);
          }
          else
          {
            resp = lonComm.doLonCommSendNormal(req);
          }
          if (resp == null)
          {
            // no response
            return false;
          }

          // Put the resp in respVect, setting up the tag.
          for (NAppBuffer ab = resp; ab != null; ab = ab.nextAppBuffer)
          {
            ab.setTag(tag);
            ab.setExplicitAddress(explicitMsg);
            byte[] rsp = ab.toNetworkBytes();
            respVect.addElement(rsp);
          }

          resp.releaseAppBuffer(); // done with the resp
          lastEscapeReq = null;
        }
        catch (Exception e)
        {
          log().severe("Exception in VlonService.terminalInput  " + e);
          e.printStackTrace();
          return false; // can not create response
        }

        return true;
    }
  }

  /**
   * This method deals with several LonMaker3 messages and answers them
   * locally.
   */
  private boolean isProcessLonMaker3(byte[] data, Vector<byte[]> respVect)
  {
    if (data[16] == 96)
    {
      byte[] rsp =
      {
        22, 15, 0x73, 0x01, 0x01, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0
      };
      rsp[2] = data[2]; // tag
      respVect.addElement(rsp);
      return true;
    }
    else if (data[16] == 112)
    {
      byte[] rsp = new byte[17];
      System.arraycopy(data, 0, rsp, 0, rsp.length);
      rsp[0] = 24;
      rsp[1] = 15;
      respVect.addElement(rsp);
      return true;
    }
    else if (data[16] == 125)
    {
      if (data[17] == 1 && data[18] == 1)
      {
        byte[] rsp =
        {
          22, 20, 0x70, 0x01, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0,
          0, 0, 0x3D, 0x03, 0x01, 0x1c, 0x00, 0x04
        };
        rsp[2] = data[2]; // tag
        respVect.addElement(rsp);
      }
      else if (data[17] == 3 && data[18] == 0x0A)
      {
        byte[] rsp =
        {
          22, 15, (byte) 0x7f, 0x01, 0x01, 0, 0, 0, 0, 0, 0, 0, 0, 0,
          0, 0, 0
        };
        respVect.addElement(rsp);
      }
      else if (data[17] == 3 && data[18] == 0x0F)
      {
        byte[] rsp =
        {
          22, 29, 0x7f, 0x01, 0x0F, 0, 0, 0, 0, 0, 0, 0, 0, 0,
          0, 0, 0x3d, 0x40, 0x23, -15 /*0xf1*/, -32/*e0*/, 0, 0, 1, 4, 0, 0,
          14, 0x1C, -4, 4
        };
        respVect.addElement(rsp);
      }
      else if (data[17] == 3 && data[18] == 0x66)
      {
        // reply containing "lon"
        byte[] rsp =
        {
          22, 35, 0x7f, 0x01, 0x15, 0, 0, 0, 0, 0, 0, 0, 0, 0,
          0, 0, 0x3d, 0x00, 0x01, 0x01, 0x6c, 0x6f, 0x6e, 0x00, (byte) 0xC4, 0x58,
          (byte) 0xC4, 0x00, 0x11, 0, 0, 0, 0x41, 0, 0, 0, 0x48
        };
        respVect.addElement(rsp);
      }
      else if (data[17] == 3 && (data[18] == 0x07 || data[18] == 0x64))
      {
        byte[] rsp =
        {
          22, 0x0F, 0x7f, 0x01, 0x01, 0, 0, 0, 0, 0, 0, 0, 0,
          0, 0, 0, 0x3d
        };
        respVect.addElement(rsp);
      }
      else
      {
        return false;
      }

      return true;
    }

    return false;
  }

  /**
   * Create the success response for an arbitrary net mgmt message.
   */
  private void createResponse(byte[] msg, Vector<byte[]> respVect)
  {
    respVect.addElement(createResponseMsg(msg));
    if (!isLocal(msg))
    {
      respVect.addElement(createCompletionMsg(msg));
    }
  }

  private byte[] createResponseMsg(byte[] msg)
  {
    return createResponseMsg(msg, 1);
  }

  private byte[] createResponseMsg(byte[] msg, int length)
  {
    byte[] resp = new byte[16 + length];
    resp[0] = 22;
    resp[1] = (byte) (14 + length);
    resp[2] = msg[2];
    resp[3] = (byte) (msg[3] | 0x01);
    resp[4] = (byte) length;
    resp[16] = (byte) ((byte) (msg[16]) & 0x3F | 0x20);

    return resp;
  }

  private byte[] createCompletionMsg(byte[] msg)
  {
    msg[0] = 22;
    msg[3] = (byte) ((msg[3] & 0xCF) | 0x10);
    return msg;
  }

  private boolean isProcessNetMgmtMsg(byte[] msg, Vector<byte[]> respVect)
  {
    if (!isLocal(msg))
    {
      return false; // For now only support local messages.
    }

    int msgType = (msg[16] & 0xff);
    switch (msgType)
    {
      case 81:
        respVect.addElement(getStatus(msg));
        break;
      case 83:
        clearStatus();
        respVect.addElement(createResponseMsg(msg));
        break;
      case 84:
      case 97:
      case 104:
      case 114:
      case 115:
        // not answered locally
        return false;
      case 99:
        storeDomain(msg);
        respVect.addElement(createResponseMsg(msg));
        break;
      case 100:
        leaveDomain(msg);
        respVect.addElement(createResponseMsg(msg));
        break;
      case 102:
        storeAddress(msg);
        respVect.addElement(createResponseMsg(msg));
        break;
      case 103:
        respVect.addElement(getAddress(msg));
        break;
      case 106:
        respVect.addElement(getDomain(msg));
        break;
      case 108:
        updateMode(msg);
        respVect.addElement(createResponseMsg(msg));
        break;
      case 109:
        // read memory
        if (msg[17] == 1)
        {
          byte[] resp = readReadOnly(msg);
          if (resp != null)
          {
            respVect.addElement(resp);
          }
        }
        else if (msg[17] == 2)
        {
          byte[] resp = readConfig(msg);
          if (resp != null)
          {
            respVect.addElement(resp);
          }
        }
        else
        {
          return false;
        }
        break;
      case 110:
        // write memory
        if (msg[17] == 1)
        {
          storeReadOnly(msg);
          // No response when byte 21 of the message is 3.
          if (msg[21] != 3)
          {
            respVect.addElement(createResponseMsg(msg));
          }
        }
        else if (msg[17] == 2)
        {
          storeConfig(msg);
          respVect.addElement(createResponseMsg(msg));
        }
        else
        {
          respVect.addElement(createResponseMsg(msg));
        }
        break;
      default:
        // Default response to unknown command.
        respVect.addElement(createResponseMsg(msg));
        break;
    }

    return true;
  }

  private boolean isLocal(byte[] msg)
  {
    return ((msg[0] & 0xF0) == (byte) 0x20 ||
      msg[5] == 0 || msg[5] == 127);
  }

  // **************************************************
  private boolean statusInitialized = false;

  private int reset_cause;
  private int state;
  private int version;
  private int model;

  /**
   * Process mode change message.
   */
  private void updateMode(byte[] msg)
  {
    initStatus();
    int mode = msg[17];
    switch (mode)
    {
      case 0: //offline
        if (state == 4) state = 12;
        break;
      case 1: //online
        if (state == 12) state = 4;
        if (state == 140) state = 4;
        break;
      case 2: //reset
        if (state == 12) state = 4;
        if (state == 140) state = 4;
        reset_cause = 0x14;
        break;
      case 3: //set state
        state = msg[18];
        break;
    }
  }

  private byte[] getStatus(byte[] msg)
  {
    initStatus();
    byte[] resp = createResponseMsg(msg, 16);
    resp[27] = (byte) reset_cause;
    resp[28] = (byte) state;
    resp[29] = (byte) version;
    resp[30] = (byte) 0;
    resp[31] = (byte) model;
    return resp;
  }

  private void clearStatus()
  {
    reset_cause = 0x00;
  }

  /**
   * Init state, version, model etc, regardless of the interface (local or domain).
   * Get the reset_cause from the current status only if this is the first time
   * call.
   */
  private void initStatus()
  {
    if (statusInitialized) return;

    // Default state of this virtual node.
    state = (byte) 0x04;

    try
    {
      QueryStatusResponse qResp =
        NmUtil.queryStatus(lonComm, BLocal.local, 0, false, false);
      reset_cause = qResp.getResetCause();
      version = qResp.getVersionNumber();
      model = qResp.getModelNumber();
    }
    catch (LonException e)
    {
      // keep the defaults
    }

    statusInitialized = true;
  }

  public void setStatusVersion(int version)
  {
    initStatus();
    this.version = version;
  }

  public void setStatusModel(int model)
  {
    initStatus();
    this.model = model;
  }

  // **************************************************
  private boolean adrTabInitialized = false;
  private static final int ADDRESS_TABLE_LEN = 15;
  private static final int ADDRESS_ENTRY_LEN = 5;
  private byte[][] adrTab;

  private void initAdrTab()
  {
    if (adrTabInitialized) return;

    adrTab = new byte[ADDRESS_TABLE_LEN][];
    for (int i = 0; i < ADDRESS_TABLE_LEN; i++)
    {
      adrTab[i] = new byte[ADDRESS_ENTRY_LEN];
    }

    adrTabInitialized = true;
  }

  private void storeAddress(byte[] msg)
  {
    initAdrTab();
    byte index = msg[17];
    if (index < 0 || index >= ADDRESS_TABLE_LEN || msg.length < (18 + ADDRESS_ENTRY_LEN))
    {
      return;
    }

    System.arraycopy(msg, 18, adrTab[index], 0, ADDRESS_ENTRY_LEN);
  }

  private byte[] getAddress(byte[] msg)
  {
    initAdrTab();
    byte index = msg[17];
    byte[] resp = createResponseMsg(msg, ADDRESS_ENTRY_LEN + 1);
    if (index >= 0 && index < ADDRESS_TABLE_LEN)
    {
      System.arraycopy(adrTab[index], 0, resp, 17, ADDRESS_ENTRY_LEN);
    }
    return resp;
  }

  // **************************************************
  private byte[] domain0 = new byte[15];
  private byte[] domain1 = new byte[15];
  private boolean domainInitialized = false;
  private static final int CONFIG_TABLE_LEN = 27;

  private void initDomain()
  {
    if (domainInitialized) return;

    try
    {
      initDom(0, domain0);
      initDom(1, domain1);
    }
    catch (Exception e)
    {
      log().severe("ERROR: Failed attempt to initialize domains in VlonService.\n" + e);
      return;
    }

    domainInitialized = true;
  }

  private void initDom(int index, byte[] domain)
    throws LonException
  {
    QueryDomainResponse domResp =
      NmUtil.queryDomain(lonComm, BLocal.local, index, false, false);
    System.arraycopy(domResp.getDomainId(), 0, domain, 0, 6);
    domain[6] = (byte) (domResp.getSubnet());
    domain[7] = (byte) (domResp.getNodeId() | 0x80);
    domain[8] = (byte) (domResp.len);
    System.arraycopy(domResp.getKey(), 0, domain, 9, 6);
  }

  private void storeDomain(byte[] msg)
  {
    initDomain();
    byte domain = msg[17];
    if (domain == 0)
    {
      compareDomain(domain, domain0, msg);
      System.arraycopy(msg, 18, domain0, 0, 15);
    }
    else
    {
      compareDomain(domain, domain1, msg);
      System.arraycopy(msg, 18, domain1, 0, 15);
    }
  }

  /**
   * Logs attempts to change the subnet/node address or the domain id of a
   * domain entry.
   */
  private void compareDomain(int entry, byte[] domain, byte[] msg)
  {
    if (domain[6] != msg[24] || domain[7] != msg[25])
    {
      log().warning("Attempt to change subnet/node address for domain entry " +
        entry + " from " +
        domain[6] + "/" + (domain[7] & 0x7f) +
        " to " +
        msg[24] + "/" + (msg[25] & 0x7f));
    }

    boolean domChange = false;
    int len = domain[8] & 0xFF;
    int newLen = msg[26] & 0xFF;
    if (len != newLen)
    {
      domChange = true;
    }
    else if (len > 0 && len <= 6)
    {
      for (int i = 0; i < len; i++)
      {
        if (domain[i] != msg[18 + i])
        {
          domChange = true;
        }
      }
    }

    if (domChange)
    {
      log().warning("Attempt to change domain id for domain entry " + entry +
        " from {" + domainToString(domain, len, 0) +
        "} to {" + domainToString(msg, newLen, 18) + "}");
    }
  }

  private String domainToString(byte[] data, int len, int offset)
  {
    if (len < 0 || len > 6)
    {
      return "not in use";
    }

    return LonByteArrayUtil.toString(
      data, 16, '.', len, offset);
  }

  private byte[] getDomain(byte[] msg)
  {
    initDomain();
    byte[] resp = createResponseMsg(msg, 16);
    byte domain = msg[17];
    if (domain == 0)
    {
      System.arraycopy(domain0, 0, resp, 17, 15);
    }
    else
    {
      System.arraycopy(domain1, 0, resp, 17, 15);
    }
    return resp;
  }

  private void leaveDomain(byte[] msg)
  {
    initDomain();
    byte domain = msg[17];
    byte[] dom = (domain == 0 ? domain0 : domain1);
    if ((dom[8] & 0xff) != 0xff)
    { // not in use
      log().warning("Attempt to leave domain " + domain);
    }
    dom[8] = (byte) 0xff; // not in use
  }

  // **************************************************
  private boolean configInitialized = false;
  private static final int READ_ONLY_TABLE_LEN = 48;
  private byte[] config;

  private void initConfig()
  {
    if (configInitialized) return;

    config = new byte[CONFIG_TABLE_LEN];

    try
    {
      config = Neuron.getConfigStruct(lonComm, BLocal.local, false, false);
    }
    catch (Exception e)
    {
      log().severe("ERROR: Failed attempt to initialize config in VlonService.\n" + e);
      return;
    }

    configInitialized = true;
  }

  private void storeConfig(byte[] msg)
  {
    initConfig();
    int offset = ((msg[18] & 0xff) << 8) + (msg[19] & 0xff);
    int length = msg[20];
    if (length < 0 || offset + length + 1 > CONFIG_TABLE_LEN ||
      offset + length > config.length || msg.length < 22 + length)
    {
      return;
    }

    System.arraycopy(msg, 22, config, offset, length);
  }

  private byte[] readConfig(byte[] msg)
  {
    initConfig();

    int offset = ((msg[18] & 0xff) << 8) + (msg[19] & 0xff);
    int length = msg[20];
    if (length < 0 || offset + length + 1 > CONFIG_TABLE_LEN ||
      offset + length > config.length)
    {
      return null;
    }

    byte[] resp = createResponseMsg(msg, length + 1);
    System.arraycopy(config, offset, resp, 17, length);

    return resp;
  }

  // **************************************************
  private boolean readOnlyInitialized = false;
  private byte[] readOnly;

  private void initReadOnly()
  {
    if (readOnlyInitialized) return;

    readOnly = new byte[READ_ONLY_TABLE_LEN];

    try
    {
      LonAddress sendAddr = BLocal.local;
      int len = READ_ONLY_TABLE_LEN;
      int readLen = 16;
      for (int bytesRead = 0; bytesRead < len; bytesRead += readLen)
      {
        if (readLen > len - bytesRead)
        {
          readLen = len - bytesRead;
        }
        byte[] chunk = Neuron.readMemory(
          lonComm, 1, sendAddr, bytesRead, readLen, false, false);
        System.arraycopy(chunk, 0, readOnly, bytesRead, readLen);
      }
    }
    catch (Exception e)
    {
      log().severe("ERROR: Failed attempt to initialize readOnly in VlonService.\n" + e);
      return;
    }

    readOnlyInitialized = true;
  }

  private void storeReadOnly(byte[] msg)
  {
    initReadOnly();
    int offset = ((msg[18] & 0xff) << 8) + (msg[19] & 0xff);
    int length = msg[20];
    if (length < 0 || offset + length + 1 > READ_ONLY_TABLE_LEN ||
      msg.length < 22 + length)
    {
      return;
    }
    System.arraycopy(msg, 22, readOnly, offset, length);
  }

  private byte[] readReadOnly(byte[] msg)
  {
    initReadOnly();
    int offset = ((msg[18] & 0xff) << 8) + (msg[19] & 0xff);
    int length = msg[20];
    if (length < 0 || offset + length + 1 > READ_ONLY_TABLE_LEN)
    {
      return null;
    }

    byte[] resp = createResponseMsg(msg, length + 1);
    System.arraycopy(readOnly, offset, resp, 17, length);

    return resp;
  }

  public String msgToString(byte[] data)
  {
    if (data.length == 0) return "";
    int len = data.length;

    StringBuilder sb = new StringBuilder();
    if (len > data.length) len = data.length;
    if (len == 0) return "";

    for (int i = 0; i < len; i++)
    {
      if (i == 2 || i == 5 || i == 16)
      {
        sb.append(' ');
      }
      if ((data[i] & 0xFF) < 16)
      {
        sb.append('0');
      }
      sb.append(Integer.toString(data[i] & 0xFF, 16)).append(' ');
    }
    return sb.toString();
  }

  public Logger log()
  {
    if (log == null)
    {
      log = Logger.getLogger("tunnel." + getDeviceName().toLowerCase());
    }
    return log;
  }

  private Logger log = null;
  private boolean connected = false;
  private NLonComm lonComm = null;

  public static final int MAX_EXPICIT_MSG_CODE = 78; // 4E

  private BTunnelConnection[] conns = null;

}
