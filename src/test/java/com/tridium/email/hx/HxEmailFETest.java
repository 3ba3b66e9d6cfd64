/*
 * Writes the e-mail field editor's HTML form for a message into an Hx op, then fills the op's form
 * values as a browser post would and checks that save builds a message from them.
 */
package com.tridium.email.hx;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import javax.baja.email.BEmail;
import javax.baja.email.BEmailAddress;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;

import org.junit.jupiter.api.Test;

/** The message's web editor: a form of its fields, read back from what the browser posts. */
class HxEmailFETest
{
  @Test
  void theFormShowsTheMessageEscapedAndSavesThePostedFields() throws Exception
  {
    BEmail mail = new BEmail();
    mail.setFrom(BEmailAddress.make("ann@example.com", "Ann <Smith>"));
    HxOp op = new HxOp(new OrdTarget(BOrd.NULL, mail));
    BHxEmailFE.INSTANCE.write(op);
    String html = new String(op.getOutput(), StandardCharsets.UTF_8);
    assertTrue(html.contains("name='from'"), html);
    // The personal name holds angle brackets, so finding it verbatim in the output would mean it
    // went into the HTML unescaped.
    assertFalse(html.contains("<Smith>"), html);

    op.setFormValue("from", "Bob <bob@example.com>");
    op.setFormValue("to", "carl@example.com");
    op.setFormValue("cc", "");
    op.setFormValue("bcc", "");
    op.setFormValue("subject", "Meter");
    op.setFormValue("body", "42 kWh");
    BEmail saved = (BEmail)BHxEmailFE.INSTANCE.save(op);
    assertEquals("bob@example.com", saved.getFrom().getAddress());
    assertEquals("carl@example.com", saved.getTo().getAddresses()[0].getAddress());
    assertEquals("Meter", saved.getSubject());
    assertEquals("42 kWh", saved.getBody().getText());
  }
}
