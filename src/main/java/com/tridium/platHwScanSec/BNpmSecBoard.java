/*
 * Models a hardware base board with two Ethernet ports, an RS-232 port, an RS-485 port and two
 * option slots. autoConfig sets the simulation mode and product model, initializes the standard
 * ports, resets the port counters, and then fills each slot from a pair of function codes.
 * configureOptionSlot relies on that order, because slot setup reads COM1's status and changes the
 * statuses of COM1 and COM2. getHardwareRefs turns the board, the slots and the leased contents of
 * the slots into thirteen numbered references for display.
 */
package com.tridium.platHwScanSec;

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

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;
import javax.baja.util.Lexicon;

/**
 * BNpmSecBoard is the baja object representation of this base board.
 */
@NiagaraType
@NiagaraProperties({

        /** The BEthernetPort for this board **/

        @NiagaraProperty(
                name = "LAN1",
                type = "BEthernetPort",
                defaultValue = "new BEthernetPort(\"en0\")",
                flags = 1
        ),
        @NiagaraProperty(
                name = "LAN2",
                type = "BEthernetPort",
                defaultValue = "new BEthernetPort(\"en1\")",
                flags = 1
        ),
        @NiagaraProperty(
                name = "COM1",
                type = "BPort",
                defaultValue = "new BPort(BPortTypeEnum.rs232, \"tridium:serial\", HwScanConst.COM)",
                flags = 1
        ),
        @NiagaraProperty(
                name = "COM2",
                type = "BPort",
                defaultValue = "new BPort(BPortTypeEnum.rs485, \"tridium:serial\", HwScanConst.COM)",
                flags = 1
        ),
        @NiagaraProperty(
                name = "optionSlot1",
                type = "BOptionSlot",
                defaultValue = "new BOptionSlot(1)",
                flags = 1
        ),
        @NiagaraProperty(
                name = "optionSlot2",
                type = "BOptionSlot",
                defaultValue = "new BOptionSlot(2)",
                flags = 1
        )

})
public class BNpmSecBoard
  extends BBaseBoard
{
  
////////////////////////////////////////////////////////////////
// Property Definitions
////////////////////////////////////////////////////////////////

      /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public static final Property LAN1 = newProperty(1,new BEthernetPort("en0"),null);
  public BEthernetPort getLAN1() { return (BEthernetPort)get(LAN1); }
  public void setLAN1(BEthernetPort v) { set(LAN1,v,null); }

  public static final Property LAN2 = newProperty(1,new BEthernetPort("en1"),null);
  public BEthernetPort getLAN2() { return (BEthernetPort)get(LAN2); }
  public void setLAN2(BEthernetPort v) { set(LAN2,v,null); }

  // COM1 defaults to an RS-232 serial port and COM2 to an RS-485 serial port. Both use the "COM"
  // prefix.
  public static final Property COM1 = newProperty(1,new BPort(BPortTypeEnum.rs232, "tridium:serial", "COM"),null);
  public BPort getCOM1() { return (BPort)get(COM1); }
  public void setCOM1(BPort v) { set(COM1,v,null); }

  public static final Property COM2 = newProperty(1,new BPort(BPortTypeEnum.rs485, "tridium:serial", "COM"),null);
  public BPort getCOM2() { return (BPort)get(COM2); }
  public void setCOM2(BPort v) { set(COM2,v,null); }

  public static final Property optionSlot1 = newProperty(1,new BOptionSlot(1),null);
  public BOptionSlot getOptionSlot1() { return (BOptionSlot)get(optionSlot1); }
  public void setOptionSlot1(BOptionSlot v) { set(optionSlot1,v,null); }

  public static final Property optionSlot2 = newProperty(1,new BOptionSlot(2),null);
  public BOptionSlot getOptionSlot2() { return (BOptionSlot)get(optionSlot2); }
  public void setOptionSlot2(BOptionSlot v) { set(optionSlot2,v,null); }

  //region Type

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNpmSecBoard.class);

  //endregion Type

      /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// BBaseBoard overrides
