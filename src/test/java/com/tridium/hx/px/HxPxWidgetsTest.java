package com.tridium.hx.px;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.gx.BPen;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.ui.enums.BTransformMode;
import javax.baja.ui.BHyperlinkLabel;
import javax.baja.ui.BLabel;
import javax.baja.ui.BValueBinding;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.enums.BTabPlacement;
import javax.baja.ui.pane.BLabelPane;
import javax.baja.ui.pane.BTabbedPane;
import javax.baja.ui.pane.BTransformPane;
import javax.baja.ui.shape.BLine;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class HxPxWidgetsTest
{
  /** The table writes its model's header and rows, escaped, the last column filling the row; its update rewrites it at a size never below zero. */
  @Test
  void tableWritesItsModelAndUpdatesAtItsSize() throws Exception
  {
    DefaultTableModel model = new DefaultTableModel(new String[] { "Name", "Value" });
    // The '<' checks escaping; the number checks that non-text cells are written as text.
    model.addRow(new Object[] { "a<b", 3 });
    HxOp op = new HxOp(new OrdTarget(BOrd.make("station:|slot:/t"), new BTable(model)));
    BHxTable.INSTANCE.write(op);
    assertEquals("<table id='data' width='100%' cellspacing='0' cellpadding='0' class='table'><tr><th>Name</th><th>Value</th></tr>"
      + "<tr><td>a&lt;b</td><td width='100%'>3</td></tr></table>", new String(op.getOutput(), "UTF-8"));

    op = new HxOp(new OrdTarget(BOrd.make("station:|slot:/t"), new BTable(model)));
    BHxTable.INSTANCE.update(200, -5, true, op);
    String js = new String(op.getOutput(), "UTF-8");
    assertTrue(js.startsWith("var elem = document.getElementById('data');elem.parentNode.innerHTML = \"\\u003ctable id=\\'data\\'"), js);
    assertTrue(js.endsWith("e.style['overflow'] = 'auto';e.style['height'] = '0';e.style['width'] = '200';"), js);
  }

  /** A line is drawn at least as wide and high as its pen. */
  @Test
  void lineIsAtLeastItsPenWide()
  {
    BLine line = new BLine();
    line.setPen(BPen.make(3));
    line.setBounds(1, 2, 10, 0);
    // A zero height is raised to the pen width 3, so the geometry is 1,2,10,3.
    assertEquals("1.0,2.0,10.0,3.0", BHxPxLine.INSTANCE.getGeom(line, new HxOp(new OrdTarget(BOrd.make("station:|slot:/l"), line))).toString());
  }

  /** An unselected tab's content is hidden; a tab on the left is open on its right, towards the content. */
  @Test
  void labelPaneTabOpensTowardsItsContent() throws Exception
  {
    BTabbedPane tabs = new BTabbedPane();
    // With tabs on the left, a tab's right edge faces the content, so its right border is 0px.
    tabs.setTabPlacement(BTabPlacement.left);
    tabs.addTab("One", new BLabel("a"));
    tabs.addTab("Two", new BLabel("b"));
    BLabelPane second = tabs.getChildren(BLabelPane.class)[1];
    // The tab box grows by 3 on each side: width 30+6=36, height 12+6=18, top 20-3=17, left
    // 10-3=7.
    second.getLabel().setBounds(10, 20, 30, 12);
    HxOp op = new HxOp(new OrdTarget(BOrd.make("station:|slot:/t"), second));
    BHxPxLabelPane.INSTANCE.update(100, 80, true, op);
    String js = new String(op.getOutput(), "UTF-8");
    // The second tab is not selected, so its content is hidden.
    assertTrue(js.startsWith("var e = document.getElementById('');e.style['borderWidth'] = '1px';e.style['borderStyle'] = 'solid';e.style['borderColor'] = 'black';e.style['visibility'] = 'hidden';"), js);
    assertTrue(js.contains("e.style['width'] = '36px';e.style['height'] = '18px';e.style['top'] = '17px';e.style['left'] = '7px';"
      + "e.style['borderTopWidth'] = '1px';e.style['borderRightWidth'] = '0px';e.style['borderBottomWidth'] = '1px';e.style['borderLeftWidth'] = '1px';"), js);
    assertTrue(js.endsWith("e['className'] = 'tabUnselected';"), js);
  }

  /** The shell stamps a widget's modification; only a saving one asks for a sync, and once. */
  @Test
  void shellSyncsOnceAfterASave()
  {
    BHxWidgetShell shell = new BHxWidgetShell();
    BLabel label = new BLabel("x");
    shell.init(label, new OrdTarget(BOrd.make("station:|slot:/p"), label), "hx:HxPxView");
    int[] syncs = new int[1];
    // A modification without save stamps the time but asks for no sync.
    shell.setModified(label, false);
    shell.ifSyncRequired(() -> syncs[0]++);
    assertFalse(shell.getLastModified(label).isNull());
    shell.setModified(label, true);
    // A saving modification asks for one sync; the first check takes it, so the second finds none.
    shell.ifSyncRequired(() -> syncs[0]++);
    shell.ifSyncRequired(() -> syncs[0]++);
    assertEquals(1, syncs[0]);
  }

  /** A label sets its text on update; a border pane's title label is white behind, a disabled one grey and marked disabled. */
  @Test
  void labelUpdatesItsTextGreyWhenDisabledWhiteAsATitle() throws Exception
  {
    BLabel title = new BLabel("Supply");
    // Building the border pane with this label makes it the pane's title, which gets the white
    // background.
    new BBorderPane(new BLabel("x"), title, null);
    // Disabling turns the text grey and adds the pxDisabled class.
    title.setEnabled(false);
    HxOp op = new HxOp(new OrdTarget(BOrd.make("station:|slot:/p"), title));
    BHxPxLabel.INSTANCE.update(50, 20, true, op);
    String js = new String(op.getOutput(), "UTF-8");
    assertTrue(js.contains("e['className'] = 'hxpx-label pxDisabled defaultFont';") && js.contains("e.style['color'] = '#808080';"), js);
    assertTrue(js.contains("e['textContent'] = 'Supply';") && js.contains("getElementById('background');e.style['backgroundColor'] = '#ffffff';"), js);
  }

  /** A hyperlink label links to its ord, else to its value binding's hyperlink; disabled, it links nowhere. */
  @Test
  void hyperlinkLabelLinksToItsOrdOrItsBindingsHyperlink() throws Exception
  {
    // With a null ord the link falls back to the binding's hyperlink.
    BHyperlinkLabel link = new BHyperlinkLabel("Go", BOrd.NULL);
    BValueBinding binding = new BValueBinding();
    binding.setHyperlink(BOrd.make("station:|slot:/a"));
    link.add("binding", binding);
    HxOp op = new HxOp(new OrdTarget(BOrd.make("station:|slot:/p"), link));
    BHxPxHyperlinkLabel.INSTANCE.update(50, 20, true, op);
    assertTrue(new String(op.getOutput(), "UTF-8").endsWith("e['href'] = '/ord?station:|slot:/a';var e = document.getElementById('anchor');e.style['cursor'] = 'pointer';var e = document.getElementById('anchor');e['onclick'] = '';"));
    link.setEnabled(false);
    op = new HxOp(new OrdTarget(BOrd.make("station:|slot:/p"), link));
    BHxPxHyperlinkLabel.INSTANCE.update(50, 20, true, op);
    // Disabled, the href goes nowhere and the cursor is the default one.
    assertTrue(new String(op.getOutput(), "UTF-8").contains("e['href'] = 'javascript:;';var e = document.getElementById('anchor');e.style['cursor'] = 'default';"));
  }

  /** A Px include holds a copy of the widget its ord names, which the page writes inside it by that widget's agent; with no ord it holds none. */
  @Test
  void includeWritesTheWidgetItsOrdNames() throws Exception
  {
    // The page text is what the launcher prints, including the view of the include.
    assertTrue(page("add /Page/label javax.baja.ui.BLabel", "set /Page/label.text Supply",
      "add /Page/include javax.baja.ui.px.BPxInclude", "set /Page/include.ord station:|slot:/Page/label",
      "view /Page/include com.tridium.hx.px.BHxPxInclude").contains("var e = document.getElementById('root.text');e['textContent'] = 'Supply';"));
    // A new include has no ord, so it holds no child; the op is not needed for that.
    assertEquals(0, BHxPxInclude.INSTANCE.getChildWidgets(new javax.baja.ui.px.BPxInclude(), null).length);
  }

  /** A workbench view on a Px page is written by its own hx agent on what its binding names, and its child widgets are not written. */
  @Test
  void wbViewIsWrittenByItsHxAgentOnItsBinding() throws Exception
  {
    // The view is bound to /Page, so it lists the page's children, label among them.
    String text = page("add /Page/label javax.baja.ui.BLabel", "add /Page/view com.tridium.workbench.nav.BNavContainerView",
      "add /Page/view/binding javax.baja.workbench.view.BWbViewBinding", "set /Page/view/binding.ord station:|slot:/Page",
      "add /Page/view/inner javax.baja.ui.BLabel", "view /Page/view com.tridium.hx.px.BHxPxWbView");
    assertTrue(text.contains("<a href='/ord?station:|slot:/Page/label'>label</a>"), text);
    // The view's own child label is not written.
    assertFalse(text.contains("inner.aText"), text);
  }

  /** A toggle button shows its text and takes presses; a left press flips it and writes its selection to its bound boolean, then polls. */
  @Test
  void toggleButtonPressTogglesItsBoundValue() throws Exception
  {
    // The toggle is bound to the flag's visible property, so its selection mirrors that boolean.
    String text = page("add /Page/pane javax.baja.ui.pane.BCanvasPane", "add /Page/pane/flag javax.baja.ui.BLabel", "add /Page/pane/toggle javax.baja.ui.BToggleButton",
      "set /Page/pane/toggle.text Fan", "add /Page/pane/toggle/binding javax.baja.ui.BValueBinding", "set /Page/pane/toggle/binding.ord station:|slot:/Page/pane/flag/visible",
      "view /Page/pane/toggle com.tridium.hx.px.BHxPxToggleButton");
    assertTrue(text.contains("e['textContent'] = 'Fan';") && text.contains("e['onmousedown'] = 'hx.invokeMouseEvent(event, \\'ButtonMouseEvent\\', 501);';"), text);
    javax.baja.ui.BToggleButton toggle = (javax.baja.ui.BToggleButton)BOrd.make("station:|slot:/Page/pane/toggle").get();
    BLabel flag = (BLabel)BOrd.make("station:|slot:/Page/pane/flag").get();
    toggle.getBindings()[0].bind();
    // The flag is visible by default, so binding selects the toggle.
    assertTrue(toggle.getSelected());
    HxOp op = new HxOp(new OrdTarget(BOrd.make("station:|slot:/Page/pane/toggle"), toggle));
    op.setFormValue("hx.event", "ButtonMouseEvent");
    // A right press is taken but flips nothing.
    op.setFormValue("button", "right");
    op.setFormValue("x", "1");
    op.setFormValue("y", "2");
    assertTrue(BHxPxToggleButton.INSTANCE.process(op));
    assertTrue(flag.getVisible());
    op.setFormValue("button", "left");
    BHxPxToggleButton.INSTANCE.process(op);
    assertFalse(toggle.getSelected());
    assertFalse(flag.getVisible());
    assertTrue(new String(op.getOutput(), "UTF-8").contains("e['className'] = 'hxpx-button defaultFont defaultNssFont ';"));
    // After the left press the page polls again after 100 ms.
    assertEquals("setTimeout(function(){ hx.poll(); }, 100);", op.getOnload()[0]);
  }

  /** What the launcher prints for the script, run on a station with a /Page folder; no line fails. */
  private static String page(String... lines) throws Exception
  {
    // Each call adds /Page first, so the lines may add under it.
    java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
    int failed = new javax.baja.sys.Launcher(new java.io.PrintStream(buf, true, "UTF-8"))
      .run(new java.io.StringReader("add /Page javax.baja.util.BFolder\n" + String.join("\n", lines)));
    assertEquals(0, failed, buf.toString("UTF-8"));
    return buf.toString("UTF-8");
  }

  /** A quarter turn swaps the transform pane's width and height. */
  @Test
  void quarterTurnSwapsWidthAndHeight() throws Exception
  {
    BTransformPane pane = new BTransformPane();
    // A quarter turn: 100 wide by 50 high becomes 50 wide by 100 high.
    pane.setTransformMode(BTransformMode.rotate270);
    HxOp op = new HxOp(new OrdTarget(BOrd.make("station:|slot:/p"), pane));
    BHxPxTransformPane.INSTANCE.update(100, 50, true, op);
    assertTrue(new String(op.getOutput(), "UTF-8").endsWith(
      "var e = document.getElementById('transform');e.style['transform'] = 'rotate(270deg)';e.style['width'] = '50px';e.style['height'] = '100px';e.style['position'] = 'inherit';"));
  }
}
