package com.tridium.dashboard;

import com.tridium.json.JSONObject;
import com.tridium.json.JSONTokener;
import com.tridium.json.JSONUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Arrays;
import java.util.Optional;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.file.BDirectory;
import javax.baja.file.BFileSpace;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIDirectory;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.FileUtil;
import javax.baja.security.BPermissions;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.user.BUserEvent;
import javax.baja.user.BUserService;
import javax.baja.util.ExecutorUtil;

/**
 * BDashboardService manages the per-user dashboard files.
 */
@NiagaraType
@NiagaraProperty(
  name = "lastClear",
  type = "BAbsTime",
  defaultValue = "BAbsTime.DEFAULT",
  flags = 7
)
@NiagaraActions({
  @NiagaraAction(name = "clearMyDashboards", flags = 136),
  @NiagaraAction(name = "clearAllDashboards", flags = 136),
  @NiagaraAction(
    name = "readDashboard",
    flags = 260,
    parameterType = "BString",
    defaultValue = "BString.DEFAULT",
    returnType = "BString"
  ),
  @NiagaraAction(
    name = "writeDashboard",
    flags = 260,
    parameterType = "BString",
    defaultValue = "BString.DEFAULT"
  )
})
/*
 Dashboard storage layout (under the protected station home)

 dashboards
   |_userName (escaped)
     |_(json dashboard definition files are stored here)
     |_index.json

The key dashboard specific data is the `lastClear` property and the index.json file.

For each user, there will be a directory named after their escaped user name, `dashboards/userName`.
That directory contains an index.json file that has the following basic JSON structure:

{
   "dashboards":{
      "sampleDashboard":{
         "file":"db0.json"
      }
   }
}

"sampleDashboard" above is the client generated dashboard identifier and "db0.json" is the JSON dashboard definition file name.

This is the index consumed by the readDashboard action.

Within the index above, "file" specifies the name of the JSON dashboard definition file.
   */
public final class BDashboardService extends BAbstractService
{

  //region Property "lastClear"

  /**
   * Slot for the {@code lastClear} property.
   * @see #getLastClear
   * @see #setLastClear
   */
  @Generated
  public static final Property lastClear = newProperty(7, BAbsTime.DEFAULT, null);

  /**
   * Get the {@code lastClear} property.
   * @see #lastClear
   */
  @Generated
  public BAbsTime getLastClear() { return (BAbsTime)get(lastClear); }

  /**
   * Set the {@code lastClear} property.
   * @see #lastClear
   */
  @Generated
  public void setLastClear(BAbsTime v) { set(lastClear, v, null); }

  //endregion Property "lastClear"

  //region Action "clearMyDashboards"

  /**
   * Slot for the {@code clearMyDashboards} action.
   * @see #clearMyDashboards()
   */
  @Generated
  public static final Action clearMyDashboards = newAction(136, null);

  /**
   * Invoke the {@code clearMyDashboards} action.
   * @see #clearMyDashboards
   */
  @Generated
  public void clearMyDashboards() { invoke(clearMyDashboards, null, null); }

  //endregion Action "clearMyDashboards"

  //region Action "clearAllDashboards"

  /**
   * Slot for the {@code clearAllDashboards} action.
   * @see #clearAllDashboards()
   */
  @Generated
  public static final Action clearAllDashboards = newAction(136, null);

  /**
   * Invoke the {@code clearAllDashboards} action.
   * @see #clearAllDashboards
   */
  @Generated
  public void clearAllDashboards() { invoke(clearAllDashboards, null, null); }

  //endregion Action "clearAllDashboards"

  //region Action "readDashboard"

  /**
   * Slot for the {@code readDashboard} action.
   * @see #readDashboard(BString parameter)
   */
  @Generated
  public static final Action readDashboard = newAction(260, BString.DEFAULT, null);

  /**
   * Invoke the {@code readDashboard} action.
   * @see #readDashboard
   */
  @Generated
  public BString readDashboard(BString parameter) { return (BString)invoke(readDashboard, parameter, null); }

  //endregion Action "readDashboard"

  //region Action "writeDashboard"

  /**
   * Slot for the {@code writeDashboard} action.
   * @see #writeDashboard(BString parameter)
   */
  @Generated
  public static final Action writeDashboard = newAction(260, BString.DEFAULT, null);

  /**
   * Invoke the {@code writeDashboard} action.
   * @see #writeDashboard
   */
  @Generated
  public void writeDashboard(BString parameter) { invoke(writeDashboard, parameter, null); }

  //endregion Action "writeDashboard"

  //region Type

