package com.tridium.exporttags.tags;

import com.tridium.exporttags.BNiagaraExportTag;
import com.tridium.exporttags.util.ExportTagException;
import com.tridium.nd.history.BNiagaraHistoryImport;
import com.tridium.nv.NiagaraVirtualUtil;

import javax.baja.category.BCategoryMask;
import javax.baja.category.BCategoryService;
import javax.baja.control.trigger.BDailyTriggerMode;
import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.control.trigger.BTriggerMode;
import javax.baja.driver.history.BArchiveFolder;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.history.BCapacity;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.db.BHistoryDatabase;
import javax.baja.history.db.HistoryDatabaseConnection;
import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nd.BINiagaraStation;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * BHistoryImportTag is used to export a history and import it to supervisor
 * device
 *
 */
@NiagaraType
@NiagaraProperty(
    name = "stationSlotPath",
    type = "BOrd",
    override = true,
    defaultValue = "BOrd.make(\"slot:histories\")",
    facets = @Facet("makeStationSlotPathFacets()")
)
@NiagaraProperty(
    name = "historyImportName",
    type = "BFormat",
    defaultValue = "BFormat.make(\"%defaultHistoryImportName%\")"
)
@NiagaraProperty(
    name = "executionTime",
    type = "BTriggerMode",
    defaultValue = "BDailyTriggerMode.make()"
)
@NiagaraProperty(
        name = "configOverrides",
        type = "BComponent",
        defaultValue = "new BComponent()"
)
@NiagaraProperty(
        name = "onDemandPollEnabled",
        type = "boolean",
        defaultValue = "true"
)
@NiagaraProperty(
        name = "onDemandPollFrequency",
        type = "BPollFrequency",
        defaultValue = "BPollFrequency.normal"
)
@NiagaraProperty(
        name = "useCategoryMask",
        type = "boolean",
        defaultValue = "true"
)
public class BHistoryImportTag
  extends BNiagaraExportTag
{


////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

/**
 * Slot: stationSlotPath
 */
public static final Property stationSlotPath = newProperty(0, BOrd.make("slot:histories"), makeStationSlotPathFacets());

/**
 * Slot: historyImportName
 */
public static final Property historyImportName = newProperty(0, BFormat.make("%defaultHistoryImportName%"), null);

/**
 * Get the {@code historyImportName} property.
 */
public BFormat getHistoryImportName() { return (BFormat)get(historyImportName); }

/**
 * Set the {@code historyImportName} property.
 */
public void setHistoryImportName(BFormat v) { set(historyImportName, v, null); }

/**
 * Slot: executionTime
 */
public static final Property executionTime = newProperty(0, BDailyTriggerMode.make(), null);

/**
 * Get the {@code executionTime} property.
 */
public BTriggerMode getExecutionTime() { return (BTriggerMode)get(executionTime); }

/**
 * Set the {@code executionTime} property.
 */
public void setExecutionTime(BTriggerMode v) { set(executionTime, v, null); }

/**
 * Slot: configOverrides
 */
public static final Property configOverrides = newProperty(0, new BComponent(), null);

/**
 * Get the {@code configOverrides} property.
 */
public BComponent getConfigOverrides() { return (BComponent)get(configOverrides); }

/**
 * Set the {@code configOverrides} property.
 */
public void setConfigOverrides(BComponent v) { set(configOverrides, v, null); }

/**
 * Slot: onDemandPollEnabled
 */
public static final Property onDemandPollEnabled = newProperty(0, true, null);

/**
 * Get the {@code onDemandPollEnabled} property.
 */
public boolean getOnDemandPollEnabled() { return getBoolean(onDemandPollEnabled); }

/**
 * Set the {@code onDemandPollEnabled} property.
 */
public void setOnDemandPollEnabled(boolean v) { setBoolean(onDemandPollEnabled, v, null); }

/**
 * Slot: onDemandPollFrequency
 * The polling frequency for on-demand poll requests. By default
 * it is normal.
 *
 */
public static final Property onDemandPollFrequency = newProperty(0, BPollFrequency.normal, null);

/**
 * Get the {@code onDemandPollFrequency} property.
 * The polling frequency for on-demand poll requests. By default
 * it is normal.
 *
 */
public BPollFrequency getOnDemandPollFrequency() { return (BPollFrequency)get(onDemandPollFrequency); }

/**
 * Set the {@code onDemandPollFrequency} property.
 * The polling frequency for on-demand poll requests. By default
 * it is normal.
 *
 */
public void setOnDemandPollFrequency(BPollFrequency v) { set(onDemandPollFrequency, v, null); }

/**
 * Slot: useCategoryMask
 */
public static final Property useCategoryMask = newProperty(0, true, null);

/**
 * Get the {@code useCategoryMask} property.
 */
public boolean getUseCategoryMask() { return getBoolean(useCategoryMask); }

/**
 * Set the {@code useCategoryMask} property.
 */
public void setUseCategoryMask(boolean v) { setBoolean(useCategoryMask, v, null); }

////////////////////////////////////////////////////////////////
// Default property values
////////////////////////////////////////////////////////////////

public String getDefaultHistoryImportName()
{
  // Filled in by doJoin for each history just before the import name is formatted, so
  // "%defaultHistoryImportName%" resolves to the current history's name. It is empty until a join
  // runs.
  return cachedHistoryImportName;
}

/**
 * Per-join scratch value, written on each loop pass. Only the value from the pass being formatted
 * is meaningful.
 */
private String cachedHistoryImportName = "";

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BHistoryImportTag.class);
////////////////////////////////////////////////////////////////
// Lifecycle
////////////////////////////////////////////////////////////////

