package com.tridium.nrioConversion.ui.tool;

import com.tridium.fox.session.FoxAuthenticationException;
import com.tridium.fox.sys.BFoxSession;
import com.tridium.ndio.BNdioBoard;
import com.tridium.ndio.BNdioBoardFolder;
import com.tridium.ndio.BNdioNetwork;
import com.tridium.ndio.conv.BShunt500OhmConversion;
import com.tridium.ndio.conv.BTabularThermistorConversion;
import com.tridium.ndio.conv.BThermistorType3Conversion;
import com.tridium.ndio.ext.BLinearCalibrationExt;
import com.tridium.ndio.point.BNdioBooleanInputProxyExt;
import com.tridium.ndio.point.BNdioBooleanOutputProxyExt;
import com.tridium.ndio.point.BNdioCounterInputProxyExt;
import com.tridium.ndio.point.BNdioPointDeviceExt;
import com.tridium.ndio.point.BNdioPointFolder;
import com.tridium.ndio.point.BNdioProxyExt;
import com.tridium.ndio.point.BNdioResistiveInputProxyExt;
import com.tridium.ndio.point.BNdioUniversalInputProxyExt;
import com.tridium.ndio.point.BNdioVoltageInputProxyExt;
import com.tridium.ndio.point.BNdioVoltageOutputProxyExt;
import com.tridium.ndio.type.BFixedWindowRateType;
import com.tridium.ndio.type.BSlidingWindowRateType;
import com.tridium.ndio.type.BTriggerRateType;
import com.tridium.nrio.BNrio16Module;
import com.tridium.nrio.BNrio34Module;
import com.tridium.nrio.BNrioDevice;
import com.tridium.nrio.BNrioDeviceFolder;
import com.tridium.nrio.BNrioNetwork;
import com.tridium.nrio.conv.BNrioShunt500OhmConversion;
import com.tridium.nrio.conv.BNrioTabularThermistorConversion;
import com.tridium.nrio.conv.BNrioThermistorType3Conversion;
import com.tridium.nrio.enums.BNrio16CounterSelectEnum;
import com.tridium.nrio.points.BNrio16PointFolder;
import com.tridium.nrio.points.BNrio16Points;
import com.tridium.nrio.points.BNrio16ProxyExt;
import com.tridium.nrio.points.BNrio34PriSecPoints;
import com.tridium.nrio.points.BNrioBooleanInputProxyExt;
import com.tridium.nrio.points.BNrioCounterInputProxyExt;
import com.tridium.nrio.points.BNrioRelayOutputProxyExt;
import com.tridium.nrio.points.BNrioResistiveInputProxyExt;
import com.tridium.nrio.points.BNrioVoltageInputProxyExt;
import com.tridium.nrio.points.BNrioVoltageOutputProxyExt;
import com.tridium.sys.schema.ComponentSlotMap;
import com.tridium.ui.BOptionDialog;
import com.tridium.util.ComponentTreeCursor;
import com.tridium.util.TimeFormat;
import com.tridium.workbench.auth.AuthUtil;
import com.tridium.workbench.auth.BCnxConfigPane;
import com.tridium.workbench.auth.BCnxHandler;
import com.tridium.workbench.auth.BHostCnxHandler;
import com.tridium.workbench.auth.BStationCnxType;
import com.tridium.workbench.auth.WbAuthenticationClient;

import java.io.IOException;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;

import javax.baja.alarm.BAlarmSourceInfo;
import javax.baja.control.BControlPoint;
import javax.baja.control.BPointExtension;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.data.BIDataValue;
import javax.baja.driver.ping.BPingMonitor;
import javax.baja.driver.point.BProxyConversion;
import javax.baja.driver.point.BTuningPolicyMap;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.naming.BHost;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.platform.RuntimeProfile;
import javax.baja.registry.DependencyInfo;
import javax.baja.security.ChangeUserAuthenticationException;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BRelation;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.RelationKnob;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.ui.text.commands.WordWrap;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.BFormat;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;
import javax.baja.util.Version;
import javax.net.ssl.SSLHandshakeException;

/**
 * Dialog for converting the ndio networks of a remote station to nrio networks.
 */
