/*
 * Builds a tray listing in a temporary file, opens TrayComponentsDialog on one tray the way
 * TrayComponentsMain does, and checks its labels and its battery-age reset. The reset tests drive
 * the dialog from the test thread: clicks go onto the event thread with invokeLater, and waitFor
 * polls until the confirmation box, the background task or a refusal message has done its part.
 * Afterwards status reads the array's records directly, so the checks see what the array now
 * holds, not the snapshot the dialog was built from.
 */
package zaltevo.v0702api01.sam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.junit.Test;

import zaltevo.v0702api01.sam.jal.ComponentInfo;
import zaltevo.v0702api01.sam.jal.StorageArrayFacade;
import zaltevo.v0702api01.sam.jal.TrayInfo;
import zaltevo.v0702api01.symbol.StorageArray;

/**
 * The two jobs of TrayComponentsDialog, run on the storage array stand-in as
 * TrayComponentsMain joins them, and the rules they rest on.
 */
public class TrayComponentsDialogTest
{
	/**
	 * Set by open and read by status, so it always points at the records of the array the current
	 * test opened.
	 */
	StorageArray		m_Array		= null;

	TrayComponentsDialog open( int trayId, String... lines ) throws Exception
	{
		File file					= File.createTempFile( "array", ".txt" );
		file.deleteOnExit();
		Files.write( file.toPath(), Arrays.asList( lines ) );
		m_Array						= new StorageArray( file.getPath() );
		StorageArrayFacade facade	= new StorageArrayFacade( m_Array );
		// Picks the tray by id the same way TrayComponentsMain does; an id with no match fails the
		// test instead of returning null.
		for ( TrayInfo trayInfo : facade.getStorageArrayInfo().getTrayInfos() )
			if ( trayInfo.getTrayId() == trayId )
				return new TrayComponentsDialog( null, facade, trayInfo );
		throw new AssertionError( "no tray " + trayId );
	}

	@Test
	public void showsTheTraysComponentHealth() throws Exception
	{
		TrayComponentsDialog dialog	= open( 0,
			"tray T0 0 0 2 false  # controller tray",
			"tray T1 1 14 0 false",
			"component F1 T0 1 1", "component F2 T0 1 5", "component F3 T0 1 7",
			"component F4 T1 1 5", "component F5 T9 1 5",
			"component P1 T0 3 1", "component B1 T0 2 2", "component S1 T0 4 1",
			"component U1 T0 6 6" );
		assertEquals( "Components of Controller Tray 0", dialog.getTitle() );
		// Only F1, F2 and F3 sit on T0; F4 is on T1 and F5 names a tray that is not listed, so
		// both must be left out of the count of 3.
		assertEquals( "Fans: 3, 1 failed, 1 removed", dialog.m_FansLabel.getText() );
		assertEquals( "Power supplies: 1, status OK", dialog.m_PowerSupplyLabel.getText() );
		assertEquals( "Temperature: OK", dialog.m_TemperatureLabel.getText() );
		assertEquals( "UPS: On battery", dialog.m_UpsLabel.getText() );
		assertTrue( dialog.m_BatteryStatusTextArea.getText().startsWith(
			"Battery status: Near expiration" ) );
		// On a controller tray the drive-tray labels are expected not to exist at all, not merely
		// to be empty.
		assertNull( dialog.m_TrayLabel );
		assertNull( dialog.m_EsmCardStatusLabel );
	}

	@Test
	public void titleNamesTheKindOfTray() throws Exception
	{
		// The kinds follow the slot counts: drives only, controllers only, or both. Tray N has id
		// -1, which TrayInfo treats as no id, so its title ends after "Tray ".
		String[] trays				= { "tray C 0 0 2 false", "tray D 1 14 0 false",
										"tray G 2 14 2 false", "tray N -1 0 0 false" };
		assertEquals( "Components of Controller Tray 0", open( 0, trays ).getTitle() );
		assertEquals( "Components of Drive Tray 1", open( 1, trays ).getTitle() );
		assertEquals( "Components of Tray 2", open( 2, trays ).getTitle() );
		assertEquals( "Components of Tray ", open( -1, trays ).getTitle() );
	}

	@Test
	public void driveTrayShowsPathAndEsmRedundancyWithoutBatterySection() throws Exception
	{
		TrayComponentsDialog dialog	= open( 1, "tray T1 1 14 0 true",
			"component E1 T1 5 1 true", "component E2 T1 5 7 false", "component E3 T1 5 1 true" );
		assertEquals( "Drive tray path redundancy: Lost", dialog.m_TrayLabel.getText() );
		assertEquals( "ESM cards: 3, 0 failed, 1 removed", dialog.m_EsmCardStatusLabel.getText() );
		assertEquals( "ESM card redundancy: lost on 2 card(s)",
					  dialog.m_EsmCardRedundancyLabel.getText() );
		// This tray has no battery, and the battery section, reset button included, is expected
		// not to be built.
		assertNull( dialog.m_TopPanel );
		assertNull( dialog.m_ResetButton );
	}

