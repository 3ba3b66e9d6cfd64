package com.tridium.ace.ui.expr;

import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.expr.ExprUtil;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.ui.text.BTextEditor;
import javax.baja.ui.util.UiLexicon;
import javax.baja.util.Lexicon;

/**
 BAceExprEditDialog provides a dialog to edit an expression,
 with an error text box, and cancel and ok buttons.
 */
@NiagaraType
@NiagaraActions(
  {
    @NiagaraAction(name = "buttonPressed", parameterType = "BWidgetEvent", defaultValue = "new BWidgetEvent()", flags = 4),
    @NiagaraAction(name = "editExpr", parameterType = "BWidgetEvent", defaultValue = "new BWidgetEvent()", flags = 4)
  })
public class BAceExprEditDialog
  extends BDialog
{

   public byte[] getOpCodes() { return opCodes; }

   public String getEquation() { return equation; }

   public int getResult() { return result; }

//region Action "buttonPressed"

  /**
   * Invoke the {@code buttonPressed} action.
   * @see #buttonPressed
   */
  @Generated
  public void buttonPressed(BWidgetEvent parameter)
  {
    invoke(buttonPressed, parameter, null);
  }

  @Generated
  public static final Action buttonPressed = newAction(4, new BWidgetEvent(), null);

  //endregion Action "buttonPressed"

  public void doButtonPressed(BWidgetEvent event)
  {
    close();
    if (event.getWidget().equals(okButton))
    {
      result = 1;
    }
    else if (event.getWidget().equals(cancelButton))
    {
      result = 2;
    }
  }
//region Action "editExpr"
  /**
   * Invoke the {@code editExpr} action.
   * @see #editExpr
   */
  @Generated
  public void editExpr(BWidgetEvent parameter)
  {
    invoke(editExpr, parameter, null);
  }

  @Generated
  public static final Action editExpr = newAction(4, new BWidgetEvent(), null);

  //endregion Action "editExpr"

  public void doEditExpr(BWidgetEvent event)
  {
    try
    {
      equation = txtEditor.getText();
      opCodes = exprUtil.convertToOpCodes(equation);
      errorMsg.setText("");
      okButton.setEnabled(true);
    }
    catch (Exception e)
    {
      String msg = e.getMessage();
      expressionError(msg);
    }
  }

  private void expressionError(String errMsg)
  {
    errorMsg.setText(errMsg);
    okButton.setEnabled(false);
  }
  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAceExprEditDialog.class);

  //endregion Type

  public BAceExprEditDialog()
  {
  }

  public BAceExprEditDialog(BWidget parent,
                            String title,
                            BAceComponent target)
  {
    super(parent, title, true);

    errorMsg = new BTextField();
    errorMsg.setVisibleColumns(60);
    errorMsg.setEditable(false);
    cancelButton = new BButton(UiLexicon.bajaui().getText("dialog.cancel"));
    okButton = new BButton(UiLexicon.bajaui().getText("dialog.ok"));


    txtEditor = new BTextEditorPane(10, 60);
    txtEditor.setText( target.get("expr").toString(null));

    // Add the actions for the buttons and the text editor.
    linkTo(cancelButton, BButton.actionPerformed, buttonPressed);
    linkTo(okButton, BButton.actionPerformed, buttonPressed);
    linkTo(txtEditor.getEditor(), BTextEditor.textModified, editExpr);



    BGridPane grid = new BGridPane(2);
    grid.add("exprLbl", new BLabel("Expr"));
    grid.add("expr", txtEditor);

    grid.add("errorLbl",new BLabel(LEX.getText("ace.expression.edit.error")));
    grid.add("error", errorMsg);

    BFlowPane bottom = new BFlowPane();
    bottom.setAlign(BHalign.center);
    bottom.add("matchButton",okButton);
    bottom.add("cancelButton",cancelButton);

    BEdgePane pane = new BEdgePane();
    pane.setCenter(new BBorderPane(grid));
    pane.setBottom(new BBorderPane(bottom));

    setContent(pane);
    exprUtil = new ExprUtil(target);


  }

  public void windowClosing(BWindowEvent event)
  {
    result = 2;
    close();
  }

  // 0 = no choice yet, 1 = ok, 2 = cancel
  int result = 0;
  ExprUtil exprUtil;
  byte[] opCodes = null;
  String equation;
  BTextField errorMsg;
  BButton cancelButton;
  BButton okButton;
  BTextEditorPane txtEditor;
  private static Lexicon LEX = Lexicon.make(BAceExprEditDialog.class);
}
