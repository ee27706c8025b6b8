package zaltevo.v0702api01.sam.jal;

import zaltevo.v0702api01.symbol.SACache;

/**
 * One read of a storage array: the trays and components of the SACache it was built from.
 */
public class StorageArrayInfo
{
	SACache		m_Cache				= null;

	public StorageArrayInfo( SACache cache )
	{
		m_Cache					= cache;
	} // StorageArrayInfo()

	public SACache getCache()
	{
		return m_Cache;
	} // getCache()

	public TrayInfo[] getTrayInfos()
	{
		return m_Cache.getTrayInfos();
	} // getTrayInfos()

	public ComponentInfo[] getComponentInfos()
	{
		return m_Cache.getComponentInfos();
	} // getComponentInfos()
}
