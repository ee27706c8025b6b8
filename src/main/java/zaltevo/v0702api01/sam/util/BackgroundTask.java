package zaltevo.v0702api01.sam.util;

import java.awt.EventQueue;
import java.awt.Window;

import javax.swing.JOptionPane;

import zaltevo.v0702api01.sam.jal.ManagementOperationFailedException;

/**
 * A management operation run off the event thread. When it ends, the event thread shows a
 * failure's message over the owner window, then disposes the owner.
 */
public abstract class BackgroundTask
{
	Window		m_Owner				= null;

	public BackgroundTask( Window owner )
	{
		m_Owner					= owner;
	} // BackgroundTask()

	public abstract void performOp()
		throws ManagementOperationFailedException;

	public void start()
	{
		new Thread( () ->
		{
			String failure		= null;
			try
			{
				performOp();
			}
			catch ( ManagementOperationFailedException e )
			{
				failure			= e.getMessage();
			}
			final String message	= failure;
			EventQueue.invokeLater( () ->
			{
				if ( message != null )
					JOptionPane.showMessageDialog( m_Owner, message, null,
												   JOptionPane.ERROR_MESSAGE );
				m_Owner.dispose();
			} );
		} ).start();
	} // start()
}