@NiagaraType
public class BNdioToNrioConverterDialog extends BOptionDialog
{
  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  /** 
   * Get the <code>Type</code> instance for BNdioToNrioConverterDialog.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BNdioToNrioConverterDialog.class);
  
  /////////////////////////////////////////////////////////////////
  // Construction
  /////////////////////////////////////////////////////////////////

  /**
   * Create the dialog with a connection pane, a results pane
   * and a rename option.
   */
  public BNdioToNrioConverterDialog(BWidget parentWidget)
    throws Exception
  {
    super(parentWidget, lex.getText("NdioToNrioConverter.displayName"), new BEdgePane(), 3, null, null);

    resultsPane = new BTextEditorPane(
                    getLexWrapped("NdioToNrioConverter.openingMessage", resultsColumns),
                    resultsRows, resultsColumns, false
                  );

    addContent();
  }

  /*
   * Add the connection pane, results pane and rename check box to the content pane.
   */
  private void addContent() {
    BEdgePane content = (BEdgePane)getContent();

    BCnxHandler[] handlers =
      BCnxHandler.getHandlersOnType(BStationCnxType.TYPE.getTypeInfo(), null);

    hostPane = new BCnxConfigPane(handlers);
    rename= new BCheckBox(lex.getText("NdioToNrioConverter.rename"), false);
    
    content.setTop(hostPane);
    content.setCenter(resultsPane);
    content.setBottom(rename);

    getOkButton().setText(lex.getText("NdioToNrioConverter.run"));
    getCancelButton().setText(lex.getText("NdioToNrioConverter.close"));
  }
  
  public static void show(BWidget parentWidget)
    throws Exception
  {
    BNdioToNrioConverterDialog dialog = new BNdioToNrioConverterDialog(parentWidget);
    dialog.setBoundsCenteredOnOwner();
    dialog.open();
  }
  
  /*
   * Handle the dialog's button presses.
   */
  public void doButtonPressed(BWidgetEvent event) {
    BWidget src = (BWidget)event.getWidget();

    if(src == getOkButton()) {
      Thread t = new Thread(new WorkerRunnable());
      t.start();
    }

    if (src == getCancelButton()) {
      close(2);
    }

    if (src == getYesButton()) {
      close(4);
    }

    if (src == getNoButton()) {
      close(8);
    }
    
    if (src == getDetailsButton()) {
      toggleDetails();
    }
  }
  
