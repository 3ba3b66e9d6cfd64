package com.tridium.nSnmp.ui;

import com.tridium.nSnmp.version3.securityModel.usm.BUsmSecurityLevel;
import com.tridium.nSnmp.version3.securityModel.usmUser.BUsmUser;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.concurrent.atomic.AtomicReference;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.BajaException;
import javax.baja.sys.Localizable;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BPasswordStrength;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEdit;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * The BUsmUserManager works on the USM user table.
 * It edits a set of BUsmUser components which represents
 * a SNMP v3 USM user.
 *
 */
@NiagaraType(
        agent = {@AgentOn(types = { "nSnmp:UsmUserTable" },
                requiredPermissions = { "r" })})
public class BUsmUserManager
        extends BAbstractManager
{
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BUsmUserManager.class);

    protected MgrModel makeModel()    {return new SnmpUsmUserModel(this);}

    class SnmpUsmUserModel extends MgrModel
    {
        public SnmpUsmUserModel(BAbstractManager mgr)
        {
            super(mgr);
        }

        protected MgrColumn[] makeColumns() { return cols; }


        public MgrTypeInfo[] getNewTypes()
        {
            MgrTypeInfo[] retVal = { MgrTypeInfo.make(BUsmUser.TYPE)};
            return retVal;
        }
    }

    protected MgrController makeController()
    {
        return new Controller(this);
    }

    class Controller extends MgrController
    {
        Controller(BUsmUserManager aSnmpUsmWizard) {
            super(aSnmpUsmWizard);
        }
        public MgrEdit makeEdit(String label)
        {
            return new Edit(getManager(), label);
        }
    }

    ///////////////////////////////////////////////////////
    // MgrEdit
    //////////////////////////////////////////////////////
    class Edit
            extends MgrEdit
    {
        public Edit(BAbstractManager mgr, String title) { super(mgr, title); }

        // User requests commit of new user row for saving.
        // throwing an exception will prevent the commit.
        public void validate(MgrEditRow aSnmpUsmRow) throws Exception {
            BUsmUserManager.this.validate(aSnmpUsmRow);
        }



    }

    private void validate(MgrEditRow aSnmpUsmRow) throws BajaException
    {
        String authPass = AccessController.doPrivileged((PrivilegedAction<String>)((BPassword)aSnmpUsmRow.getCell(colAuthPassPhrase))::getValue);
        String privacyPass = AccessController.doPrivileged((PrivilegedAction<String>)((BPassword)aSnmpUsmRow.getCell(colPrivacyPassPhrase))::getValue);
        BUsmSecurityLevel bUsmSecurityLevel = ((BUsmSecurityLevel)aSnmpUsmRow.getCell(colUsmSecurityLevel));

        // ONLY AUTH check if required.
        if (!bUsmSecurityLevel.getTag().equalsIgnoreCase("noAuthNoPriv"))
        {
            validatePassword(authPass);
        }
        //  ONLY PRIVACY CHECK if required.
        if (bUsmSecurityLevel.getTag().equalsIgnoreCase("AuthPriv"))
        {
            validatePassword(privacyPass);
        }
    }

    private void validatePassword(String password) throws BajaException
    {
        final AtomicReference<Localizable> message = new AtomicReference<>();
        if(!passwordStrength.isPasswordValid(password.toCharArray(), message::set))
        {
            throw new BajaException(message.get().toString(null));
        }
    }

    static Lexicon lex = Lexicon.make("nSnmp");
    MgrColumn colName = new MgrColumn.Name(1);

    MgrColumn colIpAddress              = new MgrColumn.Prop(BUsmUser.ipAddress.getDefaultDisplayName(null),    BUsmUser.ipAddress,    1);
    MgrColumn colUsmSecurityLevel       = new MgrColumn.Prop(BUsmUser.securityLevel.getDefaultDisplayName(null),    BUsmUser.securityLevel,    1);
    MgrColumn colAuthProtocol           = new MgrColumn.Prop(BUsmUser.authenticationProtocol.getDefaultDisplayName(null), BUsmUser.authenticationProtocol,  1);
    MgrColumn colAuthPassPhrase         = new MgrColumn.Prop(BUsmUser.authenticationPassphrase.getDefaultDisplayName(null),   BUsmUser.authenticationPassphrase,    1);
    MgrColumn colPrivacyProtocol        = new MgrColumn.Prop(BUsmUser.privacyProtocol.getDefaultDisplayName(null),    BUsmUser.privacyProtocol,  1);
    MgrColumn colPrivacyPassPhrase      = new MgrColumn.Prop(BUsmUser.privacyPassphrase.getDefaultDisplayName(null),  BUsmUser.privacyPassphrase,    1);
    MgrColumn colLocalEngineId          = new MgrColumn.Prop(BUsmUser.engineID.getDefaultDisplayName(null),                  BUsmUser.engineID,          6);
    MgrColumn colContextName            = new MgrColumn.Prop(BUsmUser.contextName.getDefaultDisplayName(null),      BUsmUser.contextName,             1);

    protected MgrColumn cols[] = { colName, colIpAddress,  colUsmSecurityLevel, colAuthProtocol, colAuthPassPhrase, colPrivacyProtocol, colPrivacyPassPhrase, colLocalEngineId, colContextName };

    private final BPasswordStrength passwordStrength = BPasswordStrength.DEFAULT;
}
