package zaltevo.v0702api01.sam.jal;

import zaltevo.v0702api01.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v0702api01.symbol.StorageArray;

/**
 * The program's handle on one storage array: what was last read from it, and the operations
 * sent to it.
 */
public class StorageArrayFacade
{
	StorageArray		m_StorageArray		= null;
	StorageArrayInfo	m_StorageArrayInfo	= null;

	public StorageArrayFacade( StorageArray storageArray )
	{
		m_StorageArray			= storageArray;
		refresh();
	} // StorageArrayFacade()

	public StorageArrayInfo getStorageArrayInfo()
	{
		return m_StorageArrayInfo;
	} // getStorageArrayInfo()

	public void setBatteryParams( BatteryParamsUpdateDescriptor batteryParams )
		throws ManagementOperationFailedException
	{
		String refusal			= m_StorageArray.setBatteryParams( batteryParams );
		if ( refusal != null )
			throw new ManagementOperationFailedException( refusal );
	} // setBatteryParams()

	/**
	 * Reads the array again.
	 */
	public void refresh()
	{
		m_StorageArrayInfo		= new StorageArrayInfo( m_StorageArray.read() );
	} // refresh()
}
