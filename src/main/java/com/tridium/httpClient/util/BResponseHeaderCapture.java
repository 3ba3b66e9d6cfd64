package com.tridium.httpClient.util;

import com.tridium.httpClient.BHttpClient;
import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.datatypes.options.BAddOptionDetail;
import com.tridium.httpClient.driver.point.BHttpClientProxyExt;
import com.tridium.util.PrefixLogUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.stream.Collectors;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BResponseHeaderCapture captures response headers into properties of this component.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "captureAll",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "concatDuplicates",
    type = "boolean",
    defaultValue = "true"
  )
})
@NiagaraActions(
  {
    @NiagaraAction(name = "add", parameterType = "BAddOptionDetail", defaultValue = "new BAddOptionDetail()"),
    @NiagaraAction(name = "clearAll"),
    @NiagaraAction(name = "reset"),
    @NiagaraAction(
      name = "convertToPassword",
      parameterType = "BString",
      defaultValue = "BString.DEFAULT",
      facets = {
        @Facet(name = "BFacets.FIELD_EDITOR", value = "\"httpClient:PropertyPickerFE\""),
        @Facet(name = "BFacets.UX_FIELD_EDITOR", value = "\"httpClient:PropertyPicker\"")
      }
    )
  }
)
public class BResponseHeaderCapture extends BComponent implements BIHttpConsumer
{
  //region Properties
  /**
   * Add a property for every captured header, not only for headers matching existing properties
   */
  @Generated
  public boolean getCaptureAll()
  {
    return getBoolean(captureAll);
  }
  @Generated
  public void setCaptureAll(boolean captureAll)
  {
    setBoolean(BResponseHeaderCapture.captureAll, captureAll, null);
  }
  @Generated
  public static final Property captureAll = newProperty(0, false, null);

  /**
   * Concatenate any captured headers of the same name
   */
  @Generated
  public boolean getConcatDuplicates()
  {
    return getBoolean(concatDuplicates);
  }
  @Generated
  public void setConcatDuplicates(boolean concatDuplicates)
  {
    setBoolean(BResponseHeaderCapture.concatDuplicates, concatDuplicates, null);
  }
  @Generated
  public static final Property concatDuplicates = newProperty(0, true, null);
  //endregion

  //region Actions
  /**
   * Add a new capture entry
   */
  @Generated
  public void add(BAddOptionDetail parameter) { invoke(add, parameter, null); }
  @Generated
  public static final Action add = newAction(0, new BAddOptionDetail(), null);

  /**
   * Set all current capture entries to empty
   */
  @Generated
  public void clearAll() { invoke(clearAll, null, null); }
  @Generated
  public static final Action clearAll = newAction(0, null);

  /**
   * Remove all capture entries
   */
  @Generated
  public void reset() { invoke(reset, null, null); }
  @Generated
  public static final Action reset = newAction(0, null);

  /**
   * Convert a capture entry to a password property.
   */
  @Generated
  public void convertToPassword(BString parameter) { invoke(convertToPassword, parameter, null); }
  @Generated
  public static final Action convertToPassword = newAction(0, BString.DEFAULT,
    BFacets.make(BFacets.make("fieldEditor", "httpClient:PropertyPickerFE"),
    BFacets.make("uxFieldEditor", "httpClient:PropertyPicker")));
  //endregion

  //region Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BResponseHeaderCapture.class);
  //endregion

  //region Component override
  @Override
  public boolean isParentLegal(BComponent parent)
  {
    return parent instanceof BHttpClient || parent instanceof BHttpClientProxyExt;
  }
  //endregion

