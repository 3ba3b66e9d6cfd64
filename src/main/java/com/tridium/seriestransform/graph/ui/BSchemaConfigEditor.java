package com.tridium.seriestransform.graph.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSchemaConfigEditor is the base class to be used for a Filter's or a Transform's config editors wrt 'Output Field Name'
 */
@NiagaraType
public abstract class BSchemaConfigEditor extends BConfigEditor {
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  /** The {@code Type} for the {@code com.tridium.seriestransform.graph.ui.BSchemaConfigEditor} class. */
  @Generated
  public static final Type TYPE = Sys.loadType(BSchemaConfigEditor.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  
  
  
  @Override
  public boolean doValidate() 
  { 
    Set<String> outputs = new HashSet<>();
    Set<String> duplicates = new HashSet<>();
    
    boolean valid = true;
    
    for ( BConfigItem item : rows)
    {
      BSchemaConfigItem config = (BSchemaConfigItem)item;
      String outputColName = config.getOutputField();

      if ( outputs.contains(outputColName))
      {
        duplicates.add(outputColName);
        valid = false;
      }
      else
      {
        config.setDuplicateName(false);
      }
      outputs.add(outputColName);
    }
    
    for (String duplicate : duplicates)
    {
      for ( BConfigItem item : rows)
      {
        BSchemaConfigItem config = (BSchemaConfigItem)item;
        String outputColName = config.getOutputField();
        
        if ( outputColName.equalsIgnoreCase(duplicate))
        {
          config.setDuplicateName(true);
        }
      }
    }
    
    return valid;
  }  
  
  protected List<BConfigItem> rows = new ArrayList<>();
}
