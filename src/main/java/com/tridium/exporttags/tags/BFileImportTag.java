package com.tridium.exporttags.tags;

import com.tridium.exporttags.BNiagaraExportTag;
import com.tridium.exporttags.util.ExportTagException;
import com.tridium.exporttags.util.OrdVariableProcessor;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.file.BFileOverwritePolicy;
import com.tridium.nd.file.BNiagaraFileDeviceExt;
import com.tridium.nd.file.BNiagaraFileImport;
import com.tridium.nd.util.BSimpleMap;
import com.tridium.nv.NiagaraVirtualUtil;

import javax.baja.category.BCategoryMask;
import javax.baja.category.BCategoryService;
import javax.baja.control.trigger.BManualTriggerMode;
import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.control.trigger.BTriggerMode;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.SlotPath;
import javax.baja.nd.BINiagaraStation;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.FileUtil;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * BFileImportTag specifies configuration of a single file import.
 * It creates a BNiagaraFileImport in the files device extension of the
 * station that imports the configured file or folder into the
 * supervisor directory.
 *
 */
@NiagaraType
@NiagaraProperties({
  // This overrides the inherited station slot path so that, by default, file imports are placed
  // under the station's files slot.
  @NiagaraProperty(
    name = "stationSlotPath",
    type = "BOrd",
    defaultValue = "BOrd.make(\"slot:files\")",
    facets = @Facet("makeStationSlotPathFacets()"),
    override = true
  ),
  @NiagaraProperty(
    name = "fileImportName",
    type = "BFormat",
    defaultValue = "BFormat.make(\"%defaultFileImportName%\")"
  ),
  @NiagaraProperty(
    name = "file",
    type = "BOrd",
    defaultValue = "BOrd.make(\"file:^\")"
  ),
  @NiagaraProperty(
    name = "supervisorDirectory",
    type = "BOrd",
    defaultValue = "BOrd.make(\"file:^nstations$(stationName)$(currentLocation)\")",
    facets = { @Facet(name="BFacets.FIELD_EDITOR", value = "\"exportTags:OrdVariableFE\"") }
  ),
  @NiagaraProperty(
    name = "fileOverwritePolicy",
    type = "BFileOverwritePolicy",
    defaultValue = "BFileOverwritePolicy.checksum"
  ),
  @NiagaraProperty(
    name = "executionTime",
    type = "BTriggerMode",
    defaultValue = "BManualTriggerMode.make()"
  ),
  @NiagaraProperty(
    name = "useCategoryMask",
    type = "boolean",
    defaultValue = "true",
    flags = 0
  )
})
public final class BFileImportTag extends BNiagaraExportTag
{

////////////////////////////////////////////////////////////////
// Property "stationSlotPath"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>stationSlotPath</code> property,
   * overridden to default to the files slot.
   */
  public static final Property stationSlotPath = newProperty(0, BOrd.make("slot:files"), makeStationSlotPathFacets());

////////////////////////////////////////////////////////////////
// Property "fileImportName"
////////////////////////////////////////////////////////////////
    
  /**
   * Slot for the <code>fileImportName</code> property.
   * the name to use for the file import created on the supervisor
   * in the files device by this export tag
   * @see #getFileImportName
   * @see #setFileImportName
   */
  public static final Property fileImportName = newProperty(0, BFormat.make("%defaultFileImportName%"), null);
  
  /**
   * Get the <code>fileImportName</code> property.
   * the name to use for the file import created on the supervisor
   * in the files device by this export tag
   * @see #fileImportName
   */
  public BFormat getFileImportName() 
  { 
    return (BFormat)get(fileImportName); 
  }
  
  /**
   * Set the <code>fileImportName</code> property.
   * the name to use for the file import created on the supervisor
   * in the files device by this export tag
   * @see #fileImportName
   */
  public void setFileImportName(BFormat v) 
  { 
    set(fileImportName, v, null); 
  }
  

////////////////////////////////////////////////////////////////
// Property "file"
////////////////////////////////////////////////////////////////
    
