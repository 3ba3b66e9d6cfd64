package com.tridium.cloud.client.sentience;

import com.tridium.cloud.client.BCloudConnector;
import com.tridium.cloud.client.BIBearerTokenProvider;
import com.tridium.cloud.client.MessageCallback;
import com.tridium.cloud.client.iothub.BAbstractIotHubConnectorImpl;
import com.tridium.cloud.client.iothub.MessageClientConnectionState;
import com.tridium.cloud.client.sentience.util.BearerTokenInfo;
import com.tridium.cloud.client.sentience.util.RpkChallengeParameters;
import com.tridium.cloud.client.sentience.util.RpkChallengeResponseParameters;
import com.tridium.cloud.util.HttpStatusException;
import com.tridium.cloud.util.HttpUtils;
import com.tridium.cloud.util.StandardHttpUtils;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;
import com.tridium.json.JSONWriter;
import com.tridium.nre.security.NiagaraBasicPermission;
import com.tridium.nre.security.SecurityInitializer;
import com.tridium.sys.Nre;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.alarm.AlarmSupport;
import javax.baja.alarm.BAlarmSourceInfo;
import javax.baja.license.Feature;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.security.HsmManager;
import javax.baja.nre.security.IKeyPurpose;
import javax.baja.nre.security.IX509CertificateEntry;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.security.crypto.CertManagerFactory;
import javax.baja.security.crypto.IKeyStore;
import javax.baja.security.crypto.X509CertificateFactory;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;
import javax.baja.util.Lexicon;
import javax.net.SocketFactory;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

@NiagaraType
@NiagaraProperties(
        {
                @NiagaraProperty(
                      name = "systemId", type = "BString", defaultValue = "BString.DEFAULT",
                      flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "gatewayId", type = "BString", defaultValue = "BString.DEFAULT",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                      name = "systemType", type = "BString", defaultValue = ""
                ),
                @NiagaraProperty(
                        name = "systemOwnershipCode", type = "String", defaultValue = "",
                        flags = Flags.READONLY
                ),
                @NiagaraProperty(
                      name = "systemPublicKey", type = "BString", defaultValue = "",
                      flags = Flags.READONLY | Flags.TRANSIENT | Flags.HIDDEN
                ),
                @NiagaraProperty(
                      name = "deviceRegistrationUrl", type = "BString", defaultValue = "BString.DEFAULT",
                      flags = Flags.READONLY
                ),
                @NiagaraProperty(
                      name = "deviceAuthenticationUrl", type = "BString", defaultValue = "BString.DEFAULT",
                      flags = Flags.READONLY
                ),
                @NiagaraProperty(
                      name = "registrationUrl", type = "BString", defaultValue = "BString.DEFAULT",
                      flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "migrationUrl", type = "BString", defaultValue = "BString.DEFAULT",
                        flags = Flags.READONLY | Flags.HIDDEN
                ),
                @NiagaraProperty(
                        name = "cloudCertVerification", type = "BBoolean", defaultValue = "BBoolean.FALSE",
                        flags = 133
                ),
                @NiagaraProperty(
                        name = "certIsValid", type = "boolean", defaultValue = "false",
                        flags = Flags.READONLY | Flags.HIDDEN
                ),
                @NiagaraProperty(
                      name = "registrationState", type = "BSystemRegistrationState", defaultValue = "BSystemRegistrationState.DEFAULT",
                      flags = Flags.READONLY
                ),
                @NiagaraProperty(
                        name = "httpConnectTimeout", type = "BRelTime", defaultValue = "BRelTime.makeMinutes(2)"
                ),
                @NiagaraProperty(
                        name = "httpReadTimeout", type = "BRelTime", defaultValue = "BRelTime.makeMinutes(10)"
                ),
        }
)
@NiagaraTopic(
      name = "registrationFailed", eventType = "BString", flags = Flags.HIDDEN
)

