package zaltevo.v0702api01.symbol;

/**
 * A battery update sent to the storage array: which battery, and whether to reset its age.
 */
public class BatteryParamsUpdateDescriptor
{
	boolean		m_ResetBatteryAge	= false;
	String		m_Component			= null;

	public void setResetBatteryAge( boolean resetBatteryAge )
	{
		m_ResetBatteryAge		= resetBatteryAge;
	} // setResetBatteryAge()

	public boolean getResetBatteryAge()
	{
		return m_ResetBatteryAge;
	} // getResetBatteryAge()

	public void setComponent( String componentRef )
	{
		m_Component				= componentRef;
	} // setComponent()

	public String getComponent()
	{
		return m_Component;
	} // getComponent()
}
