package com.tridium.cloud.client.backup;

import com.tridium.cloud.client.BCloudConnector;
import com.tridium.cloud.util.HttpUtils;
import com.tridium.cloud.util.StandardHttpUtils;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.alarm.AlarmSupport;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmSourceInfo;
import javax.baja.alarm.BIAlarmSource;
import javax.baja.backup.BBackupService;
import javax.baja.data.BIDataValue;
import javax.baja.license.Feature;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIService;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;

/**
 * BCloudBackupService
 */
@NiagaraType
@NiagaraProperties({
        // blockSize may range from 1 to 4 and defaults to the upper bound. shareMode starts as a
        // single-tag range whose only tag, "default", sits at ordinal 0.
        @NiagaraProperty(name = "timeTrigger", type = "BRandomizedTimeTrigger", defaultValue = "new BRandomizedTimeTrigger()"),
        @NiagaraProperty(name = "backupUrl", type = "BString", defaultValue = "BString.DEFAULT", flags = 1),
        @NiagaraProperty(name = "ncpTokenId", type = "BString", defaultValue = "BString.make(\"ncbackupservice\")", flags = 1),
        @NiagaraProperty(
                name = "alarmSourceInfo",
                type = "BAlarmSourceInfo",
                defaultValue = "initAlarmSourceInfo()"),
        @NiagaraProperty(
                name = "blockSize",
                type = "BInteger",
                defaultValue = "BInteger.make(4)",
                facets = {
                        @Facet(name = "BFacets.MIN", value = "BInteger.make(1)"),
                        @Facet(name = "BFacets.MAX", value = "BInteger.make(4)")
                }),
        @NiagaraProperty(
                name = "shareMode",
                type = "BEnum",
                defaultValue = "BDynamicEnum.make(SHARE_MODE_DEFAULT_ORDINAL,BEnumRange.make(new String[] {SHARE_MODE_DEFAULT_TAG}))",
                flags = 5)
})
@NiagaraActions({
        @NiagaraAction(
                name = "backup",
                parameterType = "BCloudBackupCreateInfo",
                defaultValue = "BCloudBackupCreateInfo.DEFAULT",
                returnType = "BOrd",
                flags = 8
        ),
        @NiagaraAction(
                name = "ackAlarm",
                parameterType = "BAlarmRecord",
                defaultValue = "new BAlarmRecord()",
                returnType = "BBoolean",
                flags = 5
        ),
        @NiagaraAction(
                name = "goodbye",
                flags = 20
        )
})
public final class BCloudBackupService
        extends BBackupService
        implements BIAlarmSource
{

    //region Properties
    /**
     * Scheduler
     **/
    public static final Property timeTrigger = newProperty(0, new BRandomizedTimeTrigger(), null);
    public BRandomizedTimeTrigger getTimeTrigger() {return (BRandomizedTimeTrigger)get(timeTrigger);}
    public void setTimeTrigger(BRandomizedTimeTrigger trigger) {set(timeTrigger, trigger, null);}

    /** URL for the MBbackup api service */
    public static final Property backupUrl = newProperty(1, BString.DEFAULT, null);

    public String getBackupUrl() {
        return getString(backupUrl);
    }

    public void setBackupUrl(String v) {
        setString(backupUrl, v, null);
    }
    /** NCP service token identifier */
    public static final Property ncpTokenId = newProperty(1, BString.make("ncbackupservice"), null);

    public String getNcpTokenId() {
        return getString(ncpTokenId);
    }

    public void setNcpTokenId(String v) {
        setString(ncpTokenId, v, null);
    }

    /**
     * Alarm source info.
     */
    public static final Property alarmSourceInfo = newProperty(0, initAlarmSourceInfo(), null);

    /**
     * Get the alarm source info property.
     *
     * @return the {@link #alarmSourceInfo} property value as a {@link BAlarmSourceInfo}
     */
    public BAlarmSourceInfo getAlarmSourceInfo() {
        return (BAlarmSourceInfo) get(alarmSourceInfo);
    }

    /**
     * Set the alarm source info property.
     */
    public void setAlarmSourceInfo(BAlarmSourceInfo v) {
        set(alarmSourceInfo, v, null);
    }

    // The facets limit the value to the range 1 to 4, and the default of 4 is the top of that
    // range.
    public static final Property blockSize = newProperty(
            0,
            BInteger.make(4).getInt(),
            BFacets.make(BFacets.make("min", BInteger.make(1)), BFacets.make("max", BInteger.make(4))));

    public int getBlockSize() {
        return getInt(blockSize);
    }

    public void setBlockSize(int v) {
        setInt(blockSize, v, null);
    }

    // Ordinal 0 must stay the "default" tag, because setShareModeFromLicense rejects any license
    // range whose first tag differs.
    public static final Property shareMode = newProperty(
            5,
            BDynamicEnum.make(0, BEnumRange.make(new String[] {"default"})),
            null);

    public BEnum getShareMode() {
        return (BEnum) get(shareMode);
    }

    public void setShareMode(BEnum v) {
        set(shareMode, v, null);
    }

    //endregion Properties

    //region Actions
    /**
     * Called by the scheduler or the UI manually to backup the device.
     */
    public static final Action backup = newAction(
            8,
            BCloudBackupCreateInfo.DEFAULT, null);

    public BOrd backup(BCloudBackupCreateInfo createInfo) {return (BOrd) invoke(backup, createInfo, null);}

    public static final Action ackAlarm = newAction(5, new BAlarmRecord(), null);

    /** Action acknowledge the alarm */
    public BBoolean ackAlarm(BAlarmRecord alarmRecord) {return (BBoolean) invoke(ackAlarm, alarmRecord, null);}

    public static final Action goodbye = newAction(
            20, null);

    /**
     * Removes this defunct service from the station.
     */
    public void goodbye() {invoke(goodbye, null, null);}
    //endregion Actions

//region Type
    public Type getType(){return TYPE;}
    public static final Type TYPE = Sys.loadType(BCloudBackupService.class);
    // This runs once, when the class loads, to build the property default. The lexicon keys stay
    // inside the format text and are resolved only when an alarm text is formatted.
    private static BAlarmSourceInfo initAlarmSourceInfo() {
        BAlarmSourceInfo alarmSourceInfo = new BAlarmSourceInfo();
        alarmSourceInfo.setToOffnormalText(BFormat.make("%lexicon(cloudBackup:backupFailed)%"));
        alarmSourceInfo.setToFaultText(BFormat.make("%lexicon(cloudBackup:unableToConnectToCloud)%"));
        return alarmSourceInfo;
    }
//endregion Type

    @Override
    public void serviceStarted() throws Exception {
        super.serviceStarted();
        // alarmSupport exists only after the service has started. Until then it is null, and
        // doAckAlarm and backupFailed check for that before using it.
        alarmSupport = new AlarmSupport(this, getAlarmSourceInfo());
    }

    @Override
    public void serviceStopped() throws Exception {
        super.serviceStopped();
    }

    @Override
    public Type[] getServiceTypes() {
        return new Type[] { TYPE, BBackupService.TYPE };
    }

    @Override
    public Feature getLicenseFeature() {
        return Sys.getLicenseManager().getFeature("tridium", "cloudBackupService");
    }

    @Override
    public void started() throws Exception {
        super.started();
        // When the station is already at steady state as this component starts, the steady-state
        // step is called directly so that the removal below still runs.
        if(Sys.atSteadyState())
        {
            atSteadyState();
        }
    }

    @Override
    public void atSteadyState() throws Exception {
        super.atSteadyState();
        // Invoking goodbye removes this service from its parent, so nothing after this point
        // should rely on the component still being in the station.
        goodbye();
    }

    //region Goodbye
    public void doGoodbye() {
        Logger.getLogger("cloudBackup").info("Removing defunct CloudBackupService used for BaaS");
        // This needs a parent component. The property is looked up before the removal, because
        // after removal the component no longer has a slot in that parent.
        BComponent parent = getParent().asComponent();
        Property property = getPropertyInParent();
        parent.remove(property);
        Logger.getLogger("cloudBackup").info(
                "CloudBackupService has been removed; contact your sales channel for Niagara Cloud Suite options providing this functionality.");

        // Remove unused cloud connector if no cloud network is present
        BTypeSpec ncnTs = BTypeSpec.make("nCloudDriver:NiagaraCloudNetwork");
        // The connector is kept whenever a Niagara cloud network service is found, since that
        // network may still use it.
        Optional<BIService> optNcn;
        try {
            optNcn = Sys.findService(ncnTs.getResolvedType());
        } catch (Exception e) {
            // the network type is not installed, so no cloud network can exist
            optNcn = Optional.empty();
        }
        if (optNcn.isPresent()) {
            Logger.getLogger("cloudBackup").info("Leaving Cloud Connector in place as a Cloud Network was found");
        } else {
            // The connector is removed only when a connector service exists; otherwise nothing
            // happens.
            Sys.findService(BCloudConnector.TYPE).ifPresent(connector -> {
                Logger.getLogger("cloudBackup").info("Removing unused Cloud Connector used for BaaS");
                BComponent cParent = connector.as(BComponent.class).getParent().asComponent();
                Property cProperty = connector.as(BComponent.class).getPropertyInParent();
                cParent.remove(cProperty);
                Logger.getLogger("cloudBackup").info("Unused Cloud Connector has been removed");
            });
        }
    }
    //endregion Goodbye



//region BBackupService
    public static BCloudBackupService getBackupService()
    {
        return (BCloudBackupService)Sys.getService(TYPE);
    }

    /**
     * Cloud backup is no longer supported; logs a notice only.
     * @return the default ord
     */
    public BOrd doBackup(final BCloudBackupCreateInfo createInfo, Context cx)
            throws IOException
    {
        // createInfo and cx are ignored, and the result is always BOrd.DEFAULT.
        log.info(lex.get("baasEolUseNcs"));
        return BOrd.DEFAULT;
    }
//endregion BBackupService

//region Niagara Rpcs

    /**
     * Rpc wrapper that builds the create info from the given arguments.
     */
    @NiagaraRpc(permissions = "W", transports = @Transport(type = TransportType.box))
    public String runBackup(Map<String, String> args, Context cx)
            throws IOException
    {
        BCloudBackupCreateInfo createInfo = new BCloudBackupCreateInfo();
        // Only keys present in args are copied. A key that is absent leaves that property at its
        // empty-string default.
        if (args.containsKey(BACKUP_NOTES_KEY)) {
            createInfo.setBackupNotes(args.get(BACKUP_NOTES_KEY));
        }
        if (args.containsKey(RETENTION_POLICY_KEY)) {
            createInfo.setRetentionPolicy(args.get(RETENTION_POLICY_KEY));
        }

        return runBackup(createInfo, cx);
    }

    public String runBackup(BCloudBackupCreateInfo createInfo, Context cx)
            throws IOException
    {
        // The result is always the string form of BOrd.NULL, whatever createInfo holds.
        return BOrd.NULL.toString();
    }

    /**
     * Determine whether cx implies that the backup is triggered by the schedule.
     *
     * @param cx the request context
     * @return true if triggered by the schedule, false otherwise
     */
    private static boolean isTriggeredBySchedule(Context cx) {
        // A null context, or a context without a user, counts as a scheduled trigger.
        return cx == null || cx.getUser() == null;
    }

    /**
     * List the backups for station; no longer supported.
     * @return an empty JSONArray
     */
    @NiagaraRpc(permissions = "W",
            transports = @Transport(type = TransportType.box))
    public JSONArray listBackups(Context cx) throws Exception {
        log.info(lex.get("baasEolUseNcs"));
        return new JSONArray();
    }

    /**
     * get the backup policy; no longer supported.
     * @return JSONObject with a notFound status
     */
    @NiagaraRpc(permissions = "W",
            transports = @Transport(type = TransportType.box))
    public JSONObject getPolicy(Context cx) throws Exception {
        log.info(lex.get("baasEolUseNcs"));
        JSONObject obj = new JSONObject();
        obj.put("status", "notFound");
        return obj;
    }

    /**
     * delete the backup; no longer supported.
     * @return "Unsupported"
     */
    @NiagaraRpc(permissions = "W",
            transports = @Transport(type = TransportType.box))
    public String delete(List<String> backupIds, Context cx) throws Exception {
        log.info(lex.get("baasEolUseNcs"));
        return "Unsupported";
    }

    @NiagaraRpc(permissions = "R",
            transports = @Transport(type = TransportType.box))
    public void triggerDownloadNotification(List<Map<String, String>> downloadInfo, Context cx) {
    }

    /**
     * Get information about the last backup job run; no longer supported.
     *
     * @return an empty string
     */
    @NiagaraRpc(permissions = "R",
            transports = @Transport(type = TransportType.box))
    public String getLastBackupJob(Context cx) throws Exception {
        log.info(lex.get("baasEolUseNcs"));
        return "";
    }
//endregion Niagara Rpcs

//region API

    /** Health check; nothing left to verify. */
    void checkHealth() throws LocalizableRuntimeException {
    }

    /**
     * Ping check; always succeeds.
     * @return true
     */
    boolean ping() {
        // This never fails, so callers always see a successful ping.
        return true;
    }

    @Override
    public void updateStatus() {
        super.updateStatus();
    }

    /**
     * Acknowledges the alarm for the given alarm notification record
     *
     * @param ar the alarm notification record to be acknowledged
     * @return a flag indicating whether the alarm was successfully acknowledged
     */
    public BBoolean doAckAlarm(BAlarmRecord ar) {
        // This returns FALSE whenever the service is not running or has not yet created
        // alarmSupport.
        if (!isRunning() || alarmSupport == null) {
            return BBoolean.FALSE;
        }
        BBoolean res = BBoolean.FALSE;
        try {
            // If ackAlarm throws, res stays FALSE. If the status update throws after a successful
            // ack, res stays TRUE.
            res = BBoolean.make(alarmSupport.ackAlarm(ar));
            if (res.getBoolean()) {
                // The same bit is cleared in alarmBits and in the status, so the two stay
                // consistent after a successful ack.
                alarmBits &= (~0x80);
                this.setStatus(BStatus.make(this.getStatus(), 0x80, false));
            }
        } catch (Exception e) {
            // keep the result obtained so far
        }
        return res;
    }

    // Null-valued fields depend on what BString.make accepts, so callers should pass non-null
    // strings.
    void backupFailed(String cause, String remoteAddr, String userName, BAbsTime timestamp) {
        Map<String, BIDataValue> data = new HashMap<>();
        data.put("backupFailureCause", BString.make(cause));
        data.put("backupRemoteAddr", BString.make(remoteAddr));
        data.put("backupUser", BString.make(userName));
        ((Map) data).put("backupTimestamp", timestamp);
        // The alert is raised only after the service has started. A failure is logged and never
        // propagates to the caller.
        if (alarmSupport != null) {
            try {
                alarmSupport.newAlert(BFacets.make(data));
            } catch (Exception e) {
                log.log(Level.SEVERE, "Failed to create backup failure alarm", e);
            }
        }
    }

    /**
     * Bearer token; none is available any more.
     * @return an empty string
     */
    String getBearerToken() {
        return "";
    }

    /**
     * Get the backup Fox channel ID.
     *
     * @return The backup Fox channel ID.
     */
    protected String getFoxChannelId()
    {
        // The channel id is fixed and does not depend on any property.
        return "backup";
    }
//endregion API

//region fw
    @Override
    public Object fw(int operation, Object a, Object b, Object c, Object d)
    {
        // Only operation 11 gets extra handling. Every operation, including 11, still goes on to
        // super.fw.
        switch(operation)
        {
            case 11: // started
                fwStarted();
                break;
            default:
                break;
        }
        return super.fw(operation, a, b, c, d);
    }

    /**
     * On service starting
     */
    private void fwStarted() {
        // If the license lacks the attribute, "default" is used, which yields the same single-tag
        // range as the property default.
        setShareModeFromLicense(getLicenseFeature().get(SHARE_MODE_ATTR, "default"));
    }

    /**
     * Set the shareMode property based on the current feature level.
     */
    private void setShareModeFromLicense(String bkupFeatureStr) {
        try {
            // NOTE: this method expects the range to be well-formed by the license framework.  Specifically
            //   1st element must be the default(ordinal 0)
            BEnumRange myShareRange = this.getShareMode().getRange();
            // For example, "default,a,b" gives a three-tag range with "default" at ordinal 0.
            BEnumRange licShareRange = BEnumRange.make(bkupFeatureStr.split(","));
            // When the ranges match, the current value is kept, even if it has a non-zero ordinal.
            // When they differ, the value resets to ordinal 0.
            if (!myShareRange.equals(licShareRange)) {
                if (!"default".equals(licShareRange.getTag(0))) {
                    throw new IllegalArgumentException("invalid shareMode options range from license: " + bkupFeatureStr);
                }
                this.setShareMode(BDynamicEnum.make(0, licShareRange));
            }
        } catch (Exception e) {
            log.log(Level.FINE, "Exception setting shareMode", e);
            // use the default range
            this.setShareMode((BEnum) this.getProperty(SHARE_MODE_ATTR).getDefaultValue());
            // The declared default is restored first, and then the configuration is marked fatal.
            // SHARE_MODE_ATTR must match the shareMode property name for this lookup to work.
            configFatal(lex.getText("cannotSetShareMode"));
        }

    }
//endregion fw

    //region Fields

    private static final Logger log = Logger.getLogger("cloudBackup");
    // Messages for the lexicon keys used in this class come from the "cloudBackup" lexicon.
    private static final Lexicon lex = Lexicon.make("cloudBackup");
    public static final String jsonMimeType = "application/json; charset=UTF-8";
    public static final String binaryDataMimeType = "application/octet-stream";
    public static final String LOCALHOST_IP_ADDRESS = "127.0.0.1";
    public static final String BACKUP_NOTES_KEY = "backupNotes";
    public static final String RETENTION_POLICY_KEY = "retentionPolicy";
    public static final String AUTOMATIC_TRIGGER_RETENTION = "automatic";
    private static final String SHARE_MODE_ATTR = "shareMode";
    private AlarmSupport alarmSupport;
    private volatile boolean inAlarm;
    private volatile int alarmBits;
    private final HttpUtils httpUtils = StandardHttpUtils.getInstance();
    //endregion Fields
}
