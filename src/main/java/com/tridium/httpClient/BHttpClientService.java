package com.tridium.httpClient;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.datatypes.BHttpTuningPolicy;
import com.tridium.httpClient.datatypes.enums.BHttpMode;
import com.tridium.httpClient.datatypes.exception.HttpClientException;
import com.tridium.httpClient.util.BHttpClientRequestHistory;
import com.tridium.httpClient.util.BRequestThrottle;
import com.tridium.httpClient.util.BSMAExpirationMonitor;
import com.tridium.httpClient.util.HttpClientRegister;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.httpClient.util.LicenseUtil;
import com.tridium.util.ModuleThreadPool;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.license.FeatureNotLicensedException;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.AuditEvent;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BIRestrictedComponent;
import javax.baja.util.IFuture;

@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "enableNonDriverClients", type = "boolean", defaultValue = "false",
                facets = @Facet(name = "BFacets.SECURITY", value = "BBoolean.TRUE")),
        @NiagaraProperty(name = "enableInsecureHttp", type = "boolean", defaultValue = "false",
                facets = @Facet(name = "BFacets.SECURITY", value = "BBoolean.TRUE")),
        @NiagaraProperty(name = "SMAExpirationMonitor", type = "BSMAExpirationMonitor",
                defaultValue = "new BSMAExpirationMonitor()"),
        @NiagaraProperty(name = "globalRequestThrottle", type = "BRequestThrottle",
                defaultValue = "new BRequestThrottle()"),
        @NiagaraProperty(name = "clientRequestHistory", type = "BHttpClientRequestHistory",
                defaultValue = "new BHttpClientRequestHistory()"),
        @NiagaraProperty(name = "threadPoolSize", type = "int", defaultValue = "10", flags = 4,
                facets = @Facet(name = "BFacets.MIN", value = "1"))})
@NiagaraActions({@NiagaraAction(name = "enableAll", flags = 400), @NiagaraAction(name = "disableAll", flags = 400)})
public final class BHttpClientService extends BAbstractService implements BIRestrictedComponent
{
    @Override
    public void started() throws Exception {
        initLicenseProperty();
        ModuleThreadPool.getInstance(TYPE).setMaxThreadPoolSize(getThreadPoolSize());
    }

    @Override
    public void serviceStopped() throws Exception {
        if (Sys.isStation()) {
            ModuleThreadPool.shutdown(TYPE);
        }
    }

    @Override
    public void changed(Property property, Context context) {
        // While the service is running, apply thread pool size changes
        if (isRunning() && property.equals(threadPoolSize)) {
            ModuleThreadPool.getInstance(TYPE).setMaxThreadPoolSize(getThreadPoolSize());
        }
    }

    /////////////////////////////////////////////////////////
    // Security
    /////////////////////////////////////////////////////////

    @Override
    public void checkParentForRestrictedComponent(BComponent parent, Context context) {
        BIRestrictedComponent.checkParentForRestrictedComponent(parent, this);
        BIRestrictedComponent.checkContextForSuperUser(this, context);
    }

    /**
     * Sets the enabled states of all registered HTTP client components to true.
     *
     * @param context The action context
     */
    public void doEnableAll(Context context) {
        setEnabledStateForAll(BBoolean.TRUE, context);
    }

    /**
     * Sets the enabled states of all registered HTTP client components to false.
     *
     * @param context The action context
     */
    public void doDisableAll(Context context) {
        setEnabledStateForAll(BBoolean.FALSE, context);
    }

    /**
     * Sets the enabled states of all registered HTTP client components
     * to the given state. Clients without an 'enabled' property are skipped.
     *
     * @param state The enabled state to set
     * @param cx    The action context
     */
    private void setEnabledStateForAll(BBoolean state, Context cx) {
        // Only do anything if the service is running and enabled
        if (!isRunning() || !getEnabled()) {
            return;
        }

        HttpClientRegister.getClients().forEach(
                client -> setEnabledState(client, state, cx));
    }

