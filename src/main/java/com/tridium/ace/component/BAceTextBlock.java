package com.tridium.ace.component;

import com.tridium.util.PxUtil;

import javax.baja.agent.AgentList;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BWsAnnotation;

/// This is the component UI widget representing a device text block object
@NiagaraType
@NiagaraProperties(
  {
    @NiagaraProperty(name="text",         type="String",  defaultValue="",        flags=8, facets={ @Facet(name="AceSystemFacets.PID",value="SLOT_TEXT"), @Facet(name="AceSystemFacets.TYPE",value="\"string\""), @Facet(name="AceSystemFacets.LENGTH",value="128"), @Facet(name="BFacets.MAX",value="128"), @Facet(name="BFacets.MULTI_LINE",value="BBoolean.TRUE"), @Facet(name="AceSystemFacets.CONFIG",value="true") }),
    @NiagaraProperty(name="foreground",   type="String",  defaultValue="#ff000000",            facets={ @Facet(name="AceSystemFacets.PID",value="SLOT_FORE_GROUND"), @Facet(name="AceSystemFacets.TYPE",value="\"string\""),@Facet(name="AceSystemFacets.LENGTH",value="32"),@Facet(name="BFacets.FIELD_EDITOR",value="\"wbutil:ColorFE\""),@Facet(name="BFacets.UX_FIELD_EDITOR",value="\"gx:ColorEditor\""), @Facet(name="AceSystemFacets.CONFIG",value="true") }),
    @NiagaraProperty(name="background",   type="String",  defaultValue="#00000000",            facets={ @Facet(name="AceSystemFacets.PID",value="SLOT_BACK_GROUND"), @Facet(name="AceSystemFacets.TYPE",value="\"string\""),@Facet(name="AceSystemFacets.LENGTH",value="32"),@Facet(name="BFacets.FIELD_EDITOR",value="\"wbutil:ColorFE\""),@Facet(name="BFacets.UX_FIELD_EDITOR",value="\"gx:ColorEditor\""), @Facet(name="AceSystemFacets.CONFIG",value="true") }),
    @NiagaraProperty(name="font",         type="String",  defaultValue="12pt Arial",           facets={ @Facet(name="AceSystemFacets.PID",value="SLOT_FONT"), @Facet(name="AceSystemFacets.TYPE",value="\"string\""),@Facet(name="AceSystemFacets.LENGTH",value="64"),@Facet(name="BFacets.FIELD_EDITOR",value="\"workbench:FontFE\""),@Facet(name="BFacets.UX_FIELD_EDITOR",value="\"gx:FontEditor\""), @Facet(name="AceSystemFacets.CONFIG",value="true") }),
    @NiagaraProperty(name="border",       type="boolean",  defaultValue="false",           facets={ @Facet(name="AceSystemFacets.PID",value="SLOT_BORDER"), @Facet(name="AceSystemFacets.TYPE",value="\"bool\""), @Facet(name="AceSystemFacets.CONFIG",value="true") }),
    @NiagaraProperty(name="selectable",   type="boolean",  defaultValue="true",           facets={ @Facet(name="AceSystemFacets.PID",value="SLOT_SELECTABLE"), @Facet(name="AceSystemFacets.TYPE",value="\"bool\""), @Facet(name="AceSystemFacets.CONFIG",value="true") }),
    @NiagaraProperty(name="wsHeight",     type="int",     defaultValue="2",           flags=4 ,     facets={ @Facet(name="AceSystemFacets.PID",value="SLOT_WS_HEIGHT"), @Facet(name="AceSystemFacets.TYPE",value="\"s32\""), @Facet(name="AceSystemFacets.CONFIG",value="true") }),
    @NiagaraProperty(name="wsWidth",      type="int",     defaultValue="8",           flags=4,      facets={ @Facet(name="AceSystemFacets.PID",value="SLOT_WS_WIDTH"),  @Facet(name="AceSystemFacets.TYPE",value="\"s32\""), @Facet(name="AceSystemFacets.CONFIG",value="true") })
  })
public class BAceTextBlock
  extends BAceComponent
{
  public static final int SLOT_TEXT = 2;
  public static final int SLOT_FORE_GROUND = 3;
  public static final int SLOT_BACK_GROUND = 4;
  public static final int SLOT_FONT = 5;
  public static final int SLOT_BORDER = 6;
  public static final int SLOT_SELECTABLE = 7;
  public static final int SLOT_WS_HEIGHT = 8;
  public static final int SLOT_WS_WIDTH = 9;

//region Property "text"

  /**
   * Slot for the {@code text} property.
   * @see #getText
   * @see #setText
   */
  @Generated
  public static final Property text = newProperty(8, "", BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make("pId", SLOT_TEXT), BFacets.make("type","string")), BFacets.make("length",128)), BFacets.make("max", 128)), BFacets.make("multiLine", BBoolean.TRUE)), BFacets.make("config", true)));

  /**
   * Get the {@code text} property.
   * @see #text
   */
  @Generated
  public String getText() { return getString(text); }

  /**
   * Set the {@code text} property.
   * @see #text
   */
  @Generated
  public void setText(String v) {setString(text, v, null); }

//endregion

//region Property "foreground"

  /**
   * Slot for the {@code foreground} property.
   * @see #getForeground
   * @see #setForeground
   */
  @Generated
  public static final Property foreground = newProperty(0, "#ff000000", BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make("pId", SLOT_FORE_GROUND), BFacets.make("type","string")), BFacets.make("length",32)), BFacets.make("fieldEditor","wbutil:ColorFE")), BFacets.make("uxFieldEditor","gx:ColorEditor")), BFacets.make("config", true)));

  /**
   * Get the {@code foreground} property.
   * @see #foreground
   */
  @Generated
  public String getForeground() { return getString(foreground); }

  /**
   * Set the {@code foreground} property.
   * @see #foreground
   */
  @Generated
  public void setForeground(String v) {setString(foreground, v, null); }