////////////////////////////////////////////////////////////////

  public void autoConfig(Array<String> optCardCodes, boolean simulation)
  {
    // Set before any port work, because the later steps read a simulation flag to decide whether
    // to skip the initOwnerAndStatus and initStatus probes.
    setSimulation(simulation);
    // The product model is the lexicon text keyed by the upper-cased host model, not the raw host
    // model string.
    setProductModel(lex.getText(Nre.getHostModel().toUpperCase()));

    // Must run before the slots are configured. Slot setup checks COM1 for serialShell and marks
    // COM1 or COM2 unavailable, and re-initializing the standard ports afterwards could replace
    // those statuses.
    initializeStandardPorts();

    // The counters are reset on every autoConfig, so repeated scans start again from serial 3, LON
    // 1 and LAN 3.
    nextSerialPort = BASE_SERIAL_PORT;
    nextLonPort    = BASE_LON_PORT;
    nextLanPort    = BASE_LAN_PORT;

    // optCardCodes must hold at least four codes. Entries 0 and 1 describe slot 1, and entries 2
    // and 3 describe slot 2.
    configureOptionSlot(getOptionSlot1(), optCardCodes.get(0), optCardCodes.get(1));
    configureOptionSlot(getOptionSlot2(), optCardCodes.get(2), optCardCodes.get(3));
  }

  public String getBoardCode()
  {
    return BASE_BOARD_CODE;
  }

  public Vector<BHardwareRef> getHardwareRefs()
  {
    Vector<BHardwareRef> v = new Vector<BHardwareRef>();

    // Each id from 1 to HARDWARE_REF_COUNT becomes the reference number, so the vector is ordered
    // by id. A slot id is followed directly by the port references of that slot's card.
    for (int i = 1; i <= HARDWARE_REF_COUNT; i++)
    {
      switch (i)
      {
        case 1:                            // OptionSlot
        case 2:                            // OptionSlot
          BOptionSlot slot;
          if (i == 1)
            slot = getOptionSlot1();
          else
            slot = getOptionSlot2();

          // The slot is leased before its contents are read, so the card and its port children are
          // loaded when the code looks at them.
          slot.lease(3);
          // A slot reference is added even for an empty slot. Only its port references depend on a
          // card being present.
          v.addElement(makeSlotRef(i, slot));

          if (!slot.isEmpty())
          {
            final BOptionCard optionCard = (BOptionCard)slot.getContents();
            optionCard.lease(1);

            final BPort[] cardPorts = optionCard.getChildren(BPort.class);
            for (int j = 0; j < cardPorts.length; j++)
            {
              // Port references are numbered from 1 within their slot. For example, the third port
              // of the card in slot 2 becomes makePortRef(2, 3, port).
              v.addElement(makePortRef(i, j+1, cardPorts[j]));
            }
          }
          break;

        case 3:                            // Jumpers.
          // The board itself is leased to a deeper level before the jumper reference is built.
          lease(6);
          v.addElement(makeJumperRef(i));
          break;

        case 4:                            // Com2
          v.addElement(makeBaseboardCommRef(i, getCOM2()));
          break;

        case 5:                            // LAN2
          v.addElement(makeBaseboardCommRef(i, getLAN2()));
          break;

        case 6:                            // LAN1
          v.addElement(makeBaseboardCommRef(i, getLAN1()));
          break;

        case 7:                            // Digital Inputs
          v.addElement(new BHardwareRef(i, getBaseUnitText(),
          lex.getText("HardwareRef.digitalInputs")));
          break;

        case 8:                            // Supervised Inputs
          v.addElement(new BHardwareRef(i, getBaseUnitText(),
          lex.getText("HardwareRef.supervisedInputs")));
          break;

        case 9:                            // COM1
          v.addElement(makeBaseboardCommRef(i, getCOM1()));
          break;

        case 10:                           // Power Connector
          v.addElement(new BHardwareRef(i, getBaseUnitText(),
          lex.getText("HardwareRef.powerConnector")));
          break;

        case 11:                           // Relay Outputs
          v.addElement(new BHardwareRef(i, getBaseUnitText(),
          lex.getText("HardwareRef.relayOutputs")));
          break;

        case 12:                           // Card Readers
        case 13:                           // Card Readers
          v.addElement(new BHardwareRef(i, getBaseUnitText(),
          lex.getText("HardwareRef.cardReader", new String[] { String.valueOf(i - 11) })));
          break;
      }
    }
    return v;
  }

   @Override
  public String getImagesDirectory()
  {
    // IMAGES_DIR is a lexicon key, so the directory actually comes from the lexicon entry.
    return lex.getText(IMAGES_DIR);
  }

  public String getView(BObject v)
  {
    // The argument is ignored, so every object gets the same view taken from the lexicon.
    return lex.getText(VIEW);
  }

