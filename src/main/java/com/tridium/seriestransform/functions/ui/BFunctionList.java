package com.tridium.seriestransform.functions.ui;

import java.util.List;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.seriestransform.graph.BTransformFunction;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.list.BList;
import javax.baja.util.BTypeSpec;

@NiagaraType
public class BFunctionList
  extends BListDropDown
{
    //region Type

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BFunctionList.class);
  //endregion Type

    public BFunctionList()
    {
        this(true);
    }

    public BFunctionList(boolean allowNonCumulative)
    {
        List<BTransformFunction> list = BTransformFunction.getAllFunctions();
        for (BTransformFunction function : list)
        {
            if (allowNonCumulative || function.isCumulative())
            {
                FunctionItem item = new FunctionItem(function);
                getList().addItem(item);
            }
        }
    }

    public void setSelectedIndex(BTypeSpec type)
    {
        BList list = getList();
        int size = list.getItemCount();
        for (int i = 0; i < size; ++i)
        {
            FunctionItem item = (FunctionItem)list.getItem(i);
            if (item.getTypeSpec().equals(type))
            {
                list.setSelectedIndex(i);
                break;
            }
        }
    }

    @Override
    public Object getSelectedItem()
    {
        FunctionItem item = (FunctionItem)getList().getSelectedItem();
        return item.getTypeSpec();
    }


    /////////////////////////////////////////////////////////////////
    // Internal Classes
    /////////////////////////////////////////////////////////////////

    private static class FunctionItem
    {
        private final BTransformFunction function;

        public FunctionItem(BTransformFunction function)
        {
            this.function = function;
        }

        public String toString()
        {
            return this.function.getFunctionName();
        }

        public BTypeSpec getTypeSpec()
        {
            return this.function.getType().getTypeSpec();
        }
    }
}