	@Test
	public void laterTemperatureKeepsTheWarningAndLastUpsWins() throws Exception
	{
		TrayComponentsDialog dialog	= open( 0, "tray T0 0 0 2 false",
			"component S1 T0 4 4", "component S2 T0 4 1",
			"component U1 T0 6 5", "component U2 T0 6 1" );
		assertEquals( "Temperature: Maximum temperature exceeded",
					  dialog.m_TemperatureLabel.getText() );
		assertEquals( "UPS: Standby", dialog.m_UpsLabel.getText() );
	}

	static final String[] BATTERIES	= { "tray T0 0 0 2 false", "tray T1 1 14 0 false",
		"component B2 T0 2 1", "component B1 T0 2 2",
		"component B3 T1 2 7", "component B4 T1 2 2" };

	@Test
	public void resetsTheAgeOfThisTraysBatteries() throws Exception
	{
		TrayComponentsDialog dialog	= open( 0, BATTERIES );
		clickResetThen( dialog, "OptionPane.yesButtonText" );
		waitFor( () -> !dialog.m_ResetMessageBox.isDisplayable() );
		// B1 went from 2 to 1 through the array's reset, while B4 on tray 1 stays at 2, so only
		// tray 0's batteries were sent.
		assertEquals( 1, status( "B1" ) );
		assertEquals( 2, status( "B4" ) );
		// The text changes only after the background reset ends, so it is polled rather than
		// asserted at once.
		waitFor( () -> dialog.m_BatteryStatusTextArea.getText().startsWith( "Battery status: OK" ) );
	}

	@Test
	public void declineSendsNothing() throws Exception
	{
		TrayComponentsDialog dialog	= open( 0, BATTERIES );
		clickResetThen( dialog, "OptionPane.noButtonText" );
		waitFor( () -> !dialog.m_ResetMessageBox.isDisplayable() );
		// B1 keeping status 2 shows that no reset reached the array.
		assertEquals( 2, status( "B1" ) );
	}

	@Test
	public void refusalIsShownAndNothingRedrawn() throws Exception
	{
		// Tray 1 holds B3, which the array reports as removed, and B4; the array refuses B3 with
		// the message checked below.
		TrayComponentsDialog dialog	= open( 1, BATTERIES );
		clickResetThen( dialog, "OptionPane.yesButtonText" );
		JOptionPane[] message		= new JOptionPane[1];
		waitFor( () -> ( message[0] = messageOver( dialog.m_ResetMessageBox ) ) != null );
		assertEquals( "Battery B3 is removed.", message[0].getMessage() );
		// The message dialog blocks the event thread inside showMessageDialog; setting a value
		// closes it, so the task can go on to dispose the box.
		EventQueue.invokeLater( () -> message[0].setValue( JOptionPane.OK_OPTION ) );
		waitFor( () -> !dialog.m_ResetMessageBox.isDisplayable() );
		// After the refusal, B4 is expected to be untouched and still at status 2.
		assertEquals( 2, status( "B4" ) );
		assertTrue( !dialog.m_IsBatteryReset );
	}

	int status( String componentRef )
	{
		// Reads the array now, not the facade's stored snapshot, which keeps the values from when
		// the dialog opened.
		for ( ComponentInfo componentInfo : m_Array.read().getComponentInfos() )
			if ( componentInfo.getComponentRef().equals( componentRef ) )
				return componentInfo.getStatus().getValue();
		throw new AssertionError( componentRef );
	}

	/** Clicks Reset, then the confirmation box's button whose text is the UIManager key's. */
	void clickResetThen( TrayComponentsDialog dialog, String buttonTextKey ) throws Exception
	{
		// doClick opens a modal box that blocks the event it runs in, so the click is queued, not
		// awaited, and the box field is polled until it shows.
		EventQueue.invokeLater( dialog.m_ResetButton::doClick );
		waitFor( () -> ( dialog.m_ResetMessageBox != null ) && dialog.m_ResetMessageBox.isShowing() );
		// UIManager's Yes or No text is the label JOptionPane puts on its buttons, so the lookup
		// follows the locale.
		AbstractButton button		= button( dialog.m_ResetMessageBox,
											  UIManager.getString( buttonTextKey ) );
		EventQueue.invokeLater( button::doClick );
	}

	static AbstractButton button( Container container, String text )
	{
		AbstractButton found		= null;
		for ( Component child : container.getComponents() )
		{
			// Searches depth first: the first button whose text matches wins, and a miss in every
			// branch returns null.
			if ( ( child instanceof AbstractButton ) && text.equals( ( (AbstractButton)child ).getText() ) )
				return (AbstractButton)child;
			if ( ( child instanceof Container ) && ( ( found = button( (Container)child, text ) ) != null ) )
				return found;
		}
		return null;
	}

	static JOptionPane messageOver( Window owner )
	{
		// Takes the first showing dialog the owner holds; a JOptionPane dialog holds its pane as
		// the content pane's first child.
		for ( Window window : owner.getOwnedWindows() )
			if ( window.isShowing() && ( window instanceof JDialog ) )
				return (JOptionPane)( (JDialog)window ).getContentPane().getComponent( 0 );
		return null;
	}

	static void waitFor( BooleanSupplier condition ) throws InterruptedException
	{
		// Checks every 20 ms and fails after 500 tries, about 10 seconds.
		for ( int i = 0; !condition.getAsBoolean(); i++ )
		{
			assertTrue( "timed out", i < 500 );
			Thread.sleep( 20 );
		}
	}
}
