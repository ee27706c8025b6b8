package zaltevo.v0702api01.symbol;

/**
 * A numbered value the storage array reports, such as a component's type or status.
 */
public class EnumValue
{
	int			m_Value				= 0;

	public EnumValue( int value )
	{
		m_Value					= value;
	} // EnumValue()

	public int getValue()
	{
		return m_Value;
	} // getValue()
}
