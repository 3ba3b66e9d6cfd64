package com.tridium.seriestransform.terminal.ui;

import com.tridium.seriestransform.graph.ui.BConfigItem;
import com.tridium.ui.theme.Theme;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.pane.BGridPane;

/**
 * BTerminalConfig is a BConfigItem showing the element name, type name and
 * facets of one terminal node output mapping
 */
@NiagaraType
public class BTerminalConfig extends BConfigItem {

  public BTerminalConfig() {}
  
  public BTerminalConfig(String elementName, String typeName, String facetDesc)
  {
    // facets
    BFont boldFont = Theme.label().getBoldText();
    boldFont = BFont.make(boldFont, 2);
    facetLabel.setForeground(BBrush.makeSolid(BColor.make(SPEC_TEXT_FG_COLOR)));
    facetLabel.setFont(boldFont);
    
    // elementNameLabel
    if (elementName != null)
      elementNameLabel.setText(elementName);
    elementNameLabel.setEditable(false);
    
    // typeName
    if (typeName != null)
      typeNameLabel.setText(typeName);
    typeNameLabel.setEditable(false);
    
    if (facetDesc.isEmpty()){
      facetDesc = " ";
    }
    facetLabel.setText(facetDesc);
    
    BGridPane pane = new BGridPane(2);
    pane.add(null, elementNameLabel);
    pane.add(null, typeNameLabel);
    
    BGridPane content = new BGridPane(1);
    content.add(null, pane);
    content.add(null, facetLabel);
    
    setCenter(content);
  }
  
  public String getElementName()
  {
    return elementNameLabel.getText();
  }
  
  public String getTypeName()
  {
    return typeNameLabel.getText();
  }
  
  public String getFacetDesc()
  {
    return facetLabel.getText();
  }
  
  public void setLabels(String elementName, String typeName, String facetDesc)
  {
    elementNameLabel.getModel().setText(elementName);
    typeNameLabel.getModel().setText(typeName);
    facetLabel.setText(facetDesc);
  }

  ///////////////////////////////////////////////////////////////////
  // Fields
  ///////////////////////////////////////////////////////////////////
  /**
   * Visual Elements
   */
  BTextField elementNameLabel = new BTextField("", 30);
  BTextField typeNameLabel = new BTextField("", 20);
  BLabel facetLabel = new BLabel();
  
  /**
   * spec text foreground color
   */
  private static final int SPEC_TEXT_FG_COLOR = 0x666666;
  
///////////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////////

@Override
@Generated
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BTerminalConfig.class);

}
