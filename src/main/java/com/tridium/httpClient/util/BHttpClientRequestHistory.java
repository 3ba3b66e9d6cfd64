package com.tridium.httpClient.util;

import com.tridium.history.audit.BAbstractAuditHistorySource;
import com.tridium.history.audit.BAuditRecord;
import com.tridium.httpClient.BHttpClientService;

import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.AuditEvent;
import javax.baja.security.Auditor;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.IllegalChildException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BIRestrictedComponent;
import javax.baja.util.BTypeSpec;

/**
 * Audit history source that records HTTP client requests in the station.
 */
@NiagaraType
@NiagaraProperty(
    name = "historyConfig",
    type = "BHistoryConfig",
    defaultValue = "new BHistoryConfig(BHistoryId.make(\"station\", \"HttpClientRequestHistory\"), BTypeSpec.make(\"history\", \"AuditRecord\"))",
    override = true
)
public class BHttpClientRequestHistory extends BAbstractAuditHistorySource implements Auditor, BIRestrictedComponent {
    /*
    ----------------------------------------------------
    generated code start
    do not manually edit after this
    ----------------------------------------------------
    */

    ////////////////////////////////////////////////////////////
    // historyConfig
    ////////////////////////////////////////////////////////////

    @Generated
    public static final Property historyConfig = newProperty(0,
        new BHistoryConfig(BHistoryId.make("station", "HttpClientRequestHistory"),
        BTypeSpec.make("history", "AuditRecord")), null);

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BHttpClientRequestHistory.class);

    /*
    ----------------------------------------------------
    generated code end
    do not manually edit before this
    ----------------------------------------------------
    */


    @Override
    protected BTypeSpec getRecordType() {
        return BTypeSpec.make("history", "AuditRecord");
    }

    @Override
    protected BHistoryId getHistoryId() {
        return BHistoryId.make(Sys.getStation().getStationName(), "HttpClientRequestHistory");
    }

    @Override
    protected void auditStarted() {
        // no op
    }

    @Override
    protected void auditStopped() {
        // no op
    }

    @Override
    public void audit(AuditEvent event) {
        audit(BAuditRecord.fromEvent(event));
    }

    @Override
    public final void checkParentForRestrictedComponent(BComponent parent, Context cx) {
        // check for special HttpClientService parentage
        if (!parent.getType().is(BHttpClientService.TYPE)) {
            throw new IllegalChildException("baja", "IllegalChildException.parentAndChild", new Object[]{parent.getType(), getType()});
        }

        // always check for duplicate restricted components
        BIRestrictedComponent.checkForDuplicates(parent, this, false);
    }
}
