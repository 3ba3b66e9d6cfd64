/*
 * Builds a manager table of the email accounts under an email service, subscribing two levels deep
 * and showing name, enabled, protocol, host, account, authentication type, port, poll rate, status
 * and SSL columns, plus mix-in columns. New rows are outgoing or incoming accounts: newInstance
 * flags the emailAuthenticator slot with USER_DEFINED_2 and fills it with an OAuth client-secret
 * authenticator config. The account and authentication-type columns test that flag to choose
 * between the authenticator config and the older account properties. The protocol column shows and
 * edits the transport of outgoing accounts or the store of incoming ones through a single shared
 * field editor.
 */
package com.tridium.email.ui;

import com.tridium.email.BOAuthEmailClientSecretAuthenticator;
import com.tridium.workbench.fieldeditors.BStringFE;
import com.tridium.workbench.fieldeditors.BStringMgrColFE;

import java.util.Optional;

import javax.baja.email.BEmailAccount;
import javax.baja.email.BEmailAuthenticatorTypeConfig;
import javax.baja.email.BIncomingAccount;
import javax.baja.email.BIncomingAccountClientAuthenticatorTypeConfig;
import javax.baja.email.BOutgoingAccount;
import javax.baja.email.BOutgoingAccountClientAuthenticatorTypeConfig;
import javax.baja.email.BStore;
import javax.baja.email.BTransport;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * BEmailAccountManager is the manager view for the email service.
 *
 */
