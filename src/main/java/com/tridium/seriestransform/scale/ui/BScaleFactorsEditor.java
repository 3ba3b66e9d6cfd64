package com.tridium.seriestransform.scale.ui;

import com.tridium.seriestransform.graph.ui.BConfigEditor;
import com.tridium.seriestransform.graph.ui.BConfigItem;
import com.tridium.seriestransform.scale.BScaleFactor;
import com.tridium.seriestransform.scale.BScaleFactors;
import com.tridium.seriestransform.scale.BScaleNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.seriestransform.graph.BGraphNode;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.BNumber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BRoundedDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;

/**
 * An editor for the scale factors applied to the input fields of a scale node.
 *
 */
@NiagaraType
public class BScaleFactorsEditor
   extends BConfigEditor
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

   @Override
   @Generated
   public Type getType() { return TYPE; }

   @Generated
   public static final Type TYPE = Sys.loadType(BScaleFactorsEditor.class);

//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////

   private static final Lexicon lex = Lexicon.make(BScaleFactorsEditor.class);
   private static final String TITLE = lex.getText("scaleMapEditor.title");
   private static final String DISPLAY_TITLE = lex.getText("outputSchemaEditor.schema");
   private static final Command[] EMPTY_COMMANDS = new Command[0];

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

   private final List<BScaleFactorConfiguration> rows = new ArrayList<>();
   private BGraphNode scaleNode;
   private BScaleFactors factors;
   private final Set<String> existingFactorFields = new HashSet<>();

////////////////////////////////////////////////////////////////
// Static Methods
////////////////////////////////////////////////////////////////

   public static BScaleFactors open(BWidget owner, BScaleFactors collection)
      throws Exception
   {
      if (null == collection)
      {
         throw new Exception("Cannot edit NULL function map.");
      }

      BScaleFactorsEditor fre = new BScaleFactorsEditor(collection);

      // 3 shows OK and cancel buttons, 1 is the OK result
      int r = BRoundedDialog.open(owner, TITLE, fre, 3);
      if (r != 1)
      {
         return null;
      }
      collection = fre.getFactors();

      return collection;
   }

////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////

   public BScaleFactorsEditor()
   {
      // empty constructor for default instances
   }

   public BScaleFactorsEditor(BScaleFactors collection)
   {
      factors = collection;
      factors.lease();

      scaleNode = (BGraphNode)factors.getParent();

      BWidget display = buildTableDisplay(DISPLAY_TITLE, null);
      setCenter(display);

      loadScaleFactors();
   }

   ////////////////////////////////////////////////////////////////
// Widget Methods
////////////////////////////////////////////////////////////////

   private void loadScaleFactors()
   {
      factors.lease();
      // load all the existing BScaleFactors that currently exist on this scale node
      BScaleFactor[] children = (BScaleFactor[])factors.getChildren(BScaleFactor.class);

      for (BScaleFactor factor : children)
      {
         factor.lease();

         BTypeSpec fieldType = factor.getInputFieldType();
         boolean enabled = fieldType.getTypeInfo().is(BNumber.TYPE);
         addScaleFactorConfiguration(factor, enabled);
      }
      scaleNode.lease();
      BSeriesSchema schema = scaleNode.getSchema();

      Set<String> inputFields = ((BScaleNode)scaleNode).getScaleInputFields();
      inputFields.stream()
            .filter(fieldName -> !existingFactorFields.contains(fieldName)) // we shouldn't need to worry about two columns with the same name, but just in case
            .forEach(fieldName -> {
               BTypeSpec fieldType = schema.getFieldType(fieldName);
               boolean enabled = fieldType.getTypeInfo().is(BNumber.TYPE);
               BScaleFactor sf = new BScaleFactor();
               sf.setInputFieldName(fieldName);
               sf.setInputFieldType(fieldType);
               if (enabled)
               {
                  // if this can be numerically scaled, start with a default of 1 for now
                  sf.setFactor(1.0);
               }
               else
               {
                  // for non scalable columns, the default value will be NaN to denote that this column will not be scaled
                  sf.setFactor(Double.NaN);
               }
               addScaleFactorConfiguration(sf, enabled);
            });
   }

   private void addScaleFactorConfiguration(BScaleFactor factor, boolean enabled)
   {
      String fieldName = factor.getInputFieldName();
      if (!existingFactorFields.contains(fieldName))
      {
         BScaleFactorConfiguration config = new BScaleFactorConfiguration(factor);
         config.setEnabled(enabled);
         rows.add(config);
         existingFactorFields.add(fieldName);


         linkTo(config, BConfigItem.modified, setModified);
         addConfig(config, EMPTY_COMMANDS);
      }
   }

   public BScaleFactors getFactors()
   {
      factors.removeAll();  // rebuild the factors from the current rows

      for (BScaleFactorConfiguration config : rows)
      {
         BScaleFactor scaleFactor = config.getScaleFactor();

         // only add the factors that are scalable
         Double check = scaleFactor.getFactor();
         if (!check.isNaN())
         {
            factors.add(null, scaleFactor.newCopy(true));
         }
      }

      return factors;
   }

}
