package com.tridium.program;

import com.tridium.crypto.core.cert.CertUtils;
import com.tridium.crypto.core.cert.CertificateNotTrustedException;
import com.tridium.crypto.core.cert.SigningUtil;
import com.tridium.crypto.core.io.CoreCryptoManager;
import com.tridium.crypto.core.io.ICoreTrustStore;
import com.tridium.nre.security.SecurityInitializer;
import com.tridium.sys.Nre;
import com.tridium.sys.module.ModuleClassLoader;
import com.tridium.sys.module.ModuleManager;
import com.tridium.sys.module.NModule;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessController;
import java.security.CodeSource;
import java.security.KeyStore;
import java.security.PermissionCollection;
import java.security.Policy;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.security.ProtectionDomain;
import java.security.SecureClassLoader;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.ModuleInfo;
import javax.baja.security.BPermissions;
import javax.baja.status.BStatus;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIUnlinkable;
import javax.baja.sys.BLink;
import javax.baja.sys.BModule;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.IPropertyValidator;
import javax.baja.sys.LinkCheck;
import javax.baja.sys.LocalizableException;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.ModuleNotFoundException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.Validatable;
import javax.baja.util.BUuid;
import javax.baja.util.Lexicon;

@NiagaraType(
)
@NiagaraProperties({
  @NiagaraProperty(
    name = "className",
    type = "String",
    defaultValue = "",
    flags = 1
  ),
  @NiagaraProperty(
    name = "classFile",
    type = "BBlob",
    defaultValue = "BBlob.DEFAULT",
    flags = 1
  ),
  @NiagaraProperty(
    name = "dependencies",
    type = "String",
    defaultValue = "",
    flags = 1
  ),
  @NiagaraProperty(
    name = "signature",
    type = "BBlob",
    defaultValue = "BBlob.DEFAULT",
    flags = 1
  ),
  @NiagaraProperty(
    name = "status",
    type = "BStatus",
    defaultValue = "BStatus.ok",
    flags = 3
  ),
  @NiagaraProperty(
    name = "faultCause",
    type = "String",
    defaultValue = "",
    flags = 3
  )
})
public class BCode
  extends BVector
  implements IPropertyValidator, BIUnlinkable
{
  public Object newInstance()
    throws Exception
  {
    setStatus(BStatus.ok);
    setFaultCause("");
    
    try
    {
      String className = getClassName();
      if (className.length() == 0)
        throw new IllegalStateException("Empty className");
      if ((className.equals("ProgramImpl")) || (className.equals("RobotImpl")))
        throw new IllegalStateException("Must run programs thru program:com.tridium.program.RecompileTool");
      BBlob classFile = getClassFile();
      if (classFile.length() == 0) {
        throw new IllegalStateException("Empty classFile");
      }
      BBlob signature = getSignature();

      CoreCryptoManager ccm = AccessController.doPrivileged((PrivilegedAction<CoreCryptoManager>)(() -> {
        try {
          return CoreCryptoManager.get(SecurityInitializer.getInstance().getSecurityInfoProvider());
        } catch (Exception ex) {
          return null;
        }
      }));


      KeyStore[] trustStores = AccessController.doPrivileged((PrivilegedExceptionAction<KeyStore[]>)(() -> {
        KeyStore ks = ccm.getKeyStore().getKeyStore();
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null,null);
        Enumeration<String> aliases = ks.aliases();
        while(aliases.hasMoreElements()) {
          String alias = aliases.nextElement();
          Certificate cert = ks.getCertificate(alias);
          //adding this cert to temp store if it is an instance of X.509
          if ((cert != null)&&(cert.getType()!=null)&&(cert.getType().equals("X.509"))) {
            keyStore.setCertificateEntry(alias, cert);
          }
        }
        //adding system trust store, user store, and temp store (which holds the key store's X.509 certificates) to signature verify chain
        return new KeyStore[]{ccm.getSystemTrustStore().getKeyStore(),
                              ccm.getUserTrustStore().getKeyStore(),
                              keyStore};
      }));

      Boolean checkSigning = (signature.length() > 0) || (((Boolean)AccessController.doPrivileged((PrivilegedAction<Boolean>)(() -> {
        return Boolean.getBoolean("program.requireSigning");
      }))));

      if (checkSigning) {
        try {
          SigningUtil.verifySignature(classFile.copyBytes(), signature.copyBytes(), trustStores);

          if(!SigningUtil.isTimestamped(classFile.copyBytes(), signature.copyBytes())) {
            log.warning(lex.getText("program.notTimestamped", new Object[] { this.toPathString() }));
          }

        }
        catch (Exception e) {
          handleVerificationFailed(e,ccm);
        }
      } else {
        log.warning(lex.getText("program.notSigned"));
      }

      ModuleClassLoader[] depends = resolveDependencies();
      
      List<ProgramClassEntry> innerClasses = new ArrayList();
      SlotCursor<Property> c = getProperties();
      while (c.next(BBlob.class)) {
        if ((c.property().isDynamic()) && (!SlotPath.unescape(c.property().getName()).endsWith("#sig"))) {
          byte[] innerBytes = ((BBlob)c.get()).copyBytes();

          if (checkSigning) {
            signature = (BBlob)get(c.property().getName() + SlotPath.escape("#sig"));
            if (signature == null) {
              signature = BBlob.DEFAULT;
            }
            try {
              SigningUtil.verifySignature(innerBytes, signature.copyBytes(), trustStores);
            }
            catch (Exception e) {
              handleVerificationFailed(e,ccm);
            }
          }
          innerClasses.add(new ProgramClassEntry(SlotPath.unescape(c.property().getName()), innerBytes));
        }
      }
      
      Class<?> cls = loadClass(className, classFile.copyBytes(), (ProgramClassEntry[])innerClasses.toArray(new ProgramClassEntry[0]), depends);
      return cls.getDeclaredConstructor().newInstance();
    }
    catch (Exception e) {
      setStatus(BStatus.fault);
      setFaultCause(e.getMessage());
      throw e;
    }
  }



  private static void handleVerificationFailed(Exception e,CoreCryptoManager ccm) throws Exception
  {
    //if its a cert not trusted error, add it to untrusted store
    if (e instanceof CertificateNotTrustedException) {
      ICoreTrustStore untrustedStore = ccm.getUserUntrustedStore();
      Certificate cert = ((CertificateNotTrustedException)e).getCertificate();
      try {
        if (cert instanceof X509Certificate) {
          CertUtils.addUniqueCertificate((X509Certificate)cert, untrustedStore);
        }
      }
      catch (Exception ex) {
      }
      throw new LocalizableException("program", "program.certNotTrusted",e);
    }
    throw new LocalizableException("program", "program.failedVerification",e);
  }

  public String[] parseDependencies()
  {
    List<String> list = new ArrayList();
    StringTokenizer st = new StringTokenizer(getDependencies(), ";");
    while (st.hasMoreTokens()) {
      String name = st.nextToken().trim();
      if ((name.length() > 0) && (!BProgram.isSpecialModule(name)))
      {
        list.add(name);
      }
    }
    return (String[])list.toArray(new String[0]);
  }
  
  private ModuleClassLoader[] resolveDependencies() throws Exception
  {
    List<ModuleClassLoader> list = new ArrayList();
    for (String name : parseDependencies()) {
      String moduleName = null;
      try 
      {
        ModuleInfo mInfo = Sys.getRegistry().moduleForDependency(name);
        moduleName = mInfo.getModuleName();
      }
      catch (ModuleNotFoundException e) 
      {
        if (!name.contains("-")) {
          moduleName = name;
        }
      }
      if (moduleName != null) {
        BModule module = Sys.loadModule(moduleName);
        try {
          for (NModule nmodule : ((ModuleManager)AccessController.doPrivileged((PrivilegedAction<ModuleManager>)(() -> {
            return Nre.getModuleManager();
          }))).loadModuleParts(module.getModuleName())) {
            ModuleClassLoader cl = nmodule.getClassLoader();
            if ((cl != null) && (!list.contains(cl)))
            {
              list.add(cl);
            }
          }
        }
        catch (ModuleNotFoundException ex) 
        {}
      }
    }
    return (ModuleClassLoader[])list.toArray(new ModuleClassLoader[0]);
  }
  
  public void clearInnerClassFiles()
  {
    Property[] props = getDynamicPropertiesArray();
    for (Property prop : props) {
      remove(prop);
    }
  }
  
  public void clearInnerClassSignatures()
  {
    SlotCursor<Property> c = getProperties();
    while (c.next(BBlob.class)) {
      if ((c.property().isDynamic()) && (SlotPath.unescape(c.property().getName()).endsWith("#sig"))) {
        remove(c.property());
      }
    }
  }
  
  public void addInnerClassFile(String innerClassName, BBlob innerClassFile)
    throws Exception
  {
    String propName = SlotPath.escape(innerClassName);
    Property p = getProperty(propName);
    if (p == null) {
      add(propName, innerClassFile, 1);
    } else {
      set(propName, innerClassFile);
    }
  }
  
  public void addInnerClassSignature(String innerClassName, BBlob innerClassSignature) {
    String propName = SlotPath.escape(innerClassName + "#sig");
    Property p = getProperty(propName);
    if (p == null) {
      add(propName, innerClassSignature, 1);
    } else {
      set(propName, innerClassSignature);
    }
  }
  
  public static String generateClassName() { BUuid uuid = BUuid.make();
    return "Prog_" + Long.toHexString(uuid.getMostSignificant()) + Long.toHexString(uuid.getLeastSignificant());
  }
  
  static class ProgramClassEntry
  {
    String name;
    byte[] classFile;
    
    public ProgramClassEntry(String name, byte[] classFile)
    {
      this.name = name;
      this.classFile = classFile;
    }
  }
  
  static class ProgramClassLoader extends SecureClassLoader
  {
    @Override
    public Class<?> findClass(String name)
      throws ClassNotFoundException
    {
      byte[] classFile = null;
      ModuleClassLoader[] depends = null;
      synchronized (BCode.loadLock)
      {
        classFile = (byte[])BCode.loadClassFiles.get(name);
        if (classFile != null) {
          BCode.loadClassFiles.remove(name);
        }
        else {
          depends = (ModuleClassLoader[])BCode.loadDepends.clone();
        }
      }
      if (PROGRAM_PROTECTION_DOMAIN == null) PROGRAM_PROTECTION_DOMAIN = new BCode.ProgramProtectionDomain(this);
      if (classFile != null) { return defineClass(name, classFile, 0, classFile.length, PROGRAM_PROTECTION_DOMAIN);
      }
      for (ModuleClassLoader depend : depends) {
        Class<?> cls = depend.nload(name, false);
        if (cls != null) {
          return cls;
        }
      }
      throw new ClassNotFoundException(name);
    }
    
    static BCode.ProgramProtectionDomain PROGRAM_PROTECTION_DOMAIN = null;
  }
  
  private static class ProgramProtectionDomain extends ProtectionDomain
  {
    ProgramProtectionDomain(ClassLoader classLoader) {
      super(PROGRAM_CODE_SOURCE, GLOBAL_PERMISSIONS, classLoader, null);
    }
    
    private static CodeSource PROGRAM_CODE_SOURCE = new BCode.ProgramCodeSource();
    private static PermissionCollection GLOBAL_PERMISSIONS = (PermissionCollection)AccessController.doPrivileged((PrivilegedAction<PermissionCollection>)(() -> {
      return Policy.getPolicy().getPermissions(new CodeSource(null, (Certificate[])null));
    }));
  }
  
  private static class ProgramCodeSource extends CodeSource
  {
    static URL PROGRAM_URL;
    static
    {
      try {
        PROGRAM_URL = new URL("program:");
      }
      catch (MalformedURLException e) {
        PROGRAM_URL = null;
      }}
    
    ProgramCodeSource() { super(PROGRAM_URL, (Certificate[])null); }
  }
  
  @Override
  public final BPermissions getPermissions(Context cx)
  {
    BPermissions permissions = super.getPermissions(cx);
  
    // non-super users get at most read access
    if ((cx != null) && (cx.getUser() != null) && (!cx.getUser().getPermissions().isSuperUser()))
    {
      int mask = 0;
      if (permissions.hasOperatorRead()) { mask |= 1;
      }
      if (permissions.hasAdminRead()) { mask |= 0x10;
      }
      permissions = BPermissions.make(mask);
    }
    return permissions;
  }
  
  protected final LinkCheck doCheckLink(BComponent source, Slot sourceSlot, Slot targetSlot, Context cx)
  {
    return LinkCheck.makeInvalid(Lexicon.make(Sys.getBajaModule(), cx).getText("linkcheck.invalidLinkTarget"));
  }
  
  public final void checkAdd(String name, BValue value, int flags, BFacets facets, Context context)
  {
    if ((Sys.isStationStarted()) && (value.getType().is(BLink.TYPE)))
    {
      throw new LocalizableRuntimeException("baja", "linkcheck.invalidLinkTarget");
    }
  }
  
  public final IPropertyValidator getPropertyValidator(Property[] properties, Context cx) {
    return this;
  }
  
  public final IPropertyValidator getPropertyValidator(Property property, Context cx) {
    return this;
  }
  
  public final void validateSet(Validatable instance, Context cx)
  {
    checkSuperUser(cx);
  }
  
  public final void validateSet(BComplex instance, Property property, BValue newValue, Context cx)
  {
    checkSuperUser(cx);
  }
  
  private static void checkSuperUser(Context cx) {
    if ((cx != null) && (cx.getUser() != null) && (!cx.getUser().getPermissions().isSuperUser()))
    {
      throw new LocalizableRuntimeException("baja", "RestrictedProgramObjException");
    }
  }

  public static final Logger log = Logger.getLogger("sys.program");
  
  protected static Lexicon lex = Lexicon.make("program");
  public static final String SIGNATURE_SUFFIX = "#sig";
  static final Object loadLock = new Object();
  static ProgramClassLoader classLoader;
  static Map<String, byte[]> loadClassFiles;
  static Map<String, ModuleClassLoader> loadDependsMap;
  static ModuleClassLoader[] loadDepends;
  
  static Class<?> loadClass(String name, byte[] classFile, ModuleClassLoader[] depends)
    throws ClassNotFoundException
  {
    return loadClass(name, classFile, null, depends);
  }
  
  static Class<?> loadClass(String name, byte[] classFile, BCode.ProgramClassEntry[] innerClasses, ModuleClassLoader[] depends)
    throws ClassNotFoundException
  {
    synchronized (loadLock)
    {
      if (classLoader == null) {
        classLoader = (ProgramClassLoader)AccessController.doPrivileged((PrivilegedAction<ProgramClassLoader>)(() -> {
          return new ProgramClassLoader();
        }));
        loadDependsMap = new HashMap();
        loadClassFiles = new HashMap();
      }
      for (ModuleClassLoader depend : depends) {
        String moduleName = depend.module.getModulePartName();
        if (loadDependsMap.get(moduleName) == null) {
          loadDependsMap.put(moduleName, depend);
        }
      }
      loadDepends = (ModuleClassLoader[])loadDependsMap.values().toArray(new ModuleClassLoader[0]);
      
      loadClassFiles.put(name, classFile);
      if (innerClasses != null) {
        for (BCode.ProgramClassEntry innerClass : innerClasses) {
          loadClassFiles.put(innerClass.name, innerClass.classFile);
        }
      }
    }
    return classLoader.loadClass(name);
  }

  public BCode()
  {
  }

