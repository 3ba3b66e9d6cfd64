/*
 * Writes a station's site model to a JSON-LD file in the shared user home directory. The
 * extractModel action submits a BModelExtractJob; modelExtract and getModelFile need that job set,
 * because its log records progress and its isAlive state stops the traversal. A run first fills
 * lookup maps from the cloud device's proxy points, its history exports and the tag dictionaries.
 * It then walks depth-first from every root entity that the query finds within the scope,
 * following only the configured relations. The output has an "@graph" with two arrays, entity
 * records and then bindings, concepts and attributes, and is followed by "@context". All per-run
 * state lives in instance collections that cleanup empties after each run, so two runs on one
 * instance must not overlap.
 */
package com.tridium.fcModelSync.extractor;

import com.tridium.cloud.client.BCloudConnector;
import com.tridium.cloud.client.sentience.BSentienceConnectorImpl;
import com.tridium.fcModelSync.Constants;
import com.tridium.fcModelSync.driver.BHistorySourceDiscoverer;
import com.tridium.fcModelSync.driver.BModelRelationHandler;
import com.tridium.fcModelSync.job.BModelExtractJob;
import com.tridium.fcModelSync.search.BModelQuery;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;
import com.tridium.json.JSONWriter;
import com.tridium.nc.BNiagaraCloudNetwork;
import com.tridium.nc.CloudUtilities;
import com.tridium.nc.devices.sentience.BCloudSentienceDevice;
import com.tridium.nc.history.BCloudHistoryDeviceExt;
import com.tridium.nc.history.BCloudHistoryExport;
import com.tridium.nc.point.BCloudPointDeviceExt;
import com.tridium.nc.point.BCloudProxyExt;
import com.tridium.ndriver.BNDevice;
import com.tridium.ndriver.BNNetwork;
import com.tridium.util.CompUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.control.BControlPoint;
import javax.baja.data.BIDataValue;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.BDriverContainer;
import javax.baja.driver.history.BHistoryImport;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.history.db.BHistoryDatabase;
import javax.baja.history.db.HistoryDatabaseConnection;
import javax.baja.history.ext.BHistoryExt;
import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.naming.SlotPath;
import javax.baja.naming.UnresolvedException;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.search.BSearchResult;
import javax.baja.search.BSearchResultSet;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIEnum;
import javax.baja.sys.BMarker;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.Id;
import javax.baja.tag.Relation;
import javax.baja.tag.Tag;
import javax.baja.tag.Tags;
import javax.baja.tagdictionary.BTagDictionaryService;
import javax.baja.units.BUnit;

/**
 * Extracts a site model as JSON-LD by traversing the configured relations from the root entities
 * found within the scope.
 */
