package zaltevo.v0702api01.sam;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.border.EmptyBorder;

/**
 * Modal box that shows a text with a confirm (Yes) and a decline (No) button. Confirm hands the
 * click to the action listener and leaves the box open for it to close; decline disposes the box.
 */
public class ConfirmationBox extends JDialog
								implements PropertyChangeListener
{
	ActionListener	m_ActionListener	= null;

	/**
	 * @param owner			the window the box is modal over.
	 * @param title			the box title.
	 * @param text			the question; a newline starts a new line.
	 * @param messageType	a JOptionPane message type, which picks the icon.
	 * @param vGap			empty space above and below the contents, in pixels.
	 * @param hGap			empty space left and right of the contents, in pixels.
	 */
	public ConfirmationBox( Window owner, String title, String text,
							int messageType, int vGap, int hGap )
	{
		super( owner, title, ModalityType.APPLICATION_MODAL );
		JOptionPane optionPane	= new JOptionPane( text, messageType, JOptionPane.YES_NO_OPTION );
		optionPane.setBorder( new EmptyBorder( vGap, hGap, vGap, hGap ) );
		optionPane.addPropertyChangeListener( JOptionPane.VALUE_PROPERTY, this );
		setContentPane( optionPane );
		setDefaultCloseOperation( DISPOSE_ON_CLOSE );
		pack();
		setLocationRelativeTo( owner );
	} // ConfirmationBox()

	public void setActionListener( ActionListener actionListener )
	{
		m_ActionListener		= actionListener;
	} // setActionListener()

	public void propertyChange( PropertyChangeEvent event )
	{
		if ( Integer.valueOf( JOptionPane.YES_OPTION ).equals( event.getNewValue() ) )
			m_ActionListener.actionPerformed(
				new ActionEvent( this, ActionEvent.ACTION_PERFORMED, null ) );
		else
			dispose();
	} // propertyChange()
}
