package com.tridium.aaphp.ui.editors;

import com.tridium.aaphp.BAaPhpDevice;
import com.tridium.aaphp.enums.BAaPhpDataTypesEnum;
import com.tridium.aaphp.util.AaPhpOrdParser;
import com.tridium.aaphp.util.AaPhpTextUtil;
import com.tridium.workbench.fieldeditors.BFrozenEnumFE;
import com.tridium.workbench.fieldeditors.BIntegerFE;
import com.tridium.workbench.fieldeditors.BStringFE;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * This class provides a WbFieldEditor for aaphp point channel ords,
 * built from sub unit, data type, card, channel and attribute
 */
@NiagaraType
public class BAaPhpStarAttrOrdEditor
    extends BWbFieldEditor
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.aaphp.ui.editors.BAaPhpStarAttrOrdEditor(2479163430)1.0$ @*/

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  /** The Type of this object. */
  @Generated
  public static final Type TYPE = Sys.loadType(BAaPhpStarAttrOrdEditor.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
///////////////////////////////////////////////////////////////
// Constructor
///////////////////////////////////////////////////////////////
  
  public BAaPhpStarAttrOrdEditor()
  {
    BGridPane pane = new BGridPane(2);
    pane.add("r1c1", new BLabel(SUB_UNIT_LABEL));
    pane.add("r1c2", this.subUnit);
    
    pane.add("r2c1", new BLabel(AAPHP_TYPE_LABEL));
    pane.add("r2c2", this.aaphpType);
    
    pane.add("r3c1", new BLabel(CARD_LABEL));
    pane.add("r3c2", this.card);
    
    pane.add("r4c1", new BLabel(CHANNEL_LABEL));
    pane.add("r4c2", this.channel);
    
    pane.add("r5c1", new BLabel(ATTR_LABEL));
    pane.add("r5c2", this.attr);
    
    this.setContent(pane);
    
    this.linkTo("lk0", subUnit, BIntegerFE.setModified, setModified);
    this.linkTo("lk1", subUnit, BIntegerFE.actionPerformed, actionPerformed);
    
    this.linkTo("lk2", aaphpType, BFrozenEnumFE.setModified, setModified);
    this.linkTo("lk3", aaphpType, BFrozenEnumFE.actionPerformed, actionPerformed);
    
    this.linkTo("lk4", card, BIntegerFE.setModified, setModified);
    this.linkTo("lk5", card, BIntegerFE.actionPerformed, actionPerformed);
    
    this.linkTo("lk6", channel, BIntegerFE.setModified, setModified);
    this.linkTo("lk7", channel, BIntegerFE.actionPerformed, actionPerformed);
    
    this.linkTo("lk8", attr, BStringFE.setModified, setModified);
    this.linkTo("lk9", attr, BStringFE.actionPerformed, actionPerformed);
    
  }
  
///////////////////////////////////////////////////////////////
// Methods
///////////////////////////////////////////////////////////////

  protected void doLoadValue(BObject value, Context cx)
  {
    try {
      AaPhpOrdParser aaphpOrdParser = new AaPhpOrdParser(((BString)value).getString());
      
      if (aaphpOrdParser.isChannelAttr())
      {
        String aaphpChannel = aaphpOrdParser.getChannel();
      
        int starSubUnit = Integer.parseInt(aaphpChannel.substring(0, 2 ), 16);
        BAaPhpDataTypesEnum starAaPhpType = BAaPhpDataTypesEnum.make(Integer.parseInt(aaphpChannel.substring(2, 4), 16));
        int starCard = Integer.parseInt(aaphpChannel.substring(4, 6), 16);
        int starChannel = Integer.parseInt(aaphpChannel.substring(6, 8), 16);
      
        subUnit.loadValue(BInteger.make(starSubUnit), MIN_00_MAX_FF);
        aaphpType.loadValue(starAaPhpType);
        card.loadValue(BInteger.make(starCard), MIN_00_MAX_FF);
        channel.loadValue(BInteger.make(starChannel), MIN_00_MAX_FF);
        attr.loadValue(BString.make(aaphpOrdParser.getAttr()));
      }
      
    } catch (BajaRuntimeException bre)
    {
      subUnit.loadValue(BInteger.make(0), MIN_00_MAX_FF);
      aaphpType.loadValue(BAaPhpDataTypesEnum.sy);
      card.loadValue(BInteger.make(0), MIN_00_MAX_FF);
      channel.loadValue(BInteger.make(0), MIN_00_MAX_FF);
      // default 
      attr.loadValue(BString.make("CV"));
    }
  }

  protected BObject doSaveValue(BObject value, Context cx)
       throws CannotSaveException, Exception
  {
    BInteger starSubUnit = (BInteger)subUnit.saveValue();
    BAaPhpDataTypesEnum starAaPhpType = (BAaPhpDataTypesEnum)aaphpType.saveValue();
    BInteger starCard = (BInteger)card.saveValue();
    BInteger starChannel = (BInteger)channel.saveValue();
    BString starAttr = (BString)attr.saveValue();
    StringBuilder aaphpOrdBuf = new StringBuilder(PRESET_AAPHP_ORD);
    aaphpOrdBuf.append(AaPhpTextUtil.byteToString(starSubUnit.getInt()));
    aaphpOrdBuf.append(AaPhpTextUtil.byteToString(starAaPhpType.getOrdinal()));
    aaphpOrdBuf.append(AaPhpTextUtil.byteToString(starCard.getInt()));
    aaphpOrdBuf.append(AaPhpTextUtil.byteToString(starChannel.getInt()));
    
    aaphpOrdBuf.append('|').append("attr").append(':');
    aaphpOrdBuf.append(AaPhpTextUtil.truncate(AaPhpTextUtil.padLeft(starAttr.getString(), 2), 2));
    
    return BString.make(aaphpOrdBuf.toString());
    
  }

  protected void doSetReadonly(boolean readonly) 
  {
    subUnit.setReadonly(readonly);
    aaphpType.setReadonly(readonly);
    card.setReadonly(readonly);
    channel.setReadonly(readonly);
    attr.setReadonly(readonly);
  }

///////////////////////////////////////////////////////////////
// Attributes
///////////////////////////////////////////////////////////////

  public static String COLON_PIPE = ":|";
  
  static final String PRESET_AAPHP_ORD = new StringBuilder("aaphp").append(COLON_PIPE).append("point").append(COLON_PIPE).append("channel").append(':').toString();
  static final BFacets MIN_00_MAX_FF = BFacets.makeInt(0, 255);
  
  static final String SUB_UNIT_LABEL = BAaPhpDevice.LEXICON.getTextAsName("starAttrOrdEditor.subUnit");
  static final String AAPHP_TYPE_LABEL = BAaPhpDevice.LEXICON.getTextAsName("starAttrOrdEditor.aaphpType");
  static final String CARD_LABEL = BAaPhpDevice.LEXICON.getTextAsName("starAttrOrdEditor.card");
  static final String CHANNEL_LABEL = BAaPhpDevice.LEXICON.getTextAsName("starAttrOrdEditor.channel");
  static final String ATTR_LABEL = BAaPhpDevice.LEXICON.getTextAsName("starAttrOrdEditor.attr");
  
  BIntegerFE subUnit = new BIntegerFE();
  BFrozenEnumFE aaphpType = new BFrozenEnumFE();
  BIntegerFE card = new BIntegerFE();
  BIntegerFE channel = new BIntegerFE();
  BStringFE attr = new BStringFE();
  
}
