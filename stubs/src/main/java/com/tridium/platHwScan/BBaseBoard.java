// Stand-in for the host framework's base board of a controller: configures itself from the option card codes the scan found.
package com.tridium.platHwScan;

import com.tridium.platHwScan.enums.BHwScanStatusEnum;
import com.tridium.platHwScan.enums.BPortTypeEnum;
import com.tridium.platHwScan.optionCards.BOptionCard;
import com.tridium.platHwScan.optionCards.BOptionSlot;
import com.tridium.platHwScan.ports.BPort;
import com.tridium.platHwScan.util.BHardwareRef;

import java.util.Vector;

import javax.baja.nre.util.Array;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

public abstract class BBaseBoard
  extends BComponent
{
  public static final Property productModel = newProperty(1, "", null);
  public String getProductModel() { return getString(productModel); }
  public void setProductModel(String v) { setString(productModel, v, null); }

  /** Configure the board from the function codes of its option slots (two a slot, "FF FF" empty). */
  public abstract void autoConfig(Array<String> optCardCodes, boolean isSimulation);
  public abstract String getBoardCode();
  public abstract Vector<BHardwareRef> getHardwareRefs();
  public abstract String getImagesDirectory();
  public abstract String getView(BObject v);

  public boolean isSimulation() { return simulation; }
  public void setSimulation(boolean simulation) { this.simulation = simulation; }

  public void setDisplayName(Property p, BFormat name, Context cx) { setDisplayName(p, name.format(this, cx), cx); }

  protected String getBaseUnitText() { return BHardwareScanService.lex.getText("HardwareRef.baseUnit"); }

  /** A port name from its position: the prefix and the number ("LAN3"). */
  protected String makePortName(int position, String prefix) { return prefix + position; }

  protected BHardwareRef makeSlotRef(int ref, BOptionSlot slot)
  {
    String what = slot.isEmpty() ? BHardwareScanService.lex.getText("HardwareRef.emptySlot") : ((BOptionCard)slot.getContents()).getString(BOptionCard.cardName);
    return new BHardwareRef(ref, getBaseUnitText(), "optionSlot" + slot.getSlotNumber() + " " + what, BPortTypeEnum.none,
      slot.isEmpty() ? BHwScanStatusEnum.empty : BHwScanStatusEnum.available);
  }

  protected BHardwareRef makePortRef(int ref, int position, BPort port)
  {
    return new BHardwareRef(ref, "optionSlot" + ref, port.getName() + " " + position, port.getPortType(), port.getStatus());
  }

  protected BHardwareRef makeJumperRef(int ref) { return new BHardwareRef(ref, getBaseUnitText(), BHardwareScanService.lex.getText("HardwareRef.jumper")); }

  protected BHardwareRef makeBaseboardCommRef(int ref, BPort port)
  {
    return new BHardwareRef(ref, getBaseUnitText(), port.getDisplayName(null), port.getPortType(), port.getStatus());
  }

  protected boolean simulation;
  protected int nextSerialPort;
  protected int nextLonPort;
  protected int nextLanPort;

  public static final Type TYPE = Sys.loadType(BBaseBoard.class);
}
