package zaltevo.v0702api01.symbol;

/**
 * What a component is: its type, and for an ESM card its ESM data.
 */
public class ComponentData
{
	EnumValue	m_ComponentType		= null;
	Esm			m_Esm				= null;

	public ComponentData( int componentType, boolean esmNonRedundantAccess )
	{
		m_ComponentType			= new EnumValue( componentType );
		m_Esm					= new Esm( esmNonRedundantAccess );
	} // ComponentData()

	public EnumValue getComponentType()
	{
		return m_ComponentType;
	} // getComponentType()

	public Esm getEsm()
	{
		return m_Esm;
	} // getEsm()
}
