package com.tridium.httpClient.comm.client;

import com.tridium.httpClient.comm.transport.BAbstractHttpTransport;
import com.tridium.httpClient.comm.transport.BHttpTransport;
import com.tridium.httpClient.comm.transport.HttpRequestInstance;
import com.tridium.httpClient.datatypes.exception.HttpCommException;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.httpClient.util.LicenseUtil;
import com.tridium.util.PrefixLogUtil;

import java.util.logging.Level;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Clock;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An interface that clients may implement that builds off of the common HTTP comm
 * model.
 */
@NiagaraType
public interface BIHttpCommClientTransport extends BInterface, IAuthenticationSource {

    default HttpCommResponse send(BIHttpCommClient client) {
        return send(client, null);
    }

    default HttpCommResponse send(BIHttpCommClient client, BIHttpCommClientWrite write) {
        BAbstractHttpTransport<HttpRequestInstance> comm = getTransport().getComm();
        HttpCommResponse response;
        try {
            LicenseUtil.licenseCheck();

            synchronized (getTransport().getSendLock()) {
                HttpRequestInstance request;
                try {
                    request = comm.createNewRequest(client)
                            .apply(this, write);
                } catch (Exception e){
                    throw new HttpCommException("Failed to build request", e);
                }

                HttpClientUtils.updateConsumers((BComponent) client, request);

                PrefixLogUtil.logWithPrefix(BAbstractHttpTransport.TRANSPORT_LOG, Level.FINE,
                        () -> String.format("Sending request: [%s]", request.identifierForLogs()), client);

                long start = Clock.millis();
                response = comm.send(client, request, getAuthenticator().getConfig());
                response.setDurationMillis(Clock.millis() - start);
            }

        } catch (Exception e) {
            response = HttpCommResponse.makeFailed(e);
        }
        if (response.getException() != null) {
            PrefixLogUtil.logWithPrefix(BAbstractHttpTransport.TRANSPORT_LOG, Level.SEVERE, "Send Fail", response.getException(), client);
        }

        HttpClientUtils.updateConsumers((BComponent) client, response);

        return response;
    }

    /**
     * Transport component used to send requests
     *
     * @return the transport component
     */
    BHttpTransport getTransport();

    /**
     * Sets the transport component used to send requests
     *
     * @param host the transport component
     */
    void setTransport(BHttpTransport host);

    //------------------------------------------------------------
    // Class Methods
    //------------------------------------------------------------

    @Generated
    Type TYPE = Sys.loadType(BIHttpCommClientTransport.class);
}
