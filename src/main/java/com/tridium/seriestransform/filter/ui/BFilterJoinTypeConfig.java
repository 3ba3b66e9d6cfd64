package com.tridium.seriestransform.filter.ui;

import com.tridium.seriestransform.filter.BMatchTypeEnum;
import com.tridium.seriestransform.graph.ui.BConfigItem;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbPlugin;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * BFilterJoinTypeConfig is used to populate a line in the Bql Query builder where a
 * matchType is selected (eg 'and' vs 'or' ).
 */
@NiagaraType
public class BFilterJoinTypeConfig extends BConfigItem
{
  @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BFilterJoinTypeConfig.class);
    
  public BFilterJoinTypeConfig()
  {
      this(BMatchTypeEnum.DEFAULT);
  }
  
  public BFilterJoinTypeConfig(BMatchTypeEnum matchType)
  {
    buildUI(matchType);
  }

  public BFilterJoinTypeConfig(String matchType)
  {
      BMatchTypeEnum matchEnum = BMatchTypeEnum.DEFAULT;
      if (null != matchType)
      {
          if (BMatchTypeEnum.DEFAULT.getRange().isTag(matchType))
              matchEnum = BMatchTypeEnum.make(matchType);
          else if ("or".equals(matchType.toLowerCase()))
              matchEnum = BMatchTypeEnum.matchAny;
          else if ("and".equals(matchType.toLowerCase()))
              matchEnum = BMatchTypeEnum.matchAll;
      }
      
      buildUI(matchEnum);
  }
  
  
  private void buildUI(BMatchTypeEnum matchType)
  {
      matchTypeEditor.loadValue(matchType);

      BGridPane content = new BGridPane(4);

      content.add("warning", statusIcon);
      content.add("description", new BLabel(DESC));
      content.add("matchType", matchTypeEditor);

      setCenter(content);
    
    linkTo(matchTypeEditor, BWbPlugin.setModified, modified);
  }
  
  public BMatchTypeEnum getMatchType() throws Exception
  {
      BObject saveValue = matchTypeEditor.saveValue();
      return (BMatchTypeEnum)saveValue;
  }
  
  public void setReadonly(boolean readonly)
  {
      this.readonly = readonly;
      matchTypeEditor.setEnabled(!readonly);
  }
  
  public boolean getReadonly()
  {
      return readonly;
  }
  
//////////////////////////////////////////////////////////////////
// Fields
//////////////////////////////////////////////////////////////////  
  
  private static final Lexicon lex = Lexicon.make(BFilterJoinTypeConfig.class);
  private static final String DESC = lex.getText("bqlfilter.matchtype.desc");
  
  private final BWbFieldEditor matchTypeEditor = BWbFieldEditor.makeFor(BMatchTypeEnum.DEFAULT); 
  private boolean readonly;
}
