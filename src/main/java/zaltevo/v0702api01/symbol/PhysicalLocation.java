package zaltevo.v0702api01.symbol;

/**
 * Where a component sits: its tray.
 */
public class PhysicalLocation
{
	TrayRef		m_TrayRef			= null;

	public PhysicalLocation( TrayRef trayRef )
	{
		m_TrayRef				= trayRef;
	} // PhysicalLocation()

	public TrayRef getTrayRef()
	{
		return m_TrayRef;
	} // getTrayRef()
}
