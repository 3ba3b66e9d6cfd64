// Stand-in for the host framework's e-mail message.
package javax.baja.email;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEmail
  extends BComponent
{
  public static final Property from = newProperty(0, BEmailAddress.DEFAULT, null);
  public static final Property to = newProperty(0, BEmailAddressList.DEFAULT, null);
  public static final Property cc = newProperty(0, BEmailAddressList.DEFAULT, null);
  public static final Property bcc = newProperty(0, BEmailAddressList.DEFAULT, null);
  public static final Property date = newProperty(0, BAbsTime.DEFAULT, null);
  public static final Property subject = newProperty(0, "", null);
  public static final Property body = newProperty(0, new BTextPart(), null);
  public static final Property attachments = newProperty(0, new BVector(), null);

  public BEmailAddress getFrom() { return (BEmailAddress)get(from); }
  public void setFrom(BEmailAddress v) { set(from, v); }
  public BEmailAddressList getTo() { return (BEmailAddressList)get(to); }
  public void setTo(BEmailAddressList v) { set(to, v); }
  public BEmailAddressList getCc() { return (BEmailAddressList)get(cc); }
  public void setCc(BEmailAddressList v) { set(cc, v); }
  public BEmailAddressList getBcc() { return (BEmailAddressList)get(bcc); }
  public void setBcc(BEmailAddressList v) { set(bcc, v); }
  public BAbsTime getDate() { return (BAbsTime)get(date); }
  public void setDate(BAbsTime v) { set(date, v); }
  public String getSubject() { return getString(subject); }
  public void setSubject(String v) { setString(subject, v); }
  public BTextPart getBody() { return (BTextPart)get(body); }
  public void setBody(BTextPart v) { set(body, v); }
  public BVector getAttachments() { return (BVector)get(attachments); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEmail.class);
}
