package com.tridium.httpClient.datatypes.options.autoheaders;

import com.tridium.httpClient.datatypes.options.BHttpHeaders;
import com.tridium.httpClient.datatypes.options.BICalculatedOption;
import com.tridium.httpClient.util.ParentLegal;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "value",
  type = "String",
  defaultValue = "BString.DEFAULT",
  flags = 1
)
public abstract class BAutoHeader extends BComponent implements BICalculatedOption
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.httpClient.datatypes.options.autoheaders.BAutoHeader(2660369236)1.0$ @*/

  //region Property "value"

  /**
   * Slot for the {@code value} property.
   * @see #getValue
   * @see #setValue
   */
  @Generated
  public static final Property value = newProperty(1, BString.DEFAULT, null);
  
  /**
   * Get the {@code value} property.
   * @see #value
   */
  @Generated
  public String getValue() { return getString(value); }
  
  /**
   * Set the {@code value} property.
   * @see #value
   */
  @Generated
  public void setValue(String v) { setString(value, v, null); }
  
  //endregion Property "value"

  //region Type
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAutoHeader.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Calculates the header's new value and returns the calculated value.
   */
  protected abstract String calculateNewValue();


  public void started()
  {
    calculate();
  }

  @Override
  public boolean isParentLegal(BComponent comp)
  {
    return ParentLegal.is(this, comp, BHttpHeaders.TYPE);
  }

  @Override
  public String calculate()
  {
    String headerValue = null;
    if (isRunning())
    {
      headerValue = calculateNewValue();
      if (headerValue != null)
      {
        setValue(headerValue);
      }
    }
    return headerValue;
  }

  /**
   * Returns the current calculated value.
   */
  @Override
  public String toString(Context context) {
    return getValue();
  }

  public BIcon getIcon()
  {
    return ICON;
  }

  private static final BIcon ICON = BIcon.std("wizard.png");
}
