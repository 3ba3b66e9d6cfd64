package com.tridium.platHwScanNpm;

import com.tridium.platHwScan.BBaseBoard;
import com.tridium.platHwScan.BHardwareScanService;
import com.tridium.platHwScan.enums.BHwScanStatusEnum;
import com.tridium.platHwScan.enums.BPortTypeEnum;
import com.tridium.platHwScan.optionCards.BOptionCard;
import com.tridium.platHwScan.optionCards.BOptionSlot;
import com.tridium.platHwScan.ports.BEthernetPort;
import com.tridium.platHwScan.ports.BPort;
import com.tridium.platHwScan.util.BHardwareRef;
import com.tridium.sys.Nre;

import java.util.Vector;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.BObject;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;
import javax.baja.util.Lexicon;

/**
 * NPM control board baseboard config data object.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "LAN1",
    type = "BEthernetPort",
    defaultValue = "new BEthernetPort(\"en0\")",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "LAN2",
    type = "BEthernetPort",
    defaultValue = "new BEthernetPort(\"en1\")",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "COM1",
    type = "BPort",
    defaultValue = "new BPort(BPortTypeEnum.rs232, \"tridium:serial\", HwScanConst.COM)",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "COM2",
    type = "BPort",
    defaultValue = "new BPort(BPortTypeEnum.rs485, \"tridium:serial\", HwScanConst.COM)",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "NDIO",
    type = "BPort",
    defaultValue = "new BPort(BPortTypeEnum.ndio, \"tridium:ndio\")",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "optionSlot1",
    type = "BOptionSlot",
    defaultValue = "new BOptionSlot(1)",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "optionSlot2",
    type = "BOptionSlot",
    defaultValue = "new BOptionSlot(2)",
    flags = Flags.READONLY
  )
})

public class  BNpmBoard extends  BBaseBoard
{
  @Generated
  public static final Property LAN1 = newProperty(Flags.READONLY, new BEthernetPort("en0"), null);

  @Generated
  public BEthernetPort getLAN1() { return (BEthernetPort)get(LAN1); }

  @Generated
  public void setLAN1(BEthernetPort v) { set(LAN1, v, null); }

  @Generated
  public static final Property LAN2 = newProperty(Flags.READONLY, new BEthernetPort("en1"), null);

  @Generated
  public BEthernetPort getLAN2() { return (BEthernetPort)get(LAN2); }

  @Generated
  public void setLAN2(BEthernetPort v) { set(LAN2, v, null); }

  @Generated
  public static final Property COM1 = newProperty(Flags.READONLY, new BPort(BPortTypeEnum.rs232, "tridium:serial", "COM"), null);

  @Generated
  public BPort getCOM1() { return (BPort)get(COM1); }

  @Generated
  public void setCOM1(BPort v) { set(COM1, v, null); }

  @Generated
  public static final Property COM2 = newProperty(Flags.READONLY, new BPort(BPortTypeEnum.rs485, "tridium:serial", "COM"), null);

  @Generated
  public BPort getCOM2() { return (BPort)get(COM2); }

  @Generated
  public void setCOM2(BPort v) { set(COM2, v, null); }

  @Generated
  public static final Property NDIO = newProperty(Flags.READONLY, new BPort(BPortTypeEnum.ndio, "tridium:ndio"), null);

  @Generated
  public BPort getNDIO() { return (BPort)get(NDIO); }

  @Generated
  public void setNDIO(BPort v) { set(NDIO, v, null); }

  @Generated
  public static final Property optionSlot1 = newProperty(Flags.READONLY, new BOptionSlot(1), null);

  @Generated
  public BOptionSlot getOptionSlot1() { return (BOptionSlot)get(optionSlot1); }

  @Generated
  public void setOptionSlot1(BOptionSlot v) { set(optionSlot1, v, null); }

  @Generated
  public static final Property optionSlot2 = newProperty(Flags.READONLY, new BOptionSlot(2), null);

  @Generated
  public BOptionSlot getOptionSlot2() { return (BOptionSlot)get(optionSlot2); }

  @Generated
  public void setOptionSlot2(BOptionSlot v) { set(optionSlot2, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BNpmBoard.class);

  @Override
  public void autoConfig (Array<String> optCardCodes, boolean isSimulation)
  {
    setSimulation(isSimulation);
    setProductModel(lex.getText(Nre.getHostModel().toUpperCase()));
    initializeStandardPorts();

    nextSerialPort              = BASE_SERIAL_PORT;
    nextLonPort                 = BASE_LON_PORT;
    nextLanPort                 = BASE_LAN_PORT;

    configureOptionSlot( getOptionSlot1(), optCardCodes.get( 0 ), optCardCodes.get( 1 ) );
    configureOptionSlot( getOptionSlot2(), optCardCodes.get( 2 ), optCardCodes.get( 3 ) );
  }

  public String getBoardCode ()
  {
    return BASE_BOARD_CODE;
  }

  public Vector<BHardwareRef> getHardwareRefs()
  {
    Vector<BHardwareRef> v = new Vector<>();

    for ( int i = 1; i <= HARDWARE_REF_COUNT; i++ )
    {
      switch ( i )
      {
        // Option Slots
        case 1:
        case 2:
        {
          BOptionSlot slot;

          if      ( i == 1 )  slot = getOptionSlot1();
          else                slot = getOptionSlot2();

          v.addElement ( makeSlotRef( i, slot ) );

          if ( !slot.isEmpty() )
          {
            BOptionCard optionCard = (BOptionCard) slot.getContents();

            optionCard.lease( 1 );

            BPort [] cardPorts = (BPort[]) optionCard.getChildren( BPort.class );

            for ( int j = 0; j < cardPorts.length; j++ )
            {
              v.addElement( makePortRef( i, j+1, cardPorts[ j ] ) );
            }
          }

          break;
        }
        // Jumper
        case 3:
        {
          v.addElement( makeJumperRef( i ) );
          break;
        }
        // NDIO
        case 4:
        {
          BPort port = getNDIO();

          v.addElement
          (
            new BHardwareRef
            (
              i,
              getBaseUnitText(),
              lex.getText( "HardwareRef.IoAndPowerModules" ),
              port.getPortType(),
              port.getStatus()
            )
          );

          break;
        }
        // LAN2
        case 5:
        {
          v.addElement( makeBaseboardCommRef( i, getLAN2() ) );
          break;
        }
        // LAN1
        case 6:
        {
          v.addElement( makeBaseboardCommRef( i, getLAN1() ) );
          break;
        }
        // COM1
        case 7:
        {
          v.addElement( makeBaseboardCommRef( i, getCOM1() ) );
          break;
        }
        // COM2
        case 8:
        {
          v.addElement( makeBaseboardCommRef( i, getCOM2() ) );
          break;
        }
        // PwrConnector
        case 9:
        {
          v.addElement( new BHardwareRef( i, getBaseUnitText(), lex.getText( "HardwareRef.powerConnector" ) ) );
          break;
        }
        // PwrGround
        case 10:
        {
          v.addElement( new BHardwareRef( i, getBaseUnitText(), lex.getText( "HardwareRef.electricalGround" ) ) );
          break;
        }
      }
    }

    return v;
  }

  public String getImagesDirectory()
  {
    return lex.getText( IMAGES_DIR );
  }

  public String getView( BObject v )
  {
    return lex.getText( VIEW );
  }

  public void configureOptionSlot(BOptionSlot slot, String functionCode1, String functionCode2)
  {
    // if slot is populated, clear it out
    slot.removeAll();

    // see if card is present
    if ( ! ( functionCode1.equalsIgnoreCase( "FF" ) && functionCode2.equalsIgnoreCase( "FF" ) ) )
    {
      BOptionCard cardTemplate = BOptionCard.lookup(functionCode1 + " " + functionCode2);
      if (cardTemplate == null)
      {
        slot.addCard(
          new BOptionCard(BHardwareScanService.lex.getText("unknownOptionCard", new Object[] {functionCode1, functionCode2}),
              functionCode1 + " " + functionCode2));
      }
      else
      {
        // make a copy of the card
        BOptionCard optionCard = (BOptionCard)cardTemplate.newCopy(true);

        // add card to slot
        slot.addCard(optionCard);

        // add ports to the card
        BPort[] ports = optionCard.getPorts();
        for (int i = 0; i < ports.length; ++i)
        {
          if (ports[i] != null)
          {
            BPort port = ports[i];

            if (optionCard.getUsesCom())
            {
              // Name the port using the slot number.
              optionCard.rename(optionCard.getProperty(port.getName()), port.getPrefix() + slot.getSlotNumber(), null);
              if (slot.getSlotNumber() == 1)
              {
                // If COM1 is in use by the serial shell, the card's port is unavailable.
                if (this.getCOM1().getStatus().equals(BHwScanStatusEnum.serialShell))
                {
                  port.setStatus(BHwScanStatusEnum.unavailable);
                }
                else
                {
                  BPort com1 = this.getCOM1();
                  com1.setStatus(BHwScanStatusEnum.unavailable);
                  if (!simulation)
                  {
                    port.initOwnerAndStatus();
                  }
                }
              }
              else
              {
                this.getCOM2().setStatus(BHwScanStatusEnum.unavailable);
                if (functionCode1.equals("81"))
                {
                  // Instead of calling initOwnerAndStatus, the port is marked incompatible.
                  port.setStatus(BHwScanStatusEnum.incompatible);
                }
                else if (!simulation)
                {
                  port.initOwnerAndStatus();
                }
              }
            }
            else
            {
              // Name the port using the relative position within the card.
              optionCard.rename(optionCard.getProperty(port.getName()), makePortName(i+1, port.getPrefix()), null);
              if (!simulation)
              {
                port.initOwnerAndStatus();
              }
            }
          }
        }
      }
    }

    // if the slot remains empty, set its status to 'empty'
    if ( slot.isEmpty() )
    {
      slot.add( "Contents", BHwScanStatusEnum.empty, Flags.READONLY | Flags.TRANSIENT);
    }
  }

  private void initializeStandardPorts(){
    setDisplayName(COM1, BFormat.make("COM".toUpperCase() + "1"), null);
    setDisplayName(COM2, BFormat.make("COM".toUpperCase() + "2"), null);
    setDisplayName(LAN1, BFormat.make("LAN".toUpperCase() + "1"), null);
    setDisplayName(LAN2, BFormat.make("LAN".toUpperCase() + "2"), null);
    setDisplayName(NDIO, BFormat.make("NDIO".toUpperCase()), null);

    if (!simulation)
    {
      // COM ports.
      BPort com1 = getCOM1();
      com1.initOwnerAndStatus();
      BPort com2 = getCOM2();
      com2.initOwnerAndStatus();

      // Standard LANs.
      BEthernetPort lan1 = getLAN1();
      lan1.initStatus();
      BEthernetPort lan2 = getLAN2();
      lan2.initStatus();
    }
  }

  private static final Lexicon lex = Lexicon.make( BNpmBoard.class );

  private static final String BASE_BOARD_CODE         = "01";
  private static final String VIEW                    = "pxView";
  private static final String IMAGES_DIR              = "imageDir";
  // Initial numbers for the next LAN, LON and serial ports added by option cards.
  private static final int BASE_LAN_PORT = 3;
  private static final int BASE_LON_PORT = 1;
  private static final int BASE_SERIAL_PORT = 3;
  private static final int HARDWARE_REF_COUNT = 10;
}