  /**
   * Slot for the <code>file</code> property.
   * the source file or folder
   * @see #getFile
   * @see #setFile
   */
  public static final Property file = newProperty(0, BOrd.make("file:^"), null);
  
  /**
   * Get the <code>file</code> property.
   * the source file or folder
   * @see #file
   */
  public BOrd getFile() 
  { 
    return (BOrd)get(file); 
  }
  
  /**
   * Set the <code>file</code> property.
   * the source file or folder
   * @see #file
   */
  public void setFile(BOrd v) 
  { 
    set(file, v, null); 
  }
  

////////////////////////////////////////////////////////////////
// Property "supervisorDirectory"
////////////////////////////////////////////////////////////////
    
  /**
   * Slot for the <code>supervisorDirectory</code> property.
   * the directory to import it to on the supervisor, only a default
   * should be to create a new file import named same as the station
   * (the actual directory imported to should be stored/bound on the copy)
   * @see #getSupervisorDirectory
   * @see #setSupervisorDirectory
   */
  public static final Property supervisorDirectory = newProperty(0, BOrd.make("file:^nstations$(stationName)$(currentLocation)"), BFacets.make("fieldEditor", "exportTags:OrdVariableFE"));
  
  /**
   * Get the <code>supervisorDirectory</code> property.
   * the directory to import it to on the supervisor, only a default
   * should be to create a new file import named same as the station
   * (the actual directory imported to should be stored/bound on the copy)
   * @see #supervisorDirectory
   */
  public BOrd getSupervisorDirectory() 
  { 
    return (BOrd)get(supervisorDirectory); 
  }
  
  /**
   * Set the <code>supervisorDirectory</code> property.
   * the directory to import it to on the supervisor, only a default
   * should be to create a new file import named same as the station
   * (the actual directory imported to should be stored/bound on the copy)
   * @see #supervisorDirectory
   */
  public void setSupervisorDirectory(BOrd v) 
  { 
    set(supervisorDirectory, v, null); 
  }
  

////////////////////////////////////////////////////////////////
// Property "fileOverwritePolicy"
////////////////////////////////////////////////////////////////
    
  /**
   * Slot for the <code>fileOverwritePolicy</code> property.
   * overwrite policy used for file import
   * @see #getFileOverwritePolicy
   * @see #setFileOverwritePolicy
   */
  public static final Property fileOverwritePolicy = newProperty(0, BFileOverwritePolicy.checksum, null);
  
  /**
   * Get the <code>fileOverwritePolicy</code> property.
   * overwrite policy used for file import
   * @see #fileOverwritePolicy
   */
  public BFileOverwritePolicy getFileOverwritePolicy() 
  { 
    return (BFileOverwritePolicy)get(fileOverwritePolicy); 
  }
  
  /**
   * Set the <code>fileOverwritePolicy</code> property.
   * overwrite policy used for file import
   * @see #fileOverwritePolicy
   */
  public void setFileOverwritePolicy(BFileOverwritePolicy v) 
  { 
    set(fileOverwritePolicy, v, null); 
  }
  

////////////////////////////////////////////////////////////////
// Property "executionTime"
////////////////////////////////////////////////////////////////
    
  /**
   * Slot for the <code>executionTime</code> property.
   * execution time for file import
   * @see #getExecutionTime
   * @see #setExecutionTime
   */
  public static final Property executionTime = newProperty(0, BManualTriggerMode.make(), null);
  
  /**
   * Get the <code>executionTime</code> property.
   * execution time for file import
   * @see #executionTime
   */
  public BTriggerMode getExecutionTime() 
  { 
    return (BTriggerMode)get(executionTime); 
  }
  
  /**
   * Set the <code>executionTime</code> property.
   * execution time for file import
   * @see #executionTime
   */
  public void setExecutionTime(BTriggerMode v) 
  { 
    set(executionTime, v, null); 
  }
  

////////////////////////////////////////////////////////////////
// Property "useCategoryMask"
////////////////////////////////////////////////////////////////
    
