package com.tridium.aaphp.ui;

import com.tridium.aaphp.BAaPhpStarDevice;
import com.tridium.aaphp.datatypes.BAaPhpLearnStarPointsParam;
import com.tridium.aaphp.datatypes.BAaPhpStarAttribute;
import com.tridium.aaphp.job.BAaPhpLearnStarPointsJob;
import com.tridium.aaphp.point.BAaPhpPointDeviceExt;
import com.tridium.aaphp.point.BAaPhpStarPointFolder;
import com.tridium.aaphp.point.BAaPhpStarProxyExt;

import java.util.ArrayList;

import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.ui.point.BPointManager;
import javax.baja.driver.ui.point.PointController;
import javax.baja.driver.ui.point.PointModel;
import javax.baja.gx.BImage;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.Lexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrState;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * Point manager for the points of a BAaPhpStarDevice.
 */
@NiagaraType(agent = @AgentOn(types = {"aaphp:AaPhpStarPointDeviceExt", "aaphp:AaPhpStarPointFolder"}))
public class BAaPhpStarPointManager extends BPointManager
{
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAaPhpStarPointManager.class);

  public BAaPhpStarDevice getAaPhpStarDevice()
  {
    BObject owner = getCurrentValue();
    if(owner instanceof BAaPhpStarPointFolder)
      return (BAaPhpStarDevice)((BAaPhpStarPointFolder)owner).getDevice();
    else {
      return (BAaPhpStarDevice)((BAaPhpPointDeviceExt)owner).getDevice();
    }
  }

  /**
   * Syncs the learned points of the job and shows them as the learn roots.
   */
  void updateLearnData(BAaPhpLearnStarPointsJob starLearnJob)
  {
    try {
      starLearnJob.getLearnedPoints().getComponentSpace().sync();
    } catch (Exception e) {
      //sync failed; use the children that are already loaded.
    }
    getLearn().updateRoots(starLearnJob.getLearnedPoints().getChildren(BAaPhpStarAttribute.class));
  }

  public void doLoadValue(BObject obj, Context cx)
  {
    super.doLoadValue(obj, cx);
  }

  public void handleComponentEvent(BComponentEvent event)
  {
    BAaPhpLearnStarPointsJob starJob = (BAaPhpLearnStarPointsJob)getLearn().getJob();
    if(starJob != null && event.getId() == 5 &&
        event.getSlot().equals(BAaPhpLearnStarPointsJob.learnedEntirePoint))
    {
      updateLearnData(starJob);
    }
    // In case anyone else was watching for component events too:
    super.handleComponentEvent(event);
  }

  protected MgrModel makeModel() { return new StarModel(this); }

  protected MgrLearn makeLearn() { return new StarLearn(this); }

  protected MgrController makeController() { return new Controller(this); }


  protected MgrState makeState() { return new AaPhpStarPointState(); }

////////////////////////////////////////////////////////////////
// StarModel - for FolderExt
////////////////////////////////////////////////////////////////

  class StarModel extends PointModel
  {
    StarModel(BAaPhpStarPointManager manager)
    {
      super(manager);
    }

    protected  MgrColumn[] makeColumns()
    {
      return cols;
    }

    public int getSubscribeDepth() { return 3; }
    
    /**
     * Override add instances to rename the active/inactive actions of newly added
     * boolean writables according to their facets.
      */
    public CommandArtifact addInstances(MgrEditRow[] rows, Context cx) throws Exception
    {
      //if any of the rows are boolean writables, handle them as an exception case:
      BComponent newCP;
      for(int i = 0; i < rows.length; i++) {
        newCP = rows[i].getTarget();
        if(newCP instanceof BBooleanWritable)
        {
          BBooleanWritable bws = (BBooleanWritable) newCP;
          BFacets initFacets = bws.getFacets();
          //occurs BEFORE add.
          AaPhpBooleanWritableActionSupport.renameActiveInactiveActions(bws, initFacets);
        }
        
      }
      return super.addInstances(rows, cx);
    }
  }