  /**
   * Create a remote session to the host, validate the
   * authentication info in it etc.
   */
  public void convert() {
    UpdateRunnable updateRunnable = new UpdateRunnable();
    BFoxSession session = null;
    // Time stamped interest name for this conversion session
    String interest = "nrioConversion" + TimeFormat.format(BAbsTime.now(), TIMESTAMP_FORMAT);
    Object token = null;
    try {
      // get target info and save it
      BCnxHandler cnxHandler = hostPane.saveCnxHandler();
      cnxHandler.saveCnx();
      
      int port = ((BHostCnxHandler)cnxHandler).getPort();

      boolean foxs = cnxHandler.isSecure();
      cnxHandler.toHyperlink().normalize();
      BOrd hostOrd = ((BHostCnxHandler)cnxHandler).getHostOrd();
      getOkButton().setEnabled(false);
      getCancelButton().setEnabled(false);
      
      Thread t = new Thread(updateRunnable);
      t.start();

      enterBusy();
      
      session = BFoxSession.make((BHost) hostOrd.get(), port, foxs);
        
      session.getConnection().setAuthenticationClient(new WbAuthenticationClient(null));

      while (true) {
        try {
          session.engageNoRetry(interest, 0);
          break;
        }
        catch (ChangeUserAuthenticationException e) {
          // loop until failure or success...
          AuthUtil.removeSavedUser(e.getAuthenticationRealm().getAuthenticationRealmName());
        }
      }

      // Starting from here down, be sure to restore the activity monitor
      token = session.pauseActivityMonitor();
      
      BUserService uSess = (BUserService) session.getService(BUserService.TYPE);
      uSess.lease();
      BUser lu = uSess.getUser(session.getUsername());
      lu.lease();
      boolean superUser = lu.getPermissions().isSuperUser();

      if (!lu.getPermissions().isSuperUser()) {
        resultsPane.setText(getLexWrapped("NdioToNrioConverter.superUserRequired", resultsColumns));
        return;
      }
      
      // nrio module version check
      Version nrioVersion = (Version) session.fw(404, "nrio", "rt", null, null);

      Version expectedVersion = null;
      DependencyInfo[] dependencyInfo =
        Sys.getModuleForClass(getClass()).getModuleInfo(RuntimeProfile.wb).getDependencies();
      for (DependencyInfo ivObj : dependencyInfo) {
        if ("nrio-rt".equals(ivObj.getModulePartName())) {
          expectedVersion = ivObj.getVendorVersion();
          break;
        }
      }

      // Check that a sufficient rt version of nrio is on the target.
      if (nrioVersion == null || nrioVersion.isNull()) {
        String msg = lex.getText("NdioToNrioConverter.badNrioVersion", new Object[] { expectedVersion })
                     + " " + lex.getText("NdioToNrioConverter.noNrio");
        msg = WordWrap.wrap(msg, resultsColumns);
        resultsPane.setText(msg);
        return;
      }
      
      // If the nrio runtime module is the wrong version, display the issue and halt
      if (expectedVersion != null && nrioVersion.compareTo(expectedVersion) < 0) {
        String msg = lex.getText("NdioToNrioConverter.badNrioVersion", new Object[] { expectedVersion })
                     + " " + lex.getText("NdioToNrioConverter.nrioVersion", new Object[] { nrioVersion });
        msg = WordWrap.wrap(msg, resultsColumns);
        resultsPane.setText(msg);
        return;
      }
      
      // If all is well, get a reference to the root of the station and convert any networks located within.
      BOrd ord = BOrd.make("station:|slot:/");
      BObject station = ord.get(session);
      process((BComponent) station);
      
      if (foundNetwork) {
        resultsPane.setText(getLexWrapped("NdioToNrioConverter.result.conversionSuccess", resultsColumns));
      } 
      else {
        resultsPane.setText(getLexWrapped("NdioToNrioConverter.result.nothingToConvert", resultsColumns));
      }
    }
    catch(FoxAuthenticationException e) {
      resultsPane.setText(getLexWrapped("NdioToNrioConverter.authFail", resultsColumns));
    }
    catch(LocalizableRuntimeException e) {
      resultsPane.setText(WordWrap.wrap(e.getMessage(), resultsColumns));
    }
    catch(SSLHandshakeException e) {
      resultsPane.setText(getLexWrapped("NdioToNrioConverter.handshakeException", resultsColumns));
    }
    catch(ConnectException e) {
      resultsPane.setText(getLexWrapped("NdioToNrioConverter.connectException", resultsColumns));
    }
    catch(IOException e) {
      resultsPane.setText(getLexWrapped("NdioToNrioConverter.ioException", resultsColumns));
    }
    catch (Exception e) {
      resultsPane.setText(getLexWrapped("NdioToNrioConverter.saveException", resultsColumns) + e.toString());
      e.printStackTrace();
    }
    finally {
      if (session != null) {
        // Resume monitoring of lease activity
        session.resumeActivityMonitor(token);
        session.disengage(interest);
      }
      
      exitBusy();
      updateRunnable.end();
      getOkButton().setEnabled(true);
      getCancelButton().setEnabled(true);
    }
  }

  public static String getLexWrapped(String tag, int wrapWidth) {
    String temp = lex.getText(tag);
    temp = WordWrap.wrap(temp, wrapWidth);
    return temp;
  }
  
  /**
   * Locate and convert any ndio network at or below the given component.
   */
  public void process(BComponent comp)
    throws Exception
  {
    comp.lease();
    if(comp instanceof BNdioNetwork) {
      comp.lease(Integer.MAX_VALUE);
      Map<BComponent, Map<String, BRelation>> links = makeRelationMap(comp);
      BComponent oldParent = (BComponent)comp.getParent();

      String networkName = comp.getName();
      ndioToNrio(comp, oldParent);

      if (rename.getSelected()) {
        BComponent newNetwork = (BComponent)oldParent.get(networkName);
        renameToNrio(newNetwork);
      }
      
      foundNetwork = true;
      restoreRelations(links);
    }
    else {
      BComponent[] children = comp.getChildComponents();
      for (int i = 0; i < children.length; ++i) {
        BComponent child = children[i];
        process(child);
      }
    }
  }

