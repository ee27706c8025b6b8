package zaltevo.v0702api01.sam;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Base of the program's dialogs: a modal dialog owned by its parent window, which may name the
 * component that has the focus when it opens.
 */
public class ParentModalDialog extends JDialog
{
	public ParentModalDialog( Window parent )
	{
		super( parent, ModalityType.APPLICATION_MODAL );
	} // ParentModalDialog()

	/**
	 * Gives the focus to the specified component when the dialog opens.
	 * @param component	the component to focus.
	 */
	public void setInitialFocusTo( final Component component )
	{
		addWindowListener( new WindowAdapter()
		{
			public void windowOpened( WindowEvent event )
			{
				component.requestFocusInWindow();
			}
		} );
	} // setInitialFocusTo()
}