@NiagaraType(

  agent = @AgentOn(types="email:EmailService")

)
public class BEmailAccountManager
  extends BAbstractManager
{

  ///////////////////////////////////////////////////////////////
  // Niagara Type
  ///////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEmailAccountManager.class);

  ///////////////////////////////////////////////////////////////
  // Manager
  ///////////////////////////////////////////////////////////////

  protected MgrModel makeModel()
  { 
    // The inner Model reads the enclosing manager's column fields, so it is built per manager
    // instance.
    return new Model(this); 
  }
  
  class Model extends MgrModel
  {
    Model(BAbstractManager mgr) { super(mgr); }

    protected String makeTableTitle()
    {
      return BEmailAccountManager.TYPE.getDisplayName(null);
    }    

    protected MgrColumn[] makeColumns()
    {
      // The fixed columns in cols come first, followed by any mix-in columns that
      // appendMixInColumns adds for BEmailAccount.
      return appendMixInColumns(cols, BEmailAccount.TYPE);
    }
    
    /**
     * A depth of 2 reaches the accounts and their own child components, such as the
     * emailAuthenticator config that the account columns read.
     */
    public int getSubscribeDepth() { return 2; }

    public Type[] getIncludeTypes() 
    { 
      return new Type[] { BEmailAccount.TYPE }; 
    }
    
    public MgrTypeInfo[] getNewTypes()  
    
    { 
      // Only these two concrete account kinds are offered when a user adds a row.
      TypeInfo[] ti =  new TypeInfo[] 
        {
          BOutgoingAccount.TYPE.getTypeInfo(),
          BIncomingAccount.TYPE.getTypeInfo(),
        };

      return MgrTypeInfo.makeArray(ti); 
    }

    /**
     * Create new instance with selected type.
     */
    @Override
    public BComponent newInstance(MgrTypeInfo type) throws Exception
    {
      // This port applies to every new account that is not incoming, which here means outgoing
      // accounts.
      int defaultTlsSslPort = 587;

      BEmailAccount newInstance = (BEmailAccount) super.newInstance(type);

      // OR-ing in USER_DEFINED_2 keeps the slot's existing flags. The marker is what colAccount
      // and colAuthenticationType test with Flags.isUserDefined2; accounts without it fall back to
      // the deprecated account property and useAuthentication.
      int authenticatorFlags = newInstance.getFlags(BEmailAccount.emailAuthenticator);
      newInstance.setFlags(BEmailAccount.emailAuthenticator, authenticatorFlags | Flags.USER_DEFINED_2);

      BEmailAuthenticatorTypeConfig authenticatorTypeConfig;
      // Any account that is not incoming gets the outgoing config class.
      if (newInstance instanceof BIncomingAccount)
      {
        authenticatorTypeConfig = new BIncomingAccountClientAuthenticatorTypeConfig();
      }
      else
      {
        authenticatorTypeConfig = new BOutgoingAccountClientAuthenticatorTypeConfig();
      }
      // The type spec is set first, and the config is then synced from a fresh authenticator of
      // that same type before being stored on the account.
      authenticatorTypeConfig.setTypeSpec(BOAuthEmailClientSecretAuthenticator.TYPE.getTypeSpec());
      authenticatorTypeConfig.syncFrom(new BOAuthEmailClientSecretAuthenticator());
      newInstance.setEmailAuthenticator(authenticatorTypeConfig);

      // SSL is switched on for both kinds, matching the secure default ports set below.
      newInstance.setUseSsl(true);


      // Incoming accounts use the IMAP store on port 993, while outgoing accounts keep port 587.
      if (newInstance instanceof BIncomingAccount)
      {
        ((BIncomingAccount) newInstance).setStore(BStore.imap);
        
        int defaultIMAPSPort = 993;
        newInstance.setPort(defaultIMAPSPort);
      }
      else
      {
        newInstance.setPort(defaultTlsSslPort);

      }


      return newInstance;
    }
  }

  ///////////////////////////////////////////////////////////////
  // Columns
  ///////////////////////////////////////////////////////////////
  
  private class EmailProtocol extends MgrColumn
  {
    protected EmailProtocol(String displayName, int flags)
    {
      super(displayName, flags);
    }

    /**
     * Returns the transport for outgoing rows, the store for incoming rows, and null for any other
     * BEmailAccount. The row is cast to BEmailAccount before either check.
     */
    public Object get(Object row)
    {
      BEmailAccount account = (BEmailAccount)row;
      if(row instanceof BOutgoingAccount)
      {
        BOutgoingAccount in = (BOutgoingAccount)account; 
        return in.getTransport();
      }
      else if (row instanceof BIncomingAccount)
      {
        BIncomingAccount out = (BIncomingAccount)account;
        return out.getStore();
      }
      return null;
    }
    
    /**
     * newCopy gives the editor its own value, so editing does not touch the account's live
     * transport or store until save runs.
     */
    public BValue load(MgrEditRow row)
    {
      if(row.getTarget() instanceof BOutgoingAccount)
      {
        BOutgoingAccount out = (BOutgoingAccount)row.getTarget();
        return out.getTransport().newCopy();
      } 
      else if (row.getTarget() instanceof BIncomingAccount)
      {
        BIncomingAccount in = (BIncomingAccount)row.getTarget();
        return in.getStore().newCopy();
      }
      return null;
    }

    /**
     * The cell is cast to the type that matches the row's kind: BTransport for outgoing accounts,
     * BStore for incoming ones.
     */
    public void save(MgrEditRow row, BValue cell, Context cx)
    { 
      if(row.getTarget() instanceof BOutgoingAccount)
      {
        BOutgoingAccount out = (BOutgoingAccount)row.getTarget();
        out.setTransport((BTransport)cell);
      } 
      else if (row.getTarget() instanceof BIncomingAccount)
      {
        BIncomingAccount in = (BIncomingAccount)row.getTarget();
        in.setStore((BStore)cell);
      }
    }
    
    public BWbEditor toEditor(MgrEditRow[] rows, int colIndex, BWbEditor editor)
      throws Exception
    {
      // The loop records which account kinds are present among the selected rows.
      boolean hasOutgoing = false;
      boolean hasIncoming = false;

      for (int i=0; i<rows.length; i++) {
        if(rows[i].getTarget() instanceof BOutgoingAccount)
        {
          hasOutgoing = true;
        } 
        if (rows[i].getTarget() instanceof BIncomingAccount)
        {
          hasIncoming = true;
        }
      }
      
      // Transports and stores are different types, so a selection that mixes outgoing and incoming
      // accounts gets no editor at all.
      if(hasOutgoing && hasIncoming)
      {
        return null;
      }
      
      // The editor is built and loaded from the first selected row's cell only.
      BValue val = (BValue)rows[0].getCell(colIndex);
      Context cx = rows[0].getManager().getCurrentContext();
      
      BWbFieldEditor fe = BWbFieldEditor.makeFor(val, cx);
      
      // String values get a BStringMgrColFE tied to this column index in place of the generic
      // string editor.
      if(fe instanceof BStringFE) {
        fe = new BStringMgrColFE(colIndex);
      }
      
      // An editor that is passed in is reused when its class matches the new one, and it is then
      // reloaded with the current value.
      if(editor != null && editor.getClass() == fe.getClass()) {
        fe =(BWbFieldEditor) editor;
      }
      
      fe.loadValue(val, cx);
      
      return fe;
    }
    
    /**
     * Every selected row receives the same saved value. This holds because toEditor only returns
     * an editor when all rows share one kind.
     */
    public void fromEditor(MgrEditRow[] rows, int colIndex, BWbEditor editor) throws Exception
    {
      BValue val = (BValue)editor.saveValue();

      for(int i = 0; i < rows.length; i++)
      {
        rows[i].setCell(colIndex, val);
      }
    }

  }
  
  /**
   * The email lexicon supplies the account and authentication-type column titles and their display
   * strings.
   */
  static Lexicon emailLexicon = Lexicon.make("email");
  
  MgrColumn colName     = new MgrColumn.Name(1);
  
  MgrColumn colEnabled  = new MgrColumn.Prop(
    BEmailAccount.enabled.getDefaultDisplayName(null),
    BEmailAccount.enabled, 3);
  
  /**
   * The title comes from the outgoing transport property even though incoming rows in this column
   * show their store.
   */
  MgrColumn colProtocol = new EmailProtocol(
    BOutgoingAccount.transport.getDefaultDisplayName(null), 1);
  
  MgrColumn colHostName = new MgrColumn.Prop(
    BEmailAccount.hostname.getDefaultDisplayName(null), 
    BEmailAccount.hostname, 1);

  MgrColumn colPort     = new MgrColumn.Prop(
    BEmailAccount.port.getDefaultDisplayName(null),
    BEmailAccount.port, 3);

  MgrColumn colPollrate = new MgrColumn.Prop(
    BEmailAccount.pollrate.getDefaultDisplayName(null), 
    BEmailAccount.pollrate, 1);

  MgrColumn colStatus   = new MgrColumn.Prop(
    BEmailAccount.status.getDefaultDisplayName(null), 
    BEmailAccount.status, 4);

  MgrColumn colSsl = new MgrColumn.Prop(BEmailAccount.useSsl.getDefaultDisplayName(null), BEmailAccount.useSsl, 3);

  /**
   * Like colAuthenticationType, this column is bound to the emailAuthenticator property, but it
   * only renders the account name.
   */
  final MgrColumn colAccount = new MgrColumn.Prop(emailLexicon.get("EmailAccountManager.column.account"),
                                                  BEmailAccount.emailAuthenticator,
                                                  4)
                               {
                                 @Override
                                 public String toDisplayString(Object row, Object value, Context context)
                                 {
                                   BEmailAccount emailAccount = (BEmailAccount)row;
                                   String account;
                                   // Accounts without the USER_DEFINED_2 marker still hold their
                                   // account in the deprecated account property on the account
                                   // itself.
                                   if (!Flags.isUserDefined2(emailAccount, BEmailAccount.emailAuthenticator))
                                   {
                                     Property deprecatedAccountProperty = BEmailAccount.account;
                                     account                            = emailAccount.getString(deprecatedAccountProperty);
                                   }
                                   else
                                   {
                                     // When the authenticator has no property named account, the
                                     // cell shows BString.DEFAULT's string.
                                     Optional<Property> accountProp = Optional.ofNullable(((BComponent)value).getProperty("account"));
                                     account = accountProp.isPresent() ? emailAccount.getEmailAuthenticator().getString(accountProp.get())
                                                                       : BString.DEFAULT.getString();
                                   }
                                   return account;
                                 }
                               };

  MgrColumn colAuthenticationType = new MgrColumn.Prop(emailLexicon.get("EmailAccountManager.column.authenticationType"),
                                                       BEmailAccount.emailAuthenticator,
                                                       1)
                                    {
                                      @Override
                                      public String toDisplayString(Object row, Object value, Context cx)
                                      {
                                        BEmailAccount emailAccount = (BEmailAccount)row;
                                        final String authenticationType;
                                        // Incoming accounts always count as authenticated, while
                                        // outgoing ones count only when getUseAuthentication is
                                        // set. For example, an outgoing account without
                                        // authentication looks up the key ending in
                                        // useAuthentication.false.
                                        if (!Flags.isUserDefined2(emailAccount, BEmailAccount.emailAuthenticator))
                                        {
                                          // Fallback case when no authenticator has been configured
                                          boolean useAuthentication = emailAccount instanceof BIncomingAccount || (emailAccount instanceof BOutgoingAccount && ((BOutgoingAccount)emailAccount).getUseAuthentication());
                                          final String useAuthLexiconKey = String.format("EmailAccountManager.EmailAccount.useAuthentication.%s", useAuthentication);
                                          authenticationType = emailLexicon.get(useAuthLexiconKey);
                                        }
                                        else
                                        {
                                          // The lexicon key ends with the configured
                                          // authenticator's type name. For a config created by
                                          // newInstance, that is the type name of
                                          // BOAuthEmailClientSecretAuthenticator.
                                          final String authenticatorTypeLexiconKey = String.format("EmailAccountManager.EmailClientAuthenticator.%s", ((BEmailAuthenticatorTypeConfig)value).getTypeSpec().getTypeName());
                                          authenticationType = emailLexicon.get(authenticatorTypeLexiconKey);
                                        }
                                        return authenticationType;
                                      }
                                    };

  
  /**
   * The order of this array is the order of the table columns that makeColumns returns.
   */
  protected MgrColumn[] cols =
  {
    colName,
    colEnabled,
    colProtocol,
    colHostName,
    colAccount,
    colAuthenticationType,
    colPort,
    colPollrate,
    colStatus,
    colSsl,
  };



}