  /**
   * Locate the outbound links and component relations of every component under <code>root</code>.
   * 
   * @param root BComponent Typically an BNdioNetwork.
   * 
   * @return A Map from each link or relation target to its links and relations from those
   * components, keyed by name.
   * 
   * @see restoreRelations
   */
  private static Map<BComponent, Map<String, BRelation>> makeRelationMap(BComponent root) {
    Map<BComponent, Map<String, BRelation>> outMap = new HashMap<>();
    ComponentTreeCursor cur = new ComponentTreeCursor(root, null);
    while (cur.next()) {
      Object node = cur.get();
      if(node instanceof BComponent) {
        // Gather links
        BComponent component = (BComponent)node;
        Knob[] knobs = component.getKnobs();
        for (Knob knob : knobs) {
          BComponent destComponent = (BComponent) knob.getTargetOrd().get(root);
          
          BLink[] links = destComponent.getLinks();
          for (BLink link : links) {
            BObject srcComponent = link.getSourceOrd().get(root);
            if (srcComponent == component) {
              Map<String, BRelation> inMap = outMap.computeIfAbsent(destComponent, key -> new HashMap<>());
              ((Map) inMap).put(link.getName(), link);
            }
          }
        }

        // do the same for relations
        RelationKnob[] relKnobs = component.getRelationKnobs();
        for (RelationKnob knob : relKnobs) {
          BComponent destComponent = (BComponent) knob.getRelationOrd().get(root);
          
          BRelation[] rels = destComponent.getComponentRelations();
          for (BRelation rel : rels) {
            BObject srcComponent = rel.getSourceOrd().get(root);
            if (srcComponent == component) {
              Map<String, BRelation> inMap = outMap.computeIfAbsent(destComponent, key -> new HashMap<>());
              inMap.put(rel.getName(), rel);
            }
          }
        }
      }
    }

    return outMap;
  }

  /**
   * Adds the collected links and component relations back to their targets where missing.
   * 
   * @param relations the <code>Map</code> generated by <code>makeRelationMap</code>
   */
  private static void restoreRelations(Map<BComponent, Map<String, BRelation>> relations) {
    for (Map.Entry<BComponent, Map<String, BRelation>> relation : relations.entrySet()) {
      BComponent comp = relation.getKey();
      comp.lease();
      Map<String, BRelation> slot = relation.getValue();
      for (Map.Entry<String, BRelation> e : slot.entrySet()) {
        if (comp.getSlot(e.getKey()) == null)
          comp.add(e.getKey(), (BValue) e.getValue());
      }
    }
  }
  
  /**
   * Completes renaming of nrio components following conversion.
   * 
   * The display names of nrio networks and devices under the given component
   * have 'ndio' replaced by 'nrio'.
   * 
   * @param topLevelComponent the converted component to start from
   */
  public static void renameToNrio(BComponent topLevelComponent) {
    ComponentTreeCursor cursor = new ComponentTreeCursor(topLevelComponent, null);
    while (cursor.next()) {
      Object value = cursor.get();
      
       if (value instanceof BNrioNetwork || value instanceof BNrioDevice) {
         BComponent comp = (BComponent) value;
         BComponent parent = (BComponent) comp.getParent();
         
         String name = null;
         BFormat format = comp.getDisplayNameFormat(comp.getPropertyInParent());
         
         if (format != null) {
           name = format.getFormat();
           name = ndioToNrioName(name);
         }
         else {
           name = comp.getDisplayName(null);
           name = ndioToNrioName(name);
         }
         
         parent.lease();
         parent.setDisplayName(comp.getPropertyInParent(), BFormat.make(name), null);
       }
    }
  }

