package com.tridium.seriestransform.scale.ui;

import com.tridium.seriestransform.graph.ui.BConfigItem;
import com.tridium.seriestransform.scale.BScaleFactor;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.text.BTextEditor;
import javax.baja.ui.text.TextController;
import javax.baja.ui.text.commands.InsertText;
import javax.baja.util.Lexicon;

/**
 * Component to configure a scale factor for a single field.
 *
 */
@NiagaraType
@NiagaraProperty(
  name = "scaleFactor",
  type = "BScaleFactor",
  defaultValue = "new BScaleFactor()"
)
@NiagaraAction(name = "setFactor")
public class BScaleFactorConfiguration
  extends BConfigItem
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
////////////////////////////////////////////////////////////////
// Property "scaleFactor"
////////////////////////////////////////////////////////////////

   /**
    * Slot for the <code>scaleFactor</code> property.
    * @see #getScaleFactor
    * @see #setScaleFactor
    */
   @Generated
   public static final Property scaleFactor = newProperty(0, new BScaleFactor(), null);

    /**
    * Get the <code>scaleFactor</code> property.
    * @see #scaleFactor
    */
   @Generated
   public BScaleFactor getScaleFactor() { return (BScaleFactor)get(scaleFactor); }

   /**
   * Set the <code>scaleFactor</code> property.
   * @see #scaleFactor
   */
   @Generated
   public void setScaleFactor(BScaleFactor v) { set(scaleFactor, v, null); }

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

   @Generated
   public static final Action setFactor = newAction(0, null);

   @Generated
   public void setFactor() { invoke(setFactor, null, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

   @Override
   @Generated
   public Type getType() { return TYPE; }

   @Generated
   public static final Type TYPE = Sys.loadType(BScaleFactorConfiguration.class);

//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
   ////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////

   private static final Lexicon lex = Lexicon.make(BScaleFactorConfiguration.class);
   private static final String  KEY_NAN_DISPLAY = "scale.invalidfactor";

   ////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

   private final BTextField factorField = new BTextField("1", 10);

   ////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////

   public BScaleFactorConfiguration()
   {
      // empty constructor for default instances
   }

   public BScaleFactorConfiguration(BScaleFactor factor)
   {
      String colName = factor.getInputFieldName();
      double scaleFactor = factor.getFactor();

      setScaleFactor((BScaleFactor)factor.newCopy(true));
      if (Double.isNaN(scaleFactor))
      {
         factorField.setText(lex.get(KEY_NAN_DISPLAY));
      }
      else
      {
         factorField.setText(String.valueOf(scaleFactor));
      }
      factorField.setController(new NumericTextValidator());

      // add the field name and do not allow resizing of the label
      BConstrainedPane p = new BConstrainedPane(new BLabel(colName));
      p.setMinWidth(200);

      setLeft(p);
      setRight(factorField);

      linkTo(factorField, BTextEditor.textModified, modified);
      linkTo(factorField, BTextEditor.textModified, setFactor);
   }

////////////////////////////////////////////////////////////////
// Widget methods
////////////////////////////////////////////////////////////////

   @Override
   public void setEnabled(boolean enabled)
   {
      factorField.setEnabled(enabled);
   }

   public void doSetFactor()
   {
      BScaleFactor scaleFactor = getScaleFactor();

      String text = factorField.getText();
      try
      {
         Double d = Double.valueOf(text);
         scaleFactor.setFactor(d);
      }
      catch (NumberFormatException e)
      {
         // just leave it as is if it's not numeric
      }
   }

////////////////////////////////////////////////////////////////
// Private classes
////////////////////////////////////////////////////////////////

   private static class NumericTextValidator extends TextController
   {
      private static final char BACKSPACE = '\b';
      private static final char TAB = '\t';
      private static final char NEWLINE = '\n';
      private static final char ESCAPE = 27;
      private static final char DELETE = 127;

      private static final char ZERO = '0';
      private static final char ONE = '1';
      private static final char TWO = '2';
      private static final char THREE = '3';
      private static final char FOUR = '4';
      private static final char FIVE = '5';
      private static final char SIX = '6';
      private static final char SEVEN = '7';
      private static final char EIGHT = '8';
      private static final char NINE = '9';
      private static final char PERIOD = '.';
      private static final char MINUS = '-';

      public void keyTyped(BKeyEvent event)
      {
         boolean valid;
         char key = event.getKeyChar();
         if (event.isControlDown() || event.isAltDown())
         {
            return;
         }

         event.consume();
         if (key == BACKSPACE || key == TAB || key == ESCAPE || key == DELETE || key == NEWLINE)
         {
            return;
         }

         switch (key)
         {
            case MINUS:
               String text = getEditor().getText();
               valid = text.isEmpty();
               break;
            case PERIOD:
               text = getEditor().getText();
               int index = text.indexOf(PERIOD);
               valid = index < 0;
               break;
            case ZERO:
            case ONE:
            case TWO:
            case THREE:
            case FOUR:
            case FIVE:
            case SIX:
            case SEVEN:
            case EIGHT:
            case NINE:
               valid = true;
               break;
            default:
               valid = false;
         }
         if (valid)
         {
            String text = String.valueOf(key);
            new InsertText(getEditor(), text).invoke();
         }
      }
   }

}
