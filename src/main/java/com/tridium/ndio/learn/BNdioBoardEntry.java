package com.tridium.ndio.learn;

import com.tridium.ndio.BNdioBoard;
import com.tridium.ndio.BNdioNetwork;
import com.tridium.ndio.NdioConstants;
import com.tridium.ndio.NdioProperties;
import com.tridium.platNdio.BNdioPlatformService;

import java.util.Properties;

import javax.baja.log.Log;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNdioBoardEntry is a value object for a potential BNdioBoard.  This
 * is used in the discovery mode.
 *
 */
@NiagaraType
@NiagaraProperties(
        {
                /* the ioport to which the board is physically connected */
                @NiagaraProperty(
                        name = "ioPort",
                        type = "int",
                        defaultValue = "-1",
                        flags = Flags.READONLY | Flags.TRANSIENT
                ),
                /* true if two procs are located on this board */
                @NiagaraProperty(
                        name = "multipleProcessors",
                        type = "boolean",
                        defaultValue = "false",
                        flags = Flags.READONLY | Flags.TRANSIENT
                ),
                /* proposed firmware version */
                @NiagaraProperty(
                        name = "firmwareVersion",
                        type = "String",
                        defaultValue = "-",
                        flags = Flags.READONLY | Flags.TRANSIENT
                ),
                @NiagaraProperty(
                        name = "configCode",
                        type = "String",
                        defaultValue = "-",
                        flags = Flags.READONLY | Flags.TRANSIENT
                ),
                @NiagaraProperty(
                        name = "uiCount",
                        type = "int",
                        defaultValue = "0",
                        flags = Flags.READONLY | Flags.TRANSIENT
                ),
                @NiagaraProperty(
                        name = "boCount",
                        type = "int",
                        defaultValue = "0",
                        flags = Flags.READONLY | Flags.TRANSIENT
                ),
                @NiagaraProperty(
                        name = "aoCount",
                        type = "int",
                        defaultValue = "0",
                        flags = Flags.READONLY | Flags.TRANSIENT
                ),
                @NiagaraProperty(
                        name = "uiBiEnabled",
                        type = "boolean",
                        defaultValue = "false",
                        flags = Flags.READONLY | Flags.TRANSIENT
                ),
                @NiagaraProperty(
                        name = "uiHsEnabled",
                        type = "boolean",
                        defaultValue = "false",
                        flags = Flags.READONLY | Flags.TRANSIENT
                ),
                @NiagaraProperty(
                        name = "uiThEnabled",
                        type = "boolean",
                        defaultValue = "false",
                        flags = Flags.READONLY | Flags.TRANSIENT
                ),
                @NiagaraProperty(
                        name = "uiPlEnabled",
                        type = "boolean",
                        defaultValue = "false",
                        flags = Flags.READONLY | Flags.TRANSIENT
                ),
                @NiagaraProperty(
                        name = "uiVEnabled",
                        type = "boolean",
                        defaultValue = "false",
                        flags = Flags.READONLY | Flags.TRANSIENT
                ),
                @NiagaraProperty(
                        name = "uiMaEnabled",
                        type = "boolean",
                        defaultValue = "false",
                        flags = Flags.READONLY | Flags.TRANSIENT
                )
        })