////////////////////////////////////////////////////////////////
// Other Methods
////////////////////////////////////////////////////////////////

  /**
   * Fills the given option slot with the option card identified by the
   * two function codes and maps the ports of a known card.
   */
  public void configureOptionSlot(BOptionSlot slot, String functionCode1, String functionCode2)
  {
    // always remove any cards currently plugged into the slot
    slot.removeAll();

    // if both cards in the slot are marked as FF, dont fill it.
    // this marks an empty slot
    if (functionCode1.equalsIgnoreCase("FF") && functionCode2.equalsIgnoreCase("FF"))
    {
       // After removeAll the slot is normally empty, and it is marked empty with a status value
       // under "Contents". The FF test ignores case, so "ff" with "FF" also means an empty slot.
       if (slot.isEmpty())
         slot.add("Contents", BHwScanStatusEnum.empty, 3);
       return;
    }

    // here we try to lookup our option card in our OptionCard library.
    final BOptionCard cardTemplate = BOptionCard.lookup(functionCode1 + " " + functionCode2);

    // The lookup key is the two codes joined by one space, so codes "12" and "34" look up "12 34".
    // A card not found there is still added, named from the lexicon with both codes and carrying
    // the same key.
    if (cardTemplate == null) // we don't have this card recorded in out database.
    {
      slot.addCard(new BOptionCard(BHardwareScanService.lex.getText("unknownOptionCard", new String[] {functionCode1, functionCode2}), functionCode1 + " " + functionCode2));
    }
    else
    {
      // A copy of the library entry is added, so the renames and status changes below apply to the
      // copy and leave the shared entry unchanged.
      BOptionCard optionCard = (BOptionCard)cardTemplate.newCopy(true);
      slot.addCard(optionCard);

      // do the port mapping for the card
      final BPort[] ports = optionCard.getPorts();
      for (int i = 0; i < ports.length; i++)
      {
        // Null entries in the port array are skipped, and their position is not reused.
        if (ports[i] != null)
        {
          BPort port = ports[i];
          // A card that uses a COM port renames each port to its prefix followed by the slot
          // number, so the port shares its number with the base COM port it takes over.
          if (optionCard.getUsesCom())
          {
            optionCard.rename(optionCard.getProperty(port.getName()),
            port.getPrefix() + slot.getSlotNumber(), null);

            if (slot.getSlotNumber() == 1)
            {
              // If COM1 runs the serial shell, COM1 keeps it and the card port is marked
              // unavailable. Otherwise COM1 gives way and the card port is probed on real
              // hardware.
              if (getCOM1().getStatus().equals(BHwScanStatusEnum.serialShell))
              {
                port.setStatus(BHwScanStatusEnum.unavailable);
              }
              else
              {
                getCOM1().setStatus(BHwScanStatusEnum.unavailable);
                if (!simulation)
                  port.initOwnerAndStatus();
              }
            }
            else
            {
              // In slot 2, COM2 is always marked unavailable, with no check like the one made for
              // COM1. A card whose first code is "81" is marked incompatible here.
              getCOM2().setStatus(BHwScanStatusEnum.unavailable);

              if (functionCode1.equals("81"))
                port.setStatus(BHwScanStatusEnum.incompatible);
              else
              {
                if (!simulation)
                  port.initOwnerAndStatus();
              }
            }
          }
          else
          {
            // Cards that do not use a COM port name each port from its position in the array,
            // counting from 1, and its prefix.
            optionCard.rename(optionCard.getProperty(port.getName()), makePortName(i + 1, port.getPrefix()), null);
            if (!simulation)
              port.initOwnerAndStatus();
          }
        }
      }
    }

    // This is a fallback that marks the slot empty if adding the card left no contents.
    if (slot.isEmpty())
      slot.add("Contents", BHwScanStatusEnum.empty, 3);
  }

  /**
   * Initialize the display names and the status of the standard ports.
   */
  private void initializeStandardPorts()
  {
    // Each display name is the prefix plus the number, so this line gives "COM1".
    setDisplayName(COM1, BFormat.make("COM".toUpperCase() + 1), null);
    setDisplayName(COM2, BFormat.make("COM".toUpperCase() + 2), null);
    setDisplayName(LAN1, BFormat.make("LAN".toUpperCase() + 1), null);
    setDisplayName(LAN2, BFormat.make("LAN".toUpperCase() + 2), null);

    // In simulation no port is probed. Serial ports get an owner and a status, while LAN ports get
    // only a status.
    if (!simulation)
    {
      getCOM1().initOwnerAndStatus();
      getCOM2().initOwnerAndStatus();
      getLAN1().initStatus();
      getLAN2().initStatus();
    }
  }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  private static final Lexicon lex = Lexicon.make(BNpmSecBoard.class);
  
  // This is the code that getBoardCode returns for this board type.
  private static final String BASE_BOARD_CODE = "02";
  // VIEW and IMAGES_DIR are lexicon keys, not the values shown to the user.
  private static final String VIEW = "pxView";
  private static final String IMAGES_DIR = "imageDir";
  // These are the starting values that autoConfig copies into the serial, LON and LAN counters.
  private static final int BASE_LAN_PORT = 3;
  private static final int BASE_LON_PORT = 1;
  private static final int BASE_SERIAL_PORT = 3;
  // This bounds the loop in getHardwareRefs, and each id from 1 to 13 has a case. A higher count
  // adds no references unless matching cases are added.
  private static final int HARDWARE_REF_COUNT = 13;


}
