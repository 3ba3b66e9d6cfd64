package com.tridium.httpClient.datatypes.auth;

import com.tridium.httpClient.datatypes.exception.HttpCommException;
import com.tridium.httpClient.datatypes.options.BHttpParameters;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Token based authentication that sends the token as a request parameter
 * named by parameterName
 */
@NiagaraType
@NiagaraProperty(
        name = "parameterName",
        type = "String",
        defaultValue = "BString.DEFAULT"
)
public class BParameterTokenAuth extends BTokenAuthScheme {

    //region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    //@formatter:off
    /*@ $com.tridium.httpClient.datatypes.auth.BParameterTokenAuth(3882205562)1.0$ @*/

    //region Property "parameterName"

    /**
     * Slot for the {@code parameterName} property.
     * @see #getParameterName
     * @see #setParameterName
     */
    @Generated(
            value = {"com.tridium.httpClient.datatypes.auth.BParameterTokenAuth", "parameterName"},
            comments = {"Property"}
    )
    public static final Property parameterName = newProperty(0, BString.DEFAULT, null);

    /**
     * Get the {@code parameterName} property.
     * @see #parameterName
     */
    @Generated(
            value = {"com.tridium.httpClient.datatypes.auth.BParameterTokenAuth", "parameterName"},
            comments = {"Property"}
    )
    public String getParameterName() { return getString(parameterName); }

    /**
     * Set the {@code parameterName} property.
     * @see #parameterName
     */
    @Generated(
            value = {"com.tridium.httpClient.datatypes.auth.BParameterTokenAuth", "parameterName"},
            comments = {"Property"}
    )
    public void setParameterName(String v) { setString(parameterName, v, null); }

    //endregion Property "parameterName"

    //region Type

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BParameterTokenAuth.class);

    //@formatter:on
    //endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    public static BHttpAuthenticator createParameterTokenAuthenticator(String parameterName, String parameterValue) {
        BHttpAuthenticator authenticator = new BHttpAuthenticator();
        authenticator.setAuthType(BParameterTokenAuth.TYPE.getTypeSpec());
        authenticator.checkAuthenticator();

        BParameterTokenAuth headerTokenAuth = (BParameterTokenAuth) authenticator.getConfig().as(BParameterTokenAuth.class);
        headerTokenAuth.setParameterName(parameterName);
        headerTokenAuth.setToken(BPassword.make(parameterValue));

        return authenticator;
    }

    @Override
    public void appendParameters(BHttpParameters parameters) throws HttpCommException {
        parameters.addToRequest(getParameterName(), getToken().getValue());
    }
}
