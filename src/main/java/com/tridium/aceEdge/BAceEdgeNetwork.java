/*
 * Runs an ACE IPC network that controls NRIO remote I/O through at most one BNrioTrunk child. At
 * service start it goes into fatal configuration if the service manager also holds an
 * "edgeIo:EdgeIoNetwork" service. verifyAce passes the platform service and ACE enabled state to
 * each trunk child, which then claims or releases its serial port and control file. The kit
 * registry is loaded from a module catalog the first time it is needed and then cached.
 */
package com.tridium.aceEdge;

import com.tridium.ace.BAceIpcNetwork;
import com.tridium.ace.kit.ACE;
import com.tridium.ace.kit.KitRegistry;
import com.tridium.platAceIpc.BAceIpcPlatformService;
import com.tridium.sys.Nre;

import java.util.logging.Level;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIService;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.LexiconText;

@NiagaraType
public class BAceEdgeNetwork
    extends BAceIpcNetwork
{

  /**
   * The superclass start runs first. A null result and a ServiceNotFoundException both mean there
   * is no conflicting edge I/O network. Finding one puts this network in fatal configuration,
   * because the two network kinds cannot run together.
   */
  public void serviceStarted() throws Exception
  {
    super.serviceStarted();

    try
    {
      BIService srv = (BIService) Nre.getServiceManager().getService("edgeIo:EdgeIoNetwork");
      if (srv == null)
      {
        return;
      }

      String errString = LexiconText.make(TYPE, "AceEdgeNrioNetworkError.TwoTypesOfNetwork").getText(null);

      configFatal(errString);
    }
    catch(ServiceNotFoundException e)
    {
      // no edge I/O network present
    }
  }



  /**
   * Trunks are updated in child order. An exception from any trunk ends the loop, so later trunks
   * are not updated, and the whole network is marked configFail.
   */
  protected void verifyAce(BAceIpcPlatformService service, boolean aceEnabled)
  {
    try
    {
      BNrioTrunk[] aceNrioTrunks = (BNrioTrunk[]) getChildren(BNrioTrunk.class);

      for (int i = 0; i < aceNrioTrunks.length; i++)
      {
        BNrioTrunk nrio = aceNrioTrunks[i];
        nrio.updateAceNrio(service, aceEnabled);
      }
    }
    catch (Exception e)
    {
      log().log(Level.SEVERE, "Verify ACE Nrio failed: Unable to initialize ACE control of remote I/O", e);
      String errString = LexiconText.make(TYPE, "AceEdgeNrioNetworkError.UnableInitAce").getText(null);
      configFail(errString);
    }
  }

  /**
   * Only BNrioTrunk children are counted. Any other child is always legal. With MAX_NRIO_TRUNKS at
   * 1 and one trunk already present, a second trunk gives 1 >= 1, so it is refused and configFail
   * is set.
   */
  public boolean isChildLegal(BComponent child)
  {

    if (child instanceof BNrioTrunk)
    {
      BNrioTrunk[] aceNrioTrunks = (BNrioTrunk[]) getChildren(BNrioTrunk.class);

      if (aceNrioTrunks.length >= MAX_NRIO_TRUNKS)
      {
        String errString =
          LexiconText.make(TYPE, "AceEdgeNrioNetworkError.TrunkNumInvalid").getText(null, new Object[] {
            Integer.valueOf(MAX_NRIO_TRUNKS) });
        configFail(errString);
        return false;
      }

    }
    return true;
  }

  /**
   * Override getNetworkKitRegistry to return the kit registry
   * for this network if one is available.
   *
   * @return <code>KitRegistry</code> containing kits specific to this network.
   */
  public KitRegistry getNetworkKitRegistry()
  {
    // A null result is not cached, so the lookup runs again on the next call.
    if (catalog == null)
    {
      catalog = ACE.getKitRegistry(catalogAddress);
    }

    return catalog;
  }

  private KitRegistry catalog = null;

  private static final String catalogAddress = "module://aceEdge/rc/catalog/catalog.json";

  /**
   * Upper limit on BNrioTrunk children, enforced in isChildLegal.
   */
  private static int MAX_NRIO_TRUNKS = 1;

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceEdgeNetwork.class);

  //endregion Type

}
