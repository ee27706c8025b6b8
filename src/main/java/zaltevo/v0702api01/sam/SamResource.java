package zaltevo.v0702api01.sam;

import java.util.ResourceBundle;

/**
 * Program-wide strings, from the bundle global.properties beside this class.
 */
public class SamResource
{
	static ResourceBundle	s_Bundle	= ResourceBundle.getBundle( "zaltevo.v0702api01.sam.global" );

	public static String getGlobalString( String key )
	{
		return s_Bundle.getString( key );
	} // getGlobalString()
}
