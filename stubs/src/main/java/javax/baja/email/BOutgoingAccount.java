// Stand-in for the host framework's outgoing e-mail account: sends a message to its SMTP server (plain SMTP, no authentication).
package javax.baja.email;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BOutgoingAccount
  extends BEmailAccount
{
  public static final Property transport = newProperty(0, BTransport.DEFAULT, null);
  public BTransport getTransport() { return (BTransport)get(transport); }
  public void setTransport(BTransport v) { set(transport, v, null); }
  public static final Property useAuthentication = newProperty(0, false, null);
  public boolean getUseAuthentication() { return getBoolean(useAuthentication); }

  public static final Property replyTo = newProperty(0, BEmailAddress.DEFAULT, null);
  public BEmailAddress getReplyTo() { return (BEmailAddress)get(replyTo); }

  /** Send the message over SMTP; an absent server fails with an IOException. */
  public void send(BEmail mail) throws IOException
  {
    // useAuthentication is never read here, so this stub always sends without logging in, unlike
    // the real account, which authenticates to the server when it is set.
    try (Socket s = new Socket())
    {
      s.connect(new InetSocketAddress(getHostname(), getPort()), 5000);
      s.setSoTimeout(10000);
      BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
      Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
      reply(in, 220);
      cmd(out, in, "HELO " + Sys.getHostName(), 250);
      cmd(out, in, "MAIL FROM:<" + mail.getFrom().getAddress() + ">", 250);
      List<BEmailAddress> rcpt = new ArrayList<>();
      for (BEmailAddressList l : new BEmailAddressList[] { mail.getTo(), mail.getCc(), mail.getBcc() })
        for (BEmailAddress a : l.list()) rcpt.add(a);
      for (BEmailAddress a : rcpt) cmd(out, in, "RCPT TO:<" + a.getAddress() + ">", 250);
      cmd(out, in, "DATA", 354);
      out.write(message(mail));
      cmd(out, in, ".", 250);
      cmd(out, in, "QUIT", 221);
    }
  }

  private static String message(BEmail mail)
  {
    String b = "=_part_" + Long.toHexString(System.nanoTime());
    StringBuilder m = new StringBuilder();
    m.append("From: ").append(mail.getFrom().getAddress()).append("\r\n");
    m.append("To: ").append(mail.getTo().encodeToString()).append("\r\n");
    if (!mail.getCc().isNull()) m.append("Cc: ").append(mail.getCc().encodeToString()).append("\r\n");
    m.append("Date: ").append(mail.getDate()).append("\r\n");
    m.append("Subject: ").append(mail.getSubject()).append("\r\n");
    m.append("MIME-Version: 1.0\r\nContent-Type: multipart/mixed; boundary=\"").append(b).append("\"\r\n\r\n");
    m.append("--").append(b).append("\r\nContent-Type: ").append(mail.getBody().getMimeType()).append("; charset=UTF-8\r\n\r\n");
    for (String line : mail.getBody().getText().split("\r?\n", -1)) m.append(line.startsWith(".") ? "." : "").append(line).append("\r\n");
    for (BBlobPart p : mail.getAttachments().getChildren(BBlobPart.class))
    {
      m.append("--").append(b).append("\r\nContent-Type: ").append(p.getMimeType()).append("; name=\"").append(p.getFileName())
       .append("\"\r\nContent-Disposition: attachment; filename=\"").append(p.getFileName()).append("\"\r\nContent-Transfer-Encoding: base64\r\n\r\n");
      m.append(Base64.getMimeEncoder().encodeToString(p.getBlob().copyBytes())).append("\r\n");
    }
    return m.append("--").append(b).append("--\r\n").toString();
  }

  private static void cmd(Writer out, BufferedReader in, String line, int expect) throws IOException
  {
    out.write(line + "\r\n");
    out.flush();
    reply(in, expect);
  }

  private static void reply(BufferedReader in, int expect) throws IOException
  {
    String line;
    do
    {
      line = in.readLine();
      if (line == null) throw new IOException("SMTP server closed the connection");
    }
    while (line.length() > 3 && line.charAt(3) == '-');
    if (!line.startsWith(String.valueOf(expect))) throw new IOException("SMTP: " + line);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOutgoingAccount.class);
}
