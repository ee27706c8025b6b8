package zaltevo.v0702api01.sam.jal;

import zaltevo.v0702api01.symbol.ComponentData;
import zaltevo.v0702api01.symbol.EnumValue;
import zaltevo.v0702api01.symbol.PhysicalLocation;
import zaltevo.v0702api01.symbol.TrayRef;

/**
 * One component of a tray: a fan, battery, power supply, thermal sensor, ESM card, UPS,
 * mini-hub or GBIC.
 */
public class ComponentInfo
{
	String				m_ComponentRef		= null;
	PhysicalLocation	m_PhysicalLocation	= null;
	EnumValue			m_Status			= null;
	ComponentData		m_ComponentData		= null;

	public ComponentInfo( String componentRef, TrayRef trayRef, int componentType, int status,
						  boolean esmNonRedundantAccess )
	{
		m_ComponentRef			= componentRef;
		m_PhysicalLocation		= new PhysicalLocation( trayRef );
		m_Status				= new EnumValue( status );
		m_ComponentData			= new ComponentData( componentType, esmNonRedundantAccess );
	} // ComponentInfo()

	public String getComponentRef()
	{
		return m_ComponentRef;
	} // getComponentRef()

	public PhysicalLocation getPhysicalLocation()
	{
		return m_PhysicalLocation;
	} // getPhysicalLocation()

	public EnumValue getStatus()
	{
		return m_Status;
	} // getStatus()

	public ComponentData getComponentData()
	{
		return m_ComponentData;
	} // getComponentData()
}
