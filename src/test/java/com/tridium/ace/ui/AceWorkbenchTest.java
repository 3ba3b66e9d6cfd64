/*
 * Drives the ACE workbench tools on components built in memory. The component manager forces
 * execution order, and the component, file and device menus expose their commands. The expression
 * dialog compiles to op codes, the app file opens and saves, the view-app job reports missing
 * modules to a listening point manager, and the enum range editor is exercised. The helper comp
 * adds components at a given level and order for the manager test.
 */
package com.tridium.ace.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.ace.AcePeer;
import com.tridium.ace.BAceDevice;
import com.tridium.ace.BAceNetwork;
import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.point.BAcePointDeviceExt;
import com.tridium.ace.program.BAceViewApp;
import com.tridium.ace.datatypes.BExeParam;
import com.tridium.ace.expr.BAceExprOpCodeEnum;
import com.tridium.ace.expr.ExprUtil;
import com.tridium.ace.sys.BAceApp;
import com.tridium.ace.sys.BAceAppFile;
import com.tridium.ace.sys.BAceFolder;
import com.tridium.ace.ui.expr.BAceExprEditDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.baja.file.BFileSystem;
import javax.baja.file.BLocalFileStore;
import javax.baja.file.FilePath;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFloat;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.ui.BButton;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.ui.table.TableModel;
import javax.baja.workbench.BWbShell;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The ACE workbench tools: component manager, component menu, expression editor. */
class AceWorkbenchTest
{
  @Test
  void compManagerForcesTheExecutionOrderWithinEachLevel() throws Exception
  {
    BAceApp app = new BAceApp();
    // Execution parameters given as level and order: A is 1,5, B is 0,3 and C is 1,2, with D 1,9
    // inside a folder.
    BAceComponent a = comp(app, "A", 1, 5), b = comp(app, "B", 0, 3), c = comp(app, "C", 1, 2);
    BAceFolder folder = new BAceFolder();
    app.add("Folder", folder);
    BAceComponent d = comp(folder, "D", 1, 9);
    BAceCompManager mgr = new BAceCompManager();
    mgr.loadValue(app);
    TableModel t = mgr.getModel().getTableModel();
    assertEquals(3, t.getRowCount());
    // A's level of 1 is shown as 2 in this column.
    assertEquals("2", t.getValueAt(0, 2).toString());   // level shown one up
    ((BAceCompManager.CompController)mgr.getController()).forceExeOrder.invoke();
    assertEquals(BExeParam.make(1, 1), a.getExeParam());
    assertEquals(BExeParam.make(0, 0), b.getExeParam());
    assertEquals(BExeParam.make(1, 0), c.getExeParam());
    assertEquals(BExeParam.make(1, 2), d.getExeParam());
  }

  @Test
  void componentMenuOffersThePlugInCommandOfTheTypeFacets() throws Exception
  {
    BAceComponent c = new BAceComponent();
    // The command facet names the plug-in command that the menu adds under actions.
    c.add("typeFacets", BFacets.make("command", "ace:AceExprEditCmd"));
    BMenu menu = new BAceComponentMenuAgent().makeMenu(new BWidget(), c, null);
    assertNull(menu.get("new"));
    assertNotNull(menu.getSubMenu("actions").get("editExpr"));
  }

