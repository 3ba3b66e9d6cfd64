/*
 * Base component for a set of named HTTP options, such as headers or query parameters, held as
 * slots whose unescaped names and string values are mirrored into a concurrent request map. While
 * the component runs, the slot callbacks keep the map in step. prepareForSend rebuilds the map
 * from every property, includes a calculated option only when it yields a value, and then, under
 * the inherit policy, fills in absent keys from same-typed options under the parent supplier. The
 * add and remove actions create and delete option slots by name, and asMap exposes a read-only
 * view of the result.
 */
package com.tridium.httpClient.datatypes.options;

import com.tridium.driver.util.DrUtil;
import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.datatypes.enums.BOptionMergePolicy;
import com.tridium.httpClient.datatypes.options.autoheaders.BAutoHeader;
import com.tridium.httpClient.driver.BHttpClientDeviceFolder;
import com.tridium.httpClient.driver.point.BHttpClientPointFolder;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.httpClient.util.ParentLegal;
import com.tridium.util.PrefixLogUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.stream.Collectors;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
    name = "inherit",
    type = "BOptionMergePolicy",
    defaultValue = "BOptionMergePolicy.DEFAULT"
)
@NiagaraActions(
    {
        @NiagaraAction(
            name = "add",
            parameterType = "BAddOptionDetail",
            defaultValue = "new BAddOptionDetail()"
        ),
        @NiagaraAction(
            name = "remove",
            parameterType = "BString",
            defaultValue = "BString.DEFAULT",
            facets = {
                @Facet(name = "BFacets.FIELD_EDITOR", value = "\"httpClient:PropertyPickerFE\""),
                @Facet(name = "BFacets.UX_FIELD_EDITOR", value = "\"httpClient:PropertyPicker\"")
            }
        )
    }
)
public abstract class BAbstractHttpOptions extends BComponent
{
  // Slots with these names are never copied into the request map.
  private static final List<String> ignoredProperties = Arrays.asList("displayNames", "wsAnnotation");

  // Keys are unescaped slot names, so the slot User$2dAgent is stored as User-Agent; values are
  // the string forms of the slot values.
  private final ConcurrentHashMap<String, String> requestMap = new ConcurrentHashMap<>();

  @Override
  public void started() throws Exception
  {
    if(isRunning())
    {
      // Only dynamic slots are loaded here; the frozen inherit property is not an option.
      Property[] headerProp = getDynamicPropertiesArray();
      Arrays.stream(headerProp).forEach(this::addToRequest);
    }
  }

  @Override
  public void added(Property property, Context context)
  {
    if(isRunning())
    {
      addToRequest(property);
    }
  }

  @Override
  public void changed(Property property, Context context)
  {
    if(isRunning())
    {
      addToRequest(property);
    }
  }

  @Override
  public void removed(Property property, BValue oldValue, Context context)
  {
    if(isRunning())
    {
      // Removes by the unescaped name, which matches how keys are stored.
      requestMap.remove(unescape(property.getName()));
    }
  }

  public void addNewOption(String name, BValue value)
  {
    // Escaping turns a name like User-Agent into a legal slot name; addToRequest unescapes it
    // again for the key.
    Property added = add(SlotPath.escape(name), value);
    // when running, the added() callback puts the option into the request map
    if(!isRunning())
    {
      addToRequest(added);
    }
  }

  public void addToRequest(String name, String value)
  {
    // A null value is logged at FINE and skipped, so the key keeps whatever value it held before.
    if (value != null)
    {
      requestMap.put(unescape(name), value);
    }
    else
    {
      PrefixLogUtil.logWithPrefix(
          HttpClientUtils.MAIN_LOGGER,
          Level.FINE,
          () -> "Ignoring null value for field "+name,
          this);
    }
  }

  public BAbstractHttpOptions prepareForSend()
  {
    // prepare fills the map from this component's own slots before merge runs, so putIfAbsent lets
    // local options win over inherited ones.
    BAbstractHttpOptions merged = prepare().merge();

    // The guard skips walking the map when FINE is off.
    if(HttpClientUtils.MAIN_LOGGER.isLoggable(Level.FINE))
    {
      merged.asMap().forEach((k,v) ->
      {
        PrefixLogUtil.logWithPrefix(
            HttpClientUtils.MAIN_LOGGER,
            Level.FINE,
            () -> String.format("outgoing user defined option: [%s]:[%s]", k, v),
            this);
      });
    }

    return merged;
  }

  private BAbstractHttpOptions prepare()
  {
    // Clearing first drops keys for slots removed while stopped and for calculated options that
    // now yield null.
    requestMap.clear();
    Arrays.stream(getPropertiesArray())
        .forEach(property ->
        {
          BValue option = get(property);
          if(option.getType().is(BICalculatedOption.TYPE))
          {
            // The calculated string only decides whether the option is included; addToRequest then
            // stores the slot value's toString form.
            String val = ((BICalculatedOption) option.as(BICalculatedOption.class)).calculate();
            if(val != null)
            {
              addToRequest(property);
            }
          }
          else
          {
            addToRequest(property);
          }
        });

    return this;
  }