  /**
   * Create a nrio-based component from an ndio-based component and it's children. Typically
   * an ndioNetwork.
   * 
   * Generally speaking, copy over the dynamic non-component properties, and invoke ndioToNrio 
   * on any child components. Specific cases exist for network, board, points and proxy ext.
   * 
   * @param ndio BComponent the component to convert
   * @param parent BComponent the component that receives the result
   */
  public static void ndioToNrio(BComponent ndio, BComponent parent) {
    ndio.lease(1);
    BComponent newParent = null;
    if (ndio instanceof BNdioNetwork) {
      newParent = ndioToNrioNetwork((BNdioNetwork) ndio);
    }
    else if (ndio instanceof BNdioBoardFolder) {
      newParent = ndioToNrioBoardFolder((BNdioBoardFolder) ndio);
    }
    else if (ndio instanceof BNdioBoard) {
      newParent = ndioToNrioBoard((BNdioBoard) ndio);
    }
    else if (ndio instanceof BNdioPointDeviceExt) {
      newParent = ndioToNrioPoints((BNdioPointDeviceExt) ndio, parent);
    }
    else if (ndio instanceof BNdioPointFolder) {
      newParent = ndioToNrioPointFolder((BNdioPointFolder) ndio);
    }
    else if (ndio instanceof BControlPoint) {
      newParent = ndioToNrioPoint((BControlPoint) ndio);
    }
    else {
      newParent = (BComponent) ndio.newCopy(true);
    }
    
    String name = ndio.getName();
    
    if (ndio.getPropertyInParent().isFrozen()) {
      newParent = (BComponent) parent.get(name);
      if (newParent == null) return;
    }
    ComponentSlotMap dependencies = (ComponentSlotMap)newParent.fw(1);
    dependencies.setHandle(ndio.getHandle());                            

    Property[] properties = ndio.getPropertiesArray();
    for (Property prop : properties) {
      BValue value = ndio.get(prop);
      
      if (value instanceof BComponent) {
        ndioToNrio((BComponent) value, newParent);
      }
      else if (prop.isDynamic()) {
        if (newParent.getProperty(prop.getName()) != null) {
          newParent.set(prop.getName(), value.newCopy(true));
        }
        else {
          newParent.add(prop.getName(), value.newCopy(true));
        }
      }
    }
    
    if (!ndio.getPropertyInParent().isFrozen()) {
      if (parent.getProperty(name) != null) {
        parent.remove(name);
      }

      parent.add(name, newParent);
    }
  }
 
  /**
   * Convert a <code>BNdioNetwork</code> to <code>BNrioNetwork</code>.
   */
  public static BNrioNetwork ndioToNrioNetwork(BNdioNetwork ndio) {
    BNrioNetwork nrio = new BNrioNetwork();
    
    nrio.setEnabled(ndio.getEnabled());
    nrio.setAlarmSourceInfo((BAlarmSourceInfo) ndio.getAlarmSourceInfo().newCopy(true));
    nrio.setTuningPolicies((BTuningPolicyMap) ndio.getTuningPolicies().newCopy(true));
    
    BPingMonitor ndioMonitor = ndio.getMonitor();
    BPingMonitor nrioMonitor = nrio.getMonitor();
    
    nrioMonitor.setPingEnabled(ndioMonitor.getPingEnabled());
    nrioMonitor.setAlarmOnFailure(ndioMonitor.getAlarmOnFailure());
    
    nrio.getPollScheduler().setPollEnabled(ndio.getPollScheduler().getPollEnabled());
    
    return nrio;
  }
  
  /*
   * Convert a BNdioBoardFolder to a BNrioDeviceFolder.
   */
  public static BNrioDeviceFolder ndioToNrioBoardFolder(BNdioBoardFolder ndio) {
    return new BNrioDeviceFolder();
  }
  
  /**
   * Convert a <code>BNdioBoard</code> to a <code>BNrio16Module</code> or <code>BNrio34Module</code>
   */
  public static BNrioDevice ndioToNrioBoard(BNdioBoard ndio) {
    boolean has34Points = false;
    ndio.lease(Integer.MAX_VALUE);
    
    ComponentTreeCursor cur = new ComponentTreeCursor(ndio, null);
    while (cur.next() && !has34Points) {
      Object value = cur.get();

      if (value instanceof BNdioProxyExt) {

        // An address beyond the 16 module's range requires a 34 module
        int maxAddress = (value instanceof BNdioUniversalInputProxyExt) ?
          8 : 4;

        int address = ((BNdioProxyExt)value).getAddress();
        if (address > maxAddress) {
          has34Points = true;
        }
      }
    }
    
    BNrioDevice board = null;
    if (has34Points) {
      board = new BNrio34Module();
    }
    else {
      board = new BNrio16Module();
    }
    
    board.setEnabled(ndio.getEnabled());
    board.setAlarmSourceInfo((BAlarmSourceInfo) ndio.getAlarmSourceInfo().newCopy(true));
    
    return board;
  }
  
  /**
   * Creates either a N16 or N34 points device depending on module type.
   * 
   * @param ndio BNdioPointDeviceExt
   * @param parent BComponent the parent module - used to determine whether to port to a 16 or 34
   */
  public static BNrio16Points ndioToNrioPoints(BNdioPointDeviceExt ndio, BComponent parent) {
    if (parent instanceof BNrio34Module) {
      return new BNrio34PriSecPoints();
    }
    
    return new BNrio16Points();
  }
  
