package zaltevo.v0702api01.sam.main;

import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Strings, mnemonics and icons of the sam.main dialogs, from the bundle strings.properties beside
 * this class. An ICON_ key holds the name of an image file beside the class that asks for it.
 */
public class Resource
{
	static ResourceBundle	s_Bundle	= ResourceBundle.getBundle( "zaltevo.v0702api01.sam.main.strings" );

	public static String getString( String key )
	{
		return s_Bundle.getString( key );
	} // getString()

	public static char getChar( String key )
	{
		return getString( key ).charAt( 0 );
	} // getChar()

	public static Icon getIcon( Class<?> owner, String key )
	{
		return new ImageIcon( owner.getResource( getString( key ) ) );
	} // getIcon()
}
