/*
 * Adds an application download command to the ACE device manager and runs it. The command is
 * enabled only when exactly one ACE device is selected. When invoked, it shows a dialog with a
 * read-only path field and a browse button; the browse command fills that field from a file
 * chooser. After OK, the chosen file's bytes and the selected devices' handle ords go in one
 * download request to the network. Any failure along that path is reported in an error dialog, and
 * the command always returns null.
 */
package com.tridium.ace.ui;

import com.tridium.ace.BAceDevice;
import com.tridium.ace.BAceNetwork;
import com.tridium.ace.datatypes.BAceDownloadParams;
import com.tridium.driver.util.StringUtil;

import javax.baja.driver.ui.device.DeviceController;
import javax.baja.file.BIFile;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.nre.util.Array;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BSimple;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.file.ExtFileFilter;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrController;

public class AceDeviceController
    extends DeviceController
{
	/** package protected constructor */
	AceDeviceController(BAceDeviceManager m)
	{
		super(m);
		// The command is built once here and kept in the final field, so makeCommands and
		// updateCommands act on the same instance.
		appDownload = new AppDownload(m);
		appDownload.setFlags(7);
			
	}
	
	protected IMgrCommand[] makeCommands()
	{
		// The download command is appended after the standard device manager commands.
		return append(super.makeCommands(), new MgrController.IMgrCommand[]{appDownload});
	}

	public void updateCommands()
	{
		super.updateCommands();
		// getSelectedDevices ignores components that are not ACE devices, so one ACE device
		// selected alongside other component rows still enables the command.
		appDownload.setEnabled(getSelectedDevices().length == 1);	
	}
	
	class AppDownload
		extends MgrController.MgrCommand
	{
		AppDownload(BWidget owner)
		{
			super(owner, LEX, "commands.appDownload");
		}
		public CommandArtifact doInvoke()
			throws Exception
		{
			return doAppDownload();
		}
	}

	public CommandArtifact doAppDownload()
	{
		BAceDevice[] devs = getSelectedDevices();
		
		try
		{
			// "~ace" is both the initial text and the sentinel that the check below uses to detect
			// that no file was chosen.
			BTextField tf = new BTextField("~ace", 60);
			tf.setEditable(false);
			BButton appFileBtn = new BButton(new BrowseAceFile(getManager().getShell(), tf));
			appFileBtn.setButtonStyle(BButtonStyle.toolBar);
			BGridPane appFilePn = new BGridPane(2);
			appFilePn.add(null, tf);
			appFilePn.add(null, appFileBtn);

			// 3 = ok/cancel buttons, 2 = cancel pressed
			int retVal = BDialog.open(getManager(), LEX.getText("ace.appDownload.enterFile"), appFilePn, 3);
			if (retVal == 2) return null;

			// Only the untouched initial text counts as no file; the browse command writes an
			// empty string on cancel, and that passes this check.
			if (tf.getText().equals("~ace"))
			{
				BDialog.error(getManager(), LEX.getText("ace.appDownload.error") , LEX.getText("ace.appDownload.error.nofile") );
				return null;
			}
			// convert to a real ord and open the file to read it's bytes
			BOrd appOrd = BOrd.make("file:" + tf.getText() );
			// If the ord does not resolve, or resolves to something that is not a BIFile, the
			// exception is caught below and shown in an error dialog.
			BIFile  appFile = (BIFile)appOrd.resolve().get();
			byte[]  bytes    = appFile.read();
			BBlob blob = BBlob.make(bytes);
			
			// One handle ord per selected device, kept in selection order.
			BOrd[] ords = new BOrd[devs.length];
			for(int i=0; i<devs.length; i++)
			{
				ords[i] = devs[i].getHandleOrd();
			}
			// The ords are joined into a single string because the download parameters carry
			// device references as text.
			String szOrds = StringUtil.toString((BSimple[])ords);			
			BAceDownloadParams params = new  BAceDownloadParams(szOrds, "app.ace", blob, true);
			// The upload itself is left to the network component; this method only gathers its
			// inputs.
			getNetwork().downloadApp(params);
			
		}
		catch(Exception e)
		{
			// Failures from resolving, reading or the download call all end here, and the method
			// still returns null.
			BDialog.error(getManager(), "Error:", e, e);		
		}
		
		return null;
	
	}
	
	
	/**
	 * The icon is shared by every browse button.
	 */
	static BImage openIcon    = BImage.make("module://icons/x16/open.png");

	/**
	 * Browse command bound to one text field, which it reads as the starting folder and overwrites
	 * with the result.
	 */
	static class BrowseAceFile 
		extends Command
	{
		BTextField txt;
		BrowseAceFile(BWidget owner, BTextField t) { super(owner, ""); txt = t; }
		
		public BImage getIcon() { return openIcon; }
		public CommandArtifact doInvoke()
		{	
			BOrd file = null;
			try
			{
				BFileChooser c = BFileChooser.makeOpen(getShell());
				// The field's current text becomes the starting folder, so the first browse opens
				// "~ace" and later browses open near the previous choice.
				c.setCurrentDirectory(
					BOrd.make("local:|file:" + txt.getText())
				);
				c.clearFilters();
				c.addFilter(new ExtFileFilter(LEX.getText("ace.appFileDescription"), "ace"));
				// Any chooser failure is swallowed and leaves file null, which clears the field
				// below.
				file = c.show();
			}
			catch(Throwable e)
			{}
				
			if (file != null)
			{
				OrdQuery[] q = file.parse();
				// Only the body of the last ord query is kept; for "local:|file:~ace/app.ace" that
				// is "~ace/app.ace", which doAppDownload later prefixes with "file:".
				txt.setText(q[q.length-1].getBody());
				txt.repaint();
			}
			else
			{
				// Cancel clears the field to an empty string rather than restoring the sentinel.
				txt.setText("");
			}
			return null;
		}
		
	}

	
	private BAceDevice[] getSelectedDevices()
	{
		// With no table, the result is an empty array, which keeps the command disabled.
		if (getTable() == null) return new BAceDevice[0];
		BComponent[] comps = getTable().getSelectedComponents();
		Array<BAceDevice> al = new Array<BAceDevice>(BAceDevice.class);
		for(int i=0; i<comps.length; i++)
		{
			if(comps[i].getType().is(BAceDevice.TYPE))
			{
				al.add((BAceDevice)comps[i]);
			}
		}
		// The cast succeeds because the Array was created with BAceDevice as its element class.
		return (BAceDevice[])al.trim();
	}

	
	/**
	 * The cast holds because the constructor only accepts a BAceDeviceManager.
	 */
	private BAceNetwork getNetwork() { return ((BAceDeviceManager)getManager()).getNetwork(); }
	
	
//////////////////////////////////////////////////////////////////
// Attributes
//////////////////////////////////////////////////////////////////
	public static Lexicon LEX = Lexicon.make(BAceNetwork.class);
	public final MgrController.MgrCommand appDownload;
}
