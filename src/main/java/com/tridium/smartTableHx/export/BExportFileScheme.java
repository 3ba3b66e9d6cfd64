package com.tridium.smartTableHx.export;

import java.util.HashMap;
import java.util.Map;

import javax.baja.naming.BOrdScheme;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.SyntaxException;
import javax.baja.naming.UnresolvedException;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Ord Scheme "exportFile:" for temporary files
 */
@NiagaraType(
    ordScheme="exportFile"
)
@NiagaraSingleton
public class BExportFileScheme
        extends BOrdScheme
{

    private BExportFileScheme()
    {
        super("exportFile");
    }

    public OrdQuery parse(String queryBody)
    {
        return new ExportFileQuery(queryBody);
    }

    public OrdTarget resolve(OrdTarget base, OrdQuery query)
            throws SyntaxException, UnresolvedException
    {
        ExportFileQuery sq = (ExportFileQuery)query;
        String uuid = sq.nameAt(0);

        BExportFileWrapper found = hashMap.get(uuid);

        if (found == null)
            return new OrdTarget(base, errorWrapper);
        // leave only a short grace period before the cleaner discards a resolved file
        found.setTimestamp(BAbsTime.now().subtract(BRelTime.make(FIVE_MINUTES - THIRTY_SECONDS)));
        return new OrdTarget(base, found);

    }

    public static void addWrapper(BExportFileWrapper wrapper)
    {
        wrapper.setTimestamp(BAbsTime.now());
        hashMap.put(wrapper.getUuid().toString(), wrapper);
        BExportFileScheme.startTempCleaner();
    }

    private static Map<String, BExportFileWrapper> hashMap = new HashMap<>();
    static void startTempCleaner()
    {
        if (tempCleaner == null)
        {
            tempCleaner = new TempCleaner();
            tempCleaner.start();
        }
    }

    static void removeTempCleaner()
    {
        tempCleaner = null;
    }

    static class TempCleaner extends Thread {
        @Override
        public void run()
        {
            while (true)
            {
                try
                {
                    Thread.sleep(THIRTY_SECONDS);
                    Object[] values = hashMap.values().toArray();
                    boolean keepAlive = false;
                    for (int i = 0; i < values.length; i++)
                    {
                        BExportFileWrapper wrapper = (BExportFileWrapper)values[i];
                        if (wrapper.getTimestamp().getMillis() < BAbsTime.now().getMillis() - FIVE_MINUTES)
                        {
                            hashMap.remove(wrapper.getUuid().toString());
                        }
                        else
                        {
                            keepAlive = true;
                        }
                    }
                    if (!keepAlive)
                    {
                        removeTempCleaner();
                        return;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    static long THIRTY_SECONDS = 30 * 1000;
    static long FIVE_MINUTES = THIRTY_SECONDS * 10;
    private static TempCleaner tempCleaner;

    /**
     * Invalid query error result.
     */
    public static final BExportFileWrapper errorWrapper = new BExportFileWrapper();

////////////////////////////////////////////////////////////////
//  Fields and Initialization
////////////////////////////////////////////////////////////////

    /**
     * Static singleton instance.
     */
    @Generated
    public static final BExportFileScheme INSTANCE = new BExportFileScheme();
//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BExportFileScheme.class);

//endregion Type

}