  private BAbstractHttpOptions merge()
  {
    if(getInherit().equals(BOptionMergePolicy.inherit))
    {
      // If no parent of type BIHttpOptionsSupplier is found, or it is not a component, nothing is
      // inherited.
      final BIHttpOptionsSupplier papa =
          (BIHttpOptionsSupplier) DrUtil.getParent(this, BIHttpOptionsSupplier.TYPE);
      if (papa != null && papa.asObject().isComponent())
      {
        final BAbstractHttpOptions[] papaOptions =
            (BAbstractHttpOptions[]) papa
                .asObject()
                .asComponent()
                .getChildren(BAbstractHttpOptions.class);
        // options of the same kind from the parent fill in what is not set here
        Arrays.stream(papaOptions).forEach(options ->
        {
          // Only options of the exact same type merge, so headers inherit headers. The parent's
          // options run prepare rather than prepareForSend, so their own inherit policy is not
          // followed and inheritance goes one level.
          if(options.getType().equals(this.getType()))
          {
            ((BAbstractHttpOptions)options).prepare();
            options.asMap().forEach(requestMap::putIfAbsent);
          }
        });
      }
    }
    return this;
  }

  public Map<String, String> asMap()
  {
    // The read-only view is backed by the live map, so a later prepare changes what holders of the
    // view see.
    return Collections.unmodifiableMap(requestMap);
  }

  private void addToRequest(final Property property)
  {
    // Skips the inherit policy slot, null properties and the names in ignoredProperties.
    if(property != inherit && property != null && !ignoreProperty(property))
    {
      BValue value = get(property);
      if (value == null)
      {
        PrefixLogUtil.logWithPrefix(
            HttpClientUtils.MAIN_LOGGER,
            Level.FINE,
            "Ignoring null value for property "+property.getName(),
            this);
      }
      else if (!ignoreType(value))
      {
        addToRequest(unescape(property.getName()), value.toString(Context.NULL));
      }
    }
  }

  private static boolean ignoreProperty(Property property)
  {
    return ignoredProperties.contains(property.getName());
  }

  private static boolean ignoreType(BValue value)
  {
    // Complex values are skipped unless they are a BAutoHeader, so nested structures do not become
    // options.
    return value.getType().is(BComplex.TYPE) && !value.getType().is(BAutoHeader.TYPE);
  }

  boolean contains(String name)
  {
    // The name is unescaped so that it matches the form of the stored keys.
    return requestMap.containsKey(unescape(name));
  }

  String unescape(String name) { return SlotPath.unescape(name); }

  //region Actions

  public void doAdd(BAddOptionDetail detail)
  {
    PrefixLogUtil.logWithPrefix(
        HttpClientUtils.MAIN_LOGGER,
        Level.FINE,
        () -> "Adding "+detail.getSlotName()+' '+detail.getSlotType(),
        this);
    // Adds a slot holding the empty default for the chosen type; when running, the added callback
    // then records it in the map.
    add(SlotPath.escape(detail.getSlotName()), detail.getSlotDefaultValue());
  }

  public void doRemove(BString slotName)
  {
    // The empty default and any comma-joined list are ignored, so only a single chosen name
    // removes a slot.
    if (slotName.equals(BString.DEFAULT) || slotName.getString().contains(","))
    {
      return;
    }

    String slot = SlotPath.escape(slotName.getString());
    Property existingSlot = getProperty(slot);
    // A name with no matching slot is ignored.
    if(existingSlot != null)
    {
      remove(existingSlot);
    }
  }

  //endregion

  @Override
  public BValue getActionParameterDefault(Action action)
  {
    if (action.equals(remove))
    {
      // Builds the remove prompt from every dynamic slot's unescaped name, sorted and
      // comma-joined, such as Accept,User-Agent; doRemove acts only once a single name is picked.
      final String deletableSlots = Arrays.stream(getDynamicPropertiesArray())
          .map(property -> SlotPath.unescape(property.getName()))
          .sorted()
          .collect(Collectors.joining(","));
      return BString.make(deletableSlots);
    }

    return super.getActionParameterDefault(action);
  }

  public boolean isParentLegal(BComponent parent) {
    // Delegates to ParentLegal, passing the comm client type and the point and device folder
    // types.
    return ParentLegal.is(this, parent, BIHttpCommClient.TYPE, BHttpClientPointFolder.TYPE, BHttpClientDeviceFolder.TYPE);
  }

  public BIcon getIcon() {
    return BIcon.std( "newFolder.png" );
  }

  //region Properties

  //region Property "inherit"

  public static final Property inherit = newProperty(0, BOptionMergePolicy.DEFAULT, null);

  public BOptionMergePolicy getInherit() { return (BOptionMergePolicy)get(inherit); }
  public void setInherit(BOptionMergePolicy v) { set(inherit, v, null); }

  //endregion

  //region Action "add"

  public static final Action add = newAction(0, new BAddOptionDetail(), null);
  public void add(BAddOptionDetail parameter) { invoke(add, parameter, null); }
  //endregion

  //region Action "remove"
  
  public static final Action remove = 
    newAction(0, BString.DEFAULT, 
      BFacets.make(
        BFacets.make("fieldEditor", "httpClient:PropertyPickerFE"),
        BFacets.make("uxFieldEditor", "httpClient:PropertyPicker")));
  
  public void remove(BString parameter) { invoke(remove, parameter, null); }
  
  //endregion
  
  //endregion
  
  //region Type
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractHttpOptions.class);
  
  //endregion
  
}
