package com.tridium.mqttClientDriver.clients.aws;

import com.amazonaws.services.iot.client.AWSIotConnectionStatus;
import com.amazonaws.services.iot.client.AWSIotMessage;
import com.amazonaws.services.iot.client.AWSIotMqttClient;
import com.amazonaws.services.iot.client.AWSIotQos;
import com.tridium.mqttClientDriver.BAbstractMqttDevice;
import com.tridium.mqttClientDriver.authenticator.IBasicMqttOptions;
import com.tridium.mqttClientDriver.clients.INiagaraMqttClient;
import com.tridium.mqttClientDriver.util.MqttActions;
import com.tridium.nre.security.SecretChars;
import com.tridium.nre.util.NamedThreadFactory;
import com.tridium.platcrypto.core.BCertManagerService;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.nre.security.ClientTlsParameters;
import javax.baja.security.BCertificateAliasAndPassword;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.jetty.util.StringUtil;

/**
 * MqttClientAwsIoT is a class that implements the INiagaraMqttClient interface
 * for AWS IoT (amazonaws.com) specific operations.
 * This class provides methods to connect, disconnect, publish, subscribe,
 * unsubscribe, and check the connection status of an MQTT client.
 * AWS device certificates can be provided to establish a secure connection.
 */
public class MqttClientAwsIoT implements INiagaraMqttClient
{
    private ThreadPoolExecutor executorService;

    protected static final Logger logger = Logger.getLogger("abstractMqttDriver.mqttClient");
    private final IBasicMqttOptions connectOptions;
    private AWSIotMqttClient awsIotMqttClient;

    private static final int corePoolSize = 1;
    private static final int maximumPoolSize = 5;
    private static final int poolKeepAlive = 500;

    /**
     * Constructs a new MqttClientAwsIoT instance with the given connection options.
     *
     * @param connectOptions The options for connecting to the MQTT server.
     */
    public MqttClientAwsIoT(IBasicMqttOptions connectOptions)
    {
        this.connectOptions = connectOptions;
    }

