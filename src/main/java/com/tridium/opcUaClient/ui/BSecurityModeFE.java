package com.tridium.opcUaClient.ui;

import com.tridium.opcUaCore.enums.BSecurityMode;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BListDropDown;
import javax.baja.util.Lexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * This class is a BWbFieldEditor specific to editing SecurityMode selections.
 */
@NiagaraType(agent = @AgentOn(types = "opcUaCore:SecurityMode"))
public class BSecurityModeFE
        extends BWbFieldEditor
{

    @Generated
    public Type getType() { return TYPE; }

    @Generated
    public static final Type TYPE = Sys.loadType(BSecurityModeFE.class);

    public BSecurityModeFE()
    {
        setContent(securityModeDropDown);

        linkTo(securityModeDropDown, BListDropDown.valueModified, setModified);
        linkTo(securityModeDropDown, BListDropDown.actionPerformed, actionPerformed);
    }

    @Override
    protected void doLoadValue(final BObject value, final Context cx) throws Exception
    {
        this.clientSecurityMode = (BSecurityMode) value;

        securityModeDropDown.getList().removeAllItems();

        securityModeDropDown.getList().addItem(SIGN_ENCRYPT_BASIC256_SHA256);
        securityModeDropDown.getList().addItem(SIGN_ENCRYPT_BASIC128_RSA15);
        securityModeDropDown.getList().addItem(SIGN_ENCRYPT_BASIC256);
        securityModeDropDown.getList().addItem(SIGN_BASIC256_SHA256);
        securityModeDropDown.getList().addItem(SIGN_BASIC128_RSA15);
        securityModeDropDown.getList().addItem(SIGN_BASIC256);
        securityModeDropDown.getList().addItem(NONE);

        securityModeDropDown.setSelectedItem(getModeText(clientSecurityMode));
    }

    @Override
    protected BObject doSaveValue(final BObject value, final Context cx) throws Exception
    {
        BSecurityMode securityMode;
        clientSecurityMode = getMode((String) securityModeDropDown.getSelectedItem());

        securityMode = clientSecurityMode;
        //if securitymode is none show a warning message to confirm if the choice is intentional
        if ((clientSecurityMode instanceof BSecurityMode) && (BSecurityMode.none.equals (clientSecurityMode)))
        {
                int confirm = BDialog.confirm(this, dialog, message);
                securityMode = confirm == BDialog.YES ? clientSecurityMode : getMode((String) securityModeDropDown.getList().getItem(0));
        }

        return securityMode;
    }

    public static String getModeText(BSecurityMode mode)
    {
        if  (BSecurityMode.none.equals(mode))
        {
            return NONE;
        }
        else if  (BSecurityMode.signBasic256.equals(mode))
        {
            return SIGN_BASIC256;
        }
        else if (BSecurityMode.signBasic128Rsa15.equals(mode))
        {
            return SIGN_BASIC128_RSA15;
        }
        else if (BSecurityMode.signBasic256Sha256.equals(mode))
        {
            return SIGN_BASIC256_SHA256;
        }
        else if (BSecurityMode.signEcriptBasic256.equals(mode))
        {
            return SIGN_ENCRYPT_BASIC256;
        }
        else if (BSecurityMode.signEcriptBasic128Rsa15.equals(mode))
        {
            return SIGN_ENCRYPT_BASIC128_RSA15;
        }
        else
            return SIGN_ENCRYPT_BASIC256_SHA256;
    }

    public static BSecurityMode getMode(String modeText)
    {
        if  (NONE.equals(modeText))
        {
            return BSecurityMode.none;
        }
        else if  (SIGN_BASIC256.equals(modeText))
        {
            return BSecurityMode.signBasic256;
        }
        else if (SIGN_BASIC128_RSA15.equals(modeText))
        {
            return BSecurityMode.signBasic128Rsa15;
        }
        else if (SIGN_BASIC256_SHA256.equals(modeText))
        {
            return BSecurityMode.signBasic256Sha256;
        }
        else if (SIGN_ENCRYPT_BASIC256.equals(modeText))
        {
            return BSecurityMode.signEcriptBasic256;
        }
        else if (SIGN_ENCRYPT_BASIC128_RSA15.equals(modeText))
        {
            return BSecurityMode.signEcriptBasic128Rsa15;
        }
        else
            return BSecurityMode.signEcriptBasic256Sha256;
    }

    private final BListDropDown securityModeDropDown = new BListDropDown();
    private BSecurityMode clientSecurityMode = null;

    public static final Lexicon lex = Lexicon.make(BSecurityModeFE.class);

    private final String dialog = lex.getText("opcUaClient.securityDialog");
    private final String message = lex.getText("opcUaClient.securityMessage");

    private static final String NONE = lex.getText("opcUaClient.securityMode.text.none");
    private static final String SIGN_BASIC256 = lex.getText("opcUaClient.securityMode.text.signBasic256");
    private static final String SIGN_BASIC128_RSA15 = lex.getText("opcUaClient.securityMode.text.signBasic128Rsa15");
    private static final String SIGN_BASIC256_SHA256 = lex.getText("opcUaClient.securityMode.text.signBasic256Sha256");
    private static final String SIGN_ENCRYPT_BASIC256 = lex.getText("opcUaClient.securityMode.text.signAndEncryptBasic256");
    private static final String SIGN_ENCRYPT_BASIC128_RSA15 = lex.getText("opcUaClient.securityMode.text.signAndEncryptBasic128Rsa15");
    private static final String SIGN_ENCRYPT_BASIC256_SHA256 = lex.getText("opcUaClient.securityMode.text.signAndEncryptBasic256Sha256");

}
