package com.tridium.seriestransform.binding.ui;

import com.tridium.seriestransform.BTransformQuery;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdQueryList;

/* 
 * BindingUtil supports UI layer binding resolution.
 * 
 */
public final class BindingUtil {

  /**
   * A null or BOrd.NULL base yields an ord made of the transform query alone.
   */
  public static BOrd makeTransformQuery(BTransformQuery transformQuery, BOrd baseBindingOrd) {
    
    OrdQueryList list = new OrdQueryList();
  
    if ((null != baseBindingOrd) && (baseBindingOrd != BOrd.NULL)) {
      
      OrdQuery[] queries = baseBindingOrd.parse();
      
      for (OrdQuery q : queries) {
        if (q.getScheme().equals("transform")) {
          // Each 'transform' part gets its own fresh copy of the query, while the fallback below
          // adds the caller's query object itself.
          BTransformQuery query = (BTransformQuery) transformQuery.newCopy(true);
          list.add(query);
        } else {
          // The list stays empty until a 'transform' part is found, so this check tells before
          // from after.
          if (list.size() > 0) {
            
            // parts before the transform part are dropped, the transform
            // part is replaced and the parts after it are kept
            
            list.add(q);
          }
        }
      }
    }
    // without an existing 'transform' part, the transform query is the only part
    
    if (list.size() == 0) list.add(transformQuery);
    
    return BOrd.make(list.toArray());
  }
  
  private BindingUtil() {
    
  }
}
