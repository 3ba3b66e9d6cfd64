/*
 * Builds the missing-modules dialog, with module names grouped by the annotation kind that needs
 * them. The input is a newline-separated list of "annotation:module" entries. classifyModule
 * routes each entry into the buffer whose index matches its tag in annoNames. Each non-empty group
 * is then rendered in an indented, scrollable pane as a lexicon message, a consequence line and
 * the indented module list. The confirm and warning variants differ only in the closing question
 * and the BDialog call used.
 */
package com.tridium.ace.ui;

import com.tridium.ace.enums.BAceSlotTypeEnum;
import com.tridium.driver.util.StringUtil;
import com.tridium.platform.ui.util.BIndentPane;
import com.tridium.ui.theme.Theme;

import javax.baja.sys.BString;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.util.Lexicon;

public class AceDialog
{
	static Object getMessageForMissingModules(String missingModules, boolean confirm)
	{
		String[] modules = StringUtil.getStringArray(missingModules, "\n");
		// Buffer i collects the modules for annoNames[i], so both arrays must stay the same length
		// and order.
		StringBuffer[] modulesPerAnno = new StringBuffer[annoNames.length];
		for (int i = 0; i < modulesPerAnno.length; i++)
		{
			modulesPerAnno[i] = new StringBuffer();
		}
		for (String module : modules)
		{
			classifyModule(module, modulesPerAnno);
		}
		BIndentPane indent = new BIndentPane();
		BScrollPane scroll = new BScrollPane(new BBorderPane(indent));
		scroll.setBorderPolicy(BScrollBarPolicy.asNeeded);
		scroll.setViewportBackground(Theme.scrollPane().getControlBackground());
		BEdgePane contentPane = new BEdgePane();
		contentPane.setCenter(scroll);

		for (int i = 0; i < annoNames.length; i++)
		{
			// A buffer that received only "\n", from an entry such as "agent:" with an empty
			// module, has length 1 and is skipped.
			if (modulesPerAnno[i].length() > 1)
			{
				BString bs = BString.make(annoNames[i]);
				// The annotation tag is passed as the message parameter.
				indent.add(LEX.getText("ace.missingModules.msg", new Object[]{bs}));
				// The consequence key is built from the tag, so "agent" reads
				// "ace.missingModules.consequence.agent"; each tag in annoNames needs such a
				// lexicon entry.
				indent.add(LEX.getText("ace.missingModules.consequence." + annoNames[i]));
				// The module list is indented one level, and the indent is restored before the
				// blank separator line.
				indent.indent();
				indent.add(modulesPerAnno[i].toString());
				indent.indent(-1);
				indent.add("\n");
			}
		}
		if (confirm)
		{
			indent.add(LEX.getText("ace.missingModules.question"));
		}
		return contentPane;
	}

	public static int confirmMissingModules(BWidget parent, String missingModules)
	{
		String title = LEX.getText("ace.missingModules.title");
		Object message = getMessageForMissingModules(missingModules, true);
		// Returns the button code from BDialog.confirm unchanged, for the caller to test.
		return BDialog.confirm(parent, title, message);
	}

	public static int warningMissingModules(BWidget parent, String missingModules)
	{
		String title = LEX.getText("ace.missingModules.title");
		Object message = getMessageForMissingModules(missingModules, false);
		return BDialog.warning(parent, title, message);
	}

	/**
	 * Appends the module name of an "annotation:module" entry to the
	 * buffer of its annotation.
	 *
	 * @param module
	 * @param modulesPerAnno
	 */
	static void classifyModule(String module, StringBuffer[] modulesPerAnno)
	{
		// "command:foo" splits into "command" and "foo", so "foo\n" goes to the buffer at index 3.
		String[] split = module.split(":");
		for (int i = 0; i < annoNames.length; i++)
		{
			// Entries whose prefix matches no tag are dropped; the break means only the first
			// matching tag receives an entry.
			if (split[0].equals(annoNames[i]))
			{
				modulesPerAnno[i].append(split[1] + "\n");
				break;
			}
		}
	}

	private static final Lexicon LEX = Lexicon.make("ace");

	/**
	 * This order fixes both the buffer indices and the order in which groups are displayed.
	 */
	private static final String[] annoNames =
	{
		BAceSlotTypeEnum.enumRange.getTag(), BAceSlotTypeEnum.niagaraType.getTag(), "agent", "command",
		BAceSlotTypeEnum.fieldEditor.getTag()
	};

}