  @Test
  void exprEditorCompilesTheExpressionOrRefusesIt() throws Exception
  {
    BAceComponent c = new BAceComponent();
    // The slotType facet decides which names the expression may read (a, b) and assign (y, z). The
    // op codes below number them in the order they are added.
    c.add("a", BDouble.make(0), 0, BFacets.make("slotType", "input"), null);
    c.add("b", BDouble.make(0), 0, BFacets.make("slotType", "input"), null);
    c.add("y", BDouble.make(0), 0, BFacets.make("slotType", "output"), null);
    c.add("z", BDouble.make(0), 0, BFacets.make("slotType", "output"), null);
    c.add("expr", BString.make("a"));
    BAceExprEditDialog dlg = new BAceExprEditDialog(new BWidget(), "Expr", c);
    dlg.open();
    BEdgePane pane = (BEdgePane)dlg.getContent();
    BComponent grid = (BComponent)pane.getCenter().get("content");
    BButton ok = (BButton)pane.getBottom().get("content").asComponent().get("matchButton");
    BTextEditorPane text = (BTextEditorPane)grid.get("expr");
    text.setText("z = if(a >= 2, -b, 300) * 1.5; a % 2");
    // a is pushed by PUSH_1 and b by PUSH_2. 2 fits in one byte, while 300 needs PUSH_INT_16 with
    // 1 and 44, since 1*256+44 is 300. 1.5 is pushed as the float 0x3FC00000. The assignment to z
    // ends in POP_2, and the bare a % 2 ends in POP_1, the first output.
    assertArrayEquals(new byte[] {
      BAceExprOpCodeEnum.PUSH_1, BAceExprOpCodeEnum.PUSH_INT_8, 2, BAceExprOpCodeEnum.GTE,
      BAceExprOpCodeEnum.PUSH_2, BAceExprOpCodeEnum.NEGATE, BAceExprOpCodeEnum.PUSH_INT_16, 1, 44,
      BAceExprOpCodeEnum.IF__, BAceExprOpCodeEnum.PUSH_FLOAT, 0x3f, (byte)0xc0, 0, 0, BAceExprOpCodeEnum.MULTIPLY,
      BAceExprOpCodeEnum.POP_2, BAceExprOpCodeEnum.PUSH_1, BAceExprOpCodeEnum.PUSH_INT_8, 2, BAceExprOpCodeEnum.MODULO,
      BAceExprOpCodeEnum.POP_1, BAceExprOpCodeEnum.END }, dlg.getOpCodes());
    ok.doInvokeAction(null);
    // Pressing OK closes the dialog with result 1.
    assertEquals(1, dlg.getResult());

    text.setText("a + c");
    // An unknown name turns OK off and shows its cause.
    assertFalse(ok.getEnabled());
    assertEquals("unknown input: c", ((BTextField)grid.get("error")).getText());
    // An unbalanced parenthesis and an unknown output name both throw.
    assertThrows(IllegalArgumentException.class, () -> new ExprUtil(c).convertToOpCodes("(a + b"));
    assertThrows(IllegalArgumentException.class, () -> new ExprUtil(c).convertToOpCodes("w = a"));
  }

  @Test
  void appFileOpensTheAppAndItsMenuSavesAndClosesIt(@TempDir Path dir) throws Exception
  {
    Path f = dir.resolve("app.ace");
    Files.write(f, ("{\"name\":\"Pump\",\"version\":\"1.0.0\",\"components\":[{\"name\":\"Ramp\",\"path\":\"Logic\",\"id\":5,"
      + "\"slots\":[{\"name\":\"out\",\"id\":2,\"type\":\"float\",\"slotType\":\"output\",\"value\":1.5}]}]}").getBytes(StandardCharsets.UTF_8));
    BAceAppFile file = new BAceAppFile(new BLocalFileStore(BFileSystem.INSTANCE, new FilePath(f.toString()), f.toFile()));
    // The path Logic becomes a folder holding Ramp. The component id becomes its objectId, and
    // each slot id becomes its pId facet.
    BAceComponent ramp = (BAceComponent)file.getApp().get("Logic").asComponent().get("Ramp");
    assertEquals(5, ramp.getObjectId());
    assertEquals(2, ramp.getProperty("out").getFacets().geti("pId", -1));
    BWidget owner = new BWidget();
    // The owner widget is placed inside a shell before the file menu is made for it.
    new BWbShell() {}.setContent(owner);
    BMenu menu = new BAceFileMenuAgent().makeMenu(owner, file, null);
    // Save stays off until the app changes.
    assertFalse(((BMenuItem)menu.get("save")).getCommand().isEnabled());

    ramp.set("out", BFloat.make(2.5f));
    assertTrue(file.isModified());
    // A fresh menu is made after the change, and its save command is the one invoked.
    menu = new BAceFileMenuAgent().makeMenu(owner, file, null);
    ((BMenuItem)menu.get("save")).getCommand().invoke();
    assertFalse(file.isModified());
    // The saved value is written as the string "2.5".
    assertTrue(new String(Files.readAllBytes(f), StandardCharsets.UTF_8).contains("\"value\":\"2.5\""));
    ((BMenuItem)menu.get("close")).getCommand().invoke();
    assertFalse(file.isOpen());
  }

