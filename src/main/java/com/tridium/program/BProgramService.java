/*
 * A station service that runs code on demand through two actions: a Robot built from BRobotCode,
 * and a batch routine. doRunRobot rejects callers that are not super users when the context names
 * a user, then instantiates the robot, gives it the context, runs it and converts it to a result.
 * Any failure becomes a failed BRobotResult that carries the trace, a fail cause, and the encoded
 * certificate when loading failed because of trust. doRunBatchRoutine runs the routine against
 * this service and returns everything it logged, plus any exception trace, as one string.
 */
package com.tridium.program;

import com.tridium.crypto.core.cert.CertificateNotTrustedException;
import com.tridium.program.batch.BBatchRoutine;
import com.tridium.program.batch.BRenameBatchRoutine;
import com.tridium.util.ThrowableUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.cert.Certificate;

import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.PermissionException;
import javax.baja.sys.Action;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIService;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BIRestrictedComponent;

/**
 * BProgramService runs Robot code and batch routines.
 */
@NiagaraType

@NiagaraProperty(
   name = "compactProfile",
   type = "String",
   defaultValue = "compact3"
)

@NiagaraProperty(
        name = "allowProgramRuntimeExec",
        type = "boolean",
        defaultValue = "false",
        flags = Flags.HIDDEN
)
@NiagaraAction(
   name = "runRobot",
   parameterType = "BRobotCode",
   defaultValue = "new BRobotCode()",
   returnType = "BRobotResult"
)
@NiagaraAction(
        name = "runBatchRoutine",
        parameterType = "BBatchRoutine",
        defaultValue = "new BRenameBatchRoutine()",
        flags = Flags.HIDDEN,
        returnType = "BString"
)
public class BProgramService
   extends BComponent implements BIService, BIRestrictedComponent
{

///////////////////////////////////////////////////////////////////////////////
// compact profile
///////////////////////////////////////////////////////////////////////////////

  //@formatter:off
  /** Slot for the {@code compactProfile} property. */
  public static final Property compactProfile = newProperty(0, "compact3", null);
  //@formatter:on

  //@formatter:off
  /** Get the {@code compactProfile} property. */
  public String getCompactProfile() { return getString(compactProfile); }

  /** Set the {@code compactProfile} property. */
  public void setCompactProfile(String v) { setString(compactProfile, v, null); }
  //@formatter:on

///////////////////////////////////////////////////////////////////////////////
// Program Runtime Exec
///////////////////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code allowProgramRuntimeExec} property.
   */
  public static final Property allowProgramRuntimeExec = newProperty(Flags.HIDDEN, false, null);

  /**
   * Get the {@code allowProgramRuntimeExec} property.
   * @see BProgramService#allowProgramRuntimeExec
   */
  public boolean getAllowProgramRuntimeExec() { return getBoolean(allowProgramRuntimeExec); }

  /**
   * Set the {@code allowProgramRuntimeExec} property.
   * @see BProgramService#allowProgramRuntimeExec
   */
  public void setAllowProgramRuntimeExec(boolean v) { setBoolean(allowProgramRuntimeExec, v, null); }

///////////////////////////////////////////////////////////////////////////////
// runRobot
///////////////////////////////////////////////////////////////////////////////

  //@formatter:off
  /** Slot for the {@code runRobot} action. */
  public static final Action runRobot = newAction(0, new BRobotCode(), null);

  /** Invoke the {@code runRobot} action. */
  public BRobotResult runRobot(BRobotCode parameter) { return (BRobotResult)invoke(runRobot, parameter, null); }
  //@formatter:on

///////////////////////////////////////////////////////////////////////////////
// runBatchRoutine
///////////////////////////////////////////////////////////////////////////////

  //@formatter:off
  /** Slot for the {@code runBatchRoutine} action. */
  public static final Action runBatchRoutine = newAction(Flags.HIDDEN, new BRenameBatchRoutine(), null);

  /** Invoke the {@code runBatchRoutine} action. */
  public BString runBatchRoutine(BBatchRoutine parameter) { return (BString)invoke(runBatchRoutine, parameter, null); }
  //@formatter:on

///////////////////////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////////////////////

  //@formatter:off
  /* Get the type for this object. */
  public Type getType() { return TYPE; }
  /** The type for this object. */
  public static final Type TYPE = Sys.loadType(BProgramService.class);
  //@formatter:on

///////////////////////////////////////////////////////////////////////////////
// BIService
///////////////////////////////////////////////////////////////////////////////

  public Type[] getServiceTypes() { return new Type[] { TYPE }; }

  /**
   * The service does no work of its own when it starts or stops.
   */
  public void serviceStarted() {}

  public void serviceStopped() {}

///////////////////////////////////////////////////////////////////////////////
// BProgramService
///////////////////////////////////////////////////////////////////////////////

  public final void checkParentForRestrictedComponent(BComponent parent, Context cx)
  {
    // Parent placement rules are delegated to the shared BIRestrictedComponent check.
    BIRestrictedComponent.checkParentForRestrictedComponent(parent, this);
  }

  public BRobotResult doRunRobot(BRobotCode code, Context cx) throws Exception
  {
    try
    {
      // The permission check applies only when a context with a user is present; a null context,
      // or one without a user, skips it.
      if (cx != null && cx.getUser() != null && !cx.getUser().getPermissions().isSuperUser()) throw new PermissionException("Run Robot not allowed by this user.");

      // Creating the instance loads the code; load failures, trust failures and a class that is
      // not a Robot all fall through to the outer handler.
      Robot robot = (Robot)code.newInstance();
      try
      {
        // The context is assigned before run so the robot sees the invoking user's context.
        robot.context = cx;
        robot.run();
      }
      catch (Exception e)
      {
        // Exceptions from the robot body go into the robot's own log, and a result is still built
        // from it.
        e.printStackTrace(robot.log);
      }
      return robot.toResult();
    }
    catch (Throwable e)
    {
      // This path always produces a result with success set to false, whose log holds the full
      // exception dump.
      String s = "Failed: runRobot\n" + ThrowableUtil.dumpToString(e);
      BRobotResult result = new BRobotResult(s, false);
      if (e instanceof LocalizableException)
      {
        // A localizable exception contributes its lexicon key rather than a message, so the cause
        // can be localized.
        result.setFailCause(((LocalizableException)e).getLexiconKey());
      }
      else
      {
        // getMessage may be null, in which case that is what is stored as the fail cause.
        result.setFailCause(e.getMessage());
      }
      // When the load failed on certificate trust, the encoded certificate is attached to the
      // result as a blob.
      if (e.getCause() instanceof CertificateNotTrustedException)
      {
        CertificateNotTrustedException cnte = (CertificateNotTrustedException)e.getCause();
        Certificate cert = cnte.getCertificate();
        byte[] certBytes = cert.getEncoded();
        result.setUntrustedCertificate(BBlob.make(certBytes));
      }
      return result;
    }
  }

  public BString doRunBatchRoutine(BBatchRoutine routine, Context cx)
  {
    // Everything the routine writes, together with any exception trace, is collected in memory and
    // returned as text.
    StringWriter writer = new StringWriter();
    PrintWriter log = new PrintWriter(writer);

    try
    {
      // The routine receives this service, the shared log and the caller's context.
      routine.runAll(this, log, cx);
    }
    catch (Exception e)
    {
      // A failing routine does not fail the action; its stack trace becomes part of the returned
      // text.
      e.printStackTrace(log);
    }

    // Flushing moves anything still held by the PrintWriter into the StringWriter before it is
    // read.
    log.flush();

    return BString.make(writer.toString());
  }

///////////////////////////////////////////////////////////////////////////////
// Misc
///////////////////////////////////////////////////////////////////////////////

  public BIcon getIcon()
  {
    return icon;
  }

  /**
   * A single static icon instance is shared by all service instances.
   */
  private static final BIcon icon = BIcon.std("navOnly/programService.png");
}
