package zaltevo.v0702api01.sam.jal;

import zaltevo.v0702api01.symbol.TrayRef;

/**
 * One tray of a storage array. A tray id of -1 means the tray has none.
 */
public class TrayInfo
{
	TrayRef		m_Reference				= null;
	int			m_TrayId				= -1;
	int			m_NumDriveSlots			= 0;
	int			m_NumControllerSlots	= 0;
	boolean		m_NonRedundantAccess	= false;

	public TrayInfo( TrayRef reference, int trayId, int numDriveSlots,
					 int numControllerSlots, boolean nonRedundantAccess )
	{
		m_Reference				= reference;
		m_TrayId				= trayId;
		m_NumDriveSlots			= numDriveSlots;
		m_NumControllerSlots	= numControllerSlots;
		m_NonRedundantAccess	= nonRedundantAccess;
	} // TrayInfo()

	public TrayRef getReference()
	{
		return m_Reference;
	} // getReference()

	public int getTrayId()
	{
		return m_TrayId;
	} // getTrayId()

	public int getNumDriveSlots()
	{
		return m_NumDriveSlots;
	} // getNumDriveSlots()

	public int getNumControllerSlots()
	{
		return m_NumControllerSlots;
	} // getNumControllerSlots()

	/**
	 * @return true when the tray's drives are reached by one path only.
	 */
	public boolean getNonRedundantAccess()
	{
		return m_NonRedundantAccess;
	} // getNonRedundantAccess()
}