  /**
   * Slot for the <code>useCategoryMask</code> property.
   * at the supervisor specifically enable or disable
   * the use of the category mask on the BFileImportTag
   * @see #getUseCategoryMask
   * @see #setUseCategoryMask
   */
  public static final Property useCategoryMask = newProperty(0, true, null);
  
  /**
   * Get the <code>useCategoryMask</code> property.
   * at the supervisor specifically enable or disable
   * the use of the category mask on the BFileImportTag
   * @see #useCategoryMask
   */
  public boolean getUseCategoryMask() 
  { 
    return getBoolean(useCategoryMask); 
  }
  
  /**
   * Set the <code>useCategoryMask</code> property.
   * at the supervisor specifically enable or disable
   * the use of the category mask on the BFileImportTag
   * @see #useCategoryMask
   */
  public void setUseCategoryMask(boolean v) 
  { 
    setBoolean(useCategoryMask, v, null); 
  }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFileImportTag.class);  
  
////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////
  
  public BFileImportTag()
  {
  
  }

  
////////////////////////////////////////////////////////////////
// custom ord method
////////////////////////////////////////////////////////////////

  @Override
  protected void doJoin(BINiagaraStation station, BJob job, Subscriber sub, BCategoryMask mask, Context cx)
    throws Exception
  {
    // A null file ord cannot be imported, so the join fails at once.
    if ( getFile().isNull() ) {
      throw new ExportTagException("fileImpExpTag.noFileOrd");
    }
    OrdQuery[] ordQueries = getFile().parse();
    // Only a single file query is accepted. For example, an ord made of a host part and a file
    // part has two queries and is rejected.
    if (ordQueries.length > 1 ) {
        throw new ExportTagException("fileImpExpTag.invalidFileOrd", getFile().toString());
    }
    // Only a FilePath query is accepted; any other query type goes to the final else branch and is
    // rejected as an invalid file ord.
    if (ordQueries[0] instanceof FilePath) {
      BIFile sourceFile = (BIFile) getFile().get(this);
      // The base file name is cached before the import name is formatted, because
      // getDefaultFileImportName reads this field.
      cachedDefaultFileName = FileUtil.getBase(sourceFile.getFileName());
      if (getSupervisorDirectory().isNull()) {
        throw new ExportTagException("fileImpExpTag.noSupOrd");
      }
      // resolve all the ords assuming file is a FilePath for all variable
      // substitutions relative to the source station
      final BNiagaraStation niagaraStation = (BNiagaraStation) station;
      OrdVariableProcessor processor = new OrdVariableProcessor();
      // The stationName substitution includes a leading slash, so that
      // "file:^nstations$(stationName)" becomes a path ending in "nstations/" followed by the
      // station name.
      processor.add(new OrdVariableProcessor.Replace("stationName", "/" + niagaraStation.getName()));
      // The currentLocation variable is given the source file's parent folder, so the folder
      // structure from the source station is kept under the station's folder.
      processor.add(new CurrentLocationHandler(sourceFile));
      BOrd newSupOrd = BOrd.make(processor.process(getSupervisorDirectory()).toString());
      OrdQuery[] destQueries = newSupOrd.parse();
      // After substitution, the supervisor ord must be exactly one file query.
      if (destQueries.length != 1 ) {
        throw new ExportTagException("fileImpExpTag.invalidSupDirOrd", newSupOrd.toString());
      }
      if (!(destQueries[0] instanceof FilePath)) {
        throw new ExportTagException("fileImpExpTag.invalidSupDirOrd", newSupOrd.toString());
      }
      // Build BOrd with full path
      if (!sourceFile.isDirectory()) {
        FilePath fpath = (FilePath) destQueries[0];
        newSupOrd = BOrd.make(fpath.merge(sourceFile.getFileName()));
      }
      BNiagaraFileDeviceExt deviceExt = niagaraStation.getFiles();
      sub.subscribe(deviceExt);
        
      String fileImpName = getFileImportName().format(this);
      // A formatted name that is not a valid slot name is escaped instead of rejected, so that any
      // format output can be used.
      if (!SlotPath.isValidName(fileImpName))
      {
        fileImpName = SlotPath.escape(fileImpName);
      }
        
      // An existing import with this name is reused, so repeating the join updates its settings
      // instead of creating a second import.
      BNiagaraFileImport fileImp =
        (BNiagaraFileImport) NiagaraVirtualUtil.findInstance(deviceExt, fileImpName, BNiagaraFileImport.TYPE);
      // The trigger mode is set inside the import's existing execution-time trigger, not by
      // replacing that trigger.
      fileImp.getExecutionTime().set(BTimeTrigger.triggerMode, getExecutionTime().newCopy(), cx);
      // set files property and overwrite policy
      fileImp.set(BNiagaraFileImport.files, BSimpleMap.make(BSimpleMap.DEFAULT, newSupOrd, getFile()), cx);
      fileImp.set(BNiagaraFileImport.fileOverwritePolicy, getFileOverwritePolicy(), cx);
      
      // set categories
      if(getUseCategoryMask())  // if true, override is active
      {
        BCategoryService categorySrv = 
          (BCategoryService)Sys.getService(BCategoryService.TYPE);
        // The category mask is stored in the category service's ord map under the destination ord,
        // so it applies to the imported files, not to the import component.
        categorySrv.setOrdMap(categorySrv.getOrdMap().setCategoryMask(newSupOrd,mask));
      }
      
      // The target is registered before the import runs, so the import already exists as a tracked
      // target when it executes.
      addTarget(fileImpName, fileImp, cx);
      
      // execute import after target has been created.
      fileImp.doExecute();
    } else {
      // This branch covers a single query that is not a file path.
      throw new ExportTagException("fileImpExpTag.invalidFileOrd", getFile().toString());
    }
  }
  
  /**
   * OrdVariableProcessor variable handler that substitutes the
   * currentLocation variable with the source file's parent path.
   */
  public static final class CurrentLocationHandler implements OrdVariableProcessor.IVarHandler
  {
    /**
     * This handler holds the source file resolved during the join and computes currentLocation
     * from it when the variable is requested.
     */
    private BIFile sourceFile;
  
    public CurrentLocationHandler(BIFile sourceFile)
    {
      this.sourceFile = sourceFile;
    }
  
    public boolean accept(String var)
    {
      return var.equals("currentLocation");
    }
  
    public BFacets get()
    {
      FilePath path = sourceFile.getFilePath().getParent();
      // A file with no parent path uses its own path instead.
      if (path == null) { path = sourceFile.getFilePath(); }
      String pathStr = path.getBody();
      // The leading "^", "!" and "/" markers are removed in this order. For example, "^a/b"
      // becomes "a/b", and then "/a/b".
      if (pathStr.startsWith("^")) { pathStr = pathStr.substring(1, pathStr.length()); }
      if (pathStr.startsWith("!")) { pathStr = pathStr.substring(1, pathStr.length()); }
      if (pathStr.startsWith("/")) { pathStr = pathStr.substring(1, pathStr.length()); }
      // An empty path stays empty, so that no extra slash is added to the destination path.
      if (pathStr.length() > 0) {
        pathStr = "/" + pathStr;
      }
      return BFacets.make("currentLocation", BString.make(pathStr));
    }
  }

  /**
   * Called by the fileImportName format
   * to determine the default file import name.
   * @return the default file import name
   */
  public String getDefaultFileImportName() {
    // If the join has not yet cached a file name, the result is "Import". For a source file
    // "log.txt", the result is "logImport".
    return cachedDefaultFileName + "Import";
  }
  
  private String cachedDefaultFileName = "";
  
}