  //region Action handlers
  /**
   * Add a new capture entry
   *
   * @param param detail parameters
   */
  public void doAdd(BAddOptionDetail param)
  {
    PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINE, () -> "Adding " + param.getSlotName() + ' ' + param.getSlotType(), this);
    add(SlotPath.escape(param.getSlotName()), param.getSlotDefaultValue());
  }

  /**
   * Set all current capture entries to empty
   */
  public void doClearAll()
  {
    Arrays.stream(getDynamicPropertiesArray()).forEach(p -> set(p, get(p) instanceof BPassword ? BPassword.DEFAULT : BString.DEFAULT));
  }

  /**
   * Remove all capture entries
   */
  public void doReset()
  {
    removeAll();
  }

  /**
   * Convert a capture entry to a password property.
   *
   * @param slotName the name of the entry to convert; ignored if empty or containing a comma
   */
  public void doConvertToPassword(BString slotName)
  {
    if(slotName.equals(BString.DEFAULT) || slotName.getString().contains(","))
    {
      return;
    }

    String safeName = SlotPath.escape(slotName.getString());
    BValue existing = get(safeName);

    if(existing == null)
    {
      throw new IllegalArgumentException("Header property not found: " + safeName);
    }

    set(safeName, BPassword.make(existing.toString()));
  }
  //endregion

  /**
   * Generates the default value used for the parameter of {@link #convertToPassword} dynamically
   * from the current non-password capture entries.
   *
   * @param action the action
   * @return the default parameter, as a comma separated list of names
   */
  @Override
  public BValue getActionParameterDefault(Action action)
  {
    if(action.equals(convertToPassword))
    {
      String nonPasswordProps = Arrays.stream(getDynamicPropertiesArray())
        .filter(p -> !get(p).getType().is(BPassword.TYPE))
        .map(p -> SlotPath.unescape(p.getName()))
        .sorted()
        .collect(Collectors.joining(","));
      return BString.make(nonPasswordProps);
    }
    return super.getActionParameterDefault(action);
  }


  //region Response header processing
  /**
   * Capture the response headers, retaining the last value or concat if multiple values are present
   *
   * @param consumable consumable data
   */
  @Override
  public void consume(HttpConsumable consumable)
  {
    if(consumable instanceof HttpCommResponse)
    {
      HttpCommResponse response = (HttpCommResponse)consumable;

      synchronized(captureValues)
      {
        captureValues.clear();
        response.getHeaders().forEach((key, values) ->
        {
          if(acceptHeader(key))
          {
            processHeader(key, values);
          }
        });
        captureValues.forEach(this::captureHeader);
        PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINE, "Captured: " + captureValues.keySet(), this);
      }
    }
  }

  /**
   * Determine if the capture component should accept a response header.
   *
   * @param headerName the response header name
   */
  protected boolean acceptHeader(String headerName)
  {
    return headerName != null;
  }

  /**
   * Process a header, converting it to its slot name and storing the value.
   * The capture values map will contain the new capture name as the key and the header value
   * as the value.
   *
   * @param headerName   the header name
   * @param headerValues list of header values
   */
  protected void processHeader(String headerName, List<String> headerValues)
  {
    String slotName = SlotPath.escape(headerName);

    if(!slotName.isEmpty())
    {
      String propertyName = findMatchingProperty(slotName, isCaseSensitive());
      propertyName = propertyName == null ? slotName : propertyName;
      captureValues.putIfAbsent(propertyName, "");
      String valueToSet = getSlotValue(propertyName, headerValues);
      captureValues.put(propertyName, valueToSet);
    }
  }

  /**
   * Return a flag if this capture should match header case.
   *
   * @return true, to match header case, false for ignore case matching
   */
  protected boolean isCaseSensitive()
  {
    return false;
  }

  private String getSlotValue(String headerName, List<String> headerValues)
  {
    if(headerValues.isEmpty())
    {
      return null;
    }

    if(getConcatDuplicates())
    {
      String valueToSet = String.join(", ", headerValues);
      String existingValue = captureValues.get(headerName);
      if(!existingValue.isEmpty())
      {
        valueToSet = String.join(", ", existingValue, valueToSet);
      }
      return valueToSet;
    }
    else
    {
      return headerValues.get(headerValues.size() - 1);
    }
  }


  /**
   * Captures a header by its property name, adding the property if configured for capture all.
   *
   * @param propertyName the property name
   * @param value        the value to set
   */
  private void captureHeader(String propertyName, String value)
  {
    Property property = getProperty(propertyName);

    if(property == null && getCaptureAll())
    {
      add(propertyName, BString.make(value));
    }
    else if(property != null)
    {
      BValue valueToSet = get(property) instanceof BPassword ? BPassword.make(value) : BString.make(value);

      set(property, valueToSet);
    }
  }

  /**
   * Finds a matching capture target by name, checking both current properties and
   * temporary capture values.
   *
   * @param name           the name to search for
   * @param isCaseSensitive flag to indicate if case should be matched
   * @return the matching property name or null
   */
  private String findMatchingProperty(String name, boolean isCaseSensitive)
  {
    for(Property property : getDynamicPropertiesArray())
    {
      if(namesMatch(property.getName(), name, isCaseSensitive))
      {
        return property.getName();
      }
    }

    for(String captureName : captureValues.keySet())
    {
      if(namesMatch(captureName, name, isCaseSensitive))
      {
        return captureName;
      }
    }

    return null;
  }

  /**
   * Compares two names for equality, with optional case sensitivity.
   *
   * @param name1 the first name
   * @param name2 the second name
   * @param caseSensitive whether to perform case-sensitive comparison
   * @return true if the names match according to the comparison rules
   */
  private static boolean namesMatch(String name1, String name2, boolean caseSensitive)
  {
    return name1.equals(name2) || (!caseSensitive && name1.equalsIgnoreCase(name2));
  }
  //endregion

  private static final BIcon ICON = BIcon.std("control/control.png");

  @Override
  public BIcon getIcon()
  {
    return ICON;
  }

  // Working map used during response header capture
  protected final Map<String, String> captureValues = new HashMap<>();

}
