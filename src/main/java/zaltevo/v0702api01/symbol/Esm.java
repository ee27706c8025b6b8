package zaltevo.v0702api01.symbol;

/**
 * An ESM card's data: whether the drives behind it are reached by one path only.
 */
public class Esm
{
	boolean		m_NonRedundantAccess	= false;

	public Esm( boolean nonRedundantAccess )
	{
		m_NonRedundantAccess	= nonRedundantAccess;
	} // Esm()

	public boolean getNonRedundantAccess()
	{
		return m_NonRedundantAccess;
	} // getNonRedundantAccess()
}