    /**
     * Sets the enabled state of the given HTTP client to the given state. If the client does not
     * have an 'enabled' property, this method does nothing.
     *
     * @param client A registered HTTP client component
     * @param state  The enabled state to set
     * @param cx     The enabled-state set context
     */
    private static void setEnabledState(BIHttpCommClient client, BBoolean state, Context cx) {
        if (client instanceof BComplex) {
            BComplex complex = client.asObject().asComplex();
            Property enabledProp = complex.getProperty(ENABLED_PROP_NAME);
            if (enabledProp != null) {
                complex.set(enabledProp, state, cx);
            }
        }
    }
    /**
     * Check the license and set or clear the fault based on that
     */
    public void initLicenseProperty()
    {
        try {
            LicenseUtil.licenseCheck();
            setStatus(BStatus.ok);
            setFaultCause("");
        }
        catch (FeatureNotLicensedException e)
        {
            setStatus(BStatus.fault);
            setFaultCause(LicenseUtil.NO_LIC_MSG);
            LOG.log(Level.WARNING, LicenseUtil.NO_LIC_MSG, LOG.isLoggable(Level.FINE) ? e : null);
        }
    }


    /**
     * Gets the service types for this service.
     * @return Returns this service's service types as an array of Types.
     */
    @Override
    public Type[] getServiceTypes()
    {
        return new Type[]{TYPE};
    }

    /////////////////////////////////////////////////////////
    // HttpClient Thread Pool
    /////////////////////////////////////////////////////////

    @Override
    public IFuture post(Action action, BValue argument, Context context)
    {
        return post(this, action, argument, context);
    }

    public static IFuture post(BComponent instance, Action action, BValue argument, Context context)
    {
        return ModuleThreadPool.getInstance(TYPE).post(instance, action, argument, context);
    }

    public static boolean permittedByService(BIHttpCommClient client, Context context) {
        try {
            BHttpClientService service = service();
            if (service == null) {
                return false;
            }
            permittedByService(client, service);
            checkThrottlingLimit(client, service);
            auditLogRequest(client, context, service);
            return true;
        } catch (HttpClientException e) {
            client.getHealth().updateHealth(BStatus.fault, "Service Error", e);
        }
        return false;
    }

    /**
     * Checks if you are permitted to do the request according to the HttpClientService rules
     *
     * @param client {@link BIHttpCommClient Client} attempting to send.
     * @param service {@link BHttpClientService} to compare against
     * @throws HttpClientException if the request is not permitted
     */
    private static void permittedByService(final BIHttpCommClient client, final BHttpClientService service)
            throws HttpClientException
    {
        if (!service.getEnableNonDriverClients() && !client.isDriverBasedClient())
        {
            throw new HttpClientException("Non driver clients are disabled in the HttpClientService");
        }

        if (!service.getEnableInsecureHttp() && client.getAddress().getMode() == BHttpMode.insecure)
        {
            throw new HttpClientException("Insecure HTTP is disabled in the HttpClientService");
        }
    }

    /**
     * Checks if you are able to do the request according to throttling
     *
     * @param client {@link BIHttpCommClient Client} attempting to send.
     * @param service {@link BHttpClientService} to compare against
     * @throws HttpClientException if the throttle limit has been reached
     */
    private static void checkThrottlingLimit(final BIHttpCommClient client, final BHttpClientService service) throws HttpClientException {
        // check global first
        service.getGlobalRequestThrottle().checkRequestThrottleThreshold(true);

        // check client-specific policy
        BHttpTuningPolicy clientTuning = client.getHttpTuningPolicy();
        if (clientTuning != null) {
            clientTuning.getRequestThrottle().checkRequestThrottleThreshold(false);
        }
    }

    /**
     * Records the request in the service's client request history.
     *
     * @param client {@link BIHttpCommClient Client} attempting to send.
     * @param context The action context
     * @param service {@link BHttpClientService} to get audit history and write to
     */
    private static void auditLogRequest(BIHttpCommClient client, Context context, BHttpClientService service) {
        String url = client.getAddress().buildUrlBase();
        String username = context != null && context.getUser() != null
                ? context.getUser().getUsername()
                : HttpClientUtils.LEX.get("httpClient.audit.username", SYSTEM_USERNAME_DEFAULT);
        String componentName = client.asObject().asComponent().getSlotPath().getBody();
        String componentType = client.asObject().asComponent().getDisplayName(null);
        AuditEvent event = new AuditEvent(
                client.getMethod().getDisplayTag(null),
                componentName,
                componentType,
                "",
                url,
                username);

        service.getClientRequestHistory().audit(event);
    }

