package com.tridium.mbus.ui;

import com.tridium.basicdriver.util.BBasicWorker;
import com.tridium.mbus.BMbusDevice;
import com.tridium.mbus.utils.MbusToolkit;
import com.tridium.workbench.fieldeditors.BIntegerFE;

import javax.baja.data.BIDataValue;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.BWbPlugin;

@NiagaraType
@NiagaraProperty(
  name = "backgroundWorker",
  type = "BBasicWorker",
  defaultValue = "new BBasicWorker()" 
)
@NiagaraAction(name = "updatedScanLimit")
public class BPointLiveScanOptionsPane
  extends BEdgePane
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Property "backgroundWorker"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>backgroundWorker</code> property.
   * @see com.tridium.mbus.ui.BPointLiveScanOptionsPane#getBackgroundWorker
   * @see com.tridium.mbus.ui.BPointLiveScanOptionsPane#setBackgroundWorker
   */
  @Generated
  public static final Property backgroundWorker = newProperty(0, new BBasicWorker(), null);

  /**
   * Get the <code>backgroundWorker</code> property.
   * @see com.tridium.mbus.ui.BPointLiveScanOptionsPane#backgroundWorker
   */
  @Generated
  public BBasicWorker getBackgroundWorker() { return (BBasicWorker)get(backgroundWorker); }
  
  /**
   * Set the <code>backgroundWorker</code> property.
   * @see com.tridium.mbus.ui.BPointLiveScanOptionsPane#backgroundWorker
   */
  @Generated
  public void setBackgroundWorker(BBasicWorker v) { set(backgroundWorker, v, null); }

  ////////////////////////////////////////////////////////////////
  // Action "updatedScanLimit"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>updatedScanLimit</code> action.
   * @see com.tridium.mbus.ui.BPointLiveScanOptionsPane#updatedScanLimit()
   */
  @Generated
  public static final Action updatedScanLimit = newAction(0, null);

  /**
   * Invoke the <code>updatedScanLimit</code> action.
   * @see com.tridium.mbus.ui.BPointLiveScanOptionsPane#updatedScanLimit
   */
  @Generated
  public void updatedScanLimit() { invoke(updatedScanLimit, null, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BPointLiveScanOptionsPane.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BPointLiveScanOptionsPane()
  {
    super();
    init();
  }
  
  private void init()
  {
    BGridPane coreItems = new BGridPane();
    coreItems.setColumnCount(2);
    coreItems.add(null,scanLimit);
    
    maxReadsFE.loadValue(BInteger.make(10), maxReadsFacets);
    coreItems.add("maxReadsFE", maxReadsFE);
    
    maxReadsSetModifiedLink = linkTo(maxReadsFE, BWbPlugin.setModified, updatedScanLimit);
    
    setTop(referToManual);
    setCenter(coreItems);
    setBottom(worstCaseScanTime);
    
    referToManual.setWordWrapEnabled(true);
  }
  
  @Override
  public void started()
    throws Exception
  {
    BWidget.invokeLater(new Runnable()
      { 
        @Override
        public void run()
        {
          referToManual.setText(MbusToolkit.getText("BPointDiscoveryModeSelectPane.referToManualForTelegramCount"));
          referToManual.relayoutSync();
          referToManual.getParentWidget().relayoutSync();
          doUpdatedScanLimit();
        }
      });
    
    super.started();
  }
  
  protected void setDeviceRef(BOrd deviceRefOrd)
  {
    if (deviceRefOrd != null && !deviceRefOrd.isNull())
    {
      deviceRef = (BMbusDevice)deviceRefOrd.get();
    }
  }
  
  public int getMaximumReadsLimit()
  {
    try
    {
      return ((BInteger)maxReadsFE.saveValue()).getInt();
    }
    catch (Exception e)
    {
    }
    return 0;
  }
 
  protected boolean validate()
  {
    try
    {
      maxReadsFE.saveValue();
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }
  
  public void doUpdatedScanLimit()
  {
    synchronized(updateScanLimitTxtLock)
    {
      BInteger maxReadsValue = null;
      try
      {
        maxReadsSetModifiedLink.deactivate();
        maxReadsValue = (BInteger)maxReadsFE.saveValue();
        maxReadsSetModifiedLink.activate();
      }
      catch (Exception e)
      {
        // incase of failure, enable the link, update the scan time label and bail out.
        maxReadsSetModifiedLink.activate();
        getBackgroundWorker().post(new Runnable()
        {
          @Override
          public void run()
          {
            worstCaseScanTime.setText(MbusToolkit.lex.getText("BPointDiscoveryModeSelectPane.worstCaseScanTime", new Object [] {"???"}));
          }
        });
        return;
      }
      if (maxReadsValue.getInt() == 0 || deviceRef == null)
      {
        worstCaseScanTime.setText(MbusToolkit.lex.getText("BPointDiscoveryModeSelectPane.worstCaseScanTime", new Object [] {"???"}));
      }
      else
      {
        final BInteger maxReadsValueFinal = maxReadsValue;
        
        getBackgroundWorker().post(new Runnable()
        {
          @Override
          public void run()
          {
            BRelTime approxTimeExpected = deviceRef.calculateTimeForConcurrentReads(maxReadsValueFinal);
            worstCaseScanTime.setText(MbusToolkit.lex.getText("BPointDiscoveryModeSelectPane.worstCaseScanTime", new Object [] {approxTimeExpected}));  
          }
        });
      }
    }
  }
  
  private final Object updateScanLimitTxtLock = new Object();
  
  private final BLabel referToManual = new BLabel();
  private final BLabel scanLimit = new BLabel(MbusToolkit.getText("BPointDiscoveryModeSelectPane.scanLimitLabel"));
  private final BLabel worstCaseScanTime = new BLabel(MbusToolkit.lex.getText("BPointDiscoveryModeSelectPane.worstCaseScanTime", new Object [] {"???"}));

  private final BFacets maxReadsFacets = BFacets.make
  ( 
   new String[] { "min", "max", "fieldWidth" }, 
   new BIDataValue[] { BInteger.make(0), BInteger.make(1000), BInteger.make(5) } 
  );
    
  private final BIntegerFE maxReadsFE = new BIntegerFE();
  private BLink maxReadsSetModifiedLink = null;
  private BMbusDevice deviceRef = null;
  
}