  @Generated
  @Override
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BDashboardService.class);

  //endregion Type

  @Override
  public Type[] getServiceTypes() { return new Type[] { getType() }; }

  @Override
  public BIcon getIcon() { return icon; }

  @Override
  public BPermissions getPermissions(Context cx) { return BPermissions.make(super.getPermissions(cx).getMask() | 4); }

  @Override
  public void serviceStarted() throws Exception
  {
    executorSrv = ExecutorUtil.newSingleThreadBackgroundScheduledExecutor("DashboardSrvThread", 1L, TimeUnit.MINUTES);
    BIFile home = BFileSystem.INSTANCE.getProtectedStationHome();

    BUserService userService = (BUserService) Sys.getService(BUserService.TYPE);

    userSubscriber = Subscriber.make( (BComponentEvent event) ->
    {
      if (event.getId() != 5 || !event.getSlot().equals(BUserService.userEvent))
      {
        return;
      }

      BUserEvent userEvent = (BUserEvent) event.getValue();

      if (executorSrv.isShutdown())
      {
        return;
      }

      if (userEvent.getId() == 3)
      {
        executorSrv.submit(() -> userRenamed(home, userEvent.getOldName(), userEvent.getUserName()));
      }
      else if (userEvent.getId() == 1)
      {
        executorSrv.submit(() -> {
          if (userRemovedFuture != null)
          {
            //reschedule 10s from now for basic debounce
            userRemovedFuture.cancel(false);
          }

          if (executorSrv.isShutdown())
          {
            return;
          }

          userRemovedFuture = executorSrv.schedule(() -> deleteOldUserDirs(home), 10L, TimeUnit.SECONDS);
        });
      }
    });

    executorSrv.submit(() -> deleteOldUserDirs(home));
    userSubscriber.subscribe(userService);
  }

  @Override
  public void serviceStopped() throws Exception
  {
    if (userSubscriber != null)
    {
      userSubscriber.unsubscribeAll();
    }
    if (executorSrv != null)
    {
      ExecutorUtil.shutdown(executorSrv);
    }
  }

  /**
   * Moves dashboard folder when user is renamed to avoid stale dashboard directories.
   */
  private void userRenamed(BIFile home, String oldUserName, String newUserName)
  {
    AccessController.doPrivileged( (PrivilegedAction<Void>) () ->
    {
      try
      {
        String dashboardsPath = String.format("%s/%s", DASHBOARDS_KEY, SlotPath.escape(oldUserName));
        String newUserPath = String.format("%s/%s", DASHBOARDS_KEY, SlotPath.escape(newUserName));
        home.getFileSpace()
          .move(home.getFilePath().merge(dashboardsPath),
              home.getFilePath().merge(newUserPath));
      }
      catch (Exception e)
      {
        // silently fail
      }

      return null;
    });
  }

  /**
   * Deletes dashboard directories for users no longer in the system.
   */
  private void deleteOldUserDirs(BIFile home)
  {
    AccessController.doPrivileged( (PrivilegedAction<Void>) () ->
    {
      try
      {
        BUserService userService = (BUserService) Sys.getService(BUserService.TYPE);
        FilePath p = home.getFilePath().merge(DASHBOARDS_KEY);
        BIDirectory folder = (BIDirectory) BOrd.make(p).get();
        Arrays.stream(folder.listFiles())
          .filter(f -> userService.getUser(SlotPath.unescape(f.getFileName())) == null)
          .forEach(userFolder -> {
            try
            {
              ((BIFile) userFolder).delete();
            }
            catch(IOException e)
            {
              throw new RuntimeException(e);
            }
          });
      }
      catch (Exception e)
      {
        // silently fail this too
      }
      return null;
    });
  }

  /**
   * Reads the dashboard with the given id for the calling user on the service thread.
   * Returns an empty string if it cannot be read.
   */
  public BString doReadDashboard(
    BString id,
    Context cx
  ) throws Exception
  {
    return invokeAndWait( () -> {
        return Optional.of(readDashboard(id, BFileSystem.INSTANCE.getProtectedStationHome(), cx));
      })
      .orElse(BString.DEFAULT);
  }

  private BString readDashboard(
    BString id,
    BDirectory home,
    Context cx) throws Exception
  {
    validateContext(cx);
    String userName = SlotPath.escape(cx.getUser().getUsername());
    logFine("read", id.toString(), userName);

    try
    {
      return AccessController.doPrivileged( (PrivilegedExceptionAction<BString>) () ->
      {
        String relativePath = String.format("%s/%s/%s", DASHBOARDS_KEY, userName, INDEX_FILE_NAME);
        BIFile indexJson = (BIFile) BOrd.make(home.getFilePath().merge(relativePath)).get();

        BString res = BString.DEFAULT;
        try (Reader reader = new InputStreamReader(indexJson.getInputStream(), StandardCharsets.UTF_8))
        {
          JSONObject root = new JSONObject(new JSONTokener(reader));
          String fileName = JSONUtil.getString(root.getJSONObject(DASHBOARDS_KEY).getJSONObject(id.toString()), FILE_KEY);
          String path = String.format("%s/%s", indexJson.getFilePath().getParent().getBody(), fileName);
          BIFile dashboardFile = (BIFile)(BOrd.make( new FilePath(path)).get());
          try (Reader dbReader = new InputStreamReader(dashboardFile.getInputStream(), StandardCharsets.UTF_8))
          {
            JSONObject json = new JSONObject(new JSONTokener(dbReader));
            res = BString.make(json.toString());
          }
        }
        return res;
      });
    }
    catch(Exception err)
    {
      return BString.DEFAULT;
    }
  }

  public void doWriteDashboard(
    BString jsonStr,
    Context cx
  ) throws Exception
  {
    invokeAndWait( () -> {
      writeDashboard(jsonStr, BFileSystem.INSTANCE.getProtectedStationHome(), cx);
      return Optional.empty();
    });
  }

  private void writeDashboard(
    BString jsonStr,
    BDirectory home,
    Context cx) throws Exception
  {
    validateContext(cx);
    String userName = SlotPath.escape(cx.getUser().getUsername());
    JSONObject json = new JSONObject(jsonStr.toString());
    String id = JSONUtil.getString(json, "id");
    logFine("write", id, userName);
    JSONObject data = json.getJSONObject("data");

    try
    {
      AccessController.doPrivileged( (PrivilegedExceptionAction<Void>) () ->
        {
            BFileSpace space = home.getFileSpace();
            BIFile dashboardsDir = space.getChild(home, DASHBOARDS_KEY);
            if (dashboardsDir == null)
            {
              dashboardsDir = space.makeDir(home.getFilePath().merge(DASHBOARDS_KEY));
            }
            BIFile userDir = space.getChild(dashboardsDir, userName);
            if (userDir == null)
            {
              userDir = space.makeDir(dashboardsDir.getFilePath().merge(userName));
            }

            String fileName = "";

            BIFile indexFile = space.getChild(userDir, INDEX_FILE_NAME);
            if (indexFile == null)
            {
              indexFile = space.makeFile(userDir.getFilePath().merge(INDEX_FILE_NAME));
            }

            String contents = FileUtil.readString(new InputStreamReader(indexFile.getInputStream(), StandardCharsets.UTF_8));
            JSONObject obj = contents.isEmpty() ? new JSONObject() : new JSONObject(contents);

            if (!obj.has(DASHBOARDS_KEY))
            {
              obj.put(DASHBOARDS_KEY, new JSONObject());
            }

            JSONObject dashboardsObj = obj.getJSONObject(DASHBOARDS_KEY);

            if (!dashboardsObj.has(id))
            {
              dashboardsObj.put(id, new JSONObject());
            }

            JSONObject idObj = dashboardsObj.getJSONObject(id);

            if (idObj.has(FILE_KEY))
            {
              //reuse the file already assigned to this dashboard
              fileName = JSONUtil.getString(idObj, FILE_KEY);
            }
            else
            {
              //pick the first unused dbN.json file name
              int i = 0;
              while(fileName.isEmpty())
              {
                String fn = "db" + i + ".json";
                if(space.getChild(userDir, fn) == null)
                {
                    fileName = fn;
                }
                i++;
              }
              idObj.put(FILE_KEY, fileName);
            }

            try (OutputStream out = indexFile.getOutputStream())
            {
              byte[] bytes = obj.toString(jsonIndent).getBytes("UTF-8");
              out.write(bytes);
            }

            BIFile dbFile = space.getChild(userDir, fileName);
            if (dbFile != null)
            {
              dbFile.delete();
            }
            dbFile = space.makeFile(userDir.getFilePath().merge(fileName));
            try (OutputStream out = dbFile.getOutputStream())
            {
              byte[] bytes = data.toString(jsonIndent).getBytes("UTF-8");
              out.write(bytes);
            }

            return null;
        }
      );
    }
    catch (PrivilegedActionException e)
    {
      throw e.getException();
    }
  }

  public void doClearMyDashboards(Context cx) throws Exception
  {
    invokeAndWait( () -> {
      clearMyDashboards(BFileSystem.INSTANCE.getProtectedStationHome(), cx);
      return Optional.empty();
    });
  }

  /**
   * Removes the current user's directory under the dashboards directory.
   */
  private void clearMyDashboards(BDirectory home, Context cx) throws Exception
  {
    validateContext(cx);
    String userName = SlotPath.escape(cx.getUser().getUsername());
    try
    {
      AccessController.doPrivileged( (PrivilegedExceptionAction<Void>) () ->
        {
          BFileSpace space = home.getFileSpace();
          BIFile dashboardsDir = space.getChild(home, DASHBOARDS_KEY);
          if (dashboardsDir != null)
          {
            BIFile userDir = space.getChild(dashboardsDir, userName);
            if (userDir != null)
            {
              userDir.delete();
              setLastClear(BAbsTime.now());
            }
          }
          return null;
        }
      );
    }
    catch (PrivilegedActionException e)
    {
      throw e.getException();
    }
  }


  public void doClearAllDashboards(Context cx) throws Exception
  {
    invokeAndWait( () -> {
      clearAllDashboards(BFileSystem.INSTANCE.getProtectedStationHome(), cx);
      return Optional.empty();
    });
  }

  /**
   * Deletes all user dashboard directories under the dashboards directory.
   */
  private void clearAllDashboards(BDirectory home, Context cx) throws Exception
  {
    validateContext(cx);

    if(!cx.getUser().getPermissions().isSuperUser())
    {
      throw new LocalizableRuntimeException("dashboard", "needsSuperUserPermissions");
    }

    try
    {
      AccessController.doPrivileged( (PrivilegedExceptionAction<Void>) () ->
        {
          BFileSpace space = home.getFileSpace();
          BIFile dashboardsDir = space.getChild(home, DASHBOARDS_KEY);
          if (dashboardsDir != null)
          {
            BIFile[] userDirs = ((BIDirectory) dashboardsDir).listFiles();
            for(BIFile dir : userDirs)
            {
              dir.delete();
            }
            setLastClear(BAbsTime.now());
          }
          return null;
        }
      );
    }
    catch (PrivilegedActionException e)
    {
      throw e.getException();
    }
  }

  private static void validateContext(Context cx) throws Exception
  {
    if (cx == null)
    {
      throw new Exception("Action must have user Context!");
    }

    BUser user = cx.getUser();
    if (user != null &&
        user.isMounted() &&
        user.getParent() instanceof BUserService)
    {
      return;
    }
    throw new Exception("Invalid user");
  }

  /**
   * Invoke supplier on the single thread executor and wait for result. The result is optional
   * because if execution gets preempted by service shutting down, result will be an empty Optional.
   * Exceptions from the task are wrapped in ExecutionException; that is unwrapped so the task's
   * exception is rethrown (if an Exception).
   */
  private <R> Optional<R> invokeAndWait(final OptionalCheckedSupplier<R> retFromTask) throws Exception
  {
    if (executorSrv != null && !executorSrv.isShutdown())
    {
      try
      {
        return executorSrv.submit( () -> {
          try {
            return retFromTask.get();
          }
          catch(RuntimeException e) {
            throw e;
          }
          catch (Exception e)
          {
            throw new RuntimeException(e);
          }
        }).get();
      }
      catch(CancellationException | InterruptedException e)
      {
        // task cancelled
      }
      catch(ExecutionException e) {
        // unwrap and rethrow original exception
        Throwable t = e.getCause();
        if(t!=null && t instanceof Exception)
        {
          throw (Exception)t;
        }
        throw e;
      }
    }
    return Optional.empty();
  }

  private static void logFine(String operation, String id, String username)
  {
    if (LOG.isLoggable(Level.FINE))
    {
      try
      {
        id = SlotPath.unescape(id);
      }
      catch(Exception e) {}
      LOG.fine(operation + ": " + id + '/' + username);
    }
  }

  //Indentation value for JSONObject.toString, from the niagara.dashboards.indent system property.
  private static final int jsonIndent = AccessController.doPrivileged( (PrivilegedAction<Integer>) () ->
    Integer.getInteger("niagara.dashboards.indent", 0));

  private static final BIcon icon = BIcon.std("braces.png");
  private static final String DASHBOARDS_KEY = "dashboards";
  private static final String INDEX_FILE_NAME = "index.json";
  private static final String FILE_KEY = "file";
  private static final Logger LOG = Logger.getLogger("dashboard");

  private Subscriber userSubscriber;
  private ScheduledExecutorService executorSrv;
  private volatile ScheduledFuture<?> userRemovedFuture;

  @FunctionalInterface
  private interface OptionalCheckedSupplier<R> {
    public Optional<R> get() throws Exception;
  }
}