////////////////////////////////////////////////////////////////
// Controller
////////////////////////////////////////////////////////////////

  class Controller extends PointController
  {
    Controller(BAaPhpStarPointManager mgr)
    {
      super(mgr);
      this.mgr = mgr;

      examineDiscovery = new AaPhpExaminePointDiscoveryCommand(mgr);
      examineDiscovery.setFlags(7);
    }

    protected IMgrCommand[] makeCommands() { return append(super.makeCommands(), new IMgrCommand[] { examineDiscovery }); }
    final AaPhpExaminePointDiscoveryCommand examineDiscovery;
    final BAaPhpStarPointManager mgr;

    public CommandArtifact doDiscover(Context cx) throws Exception
    {
      super.doDiscover(cx);
      
      BAaPhpStarDevice dev = mgr.getAaPhpStarDevice();
      dev.lease(5000);
      // override the default behavior to open a dialog, based on values entered
      BAaPhpLearnStarPointsParam param =
        (BAaPhpLearnStarPointsParam)BWbFieldEditor.dialog(mgr, 
            lex.getText("starPoints.learnExhaustive.prompt"), 
            dev.getLastExhaustiveLearn().newCopy());

      if (param != null)
      {
        // remember the dialog result for the next discover.
        dev.setLastExhaustiveLearn((BAaPhpLearnStarPointsParam)param.newCopy());
        
        BOrd ordToJob = mgr.getAaPhpStarDevice().submitStarBruteDiscoveryJob(param);
        mgr.getLearn().setJob(ordToJob);
        updateLearnData((BAaPhpLearnStarPointsJob)mgr.getLearn().getJob());
        //Watch the learned points folder for component events
        registerForComponentEvents(((BAaPhpLearnStarPointsJob) getLearn().getJob()).getLearnedPoints(), 1);
      }

      return null;
    }

    public void updateCommands()
    {
      BJob learnJob = mgr.getLearn().getJob();
      boolean enableSaveDiscovery = false;
      if(learnJob != null && learnJob.getJobState() == BJobState.success && learnJob instanceof BAaPhpLearnStarPointsJob)
      {
        BAaPhpLearnStarPointsJob starDisJob = (BAaPhpLearnStarPointsJob)learnJob;
        BAaPhpStarAttribute[] learnedStuff = (BAaPhpStarAttribute[]) starDisJob.getLearnedPoints().getChildren(BAaPhpStarAttribute.class);
        if(learnedStuff != null && learnedStuff.length > 0) { enableSaveDiscovery = true; }
      }
      examineDiscovery.setEnabled(enableSaveDiscovery);
      super.updateCommands();
    }
  }
  
