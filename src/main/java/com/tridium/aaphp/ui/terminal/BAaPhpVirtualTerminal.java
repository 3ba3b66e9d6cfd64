package com.tridium.aaphp.ui.terminal;

import com.tridium.aaphp.BAaPhpDevice;
import com.tridium.aaphp.job.BAaPhpVirtualTerminalJob;
import com.tridium.platform.ui.util.BTextOutputPane;
import com.tridium.platform.ui.util.LimitedTextModel;

import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteArrayUtil;
import javax.baja.sys.Action;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.text.Position;
import javax.baja.ui.util.UiLexicon;
import javax.baja.workbench.view.BWbComponentView;

/**
 * A console terminal wired directly onto the BAaPhpDevice
 */
@NiagaraType(
  agent = @AgentOn(types = "aaphp:AaPhpDevice"))
@NiagaraProperty(
  name = "displayText",
  type = "String",
  defaultValue = ""
)
@NiagaraAction(
  name = "finalScrollFix"
)
public class BAaPhpVirtualTerminal
  extends BWbComponentView
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "displayText"

  /**
   * Slot for the <code>displayText</code> property.
   * @see com.tridium.aaphp.ui.terminal.BAaPhpVirtualTerminal#getDisplayText
   * @see com.tridium.aaphp.ui.terminal.BAaPhpVirtualTerminal#setDisplayText
   */
  @Generated
  public static final Property displayText = newProperty(0, "", null);

  /**
   * Get the <code>displayText</code> property.
   * @see com.tridium.aaphp.ui.terminal.BAaPhpVirtualTerminal#displayText
   */
  @Generated
  public String getDisplayText() { return getString(displayText); }

  /**
   * Set the <code>displayText</code> property.
   * @see com.tridium.aaphp.ui.terminal.BAaPhpVirtualTerminal#displayText
   */
  @Generated
  public void setDisplayText(String v) { setString(displayText, v, null); }

  //endregion Property "displayText"

  //region Action "finalScrollFix"

  /**
   * Slot for the <code>finalScrollFix</code> action.
   * @see com.tridium.aaphp.ui.terminal.BAaPhpVirtualTerminal#finalScrollFix()
   */
  @Generated
  public static final Action finalScrollFix = newAction(0, null);

  /**
   * Invoke the <code>finalScrollFix</code> action.
   * @see com.tridium.aaphp.ui.terminal.BAaPhpVirtualTerminal#finalScrollFix
   */
  @Generated
  public void finalScrollFix() { invoke(finalScrollFix, null, null); }

  //endregion Action "finalScrollFix"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAaPhpVirtualTerminal.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  // Constants

  static final UiLexicon lexicon = UiLexicon.makeUiLexicon(BAaPhpVirtualTerminal.class);
  static final BImage icon = BImage.make("module://icons/x16/textFileEditor.png");

  // Attributes

  /**
   * The size of the console text buffer
   */
  public static final int BUFFER_SIZE = 500;

  /**
   * The text display.
   */
  BTextOutputPane console;

  /**
   * The command that will create an AaPhpVirtualTerminalJob
   */
  StartConsole cmdStartConsole = new StartConsole(this);

  /**
   * The command that will terminate the AaPhpVirtualTerminalJob
   */
  StopConsole cmdStopConsole = new StopConsole(this);

  /**
   * The associated AA device
   */
  BAaPhpDevice device;

  /**
   * Indicates whether the initial session job is complete.
   */
  boolean consoleJobComplete = false;
  /**
   * The AaPhpVirtualTerminalJob
   */
  BAaPhpVirtualTerminalJob consoleJob = null;
  /**
   * The AaPhpVirtualTerminalJob Station address
   */
  BOrd jobOrd = null;
  private Clock.Ticket scrollFixTicket;

  // Constructors

  /**
   * Default constructor.
   * Constructs the commands that will be used to create and
   * terminate the console's AaPhpVirtualTerminalJob
   */
  public BAaPhpVirtualTerminal()
  {
    console = new BTextOutputPane();
    console.setUseAutoScroll(true);
    console.getEditor().setController(new AaPhpTextController(this));
    console.getEditor().setModel(new LimitedTextModel());

    this.setTransferWidget(console.getEditor());

    BGridPane buttonPane = new BGridPane();
    buttonPane.setColumnCount(2);

    // Create and add the buttons
    buttonPane.add(null, new BButton(cmdStartConsole));
    buttonPane.add(null, new BButton(cmdStopConsole));

    // Disable the stop button (until an AaPhpVirtualTerminalJob is created)
    cmdStopConsole.setEnabled(false);
    cmdStartConsole.setEnabled(true);

    // Lay out the console above the buttons
    BEdgePane edge = new BEdgePane();
    edge.setCenter(console);
    edge.setBottom(new BBorderPane(buttonPane, 10, 0, 0, 0));

    setContent(edge);
    this.registerForComponentEvents(console);
    console.getEditor().requestFocus();
  }

  // Context

  public void doLoadValue(BObject object, Context cx)
  {
    device = (BAaPhpDevice)object;
  }

  // Public Methods

  /**
   * De-activate any existing jobs.
   */
  public void deactivated()
  {
    if (cmdStopConsole.isEnabled())
    {
      try
      {
        cmdStopConsole.doInvoke();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Send the given directive to the remote AaPhpVirtualTerminalJob
   *
   * @param cmd text to be sent to the AaPhpVirtualTerminalJob
   */
  public void exec(String cmd)
  {
    cmd = cmd.replace('\n', '\r');
    try
    {
      if (consoleJob != null)
      {
        consoleJob.setCommand(BString.make(cmd));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Listen for changes to the text buffer on the console job.
   */
  public void handleComponentEvent(BComponentEvent event)
  {
    super.handleComponentEvent(event);
    if (consoleJob == null)
    {
      return;
    }

    if (event.getSourceComponent() == console)
    {
    }

    if (event.getSourceComponent() == consoleJob)
    {
      // Handle job completion
      if (consoleJob.getJobState().isComplete() && !consoleJobComplete)
      {
        consoleJobComplete = true;
        cmdStartConsole.setEnabled(true);
        cmdStopConsole.setEnabled(false);
      }
      else if (event.getId() == 0)
      {
      }
      // Handle text buffer contents change
      else if (event.getId() == 5 &&
        event.getSlotName() == "textReceived")
      {
        if (scrollFixTicket != null)
        {
          scrollFixTicket.cancel();
        }
          scrollFixTicket = Clock.schedule(this, BRelTime.makeSeconds(1),
            finalScrollFix, null);
        String newFrag = ((BString)event.getValue()).getString();
        if (newFrag.indexOf('\b') != -1)
        {
          appendStringWithBackspace(newFrag);
        }
        else
        {
          console.append(newFrag);
        }
        console.getEditor().requestFocus();
      }
    }
  }

  private void appendStringWithBackspace(String special)
  {
    String bs = special;
    if (bs.length() == 1)
    {
      backspace();
      return;
    }

    // Bite off the front frag first
    int index = 0;
    while (index != -1)
    {
      try
      {
        System.out.println(ByteArrayUtil.toHexString(bs.getBytes()));
        index = bs.indexOf('\b');
        System.out.println("index:" + index);
        if (index == -1)
        {
          // No more backspaces: append the remaining text
          console.append(bs);
          break;
        }
        if (index != 0)
        {
          console.append(bs.substring(0, index));
        }
        backspace();
        bs = bs.substring(index + 1);
      }
      catch (StringIndexOutOfBoundsException ignored)
      {
        bs = bs.substring(index + 1);
      }
    }

  }

  private void backspace()
  {
    Position pos = console.getEditor().getCaretPosition();
    if (pos.column == 0)
    {
      return;
    }
    console.getEditor().getModel().remove(
      new Position(pos.line, pos.column - 1), new Position(pos.line, pos.column));
  }

  public void scrollToEnd()
  {
    console.scrollToEnd();
  }

  public void doFinalScrollFix()
  {
    console.scrollToEnd();
    scrollFixTicket = null;
  }

  // Inner Classes

  /**
   * Command to create the remote AaPhpVirtualTerminalJob
   */
  class StartConsole extends Command
  {
    StartConsole(BWidget owner)
    {
      super(owner, lexicon, "startVirtualTerminal");
    }

    public CommandArtifact doInvoke()
      throws Exception
    {
      // Disable the 'Start' button & enable the 'Stop' button
      cmdStopConsole.setEnabled(true);
      this.setEnabled(false);

      jobOrd = device.submitVirtualTerminalJob();
      device.getComponentSpace().sync();

      consoleJob = (BAaPhpVirtualTerminalJob)jobOrd.get(device);
      registerForComponentEvents(consoleJob);
      return null;
    }
  }


  /**
   * Command to terminate the remote AaPhpVirtualTerminalJob.
   */
  class StopConsole extends Command
  {
    StopConsole(BWidget owner)
    {
      super(owner, lexicon, "stopVirtualTerminal");
    }

    public CommandArtifact doInvoke()
      throws Exception
    {
      consoleJob.cancel();
      consoleJob = null;
      jobOrd = null;

      // Disable the 'Stop' button & enable the 'Start' button
      cmdStartConsole.setEnabled(true);
      this.setEnabled(false);

      return null;
    }
  }


}