//endregion

//region Property "background"

  /**
   * Slot for the {@code background} property.
   * @see #getBackground
   * @see #setBackground
   */
  @Generated
  public static final Property background = newProperty(0, "#00000000", BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make("pId", SLOT_BACK_GROUND), BFacets.make("type","string")), BFacets.make("length",32)), BFacets.make("fieldEditor","wbutil:ColorFE")), BFacets.make("uxFieldEditor","gx:ColorEditor")), BFacets.make("config", true)));

  /**
   * Get the {@code background} property.
   * @see #background
   */
  @Generated
  public String getBackground() { return getString(background); }

  /**
   * Set the {@code background} property.
   * @see #background
   */
  @Generated
  public void setBackground(String v) {setString(background, v, null); }

//endregion

//region Property "font"

  /**
   * Slot for the {@code font} property.
   * @see #getFont
   * @see #setFont
   */
  @Generated
  public static final Property font = newProperty(0, "12pt Arial", BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make("pId", SLOT_FONT), BFacets.make("type","string")), BFacets.make("length",64)), BFacets.make("fieldEditor","workbench:FontFE")), BFacets.make("uxFieldEditor","gx:FontEditor")), BFacets.make("config", true)));

  /**
   * Get the {@code font} property.
   * @see #font
   */
  @Generated
  public String getFont() { return getString(font); }

  /**
   * Set the {@code font} property.
   * @see #font
   */
  @Generated
  public void setFont(String v) {setString(font, v, null); }

//endregion

//region Property "border"

  /**
   * Slot for the {@code border} property.
   * @see #getBorder
   * @see #setBorder
   */
  @Generated
  public static final Property border = newProperty(0, false, BFacets.make(BFacets.make(BFacets.make("pId", SLOT_BORDER), BFacets.make("type","bool")), BFacets.make("config", true)));

  /**
   * Get the {@code border} property.
   * @see #border
   */
  @Generated
  public boolean getBorder() { return getBoolean(border); }

  /**
   * Set the {@code border} property.
   * @see #border
   */
  @Generated
  public void setBorder(boolean v) {setBoolean(border, v, null); }

//endregion

//region Property "selectable"

  /**
   * Slot for the {@code selectable} property.
   * @see #getSelectable
   * @see #setSelectable
   */
  @Generated
  public static final Property selectable = newProperty(0, true, BFacets.make(BFacets.make(BFacets.make("pId", SLOT_SELECTABLE), BFacets.make("type","bool")), BFacets.make("config", true)));

  /**
   * Get the {@code selectable} property.
   * @see #selectable
   */
  @Generated
  public boolean getSelectable() { return getBoolean(selectable); }

  /**
   * Set the {@code selectable} property.
   * @see #selectable
   */
  @Generated
  public void setSelectable(boolean v) {setBoolean(selectable, v, null); }

//endregion

//region Property "wsHeight"

  /**
   * Slot for the {@code wsHeight} property.
   * @see #getWsHeight
   * @see #setWsHeight
   */
  @Generated
  public static final Property wsHeight = newProperty(4, 2, BFacets.make(BFacets.make(BFacets.make("pId", SLOT_WS_HEIGHT), BFacets.make("type","s32")), BFacets.make("config", true)));

  /**
   * Get the {@code wsHeight} property.
   * @see #wsHeight
   */
  @Generated
  public int getWsHeight() { return getInt(wsHeight); }

  /**
   * Set the {@code wsHeight} property.
   * @see #wsHeight
   */
  @Generated
  public void setWsHeight(int v) {setInt(wsHeight, v, null); }

//endregion

//region Property "wsWidth"

  /**
   * Slot for the {@code wsWidth} property.
   * @see #getWsWidth
   * @see #setWsWidth
   */
  @Generated
  public static final Property wsWidth = newProperty(4, 8, BFacets.make(BFacets.make( BFacets.make("pId", SLOT_WS_WIDTH), BFacets.make("type","s32")), BFacets.make("config", true)));

  /**
   * Get the {@code wsWidth} property.
   * @see #wsWidth
   */
  @Generated
  public int getWsWidth() { return getInt(wsWidth); }

  /**
   * Set the {@code wsWidth} property.
   * @see #wsWidth
   */
  @Generated
  public void setWsWidth(int v) { setInt(wsWidth, v, null); }

//endregion

//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAceTextBlock.class);

//endregion

  @Override
  public String getAceTypeName() { return "TextBlock"; }

  @Override
  public String getAceKitName() { return "control.util"; }

  public BIcon getIcon()
  {
    return icon;
  }

  @Override
  public AgentList getAgents(Context cx)
  {
    AgentList agents = super.getAgents(cx);
    agents.toTop("workbench:PropertySheet");
    return PxUtil.movePxViewsToTop(agents);
  }

  /**
   * Copy the wixel size from the workspace annotation when it changes.
   */
  @Override
  public void changed(Property p, Context cx)
  {
    super.changed(p,cx);
    if (p.getName().equals("wsAnnotation"))
    {
      BWsAnnotation an = (BWsAnnotation) get("wsAnnotation");
      setWsHeight(an.wixelHeight);
      setWsWidth(an.wixelWidth);
    }
  }

  private static final BIcon icon = BIcon.std("text.png");
}