@SuppressWarnings("rawtypes")
public class BNdioBoardEntry
        extends     BComponent
        implements  NdioConstants {

  //region Properties

  /*
   * ioPort is set by the class constructor; the following properties are read
   * from the platform service
   */
  @Generated
  public static final Property ioPort = newProperty(3, -1, null);

  @Generated
  public int getIoPort() {
    return getInt(ioPort);
  }

  @Generated
  public void setIoPort(int v) {
    setInt(ioPort, v, null);
  }

  @Generated
  public static final Property multipleProcessors = newProperty(3, false, null);

  @Generated
  public boolean getMultipleProcessors() {
    return getBoolean(multipleProcessors);
  }

  @Generated
  public void setMultipleProcessors(boolean v) {
    setBoolean(multipleProcessors, v, null);
  }

  @Generated
  public static final Property firmwareVersion = newProperty(3, "-", null);

  @Generated
  public String getFirmwareVersion() {
    return getString(firmwareVersion);
  }

  @Generated
  public void setFirmwareVersion(String v) {
    setString(firmwareVersion, v, null);
  }

  @Generated
  public static final Property configCode = newProperty(3, "-", null);

  @Generated
  public String getConfigCode() {
    return getString(configCode);
  }

  @Generated
  public void setConfigCode(String v) {
    setString(configCode, v, null);
  }

  /*
   * NdioProperties properties is managed by the class constructor
   */
  @Generated
  public static final Property uiCount = newProperty(3, 0, null);

  @Generated
  public int getUiCount() {
    return getInt(uiCount);
  }

  @Generated
  public void setUiCount(int v) {
    setInt(uiCount, v, null);
  }

  @Generated
  public static final Property boCount = newProperty(3, 0, null);

  @Generated
  public int getBoCount() {
    return getInt(boCount);
  }

  @Generated
  public void setBoCount(int v) {
    setInt(boCount, v, null);
  }

  @Generated
  public static final Property aoCount = newProperty(3, 0, null);

  @Generated
  public int getAoCount() {
    return getInt(aoCount);
  }

  @Generated
  public void setAoCount(int v) {
    setInt(aoCount, v, null);
  }

  @Generated
  public static final Property uiBiEnabled = newProperty(3, false, null);

  @Generated
  public boolean getUiBiEnabled() {
    return getBoolean(uiBiEnabled);
  }

  @Generated
  public void setUiBiEnabled(boolean v) {
    setBoolean(uiBiEnabled, v, null);
  }

  @Generated
  public static final Property uiHsEnabled = newProperty(3, false, null);

  @Generated
  public boolean getUiHsEnabled() {
    return getBoolean(uiHsEnabled);
  }

  @Generated
  public void setUiHsEnabled(boolean v) {
    setBoolean(uiHsEnabled, v, null);
  }

  @Generated
  public static final Property uiThEnabled = newProperty(3, false, null);

  @Generated
  public boolean getUiThEnabled() {
    return getBoolean(uiThEnabled);
  }

  @Generated
  public void setUiThEnabled(boolean v) {
    setBoolean(uiThEnabled, v, null);
  }

  @Generated
  public static final Property uiPlEnabled = newProperty(3, false, null);

  @Generated
  public boolean getUiPlEnabled() {
    return getBoolean(uiPlEnabled);
  }

  @Generated
  public void setUiPlEnabled(boolean v) {
    setBoolean(uiPlEnabled, v, null);
  }

  @Generated
  public static final Property uiVEnabled = newProperty(3, false, null);

  @Generated
  public boolean getUiVEnabled() {
    return getBoolean(uiVEnabled);
  }

  @Generated
  public void setUiVEnabled(boolean v) {
    setBoolean(uiVEnabled, v, null);
  }

  @Generated
  public static final Property uiMaEnabled = newProperty(3, false, null);

  @Generated
  public boolean getUiMaEnabled() {
    return getBoolean(uiMaEnabled);
  }

  @Generated
  public void setUiMaEnabled(boolean v) {
    setBoolean(uiMaEnabled, v, null);
  }

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BNdioBoardEntry.class);
  //endregion Properties

  /**
   * Public requires no args constructor
   */
  public BNdioBoardEntry() {}

  /**
   * BNdioBoardEntry constructor.
   *
   * @param ioPort the ioPort to which this board is connected
   *
   */
  public BNdioBoardEntry(int ioPort) {
    setIoPort(ioPort);
    readInfo();
  }

  /**
   * readInfo method reads the firmware version, config code and initializes
   * the ndioProperty properties for this BNdioBoardEntry.
   */
  private void readInfo() {
    /* initialize working variables */
    String firmware = "";
    String config = "";
    int code0 = 0;
    int code1 = 0;

    /* validate platform service */
    BNdioPlatformService platSvc = BNdioNetwork.getPlatformService();
    if (platSvc == null) {
      log.error("Unable to find NdioPlatformService.");
      return;
    }

    /* get the ioPort and physical board address*/
    int port = getIoPort();
    int hdwrAddr = IO_PORT_TO_PROC_0[port];

    /* create a default Properties object */
    NdioProperties props = NdioProperties.DEFAULT;

    /* read config info */
    try {
      /* read the primary firmware version */
      int intf = platSvc.getFirmwareIntfNum(hdwrAddr);
      int build = platSvc.getFirmwareBuildNum(hdwrAddr);
      firmware = intf + "." + build;

      /* read the primary configCode */
      code0 = platSvc.readConfigCode(hdwrAddr);
      config = Integer.toString(code0);

      /* make the primary NdioProperties */
      props = NdioProperties.make(code0);
      this.setMultipleProcessors(props.getMultipleProcessors());

      /* read the second configState if required */
      if (this.getMultipleProcessors()) {
        hdwrAddr = IO_PORT_TO_PROC_1[port];

        intf = platSvc.getFirmwareIntfNum(hdwrAddr);
        build = platSvc.getFirmwareBuildNum(hdwrAddr);
        firmware = firmware + "/" + intf + "." + build;

        code1 = platSvc.readConfigCode(hdwrAddr);
        config = config + "/" + Integer.toString(code1);
      }

      /* set firmware version and config code */
      setFirmwareVersion(firmware);
      setConfigCode(config);
    } catch (Exception e) {
      log.error("Unable to readInfo for board entry", e);
      setFirmwareVersion("-");
      setConfigCode("-");
    }

    /* set the NdioProperties for the primary processor */
    this.setUiCount(props.getUiCount());
    this.setAoCount(props.getAoCount());
    this.setBoCount(props.getBoCount());

    this.setUiBiEnabled(props.getUiBiEnabled());
    this.setUiHsEnabled(props.getUiHsEnabled());
    this.setUiThEnabled(props.getUiThEnabled());
    this.setUiPlEnabled(props.getUiPlEnabled());
    this.setUiVEnabled(props.getUiVEnabled());
    this.setUiMaEnabled(props.getUiMaEnabled());

    /* add the NdioProperties for the second processor */
    props = NdioProperties.make(code1);

    this.setUiCount(props.getUiCount() + this.getUiCount());
    this.setAoCount(props.getAoCount() + this.getAoCount());
    this.setBoCount(props.getBoCount() + this.getBoCount());

    this.setUiBiEnabled(props.getUiBiEnabled() || this.getUiBiEnabled());
    this.setUiHsEnabled(props.getUiHsEnabled() || this.getUiHsEnabled());
    this.setUiThEnabled(props.getUiThEnabled() || this.getUiThEnabled());
    this.setUiPlEnabled(props.getUiPlEnabled() || this.getUiPlEnabled());
    this.setUiVEnabled(props.getUiVEnabled() || this.getUiVEnabled());
    this.setUiMaEnabled(props.getUiMaEnabled() || this.getUiMaEnabled());
  }

  /**
   * is method compares the given component to the BNdioBoardEntry to determine if it is the same
   *
   * @param component a BComponent
   * @return true if the given component is a BNdioBoard on the same ioPort, false otherwise
   */
  public boolean is(BComponent component) {
    if (component instanceof BNdioBoard) {
      BNdioBoard board = (BNdioBoard) component;
      if (board.getIoPort() == this.getIoPort()) {
        return true;
      }
    }
    return false;
  }

  //region Fields
  private static Properties ndioProps = null;
  public static Log log = Log.getLog("ndio");
  //endregion Fields
}