////////////////////////////////////////////////////////////////
// StarLearn
////////////////////////////////////////////////////////////////

  class StarLearn extends MgrLearn
  {
    StarLearn(BAaPhpStarPointManager mgr)
    {
      super(mgr);
    }

    // a discovery entry with child components can be expanded
    public boolean hasChildren(Object discovery)
    {
      return ((BAaPhpStarAttribute)discovery).getChildComponents() != null && ((BAaPhpStarAttribute)discovery).getChildComponents().length > 0;
    }

    public Object[] getChildren(Object discovery)
    {
      BAaPhpStarAttribute mainCv = (BAaPhpStarAttribute)discovery;
      mainCv.lease(5000);
      try {
        mainCv.getComponentSpace().sync();
      }
      catch (Exception ignored) {
        //sync failed; use the children that are already loaded
      }
      return mainCv.getChildren(BAaPhpStarAttribute.class);
    }

    public boolean isDepthExpandable(int depth)
    {
      return depth == 0;
    }

    /**
     * Icon depends on the default point type derived from the facets.
     */
    public BImage getIcon(Object discovery)
    {
      BAaPhpStarAttribute learnEntry = (BAaPhpStarAttribute)discovery;
      MgrTypeInfo ti = getDefaultCpType(learnEntry);

      if(ti != PointModel.NUMERIC_POINT && ti != PointModel.NUMERIC_WRITABLE)
      {
        if(ti != PointModel.BOOLEAN_POINT && ti != PointModel.BOOLEAN_WRITABLE)
        {
          if(ti == PointModel.ENUM_POINT || ti == PointModel.ENUM_WRITABLE) { return enumElementIcon; }
          else {
            return stringElementIcon;
          }
        }
        else {
          return booleanElementIcon;
        }
      }
      else {
        return floatElementIcon;
      }
    }

    protected MgrColumn[] makeColumns()
    {
      return new MgrColumn[]{
          new MgrColumn.Name(),
          new MgrColumn.Prop(BAaPhpStarAttribute.subUnit, 1),
          new MgrColumn.Prop(BAaPhpStarAttribute.card, 1),
          new MgrColumn.Prop(BAaPhpStarAttribute.channel, 1),
          new MgrColumn.Prop(BAaPhpStarAttribute.subChannel, 1),
          new MgrColumn.Prop(BAaPhpStarAttribute.attr, 1),
          new MgrColumn.Prop(BAaPhpStarAttribute.discoverValue, 1),
          new MgrColumn.Prop(BAaPhpStarAttribute.fundamentalType, 3),
          new MgrColumn.Prop(BAaPhpStarAttribute.rawDataHex, 6),
          new MgrColumn.Prop(BAaPhpStarAttribute.numericEncodingType, 6),
          };
    }

    /**
     * Fills the row with the values of the discovered attribute.
     */
    public void toRow(Object discovery, MgrEditRow row) throws Exception
    {
      BAaPhpStarAttribute learnEntry = (BAaPhpStarAttribute)discovery;
      row.setDefaultName(learnEntry.getPropertyInParent().getName());
      row.setCell(colSubUnit, BInteger.make(learnEntry.getSubUnit()));
      row.setCell(colCard, BInteger.make(learnEntry.getCard()));
      row.setCell(colChannel, BInteger.make(learnEntry.getChannel()));
      row.setCell(colSubChannel, BInteger.make(learnEntry.getSubChannel()));
      row.setCell(colFundType, learnEntry.getFundamentalType());
      row.setCell(colAttr, BString.make(learnEntry.getAttr()));
      row.setCell(colFacets, learnEntry.getPropertyInParent().getFacets());
      row.setCell(colNumericEncodingType, BInteger.make(learnEntry.getNumericEncodingType()));
    }

    public boolean isExisting(Object discovery, BComponent component)
    {
      if(component instanceof BControlPoint)
      {
        BAaPhpStarAttribute starAttr = (BAaPhpStarAttribute)discovery;
        BControlPoint controlPoint = (BControlPoint)component;
        BAbstractProxyExt proxy = controlPoint.getProxyExt();
        if(proxy instanceof BAaPhpStarProxyExt)
        {
          return (((BAaPhpStarProxyExt)proxy).getAaPhpOrd().equivalent(starAttr));
        }
      }
      return super.isExisting(discovery, component);
    }

    /**
     * The first one is the result of {@link #getDefaultCpType(BAaPhpStarAttribute)} and the rest 
     * are the remainder, separated by subclass.
     */
    public MgrTypeInfo[] toTypes(Object discovery)
    {
      ArrayList<MgrTypeInfo> allTypes = new ArrayList<MgrTypeInfo>();

      MgrTypeInfo defaultType = getDefaultCpType((BAaPhpStarAttribute)discovery);
      if(defaultType == PointModel.STRING_POINT)
      {
        allTypes.add(PointModel.STRING_POINT);
        allTypes.add(PointModel.STRING_WRITABLE);
        PointModel.addEnumPointTypes(allTypes, true);
        PointModel.addBooleanPointTypes(allTypes, true);
        PointModel.addNumericPointTypes(allTypes, true);
      }
      else if(defaultType == PointModel.NUMERIC_POINT)
      {
        allTypes.add(PointModel.NUMERIC_POINT);
        allTypes.add(PointModel.NUMERIC_WRITABLE);
        PointModel.addEnumPointTypes(allTypes, true);
        PointModel.addBooleanPointTypes(allTypes, true);
        PointModel.addStringPointTypes(allTypes, true);
      }
      else if(defaultType == PointModel.ENUM_POINT)
      {
        allTypes.add(PointModel.ENUM_POINT);
        allTypes.add(PointModel.ENUM_WRITABLE);
        PointModel.addNumericPointTypes(allTypes, true);
        PointModel.addStringPointTypes(allTypes, true);
        PointModel.addBooleanPointTypes(allTypes, true);
      }
      else if(defaultType == PointModel.BOOLEAN_POINT)
      {
        allTypes.add(PointModel.BOOLEAN_POINT);
        allTypes.add(PointModel.BOOLEAN_WRITABLE);
        PointModel.addEnumPointTypes(allTypes, true);
        PointModel.addNumericPointTypes(allTypes, true);
        PointModel.addStringPointTypes(allTypes, true);
      }
      else  //default
      {
        PointModel.addNumericPointTypes(allTypes, true);
        PointModel.addBooleanPointTypes(allTypes, true);
        PointModel.addStringPointTypes(allTypes, true);
        PointModel.addEnumPointTypes(allTypes, true);
        allTypes.remove(defaultType);
        ArrayList<MgrTypeInfo> allTypes2 = new ArrayList<MgrTypeInfo>();
        allTypes2.add(defaultType);
        allTypes2.addAll(allTypes);
        allTypes = allTypes2;
      }

      MgrTypeInfo[] typeInfoAr = new MgrTypeInfo[allTypes.size()];
      return allTypes.toArray(typeInfoAr);
    }

    public MgrTypeInfo getDefaultCpType(BAaPhpStarAttribute discovery)
    {
      BFacets facets = discovery.getParent().getSlotFacets(discovery.getPropertyInParent());

      if(facets == null) { return PointModel.STRING_POINT; }
      
      if(facets.get("range") != null) { return PointModel.ENUM_POINT; }
      else if(facets.get("trueText") != null || facets.get("falseText") != null) { return PointModel.BOOLEAN_POINT; }
      else if(facets.get("radix") != null) {
        int radix = facets.geti("radix", 10);
        if(radix != 10) { return PointModel.STRING_POINT; }
        else { return PointModel.NUMERIC_POINT; }
      }
      else if(facets.get("min") != null || facets.get("max") != null)
      {
        double min = facets.getd("min", Double.MIN_VALUE);
        double max = facets.getd("max", Double.MAX_VALUE);
        if(min == 0 && max == 1) { return PointModel.BOOLEAN_POINT; }
        else {
          return PointModel.NUMERIC_POINT;
        }
      }
      else if(facets.get("units") != null) { return PointModel.NUMERIC_POINT; }
      else {
        return PointModel.STRING_POINT;
      }
    }
    
    public void jobComplete(BJob job)
    {
      updateLearnData((BAaPhpLearnStarPointsJob)job);
      super.jobComplete(job);
    }


  }

  /** Lexicon and icons used for star results.
   */
  static Lexicon lex = Lexicon.make(BAaPhpDeviceManager.class);

  static BImage floatElementIcon =   BImage.make("module://icons/x16/statusNumeric.png");
  static BImage booleanElementIcon = BImage.make("module://icons/x16/statusBoolean.png");
  static BImage enumElementIcon =    BImage.make("module://icons/x16/statusEnum.png");
  static BImage stringElementIcon =  BImage.make("module://icons/x16/statusString.png");
  
  MgrColumn colPath    =    new MgrColumn.Path(2);
  MgrColumn colName =       new MgrColumn.Name();
  MgrColumn colType =       new MgrColumn.Type();
  MgrColumn colToString =   new MgrColumn.ToString("Out", 0);

  MgrColumn colSubUnit =    new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,  BAaPhpStarProxyExt.aaPhpOrd, BAaPhpStarAttribute.subUnit }, 1);
  MgrColumn colCard =       new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,  BAaPhpStarProxyExt.aaPhpOrd, BAaPhpStarAttribute.card }, 1);
  MgrColumn colChannel =    new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,  BAaPhpStarProxyExt.aaPhpOrd, BAaPhpStarAttribute.channel }, 1);
  MgrColumn colSubChannel = new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,  BAaPhpStarProxyExt.aaPhpOrd, BAaPhpStarAttribute.subChannel }, 3);
  MgrColumn colFundType =   new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,  BAaPhpStarProxyExt.aaPhpOrd, BAaPhpStarAttribute.fundamentalType }, 1);
  MgrColumn colAttr =       new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,  BAaPhpStarProxyExt.aaPhpOrd, BAaPhpStarAttribute.attr }, 1);
  
  MgrColumn colEnabled =    new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,  BProxyExt.enabled }, 3);
  MgrColumn colFacets =     new MgrColumn.PropPath(new Property[] { BControlPoint.facets }, 3);
  MgrColumn colTuning =     new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,  BProxyExt.tuningPolicyName }, 3);
  MgrColumn colDeviceFacets = new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,  BProxyExt.deviceFacets }, 3);
  MgrColumn colConversion = new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,  BProxyExt.conversion }, 3);
  MgrColumn colFaultCause = new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,  BProxyExt.faultCause }, 2);
  MgrColumn colReadValue =  new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,  BProxyExt.readValue }, 2);
  MgrColumn colWriteValue = new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,  BProxyExt.writeValue }, 2);
  MgrColumn colNumericEncodingType =  
    new MgrColumn.PropPath(new Property[] { BControlPoint.proxyExt,  BAaPhpStarProxyExt.aaPhpOrd, BAaPhpStarAttribute.numericEncodingType }, 3);

  MgrColumn[] cols = new MgrColumn[]
    { colPath, colName, colType, colSubUnit, colCard, colChannel, colSubChannel, colFundType, colAttr, colToString, 
      colNumericEncodingType, colEnabled, colFacets, colTuning,
      colDeviceFacets, colConversion, colFaultCause, colReadValue, colWriteValue };
}
