/*
 * STAND-IN for the storage array, a device that cannot be had here. It holds the trays and
 * components listed in a plain text file, one a line, '#' starting a comment:
 *     tray <ref> <trayId> <driveSlots> <controllerSlots> <nonRedundantAccess>
 *     component <ref> <trayRef> <type> <status> [<esmNonRedundantAccess>]
 */
package zaltevo.v0702api01.symbol;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import zaltevo.v0702api01.sam.jal.ComponentInfo;
import zaltevo.v0702api01.sam.jal.TrayInfo;

/**
 * The storage array as StorageArrayFacade reaches it: each read hands over a fresh SACache, and
 * a battery update is applied or refused.
 */
public class StorageArray
{
	List<String[]>	m_Records			= new ArrayList<String[]>();

	public StorageArray( String fileName )
		throws IOException
	{
		for ( String line : Files.readAllLines( Paths.get( fileName ) ) )
		{
			String[] fields			= line.replaceAll( "#.*", "" ).trim().split( "\\s+" );
			if ( fields[0].length() > 0 )
				m_Records.add( fields );
		}
	} // StorageArray()

	public synchronized SACache read()
	{
		List<TrayInfo>		trayInfos		= new ArrayList<TrayInfo>();
		List<ComponentInfo>	componentInfos	= new ArrayList<ComponentInfo>();
		for ( String[] fields : m_Records )
		{
			if ( fields[0].equals( "tray" ) )
				trayInfos.add( new TrayInfo( new TrayRef( fields[1] ),
					Integer.parseInt( fields[2] ), Integer.parseInt( fields[3] ),
					Integer.parseInt( fields[4] ), Boolean.parseBoolean( fields[5] ) ) );
			else
				componentInfos.add( new ComponentInfo( fields[1], new TrayRef( fields[2] ),
					Integer.parseInt( fields[3] ), Integer.parseInt( fields[4] ),
					( fields.length > 5 ) && Boolean.parseBoolean( fields[5] ) ) );
		}
		return new SACache( trayInfos.toArray( new TrayInfo[0] ),
							componentInfos.toArray( new ComponentInfo[0] ) );
	} // read()

	/**
	 * A battery-age reset clears the battery's near expiration (status 2 becomes 1).
	 * @return null when the update is applied, else why the array refuses it.
	 */
	public synchronized String setBatteryParams( BatteryParamsUpdateDescriptor batteryParams )
	{
		for ( String[] fields : m_Records )
		{
			if ( !fields[0].equals( "component" ) || !fields[1].equals( batteryParams.getComponent() ) )
				continue;
			if ( !fields[3].equals( "2" ) )
				return "Component " + fields[1] + " is not a battery.";
			if ( fields[4].equals( "7" ) )
				return "Battery " + fields[1] + " is removed.";
			if ( batteryParams.getResetBatteryAge() )
			{
				if ( fields[4].equals( "2" ) )
					fields[4]			= "1";
				System.out.println( "Battery age reset: " + fields[1] );
			}
			return null;
		}
		return "The array holds no component " + batteryParams.getComponent() + ".";
	} // setBatteryParams()
}