  @Test
  void viewAppBuildsTheDevicesAppAndTheManagerHearsOfMissingModules() throws Exception
  {
    try (AcePeer peer = new AcePeer())
    {
      BAceNetwork net = new BAceNetwork();
      BAceDevice dev = new BAceDevice();
      net.add("Ace1", dev);
      // The peer serves app.ace, whose fieldEditor facet names the module noSuchModule.
      peer.files.put("app.ace", ("{\"name\":\"Pump\",\"components\":[{\"name\":\"Expr\",\"id\":7,\"typeFacets\":{\"command\":\"ace:AceExprEditCmd\"},"
        + "\"slots\":[{\"name\":\"mode\",\"id\":1,\"type\":\"int\",\"facets\":{\"fieldEditor\":\"noSuchModule:ModeFE\"}}]}]}").getBytes(StandardCharsets.UTF_8));
      List<String> heard = new ArrayList<>();
      // Records each missingModules change the manager hears, then hands the event to the base
      // class.
      BAcePointManager mgr = new BAcePointManager()
      {
        public void handleComponentEvent(BComponentEvent e)
        {
          if (e.getSlot() == BAcePointDeviceExt.missingModules) heard.add(String.valueOf(e.getValue()));
          super.handleComponentEvent(e);
        }
      };
      mgr.loadValue(dev.getPoints());

      BAceViewApp job = new BAceViewApp(dev);
      job.doRun(null);
      assertEquals(7, ((BAceComponent)dev.get("App").asComponent().get("Expr")).getObjectId());
      // Each missing module is reported as the facet name and module, one per line.
      assertEquals("fieldEditor:noSuchModule\n", job.getMissingModules().getString());
      assertEquals(List.of("fieldEditor:noSuchModule\n"), heard);
      // The dialog lists the module indented by two spaces.
      assertEquals("  noSuchModule", ((BWidget)AceDialog.getMessageForMissingModules(job.getMissingModules().getString(), false))
        .getChildWidgets()[0].getChildWidgets()[0].getChildWidgets()[0].getChildWidgets()[2].getShownText());
    }
  }

  @Test
  void deviceMenuPutsTheAppMenuAfterActionsAndTheManagerDownloadsToOneDeviceOnly() throws Exception
  {
    BAceNetwork net = new BAceNetwork();
    BAceDevice dev = new BAceDevice();
    net.add("Ace1", dev);
    BMenu menu = new BAceDeviceMenuAgent().makeMenu(new BWidget(), dev, null);
    javax.baja.sys.Property[] items = menu.getDynamicPropertiesArray();
    // Actions sits at index 1, a separator at 2 and the aceApplication submenu at 3, which holds
    // four items.
    assertEquals("actions", items[1].getName());
    assertTrue(menu.get(items[2]) instanceof javax.baja.ui.BSeparator);
    assertEquals("aceApplication", items[3].getName());
    assertEquals(4, menu.getSubMenu("aceApplication").getMenuItems().length);

    BAceDeviceManager mgr = new BAceDeviceManager();
    mgr.loadValue(net);
    AceDeviceController c = (AceDeviceController)mgr.getController();
    assertTrue(c.appDownload.isEnabled());
    net.add("Ace2", new BAceDevice());
    mgr.loadValue(net);
    // App download is enabled only while the network holds a single device.
    assertFalse(c.appDownload.isEnabled());
  }

  @Test
  void enumRangeEditorShowsTheRangeAndSavesItAfterTheDialog() throws Exception
  {
    BEnumRange r = BEnumRange.make(new String[] { "off", "on" });
    BAceEnumRangeFE fe = new BAceEnumRangeFE();
    fe.loadValue(r);
    assertTrue(BWidget.dump(fe).contains("\"" + r.encodeToString() + "\""), BWidget.dump(fe));
    // The value is unchanged after the edit dialog, so saveValue returns the same range.
    fe.doEditPressed();
    assertEquals(r, fe.saveValue());
  }

  /**
   * Gives the new component its level and order before adding it under the parent.
   */
  private static BAceComponent comp(javax.baja.sys.BComponent parent, String name, int level, int order)
  {
    BAceComponent c = new BAceComponent();
    c.setExeParam(BExeParam.make(level, order));
    parent.add(name, c);
    return c;
  }
}