public final class BSentienceConnectorImpl extends BAbstractIotHubConnectorImpl implements BIBearerTokenProvider,
      MessageCallback
{
    private static final Lexicon lex = Lexicon.make("cloudSentienceConnector");
    private static final Logger log = Logger.getLogger("cloud.connector.sentience");

    private static SecureRandom sRand;

    // getInstanceStrong may block on entropy, but it is only called once when the class loads; if
    // no strong algorithm is available, the default SecureRandom is used.
    static
    {
        try
        {
            sRand = SecureRandom.getInstanceStrong();
        } catch (NoSuchAlgorithmException e)
        {
            sRand = new SecureRandom();
        }
    }

    private long jwtExpirationClockSkew;

    private ECPrivateKey myPrivateKey;
    private ECPublicKey myPublicKey;
    private static final Provider KEYGEN_PROVIDER = SecurityInitializer.getInstance().getCryptoProvider().getProvider();

    private ScheduledFuture<?> reconnectFuture;

    private volatile Map<String, ConnectionInfo> cachedConnectionInfoMap = Collections.emptyMap();

    private final HttpUtils httpUtils = StandardHttpUtils.make();

    private String connectionString = "";

    @Override
    public void started() throws Exception
    {
        super.started();
        // The skew (one hour by default) is subtracted from token expiry times, so SAS tokens and
        // JWTs are treated as expired an hour before their stated expiry.
        jwtExpirationClockSkew = Long.getLong("niagara.cloud.jwt.expiration.skew", BRelTime.HOUR.getSeconds());
        setTimeouts();

        // in rare cases could just installed: ensure the SentienceConnector is
        // configured with a valid system id (requires checking the platform,
        // station name, and possibly the keys in the KeyStore)
        validateSystemInfo();
        initializeKeys();
        // The callback is registered so that HeartbeatResponse messages reach onMessage; stopped()
        // removes it again.
        getCloudConnector().addMessageCallback(this);

        // The gateway id is read from the environment on every start; when the variable is absent,
        // the property is set to an empty string.
        String gatewayIdEnvVariable = AccessController.doPrivileged(
              (PrivilegedExceptionAction<String>) () ->
              {
                  String s = System.getenv("PELION_DEVICE_ID");
                  if (s == null)
                  {
                      s = "";
                  }
                  return s;
              }
        );

        setGatewayId(gatewayIdEnvVariable);
    }

    @Override
    public void changed(Property p, Context cx)
    {
        // Property changes made while the component is stopped are ignored; started() reapplies
        // the timeouts anyway.
        if (!isRunning())
        {
            return;
        }

        if (p.equals(httpConnectTimeout) || p.equals(httpReadTimeout))
        {
            setTimeouts();
        }
        else if (p.equals(systemType) && !getCloudConnector().isDisabled())
        {
            getCloudConnector().reconnect();
        }

    }

    @Override
    public void stopped() throws Exception
    {
        super.stopped();
        getCloudConnector().removeMessageCallback(this);
        try
        {
            if (reconnectFuture != null)
            {
                reconnectFuture.cancel(true);
            }
        }
        finally
        {
            reconnectFuture = null;
        }
    }

    @Override
    public AgentList filterCloudConnectorAgents(AgentList list, Context cx)
    {
        String ts = "cloudSentienceConnector:DeviceRegistrationWidget";
        list.add(ts);
        list.toTop(ts);
        return list;
    }

    private void setTimeouts()
    {
        try
        {
            // The timeouts are passed as int milliseconds; a BRelTime above Integer.MAX_VALUE ms
            // (about 24.8 days) causes toIntExact to throw, and the old value is kept.
            httpUtils.setConnectTimeout(Math.toIntExact(getHttpConnectTimeout().getMillis()));
        }
        catch (ArithmeticException e)
        {
            log.config("Could not set configured HTTP connect timeout, " +
                  "connector will use previously saved value");
        }
        try
        {
            httpUtils.setReadTimeout(Math.toIntExact(getHttpReadTimeout().getMillis()));
        }
        catch (ArithmeticException e)
        {
            log.config("Could not set configured HTTP read timeout, " +
                  "connector will use previously saved value");
        }
    }

    // this method is not currently called.
    @SuppressWarnings("unused")
    private void generateCertVerificationAlarm()
    {
        try
        {
            // Get the toOffnormalText from Lexicon
            BAlarmSourceInfo info = new BAlarmSourceInfo();
            if (getCloudConnector() != null && getCloudConnector().getName() != null)
            {
                info.setSourceName(BFormat.make(getCloudConnector().getName()));
            }
            info.setToOffnormalText(BFormat.make(lex.get("certVerificationDisabled")));
            //get the toNormalText from the Lexicon
            info.setToNormalText(BFormat.make(lex.get("certVerificationEnabled")));
            // create a new BAlarmSupport
            AlarmSupport alarmSupport = new AlarmSupport(getCloudConnector(), info);
            // Get the value of CloudCertVerification
            if (!getCloudCertVerification())
            {
                log.warning(lex.get("certVerificationDisabled"));
                alarmSupport.newOffnormalAlarm(BFacets.DEFAULT);

            }
            else
            {
                log.warning(lex.get("certVerificationEnabled"));
                alarmSupport.toNormal(null);
            }

        }
        catch (Exception e)
        {
            log.log(Level.SEVERE, lex.get("certAlarmError"), e);
        }
    }

    @Override
    public Feature getLicenseFeature()
    {
        return Sys.getLicenseManager().getFeature("tridium", "cloudSentienceConnector");
    }

    @Override
    public boolean canConnect()
    {
        // Connecting needs a non-empty system type because it is sent in both RPK request bodies.
        return !(getSystemType() == null || getSystemType().isEmpty()) && super.canConnect();
    }

    @Override
    protected void doConnect() throws Exception
    {
        // The steps run in order: check the certificate, obtain the SAS token, then connect the
        // message client, which uses the connection string built in registerDevice.
        final long connectTicks = Clock.ticks();
        // Before registering with Sentience, confirm the certificate is valid and has not changed
        validateSentienceIdpCertificate();
        registerDevice();
        super.doConnect();

        // The registered state is only set after the message client connects; a failure in any
        // earlier step leaves the previous state in place.
        setRegistrationState(BSystemRegistrationState.registered);

        log.config(() -> String.format("Connected to Sentience: %s - %s ms",
              getCloudConnector().getId(),
              Clock.ticks() - connectTicks));

        // A renewal interval of 0 (no SAS expiry, or expiry too close) means no renewal is
        // scheduled.
        scheduleRenewal(getRenewalInterval().getMinutes());
    }

    private void scheduleRenewal(int minutes)
    {
        // A non-positive interval disables renewal, so a token with no usable expiry is never
        // polled in a loop.
        if (minutes <= 0)
        {
            return;
        }

        reconnectFuture = getCloudConnector().scheduleExec(
              "SentienceConnectorImpl.scheduleRenewal",
              Executors.callable(this::doRenewal),
              minutes, TimeUnit.MINUTES
        );

        log.config(() -> String.format("Next Cloud Connector token renewal scheduled for: %s",
              ZonedDateTime.now().plusMinutes(minutes).format(SAS_DATE_FORMATTER)));
    }

    private void doRenewal()
    {
        try
        {
            log.config(() -> "Renewing Cloud Connector tokens.");
            // Renewal performs a full connect again, which repeats the RPK exchange and rebuilds
            // the connection string.
            connect();

        }
        catch (Exception e)
        {
            if (log.isLoggable(Level.FINE))
            {
                log.log(Level.FINE, "Cloud Connector token renewal failed." + e.getMessage());
            }
            else
            {
                log.log(Level.WARNING, "Cloud Connector token renewal failed.");
            }

            // When doRenewal fails and the MessageClient is disconnected,
            // do a reconnect (again); otherwise schedule another renewal attempt
            if (getMessageClient().getConnectionState() == MessageClientConnectionState.DISCONNECTED)
            {
                log.warning("BMessageClient is disconnected, invoking reconnect");
                getCloudConnector().doReconnect();
            }
            else
            {
                scheduleRenewal(getRenewalFailureInterval().getMinutes());
            }
        }
    }

    /**
     * Returns the interval between Cloud Connector token renewals.
     * Prefers a user state property named "renewalInterval" if it exists.
     * Otherwise calculates the interval using the SAS token :se value if present.
     * Defaults to 0 to disable renewal.
     */
    public BRelTime getRenewalInterval()
    {
        BRelTime interval;

        // A user-added BRelTime property called "renewalInterval" overrides the value computed
        // from the token; a property of any other type is ignored.
        Property p = getProperty("renewalInterval");
        if (p != null && p.getType().is(BRelTime.TYPE))
        {
            interval = (BRelTime) get(p).as(BRelTime.class);
        }
        else
        {
            interval = calculateRenewal();
        }

        return interval;
    }

    /**
     * Returns the interval between Cloud Connector token renewals if a previous
     * attempt was unsuccessful. Prefers a user state property named "renewalFailureInterval"
     * if it exists. Otherwise calculates the interval using the SAS token :se value if present.
     */
    public BRelTime getRenewalFailureInterval()
    {
        BRelTime interval;

        Property p = getProperty("renewalFailureInterval");
        if (p != null && p.getType().is(BRelTime.TYPE))
        {
            interval = (BRelTime) get(p).as(BRelTime.class);
        }
        else
        {
            interval = calculateRenewal();
        }

        return interval;
    }

    private BRelTime calculateRenewal()
    {
        BRelTime interval = BRelTime.make(0);
        ConnectionInfo iotHubInfo = getIotHubConnectionInfo(cachedConnectionInfoMap);
        if (iotHubInfo == null)
        {
            return interval;
        }

        try
        {
            Map<String, String> sasParams = parseSasToken(iotHubInfo.getPassword());
            String expEpochSecStr = sasParams.get(SAS_KEY_SE);
            if (expEpochSecStr != null)
            {
                long expEpochSec = Long.parseLong(expEpochSecStr);
                long intervalSec = expEpochSec - Instant.now().getEpochSecond();
                // Renewal happens at half of the remaining lifetime, but only when more than 20
                // minutes are left; for example, 3600 s remaining schedules renewal at 1800 s,
                // which is 30 minutes.
                if (intervalSec > 1200L) // not too soon
                {
                    // toIntExact throws for a remaining lifetime above about 136 years; that
                    // exception is caught below and the interval stays 0.
                    interval = BRelTime.makeSeconds(Math.toIntExact(intervalSec / 2));
                }
                else
                {
                    ZonedDateTime expDateTime = ZonedDateTime.ofInstant(
                          Instant.ofEpochSecond(expEpochSec),
                          ZoneId.systemDefault()
                    );
                    log.log(Level.WARNING, "The Iot Hub connection token expires too soon for renewal: " +
                          expDateTime.format(SAS_DATE_FORMATTER) + "  (" + expEpochSecStr + ')');
                }
            }
        }
        catch (Exception e)
        {
            log.log(Level.CONFIG, "An error occured while calculating the IoT Hub token renewal interval: ", e);
        }

        return interval;
    }

    /**
     * Registers the device with an A&A exchange.
     * This after a connectivity test is successful.
     */
    protected void registerDevice() throws Exception
    {
        BCloudConnector connector = getCloudConnector();

        // don't attempt register/authentication if we're in a fatal state
        if (connector.isFatalFault())
        {
            throw new IllegalStateException();
        }

        if (log.isLoggable(Level.CONFIG))
        {
            log.config("Connecting to Sentience");
        }

        // initialize keys creates the local keypair if it doesn't already exist
        initializeKeys();

        final String provisioningSrvToken;

        try
        {
            // retrieve the provisioning token from an RPK Challenge Exchange
            provisioningSrvToken = rpkChallenge(
                  getSystemId(), getSystemType(), getDeviceAuthenticationUrl()
            );
        }
        catch (HttpStatusException e)
        {
            // A 404 from the authentication service means the system id is not known there, so the
            // state goes back to unregistered and registrationFailed fires.
            if (e.getStatusCode() == 404)
            {
                setRegistrationState(BSystemRegistrationState.unregistered);
                fireRegistrationFailed(BString.DEFAULT);
                throw new IOException("Device not registered");
            }
            throw e;
        }

        // A successful challenge proves the system is known to the service, so an unregistered
        // system moves on to needsProvisioning.
        if (getRegistrationState() == BSystemRegistrationState.unregistered)
        {
            setRegistrationState(BSystemRegistrationState.needsProvisioning);
        }

        Map<String, ConnectionInfo> connectionInfo = systemConnections(
              provisioningSrvToken, getRegistrationUrl()
        );

        // if connection info comes back with no results we need to bail out
        if (connectionInfo.isEmpty())
        {
            throw new RuntimeException("Could not find any system connection information");
        }

        // The IoTHub2 entry is preferred over IoTHub; if neither exists, the next line throws a
        // NullPointerException even though the map is not empty.
        ConnectionInfo iotHubInfo = getIotHubConnectionInfo(connectionInfo);

        // store the connection info and build the IoT Hub connection string
        connector.setId(iotHubInfo.getUserName());
        // The map is swapped in as a whole so readers of the volatile field never see a partly
        // filled map.
        cachedConnectionInfoMap = connectionInfo;

        final String sasToken = iotHubInfo.getPassword();
        final String path = iotHubInfo.getPath();

        // This is the device connection string format used by Azure IoT Hub; the device id is the
        // user name that was just set on the connector.
        connectionString = String.format("HostName=%s;DeviceId=%s;SharedAccessSignature=%s" +
              ";X509Cert=False", path, getCloudConnector().getId(), sasToken);
    }

    /**
     * This returns the connection string for Azure.
     * To use this method, the calling class will need the permission CLOUD_GET_CONNECTION_INFORMATION.
     */
    protected String getConnectionString()
    {
        final NiagaraBasicPermission getConnectionStringPermission = new NiagaraBasicPermission("CLOUD_GET_CONNECTION_INFORMATION");
        // When there is no security manager, the permission check is skipped with only a log line
        // and the string is returned anyway.
        SecurityManager sm = System.getSecurityManager();
        if (sm != null)
        {
            sm.checkPermission(getConnectionStringPermission);
        }
        else
        {
            log.info("Security Manager is null; cloud connection string permission check not engaged.");
        }
        return connectionString;
    }

    /**
     * Returns the information to connect to the IoT Hub.
     * To use this method, the calling class will need the permission CLOUD_GET_CONNECTION_INFORMATION.
     *
     * @param id The name of the cloud service for which the connection information is requested.
     * @return  A map of connection info.
     */
    @Override
    public Map<String, String> getConnectionInfo(String id)
    {
        // Nothing is returned until the connector is operational, so callers get an empty map
        // instead of connection info from before registration.
        if (!getCloudConnector().isOperational())
        {
            log.finest("getConnectionInfo called while authenticator is not operational");
            return Collections.emptyMap();
        }

        final NiagaraBasicPermission getConnectionStringPermission = new NiagaraBasicPermission("CLOUD_GET_CONNECTION_INFORMATION");
        SecurityManager sm = System.getSecurityManager();
        // Unlike getConnectionString, this method returns an empty map when there is no security
        // manager.
        if (sm == null)
        {
            log.finest("getConnectionInfo called with no security manager");
            return Collections.emptyMap();
        }

        sm.checkPermission(getConnectionStringPermission);

        final Map<String, String> connectionMap = new HashMap<>();
        ConnectionInfo info;
        // The cached map is never null, because every assignment uses a non-null map; this makes
        // the else branch unreachable.
        if (cachedConnectionInfoMap != null)
        {
            info = cachedConnectionInfoMap.get(id);
            if (info != null)
            {
                // If the expiry cannot be read, the token is treated as not expired and the cached
                // info is returned unchanged.
                if (isSasTokenExpired(info.getPassword()).orElse(false))
                {
                    info = refreshToken(id);
                }
            }
        }
        else
        {
            info = refreshToken(id);
        }

        if (info != null)
        {
            connectionMap.put("hostName", info.getPath());
            connectionMap.put("id", info.getUserName());
            connectionMap.put("token", info.getPassword());
        }
        else
        {
            log.finest("getConnectionInfo called but no connection info found for given id.");
        }

        return connectionMap;
    }

    private ConnectionInfo refreshToken(String id)
    {
        if (canConnect())
        {
            log.config("Refreshing IoT Hub token");
            try
            {
                // Refreshing calls registerDevice again, which replaces the whole cache and the
                // connection string, not just the requested entry.
                registerDevice();
                ConnectionInfo refreshedInfo = cachedConnectionInfoMap.get(id);
                if (refreshedInfo == null)
                {
                    return null;
                }

                log.config("Refreshed IoT Hub token");

                return refreshedInfo;
            }
            catch (Exception e)
            {
                log.log(Level.WARNING, "Could not refresh IoT Hub token", e);
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    private Optional<Boolean> isSasTokenExpired(String token)
    {
        try
        {
            if (isSasToken(token))
            {
                Map<String, String> sasParams = parseSasToken(token);
                String sasValueSe = sasParams.get(SAS_KEY_SE);
                if (sasValueSe != null)
                {
                    long epochSec = Long.parseLong(sasValueSe);
                    // Subtracting the skew makes a token count as expired before its "se" time, so
                    // a refresh happens while the old token still works.
                    BAbsTime expirationTime = BAbsTime.make(
                          (epochSec - jwtExpirationClockSkew) * 1000L
                    );

                    BAbsTime now = BAbsTime.now();

                    log.config(() -> String.format("Expiration time from token: %s", expirationTime));

                    // Returns empty when the string is not a SAS token or has no "se" field;
                    // callers treat empty as not expired.
                    return Optional.of(expirationTime.isBefore(now));
                }
            }
        }
        catch (Exception e)
        {
            log.fine(() -> String.format("Could not determine expiration of token: %s", e));
        }

        return Optional.empty();
    }

    /**
     * Extracts the IoT Hub connection info from the given map.
     *
     * @param connections The system connections map.
     * @return  The IoT Hub connection info.
     */
    private static ConnectionInfo getIotHubConnectionInfo(Map<String, ConnectionInfo> connections)
    {
        if (connections == null)
        {
            return null;
        }

        // The IoTHub2 server type is preferred whenever the service returns both entries.
        ConnectionInfo iotHubInfo = connections.get("IoTHub2");
        if (iotHubInfo == null)
        {
            iotHubInfo = connections.get("IoTHub");
        }

        return iotHubInfo;
    }

    private static boolean isSasToken(String sasToken)
    {
        if (sasToken == null || sasToken.isEmpty()) return false;
        return sasToken.trim().startsWith("SharedAccessSignature");
    }

    // Each match is one name=value pair ending at "&" or at the end of the string. The leading
    // "SharedAccessSignature sr" is matched by \w+ as "sr", because the space comes before it.
    private static final Pattern SAS_PATTERN = Pattern.compile("(\\w+)=([^&]+)(?:&|$)");

    /**
     * Parses the sasToken and returns a Map of the individual parts.
     *
     * @param sasToken The sas token to be parsed.
     * @return The map of name/value pairs in the sas token.
     */
    private static Map<String, String> parseSasToken(String sasToken)
    {
        final Map<String, String> sasParams = new HashMap<>();
        if (sasToken == null || sasToken.isEmpty()) return sasParams;

        try
        {
            final Matcher matcher = SAS_PATTERN.matcher(sasToken);
            while (matcher.find())
            {
                String key = matcher.group(1);
                String value = matcher.group(2);

                if (key != null && !key.isEmpty())
                {
                    // Values are URL-decoded, so the percent-encoded "sr" host and "sig" are
                    // stored in plain form; "se" stays as epoch seconds.
                    value = (value == null) ? "unavailable" : URLDecoder.decode(value.trim(), "UTF-8");
                    sasParams.put(key, value);
                }
            }
        }
        catch (Exception e)
        {
            log.log(Level.CONFIG, "An error occured while parsing the SAS Token.", e);
        }

        return sasParams;
    }

    @Override
    protected void doDisconnect() throws Exception
    {
        try
        {
            super.doDisconnect();
            if (reconnectFuture != null)
            {
                reconnectFuture.cancel(true);
            }
        }
        finally
        {
            reconnectFuture = null;
            // Clearing the cache and connection string on disconnect means later token requests
            // get nothing until registration succeeds again.
            cachedConnectionInfoMap = Collections.emptyMap();
            connectionString = "";
        }
    }

    /**
     * Returns the bearer token for the given connector id.  This method is
     * implemented for the BIBearerTokenProvider interfaces.
     *
     * @param id The name of the cloud service for which the bearer token is requested.
     * @return  The bearer token.
     */
    @Override
    public String getBearerToken(String id)
    {
        final NiagaraBasicPermission getBearerTokenPermission = new NiagaraBasicPermission("CLOUD_GET_CONNECTION_INFORMATION");
        SecurityManager sm = System.getSecurityManager();
        if (sm != null)
        {
            sm.checkPermission(getBearerTokenPermission);
        }
        else
        {
            log.info("Security Manager is null; cloud bearer token permission check not engaged.");
        }
        // check for bearer token from cloudLinkAuthenticator first

        String bearerToken = "";
        // bearerToken is always empty at this point, so this branch never runs.
        if (bearerToken != null && !bearerToken.isEmpty())
        {
            log.fine("Returning bearer token from cloudLinkAuthenticator");
            return bearerToken;
        }

        ConnectionInfo info = cachedConnectionInfoMap.get(id);
        if (info != null)
        {
            bearerToken = info.getPassword();

            // parse jwt and inspect exp claim to see if token needs
            // refresh
            JSONObject claims = null;
            // A JWT is three base64url segments separated by dots; the middle one is the claims
            // JSON, and its "exp" is in epoch seconds.
            final Matcher matcher = JWT_PATTERN.matcher(bearerToken);
            if (matcher.matches())
            {
                try
                {
                    String claimsStr = new String(Base64.getUrlDecoder().decode(matcher.group(2)));
                    claims = new JSONObject(claimsStr);
                }
                catch (Exception exception)
                {
                    if (log.isLoggable(Level.FINE))
                    {
                        log.log(Level.FINE, exception.getMessage());
                    }
                }
            }

            if (claims != null && claims.has("exp"))
            {
                if (log.isLoggable(Level.CONFIG))
                {
                    log.config("Testing bearer token for refresh: " + id);
                }

                // For example, exp=1700003600 with a 3600 s skew gives 1700000000000 ms, so the
                // token counts as expired an hour early.
                BAbsTime expirationTime = BAbsTime.make((claims.getLong("exp") - jwtExpirationClockSkew) * 1000L);
                BAbsTime now = BAbsTime.now();

                if (log.isLoggable(Level.CONFIG))
                {
                    log.config("Bearer token calculated expiration time: " + expirationTime);
                }

                if (expirationTime.isBefore(now))
                {
                    // When the connector is not connected, the expired token is returned as-is
                    // rather than an empty string.
                    if (!getCloudConnector().isConnected())
                    {
                        log.warning("Could not refresh Cloud Bearer token - not connected: " + id);
                        return bearerToken;
                    }

                    if (log.isLoggable(Level.CONFIG))
                    {
                        log.config("Refreshing bearer token: " + id);
                    }

                    try
                    {
                        // get new connection info
                        String provisioningSrvToken = rpkChallenge(
                              getSystemId(), getSystemType(), getDeviceAuthenticationUrl()
                        );

                        Map<String, ConnectionInfo> connectionInfo = systemConnections(provisioningSrvToken, getRegistrationUrl());

                        ConnectionInfo refreshedInfo = connectionInfo.get(id);
                        if (refreshedInfo != null)
                        {
                            bearerToken = refreshedInfo.getPassword();
                            if (log.isLoggable(Level.CONFIG))
                            {
                                log.config("Refreshed bearer token: " + id);
                            }
                        }

                        // The whole cache is replaced even if the requested id is missing from the
                        // new reply.
                        cachedConnectionInfoMap = connectionInfo;
                    }
                    catch (final Exception err)
                    {
                        // If refresh fails, an empty string is returned instead of the expired
                        // token.
                        bearerToken = "";
                        log.log(Level.WARNING, "Could not refresh Cloud Bearer token: " + id, err);
                    }
                }
            }
        }

        return bearerToken;
    }

    /**
     * Sends a HeartbeatRequest message to Sentience; the response is
     * handled in onMessage.
     */
    @Override
    protected void doPing()
    {
        BCloudConnector connector = getCloudConnector();
        try
        {
            // create the heartbeat payload and message properties
            JSONObject heartbeatPayload = new JSONObject();
            heartbeatPayload.put("SystemTime", BAbsTime.now().encodeToString());

            String systemGuid = connector.getId();
            Map<String, String> props = new HashMap<>();
            props.put("ObjectType", "HeartbeatRequest");
            props.put("ObjectVersion", "1");
            props.put("SystemGuid", systemGuid);
            props.put("From", systemGuid);
            props.put("EventId", UUID.randomUUID().toString());
            CompletableFuture<String> future = new CompletableFuture<>();
            sendMessage(heartbeatPayload.toString().getBytes(StandardCharsets.UTF_8), props, future);

            // Sending is asynchronous, so this only logs; a failure reported later through the
            // future does not call pingFail.
            if (!future.isCompletedExceptionally())
            {
                if (log.isLoggable(Level.FINE))
                {
                    log.fine("Heartbeat request sent");
                }
            }
        }
        catch (Exception err)
        {
            log.log(Level.SEVERE, "Could not send Cloud Connector heartbeat message", err);
            connector.pingFail("SentienceConnectorImpl.doPing():" + err);
        }
    }

    @Override
    public void onMessage(String messageId, byte[] payload, Map<String, String> props)
    {
        // A HeartbeatResponse message from Sentience results in a 'PingOK'
        if ("HeartbeatResponse".equals(props.get("objecttype")))
        {
            JSONObject obj = new JSONObject(new String(payload));
            try
            {
                // pingOk is only called when CloudTime decodes; a malformed time is logged and the
                // ping stays unconfirmed.
                BAbsTime cloudTime = (BAbsTime) BAbsTime.DEFAULT.decodeFromString(obj.getString("CloudTime"));

                if (log.isLoggable(Level.FINE))
                {
                    log.fine("Heartbeat response received: " + cloudTime);
                }
                BCloudConnector connector = getCloudConnector();
                connector.pingOk();
            }
            catch (IOException err)
            {
                log.log(Level.SEVERE, "Could not decode Cloud Connector Heartbeat time", err);
            }
        }
    }

    void resetConnectorInfo()
    {
        if (log.isLoggable(Level.CONFIG))
        {
            log.config("Starting resetConnectorInfo");
        }

        // The reset clears in-memory state first, then deletes the keystore entries under the old
        // system id, and only then makes a new id, so the old keys cannot be found again.
        cachedConnectionInfoMap = Collections.emptyMap();
        setRegistrationState(BSystemRegistrationState.unregistered);
        getCloudConnector().setId("");
        myPublicKey = null;
        myPrivateKey = null;

        try
        {
            AccessController.doPrivileged(
                  (PrivilegedExceptionAction<Void>) () ->
                  {
                      // reset keys by ensuring any stored keys (for the given or potentially old
                      // system id) are deleted from the key store
                      IKeyStore keyStore = CertManagerFactory.getInstance().getKeyStore();
                      // delete potential public key cert entry
                      keyStore.deleteEntry(getKeyStoreKeyName() + "pub");
                      // delete potential private key entry
                      keyStore.deleteEntry(getKeyStoreKeyName());
                      return null;
                  }
            );

            // generates a new system ID, key pair, and certificate chain in the local keystore
            String systemClass = AccessController.doPrivileged(
                  (PrivilegedExceptionAction<String>) () ->
                  {
                      String s = System.getenv("cloud_id_systemClass");
                      if (s == null)
                      {
                          s = "N4"; // legacy behavior
                      }
                      return s;
                  }
            );
            initConnectorInfo(systemClass);

            initializeKeys();

            if (log.isLoggable(Level.CONFIG))
            {
                log.config("Completed resetConnectorInfo");
            }

        }
        catch (Exception e)
        {
            log.log(Level.WARNING, "Error clearing or setting Sentience keys from local keystore", e);
        }

        // Validation runs again against the new id; with a matching host id this does not loop
        // back into resetConnectorInfo.
        validateSystemInfo();

        // A zero-delay task reconnects outside the caller's thread; storing it in reconnectFuture
        // lets stop or disconnect cancel it.
        reconnectFuture = getCloudConnector().scheduleExec(
              "SentienceConnectorImpl.resetConnectorInfo()",
              Executors.callable(() ->
                    {
                        getCloudConnector().reconnectAsync("reset"); // explicitly do a Cloud Connector reconnect
                    }
              ),
              0L, TimeUnit.NANOSECONDS
        );
    }

    /**
     * This is a method to provide a systemId and ownership code.
     * It's intended primarily for use with the "resetConnectorInfo" function
     * and the annotated property {@code systemId}
     *
     * @param systemClass - the class of system ID, e.g., "N4" or "GUID"
     */
    private void initConnectorInfo(String systemClass)
    {
        // A null class is treated as N4. Both classes get a fresh 24-byte ownership code, because
        // an old code belongs to the old id.
        if (systemClass == null || "N4".equals(systemClass))
        {
            final String safeStationName = getSafeStationName();
            setSystemId(generateSystemId(systemClass, safeStationName));
            setSystemOwnershipCode(makeSystemOwnershipCode(24));
        }
        else if ("GUID".equals(systemClass))
        {
            setSystemId(generateGuidSystemId());
            setSystemOwnershipCode(makeSystemOwnershipCode(24));
        }
        else
        {
            throw new IllegalArgumentException(
                  "Invalid systemClass for initializing Sentience Connector Impl: " + systemClass
            );
        }
    }

    /**
     * Generate a system ID based on the specified system class
     * and (already-validated) station name
     *
     * @param systemClass The first item in the systemID string with ':' delimiters
     * @param stationName the already-generated station name 
     * @return generated System ID
     */
    private String generateSystemId(String systemClass, String stationName)
    {

        if (systemClass == null || "N4".equals(systemClass))
        {
            // A BSentienceDevTestComponent child decides the id format in place of the platform
            // host id.
            BSentienceDevTestComponent[] dtcs = (BSentienceDevTestComponent[]) getChildren(BSentienceDevTestComponent.class);
            if (dtcs != null && dtcs.length >= 1)
            {
                return dtcs[0].makeSystemId(stationName);
            }

            // Example: station "Driver-Test" on host EXAMPLEHOSTID0000 gives
            // "N4:Driver-Test:EXAMPLEHOSTID0000"; the host id sits at HOSTID_INDEX 2.
            return "N4:" + stationName + ":" +
                  Sys.getHostId();
        }
        else if ("GUID".equals(systemClass))
        {
            return generateGuidSystemId();
        }
        else
        {
            throw new IllegalArgumentException("Invalid system class specified:" + systemClass);
        }
    }

    /**
     * Generate a GUID-based system ID
     */
    private static String generateGuidSystemId()
    {
        return "GUID:" + UUID.randomUUID();
    }

    /**
     * Get the station name from the system ID (assumes it's an N4 system ID)
     */
    private String getSafeStationNameFromSystemId()
    {
        String sysId = getSystemId();
        // An id without a colon has no station part, so null is returned and callers skip the
        // old-key lookup.
        if (sysId.contains(":"))
        {
            // First check for a BDevTestCOmponent
            BSentienceDevTestComponent[] dtcs = (BSentienceDevTestComponent[]) getChildren(BSentienceDevTestComponent.class);
            if (dtcs.length >= 1)
            {
                return BSentienceDevTestComponent.getSafeStationNameFromSystemId(sysId);
            }
            else
            {
                // Index 1 is the station segment; station names had "_" replaced and so contain no
                // colon, which keeps the split correct.
                return sysId.split(":")[1];
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Generate a key store key/alias name from the system ID
     */
    private String getKeyStoreKeyName()
    {
        return "Cloud_" + getSystemId();
    }

    /**
     * Gets the maximum safe station name length
     */
    private int maxSafeNameLen()
    {
        BSentienceDevTestComponent[] dtcs = (BSentienceDevTestComponent[]) getChildren(BSentienceDevTestComponent.class);
        if (dtcs != null && dtcs.length >= 1)
        {
            return dtcs[0].isJace8000() ? 17 : 23;
        }

        // Use 17 as the max len on a TITAN host (JACE 8000), otherwise 23
        return Sys.getHostId().contains("TITAN") ? 17 : 23;
    }

    /**
     * Gets the system class from the systemId
     *
     * @param systemId A string of the form "[systemClass]:..."
     */
    private static String getSystemClass(String systemId)
    {
        if (systemId == null || !systemId.contains(":"))
        {
            throw new IllegalArgumentException(
                  "Cannot determine systemClass from systemId " + systemId
            );
        }

        // Everything before the first colon, for example "N4" from "N4:Station:HOST".
        return systemId.substring(0, systemId.indexOf(":"));
    }

    /**
     * This is a method ensures the system id class matches that of the system ID environment,
     * then further ensures the system id is in the proper format to use as
     * a system id in Sentience and checks the host id.
     * If the host id has changed, the system id is reset.
     */
    private void validateSystemInfo()
    {
        try
        {
            String systemId = getSystemId();
            // A missing environment variable means "N4", the same default resetConnectorInfo uses,
            // so the two never disagree.
            String systemClass = AccessController.doPrivileged(
                  (PrivilegedExceptionAction<String>) () ->
                  {
                      String s = System.getenv("cloud_id_systemClass");
                      if (s == null)
                      {
                          s = "N4"; // legacy behavior
                      }
                      return s;
                  }
            );

            // An empty id, as on first start, gets a new id and ownership code instead of being
            // validated.
            if (systemId.isEmpty())
            {
                initConnectorInfo(systemClass);
            }
            else
            {
                String systemClassFromId = getSystemClass(systemId);
                // A class mismatch cannot be fixed by regenerating, so it is raised as
                // configFatal, which also blocks registerDevice.
                if (!systemClassFromId.equals(systemClass))
                {
                    // configuration is irreconcilable; can't be fixed with a system reboot
                    String message = String.format(
                          "System ID class %s does not match System ID environment type %s",
                          systemClassFromId, systemClass
                    );
                    getCloudConnector().configFatal(message);
                    throw new IllegalStateException(message);
                }

                switch (systemClassFromId)
                {
                    case "N4":
                        validateStandardSystemInfo(systemId);
                        break;
                    case "GUID":
                        validateGuidSystemId(systemId);
                        break;
                    default:
                    {
                        // configuration is irreconcilable in any mode; can't be fixed with a system reboot
                        String message = String.format(
                              "Invalid systemClass specified in systemId: %s",
                              systemClassFromId
                        );
                        getCloudConnector().configFatal(message);
                        throw new IllegalStateException(message);
                    }
                }
            }

            getCloudConnector().configOk();

        }
        catch (Exception e)
        {
            log.log(Level.WARNING, String.format("Could not validate system id format: %s", getSystemId()), e);
            // The fatal paths also land here after throwing; configFail is then set in addition to
            // the configFatal already set.
            getCloudConnector().configFail(lex.getText("invalidSystemId"));
        }
    }

    /** Validates that the host id in the systemId matches the platform host id */
    private void validateStandardSystemInfo(String systemId)
    {
        // Assumes at least three colon-separated parts; a shorter N4 id throws
        // ArrayIndexOutOfBoundsException, which is caught as a validation failure.
        String hostIdFromSystemId = systemId.split(":")[HOSTID_INDEX];
        String hostIdFromPlatform = Sys.getHostId();
        // A host id mismatch means the station was moved to other hardware, so a new id and keys
        // are made unless a dev test component is present.
        if (!hostIdFromPlatform.equals(hostIdFromSystemId))
        {
            BSentienceDevTestComponent[] dtcs = (BSentienceDevTestComponent[]) getChildren(BSentienceDevTestComponent.class);
            if (dtcs != null && dtcs.length >= 1)
            {
                // Having this component under the SentienceConnector is only appropriate
                // in cases in which the installed OS/hostId does not align with that in the systemId
                log.finest("HostID mismatch between SystemID and platform; " +
                      "this is normal if you are using a DevTestComponent");
            }
            else
            {
                // reset the system ID and ownership code
                resetConnectorInfo();
            }
        }
    }

    /**
     * Accepts a GUID-based systemId; its format is not checked.
     */
    private static void validateGuidSystemId(String systemId)
    {
        log.info("GUID-based systemId validated");
    }

    /**
     * Checks that the certificate presented by the authentication server carries
     * the expected public key, when cloud certificate verification is enabled.
     */
    private void validateSentienceIdpCertificate() throws Exception
    {
        if (getCloudCertVerification())
        {
            // Without a message client, verification is switched off and the certificate is marked
            // valid, so this check does not block every connect.
            if (hasMessageClient())
            {
                boolean validCert = false;
                SocketFactory factory = SSLSocketFactory.getDefault();
                String uri = URL_BEGIN.matcher(getDeviceAuthenticationUrl()).replaceFirst("");
                // Opening a separate TLS socket to port 443 gets the certificate chain the server
                // presents, before any credentials are sent.
                try (SSLSocket socket = (SSLSocket) factory.createSocket(uri, PORT))
                {
                    Certificate[] certificates = socket.getSession().getPeerCertificates();
                    AgentInfo agent = getAgents().get("cloudConfig:CertObject");
                    if (agent == null)
                    {
                        log.severe("No agents found for cloudConfig:CertObject");
                        disconnect();
                        setCertIsValid(false);
                        throw new SSLPeerUnverifiedException(lex.get("certError"));
                    }

                    // the expected public key, base64-encoded
                    BComponent bComponent = agent.getInstance().asComponent();
                    BValue value = bComponent.invoke(bComponent.getAction("extractPublicKey"), null);
                    String publicKey = value.toString();
                    // The certificate passes if any certificate in the chain has a base64 DER
                    // public key equal to the one extracted by the cloudConfig:CertObject agent.
                    for (Certificate certificate : certificates)
                    {
                        if (Base64.getEncoder().encodeToString(certificate.getPublicKey().getEncoded())
                              .equals(publicKey))
                        {
                            validCert = true;
                            setCertIsValid(validCert);
                            break;
                        }
                    }
                }

                if (!validCert)
                {
                    disconnect();
                    setCertIsValid(false);
                    log.severe(lex.getText("certVerificationFailed"));
                    throw new SSLPeerUnverifiedException(lex.get("certError"));
                }
            }
            else
            {
                setCloudCertVerification(false);
                setCertIsValid(true);
                log.info("Cloud certificate validation is only needed when MessageClient is not null");
            }
        }
    }

    private static final Pattern JWT_PATTERN = Pattern.compile("([^.]+)\\.([^.]+)\\.([^.]+)");

    // maximum number of potential station name values appended with two digit sequence ID
    private static final int MAX_KEYCHECK_ITERS = 99;

    // length of the appended sequence ID
    private static final int ITERS_LEN = 2;

    // maximum length of station name used in system ID generation
    private static final int MAX_SAFE_NAME_LEN = 23;

    // index of the hostId from the provided system id
    private static final int HOSTID_INDEX = 2;

    /**
     * Checks to see if a key with keyName is already in the key store.
     *
     * @param keyName keystore key to check
     * @return true if keyName is in the key store or an exception is thrown
     */
    private static boolean isKey(String keyName)
    {
        try
        {
            return AccessController.doPrivileged(
                  (PrivilegedExceptionAction<Boolean>) () ->
                        CertManagerFactory.getInstance()
                              .getKeyStore().isKeyEntry(keyName));
        }
        catch (Exception exception)
        {
            if (log.isLoggable(Level.FINE))
            {
                log.log(Level.FINE, exception.getMessage());
            }
        }

        // A keystore error counts as "key exists", so a name that cannot be checked is never
        // chosen.
        return true;
    }

    // regular expression to use when stripping off http://, https://, or www
    public static final String REGEX = "^(http[s]?://www\\.|http[s]?://|www\\.)";
    private static final Pattern URL_BEGIN = Pattern.compile(REGEX);

    // port to send cloud cert validation test to
    public static final int PORT = 443;

    private String generateSystemType()
    {
        String defaultSystemType = "";

        BSentienceDevTestComponent[] dtc = (BSentienceDevTestComponent[]) getChildren(BSentienceDevTestComponent.class);

        if (dtc.length >= 1)
        {
            defaultSystemType = dtc[0].getDefaultSystemType();
        }

        // A systemType entry in the license feature overrides the default; the default is empty
        // unless a dev test component is present.
        return getLicenseFeature().get("systemType", defaultSystemType);
    }

    String getSafeStationName()
    {
        String stationName = Sys.isStation() ? Sys.getStation().getStationName() : "offline";
        // Underscores become hyphens, for example "My_Station" becomes "My-Station".
        String safename = stationName.replace('_', '-');

        int maxSafeNameLen = maxSafeNameLen();

        if (safename.length() <= maxSafeNameLen)
        {
            return safename;
        }

        // Keep appending a sequence number to the shortened name until a
        // name without an existing key is found, up to the 99th iteration
        String nameStart = safename.substring(0, maxSafeNameLen - ITERS_LEN);
        for (int iterCnt = 1; iterCnt <= MAX_KEYCHECK_ITERS; ++iterCnt)
        {
            String nameCandidate = nameStart + iterCnt;
            if (!isKey(nameCandidate))
            {
                return nameCandidate;
            }
        }

        // We've exhausted our options, unfortunately... continue with a
        // potentially unsafe station name
        log.severe(String.format(
              "Could not find safe station name for generating System ID for station %s",
              stationName
        ));
        // When all 99 names are taken, the name is cut to 23 characters even on a 17-character
        // host.
        return safename.substring(0, MAX_SAFE_NAME_LEN);
    }

    /**
     * Creates system ownership code to return to cloud service
     *
     * @param numBytes number of random bytes made into a hex string
     **/
    private static String makeSystemOwnershipCode(int numBytes)
    {
        // 24 random bytes become 48 lowercase hex characters, because each byte is written as two
        // digits with %02x.
        byte[] b = new byte[numBytes];
        sRand.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < numBytes; ++i)
        {
            sb.append(String.format("%02x", b[i]));
        }
        return sb.toString();
    }

    // Local keys take priority over the HSM so a system that already holds a software keypair
    // keeps its identity even after an HSM engine appears.
    private void initializeKeys() throws Exception
    {
        if (SecurityInitializer.getInstance().isFips())
        {
            log.severe("Cannot initialize keys: Honeywell Sentience Cloud " +
                  "Connector is incompatible with FIPS");
            getCloudConnector().configFatal(lex.getText("fatal.fipsMode"));
        }
        else
        {
            // First, check if keys have already been generated in the local keystore.
            // If so, use those
            if (areLocalKeysInitialized())
            {
                retrieveLocalKeys();
            }
            else
            {
                // Check for the presence of HSM keys
                HsmManager hsmManager = Nre.getHsmManager();
                // With an HSM engine and no local keys, only the public key is published;
                // myPrivateKey stays null and signing must go through signWithHsmKeys.
                if (hsmManager.hasHsmEngine())
                {
                    retrieveHsmKeys();
                }
                else
                {
                    retrieveLocalKeys();
                }
            }
        }
    }

    /**
     * Checks whether keys already exist in the local keystore under the
     * current system ID or key name (referring to a legacy format)
     *
     * @return true if keys exist, false if not
     */
    private boolean areLocalKeysInitialized()
    {
        try
        {
            log.config("Checking for existing locally initialized keys");
            return AccessController.doPrivileged(
                  (PrivilegedExceptionAction<Boolean>) () ->
                  {
                      String keyName = getKeyStoreKeyName();
                      IKeyStore keyStore = CertManagerFactory.getInstance().getKeyStore();
                      X509Certificate pubKeyCertByConnector =
                            keyStore.getCertificate(keyName);
                      ECPrivateKey prvKeyByConnector =
                            (ECPrivateKey) keyStore.getKey(keyName, "".toCharArray());

                      if (prvKeyByConnector != null && pubKeyCertByConnector != null
                            && pubKeyCertByConnector.getPublicKey() != null)
                      {
                          log.fine(() -> String.format(
                                "Public/private keys by connector: public: %s; private: %s",
                                safespy(pubKeyCertByConnector, "ok"),
                                safespy(prvKeyByConnector, "ok")));
                          return true;
                      }
                      else
                      {   // There are no keys by the connector name, check by the safe station name
                          // On a brand new unit, these keys won't exist either, so in the success case
                          // this checks a second time and returns false
                          keyName = getSafeStationNameFromSystemId();
                          if (keyName != null)
                          {
                              X509Certificate pubKeyCertByStation =
                                    keyStore.getCertificate(keyName);
                              Key prvKeyByStation = keyStore.getKey(keyName, "".toCharArray());
                              log.fine(() -> String.format(
                                    "Public/private keys by safeStationName: public: %s; private: %s",
                                    safespy(pubKeyCertByStation, "ok"),
                                    safespy(prvKeyByStation, "ok")));
                              return prvKeyByStation instanceof ECPrivateKey &&
                                    pubKeyCertByStation != null &&
                                    pubKeyCertByStation.getPublicKey() instanceof ECPublicKey;
                          }
                          else
                          {
                              return false;
                          }
                      }
                  }
            );
        }
        catch (Exception ignored)
        {
            return false;
        }
    }

    /**
     * Retrieves HSM keys and publishes the public key as the system public key
     */
    private void retrieveHsmKeys() throws Exception
    {
        log.config("Retrieving keys from HSM");
        AccessController.doPrivileged(
              (PrivilegedExceptionAction<Void>) () ->
              {
                  KeyStore keyStore = KeyStore.getInstance("NiagaraHsm");
                  keyStore.load(null, null);

                  // The HSM keystore is addressed by the fixed aliases "public_0" and "private_0";
                  // a missing entry gives a null key and a NullPointerException on getEncoded.
                  PublicKey publicKey = (PublicKey) keyStore.getKey("public_0", null);

                  // Publish public key in base64-encoded DER format so it can be sent via
                  // the connector property
                  setSystemPublicKey(Base64.getEncoder().encodeToString(publicKey.getEncoded()));
                  return null;
              }
        );
    }

    /**
     * Retrieves keys (generating them if necessary) from the local keystore
     */
    private void retrieveLocalKeys() throws Exception
    {
        log.config("Retrieving keys from local keystore");
        AccessController.doPrivileged(
              (PrivilegedExceptionAction<Void>) () ->
              {
                  // At first, we use the current system ID and key name to
                  // retrieve the keypair. If there is a legacy keypair that were generated
                  // with the old key_name format, this will not work, but the
                  // legacy keypair will be migrated to the new format in the
                  // following code block.
                  String keyName = getKeyStoreKeyName();
                  IKeyStore keyStore = CertManagerFactory.getInstance().getKeyStore();
                  X509Certificate myCert = keyStore.getCertificate(keyName);
                  if (myCert != null)
                  {
                      myPublicKey = (ECPublicKey) myCert.getPublicKey();
                  }
                  myPrivateKey = (ECPrivateKey) keyStore.getKey(keyName, "".toCharArray());

                  // Check and see if there's a cert/keypair under the old key name, but only
                  // if we didn't have a key under the newest keyname
                  if (myPublicKey == null || myPrivateKey == null)
                  {
                      String oldKeyName = getSafeStationNameFromSystemId();

                      if (oldKeyName != null)
                      {
                          X509Certificate oldCert = keyStore.getCertificate(oldKeyName);
                          if (oldCert != null)
                          {
                              PublicKey pubkey = oldCert.getPublicKey();
                              Key prvkey = keyStore.getKey(oldKeyName, "".toCharArray());

                              // Migration only happens when the old entry holds an EC keypair;
                              // other key types are ignored and a new keypair is generated below.
                              if (pubkey instanceof ECPublicKey && prvkey instanceof ECPrivateKey)
                              {
                                  final ECPublicKey oldPubKey = (ECPublicKey) pubkey;
                                  final ECPrivateKey oldPrvKey = (ECPrivateKey) prvkey;
                                  log.config("Found keys under deprecated key name; migrating to new key name");
                                  myPublicKey = oldPubKey;
                                  myPrivateKey = oldPrvKey;

                                  X509Certificate[] certChain = keyStore.getCertificateChain(oldKeyName);
                                  new KeyPair(myPublicKey, myPrivateKey);

                                  // save under new key/entry name
                                  keyStore.setKeyEntry(keyName, myPrivateKey, "".toCharArray(), certChain);

                                  // delete the old pub/priv keys if they're present
                                  keyStore.deleteEntry(oldKeyName);
                                  keyStore.deleteEntry(oldKeyName + "pub");
                                  keyStore.save();
                              }
                          }
                      }

                      // Reached when neither name gave a complete EC keypair, such as on a new
                      // unit; a new P-256 pair and a 20-year self-signed certificate are stored.
                      if (myPublicKey == null || myPrivateKey == null)
                      {
                          log.config(() -> "Keys could not be retrieved from keystore; regenerating keypair...");

                          KeyPair pair = generateLocalKeys();
                          myPrivateKey = (ECPrivateKey) pair.getPrivate();
                          myPublicKey = (ECPublicKey) pair.getPublic();

                          keyStore.setKeyEntry(keyName,
                                myPrivateKey,
                                "".toCharArray(),
                                generateLocalCertChain(pair, getSystemId())
                          );
                          keyStore.save();
                          if (log.isLoggable(Level.CONFIG))
                          {
                              log.config("Sentience Keys stored in keystore");
                          }
                      }
                  }

                  // Publish public key in base64-encoded DER format so it can be sent via
                  // the connector property
                  setSystemPublicKey(Base64.getEncoder().encodeToString(myPublicKey.getEncoded()));

                  return null;
              }
        );
    }

    /**
     * These methods generate the required private key and public keys
     * as well as a self-signed certificate chain.
     */
    private static KeyPair generateLocalKeys() throws Exception
    {
        // Uses the platform crypto provider with the strong SecureRandom chosen in the static
        // block; P-256 keys are what SHA256withECDSA signs with.
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("ECDSA", KEYGEN_PROVIDER);
        ECGenParameterSpec ecParameterSpec = new ECGenParameterSpec("P-256");
        keyGen.initialize(ecParameterSpec, sRand);
        return keyGen.generateKeyPair();
    }

    private static X509Certificate[] generateLocalCertChain(KeyPair keyPair, String systemId) throws Exception
    {
        Calendar cal = Calendar.getInstance();
        Date notBefore = cal.getTime();
        // Validity runs from now to the same calendar date 20 years later, for example 2024-03-01
        // to 2044-03-01.
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 20);
        Date notAfter = cal.getTime();

        // Subject and issuer are the same because the certificate is self-signed; it only exists
        // to hold the public key in the keystore entry.
        IX509CertificateEntry entry = X509CertificateFactory.getInstance().generateSelfSignedCert(
              keyPair,
              "sentienceConnector",
              String.format("CN=%s,O=Tridium,C=US", systemId),
              String.format("CN=%s,O=Tridium,C=US", systemId),
              notBefore,
              notAfter,
              IKeyPurpose.CLIENT_CERT,
              null,
              null
        );

        return entry.getCertificates();
    }

    private static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Creates an ECDSA signature from a private key
     *
     * @param saltedChallenge The 32 bytes of the {@code ChallengeString}
     *                        followed by the 8 client random bytes
     */
    private byte[] signChallengeResponse(byte[] saltedChallenge) throws Exception
    {
        byte[] signature = EMPTY_BYTES;

        // FIPS mode is checked again at signing time because the key setup path only raises
        // configFatal and does not stop the connect sequence.
        if (SecurityInitializer.getInstance().isFips())
        {
            log.severe("Cannot authenticate to Honeywell Sentience: " +
                  "Honeywell Sentience Cloud Connector is incompatible with FIPS");
            getCloudConnector().configFatal(lex.getText("fatal.fipsMode"));
        }
        else
        {
            // First, check if keys have already been generated in the local keystore.
            // If so, use those
            if (areLocalKeysInitialized())
            {
                signature = signWithLocalKeys(saltedChallenge);
            }
            else
            {
                // Check for the presence of HSM keys
                HsmManager hsmManager = Nre.getHsmManager();
                if (hsmManager.hasHsmEngine())
                {
                    signature = signWithHsmKeys(saltedChallenge);
                }
                else
                {
                    signature = signWithLocalKeys(saltedChallenge);
                }
            }
        }

        // An empty signature only happens on the FIPS path, where configFatal has already been
        // raised; the empty array is still returned and sent.
        if (signature.length == 0)
        {
            log.warning("RPK Signature generation failed: signature is empty!");
        }

        return signature;
    }

    /**
     * Signs the challenge using the HSM keys
     */
    private static byte[] signWithHsmKeys(byte[] saltedChallenge) throws Exception
    {
        log.config("Authenticating using HSM keys");
        try
        {
            return AccessController.doPrivileged(
                  (PrivilegedExceptionAction<byte[]>) () ->
                  {
                      KeyStore keyStore = KeyStore.getInstance("NiagaraHsm");
                      keyStore.load(null, null);

                      PrivateKey privateKey = (PrivateKey) keyStore.getKey("private_0", null);

                      // The algorithm name carries the NiagaraHsm suffix so the signature is
                      // computed by the HSM provider rather than a software provider.
                      Signature signer = Signature.getInstance("SHA256WITHECDSA.NiagaraHsm");
                      signer.initSign(privateKey);
                      signer.update(saltedChallenge);
                      return signer.sign();
                  }
            );
        }
        catch (PrivilegedActionException e)
        {
            // The wrapped checked exception is unwrapped so callers see the real cause, such as a
            // KeyStoreException, instead of PrivilegedActionException.
            throw e.getException();
        }
    }

    /**
     * Signs the challenge using the local keys
     */
    private byte[] signWithLocalKeys(byte[] saltedChallenge) throws Exception
    {
        log.config("Authenticating using software keys");
        // Relies on myPrivateKey having been loaded by retrieveLocalKeys; if it is null, initSign
        // throws an InvalidKeyException.
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(myPrivateKey);
        signer.update(saltedChallenge);

        return signer.sign();
    }

    /** Generate the RPK parameters Json body for the challenge */
    private static String getChallengeParameterString(RpkChallengeParameters challengeParameters)
    {
        StringWriter sw = new StringWriter();
        JSONWriter jw = new JSONWriter(sw);
        jw.object()
              .key("SystemId")
              .value(challengeParameters.getSystemId())
              .key("SystemType")
              .value(challengeParameters.getSystemType())
              .endObject();
        return sw.toString();
    }

    /** Generate the RPK Json body for the challenge response */
    private static String getRpkChallengeResponseParameterString(
          RpkChallengeResponseParameters responseParameters)
    {
        StringWriter sw = new StringWriter();
        JSONWriter jw = new JSONWriter(sw);
        jw.object()
              .key("SystemId")
              .value(responseParameters.getSystemId())
              .key("SystemType")
              .value(responseParameters.getSystemType())
              .key("ClientRandom")
              .value(Base64.getEncoder().encodeToString(responseParameters.getClientRandom()))
              .key("ClientRandomSignature")
              .value(Base64.getEncoder().encodeToString(responseParameters.getClientRandomSignature()))
              .endObject();
        return sw.toString();
    }

    // Generate the RPK Challenge response: the server challenge followed by
    // client random bytes, signed with the system's private key
    private RpkChallengeResponseParameters generateRpkChallengeResponse(
          String challengeString, String systemId, String systemType) throws Exception
    {
        // Any challenge that does not decode to exactly LENGTH_CHALLENGE bytes is rejected before
        // signing, so the arraycopy calls below never read past the array.
        byte[] challenge = Base64.getDecoder().decode(challengeString);
        if ((challenge == null) || (challenge.length != LENGTH_CHALLENGE))
        {
            throw new SystemAuthenticationException("Server challenge is null or incorrect length");
        }

        byte[] clientRnd = new byte[LENGTH_CLIENT_RANDOM];
        sRand.nextBytes(clientRnd);

        // Buffer layout is challenge bytes at 0..31 and client random at 32..39;
        // signChallengeResponse and the server both rely on this order.
        byte[] buffer = new byte[LENGTH_CHALLENGE_RESPONSE];
        System.arraycopy(challenge, 0, buffer, 0, LENGTH_CHALLENGE);
        System.arraycopy(clientRnd, 0, buffer, LENGTH_CHALLENGE, LENGTH_CLIENT_RANDOM);

        byte[] signature = signChallengeResponse(buffer);

        return new RpkChallengeResponseParameters(systemId, systemType, clientRnd, signature);
    }

    private static final int LENGTH_CLIENT_RANDOM = 8;
    private static final int LENGTH_CHALLENGE = 32;
    private static final int LENGTH_CHALLENGE_RESPONSE = LENGTH_CHALLENGE +
          LENGTH_CLIENT_RANDOM;

    private static final String SAS_KEY_SE = "se";
    private static final DateTimeFormatter SAS_DATE_FORMATTER =
          DateTimeFormatter.ofPattern("dd-MMM-yy h:mm a z");

    /**
     * This is a method that generates the authentication bearer token
     * through an RPK challenge exchange.
     *
     * @return A bearer token string, intended for use in passing into the
     * systemConnections method call to get the connection info for Azure IoT Hub.
     */
    private String rpkChallenge(String systemId, String systemType, String authenticationUrl) throws Exception
    {
        if (log.isLoggable(Level.CONFIG))
        {
            log.config("Starting RPK Challenge");
        }

        final RpkChallengeParameters challengeRequestParams =
              new RpkChallengeParameters(systemId, systemType);

        if (log.isLoggable(Level.FINEST))
        {
            log.finest(String.format("Completed RpkChallengeParameters('%s', '%s')",
                  systemId, systemType));
        }

        final String challParamStr = getChallengeParameterString(challengeRequestParams);

        if (log.isLoggable(Level.FINEST))
        {
            log.finest(String.format("Completed getChallengeParameterString(%s) with result %s",
                  challengeRequestParams, challParamStr));
        }

        long t0 = Clock.ticks();

        if (log.isLoggable(Level.FINEST))
        {
            log.finest(String.format("Completed Clock.ticks() with result %d", t0));
        }

        String activityId = UUID.randomUUID().toString();

        if (log.isLoggable(Level.CONFIG))
        {
            log.config(String.format(
                  "Sending RPK Challenge request to URI %s: %s, with activity id %s",
                  authenticationUrl + "/api/authentication/rpkchallenge", challParamStr, activityId));
        }

        // Step one of the RPK exchange: POST the system id and type; the JSON reply must carry a
        // base64 "ChallengeString" that decodes to exactly 32 bytes.
        JSONObject rpkChallenge = (JSONObject) httpUtils.post(authenticationUrl + "/api/authentication/rpkchallenge",
              "application/json; charset=utf-8",
              Collections.singletonMap("x-activity-id", activityId),
              -1,
              Optional.of(HttpUtils.fromStringToOutputStreamFunc(challParamStr)),
              Optional.of((Function<InputStream, JSONObject>) HttpUtils::fromInputStreamToJsonObject),
              Optional.empty()
        );

        String challengeString = rpkChallenge.getString("ChallengeString");

        // Step two signs the 32-byte challenge followed by 8 fresh random bytes, so the signed
        // buffer is 40 bytes; the random part is sent back so the server can rebuild the same
        // buffer.
        final RpkChallengeResponseParameters responseParams =
              generateRpkChallengeResponse(challengeString, systemId, systemType);

        final String rpkChallRespStr = getRpkChallengeResponseParameterString(responseParams);

        activityId = UUID.randomUUID().toString();

        if (log.isLoggable(Level.CONFIG))
        {
            log.config(String.format("Sending RPK Challenge Response to URI %s: %s, with activity id %s",
                  authenticationUrl + "/api/authentication/rpkchallengeresponse", rpkChallRespStr,
                  activityId));
        }

        // The response to the signed challenge must contain "IdentityJwt", which becomes the
        // bearer token for the system connections call; a missing key throws from getString.
        JSONObject jwtObject = (JSONObject) httpUtils.post(
              authenticationUrl + "/api/authentication/rpkchallengeresponse",
              "application/json; charset=utf-8",
              Collections.singletonMap("x-activity-id", activityId),
              -1,
              Optional.of(HttpUtils.fromStringToOutputStreamFunc(rpkChallRespStr)),
              Optional.of((Function<InputStream, JSONObject>) HttpUtils::fromInputStreamToJsonObject),
              Optional.empty()
        );

        if (log.isLoggable(Level.CONFIG))
        {
            log.config(String.format("Completed RPK Challenge - %s ms", Clock.ticks() - t0));
        }

        return jwtObject.getString("IdentityJwt");
    }

    private Map<String, ConnectionInfo> systemConnections(String bearerToken, String registrationUrl)
          throws IOException, HttpStatusException
    {
        final String activityId = UUID.randomUUID().toString();
        if (log.isLoggable(Level.CONFIG))
        {
            log.config("Starting System Connections with activity id " + activityId);
        }

        final Map<String, Object> headers = HttpUtils.makeAuthHeaderMap(bearerToken);
        headers.put("x-activity-id", activityId);

        long t0 = Clock.ticks();
        JSONArray connections = (JSONArray) httpUtils.post(
              registrationUrl + "/api/system/connections",
              "application/json; charset=utf-8",
              headers,
              -1,
              Optional.empty(),
              Optional.of((Function<InputStream, JSONArray>) HttpUtils::fromInputStreamToJsonArray),
              Optional.empty()
        );

        // Entries missing any of the four fields are skipped; a duplicate ServerType keeps the
        // last one.
        Map<String, ConnectionInfo> map = new HashMap<>(connections.length());
        for (int i = 0; i < connections.length(); ++i)
        {
            JSONObject info = connections.getJSONObject(i);
            if (info.has("ServerType") &&
                  info.has("UserName") &&
                  info.has("Password") &&
                  info.has("Path"))
            {
                map.put(info.getString("ServerType"),
                      new ConnectionInfo(info.getString("UserName"),
                            info.getString("Password"),
                            info.getString("Path")
                      )
                );
            }
        }

        if (log.isLoggable(Level.CONFIG))
        {
            log.config(String.format("Completed System Connections: %s ms", Clock.ticks() - t0));
        }

        return map;
    }

    // Each connection returned by an A&A exhchange service has a
    // userName and password - this class is used to encapuslate this info
    public static final class ConnectionInfo
    {
        private final String userName;
        private final String password;
        private final String path;

        public ConnectionInfo(String userName, String password, String path)
        {
            this.userName = userName;
            this.password = password;
            this.path = path;
        }

        public String getUserName()
        {
            return userName;
        }

        public String getPassword()
        {
            return password;
        }

        public String getPath()
        {
            return path;
        }
    }

    @Override
    public void spy(SpyWriter out) throws Exception
    {
        out.startProps("Sentience Connector");
        out.prop("jwtExpirationClockSkew", jwtExpirationClockSkew);
        out.prop("reconnectFuture", reconnectFuture);
        final Map<String, ConnectionInfo> connectionInfo = cachedConnectionInfoMap;
        out.prop("Connection Information Size", connectionInfo.size());
        out.endProps();

        for (Map.Entry<String, ConnectionInfo> entry : connectionInfo.entrySet())
        {
            out.startProps("Connection Information: " + entry.getKey());

            String password = entry.getValue().getPassword();
            // SAS tokens are shown field by field, with "se" formatted as a local date; anything
            // else is parsed as a JWT.
            if (isSasToken(password))
            {
                Map<String, String> sasParams = parseSasToken(password);
                for (Map.Entry<String, String> stringStringEntry : sasParams.entrySet())
                {
                    String sasKey = stringStringEntry.getKey();
                    StringBuilder sasValue = new StringBuilder(stringStringEntry.getValue());
                    // format the expiration date for readability
                    if (SAS_KEY_SE.equals(sasKey))
                    {
                        try
                        {
                            long epochSec = Long.parseLong(sasValue.toString());
                            ZonedDateTime expDateTime = ZonedDateTime.ofInstant(
                                  Instant.ofEpochSecond(epochSec),
                                  ZoneId.systemDefault()
                            );
                            sasValue = new StringBuilder(expDateTime.format(SAS_DATE_FORMATTER))
                                  .append("  (").append(sasValue).append(')');
                        }
                        catch (Exception e)
                        {
                            log.log(Level.CONFIG, "An error occurred while formatting the SAS token " +
                                  "expiration date: ", e);
                        }
                    }
                    out.prop(sasKey, sasValue.toString());
                }
            }
            else
            {
                BearerTokenInfo tokenInfo = new BearerTokenInfo(password);
                out.prop("algorithm", tokenInfo.getAlgorithm());
                out.prop("systemId", tokenInfo.getSystemId());
                out.prop("systemType", tokenInfo.getSystemType());
                out.prop("issuer", tokenInfo.getIssuer());
                out.prop("audience", tokenInfo.getAudience());
                out.prop("notBefore", tokenInfo.getNotBefore());
                out.prop("expirationTime", tokenInfo.getExpirationTime());
            }

            out.endProps();
        }

        out.startProps("Encryption Information");
        SecureRandom sr = sRand;
        out.prop("SecureRandom", safespy(sr, "SecureRandom"));
        if (sr != null)
        {
            out.prop("SR algorithm", sr.getAlgorithm());
        }

        ECPublicKey publicKey = myPublicKey;
        if (publicKey != null)
        {
            spy(publicKey, out);
        }

        // Only whether the private key exists is shown, never its value.
        out.prop("Private Key", safespy(myPrivateKey, "Generated"));

        out.endProps();
        super.spy(out);
    }

    private static String safespy(Object o, String message)
    {
        // Returns "null" for a null object, otherwise the given message, and the class name only
        // when the message is null.
        return o == null ? "null" : (message != null) ? message : o.getClass().toString();
    }

    private static void spy(PublicKey pubk, SpyWriter out)
    {
        out.prop("Public Key", Base64.getEncoder().encodeToString(pubk.getEncoded()));
        out.prop("Key algorithm", pubk.getAlgorithm());
        out.prop("Key format", pubk.getFormat());
    }

    /*
    //////////////////////////////////////////////////////////////////////////
    // Actions
    //////////////////////////////////////////////////////////////////////////
    */

    @NiagaraRpc(permissions = "W", transports = @Transport(type = TransportType.box))
    public String getBajaVersion(Context cx)
    {
        return Sys.getBajaVersion().toString();
    }

    //////////////////////////////////////////////////////////////////////////
    // Property: systemId
    // A system id contains three parts separated by colons.
    // First: the system class, "N4" in standard circumstances.
    // Second: the safe station name ("offline" when not running in a station).
    // Third: the host id
    // This information looks something like this example:
    // N4:Driver-Test:EXAMPLEHOSTID0000
    //////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code systemId} property.
     *
     * @see #getSystemId
     * @see #setSystemId
     */
    public static final Property systemId = newProperty(Flags.READONLY,
          BString.DEFAULT, null);

    /**
     * Get the {@code systemId} property.
     *
     * @see #systemId
     */
    public String getSystemId()
    {
        return getString(systemId);
    }

    /**
     * Set the {@code systemId} property.
     *
     * @see #systemId
     */
    public void setSystemId(String v)
    {
        setString(systemId, v, null);
    }

    public static final Property gatewayId = newProperty(Flags.READONLY,
            BString.DEFAULT, null);

    /**
     * Get the {@code gatewayId} property.
     */
    public String getGatewayId()
    {
        return getString(gatewayId); }

    /**
     * Set the {@code gatewayId} property.
     *
     * @see #gatewayId
     */
    public void setGatewayId(String v)
    {
        setString(gatewayId, v, null);
    }

    //////////////////////////////////////////////////////////////////////////
    // Property: systemType
    //////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code systemType} property.
     *
     * @see #getSystemType
     * @see #setSystemType
     */
    public static final Property systemType = newProperty(0,
          "", null);

    /**
     * Get the {@code systemType} property.
     *
     * @see #systemType
     */
    public String getSystemType()
    {
        return getString(systemType);
    }

    /**
     * Set the {@code systemType} property.
     *
     * @see #systemType
     */
    public void setSystemType(String v)
    {
        setString(systemType, v, null);
    }

    //////////////////////////////////////////////////////////////////////////
    // Property: systemOwnershipCode
    //////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code systemOwnershipCode} property.
     *
     * @see #getSystemOwnershipCode
     * @see #setSystemOwnershipCode
     */
    public static final Property systemOwnershipCode = newProperty(Flags.READONLY, "", null);

    /**
     * Get the {@code systemOwnershipCode} property.
     *
     * @see #systemOwnershipCode
     */
    public String getSystemOwnershipCode()
    {
        return getString(systemOwnershipCode);
    }

    /**
     * Set the {@code systemOwnershipCode} property.
     *
     * @see #systemOwnershipCode
     */
    public void setSystemOwnershipCode(String v)
    {
        setString(systemOwnershipCode, v, null);
    }

    //////////////////////////////////////////////////////////////////////////
    // Property: systemPublicKey
    //////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code systemPublicKey} property.
     *
     * @see #getSystemPublicKey
     * @see #setSystemPublicKey
     */
    public static final Property systemPublicKey = newProperty(
          Flags.READONLY | Flags.TRANSIENT | Flags.HIDDEN,
          "",
          null
    );

    /**
     * Get the {@code systemPublicKey} property.
     *
     * @see #systemPublicKey
     */
    public String getSystemPublicKey()
    {
        return getString(systemPublicKey);
    }

    /**
     * Set the {@code systemPublicKey} property.
     *
     * @see #systemPublicKey
     */
    public void setSystemPublicKey(String v)
    {
        setString(systemPublicKey, v, null);
    }

    //////////////////////////////////////////////////////////////////////////
    // Property: deviceRegistrationUrl
    //////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code deviceRegistrationUrl} property.
     *
     * @see #getDeviceRegistrationUrl
     * @see #setDeviceRegistrationUrl
     */
    public static final Property deviceRegistrationUrl = newProperty(Flags.READONLY,
          BString.DEFAULT, null);

    /**
     * Get the {@code deviceRegistrationUrl} property.
     *
     * @see #deviceRegistrationUrl
     */
    public String getDeviceRegistrationUrl()
    {
        return getString(deviceRegistrationUrl);
    }

    /**
     * Set the {@code deviceRegistrationUrl} property.
     *
     * @see #deviceRegistrationUrl
     */
    public void setDeviceRegistrationUrl(String v)
    {
        setString(deviceRegistrationUrl, v, null);
    }

    //////////////////////////////////////////////////////////////////////////
    // Property: deviceAuthenticationUrl
    //////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code deviceAuthenticationUrl} property.
     *
     * @see #getDeviceAuthenticationUrl
     * @see #setDeviceAuthenticationUrl
     */
    public static final Property deviceAuthenticationUrl = newProperty(Flags.READONLY,
          BString.DEFAULT, null);

    /**
     * Get the {@code deviceAuthenticationUrl} property.
     *
     * @see #deviceAuthenticationUrl
     */
    public String getDeviceAuthenticationUrl()
    {
        return getString(deviceAuthenticationUrl);
    }

    /**
     * Set the {@code deviceAuthenticationUrl} property.
     *
     * @see #deviceAuthenticationUrl
     */
    public void setDeviceAuthenticationUrl(String v)
    {
        setString(deviceAuthenticationUrl, v, null);
    }

    //////////////////////////////////////////////////////////////////////////
    // Property: registrationUrl
    //////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code registrationUrl} property.
     *
     * @see #getRegistrationUrl
     * @see #setRegistrationUrl
     */
    public static final Property registrationUrl = newProperty(Flags.READONLY,
          BString.DEFAULT, null);

    /**
     * Get the {@code registrationUrl} property.
     *
     * @see #registrationUrl
     */
    public String getRegistrationUrl()
    {
        return getString(registrationUrl);
    }

    /**
     * Set the {@code registrationUrl} property.
     *
     * @see #registrationUrl
     */
    public void setRegistrationUrl(String v)
    {
        setString(registrationUrl, v, null);
    }

    //////////////////////////////////////////////////////////////////////////
    // Property: migrationUrl
    //////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code migrationUrl} property.
     *
     * @see #getMigrationUrl
     * @see #setMigrationUrl
     */
    public static final Property migrationUrl = newProperty(
          Flags.READONLY | Flags.HIDDEN,
          BString.DEFAULT,
          null
    );

    /**
     * Get the {@code migrationUrl} property.
     *
     * @see #migrationUrl
     */
    public String getMigrationUrl()
    {
        return getString(migrationUrl);
    }

    /**
     * Set the {@code migrationUrl} property.
     *
     * @see #migrationUrl
     */
    public void setMigrationUrl(String v)
    {
        setString(migrationUrl, v, null);
    }

    /**
     * Slot for the {@code cloudCertVerification} property, used to determine
     * whether or not the public certificate presented by the server is checked
     * against that which we are expecting.
     *
     * @see #getCloudCertVerification
     * @see #setCloudCertVerification
     */
    public static final Property cloudCertVerification = newProperty(
          133, BBoolean.FALSE.getBoolean(), null
    );

    /**
     * Get the {@code cloudCertVerification} property.
     *
     * @see #cloudCertVerification
     */
    public boolean getCloudCertVerification()
    {
        return getBoolean(cloudCertVerification);
    }

    /**
     * Set the {@code cloudCertVerification} property.
     *
     * @see #cloudCertVerification
     */
    public void setCloudCertVerification(boolean v)
    {
        setBoolean(cloudCertVerification, v, null);
    }

    /**
     * Slot for the {@code certIsValid} property, recording
     * whether or not the public certificate presented by the server is the same
     * as that which we are expecting.
     *
     * @see #getCertIsValid
     * @see #setCertIsValid
     */
    public static final Property certIsValid = newProperty(
          Flags.READONLY | Flags.HIDDEN, false, null
    );

    /**
     * Get the {@code certIsValid} property.
     *
     * @see #certIsValid
     */
    public boolean getCertIsValid()
    {
        return getBoolean(certIsValid);
    }

    /**
     * Set the {@code certIsValid} property.
     *
     * @see #certIsValid
     */
    public void setCertIsValid(boolean v)
    {
        setBoolean(certIsValid, v, null);
    }

    //////////////////////////////////////////////////////////////////////////
    // Property: registrationState
    //////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code registrationState} property.
     *
     * @see #getRegistrationState
     * @see #setRegistrationState
     */
    public static final Property registrationState = newProperty(Flags.READONLY,
          BSystemRegistrationState.DEFAULT, null);

    /**
     * Get the {@code registrationState} property.
     *
     * @see #registrationState
     */
    public BSystemRegistrationState getRegistrationState()
    {
        return (BSystemRegistrationState) get(registrationState);
    }

    /**
     * Set the {@code registrationState} property.
     *
     * @see #registrationState
     */
    public void setRegistrationState(BSystemRegistrationState v)
    {
        set(registrationState, v, null);
    }

    /** Slot for the {@code httpConnectTimeout} property. */
    public static final Property httpConnectTimeout = newProperty(0, BRelTime.makeMinutes(2), null);

    public BRelTime getHttpConnectTimeout()
    {
        return (BRelTime) get(httpConnectTimeout);
    }

    public void setHttpConnectTimeout(BRelTime v)
    {
        set(httpConnectTimeout, v, null);
    }

    /** Slot for the {@code httpReadTimeout} property. */
    public static final Property httpReadTimeout = newProperty(0, BRelTime.makeMinutes(10), null);

    public BRelTime getHttpReadTimeout()
    {
        return (BRelTime) get(httpReadTimeout);
    }

    public void setHttpReadTimeout(BRelTime v)
    {
        set(httpReadTimeout, v, null);
    }

    //end properties

    //////////////////////////////////////////////////////////////////////////
    // Topics
    //////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code registrationFailed} topic.
     *
     * @see #fireRegistrationFailed
     */
    public static final Topic registrationFailed = newTopic(Flags.HIDDEN, null);

    /**
     * Fire an event for the {@code registrationFailed} topic.
     * The event's message can provide more information.
     *
     * @param event the event message
     */
    public void fireRegistrationFailed(BString event)
    {
        fire(registrationFailed, event, null);
    }

    //end topics

    @Override
    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BSentienceConnectorImpl.class);

}
