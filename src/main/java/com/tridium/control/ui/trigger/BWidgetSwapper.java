package com.tridium.control.ui.trigger;

import java.util.ArrayList;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BPane;

@NiagaraType
public class BWidgetSwapper extends BPane
{


  @Generated
  public Type getType() {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BWidgetSwapper.class);


  public void addWidget(BWidget w){

    widgets.add(w);
    if(widgets.size()==1){
      setDisplay(w);
    }

    relayout();
  }

  public void removeWidget(BWidget w){
    widgets.remove(w);

    relayout();
  }


  @Override
  public void computePreferredSize(){
    int count = widgets.size();
    double pw=0,ph=0;
    for(int i=0;i<count;++i) {
      BWidget w = widgets.get(i);
      w.computePreferredSize();
      pw = Math.max(pw,w.getPreferredWidth());
      ph = Math.max(ph,w.getPreferredHeight());
    }
    setPreferredSize(pw,ph);
  }


  @Override
  public void doLayout(BWidget[] kids){
    if(current!=null){

      // place the displayed widget at its preferred size, centered vertically
      double h = getHeight();
      current.computePreferredSize();
      current.setBounds(0,(h-current.getPreferredHeight())/2d,current.getPreferredWidth(),current.getPreferredHeight());
    }
  }

  public void setDisplay(BWidget w){
    if(current==w)return;
    if(current!=null)remove(current);
    current = w;
    if(current!=null){
      if(!widgets.contains(current))widgets.add(current);
      add(null,current);
    }
    relayout();
  }

  public BWidget getDisplay(){
    return current;
  }

  private ArrayList<BWidget> widgets = new ArrayList<BWidget>();
  private BWidget current;
}
