package com.tridium.report;

import javax.baja.email.BBlobPart;
import javax.baja.email.BEmail;
import javax.baja.email.BEmailAddressList;
import javax.baja.email.BEmailService;
import javax.baja.email.BOutgoingAccount;
import javax.baja.email.BTextPart;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.report.BReport;
import javax.baja.report.BReportRecipient;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.util.BFormat;
import javax.baja.util.Lexicon;

@NiagaraType
@NiagaraProperties(
{
  @NiagaraProperty(
    name = "to",
    type = "BEmailAddressList",
    defaultValue = "BEmailAddressList.DEFAULT"
  ),
  @NiagaraProperty(
    name = "cc",
    type = "BEmailAddressList",
    defaultValue = "BEmailAddressList.DEFAULT"
  ),
  @NiagaraProperty(
    name = "bcc",
    type = "BEmailAddressList",
    defaultValue = "BEmailAddressList.DEFAULT"
  ),
  @NiagaraProperty(
    name = "language",
    type = "String",
    defaultValue = "",
    facets = {
      @Facet(
        name = "BFacets.FIELD_WIDTH",
        value = "BInteger.make(6)"
      )
    }
  ),  
  @NiagaraProperty(
    name = "emailAccount",
    type = "String",
    defaultValue = "",
    facets = {
      @Facet(
        name = "BFacets.FIELD_EDITOR",
        value = "BString.make(\"email:OutgoingAccountFE\")"
      )
    }
  ),

  @NiagaraProperty(
    name = "subject",
    type = "BFormat",
    defaultValue = "BFormat.make(Lexicon.make(BEmailRecipient.class).get(\"email.subject\"))"
  ),
  @NiagaraProperty(
    name = "body",
    type = "BFormat",
    defaultValue = "BFormat.make(Lexicon.make(BEmailRecipient.class).get(\"email.body\"))",
    facets = {
      @Facet(
        name = "BFacets.MULTI_LINE",
        value = "BBoolean.TRUE"
      )
    }
  )

})
public class BEmailRecipient
  extends BReportRecipient
{

  ////////////////////////////////////////////////////////////////
  // Property "to"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code to} property.
   * @see #getTo
   * @see #setTo
   */
  @Generated
  public static final Property to = newProperty(0, BEmailAddressList.DEFAULT, null);
  
  /**
   * Get the {@code to} property.
   * @see #to
   */
  @Generated
  public BEmailAddressList getTo() { return (BEmailAddressList)get(to); }

  /**
   * Set the {@code to} property.
   * @see #to
   */
  @Generated
  public void setTo(BEmailAddressList v) { set(to, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "cc"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code cc} property.
   * @see #getCc
   * @see #setCc
   */
  @Generated
  public static final Property cc = newProperty(0, BEmailAddressList.DEFAULT, null);
  
  /**
   * Get the {@code cc} property.
   * @see #cc
   */
  @Generated
  public BEmailAddressList getCc() { return (BEmailAddressList)get(cc); }

  /**
   * Set the {@code cc} property.
   * @see #cc
   */
  @Generated
  public void setCc(BEmailAddressList v) { set(cc, v, null); }  
  ////////////////////////////////////////////////////////////////
  // Property "bcc"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code bcc} property.
   * @see #getBcc
   * @see #setBcc
   */
  @Generated
  public static final Property bcc = newProperty(0, BEmailAddressList.DEFAULT, null);
  
  /**
   * Get the {@code bcc} property.
   * @see #bcc
   */
  @Generated
  public BEmailAddressList getBcc() { return (BEmailAddressList)get(bcc); }

  /**
   * Set the {@code bcc} property.
   * @see #bcc
   */
  @Generated
  public void setBcc(BEmailAddressList v) { set(bcc, v, null); } 


  ////////////////////////////////////////////////////////////////
  // Property "language"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code language} property.
   * Use this to override the default language code.
   * @see #getLanguage
   * @see #setLanguage
   */
  @Generated
  public static final Property language = newProperty(0, "", BFacets.make(BFacets.FIELD_WIDTH, BInteger.make(6)));
  
  /**
   * Get the {@code language} property.
   * @see #language
   */
  @Generated
  public String getLanguage() { return getString(language); }

  /**
   * Set the {@code language} property.
   * @see #language
   */
  @Generated
  public void setLanguage(String v) { setString(language, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "emailAccount"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code emailAccount} property.
   * @see #getEmailAccount
   * @see #setEmailAccount
   */
  @Generated
  public static final Property emailAccount = newProperty(0, "", BFacets.make(BFacets.FIELD_EDITOR, BString.make("email:OutgoingAccountFE")));
  
  /**
   * Get the {@code emailAccount} property.
   * @see #emailAccount
   */
  @Generated
  public String getEmailAccount() { return getString(emailAccount); }

  /**
   * Set the {@code emailAccount} property.
   * @see #emailAccount
   */
  @Generated
  public void setEmailAccount(String v) { setString(emailAccount, v, null); }
  

  ////////////////////////////////////////////////////////////////
  // Property "subject"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code subject} property.
   * @see #getSubject
   * @see #setSubject
   */
  @Generated
  public static final Property subject = newProperty(0, BFormat.make(Lexicon.make(BEmailRecipient.class).get("email.subject")), null);
  
  /**
   * Get the {@code subject} property.
   * @see #subject
   */
  @Generated
  public BFormat getSubject() { return (BFormat)get(subject); }

  /**
   * Set the {@code subject} property.
   * @see #subject
   */
  @Generated
  public void setSubject(BFormat v) { set(subject, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "body"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code body} property.
   * @see #getBody
   * @see #setBody
   */
  @Generated
  public static final Property body = newProperty(0, BFormat.make(Lexicon.make(BEmailRecipient.class).get("email.body")), BFacets.make(BFacets.MULTI_LINE, BBoolean.TRUE));
  
  /**
   * Get the {@code body} property.
   * @see #body
   */
  @Generated
  public BFormat getBody() { return (BFormat)get(body); }

  /**
   * Set the {@code body} property.
   * @see #body
   */
  @Generated
  public void setBody(BFormat v) { set(body, v, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BEmailRecipient.class);

  /**
   * Deliver the report via email.
   */
  @Override
  public void handleRoute(BReport report) throws Exception
  {
    BComponent service = Sys.getService(BEmailService.TYPE);
    BOutgoingAccount account = (BOutgoingAccount)service.loadSlots().get(getEmailAccount());
    if (account == null)
    {
      System.out.println("BEmailRecipient.handleReport: cannot find email account '" + getEmailAccount() + "'.");
      return;
    }
    
    // Choose the language pack if specified
    String lang = getLanguage();
    if (lang.isEmpty())
    {
      lang = Sys.getLanguage();
    }
  
    BAbsTime now = BAbsTime.now();
    
    BEmail mail = new BEmail();
    mail.setFrom(account.getReplyTo());
    mail.setTo(getTo());
    mail.setCc(getCc());
    mail.setBcc(getBcc());
    mail.setDate(BAbsTime.now());
    
    // Create the subject
    mail.setSubject(getSubject().format(report, new EmailContext(lang)));
    
    // Create the body
    mail.setBody(new BTextPart("", getBody().format(report, new EmailContext(lang))));
    
    // attach the report
    BBlobPart att = new BBlobPart();
    att.setFileName(report.getFileName());
    att.setMimeType(report.getMimeType());
    att.setBlob(BBlob.make(report.getContent()));
    mail.getAttachments().add(null, att);
    
    // send
    account.send(mail);
  }
  
  ////////////////////////////////////////////////////////////////
  // Context
  ////////////////////////////////////////////////////////////////

  class EmailContext implements Context
  {
    String lang;
    
    public EmailContext(String lang)
    {
      this.lang = lang;
    }
    
    public Context getBase() { return null; }
    public BUser getUser() { return new BUser(); }
    public BFacets getFacets() { return TIME_FACETS; }
    public BObject getFacet(String name) { return getFacets().get(name); }
    public String getLanguage() { return lang; } 
  }

  ////////////////////////////////////////////////////////////////
  // BIcon
  ////////////////////////////////////////////////////////////////

  @Override
  public BIcon getIcon()
  {
    return icon;
  }

  ////////////////////////////////////////////////////////////////
  // Attributes
  ////////////////////////////////////////////////////////////////

  private static final BIcon icon = BIcon.std("email.png");
  static Lexicon lex = Lexicon.make(BEmailRecipient.class);
  static final BFacets TIME_FACETS = BFacets.make("showSeconds", true);


}
