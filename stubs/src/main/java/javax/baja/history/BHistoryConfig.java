// Stand-in for the host framework's history configuration: id, record type, capacity, full policy, time zone.
package javax.baja.history;

import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.timezone.BTimeZone;
import javax.baja.util.BTypeSpec;

public class BHistoryConfig
  extends BComponent
{
  public static final Property id = newProperty(0, BHistoryId.DEFAULT, null);
  public static final Property recordType = newProperty(0, BTypeSpec.DEFAULT, null);
  public static final Property timeZone = newProperty(0, BTimeZone.DEFAULT, null);
  public static final Property capacity = newProperty(0, BCapacity.DEFAULT, null);
  public static final Property source = newProperty(0, javax.baja.naming.BOrdList.NULL, null);
  public javax.baja.naming.BOrdList getSource() { return (javax.baja.naming.BOrdList)get(source); }
  public void setSource(javax.baja.naming.BOrdList v) { set(source, v, null); }
  /** What a full history does: "roll" drops the oldest record, "stop" refuses new ones. */
  public static final Property fullPolicy = newProperty(0, BString.make("roll"), null);

  public BHistoryConfig() {}

  public BHistoryConfig(BHistoryId id, BTypeSpec recordType) { setId(id); setRecordType(recordType); }

  public BHistoryConfig(BHistoryId id, BTypeSpec recordType, BCapacity capacity) { this(id, recordType); setCapacity(capacity); }

  public BHistoryId getId() { return (BHistoryId)get(id); }
  public void setId(BHistoryId v) { set(id, v, null); }
  public BTypeSpec getRecordType() { return (BTypeSpec)get(recordType); }
  public void setRecordType(BTypeSpec v) { set(recordType, v, null); }
  public BTimeZone getTimeZone() { return (BTimeZone)get(timeZone); }
  public void setTimeZone(BTimeZone v) { set(timeZone, v, null); }
  public BCapacity getCapacity() { return (BCapacity)get(capacity); }
  public void setCapacity(BCapacity v) { set(capacity, v, null); }
  /**
   * Plain text ("roll" or "stop") here; the host framework uses an enum type for this policy.
   */
  public String getFullPolicy() { return getString(fullPolicy); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryConfig.class);
}
