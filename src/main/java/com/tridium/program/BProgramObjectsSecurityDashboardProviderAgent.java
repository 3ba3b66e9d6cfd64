/*
 * Supplies one Security Dashboard section reporting whether program objects must be signed.
 * getSecurityDashboardItems reads the system property "program.requireSigning" inside a privileged
 * block and returns a single item: OK when the property is true, otherwise a warning. The header
 * and the item texts are lexicon keys resolved against this type, and the section offers no
 * hyperlink.
 */
package com.tridium.program;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Collections;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.dashboard.BISecurityDashboardProviderAgent;
import javax.baja.security.dashboard.LexiconFormatInfo;
import javax.baja.security.dashboard.SecurityDashboardItem;
import javax.baja.security.dashboard.SecurityDashboardItemBuilder;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The type is declared as an agent on nss:SecurityService, which is how the dashboard finds this
 * provider.
 */
@NiagaraType (
        agent = @AgentOn(types = "nss:SecurityService")
)
/**
 * A simple agent that gives the Security Dashboard information about
 * whether program objects are required to be signed.
 */
public class BProgramObjectsSecurityDashboardProviderAgent extends BObject implements BISecurityDashboardProviderAgent {

///////////////////////////////////////////////////////////////////////////////
// Private Static Fields
///////////////////////////////////////////////////////////////////////////////

    private static final String SIGNING_NOT_REQUIRED_SUMMARY = "securityDashboard.programObjects.signingNotRequired.summary";
    // Lexicon keys; the two summaries share the same description key.
    private static final String SIGNING_REQUIRED_SUMMARY = "securityDashboard.programObjects.signingRequired.summary";
    private static final String SIGNING_DESCRIPTION = "securityDashboard.programObjects.signing.description";

///////////////////////////////////////////////////////////////////////////////
// BISecurityDashboardProviderAgent Methods
///////////////////////////////////////////////////////////////////////////////

    @Override
    public LexiconFormatInfo getSecurityDashboardSectionHeader(Context cx) {
        // The header key is looked up in the lexicon of the module that owns TYPE.
        return LexiconFormatInfo.make(TYPE, "securityDashboard.programObjects.sectionHeader");
    }

    @Override
    public BOrd getSecurityDashboardSectionHyperlinkOrd() {
        // null means the section has no hyperlink target.
        return null;
    }

    @Override
    public int getSecurityDashboardItemsVersion() {
        // The item format version is fixed at 1.
        return 1;
    }

    @Override
    public List<SecurityDashboardItem> getSecurityDashboardItems(Context cx) {
        // The builder ties each item it creates to this agent.
        SecurityDashboardItemBuilder builder = new SecurityDashboardItemBuilder(this);

        // doPrivileged lets the property read rely on this code's own permissions instead of the
        // caller's. Boolean.getBoolean is true only when the property is set to "true", ignoring
        // case, so an unset property counts as not required.
        boolean signingRequired = AccessController.doPrivileged((PrivilegedAction<Boolean>)() -> Boolean.getBoolean("program.requireSigning"));

        if (signingRequired)
        {
            return Collections.singletonList(
                    builder.makeOk(SIGNING_REQUIRED_SUMMARY, SIGNING_DESCRIPTION));
        }
        else {
            // When signing is not enforced, the same description is shown as a warning rather than
            // as OK.
            return Collections.singletonList(
                    builder.makeWarning(SIGNING_NOT_REQUIRED_SUMMARY, SIGNING_DESCRIPTION));
        }
    }

    //////////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////////

    /** @exclude */ 
//@formatter:off
  /* Get the type for this object. */
  public Type getType() { return TYPE; }
  /** The type for this object. */
  public static final Type TYPE = Sys.loadType(BProgramObjectsSecurityDashboardProviderAgent.class);
//@formatter:on

}
