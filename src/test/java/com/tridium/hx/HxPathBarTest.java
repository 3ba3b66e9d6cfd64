/*
 * Writes the path bar for a folder /A with one child, as a read-only user, and checks for the
 * child link and the logout script. It then feeds pathMouseEvent a left click and a right click on
 * the /A node and checks the hyperlink script and the menu script it answers with.
 */
package com.tridium.hx;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.hx.HxOp;
import javax.baja.naming.OrdTarget;
import javax.baja.security.BPermissions;
import javax.baja.sys.BComponent;
import javax.baja.sys.Launcher;
import javax.baja.user.BUser;

import org.junit.jupiter.api.Test;

class HxPathBarTest
{
  /** A click on a path node links to it; a right click opens a menu of the node's children. */
  @Test
  void pathNodeEventsLinkAndListChildren() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    assertEquals(0, l.run(new StringReader("add /A javax.baja.util.BFolder\nadd /A/b javax.baja.util.BFolder\nstart\n")));
    BComponent a = (BComponent)l.getStation().get("A");
    BUser user = new BUser();
    // A user limited to read permission still gets the child link and the logout script.
    user.setPermissions(BPermissions.make("r"));
    HxOp op = new HxOp(new OrdTarget(a.getNavOrd(), a));
    op.setUser(user);
    BHxPathBar.INSTANCE.write(op);
    String page = new String(op.getOutput(), "UTF-8");
    assertTrue(page.contains("<a href='/ord?station:|slot:/A/b' oncontextmenu="), page);
    assertTrue(page.contains("hx.hyperlink(\"/logout\");"), page);

    // A fresh op, so its output holds only the event's answer.
    op = new HxOp(new OrdTarget(a.getNavOrd(), a));
    op.setUser(user);
    op.setFormValue("navOrd", "station:|slot:/A");
    op.setFormValue("button", "left");
    op.setFormValue("x", "3");
    op.setFormValue("y", "4");
    BHxPathBar.INSTANCE.pathMouseEvent.handle(op);
    // A left button answers with a hyperlink to the posted navOrd under /ord?.
    assertEquals("hx.hyperlink('/ord?station:|slot:/A');", new String(op.getOutput(), "UTF-8"));

    // The op is reused for the right click; the regex below allows any text before the menu, so
    // output left from the left click does not affect the check.
    op.setFormValue("button", "right");
    BHxPathBar.INSTANCE.pathMouseEvent.handle(op);
    String menu = new String(op.getOutput(), "UTF-8");
    // The menu body lists the child's /ord? link and is shown through hx.doShowMenu.
    assertTrue(menu.matches("(?s).*var body = \".*/ord\\?station:\\|slot:/A/b.*hx.doShowMenu\\(body\\);"), menu);
  }
}
