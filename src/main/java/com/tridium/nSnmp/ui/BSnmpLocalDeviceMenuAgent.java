package com.tridium.nSnmp.ui;

import com.tridium.nSnmp.BSnmpAgent;
import com.tridium.nSnmp.BSnmpNetwork;
import com.tridium.nSnmp.datatypes.BCreateMibParameters;
import com.tridium.nSnmp.datatypes.BSnmpVersions;
import com.tridium.nSnmp.util.SnmpUtil;
import com.tridium.ui.theme.Theme;
import com.tridium.workbench.fieldeditors.BFrozenEnumFE;
import com.tridium.workbench.nav.BComponentMenuAgent;

import java.io.File;
import java.io.PrintWriter;

import javax.baja.file.BDirectory;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BActionMenuItem;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BMenu;
import javax.baja.ui.BSeparator;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.text.BTextEditor;
import javax.baja.util.Lexicon;

@NiagaraType(
        agent = {
                @AgentOn(
                        types = {
                                "nSnmp:SnmpAgent"
                        },
                        requiredPermissions = "r"
                )
        }
)
@NiagaraSingleton()
public class BSnmpLocalDeviceMenuAgent
        extends BComponentMenuAgent
{
   ////////////////////////////////////////////////////////////////
   //  Type
   ////////////////////////////////////////////////////////////////
   
   @Generated(
           value = {"fb5a07bf-36c6-4952-8cdb-ddcfc0380aee"},
           comments = "Static singleton instance for LocalDeviceMenuAgent."
   )
   public static final BSnmpLocalDeviceMenuAgent INSTANCE = new BSnmpLocalDeviceMenuAgent();
   
   
   @Generated(
           value = {"55d00afa-f9bd-4e74-8d59-ea425cf0f909"},
           comments = "Type definition for LocalDeviceMenuAgent."
   )
   @Override
   public Type getType() { return TYPE; }
   @Generated(
           value = {"55d00afa-f9bd-4e74-8d59-ea425cf0f909"},
           comments = "Type definition for LocalDeviceMenuAgent."
   )
   public static final Type TYPE = Sys.loadType(BSnmpLocalDeviceMenuAgent.class);
   
   ////////////////////////////////////////////////////////////////
   //  Methods
   ////////////////////////////////////////////////////////////////

   public BMenu doMakeMenu(BWidget owner, BObject target, Context cx)
   {
       BMenu menu = super.doMakeMenu(owner, target, cx);
       if(((BComponent)target).isMounted())
       {
        if (((BComponent) target).getComponentSpace() != null)
        {
            CreateMibCommand ecmd = new CreateMibCommand(owner, target);
            menu.add("CreateMib", ecmd);
            // separate system commands
            menu.add(null, new BSeparator());
            // move the last three menu items ahead of the first action item
            Property[] props = menu.getDynamicPropertiesArray();
            for (int i = 0; i < props.length - 3; i++)
            {
                if (props[i].getType().is(BActionMenuItem.TYPE))
                {
                    Property lastProp0 = props[props.length - 3];
                    Property lastProp1 = props[props.length - 2];
                    Property lastProp2 = props[props.length - 1];
                    System.arraycopy(props, i, props, i + 3, props.length - i - 3);
                    props[i] = lastProp0;
                    props[i + 1] = lastProp1;
                    props[i + 2] = lastProp2;
                    break;
                }
            }
            menu.reorder(props);
        }
       }
       return menu;
   }
   
   public class CreateMibCommand extends Command
   {

       BSnmpAgent dev;

       public CreateMibCommand(BWidget owner, BObject target)
       {
         super(owner, BSnmpNetwork.TYPE.getModule().getLexicon(), "createMib");
         dev = (BSnmpAgent) target;
       }

       public CommandArtifact doInvoke()
       {
         BSnmpAutoMibOptions opts = BSnmpAutoMibOptions.getDefault();
         try
         {
             fileNameTF = new BTextField("", 60);
             fileNameTF.setText(opts.getLocalMibFile());
             Browse b = new Browse(getOwner());
             BButton button = new BButton(b);
             button.setButtonStyle(BButtonStyle.toolBar);
             BGridPane filePane = new BGridPane(2);
             filePane.add(null, fileNameTF);
             filePane.add(null, button);
             
             BSnmpVersions snmpVer = BSnmpVersions.v1;
             BFrozenEnumFE versionDropDown = new BFrozenEnumFE();
             versionDropDown.loadValue(snmpVer);
             BGridPane versionPane = new BGridPane(1);
             versionPane.add(null, versionDropDown);
             
             BGridPane pane = new BGridPane(2);
             pane.add(null, new BLabel(lex.getText("createMib.mibFile")));
             pane.add(null, filePane);
             pane.add(null, new BLabel(""));
             pane.add(null, new BLabel(lex.getText("createMib.filenameNote")));
             pane.add(null, new BLabel(lex.getText("createMib.snmpVersion")));
             pane.add(null, versionPane);
             
             int tries = 0;
             BSnmpVersions snmpVersion = BSnmpVersions.v1;
             String filePath = "";
             String fileName = "";
             boolean found = false;
             do
             {
                 // 3 = ok/cancel buttons, 2 = cancel
                 int retVal = BDialog.open(getOwner(), lex.getText("createMib.title"), pane, 3);
                 if (retVal == 2) return null;
                 filePath = fileNameTF.getText();
                 BListDropDown versionEnumDropDown = (BListDropDown) versionDropDown.getContent();
                 int snmpVersionOrdinal = snmpVersion.getRange().getOrdinals()[versionEnumDropDown.getSelectedIndex()];
                 snmpVersion = BSnmpVersions.make(snmpVersionOrdinal);
                 fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
                 
                 if (!isFilenameValid(fileName))
                 {
                     if (tries > 0)
                     {
                         BDialog.error(getOwner(), lex.getText("createMib.error"));
                         return null;
                     }
                     else
                     {
                         BDialog.error(getOwner(), lex.getText("createMib.filenameError", new Object[]{fileName}));
                         tries++;
                     }
                 }
                 else if (!verifyFileExists(filePath))
                 {
                     if (tries > 0)
                     {
                         BDialog.error(getOwner(), lex.getText("createMib.error"));
                         return null;
                     }
                     else
                     {
                         BDialog.error(getOwner(), lex.getText("createMib.dirError"));
                         tries++;
                     }
                 }
                 else found = true;
             } while (found == false);
             
             opts.setLocalMibFile(filePath);
             opts.save();
             
             BCreateMibParameters arg = new BCreateMibParameters();
             arg.setFileName(fileName);
             arg.setVersion(snmpVersion);
             BString resultText = dev.createMib(arg);
             String s = resultText.getString();
             BTextEditor textArea = new BTextEditor();
             textArea.setEditable(true);
             textArea.setText(s);
    
             BBorderPane textPane = new BBorderPane(textArea, BBorder.solid, BInsets.make(0, 0, 0, 0));
             textPane.setFill(Theme.widget().getWindowBackground());
    
             textPane = new BBorderPane(textPane, BBorder.inset, BInsets.DEFAULT);
             BScrollPane sp = new BScrollPane(textPane);
             
             int retVal = BDialog.open(getOwner(), filePath, sp, 3);
             if (retVal == 2) return null;
    
             s = textArea.getText();
             saveToFile(filePath, s);
         }
         catch(Exception e)
         {
           e.printStackTrace();
         }
         return null;
       }

       private void saveToFile(String fname, String s)
       {
         try {
           BOrd fOrd = SnmpUtil.absolutePathToOrd(fname);
           BIFile f = (BIFile) fOrd.resolve().get();
           PrintWriter out = new PrintWriter(f.getOutputStream());
           out.println(s);
           out.close();
         }
         catch (Throwable e)
         {
           System.out.println(e);
           e.printStackTrace();
         }
       }
     }
    
    /**
     * Creates the file in its directory; returns false if that fails.
     */
    boolean verifyFileExists(String fname)
    {
      try {
        BOrd ord = SnmpUtil.absolutePathToDirOrd(fname);
        BDirectory dir = (BDirectory) ord.resolve().get();
        String filename = fname.substring(fname.lastIndexOf(File.separator) + 1);
        FilePath fp = new FilePath(dir.getFilePath().getBody() + "/" + filename );
        dir.getFileSpace().makeFile(fp);
        return true;
      }
      catch (Throwable e)
      {
        return false;
      }

    }
    
    boolean isFilenameValid(String filename)
    {
      if (filename == null)
      {
        return false;
      }
      return filename.matches(FILENAME_REGEX);
    }
    
    String trimAbsolutePath(String absolutePath)
    {
      if(absolutePath.startsWith("/")) absolutePath = absolutePath.substring(1);
      return absolutePath;
    }

    class Browse extends Command
    {
      public Browse(BWidget owner)
      {
        super(owner, "");
      }

      public CommandArtifact doInvoke()
      {
        BFileChooser chooser = BFileChooser.makeSave(getShell());
        
        String fname = fileNameTF.getText();
        
        if(fname.lastIndexOf(File.separator) > 0) chooser.setCurrentDirectory(SnmpUtil.absolutePathToDirOrd(fname));

        BOrd ord = chooser.show();
        if (ord != null)
        {
          fileNameTF.setText(trimAbsolutePath(SnmpUtil.ordToAbsolutePath(ord)));
          fileSetFromBrowser = true;
        }
        return null;
      }

      public BImage getIcon()
      {
        return browseIcon;
      }
      public boolean fileSetFromBrowser = false;
    }

  public static BImage browseIcon = BImage.make("module://icons/x16/open.png");
  private static Lexicon lex = Lexicon.make("nSnmp");
  private final static String FILENAME_REGEX = "^[a-zA-Z0-9-]+$";
  
  BTextField fileNameTF;
}