    /**
     * Gets the service when running in a station.
     *
     * @return BHttpClientService instance, or null when not running in a station
     * @throws HttpClientException if you can't get the service
     */
    public static BHttpClientService service() throws HttpClientException {
        if (Sys.isStation()) {
            try {
                return (BHttpClientService) Sys.getService(TYPE).as(BHttpClientService.class);
            } catch (ServiceNotFoundException e) {
                throw new HttpClientException("HttpClientService not found", e);
            }
        }
        return null;
    }

    /////////////////////////////////////////////////////////
    // Fields
    /////////////////////////////////////////////////////////

    public BIcon getIcon() { return HttpClientUtils.HTTP_EXPORT_ICON; }
    private static final Logger LOG = HttpClientUtils.MAIN_LOGGER;
    private static final String ENABLED_PROP_NAME = "enabled";

    public static final String SYSTEM_USERNAME_DEFAULT = "system";

    ////////////////////////////////////////////////////////////////
    // Properties
    ////////////////////////////////////////////////////////////////

    @Generated
    public boolean getEnableNonDriverClients() { return getBoolean(enableNonDriverClients); }

    @Generated
    public void setEnableNonDriverClients(boolean enableNonDriverClients) { setBoolean(BHttpClientService.enableNonDriverClients, enableNonDriverClients, null); }

    /**
     * Non-driver based Clients should be able to be used.
     */
    @Generated
    public static final Property enableNonDriverClients = newProperty(0, false, BFacets.make("security", BBoolean.TRUE)
    );

    @Generated
    public boolean getEnableInsecureHttp() { return getBoolean(enableInsecureHttp); }

    @Generated
    public void setEnableInsecureHttp(boolean enableInsecureHttp) { setBoolean(BHttpClientService.enableInsecureHttp, enableInsecureHttp, null); }

    /**
     * Insecure HTTP requests should be allowed.
     */
    @Generated
    public static final Property enableInsecureHttp = newProperty(0, false, BFacets.make("security", BBoolean.TRUE)
    );

    /**
     * SMA Expiration Monitor Property.
     */
    @Generated
    public BSMAExpirationMonitor getSMAExpirationMonitor() { return (BSMAExpirationMonitor) get(SMAExpirationMonitor); }
    @Generated
    public void setSMAExpirationMonitor(BSMAExpirationMonitor SMAExpirationMonitor) { set(BHttpClientService.SMAExpirationMonitor, SMAExpirationMonitor, null); }
    @Generated
    public static final Property SMAExpirationMonitor = newProperty(0, new BSMAExpirationMonitor(), null);

    /**
     * The request throttling settings used globally.
     */
    @Generated
    public BRequestThrottle getGlobalRequestThrottle() { return (BRequestThrottle) get(globalRequestThrottle); }
    @Generated
    public void setGlobalRequestThrottle(BRequestThrottle requestThrottle) { set(BHttpClientService.globalRequestThrottle, requestThrottle, null); }
    @Generated
    public static final Property globalRequestThrottle = newProperty(0, new BRequestThrottle(), null);
    
    /**
     * Maintains audit history of client requests.
     */
    @Generated
    public BHttpClientRequestHistory getClientRequestHistory() { return (BHttpClientRequestHistory) get(clientRequestHistory); }
    @Generated
    public void setClientRequestHistory(BHttpClientRequestHistory requestHistory) { set(BHttpClientService.clientRequestHistory, requestHistory, null); }
    @Generated
    public static final Property clientRequestHistory = newProperty(0, new BHttpClientRequestHistory(), null);

    /**
     * Maximum number of threads that can be in the thread pool
     */
    @Generated
    public int getThreadPoolSize() {
        return getInt(threadPoolSize);
    }

    @Generated
    public void setThreadPoolSize(int threadPoolSize) {
        setInt(BHttpClientService.threadPoolSize, threadPoolSize, null);
    }

    @Generated
    public static final Property threadPoolSize = newProperty(4, 10, BFacets.make(BFacets.MIN, 1));

    ////////////////////////////////////////////////////////////////
    // Actions
    ////////////////////////////////////////////////////////////////

    /**
     * Action to set the enabled states of all registered HTTP client components to true.
     */
    @Generated
    public void enableAll() { invoke(enableAll, null, null); }
    @Generated
    public static final Action enableAll = newAction(400, null);

    /**
     * Action to set the enabled states of all registered HTTP client components to false.
     */
    @Generated
    public void disableAll() { invoke(disableAll, null, null); }
    @Generated
    public static final Action disableAll = newAction(400, null);

    //region Type
    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BHttpClientService.class);
    //endregion Type
}
