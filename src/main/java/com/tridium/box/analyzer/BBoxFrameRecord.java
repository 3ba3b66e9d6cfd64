package com.tridium.box.analyzer;

import com.tridium.box.BBoxRecordType;
import com.tridium.json.JSONException;
import com.tridium.json.JSONObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import javax.baja.history.BHistoryRecord;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
                      @NiagaraProperty(name = "user", type = "String", defaultValue = ""),
                      @NiagaraProperty(name = "recordType", type = "BBoxRecordType", defaultValue = "BBoxRecordType.request"),
                      @NiagaraProperty(name = "host", type = "String", defaultValue = ""),
                      @NiagaraProperty(name = "port", type = "int", defaultValue = "-1"),
                      @NiagaraProperty(name = "data", type = "String", defaultValue = ""),
})
/*
 History record holding one captured box frame.
 */
public final class BBoxFrameRecord extends BHistoryRecord
{
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "user"

  /**
   * Slot for the {@code user} property.
   * @see #getUser
   * @see #setUser
   */
  @Generated
  public static final Property user = newProperty(0, "", null);

  /**
   * Get the {@code user} property.
   * @see #user
   */
  @Generated
  public String getUser() { return getString(user); }

  /**
   * Set the {@code user} property.
   * @see #user
   */
  @Generated
  public void setUser(String v) { setString(user, v, null); }

  //endregion Property "user"

  //region Property "recordType"

  /**
   * Slot for the {@code recordType} property.
   * @see #getRecordType
   * @see #setRecordType
   */
  @Generated
  public static final Property recordType = newProperty(0, BBoxRecordType.request, null);

  /**
   * Get the {@code recordType} property.
   * @see #recordType
   */
  @Generated
  public BBoxRecordType getRecordType() { return (BBoxRecordType)get(recordType); }

  /**
   * Set the {@code recordType} property.
   * @see #recordType
   */
  @Generated
  public void setRecordType(BBoxRecordType v) { set(recordType, v, null); }

  //endregion Property "recordType"

  //region Property "host"

  /**
   * Slot for the {@code host} property.
   * @see #getHost
   * @see #setHost
   */
  @Generated
  public static final Property host = newProperty(0, "", null);

  /**
   * Get the {@code host} property.
   * @see #host
   */
  @Generated
  public String getHost() { return getString(host); }

  /**
   * Set the {@code host} property.
   * @see #host
   */
  @Generated
  public void setHost(String v) { setString(host, v, null); }

  //endregion Property "host"

  //region Property "port"

  /**
   * Slot for the {@code port} property.
   * @see #getPort
   * @see #setPort
   */
  @Generated
  public static final Property port = newProperty(0, -1, null);

  /**
   * Get the {@code port} property.
   * @see #port
   */
  @Generated
  public int getPort() { return getInt(port); }

  /**
   * Set the {@code port} property.
   * @see #port
   */
  @Generated
  public void setPort(int v) { setInt(port, v, null); }

  //endregion Property "port"

  //region Property "data"

  /**
   * Slot for the {@code data} property.
   * @see #getData
   * @see #setData
   */
  @Generated
  public static final Property data = newProperty(0, "", null);

  /**
   * Get the {@code data} property.
   * @see #data
   */
  @Generated
  public String getData() { return getString(data); }

  /**
   * Set the {@code data} property.
   * @see #data
   */
  @Generated
  public void setData(String v) { setString(data, v, null); }

  //endregion Property "data"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public final static Type TYPE = Sys.loadType(BBoxFrameRecord.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

   @Override public BString propToString(Property prop, Context cx, boolean forFacets)
   {
      try
      {
         BasicContext context = new BasicContext(cx, getSlotFacets(prop));

         if (prop == data) // pretty-printed as JSON unless error or status
         {
            if (!forFacets && getRecordType() != BBoxRecordType.error && getRecordType() != BBoxRecordType.status)
               return BString.make(new JSONObject(getData()).toString(2));
            else
               return BString.make(getData());
         }

         return BString.make(get(prop).toString(context));
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }

      return BString.make("JSONDecodeErrorNotHandled");
   }

   /**
    * This is not a fixed size object
    */
   public boolean isFixedSize() { return false; }

  /*
   Read the record from a stream.
   */
  protected void doRead(DataInput in)
    throws IOException
  {
     setUser(in.readUTF());
     setRecordType(BBoxRecordType.make(in.readInt()));
     setHost(in.readUTF());
     setPort(in.readInt());
     setData(in.readUTF());
  }

  /*
   Write the record to a stream.
   */
  protected void doWrite(DataOutput out)
    throws IOException
  {
     out.writeUTF(getUser());
     out.writeInt(getRecordType().getOrdinal());
     out.writeUTF(getHost());
     out.writeInt(getPort());
     out.writeUTF(getData());
  }
}