  /**
   * Copy creation of <code>BNrio16PointFolder</code> 
   */
  public static BNrio16PointFolder ndioToNrioPointFolder(BNdioPointFolder ndio) {
    return new BNrio16PointFolder();
  }
  
  /*
   * Copy a control point, replacing its ndio calibration and proxy extensions
   * with their nrio equivalents. Known ndio conversions are remapped to the
   * nrio ones.
   */
  public static BControlPoint ndioToNrioPoint(BControlPoint ndio) {
    BControlPoint nrio = (BControlPoint) ndio.newCopy(true);
    BPointExtension[] em = ndio.getExtensions();
    
    for (int i = 0; i < em.length; ++i) {
      BPointExtension pe = em[i];
      
      if (pe instanceof BLinearCalibrationExt) {
        BLinearCalibrationExt oldCal = (BLinearCalibrationExt)pe;
        com.tridium.nrio.ext.BLinearCalibrationExt newCal = new com.tridium.nrio.ext.BLinearCalibrationExt();
        
        newCal.setUnits(oldCal.getUnits());
        newCal.setOffset(oldCal.getOffset());
        newCal.setScale(oldCal.getScale());
        nrio.set(oldCal.getName(), newCal);
      }
      else if (pe instanceof BNdioProxyExt) {
        BNrio16ProxyExt newProxy = null;
        BNdioProxyExt bnpe = (BNdioProxyExt) pe;
        boolean enabled = bnpe.getEnabled();
        int instance = bnpe.getAddress();
        String tuningPolicy = bnpe.getTuningPolicyName();
        BFacets facets = bnpe.getDeviceFacets();
        BProxyConversion conversion = bnpe.getConversion();
        
        if (conversion instanceof BShunt500OhmConversion) {
          conversion = BNrioShunt500OhmConversion.make();
        }
        else if (conversion instanceof BTabularThermistorConversion) {
          conversion = BNrioTabularThermistorConversion.make();
        }
        else if (conversion instanceof BThermistorType3Conversion) {
          conversion = BNrioThermistorType3Conversion.DEFAULT;
        }
        
        BPollFrequency pollFrequency = bnpe.getPollFrequency();
        
        ///////////////////
        // Input extensions
        ///////////////////
        
        if (pe instanceof BNdioBooleanInputProxyExt) {
          newProxy = new BNrioBooleanInputProxyExt();
        }
        else if (pe instanceof BNdioBooleanOutputProxyExt) {
          newProxy = new BNrioRelayOutputProxyExt();
        }
        else if (pe instanceof BNdioCounterInputProxyExt) {
          BNdioCounterInputProxyExt ndioCip = (BNdioCounterInputProxyExt)pe;
          int outputSelect = ndioCip.getOutputSelect().getOrdinal();
          double rate = ndioCip.getRate();
          BTypeSpec rateCalcType = ndioCip.getRateCalcType();
          float scale = ndioCip.getRateCalc().getScale();
          
          BNrioCounterInputProxyExt nrioCip = new BNrioCounterInputProxyExt();
          if (rateCalcType.equals(BTriggerRateType.TYPE.getTypeSpec())) {

            nrioCip.setRateCalcType(com.tridium.nrio.types.BTriggerRateType.TYPE.getTypeSpec());

            com.tridium.nrio.types.BTriggerRateType rate_calc = new com.tridium.nrio.types.BTriggerRateType();
            rate_calc.setScale(scale);
            
            nrioCip.setRateCalc(rate_calc);
          }
          else 
            if (rateCalcType.equals(BFixedWindowRateType.TYPE.getTypeSpec())) {
              BRelTime interval = ((BFixedWindowRateType)ndioCip.getRateCalc()).getInterval();
              
              nrioCip.setRateCalcType(com.tridium.nrio.types.BFixedWindowRateType.TYPE.getTypeSpec());
              
              com.tridium.nrio.types.BFixedWindowRateType rate_calc = new com.tridium.nrio.types.BFixedWindowRateType();
              rate_calc.setInterval(interval);
              rate_calc.setScale(scale);
              
              nrioCip.setRateCalc(rate_calc);
            }
            else 
              if (rateCalcType.equals(BSlidingWindowRateType.TYPE.getTypeSpec())) {
                BRelTime interval = (BRelTime)ndioCip.getRateCalc().get("interval");
                interval = ((BSlidingWindowRateType)ndioCip.getRateCalc()).getInterval();          
                int windows =((BSlidingWindowRateType)ndioCip.getRateCalc()).getWindows();
                
                nrioCip.setRateCalcType(com.tridium.nrio.types.BSlidingWindowRateType.TYPE.getTypeSpec());
                
                com.tridium.nrio.types.BSlidingWindowRateType rate_calc = new com.tridium.nrio.types.BSlidingWindowRateType();
                rate_calc.setInterval(interval);
                rate_calc.setWindows(windows);
                rate_calc.setScale(scale);
                
                nrioCip.setRateCalc(rate_calc);
              }
          
          nrioCip.setOutputSelect(BNrio16CounterSelectEnum.make(outputSelect));
          nrioCip.setRate(rate);
          newProxy = nrioCip;
        }
        else if (pe instanceof BNdioResistiveInputProxyExt) {
          newProxy = new BNrioResistiveInputProxyExt();
        }
        else if (pe instanceof BNdioVoltageInputProxyExt) {
          newProxy = new BNrioVoltageInputProxyExt();
        }
        //////////////////
        // Output types
        //////////////////
        else if (pe instanceof BNdioVoltageOutputProxyExt) {
          newProxy = new BNrioVoltageOutputProxyExt();          
        }
        else {
          continue;
        }
        newProxy.setInstance(instance);
        newProxy.setEnabled(enabled);
        if (tuningPolicy != null && !tuningPolicy.isEmpty()) {
          newProxy.setTuningPolicyName(tuningPolicy);  
        }
        if (facets != null) newProxy.setDeviceFacets(facets);
        if (conversion  != null) newProxy.setConversion((BProxyConversion)conversion);
        if (pollFrequency != null) newProxy.setPollFrequency(pollFrequency);
        nrio.setProxyExt((BAbstractProxyExt) newProxy);
      }
    }
    
    return nrio;
  }
  
