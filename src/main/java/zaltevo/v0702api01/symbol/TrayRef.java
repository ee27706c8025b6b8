package zaltevo.v0702api01.symbol;

/**
 * Names one tray of the storage array. Two references to the same tray are equal.
 */
public class TrayRef
{
	String		m_Ref				= null;

	public TrayRef( String ref )
	{
		m_Ref					= ref;
	} // TrayRef()

	public boolean equals( Object other )
	{
		return ( other instanceof TrayRef ) && m_Ref.equals( ( (TrayRef)other ).m_Ref );
	} // equals()

	public int hashCode()
	{
		return m_Ref.hashCode();
	} // hashCode()
}
