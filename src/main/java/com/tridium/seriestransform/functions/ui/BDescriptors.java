package com.tridium.seriestransform.functions.ui;

import com.tridium.seriestransform.binding.ui.BChartDescriptor;

import java.util.Arrays;
import java.util.stream.Collectors;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 * accessor type for descriptors. 
 */
@NiagaraType
public class BDescriptors extends BComponent {

    //region Type

  @Override
  @Generated
  public Type getType() 
  { 
    return TYPE; 
  }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BDescriptors.class);
  //endregion Type

    @Override
    public String toString(Context cx)
    {
        lease();
        return Arrays.asList(getChildren(BChartDescriptor.class)).stream().map(BChartDescriptor::getSeriesName)
                     .collect(Collectors.joining(";"));
    }

}