@NiagaraType
@NiagaraProperties({
/*
 * The root entity, and scope. The root entity determines where we begin our model extract. The scope will limit the
 * search, allowing us to get only a subset of a given model.
 */
@NiagaraProperty(
    name = "scope",
    type = "BOrd",
    defaultValue = "BOrd.NULL"
),
/*
 * The strings denoting the information required to traverse and extract the model. Here you will input your
 * field names, as well as your known or recognized entity tags, and we will handle the database traversal.
 */
@NiagaraProperty(
    name = "rootEntityTag",
    type = "String",
    defaultValue = ""
),
@NiagaraProperty(
    name = "entityIdTag",
    type = "String",
    defaultValue = ""
),
@NiagaraProperty(
    name = "entityTypeTag",
    type = "String",
    defaultValue = ""
),
@NiagaraProperty(
    name = "entityRelations",
    type = "String",
    defaultValue = ""
),
@NiagaraProperty(
    name = "modelAdditionalTags",
    type = "String",
    defaultValue = ""
),
@NiagaraProperty(
    name = "isExportCloudOnlyPoints",
    type = "boolean",
    defaultValue = "false",
    flags = Flags.HIDDEN
),
    @NiagaraProperty(
            name = "isIncludeTags",
            type = "boolean",
            defaultValue = "false"
    ),
@NiagaraProperty(
    name = "proxyPointReferenceTag",
    type = "String",
    defaultValue = ""
)

})
@NiagaraAction(
    name = "extractModel",
    parameterType = "BString",
    defaultValue = "BString.make(\"\")"
)
public class BContextDiscoveryModelExtractor
     extends BComponent
     implements BIModelExtractor
{
  ////////////////////////////////////////////////////////////////
  // Property[scope : BOrd]  { null }
  ////////////////////////////////////////////////////////////////
  public static final Property scope =
    newProperty(0, BOrd.NULL, null);
  
  public BOrd getScope() { return (BOrd)get(scope); }
  
  public void setScope(BOrd v) { set(scope, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property[rootEntityTag : String]  { null }
  ////////////////////////////////////////////////////////////////
  public static final Property rootEntityTag =
    newProperty(0, "", null);
  
  // The value is passed unchanged as the query text to dbDriver.getNeqlResults; every result
  // becomes a traversal root.
  public String getRootEntityTag()   { return (String)getString(rootEntityTag); }
  
  public void setRootEntityTag(String v)   { setString(rootEntityTag, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property[entityIdTag : String]  { null }
  ////////////////////////////////////////////////////////////////
  /*
   * The strings denoting the information required to traverse and extract the model. Here you will input your
   * field names, as well as your known or recognized entity tags, and we will handle the database traversal.
   */
  public static final Property entityIdTag =
    newProperty(0, "", null);
  
  // Read through getTagValueFromProperty under the property name "entityIdTag"; the tag named here
  // supplies the entity id, and the slot path is used when the tag is missing or empty.
  public String getEntityIdTag()   { return (String)getString(entityIdTag); }
  
  public void setEntityIdTag(String v)   { setString(entityIdTag, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property[entityTypeTag : String]  { null }
  ////////////////////////////////////////////////////////////////
  public static final Property entityTypeTag =
    newProperty(0, "", null);
  
  // Looked up by property name in getEntityRecord; the tag named here supplies "@type", and
  // getDefaultType is used when it yields nothing.
  public String getEntityTypeTag()   { return (String)getString(entityTypeTag); }
  
  public void setEntityTypeTag(String v)   { setString(entityTypeTag, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property[entityRelations : String]  { null }
  ////////////////////////////////////////////////////////////////
  public static final Property entityRelations =
    newProperty(0, "", null);
  
  // A relation is followed when its id text appears anywhere in this string (String.contains). For
  // example, "n:hasPoint;n:hasEquip" follows both of those relations, and no separator is
  // required.
  public String getEntityRelations()   { return (String)getString(entityRelations); }
  
  public void setEntityRelations(String v)   { setString(entityRelations, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property[modelAdditionalTags : String]  { null }
  ////////////////////////////////////////////////////////////////
  public static final Property modelAdditionalTags =
    newProperty(0, "", null);
  
  // Split on ';' and handed to dbDriver.extractFields for each entity record; an empty value skips
  // that step.
  public String getModelAdditionalTags()   { return (String)getString(modelAdditionalTags); }
  
  public void setModelAdditionalTags(String v)   { setString(modelAdditionalTags, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property[isExportCloudOnlyPoints : boolean]  { false | hidden }
  ////////////////////////////////////////////////////////////////
  /*
   * When set, control points and history imports are only exported if they are cloud points.
   * This field is hidden.
   */
  public static final Property isExportCloudOnlyPoints =
    newProperty(Flags.HIDDEN, false, null);
  
  // When true, control points and history imports that have no entry in either cloud lookup map
  // are skipped along with their subtrees.
  public boolean getIsExportCloudOnlyPoints() { return getBoolean(isExportCloudOnlyPoints); }
  
  public void setIsExportCloudOnlyPoints(boolean v) { setBoolean(isExportCloudOnlyPoints, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property[isIncludeTags : boolean]  { false }
  ////////////////////////////////////////////////////////////////
  public static final Property isIncludeTags =
    newProperty(0, false, null);
  
  // When true, every tag of a control point or history import is also written as an attribute.
  public boolean getIsIncludeTags() { return getBoolean(isIncludeTags); }
  
  public void setIsIncludeTags(boolean v) { setBoolean(isIncludeTags, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property[proxyPointReferenceTag : String]  { null }
  ////////////////////////////////////////////////////////////////
  public static final Property proxyPointReferenceTag =
    newProperty(0, "", null);
  
  // Compared with each tag id's string form in findPointSlotPath to find a history import's
  // reference to its source point.
  public String getProxyPointReferenceTag()   { return (String)getString(proxyPointReferenceTag); }
  
  public void setProxyPointReferenceTag(String v)   { setString(proxyPointReferenceTag, v, null); }

  ////////////////////////////////////////////////////////////////
  // Action[extractModel : BString]  { null }
  ////////////////////////////////////////////////////////////////
  public static final Action extractModel =
    newAction(0, BString.make(""), null);
  
  // Invoking the action runs doExtractModel with the given site name.
  public void extractModel(BString parameter) { invoke(extractModel, parameter, null); }
  
  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BContextDiscoveryModelExtractor.class);

  // The job whose log receives progress messages and whose isAlive state ends the traversal early.
  // It is set by doExtractModel or setModelJob and must be non-null before modelExtract or
  // getModelFile run.
  BJob modelJob;

  // A progress message goes to the job log when traverseCount is 0, 100, 200 and so on before it
  // is incremented.
  public static final int JOB_LOG_UPDATE_GRANULARITY = 100;

  public void doExtractModel(BString siteName)
  {
    // The job runs asynchronously through the job service. The field is set before submission, as
    // the job's run needs it for its log and liveness from its first step.
    BModelExtractJob extractJob = new BModelExtractJob(this);
    // The site name later becomes the output file name and the "@id" of the ontology record.
    extractJob.setSiteName(siteName.getString());
    BJobService jobService = (BJobService) Sys.getService(BJobService.TYPE);
    this.modelJob = extractJob;
    jobService.submit(extractJob, null);
  }

  public void modelExtract(String siteName)
    throws Exception
  {
    Objects.requireNonNull(this.modelJob, "Must have a model job"); // ...for logging and also for some interruptability
    // createJsonLd rejects a name that would place the file outside the shared user home, before
    // any file is opened.
    File jsonLdFile = createJsonLd(siteName);
    // FileWriter without a charset uses the platform default encoding and replaces any existing
    // file with the same name.
    try (FileWriter writer = new FileWriter(jsonLdFile))
    {
      JSONWriter jsonWriter = new JSONWriter(writer);
      extractSiteModel(siteName, jsonWriter);
      // Flushing inside the try makes sure all buffered JSON reaches the file before the writer is
      // closed.
      writer.flush();
    }
    catch (IOException e)
    {
      // Only IOException is logged and recorded as a job failure here; other exceptions leave this
      // method without a job log entry.
      logger.log(Level.SEVERE, e.getMessage());
      this.modelJob.log().failed("fcModelSync", "modelExtract.jobFailed", e);
      throw e;
    }
    // A stopped job still leaves a well-formed file, because createSiteGraph closes its arrays
    // after a cancelled traversal; the file then holds only the entities visited so far.
    if (!this.modelJob.isAlive())
    {
      // By now, the job log might have terminal status. But, in case they stopped or paused the job,
      // we ensure the log is terminated here.
      this.modelJob.log().endFailed("fcModelSync", "modelExtract.jobCanceled", null);
    }
  }

  @Override
  public void setModelJob(BJob whichJob)
  {
    // Lets a caller that already owns a job attach it before calling getModelFile, which refuses
    // to run without one.
    this.modelJob = whichJob;
  }


  @Override
  public File getModelFile(String siteName)
    throws Exception
  {
    Objects.requireNonNull(this.modelJob, "Must have a model job"); // ...for logging and also for some interruptability
    File jsonLdFile = createJsonLd(siteName);
    // Unlike modelExtract, this path catches every exception, logs it as a warning and rethrows it
    // without writing a job log failure, and it returns the finished file.
    logger.finer(() -> "Starting model extraction to model file " + jsonLdFile.getAbsolutePath());
    try (FileWriter writer = new FileWriter(jsonLdFile))
    {
      JSONWriter jsonWriter = new JSONWriter(writer);
      extractSiteModel(siteName, jsonWriter);
      writer.flush();
      logger.finer(() -> "Site model extraction complete");
      return jsonLdFile;
    }
    catch (Exception e)
    {
      logger.log(Level.WARNING, "Exception creating Model File!", e);
      throw e;
    }
  }

  // The graph is written before the context because createSiteContext reads cloudNamespacesSet,
  // which updatePropertyBinding fills during the traversal.
  private void extractSiteModel(String siteName, JSONWriter writer)
  {
    try
    {
      // The lookup maps must be filled before any traversal; getIsCloudPoint, getCloudBindingId,
      // getForgePointExtId and findPointSlotPath all read them.
      initCloudExports();

      writer.object();
      createSiteGraph(siteName, writer);
      createSiteContext(siteName, writer);
      writer.endObject();
    }
    finally
    {
      // The per-run collections are cleared so the next extraction starts empty, even if writing
      // throws.
      cleanup();
    }
  }

  private void initCloudExports()
  {
    logger.finer(() -> "Collecting cloud proxy points and history exports");
    // Proxy maps are built first because buildCloudHistoryPointList can reach findPointSlotPath,
    // which resolves history imports through these proxy maps.
    buildCloudPointExtPointList();
    buildCloudHistoryPointList();
    // If the tag dictionary service is absent, this map stays empty and createSiteContext builds
    // every namespace URI from the namespace itself.
    buildCloudTagDictNamespacesMap();
  }


  // Example: with a shared home of /s and site name "siteA", the result is /s/siteA.jsonld. A name
  // such as "../x" normalizes to a path outside /s and raises IllegalArgumentException.
  private static File createJsonLd(String siteName)
  {
    // String.valueOf renders the home directory's File as its path text.
    String baseDir = String.valueOf(Sys.getNiagaraSharedUserHome());
    String jsonLdPath = baseDir + File.separator + siteName + ".jsonld";
    Path basePath = Paths.get(baseDir).toAbsolutePath().normalize();
    Path targetPath = Paths.get(jsonLdPath).toAbsolutePath().normalize();
    if (!targetPath.startsWith(basePath) || targetPath.equals(basePath))
    {
      throw new IllegalArgumentException("Invalid site name: " + siteName);
    }
    // Only a File handle is returned; the file itself is created when the FileWriter opens it.
    File jsonLDFile = new File(jsonLdPath);
    return jsonLDFile;
  }


  private void createSiteContext(String siteName, JSONWriter writer)
  {
    logger.finer(() -> "Creating site context for siteName '" + siteName + '\'');
    JSONObject siteNameCtxObject = new JSONObject();
    // An empty site name becomes "Site"; other names are URL-encoded, so "My Site" becomes
    // "My+Site" in the URI.
    String encodedStationName = siteName.isEmpty() ? "Site" : urlEncode(siteName);
    // The site context URI combines the encoded name with the fixed "1.0" path segment and ends in
    // '#'.
    String siteCtxName = String.format("http://www.honeywell.com/models/sites/%s/%s#", encodedStationName, "1.0");
    siteNameCtxObject.put("SiteContext", siteCtxName);
    // Add a context entry for each collected tag dictionary namespace not starting with "hon". The URI is taken
    // from cloudTagDictNamespacesMap when known, otherwise it is built from the namespace itself.
    cloudNamespacesSet
        .stream()
        .filter(ns -> !ns.startsWith("hon"))
        .forEach(
            ns -> {
              if (cloudTagDictNamespacesMap.containsKey(ns))
                {
                  siteNameCtxObject.put(ns, cloudTagDictNamespacesMap.get(ns));
                }
              else
                {
                  siteNameCtxObject.put(ns, makeNamespaceUri(ns));
                }
              });

    // The context array holds the literal "context.jsonld" reference first and the object of site
    // and namespace prefixes second.
    JSONArray contextArray = new JSONArray();
    contextArray.put("context.jsonld");
    contextArray.put(siteNameCtxObject);
    writer.key("@context").value(contextArray);
  }

  // UTF-8 support is required of every Java runtime, so the catch branch is a fallback that
  // returns the value unencoded.
  private static String urlEncode(String value)
  {
    try
    {
      return URLEncoder.encode(value, StandardCharsets.UTF_8.name());
    }
    catch (UnsupportedEncodingException e)
    {
      // Should not happen!
      logger.warning("URL encoding of \"" + value + "\" with \"" + StandardCharsets.UTF_8.name() + "\" not supported.");
    }
    return value;
  }

  private void createSiteGraph(String siteName, JSONWriter writer)
  {
    logger.finer(() -> "Creating site graph for siteName '" + siteName + '\'');
    // Opens "@graph" as an outer array and then the first inner array, which collects the entity
    // records.
    writer.key("@graph").array().array();
    traverseFromRootEntity(writer);
    // Only add the ontology record when entities were written.
    if (!processedIds.isEmpty())
    {
      // The ontology record is written last, after all entity records in the first inner array.
      addOntologyRecord(siteName, writer);
    }
    // Closes the entity array and opens the second inner array for bindings, concepts and
    // attributes.
    writer.endArray().array();
    // After a cancellation the second inner array is left empty, but it is still closed below so
    // the JSON stays valid.
    if (modelJob.isAlive())
    {
      modelJob.log().message("fcModelSync", "modelExtract.writingMaps");
      logger.finer(() -> "Writing property bindings and attributes arrays");

      // This map holds PropertyBinding and Concept records together. As a HashMap, its output
      // order is unspecified.
      for (JSONObject jsonObject : propBindingAndConceptsById.values())
      {
        writer.value(jsonObject);
      }

      // One Attribute record is written for each distinct value of each key. For example, Label
      // values "Fan" and "Pump" yield two records that share hasAttributeName "Label".
      attrIdByValMapsByAttrKey.forEach(
          (attrName, value) -> value.forEach(
              (key, value1) -> writer.value(
                  new JSONObject()
                      .put("@id", value1)
                      .put("@type", "honsmw:Attribute")
                      .put("hasAttributeValue", key)
                      .put("hasAttributeName", attrName)
              )
          )
      );
    }
    // Closes the second inner array and then the outer "@graph" array.
    writer.endArray().endArray();
  }

  // onboardedVia and systemId are not reset here, so their cached values last across runs;
  // traverseCount is reset in traverseFromRootEntity instead.
  private void cleanup()
  {
    processedIds.clear();
    propBindingAndConceptsById.clear();
    attrIdByValMapsByAttrKey.clear();
    cloudHistoryExtIdBySrcPtSlotPathMap.clear();
    cloudProxyExtByStationPointOrdMap.clear();
    stationPointOrdByCloudProxyExtMap.clear();
    cloudNamespacesSet.clear();
    cloudTagDictNamespacesMap.clear();
  }


  //region Station DB traversal
  /**
   * Here we begin our graph traversal. The root entity you provide will be the determining factor of
   * where we begin our traversal. Each root entity found within the scope is traversed in turn.
   */
  public void traverseFromRootEntity(JSONWriter writer)
  {
    // The message is built from lexicon text using the root tag and the scope as arguments.
    String rootMsg = getLexicon().getText(
        "modelSync.traverseModel.fromRoot",
        new Object[]{getRootEntityTag(), getScope()}
    );
    logger.finer(rootMsg);
    modelJob.log().message(rootMsg);

    // Get results.
    dbDriver.setScope(getScope());
    BSearchResultSet siteRes = dbDriver.getNeqlResults(getRootEntityTag());


    // Perform graph traversal on each core entity
    Iterator<Entity> itS = siteRes.streamResults().iterator();

    // Resetting here makes the count, and therefore the progress granularity, start fresh for each
    // run.
    traverseCount = 0;
    while (itS.hasNext())
    {

      // Cancellation is checked before each root, and traverseModel checks it again at each
      // component and each relation.
      if (!modelJob.isAlive())
      {
        logger.info("Stopping model extraction; model sync job canceled");
        modelJob.log().message("fcModelSync", "modelSyncJob.traverseModelFromRoot.canceled");
        return;
      }

      BObject obj = (BObject) itS.next();
      // Each search result is resolved through its ord and cast to BComponent, so every root must
      // resolve to a component.
      BComponent root = (BComponent) ((BSearchResult) obj).getOrd().resolve().get();
      // getEntityRecord adds the root's id to processedIds, so a relation cycle that leads back to
      // the root is not traversed again.
      JSONObject rootRecord = getEntityRecord(root);
      traverseModel(root, rootRecord, writer);
    }

    String message = getLexicon().getText("modelSync.traverseCount.final", new Object[]{traverseCount});
    modelJob.log().message(message);
    traversalLogger.fine(message);
  } 
  
  // Depth-first, post-order walk. A component's record is written only after all of its followed
  // children, because processRelation fills the record's relation arrays while those children are
  // visited.
  private void traverseModel(BComponent comp, JSONObject compJson, JSONWriter writer)
  {
    // An early return here writes no record for this component; a break inside the loop below
    // still writes the partly filled record.
    if (!modelJob.isAlive())
    {
      logger.info("Stopping model extraction; model sync job canceled");
      modelJob.log().message("fcModelSync", "modelSync.traverseModel.canceled");
      return;
    }
    traversalLogger.finer(() -> String.format("Traversing model: comp=%s [compJson.itemCt=%s]", comp.getSlotPath(), compJson.length()));
    if (traverseCount % JOB_LOG_UPDATE_GRANULARITY == 0)
    {
      String message = getLexicon().getText(
          "modelSync.traverseCount",
          new Object[]{traverseCount, comp.getSlotPath()}
      );
      modelJob.log().message(message);
    }
    traverseCount++;
    // The cloud network is fetched on every call and passed to processRelation to read its
    // driver-id setting.
    BNiagaraCloudNetwork ncNetwork = BNiagaraCloudNetwork.getNiagaraCloudNetwork();

    for (Relation rel : comp
        .relations()
        .filter(
            r -> getEntityRelations().contains(r.getId().toString()),
            1))
    {
      //child component
      if (!modelJob.isAlive()) { break; }
      // Relations whose endpoint has no ord are skipped.
      Optional<BOrd> childOrd = rel.getEndpoint().getOrdToEntity();
      if (childOrd.isPresent())
      {
        // The endpoint is assumed to resolve to a BComponent; any other object would fail this
        // cast.
        BComponent child = (BComponent) childOrd.get().resolve().get();
        if ((child instanceof BControlPoint || child instanceof BHistoryImport) && getIsExportCloudOnlyPoints())
        {
          if (!getIsCloudPoint(child))
          {
            traversalLogger.finest(() -> String.format("Skipping child %s", child.getSlotPath()));
            continue;
          }
        }
        Tags childTags = child.tags();
        // Check if the component should be included in the model.
        if (isComponentInModel(child, childTags))
        {
          // The id is computed before the duplicate check because the parent references the child
          // whether or not the child was already recorded.
          String childId = getComponentId(child);
          // The namespace is stripped from the relation id, so "n:hasPoint" becomes the JSON key
          // "hasPoint".
          String relationId = getRelationId(rel.getId().toString());
          // A child reached through several parents is referenced by each of them but gets only
          // one record.
          processRelation(ncNetwork, comp, relationId, compJson, childId);
          // processedIds keeps cycles and shared children from being traversed or written twice.
          if (!processedIds.contains(childId))
          {
            JSONObject childJSONObject = getEntityRecord(child);
            // Only control points and history imports gain binding and attribute data here; for
            // other components the call returns without change.
            updatePropertyBinding(child, childJSONObject);

            traverseModel(child, childJSONObject, writer);
          }
        }
      }
    }

    writer.value(compJson);
  } 

  private boolean getIsCloudPoint(BComponent child)
  {
    // A point counts as a cloud point when its slot path is a key in either the proxy map or the
    // history-source map.
    return cloudProxyExtByStationPointOrdMap.get(child.getSlotPath().toString()) != null ||
        cloudHistoryExtIdBySrcPtSlotPathMap.get(child.getSlotPath().toString()) != null;
  }

  //endregion

  public boolean deviceIsHealthy()
  {
    // Each getCloudDevice call searches the driver container again; the device must exist, or
    // these calls fail.
    return !getCloudDevice().getStatus().isDown() &&
        !getCloudDevice().getStatus().isDisabled() &&
        !getCloudDevice().getStatus().isFault();
  }

  //region JSON Processing
  private static void updateRelation(String relationId, JSONObject parentJSON, String childEntityId)
  {
    // For "hasLocation" the value is a single id string and the latest child replaces any earlier
    // one. Every other relation keeps an array of distinct ids.
    JSONArray parentRelationRefArray = new JSONArray();
    if (parentJSON.has(relationId) && !relationId.equals("hasLocation"))
      {
      // An existing value under this key is assumed to be a JSONArray written by an earlier call.
      parentRelationRefArray = (JSONArray) parentJSON.get(relationId);
    }
    if (!relationId.equals("hasLocation"))
    {
      boolean containEntity = false;
      // Linear duplicate scan. Example: with {"hasPoint":["SiteContext:a"]}, adding
      // "SiteContext:a" again leaves the record unchanged, while "SiteContext:b" makes the array
      // two long.
      for (int entityIndex = 0; entityIndex < parentRelationRefArray.length(); entityIndex++)
       {
        if (childEntityId.equals(parentRelationRefArray.get(entityIndex)))
          {
          containEntity = true;
          break;
        }
      }
      if (!containEntity)
      {
        parentRelationRefArray.put(childEntityId);
        parentJSON.put(relationId, parentRelationRefArray);
      }
    }
    else
    {
      parentJSON.put("hasLocation", childEntityId);
    }
  }

  private static void updateDeviceRelation(BComponent parent, String relationId, JSONObject parentJSON, String childEntityId)
  {
    try
    {
      // Looks for a BModelRelationHandler agent registered for the parent's type; when one exists,
      // the default agent takes over the update.
      AgentList agents = parent.getAgents().filter(AgentFilter.is(BModelRelationHandler.TYPE));
      if (agents.size() == 0)
      {
        logger.finest(() -> String.format("A ModelRelationHandler agent was not configured for %s, using default relation update", parent.getName()));
        updateRelation(relationId, parentJSON, childEntityId);
      }
      else if(agents.size() > 0)
      {
        AgentInfo info = agents.getDefault();
        BModelRelationHandler handler = (BModelRelationHandler) info.getInstance().as(BModelRelationHandler.class);
        handler.updateDeviceRelation(relationId, parentJSON, childEntityId);
      }
    }
    catch (Exception e)
    {
      // The stack trace is attached only when FINE logging is enabled, and the default update
      // still runs after any failure.
      logger.log(Level.WARNING, "Failed to process the relation with a ModelRelationHandler agent, using default relation update for: "+parent.getName(), logger.isLoggable(Level.FINE)?e:null);
      updateRelation(relationId, parentJSON, childEntityId);
    }
  }

  protected void processRelation(BNiagaraCloudNetwork ncNetwork, BComponent parent, String relationId, JSONObject parentJSON, String childEntityId)
  {
    // Agent handling applies only to device parents, only for relations other than hasLocation,
    // and only when the cloud network uses driver ids for point ids.
    if (parent instanceof BDevice && !relationId.equals("hasLocation") && ncNetwork.getUseDriverIdForPointId())
    {
      updateDeviceRelation(parent, relationId, parentJSON, childEntityId);
    }
    else
    {
      updateRelation(relationId, parentJSON, childEntityId);
    }
  }

  private static void addOntologyRecord(String siteName, JSONWriter writer)
  {
    // The record uses the site name as its id and lists four fixed ontology import URIs.
    JSONObject entityObject = new JSONObject();
    entityObject.put("@id", siteName);
    entityObject.put("@type", "owl:Ontology");
    JSONArray imports = new JSONArray();
    imports.put("http://www.honeywell.com/models/sentiencemodelwriter/1.0");
    imports.put("http://www.honeywell.com/models/hospitality/propertyroles/1.0");
    imports.put("http://www.honeywell.com/models/hvac/propertyroles/1.0");
    imports.put("http://www.honeywell.com/models/lighting/propertyroles/1.0");
    entityObject.put("imports", imports);
    writer.value(entityObject);
  }

  //endregion

  //region Bindings and Attributes
  private void buildCloudHistoryPointList()
  {
    // For each cloud history export, the chain runs: export, then history id, then the history in
    // the database, then its last source ord, then the source point's slot path. Any
    // NullPointerException along the way skips that export with a warning.
    BCloudHistoryExport[] cloudHistoryExports = getCloudHistoryExports();
    for (BComponent history : cloudHistoryExports)
      {
      BHistoryId historyId;
      try
      {
        historyId = getHistoryId(history);
        if (null != historyId)
        {
          // A shorthand history id is expanded using this station's name before the database
          // lookup.
          historyId = historyId.fromShorthand(Sys.getStation().getStationName());
          BIHistory historyFromDB = getHistoryFromId(historyId);
          BObject historyObj = getHistorySourceFromHistory(historyFromDB);

          if (null != historyObj)
          {
            String pointSlotPath = getSourceSlotPathFromHistory(historyObj);
            if (null != pointSlotPath)
            {
              // Maps the source point's slot path to its lowercased cloud point id, which
              // getCloudBindingId later returns unchanged.
              cloudHistoryExtIdBySrcPtSlotPathMap.put(
                  pointSlotPath, CloudUtilities.makePointId(historyFromDB).toLowerCase());
            }
          }
        }
      }
      catch (NullPointerException exp)
      {
        logger.warning("Unable to find the history source : " + history.toString());
      }
    }
    }

  /**
   * populate hashtable for all cloud proxy point extension and slot path of station point.
   */
  private void buildCloudPointExtPointList()
  {
    // Without a cloud sentience device both proxy maps stay empty, and no point counts as a cloud
    // point through them.
    BCloudSentienceDevice cloudDevice = getCloudDevice();
    if (null != cloudDevice)
    {
      BCloudPointDeviceExt cloudPointDeviceExt = cloudDevice.getPoints();
      BControlPoint[] points = cloudPointDeviceExt.getPoints();
      for (BControlPoint point : points)
      {
        // Every point under the cloud device is assumed to carry a BCloudProxyExt; when two points
        // share an ord or point id, the later one replaces the earlier entry.
        BCloudProxyExt proxyExt = (BCloudProxyExt) point.getProxyExt();
        // The forward and reverse maps let findPointSlotPath accept either a station ord or a
        // cloud point id as a tag value.
        cloudProxyExtByStationPointOrdMap.put(proxyExt.getOrdPath().toString(), proxyExt.getPointId());
        stationPointOrdByCloudProxyExtMap.put(proxyExt.getPointId(), proxyExt.getOrdPath().toString());
      }
    }
  }

  /**
   * Create the tag dictionary namespace map. It stores the unique namespace identifier used in the Tag Dictionary Service
   * and the namespace URI built from the dictionary's display name, used in the model.jsonld (@context).
   * See {@link #makeNamespaceUri makeNamespaceUri} for details on computing the URI.
   *
   */
  private void buildCloudTagDictNamespacesMap()
  {
    try
    {
      BTagDictionaryService tagDictService = (BTagDictionaryService) Sys.getService(BTagDictionaryService.TYPE);
      tagDictService
          .getTagDictionaries()
          .forEach(
              td -> {
                // The key is the dictionary's namespace and the value is a URI built from its
                // display name; a later dictionary with the same namespace replaces an earlier
                // one.
                String s = cloudTagDictNamespacesMap.put(td.getNamespace(), makeNamespaceUri(td.getDisplayName(Context.NULL)));

              }
          );
    }
    catch (ServiceNotFoundException ignore)
    {
      logger.fine("Tag Dictionary service is not available; skipping initialization of tag dictionary namespace map.");
    }
  }

  /**
   * Builds the URI for a namespace from the namespace name.
   *
   * @param name The namespace name; it is URL encoded into the URI path.
   * @return the URI for the namespace.
   */
  protected static String makeNamespaceUri(String name)
  {
    // The name is URL-encoded into the path, so a display name "My Dict" appears as "My+Dict"
    // ahead of the fixed "/tagdictionary#" ending.
    return String.format(
        "http://www.honeywell.com/models/%s/tagdictionary#",
        urlEncode(name));
  }

  /*
   * Populates the property binding, marker tags and attributes of a control point or history import entity.
   */
  private void updatePropertyBinding(BComponent comp, JSONObject entityObject)
  {
    traversalLogger.finer(() -> String.format("Update property binding for %s", comp.getSlotPath()));
    JSONObject pointObject;
    // The binding record returned here is a scratch object; its keys are copied or turned into
    // attributes below and it is never written by itself.
    if (comp instanceof BControlPoint)
    {
      pointObject = createBindingRecord((BControlPoint) comp, getComponentId(comp), getSystemGuid());
    }
    else if (comp instanceof BHistoryImport)
    {
      pointObject = createBindingRecord((BHistoryImport) comp, getComponentId(comp), getSystemGuid());
    }
    else
    {
      traversalLogger.finer(() -> String.format("Update property binding complete for %s - not a control point or history import", comp.getSlotPath()));
      return;
    }

    // This replaces any "@type" that getEntityRecord derived from tags or defaults.
    entityObject.put("@type", "honsmw:Property");


    // Process all Marker tags that belong to a tag dictionary
    Iterator<Tag> markerTagsIterator = comp.tags()
        .filter(t -> t.getValue().toString().equals(BMarker.MARKER.toString()) &&
            t.getId().hasDictionary()).iterator();
    JSONArray markerTagsArray = new JSONArray();

    while (markerTagsIterator.hasNext())
    {
      Tag tag = markerTagsIterator.next();
      Id tagId = tag.getId();
      markerTagsArray.put(getMarkerTag(tagId.toString(), "_"));
      // Recording the dictionary makes createSiteContext emit a prefix entry for it later.
      cloudNamespacesSet.add(tagId.getDictionary());
    }
    if (markerTagsArray.length() > 0)
    {
      entityObject.put("isDescribedByTag", markerTagsArray);
    }

    //Process Property Binding Points



    String[] keys = JSONObject.getNames(pointObject);
    if (null != keys)
    {
      for (String key : keys)
      {
        // isAttribute and isEntityProperty are exact complements, so each key becomes either an
        // attribute or a plain entity property, never both.
        if (isAttribute(key))
          {
          updateCustomAttribute(key, pointObject.get(key).toString(), comp, entityObject);
        }
        if (isEntityProperty(key))
        {
          entityObject.put(key, pointObject.get(key).toString());
        }
      }
    }

    //Process Attributes

    String pointId = getForgePointExtId(comp);

    if (pointId != null)
    {
      updateCustomAttribute("PointId", pointId, comp, entityObject);
    }

    // The label value is written without whitespace
    updateCustomAttribute("Label", POINT_LABEL_ATTR_VALUE_REPLACE_PATTERN.matcher(comp.getDisplayName(null)).replaceAll(""), comp, entityObject);
    // Every bound entity gets an onboarding attribute derived from the cached system id; that
    // value is "" when no system id is known.
    updateCustomAttribute("hon:OnboardedVia", getOnboardedVia(getSystemId()), comp, entityObject);

    //Process Tags (All Others)
    if (getIsIncludeTags())
    {
      Tags tags = comp.tags();
      List<Id> multiTagList = new ArrayList<>();
      for (Tag tag : tags)
      {
        Id tagId = tag.getId();
        // A multi-valued tag id repeats in the iteration, and this list makes sure it is turned
        // into one combined attribute only once.
        if (multiTagList.contains(tagId))
        {
          // already added multi tag attribute
          continue;
        }
        else if (tags.isMulti(tagId))
        {
          multiTagList.add(tagId);
          addMultiTagAttribute(tags, tag, comp, entityObject);
        }
        else
        {
          addSingleTagAttribute(tag, comp, entityObject);
        }
      }
    }

    traversalLogger.finer(() -> String.format("Update property binding complete for %s", comp.getSlotPath()));
    attributeLogger.fine(() -> String.format(
        "Attributes Maps By Key size: %s; Property Binding Concepts Map size: %s",
        attrIdByValMapsByAttrKey.size(),
        propBindingAndConceptsById.size()));
    traversalLogger.finest(() -> String.format("Entity object: %s", entityObject));
  }

  protected JSONObject createBindingRecord(BControlPoint controlPoint, String pointId, String systemGuid)
  {
    traversalLogger.finer(()-> String.format("create binding record for controlPoint %s: pointId: %s", controlPoint.getSlotPath(), pointId));
    JSONObject point = new JSONObject();
    BFacets facets = controlPoint.getFacets();
    // A "units" slot on the proxy extension is preferred; get returns null when that slot is
    // absent, and the point's units facet is used instead.
    BValue unitsText = controlPoint.getProxyExt().get("units");
    if (unitsText != null)
    {
      // Both keys receive the same text here, while the facet branch writes the unit's display
      // string and its encoded form separately.
      point.put("isDescribedByUnitLabel", unitsText.toString(null));
      point.put("hon:Unit", unitsText.toString(null));
    }
    else
    {
      BUnit pointUnits = (BUnit)facets.get("units");
      if (pointUnits != null && !pointUnits.isNull())
      {
        point.put("isDescribedByUnitLabel", pointUnits.toString());
        point.put("hon:Unit", pointUnits.encodeToString());
      }
    }
    // putOpt skips facets the point does not have, so absent keys simply do not appear.
    point.putOpt("hon:TrueText", facets.get("trueText"));
    point.putOpt("hon:FalseText", facets.get("falseText"));
    point.putOpt("hon:MinValue", facets.get("min"));
    point.putOpt("hon:MaxValue", facets.get("max"));
    point.putOpt("hon:Precision", facets.get("precision"));

    addPropertyBinding(pointId, controlPoint, point, systemGuid);
    return point;
  }

  private JSONObject createBindingRecord(BHistoryImport historyImport, String pointId, String systemGuid)
  {
    traversalLogger.finer(()-> String.format("create binding record for historyImport %s: pointId: %s", historyImport.getSlotPath(), pointId));
    JSONObject point = new JSONObject();
    // History imports get only a binding, with no unit or range data.
    addPropertyBinding(pointId, historyImport, point, systemGuid);
    return point;
  }

  private void addPropertyBinding(String pointIdWithSiteName, BComponent controlPoint, JSONObject point, String systemGUID)
  {
    JSONObject propertyBinding = new JSONObject();
    // Example: point id "SiteContext:ahu1" gives binding id "SiteContext:ahu1Binding".
    String id = pointIdWithSiteName + "Binding";
    propertyBinding.put("@id", id);
    propertyBinding.put("@type", "honsmw:PropertyBinding");
    // A missing or malformed system GUID omits both the GUID and the cloud binding id.
    if (isValidGUID(systemGUID))
    {
      propertyBinding.put("hasSystemGUID", systemGUID);
      propertyBinding.put("hasBindingToID", getCloudBindingId(controlPoint));
    }
    // add one or more concepts for ENUM with having different ordinal, display value
    if (controlPoint instanceof BIEnum)
    {
      // getConcepts returns an empty array when the range facet is missing.
      BEnumRange enumRange = (BEnumRange) ((BIEnum) controlPoint).getEnumFacets().get("range");
      JSONArray concepts = getConcepts(enumRange);
      if (concepts.length() > 0)
      {
        propertyBinding.put("hasConcept", concepts);
      }
    }
    // Only keep the binding when it holds more than its @id and @type.
    if (propertyBinding.length() > 2)
    {
      propBindingAndConceptsById.put(id, propertyBinding);
      point.put("hasPropertyBinding", id);
    }
  }

  protected boolean isAttribute(final String pointObjectKey)
  {
    // Objects.toString turns a null key into "null" before the lookup.
    return Constants.ATTRIBUTE_KEYS.contains(Objects.toString(pointObjectKey));
  }


  protected boolean isEntityProperty(final String pointObjectKey)
  {
    return !Constants.ATTRIBUTE_KEYS.contains(Objects.toString(pointObjectKey));
  }

  private static String getAttributeKey(String attrKey)
  {
    // Keys not found in the conversion map are used as given.
    return Constants.ATTRIBUTE_KEY_CONVERSION_MAP.getOrDefault(attrKey, attrKey);
  }

  private void updateCustomAttribute(String unconvertedAttrKey, String attributeValue, BComponent component, JSONObject componentObject)
  {
    // Attribute ids are shared per converted key and value. The first component seen with a pair
    // names the id, and later components with the same pair reuse it.
    String attributeKey = getAttributeKey(unconvertedAttrKey);
    // An unknown key falls back to an empty map, so the lookup yields null instead of throwing.
    String attrId = attrIdByValMapsByAttrKey.getOrDefault(attributeKey, Collections.emptyMap()).get(attributeValue);
    if (attrId == null)
    {
      if (!attrIdByValMapsByAttrKey.containsKey(attributeKey))
      {
        attrIdByValMapsByAttrKey.put(attributeKey, new HashMap<>());
      }
      // Example: if component A is the first with Label "Fan", the id is A's component id plus
      // ".Label", and component B with Label "Fan" references that same id.
      attrId = getAttributeId(component, attributeKey);
      attrIdByValMapsByAttrKey.get(attributeKey).put(attributeValue, attrId);
    }

    // Get the array object of attributes, or if it doesn't exist, create a new array.
    JSONArray attributeArray = componentObject.has("hasAttribute") ? componentObject.getJSONArray("hasAttribute") : new JSONArray();
    // Ids are appended without a duplicate check, so repeating a key and value on one component
    // repeats the reference.
    attributeArray.put(attrId);
    componentObject.put("hasAttribute", attributeArray);
  }

  private void addSingleTagAttribute(Tag tag, BComponent component, JSONObject componentObject)
  {
    try
    {
      String attrKey = tag.getId().toString();
      // The tag value's encoded string form is what groups components into shared attribute ids.
      String attrValue = tag.getValue().encodeToString();
      updateCustomAttribute(attrKey, attrValue, component, componentObject);
    }
    catch (IOException e)
    {
      logger.log(Level.WARNING, "An error occurred while encoding tag: " + tag.getId(), e);
    }
  }

  private void addMultiTagAttribute(Tags tags, Tag tag, BComponent component, JSONObject componentObject)
  {
    try
    {
      Id id = tag.getId();
      String attrKey = id.toString();
      // All values of a multi-valued tag are joined with commas in iteration order; for example,
      // values a and b give the single attribute value "a,b".
      Collection<BIDataValue> values = tags.getValues(id);
      Iterator<BIDataValue> valuesIterator = values.iterator();
      StringBuilder attrDataValueBldr = new StringBuilder();
      while(valuesIterator.hasNext())
      {
        BIDataValue value = valuesIterator.next();

        attrDataValueBldr.append(value.encodeToString());
        if (valuesIterator.hasNext())
        {
          attrDataValueBldr.append(',');
        }
      }
      String attrValue = attrDataValueBldr.toString();

      updateCustomAttribute(attrKey, attrValue, component, componentObject);
    }
    catch (IOException e)
    {
      logger.log(Level.WARNING, "An error occurred while encoding multi-value tag: " + tag.getId(), e);
    }
  }

  /**
   * This method is used to fetch the attribute id: the component id followed by the attribute key.
   *
   * @param component     the station point or history
   * @param attributeKey  the attribute key
   * @return id           the attribute id
   */
  protected String getAttributeId(BComponent component, String attributeKey)
  {
    // Example: component id "SiteContext:ahu1" with key "Label" gives "SiteContext:ahu1.Label".
    return getComponentId(component) + "." + attributeKey;
  }

  /**
   * Generate concepts array object from the bEnum Range value
   *
   * @param enumRange the enum range
   * @return array of concept ids
   */
  private JSONArray getConcepts(BEnumRange enumRange)
  {
    JSONArray concepts = new JSONArray();
    if (null != enumRange)
    {
      // Iterates the ordinals in the range's own order and records the ordinal number as
      // hasConceptID.
      int numberOfState = enumRange.getOrdinals().length;
      for (int state = 0; state < numberOfState; state++)
      {
        int ordinal = enumRange.getOrdinals()[state];
        String tagText = enumRange.getDisplayTag(ordinal, null);
        // Example: display tag "Fan On" becomes "FanOn" after the listed punctuation and
        // whitespace are removed.
        tagText = CONCEPTS_REPLACE_PATTERN.matcher(tagText).replaceAll("");
        // The id includes the full range text, so points that share an identical range share
        // concept ids, while ranges that differ get separate concepts.
        String id = "SiteContext:" + SlotPath.escape(enumRange.toString() + "Enum" + tagText);
        JSONObject concept = new JSONObject();
        // Each concept record is stored once per run, but every binding still lists all of its
        // concept ids.
        if (!propBindingAndConceptsById.containsKey(id))
        {
          concept.put("@id", id);
          concept.put("@type", "honsmw:Concept");
          concept.put("hasConceptID", String.valueOf(ordinal));
          concept.put("hasConceptLabel", tagText);
          propBindingAndConceptsById.put(id, concept);
        }
        concepts.put(id);
      }
    }
    return concepts;
  }

  /**
   * Create the Marker Tag which is the name to be used in the new model, and system's
   * MarkerTag field.
   */
  private static String getMarkerTag(String markerTag, String delimiter)
  {
    // Example with delimiter "_": "hs:zone_air_temp" splits into "hs:zone", "air" and "temp".
    // Everything up to the first ':' in the first token is dropped, giving "zone:air_temp". An id
    // without the delimiter, such as "n:point", is returned unchanged.
    StringTokenizer tokenizer = new StringTokenizer(markerTag, delimiter);
    if (tokenizer.countTokens() > 1)
    {
      StringBuilder builder = new StringBuilder();
      String tagNameSpace = tokenizer.nextToken();
      if (tagNameSpace.contains(":"))
      {
        tagNameSpace = tagNameSpace.substring(tagNameSpace.indexOf(":") + 1);
      }
      builder.append(tagNameSpace);
      builder.append(":");
      if (tokenizer.hasMoreTokens())
      {
        builder.append(tokenizer.nextToken());
      }
      while (tokenizer.hasMoreTokens())
      {
        builder.append(delimiter).append(tokenizer.nextToken());
      }
      return builder.toString();
    }
    return markerTag;
  }

  //endregion

  //region Entity Processing

  /**
   * Creates an entity record from a component. It will attempt to obtain as many entity fields from the configured
   * tags as possible, and resort to slot information in the event that is not possible. The grouping relation is set by
   * the parent above it.
   */
  private JSONObject getEntityRecord(BComponent component)
  {
    // Collect fields which must be resolved by either station defaults or niagara relations.
    String id = getComponentId(component);

    // Create a jsonObject and place the required fields for our model schema into it.
    JSONObject entityObject = new JSONObject();
    // The label uses the tag named by a "label" property on this extractor, if one exists, and
    // otherwise the display name.
    entityObject.put("label", getTagValueFromProperty(component, "label", component.getDisplayName(null)));
    entityObject.put("@id", id);
    // entityTypeTag.getName() is the property name "entityTypeTag", which getTagValueFromProperty
    // uses to read this component's setting.
    entityObject.put("@type", getTagValueFromProperty(component, entityTypeTag.getName(), getDefaultType(component)));

    // Extract any and all dynamic fields which have been supplied overtop the standard fields
    Property[] properties = getDynamicPropertiesArray();
    for (Property property : properties)
    {
      String tagValue = getTagValueFromProperty(component, property.getName(), null);
      if (null != tagValue && !tagValue.isEmpty())
      {
        entityObject.put(property.getName(), tagValue);
      }
    }

    // Process additional tags (if any)
    if (!getModelAdditionalTags().isEmpty())
    {
      String[] additionalTagFields = getModelAdditionalTags().split(";");
      dbDriver.extractFields(component, additionalTagFields, entityObject);
    }

    // Marks the id as recorded so traverseModel will not create or traverse this entity again in
    // this run.
    processedIds.add(id);
    return entityObject;
  } 

  private String getTagValueFromProperty(BComponent component, String expectedPropertyName, String defaultValue)
  {
    // Looks up a property of this extractor by name; a missing property, an empty setting or an
    // empty tag value each yields defaultValue.
    Property property = getProperty(expectedPropertyName);
    if (property != null && !getString(property).isEmpty())
    {
      String tagValue = dbDriver.getFieldValue(getString(property), component.tags());
      return tagValue.isEmpty() ? defaultValue : tagValue;
    }
    return defaultValue;
  }

  //endregion

  //region Utilities

  /**
   * Builds the model id of a component: the cloud id tag when driver ids are used for point ids, otherwise
   * the value of the configured id tag or the slot path.
   */
  private String getComponentId(BComponent component)
  {
    String componentIdTagName;
    String compId = "";
    // With driver ids enabled, a non-empty cloud id tag is used as given, without escaping.
    if (BNiagaraCloudNetwork.getNiagaraCloudNetwork().getUseDriverIdForPointId())
    {
      compId = component.tags().get(CloudUtilities.CLOUD_ID_TAG).orElse(BString.DEFAULT).toString();
    }
    if (compId.isEmpty())
    {
      componentIdTagName = entityIdTag.getName();
      // Otherwise the configured id tag's value or the slot path is escaped with SlotPath.escape.
      compId = SlotPath.escape(getTagValueFromProperty(component, componentIdTagName, getDefaultId(component)));
    }
    // Every id gets the "SiteContext:" prefix, which matches the prefix that createSiteContext
    // defines.
    return "SiteContext:" + compId;
  }

  /**
   * Checks if the component should be included in the model.
   */
  private static boolean isComponentInModel(BComponent c, Tags ts)
  {
    // Returns true for every component, so traverseModel never filters a child out here.
    return true;
  }

  /**
   * EHI must be compliant with a supported vocabulary. Here we attempt to supply a reasonable default type
   * if none can be inferred from the tags of a component.
   *
   * @param root The component to base the type on.
   * @return The type name.
   */
  private static String getDefaultType(BComponent root)
  {
    // Devices and networks from both the driver and ndriver frameworks map to fixed types;
    // anything else falls back to its type display name.
    if (root instanceof BControlPoint)
    {
      return "honsmw:Property";
    }
    else if (root instanceof BDevice || root instanceof BNDevice)
    {
      return "honcore:Controller";
    }
    else if (root instanceof BDeviceNetwork || root instanceof BNNetwork)
    {
      return "honcore:LogicalController";
    }
    else
    {
      return root.getTypeDisplayName(null);
    }
  }

  /**
   * The default id of a component is its slot path.
   *
   * @param comp The component whose id is sought.
   * @return The slot path.
   */
  private static String getDefaultId(BComponent comp)
  {
    return comp.getSlotPath().toString();
  }

  /**
   * Expects a string in the form {@code <namespace>:<idname>} and returns just {@code <idname>}.
   * if the string does not contain a ':', then the entire string is returned.
   *
   * @param relationIdWithNamespace A string with a ':' delimiter
   * @return This trimmed string.
   */
  private static String getRelationId(String relationIdWithNamespace)
  {
    // Only the second token is kept: "n:hasPoint" gives "hasPoint", and "a:b:c" gives "b".
    String[] tokenized = relationIdWithNamespace.split(":");
    if (tokenized.length > 1)
    {
      return tokenized[1];
    }
    return relationIdWithNamespace;
  }

  private BCloudHistoryExport[] getCloudHistoryExports()
  {
    BCloudSentienceDevice cloudDevice = getCloudDevice();
    if (null != cloudDevice)
    {
      BCloudHistoryDeviceExt historyExt = cloudDevice.getHistories();
      // Collects every BCloudHistoryExport at any depth under the device's history extension.
      return CompUtil.getDescendants(historyExt, BCloudHistoryExport.class);
    }
    // A shared empty array is returned when there is no cloud device, so callers can loop without
    // a null check.
    return EMPTY_CLOUD_HISTORY_EXPORTS_ARRAY;
  }

  private static BHistoryDatabase getHistoryDatabase()
  {
    BHistoryService service = (BHistoryService) Sys.getService(BHistoryService.TYPE);
    return service.getDatabase();
  }

  private static BIHistory getHistoryFromId(BHistoryId historyId)
  {
    // The connection is closed by try-with-resources as soon as the history has been fetched.
    try (HistoryDatabaseConnection conn = getHistoryDatabase().getDbConnection(null))
    {
      BIHistory historyFromDB = conn.getHistory(historyId);
      return historyFromDB;
    }
  }

  private static BObject getHistorySourceFromHistory(BIHistory history)
  {
    try
    {
      BOrdList ordList = history.getConfig().getSource();
      // An empty source list, or an ord that cannot be resolved, returns null, which the caller
      // treats as "no source".
      if (ordList.size() == 0)
      {
        return null;
      }
      // The last ord in the source list is treated as the source object.
      BOrd ord = ordList.get(ordList.size() - 1);
      return ord.get();
    }
    catch (UnresolvedException ure)
    {
      return null;
    }
  }

  private static BObject getHistorySourceFromId(BHistoryId historyId)
  {
    // Combines the database lookup with source resolution for a single history id.
    BIHistory history = getHistoryFromId(historyId);
    return getHistorySourceFromHistory(history);
  }

  private static BHistoryId getHistoryId(BComponent history)
  {
    BHistoryId historyId = null;
    if (history instanceof BCloudHistoryExport)
    {
      historyId = ((BCloudHistoryExport) history).getHistoryId();
    }
    else if (history instanceof BHistoryImport)
    {
      historyId = ((BHistoryImport) history).getHistoryId();
    }
    // Types other than a cloud history export or a history import yield null.
    return historyId;
  }

  private String getSourceSlotPathFromHistory(BObject historyObj)
  {
    String pointSlotPath = null;
    try
    {
      if (historyObj instanceof BHistoryExt)
      {
        // A history extension's source point is its parent point; a NullPointerException on the
        // way gives null.
        pointSlotPath = ((BHistoryExt) historyObj).getParentPoint().getSlotPath().toString();
      }
      else if (historyObj instanceof BHistoryImport)
      {
        pointSlotPath = findPointSlotPath((BHistoryImport) historyObj);
      }
      return pointSlotPath;
    }
    catch (NullPointerException e)
    {
      return null;
    }
  }

  protected String findPointSlotPath(BHistoryImport historyImport)
  {
    String pointSlotPath = null;
    AgentList agents = historyImport.getAgents().filter(AgentFilter.is(BHistorySourceDiscoverer.TYPE));
    // A BHistorySourceDiscoverer agent for the import's type, when present, decides the source
    // path first.
    if (agents.size() > 0)
    {
      AgentInfo info = agents.getDefault();
      BHistorySourceDiscoverer discoverer = (BHistorySourceDiscoverer) info.getInstance().as(BHistorySourceDiscoverer.class);
      pointSlotPath = discoverer.getHistorySource(historyImport);
    }
    String finalPointSlotPath = pointSlotPath;
    logger.finest(() -> String.format("pointSlotPath for %s by agent: %s", historyImport, finalPointSlotPath));
    // Without an agent result, the import's own slot path is used. It is replaced by the station
    // ord named by the proxy-reference tag value when that value is a known station ord or a cloud point id.
    // Only the first matching tag is examined.
    if (pointSlotPath == null)
    {
      pointSlotPath = historyImport.getSlotPath().toString();

      Iterator<Tag> proxyPointReferenceTags =
          historyImport
              .tags()
              .filter(t -> t.getId().toString().equals(getProxyPointReferenceTag()))
              .iterator();
      if (proxyPointReferenceTags.hasNext())
      {
        Tag tag = proxyPointReferenceTags.next();
        // Example: if the tag value equals a station ord in the proxy map, that ord becomes the
        // source path; if it equals a cloud point id, the reverse map supplies the ord.
        if (cloudProxyExtByStationPointOrdMap.get(tag.getValue().toString()) != null)
        {
          pointSlotPath = tag.getValue().toString();
          logger.finest(() -> String.format(
              "found proxyPtRefTag value '%s' in cloudProxyExtByStationPointOrdMap with value %s; setting pointSlotPath",
              tag.getValue().toString(),
              cloudProxyExtByStationPointOrdMap.get(tag.getValue().toString())));
        }
        else if (stationPointOrdByCloudProxyExtMap.get(tag.getValue().toString()) != null)
        {
          pointSlotPath = stationPointOrdByCloudProxyExtMap.get(tag.getValue().toString());
          logger.finest(() -> String.format(
              "found proxyPtRefTag value '%s' in stationPointOrdByCloudProxyExtMap with value %s; setting pointSlotPath",
              tag.getValue().toString(),
              cloudProxyExtByStationPointOrdMap.get(tag.getValue().toString())));
        }
      }
      String finalPointSlotPath1 = pointSlotPath;
      logger.finest(() -> String.format("No pointSlotPath for %s by agent; path by refTag: %s", historyImport, finalPointSlotPath1));
    }
    return pointSlotPath;
  }

  public BCloudSentienceDevice getCloudDevice()
  {
    // Only the first Niagara cloud network is searched, and the first device of the sentience type
    // is returned.
    BDriverContainer driverContainer = (BDriverContainer) Sys.getService(BDriverContainer.TYPE);
    BNiagaraCloudNetwork[] niagaraCloudNetwork = driverContainer.getChildren(BNiagaraCloudNetwork.class);
    if (niagaraCloudNetwork.length > 0)
    {
      BNiagaraCloudNetwork network = niagaraCloudNetwork[0];
      BDevice[] devices = network.getDevices();
      for (BDevice device : devices)
      {
        if (device instanceof BCloudSentienceDevice)
        {
          BCloudSentienceDevice sentienceDevice = (BCloudSentienceDevice) device;
          return sentienceDevice;
        }
      }
    }
    // Callers such as buildCloudPointExtPointList treat null as "no cloud device".
    return null;
  }

  private static String getSystemGuid()
  {
    BCloudConnector cloudConnector = (BCloudConnector) Sys.getService(BCloudConnector.TYPE);
    if (cloudConnector != null)
    {
      BSentienceConnectorImpl[] connectorImpl = cloudConnector.getChildren(BSentienceConnectorImpl.class);
      if (connectorImpl.length > 0)
      {
        // The connector id is returned only when the first sentience connector's registration
        // state ordinal equals 2; otherwise null leads addPropertyBinding to leave out GUID data.
        if (connectorImpl[0].getRegistrationState().getOrdinal() == 2)
        {
          return cloudConnector.getId();
        }
      }
    }
    return null;
  }

  protected String getSystemId()
  {
    // The id is cached after the first non-empty lookup; an empty result leads to a new query on
    // the next call.
    if (!systemId.isEmpty())
    {
      return systemId;
    }
    BCloudConnector cloudConnector = (BCloudConnector) Sys.getService(BCloudConnector.TYPE);
    if (cloudConnector != null)
    {
      // The connector implementation is assumed to be a BSentienceConnectorImpl.
      BSentienceConnectorImpl connectorImpl = (BSentienceConnectorImpl) cloudConnector.getConnectorImpl();
      systemId = connectorImpl.getSystemId();
    }
    return systemId;
  }

  private String getOnboardedVia(String systemId)
  {
    // Cached like systemId; an empty result is recomputed on every call.
    if (!onboardedVia.isEmpty())
    {
      return onboardedVia;
    }
    if (systemId != null && !systemId.isEmpty())
    {
      // A system id starting with "GUID" selects ONBOARD_TYPE_FORGE, and any other non-empty id
      // selects ONBOARD_TYPE_NIAGARA.
      if (systemId.startsWith("GUID"))
      {
        onboardedVia = ONBOARD_TYPE_FORGE;
      }
      else
      {
        onboardedVia = ONBOARD_TYPE_NIAGARA;
      }
    }
    else
    {
      logger.finest("OnboardedVia cannot be determined because System Id is null or blank.");
      onboardedVia = "";
    }
    return onboardedVia;
  }

  private static String getForgeId(BHistoryId historyId)
  {
    HistoryDatabaseConnection conn = getHistoryDatabase().getDbConnection(null);
    BIHistory historyFromDB = conn.getHistory(historyId);
    // Builds an escaped id from "history:/" followed by the history's id text.
    return SlotPath.escape("history:/" + historyFromDB.getId().toString());
  }

  private String getForgePointExtId(BComponent controlPoint)
  {
    String slotPath = controlPoint.getSlotPath().toString();
      if(cloudProxyExtByStationPointOrdMap.containsKey(slotPath))
      {
        // Returns the escaped cloud point id for points in the proxy map, otherwise null.
        return SlotPath.escape(cloudProxyExtByStationPointOrdMap.get(slotPath));
      }
    return null;
  }

  private String getCloudBindingId(BComponent controlPoint)
  {
    String slotPath = controlPoint.getSlotPath().toString();
    String bindingId = SlotPath.escape(slotPath);
    // Precedence: the history map value, which is already lowercased; then the proxy point id,
    // lowercased here; otherwise the escaped slot path.
    if (cloudHistoryExtIdBySrcPtSlotPathMap.containsKey(slotPath))
    {
      bindingId = cloudHistoryExtIdBySrcPtSlotPathMap.get(slotPath);
    }
    else if (cloudProxyExtByStationPointOrdMap.containsKey(slotPath))
    {
      bindingId = cloudProxyExtByStationPointOrdMap.get(slotPath).toLowerCase();
    }

    String finalBindingId = bindingId;
    logger.finest(() -> String.format("getCloudBindingId: component slotPath=%s; bindingId=%s", slotPath, finalBindingId));
    return bindingId;
  }

  private static boolean isValidGUID(String systemGUID)
  {
    // Accepts only lowercase hex in 8-4-4-4-12 groups, where the third group starts with 1 to 5
    // and the fourth with 8, 9, a or b; uppercase letters fail.
    return systemGUID != null && GUID_PATTERN.matcher(systemGUID).matches();
  }
  //endregion

//################################################################################
 /**
   * Literal match of "label".
   */
  private static final Pattern LABEL_PATTERN = Pattern.compile("label", Pattern.LITERAL);

  public static final BCloudHistoryExport[] EMPTY_CLOUD_HISTORY_EXPORTS_ARRAY = new BCloudHistoryExport[0];

  private static final Pattern GUID_PATTERN = Pattern.compile("[0-9a-f]{8}-[0-9a-f]{4}-[1-5][0-9a-f]{3}-" +
					       "[89ab][0-9a-f]{3}-[0-9a-f]{12}");

  // Removes NUL, space, tab, backslash, brackets, braces, parentheses, quotes, backtick and the
  // listed punctuation from concept labels.
  private static final Pattern CONCEPTS_REPLACE_PATTERN = Pattern.compile("[\0.{}&/()$\",;#:'%=><`\\[\\] \t\\\\]");
  // Removes every whitespace character, so "Zone Temp 1" becomes "ZoneTemp1".
  private static final Pattern POINT_LABEL_ATTR_VALUE_REPLACE_PATTERN = Pattern.compile("\\s");

  public static final String ONBOARD_TYPE_FORGE = "Forge Connect";
  public static final String ONBOARD_TYPE_NIAGARA = "Niagara Cloud Connector";
    // Ids of entities already given a record in the current run; createSiteGraph also uses it to
    // decide whether to add the ontology record.
    private final Set<String> processedIds = new HashSet<>();
  // Keyed by binding id or concept id, so a concept shared by many bindings is stored once.
  private final HashMap<String, JSONObject> propBindingAndConceptsById = new HashMap<>();
  // Converted attribute key, then attribute value, then the shared attribute id.
  private final Map<String, Map<String, String>> attrIdByValMapsByAttrKey = new HashMap<>();
  // Count of traverseModel calls in the current run, reset for each run and used for progress
  // messages.
  private int traverseCount;
  // Source point slot path mapped to its lowercased cloud history point id.
  private final HashMap<String, String> cloudHistoryExtIdBySrcPtSlotPathMap = new HashMap<>();
  // Station point ord mapped to its cloud point id; stationPointOrdByCloudProxyExtMap below holds
  // the reverse mapping.
  private final HashMap<String, String> cloudProxyExtByStationPointOrdMap = new HashMap<>();
  private final HashMap<String, String> stationPointOrdByCloudProxyExtMap = new HashMap<>();
  // Tag dictionary namespace mapped to the URI built from the dictionary's display name.
  private final HashMap<String, String> cloudTagDictNamespacesMap = new HashMap<>();
  // Dictionary namespaces of the marker tags seen on bound entities in this run.
  private final HashSet<String> cloudNamespacesSet = new HashSet<>();
  // Runs the root query and reads tag fields; its scope is reset at the start of every traversal.
  private final BModelQuery dbDriver = new BModelQuery();
  private String onboardedVia = "";
  private String systemId = "";

  private static final Logger logger = Logger.getLogger("ModelExtractor");
  // Child loggers let traversal and attribute output be tuned separately from the main logger.
  private static final Logger traversalLogger = Logger.getLogger(logger.getName() + ".traversal");
  private static final Logger attributeLogger = Logger.getLogger(logger.getName() + ".attribute");
}
