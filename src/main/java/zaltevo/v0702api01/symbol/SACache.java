package zaltevo.v0702api01.symbol;

import zaltevo.v0702api01.sam.jal.ComponentInfo;
import zaltevo.v0702api01.sam.jal.TrayInfo;

/**
 * What one read of the storage array returned: its trays and their components.
 */
public class SACache
{
	TrayInfo[]		m_TrayInfos			= null;
	ComponentInfo[]	m_ComponentInfos	= null;

	public SACache( TrayInfo[] trayInfos, ComponentInfo[] componentInfos )
	{
		m_TrayInfos				= trayInfos;
		m_ComponentInfos		= componentInfos;
	} // SACache()

	public TrayInfo[] getTrayInfos()
	{
		return m_TrayInfos;
	} // getTrayInfos()

	public ComponentInfo[] getComponentInfos()
	{
		return m_ComponentInfos;
	} // getComponentInfos()
}
