package com.tridium.httpClient.datatypes.options.autoheaders;

import com.tridium.httpClient.datatypes.exception.HttpCommRuntimeException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "dateFormat",
  type = "String",
  defaultValue = "HttpSpec.HTTP_IMF_DATE_FORMAT"
)
public class BDateHeader extends BAutoHeader
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.httpClient.datatypes.options.autoheaders.BDateHeader(1312501935)1.0$ @*/

  //region Property "dateFormat"

  /**
   * Slot for the {@code dateFormat} property.
   * @see #getDateFormat
   * @see #setDateFormat
   */
  @Generated
  public static final Property dateFormat = newProperty(0, "EEE, dd MMM yyyy HH:mm:ss z", null);

  /**
   * Get the {@code dateFormat} property.
   * @see #dateFormat
   */
  @Generated
  public String getDateFormat() { return getString(dateFormat); }

  /**
   * Set the {@code dateFormat} property.
   * @see #dateFormat
   */
  @Generated
  public void setDateFormat(String v) { setString(dateFormat, v, null); }

  //endregion Property "dateFormat"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDateHeader.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  protected String calculateNewValue()
  {
    try
    {
      SimpleDateFormat formatter = new SimpleDateFormat(getDateFormat(), Locale.ENGLISH);
      formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

      return formatter.format(new Date());
    }
    catch (Exception e)
    {
      // invalid format
      throw new HttpCommRuntimeException("Failed to generate Date header", e);
    }
  }
}
