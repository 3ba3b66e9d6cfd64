package com.tridium.exporttags;

import com.tridium.exporttags.util.BJoinInfo;
import com.tridium.exporttags.util.BStationInformation;
import com.tridium.exporttags.util.ExportTagException;
import com.tridium.exporttags.util.ExportTagUtil;
import com.tridium.exporttags.util.OrdVariableProcessor;
import com.tridium.nd.BNiagaraStation;

import java.io.IOException;

import javax.baja.file.BFileSpace;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.io.ValueDocEncoder;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.status.BIStatus;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIMixIn;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;
import javax.baja.util.BUnrestrictedFolder;
import javax.baja.util.Lexicon;

/**
 * BJoinProfile holds information that the join process uses
 * to connect to the subordinate station, get export information,
 * and persist the information on the supervisor station.
 */
@SuppressWarnings("SERIAL")
@NiagaraType(agent=@AgentOn(types="niagaraDriver:NiagaraStation"))
@NiagaraProperties({
  @NiagaraProperty(
    name="status",
    type="BStatus",
    defaultValue="BStatus.ok",
    flags=Flags.READONLY | Flags.TRANSIENT
  ),
  
  @NiagaraProperty(
      name = "enabled",  
      type = "boolean", 
      defaultValue = "false"
  ),
  
  @NiagaraProperty(
      name = "lastJoin",
      type = "BAbsTime",
      defaultValue = "BAbsTime.NULL",
      flags=Flags.READONLY  
  ),
      	
  @NiagaraProperty(
      name = "stationDisplayName",
      type = "BFormat",
      defaultValue = "BFormat.DEFAULT"
  ),

  @NiagaraProperty(
      name = "defaultUser",
      type = "String",
      defaultValue = "",
      facets = { @Facet(name="BFacets.FIELD_EDITOR", value="\"exportTags:UserNamePickerFE\"") }
  ),
  
   @NiagaraProperty(
      name = "defaultUserPassword",
      type = "BPassword",
      defaultValue = "BPassword.DEFAULT"
  ),

  @NiagaraProperty(
      name = "defaultIpAddress",
      type = "BFormat",
      defaultValue = "BFormat.DEFAULT"
  ),
  
  @NiagaraProperty(
      name = "defaultPort",
      type = "BFormat",
      defaultValue = "BFormat.make(\"%foxService.foxPort.publicServerPort%\")"
  ),
  
  @NiagaraProperty(
      name = "defaultUseFoxs",
      type = "boolean",
      defaultValue = "false"
  ),
  
  @NiagaraProperty(
      name = "defaultFoxsPort",
      type = "BFormat",
      defaultValue = "BFormat.make(\"%foxService.foxsPort.publicServerPort%\")"
  ),

  @NiagaraProperty(
      name = "stationFile",
      type = "BOrd",
      defaultValue = "BOrd.make(\"file:^joinProfiles$(defaultStationFileName).bog\")",
      facets = {@Facet(name="BFacets.FIELD_EDITOR", value="\"exportTags:OrdVariableFE\""),
                @Facet("BFacets.make(\"showLink\", BBoolean.TRUE)")}
  ),
  
  @NiagaraProperty(
      name = "stationInfo",
      type = "BStationInformation",
      defaultValue = "new BStationInformation()"
  ),
    
})
@NiagaraActions({
 @NiagaraAction(
   name = "join",
   returnType = "BOrd",
   flags = Flags.SUMMARY
 ),
 
 @NiagaraAction(
   name = "joinCompleted",
   flags = Flags.HIDDEN
 )
})
public final class BJoinProfile
extends BComponent 
implements BIStatus, BIMixIn
{
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "status"

  /**
   * Slot for the {@code status} property.
   * @see #getStatus
   * @see #setStatus
   */
  @Generated
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok,  null );
  
  /**
   * Get the {@code status} property.
   * @see #status
   */
  @Generated
  public BStatus getStatus() { return (BStatus)get( status ); }
  
  /**
   * Set the {@code status} property.
   * @see #status
   */
  @Generated
  public void setStatus( BStatus v ) { set( status, v, null ); }
  
  //endregion Property "status"

  //region Property "enabled"

  /**
   * Slot for the {@code enabled} property.
   * @see #getEnabled
   * @see #setEnabled
   */
  @Generated
  public static final Property enabled = newProperty(0, false,  null );
  
  /**
   * Get the {@code enabled} property.
   * @see #enabled
   */
  @Generated
  public boolean getEnabled() { return getBoolean( enabled ); }
  
  /**
   * Set the {@code enabled} property.
   * @see #enabled
   */
  @Generated
  public void setEnabled( boolean v ) { setBoolean( enabled, v, null ); }
  
  //endregion Property "enabled"

  //region Property "lastJoin"

  /**
   * Slot for the {@code lastJoin} property.
   * @see #getLastJoin
   * @see #setLastJoin
   */
  @Generated
  public static final Property lastJoin = newProperty(Flags.READONLY, BAbsTime.NULL,  null );
  
  /**
   * Get the {@code lastJoin} property.
   * @see #lastJoin
   */
  @Generated
  public BAbsTime getLastJoin() { return (BAbsTime)get( lastJoin ); }
  
  /**
   * Set the {@code lastJoin} property.
   * @see #lastJoin
   */
  @Generated
  public void setLastJoin( BAbsTime v ) { set( lastJoin, v, null ); }
  
  //endregion Property "lastJoin"

  //region Property "stationDisplayName"

  /**
   * Slot for the {@code stationDisplayName} property.
   * @see #getStationDisplayName
   * @see #setStationDisplayName
   */
  @Generated
  public static final Property stationDisplayName = newProperty(0, BFormat.DEFAULT,  null );
  
  /**
   * Get the {@code stationDisplayName} property.
   * @see #stationDisplayName
   */
  @Generated
  public BFormat getStationDisplayName() { return (BFormat)get( stationDisplayName ); }
  
  /**
   * Set the {@code stationDisplayName} property.
   * @see #stationDisplayName
   */
  @Generated
  public void setStationDisplayName( BFormat v ) { set( stationDisplayName, v, null ); }
  
  //endregion Property "stationDisplayName"

  //region Property "defaultUser"

  /**
   * Slot for the {@code defaultUser} property.
   * @see #getDefaultUser
   * @see #setDefaultUser
   */
  @Generated
  public static final Property defaultUser = newProperty(0, "",
    BFacets.make(BFacets.FIELD_EDITOR, "exportTags:UserNamePickerFE") );
  
  /**
   * Get the {@code defaultUser} property.
   * @see #defaultUser
   */
  @Generated
  public String getDefaultUser() { return getString( defaultUser ); }
  
  /**
   * Set the {@code defaultUser} property.
   * @see #defaultUser
   */
  @Generated
  public void setDefaultUser( String v ) { setString( defaultUser, v, null ); }
  
  //endregion Property "defaultUser"

  //region Property "defaultUserPassword"

  /**
   * Slot for the {@code defaultUserPassword} property.
   * @see #getDefaultUserPassword
   * @see #setDefaultUserPassword
   */
  @Generated
  public static final Property defaultUserPassword = newProperty(0, BPassword.DEFAULT,  null );
  
  /**
   * Get the {@code defaultUserPassword} property.
   * @see #defaultUserPassword
   */
  @Generated
  public BPassword getDefaultUserPassword() { return (BPassword)get( defaultUserPassword ); }
  
  /**
   * Set the {@code defaultUserPassword} property.
   * @see #defaultUserPassword
   */
  @Generated
  public void setDefaultUserPassword( BPassword v ) { set( defaultUserPassword, v, null ); }
  
  //endregion Property "defaultUserPassword"

  //region Property "defaultIpAddress"

  /**
   * Slot for the {@code defaultIpAddress} property.
   * @see #getDefaultIpAddress
   * @see #setDefaultIpAddress
   */
  @Generated
  public static final Property defaultIpAddress = newProperty(0, BFormat.DEFAULT,  null );
  
  /**
   * Get the {@code defaultIpAddress} property.
   * @see #defaultIpAddress
   */
  @Generated
  public BFormat getDefaultIpAddress() { return (BFormat)get( defaultIpAddress ); }
  
  /**
   * Set the {@code defaultIpAddress} property.
   * @see #defaultIpAddress
   */
  @Generated
  public void setDefaultIpAddress( BFormat v ) { set( defaultIpAddress, v, null ); }
  
  //endregion Property "defaultIpAddress"

  //region Property "defaultPort"

  /**
   * Slot for the {@code defaultPort} property.
   * @see #getDefaultPort
   * @see #setDefaultPort
   */
  @Generated
  public static final Property defaultPort = newProperty(0, BFormat.make("%foxService.foxPort.publicServerPort%"),  null );
  
  /**
   * Get the {@code defaultPort} property.
   * @see #defaultPort
   */
  @Generated
  public BFormat getDefaultPort() { return (BFormat)get( defaultPort ); }
  
  /**
   * Set the {@code defaultPort} property.
   * @see #defaultPort
   */
  @Generated
  public void setDefaultPort( BFormat v ) { set( defaultPort, v, null ); }
  
  //endregion Property "defaultPort"

  //region Property "defaultUseFoxs"

  /**
   * Slot for the {@code defaultUseFoxs} property.
   * @see #getDefaultUseFoxs
   * @see #setDefaultUseFoxs
   */
  @Generated
  public static final Property defaultUseFoxs = newProperty(0, false,  null );
  
  /**
   * Get the {@code defaultUseFoxs} property.
   * @see #defaultUseFoxs
   */
  @Generated
  public boolean getDefaultUseFoxs() { return getBoolean( defaultUseFoxs ); }
  
  /**
   * Set the {@code defaultUseFoxs} property.
   * @see #defaultUseFoxs
   */
  @Generated
  public void setDefaultUseFoxs( boolean v ) { setBoolean( defaultUseFoxs, v, null ); }
  
  //endregion Property "defaultUseFoxs"

  //region Property "defaultFoxsPort"

  /**
   * Slot for the {@code defaultFoxsPort} property.
   * @see #getDefaultFoxsPort
   * @see #setDefaultFoxsPort
   */
  @Generated
  public static final Property defaultFoxsPort = newProperty(0, BFormat.make("%foxService.foxsPort.publicServerPort%"),  null );
  
  /**
   * Get the {@code defaultFoxsPort} property.
   * @see #defaultFoxsPort
   */
  @Generated
  public BFormat getDefaultFoxsPort() { return (BFormat)get( defaultFoxsPort ); }
  
  /**
   * Set the {@code defaultFoxsPort} property.
   * @see #defaultFoxsPort
   */
  @Generated
  public void setDefaultFoxsPort( BFormat v ) { set( defaultFoxsPort, v, null ); }
  
  //endregion Property "defaultFoxsPort"

  //region Property "stationFile"

  /**
   * Slot for the {@code stationFile} property.
   * @see #getStationFile
   * @see #setStationFile
   */
  @Generated
  public static final Property stationFile = newProperty(0, BOrd.make("file:^joinProfiles$(defaultStationFileName).bog"),
    BFacets.make(BFacets.make(BFacets.FIELD_EDITOR, "exportTags:OrdVariableFE"), BFacets.make("showLink", BBoolean.TRUE)) );
  
  /**
   * Get the {@code stationFile} property.
   * @see #stationFile
   */
  @Generated
  public BOrd getStationFile() { return (BOrd)get( stationFile ); }
  
  /**
   * Set the {@code stationFile} property.
   * @see #stationFile
   */
  @Generated
  public void setStationFile( BOrd v ) { set( stationFile, v, null ); }
  
  //endregion Property "stationFile"

  //region Property "stationInfo"

  /**
   * Slot for the {@code stationInfo} property.
   * @see #getStationInfo
   * @see #setStationInfo
   */
  @Generated
  public static final Property stationInfo = newProperty(0, new BStationInformation(),  null );
  
  /**
   * Get the {@code stationInfo} property.
   * @see #stationInfo
   */
  @Generated
  public BStationInformation getStationInfo() { return (BStationInformation)get( stationInfo ); }
  
  /**
   * Set the {@code stationInfo} property.
   * @see #stationInfo
   */
  @Generated
  public void setStationInfo( BStationInformation v ) { set( stationInfo, v, null ); }
  
  //endregion Property "stationInfo"

  //region Action "join"

  /**
   * Slot for the {@code join} action.
   * @see #join()
   */
  @Generated
  public static final Action join = newAction(Flags.SUMMARY, null);
  
  /**
   * Invoke the {@code join} action.
   * @see #join
   */
  @Generated
  public BOrd join() { return (BOrd)invoke(join, null, null); }
  
  //endregion Action "join"

  //region Action "joinCompleted"

  /**
   * Slot for the {@code joinCompleted} action.
   * @see #joinCompleted()
   */
  @Generated
  public static final Action joinCompleted = newAction(Flags.HIDDEN, null);
  
  /**
   * Invoke the {@code joinCompleted} action.
   * @see #joinCompleted
   */
  @Generated
  public void joinCompleted() { invoke(joinCompleted, null, null); }
  
  //endregion Action "joinCompleted"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BJoinProfile.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /* BComponent overrides */
  @Override
  public void started() throws Exception
  {
    updateStatus();
    checkStationFileOrd();
  }

  @Override
  public void changed(Property property, Context context)
  {
    if (isRunning() && property == enabled)
    {
      updateStatus();
      checkStationFileOrd();
    }
    else
    {
      super.changed(property, context);
    }
  }

  @Override
  public boolean isParentLegal(BComponent parent)
  {
    return parent instanceof BNiagaraStation;
  }


  @Override
  public BIcon getIcon()
  {
    return icon;
  }

  /**
   * The stationFile ord may use a variable named defaultStationFileName.
   * Its value depends on the supervisor station, so the ordVariables facet
   * holding it is created dynamically here.
   */
  @Override
  public BFacets getSlotFacets(Slot slot)
  {
    if (slot == stationFile)
    {
      try
      {
        BString ordVariable = BString.make("defaultStationFileName;/" + getDefaultStationFileName());
        return BFacets.make(
          super.getSlotFacets(slot),
          "ordVariables", ordVariable
        );
      }
      catch (Exception e)
      {
        ExportTagUtil.log.error("Generating Station File facets", e);
      }
    }

    return super.getSlotFacets(slot);
  }

  /**
   * This helper function does not persist the station information on this profile,
   * it just copies it into a BJoinInfo object.
   */
  BJoinInfo getJoinInfo(BOrd stationFolderPath, Context cx) throws Exception
  {
    BJoinInfo info  = new BJoinInfo();
    BOrd stationFileOrd = getProcessedStationFileOrd();

    if (stationFileOrd.isNull())
    {
      throw new ExportTagException("noStationFileSelected");
    }

    OrdVariableProcessor p = new OrdVariableProcessor(
        new StationInfoHandler(getStationInfo()));

    info.setStationFolderPath(p.process(stationFolderPath));
    info.setStationDisplayName(getStationDisplayName().format(this));
    info.setSupervisorStation(getSupervisorStation().getSlotPathOrd());
    info.setStationFile(stationFileOrd);

    return info;
  }

  public BNiagaraStation getSupervisorStation()
  {
    return (BNiagaraStation) getParent();
  }

  private void checkStationFileOrd()
  {
    // If the profile isnt enabled then we dont care if the file exists
    if(getStatus().isDisabled()) return;

    try
    {
      // If the file doesnt exist, create a dummy station bog file
      BOrd fileOrd = getProcessedStationFileOrd();
      boolean exist = false;

      try
      {
        // Cheap way to test if the file on Ord exists
        fileOrd.get(this);
        exist = true;
      }
      catch(Exception ignored) {}

      if (!exist)
      {
        OrdQuery[] queries = fileOrd.parse();

        for (int i = 0; i < queries.length; i++)
        {
          if (queries[i] instanceof FilePath)
          {
            BIFile baseFile = (BIFile) BOrd.make("file:^").get(this);
            BFileSpace space = baseFile.getFileSpace();

            try
            {
              BUnrestrictedFolder parent = new BUnrestrictedFolder();
              parent.add("niagaraStation", new BNiagaraStation());
              BIFile file = space.makeFile((FilePath)queries[i]);
              ValueDocEncoder encoder = new ValueDocEncoder(file.getOutputStream());
              encoder.setZipped(true);
              encoder.encodeDocument(parent);
              encoder.close();
              break;
            }
            catch(IOException e)
            {
              ExportTagUtil.log.error("Creating default Station BOG file", e);
              break;
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      ExportTagUtil.log.error("Could not create Station BOG file for Profile: " + toPathString(), e);
    }
  }

  /////////////////////////////////////////////////////////////////
  // Action handlers
  /////////////////////////////////////////////////////////////////

  void updateStatus()
  {
    // Make sure subordinate network service is initialized
    BSubordinateExportTagNetworkExt ext =
      (BSubordinateExportTagNetworkExt) Sys.getService(BSubordinateExportTagNetworkExt.TYPE);
    BStatus st   = ext.getStatus();
    st =  BStatus.makeDisabled(st, !getEnabled());
    setStatus(st);
  }

  public BOrd getProcessedStationFileOrd()
    throws Exception
  {
    // Process station file ord (expand ords)
    OrdVariableProcessor p = new OrdVariableProcessor(new OrdVariableProcessor.Replace(
        "defaultStationFileName", "/" + getDefaultStationFileName()));
    
    return p.process(getStationFile());
  }

  private String getDefaultStationFileName()
  {
    return getSupervisorStation().getName() + "_profile";
  }
  
  public BOrd doJoin(Context cx) throws Exception
  {
    if(getStatus().isDisabled()) return BOrd.NULL;

    // Make sure subordinate network service is initialized
    BSubordinateExportTagNetworkExt ext =
      (BSubordinateExportTagNetworkExt) Sys.getService(BSubordinateExportTagNetworkExt.TYPE);
    
    // Submit a Subordinate Join job
    return new BSubordinateJoinJob(ext, this).submit(cx);
  }
  
  public void doJoinCompleted(Context cx) throws Exception
  {
    setLastJoin(BAbsTime.now());
  }

  @Override
  public String getDisplayNameInParent(Context cx)
  {
    Lexicon lex = Lexicon.make(getType().getModule(), cx);
    return lex.get("joinProfile");
  }

  private static class StationInfoHandler implements OrdVariableProcessor.IVarHandler
  {
    private StationInfoHandler(BStationInformation info)
    {
      this.info = info;
    }

    @Override
    public boolean accept(String var)
    {
      value = info.get(var);
      if (value != null)
      {
        this.var = var;
        return true;
      }

      return false;
    }

    @Override
    public BFacets get()
    {
      String s = SlotPath.escape(value.toString());
      if (s.length() > 0)
      {
        s = "/" + s;
      }

      return BFacets.make(var, BString.make(s));
    }

    private BStationInformation info;
    private BValue value = null;
    private String var = "";
  }
  

  private final static BIcon icon = BIcon.make(BIcon.std("sync.png"), BIcon.std("badges/add.png"));

}
