package com.tridium.andoverInfinity.ui;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.ui.terminal.BInfinityVirtualTerminal;
import com.tridium.workbench.nav.BComponentMenuAgent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.agent.BIAgent;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.space.BSpace;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.BSeparator;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.file.ExtFileFilter;

/**
 * BInfinityBufferLoaderMenuAgent adds commands to save the screen buffer
 * to a file and load it back from a file.
 */
@NiagaraType(
  agent = @AgentOn( types = { "andoverInfinity:InfinityNetwork" }, requiredPermissions = "W" )
)
@NiagaraSingleton
public class BInfinityBufferLoaderMenuAgent extends BComponentMenuAgent implements BIAgent
{

    @Override
    public BMenu doMakeMenu(BWidget owner, BObject target, Context cx)
    {
        this.owner = owner;
        BMenu menu = super.doMakeMenu(owner, target, cx);
            if (!((BInfinityNetwork)target).isMounted()) return menu;
            if(((BComponent)target).getComponentSpace() != null)
        {
            savecmd = new SaveScreenBufferToFileCommand(owner, (BInfinityNetwork) target);
            menu.add("ScreenBufferToFileCmd", savecmd);

            loadcmd = new LoadScreenBufferFromFileCommand(owner, (BInfinityNetwork) target);
            menu.add("ScreenBufferFromFileCmd", loadcmd);

            menu.add(null, new BSeparator());
        }
        return menu;
    }

    public class SaveScreenBufferToFileCommand extends Command
    {

        public SaveScreenBufferToFileCommand(BWidget owner, BInfinityNetwork target)
        {
            super(owner, BInfinityNetwork.TYPE.getModule().getLexicon(), "saveScreenBufferAgent");
            this.target = target;
        }

        public CommandArtifact doInvoke()
        {

            BFileChooser chooser = BFileChooser.makeSave(getOwner());
            chooser.setCurrentDirectory(backupDir);
            chooser.addFilter(new ExtFileFilter("txt Files", new String[] { "txt", "TXT" }));

            BSpace[] fileSpaces;
            BFileSystem system = BFileSystem.INSTANCE;
            if(system!=null) {
                fileSpaces = new BSpace[]{ system };
                chooser.setSpaces(fileSpaces);
            }

            BOrd ord = chooser.show();
            if(ord==null)  return null;

            backupDir = chooser.getCurrentDirectory();
            backupFile = ord;

            BBlob results = target.saveScreenBufferToFile();

            if(results==null) return null;


            byte[] fileBytes = results.copyBytes();

            System.out.println(new String(fileBytes));
            BFileSystem fs =  BFileSystem.INSTANCE;
            try {
                BIFile tmpFile = fs.makeFile(BInfinityVirtualTerminal.toFilePath(ord));
                OutputStream backupOutputStream = tmpFile.getOutputStream();
                backupOutputStream.write(fileBytes);

                backupOutputStream.close();
                backupOutputStream = null;

            }catch(IOException e) { e.printStackTrace(); }


            return null;
        }



        BInfinityNetwork target;
    }

    // Keep these around so that we don't have to remember start point
    static BOrd backupDir = null;
    static BOrd backupFile = null;

    public class LoadScreenBufferFromFileCommand extends Command
    {

        public LoadScreenBufferFromFileCommand(BWidget owner, BInfinityNetwork target)
        {
            super(owner, BInfinityNetwork.TYPE.getModule().getLexicon(), "loadScreenBufferAgent");
            this.target = target;
        }

        public CommandArtifact doInvoke()
        {

            BFileChooser chooser = BFileChooser.makeOpen(getOwner());
            chooser.setCurrentDirectory(backupDir);
            chooser.setConfirmOverwrite(false);
            chooser.addFilter(new ExtFileFilter("txt Files", new String[] { "txt", "TXT" }));

            BSpace[] fileSpaces;
            BFileSystem system = BFileSystem.INSTANCE;
            if(system!=null) {
                fileSpaces = new BSpace[]{ system };
                chooser.setSpaces(fileSpaces);
            }

            BOrd ord = chooser.show();
            if(ord==null)  return null;

            backupDir = chooser.getCurrentDirectory();
            backupFile = ord;

            try
            {
                target.getComponentSpace().sync();
                target.lease(2, 60 * 1000L);

                BIFile restoreFile = (BIFile)  ord.resolve().get();
                ByteBuffer testBytes = readBytesFromRestore(restoreFile);

                System.out.print(new String(testBytes.getBytes()));

                BBlob  testBlob =   BBlob.make(testBytes.getBytes());
                target.loadScreenBufferFromFile(testBlob);
                return null;
            }
            catch(Exception e)
            {
                return null;
            }
        }

        BInfinityNetwork target;

    }

    private static ByteBuffer readBytesFromRestore(BIFile restoreFile) throws IOException
    {
        try(InputStream restoreFileIn = restoreFile.getInputStream()){
            ByteBuffer testBytes = new ByteBuffer(restoreFileIn.available());
            testBytes.readToEnd(restoreFileIn);
            return testBytes;
        }
    }

    SaveScreenBufferToFileCommand savecmd;
    LoadScreenBufferFromFileCommand loadcmd;

    BInfinityNetwork dev;

    BWidget owner;

    ////////////////////////////////////////////////////////////////
    // BSingleton
    ////////////////////////////////////////////////////////////////
    @Generated
    public static final BInfinityBufferLoaderMenuAgent INSTANCE = new BInfinityBufferLoaderMenuAgent();

    ////////////////////////////////////////////////////////////////
    // BObject
    ////////////////////////////////////////////////////////////////
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BInfinityBufferLoaderMenuAgent.class);

}
