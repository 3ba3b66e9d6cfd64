package com.tridium.orion.priv.audit;

import com.tridium.orion.BAuditMode;
import com.tridium.orion.BIOrionObject;
import com.tridium.orion.BOrionObject;
import com.tridium.orion.BRef;
import com.tridium.orion.OrionSession;
import com.tridium.orion.OrionType;
import com.tridium.orion.annotations.NiagaraOrionType;
import com.tridium.sys.Nre;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.AuditEvent;
import javax.baja.security.Auditor;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * OrionAudit is a record of auditable events on Orion Objects such as Adding, Modifying, Removing objects.
 *
 */
@NiagaraType
@NiagaraOrionType
@NiagaraProperties(
{
  // Each property below maps to a stored column; WIDTH facets bound the text stored, so values
  // longer than these widths may not fit the column.
  @NiagaraProperty(
    name = "id",
    type = "int",
    defaultValue = "0",
    facets = @Facet("ID_KEY")
  ),
  @NiagaraProperty(
    name = "timestamp",
    type = "BAbsTime",
    defaultValue = "BAbsTime.NULL"
  ),
  @NiagaraProperty(
    name = "userName",
    type = "String",
    defaultValue = "",
    facets = {@Facet(name="INDEXED",value="true"),@Facet(name="WIDTH",value="64")}
  ),
  @NiagaraProperty(
    name = "objectTypeSpec",
    type = "BTypeSpec",
    defaultValue = "BTypeSpec.DEFAULT",
    facets = @Facet(name = "WIDTH", value="64")
  ),
  @NiagaraProperty(
    name = "objectDisplay",
    type = "String",
    defaultValue = "",
    facets = @Facet(name = "WIDTH", value="512")
  ),
  @NiagaraProperty(
    name = "auditType",
    type = "BOrionAuditType",
    defaultValue = "BOrionAuditType.unspecified"
  ),
  @NiagaraProperty(
    name = "slotName",
    type = "String",
    defaultValue = "",
    facets = @Facet(name = "WIDTH", value="64")
  ),
  @NiagaraProperty(
    name = "oldValue",
    type = "String",
    defaultValue = "",
    facets = @Facet(name = "WIDTH", value="128")
  ),
  @NiagaraProperty(
    name = "newValue",
    type = "String",
    defaultValue = "",
    facets = @Facet(name = "WIDTH", value="128")
  ),
})
public class BOrionAudit
  extends BOrionObject
{
  ////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


  //region Property "id"

  /**
   * Slot for the {@code id} property.
   * @see #getId
   * @see #setId
   */
  public static final Property id = newProperty(0, 0, BOrionAudit.ID_KEY);

  /**
   * Get the {@code id} property.
   * @see #id
   */
  public int getId() { return getInt(id); }

  /**
   * Set the {@code id} property.
   * @see #id
   */
  public void setId(int v) { setInt(id, v, null); }

  //endregion Property "id"

  //region Property "timestamp"

  /**
   * Slot for the {@code timestamp} property.
   * @see #getTimestamp
   * @see #setTimestamp
   */
  public static final Property timestamp = newProperty(0, BAbsTime.NULL, null);

  /**
   * Get the {@code timestamp} property.
   * @see #timestamp
   */
  public BAbsTime getTimestamp() { return (BAbsTime)get(timestamp); }

  /**
   * Set the {@code timestamp} property.
   * @see #timestamp
   */
  public void setTimestamp(BAbsTime v) { set(timestamp, v, null); }

  //endregion Property "timestamp"

  //region Property "userName"

  /**
   * Slot for the {@code userName} property.
   * @see #getUserName
   * @see #setUserName
   */
  public static final Property userName = newProperty(0, "", BFacets.make(BFacets.make("indexed", true), BFacets.make("width", 64)));

  /**
   * Get the {@code userName} property.
   * @see #userName
   */
  public String getUserName() { return getString(userName); }

  /**
   * Set the {@code userName} property.
   * @see #userName
   */
  public void setUserName(String v) { setString(userName, v, null); }

  //endregion Property "userName"

  //region Property "objectTypeSpec"

  /**
   * Slot for the {@code objectTypeSpec} property.
   * @see #getObjectTypeSpec
   * @see #setObjectTypeSpec
   */
  public static final Property objectTypeSpec = newProperty(0, BTypeSpec.DEFAULT, BFacets.make("width", 64));

  /**
   * Get the {@code objectTypeSpec} property.
   * @see #objectTypeSpec
   */
  public BTypeSpec getObjectTypeSpec() { return (BTypeSpec)get(objectTypeSpec); }

  /**
   * Set the {@code objectTypeSpec} property.
   * @see #objectTypeSpec
   */
  public void setObjectTypeSpec(BTypeSpec v) { set(objectTypeSpec, v, null); }

  //endregion Property "objectTypeSpec"

  //region Property "objectDisplay"

  /**
   * Slot for the {@code objectDisplay} property.
   * @see #getObjectDisplay
   * @see #setObjectDisplay
   */
  public static final Property objectDisplay = newProperty(0, "", BFacets.make("width", 512));

  /**
   * Get the {@code objectDisplay} property.
   * @see #objectDisplay
   */
  public String getObjectDisplay() { return getString(objectDisplay); }

  /**
   * Set the {@code objectDisplay} property.
   * @see #objectDisplay
   */
  public void setObjectDisplay(String v) { setString(objectDisplay, v, null); }

  //endregion Property "objectDisplay"

  //region Property "auditType"

  /**
   * Slot for the {@code auditType} property.
   * @see #getAuditType
   * @see #setAuditType
   */
  public static final Property auditType = newProperty(0, BOrionAuditType.unspecified, null);

  /**
   * Get the {@code auditType} property.
   * @see #auditType
   */
  public BOrionAuditType getAuditType() { return (BOrionAuditType)get(auditType); }

  /**
   * Set the {@code auditType} property.
   * @see #auditType
   */
  public void setAuditType(BOrionAuditType v) { set(auditType, v, null); }

  //endregion Property "auditType"

  //region Property "slotName"

  /**
   * Slot for the {@code slotName} property.
   * @see #getSlotName
   * @see #setSlotName
   */
  public static final Property slotName = newProperty(0, "", BFacets.make("width", 64));

  /**
   * Get the {@code slotName} property.
   * @see #slotName
   */
  public String getSlotName() { return getString(slotName); }

  /**
   * Set the {@code slotName} property.
   * @see #slotName
   */
  public void setSlotName(String v) { setString(slotName, v, null); }

  //endregion Property "slotName"

  //region Property "oldValue"

  /**
   * Slot for the {@code oldValue} property.
   * @see #getOldValue
   * @see #setOldValue
   */
  public static final Property oldValue = newProperty(0, "", BFacets.make("width", 128));

  /**
   * Get the {@code oldValue} property.
   * @see #oldValue
   */
  public String getOldValue() { return getString(oldValue); }

  /**
   * Set the {@code oldValue} property.
   * @see #oldValue
   */
  public void setOldValue(String v) { setString(oldValue, v, null); }

  //endregion Property "oldValue"

  //region Property "newValue"

  /**
   * Slot for the {@code newValue} property.
   * @see #getNewValue
   * @see #setNewValue
   */
  public static final Property newValue = newProperty(0, "", BFacets.make("width", 128));

  /**
   * Get the {@code newValue} property.
   * @see #newValue
   */
  public String getNewValue() { return getString(newValue); }

  /**
   * Set the {@code newValue} property.
   * @see #newValue
   */
  public void setNewValue(String v) { setString(newValue, v, null); }

  //endregion Property "newValue"

  //region Type

  @Override
  public Type getType() { return getTypeFromSpace(TYPE); }
  public static final Type TYPE = Sys.loadType(BOrionAudit.class);

  //endregion Type

     /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
////////////////////////////////////////////////////////////////
// Override
////////////////////////////////////////////////////////////////

  /*
   * always return false ... do not audit auditing
   */
  @Override
  public final boolean isAuditable() {
    // Audit records are themselves Orion objects; returning false keeps inserting an audit from
    // triggering another audit.
    return false;
  }

  ////////////////////////////////////////////////////////////////
// Variables
////////////////////////////////////////////////////////////////
  public static final OrionType ORION_TYPE = (OrionType)TYPE;

  // Opcode constant used through fw on the audited object.
  public static final int ORION_INIT_ORIG = 702;
  // Opcode value used literally as 703 in auditModified.
  public static final int ORION_GET_ORIG_VALUE = 703;

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  public BOrionAudit()
  {
  }

////////////////////////////////////////////////////////////////
// Static Utilities
////////////////////////////////////////////////////////////////

  public static void auditCreated(BIOrionObject obj, String username, BAuditMode mode, OrionSession session)
  {
    // Mode both runs the record and the event paths; databaseRecord and auditEvent each run just
    // one, and any other mode runs neither.
    if (mode.equals(BAuditMode.both) || mode.equals(BAuditMode.databaseRecord))
    {
      // Only the database record path inserts into the session; the audit event path below writes
      // nothing to the database.
      BOrionAudit audit = makeAuditRecord(obj, username, session);
      audit.setAuditType(BOrionAuditType.created);
      session.insert(audit);
    }
    if (mode.equals(BAuditMode.both) || mode.equals(BAuditMode.auditEvent))
    {
      // With no auditor installed the event is dropped without error, while the database record,
      // if any, is still written.
      Auditor auditor = Nre.auditor;
      if (auditor !=  null)
        auditor.audit(makeAuditEvent(obj, session, "Added", "", "", "", username));
    }
  }

  public static void auditDeleted(BIOrionObject obj, String username, BAuditMode mode, OrionSession session)
  {
    if (mode.equals(BAuditMode.both) || mode.equals(BAuditMode.databaseRecord))
    {
      BOrionAudit rec = makeAuditRecord(obj, username, session);
      rec.setAuditType(BOrionAuditType.deleted);
      session.insert(rec);
    }
    if (mode.equals(BAuditMode.both) || mode.equals(BAuditMode.auditEvent))
    {
      Auditor auditor = Nre.auditor;
      if (auditor !=  null)
        auditor.audit(makeAuditEvent(obj, session, "Removed", "", "", "", username));
    }
  }

  public static void auditModified(BIOrionObject obj, Property property, String username, BAuditMode mode, OrionSession session)
  {
    if (mode.equals(BAuditMode.both) || mode.equals(BAuditMode.databaseRecord))
    {
      BOrionAudit rec = makeAuditRecord(obj, username, session);
      rec.setAuditType(BOrionAuditType.modified);
      rec.setSlotName(property.getName());
      // Opcode 703 matches ORION_GET_ORIG_VALUE and fetches the value the property held before the
      // change; the new value is read live from the object.
      BValue oldValue = (BValue)((BObject) obj).fw(703, property, null, null, null);
      BValue newValue = obj.get(property);
      // Ref properties are rendered as the target's display string rather than the ref itself, so
      // the record names the referenced object.
      if (property.getType().equals(BRef.TYPE))
      {
        rec.setOldValue(makeRefString((BRef) oldValue, session));
        rec.setNewValue(makeRefString((BRef) newValue, session));
      }
      else
      {
        // Non-ref values are written with the session as context, so text formatting follows that
        // session.
        rec.setOldValue(oldValue.toString(session));
        rec.setNewValue(newValue.toString(session));
      }

      session.insert(rec);
    }
    if (mode.equals(BAuditMode.both) || mode.equals(BAuditMode.auditEvent))
    {
      Auditor auditor = Nre.auditor;
      if (auditor != null)
      {
        // Old and new values are read again here rather than shared with the record branch,
        // because that branch only runs in the database record modes.
        BValue oldValue = (BValue)((BObject) obj).fw(703, property, null, null, null);
        BValue newValue = obj.get(property);
        if (property.getType().equals(BRef.TYPE))
        {
          auditor.audit(makeAuditEvent(obj, session, "Changed", property.getName(), makeRefString((BRef) oldValue, session), makeRefString((BRef) newValue, session), username));
        }
        else
        {
          auditor.audit(makeAuditEvent(obj, session, "Changed", property.getName(), oldValue.toString(session), newValue.toString(session), username));
        }
      }
    }
  }

  // A ref whose target cannot be resolved in this session is shown as the literal text "null".
  private static String makeRefString(BRef ref, OrionSession session)
  {
    BIOrionObject target = ref.getTarget(session);
    return target == null ? "null" : target.toDisplayString(session);
  }

  private static BOrionAudit makeAuditRecord(BIOrionObject obj, String username, OrionSession session)
  {
  // Timestamp is taken at record creation, which happens on the worker thread, so it can trail the
  // actual change when the queue is backed up.
  BOrionAudit rec = new BOrionAudit();
      rec.setTimestamp(BAbsTime.now());
      rec.setUserName(username);
      rec.setObjectTypeSpec(obj.getOrionType().getTypeSpec());
      rec.setObjectDisplay(obj.toDisplayString(session));
      return rec;
  }

  private static AuditEvent makeAuditEvent(BIOrionObject obj, OrionSession session, String operation, String slotName, String oldValue, String value, String username)
  {
  String userName = username;
  // Target reads, for example, "Orion " followed by the type display name, a comma and the object
  // display string.
  String target = "Orion " + obj.getOrionType().getDisplayName(null) + ", " + obj.toDisplayString(session);
      return new AuditEvent(operation, target, slotName, oldValue, value, userName);
  }

}
