package zaltevo.v0702api01.sam.main;

import java.awt.EventQueue;

import zaltevo.v0702api01.sam.jal.StorageArrayFacade;
import zaltevo.v0702api01.sam.jal.TrayInfo;
import zaltevo.v0702api01.symbol.StorageArray;

/**
 * Starts the program: opens TrayComponentsDialog for one tray of a storage array, and ends when
 * it closes. Arguments: the array file (read by the storage array stand-in) and the tray id.
 */
public class TrayComponentsMain
{
	public static void main( String[] args )
		throws Exception
	{
		StorageArrayFacade facade	= new StorageArrayFacade( new StorageArray( args[0] ) );
		int trayId					= Integer.parseInt( args[1] );
		for ( TrayInfo trayInfo : facade.getStorageArrayInfo().getTrayInfos() )
		{
			if ( trayInfo.getTrayId() == trayId )
			{
				EventQueue.invokeAndWait( () ->
					new TrayComponentsDialog( null, facade, trayInfo ).setVisible( true ) );
				System.exit( 0 );
			}
		}
		System.err.println( "The array has no tray " + trayId + "." );
		System.exit( 1 );
	} // main()
}