    /**
     * Connects to the AWS IoT MQTT server.
     *
     * @throws Exception if an error occurs during connection.
     */
    @Override
    public void connect() throws Exception
    {
        BCertificateAliasAndPassword aliasAndPassword;
        String awsIoTMqttClientThreadNamePrefix = "MQTTThreadPool-";
        String clientEndpoint = connectOptions.getBrokerEndpoint();
        String clientId = connectOptions.getClientID();
        aliasAndPassword = connectOptions.getCertificateAliasAndPassword();
        awsIotMqttClient = new AWSIotMqttClient(clientEndpoint, clientId, getSocketFactory(aliasAndPassword));
        setupClientWithOptions();
        // Options must be applied before connecting; clean session, timeouts and the will message
        // are sent as part of the connect handshake and changes made afterwards do not take effect
        // for this session.
        awsIotMqttClient.connect();
        String threadName = awsIoTMqttClientThreadNamePrefix + clientId;
        // The executor is built only after a successful broker connect, so if connect throws,
        // executorService stays unset and disconnect would fail on it. Publish and subscribe rely
        // on isConnected, which is false in that case, so they never reach the missing executor.
        executorService = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, poolKeepAlive, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(),
                new NamedThreadFactory(threadName));
    }

    /**
     * Retrieves the SSL socket factory for secure connections.
     *
     * @param aliasAndPassword Certificate alias and password.
     * @return The SSLSocketFactory instance.
     * @throws IOException if an error occurs while creating the socket factory.
     */
    private static SSLSocketFactory getSocketFactory(BCertificateAliasAndPassword aliasAndPassword)
            throws IOException
    {
        try
        {
            BCertManagerService certService = (BCertManagerService) Sys.getService(BCertManagerService.TYPE);
            ClientTlsParameters clientTlsParameters;

            if (aliasAndPassword != null)
            {
                clientTlsParameters = new ClientTlsParameters("tlsv1.2", aliasAndPassword.getAlias());
                // A default (unset) password means the key is used without a passphrase; only a
                // non-default password is read and applied.
                if (!aliasAndPassword.getPassword().isDefault())
                {
                    // The secret characters are read in a privileged block and closed by
                    // try-with-resources as soon as the passphrase is set, so they are not held
                    // beyond this call.
                    try (SecretChars passwordChars = AccessController.doPrivileged((PrivilegedAction<SecretChars>) aliasAndPassword.getPassword()::getSecretChars)) {
                        clientTlsParameters.setKeyPassphrase(passwordChars.get());
                    }
                }
            } else {
                // With no alias, the TLS parameters carry no client certificate.
                clientTlsParameters = new ClientTlsParameters("tlsv1.2", null);
            }

            // The socket factory is created in a privileged block; any failure here or above is
            // rethrown as an IOException that keeps the original cause.
            return (SSLSocketFactory) AccessController.doPrivileged((PrivilegedExceptionAction<SocketFactory>) () ->
                    certService.getClientSocketFactory(clientTlsParameters));
        }
        catch (Exception e)
        {
            throw new IOException("Unable to get client socket factory: " + e.getMessage(), e);
        }
    }

    /**
     * Disconnects the AWS IoT MQTT client from the server.
     *
     * @throws Exception if an error occurs during disconnection.
     */
    @Override
    public void disconnect() throws Exception
    {
        awsIotMqttClient.disconnect();
        logger.fine("Client:" + connectOptions.getClientID() + " disconnected.");
        // The broker client is disconnected first; the pool is then shut down, which lets already
        // queued publish and message tasks finish but accepts no new ones.
        executorService.shutdown();
    }

    /**
     * Publishes a message to a specified topic on the AWS IoT MQTT server.
     *
     * @param topic    The topic to publish the message to.
     * @param qos      The quality of service level.
     * @param msg      The message to publish.
     * @param retained Flag indicating if the message should be retained.
     * @return A Future object representing the result of the publish operation.
     * @throws Exception if an error occurs during publishing.
     */
    @Override
    public Future<String> publish(String topic, int qos, String msg, boolean retained) throws Exception
    {
        if (isConnected())
        {
            connectOptions.setCurrentMqttAction(MqttActions.PUBLISH);
            // The publish runs on the pool, so the returned future completes later; the action is
            // reset to NONE as soon as the task is queued, not when the message is actually sent.
            Future<String> future = executorService.submit(new MqttAwsPubCallable(topic, awsIotMqttClient, qos, msg));
            connectOptions.setCurrentMqttAction(MqttActions.NONE);
            return future;
        }
        // Callers get null rather than an exception when the client is not connected, so a
        // returned future must be null-checked.
        return null;
    }

    /**
     * Subscribes to a specified topic on the AWS IoT MQTT server.
     *
     * @param topic Topic to subscribe to.
     * @param qos   The quality of service level.
     * @throws Exception if an error occurs during subscription.
     */
    @Override
    public void subscribe(String topic, int qos) throws Exception
    {
        if (isConnected())
        {
            connectOptions.setCurrentMqttAction(MqttActions.SUBSCRIBE);
            // The integer QoS is mapped to the library enum here; a value the enum does not accept
            // fails before any subscription is made.
            AWSIotQos awsIotQos = AWSIotQos.valueOf(qos);
            // Incoming messages for this topic are handed to the shared executor, so they are
            // processed off the client's network thread.
            MqttAwsTopic awsTopic = new MqttAwsTopic(topic, awsIotQos, executorService, connectOptions);
            awsIotMqttClient.subscribe(awsTopic);
            connectOptions.setCurrentMqttAction(MqttActions.NONE);
        }
    }

    /**
     * Unsubscribes from a specified topic on the AWS IoT MQTT server.
     *
     * @param topic topic to unsubscribe from.
     * @throws Exception if an error occurs during unsubscription.
     */
    @Override
    public void unsubscribe(String topic) throws Exception
    {
        // Like publish and subscribe, this is a silent no-op when not connected.
        if(isConnected())
        {
            connectOptions.setCurrentMqttAction(MqttActions.UNSUBSCRIBE);
            awsIotMqttClient.unsubscribe(topic);
            connectOptions.setCurrentMqttAction(MqttActions.NONE);
        }
    }

    /**
     * Checks if the AWS IoT MQTT client is connected to the server.
     *
     * @return true if connected, false otherwise.
     */
    @Override
    public boolean isConnected()
    {
        // False before the first connect as well as after a drop, since the client is only created
        // in connect.
        return awsIotMqttClient != null && awsIotMqttClient.getConnectionStatus() == AWSIotConnectionStatus.CONNECTED;
    }

    /**
     * Subscribes to multiple topics on the AWS IoT MQTT server.
     * This operation is not supported for AWS IoT.
     *
     * @param topics Array of topics to subscribe to.
     * @param qos    Array of QoS values for each topic.
     * @throws Exception if an error occurs.
     */
    @Override
    public void subscribe(String[] topics, int[] qos) throws Exception
    {
        // Always throws; callers must subscribe to topics one at a time.
        throw new LocalizableRuntimeException("Subscribing to multiple topics is not supported for AWS IoT.", null);
    }

    /**
     * Unsubscribes from multiple topics on the AWS IoT. This operation is not supported for AWS IoT.
     *
     * @param topicsArray Array of topics to unsubscribe from.
     * @throws Exception if an error occurs.
     */
    @Override
    public void unsubscribe(String[] topicsArray) throws Exception
    {
        // Always throws; callers must unsubscribe from topics one at a time.
        throw new LocalizableRuntimeException("Unsubscribing from multiple topics is not supported for AWS IoT.", null);
    }

    /**
     * Configures the AWS client with connection options.
     * It sets various client settings like clean session, connection timeout,
     * keep-alive interval, and last will and testament (LWT) details.
     */
    private void setupClientWithOptions()
    {

        // 1) Clean Session
        awsIotMqttClient.setCleanSession(((BAbstractMqttDevice) connectOptions
                .getDevice()).getCleanSession());

        // 2) Connection Timeout
        awsIotMqttClient.setConnectionTimeout(((BAbstractMqttDevice) connectOptions
                .getDevice()).getConnectionTimeout());

        // 3) KeepAlive Interval
        awsIotMqttClient.setKeepAliveInterval(((BAbstractMqttDevice) connectOptions
                .getDevice()).getKeepAlive());

        // 4) Last Will and Testament
        if(!StringUtil.isEmpty(((BAbstractMqttDevice) connectOptions
                .getDevice()).getTopicForLWT())){

            // The LWT QoS comes from the enum ordinal, so the enum order must match the numeric
            // QoS levels 0, 1, 2.
            int qos = ( (BAbstractMqttDevice) connectOptions
                    .getDevice()).getQosForLWT().getOrdinal();
            AWSIotQos awsQos = AWSIotQos.valueOf(qos);
            AWSIotMessage lwtMsg = new AWSIotMessage(((BAbstractMqttDevice) connectOptions
                    .getDevice()).getTopicForLWT(),
                    awsQos,((BAbstractMqttDevice) connectOptions
                    .getDevice()).getMessageForLWT());
            awsIotMqttClient.setWillMessage(lwtMsg);
        } else {
            // An empty LWT topic only logs a warning; the connection proceeds without a will
            // message.
            logger.log(Level.WARNING, "\"Topic For LWT\" is missing which is a " +
                    "mandatory field to construct the \"will message\" for AWS mqtt client.");
        }

    }
}