  /**
   * Map an ndio name to an nrio name by replacing each 'ndio' (any case) with 'nrio'.
   * 
   * @param name the name to map
   * @return String updated
   */
  public static String ndioToNrioName(String name) {
    int index = -1;
    do {
      index = name.toLowerCase().indexOf("ndio");
      if (index > -1) {
        int d1 = index + 1;
        char t = name.charAt(d1);
        // 'd' + 14 is 'r', 'D' + 14 is 'R'
        t += 14;
        name = name.substring(0, d1) + t + name.substring(d1 + 1);
      }
    } while(index > -1);
    
    return name;
  }
  
  /**
   * Runs the conversion off the UI thread.
   */
  private class WorkerRunnable implements Runnable {
    public void run() {
      convert();
    }
  }
  
  /**
   * Execute in a separate thread to display progress updates in the results pane.
   */
  private class UpdateRunnable implements Runnable {
    public void run() {
      String base = "Processing";
      int multiplier = 0;

      while (!done) {
        String append = base;

        for (int i = 0; i < multiplier; ++i) {
          append = append + " .";
        }
        resultsPane.setText(append);

        try {
          Thread.sleep(1000);
        }
        catch (InterruptedException ex) {
        }

        if (multiplier == 3)
          multiplier = 0;
        else
          ++multiplier;
      }
    }
    
    /**
     * Cancel progress updates.
     */
    public void end() {
      done = true;
    }
    
    private boolean done = false;
  }
  
  private static final Lexicon lex = Lexicon.make(BNdioToNrioConverter.class);

  /** Size of the results pane */
  private static final int resultsRows = 15;
  private static final int resultsColumns = 60;

  private BCnxConfigPane hostPane;
  private BCheckBox rename;
  
  /** The text editor pane for results */
  private final BTextEditorPane resultsPane;
  
  /** 
   *  Conversion tracking variable. If false at the time of completion,
   *  a message will be displayed for the user alerting them that no
   *  conversion's were found.
   */
  boolean foundNetwork = false;
  
  /** Time format for the session interest name. */
  private static final BFacets TIMESTAMP_FORMAT = BFacets.make(
      new String[] {"timeFormat", "showDate", "showTime", "showSeconds", "showMilliseconds"},
      new BIDataValue[] { 
          BString.make("YYYYMMDD_HHmmss"), 
          BBoolean.TRUE, 
          BBoolean.TRUE, 
          BBoolean.TRUE, 
          BBoolean.TRUE
      });
}