/**
 * Called when this component has been started. Makes sure the config
 * overrides contain a capacity and a full policy.
 */
public void started() throws Exception
{
  // Ensures the overrides always carry a capacity and a full policy, so configImport always pushes
  // both onto each import. Values already present are kept.
  BComponent overrides = getConfigOverrides();
  if (overrides.get(BHistoryConfig.capacity.getName()) == null)
  {
    // An added capacity defaults to unlimited for imported histories.
    overrides.add(BHistoryConfig.capacity.getName(), BCapacity.UNLIMITED);
  }

  if (overrides.get(BHistoryConfig.fullPolicy.getName()) == null)
  {
    // Uses the history config's own default full policy so an unset override matches a plain
    // history.
    overrides.add(BHistoryConfig.fullPolicy.getName(), BHistoryConfig.fullPolicy.getDefaultValue());
  }
}

@Override
protected Type getFolderType() {
  // Imports are placed under an archive folder on the target station.
  return BArchiveFolder.TYPE;
}

@Override
protected void doJoin(BINiagaraStation station,
                      BJob job,
                      Subscriber sub,
                      BCategoryMask mask, Context cx)
  throws Exception
{
  BHistoryService srv = (BHistoryService)Sys.getService(BHistoryService.TYPE);
  BHistoryDatabase db = (BHistoryDatabase)srv.getDatabase();

  // The parent is either a single history config or a container whose direct children are history
  // configs.
  BComponent comp = (BComponent)getParent();
  sub.subscribe(comp);

  BHistoryConfig[] historyConfigs;
  if (comp instanceof BHistoryConfig)
  {
    historyConfigs = new BHistoryConfig[] {(BHistoryConfig)comp};
  }
  else
  {
    historyConfigs = (BHistoryConfig[])comp.getChildren(BHistoryConfig.class);
  }
  // Subscribes every config found before the empty check, so an empty array subscribes nothing and
  // then fails.
  sub.subscribe(historyConfigs, 0, null);

  // A parent with no history configs aborts the whole join instead of joining nothing.
  if (historyConfigs.length <= 0)
  {
    throw new ExportTagException("histImpExpTag.noHistoryConfigsFound");
  }

  BCategoryService categoryService = (BCategoryService)Sys.getService(BCategoryService.TYPE);

  for (BHistoryConfig historyCfg : historyConfigs)
  {
    BHistoryId id = historyCfg.getId();

    // Invalid ids are logged as failed and skipped, so one bad config does not stop the others.
    if (!id.isValid())
    {
      job.log().failed(
          getType().getModule().getModuleName(),
          "histImpExpTag.invalidHistoryConfig",
          historyCfg.toPathString());
      continue;
    }

    // histories of the target station itself are referenced with the "^" device name
    if (id.getDeviceName().equals(station.getStationName()))
    {
      // Example: device "Sup" with history "Temp", when the station is named "Sup", becomes "^"
      // plus "Temp", and the default name becomes "Remote_Temp". Otherwise it would be "Sup_Temp".
      id = BHistoryId.make("^", id.getHistoryName());
      cachedHistoryImportName = "Remote_" + id.getHistoryName();
    }
    else
    {
      cachedHistoryImportName = id.getDeviceName() + "_" + id.getHistoryName();
    }

    // Must run after cachedHistoryImportName is set, since the format may reference it.
    String importName = getHistoryImportName().format(this);

    // Names produced by the format may hold characters not allowed in slot names. Escaping keeps
    // addTarget and findInstance consistent.
    if (!SlotPath.isValidName(importName))
    {
      importName = SlotPath.escape(importName);
    }

    // find or create an import extension
    BNiagaraHistoryImport imp = (BNiagaraHistoryImport)
        NiagaraVirtualUtil.findInstance(
            getTargetParent(),
            importName,
            BNiagaraHistoryImport.TYPE);

    // The id is set on every join, so an existing import found by name is repointed to this
    // history.
    imp.set(BNiagaraHistoryImport.historyId, id, cx);

    // Subscribed so the overrides stay loaded while they are copied.
    sub.subscribe(getConfigOverrides());
    configImport(imp, cx);

    // Registered before makeLocalConfig and execute so the import is in place under the target
    // parent first.
    addTarget(importName, imp, cx);

    // copy the history config
    BHistoryConfig updatedConfig = imp.makeLocalConfig(historyCfg);

    // add or create history
    try(HistoryDatabaseConnection conn = db.getDbConnection(null))
    {
      // Looks up the local copy's id to decide between create and
      // reconfigure.
      if (conn.getHistory(updatedConfig.getId()) == null)
      {
        conn.createHistory(updatedConfig);
      }
      else
      {
        conn.reconfigureHistory(updatedConfig);
      }
    }

    // Maps the local history ord to the join's category mask so the imported history shares the
    // tag's access.
    if (getUseCategoryMask())
    {
      //update the category mask so this history is accessible by the imported slot also
      categoryService.setOrdMap(categoryService.getOrdMap().setCategoryMask(
          BOrd.make("history:" + updatedConfig.getId()), mask));
    }

    // start import
    imp.invoke(BNiagaraHistoryImport.execute, null, cx);
  }
}

/**
 * Pushes the tag's trigger mode, poll settings and config overrides onto an import. Overrides on
 * the import that the tag lacks are left in place.
 */
protected final void configImport(
    BNiagaraHistoryImport imp, Context cx)
{
  imp.getExecutionTime().set(BTimeTrigger.triggerMode, getExecutionTime().newCopy(true), cx);
  imp.setBoolean(BNiagaraHistoryImport.onDemandPollEnabled, getOnDemandPollEnabled(), cx);
  imp.set(BNiagaraHistoryImport.onDemandPollFrequency, getOnDemandPollFrequency(), cx);
  BComponent impOverrides = imp.getConfigOverrides();
  BComponent overrides = getConfigOverrides();

  for (Property prop : overrides.getPropertiesArray())
  {
    Property p = impOverrides.getProperty(prop.getName());
    if (p == null)
    {
      // Copies are used so the tag and the import never share one value instance.
      impOverrides.add(prop.getName(), overrides.get(prop).newCopy(true), cx);
    }
    else
    {
      impOverrides.set(p, overrides.get(prop).newCopy(true), cx);
    }
  }
}

}
