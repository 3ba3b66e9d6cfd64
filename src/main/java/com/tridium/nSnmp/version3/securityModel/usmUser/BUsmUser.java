package com.tridium.nSnmp.version3.securityModel.usmUser;

import com.tridium.nSnmp.version3.securityModel.usm.BUsmSecurityLevel;
import com.tridium.nSnmp.version3.securityModel.usm.authentication.BUsmAuthenticationProtocol;
import com.tridium.nSnmp.version3.securityModel.usm.privacy.UsmPrivacyProtocol;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  The BUsmUser object, containing all user information for trap generation and user node.
 *
 */
@NiagaraType
@NiagaraProperties

({
         @NiagaraProperty(name = "ipAddress", type ="String", defaultValue = ""),
         @NiagaraProperty (name = "userName", type = "String", defaultValue = "", flags = 4),
         @NiagaraProperty (name = "securityLevel" , type = "BUsmSecurityLevel", defaultValue = "BUsmSecurityLevel.noAuthNoPriv"),
         @NiagaraProperty (name = "authenticationProtocol", type = "BUsmAuthenticationProtocol", defaultValue = "BUsmAuthenticationProtocol.sha"),
         @NiagaraProperty (name = "authenticationPassphrase", type = "BPassword", defaultValue = "BPassword.DEFAULT"),
         @NiagaraProperty (name = "privacyProtocol", type = "UsmPrivacyProtocol", defaultValue = "UsmPrivacyProtocol.aes128"),
         @NiagaraProperty (name = "privacyPassphrase", type = "BPassword", defaultValue = "BPassword.DEFAULT"),
         @NiagaraProperty (name = "engineID", type = "String", defaultValue = "", flags = 5),
         @NiagaraProperty (name = "contextName", type = "String", defaultValue = "")
})
public class BUsmUser extends BComponent
{
    @Generated
    public static final Property ipAddress = newProperty(0, "", null);
    @Generated
    public String getIpAddress() { return getString(ipAddress); }
    @Generated
    public void setIpAddress(String v) { setString(ipAddress, v, null); }

    /*
     * This slot instantiates the user name property of the object.
     */
    @Generated
    public static final Property userName = newProperty(4, "", null);
    @Generated
    public String getUserName() { return getString(userName); }
    @Generated
    public void setUserName(String v) { setString(userName, v, null); }

    /*
     * This slot instantiates the SecurityLevel property of the object.
     *
     */
    @Generated
    public static final Property securityLevel = newProperty(0, BUsmSecurityLevel.noAuthNoPriv, null);
    @Generated
    public BUsmSecurityLevel getSecurityLevel() { return (BUsmSecurityLevel)get(securityLevel); }
    @Generated
    public void setSecurityLevel(BUsmSecurityLevel v) { set(securityLevel, v, null); }

    /*
     * This slot instantiates the AuthenticationProtocol property of the object.
     */
    @Generated
    public static final Property authenticationProtocol = newProperty(0, BUsmAuthenticationProtocol.sha, null);
    @Generated
    public BUsmAuthenticationProtocol getAuthenticationProtocol() { return (BUsmAuthenticationProtocol)get(authenticationProtocol); }
    @Generated
    public void setAuthenticationProtocol(BUsmAuthenticationProtocol v) { set(authenticationProtocol, v, null); }

    @Generated
    public static final Property authenticationPassphrase = newProperty(0, BPassword.DEFAULT, null);
    @Generated
    public BPassword getAuthenticationPassphrase() { return (BPassword)get(authenticationPassphrase); }
    @Generated
    public void setAuthenticationPassphrase(BPassword v) { set(authenticationPassphrase, v, null); }

    @Generated
    public static final Property privacyProtocol = newProperty(0, UsmPrivacyProtocol.aes128, null);
    @Generated
    public UsmPrivacyProtocol getPrivacyProtocol() { return (UsmPrivacyProtocol)get(privacyProtocol); }
    @Generated
    public void setPrivacyProtocol(UsmPrivacyProtocol v) { set(privacyProtocol, v, null); }

    @Generated
    public static final Property privacyPassphrase = newProperty(0, BPassword.DEFAULT, null);
    @Generated
    public BPassword getPrivacyPassphrase() { return (BPassword)get(privacyPassphrase); }
    @Generated
    public void setPrivacyPassphrase(BPassword v) { set(privacyPassphrase, v, null); }

    @Generated
    public static final Property engineID = newProperty(5, "", null);
    @Generated
    public String getEngineID() { return getString(engineID); }
    @Generated
    public void setEngineID(String v) { setString(engineID, v, null); }

    @Generated
    public static final Property contextName = newProperty(0, "", null);
    @Generated
    public String getContextName() { return getString(contextName); }
    @Generated
    public void setContextName(String v) { setString(contextName, v, null); }

    /*- BUsmUser type -*/
    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BUsmUser.class);

    /**
     * Returns true when the engineID property is defined.
     *
     * @return boolean
     */
    public boolean isLocalized()
    {
        return getEngineID() != null && !getEngineID().isEmpty();
    }

    /**
     * Registers this user for traps under its IP address whenever the
     * ipAddress property changes to a non-empty value.
     */
    @Override
    public void changed(Property p, Context context) {
        super.changed(p, context);
        if(p == BUsmUser.ipAddress)
        {
            String ipAddress = getIpAddress();
            if(ipAddress != null && !ipAddress.equals(""))
            {
                BUsmUserTable.getUsmUserForTrapTable().put(ipAddress , this);
            }
        }
    }

    /**
     * Copies the component name into the userName property.
     */
    @Override
    public void added(Property p, Context cx) {
        setUserName(getName());
        super.added(p, cx);
    }

    public String getUserInfo()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BUsmUser[UserName="
                                + getName()
                                + ", "
                                + "AuthProtocol="
                                + getAuthenticationProtocol()
                                + ", "
                                + "PrivacyProtocol="
                                + getPrivacyProtocol()
                                + ", "
                                + ("LocalizedEngineId="
                                    + getEngineID())
                                + " ]");
        return stringBuilder.toString();

    }

}