// <editor-fold desc="Niagara Property \"className\"">

  /**
   * Slot for the <code>className</code> property.
   * @see #getClassName
   * @see #setClassName
   */
  @Generated
  public static final Property className = newProperty(1, "", null);

  /**
   * Get the <code>className</code> property.
   * @see #className
   */
  @Generated
  public String getClassName() { return getString(className); }

  /**
   * Set the <code>className</code> property.
   * @see #className
   */
  @Generated
  public void setClassName(String v) { setString(className, v, null); }

// </editor-fold>

// <editor-fold desc="Niagara Property \"classFile\"">

  /**
   * Slot for the <code>classFile</code> property.
   * @see #getClassFile
   * @see #setClassFile
   */
  @Generated
  public static final Property classFile = newProperty(1, BBlob.DEFAULT, null);

  /**
   * Get the <code>classFile</code> property.
   * @see #classFile
   */
  @Generated
  public BBlob getClassFile() { return (BBlob)get(classFile); }

  /**
   * Set the <code>classFile</code> property.
   * @see #classFile
   */
  @Generated
  public void setClassFile(BBlob v) { set(classFile, v, null); }

// </editor-fold>

// <editor-fold desc="Niagara Property \"dependencies\"">

  /**
   * Slot for the <code>dependencies</code> property.
   * @see #getDependencies
   * @see #setDependencies
   */
  @Generated
  public static final Property dependencies = newProperty(1, "", null);

  /**
   * Get the <code>dependencies</code> property.
   * @see #dependencies
   */
  @Generated
  public String getDependencies() { return getString(dependencies); }

  /**
   * Set the <code>dependencies</code> property.
   * @see #dependencies
   */
  @Generated
  public void setDependencies(String v) { setString(dependencies, v, null); }

// </editor-fold>

// <editor-fold desc="Niagara Property \"signature\"">

  /**
   * Slot for the <code>signature</code> property.
   * @see #getSignature
   * @see #setSignature
   */
  @Generated
  public static final Property signature = newProperty(1, BBlob.DEFAULT, null);

  /**
   * Get the <code>signature</code> property.
   * @see #signature
   */
  @Generated
  public BBlob getSignature() { return (BBlob)get(signature); }

  /**
   * Set the <code>signature</code> property.
   * @see #signature
   */
  @Generated
  public void setSignature(BBlob v) { set(signature, v, null); }

// </editor-fold>

// <editor-fold desc="Niagara Property \"status\"">

  /**
   * Slot for the <code>status</code> property.
   * @see #getStatus
   * @see #setStatus
   */
  @Generated
  public static final Property status = newProperty(3, BStatus.ok, null);

  /**
   * Get the <code>status</code> property.
   * @see #status
   */
  @Generated
  public BStatus getStatus() { return (BStatus)get(status); }

  /**
   * Set the <code>status</code> property.
   * @see #status
   */
  @Generated
  public void setStatus(BStatus v) { set(status, v, null); }

// </editor-fold>

// <editor-fold desc="Niagara Property \"faultCause\"">

  /**
   * Slot for the <code>faultCause</code> property.
   * @see #getFaultCause
   * @see #setFaultCause
   */
  @Generated
  public static final Property faultCause = newProperty(3, "", null);

  /**
   * Get the <code>faultCause</code> property.
   * @see #faultCause
   */
  @Generated
  public String getFaultCause() { return getString(faultCause); }

  /**
   * Set the <code>faultCause</code> property.
   * @see #faultCause
   */
  @Generated
  public void setFaultCause(String v) { setString(faultCause, v, null); }

// </editor-fold>

// <editor-fold desc="Type">

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCode.class);

// </editor-fold>

}
